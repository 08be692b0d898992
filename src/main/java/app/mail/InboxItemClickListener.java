/*
 * Row click handler that starts the MailRead activity from the adapter's context and passes the
 * message's id as the "id" extra.
 */
package app.mail;

import android.content.Intent;
import android.view.View;

import com.proxy.email.tempmail.MailRead;

public final class InboxItemClickListener implements View.OnClickListener {
    public final InboxAdapter adapter;
    public final MailMessage message;

    public InboxItemClickListener(InboxAdapter adapter, MailMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MailRead.class);
        intent.putExtra("id", message.id);
        // The context is the activity that InboxFragment passed when it built the adapter.
        adapter.context.startActivity(intent);
    }
}
