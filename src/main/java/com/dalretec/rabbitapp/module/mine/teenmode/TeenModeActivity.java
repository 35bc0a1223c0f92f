/*
 * Shows the teen-mode status screen, reading the TEEN_MODE preference once in initView and reusing
 * it in init. When the mode is off, the screen gets a back action and the button opens the
 * password-setting screen. When it is on, no back action is set and the button opens the closing
 * screen.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

public class TeenModeActivity extends BaseActivity {

    @BindView(R.id.btn_open)
    TextView btn_open;//开启青少年模式

    @BindView(R.id.teed_mode_text)
    TextView teed_mode_text;

    /**
     * Cached from preferences in initView; init reads it for the button label and target, so
     * initView must run first.
     */
    private boolean teenModeEnabled ;


    @Override
    public void initView() {
        teenModeEnabled = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE,false);
        if (!teenModeEnabled){
            // Back is offered only while the mode is off. When on, this screen was started as the
            // root of a cleared task.
            setBack();
            setTitle("青少年模式未开启");
        }else {
            setTitle("青少年模式");
        }
    }
    @Override
    public void init() {
        // The app name string resource is inserted three times into the notice text.
        teed_mode_text.setText("青少年模式中，"+this.getString(R.string.app_name)+"将不会为您提供服务，需输入密码关闭青少年模式，才可以继续使用"+this.getString(R.string.app_name)+"。"+this.getString(R.string.app_name)+"是聊天交友平台，不适合未满18周岁的未成年人使用，若您是未成年人，请退出本应用，感谢您的配合！");
        btn_open.setText(teenModeEnabled?"关闭青少年模式":"开启青少年模式");//开启青少年模式
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision uses the cached flag, not a fresh preference read.
                if (!teenModeEnabled){//开启 密码输入框
                    AppNavigator.navigate(TeenModeActivity.this, TeenModePwdActivity.class);
                }else {//关闭
                    AppNavigator.navigate(TeenModeActivity.this, TeenModeCloseActivity.class);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teedmode;
    }




}
