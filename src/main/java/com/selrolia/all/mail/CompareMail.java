/*
 * Builds a side-by-side email for several stored entries of one user. build loads each entry by
 * its Long key, derives its Scores and lists the entries with their dates. It then adds three
 * tables where each entry owns a numbered column: the Scores second value per entry, three
 * psycho-emotional rows, and the full questionnaire summary with a legend. The helpers all write
 * into the table field, so each table must be created by addNumberHeader or addColumnHeaders just
 * before the rows meant for it.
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

import java.util.Collection;
import java.util.Iterator;

final class CompareMail extends ReportBuilder
{
    private final SelroliaApp app;
    /**
     * Each element must be a Long holding an entry id, because build casts them directly.
     */
    private Collection ids;
    private Entry[] results;
    private Scores[] scores;
    private int count;
    private Table table;

    CompareMail(UserRecord user, Collection keys)
    {
        attachPdf = false;
        ids = keys;
        app = SelroliaApp.getInstance();
        resources = app.getResources();
        data = user;
    }

    /**
     * Adds one label cell plus one F score per entry. When the type has a second value, a filler
     * label and one E score per entry follow. In a count+1 column table this forms a second row;
     * in the 2*count+2 summary table it completes the same row.
     */
    private void addQuestionnaire(OrganType ot)
    {
        table.addText().setText(ot.getTitle(resources));
        for (int i = 0; i < count; ++i)
            EmailReport.addScoreCell(table, results[i].getValueF(ot));
        if (ot.hasSecondValue)
        {
            table.addText().setText("   ");
            for (int i = 0; i < count; ++i)
                EmailReport.addScoreCell(table, results[i].getValueE(ot));
        }
    }

    private Table addNumberHeader()
    {
        // One label column plus one per entry; e.g. three entries give 4 columns headed blank, 1,
        // 2, 3.
        table = addTable(count + 1);
        table.bordered = true;
        table.addText().setText("  ").bold = true;
        for (int i = 0; i < count; ++i)
            table.addText().setText(Integer.toString(i + 1)).bold = true;
        return table;
    }

    private Table addColumnHeaders()
    {
        // count*2+2 columns: e.g. for 3 entries, 8 columns: header1, header2 with 1 to 3, "___",
        // then header3 with 1 to 3.
        table = addTable((count << 1) + 2);
        table.bordered = true;
        // column headers
        table.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr1).bold = true;
        for (int i = 0; i < count; ++i)
            table.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr2).append(Integer.toString(i + 1)).bold = true;

        table.addText().setText("___");
        for (int i = 0; i < count; ++i)
            table.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr3).append(Integer.toString(i + 1)).bold = true;
        return table;
    }

    private void addNoPointsRow()
    {
        table.addText().setText(resources.getString(R.string.main_func_status_no_points));
        for (int i = 0; i < count; ++i)
            EmailReport.addScoreCell(table, scores[i].getSecond());
    }

    /**
     * Adds rows for the first 15 common types, then one gender-zero type when gender is 0,
     * otherwise the first two other-gender types.
     */
    private void addSummary()
    {
        OrganType[] types = OrganType.COMMON_TYPES;
        // главный блок - 15 опросников
        for (int i = 0; i < 15; ++i)
            addQuestionnaire(types[i]);
        // добавить вопросники для соответствующих типов
        if (data.getGender() == 0)
        {
            types = OrganType.GENDER_ZERO_TYPES;
            for (int i = 0; i <= 0; ++i)
                addQuestionnaire(types[i]);
        } else
        {
            types = OrganType.OTHER_GENDER_TYPES;
            for (int i = 0; i < 2; ++i)
                addQuestionnaire(types[i]);
        }
    }

    @Override
    final String getSubject()
    {
        return String.format(resources.getString(R.string.hcompare_subject), data.getName());
    }

    @Override
    final ReportBuilder build()
    {
        // Array slots follow the iteration order of ids, and that order fixes the column numbers.
        count = ids.size();
        results = new Entry[count];
        scores = new Scores[count];
        // collect test results
        Entry e;
        int i = 0;
        for (Iterator it = ids.iterator(); it.hasNext();)
        {
            long key = ((Long) it.next()).longValue();
            e = Entry.findById(key);
            results[i] = e;
            scores[i] = InfoFactory.build(e.getRange3(0), e.getRange3(1));
            ++i;
        }
        // compose email body
        addDivider().height = 16;
        Text dt = addText().setFormattedText(resources, R.string.hcompare_greet, data.getName()).append("\n");
        int index = 0;
        // The 1-based numbers printed here match the column headers of the tables below.
        for (Entry le : results)
            dt.append(++index + ". ").appendFormatted(resources, R.string.hcompare_date_x, le.formatFullDate()).append(".\n");
        // add indices and summary
        // 1)
        addDivider().height = 8;
        table = addNumberHeader();
        addNoPointsRow();
        // 2)
        addDivider().height = 8;
        table = addNumberHeader();
        // COMPENSATORY
        addQuestionnaire(OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES);
        // FATIGUE
        addQuestionnaire(OrganType.PSYCHO_EMOTIONAL_FATIGUE);
        // NEUROSIS
        addQuestionnaire(OrganType.PSYCHO_EMOTIONAL_NEUROSIS);
        // 3) Add summary and legends
        addDivider().height = 8;
        table = addColumnHeaders();
        addSummary();
        Table legend = addTable(2);
        legend.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr2).bold = true;
        legend.addText().setTextFromResource(resources, R.string.info_icon_man);
        legend.addText().setTextFromResource(resources, R.string.htestrep_maintab_colhdr3).bold = true;
        legend.addText().setTextFromResource(resources, R.string.info_icon_energy);
        return addFooter();
    }
}
