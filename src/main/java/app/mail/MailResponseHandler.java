/*
 * Volley success and error callback for HomeFragment's requests, with mode picking the branch: 0
 * handles the domain list and any other value handles the random mailbox. The same object is
 * registered as both listeners, so mode also picks the error branch. Results are written straight
 * into the fragment's shared fields and its preferences.
 */
package app.mail;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;

public final class MailResponseHandler implements Response.Listener, Response.ErrorListener {

    public final int mode;

    public final HomeFragment fragment;

    public MailResponseHandler(HomeFragment homeFragment, int i) {
        this.mode = i;
        this.fragment = homeFragment;
    }

    @Override
    public void onResponse(Object response) {
        switch (this.mode) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                // The JSON array text is flattened by stripping brackets and quotes, then split on
                // commas and the spaces around them; a list of "a.com" and "b.org" becomes the two
                // entries a.com and b.org.
                ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(((String) response).replaceAll("[\\[\\]\"]", "").split("\\s*,\\s*")));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(homeFragment.getActivity(), android.R.layout.simple_spinner_item, arrayList);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                homeFragment.domainSpinner.setAdapter(arrayAdapter);
                // The listener is attached after the adapter, and the spinner reports its initial
                // selection, so selectedDomain is set to the first domain once the list loads.
                homeFragment.domainSpinner.setOnItemSelectedListener(new DomainSelectedListener(homeFragment));
                return;
            default:
                // Brackets and quotes are stripped from the reply, so a quoted address becomes the
                // bare address; that value becomes both the shown and the stored address.
                this.fragment.currentMail = ((String) response).replaceAll("[\\[\\]\"]", "");
                this.fragment.mailView.setText(this.fragment.currentMail);
                this.fragment.prefsEditor.putString("mail", this.fragment.currentMail);
                this.fragment.prefsEditor.commit();
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both modes show the same toast.
        switch (this.mode) {
            case 0:
                Toast.makeText(this.fragment.getActivity(), "Check your Internet Connection aur restart App", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.fragment.getActivity(), "Check your Internet Connection aur restart App", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
