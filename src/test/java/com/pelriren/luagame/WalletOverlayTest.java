/*
 * Drives login and payment through AppActivity and the LocalLogin dialog. pageSays calls the
 * Android JavaScript interface on the dialog's WebView, as the login page would, and then idles
 * the main looper so whatever the bridge posted runs. The tests check that valid data reaches the
 * engine and opens a WalletOverlay session, that malformed data or a second login dialog is
 * refused, that logout ends the session, and the exact wallet URL.
 */
package com.pelriren.luagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineShadow.class)
public class WalletOverlayTest {
    /**
     * 43 characters of letters, digits, '-' and '_'; the rejection test drops the first one to get
     * a 42-character hash.
     */
    private static final String HASH = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJ01234-_";

    private AppActivity activity;

    @Before
    public void start() {
        // LocalLogin's dialog flag and WalletOverlay's session are static and would leak between
        // tests without this reset.
        LocalLogin.s_dialogActive = false;
        WalletOverlay.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Drops the init 0 entry recorded during setup, so each test sees only its own engine
        // calls.
        EngineShadow.calls.clear();
    }

    private static WebView webViewOf(Dialog dialog) {
        // setContentView placed the WebView as the only child of the dialog's content frame.
        return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The login page calls its "Android" interface; the UI thread then runs what that posted. */
    private static void pageSays(Dialog dialog, String loginData, String loginHash) {
        ((LocalLoginBridge) shadowOf(webViewOf(dialog)).getJavascriptInterface("Android")).onLoginSuccess(loginData, loginHash);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog login() {
        activity.login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pageSays(dialog, "12345", HASH);
        return dialog;
    }

    @Test
    public void loginHandsPlayerToEngineAndOpensWallet() {
        Dialog dialog = login();
        // An accepted login loads login.php, closes the dialog, sends the player id to the engine,
        // and lets pay open a second dialog.
        assertEquals("http://login.example:9911/login.php", shadowOf(webViewOf(dialog)).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("login 12345"), EngineShadow.calls);
        activity.pay("order-7", "acc-1", "item", 6f, "6", "");
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginRejectsBadDataAndSecondDialog() {
        activity.login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A non-digit id is rejected, and so is a hash one character short; neither closes the
        // dialog or reaches the engine.
        pageSays(dialog, "12a45", HASH);
        pageSays(dialog, "12345", HASH.substring(1));
        assertTrue(dialog.isShowing());
        // While the first dialog is active, a second login() must not show another one.
        activity.login();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(EngineShadow.calls.isEmpty());
    }

    @Test
    public void logoutEndsSession() {
        Dialog loginDialog = login();
        activity.logout();
        assertEquals(Arrays.asList("login 12345", "logout"), EngineShadow.calls);
        activity.pay("order-7", "acc-1", "item", 6f, "6", "");
        // After logout, pay shows no new dialog, so the latest dialog is still the login one.
        assertSame(loginDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void payOpensWalletPageForSession() {
        activity.pay("order-7", "acc-1", "item", 6f, "6", "");
        // With no session, pay opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        login();
        activity.pay("order-7", "acc-1", "item", 6f, "6", "");
        Dialog wallet = ShadowDialog.getLatestDialog();
        assertTrue(wallet.isShowing());
        assertEquals("http://login.example:9911/wallet.php?id=12345&hash=" + HASH + "&account=acc-1&order=order-7",
                shadowOf(webViewOf(wallet)).getLastLoadedUrl());
    }
}
