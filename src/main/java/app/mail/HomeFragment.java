/*
 * Home screen that shows the current temporary address, lets the user randomize it, copy it or
 * build it by hand, and keeps it in the "MyPrefs" preferences under "mail". onCreateView looks up
 * the views and wires the listeners, and the two request methods send Volley GETs whose results go
 * to MailResponseHandler: mode 0 for the domain list and mode 1 for a new random mailbox. The
 * public fields are shared state read and written by those listener classes, so prefs, prefsEditor
 * and the views must be set before any request or click runs.
 */
package app.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.proxy.email.tempmail.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class HomeFragment extends Fragment {

    public TextView mailView;
    public String currentMail;
    public String selectedDomain;
    public Spinner domainSpinner;
    public EditText usernameInput;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean editPanelOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        mailView = (TextView) inflate.findViewById(R.id.tvMail);
        usernameInput = (EditText) inflate.findViewById(R.id.etUsername);
        // prefs must be assigned before createRandomMailbox or loadDomains runs, because both read
        // the "api" key to build their URL.
        prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // On the first launch a random mailbox is requested instead of showing a stored one
        if (prefs.getBoolean("firstRun", true)) {
            Log.i("onCreate: ", "first time");
            // firstRun is cleared and committed before the request is sent, so if that request
            // fails, the next launch takes the else branch and shows the default text.
            prefsEditor.putBoolean("firstRun", false);
            prefsEditor.commit();
            createRandomMailbox();
        } else {
            // Shows "no mail exists" when no address has been stored yet.
            mailView.setText(prefs.getString("mail", "no mail exists"));
        }
        // domainSpinner is assigned before loadDomains, so the mode-0 response has a spinner to
        // fill.
        domainSpinner = (Spinner) inflate.findViewById(R.id.spinnerDomain);
        loadDomains();
        // One listener class serves two buttons: action 0 randomizes, and any other value copies
        // the address to the clipboard.
        inflate.findViewById(R.id.btnRandomize).setOnClickListener(new MailActionClickListener(this, 0));
        inflate.findViewById(R.id.btnChange).setOnClickListener(new ChangeMailClickListener(this));
        inflate.findViewById(R.id.btnCopy).setOnClickListener(new MailActionClickListener(this, 1));
        inflate.findViewById(R.id.btnEdit).setOnClickListener(new EditToggleClickListener(this, inflate));
        return inflate;
    }


    public final void loadDomains() {
        // The base URL comes from the "api" preference, with the public service as the default;
        // one handler object is passed as both the success and the error listener, so its mode
        // selects the branch either way.
        Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.GET, prefs.getString("api", "https://www.1secmail.com/api/v1/") + "?action=getDomainList", new MailResponseHandler(this, 0), new MailResponseHandler(this, 0)));
    }

    public final void createRandomMailbox() {
        Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.GET, prefs.getString("api", "https://www.1secmail.com/api/v1/") + "?action=genRandomMailbox", new MailResponseHandler(this, 1), new MailResponseHandler(this, 1)));
    }
}
