/*
 * Base for the email contents sent by Mailer. A subclass fills itself through build, then Mailer
 * reads getSubject, getBody (the content rendered as HTML by HtmlWriter) and getAttachments.
 * Mailer calls cleanup after a successful send or when there are no recipients. The defaults give
 * the class name as subject, no attachments and no cleanup.
 */
package com.selrolia.all.mail;

import android.content.res.Resources;

import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.content.Container;
import com.selrolia.all.content.LinkFlags;
import com.selrolia.all.html.HtmlWriter;
import com.selrolia.plus.R;

import java.io.File;
import java.io.IOException;

abstract class ReportBuilder extends Container
{
    protected Resources resources;
    protected UserRecord data;
    boolean attachPdf = false;

    String getSubject()
    {
        return getClass().getSimpleName();
    }

    abstract ReportBuilder build();

    String getBody() throws IOException
    {
        return new HtmlWriter().write(this).getOutput().toString();
    }

    File[] getAttachments()
    {
        return null;
    }

    void cleanup()
    {}

    /**
     * Returns this so build can end with return addFooter().
     */
    final ReportBuilder addFooter()
    {
        addDivider().height = 16;
        String txt = resources.getString(R.string.inferum_sign_1),
                stxt = resources.getString(R.string.inferum_sign_2),
                url = resources.getString(R.string.inferum_url);
        addText().append("\n" + txt + " ").appendLink(stxt, url, LinkFlags.NONE).smallText = true;
        return this;
    }
}
