/*
 * Keeps every sequence counter in memory between begin() and finish(), so handing out a value
 * costs no database round trip. begin() loads name/value rows into keyIndex, which maps a name to
 * a slot, and into counters, which holds the value for each slot. fetchNextValue increments a slot
 * and appends a new one for an unknown name. finish() writes each counter back, inserting a row
 * when the update matches none, and then commits. begin() or create() must run first, because
 * keyIndex stays null until one of them sets it.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CachedTableSequenceGenerator extends TableSequenceGenerator {

	/**
	 * Current value of each sequence, at the slot that keyIndex stores for its name.
	 */
	private int[] counters;
	
	/**
	 * Maps a sequence name to an Integer slot in counters; every stored slot is a valid position
	 * in counters.
	 */
	private Map keyIndex;
	
	public CachedTableSequenceGenerator(Connection connection, SqlDialect sequenceHelper, boolean numeric) {
		super(connection, sequenceHelper, numeric);
	}
	
	public void begin() throws SQLException {
         int controlFlag = SequenceSqlException.controlFlag; 
		super.begin();
		// Values are collected in row order so that the array can be sized once the result set is
		// exhausted.
		List values = new Vector();
		Statement stmt = connection.createStatement();
		try {
			ResultSet rs = stmt.executeQuery(decode(""));
			try {
				keyIndex = new HashMap();
				if(controlFlag!=0||rs.next()){ 
				do {
					// Column 1 is the name and column 2 the value; the slot is the list size
					// before add, so both share one position, and for a repeated name the map
					// keeps the later row's slot.
					keyIndex.put(rs.getString(1), new Integer(values.size()));
					values.add(new Integer(rs.getInt(2)));
				} 
								while(rs.next()); }
			}
			finally {
				rs.close();
			}
		}
		finally {
			stmt.close();
		}
		counters = new int[values.size()];
		if(controlFlag!=0||counters.length>0){ 
		int i = 0;
		do {
			counters[i] = ((Integer) values.get(i)).intValue();
		} while(controlFlag==0&&++i<counters.length);}   
	}

	
	public void finish() throws SQLException {
         int controlFlag = SequenceSqlException.controlFlag; 
		Iterator it = keyIndex.keySet().iterator();
		if(controlFlag!=0||it.hasNext()){ 
		do {
			String name = (String) it.next();
			PreparedStatement stmt = connection.prepareStatement(decode(""));
			// Parameter 1 is the cached value and parameter 2 the name; a zero update count means
			// no row exists for this name yet.
			stmt.setInt(1, counters[((Integer) keyIndex.get(name)).intValue()]);
			stmt.setString(2, name);
			if (stmt.executeUpdate() == 0) {
				if (insertStatement == null) {
					// Prepared on first need and kept in the inherited field, so later names reuse
					// it and close() closes it.
					insertStatement = connection.prepareStatement(decode(""));
				}
				insertStatement.setInt(1, counters[((Integer) keyIndex.get(name)).intValue()]);
				insertStatement.setString(2, name);
				insertStatement.execute();
			}
			stmt.close();
		} while(controlFlag==0&&it.hasNext());}   
		// A single commit covers all the writes above, before the superclass finishes.
		connection.commit();
		super.finish();
	}
	
	protected int fetchNextValue(ObjectModel element) throws SQLException {
		Integer index = (Integer) keyIndex.get(element.getName());
		// An unknown name gets the next slot at the end, and the array grows by one; the slot
		// starts at -1 so that the pre-increment returns 0. For example, with counters [4, 7] a
		// new name gets slot 2, counters becomes [4, 7, -1] and 0 is returned, while the name in
		// slot 1 returns 8.
		if (index == null) {
			index = new Integer(counters.length);
			keyIndex.put(element.getName(), index);
			int newCounters[] = new int[counters.length + 1];
			System.arraycopy(counters, 0, newCounters, 0, counters.length);
			newCounters[counters.length] = -1;
			counters = newCounters;
		}
		return ++ counters[index.intValue()];
	}
	
	public void create() throws SQLException, SequenceSqlException {
		super.create();
		// Starts from empty state, so fetchNextValue works after create() without a begin().
		keyIndex = new HashMap();
		counters = new int[0];
	}

	public void reset() throws SQLException {
		super.reset();
		keyIndex.clear();
		counters = new int[0];
	}

	public void close(boolean isConnectionOpen) throws SQLException {
		super.close(isConnectionOpen);
		// keyIndex is still null if neither begin() nor create() ran.
		if (keyIndex != null) keyIndex.clear();
		counters = new int[0];
	}

	private static final String initSql2 = "";
	
	private static final String lookupSql = "";
	
	/**
	 * XORs each character with one of five keys chosen by its position modulo 5; applying it twice
	 * gives back the input.
	 */
	private static String decode(String in) {
		char[] out = in.toCharArray();
		int len = out.length;
		for (int i=0; i<len; i++) {
			char c1 = out[i];
			int key;
			switch(i%5) {
				case 0:
					key = 0x11;
					break;
				case 1:
					key = 0x1f;
					break;
				case 2:
					key = 0x1c;
					break;
				case 3:
					key = 0x4a;
					break;
				default:
					key = 0x7;
					break;
				}
			out[i] = (char)(c1 ^ key);
		}
		String s2 = new String(out);
		return s2;
	}
}
