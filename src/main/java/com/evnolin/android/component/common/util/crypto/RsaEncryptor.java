/*
 * Encrypts a string with a fixed embedded RSA public key. On each call the Base64 X.509 key is
 * parsed and the UTF-8 bytes are encrypted with PKCS#1 v1.5 padding. The ciphertext is returned as
 * single-line Base64.
 */
package com.evnolin.android.component.common.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用通行证公钥加密登录密码 (RSA/ECB/PKCS1Padding, Base64)。The key pair was made for the stand-in passport
 * server on this machine, which holds the private key.
 */
public class RsaEncryptor {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyujO+l5nZt5K0xv8w+G4s4Loqyka8FrgiiRIH1Y+1tL2TtEp1al2uo8PzMRulFFM4Lc9KLiMEzUP1RJFkJIoFpLPMyQsIeKvbilEb4MrzDShqAb3fKnf6ln25ncTqgCp4jSjSKPt3PvSKc7KCvzyT4Iui5nA1jT1WDlFFNUTomwIDAQAB";

    public static String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // PKCS#1 v1.5 padding is randomized, so the same text gives different ciphertext on
            // each call.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the result free of line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, from key parsing to input too long for the key size, is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
