/*
 * Robolectric tests of AppActivity, with EngineShadow taking the place of ChannelActivity's native
 * engine calls and recording them in a static list. SDK traffic is checked through the log lines
 * the OutFace stub writes under tag OutFace, read back with ShadowLog. The tests cover copying the
 * updater CSV on first start, forwarding lifecycle events to the SDK, submitting role info,
 * translating SDK callbacks into engine calls, and handing over a screen capture.
 */
package com.pelriren.luagame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import fly.fish.aidl.OutFace;
import fly.fish.othersdk.AImageCapturer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineShadow.class)
public class AppActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The path where the activity is expected to copy the bundled updater CSV:
     * res/updater/basic.csv under the 1.0.2 folder of the app files directory.
     */
    private final File installed = new File(context.getFilesDir(), "1.0.2/res/updater/basic.csv");

    @Before
    public void reset() {
        // EngineShadow.calls is static and outlives each test, so it is emptied first.
        EngineShadow.calls.clear();
    }

    /**
     * Returns only the message text; the stub formats each line as the member name, a space, then
     * Arrays.toString of its arguments.
     */
    private static List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OutFace")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startInstallsUpdaterCsvAndInitsEngine() throws Exception {
        // setup() drives create, start and resume; afterwards the copy must match the asset byte
        // for byte, and the engine must have seen exactly one init with result 0.
        Robolectric.buildActivity(AppActivity.class).setup();
        try (InputStream asset = context.getAssets().open("res/updater/basic.csv")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(installed.toPath()));
        }
        assertEquals(Arrays.asList("init 0"), EngineShadow.calls);
    }

    @Test
    public void startReplacesOnlyCopyWithHan() throws Exception {
        installed.getParentFile().mkdirs();
        // A previous copy that contains the Han character U+540D must be replaced by the asset on
        // the next start.
        Files.write(installed.toPath(), "key,\u540d\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8).contains("\u540d"));

        // A copy with no Han characters must survive a start untouched.
        Files.write(installed.toPath(), "key,kept\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("key,kept\n", new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void lifecycleReachesSdkAndBackKeyPassesThrough() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // A false return means the activity does not consume the back key.
        assertFalse(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause().stop().destroy();
        String log = String.join("\n", sdkLog());
        for (String member : new String[] {"outOnStart", "outOnResume", "outOnPause", "outOnStop", "outDestroy"}) {
            // The trailing space makes the match hit a whole member name followed by its argument
            // list, not just a prefix of some longer name.
            assertTrue(member, log.contains(member + " "));
        }
    }

    @Test
    public void submitRoleInfoSendsSceneOneTwice() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Between them the two calls must log three outInGame lines, each a JSON array, with
        // sceneValue 1, then 0, then 2.
        activity.submitRoleInfo("1", "p1", "Hero", "30", "2", "100", "s9", "North", "", "Guild", "5", "6", "7");
        activity.submitRoleInfo("2", "p1", "Hero", "30", "2", "100", "s9", "North", "", "Guild", "5", "6", "7");
        List<String> sent = new ArrayList<>();
        for (String line : sdkLog()) {
            if (line.startsWith("outInGame ")) {
                sent.add(line);
            }
        }
        assertEquals(3, sent.size());
        assertTrue(sent.get(0).contains("\"playerId\":\"p1\",\"factionName\":\"Guild\""));
        assertTrue(sent.get(0).contains("\"serverName\":\"North\""));
        assertTrue(sent.get(0).endsWith("\"sceneValue\":\"1\"}]"));
        assertTrue(sent.get(1).endsWith("\"sceneValue\":\"0\"}]"));
        assertTrue(sent.get(2).endsWith("\"sceneValue\":\"2\"}]"));
    }

    @Test
    public void sdkCallbacksReachEngine() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // setup() already recorded init 0, so the list is reset to check only the callbacks below.
        EngineShadow.calls.clear();
        // Expected mapping, traced through the list below: initback 0 gives init 0 and 1 gives
        // nothing; loginback 0 gives login acc:sess, 2 gives logout and 1 gives login with empty
        // text; payback 0 and 2 both give pay 0 with an empty id, and of these only 1 passes its
        // order id.
        activity.callback.initback("0");
        activity.callback.initback("1");
        activity.callback.loginback("acc", "sess", "0", "");
        activity.callback.loginback("acc", "sess", "2", "");
        activity.callback.loginback("acc", "sess", "1", "");
        activity.callback.payback("o1", "0", "6", "", "", "");
        activity.callback.payback("o2", "2", "6", "", "", "");
        activity.callback.payback("o3", "1", "6", "", "", "");
        assertEquals(Arrays.asList("init 0", "login acc:sess", "logout", "login ", "pay 0 ", "pay 0 ", "pay 1 o3"),
                EngineShadow.calls);
    }

    /**
     * Overrides only outsetScreenCapturer, keeping the registered capturer so the test can call
     * getBitmap itself.
     */
    @Implements(OutFace.class)
    public static class SdkShadow {
        static AImageCapturer capturer;

        @Implementation
        protected void outsetScreenCapturer(AImageCapturer given) {
            capturer = given;
        }
    }

    @Test
    @Config(shadows = SdkShadow.class)
    public void screenCapturerReturnsWhenScreenShotFinishesAtOnce() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // setScreenCapturer is looked up as a declared method of ChannelActivity and made
        // accessible, so it can be called on the activity directly.
        Method setScreenCapturer = ChannelActivity.class.getDeclaredMethod("setScreenCapturer");
        setScreenCapturer.setAccessible(true);
        setScreenCapturer.invoke(activity);
        // Makes the engine's screenShot finish the capture from inside the call, before screenShot
        // returns.
        EngineShadow.screenShotDone = () -> activity.afterScreenShot(true);
        // getBitmap runs on its own thread so that a hang shows up as a timed-out join rather than
        // blocking the test runner.
        Thread sdk = new Thread(SdkShadow.capturer::getBitmap);
        // Daemon, so a getBitmap that never returns cannot keep the JVM alive after the test.
        sdk.setDaemon(true);
        sdk.start();
        sdk.join(5000);
        // The hook is static, so it is reset before other tests run screenShot.
        EngineShadow.screenShotDone = () -> { };
        assertFalse(sdk.isAlive());
        assertTrue(EngineShadow.calls.contains("screenShot jdzc2.png"));
    }
}
