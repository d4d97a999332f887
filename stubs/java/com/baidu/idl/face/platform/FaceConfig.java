// Stand-in for the Baidu face SDK's FaceConfig: the thresholds and options of a face check. With no
// detection engine nothing reads them, so the setters keep nothing.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
    }

    public void setBlurnessValue(float value) {
    }

    public void setBrightnessValue(float value) {
    }

    public void setNotFaceValue(float value) {
    }

    public void setOcclusionValue(float value) {
    }

    public void setCropFaceValue(int value) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setMinFaceSize(int value) {
    }

    public void setFaceDecodeNumberOfThreads(int value) {
    }

    public void setCheckFaceQuality(boolean value) {
    }

    public void setSound(boolean value) {
    }
}
