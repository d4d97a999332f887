/*
 * Carries one image path, fixed at construction; receivers must handle an empty value, which means
 * nothing was captured.
 */
package com.cydania.cydania.model.entity;

/**
 * 人脸采集完成事件，携带采集到的最佳人脸照片路径(为空表示未采集到)。
 */
public class FaceIdentityEvent {

    private String bestImagePath;

    public FaceIdentityEvent(String bestImagePath) {
        this.bestImagePath = bestImagePath;
    }

    public String getBestImagePath() {
        return bestImagePath;
    }
}
