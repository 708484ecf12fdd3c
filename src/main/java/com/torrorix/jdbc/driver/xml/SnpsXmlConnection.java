/*
 * Loads one XML document into tables of a private in-memory HSQLDB database, lets callers run SQL
 * on them through the delegated Connection methods, and writes them back as XML. readStream parses
 * the stream, drops the tables of the previous load and recurses through loadElement. loadElement
 * creates each table and column on first sight through defineTable and defineColumn, then inserts
 * one row per element, keyed from lastKey. fillStream starts at the tables that have no parent and
 * descends through writeRows. The tables map is the shared schema between load and write: its
 * insertion order decides the order of child tables in the output, and each TableInfo decides
 * which columns come back as attributes and which as text children.
 */
package com.torrorix.jdbc.driver.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Connection to XML data seen as tables. The data lives in an embedded
 * in-memory database: every element that has attributes or child elements
 * is a table, with a key column (&lt;element&gt;PK), a column giving the key of
 * its parent row (&lt;parent&gt;FK), a column giving its place among its
 * siblings (&lt;element&gt;ORDER), a column for its own text
 * (&lt;element&gt;DATA), a column for each attribute and a column for each
 * child element that holds only text. readStream loads an XML document into
 * the tables, fillStream writes the tables back out as an XML document.
 */
public class SnpsXmlConnection implements Connection
{
	private static final String DRIVER = "org.hsqldb.jdbcDriver";
	private static final String URL_PREFIX = "jdbc:hsqldb:mem:";
	private static final String ENCODING = "UTF-8";
	/**
	 * Counter shared by all instances, so each connection gets its own in-memory database name; it
	 * is only changed under the class lock in the constructor.
	 */
	private static int databaseCount = 0;

	/** Connection to the embedded database holding the tables */
	protected Connection connection;

	/** Tables by name, in the order they were met; each gives its parent table, its attributes and text children */
	private Map tables = new LinkedHashMap();

	/** Last key given to a row */
	private int lastKey = 0;

	/**
	 * Loads the HSQLDB driver class so DriverManager can find it; a missing class surfaces as an
	 * SQLException that carries only the exception text.
	 */
	public SnpsXmlConnection() throws SQLException
	{
		try
		{
			Class.forName(DRIVER);
		}
		catch (ClassNotFoundException e)
		{
			throw new SQLException(e.toString());
		}
		// The increment and the connect happen under one class-wide lock, so two instances built
		// at once never share a database: the first uses "jdbc:hsqldb:mem:xml1", the second
		// "xml2".
		synchronized (SnpsXmlConnection.class)
		{
			databaseCount++;
			connection = DriverManager.getConnection(URL_PREFIX + "xml" + databaseCount, "sa", "");
		}
		// readStream and fillStream never call commit themselves, so the rows loaded stay in the
		// open transaction until the caller commits or rolls back.
		connection.setAutoCommit(false);
	}

	/**
	 * Loads the XML document read from the stream into the tables.
	 */
	public void readStream(InputStream in) throws SQLException
	{
		Document document;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness, tag and attribute names are taken exactly as written,
			// prefix included, and become table and column names.
			factory.setNamespaceAware(false);
			// External entities and the external DTD are not loaded, so parsing reads only the
			// given stream; a parser that lacks one of these features throws here and the load
			// fails as an SQLException.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			document = factory.newDocumentBuilder().parse(in);
		}
		catch (Exception e)
		{
			// Any parse or configuration failure is wrapped, keeping only its message text.
			throw new SQLException(e.toString());
		}
		// a document loaded takes the place of the one loaded before (fillStream writes one document)
		for (Iterator it = tables.keySet().iterator(); it.hasNext();)
			execute(new StringBuffer("DROP TABLE ").append(quote((String) it.next())).toString());
		// Clearing is needed because defineTable skips names already in the map; a stale entry
		// would make the new load insert into a dropped table.
		tables.clear();
		// The root has no parent table, so its key argument 0 is never stored; it takes order 1.
		loadElement(document.getDocumentElement(), null, 0, 1);
	}

	/**
	 * Writes the tables to the stream as an XML document.
	 */
	public void fillStream(OutputStream out) throws SQLException
	{
		try
		{
			// An empty DOM is built; each root table writes its rows straight under the document
			// node.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			for (Iterator it = tables.keySet().iterator(); it.hasNext();)
			{
				String name = (String) it.next();
				// Only parentless tables start a walk, and writeRows reaches the rest through
				// their parent. The key -1 is never bound, because a root table's query has no
				// foreign key condition.
				if (((TableInfo) tables.get(name)).parent == null)
					writeRows(document, document, name, -1);
			}
			// An identity transformer serialises the DOM as indented UTF-8. The stream is flushed
			// but not closed, so the caller still owns it.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, ENCODING);
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(out));
			out.flush();
		}
		catch (SQLException e)
		{
			// SQL errors from writeRows are rethrown unchanged; only DOM and transform failures
			// get wrapped.
			throw e;
		}
		catch (Exception e)
		{
			throw new SQLException(e.toString());
		}
	}

	/**
	 * An element becomes a table if it has any attribute or any child element. For example,
	 * <name>Bob</name> becomes a column of its parent, while <name lang="en">Bob</name> gets its
	 * own table.
	 */
	private static boolean isTable(Element element)
	{
		if (element.getAttributes().getLength() > 0)
			return true;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() == Node.ELEMENT_NODE)
				return true;
		}
		return false;
	}

	/**
	 * Joins only the direct text and CDATA children and skips text inside child elements, then
	 * trims the result: <a> x <b>y</b> z </a> gives "x  z".
	 */
	private static String ownText(Element element)
	{
		StringBuffer text = new StringBuffer();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(child.getNodeValue());
		}
		return text.toString().trim();
	}

	/**
	 * Inserts one row for the element, then recurses into its table-like children, so a parent row
	 * always exists before its children name it. Names are upper-cased, so tags that differ only
	 * in case share a table, and the table keeps the spelling of the first tag met. Keys come from
	 * incrementing lastKey first, so they start at 1 and never repeat within a connection, even
	 * across loads.
	 */
	private void loadElement(Element element, String parent, int parentKey, int order) throws SQLException
	{
		String name = element.getTagName().toUpperCase();
		TableInfo table = defineTable(name, parent, element.getTagName());
		int key = ++lastKey;
		List columns = new ArrayList();
		List values = new ArrayList();
		// The fixed columns come first, in the same order defineTable created them; the foreign
		// key is there only for non-root elements.
		columns.add(name + "PK");
		values.add(String.valueOf(key));
		if (parent != null)
		{
			columns.add(parent + "FK");
			values.add(String.valueOf(parentKey));
		}
		columns.add(name + "ORDER");
		values.add(String.valueOf(order));
		columns.add(name + "DATA");
		// Own text is stored even when empty; writeRows skips empty text, so an element with only
		// blanks comes back with no text node.
		values.add(ownText(element));
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			Attr attribute = (Attr) attributes.item(i);
			String column = attribute.getName().toUpperCase();
			// The attribute's column is created on first sight only, and its original spelling is
			// recorded for output.
			defineColumn(table, table.attributes, name, column, attribute.getName());
			columns.add(column);
			values.add(attribute.getValue());
		}
		List children = new ArrayList();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			// Children that are tables are set aside and loaded after this row is inserted,
			// numbered by their position among such children only.
			if (isTable((Element) child))
			{
				children.add(child);
				continue;
			}
			String column = ((Element) child).getTagName().toUpperCase();
			// A column that is already filled for this row is skipped: of <a><t>1</t><t>2</t></a>
			// only "1" is stored, and a text child named like an attribute is dropped.
			if (columns.contains(column))
				continue;
			// defineColumn returns early if the column already exists in either list, so a name
			// keeps the role, attribute or text, under which it was first met.
			defineColumn(table, table.texts, name, column, ((Element) child).getTagName());
			columns.add(column);
			values.add(ownText((Element) child));
		}
		// Builds an INSERT with one placeholder per column. Every value, including the key and the
		// order, is bound with setString, leaving the database to convert them for the INTEGER
		// columns.
		StringBuffer sql = new StringBuffer("INSERT INTO ").append(quote(name)).append(" (");
		StringBuffer params = new StringBuffer();
		for (int i = 0; i < columns.size(); i++)
		{
			if (i > 0)
			{
				sql.append(", ");
				params.append(", ");
			}
			sql.append(quote((String) columns.get(i)));
			params.append('?');
		}
		sql.append(") VALUES (").append(params).append(')');
		PreparedStatement insert = connection.prepareStatement(sql.toString());
		try
		{
			for (int i = 0; i < values.size(); i++)
				insert.setString(i + 1, (String) values.get(i));
			insert.executeUpdate();
		}
		finally
		{
			// The statement is closed even when the insert fails.
			insert.close();
		}
		for (int i = 0; i < children.size(); i++)
			loadElement((Element) children.get(i), name, key, i + 1);
	}

	/**
	 * A table already known is returned unchanged, whatever parent is passed; a new one is created
	 * with its four fixed columns before it is registered.
	 */
	private TableInfo defineTable(String name, String parent, String tag) throws SQLException
	{
		TableInfo table = (TableInfo) tables.get(name);
		if (table != null)
			return table;
		table = new TableInfo(parent, tag);
		// Names are quoted so the upper-cased names are kept exactly as written and reserved words
		// can be used as names.
		StringBuffer sql = new StringBuffer("CREATE TABLE ").append(quote(name)).append(" (").append(quote(name + "PK")).append(" INTEGER PRIMARY KEY, ");
		if (parent != null)
			sql.append(quote(parent + "FK")).append(" INTEGER, ");
		sql.append(quote(name + "ORDER")).append(" INTEGER, ").append(quote(name + "DATA")).append(" VARCHAR)");
		execute(sql.toString());
		// The table is registered only after CREATE succeeds, so a failed create leaves no entry
		// behind.
		tables.put(name, table);
		return table;
	}

	/**
	 * Adds a VARCHAR column to an existing table and records it in the list given, attributes or
	 * texts. It also maps the column to the original name, so attribute "id" becomes column ID
	 * with tags mapping ID to "id".
	 */
	private void defineColumn(TableInfo table, List columns, String name, String column, String tag) throws SQLException
	{
		if (table.attributes.contains(column) || table.texts.contains(column))
			return;
		execute(new StringBuffer("ALTER TABLE ").append(quote(name)).append(" ADD COLUMN ").append(quote(column)).append(" VARCHAR").toString());
		columns.add(column);
		table.tags.put(column, tag);
	}

	/**
	 * For each row of the table, ordered by ORDER, rebuilds an element in this order: attributes
	 * from non-null columns, then its own text, then one child element per non-null text column,
	 * then the rows of every child table that point to this row's key. Child tables are written
	 * one after another in map order, so children of different tables are not interleaved the way
	 * they were in the input.
	 */
	private void writeRows(Document document, Node parentNode, String name, int parentKey) throws SQLException
	{
		TableInfo table = (TableInfo) tables.get(name);
		StringBuffer sql = new StringBuffer("SELECT * FROM ").append(quote(name));
		if (table.parent != null)
			sql.append(" WHERE ").append(quote(table.parent + "FK")).append(" = ?");
		sql.append(" ORDER BY ").append(quote(name + "ORDER"));
		PreparedStatement select = connection.prepareStatement(sql.toString());
		try
		{
			if (table.parent != null)
				select.setInt(1, parentKey);
			ResultSet rs = select.executeQuery();
			while (rs.next())
			{
				Element element = document.createElement(table.tag);
				for (int i = 0; i < table.attributes.size(); i++)
				{
					String value = rs.getString((String) table.attributes.get(i));
					// A null column means the row had no such attribute, so none is written.
					if (value != null)
						element.setAttribute((String) table.tags.get(table.attributes.get(i)), value);
				}
				String data = rs.getString(name + "DATA");
				if (data != null && data.length() > 0)
					element.appendChild(document.createTextNode(data));
				for (int i = 0; i < table.texts.size(); i++)
				{
					String value = rs.getString((String) table.texts.get(i));
					if (value == null)
						continue;
					// The child element takes the original tag spelling recorded by defineColumn,
					// not the upper-cased column name.
					Element child = document.createElement((String) table.tags.get(table.texts.get(i)));
					child.appendChild(document.createTextNode(value));
					element.appendChild(child);
				}
				int key = rs.getInt(name + "PK");
				// The whole map is scanned for every row to find the tables whose parent is this
				// one.
				for (Iterator it = tables.keySet().iterator(); it.hasNext();)
				{
					String childName = (String) it.next();
					if (name.equals(((TableInfo) tables.get(childName)).parent))
						writeRows(document, element, childName, key);
				}
				// The element is attached only after its subtree is complete.
				parentNode.appendChild(element);
			}
			rs.close();
		}
		finally
		{
			select.close();
		}
	}

	/**
	 * Runs a DDL statement on a fresh Statement, closed even on failure.
	 */
	private void execute(String sql) throws SQLException
	{
		Statement statement = connection.createStatement();
		try
		{
			statement.execute(sql);
		}
		finally
		{
			statement.close();
		}
	}

	/**
	 * Wraps a name in double quotes so the database keeps its case exactly, e.g. ITEM becomes
	 * "ITEM".
	 */
	private static String quote(String identifier)
	{
		return '"' + identifier + '"';
	}

	/**
	 * What is known of a table: its parent table, its element name and its
	 * columns, with the attribute or element name each stands for.
	 */
	private static class TableInfo
	{
		/**
		 * Name of the parent table, or null for the root table.
		 */
		final String parent;
		/**
		 * Tag as first written, used as the element name on output.
		 */
		final String tag;
		/**
		 * Column names in the order they were added; writeRows emits attributes and text children
		 * in this order.
		 */
		final List attributes = new ArrayList();
		final List texts = new ArrayList();
		/**
		 * Maps each column name to the attribute or element name it stands for.
		 */
		final Map tags = new LinkedHashMap();

		TableInfo(String parent, String tag)
		{
			this.parent = parent;
			this.tag = tag;
		}
	}

	/**
	 * This and the following Connection methods pass straight to the embedded connection, so SQL
	 * runs against the loaded tables.
	 */
	public java.sql.Statement createStatement() throws java.sql.SQLException
	{
		return connection.createStatement();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0) throws java.sql.SQLException
	{
		return connection.prepareStatement(arg0);
	}

	public java.sql.CallableStatement prepareCall(String arg0) throws java.sql.SQLException
	{
		return connection.prepareCall(arg0);
	}

	public String nativeSQL(String arg0) throws java.sql.SQLException
	{
		return connection.nativeSQL(arg0);
	}

	public void setAutoCommit(boolean arg0) throws java.sql.SQLException
	{
		connection.setAutoCommit(arg0);
	}

	public boolean getAutoCommit() throws java.sql.SQLException
	{
		return connection.getAutoCommit();
	}

	public void commit() throws java.sql.SQLException
	{
		connection.commit();
	}

	public void rollback() throws java.sql.SQLException
	{
		connection.rollback();
	}

	public void close() throws java.sql.SQLException
	{
		connection.close();
	}

	public boolean isClosed() throws java.sql.SQLException
	{
		return connection.isClosed();
	}

	public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException
	{
		return connection.getMetaData();
	}

	public void setReadOnly(boolean arg0) throws java.sql.SQLException
	{
		connection.setReadOnly(arg0);
	}

	public boolean isReadOnly() throws java.sql.SQLException
	{
		return connection.isReadOnly();
	}

	public void setCatalog(String arg0) throws java.sql.SQLException
	{
		connection.setCatalog(arg0);
	}

	public String getCatalog() throws java.sql.SQLException
	{
		return connection.getCatalog();
	}

	public void setTransactionIsolation(int arg0) throws java.sql.SQLException
	{
		connection.setTransactionIsolation(arg0);
	}

	public int getTransactionIsolation() throws java.sql.SQLException
	{
		return connection.getTransactionIsolation();
	}

	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException
	{
		return connection.getWarnings();
	}

	public void clearWarnings() throws java.sql.SQLException
	{
		connection.clearWarnings();
	}

	public java.sql.Statement createStatement(int arg0, int arg1) throws java.sql.SQLException
	{
		return connection.createStatement(arg0, arg1);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws java.sql.SQLException
	{
		return connection.prepareStatement(arg0, arg1, arg2);
	}

	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2) throws java.sql.SQLException
	{
		return connection.prepareCall(arg0, arg1, arg2);
	}

	public java.util.Map getTypeMap() throws java.sql.SQLException
	{
		return connection.getTypeMap();
	}

	public void setTypeMap(java.util.Map arg0) throws java.sql.SQLException
	{
		connection.setTypeMap(arg0);
	}

	public void setHoldability(int arg0) throws java.sql.SQLException
	{
		connection.setHoldability(arg0);
	}

	public int getHoldability() throws java.sql.SQLException
	{
		return connection.getHoldability();
	}

	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException
	{
		return connection.setSavepoint();
	}

	public java.sql.Savepoint setSavepoint(String arg0) throws java.sql.SQLException
	{
		return connection.setSavepoint(arg0);
	}

	public void rollback(java.sql.Savepoint arg0) throws java.sql.SQLException
	{
		connection.rollback(arg0);
	}

	public void releaseSavepoint(java.sql.Savepoint arg0) throws java.sql.SQLException
	{
		connection.releaseSavepoint(arg0);
	}

	public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException
	{
		return connection.createStatement(arg0, arg1, arg2);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException
	{
		return connection.prepareStatement(arg0, arg1, arg2, arg3);
	}

	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException
	{
		return connection.prepareCall(arg0, arg1, arg2, arg3);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws java.sql.SQLException
	{
		return connection.prepareStatement(arg0, arg1);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws java.sql.SQLException
	{
		return connection.prepareStatement(arg0, arg1);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws java.sql.SQLException
	{
		return connection.prepareStatement(arg0, arg1);
	}

	/**
	 * The JDBC methods from here on that have no delegate throw SQLFeatureNotSupportedException;
	 * the client info setters throw SQLClientInfoException instead.
	 */
	public java.sql.Clob createClob() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public java.sql.Blob createBlob() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public java.sql.NClob createNClob() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public java.sql.SQLXML createSQLXML() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public boolean isValid(int arg0) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public void setClientInfo(String arg0, String arg1) throws java.sql.SQLClientInfoException
	{
		throw new java.sql.SQLClientInfoException();
	}

	public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException
	{
		throw new java.sql.SQLClientInfoException();
	}

	public String getClientInfo(String arg0) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public java.util.Properties getClientInfo() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public java.sql.Array createArrayOf(String arg0, Object[] arg1) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public java.sql.Struct createStruct(String arg0, Object[] arg1) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public void setSchema(String arg0) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public String getSchema() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public int getNetworkTimeout() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}
	/**
	 * Only this object itself is recognised as a wrapper; the embedded connection is never exposed
	 * through unwrap.
	 */
	public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	{
		return arg0.isInstance(this);
	}

	public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	{
		if (arg0.isInstance(this))
			return arg0.cast(this);
		// Any class this object is not an instance of fails with an SQLException naming that
		// class.
		throw new java.sql.SQLException(arg0.getName());
	}
}
