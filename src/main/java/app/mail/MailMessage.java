package app.mail;

/**
 * One message of the inbox list, as getMessages reports it.
 */
public class MailMessage {

    public int id;
    public String from;
    public String subject;
    public String date;

    public MailMessage(int id, String from, String subject, String date) {
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.date = date;
    }
}
