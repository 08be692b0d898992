/*
 * Inbox screen that fetches the messages for the stored address and refreshes them every 3 seconds
 * while visible, and also on swipe. loadMessages splits the "mail" preference into login and
 * domain and sends a Volley GET. Its result goes to MessagesResponseHandler mode 0, which refills
 * the shared messages list and installs a fresh InboxAdapter. The refresh loop is a Handler
 * runnable posted in onCreateView and onResume and removed in onPause.
 */
package app.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proxy.email.tempmail.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class InboxFragment extends Fragment {

    public SharedPreferences prefs;
    public RecyclerView inboxList;
    public ArrayList<MailMessage> messages;
    public Runnable refreshTask;
    public Handler refreshHandler;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inbox, container, false);
        prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        inboxList = (RecyclerView) v.findViewById(R.id.rvInbox);
        emptyText = (TextView) v.findViewById(R.id.tvAlert);
        // Volley delivers the response later on the main thread, after this method has assigned
        // messages below; the handler clears and fills that list.
        loadMessages();
        // The Handler is bound to the looper of the thread that creates it, here the UI thread, so
        // loadMessages runs on that thread.
        refreshHandler = new Handler();
        // Polls the inbox every 3 seconds
        refreshTask = new Runnable() {
            @Override
            public void run() {
                loadMessages();
                // Reposting itself keeps the 3000 ms cycle going until removeCallbacks in onPause.
                refreshHandler.postDelayed(this, 3000);
            }
        };
        refreshHandler.postDelayed(refreshTask, 3000);
        ((SwipeRefreshLayout) v.findViewById(R.id.swipeInbox)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefreshing(false) is called right after the request is queued, so the spinner
                // hides before the response arrives.
                loadMessages();
                ((SwipeRefreshLayout) v.findViewById(R.id.swipeInbox)).setRefreshing(false);
            }
        });
        messages = new ArrayList<>();
        return v;
    }

    public final void loadMessages() {
        // A stored value of "no", the default when no address is saved, skips the request.
        String mail = prefs.getString("mail", "no");
        if (!mail.equals("no")) {
            String[] parts = mail.split("@", 2);
            Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.GET, prefs.getString("api", "https://www.1secmail.com/api/v1/") + "?action=getMessages&login=" + parts[0] + "&domain=" + parts[1], new MessagesResponseHandler(this, 0), new MessagesResponseHandler(this, 0)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause stops the repeating task, and onResume posts it again after 3000 ms.
        refreshHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHandler.postDelayed(refreshTask, 3000);
    }
}
