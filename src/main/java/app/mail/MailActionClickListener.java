/*
 * One click handler for two HomeFragment buttons, with the action code given at construction
 * picking the behavior: 0 requests a new random mailbox, and any other value copies the shown
 * address to the clipboard and shows a toast.
 */
package app.mail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class MailActionClickListener implements View.OnClickListener {

    public final int action;

    public final HomeFragment fragment;

    public MailActionClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.createRandomMailbox();
                return;
            default:
                // The copied text is whatever mailView currently shows, which can be the "no mail
                // exists" placeholder rather than a stored address.
                HomeFragment homeFragment = this.fragment;
                ((ClipboardManager) homeFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("mail", homeFragment.mailView.getText()));
                Toast.makeText(homeFragment.getActivity(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
        }
    }

}
