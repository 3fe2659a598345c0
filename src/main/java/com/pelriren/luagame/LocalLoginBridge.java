package com.pelriren.luagame;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.JavascriptInterface;

public class LocalLoginBridge {
    public static Activity activity;
    public static Dialog dialog;
    public static boolean s_loginDone;

    @JavascriptInterface
    public void onLoginSuccess(final String loginData, final String loginHash) {
        if (!s_loginDone && loginData != null && loginHash != null && loginData.matches("[1-9][0-9]{0,18}") && loginHash.matches("[A-Za-z0-9_-]{43}")) {
            WalletOverlay.setSession(loginData, loginHash);
            s_loginDone = true;
            Activity current = activity;
            if (current != null) {
                current.runOnUiThread(new DismissRunnable(dialog, loginData));
                return;
            }
            s_loginDone = false;
            LocalLogin.s_dialogActive = false;
        }
    }

    public static class DismissRunnable implements Runnable {
        private Dialog dialog;
        private String loginData;

        public DismissRunnable(Dialog dialog, String loginData) {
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
}
