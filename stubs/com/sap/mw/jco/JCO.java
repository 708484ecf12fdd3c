// Stand-in for SAP JCo (outside code no registry serves): only the members this project calls.
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps function, structure and table data in memory. No SAP system can be reached from this
 * stand-in: every attempt to connect (client, pooled repository, server) fails with a JCO.Exception.
 */
public class JCO {
	public static final int TYPE_CHAR = 0;

	private static final String NO_SAP = "SAP JCo is not available: no SAP system can be reached from this installation";

	private static final PoolManager poolManager = new PoolManager();

	public static Client createClient(String client, String user, String password, String language, String host, String systemNumber) {
		Properties props = new Properties();
		props.setProperty("jco.client.client", client == null ? "" : client);
		props.setProperty("jco.client.user", user == null ? "" : user);
		props.setProperty("jco.client.passwd", password == null ? "" : password);
		props.setProperty("jco.client.lang", language == null ? "" : language);
		props.setProperty("jco.client.ashost", host == null ? "" : host);
		props.setProperty("jco.client.sysnr", systemNumber == null ? "" : systemNumber);
		return new Client(props);
	}

	public static void releaseClient(Client client) {
		if (client != null) {
			client.disconnect();
		}
	}

	public static IRepository createRepository(String name, Client client) {
		return new Repository(name, client);
	}

	public static IRepository createRepository(String name, String poolKey) {
		Pool pool = poolManager.getPool(poolKey);
		if (pool == null) {
			throw new Exception("Client pool " + poolKey + " does not exist");
		}
		return new Repository(name, new Client(pool.getProperties()));
	}

	public static PoolManager getClientPoolManager() {
		return poolManager;
	}

	/**
	 * maxConnections is ignored in this stub, unlike JCo, where it caps how many connections the
	 * pool keeps open.
	 */
	public static void addClientPool(String key, int maxConnections, Properties props) {
		synchronized (poolManager.pools) {
			if (poolManager.pools.containsKey(key)) {
				throw new Exception("Client pool " + key + " already exists");
			}
			poolManager.pools.put(key, new Pool(props));
		}
	}

	public static void addClientPool(String key, int maxConnections, String client, String user, String password, String language, String host, String systemNumber) {
		addClientPool(key, maxConnections, createClient(client, user, password, language, host, systemNumber).props);
	}

	public static void removeClientPool(String key) {
		synchronized (poolManager.pools) {
			if (poolManager.pools.remove(key) == null) {
				throw new Exception("Client pool " + key + " does not exist");
			}
		}
	}

	public static class Exception extends RuntimeException {
		public Exception(String message) {
			super(message);
		}
	}

	public static class ConversionException extends Exception {
		public ConversionException(String message) {
			super(message);
		}
	}

	public static class AbapException extends Exception {
		/**
		 * The key is dropped in this stub, unlike JCo, whose AbapException keeps it for getKey.
		 */
		public AbapException(String key, String message) {
			super(message);
		}
	}

	public static class PoolManager {
		private final Map pools = new HashMap();

		public Pool getPool(String key) {
			synchronized (pools) {
				return (Pool) pools.get(key);
			}
		}
	}

	public static class Pool {
		private final Properties props;

		Pool(Properties props) {
			this.props = props;
		}

		Properties getProperties() {
			return props;
		}
	}

	public static class Client {
		private final Properties props;

		Client(Properties props) {
			this.props = props;
		}

		public void connect() {
			throw new Exception(NO_SAP + " (host " + props.getProperty("jco.client.ashost") + ", system " + props.getProperty("jco.client.sysnr") + ")");
		}

		/** Nothing to close: connect never succeeds. */
		public void disconnect() {
		}

		/** Runs the function on the SAP system; there is none to reach, so this fails. */
		public void execute(Function function) {
			connect();
		}
	}

	static class Repository implements IRepository {
		private final String name;
		private final Client client;

		Repository(String name, Client client) {
			this.name = name;
			this.client = client;
		}

		public IFunctionTemplate getFunctionTemplate(String functionName) {
			client.connect();
			return null;
		}

		public IMetaData getStructureDefinition(String structureName) {
			client.connect();
			return null;
		}

		public IMetaData getTableDefinition(String tableName) {
			client.connect();
			return null;
		}
	}

	public static class MetaData implements IMetaData {
		private final String name;
		private final List names = new ArrayList();
		private final List infos = new ArrayList();

		public MetaData(String name) {
			this.name = name;
		}

		public void addInfo(String fieldName, int type, int length, int offset, int decimals) {
			names.add(fieldName);
			infos.add(new int[] { type, length, offset, decimals });
		}

		public String getName() {
			return name;
		}

		public int getFieldCount() {
			return names.size();
		}

		public String getName(int index) {
			return (String) names.get(index);
		}

		public int getType(int index) {
			return ((int[]) infos.get(index))[0];
		}

		public int getLength(int index) {
			return ((int[]) infos.get(index))[1];
		}

		public int getOffset(int index) {
			return ((int[]) infos.get(index))[2];
		}
	}

	/** Field values of one or more rows, described by a meta data. */
	public static abstract class Record {
		protected final IMetaData metaData;

		protected Record(IMetaData metaData) {
			this.metaData = metaData;
		}

		public IMetaData getMetaData() {
			return metaData;
		}

		public String getName() {
			return metaData.getName();
		}

		protected abstract Object[] currentRow();

		int indexOf(String fieldName) {
			for (int i = 0; i < metaData.getFieldCount(); i++) {
				if (metaData.getName(i).equals(fieldName)) {
					return i;
				}
			}
			throw new Exception("Field " + fieldName + " not a member of " + metaData.getName());
		}

		public Field getField(String fieldName) {
			return new Field(this, indexOf(fieldName));
		}

		public Object getValue(String fieldName) {
			return currentRow()[indexOf(fieldName)];
		}

		public String getString(String fieldName) {
			return getField(fieldName).getString();
		}

		public void setValue(Object value, String fieldName) {
			currentRow()[indexOf(fieldName)] = value;
		}

		public void setValue(int value, String fieldName) {
			setValue(Integer.valueOf(value), fieldName);
		}

		public FieldIterator fields() {
			return new FieldIterator(this);
		}
	}

	public static class Structure extends Record {
		private final Object[] values;

		public Structure(IMetaData metaData) {
			super(metaData);
			values = new Object[metaData.getFieldCount()];
		}

		protected Object[] currentRow() {
			return values;
		}
	}

	public static class Table extends Record {
		private final List rows = new ArrayList();
		private int row = -1;

		public Table(IMetaData metaData) {
			super(metaData);
		}

		protected Object[] currentRow() {
			if (row < 0 || row >= rows.size()) {
				throw new Exception("Row " + row + " out of range in table " + metaData.getName());
			}
			return (Object[]) rows.get(row);
		}

		public int getNumRows() {
			return rows.size();
		}

		public void setRow(int row) {
			this.row = row;
		}

		public void appendRow() {
			rows.add(new Object[metaData.getFieldCount()]);
			row = rows.size() - 1;
		}

		public void deleteRow() {
			rows.remove(row);
			if (row >= rows.size()) {
				row = rows.size() - 1;
			}
		}

		public void copyFrom(Table other) {
			rows.clear();
			for (int r = 0; r < other.rows.size(); r++) {
				Object[] source = (Object[]) other.rows.get(r);
				Object[] copy = new Object[metaData.getFieldCount()];
				for (int i = 0; i < copy.length; i++) {
					String fieldName = metaData.getName(i);
					for (int j = 0; j < other.metaData.getFieldCount(); j++) {
						if (other.metaData.getName(j).equals(fieldName)) {
							copy[i] = source[j];
						}
					}
				}
				rows.add(copy);
			}
			row = rows.isEmpty() ? -1 : 0;
		}
	}

	public static class Field {
		private final Record record;
		private final int index;

		Field(Record record, int index) {
			this.record = record;
			this.index = index;
		}

		public String getName() {
			return record.metaData.getName(index);
		}

		public int getType() {
			return record.metaData.getType(index);
		}

		public int getLength() {
			return record.metaData.getLength(index);
		}

		public int getOffset() {
			return record.metaData.getOffset(index);
		}

		public Object getValue() {
			return record.currentRow()[index];
		}

		public String getString() {
			Object value = getValue();
			return value == null ? "" : value.toString();
		}

		public void setValue(Object value) {
			if (value instanceof String && ((String) value).length() > getLength() && getType() == TYPE_CHAR) {
				throw new ConversionException("Value too long for field " + getName());
			}
			record.currentRow()[index] = value;
		}
	}

	public static class FieldIterator {
		private final Record record;
		private int next;

		FieldIterator(Record record) {
			this.record = record;
		}

		public boolean hasMoreElements() {
			return next < record.metaData.getFieldCount();
		}

		public Field nextField() {
			return new Field(record, next++);
		}
	}

	public static class ParameterList extends Structure {
		private final Map tables = new HashMap();

		public ParameterList(IMetaData metaData) {
			super(metaData);
		}

		public Table getTable(String name) {
			Table table = (Table) tables.get(name);
			if (table == null) {
				throw new Exception("Table " + name + " not a member of " + metaData.getName());
			}
			return table;
		}

		public void addTable(String name, Table table) {
			tables.put(name, table);
		}
	}

	public static class Function {
		private final String name;
		private final ParameterList tableParameters;

		public Function(String name, ParameterList tableParameters) {
			this.name = name;
			this.tableParameters = tableParameters;
		}

		public String getName() {
			return name;
		}

		public ParameterList getTableParameterList() {
			return tableParameters;
		}
	}

	/** Registers at a SAP gateway and hands each call to handleRequest. */
	public static abstract class Server {
		private final Properties props = new Properties();
		protected IRepository repository;
		private boolean trace;

		protected Server(String gwhost, String gwserv, String progid) {
			this(gwhost, gwserv, progid, null, null);
		}

		public Server(Properties props) {
			this(props, null, null);
		}

		public Server(String gwhost, String gwserv, String progid, IRepository repository) {
			this(gwhost, gwserv, progid, null, repository);
		}

		public Server(String gwhost, String gwserv, String progid, IServerThread serverThread, IRepository repository) {
			props.setProperty("jco.server.gwhost", gwhost == null ? "" : gwhost);
			props.setProperty("jco.server.gwserv", gwserv == null ? "" : gwserv);
			props.setProperty("jco.server.progid", progid == null ? "" : progid);
			this.repository = repository;
		}

		public Server(String[] args, IRepository repository) {
			this(parseArgs(new String[][] { args }), null, repository);
		}

		public Server(String[][] args, IRepository repository) {
			this(parseArgs(args), null, repository);
		}

		public Server(Properties props, IRepository repository) {
			this(props, null, repository);
		}

		public Server(Properties props, IServerThread serverThread, IRepository repository) {
			if (props != null) {
				this.props.putAll(props);
			}
			this.repository = repository;
		}

		private static Properties parseArgs(String[][] args) {
			Properties result = new Properties();
			for (int i = 0; args != null && i < args.length; i++) {
				for (int j = 0; args[i] != null && j < args[i].length; j++) {
					String arg = args[i][j];
					int eq = arg == null ? -1 : arg.indexOf('=');
					if (eq > 0) {
						result.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
					}
				}
			}
			return result;
		}

		public void setTrace(boolean trace) {
			// The flag is only stored in this stub, unlike JCo, where it turns on trace output for
			// the server.
			this.trace = trace;
		}

		public synchronized void start() {
			throw new Exception(NO_SAP + " (gateway " + props.getProperty("jco.server.gwhost") + ", service " + props.getProperty("jco.server.gwserv") + ")");
		}

		/** Nothing to stop: start never succeeds. */
		public synchronized void stop() {
		}
	}
}
