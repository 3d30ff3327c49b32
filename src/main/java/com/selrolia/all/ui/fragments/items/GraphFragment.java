/*
 * Shows three charts for a chosen organ, or for a psycho-emotional set, over a chosen date range,
 * next to an organ list and a mail action. Choosing a filter computes the range and starts
 * GraphDataObserver. onDataLoaded stores the entries, rebuilds ChartSet on the three containers
 * and draws the selected organ, while list clicks call showOrgan to redraw from the stored
 * entries. organData and dataLoaded are shared state: showOrgan does nothing until entries exist,
 * and mailing works only after a load has finished. Views are bound in onCreateView, before
 * onActivityCreated starts the first load.
 */
package com.selrolia.all.ui.fragments.items;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralrazo.month.ColumnQuery;
import com.ralrazo.widget.CardBuilder;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.mail.Mailer;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.all.ui.fragments.BaseSelroliaListFragment;
import com.selrolia.all.ui.fragments.MeasureTabCallback;
import com.selrolia.all.ui.fragments.items.organlist.OranListAdapter;
import com.selrolia.all.ui.view.chart.ChartSet;
import com.selrolia.plus.R;

/**
 * Графики измерений по выбранному органу и периоду.
 */
public class GraphFragment
        extends
        BaseSelroliaListFragment
        implements
        MeasureTabCallback
{
    @InjectView(R.id.tvGraph0)
    TextView tvGraph0;

    @InjectView(R.id.tvGraph1)
    TextView tvGraph1;

    @InjectView(R.id.tvGraph2)
    TextView tvGraph2;

    @InjectView(R.id.graph0)
    ViewGroup graph0;

    @InjectView(R.id.graph1)
    ViewGroup graph1;

    @InjectView(R.id.graph2)
    ViewGroup graph2;

    /**
     * Holds the currently selected filter button; it is the today button until onSetFilter
     * replaces it with the last one clicked.
     */
    @InjectView(R.id.filterDataToday)
    View viewFilter;

    @InjectView(R.id.graphBlock)
    ViewGroup graphBlock;

    @InjectView(android.R.id.list)
    ListView list;

    /**
     * Recreated on every non-empty load, because its short-period flag depends on the loaded
     * range.
     */
    ChartSet graphBuilder;

    OranListAdapter organAdapter;

    /**
     * Entries of the last non-empty load, or null when nothing was loaded or the last load came
     * back empty.
     */
    Entry[] organData;

    /**
     * Chooses both the organ list resource and the meaning of list positions 15 and 16 in
     * showOrgan.
     */
    private boolean male;

    /**
     * Label of the chosen filter button, reused as the title of the mailed card.
     */
    private String filterText;

    /**
     * Set only after a successful load has drawn its charts; it gates the mail action.
     */
    boolean dataLoaded = false;

    /**
     * Maps a list position to the charts to draw; positions 0 to 14 map to one organ each and
     * share the showOrganGraphs call at the end.
     */
    void showOrgan(int position)
    {
        if(null == organData)
        {
            return;
        }
        OrganType type;
        switch(position)
        {
            case 0:
            {
                type = OrganType.IMUN_SYSTEM;
                break;
            }
            case 1:
            {
                type = OrganType.CARDIO_SYSTEM;
                break;
            }
            case 2:
            {
                type = OrganType.SPINE_CERVIVAL;
                break;
            }
            case 3:
            {
                type = OrganType.SPINE_THARACIC;
                break;
            }
            case 4:
            {
                type = OrganType.SPINE_LUMBOSACRAL;
                break;
            }
            case 5:
            {
                type = OrganType.BRONCHI;
                break;
            }
            case 6:
            {
                type = OrganType.LUNGS;
                break;
            }
            case 7:
            {
                type = OrganType.LIVER;
                break;
            }
            case 8:
            {
                type = OrganType.STOMACH;
                break;
            }
            case 9:
            {
                type = OrganType.COLON;
                break;
            }
            case 10:
            {
                type = OrganType.PANCREAS;
                break;
            }
            case 11:
            {
                type = OrganType.THYROID;
                break;
            }
            case 12:
            {
                type = OrganType.ADRENALS;
                break;
            }
            case 13:
            {
                type = OrganType.KIDNEY;
                break;
            }
            case 14:
            {
                type = OrganType.BLADDER;
                break;
            }
            // Position 15 is sex-specific, so it picks the organ and returns directly instead of
            // going through type.
            case 15:
            {
                showOrganGraphs(male? OrganType.PROSTATE : OrganType.UTERUS);
                return;
            }
            case 16:
            {
                if(!male)
                {
                    type = OrganType.FALLOPIAN_TUBES;
                    break;
                }
                // для мужского списка позиция 16 - психоэмоциональные графики
            }
            case 17:
            {
                showPsychoGraphs();
                return;
            }
            // Negative positions or positions above 17 leave the current charts as they are.
            default:
            {
                return;
            }
        }
        showOrganGraphs(type);
    }

    /**
     * Sets the caption of slot graphID and redraws that chart from organData. In slots 1 and 2, a
     * source earlier than IMUN_SYSTEM in enum order shows its bare name, while later sources are
     * wrapped in the status or risk title format.
     */
    private void bindGraph(int graphID, ColumnQuery graph)
    {
        String graphName = getString(graph.source.titleRes);
        switch(graphID)
        {
            case 0:
            {
                tvGraph0.setText(graphName);
                break;
            }
            case 1:
            {
                if(graph.source.ordinal() < OrganType.IMUN_SYSTEM.ordinal())
                {
                    tvGraph1.setText(graphName);
                }
                else
                {
                    String status = getString(R.string.graph_title_status);
                    tvGraph1.setText(String.format(status, graphName));
                }
                break;
            }
            case 2:
            {
                if(graph.source.ordinal() < OrganType.IMUN_SYSTEM.ordinal())
                {
                    tvGraph2.setText(graphName);
                }
                else
                {
                    String risk = getString(R.string.graph_title_risk);
                    tvGraph2.setText(String.format(risk, graphName));
                }
                break;
            }
            default:
            {
                break;
            }
        }

        getResources();
        // The chart key joins the source enum name and the query mode, so two queries on one organ
        // with different modes get different keys.
        graphBuilder.updateChart(graphID,
                                 graph.source.name() + graph.mode,
                                 graph,
                                 organData);
    }

    /**
     * Slot 0 always shows the overall SCORE_SEMAFORE chart, and slots 1 and 2 show the chosen
     * organ with modes 0 and 1.
     */
    private void showOrganGraphs(OrganType type)
    {
        bindGraph(0, new ColumnQuery(OrganType.SCORE_SEMAFORE));
        bindGraph(1, new ColumnQuery(type, 0));
        bindGraph(2, new ColumnQuery(type, 1));
    }

    /**
     * Called with the range that onSetFilter asked for; a null or empty array counts as no data.
     */
    void onDataLoaded(long msStartDate, long msEndDate, Entry[] data)
    {
        MainActivity mainActivity = (MainActivity) getActivity();
        if(null != data && data.length > 0)
        {
            organData = data;
            // Kept false while the charts are rebuilt, so a mail request during the rebuild is
            // ignored.
            dataLoaded = false;
            // Old charts are removed before the new ChartSet attaches, so each container holds
            // only the current chart.
            graph0.removeAllViews();
            graph1.removeAllViews();
            graph2.removeAllViews();
            // признак периода короче двух суток
            graphBuilder = new ChartSet(activity, msEndDate - msStartDate < 172800000L);
            graphBuilder.attachChart(graph0, 0);
            graphBuilder.attachChart(graph1, 1);
            graphBuilder.attachChart(graph2, 2);
            // Redraws whichever organ is selected in the list, so the chosen organ stays the same
            // across filter changes.
            showOrgan(organAdapter.getSelectedPosition());
            hideLoading();
            dataLoaded = true;
            mainActivity.updateTabMask(0, 128);
            return;
        }
        // Empty result: stored entries are dropped so showOrgan stops drawing, and the message
        // block replaces the charts.
        dataLoaded = false;
        organData = null;
        showMessageBlock();
        mainActivity.updateTabMask(128, 0);
    }

    private void showPsychoGraphs()
    {
        bindGraph(0, new ColumnQuery(OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES));
        bindGraph(1, new ColumnQuery(OrganType.PSYCHO_EMOTIONAL_FATIGUE));
        bindGraph(2, new ColumnQuery(OrganType.PSYCHO_EMOTIONAL_NEUROSIS));
    }

    /**
     * Only the mail action is handled; it sends the three chart containers with their captions,
     * the filter label and the selected organ's name.
     */
    @Override
    public final void onMeasureItemAction(int type)
    {
        switch(type)
        {
            case R.id.btnRightMenuMail:
            {
                if(dataLoaded)
                {
                    new Mailer(new CardBuilder()
                                       .setImages(graph0,
                                                  graph1,
                                                  graph2)
                                       .setLabels(tvGraph0,
                                                  tvGraph1,
                                                  tvGraph2)
                                       .setTitle(filterText)
                                       .setSubtitle((String) organAdapter.getItem(organAdapter.getSelectedPosition())))
                            .send(getActivity());
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Gender 0 is treated as male here, which selects the men's organ list.
        male = 0 == user.getGender();
        String[] organItems = getResources().getStringArray(male? R.array.organ_list_graph_man
                                                               : R.array.organ_list_graph_woman);
        organAdapter = new OranListAdapter(activity, organItems);
        // The adapter exists before the first load starts, since onDataLoaded reads its selected
        // position.
        setListAdapter(organAdapter);
        getListView().setOnItemClickListener(new GraphItemClickListener(this));

        // Starts the first load with the bound today button, so the charts open on the current
        // day.
        onSetFilter(viewFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d("selrolia", "GraphFragment resumed");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @OnClick(value = {
            R.id.filterDataToday,
            R.id.filterDataWeek,
            R.id.filterDataMonth,
            R.id.filterData3Month,
            R.id.filterData6Month,
            R.id.filterData9Month,
            R.id.filterDataYear
    })
    public void onSetFilter(View v)
    {
        if(null == v)
        {
            return;
        }
        TextView filter = (TextView) v;
        filterText = filter.getText().toString();
        viewFilter.setSelected(false);
        long now = System.currentTimeMillis();
        // Rounds down to a whole day counted from the epoch, i.e. UTC midnight; for now = 3 days +
        // 5000 ms this gives 3 days, and the week filter then starts at -4 days.
        long msStartDate = now / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS;
        v.setSelected(true);
        switch(v.getId())
        {
            case R.id.filterDataToday:
            {
                break;
            }
            case R.id.filterDataWeek:
            {
                msStartDate -= 7 * DateUtils.DAY_IN_MILLIS;
                break;
            }
            case R.id.filterDataMonth:
            {
                msStartDate -= 30 * DateUtils.DAY_IN_MILLIS;
                break;
            }
            case R.id.filterData3Month:
            {
                msStartDate -= 91 * DateUtils.DAY_IN_MILLIS;
                break;
            }
            case R.id.filterData6Month:
            {
                msStartDate -= 183 * DateUtils.DAY_IN_MILLIS;
                break;
            }
            case R.id.filterData9Month:
            {
                msStartDate -= 274 * DateUtils.DAY_IN_MILLIS;
                break;
            }
            case R.id.filterDataYear:
            {
                msStartDate -= 365 * DateUtils.DAY_IN_MILLIS;
                break;
            }
        }
        // Stored so the next click can clear this button's selected state.
        viewFilter = v;
        // Cleared until the new load reports back, so mail stays disabled while loading.
        dataLoaded = false;
        showLoading();
        new GraphDataObserver(this, msStartDate, now).startLoading();
    }


    @OnClick({ R.id.btnToUp, R.id.btnToDown })
    public void scrollTo(View v)
    {
        // The step is a thirtieth of the list's bottom edge, e.g. a bottom of 1200 gives a step of
        // 40.
        int step =list.getBottom() / 30;
        list.post(new ScrollButtonRunnable(this, v, step));
    }
}
