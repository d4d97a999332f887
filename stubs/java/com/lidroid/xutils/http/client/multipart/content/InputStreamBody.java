// Stand-in for xUtils 2's InputStreamBody: a multipart file part read from a stream (to its end,
// so the length is not needed).
package com.lidroid.xutils.http.client.multipart.content;

import java.io.InputStream;

public class InputStreamBody {
    public final InputStream in;

    public InputStreamBody(InputStream in, long length) {
        this.in = in;
    }

    /** A stream part given no name is sent under this file name. */
    public String getFilename() {
        return "file";
    }
}
