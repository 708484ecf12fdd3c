/*
 * Runs one SQL text over a SnpsConnection: setSqlTxt parses the text into a JDBC form with '?'
 * markers, a list of markers in text order and the distinct host variables, and addParam collects
 * the values. Each execution calls prepare, which reuses the current statement, borrows one from
 * the static pool or prepares a new one, then binds the parameters marker by marker. The pool is
 * shared by all queries, keyed by connection, JDBC text and user, guarded by locking the map, and
 * emptied per connection by SnpsConnection.disconnect. The expected order is setDbConnection on a
 * connected instance, setSqlTxt, addParam, execute, then close. Static helpers strip comments,
 * line breaks and leading characters, and split composite requests.
 */
package com.torrorix.sql;

import com.torrorix.core.SnpsObject;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * SnpsQuery
 * <br>A SQL order run over the JDBC connection of a SnpsConnection.
 * The text may hold host variables (:NAME), bound to the parameters added under that name,
 * and positional markers (?), bound to the other parameters in the order they were added.
 * Prepared statements are shared through a pool when the connection asks for it.
 */
public class SnpsQuery extends SnpsObject
{
	/** Pool of prepared statements: QueryPoolKey -> QueryPoolEntry. */
	private static final HashMap snpsQueryPool = new HashMap();
	/**
	 * Started lazily by the first pooled take, as a daemon, once for all queries, under the pool
	 * lock.
	 */
	private static QueryPoolCleaner poolCleaner;

	private SnpsConnection dbConnection;
	private String sqlTxt;
	/** The text given to JDBC: host variables replaced by '?'. */
	private String jdbcSql;
	/** One entry a marker, in text order: the host variable name, or null for '?'. */
	private Vector markers = new Vector();
	/** Host variables (SnpsParam: name and position), in text order. */
	private Vector hostVars = new Vector();
	/**
	 * SnpsParam values: a named one binds the host variable of that name, while unnamed ones and
	 * those whose name is not in the text fill the '?' markers in order.
	 */
	private Vector params = new Vector();

	/**
	 * A statement either comes from the pool, with poolEntry set and handed back on release, or
	 * belongs to this query and is closed on release; statementSql is the JDBC text it was
	 * prepared for.
	 */
	private PreparedStatement statement;
	private String statementSql;
	private QueryPoolEntry poolEntry;
	private ResultSet resultSet;
	/**
	 * Fetch size and cursor name only reach a newly obtained statement, and the fetch size only
	 * when above 0.
	 */
	private int fetchSize;
	private String cursorName;

	public SnpsQuery()
	{
		super();
	}

	/**
	 * Returns the live map; any caller walking it should lock it as this class does.
	 */
	public static HashMap getSnpsQueryPool()
	{
		return snpsQueryPool;
	}

	public SnpsConnection getDbConnection()
	{return dbConnection;}

	public void setDbConnection(SnpsConnection p_connection)
	{
		// A statement belongs to the connection it was prepared on, so changing connection
		// releases it.
		if (p_connection != dbConnection)
			releaseStatement();
		dbConnection = p_connection;
	}

	public String getSqlTxt()
	{return sqlTxt;}

	/**
	 * Sets the SQL text; the statement and the parameters of the previous text are released.
	 */
	public void setSqlTxt(String p_sqlTxt)
	{
		// Parameters are reset along with the statement, so they must be added after the text.
		releaseStatement();
		params = new Vector();
		sqlTxt = p_sqlTxt;
		parseHostVariables();
	}

	/**
	 * Sets the SQL text only, keeping the parameters and the statement until the next execution.
	 */
	public void setOnlySqlTxt(String p_sqlTxt) throws SQLException
	{
		// prepare keeps the statement only if the JDBC text is unchanged: replacing ":A" by ":B"
		// in "where A = :A" leaves "where A = ?", so the statement stays and binding follows the
		// new name.
		sqlTxt = p_sqlTxt;
		parseHostVariables();
	}

	public Vector getParams()
	{return params;}

	public void setParams(Vector p_params)
	{params = p_params;}

	public Vector getHostVars()
	{return hostVars;}

	public void setFetchSize(int p_fetchSize)
	{fetchSize = p_fetchSize;}

	public void setCursorName(String p_cursorName)
	{cursorName = p_cursorName;}

	/**
	 * Adds parameters: a SnpsParam as it is, each SnpsParam of an array or a collection,
	 * another value typed after its class.
	 */
	public void addParam(Object p_value)
	{
		// Collection elements are added unchecked and must be SnpsParam, as bindParams casts each
		// one.
		if (p_value instanceof SnpsParam)
			params.addElement(p_value);
		else if (p_value instanceof SnpsParam[])
			params.addAll(Arrays.asList((SnpsParam[]) p_value));
		else if (p_value instanceof Collection)
			params.addAll((Collection) p_value);
		else
			params.addElement(new SnpsParam(p_value, typeOf(p_value)));
	}

	public void addParam(Object p_value, int p_type)
	{
		// Unnamed, so it fills the next '?' marker.
		params.addElement(new SnpsParam(p_value, p_type));
	}

	/**
	 * A named parameter takes the place of the one of that name already given, so that a query run
	 * again binds the new value.
	 */
	public void addParam(Object p_value, int p_type, String p_name)
	{
		// Names match with case ignored: adding "ID" = 5 and then "id" = 7 replaces the first in
		// place, leaving the order of the others unchanged.
		SnpsParam l_param = new SnpsParam(p_value, p_type, p_name);
		SnpsParam l_given = p_name == null ? null : findNamedParam(p_name);
		if (l_given != null)
			params.setElementAt(l_param, params.indexOf(l_given));
		else
			params.addElement(l_param);
	}

	private static int typeOf(Object p_value)
	{
		// Null and unknown classes give OTHER, which setValue binds without a type; every Date
		// subclass gives TIMESTAMP.
		if (p_value instanceof DbInt || p_value instanceof DbFloat || p_value instanceof Number)
			return Types.NUMERIC;
		if (p_value instanceof String)
			return Types.VARCHAR;
		if (p_value instanceof java.util.Date)
			return Types.TIMESTAMP;
		return Types.OTHER;
	}

	/**
	 * Position of a host variable in the list of host variables, -1 if the text has none of that name.
	 */
	public int getVariableHostVarLstPos(String p_name, boolean p_caseSensitive)
	{
		// The index is into hostVars, where each name appears once, not into the marker list.
		for (int i = 0; i < hostVars.size(); i++)
		{
			String l_name = ((SnpsParam) hostVars.elementAt(i)).getName();
			if (p_caseSensitive ? l_name.equals(p_name) : l_name.equalsIgnoreCase(p_name))
				return i;
		}
		return -1;
	}

	/**
	 * The host variables that no parameter binds yet.
	 */
	public Vector getUnbindingHostVariable()
	{
		// A host variable counts as bound when some named parameter matches it with case ignored.
		Vector l_unbound = new Vector();
		for (int i = 0; i < hostVars.size(); i++)
		{
			SnpsParam l_var = (SnpsParam) hostVars.elementAt(i);
			if (findNamedParam(l_var.getName()) == null)
				l_unbound.addElement(l_var);
		}
		return l_unbound;
	}

	private SnpsParam findNamedParam(String p_name)
	{
		// Returns the first match; unnamed parameters are skipped.
		for (int i = 0; i < params.size(); i++)
		{
			SnpsParam l_param = (SnpsParam) params.elementAt(i);
			if (l_param.getName() != null && l_param.getName().equalsIgnoreCase(p_name))
				return l_param;
		}
		return null;
	}

	/**
	 * Finds the host variables (:NAME) and markers (?) outside literals and comments,
	 * and builds the JDBC text.
	 */
	private void parseHostVariables()
	{
		// Lists are rebuilt so nothing from a previous text remains; a null text leaves jdbcSql
		// null, which prepare rejects.
		markers = new Vector();
		hostVars = new Vector();
		if (sqlTxt == null)
		{
			jdbcSql = null;
			return;
		}
		StringBuffer l_sql = new StringBuffer(sqlTxt.length());
		int l_len = sqlTxt.length();
		int i = 0;
		while (i < l_len)
		{
			char c = sqlTxt.charAt(i);
			// Quoted text is copied to the same closing quote, so ':X' in a literal is no marker;
			// a doubled quote closes and reopens, and an unclosed quote copies the rest.
			if (c == '\'' || c == '"')
			{
				int l_end = sqlTxt.indexOf(c, i + 1);
				l_end = l_end < 0 ? l_len : l_end + 1;
				l_sql.append(sqlTxt.substring(i, l_end));
				i = l_end;
			}
			else if (c == '-' && i + 1 < l_len && sqlTxt.charAt(i + 1) == '-')
			{
				// The line comment is copied up to the newline, which the last branch then copies.
				int l_end = sqlTxt.indexOf('\n', i);
				l_end = l_end < 0 ? l_len : l_end;
				l_sql.append(sqlTxt.substring(i, l_end));
				i = l_end;
			}
			else if (c == '/' && i + 1 < l_len && sqlTxt.charAt(i + 1) == '*')
			{
				int l_end = sqlTxt.indexOf("*/", i + 2);
				l_end = l_end < 0 ? l_len : l_end + 2;
				l_sql.append(sqlTxt.substring(i, l_end));
				i = l_end;
			}
			else if (c == '?')
			{
				markers.addElement(null);
				l_sql.append(c);
				i++;
			}
			else if (c == ':' && i + 1 < l_len && Character.isJavaIdentifierStart(sqlTxt.charAt(i + 1))
					&& (i == 0 || sqlTxt.charAt(i - 1) != ':'))
			{
				// The colon must start an identifier and not follow another colon, so in "X::DATE"
				// neither colon makes a variable.
				int l_end = i + 1;
				// Names may hold '#': ":ORD#1 " gives ORD#1.
				while (l_end < l_len && (Character.isJavaIdentifierPart(sqlTxt.charAt(l_end)) || sqlTxt.charAt(l_end) == '#'))
					l_end++;
				String l_name = sqlTxt.substring(i + 1, l_end);
				markers.addElement(l_name);
				// A repeated name gets one marker per occurrence but one host variable, positioned
				// at its first marker: "A = :X or B = :X" gives markers [X, X], one X at position
				// 1 and "A = ? or B = ?".
				if (getVariableHostVarLstPos(l_name, false) < 0)
					hostVars.addElement(new SnpsParam(null, Types.OTHER, markers.size(), l_name));
				l_sql.append('?');
				i = l_end;
			}
			else
			{
				l_sql.append(c);
				i++;
			}
		}
		jdbcSql = l_sql.toString();
	}

	/**
	 * Prepares (or takes from the pool) the statement of the current text and binds the parameters.
	 */
	private PreparedStatement prepare() throws SQLException, SnpsQueryException
	{
		// The previous result set is closed because executing its statement again would invalidate
		// it.
		if (dbConnection == null || dbConnection.getdBConnection() == null)
			throw new SnpsQueryException("No open connection for: " + sqlTxt);
		if (sqlTxt == null)
			throw new SnpsQueryException("No SQL text");
		closeResultSet();
		if (statement != null && !jdbcSql.equals(statementSql))
			releaseStatement();
		if (statement == null)
		{
			// The pool is tried only when the connection asks for it; a null from it (entry busy,
			// purged or pool full) falls back on a statement this query owns.
			if (dbConnection.isUsePreparedStatementCache())
				statement = takeFromPool();
			if (statement == null)
				statement = dbConnection.getdBConnection().prepareStatement(jdbcSql);
			statementSql = jdbcSql;
			if (fetchSize > 0)
				statement.setFetchSize(fetchSize);
			if (cursorName != null)
			{
				try
				{
					statement.setCursorName(cursorName);
				}
				catch (SQLException e)
				{
					// cursor names are a hint, not all drivers take them
				}
			}
		}
		else
		{
			// A reused statement has its old values cleared so that no marker keeps a previous
			// binding.
			statement.clearParameters();
		}
		bindParams(statement);
		return statement;
	}

	private PreparedStatement takeFromPool() throws SQLException
	{
		// Locks are taken in the order pool then entry; an entry serves one query at a time.
		QueryPoolKey l_key = new QueryPoolKey(dbConnection, jdbcSql, dbConnection.getUser());
		synchronized (snpsQueryPool)
		{
			if (poolCleaner == null)
			{
				poolCleaner = new QueryPoolCleaner("SnpsQueryPoolCleaner");
				poolCleaner.setDaemon(true);
				poolCleaner.start();
			}
			QueryPoolEntry l_entry = (QueryPoolEntry) snpsQueryPool.get(l_key);
			if (l_entry != null)
			{
				synchronized (l_entry)
				{
					if (l_entry.getUseCount() > 0 || l_entry.getStatement() == null)
						return null;
					l_entry.acquire();
					l_entry.getStatement().clearParameters();
					poolEntry = l_entry;
					return l_entry.getStatement();
				}
			}
			// Beyond the configured size, new texts are not pooled and the caller prepares its own
			// statement.
			if (snpsQueryPool.size() >= QueryPoolCleaner.getConfiguredMaxSize())
				return null;
			PreparedStatement l_statement = dbConnection.getdBConnection().prepareStatement(jdbcSql);
			poolEntry = new QueryPoolEntry(l_statement, jdbcSql);
			snpsQueryPool.put(l_key, poolEntry);
			return l_statement;
		}
	}

	/**
	 * Drops from the pool the statements of a connection that closes.
	 */
	static void purgePool(SnpsConnection p_connection)
	{
		// Iterator removal allows deleting while walking; the entry's statement is set to null so
		// that takeFromPool no longer hands it out, and close errors are ignored.
		synchronized (snpsQueryPool)
		{
			Iterator it = snpsQueryPool.keySet().iterator();
			while (it.hasNext())
			{
				QueryPoolKey l_key = (QueryPoolKey) it.next();
				if (l_key.getConnection() == p_connection)
				{
					QueryPoolEntry l_entry = (QueryPoolEntry) snpsQueryPool.get(l_key);
					try
					{
						if (l_entry.getStatement() != null)
							l_entry.getStatement().close();
					}
					catch (SQLException e)
					{
						// the connection goes anyway
					}
					l_entry.setStatement(null);
					it.remove();
				}
			}
		}
	}

	private void bindParams(PreparedStatement p_statement) throws SQLException
	{
		// JDBC index i+1 follows marker order: for "A = :X and B = ?" with params [X=1 named, 2
		// unnamed], index 1 takes X and the '?' skips X to take 2. A marker with no parameter is
		// left unset.
		int l_next = 0;
		for (int i = 0; i < markers.size(); i++)
		{
			String l_name = (String) markers.elementAt(i);
			SnpsParam l_param = null;
			if (l_name != null)
			{
				l_param = findNamedParam(l_name);
			}
			else
			{
				while (l_next < params.size() && isHostVariableParam((SnpsParam) params.elementAt(l_next)))
					l_next++;
				if (l_next < params.size())
					l_param = (SnpsParam) params.elementAt(l_next++);
			}
			if (l_param != null)
				setValue(p_statement, i + 1, l_param);
		}
	}

	private boolean isHostVariableParam(SnpsParam p_param)
	{
		// A parameter is kept for name binding only when its name appears in the text.
		return p_param.getName() != null && getVariableHostVarLstPos(p_param.getName(), false) >= 0;
	}

	private static void setValue(PreparedStatement p_statement, int p_index, SnpsParam p_param) throws SQLException
	{
		Object l_value = p_param.getRawValue();
		int l_type = p_param.getType();
		// DbInt becomes Long and DbFloat becomes BigDecimal, or SQL NULL when their null flag is
		// set; a plain util.Date becomes a Timestamp with the same milliseconds.
		if (l_value instanceof DbInt)
			l_value = ((DbInt) l_value).isIsNull() ? null : Long.valueOf(((DbInt) l_value).getLongValue());
		else if (l_value instanceof DbFloat)
			l_value = ((DbFloat) l_value).isIsNull() ? null : ((DbFloat) l_value).getBigDecimal();
		else if (l_value instanceof java.util.Date && !(l_value instanceof java.sql.Date)
				&& !(l_value instanceof java.sql.Time) && !(l_value instanceof Timestamp))
			l_value = new Timestamp(((java.util.Date) l_value).getTime());
		// A null of unknown type is bound as Types.NULL, and a value of unknown type is bound
		// without a type, for the driver to infer.
		if (l_value == null)
			p_statement.setNull(p_index, l_type == Types.OTHER ? Types.NULL : l_type);
		else if (l_type == Types.OTHER)
			p_statement.setObject(p_index, l_value);
		else
			p_statement.setObject(p_index, l_value, l_type);
	}

	public ResultSet executeQuery() throws SQLException, SnpsQueryException
	{
		// Kept so that the next prepare or close closes it.
		resultSet = prepare().executeQuery();
		return resultSet;
	}

	public int executeUpdate() throws SQLException, SnpsQueryException
	{
		return prepare().executeUpdate();
	}

	public boolean execute() throws SQLException, SnpsQueryException
	{
		return prepare().execute();
	}

	/**
	 * Adds the current parameters as one row of the batch.
	 */
	public void addBatch() throws SQLException, SnpsQueryException
	{
		// With an unchanged text, each call reuses the same statement and clears only its
		// parameters, so rows accumulate; changing the text between calls releases the statement
		// and its pending rows.
		prepare().addBatch();
	}

	public int[] executeBatch() throws SQLException, SnpsQueryException
	{
		// With no statement prepared, an empty array is returned.
		if (statement == null)
			return new int[0];
		return statement.executeBatch();
	}

	private void closeResultSet()
	{
		if (resultSet != null)
		{
			try
			{
				resultSet.close();
			}
			catch (SQLException e)
			{
				// already closed with its statement
			}
			resultSet = null;
		}
	}

	private void releaseStatement()
	{
		// Pooled statements are handed back open for reuse; owned ones are closed.
		closeResultSet();
		if (poolEntry != null)
		{
			poolEntry.release();
			poolEntry = null;
		}
		else if (statement != null)
		{
			try
			{
				statement.close();
			}
			catch (SQLException e)
			{
				// nothing more to release
			}
		}
		statement = null;
		statementSql = null;
	}

	/**
	 * Closes the result set and releases the statement.
	 */
	public void close() throws SQLException
	{
		releaseStatement();
	}

	/**
	 * Description of the columns of a result set: one SnpsParam a column (name, type, position,
	 * precision, scale, display size).
	 */
	public static Vector getResultSetParams(ResultSet p_resultSet) throws SQLException
	{
		// Columns are numbered from 1, and each SnpsParam gets that number as its position.
		Vector l_params = new Vector();
		ResultSetMetaData l_meta = p_resultSet.getMetaData();
		for (int i = 1; i <= l_meta.getColumnCount(); i++)
		{
			SnpsParam l_param = new SnpsParam(null, l_meta.getColumnType(i), l_meta.getColumnName(i),
					l_meta.getPrecision(i), l_meta.getScale(i), l_meta.getColumnDisplaySize(i));
			l_param.setPos(i);
			l_params.addElement(l_param);
		}
		return l_params;
	}

	/**
	 * Removes the comments (/* ... * / and -- to the end of the line) outside literals.
	 */
	public static String extractComment(String p_request)
	{
		if (p_request == null)
			return null;
		StringBuffer l_out = new StringBuffer(p_request.length());
		int l_len = p_request.length();
		int i = 0;
		while (i < l_len)
		{
			char c = p_request.charAt(i);
			if (c == '\'' || c == '"')
			{
				int l_end = p_request.indexOf(c, i + 1);
				l_end = l_end < 0 ? l_len : l_end + 1;
				l_out.append(p_request.substring(i, l_end));
				i = l_end;
			}
			else if (c == '-' && i + 1 < l_len && p_request.charAt(i + 1) == '-')
			{
				int l_end = p_request.indexOf('\n', i);
				i = l_end < 0 ? l_len : l_end;
			}
			else if (c == '/' && i + 1 < l_len && p_request.charAt(i + 1) == '*')
			{
				int l_end = p_request.indexOf("*/", i + 2);
				i = l_end < 0 ? l_len : l_end + 2;
				l_out.append(' ');
			}
			else
			{
				l_out.append(c);
				i++;
			}
		}
		return l_out.toString().trim();
	}

	/**
	 * Removes the comments that run to the end of the line (--), outside the literals
	 * quoted by ' and by p_quote (none when 0).
	 */
	public static String extractEndLineComment(String p_request, char p_quote)
	{
		// Block comments are left in place and the result is not trimmed; with p_quote '"', a "--"
		// inside double quotes is kept.
		if (p_request == null)
			return null;
		StringBuffer l_out = new StringBuffer(p_request.length());
		int l_len = p_request.length();
		int i = 0;
		while (i < l_len)
		{
			char c = p_request.charAt(i);
			if (c == '\'' || (p_quote != 0 && c == p_quote))
			{
				int l_end = p_request.indexOf(c, i + 1);
				l_end = l_end < 0 ? l_len : l_end + 1;
				l_out.append(p_request.substring(i, l_end));
				i = l_end;
			}
			else if (c == '-' && i + 1 < l_len && p_request.charAt(i + 1) == '-')
			{
				int l_end = p_request.indexOf('\n', i);
				i = l_end < 0 ? l_len : l_end;
			}
			else
			{
				l_out.append(c);
				i++;
			}
		}
		return l_out.toString();
	}

	/**
	 * Replaces the line breaks (CR, LF, CR LF) outside literals by a space.
	 */
	public static String extractCrLf(String p_request)
	{
		// Only single-quoted literals are protected; CR LF counts as one break, so "a\r\nb" gives
		// "a b".
		if (p_request == null)
			return null;
		StringBuffer l_out = new StringBuffer(p_request.length());
		int l_len = p_request.length();
		int i = 0;
		while (i < l_len)
		{
			char c = p_request.charAt(i);
			if (c == '\'')
			{
				int l_end = p_request.indexOf(c, i + 1);
				l_end = l_end < 0 ? l_len : l_end + 1;
				l_out.append(p_request.substring(i, l_end));
				i = l_end;
			}
			else if (c == '\r' || c == '\n')
			{
				l_out.append(' ');
				i += (c == '\r' && i + 1 < l_len && p_request.charAt(i + 1) == '\n') ? 2 : 1;
			}
			else
			{
				l_out.append(c);
				i++;
			}
		}
		return l_out.toString();
	}

	/**
	 * Removes the leading characters whose code is below p_limit.
	 */
	public static String bExtLTrim(String p_request, int p_limit)
	{
		// With p_limit 33, spaces and control characters are removed.
		if (p_request == null)
			return null;
		int i = 0;
		while (i < p_request.length() && p_request.charAt(i) < p_limit)
			i++;
		return p_request.substring(i);
	}

	/**
	 * Splits a request made of several orders on p_separator (outside literals); with no
	 * separator, the request is one order. Empty orders are left out; p_trim trims each.
	 */
	public static Vector splitCompositeRequest(String p_request, String p_separator, boolean p_trim)
	{
		// Quoted text is skipped, so with ";" the request "a;b;;'x;y'" gives "a", "b" and "'x;y'".
		Vector l_orders = new Vector();
		if (p_request == null)
			return l_orders;
		if (p_separator == null || p_separator.length() == 0)
		{
			String l_order = p_trim ? p_request.trim() : p_request;
			if (l_order.length() > 0)
				l_orders.addElement(l_order);
			return l_orders;
		}
		int l_len = p_request.length();
		int l_start = 0;
		int i = 0;
		while (i < l_len)
		{
			char c = p_request.charAt(i);
			if (c == '\'' || c == '"')
			{
				int l_end = p_request.indexOf(c, i + 1);
				i = l_end < 0 ? l_len : l_end + 1;
			}
			else if (p_request.startsWith(p_separator, i))
			{
				addOrder(l_orders, p_request.substring(l_start, i), p_trim);
				i += p_separator.length();
				l_start = i;
			}
			else
			{
				i++;
			}
		}
		addOrder(l_orders, p_request.substring(l_start), p_trim);
		return l_orders;
	}

	private static void addOrder(Vector p_orders, String p_order, boolean p_trim)
	{
		// Emptiness is tested on the trimmed text even when p_trim is false, so blank orders are
		// dropped while kept orders keep their spacing.
		String l_order = p_trim ? p_order.trim() : p_order;
		if (l_order.trim().length() > 0)
			p_orders.addElement(l_order);
	}
}
