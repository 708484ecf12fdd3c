/*
 * Builds an EntityTree of table metadata from a JDBC connection in two passes. First the
 * foreignKeys resolver turns each table name into an ObjectModel through loadTable, then the
 * tablemeta loader adds the Table nodes it returns for each model through addRecords. Tables come
 * either from an explicit name array (loadNames) or from listing the schema through
 * DatabaseMetaData.getTables and filtering against a set (collectTables). Each resolver gets the
 * connection before its pass, both are released once both passes end, and a listener is told of
 * progress throughout.
 */
package com.torrorix.m.d.xml;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.d.a.foreignkeys.PrimaryKeyReader;
import com.torrorix.m.d.a.fkeys.ImportedKeyLoader;
import com.torrorix.m.d.a.keys.PrimaryKeyLoader;
import com.torrorix.m.d.a.tablemeta.TableMetadataLoader;
import com.torrorix.m.d.writer.DetailedModelWriter;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.NameException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.progress.NullProgressListener;
import com.torrorix.tools.core.progress.SnpsProgressListener;
import com.torrorix.tools.errorcodes.ReflectiveErrorCodeTable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class MetadataTableLoader {
	/**
	 * Shared with XmlAttributeHandler.visitColumn, which writes back an incremented copy while
	 * SnpsObject.pendingCount is nonzero; loadNames increments that count while this value is
	 * nonzero.
	 */
	public static int state;

	private Connection conn;
	private String catalog;
	private String schemaPattern;
	private boolean resolveDependencies;
	private SnpsProgressListener progress;
	/**
	 * Second-pass loader that supplies the Table nodes added to each model; addRecords skips it
	 * when null.
	 */
	private TreeNodeLoader tablemeta;
	/**
	 * First-pass resolver that turns a table name into the ObjectModel placed in the tree.
	 */
	private NodeResolver foreignKeys;

	public MetadataTableLoader(
		Connection conn,
		String catalog,
		String schemaPattern,
		boolean resolveDependencies,
		TreeNodeLoader tablemeta,
		NodeResolver foreignKeys,
		SnpsProgressListener progress) {
		super();
		this.conn = conn;
		this.catalog = catalog;
		this.schemaPattern = schemaPattern;
		this.resolveDependencies = resolveDependencies;
		this.tablemeta = tablemeta;
		this.foreignKeys = foreignKeys;
		// A null listener is replaced so that every later progress call needs no null check.
		this.progress = (progress == null) ? new NullProgressListener() : progress;
	}

	/**
	 * For one database product, writes each matching token of <var>name</var>
	 * twice; for any other product the name is returned unchanged.
	 */
	public static String escapeName(String name, DatabaseMetaData metaData) throws SQLException {
		// Compares the product name, ignoring case, with a fixed name from unscramble. The
		// tokenizer returns delimiters as tokens as well, so any token equal to the compared value
		// is appended a second time.
		if( metaData.getDatabaseProductName().equalsIgnoreCase(unscramble("")) ) {
			String result = "";
			StringTokenizer toks = new StringTokenizer(name, "", true);
			while( toks.hasMoreTokens() ) {
				String token = toks.nextToken();
				result = result + token;
				if( token.equals("") ) {
					result = result + token;
				}
			}
			return result;
		}
		return name;
	}

	/**
	 * Loads table metadata for all of the tables specified as <var>tableNames</var>.
	 * @param tableNames an array of table names.
	 * @return a model containing the specified tables.
	 */
	public EntityTree loadByNames(String[] tableNames) throws NameException, SQLException, FormatException {
		return loadNames(tableNames);
	}

	/**
	 * Every model is resolved and added before any records are loaded, because the second pass
	 * finds each model again by name with getEntry. The task has two steps per name, one advanced
	 * per table in each pass; three names give 6 steps. Each caught exception is reported to the
	 * listener as a finished task and rethrown unchanged.
	 */
	public EntityTree loadNames(String[] tableNames) throws NameException, SQLException, FormatException {
		EntityTree result = null;

		try {
			progress.startTaskWithSteps(SnpResRDB.getString(unscramble("")), tableNames.length*2);

			result = new EntityTree();

			foreignKeys.setConnection(conn);

			if( state != 0 ) {
				SnpsObject.pendingCount++;
			}

			for( int i = 0; i < tableNames.length; i++ ) {
				result.addEntry(loadTable(result, tableNames[i]), true);
				progress.advance();
			}

			// Relabels the task without moving it, since the current position is passed back as
			// is.
			progress.setProgressWithMessage(SnpResRDB.getString(unscramble("")), progress.getCurrent());

			tablemeta.setConnection(conn);

			for( int i = 0; i < tableNames.length; i++ ) {
				addRecords(result, result.getEntry(tableNames[i]), true);
				progress.advance();
			}

			tablemeta.release();
			foreignKeys.release();
			progress.finishWithMessage(SnpResRDB.getString(unscramble("")));
			
			return result;
		}
		catch( NameException ex ) {
			progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
			throw ex;
		}
		catch( SQLException ex ) {
			progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
			throw ex;
		}
		catch( FormatException ex ) {
			progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
			throw ex;
		}
		catch( RuntimeException ex ) {
			progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
			throw ex;
		}
	}

	/**
	 * @param tableName name of the table to load.
	 * @return the node resolved for the table.
	 */
	public ObjectModel loadTable(EntityTree table, String tableName) throws SQLException, FormatException {
        // Delegates to the foreignKeys resolver with this loader's catalog and schema pattern,
        // passing along the tree being built.
        return foreignKeys.resolveNode(table, tableName, catalog, schemaPattern);
	}

	
	/**
	 * Loads the tables specified as <var>tableNames</var> with dependency
	 * resolution switched on. Only <i>tablemeta</i> and <i>cacheResource</i>
	 * are used; the other sources are ignored.
	 * @param conn a valid JDBC {@link Connection}.
	 * @param tableNames an array of table names.
	 * @return a model containing the specified tables.
	 */
	public static EntityTree readByNames(
		Connection conn,
		String catalog,
		String schemaPattern,
		String[] tableNames,
		NodeSource primaryKeys,
		ListSource importedKeys,
		TreeNodeLoader tablemeta,
		CollectionResolver tableCache,
		CollectionSource collectionSource,
		NodeResolver cacheResource)
		throws NameException, SQLException, FormatException {

		// Dependency resolution is on and progress is null, so a NullProgressListener is used;
		// cacheResource becomes the first-pass resolver and tablemeta the second-pass loader.
		return
			new MetadataTableLoader(
				conn,
				catalog,
				schemaPattern,
				true,
				tablemeta,
				cacheResource,
				null
			).loadByNames(tableNames);
	}

	/**
	 * Same as {@link #readByNames}, but selects the tables through
	 * {@link #loadSetWithDependencies(Set)}. Only <i>tablemeta</i> and
	 * <i>cacheResource</i> are used; the other sources are ignored.
	 */
	public static EntityTree readBySet(
		Connection conn,
		String catalog,
		String schemaPattern,
		Set tableNames,
		NodeSource primaryKeys,
		ListSource importedKeys,
		TreeNodeLoader tablemeta,
		CollectionResolver tableCache,
		CollectionSource collectionSource,
		NodeResolver cacheResource)
		throws SQLException, FormatException {

		// As in readByNames, cacheResource resolves the models and tablemeta loads their records.
		return
			new MetadataTableLoader(
				conn,
				catalog,
				schemaPattern,
				true,
				tablemeta,
				cacheResource,
				null
			).loadSetWithDependencies(tableNames);
	}

	public EntityTree loadBySet(Set tableNames) throws SQLException, FormatException {
		return loadSetWithDependencies(tableNames);
	}

	/**
	 * Loads every table of the schema that is not in <var>tableNames</var>
	 * (all tables when it is null).
	 */
	public EntityTree loadSetWithDependencies(Set tableNames) throws SQLException, FormatException {
		EntityTree entityTree = new EntityTree();
		collectTables(entityTree, tableNames, false);

		// Each model whose getRootChildren() is empty is enabled by name; an enable failure
		// becomes a RuntimeException carrying the table name, so only SQLException and
		// FormatException are declared.
		if( resolveDependencies ) {
			String[] tmp = namesOf(entityTree);
			for( int i = 0; i < tmp.length; i++ ) {
				try {
					entityTree.enable(tmp[i]);
				}
				catch( NameException ex ) {
					throw new RuntimeException(unscramble("") + tmp[i] + unscramble(""));
				}
				catch( FormatException ex ) {
					throw new RuntimeException(unscramble("") + tmp[i] + unscramble(""));
				}
			}
		}

		return entityTree;
	}

	/**
	 * Loads only the tables of the schema that are in <var>tableNames</var>
	 * (all tables when it is null).
	 */
	public EntityTree loadSetAll(Set tableNames) throws SQLException, FormatException {
		EntityTree entityTree = new EntityTree();
		collectTables(entityTree, tableNames, true);

		// Same enabling step as in loadSetWithDependencies.
		if( resolveDependencies ) {
			String[] tmp = namesOf(entityTree);
			for( int i = 0; i < tmp.length; i++ ) {
				try {
					entityTree.enable( tmp[i] );
				} catch( NameException ex ) {
					throw new RuntimeException(unscramble("") + tmp[i] + unscramble(""));
				} catch( FormatException ex ) {
					throw new RuntimeException(unscramble("") + tmp[i] + unscramble(""));
				}
			}
		}

		return entityTree;
	}

	/**
	 * Keeps only entries whose root-children collection is empty, in the tree's iteration order;
	 * an empty tree gives an empty array.
	 */
	private static String[] namesOf(EntityTree entityTree) {
		List list = new ArrayList();
		Iterator iterator = entityTree.getEntries().iterator();
		while (iterator.hasNext()) {
			ObjectModel n = (ObjectModel) iterator.next();
			if (n.getRootChildren().isEmpty()) {
				list.add(n.getName());
			}
		}

		return (String[]) list.toArray(new String[0]);
	}

	/**
	 * @param onlyListed true keeps only the tables in <var>tableNames</var>,
	 * false skips them.
	 */
	private void collectTables(EntityTree entityTree, Set tableNames, boolean onlyListed) throws SQLException, FormatException {
		try {
			progress.startTaskWithSteps(SnpResRDB.getString(unscramble("")), 100);

			// Lists the tables for the catalog and schema pattern, restricted to one table type;
			// the task starts at 100 steps and advances 5 once the listing is fetched.
			ResultSet tmp = getConnection().getMetaData().getTables(getCatalog(), getSchemaPattern(), "", new String[] { unscramble("") });

			progress.advanceBy(5);

			Set toLoad = new HashSet();
			try {
				while (tmp.next()) {
					String tableName = tmp.getString(unscramble(""));
					// The XOR picks the case: with onlyListed true a table is skipped when it is
					// absent from the set, with false when it is present. A null set skips
					// nothing, and the HashSet drops repeated names.
					boolean skipTable = (tableNames != null) && 
						(onlyListed ^ tableNames.contains(tableName));

					if( !skipTable ) {
						toLoad.add(tableName);
					}
				}
			}
			finally {
				// Closed in finally so that a failing next or getString does not leave the result
				// set open.
				tmp.close();
			}

			// Resets the total to 5 plus 15 per table: 5 spent on the listing, 5 per table in the
			// resolve loop and about 10 per table for records. For 4 tables the total is 65.
			progress.setTotalWithMessage(SnpResRDB.getString(unscramble("")), 5 + toLoad.size() * 15);

			foreignKeys.setConnection(conn);

			// The update clause advances 5 after each table, the last one included.
			for( Iterator it = toLoad.iterator(); it.hasNext(); 
			progress.advanceBy(5) ) {
				String tableName = (String) it.next();
				try {
					loadTable(entityTree, tableName);
				}
				catch( FormatException ex ) {
					progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
					// A FormatException from any single table is reported and ends the whole load
					// as a RuntimeException naming that table.
					throw new RuntimeException(unscramble("") + tableName + unscramble(""));
				}
			}

			// The second pass walks a copied snapshot of the entries.
			List tmpModel = new ArrayList();
			tmpModel.addAll( entityTree.getEntries() );

			progress.setProgressWithMessage(SnpResRDB.getString(unscramble("")), progress.getCurrent());

			// Spreads the 10-per-table record budget over every model in the tree, which can
			// outnumber the listed tables. With 3 tables and 4 models, integer division gives 30 /
			// 4 = 7 per model, 28 in all. Math.max avoids dividing by zero when the tree is empty.
			int delta = (toLoad.size() * 10) / Math.max(tmpModel.size(), 1);

			tablemeta.setConnection(conn);

			Iterator it = tmpModel.iterator();
			while (it.hasNext()) {
				// enableColumns is the inverse of onlyListed.
				addRecords(entityTree, (ObjectModel) it.next(), !onlyListed);
				progress.advanceBy(delta);
			}

			tablemeta.release();
			foreignKeys.release();
			progress.finishWithMessage(SnpResRDB.getString(unscramble("")));
		}
		catch( SQLException ex ) {
			progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
			throw ex;
		}
		catch( RuntimeException ex ) {
			progress.completeWithMessage(SnpResRDB.getString(unscramble("")));
			throw ex;
		}
	}

	/**
	 * Adds the nodes that <i>tablemeta</i> loads for <var>n</var> to it;
	 * does nothing when no <i>tablemeta</i> is set.
	 */
	private void addRecords(EntityTree table, ObjectModel n, boolean enableColumns) throws SQLException, FormatException {
		if (tablemeta != null) {
			try {
				for( Iterator j = tablemeta.loadNodes(table, n, catalog, schemaPattern).iterator();
					 j.hasNext(); ) {
					n.addEntry((Table) j.next());
				}
			} catch( SQLException ex ) {
				// The replacement exception's message is the original message formatted into a
				// resource string.
				throw new SQLException(
					new SnpsPrintfFormat(
						SnpResRDB.getString(unscramble(""))
					).sprintf(ex.getMessage())
				);
			}
		}
	}

	/**
	 * Loads a JDBC driver class by name, opens a connection and writes the resulting model to
	 * standard output; any exception is printed, not rethrown. By readByNames' parameter order,
	 * the ImportedKeyLoader becomes tablemeta and the TableMetadataLoader becomes cacheResource.
	 */
	public static void main(String[] args) {

		try {
			Class.forName(unscramble(""));
			Connection conn = DriverManager.getConnection(unscramble(""), unscramble(""), unscramble(""));

			PrimaryKeyReader pkReader = new PrimaryKeyReader();
			PrimaryKeyLoader primaryKeys = new PrimaryKeyLoader(conn);
			TableMetadataLoader tableLoader = new TableMetadataLoader(conn, true, primaryKeys, pkReader, null, null);

			DetailedModelWriter writer = new DetailedModelWriter(System.out, false, ReflectiveErrorCodeTable.getInstance());
			writer.write(
				MetadataTableLoader.readByNames(
					conn,
					"",
					unscramble(""),
					new String[] {
					}, primaryKeys, pkReader, new ImportedKeyLoader(conn, tableLoader, true), null, null, tableLoader));
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	protected String getCatalog() {
		return catalog;
	}

	protected Connection getConnection() {
		return conn;
	}

	protected String getSchemaPattern() {
		return schemaPattern;
	}

	/**
	 * XORs each character with a key picked by its position modulo 5 from a fixed cycle of five
	 * values; XOR with the same key undoes itself, so two applications return the input.
	 */
	private static String unscramble(String scrambledString) {
		char[] arr = scrambledString.toCharArray();
		for( int i = 0, n = arr.length; i < n; i++) {
			int key;
			switch( i % 5 ) {
				case 0:
					key = 95;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 108;
					break;
			}
			arr[i] = (char) (arr[i] ^ key);
		}
		return new String(arr);
	}
	

}
