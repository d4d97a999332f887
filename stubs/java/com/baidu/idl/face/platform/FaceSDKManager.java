// Stand-in for the Baidu face SDK's FaceSDKManager: a face-detection engine that is not present; it takes
// a licence (and keeps nothing of it) and keeps the configuration it is given.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
