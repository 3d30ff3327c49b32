/*
 * Builds the password reminder: a fixed subject and a single text block with the user's password
 * formatted into a string resource, with no footer and no attachments.
 */
package com.selrolia.all.mail;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.html.HtmlWriter;
import com.selrolia.plus.R;

import java.io.IOException;

final class RemindPasswordMail extends ReportBuilder
{
    /**
     * Kept here instead of in the inherited data field, which this class leaves null.
     */
    private final UserRecord user;

    RemindPasswordMail(UserRecord data)
    {
        attachPdf = false;
        resources = SelroliaApp.getInstance().getResources();
        user = data;        
    }

    @Override
    final String getSubject()
    {
        return resources.getString(R.string.email_remind_password_subject);
    }

    @Override
    final ReportBuilder build()
    {
        addText().setFormattedText(resources, R.string.email_remind_password_body, user.getPassword());
        return this;
    }

    @Override
    final String getBody() throws IOException 
    {
        return new HtmlWriter().write(this).getOutput().toString();
    }
}
