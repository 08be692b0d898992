package com.proxy.email.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends StandInApiTest {

    public MainActivity activity;
    public TextView mail;
    public Spinner domains;

    @Before
    public void launch() throws Exception {
        prefs.edit().putBoolean("firstRun", false).putString("mail", "neo@alpha.test").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mail = activity.findViewById(R.id.tvMail);
        domains = activity.findViewById(R.id.spinnerDomain);
        waitFor(() -> domains.getCount() == 2);
    }

    @Test
    public void randomizeShowsAndSavesANewAddress() throws Exception {
        activity.findViewById(R.id.btnRandomize).performClick();
        waitFor(() -> !mail.getText().toString().equals("neo@alpha.test"));
        assertTrue(mail.getText().toString().matches("[a-z0-9]{10}@(alpha|beta)\\.test"));
        assertEquals(mail.getText().toString(), prefs.getString("mail", null));
    }

    @Test
    public void copyPutsTheShownAddressOnTheClipboard() {
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("neo@alpha.test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editTogglesThePanelAndArrowAndReloadsTheDomains() throws Exception {
        ImageView arrow = activity.findViewById(R.id.ivEditDrop);
        View panel = activity.findViewById(R.id.llEdit);
        int[][] states = {{View.VISIBLE, R.drawable.ic_bottom}, {View.GONE, R.drawable.ic_top}};
        for (int[] state : states) {
            SpinnerAdapter before = domains.getAdapter();
            activity.findViewById(R.id.btnEdit).performClick();
            assertEquals(state[0], panel.getVisibility());
            assertEquals(state[1], shadowOf(arrow.getDrawable()).getCreatedFromResId());
            waitFor(() -> domains.getAdapter() != before);
        }
    }

    @Test
    public void changeTakesTheUsernameAtTheChosenDomainUnlessBlank() throws Exception {
        SpinnerAdapter before = domains.getAdapter();
        activity.findViewById(R.id.btnEdit).performClick();
        waitFor(() -> domains.getAdapter() != before);
        assertEquals("alpha.test", domains.getItemAtPosition(0));
        assertEquals("beta.test", domains.getItemAtPosition(1));
        domains.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        EditText username = activity.findViewById(R.id.etUsername);
        username.setText(" trinity ");
        activity.findViewById(R.id.btnChange).performClick();
        assertEquals("trinity@beta.test", mail.getText().toString());
        assertEquals("trinity@beta.test", prefs.getString("mail", null));
        username.setText("   ");
        activity.findViewById(R.id.btnChange).performClick();
        assertEquals("trinity@beta.test", mail.getText().toString());
        assertEquals("trinity@beta.test", prefs.getString("mail", null));
    }

    @Test
    public void aFailedRequestShowsTheToast() throws Exception {
        server.stop(0);
        activity.findViewById(R.id.btnRandomize).performClick();
        waitFor(() -> "Check your Internet Connection aur restart App".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("neo@alpha.test", mail.getText().toString());
    }
}
