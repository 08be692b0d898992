package com.proxy.email.tempmail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import mailapi.MailApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric plays the host. Runs MainActivity against MailApiServer on 127.0.0.1 over
 * the folder -Dmailboxes (a new temporary one when none is given), prints what it shows and saves
 * the screen as target/screen.png. -Dmail=login@domain stands for an address that an earlier launch
 * saved. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        String mailboxes = System.getProperty("mailboxes");
        Path folder = mailboxes == null ? Files.createTempDirectory("mailboxes") : Paths.get(mailboxes);
        HttpServer server = MailApiServer.start(0, folder, "alpha.test", "beta.test");
        String mail = System.getProperty("mail");
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/")
                .putBoolean("firstRun", mail == null).putString("mail", mail).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A few seconds of the app's life, the main looper's clock kept with the wall clock.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Address: " + ((TextView) activity.findViewById(R.id.tvMail)).getText());
        Spinner spinner = activity.findViewById(R.id.spinnerDomain);
        for (int i = 0; i < spinner.getCount(); i++) {
            System.out.println("Domain: " + spinner.getItemAtPosition(i));
        }
        RecyclerView inbox = activity.findViewById(R.id.rvInbox);
        StandInApiTest.rows(inbox).lines().forEach(row -> System.out.println("Inbox: " + row));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop(0);
    }
}
