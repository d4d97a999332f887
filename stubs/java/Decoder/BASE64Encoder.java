// Stand-in for the BASE64 jar's Decoder.BASE64Encoder: standard Base64 (android.util.Base64, one line).
package Decoder;

import android.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
