/*
 * Holds a player id and hash in static fields between setSession and clear. openProduct reads them
 * once, builds the wallet page URL from them plus the account and order, and shows that page in a
 * title-less, cancellable dialog on the UI thread. setSession must run before openProduct, or
 * nothing is shown. The WebView comes from LocalLogin.newWebView, and the dialog window is handed
 * to LocalLogin.fitWindow after it is shown.
 */
package com.pelriren.luagame;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

/**
 * Keeps the session that the login page handed over and shows the wallet page for a payment.
 * The page and the game's server take the payment.
 */
public class WalletOverlay {
    private static final String TAG = "WalletOverlay";
    private static String s_playerId;
    private static String s_hash;

    public static void setSession(String playerId, String hash) {
        s_playerId = playerId;
        s_hash = hash;
    }

    public static void clear() {
        s_playerId = null;
        s_hash = null;
    }

    public static void openProduct(final Activity activity, final String account, final String orderId) {
        // Both values are read into locals before the Runnable is posted, so a clear() that runs
        // before the UI thread gets to it does not change the URL that is built.
        final String playerId = s_playerId;
        final String hash = s_hash;
        // Only the player id is checked; without it the call just logs a warning and no dialog
        // appears.
        if (playerId == null) {
            Log.w(TAG, "No signed-in player, wallet not opened for order " + orderId);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure while building the WebView or dialog is logged and swallowed here,
                // so callers of openProduct never see an exception from the UI thread.
                try {
                    WebView webView = LocalLogin.newWebView(activity);
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(webView);
                    // Uri.Builder encodes each value; with id 12345, account acc-1 and order
                    // order-7 the query is id=12345&hash=…&account=acc-1&order=order-7, in that
                    // fixed order.
                    webView.loadUrl(Uri.parse("http://login.example:9911/wallet.php").buildUpon()
                            .appendQueryParameter("id", playerId)
                            .appendQueryParameter("hash", hash)
                            .appendQueryParameter("account", account)
                            .appendQueryParameter("order", orderId)
                            .build().toString());
                    dialog.show();
                    LocalLogin.fitWindow(activity, dialog);
                } catch (Throwable th) {
                    Log.e(TAG, "Cannot open wallet WebView", th);
                }
            }
        });
    }
}
