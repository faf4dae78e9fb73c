/*
 * Builds OkHttp requests that carry the stored token as a token header and enqueues them
 * asynchronously with the caller's callback. The token is read from TokenManager once in the
 * constructor, so each instance sends the token that was current when it was created.
 * postThrottled adds a one-second gate kept in a static timestamp on AdRewardManager.
 */
package com.zenrira.yixun.curl;

import android.util.Log;

import com.zenrira.yixun.activity.SplashActivity;
import com.zenrira.yixun.manager.TokenManager;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequestClient {
    private OkHttpClient httpClient;
    /**
     * May become null from TokenManager; get re-reads it when null, but the post methods do not.
     */
    private String token = "";

    public HttpRequestClient() {
        // 在初始化时获取token
        token = TokenManager.getInstance().getToken();
        // Logs only whether a token exists, masking its value.
        Log.i("TAG", "HttpClientToken: " + (token != null ? "***" : "null"));
        // 初始化OkHttp客户端
        httpClient = new OkHttpClient();
    }

    // 封装GET请求
    public void get(String url, Callback callback) {
        Log.i("TAG", "请求地址get: " + url);
        Request.Builder builder = new Request.Builder()
                .url(url);
        if(this.token != null){
            builder.addHeader("token", token);
        }else{
            // A token stored after this instance was built is picked up here and kept for later
            // calls on the same instance.
            this.token = TokenManager.getInstance().getToken();
            if(this.token != null) {
                builder.addHeader("token", this.token);
            }
        }
        // Value taken from SplashActivity.defaultText at call time; only GET requests send this
        // header.
        builder.addHeader("sha1", SplashActivity.defaultText);
        Request request = builder.build();
        // 发送请求并获取响应
        httpClient.newCall(request).enqueue(callback);
    }

    // 封装POST请求
    public void postEmptyBody(String url, Callback callback) {

        Log.i("TAG", "请求地址post: " + url);
        // Adds the token header without the null check the other methods use.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token) // 添加token到请求头
                .post(RequestBody.create(null, new byte[0])) // 空请求体
                .build();
        // 发送请求并获取响应
        httpClient.newCall(request).enqueue(callback);
    }

    // 封装POST请求
    public void postWithBody(String url, RequestBody requestBody, Callback callback) {

        Log.i("TAG", "请求地址post: " + url);
        Request.Builder builder = new Request.Builder()
                .url(url);
        if(token != null){
            builder.addHeader("token", token);
        }

        // Without a body the builder keeps OkHttp's default GET method.
        if (requestBody != null){
            builder.post(requestBody);
        }
        Request request = builder.build();
        // 发送请求并获取响应
        httpClient.newCall(request).enqueue(callback);
    }

    public void postThrottled(String url, RequestBody body, Callback callback, boolean isThrottle) {
        if (isThrottle) {
            // 如果距离上一次请求时间小于间隔时间，则放弃请求
            long currentTime = System.currentTimeMillis();
            // Example: with the last stamp at 10000 and now 10600, the gap is 600 < 1000, so the
            // request is dropped with no callback; now 11000 gives a gap of 1000, which passes and
            // becomes the new stamp.
            if (currentTime - AdRewardManager.timeMillis < 1000L) { // 间隔1000毫秒
                Log.w("请求地址postThrottle1", "请求太频繁,currentTime=" + currentTime + ",lastRequestTime=" + AdRewardManager.timeMillis);
                return;
            }
            // Only throttled calls update the stamp, so unthrottled posts never delay a throttled
            // one.
            AdRewardManager.timeMillis = currentTime;
        }
        Log.i("TAG", "请求地址post: " + url + ",lastRequestTime==" + AdRewardManager.timeMillis);
        Request.Builder builder = new Request.Builder()
                .url(url);
        // 设置Header
        if(token != null){
            builder.addHeader("token", token);
        }

        if (body != null){
            builder.post(body);
        }
        Request request = builder.build();
        // 发送请求并获取响应
        httpClient.newCall(request).enqueue(callback);
    }

}
