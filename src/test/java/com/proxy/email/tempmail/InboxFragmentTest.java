package com.proxy.email.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class InboxFragmentTest extends StandInApiTest {

    public static final String ANN = "Ann <ann@x.org>|Hello|Dec 16, 2026   09:00:00 AM\n";
    public static final String BOB = "bob@y.org|Second|Dec 16, 2026   10:30:00 AM\n";
    public File mailbox;
    public ActivityController<MainActivity> controller;
    public RecyclerView inbox;
    public TextView alert;

    @Before
    public void launch() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        prefs.edit().putBoolean("firstRun", false).putString("mail", "neo@alpha.test").commit();
        mailbox = folder.newFolder("neo@alpha.test");
        deliver(7, "Ann <ann@x.org>", "Hello", "2026-12-16 10:00:00", "Line 1\nLine 2");
        deliver(12, "bob@y.org", "Second", "2026-12-16 11:30:00", "Hi");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        inbox = controller.get().findViewById(R.id.rvInbox);
        alert = controller.get().findViewById(R.id.tvAlert);
        waitFor(() -> rows(inbox).equals(BOB + ANN));
    }

    @Test
    public void alertShowsWhenEmptyOrFailedAndHidesWhenMessagesCome() throws Exception {
        assertEquals(View.GONE, alert.getVisibility());
        new File(mailbox, "7.txt").delete();
        new File(mailbox, "12.txt").delete();
        poll(() -> rows(inbox).isEmpty() && alert.getVisibility() == View.VISIBLE);
        deliver(20, "cy@z.org", "Third", "2026-12-16 12:00:00", "");
        poll(() -> inbox.getAdapter().getItemCount() == 1 && alert.getVisibility() == View.GONE);
        server.stop(0);
        poll(() -> alert.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pollsEveryThreeSecondsWhileShownOnly() throws Exception {
        deliver(20, "cy@z.org", "Third", "2026-12-16 12:00:00", "");
        poll(() -> inbox.getAdapter().getItemCount() == 3);
        controller.pause();
        deliver(21, "dee@z.org", "Fourth", "2026-12-16 12:30:00", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, inbox.getAdapter().getItemCount());
        controller.resume();
        poll(() -> inbox.getAdapter().getItemCount() == 4);
    }

    @Test
    public void pullToRefreshLoadsAgainAndEndsTheIndicator() throws Exception {
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipeInbox);
        deliver(20, "cy@z.org", "Third", "2026-12-16 12:00:00", "");
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertFalse(swipe.isRefreshing());
        waitFor(() -> rows(inbox).startsWith("cy@z.org|Third|Dec 16, 2026   11:00:00 AM\n"));
    }

    @Test
    public void tappingARowReadsThatMessage() throws Exception {
        inbox.getChildAt(1).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MailRead.class.getName(), intent.getComponent().getClassName());
        MailRead read = Robolectric.buildActivity(MailRead.class, intent).setup().get();
        waitFor(() -> read.fromView.getText().length() > 0);
        assertEquals("Ann <ann@x.org>", read.fromView.getText().toString());
        assertEquals("Hello", read.subjectView.getText().toString());
        assertEquals("Line 1\nLine 2", read.bodyView.getText().toString());
        assertEquals("Dec 16, 2026   09:00:00 AM", read.dateView.getText().toString());
        server.stop(0);
        Robolectric.buildActivity(MailRead.class, intent).setup();
        waitFor(() -> "Check your Internet Connection aur restart App".equals(ShadowToast.getTextOfLatestToast()));
    }

    public void deliver(int id, String from, String subject, String date, String body) throws Exception {
        String text = "From: " + from + "\nSubject: " + subject + "\nDate: " + date + "\n\n" + body;
        Files.writeString(new File(mailbox, id + ".txt").toPath(), text);
    }

    /**
     * Lets the 3 s poll run, then waits for its answer. The task is posted both on create and on
     * resume, so each poll sends two requests: the late answers of the last one land first.
     */
    public void poll(BooleanSupplier condition) throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(condition);
    }
}
