// Stand-in for the Baidu face SDK's FaceConfig: the thresholds and options of a face check, kept as set.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList;
    private float blurnessValue, brightnessValue, notFaceValue, occlusionValue;
    private int cropFaceValue, headPitchValue, headRollValue, headYawValue, minFaceSize, faceDecodeNumberOfThreads;
    private boolean checkFaceQuality, sound;

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
        livenessTypeList = list;
    }

    public void setBlurnessValue(float value) {
        blurnessValue = value;
    }

    public void setBrightnessValue(float value) {
        brightnessValue = value;
    }

    public void setNotFaceValue(float value) {
        notFaceValue = value;
    }

    public void setOcclusionValue(float value) {
        occlusionValue = value;
    }

    public void setCropFaceValue(int value) {
        cropFaceValue = value;
    }

    public void setHeadPitchValue(int value) {
        headPitchValue = value;
    }

    public void setHeadRollValue(int value) {
        headRollValue = value;
    }

    public void setHeadYawValue(int value) {
        headYawValue = value;
    }

    public void setMinFaceSize(int value) {
        minFaceSize = value;
    }

    public void setFaceDecodeNumberOfThreads(int value) {
        faceDecodeNumberOfThreads = value;
    }

    public void setCheckFaceQuality(boolean value) {
        checkFaceQuality = value;
    }

    public void setSound(boolean value) {
        sound = value;
    }
}
