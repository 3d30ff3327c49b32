/*
 * Holds one help section's title and its item list; getItems creates and keeps an empty list
 * whenever none is set, so it never returns null.
 */
package com.selrolia.all.ui.view;

import java.util.ArrayList;
import java.util.List;

public final class HelpGroup {
	
	private String title;
	private List items; 
	
	public final String getTitle() {
		return title;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(List items) {
		this.items = items;
	}
	
	public final List<HelpItem> getItems() {
		
		if (this.items == null)  {
			this.items = new ArrayList();
		}
		return items;
	}

}
