/*
 * Mail test helpers. start runs a GreenMail SMTP server on localhost at a port kept in system
 * properties, so every call in the process uses the same port. parts and html re-read a received
 * jakarta message as a javax.mail multipart.
 */
package com.selrolia.all.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import com.icegreen.greenmail.util.GreenMailUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A GreenMail SMTP server on this machine. The app's mail session is made once per process, so the
 * port is chosen once and kept in the settings (system properties) that MailAuthenticator reads.
 */
public final class LocalSmtp {
    public static GreenMail start() {
        String port = System.getProperty("selrolia.smtp.port");
        // Only the first call picks a port. It binds port 0 to get a free one, and the socket
        // closes before GreenMail binds it.
        if (port == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = Integer.toString(s.getLocalPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("selrolia.smtp.host", "localhost");
            System.setProperty("selrolia.smtp.port", port);
        }
        // Every call builds a new server on the same port, so an earlier server must be stopped
        // before start is called again.
        GreenMail smtp = new GreenMail(new ServerSetup(Integer.parseInt(port), "localhost", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        return smtp;
    }

    /**
     * A received message read back with the app's javax.mail, whose content handlers are on the
     * class path: its parts, the HTML first.
     */
    public static MimeMultipart parts(jakarta.mail.internet.MimeMessage received) throws Exception {
        // The whole message is re-parsed from its UTF-8 text. A message that is not multipart
        // fails the cast.
        return (MimeMultipart) new MimeMessage(Session.getInstance(new Properties()),
                new ByteArrayInputStream(GreenMailUtil.getWholeMessage(received).getBytes("UTF-8"))).getContent();
    }

    public static String html(jakarta.mail.internet.MimeMessage received) throws Exception {
        // Returns the content of part 0 as a String.
        return (String) parts(received).getBodyPart(0).getContent();
    }
}
