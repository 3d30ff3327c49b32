/*
 * Adapts an array of strings to list rows that show each string and highlight one selected row.
 * getView reuses rows through a ViewHolder stored as the view tag and restyles every row each time
 * it is bound, so the highlight follows selectedPosition. Callers change the selection with
 * setSelectedPosition, and the new styling appears as rows are bound again.
 */
package com.selrolia.all.ui.fragments.items.organlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrolia.plus.R;

public final class OranListAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;

    /**
     * Text color for rows that are not selected, applied as a state list so the color can follow
     * the row's state.
     */
    private ColorStateList selectedTextColor;

    /**
     * Plain text color for the selected row.
     */
    private int whiteTextColor;

    /**
     * Row index drawn as selected; it starts at 0, so the first row is highlighted until changed.
     */
    private int selectedPosition;

    /**
     * コンストラクタ
     * @param context Context
     * @param list データ配列
     */
    public OranListAdapter(Context context, String[] list) {
        super(context, R.layout.layout_item_list_oran, list);

        inflater = LayoutInflater.from(context);

        selectedTextColor = context.getResources().getColorStateList(R.color.font_list_graph_text_selector);
        whiteTextColor = context.getResources().getColor(R.color.white);
        selectedPosition = 0;
    }

    /**
     * 選択中のアイテムの位置を取得するメソッド
     * @return 位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 選択中のアイテムの位置を設定するメソッド
     * @param position 位置
     */
    public void setSelectedPosition(int position) {
        // Stores the index only; nothing is redrawn here, so visible rows keep their old styling
        // until the list binds them again.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.layout_item_list_oran, parent, false);

            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.itemOranName);
            holder.background = view.findViewById(R.id.itemOrganBg);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        String organ = getItem(position);

        holder.nameText.setText(organ);

        // Both branches set color and background because a recycled row may still carry the other
        // state's styling from its previous position.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(whiteTextColor);
            holder.background.setBackgroundResource(R.color.background_main_menu);
        } else {
            holder.nameText.setTextColor(selectedTextColor);
            holder.background.setBackgroundResource(R.drawable.list_item_bg_selector);
        }

        return view;
    }

}
