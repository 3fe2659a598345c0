package com.pelriren.luagame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LocalLogin {
    public static boolean s_dialogActive = false;

    public static void show(final Activity activity) {
        if (!s_dialogActive) {
            LocalLoginBridge.s_loginDone = false;
            s_dialogActive = true;
            LocalLoginBridge.activity = activity;
            try {
                WebView webView = newWebView(activity);
                webView.addJavascriptInterface(new LocalLoginBridge(), "Android");
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(webView);
                LocalLoginBridge.dialog = dialog;
                webView.loadUrl("http://login.example:9911/login.php");
                dialog.show();
                fitWindow(activity, dialog);
            } catch (Throwable th) {
                s_dialogActive = false;
                Log.e("Duelcity2LocalLogin", "Cannot open login WebView", th);
            }
        }
    }

    static WebView newWebView(Activity activity) {
        WebView webView = new WebView(activity);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    static void fitWindow(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            window.setLayout((displayMetrics.widthPixels * 7) / 10, (displayMetrics.heightPixels * 7) / 10);
        }
    }
}
