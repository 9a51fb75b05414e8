package com.evnolin.android.component.passport.data.network;

import c.FormBody;
import c.H;
import c.Interceptor;
import c.Request;
import c.Response;

import com.evnolin.android.component.passport.data.PassportManager;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

class SignInterceptor implements Interceptor {
    /**
     * 对请求参数签名：POST 取表单参数，其它请求取 H 中的参数，
     * 按参数名排序拼接后加上 client key 做 md5，结果作为 sign 参数写回请求。
     */
    private Request signRequest(Request originalRequest) {
        Map<String, String> map = new TreeMap<>();
        String sign = "";
        Request request = null;
        boolean post = originalRequest.method().equals("POST");
        if (post) {
            if (originalRequest.body() instanceof FormBody) {
                FormBody body = (FormBody) originalRequest.body();
                for (int i = 0; i < body.size(); i++) {
                    map.put(body.c(i), body.d(i));
                }
            }
        } else {
            H params = originalRequest.h();
            for (int i = 0; i < params.q(); i++) {
                map.put(params.a(i), params.b(i));
            }
            H.a_2 b = originalRequest.h().j();
            for (String key : map.keySet()) {
                b.o(key);
            }
            request = originalRequest.newBuilder()
                    .a(b.a())
                    .build();
        }
        map.put("appid", PassportManager.getInstance().getClientId());
        map.put("v", "3");

        for (String key : map.keySet()) {
            sign += key + map.get(key);
        }

        sign = sign + PassportManager.getInstance().getClientKey();

        sign = md5Hex(sign);
        map.put("sign", sign);
        if (post) {
            FormBody.Builder fb = new FormBody.Builder();
            for (String key : map.keySet()) {
                fb.a(key, map.get(key));
            }
            FormBody signRequestBody = fb.build();
            request = originalRequest.newBuilder()
                    .c(signRequestBody)
                    .build();
        } else {
            H.a_2 b = request.h().j();
            for (String key : map.keySet()) {
                b.b(key, map.get(key));
            }
            H build = b.a();
            request = request.newBuilder()
                    .a(build)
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
                    .a("Cookie", PassportManager.getInstance().getToken().getCookie())
                    .build();
        }

        return chain.proceed(request);
    }

    private String md5Hex(String sign) {
        try {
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
