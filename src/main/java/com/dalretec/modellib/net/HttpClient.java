package com.dalretec.modellib.net;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.service.UserManager;

import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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

    /** GET of a web pay page, sent with its Referer; the answer goes to callback off the main thread. */
    public void request(String url, String referer, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (referer != null) {
            builder.header("Referer", referer);
        }
        client.newCall(builder.build()).enqueue(callback);
    }

    /**
     * Like request, with the headers of head (a JSON object), the body and the method (GET when
     * none is given and there is no body, else POST) that a pay tag names.
     */
    public void requestWithParams(String url, String referer, Callback callback, String head, String body, String method) {
        Request.Builder builder = new Request.Builder().url(url);
        if (referer != null) {
            builder.header("Referer", referer);
        }
        String contentType = "application/x-www-form-urlencoded";
        if (head != null && !head.isEmpty()) {
            JsonObject headers = new Gson().fromJson(head, JsonObject.class);
            for (String name : headers.keySet()) {
                builder.header(name, headers.get(name).getAsString());
                if ("Content-Type".equalsIgnoreCase(name)) {
                    contentType = headers.get(name).getAsString();
                }
            }
        }
        if (method == null || method.isEmpty()) {
            method = body == null || body.isEmpty() ? "GET" : "POST";
        }
        MediaType type = MediaType.parse(contentType);
        builder.method(method.toUpperCase(), "GET".equalsIgnoreCase(method) ? null : RequestBody.create(type, body == null ? "" : body));
        client.newCall(builder.build()).enqueue(callback);
    }
}
