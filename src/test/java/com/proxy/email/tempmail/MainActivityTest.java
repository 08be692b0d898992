package com.proxy.email.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StandInApiTest {

    @Test
    public void firstLaunchSavesARandomAddressAndLaterLaunchesShowIt() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(first.findViewById(R.id.rvInbox));
        TextView mail = first.findViewById(R.id.tvMail);
        waitFor(() -> mail.getText().toString().matches("[a-z0-9]{10}@(alpha|beta)\\.test"));
        String address = mail.getText().toString();
        assertEquals(address, prefs.getString("mail", null));

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView laterMail = later.findViewById(R.id.tvMail);
        assertEquals(address, laterMail.getText().toString());
        Spinner domains = later.findViewById(R.id.spinnerDomain);
        waitFor(() -> domains.getCount() == 2);
        assertEquals(address, laterMail.getText().toString());
        // The stand-in makes a mailbox folder for each random address it hands out.
        assertEquals(1, folder.getRoot().list().length);
    }
}
