/*
 * Supplies the cells of a 7-column month grid, one per position, using MonthDisplayHelper to turn
 * a position into a row, a column and a day number. setModel rebuilds the helper and the cell
 * count for a new month; the caller must then notify the adapter, which DayGridPage does through
 * refresh. Each cell shows a day number and is enabled only when it lies in the model month and
 * inside the optional date bounds.
 */
package com.ralrazo;

import android.content.Context;
import android.util.Log;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.month.YearMonth;
import com.selrolia.plus.R;

/**
 * Adapter to provide each day shown in the month 
 */
public class DayGridAdapter extends BaseAdapter {

    private int normalColor;    
    private int disabledColor;  
    private CalendarDate maxDate;
    private CalendarDate minDate;
    private Context context;
    private int itemCount;     

    private MonthDisplayHelper monthHelper;
    private YearMonth model;

    public DayGridAdapter(Context context, 
            YearMonth entry, CalendarDate minDate, CalendarDate maxDate) {
        this.context = context;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.setModel(entry);
        // Colors are read after setModel, which does not use them, so this order is harmless.
        normalColor = context.getResources().getColor(
                R.color.item_tv_calendar_normal
                );
        disabledColor = context.getResources().getColor(
                R.color.item_tv_calendar_disable
                );
    }

    public final YearMonth getModel() { 
        return model; 
    }

    public final void setModel(YearMonth entry) {
        Log.d("" , "" + entry);
        this.model = entry;
        this.monthHelper = new MonthDisplayHelper(
                model.getYear(), model.getMonth());
        // Rows of MonthDisplayHelper start at 0, so a month whose last day falls in row 4 gets (4
        // + 1) × 7 = 35 cells, ending the grid at the last week of the month.
        this.itemCount = 
                ((monthHelper.getRowOf(monthHelper.getNumberOfDaysInMonth()) + 1) * 7);
    }

    public final MonthDisplayHelper getMonthHelper() { 
        return monthHelper; 
    }

    @Override
    public int getCount() { 
        return itemCount;
    }

    @Override
    public Object getItem(int position) { 
        return null; 
    }

    @Override
    public long getItemId(int position) { 
        return 0; 
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        // Positions run row by row: position 9 is row 1, column 2.
        int colNum = position % 7;
        int rowNum = position / 7;
        View weeklyView = convertView;

        if (weeklyView == null) {
            // A fresh cell is inflated only when no recycled view is offered.
            weeklyView = LayoutInflater.from(context).inflate(R.layout.calendar_day_layout, null); 
        } 
        TextView dayView = (TextView) weeklyView.findViewById(R.id.text); 
        // Padding cells get day numbers of the neighbouring months, which are shown but disabled
        // below.
        int day = monthHelper.getDayAt(rowNum, colNum);
        dayView.setText("" + day);
        // only days of this month that lie within the date range are enabled
        boolean isValid = monthHelper.isWithinCurrentMonth(rowNum, colNum) && model.atDay(day).isInRange(minDate, maxDate); 
        int color = isValid ?  normalColor : disabledColor;
        weeklyView.setEnabled(isValid);
        dayView.setTextColor(color);
        return weeklyView;
    }
}
