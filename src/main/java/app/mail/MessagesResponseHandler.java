/*
 * Volley success and error callback shared by the inbox list and the message reader; mode 0 treats
 * target as an InboxFragment and any other value as a MailRead activity. For the inbox, it parses
 * a JSON array of message summaries into the fragment's messages list, toggles the empty notice
 * and installs a new adapter and layout manager on every response. For the reader, it fills the
 * sender, subject, body and date views from one JSON object. The caller must pair the mode with
 * the matching target type, or the cast throws.
 */
package app.mail;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.proxy.email.tempmail.MailRead;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessagesResponseHandler implements Response.Listener, Response.ErrorListener {

    public final int mode;

    public final Object target;

    public MessagesResponseHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onResponse(Object response) {
        switch (this.mode) {
            case 0:
                InboxFragment inboxFragment = (InboxFragment) this.target;
                // The list is cleared before parsing, so a malformed response leaves it empty or
                // partly filled, and the new adapter shows that.
                inboxFragment.messages.clear();
                try {
                    JSONArray jSONArray = new JSONArray((String) response);
                    // An empty array shows the empty notice; any other length hides it.
                    if (jSONArray.length() == 0) {
                        inboxFragment.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        inboxFragment.emptyText.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // Each item needs id, from, subject and date; a missing key throws, ends
                        // the loop and keeps the items added so far.
                        inboxFragment.messages.add(new MailMessage(jSONObject.getInt("id"), jSONObject.getString("from"), jSONObject.getString("subject"), jSONObject.getString("date")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter and layout manager are installed on every response, which rebuilds
                // the list rather than updating it in place.
                InboxAdapter inboxAdapter = new InboxAdapter(inboxFragment.messages, inboxFragment.getActivity());
                inboxFragment.inboxList.setLayoutManager(new LinearLayoutManager(inboxFragment.getActivity(), LinearLayoutManager.VERTICAL, false));
                inboxFragment.inboxList.setAdapter(inboxAdapter);
                return;
            default:
                MailRead mailRead = (MailRead) this.target;
                try {
                    JSONObject jSONObject = new JSONObject((String) response);
                    mailRead.fromView.setText(jSONObject.getString("from"));
                    mailRead.subjectView.setText(jSONObject.getString("subject"));
                    // Only the textBody field is used as the body.
                    mailRead.bodyView.setText(jSONObject.getString("textBody"));
                    // The service reports dates in Budapest time; they are shown in the device's zone
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(jSONObject.getString("date"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy   hh:mm:ss a", Locale.ENGLISH);
                    displayFormat.setTimeZone(TimeZone.getDefault());
                    mailRead.dateView.setText(displayFormat.format(date));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            // A failed inbox request shows the empty notice but leaves the current list and
            // adapter as they are.
            case 0:
                ((InboxFragment) this.target).emptyText.setVisibility(View.VISIBLE);
                return;
            default:
                Toast.makeText(((MailRead) this.target).getApplicationContext(), "Check your Internet Connection aur restart App", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
