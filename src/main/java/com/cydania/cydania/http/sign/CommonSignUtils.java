/*
 * Computes a request signature from a parameter map and a secret key.
 */
package com.cydania.cydania.http.sign;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the non-empty parameters sorted by name as "a=1&b=2&", then "key=" + secret,
 * MD5 in upper-case hex.
 */
public class CommonSignUtils {

    public static String generateSign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts names in natural String order, and null or empty values are
        // skipped: {b=2, a=1, c=} gives "a=1&b=2&key=" followed by the key.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // Each digest byte becomes two upper-case hex digits, so the result is always 32
                // characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exceptions from the digest and charset lookups are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
