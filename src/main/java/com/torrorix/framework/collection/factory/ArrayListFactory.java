/*
 * Supplies a new, empty ArrayList on each call, so callers never share a list.
 */
package com.torrorix.framework.collection.factory;

import com.torrorix.framework.event.collection.CollectionSource;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class instanciates a new array list.
 * 
 */
public class ArrayListFactory implements CollectionSource {

	public static int counter;

	public Collection getCollection() {
		return new ArrayList();
	}

}
