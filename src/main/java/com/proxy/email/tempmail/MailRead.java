package com.proxy.email.tempmail;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import app.mail.MessagesResponseHandler;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Shows one message of the saved address; the message id comes in the "id" extra.
 */
public class MailRead extends Activity {

    public TextView fromView;
    public TextView subjectView;
    public TextView bodyView;
    public TextView dateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_read);
        fromView = (TextView) findViewById(R.id.tvFrom);
        subjectView = (TextView) findViewById(R.id.tvSubject);
        bodyView = (TextView) findViewById(R.id.tvMessage);
        dateView = (TextView) findViewById(R.id.tvDate);
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String[] parts = prefs.getString("mail", "no").split("@", 2);
        // Mode 1 routes both the answer and the error to the MailRead branches.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, prefs.getString("api", "https://www.1secmail.com/api/v1/") + "?action=readMessage&login=" + parts[0] + "&domain=" + parts[1] + "&id=" + getIntent().getIntExtra("id", 0), new MessagesResponseHandler(this, 1), new MessagesResponseHandler(this, 1)));
    }
}
