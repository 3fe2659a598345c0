/*
 * Replaces ChannelActivity's static engine callbacks under Robolectric, appending one text entry
 * per call to the static calls list that tests clear and compare. screenShot also runs the
 * screenShotDone hook, letting a test complete a capture from inside the call.
 */
package com.pelriren.luagame;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays the engine's native library: records what ChannelActivity hands to it. */
@Implements(ChannelActivity.class)
public class EngineShadow extends ShadowActivity {
    static final List<String> calls = new ArrayList<>();
    /**
     * Does nothing by default; a test that replaces it must put back a no-op, since the field is
     * shared by every test in the JVM.
     */
    static Runnable screenShotDone = () -> { };

    @Implementation
    protected static void initCallback(int result) {
        calls.add("init " + result);
    }

    @Implementation
    protected static void loginCallback(String msg) {
        calls.add("login " + msg);
    }

    @Implementation
    protected static void logoutCallback() {
        calls.add("logout");
    }

    @Implementation
    protected static void payCallback(int result, String id) {
        calls.add("pay " + result + " " + id);
    }

    @Implementation
    protected static void screenShot(String fileName) {
        calls.add("screenShot " + fileName);
        screenShotDone.run();
    }
}
