package com.cydania.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.cydania.backend.Store.*;

/**
 * One request as the app sends it: query and body parameters (form-encoded, or multipart with file
 * parts under any field name), the base URL it was reached at, and the caller's session, found by
 * the CusToken body field.
 */
final class Call {
    /** Business failure: answered as state "0" with this errcode/errmsg (and optional data). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final JsonElement data;

        Fail(String msg) { this("300", msg, null); }

        Fail(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** errcode of an unknown or expired token (ACXResponseListener.ERROR_CODE_DUPLICATE_LOGIN). */
    static final String TOKEN_EXPIRED = "999";

    final Store st;
    final String base;
    final Map<String, String> p = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Call(Store st, HttpExchange ex) throws IOException {
        this.st = st;
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0]);
        else form(new String(body, StandardCharsets.UTF_8));
    }

    String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

    BigDecimal money(String k) { return m(p(k)); }

    int n(String k, int dflt) {
        try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return dflt; }
    }

    /** The caller's user; a missing, unknown or expired token fails with TOKEN_EXPIRED. */
    JsonObject user() {
        JsonObject t = st.tokens.get(p("CusToken"));
        if (t == null || ms(t, "exp") < st.now() || !p("UserID").isEmpty() && !p("UserID").equals(s(t, "cus")))
            throw new Fail(TOKEN_EXPIRED, "登录已失效，请重新登录", null);
        return st.user(s(t, "cus"));
    }

    /** The caller's user when a valid token came along, else null. */
    JsonObject userOrNull() {
        try { return user(); } catch (Fail f) { return null; }
    }

    /** Absolute form of a URL kept relative to the server in the seed. */
    String abs(String url) { return url.isEmpty() || url.contains("://") ? url : base + url; }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            if (!k.isEmpty() && (!p.containsKey(k) || p.get(k).isEmpty())) p.put(k, v);
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // byte-exact view of the body
        String sep = "--" + boundary;
        for (int at = text.indexOf(sep); at >= 0; ) {
            int next = text.indexOf(sep, at + sep.length());
            if (next < 0) break;
            String part = text.substring(at + sep.length(), next);
            at = next;
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)); // drop the CRLF before the next boundary
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) files.put(name, bytes);
            else if (!p.containsKey(name) || p.get(name).isEmpty()) p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return mt.find() ? mt.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }
}
