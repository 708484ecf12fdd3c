// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.sql.dataset;

/** A query to run on a database: its SQL text, its parameter values (an Object[] or null), whether it runs on open. */
public class QueryDescriptor {
	private final Database database;
	private final String queryString;
	private final Object parameters;
	private final boolean executeOnOpen;

	/**
	 * loadOption is ignored here; DataExpress uses it to choose how rows load.
	 */
	public QueryDescriptor(Database database, String queryString, Object parameters, boolean executeOnOpen, int loadOption) {
		this.database = database;
		this.queryString = queryString;
		this.parameters = parameters;
		this.executeOnOpen = executeOnOpen;
	}

	public Database getDatabase() {
		return database;
	}

	public String getQueryString() {
		return queryString;
	}

	public Object getParameters() {
		return parameters;
	}

	public boolean isExecuteOnOpen() {
		return executeOnOpen;
	}
}
