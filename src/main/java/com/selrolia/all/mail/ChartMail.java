/*
 * Email body for a set of chart images: a greeting with the user name and chart subtitle, then the
 * interval title. Each bitmap follows with a bold label and the image, then the common footer.
 * Each image is tied to a PNG file in the external cache directory, and those files become the
 * attachments.
 */
package com.selrolia.all.mail;

import android.graphics.Bitmap;

import com.ralrazo.widget.CardBuilder;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

import java.io.File;

final class ChartMail extends ReportBuilder
{
    private final CardBuilder chartData;
    private final SelroliaApp app;
    private File[] imageFiles; 
    
    ChartMail(UserRecord user, CardBuilder charts)
    {
        attachPdf = false;
        chartData = charts;
        app = SelroliaApp.getInstance();
        resources = app.getResources();
        data = user;
    }

    @Override
    final String getSubject()
    {
        return String.format(resources.getString(R.string.charts_subject), data.getName(), chartData.subtitle);
    }

    @Override
    final ReportBuilder build()
    {
        // Index shared by images, labels and imageFiles, so labels needs at least as many entries
        // as images.
        int currentImage = 0;
        // compose email body
        addDivider().height = 16;
        addText().setFormattedText(resources, R.string.charts_greet, data.getName(), chartData.subtitle).append("\n").appendFormatted(resources, R.string.charts_interval, chartData.title);
        addDivider().height = 16;
        if (chartData.images != null)
        {
            File cacheDir = app.getExternalCacheDir();
            // Left null when there are no images, and getAttachments then returns null; it is only
            // filled once build has run.
            imageFiles = new File[chartData.images.length];
            for (Bitmap b : chartData.images)
            {
                addDivider().height = 8;
                addText().setText(chartData.labels[currentImage]).bold = true;
                File destination = imageFiles[currentImage] = new File(cacheDir, "image" + currentImage + ".png");
                addImage().setBitmap(b).setFile(destination); 
                ++currentImage;
            }
        }
        return addFooter();
    }

    @Override
    final File[] getAttachments()
    {
        return imageFiles;
    }
}
