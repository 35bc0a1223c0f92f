package com.dalretec.modellib.net;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.service.UserManager;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one HTTP client of the app. Each request carries the saved login token; while
 * ApiUrls.isEnabled(), requests to the app's own hosts go to ApiUrls.domain (host[:port]) instead.
 */
public class HttpClient {
    private static final List<String> APP_HOSTS = Arrays.asList("app.example", "app-server.example", "203.0.113.10");
    private static HttpClient instance;

    private final OkHttpClient client;
    private final Retrofit retrofit;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private HttpClient() {
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (ApiUrls.isEnabled() && APP_HOSTS.contains(url.host())) {
                HttpUrl domain = HttpUrl.get("http://" + ApiUrls.domain);
                url = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            }
            Request.Builder builder = request.newBuilder().url(url);
            LoginInfo loginInfo = UserManager.getLoginInfo();
            if (loginInfo != null && loginInfo.getToken() != null) {
                builder.header("token", loginInfo.getToken());
            }
            return chain.proceed(builder.build());
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://" + ApiUrls.domainFallback + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }
}
