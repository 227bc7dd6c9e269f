package com.jt.junying;

import android.Manifest;
import android.os.Looper;

import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.PrefUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh replacement server per test, which the app reaches through
 * the "junying.server" setting, and a way to wait for the app's HTTP calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ReplacementServer server;

    @Before
    public void startServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
        server = ReplacementServer.start(0);
        System.setProperty("junying.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("junying.server");
    }

    /** Logs a seeded member in, as a saved session does. */
    protected void loginAs(String memberId, String cellphone) {
        PrefUtils.putString("member_id", memberId);
        PrefUtils.putString("cellphone", cellphone);
    }

    /** Runs the main looper until no HTTP call is under way and every answer is delivered. */
    protected void waitForHttp() {
        try {
            Field field = HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) field.get(null)).getDispatcher();
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            } while ((dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
                    && System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
