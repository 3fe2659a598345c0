// Plain stand-in for the cocos2d-x engine's activity (host: cocos2d-x). It loads no native library.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike cocos2d-x, whose onCreate also builds the renderer and a layout around the GL
        // view, this only sets a bare view as the content.
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
