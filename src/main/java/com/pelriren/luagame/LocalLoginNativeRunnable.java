package com.pelriren.luagame;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LocalLoginNativeRunnable implements Runnable {
    private String loginData;

    public LocalLoginNativeRunnable(String loginData) {
        this.loginData = loginData;
    }

    public static void queue(String loginData) {
        Cocos2dxGLSurfaceView instance = Cocos2dxGLSurfaceView.getInstance();
        if (instance != null) {
            instance.queueEvent(new LocalLoginNativeRunnable(loginData));
        }
    }

    public void run() {
        ChannelActivity.loginCallback(this.loginData);
    }
}
