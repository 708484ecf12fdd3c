package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.SQLException;

public interface ValueFetcher {
	
	/**
	 * Fetches the values of a column of the given table.
	 */
	Object[] fetchValues(ObjectModel table) throws SQLException;

}
