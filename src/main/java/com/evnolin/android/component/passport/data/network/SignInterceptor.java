/*
 * Signs every request of the passport client. It collects the request's parameters, adds appid and
 * v, and hashes them in name order together with the client key. It then writes all of them plus
 * sign back into the request and attaches the stored token as a Cookie header.
 */
package com.evnolin.android.component.passport.data.network;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.evnolin.android.component.passport.data.PassportManager;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

class SignInterceptor implements Interceptor {
    /**
     * 对请求参数签名：POST 取表单参数，其它请求取 url 中的参数，
     * 按参数名排序拼接后加上 client key 做 md5，结果作为 sign 参数写回请求。
     */
    private Request signRequest(Request originalRequest) {
        // TreeMap keeps names sorted, which fixes the signing order. A repeated parameter name
        // keeps only its last value.
        Map<String, String> map = new TreeMap<>();
        String sign = "";
        Request request = null;
        boolean post = originalRequest.method().equals("POST");
        if (post) {
            // A POST body that is not a FormBody contributes no parameters, and below it is
            // replaced by a form holding only appid, v and sign.
            if (originalRequest.body() instanceof FormBody) {
                FormBody body = (FormBody) originalRequest.body();
                for (int i = 0; i < body.size(); i++) {
                    map.put(body.name(i), body.value(i));
                }
            }
        } else {
            HttpUrl params = originalRequest.url();
            for (int i = 0; i < params.querySize(); i++) {
                map.put(params.queryParameterName(i), params.queryParameterValue(i));
            }
            // The original query parameters are removed so they can be re-added in sorted order
            // along with the new ones.
            HttpUrl.Builder b = originalRequest.url().newBuilder();
            for (String key : map.keySet()) {
                b.removeAllQueryParameters(key);
            }
            request = originalRequest.newBuilder()
                    .url(b.build())
                    .build();
        }
        map.put("appid", PassportManager.getInstance().getClientId());
        map.put("v", "3");

        // Example: the query b=2&a=1 gives "a1appid" + client id + "b2v3" + client key, which is
        // then hashed to 32 lowercase hex characters.
        for (String key : map.keySet()) {
            sign += key + map.get(key);
        }

        sign = sign + PassportManager.getInstance().getClientKey();

        sign = md5Hex(sign);
        // sign is added after hashing, so it is not part of its own input.
        map.put("sign", sign);
        if (post) {
            FormBody.Builder fb = new FormBody.Builder();
            for (String key : map.keySet()) {
                fb.add(key, map.get(key));
            }
            FormBody signRequestBody = fb.build();
            request = originalRequest.newBuilder()
                    .post(signRequestBody)
                    .build();
        } else {
            HttpUrl.Builder b = request.url().newBuilder();
            for (String key : map.keySet()) {
                b.addQueryParameter(key, map.get(key));
            }
            HttpUrl build = b.build();
            request = request.newBuilder()
                    .url(build)
                    .build();
        }

        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request signRequest = signRequest(originalRequest);
        Request request = signRequest;
        if (PassportManager.getInstance().getToken() != null) {
            request = signRequest.newBuilder()
                    .addHeader("Cookie", PassportManager.getInstance().getToken().getCookie())
                    .build();
        }

        return chain.proceed(request);
    }

    private String md5Hex(String sign) {
        try {
            // The string's bytes use the platform default charset, and any failure yields an empty
            // sign.
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(sign.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                sb.append(String.format("%02x", aByte & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
        }
        return "";
    }
}
