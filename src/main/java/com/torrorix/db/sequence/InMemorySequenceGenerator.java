/*
 * Hands out values from one counter held in the object, starting at 0 and rising by one per call
 * whatever element is passed. The numeric flag chooses Integer or String, and the lifecycle
 * methods do nothing.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.SQLException;

public class InMemorySequenceGenerator implements SequenceGenerator {

	private int counter = 0;
	
	private boolean numeric;
	
	public InMemorySequenceGenerator(boolean numeric) {
		this.numeric = numeric;
	}
	
	public void begin() {
	}
	
	public void finish() {
	}
	
	public synchronized Object nextValue(ObjectModel element) {
		if (numeric) {
			return new Integer(counter ++);
		}
		else {
			return String.valueOf(counter ++);
		}
	}
	
	public void create() throws SQLException {
	}
	
	/**
	 * Claims no sequence name.
	 */
	public boolean supports(String name) {
		return false;
	}
	
	public void reset() throws SQLException {
	}

	public void close(boolean isConnectionOpen) throws SQLException {
	}
}
