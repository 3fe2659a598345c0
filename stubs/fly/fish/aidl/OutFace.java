// Plain stand-in for the FlyFish channel SDK (host: FlyFish SDK, sign-in and billing). Each member
// only logs, under the tag "OutFace", what it was given: nobody is signed in and nothing is paid.
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import fly.fish.othersdk.AImageCapturer;

import java.util.Arrays;

public class OutFace {
    public interface FlyFishSDK {
        void initback(String status) throws RemoteException;

        void loginback(String account, String session, String status, String msg) throws RemoteException;

        void payback(String orderId, String status, String money, String info, String extra, String msg) throws RemoteException;

        void queryback(String orderId, String status, String money, String msg) throws RemoteException;
    }

    private OutFace() {
    }

    private static void log(String member, Object... given) {
        Log.d("OutFace", member + " " + Arrays.toString(given));
    }

    public static OutFace getInstance(Context context) {
        log("getInstance", context);
        return new OutFace();
    }

    public void init(String cpid, String gameid, String gamekey, String gamename) {
        log("init", cpid, gameid, gamekey, gamename);
    }

    public void pay(Activity activity, String purchaseId, String iapServer, String money, String productId, String productName, String ext, String gamekey) {
        log("pay", activity, purchaseId, iapServer, money, productId, productName, ext, gamekey);
    }

    public void outQuit(Activity activity) {
        log("outQuit", activity);
    }

    public void outInGame(String roleInfo) {
        log("outInGame", roleInfo);
    }

    public void outsetScreenCapturer(AImageCapturer capturer) {
        log("outsetScreenCapturer", capturer);
    }

    public void outOnStart(Activity activity) {
        log("outOnStart", activity);
    }

    public void outOnResume(Activity activity) {
        log("outOnResume", activity);
    }

    public void outOnPause(Activity activity) {
        log("outOnPause", activity);
    }

    public void outOnStop(Activity activity) {
        log("outOnStop", activity);
    }

    public void outDestroy(Activity activity) {
        log("outDestroy", activity);
    }

    public void outRestart(Activity activity) {
        log("outRestart", activity);
    }

    public void outNewIntent(Activity activity, Intent intent) {
        log("outNewIntent", activity, intent);
    }

    public void outActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("outActivityResult", activity, requestCode, resultCode, data);
    }
}
