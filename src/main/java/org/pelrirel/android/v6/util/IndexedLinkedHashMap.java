/*
 * Keeps Integer-keyed values in a map plus a list of keys in the order they were added, so values
 * can also be fetched by position.
 */
package org.pelrirel.android.v6.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class IndexedLinkedHashMap<I extends Integer, V> extends LinkedHashMap {
	private static final long serialVersionUID = 7885476824402398416L;
	ArrayList<Integer> keysList = new ArrayList<Integer>();
	
	public final Integer indexOfKey(int key) {		
		return keysList.indexOf(key);
	}
	
	public final void addOrdered(Integer key, V value) {
		super.put(key, value);
		keysList.add(key);
	}
	
	/**
	 * An index at or past the list size gives null instead of throwing.
	 */
	public final V getValueAt(int index) {					
		if (null != keysList && keysList.size() > index) {
			return (V) super.get(keysList.get(index));
		}		
		
		return null;
	}
	
	@Override
	public final V put(Object key, Object value) {
		addOrdered((Integer) key, (V)value);
		return null;
	}

}
