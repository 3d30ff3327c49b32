/*
 * Feeds an expandable help list in which every help group has exactly one child row, and that row
 * is a view built ahead of time. The constructor loads the groups from resources through
 * HelpGroupFactory and builds one section view per group, so all help content is inflated once and
 * then reused. getChildView just returns the cached view for a group. Group headers are inflated
 * on demand, recycled through convertView and show only the group title.
 */
package com.selrolia.all.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolia.all.ui.view.DualImageHelpInfo;
import com.selrolia.all.ui.view.HelpEntryType;
import com.selrolia.all.ui.view.HelpGroup;
import com.selrolia.all.ui.view.HelpGroupFactory;
import com.selrolia.all.ui.view.HelpItem;
import com.selrolia.plus.R;

final class HelpListAdapter
    extends
        BaseExpandableListAdapter {
    /**
     * Used only to resolve string resources for span-text and dual-image entries.
     */
    private HelpFragment fragment;

    private LayoutInflater inflater;

    private HelpGroupFactory helpData;

    /**
     * One prebuilt child view per group, indexed by group position; its length is the group count
     * read at construction.
     */
    private View[] sectionViews;

    HelpListAdapter(HelpFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        helpData = HelpGroupFactory.create(context.getResources());
        sectionViews = new View[helpData.getGroups().size()];
        // Building every section here means getChildView never inflates, so the whole cost is paid
        // once when the adapter is created.
        for (int i = 0; i < sectionViews.length; i++) {
            sectionViews[i] = createSectionView(i);
        }
    }

    /**
     * Builds the child view for one group by choosing a layout per entry type and appending each
     * entry to the section's root container in the group's item order.
     */
    @SuppressLint("InflateParams")
    private View createSectionView(int groupPosition) {
        // Inflated without a parent because the view is kept in the array and handed to the list
        // later as a child row.
        View section = inflater.inflate(R.layout.layout_item_expandable_list_help_child, null, false);
        View view = null;
        ViewGroup group = section.findViewById(R.id.itemHelpRoot);

        HelpGroup helpGroup = helpData.getGroups().get(groupPosition);
        for (HelpItem item : helpGroup.getItems()) {
            // Every text layout used below is expected to contain a tvHelpText view; a type not
            // matched by any branch falls through to the plain text layout at the end.
            if (HelpEntryType.IMAGE == item.getType()) {
                view = inflater.inflate(R.layout.layout_help_image, null, false);
                ((ImageView) view).setImageResource(item.getTextRes());
            } else if (HelpEntryType.TEXT_AT == item.getType()) {
                view = inflater.inflate(R.layout.layout_help_text_at, null, false);
                TextView text = view.findViewById(R.id.tvHelpText);
                text.setText(item.getTextRes());
            } else if (HelpEntryType.TITLE == item.getType()) {
                view = inflater.inflate(R.layout.layout_help_text_title, null, false);
                TextView text = view.findViewById(R.id.tvHelpText);
                text.setText(item.getTextRes());
            } else if (HelpEntryType.SPAN_TEXT == item.getType()) {
                view = inflater.inflate(R.layout.layout_help_text, null, false);
                // Resolved to a String first so it can be wrapped in a SpannableString before
                // being set on the text view.
                String originalText = fragment.getString(item.getTextRes());
                SpannableString link = new SpannableString(originalText);
                TextView text = view.findViewById(R.id.tvHelpText);
                text.setText(link);
            } else if (HelpEntryType.DUAL_IMAGE_TEXT == item.getType()) {
                view = inflater.inflate(R.layout.layout_help_text, null, false);
                String originalText = fragment.getString(item.getTextRes());
                SpannableString link = new SpannableString(originalText);
                Log.v("", "id begin " + item.getTextRes() + " " + originalText + " " + link);
                DualImageHelpInfo images = item.getDualImages();
                Log.v("", "id 1 " + item.getTextRes() + " " + images.toString());
                TextView text = view.findViewById(R.id.tvHelpText);
                text.setText(link);
            } else if (HelpEntryType.CENTER_TEXT == item.getType()) {
                view = inflater.inflate(R.layout.layout_help_text_center, null, false);
                TextView text = view.findViewById(R.id.tvHelpText);
                text.setText(item.getTextRes());
            } else {
                view = inflater.inflate(R.layout.layout_help_text, null, false);
                TextView text = view.findViewById(R.id.tvHelpText);
                text.setText(item.getTextRes());
            }
            // Entries stack in the order getItems returns them, so the item order in the group is
            // the on-screen order.
            group.addView(view);
        }

        return section;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                      ViewGroup parent) {
        // convertView is ignored because the same cached view is returned every time for a group;
        // childPosition is always 0, since each group reports one child.
        return sectionViews[groupPosition];
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Each group shows all of its entries inside a single child row.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public final int getGroupCount() {
        return helpData.getGroups().size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header rows are recycled: an existing convertView is reused and only its title text is
        // replaced.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_item_expandable_list_help_parent, parent, false);
        }

        String groupName = helpData.getGroups().get(groupPosition).getTitle();
        TextView tvTicker = view.findViewById(R.id.tvHelpItemName);
        tvTicker.setText(groupName);

        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Help rows are display-only, so tapping the content selects nothing.
        return false;
    }

}
