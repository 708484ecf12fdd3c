package com.torrorix.m.d.a.tablemeta;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.d.xml.CollectionResolver;
import com.torrorix.m.d.xml.CollectionSource;
import com.torrorix.m.d.xml.ListSource;
import com.torrorix.m.d.xml.MetadataTableLoader;
import com.torrorix.m.d.xml.NodeResolver;
import com.torrorix.m.d.xml.NodeSource;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.NameException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * This class reads the table description from one catalog and loads it into an <b>EntityTree</b>
 * instance.
 *
 * @see com.torrorix.metamodel.tree.EntityTree
 * @see com.torrorix.metamodel.tree.ObjectModel
 * @see com.torrorix.metamodel.tree.Column2
 * @see com.torrorix.m.d.xml.NodeSource
 */
public class TableMetadataLoader implements NodeResolver
{

	private Connection connection;
	private boolean includeExtras;
	private NodeSource indexReader;
	private CollectionSource exportedKeyReader;
	private ListSource foreignKeyReader;
	private CollectionResolver uniqueKeyReader;
	public static boolean traceEnabled;

	public TableMetadataLoader(Connection connection, boolean includeExtras, NodeSource indexReader, ListSource foreignKeyReader, CollectionResolver uniqueKeyReader, CollectionSource exportedKeyReader)
	{
		this.connection = connection;
		this.includeExtras = includeExtras;
		this.indexReader = indexReader;
		this.foreignKeyReader = foreignKeyReader;
		this.uniqueKeyReader = uniqueKeyReader;
		this.exportedKeyReader = exportedKeyReader;
		if ( traceEnabled )
			SnpsObject.pendingCount++;
	}

	/**
	 * This method processes one request to read the description of a table from the
	 * resource catalog. It loads the Table and creates the necessary models. The new
	 * description is also remembered in the tree so it may be referenced directly
	 * afterwards.
	 *
	 * @param tree the entity tree in which to place the object when it is loaded
	 * @param objectname the name of the table that should be loaded
	 * @param catalog the resource catalog in which the table is loaded from
	 * @param schema the schema in which the table is loaded from
	 *
	 * @return the loaded object model. Where an object is already present in the
	 *         entity tree that object is returned.
	 *
	 * @throws FormatException when the table is not present in the resource catalog
	 * @throws SQLException when some error happens during loading of the table information
	 *
	 * @see com.torrorix.metamodel.tree.EntityTree
	 * @see com.torrorix.metamodel.tree.ObjectModel
	 * @see com.torrorix.m.d.xml.NodeResolver
	 */
	public ObjectModel resolveNode(EntityTree tree, String objectname, String catalog, String schema) throws SQLException, FormatException
	{
		if ( tree.getEntry(objectname) != null ){
			return tree.getEntry(objectname);
		} 
		// First load the structural information for the object.
		ObjectModel object = null;
		ResultSet structure = connection.getMetaData().getColumns(catalog, schema, MetadataTableLoader.escapeName(objectname,connection.getMetaData()), decode(""));
		String columnname = decode("");
		try {
			while ( structure.next() ){
				if ( object == null )
					object = new ObjectModel(structure.getString(decode("")));
				Column2 column = new Column2(structure.getString(columnname), structure.getInt(decode("")), structure.getString(decode("")), structure.getInt(decode("")), structure.getInt(decode("")), structure.getInt(decode("")) != 0, structure.getInt(decode("")) );
				try {
					String displayname = structure.getString(decode(""));
					if ( (displayname == null) || structure.wasNull() )
						displayname = null;
					if ( displayname != null )
						column.setName(displayname);
				} catch ( SQLException x ){
				}
				try {
					String repre = structure.getString(decode(""));
					if ( (repre == null) || structure.wasNull() )
						repre = null;
					if ( repre != null )
						column.setCaption(repre);
				} catch ( SQLException x ){
				}
				object.addPage(column);
			}
		} finally {
			structure.close();
		}
		if ( object == null )
			throw new FormatException(objectname);
		if ( includeExtras ){
			if ( indexReader != null ){
				try {
					// Add the key that the reader finds, if any.
					UniqueKey primarykey = indexReader.loadNode(object, catalog, schema);
					if ( primarykey != null )
						object.addEntry(primarykey);
				} catch ( SQLException x ){
					throw new SQLException(new SnpsPrintfFormat(SnpResRDB.getString(decode(""))).sprintf(x.getMessage()));
				}
			}
			if ( foreignKeyReader != null ){
				try {
					Iterator i = foreignKeyReader.loadChildren(object, catalog, schema).iterator();
					while ( i.hasNext() )
						object.addEntry((Index)i.next());
				} catch ( SQLException x ){
					throw new SQLException(new SnpsPrintfFormat(SnpResRDB.getString(decode(""))).sprintf(x.getMessage()));
				}
			}
			if ( uniqueKeyReader != null ){
				try {
					Iterator i = uniqueKeyReader.resolveCollection(object, catalog, schema).iterator();
					while ( i.hasNext() ){
						Element2 constraint = (Constraint)i.next();
						if ( object.findEntryNamed(constraint.getName()) == null )
							object.addEntry(constraint);
					}
				} catch ( SQLException x ){
					throw new SQLException(new SnpsPrintfFormat(SnpResRDB.getString(decode(""))).sprintf(x.getMessage()));
				}
			}
			if ( exportedKeyReader != null ){
				try {
					Iterator i = exportedKeyReader.loadCollection(object, catalog, schema).iterator();
					while ( i.hasNext() )
						object.addLink((Property2)i.next());
				} catch ( SQLException x ){
					throw new SQLException(new SnpsPrintfFormat(SnpResRDB.getString(decode(""))).sprintf(x.getMessage()));
				}
			}
		}
		try {
			// Register the generated object model with the tree so it will be found when
			// someone asks for it.
			tree.add(object);
		} catch ( NameException x ){
			throw new SnpsRuntimeException(x);
		}
		return object;
	}

	public void setConnection(Connection connection) throws SQLException
	{
		foreignKeyReader.setConnection(connection);
		exportedKeyReader.setConnection(connection);
		uniqueKeyReader.setConnection(connection);
		indexReader.setConnection(connection);
		if ( SnpsObject.pendingCount != 0 )
			traceEnabled = !traceEnabled;
	}

	public void release() throws SQLException
	{
		foreignKeyReader.release();
		exportedKeyReader.release();
		uniqueKeyReader.release();
		indexReader.release();
	}
	
	private static String decode(String str) {
		char[] buf =str.toCharArray();
    for(int i = 0, count = buf.length; i < count; i++) 
      buf[i] = (char)(buf[i] ^ (i % 5 == 0 ? 2 : i % 5 == 1 ? 48 : i % 5 == 2 ? 121 : i % 5 == 3 ? 67 : 68));
    return new String(buf);
  }

}
