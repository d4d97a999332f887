// Stand-in for xUtils 2's RequestParams: the headers, query-string and body parameters of a request.
// Text-only bodies go out form-encoded (UTF-8); with a file or stream part the body is multipart.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.content.InputStreamBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<NameValuePair> headers = new ArrayList<>();
    private final List<NameValuePair> queryParams = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final List<Part> fileParams = new ArrayList<>();

    private static class Part {
        final String name, fileName, mimeType;
        final File file;
        final InputStreamBody body;

        Part(String name, String fileName, String mimeType, File file, InputStreamBody body) {
            this.name = name;
            this.fileName = fileName;
            this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
            this.file = file;
            this.body = body;
        }
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(NameValuePair nameValuePair) {
        queryParams.add(nameValuePair);
    }

    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        queryParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(NameValuePair nameValuePair) {
        bodyParams.add(nameValuePair);
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        bodyParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String key, File file) {
        fileParams.add(new Part(key, file.getName(), null, file, null));
    }

    public void addBodyParameter(String key, File file, String mimeType) {
        fileParams.add(new Part(key, file.getName(), mimeType, file, null));
    }

    /** charset is not used here or below: names and text always go out in UTF-8. */
    public void addBodyParameter(String key, File file, String mimeType, String charset) {
        fileParams.add(new Part(key, file.getName(), mimeType, file, null));
    }

    public void addBodyParameter(String key, File file, String fileName, String mimeType, String charset) {
        fileParams.add(new Part(key, fileName, mimeType, file, null));
    }

    public void addBodyParameter(String key, InputStream stream, long length) {
        InputStreamBody body = new InputStreamBody(stream, length);
        fileParams.add(new Part(key, body.getFilename(), null, null, body));
    }

    public void addBodyParameter(String key, InputStream stream, long length, String fileName) {
        fileParams.add(new Part(key, fileName, null, null, new InputStreamBody(stream, length)));
    }

    public void addBodyParameter(String key, InputStream stream, long length, String fileName, String mimeType) {
        fileParams.add(new Part(key, fileName, mimeType, null, new InputStreamBody(stream, length)));
    }

    /** Opens the connection to url (plus the query string), sends headers and, unless GET, the body. */
    public HttpURLConnection connect(HttpRequest.HttpMethod method, String url, int timeout) throws IOException {
        if (!queryParams.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encode(queryParams);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod(method.name());
        for (NameValuePair header : headers) {
            conn.setRequestProperty(header.getName(), header.getValue());
        }
        if (method == HttpRequest.HttpMethod.GET) {
            return conn;
        }
        conn.setDoOutput(true);
        if (fileParams.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(encode(bodyParams).getBytes("UTF-8"));
            out.close();
            return conn;
        }
        String boundary = "----xu" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (NameValuePair pair : bodyParams) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + (pair.getValue() == null ? "" : pair.getValue()) + "\r\n").getBytes("UTF-8"));
        }
        for (Part part : fileParams) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name
                    + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.mimeType
                    + "\r\n\r\n").getBytes("UTF-8"));
            InputStream in = part.file != null ? new FileInputStream(part.file) : part.body.in;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        return conn;
    }

    /** A null value is sent as "name=". */
    private static String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
            if (pair.getValue() != null) {
                sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
