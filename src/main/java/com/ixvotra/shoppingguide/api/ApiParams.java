package com.ixvotra.shoppingguide.api;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameter encoding and signing.
 */
public class ApiParams {

    /**
     * URL-safe Base64 without padding of the UTF-8 bytes.
     */
    public static String encodeParam(String value) {
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A new map: params plus app (the package name), timestamp (seconds) and sign.
     */
    public static Map<String, String> sign(Map<String, String> params, Context context) {
        Map<String, String> out = new TreeMap<>(params);
        out.put("app", context.getPackageName());
        out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.put("sign", digest(out));
        return out;
    }

    /**
     * Lowercase hex SHA-256 of the UTF-8 bytes of "key=value&" for every entry but sign, in key
     * order.
     */
    private static String digest(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
