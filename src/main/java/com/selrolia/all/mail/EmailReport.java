/*
 * Builds the full report email for one entry: a greeting with the entry date, a two-column main
 * table from the entry's Scores, and a psycho-emotional table. A three-column summary of every
 * questionnaire with F and E scores follows, then a legend, a disclaimer, the entry comment if
 * any, and the footer. attachPdf is set, and cleanup marks the entry sent. addScoreCell is shared
 * with CompareMail.
 */
package com.selrolia.all.mail;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.content.Table;
import com.selrolia.all.content.Text;
import com.selrolia.all.ui.view.InfoFactory;
import com.selrolia.plus.R;
import com.selrolia.scores.Scores;

final class EmailReport extends ReportBuilder
{
    /**
     * Indexed by score 1 to 5 after clamping; index 0 is never read, because scores of 0 or less
     * get a blank cell.
     */
    private final static int[] scoreColors = {16727554, 16727554, 14843468, 14859596, 8970828, 7062576 };
    private final Entry lastMeasure;
    private final Scores scores;

    EmailReport(UserRecord user, Entry measure)
    {        
        attachPdf = true;
        resources = SelroliaApp.getInstance().getResources();
        data = user;
        lastMeasure = measure;
        // Null when there is no entry; build then returns null early, while getSubject and cleanup
        // still need a non-null entry.
        scores = lastMeasure != null ? InfoFactory.build(lastMeasure.getRange3(0), lastMeasure.getRange3(1)) : null;
    }

    EmailReport(UserRecord user)
    {
        // Uses the user's latest entry, which may be null.
        this(user, user.getLatestEntry());
    }

    /**
     * Clamps the value to at most 5 and leaves non-positive values blank and uncoloured. E.g. 7
     * shows "5" on scoreColors[5], 3 shows "3" on scoreColors[3], and 0 or -2 show a single space.
     */
    static void addScoreCell(Table table, int score)
    {
        if (score > 5)
            score = 5;
        else if (score <= 0)
        {
            table.addText().setText(" ");
            return;
        }
        table.addText().setText("" + score).backgroundColor = scoreColors[score];
    }

    /**
     * Title cell, then the F score, plus an E score cell only for types with a second value, so a
     * row has two or three cells.
     */
    private void addQuestionRow(Table table, OrganType ot)
    {
        table.addText().setText(ot.getTitle(resources));
        addScoreCell(table, lastMeasure.getValueF(ot));
        if (ot.hasSecondValue)
            addScoreCell(table, lastMeasure.getValueE(ot));
    }

    @Override
    final String getSubject()
    {
        return String.format(resources.getString(R.string.email_last_measure_subject), data.getName(), lastMeasure.formatFullDate());
    }

    @Override
    final ReportBuilder build()
    {
        if (lastMeasure == null)
            return null;
        // Compose report body.
        // general info part
        addDivider().height = 16;
        addText().setFormattedText(resources, R.string.htestrep_greet, data.getName(), lastMeasure.formatFullDate());
        addDivider().height = 8;
        int mcolor = scores.getSecond();
        Table mainTable = addTable(2);
        // main indices table
        mainTable.bordered = true;
        // getThird is used as a string resource id for the label, and getSecond as the score shown
        // next to it.
        mainTable.addText().setText(resources.getString(scores.getThird()));
        addScoreCell(mainTable, mcolor);
        // psycho
        addDivider().height = 8;
        Table psychoTable = addTable(2);
        psychoTable.bordered = true;
        addQuestionRow(psychoTable, OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES);
        addQuestionRow(psychoTable, OrganType.PSYCHO_EMOTIONAL_FATIGUE);
        addQuestionRow(psychoTable, OrganType.PSYCHO_EMOTIONAL_NEUROSIS);
        // add the summary table
        addDivider().height = 8;
        Table summaryTable = addTable(3);
        summaryTable.bordered = true;
        summaryTable.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr1).bold = true;
        summaryTable.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr2).bold = true;
        summaryTable.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr3).bold = true;
        OrganType[] types = OrganType.COMMON_TYPES;
        int i = 0;
        // main questionnaires
        for (i = 0; i < 15; ++i)
            addQuestionRow(summaryTable, types[i]);
        // different indices by gender
        if (data.getGender() == 0)
        {
            // Gender 0 adds one type from this list; any other gender adds two from
            // OTHER_GENDER_TYPES.
            types = OrganType.GENDER_ZERO_TYPES;
            for (i = 0; i <= 0; ++i)
                addQuestionRow(summaryTable, types[i]);
        }
        else
        {
            types = OrganType.OTHER_GENDER_TYPES;
            for (i = 0; i < 2; ++i)
                addQuestionRow(summaryTable, types[i]);
        }
        Table legend = addTable(2);
        legend.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr2).bold = true;
        legend.addText().setTextFromResource(resources, R.string.info_icon_man);
        legend.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr3).bold = true;
        legend.addText().setTextFromResource(resources, R.string.info_icon_energy);
        // disclamer
        addDivider().height = 8;
        addText().setTextFromResource(resources, R.string.mail_disclamer_1).smallText = true;
        addDivider().height = 8;
        Text comment = null;
        String text = lastMeasure.getComment();
        // The comment is trimmed, and a whitespace-only comment is treated as absent.
        if (text != null && (text = text.trim()).length() > 0)
            comment = addText().setTextFromResource(resources, R.string.test_results_user_comment).append("\n").append(text);
        if (comment != null)
            addDivider().height = 8;
        return addFooter();
    }

    @Override
    final void cleanup()
    {
        // Called by Mailer after a successful send and also when no recipient is found; a null
        // entry would throw here.
        lastMeasure.markSent();
    }
}
