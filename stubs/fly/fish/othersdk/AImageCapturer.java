// Plain stand-in for the FlyFish channel SDK's screen capturer (host: FlyFish SDK).
package fly.fish.othersdk;

import android.graphics.Bitmap;

public interface AImageCapturer {
    Bitmap getBitmap();
}
