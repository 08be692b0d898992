/*
 * RecyclerView adapter that shows one row per MailMessage with sender, subject and a converted
 * timestamp, and opens the message on tap. The list is held by reference, so when InboxFragment
 * clears and refills the same list, the change shows once a new adapter is set. Each row's click
 * goes to InboxItemClickListener, which uses the stored context to start the reader.
 */
package app.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.email.tempmail.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class InboxAdapter extends RecyclerView.Adapter {

    public ArrayList<MailMessage> messages;

    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is not used; every row inflates the inbox_item layout.
        return new InboxViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inbox_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        InboxViewHolder viewHolder = (InboxViewHolder) holder;
        MailMessage message = this.messages.get(i);
        viewHolder.fromView.setText(message.from);
        viewHolder.subjectView.setText(message.subject);
        // The date is parsed as Budapest time and shown in the device's default zone; a winter
        // value of 12:00:00 is 11:00 UTC, so a device set to UTC shows 11:00:00 AM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
        // If parsing fails, date stays null.
        Date date = null;
        try {
            date = simpleDateFormat.parse(message.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy   hh:mm:ss a", Locale.ENGLISH);
        displayFormat.setTimeZone(TimeZone.getDefault());
        viewHolder.dateView.setText(displayFormat.format(date));
        // A fresh listener is set on each bind, so a recycled row opens the message now bound to
        // it, not the one it showed before.
        viewHolder.itemLayout.setOnClickListener(new InboxItemClickListener(this, message));
    }

    public InboxAdapter(ArrayList<MailMessage> arrayList, Context context) {
        this.messages = arrayList;
        this.context = context;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; it looks up the
     * four row views once, when the holder is created.
     */
    public class InboxViewHolder extends RecyclerView.ViewHolder {
        public TextView fromView;
        public TextView subjectView;
        public TextView dateView;
        public RelativeLayout itemLayout;

        public InboxViewHolder(View itemView) {
            super(itemView);
            this.fromView = (TextView) itemView.findViewById(R.id.tvFrom);
            this.subjectView = (TextView) itemView.findViewById(R.id.tvSubject);
            this.dateView = (TextView) itemView.findViewById(R.id.tvDate);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rlItem);
        }
    }
}
