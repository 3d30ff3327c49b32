/*
 * Builds the help screen's content as a list of titled groups. A static block runs once at class
 * load and fills a table that maps group index 0 to 5 to an ordered list of HelpItem entries.
 * create then pairs each title in groupTitles with the list stored under the same index. The lists
 * are shared static objects, so every factory returned by create hands out the same list
 * instances, and a change made through one group shows in all of them.
 */
package com.selrolia.all.ui.view;

import android.content.res.Resources;

import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class HelpGroupFactory {
	
	/**
	 * Position i in this array is also the itemsByGroup key for that group's items, so the two
	 * must stay in step; a title with no matching key gets a null list, which HelpGroup.getItems
	 * later turns into an empty one.
	 */
	private static final int[] groupTitles = { R.string.group_1,  R.string.group_2,  R.string.group_3,
		R.string.group_4,  R.string.group_5,  R.string.group_6 };

	/**
	 * Raw table from an Integer group index to a List of HelpItem; it is written only in the
	 * static block below.
	 */
	private static final Hashtable itemsByGroup = new Hashtable();
	static {
		// Each list keeps its items in the order they are added here.
		List itemList = new ArrayList();
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_1_att_1) );
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_1_txt_1) );
		itemsByGroup.put(Integer.valueOf(0), itemList);
		
		itemList = new ArrayList();
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_2_txt_1));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_2_txt_2));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_2_txt_3));
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_2_att_2));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_2_txt_4));
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_2_att_3));
		itemList.add(new HelpItem(HelpEntryType.IMAGE, R.drawable.ic_help_instruction));
		itemList.add(new HelpItem(HelpEntryType.CAPTION, R.string.gr_2_txt_5));
		itemsByGroup.put(Integer.valueOf(1), itemList);
		
		itemList = new ArrayList();
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_3_txt_1));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_3_txt_2));
		// TEXT_WITH_IMAGE entries pass one HelpImage and null for the dual images;
		// TEXT_WITH_DUAL_IMAGE entries, as in group 3, pass null for the single image and a
		// DualImageHelpInfo instead.
		itemList.add(new HelpItem(HelpEntryType.TEXT_WITH_IMAGE, R.string.gr_3_txt_3, new HelpImage(R.integer.index_firts_image_in_help_help, R.drawable.home_norm), null));
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_3_att_1));
		itemsByGroup.put(Integer.valueOf(2), itemList);
		
		itemList = new ArrayList();
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_4_txt_1));
		// Dual-image entry: a DualImageHelpInfo built from two image index resources, each listed
		// next to its drawable.
		itemList.add(new HelpItem(HelpEntryType.TEXT_WITH_DUAL_IMAGE, R.string.gr_4_txt_2, null, new DualImageHelpInfo(R.integer.index_second_image_in_help_help, R.drawable.ic_human_help, R.integer.index_third_image_in_help_help, R.drawable.ic_energy_help))); 
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_4_txt_15));
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_4_txt_19));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_4_txt_16));
		itemList.add(new HelpItem(HelpEntryType.TEXT_WITH_IMAGE, R.string.gr_4_txt_17, new HelpImage(R.integer.index_fourth_image_in_help_help, R.drawable.grafik_norm),  null));
		// TITLE entries sit among the text items and split group 3 into subsections; the same
		// pattern is used in group 4.
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_4_title_1));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_4_txt_9));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_4_txt_10));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_4_txt_18));
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_4_title_2));
		itemList.add(new HelpItem(HelpEntryType.TEXT_WITH_IMAGE, R.string.gr_4_txt_12, new HelpImage(R.integer.index_fifth_image_in_help_help, R.drawable.ic_calendar_reg_normal_help), null));
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_4_title_3));
		itemList.add(new HelpItem(HelpEntryType.TEXT_WITH_DUAL_IMAGE, R.string.gr_4_txt_13, null, new DualImageHelpInfo(R.integer.index_sixth_image_in_help_help, R.drawable.ic_human_help, R.integer.index_seventh_image_in_help_help, R.drawable.ic_energy_help))); 
		itemsByGroup.put(Integer.valueOf(3), itemList);
		
		itemList = new ArrayList();
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_5_txt_1));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_5_txt_2));
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_5_txt_3));
		itemList.add(new HelpItem(HelpEntryType.TEXT_WITH_IMAGE, R.string.gr_5_txt_4, new HelpImage(R.integer.index_eight_image_in_help_help, R.drawable.settings_norm), null)); 
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_5_att_1));
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_5_title_1));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_5_txt_5));
		itemList.add(new HelpItem(HelpEntryType.TITLE, R.string.gr_5_title_2));
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_5_txt_6));
		itemsByGroup.put(Integer.valueOf(4), itemList);
		
		itemList = new ArrayList();
		itemList.add(new HelpItem(HelpEntryType.TEXT, R.string.gr_6_txt_1));
		itemList.add(new HelpItem(HelpEntryType.ATTENTION, R.string.gr_6_att_1));
		itemsByGroup.put(Integer.valueOf(5), itemList);
	}
	
	/**
	 * Each call builds a new factory and reads every title string through res.getString, so titles
	 * follow the Resources passed in, while the item lists are the shared static ones.
	 */
	public static HelpGroupFactory create(Resources res) {
		HelpGroupFactory result = new HelpGroupFactory();
		for (int i = 0; i < groupTitles.length; i++) {
			HelpGroup group = new HelpGroup();
			group.setTitle(res.getString(groupTitles[i]));
			// Hashtable.get returns null when no list is stored under i; a group with a null list
			// still reads as empty through getItems.
			group.setItems( (List) itemsByGroup.get(Integer.valueOf(i)));
			result.getGroups().add(group);
		}
		return result;
	}
	
	/**
	 * Created lazily by getGroups, so create can add to it without initialising it first.
	 */
	private List<HelpGroup> groups;

	public final List<HelpGroup> getGroups() {
		if ( groups == null )  {
			groups = new ArrayList(); 
		}
		return groups;
	}
}
