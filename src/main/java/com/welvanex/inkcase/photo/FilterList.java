package com.welvanex.inkcase.photo;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles a filter list. Keeps track which list item is selected.
 *
 */
class FilterList {
	public List<String> names = new LinkedList<String>();
	public List<FilterType> types = new LinkedList<FilterType>();
	
	/**
	 * Starts at 0, so the first item shows as selected.
	 */
	private int selected;
	
	/**
	 * Appends to both lists together, keeping names and types aligned by index.
	 */
	public void add(String name, FilterType type) {
		names.add(name);
		types.add(type);
	}
	
	public void setSelected(int i) {
		selected = i;
	}
	
	public int getSelected() {
		return selected;
	}

}
