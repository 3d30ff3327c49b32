/*
 * Shows one month as a 7-column GridView backed by DayGridAdapter. The grid is inflated once in
 * createView, which also attaches the adapter and a DayGridClickListener. The package-visible
 * monthHelper is read by that listener to turn a clicked position into a day number, so setModel
 * rebuilds it alongside the adapter's own helper before the base class stores the model and calls
 * refresh.
 */
package com.ralrazo;

import android.content.Context;
import android.util.Log;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralrazo.month.YearMonth;
import com.selrolia.plus.R;

/**
 * Display one month in a 7-column gridview.  
 */
public class DayGridPage extends CalendarPage {

    private Context context;
    private GridView gridView; 
    private DayGridAdapter adapter; 
    private AdapterView.OnItemClickListener itemClickListener;

    MonthDisplayHelper monthHelper;

    public DayGridPage(Context context, YearMonth entry) {
        super(entry);
        this.context = context;
        Log.d("" , "Criando DayGridAdapter");
        // Null bounds make isInRange open on both sides, so every day inside the month is enabled.
        this.adapter = new DayGridAdapter(context, entry, null, null);
        // A separate helper for the same month as the adapter; both must be replaced together when
        // the month changes.
        this.monthHelper = 
                new MonthDisplayHelper(entry.getYear(), entry.getMonth());
        this.itemClickListener = new DayGridClickListener(this);

    }

    @Override
    public View createView() {
        // The grid is built only once, and later calls return the same view.
        if (gridView == null) {
            gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.grid_view, null);
            gridView.setNumColumns(7);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(itemClickListener);
        }
        return gridView;
    }

    public final GridView getGridView() { 
        return gridView; 
    } 

    /** 
     * Replaces the grid view and refreshes the adapter. 
     */
    public final void setGridView(GridView gridView) { 
        this.gridView = gridView; 
        this.refresh();
    } 

    @Override
    public void setModel(YearMonth entry) {
        // Helper and adapter are updated before super.setModel, because the base class calls
        // refresh, which redraws from the adapter.
        this.monthHelper = new MonthDisplayHelper( 
                entry.getYear(), entry.getMonth()); 
        this.adapter.setModel(entry);
        super.setModel(entry);
    }

    public final void setAdapter(DayGridAdapter a) { 
        this.adapter = a; 
        // When no grid exists yet, createView attaches whichever adapter is set then.
        if (this.gridView != null) 
            gridView.setAdapter(adapter);
    }

    @Override
    public final void refresh() {
        // Redraws the grid's cells from the adapter's current model.
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final Context getContext() {
        return context; 
    }

    public final AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener; 
    }
    
    public final DayGridAdapter getAdapter(){
      return adapter;
    }
}
