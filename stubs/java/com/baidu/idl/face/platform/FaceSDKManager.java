// Stand-in for the Baidu face SDK's FaceSDKManager: a face-detection engine that is not present; it keeps
// the licence and the configuration it is given.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();
    private String licenseId;
    private String licenseFileName;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
