/*
 * Opens the shopping cart for a product carried in the "shoppingcart" query parameter.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.util.SecretUtils;
import com.dalretec.rabbitapp.AppNavigator;

/**
 * 加入购物车动作
 */
public class ShoppingCartAction extends BaseAction{

    private Product product;

    public static ShoppingCartAction create(Activity activity, Uri uri) {
        String content = uri.getQueryParameter("shoppingcart");
        Product product;
        // The parameter is Base64-decoded, decrypted by SecretUtils and parsed as JSON; any
        // exception along the way leaves product null instead of failing create.
        try {
            String json = new String(Base64.decode(content, Base64.DEFAULT));
            json = SecretUtils.decryptString(json);
            Gson gson = new Gson();
            product = gson.fromJson(json, Product.class);
        } catch (Exception ex) {
            product =  null;
        }
        return new ShoppingCartAction(activity,product);
    }

    private ShoppingCartAction(Activity activity,Product product) {
        super(activity);
        this.product=product;
    }

    @Override
    public void execute() {
        // A null product, from bad or missing input, ends execute without navigating.
        if (product==null) return;
        AppNavigator.openShoppingCart(activity, product);
    }
}
