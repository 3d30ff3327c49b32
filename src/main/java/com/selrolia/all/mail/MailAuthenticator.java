/*
 * Supplies the SMTP login and the session settings for sending mail. The constructor stores a user
 * and password, which the mail library reads through getPasswordAuthentication. getMailProperties
 * builds the settings from system properties. The static block registers the extra TLS provider
 * once, when the class is first loaded.
 */
package com.selrolia.all.mail;

import java.security.Security;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Gives the sender's login to the SMTP server and holds the mail settings. The server is set by
 * the system properties selrolia.smtp.host (default localhost), selrolia.smtp.port (default 25),
 * selrolia.smtp.auth and selrolia.smtp.starttls (both default false).
 */
final class MailAuthenticator extends Authenticator
{
    static
    {
        // Added last, so the platform's own TLS providers keep precedence.
        Security.addProvider(new HarmonyJsseProvider());
    }

    private final String user;
    private final String password;

    MailAuthenticator(String user, String password)
    {
        this.user = user;
        this.password = password;
    }

    @Override
    protected final PasswordAuthentication getPasswordAuthentication()
    {
        // Builds a new PasswordAuthentication from the stored pair on every request.
        return new PasswordAuthentication(user, password);
    }

    static Properties getMailProperties()
    {
        // Creates a new Properties object per call. A caller may change it, and later calls still
        // read the current system properties.
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", System.getProperty("selrolia.smtp.host", "localhost"));
        props.setProperty("mail.smtp.port", System.getProperty("selrolia.smtp.port", "25"));
        props.setProperty("mail.smtp.auth", System.getProperty("selrolia.smtp.auth", "false"));
        props.setProperty("mail.smtp.starttls.enable", System.getProperty("selrolia.smtp.starttls", "false"));
        return props;
    }
}
