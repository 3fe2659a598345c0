// Plain stand-in for the FlyFish channel SDK's launch listener (host: FlyFish SDK).
package fly.fish.aidl;

public interface CallBackListener {
    void callback(int bRet, boolean exitflag);
}
