package com.proxy.email.tempmail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import mailapi.MailApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Points the app at MailApiServer over a temporary folder, with the domains alpha.test and beta.test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInApiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public HttpServer server;
    public SharedPreferences prefs;

    @Before
    public void startApi() throws Exception {
        server = MailApiServer.start(0, folder.getRoot().toPath(), "alpha.test", "beta.test");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString("api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/").commit();
    }

    @After
    public void stopApi() {
        server.stop(0);
    }

    /** Idles the main looper, whose clock stays put, until Volley's answers make the condition hold. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The rows an inbox shows, one "from|subject|date" line each. */
    public static String rows(RecyclerView inbox) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < inbox.getChildCount(); i++) {
            View row = inbox.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tvFrom)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tvSubject)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tvDate)).getText()).append('\n');
        }
        return rows.toString();
    }
}
