package com.pelriren.luagame;

import android.app.Dialog;

public class LocalLoginBridge$DismissRunnable implements Runnable {
    private Dialog dialog;
    private String loginData;

    public LocalLoginBridge$DismissRunnable(Dialog dialog, String loginData) {
        this.dialog = dialog;
        this.loginData = loginData;
    }

    public void run() {
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } catch (Throwable th) {
        }
        LocalLogin.s_dialogActive = false;
        LocalLoginNativeRunnable.queue(this.loginData);
    }
}
