/*
 * Signs text by taking the HmacSHA1 of the data's UTF-8 bytes, keyed with the secret's UTF-8
 * bytes, and Base64-encoding the result.
 */
package com.alibaba.edas.assist.plugin.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SpasUtils {

    /** Base64 of the HmacSHA1 of the data with the secret key. */
    public static String sign(String data, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // The checked GeneralSecurityException is rethrown unchecked, so sign declares no
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}
