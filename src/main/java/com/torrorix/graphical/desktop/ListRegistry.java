package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.TreeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class indexes the items into their respective lists, keeping both
 * lists and position indexes up to date.
 */
public class ListRegistry{
	private Map listsByKey = new HashMap();

	/**
	 * Register a tree item in a map of list keyed off a unique value. The map is keyed off
	 * an object (the item's value!) to the list of item's that share the same values!
	 * <p>
	 * @param item The item to register.
	 */
	public void register(TreeItem item){
		if(!this.listsByKey.containsKey(item.getValue())){
			List itemList = new ArrayList();
			itemList.add(item);
			this.listsByKey.put(item.getValue(),itemList);
		}else{
			((List)this.listsByKey.get(item.getValue())).add(item);	
		}
		this.renumberItems(item.getValue());
	}
	/**
	 * Renumber each item of the list, starting at one.
	 * <p>
	 * @param itemKey The unique key
	 */
	private void renumberItems(Object itemKey){
		List itemList = this.getListFor(itemKey);
		for(int i=0;i<itemList.size();i++){
			((TreeItem)itemList.get(i)).setIndex(i+1);
		}
	}
	/**
	 * Return a copy of the list of items registered under the given value.
	 * <p>
	 * @param value The value the items are keyed off.
	 * @return A list of items, empty if none is registered.
	 */
	public List getListFor(Object value){
		List result = (List)this.listsByKey.get(value);
		if(result!=null){
			return new ArrayList(result);
		}else{
			return new ArrayList();
		}		
	}
	/**
	 * Remove the item from the list of its value.
	 * @param item The <i>item</i> to remove from the list.
	 */
	public void unregister(TreeItem item){
		if(this.listsByKey.containsKey(item.getValue())){
			((List)this.listsByKey.get(item.getValue())).remove(item);
			this.renumberItems(item.getValue());
		}
	}
}
