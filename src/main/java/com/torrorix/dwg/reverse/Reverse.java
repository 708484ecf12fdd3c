/*
 * Drives the reverse-engineering of a model in two stages that are kept in repository tables.
 * First, the JDBC metadata of the data server is copied into SnpRevTable and SnpRevCol rows by
 * insertRevTables, reverseObjects or getMetaData. Then setMetaData copies those rows into the
 * model's SnpTable and SnpCol objects, and reverse chains all three steps for a sub-model. Every
 * method that needs the data server opens its own connection through the physical schema and
 * closes it in a finally block. Repository writes are committed once, at the end of each stage.
 */
package com.torrorix.dwg.reverse;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpRevCol;
import com.torrorix.dwg.dbobj.SnpRevTable;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRevCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRevTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Reverse-engineering of the data server of a model: reads the JDBC metadata of the
 * tables into the reverse tables (SnpRevTable, SnpRevCol), then writes them into the
 * tables and columns of the model. Also keeps the caches and the maps of the reverse
 * state shown by the trees.
 */
public class Reverse
{
	/**
	 * Shared by every caller through the getters below; this class neither reads nor fills it.
	 */
	private static final HashMap primaryCache = new HashMap();

	/**
	 * Same as the primary cache: static, exposed as is, and never touched by the methods here.
	 */
	private static final HashMap secondaryCache = new HashMap();

	/**
	 * The where clauses take their values, in order, from the SnpsParam arrays passed with them,
	 * e.g. the model id then the table name for MOD_TABLE_WHERE.
	 */
	private static final String MOD_WHERE = "I_MOD = ?";

	private static final String MOD_TABLE_WHERE = "I_MOD = ? AND TABLE_NAME = ?";

	private static final String SMOD_WHERE = "I_SUB_MODEL = ?";

	private static final String TECHNO_WHERE = "I_TECHNO = ?";

	private Reverse()
	{
	}

	public static HashMap getPrimaryCache()
	{
		return primaryCache;
	}

	public static HashMap getSecondaryCache()
	{
		return secondaryCache;
	}

	/** Opens the data server of the model in its reverse context. */
	private static DwgConnectConnection openDataServer(SnpModel model) throws Exception
	{
		// Follows the physical schema of the model's logical schema, in its reverse context, to
		// the connection object of the data server.
		SnpConnect connect = (SnpConnect) getPschema(model).getLinkPschemaConnect().getInstance();
		return openDataServer(connect);
	}

	private static DwgConnectConnection openDataServer(SnpConnect connect) throws Exception
	{
		// The connection is live on return; every caller closes it with closeDataServer in a
		// finally block.
		DwgConnectConnection server = new DwgConnectConnection(connect, null);
		server.getConnectConnection().connect();
		return server;
	}

	private static void closeDataServer(DwgConnectConnection server)
	{
		// Errors on disconnect are swallowed so that a close inside finally never hides the
		// exception that left the try block.
		try
		{
			if (server != null)
				server.getConnectConnection().disconnect();
		}
		catch (Exception e)
		{
			// already closed
		}
	}

	private static SnpPschema getPschema(SnpModel model) throws Exception
	{
		return SnpPschema.getSnpPSchemaCont(model.getLschemaName(), model.getRevContext(), model.getRepositoryConnection(),
			model.getSecurityConnection(), model.getSecurityToken());
	}

	private static String emptyToNull(String s)
	{
		// Null tells the JDBC metadata calls not to narrow the search by catalog or schema, which
		// a blank name from the physical schema would otherwise do.
		return (s == null || s.length() == 0) ? null : s;
	}

	private static String[] splitTypes(String[] types)
	{
		// Null in, null out; a null result also makes getTables return every table type.
		if (types == null)
			return null;
		List result = new ArrayList();
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] == null)
				continue;
			// Each entry may hold a comma-separated list: {"TABLE, VIEW", null, " "} gives
			// {"TABLE", "VIEW"}, and if nothing remains the result is null rather than an empty
			// array.
			String[] parts = types[i].split(",");
			for (int j = 0; j < parts.length; j++)
			{
				if (parts[j].trim().length() > 0)
					result.add(parts[j].trim());
			}
		}
		return result.isEmpty() ? null : (String[]) result.toArray(new String[result.size()]);
	}

	private static String[] modelTypes(SnpModel model) throws Exception
	{
		return splitTypes(new String[] { model.getRevObjType() });
	}

	private static String modelPattern(SnpModel model) throws Exception
	{
		String pattern = model.getRevObjPatt();
		// A blank mask becomes "%", the JDBC pattern that matches every table name.
		return (pattern == null || pattern.length() == 0) ? "%" : pattern;
	}

	/** Lists the tables of the data server: a vector of (name, type) pairs. */
	private static Vector listServerTables(Connection c, SnpPschema pschema, String pattern, String[] types) throws Exception
	{
		Vector result = new Vector();
		DatabaseMetaData meta = c.getMetaData();
		// The pattern is a JDBC search pattern, so "%" and "_" act as wildcards; each row yields a
		// pair of TABLE_NAME and TABLE_TYPE.
		ResultSet rs = meta.getTables(emptyToNull(pschema.getCatalogName()), emptyToNull(pschema.getSchemaName()), pattern, types);
		try
		{
			while (rs.next())
				result.addElement(new SnpsStringPair(rs.getString("TABLE_NAME"), rs.getString("TABLE_TYPE")));
		}
		finally
		{
			rs.close();
		}
		return result;
	}

	private static Vector getRevTables(SnpModel model, DwgConnectConnection rep, DwgConnectConnection sec, DwgSecurityManager sm)
		throws Exception
	{
		return GeneratedSnpRevTable.getObjectLst(new SnpsParam[] { new SnpsParam(model.getIMod(), Types.NUMERIC) }, rep, sec, sm,
			MOD_WHERE);
	}

	private static Vector getRevCols(SnpModel model, String tableName, DwgConnectConnection rep, DwgConnectConnection sec,
		DwgSecurityManager sm) throws Exception
	{
		return GeneratedSnpRevCol.getObjectLst(new SnpsParam[] { new SnpsParam(model.getIMod(), Types.NUMERIC),
			new SnpsParam(tableName, Types.VARCHAR) }, rep, sec, sm, MOD_TABLE_WHERE);
	}

	private static Vector getModelTables(SnpModel model) throws Exception
	{
		return GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(model.getIMod(), Types.NUMERIC) },
			model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), MOD_WHERE);
	}

	private static void commit(DwgConnectConnection rep) throws SQLException
	{
		// Commits only when the repository connection is not in auto-commit mode, where each
		// statement is already committed.
		Connection c = rep.getConnectConnection().getdBConnection();
		if (!c.getAutoCommit())
			c.commit();
	}

	/** Empties the reverse tables of the model. */
	public static void resetRevTables(SnpModel model, DwgConnectConnection rep, DwgConnectConnection sec, DwgSecurityManager sm,
		SnpsProgressListener listener) throws Exception
	{
		// The columns of each reverse table are deleted before the table itself; nothing is
		// committed here, so callers such as insertRevTables commit.
		Vector tables = getRevTables(model, rep, sec, sm);
		if (listener != null)
			listener.startTaskWithSteps("", tables.size());
		for (Iterator it = tables.iterator(); it.hasNext();)
		{
			SnpRevTable table = (SnpRevTable) it.next();
			Vector cols = getRevCols(model, table.getTableName(), rep, sec, sm);
			for (Iterator itc = cols.iterator(); itc.hasNext();)
				((SnpRevCol) itc.next()).delete();
			table.delete();
			if (listener != null)
				listener.advance();
		}
		if (listener != null)
			listener.complete();
	}

	/** Records the tables to reverse: a vector of (name, type) pairs. */
	public static void insertRevTables(SnpModel model, Vector tables) throws Exception
	{
		DwgConnectConnection rep = model.getRepositoryConnection();
		// The reverse tables of the model are emptied first, so the list replaces any earlier
		// reverse rather than adding to it; one commit at the end covers both.
		resetRevTables(model, rep, model.getSecurityConnection(), model.getSecurityToken(), null);
		for (Iterator it = tables.iterator(); it.hasNext();)
		{
			SnpsStringPair pair = (SnpsStringPair) it.next();
			newRevTable(model, pair.getName(), pair.getValue()).insert();
		}
		commit(rep);
	}

	public static void prepareReverse(SnpModel model, Vector tables) throws Exception
	{
		insertRevTables(model, tables);
	}

	private static SnpRevTable newRevTable(SnpModel model, String name, String type) throws Exception
	{
		SnpRevTable revTable = new SnpRevTable(model.getSecurityToken());
		revTable.setRepositoryConnection(model.getRepositoryConnection());
		revTable.setSecurityConnection(model.getSecurityConnection());
		revTable.setIMod(model.getIMod());
		revTable.setTableName(name);
		// The server name fills the table, resource and alias names alike; the description comes
		// later from reverseTable.
		revTable.setResName(name);
		revTable.setTableAlias(name);
		revTable.setTableType(type);
		return revTable;
	}

	/** Reads the metadata of the given tables into the reverse tables. */
	public static void reverseObjects(SnpModel model, Vector tables, DwgConnectConnection rep, DwgConnectConnection sec,
		DwgSecurityManager sm, SnpsProgressListener listener) throws Exception
	{
		SnpPschema pschema = getPschema(model);
		DwgConnectConnection server = openDataServer((SnpConnect) pschema.getLinkPschemaConnect().getInstance());
		try
		{
			Connection c = server.getConnectConnection().getdBConnection();
			// Existing reverse tables are keyed by resource name, so a table already recorded by
			// insertRevTables is updated instead of inserted twice.
			HashMap known = new HashMap();
			for (Iterator it = getRevTables(model, rep, sec, sm).iterator(); it.hasNext();)
			{
				SnpRevTable revTable = (SnpRevTable) it.next();
				known.put(revTable.getResName(), revTable);
			}
			if (listener != null)
				listener.startTaskWithSteps("", tables.size());
			for (Iterator it = tables.iterator(); it.hasNext();)
			{
				SnpsStringPair pair = (SnpsStringPair) it.next();
				// A table absent from known gets a null reverse table, which reverseTable then
				// creates; the pair's type may be null and is then read from the server.
				reverseTable(model, pschema, c, pair.getName(), pair.getValue(), (SnpRevTable) known.get(pair.getName()));
				if (listener != null)
					listener.advanceWithMessage(pair.getName());
			}
			// One commit covers all tables; an exception skips it, while the finally block still
			// closes the server.
			commit(rep);
			if (listener != null)
				listener.complete();
		}
		finally
		{
			closeDataServer(server);
		}
	}

	/** Reads the metadata of the tables that match the mask and the types into the reverse tables. */
	public static void getMetaData(SnpModel model, String pattern, String[] types, DwgConnectConnection rep, DwgConnectConnection sec,
		DwgSecurityManager sm, SnpsProgressListener listener) throws Exception
	{
		SnpPschema pschema = getPschema(model);
		DwgConnectConnection server = openDataServer((SnpConnect) pschema.getLinkPschemaConnect().getInstance());
		Vector tables;
		try
		{
			// The listing uses its own connection, closed before reverseObjects opens a second one
			// on the same schema.
			tables = listServerTables(server.getConnectConnection().getdBConnection(), pschema,
				(pattern == null || pattern.length() == 0) ? "%" : pattern, splitTypes(types));
		}
		finally
		{
			closeDataServer(server);
		}
		reverseObjects(model, tables, rep, sec, sm, listener);
	}

	private static void reverseTable(SnpModel model, SnpPschema pschema, Connection c, String name, String type, SnpRevTable revTable)
		throws Exception
	{
		DatabaseMetaData meta = c.getMetaData();
		String catalog = emptyToNull(pschema.getCatalogName());
		String schema = emptyToNull(pschema.getSchemaName());
		String remarks = null;
		ResultSet rs = meta.getTables(catalog, schema, name, null);
		try
		{
			while (rs.next())
			{
				// getTables takes the name as a pattern and may return other tables, e.g. "A_B"
				// also matches "AXB"; only a case-insensitive exact match counts, and the first
				// one found is used.
				if (!name.equalsIgnoreCase(rs.getString("TABLE_NAME")))
					continue;
				remarks = rs.getString("REMARKS");
				// The caller's type wins; the server's TABLE_TYPE fills it only when none was
				// given.
				if (type == null)
					type = rs.getString("TABLE_TYPE");
				break;
			}
		}
		finally
		{
			rs.close();
		}
		// When no row matched, the table is still written, with null remarks and the type it came
		// with.
		boolean isNew = revTable == null;
		if (isNew)
			revTable = newRevTable(model, name, type);
		revTable.setTableType(type);
		revTable.setTableDesc(remarks);
		if (isNew)
			revTable.insert();
		else
			revTable.update();
		// Old reverse columns of the table are removed before the reread, so a column dropped on
		// the server disappears from the reverse.
		for (Iterator it = getRevCols(model, name, model.getRepositoryConnection(), model.getSecurityConnection(),
			model.getSecurityToken()).iterator(); it.hasNext();)
			((SnpRevCol) it.next()).delete();
		rs = meta.getColumns(catalog, schema, name, "%");
		try
		{
			while (rs.next())
			{
				if (!name.equalsIgnoreCase(rs.getString("TABLE_NAME")))
					continue;
				SnpRevCol col = new SnpRevCol(model.getSecurityToken());
				col.setRepositoryConnection(model.getRepositoryConnection());
				col.setSecurityConnection(model.getSecurityConnection());
				col.setIMod(model.getIMod());
				col.setTableName(name);
				col.setColName(rs.getString("COLUMN_NAME"));
				col.setColHeading(rs.getString("COLUMN_NAME"));
				col.setColDesc(rs.getString("REMARKS"));
				col.setDtDriver(rs.getString("TYPE_NAME"));
				// getInt returns 0 for a SQL NULL, so a column without DECIMAL_DIGITS gets a scale
				// of 0.
				col.setPos(new DbInt(rs.getInt("ORDINAL_POSITION"), false));
				col.setLongc(new DbInt(rs.getInt("COLUMN_SIZE"), false));
				// COLUMN_SIZE fills both the length and the bytes.
				col.setBytes(new DbInt(rs.getInt("COLUMN_SIZE"), false));
				col.setScalec(new DbInt(rs.getInt("DECIMAL_DIGITS"), false));
				col.setDefValue(rs.getString("COLUMN_DEF"));
				// Only columnNoNulls marks the column mandatory ("1"); nullable and unknown both
				// give "0".
				col.setColMandatory(rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? "1" : "0");
				col.insert();
			}
		}
		finally
		{
			rs.close();
		}
	}

	/**
	 * Writes the reverse tables of the model into its tables and columns.
	 * @return the error messages, one per table that could not be written
	 */
	public static List setMetaData(SnpModel model, DwgConnectConnection rep, DwgConnectConnection sec, DwgSecurityManager sm,
		SnpsProgressListener listener) throws Exception
	{
		List errors = new ArrayList();
		// Model tables are keyed by resource name and matched case-sensitively against the reverse
		// tables.
		HashMap existing = new HashMap();
		for (Iterator it = getModelTables(model).iterator(); it.hasNext();)
		{
			SnpTable table = (SnpTable) it.next();
			existing.put(table.getResName(), table);
		}
		Vector revTables = getRevTables(model, rep, sec, sm);
		if (listener != null)
			listener.startTaskWithSteps("", revTables.size());
		for (Iterator it = revTables.iterator(); it.hasNext();)
		{
			SnpRevTable revTable = (SnpRevTable) it.next();
			try
			{
				// A failing table is recorded and skipped so the others still go through; rows it
				// wrote before failing are not rolled back here.
				writeTable(model, revTable, (SnpTable) existing.get(revTable.getResName()), rep, sec, sm);
			}
			catch (Exception e)
			{
				// E.g. "CUSTOMER: " followed by the exception message; a null resource name shows
				// as "null".
				errors.add(new StringBuffer(String.valueOf(revTable.getResName())).append(": ").append(e.getMessage()).toString());
			}
			if (listener != null)
				listener.advanceWithMessage(revTable.getResName());
		}
		commit(rep);
		if (listener != null)
			listener.complete();
		return errors;
	}

	private static void writeTable(SnpModel model, SnpRevTable revTable, SnpTable table, DwgConnectConnection rep,
		DwgConnectConnection sec, DwgSecurityManager sm) throws Exception
	{
		boolean isNew = table == null;
		if (isNew)
		{
			// A new table goes into the model's default sub-model; an existing one keeps its
			// sub-model and names, and only its type and description are refreshed.
			table = new SnpTable(sm);
			table.setRepositoryConnection(rep);
			table.setSecurityConnection(sec);
			table.setIMod(model.getIMod());
			table.setISubModel(model.getDefaultSubModel().getISmod());
			table.setTableName(revTable.getTableName());
			table.setResName(revTable.getResName());
			table.setTableAlias(revTable.getTableAlias());
		}
		table.setTableType(revTable.getTableType());
		table.setTableDesc(revTable.getTableDesc());
		// The table row is written before its columns, which take their table id from it.
		if (isNew)
			table.insert();
		else
			table.update();
		// Columns are matched by exact name; model columns that the reverse no longer holds are
		// left in place and never deleted.
		HashMap columns = new HashMap();
		for (Iterator it = table.getLinkTableCol().getInstanceLst().iterator(); it.hasNext();)
		{
			SnpCol col = (SnpCol) it.next();
			columns.put(col.getColName(), col);
		}
		for (Iterator it = getRevCols(model, revTable.getTableName(), rep, sec, sm).iterator(); it.hasNext();)
		{
			SnpRevCol revCol = (SnpRevCol) it.next();
			SnpCol col = (SnpCol) columns.get(revCol.getColName());
			boolean isNewCol = col == null;
			if (isNewCol)
			{
				col = new SnpCol(sm);
				col.setRepositoryConnection(rep);
				col.setSecurityConnection(sec);
				col.setITable(table.getITable());
				col.setColName(revCol.getColName());
			}
			col.setColHeading(revCol.getColHeading());
			col.setColDesc(revCol.getColDesc());
			col.setSourceDt(revCol.getDtDriver());
			col.setPos(revCol.getPos());
			col.setLongc(revCol.getLongc());
			col.setBytes(revCol.getBytes());
			col.setScalec(revCol.getScalec());
			col.setDefValue(revCol.getDefValue());
			col.setColMandatory(revCol.getColMandatory());
			if (isNewCol)
				col.insert();
			else
				col.update();
		}
	}

	/** Reverses again the tables of a sub-model. */
	public static void reverse(SnpSubModel subModel, SnpsProgressListener listener) throws Exception
	{
		// The owning model is loaded by its id, since every reverse step below works on the model,
		// not on the sub-model.
		SnpModel model = (SnpModel) GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { new SnpsParam(subModel.getIMod(), Types.NUMERIC) },
			subModel.getRepositoryConnection(), subModel.getSecurityConnection(), subModel.getSecurityToken());
		Vector tables = new Vector();
		for (Iterator it = GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(subModel.getISmod(), Types.NUMERIC) },
			subModel.getRepositoryConnection(), subModel.getSecurityConnection(), subModel.getSecurityToken(), SMOD_WHERE).iterator(); it
			.hasNext();)
		{
			SnpTable table = (SnpTable) it.next();
			tables.addElement(new SnpsStringPair(table.getResName(), table.getTableType()));
		}
		// Order matters: insertRevTables resets the whole model's reverse tables to this
		// sub-model's list, reverseObjects then updates those rows from the server, and
		// setMetaData writes them back; its error list is not returned here.
		insertRevTables(model, tables);
		reverseObjects(model, tables, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), listener);
		setMetaData(model, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), listener);
	}

	/** The tables of the data server that match the model mask and are not yet in the model. */
	public static Vector listNewTables(SnpModel model) throws Exception
	{
		HashMap existing = new HashMap();
		for (Iterator it = getModelTables(model).iterator(); it.hasNext();)
		{
			SnpTable table = (SnpTable) it.next();
			existing.put(table.getResName(), table);
		}
		Vector result = new Vector();
		for (Iterator it = reverseTables(model, null, null).iterator(); it.hasNext();)
		{
			SnpsStringPair pair = (SnpsStringPair) it.next();
			// A server table is new when its exact name is not among the resource names of the
			// model tables.
			if (!existing.containsKey(pair.getName()))
				result.addElement(pair);
		}
		return result;
	}

	/**
	 * The tables of a data server that match the model mask and types: (name, type) pairs.
	 * Without connection or physical schema, those of the model reverse context are used.
	 */
	public static Vector reverseTables(SnpModel model, SnpConnect connect, SnpPschema pschema) throws Exception
	{
		// Missing arguments come from the model's reverse context: the physical schema first, then
		// the connection linked to it, so a given schema with a null connection uses that schema's
		// own connection.
		if (pschema == null)
			pschema = getPschema(model);
		if (connect == null)
			connect = (SnpConnect) pschema.getLinkPschemaConnect().getInstance();
		DwgConnectConnection server = openDataServer(connect);
		try
		{
			// The model's mask and types narrow the list, unlike getMetaData, which takes them as
			// arguments.
			return listServerTables(server.getConnectConnection().getdBConnection(), pschema, modelPattern(model), modelTypes(model));
		}
		finally
		{
			closeDataServer(server);
		}
	}

	/** The tables of the model: (name, type) pairs. */
	public static Vector getStoredTables(SnpModel model) throws Exception
	{
		Vector result = new Vector();
		for (Iterator it = getModelTables(model).iterator(); it.hasNext();)
		{
			SnpTable table = (SnpTable) it.next();
			result.addElement(new SnpsStringPair(table.getResName(), table.getTableType()));
		}
		return result;
	}

	/** Whether the named table exists in the data server of the model of the table. */
	public static boolean tableExists(SnpTable table, String name) throws Exception
	{
		SnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
		SnpPschema pschema = getPschema(model);
		DwgConnectConnection server = openDataServer((SnpConnect) pschema.getLinkPschemaConnect().getInstance());
		try
		{
			// The name goes to getTables as a pattern with every type allowed; any returned row
			// counts as existing.
			return !listServerTables(server.getConnectConnection().getdBConnection(), pschema, name, null).isEmpty();
		}
		finally
		{
			closeDataServer(server);
		}
	}

	/** Adds to the technology the data types of the data server it does not know yet. */
	public static void syncDataTypes(SnpTechno techno, SnpConnect connect) throws Exception
	{
		HashMap known = new HashMap();
		// Known types are keyed by CodeDt; each inserted type joins the map, so a name listed
		// twice by getTypeInfo is inserted once.
		for (Iterator it = techno.getLinkTechnoDt().getInstanceLst().iterator(); it.hasNext();)
		{
			SnpDt dt = (SnpDt) it.next();
			known.put(dt.getCodeDt(), dt);
		}
		DwgConnectConnection server = openDataServer(connect);
		try
		{
			ResultSet rs = server.getConnectConnection().getdBConnection().getMetaData().getTypeInfo();
			try
			{
				while (rs.next())
				{
					String typeName = rs.getString("TYPE_NAME");
					if (typeName == null || known.containsKey(typeName))
						continue;
					SnpDt dt = new SnpDt(techno.getSecurityToken());
					dt.setRepositoryConnection(techno.getRepositoryConnection());
					dt.setSecurityConnection(techno.getSecurityConnection());
					dt.setITechno(techno.getITechno());
					// The server's type name fills every name field, and DATA_TYPE, a
					// java.sql.Types code, becomes the Java type.
					dt.setCodeDt(typeName);
					dt.setDtName(typeName);
					dt.setDtDriver(typeName);
					dt.setDtCreTab(typeName);
					dt.setWritableDt(typeName);
					dt.setDtJava(new DbInt(rs.getInt("DATA_TYPE"), false));
					dt.insert();
					known.put(typeName, dt);
				}
			}
			finally
			{
				rs.close();
			}
			// Commits the new types while the server is still open; an exception earlier leaves
			// them uncommitted.
			commit(techno.getRepositoryConnection());
		}
		finally
		{
			closeDataServer(server);
		}
	}

	/** The given table names that exist in the data server of the model, by name. */
	public static HashMap loadObjectNames(SnpModel model, Vector names) throws Exception
	{
		// Used as a set: each name found maps to itself, and absent names have no key.
		HashMap result = new HashMap();
		SnpPschema pschema = getPschema(model);
		DwgConnectConnection server = openDataServer((SnpConnect) pschema.getLinkPschemaConnect().getInstance());
		try
		{
			Connection c = server.getConnectConnection().getdBConnection();
			for (Iterator it = names.iterator(); it.hasNext();)
			{
				String name = (String) it.next();
				// One metadata query per name, all over a single server connection.
				if (!listServerTables(c, pschema, name, null).isEmpty())
					result.put(name, name);
			}
		}
		finally
		{
			closeDataServer(server);
		}
		return result;
	}

	/**
	 * Compares the columns of the table with those of the data server in the given context.
	 * Each column found in the server is a key; its value is hidden when the column differs.
	 */
	public static HashMap compareColumns(SnpTable table, String contextCode) throws Exception
	{
		SnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
		// Unlike the other methods, the physical schema comes from the given context, not the
		// model's reverse context, and the repository handles come from the table.
		SnpPschema pschema = SnpPschema.getSnpPSchemaCont(model.getLschemaName(), contextCode, table.getRepositoryConnection(),
			table.getSecurityConnection(), table.getSecurityToken());
		HashMap serverCols = new HashMap();
		DwgConnectConnection server = openDataServer((SnpConnect) pschema.getLinkPschemaConnect().getInstance());
		try
		{
			ResultSet rs = server.getConnectConnection().getdBConnection().getMetaData().getColumns(emptyToNull(pschema.getCatalogName()),
				emptyToNull(pschema.getSchemaName()), table.getResName(), "%");
			try
			{
				// Server columns are keyed by exact COLUMN_NAME, keeping the type name and size;
				// rows of other tables that matched the pattern are skipped.
				while (rs.next())
					if (rs.getString("TABLE_NAME").equalsIgnoreCase(table.getResName()))
						serverCols.put(rs.getString("COLUMN_NAME"), new Object[] { rs.getString("TYPE_NAME"), new Long(rs.getInt("COLUMN_SIZE")) });
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			closeDataServer(server);
		}
		// Null signals that the server holds no column for the table, for instance when the table
		// is absent there.
		if (serverCols.isEmpty())
			return null;
		HashMap result = new HashMap();
		for (Iterator it = table.getLinkTableCol().getInstanceLst().iterator(); it.hasNext();)
		{
			SnpCol col = (SnpCol) it.next();
			Object[] serverCol = (Object[]) serverCols.get(col.getColName());
			// Model columns missing on the server, and server columns missing in the model, leave
			// no entry.
			if (serverCol == null)
				continue;
			// Differs when the type names differ ignoring case, or when the model has a length
			// that is not the server's size; e.g. VARCHAR 30 against VARCHAR 50 gives true, and a
			// null model length checks the type alone.
			boolean differs = !String.valueOf(serverCol[0]).equalsIgnoreCase(String.valueOf(col.getSourceDt()))
				|| (col.getLongc() != null && col.getLongc().getLongValue() != ((Long) serverCol[1]).longValue());
			TableRef ref = new TableRef(col.getICol(), col.getColName(), differs);
			// Each TableRef is stored as both key and value.
			result.put(ref, ref);
		}
		return result;
	}

	/** The journalized tables of the model, by (model, table name, table type). */
	public static HashMap getJournalTableMap(SnpModel model, String contextCode) throws Exception
	{
		HashMap result = new HashMap();
		for (Iterator it = getModelTables(model).iterator(); it.hasNext();)
		{
			SnpTable table = (SnpTable) it.next();
			// Only tables whose IndJrn is "1" are kept.
			if ("1".equals(table.getIndJrn()))
				result.put(new ReverseNode(model.getIMod(), table.getTableName(), table.getTableType()), table);
		}
		return result;
	}

	/** The tables of the model, by (model, table name, table type). */
	public static HashMap loadTableKeys(SnpModel model, String contextCode) throws Exception
	{
		HashMap result = new HashMap();
		for (Iterator it = getModelTables(model).iterator(); it.hasNext();)
		{
			SnpTable table = (SnpTable) it.next();
			result.put(new ReverseNode(model.getIMod(), table.getTableName(), table.getTableType()), table);
		}
		return result;
	}

	/** The model, by its identifier, when its reverse tables hold a reverse. */
	public static HashMap buildRevMap(SnpModel model) throws Exception
	{
		HashMap result = new HashMap();
		// Holds at most one entry, present only if at least one reverse table row exists for the
		// model.
		if (!getRevTables(model, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken()).isEmpty())
			result.put(model.getIMod(), model);
		return result;
	}
}
