// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs its query over JDBC, with the descriptor's parameter values, and keeps the rows in memory.
 * saveChanges writes the deleted, updated and inserted rows back to the single table the query reads from.
 */
public class QueryDataSet extends StorageDataSet {
	private static final Pattern FROM_TABLE = Pattern.compile("(?is)^\\s*select\\s.+?\\sfrom\\s+([^\\s,;()]+)\\s*(?:where\\s.*|order\\s+by\\s.*)?;?\\s*$");

	private QueryDescriptor query;
	private boolean loaded;
	private String[] columnNames = new String[0];

	public QueryDataSet() {
	}

	public void setQuery(QueryDescriptor query) {
		this.query = query;
		loaded = false;
	}

	public String getOriginalQueryString() {
		return query == null ? null : query.getQueryString();
	}

	/** Runs the query if it runs on open and has not run yet. */
	public void open() {
		if (!loaded && query != null && query.isExecuteOnOpen()) {
			executeQuery();
		}
	}

	public void executeQuery() {
		if (query == null || query.getDatabase() == null || query.getDatabase().getJdbcConnection() == null) {
			throw new DataSetException("No query or no database connection for this data set");
		}
		Connection connection = query.getDatabase().getJdbcConnection();
		try {
			PreparedStatement statement = connection.prepareStatement(query.getQueryString());
			try {
				// Parameter values are bound by position only when the descriptor holds an
				// Object[], and any other parameter object is ignored, unlike DataExpress, whose
				// query descriptor takes a row of parameters.
				Object[] params = query.getParameters() instanceof Object[] ? (Object[]) query.getParameters() : new Object[0];
				for (int i = 0; i < params.length; i++) {
					statement.setObject(i + 1, params[i]);
				}
				ResultSet rs = statement.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				List newColumns = new ArrayList();
				String[] names = new String[md.getColumnCount()];
				for (int i = 1; i <= md.getColumnCount(); i++) {
					names[i - 1] = md.getColumnName(i);
					newColumns.add(new Column(md.getColumnLabel(i), Column.dataTypeOf(md.getColumnType(i)), md.getScale(i)));
				}
				List newRows = new ArrayList();
				while (rs.next()) {
					Object[] values = new Object[names.length];
					for (int i = 0; i < values.length; i++) {
						values[i] = rs.getObject(i + 1);
					}
					newRows.add(values);
				}
				rs.close();
				columnNames = names;
				loaded = true;
				load(newColumns, newRows);
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new DataSetException(e.getMessage(), e);
		}
	}

	public void refresh() {
		executeQuery();
	}

	public void close() {
		loaded = false;
		super.close();
	}

	public void saveChanges() {
		if (query == null || query.getDatabase() == null || query.getDatabase().getJdbcConnection() == null) {
			throw new DataSetException("No query or no database connection for this data set");
		}
		boolean changed = !deleted.isEmpty();
		for (int i = 0; i < rows.size() && !changed; i++) {
			changed = originals.get(i) == null || !java.util.Arrays.equals((Object[]) originals.get(i), (Object[]) rows.get(i));
		}
		if (!changed) {
			return;
		}
		Matcher m = FROM_TABLE.matcher(query.getQueryString());
		if (!m.matches()) {
			throw new DataSetException("Changes can only be saved for a query on one table");
		}
		String table = m.group(1);
		Connection connection = query.getDatabase().getJdbcConnection();
		try {
			for (int i = 0; i < deleted.size(); i++) {
				Object[] original = (Object[]) deleted.get(i);
				List params = new ArrayList();
				execute(connection, "DELETE FROM " + table + " WHERE " + where(original, params), params);
			}
			for (int r = 0; r < rows.size(); r++) {
				Object[] values = (Object[]) rows.get(r);
				Object[] original = (Object[]) originals.get(r);
				List params = new ArrayList();
				if (original == null) {
					StringBuffer cols = new StringBuffer();
					StringBuffer marks = new StringBuffer();
					for (int c = 0; c < columnNames.length; c++) {
						cols.append(c == 0 ? "" : ", ").append(columnNames[c]);
						marks.append(c == 0 ? "?" : ", ?");
						params.add(values[c]);
					}
					execute(connection, "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")", params);
				} else if (!java.util.Arrays.equals(original, values)) {
					StringBuffer set = new StringBuffer();
					for (int c = 0; c < columnNames.length; c++) {
						set.append(c == 0 ? "" : ", ").append(columnNames[c]).append(" = ?");
						params.add(values[c]);
					}
					execute(connection, "UPDATE " + table + " SET " + set + " WHERE " + where(original, params), params);
				}
			}
		} catch (SQLException e) {
			throw new DataSetException(e.getMessage(), e);
		}
		acceptChanges();
	}

	private String where(Object[] original, List params) {
		StringBuffer where = new StringBuffer();
		for (int c = 0; c < columnNames.length; c++) {
			where.append(c == 0 ? "" : " AND ").append(columnNames[c]);
			if (original[c] == null) {
				where.append(" IS NULL");
			} else {
				where.append(" = ?");
				params.add(original[c]);
			}
		}
		return where.toString();
	}

	private static void execute(Connection connection, String sql, List params) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		try {
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
}
