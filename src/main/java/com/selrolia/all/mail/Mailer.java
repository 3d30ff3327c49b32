/*
 * Sends one email on a background thread. The constructor chosen sets which report is built: a
 * comparison of several entries, a single entry report, chart images, a password reminder, or by
 * default the report for the active user's latest entry. run creates the ReportBuilder, collects
 * validated recipient addresses, builds the body and sends it over JavaMail with image parts. It
 * posts sending, sent or failure toasts to the main thread through SelroliaApp.postToMain.
 */
package com.selrolia.all.mail;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.ralrazo.widget.CardBuilder;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.UserRecord;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message.RecipientType;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class Mailer implements Runnable {
    private SelroliaApp app;
    /**
     * Set once send starts the worker and not reset here, so each Mailer starts at most one
     * thread.
     */
    private boolean sending = false;

    private boolean remindOnly = false;
    private CardBuilder chartData;
    private Entry test;
    private Collection tests;
    private UserRecord user;
    private Set recipients, ccRecipients;

    /**
     * Reminder mode: recipients come only from this user's own address, and run builds a
     * RemindPasswordMail.
     */
    public Mailer(UserRecord userRecord)
    {
        app = SelroliaApp.getInstance();
        user = userRecord;
        remindOnly = true;
    }

    public Mailer(Collection compareKeys)
    {
        this();
        tests = compareKeys;
    }

    /**
     * Takes the active user, which may be null; send then refuses to start.
     */
    public Mailer()
    {
        app = SelroliaApp.getInstance();
        user = app.getActiveUser();
    }

    public Mailer(CardBuilder graphs)
    {
        this();
        chartData = graphs;
    }

    public Mailer(Entry toSend)
    {
        this();
        test = toSend;
    }

    static public String validateEmail(String rawMail)
    {
        if (rawMail == null)
            return null;
        rawMail = rawMail.trim();
        if (rawMail.length() > 3 && Patterns.EMAIL_ADDRESS.matcher(rawMail).matches())
            return rawMail;
        return null;
    }

    private void sendMessage(String subject, String body, File[] images) throws MessagingException
    {
        String email = "sender@mailer.example";
        String passwd = "YOUR_MAIL_PASSWORD";
        // sender address
        InternetAddress fromAddress = new InternetAddress(email);
        Authenticator auth = new MailAuthenticator(email, passwd);
        // Session.getDefaultInstance returns the process-wide default session, so the properties
        // and authenticator from the first call stay in effect for later sends.
        Session mailSession = Session.getDefaultInstance(MailAuthenticator.getMailProperties(), auth);
        MimeMessage message = new MimeMessage(mailSession);
        message.setFrom(fromAddress);
        message.setSender(fromAddress);
        message.setSubject(subject, "UTF-8");
        // Every collected address becomes a TO recipient, so collectRecipients must have filled
        // recipients first.
        for (Iterator it = recipients.iterator(); it.hasNext();)
            message.addRecipient(RecipientType.TO, new InternetAddress((String) it.next()));
        // build message content with attachments
        MimeMultipart content = new MimeMultipart("related");
        // create main part
        MimeBodyPart p1 = new MimeBodyPart();
        p1.setContent(body, "text/html; charset=\"UTF-8\"");
        content.addBodyPart(p1);
        // add pictures
        MimeBodyPart p2;
        if (images != null)
        {
            for (File ia : images)
            {
                p2 = new MimeBodyPart();
                p2.setDataHandler(new DataHandler(new FileDataSource(ia)));
                // The Content-ID is the file name in angle brackets, e.g. <image0.png> for the
                // first chart image.
                p2.setHeader("Content-ID", "<" + ia.getName() + ">");
                content.addBodyPart(p2);
            }
        }
        message.setContent(content);
        // send email
        Transport.send(message);
    }

    /**
     * In reminder mode only the user's own email counts. Otherwise each entry of getMailLists that
     * passes validateEmail is added, with duplicates merging in the set. Returns false, leaving
     * recipients null, when nothing valid is found.
     */
    private boolean collectRecipients(boolean selfCopy)
    {
        recipients = new HashSet();
        if (remindOnly)
        {
            String email = validateEmail(user.getEmail());
            if (email == null)
            {
                recipients = null;
                return false;
            }
            recipients.add(email);
            return true;
        }
        String[] mails = user.getMailLists();
        for (int i = 0; i < mails.length; ++i)
        {
            String email = validateEmail(mails[i]);
            if (email != null)
                recipients.add(email);
        }
        if (recipients.isEmpty())
        {
            recipients = ccRecipients = null;
            if (recipients != null && !recipients.isEmpty())
                return true;
            recipients = null;
            return false;
        }
        else
            return true;
    }

    public final boolean send(Context context)
    {
        if (user == null)
        {
            if (context != null)
                Toast.makeText(context, "Войдите в систему", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!sending)
        {
            sending = true;
            // The runnable is this Mailer, so run executes on the "sendmail" thread.
            new Thread(this, "sendmail").start();
        }
        return true;
    }
    
    @Override
    public final void run()
    {
        recipients = ccRecipients = null;
        Log.d("selrolia", "sending mail for " + user.getName());
        ReportBuilder builder;
        // The fields are checked in this priority order; when none is set and the mode is not
        // reminder, the user's latest entry is reported.
        if (tests != null)
            builder = new CompareMail(user, tests);
        else if (test != null)
            builder = new EmailReport(user, test);
        else if (chartData != null)
            builder = new ChartMail(user, chartData);
        else if (remindOnly)
            builder = new RemindPasswordMail(user);
        else
            builder = new EmailReport(user);
        Log.d("selrolia", "building content for " + user.getName() + ": " + builder.getClass().getSimpleName());
        // recipients list
        if (!collectRecipients(true))
        {
            Log.d("selrolia", "no recipients to send the mail");
            builder.cleanup();
            return;
        }
        // mailing
        SelroliaApp.postToMain(new ShowSendingToast(this));
        // build runs inside the try, so errors while building the body are reported like sending
        // errors and skip cleanup.
        try
        {
            builder.build();
            Log.d("selrolia", "content has been built: pdf=" + builder.attachPdf);
            sendMessage(builder.getSubject(), builder.getBody(), builder.getAttachments());
            Log.d("selrolia", "mail sent ok");
        } catch (Exception e)
        {
            Log.e("selrolia", "Could not send mail", e);
            SelroliaApp.postToMain(new ShowFailureToast(this, e));
            return;
        }
        builder.cleanup();
        SelroliaApp.postToMain(new ShowSentToast(this));
    }
}
