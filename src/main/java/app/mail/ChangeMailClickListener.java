/*
 * Click handler that builds an address from the trimmed username field and the fragment's
 * selectedDomain, shows it in mailView and saves it under the "mail" preference.
 */
package app.mail;

import android.view.View;

public final class ChangeMailClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public ChangeMailClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        String username = homeFragment.usernameInput.getText().toString().trim();
        if (!username.isEmpty()) {
            homeFragment.mailView.setText(String.format("%s@%s", username, homeFragment.selectedDomain));
            homeFragment.prefsEditor.putString("mail", String.format("%s@%s", username, homeFragment.selectedDomain));
            homeFragment.prefsEditor.commit();
        }
    }
}
