/*
 * Contract for value generators: begin() and finish() bracket a run, nextValue returns one value
 * per element, and create, reset and close manage the backing storage.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.SQLException;

public interface SequenceGenerator {
	void begin() throws SQLException;
	
	void finish() throws SQLException;
	
	Object nextValue(ObjectModel element) throws SQLException;
	
	void create() throws SQLException, SequenceSqlException;
	
	boolean supports(String sequenceName);
	
	void reset() throws SQLException;
	
	void close(boolean isConnectionOpen) throws SQLException;
}
