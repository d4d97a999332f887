// Stand-in for OkGo's StringCallback: the reply body as UTF-8 text.
package com.lzy.okgo.callback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(HttpURLConnection conn) throws Exception {
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        // Always decodes as UTF-8; OkGo honours the reply's Content-Type charset.
        return out.toString("UTF-8");
    }
}
