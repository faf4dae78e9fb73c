/*
 * Wraps HttpRequestClient with static GET and POST helpers that prepend getBaseUrl() to an
 * endpoint and turn OkHttp callbacks into ResponseCallback calls. Each helper builds a new
 * HttpRequestClient, so every request picks up the token TokenManager holds at that moment. A 2xx
 * body goes to onSuccess, a 401 goes to the shared static listener and a log line, and any other
 * status becomes an IOException passed to onFailure. Callbacks run on OkHttp's worker threads, not
 * the main thread.
 */
package com.zenrira.yixun.curl;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * API客户端，封装网络请求
 */
public class ApiClient {

    /**
     * Static and shared by every request; setTokenExpiredListener replaces it for all callers, and
     * while it is null a 401 only logs.
     */
    public static TokenExpiredListener listener;

    // Token过期回调接口
    public interface TokenExpiredListener {
        void onUnauthorized();
    }

    // 创建HttpRequestClient实例
    private HttpRequestClient client;

    /**
     * The static request methods cannot reach this instance's client; each builds its own.
     */
    public ApiClient() {
        this.client = new HttpRequestClient();
    }

    // 封装GET请求
    public static void get(String endpoint, final ResponseCallback responseCallback) {
        new HttpRequestClient().get(getBaseUrl() + endpoint, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 调用回调的onFailure方法，传递异常信息
                responseCallback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                 // Only 2xx responses reach onSuccess. A 401 fires the listener, and any other
                 // status reaches onFailure. Reading the body closes the response.
                 String responseData = response.body().string();
                 if(response.isSuccessful()){
                     // 调用回调的onSuccess方法，传递响应数据
                     responseCallback.onSuccess(responseData);
                 }else if(response.code() == 401){
                     // 401：token过期，通知监听器
                     if (listener != null){
                         listener.onUnauthorized();
                     }
                     // On 401 neither onSuccess nor onFailure is called, so a caller waiting on
                     // its callback must rely on the listener.
                     showLoginPrompt();
                 }else{
                     // The body text read above is dropped here; only the status code reaches the
                     // caller, e.g. a 500 arrives as an IOException with message HTTP 500.
                     responseCallback.onFailure(call, new IOException("HTTP " + response.code()));
                 }
            }
        });
    }

    /**
     * Only logs; it shows no UI, so the listener is what can send the user to login.
     */
    public static void showLoginPrompt() {
        // 这里简单地使用Log
        Log.e("TAG", "请登录后操作");
    }

    // 封装POST请求
    public static void post(String endpoint, final ResponseCallback responseCallback) {
        // Sends an empty body; see HttpRequestClient.postEmptyBody for how its token header
        // differs from the other requests.
        new HttpRequestClient().postEmptyBody(getBaseUrl() + endpoint, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 调用回调的onFailure方法，传递异常信息
                responseCallback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                if(response.isSuccessful()){
                    // 调用回调的onSuccess方法，传递响应数据
                    responseCallback.onSuccess(responseData);
                }else if(response.code() == 401){
                    // 401：token过期，通知监听器
                    if (listener != null){
                        listener.onUnauthorized();
                    }
                    showLoginPrompt();
                }else{
                    responseCallback.onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
    /**
     * Reads the body for every status, as get and the two-argument post do.
     */
    public static void post(String endpoint, RequestBody requestBody, final ResponseCallback responseCallback) {
        // A null requestBody makes HttpRequestClient send a GET to the same URL instead of a POST.
        new HttpRequestClient().postWithBody(getBaseUrl() + endpoint, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 调用回调的onFailure方法，传递异常信息
                responseCallback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                if(response.isSuccessful()){
                    // 调用回调的onSuccess方法，传递响应数据
                    responseCallback.onSuccess(responseData);
                }else if(response.code() == 401){
                    // 401：token过期，通知监听器
                    if (listener != null){
                        listener.onUnauthorized();
                    }
                    showLoginPrompt();
                }else{
                    responseCallback.onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    // 封装带节流的POST请求
    public static void postThrottled(boolean isThrottle, String endpoint, RequestBody requestBody, final ResponseCallback responseCallback) {
        // When isThrottle is true and the request falls inside the one-second window, it is
        // dropped and no callback method is ever called.
        new HttpRequestClient().postThrottled(getBaseUrl() + endpoint, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 调用回调的onFailure方法，传递异常信息
                responseCallback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Log.i("TAG", "请求返回: " + responseData);
                if(response.isSuccessful()){
                    // 调用回调的onSuccess方法，传递响应数据
                    Log.i("TAG", "请求成功: " + responseData);
                    responseCallback.onSuccess(responseData);
                }else{
                    Log.i("TAG", "请求有错");
                    // Same three-way split as get, nested under the non-2xx branch so the error
                    // log line comes first.
                    if(response.code() == 401){
                        // 401：token过期，通知监听器
                        if (listener != null){
                            listener.onUnauthorized();
                        }
                        showLoginPrompt();
                    }else{
                        responseCallback.onFailure(call, new IOException("HTTP " + response.code()));
                    }
                }
            }
        },isThrottle);
    }

    /**
     * Instance method that writes the static field, so the listener set last applies to every
     * ApiClient request.
     */
    public  void setTokenExpiredListener(TokenExpiredListener listener) {
        this.listener = listener;
    }

    // 定义一个回调接口
    public interface ResponseCallback {
        /**
         * Receives the raw body text of a 2xx response; parsing is left to the caller.
         */
        void onSuccess(String response);
        /**
         * Gets either the network exception from OkHttp or a synthesized HTTP code exception for
         * error statuses other than 401.
         */
        void onFailure(Call call, IOException e);
    }

    public static String getBaseUrl(){
        // Endpoints are appended by plain string concatenation and the default base ends with a
        // slash, so an endpoint such as user/info must not start with one. Setting the api.baseUrl
        // system property overrides the default.
        return System.getProperty("api.baseUrl", "https://api-server.example/");
    }
}
