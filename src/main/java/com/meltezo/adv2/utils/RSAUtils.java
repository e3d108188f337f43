package com.meltezo.adv2.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** The ad config's RSA coding (code 0 answers): the service encrypts with its private key. */
public class RSAUtils {
    public static final String DEFAULT_RSA_PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBe97JUBWXfGE2kamgBSZ8lFmdkXY9VqrOWNMpP8Ps8j+q7pt6zRdm+H0Tv4t11Rmv1mgT+qCgcaCIrTXjqiBKIZ2bvRlY8cduPx5VHr+07kK97/7nC7Q6N1kkp8s0OrrBG2vshJpnPJtTIg1roWTHmvtcDaWhbytzpxN9O3jOiQIDAQAB";

    /** Decrypts block by block, one key length each, as long configs need. */
    public static String decryptByPublicKeyFormBase64(String base64, String keyBase64) throws Exception {
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(keyBase64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(base64);
        int block = key.getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
