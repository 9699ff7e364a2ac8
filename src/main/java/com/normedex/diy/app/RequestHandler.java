/*
 * Adds authentication headers to outgoing requests: a millisecond timestamp, an MD5 signature over
 * the app id, that timestamp and the app key, and the stored "auth" value. One shared instance is
 * created on first use and reused after that. The class also carries a random-string generator and
 * an RSA helper that encrypts text with a public key read from assets.
 */
package com.normedex.diy.app;

import android.content.Context;
import android.util.Log;

import com.normedex.diy.BuildConfig;
import com.normedex.diy.utils.Base64Utils;
import com.normedex.diy.utils.Md5Utils;
import com.normedex.diy.utils.RSAUtils;
import com.normedex.diy.utils.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.Date;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;

public class RequestHandler {

    private static RequestHandler requestHandler;

    public static RequestHandler getInstance() {
        if (requestHandler == null)
            requestHandler = new RequestHandler();
        return requestHandler;
    }

    public Request request(Interceptor.Chain chain, Context context) {

        String timeStamp = Long.toString(new Date().getTime());

        // Because the timestamp is inside the digested string, the token header is tied to the
        // timestamp header sent with it and changes on each call.
        String signStr = Md5Utils.digest(BuildConfig.APP_ID + timeStamp + BuildConfig.APP_KEY);

        Request newRequest = chain.request()
                .newBuilder()
                .addHeader("token", signStr)
                .addHeader("timestamp", timeStamp)
                .addHeader("authorization", SPUtils.getInstance().getString("auth"))
                .build();
        return newRequest;
    }

    public Request request(Interceptor.Chain chain, Request oRequest) {

        String timeStamp = Long.toString(new Date().getTime());

        String signStr = Md5Utils.digest(BuildConfig.APP_ID + timeStamp + BuildConfig.APP_KEY);

        // Headers are added on top of chain.request(); addHeader keeps any existing header of the
        // same name instead of replacing it.
        Request newRequest = chain.request()
                .newBuilder()
                .addHeader("token", signStr)
                .addHeader("timestamp", timeStamp)
                .addHeader("authorization", SPUtils.getInstance().getString("auth"))
                .build();
        return newRequest;
    }

    public String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // Each character is drawn independently from the 62 letters and digits, so length 0 yields
        // "" and length 8 yields eight characters.
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        Log.e("xxx", "getRandomString: " + sb.toString());
        return sb.toString();
    }

    private String encrypt(String content, Context context) {
        try {
            InputStream publicInput = context.getResources().getAssets().open("rsa_public_key.pem");
            PublicKey publicKey = RSAUtils.loadPublicKey(publicInput);

            // The content's bytes are RSA-encrypted with the asset key and Base64-encoded; any
            // failure, such as a missing asset, is logged and "" is returned.
            byte[] encryptByte = RSAUtils.encryptData(content.getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);
            return afterencrypt;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
