/*
 * Drives a pop editor: it groups the source-table and clause components shown in the editor tree
 * into numbered join models, resolves the connection and logical schema the pop works on, builds a
 * statement from a selection of nodes, and runs it or hands it to a connection frame. The editor
 * panels are supplied through setters, and load then binds the pop, clears stale caches and
 * regroups. The connection and schema name are cached per instance, and the logical schema map is
 * static and shared by every instance. buildStatement calls resolveConName and returns a
 * three-element array that both executeCollection and executeAndShow unpack by position. The
 * registry given at construction is used to purge references that depend on the pop.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.codeinterpretor.Description;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.cache.AbstractCacheOwner;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.MainFrame;
import com.torrorix.graphical.frame.VariableScriptGenerator;
import com.torrorix.graphical.constraint.FrameProvider;
import com.torrorix.graphical.properties.PanelSwitcher;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResPop;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class PopCodeGenerator extends AbstractCacheOwner
{
	/**
	 * Loaded once at class initialisation, and every message constant below reads from it, so a
	 * missing key makes ResourceBundle.getString throw and the class fails to initialise.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	
	protected PopEditorPanel tree = null;
	protected DataPanel children = null;
	protected SnpPop pop = null;
	protected PanelSwitcher properties = null;
	
	private FrameProvider frame = null;
	
	private SnpConnect connect = null;
	private String lschemaName = null;
	/**
	 * Static, so one map of logical schemas by name is shared by all instances; findLschema fills
	 * it on first use, and clearLschemaCache or any instance's reset empties it.
	 */
	private static Map lschemaCache = null;
	/**
	 * Reference registry that purgeObjects, deleteDependentObjects and removeTriggers query and
	 * mark removals in.
	 */
	private RefRegistry persistence;
	
	/**
	 * Replaced wholesale by groupClauses with the numbered join models of the latest grouping.
	 */
	protected List items = new Vector();
	protected List selectedItems = new Vector();
	
	private boolean initialized = false;
	
	public static final String executeErrorTitle = bundle.getString(decodeString(""));
	public static final String lschemaErrorTitle = bundle.getString(decodeString(""));
	public static final String connectErrorTitle = bundle.getString(decodeString(""));
	public static final String missingConnectMessage = bundle.getString(decodeString(""));
	public static final String generateErrorTitle = bundle.getString(decodeString(""));
	public static final String noSelectionMessage = bundle.getString(decodeString(""));
	public static final String noContextMessage = bundle.getString(decodeString(""));
	public static final String connectFailedMessage = bundle.getString(decodeString(""));
	public static final String noLschemaMessage = bundle.getString(decodeString(""));
	public static final String executionFailedMessage = bundle.getString(decodeString(""));
	public static final String executionErrorPrefix = bundle.getString(decodeString(""));
	public static final String unknownConnectName = bundle.getString(decodeString(""));
	public static final String dialogTitle = bundle.getString(decodeString(""));
	public static final String queryErrorPrefix = bundle.getString(decodeString(""));
	public static final String describingFormat = bundle.getString(decodeString(""));
	public static final String describingFallback = bundle.getString(decodeString(""));
	public static final String defaultTableName = bundle.getString(decodeString(""));
	public static final String doneMessageTitle = bundle.getString(decodeString(""));
	
	static final String emptyString = "";
	
	// component classes, looked up once by name
	static Class ownerClass;
	/**
	 * groupClauses casts what these classes collect to SourceTableNode and PopClauseView, so the
	 * loaded names must resolve to those types or their subclasses; a failed lookup surfaces as
	 * NoClassDefFoundError.
	 */
	static Class sourceClass;
	
	public PopCodeGenerator(PanelSwitcher properties)
	{
		// This constructor supplies a fresh, empty RefRegistry, so no references are shared with
		// other generators.
		this(properties, new RefRegistry());
		setProperties(properties);
	}

	public PopCodeGenerator(PanelSwitcher properties, RefRegistry registry)
	{
		setProperties(properties);
		setPersistence(registry);
	}
	
	protected String translatePath(String path, String conName)
	{
		try
		{
			// The pop's folder supplies the project for variable replacement; buildStatement
			// passes a context code as the last argument.
			return VariableScriptGenerator.replaceVariables(path, getPop(), ((SnpFolder) getPop().getLinkPopFolder().getInstance()).getIProject(), conName);
		}
		catch (Exception e)
		{
			// On any failure the error is shown and the text is returned untranslated, so
			// statement building carries on with the raw path.
			ErrorDisplay.showError(e, getTree(), generateErrorTitle);
			
			return path;
		}
	}
	
	/**
	 * Builds one join model per source table, then merges the models that
	 * are linked by the enabled clauses and numbers the result.
	 */
	public void groupClauses()
	{
		// The class is resolved by name on first use and cached in the static field; the same
		// pattern recurs in getUniqueSourceCode and buildStatement.
		Class nodeClass = ownerClass;

		if (nodeClass == null)
		{
			try
			{
				ownerClass = nodeClass = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		}

		Collection collection = GraphicalDesktopPane.collectComponents(getTree(), nodeClass);

		Class clauseClass = sourceClass;

		if (clauseClass == null)
		{
			try
			{
				sourceClass = clauseClass = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		}

		Collection collection_0_ = GraphicalDesktopPane.collectComponents(getTree(), clauseClass);
		Vector vector = new Vector();

		// Each table node starts in a model of its own; its owner is cleared so a model from an
		// earlier grouping is not kept until the final loop reassigns it.
		for (Iterator iterator = collection.iterator(); iterator.hasNext();)
		{
			JoinModel joinmodel_10_ = new JoinModel(this);
			SourceTableNode node = (SourceTableNode) iterator.next();
			node.setOwner((JoinModel) null);
			joinmodel_10_.setLink(node);
			vector.add(joinmodel_10_);
		}

		String string = getConName();
		JoinModel joinmodel = null;

		// the model named after the pop's connection is the default one
		if (string != null && string.length() > 0)
		{
			Iterator iterator_14_ = vector.iterator();

			// Stops at the first model whose name equals the pop's connection name; getConName
			// returns an empty string rather than null, so the length test above is enough.
			while (iterator_14_.hasNext() && joinmodel == null)
			{
				JoinModel joinmodel_15_ = (JoinModel) iterator_14_.next();

				if (joinmodel_15_.getName() != null && joinmodel_15_.getName().equals(string))
					joinmodel = joinmodel_15_;
			}
		}

		// When no model matches, an empty default model is appended, so clauses taking the other
		// execution branch always have a model to join.
		if (joinmodel == null)
		{
			joinmodel = new JoinModel(this);
			vector.add(joinmodel);
		}

		for (Iterator iterator = collection_0_.iterator(); iterator.hasNext();)
		{
			PopClauseView popclauseview = (PopClauseView) iterator.next();

			try
			{
				// Clauses whose enable flag differs from the compared literal are skipped and
				// belong to no model.
				if (!popclauseview.getTheClause().getIndEnable().equals(""))
					continue;

				if (popclauseview.getTheClause().getExeDb().equals(""))
				{
					// models holding one of the clause's tables
					Collection linked = new HashSet();

					// For each table of the clause, only the first model holding that table is
					// kept; linked is a set, so two tables already in one model count once.
					for (Iterator tables = popclauseview.getTableNodes().iterator(); tables.hasNext();)
					{
						SourceTableNode node = (SourceTableNode) tables.next();

						for (Iterator models = vector.iterator(); models.hasNext();)
						{
							JoinModel model = (JoinModel) models.next();

							if (model.getLinks().contains(node))
							{
								linked.add(model);

								if (model == joinmodel)
									joinmodel = null;

								break;
							}
						}
					}

					// Example: with models A{T1}, B{T2}, C{T3}, a clause on T1 and T2 merges A and
					// B into AB, appended last, giving C, AB; a later clause on T2 and T3 then
					// merges AB and C. A clause whose tables are in no model joins nothing.
					if (linked.size() > 1)
					{
						JoinModel merged = new JoinModel(linked);

						if (joinmodel == null)
							joinmodel = merged;

						vector.removeAll(linked);
						merged.getInputs().add(popclauseview);
						vector.add(merged);
					}
					else if (linked.size() == 1)
					{
						((JoinModel) linked.iterator().next()).getInputs().add(popclauseview);

						if (joinmodel == null)
							joinmodel = (JoinModel) linked.iterator().next();
					}
				}
				else if (popclauseview.getTheClause().getExeDb().equals(""))
				{
					joinmodel.getInputs().add(popclauseview);
				}
			}
			catch (SecurityAccessException securityaccessexception)
			{
				// A clause that cannot be read shows an error and the loop moves on to the next
				// clause, so one failure does not stop the grouping.
				ErrorDisplay.showError(securityaccessexception, getTree(), executeErrorTitle);
			}
		}

		// Models are numbered from 1 in list order, so merged models, appended last, get the
		// highest numbers; every table node is then pointed at its final model and its label
		// refreshed.
		int i = 1;

		for (Iterator iterator = vector.iterator(); iterator.hasNext();)
		{
			JoinModel joinmodel_26_ = (JoinModel) iterator.next();
			joinmodel_26_.setIndex(i++);

			for (Iterator links = joinmodel_26_.getLinks().iterator(); links.hasNext();)
			{
				SourceTableNode node = (SourceTableNode) links.next();
				node.setOwner(joinmodel_26_);
				node.refreshLabel();
			}
		}

		setItems(vector);
	}

	/**
	 * Regroups on every call and returns a new, empty CacheNode each time.
	 */
	public CacheNode getCacheNode()
	{
		groupClauses();
		return new CacheNode();
	}
	
	/**
	 * Returns the status node and the statement text: code 0 with the dialog title on success,
	 * code 1000 with a message on failure; when no statement was built the text falls back to
	 * unknownConnectName.
	 */
	public Object[] executeCollection(Collection c)
	{
		CacheNode cacheNode = new CacheNode(0, dialogTitle, this);
		
		String s = null;

		try
		{
			String prefix = "";

			// a column node selects the other statement prefix
			for (Iterator iterator = c.iterator(); iterator.hasNext();)
			{
				if (iterator.next() instanceof PopColNode)
				{
					prefix = "";
					break;
				}
			}
		
			// Passes a filter and an empty suffix; buildStatement returns the statement, the
			// connection and the rollback flag at indexes 0, 1 and 2.
			Object tab = buildStatement(c, prefix, decodeString(""), "");
		
			if (tab != null)
			{
				SnpsQuery snpsQuery = new SnpsQuery();
				s = (String) ((Object[]) tab)[0];
				DwgConnectConnection connection = null;
				try
				{
					connection = new DwgConnectConnection((SnpConnect) ((Object[]) tab)[1], null);
					connection.getConnectConnection().connect();
					snpsQuery.setDbConnection(connection.getConnectConnection());
					snpsQuery.setSqlTxt(s);
					try
					{
						if (!snpsQuery.execute())
						{
							// A false result yields an error node carrying only the prefix,
							// without any detail from the driver.
							cacheNode = new CacheNode(1000, queryErrorPrefix, this);
						}	
					}
					catch(Exception e)
					{
						cacheNode = new CacheNode(1000, queryErrorPrefix+""+e.getMessage(), this);
					}

					finally
					{
						// When the build asked for rollback, the work is rolled back whether
						// execution succeeded, returned false or threw.
						if (((Boolean) ((Object[]) tab)[2]).booleanValue())
						{
							try
							{
								connection.getConnectConnection().getdBConnection().rollback();
							}
							catch (SQLException sqlexception)
							{
							}
						}
					}
				}
				catch(Exception e)
				{
					cacheNode = new CacheNode(1000, executionErrorPrefix+""+e.getMessage(), this);
				}
				finally
				{
					snpsQuery.close();
					// The connection is null when its construction threw, and then there is
					// nothing to disconnect.
					if (connection != null)
						connection.getConnectConnection().disconnect();
				}
			}
			else
			{
				cacheNode = new CacheNode(1000, executionFailedMessage, this);
			}
		}
		catch (Exception e)
		{
			cacheNode = new CacheNode(1000, executionFailedMessage+""+e.getMessage(), this);
		}
		if (s == null)
			s = unknownConnectName;


		return new Object[] { cacheNode, s};
	}
	
	/**
	 * Returns the connection shared by all the given nodes; fails when they
	 * use different connections.
	 */
	protected String resolveConName(Collection collection) throws SecurityAccessException, SnpsSimpleMessageException
	{
		// Checks in order that the selection is non-empty, that the pop has a context code and
		// that it has a logical schema name, each with its own message. Every throwable, checked
		// or not, leaves unwrapped through sneakyRethrow.
		try {
			String optCtxCode = getPop().getOptCtxCode();
		
			if (collection != null && collection.size() != 0)
			{
				if (optCtxCode != null && optCtxCode.length() != 0)
				{
					// A lone mapping panel carries its own connection name and needs no
					// comparison.
					if (collection.size() == 1 && collection.iterator().next() instanceof ColumnMappingPanel)
						return ((ColumnMappingPanel) collection.iterator().next()).getConnectionName();

					String conName = null;
					String string = getPop().getLschemaName();

					if (string != null)
					{
						String popConName;

						try
						{
							// The connection of the pop's logical schema in its context stands in
							// for nodes that run on the pop's side; any lookup failure becomes
							// connectFailedMessage.
							popConName = SnpConnect.getSnpConnect(string, optCtxCode,
									getPop().getSecurityConnection(), getPop().getSecurityConnection(),
									getPop().getSecurityToken()).getConName();
						}
						catch (Exception exception)
						{
							throw new SnpsSimpleMessageException(connectFailedMessage);
						}

						for (Iterator iterator = collection.iterator(); iterator.hasNext();)
						{
							Object objectfrom = iterator.next();

							try
							{
								String nodeConName = null;

								// Each node kind gives a connection: a table node its own, a
								// clause in the matching execution branch the pop's, and a column
								// node the attached table's, the pop's or its owner panel's,
								// depending on its execution flag.
								if (objectfrom instanceof SourceTableNode)
								{
									nodeConName = ((SourceTableNode) objectfrom).getConName2();
								}
								else if (objectfrom instanceof PopClauseView)
								{
									if (((PopClauseView) objectfrom).getTheClause().getExeDb().equals(""))
									{
										nodeConName = popConName;
									}
								}
								else if (objectfrom instanceof PopColNode)
								{
									PopColNode popcolnode = (PopColNode) objectfrom;

									if (popcolnode.getExeDb().equals(""))
									{
										SourceTableNode sourcetablenode = popcolnode.getAttachedSourceTable();

										if (sourcetablenode != null)
										{
											nodeConName = sourcetablenode.getConName2();
										}
									}
									else if (popcolnode.getExeDb().equals(""))
										nodeConName = popConName;
									else if (popcolnode.getExeDb().equals(""))
									{
										nodeConName = ((ColumnMappingPanel) popcolnode.getOwnerGroup()).getConnectionName();
									}
								}

								// Nodes that yield null are ignored. Example: a table on X, a
								// clause on pop connection X and a column attached to a table on Y
								// make the third comparison fail, and missingConnectMessage is
								// thrown.
								if (nodeConName != null)
								{
									if (conName == null)
										conName = nodeConName;
									else if (!conName.equals(nodeConName))
										throw new SnpsSimpleMessageException(missingConnectMessage);
								}
							}
							catch (SecurityAccessException securityaccessexception)
							{
								// nodes that cannot be read are left out
							}
						}

						// Null when no node yielded a connection; buildStatement rejects that
						// case.
						return conName;
					}
					else
					{
						throw new SnpsSimpleMessageException(noLschemaMessage);
					}
				}
				else
				{
					throw new SnpsSimpleMessageException(noContextMessage);
				}
			}
			else
			{
				throw new SnpsSimpleMessageException(noSelectionMessage);
			}
		} catch (Throwable ex)
		{
			throw sneakyRethrow(ex);
		}
	}
	
	public List getItemsForLanguage(SnpsLanguage lang, boolean changed)
	{
		// Delegates to the tree, passing the language's auto-capitalise setting.
		return getTree().getItems(lang.isAutoCapitalize(), changed);
	}
	
	/**
	 * @return the connection name when all source tables share one, else null
	 */
	public String getUniqueSourceCode()
	{
		// Null names are skipped. Example: tables on X, X and null give {X}, so X is returned; no
		// tables, or tables on X and Y, give null.
		HashSet hashSet = new HashSet();

		Class nodeClass = ownerClass;

		if (nodeClass == null)
		{
			try
			{
				ownerClass = nodeClass = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		}

		for (Iterator iterator = GraphicalDesktopPane.collectComponents(getTree(), nodeClass).iterator(); iterator.hasNext();)
		{
			SourceTableNode objectfrom = (SourceTableNode) iterator.next();

			if (objectfrom.getConName2() != null)
				((Set) hashSet).add(objectfrom.getConName2());
		}

		if (hashSet.size() == 1)
			return (String) hashSet.iterator().next();

		return null;
	}
	
	/**
	 * @return String
	 */
	public String getConName()
	{
		// Returns an empty string, never null, when there is no connection or its name cannot be
		// read.
		GeneratedSnpConnect connect = getConnect();
	
		if (connect != null) {
			try
			{
				return connect.getConName();
			}
			catch (SecurityAccessException noaccessexception)
			{
			}
		}
	
		return "";
	}
	
	/**
	 * @return Object[]
	 */
	public Object[] getCurrentChildrenWithCoherence()
	{
		return new Object[] { getTree(), getChildren()};
	}

	public String getDescribingString()
	{
		try {
			return new SnpsPrintfFormat(describingFormat)
					.sprintf(getPop().getPopName());

		}
		catch (SecurityAccessException ex)
		{
			// When the pop name cannot be read, the fallback text fills the same format.
			return new SnpsPrintfFormat(describingFormat).sprintf(describingFallback);
		}
	}
	
	/**
	 * @return List
	 */
	public List getSelectedItems()
	{
		return selectedItems;
	}

	static SnpLschema findLschema(String sLschemaName, DwgConnectConnection c1, DwgConnectConnection c2, DwgSecurityManager dwgsecuritymanager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// The first call loads every logical schema through c2 into the shared map; later calls
		// only read the map, so schemas added afterwards are not found until the cache is cleared.
		// An unknown name gives null, and for duplicate names the last one loaded wins.
		if (lschemaCache == null)
		{
			lschemaCache = new HashMap();
			Iterator iterator = GeneratedSnpLschema.getObjectLst(new SnpsParam[0], c2, c2, dwgsecuritymanager,
					decodeString("")).iterator();

			while (iterator.hasNext())
			{
				GeneratedSnpLschema snplschema = (SnpLschema) iterator.next();
				lschemaCache.put(snplschema.getLschemaName(), snplschema);
			}
		}

		return (SnpLschema) lschemaCache.get(sLschemaName);
	}
	
	/**
	 * @return String
	 */
	public String getLschemaName()
	{
		// Once resolved, the name is cached until reset; an empty string is also cached and means
		// no schema.
		if (lschemaName != null)
			return lschemaName;
	
		try
		{
			// The pop's work target flag decides the source: the schema of the pop's table, looked
			// up by its identifier, or the pop's own schema name; a missing value or failed lookup
			// yields an empty string.
			if (getPop().getIndWorkTarg().equals(""))
			{
				if (getPop().getITable().isIsNull())
				{
					lschemaName = "";
				}
				else
				{
					try
					{
						SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(
								new SnpsParam[] { new SnpsParam(getPop().getITable(), 2)},
								getPop().getRepositoryConnection(), getPop().getSecurityConnection(), getPop()
										.getSecurityToken());

						if (table.getLschemaName() != null)
						{
							lschemaName = table.getLschemaName();
						}
						else
						{
							lschemaName = "";
						}
					}
					catch (Exception exception)
					{
						lschemaName = "";
					}
				}
			}
			else {
				if (getPop().getLschemaName() != null)
				{
					lschemaName = getPop().getLschemaName();
				}
				else
				{
					lschemaName = "";
				}
			}
			
		}
		catch (SecurityAccessException e)
		{
			// After an access error the field stays null, so the next call tries again.
			ErrorDisplay.showError(e, getTree(), lschemaErrorTitle);
		}
		
	
		return lschemaName;
	}
	
	public String getContextCode() throws SecurityAccessException
	{
		// Falls back to the current context of the security token when the pop has no context
		// code; the cast requires that token to be a DefaultDwgSecurityManager.
		String contextCode = getPop().getOptCtxCode();
	
	
		if (contextCode == null || contextCode.equals(""))
		{
			SnpContext snpContext = ((DefaultDwgSecurityManager) getPop().getSecurityToken())
					.getCurrentContext();
			contextCode = snpContext.getContextCode();
		}
	
	
		return contextCode;
	}
	
	/**
	 * @return List
	 */
	public List getItems() {
		return items;
	}
	
	public FrameProvider getFrame() {
		return frame;
	}
	

	
	/**
	 * @return SnpPop
	 */
	public SnpPop getPop()
	{
		return pop;
	}

	/**
	 * @return PanelSwitcher
	 */
	public PanelSwitcher getProperties()
	{
		return properties;
	}
	

	/**
	 * @return PopEditorPanel
	 */
	public PopEditorPanel getTree()
	{
		return tree;
	}
	
	/**
	 * @return DataPanel
	 */
	public DataPanel getChildren()
	{
		return children;
	}
	
	/**
	 * @return SnpConnect
	 */
	public SnpConnect getConnect()
	{
		// A found connection is cached; failures are swallowed and leave null, so a later call
		// retries. No lookup happens while the schema name is empty.
		if (connect != null)
			return connect;

		try
		{
			String conText = getContextCode();
			if (getLschemaName().length() > 0) {
				connect = SnpConnect.getSnpConnect(getLschemaName(), conText, getPop().getSecurityConnection(),
						getPop().getSecurityConnection(), getPop().getSecurityToken());
			}
		} catch (Exception exception)
		{
		}

		return connect;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * @return true when the pop editor does not accept changes
	 */
	public boolean isReadOnly() {
		// False when no tree is attached, so a missing editor is not treated as read-only.
		return getTree() != null && !getTree().isEditable();
	}

	/**
	 * Builds the statement for the given nodes; returns it with the connection
	 * to run it on and a flag telling whether the work is rolled back.
	 */
	public Object[] buildStatement(Collection collection, String prefix, String filter,
			String suffix) throws SnpsInvalidValueException, SecurityAccessException, SnpsSimpleMessageException
	{
		// Computed from the prefix as passed in, before column mappings are added to it, and used
		// only by the file-parameter step below.
		boolean emptyPrefix = SnpsStringTools.replaceNVL(prefix).length() == 0;
		String conName = resolveConName(collection);

		if (conName == null || conName.length() == 0)
		{
			throw new SnpsInvalidValueException(missingConnectMessage);
		}

		if (suffix == null)
		{
			suffix = "";
		}
		else
		{
			// A non-null suffix is joined with a leading space; null becomes empty.
			suffix = new StringBuffer(" ").append(suffix).toString();
		}

		try
		{
			SnpConnect snpConnect = SnpConnect.getSnpConnectByName(conName,
					getPop().getSecurityConnection(), getPop().getSecurityConnection(), getPop().getSecurityToken());
			SnpTechno snptechno = (SnpTechno) snpConnect.getLinkConnectTechno().getInstance();

			String contextCode = null;
			SnpContext context = null;
			Boolean rollback = new Boolean(false);
			String statement;

			// Any selection other than a lone mapping panel goes through full query generation;
			// that panel alone selects from its table directly.
			if (collection.size() != 1 || !(collection.iterator().next() instanceof ColumnMappingPanel))
			{
				Collection clauses = new Vector();
				Collection sourceTabs = new Vector();
				String mappings = null;

				for (Iterator iterator = collection.iterator(); iterator.hasNext();)
				{
					Object node = iterator.next();

					if (node instanceof SourceTableNode)
					{
						sourceTabs.add(((SourceTableNode) node).getTheSourceTable());
					}
					else if (node instanceof PopClauseView)
					{
						PopClauseView clauseview = (PopClauseView) node;

						// type 2 clauses are left out depending on their group function flag
						if (clauseview.getClauseKind() == 2
								&& SnpsStringTools.replaceNVL(
										SnpTxt.indGroupFunction(clauseview.getTxtSql(),
												false)).equals(""))
							continue;

						clauses.add(clauseview.getTheClause());
					}
					else if (node instanceof PopColNode)
					{
						String separated;

						// Column mappings are joined in iteration order with a separator between
						// them, and are later put after the prefix.
						if (mappings != null && mappings.length() > 0)
							separated = new StringBuffer(String.valueOf(mappings)).append(decodeString("")).toString();
						else
							separated = "";

						mappings = new StringBuffer(String.valueOf(separated)).append(
								((PopColNode) node).getTheMapping()).toString();
					}
				}

				// Context resolution example: sources in contexts A, A and B give A, then a switch
				// to the pop's context P at B; a later source in A differs from P and sets P
				// again. A null result also falls back to the pop's context.
				if (sourceTabs.size() == 1)
				{
					contextCode = ((SnpSourceTab) sourceTabs.iterator().next()).getContextCode();
				}
				else
				{
					// sources in different contexts fall back to the pop's context
					for (Iterator iterator = sourceTabs.iterator(); iterator.hasNext();)
					{
						GeneratedSnpSourceTab tab = (SnpSourceTab) iterator.next();

						if (contextCode == null)
							contextCode = tab.getContextCode();
						else if (tab.getContextCode() != null && !tab.getContextCode().equals(contextCode))
							contextCode = getPop().getOptCtxCode();
					}
				}

				if (contextCode == null)
				{
					contextCode = getPop().getOptCtxCode();
				}

				if (mappings != null)
				{
					String separated;

					if (prefix != null && prefix.length() > 0)
						separated = new StringBuffer(String.valueOf(prefix)).append(decodeString("")).toString();
					else
						separated = "";

					prefix = new StringBuffer(String.valueOf(separated)).append(mappings).toString();
				}

				Map map = new HashMap();
				Vector vector = new Vector();
				Description.init();
				SnpLschema.resetCache();

				// Journal mode needs exactly one source table whose journal flag matches the
				// literal.
				boolean journalSource = sourceTabs.size() == 1
						&& SnpsStringTools.replaceNVL(((SnpSourceTab) sourceTabs.iterator().next()).getIndJrn()).equals("");

				if (journalSource)
				{
					// the first type 3 clause of the diagram is added once
					Object extraClause = null;

					Class clauseClass = sourceClass;

					if (clauseClass == null)
					{
						try
						{
							sourceClass = clauseClass = Class.forName(decodeString(""));
						}
						catch (ClassNotFoundException classnotfoundexception)
						{
							throw new NoClassDefFoundError(classnotfoundexception.getMessage());
						}
					}

					for (Iterator iterator = GraphicalDesktopPane.collectComponents(getTree(), clauseClass).iterator(); iterator.hasNext();)
					{
						PopClauseView clauseview = (PopClauseView) iterator.next();

						if (clauseview.getClauseKind() == 3)
						{
							extraClause = clauseview.getTheClause();
							break;
						}
					}

					if (extraClause != null)
					{
						// The identity check keeps a clause that is already selected from being
						// added twice.
						for (Iterator iterator = clauses.iterator(); iterator.hasNext();)
						{
							if (iterator.next() == extraClause)
							{
								extraClause = null;
								break;
							}
						}

						if (extraClause != null)
							clauses.add(extraClause);
					}
				}

				// The generator fills the map with named statement parts; a false result is
				// reported as an execution failure.
				if (!SnpGeneratorSQLCIT.buildQueryParts(getPop(), clauses, sourceTabs, new Vector(), new Vector(),
						snptechno, journalSource, map, vector))
				{
					throw new SnpsInvalidValueException(executionFailedMessage);
				}

				// The main part is trimmed without a null check, while the three conditions are
				// turned to empty strings when missing; an extra condition is joined to the first
				// one, or replaces it when the first is empty.
				String mainPart = SnpsStringTools.trim((String) map.get(decodeString("")));
				String firstCondition = SnpsStringTools.trim(SnpsStringTools.replaceNVL((String) map.get(decodeString(""))));
				String secondCondition = SnpsStringTools.trim(SnpsStringTools.replaceNVL((String) map.get(decodeString(""))));
				String extraCondition = SnpsStringTools.trim(SnpsStringTools.replaceNVL((String) map.get(decodeString(""))));

				if (extraCondition.length() > 0)
				{
					if (firstCondition.length() > 0)
					{
						firstCondition = new StringBuffer("").append(firstCondition).append(decodeString(""))
								.append(extraCondition).append("").toString();
					}
					else
					{
						firstCondition = extraCondition;
					}
				}

				// The condition keyword is dropped when there are no conditions and no filter; one
				// connector goes between the two conditions only when both exist, and another
				// before the filter when the filter follows any condition.
				String conditionKeyword = decodeString("");
				String conditionJoin = "";
				String filterJoin = "";

				if (filter == null)
					filter = "";

				if (filter.length() > 0)
					filter = new StringBuffer("").append(filter).append("").toString();

				if (firstCondition.length() > 0)
					firstCondition = new StringBuffer("").append(firstCondition).append("").toString();

				if (secondCondition.length() > 0)
					secondCondition = new StringBuffer("").append(secondCondition).append("").toString();

				if (firstCondition.length() == 0 && secondCondition.length() == 0 && filter.length() == 0)
					conditionKeyword = "";

				if (firstCondition.length() > 0 && secondCondition.length() > 0)
					conditionJoin = decodeString("");

				if ((firstCondition.length() > 0 || secondCondition.length() > 0) && filter.length() > 0)
					filterJoin = decodeString("");

				// The assembled text has its variables replaced with the resolved context code
				// before the code interpreter runs it with the pop's credentials.
				statement = SnpGeneratorSQLCIT.interpretCode(contextCode,
						translatePath(new StringBuffer(decodeString("")).append(prefix)
						.append(decodeString("")).append(mainPart).append(conditionKeyword).append(firstCondition)
						.append(conditionJoin).append(secondCondition).append(filterJoin).append(filter).append(suffix)
						.toString(), contextCode), defaultTableName, getPop().getSecurityToken(),
						getPop().getRepositoryConnection(), getPop().getSecurityConnection());
			}
			else
			{
				SnpPop snpPop = getPop();
				// The pop's target context is preferred, with its optional context as fallback;
				// the context object loaded here is reused by the file-parameter step.
				contextCode = snpPop.getTargCtxCod();

				if (contextCode == null)
				{
					contextCode = snpPop.getOptCtxCode();
				}

				context = SnpContext.getContextByCode(contextCode, snpPop.getSecurityConnection(), snpPop
						.getSecurityConnection(), snpPop.getSecurityToken());
				statement = new StringBuffer(decodeString("")).append(prefix).append(decodeString(""))
						.append(((ColumnMappingPanel) collection.iterator().next()).getTable().getFullTableName(context))
						.append(suffix).toString();
			}

			// For technologies whose file-parameter flag matches, one table is picked: the lone
			// table node or mapping panel, or, in a mixed selection, the last table node when a
			// column node is also present and that node's count is 1.
			if (snptechno.getIndFileParam().equals(""))
			{
				SnpTable table = null;

				if (collection.size() > 0)
				{
					if (collection.size() != 1)
					{
						SourceTableNode sourceNode = null;
						Object columnNode = null;

						for (Iterator iterator = collection.iterator(); iterator.hasNext();)
						{
							Object node = iterator.next();

							if (node instanceof SourceTableNode)
								sourceNode = (SourceTableNode) node;
							else if (node instanceof PopColNode)
								columnNode = node;
						}

						if (sourceNode != null && columnNode != null && sourceNode.getCount() == 1)
							table = sourceNode.getTable();
					}
					else
					{
						Object node = collection.iterator().next();

						if (node instanceof SourceTableNode)
							table = ((SourceTableNode) node).getTable();
						else if (node instanceof ColumnMappingPanel)
							table = ((ColumnMappingPanel) node).getTable();
					}
				}

				if (table != null)
				{
					if (context == null)
					{
						context = SnpContext.getContextByCode(contextCode, table.getSecurityConnection(),
								table.getSecurityConnection(), table.getSecurityToken());
					}

					Map map = new HashMap();

					// A successful script build replaces both the statement and the rollback flag
					// with values from the map; otherwise the earlier statement and the false flag
					// stay.
					if (VariableScriptGenerator.buildScript(statement, table, null, table.getLschemaName(), context,
							snpConnect, snptechno, map, emptyPrefix, true))
					{
						statement = (String) map.get(decodeString(""));
						rollback = (Boolean) map.get(decodeString(""));
					}
				}
			}

			// Callers read index 0 as the statement, 1 as the connection and 2 as the rollback
			// flag.
			return new Object[] { statement, snpConnect, rollback };
		}
		catch (Exception e)
		{
			// Every failure in this block, including the invalid-value exception thrown above, is
			// wrapped with the exception's class name and message.
			throw new SnpsSimpleMessageException(e.getClass().getName()
					+ decodeString("")
					+ e.getMessage());
		}
	}
	
	public void refreshTree()
	{
		getTree().refreshLayout();
	}
	
	static void clearLschemaCache()
	{
		// Only clears the shared map; findLschema reloads it on its next call.
		lschemaCache = null;
	}
	
	/**
	 * Clears the per-instance connection and schema name, and also the static schema map shared by
	 * every instance.
	 */
	public void reset()
	{
		connect = null;
		lschemaName = null;
		lschemaCache = null;
	}
	
	private void setSelectedItems(List selectedItems) {
		this.selectedItems = selectedItems;
	}
	
	private void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
	
	private void setItems(List items) {
		this.items = items;
	}
	
	public void setFrame(FrameProvider frame) {
		this.frame = frame;
	}
	
	public void load(SnpPop pop, boolean initialized, SnpsProgressListener l)
	{
	
	
		// The listener must be non-null; progress is reported at 0, 10, 30, 60 and 80 before the
		// finish message.
		l.startTask(SnpResPop.getString(decodeString("")));
	
		// The pop is set before the panels are refreshed so that the later getters and lookups
		// read the new pop.
		this.pop = pop;
	
		setInitialized(initialized);
	
		l.setProgressWithMessage(SnpResPop.getString(decodeString("")), 0);
	
		// Caches are reset only when a data panel with a body exists, so on a first load without
		// panels they are kept.
		if (getChildren() != null && getChildren().getBody() != null)
		{
			getChildren().getBody().clearTable();
			refreshTree();
			reset();
		}
	
		l.setProgressWithMessage(SnpResPop.getString(decodeString("")), 10);
	
		if (getTree() != null)
		{
			getTree().setPop(pop);
			getTree().updateTooltip();
		}
	
		l.setProgressWithMessage(SnpResPop.getString(decodeString("")), 30);
	
		if (getChildren() != null)
		{
			getChildren().setPop(pop);
			getChildren().updateTooltips();
		}
	
		l.setProgressWithMessage(SnpResPop.getString(decodeString("")), 60);
		// getCacheNode already regroups, so the explicit call below groups the clauses a second
		// time.
		getCacheNode();
	
		l.setProgressWithMessage(SnpResPop.getString(decodeString("")), 80);
		groupClauses();
	
		l.finishWithMessage(SnpResPop.getString(decodeString("")));
	}
	
	/**
	 * @param properties
	 *            The properties to set.
	 */
	public void setProperties(PanelSwitcher properties)
	{
		this.properties = properties;
	}
	
	/**
	 * @param tree
	 *            The tree to set.
	 */
	public void setTree(PopEditorPanel tree)
	{
		this.tree = tree;
	}

	/**
	 * @param children
	 *            The children to set.
	 */
	public void setChildren(DataPanel children)
	{
		this.children = children;
	}
	
	private void showConnectDialog(SnpConnect c, String title, String s, boolean hasFileParameters) {
		try
		{
			MainFrame mainFrame = new MainFrame(c, s, title, hasFileParameters);
			// Errors building or showing the frame are shown under the connection error title and
			// not passed on.
			mainFrame.show();
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(e, getTree(), connectErrorTitle);
		}

	}

	public void runAndShow(Collection c1, String title)
	{
		// An empty prefix and a null suffix, so nothing is appended after the statement.
		executeAndShow(c1, title, "", null);
	}
	
	public void executeAndShow(Collection clauses, String title, String pre, String post)
	{
		try
		{
			// Passes a null filter, which buildStatement treats as no filter; all failures are
			// shown rather than thrown.
			Object[] datas = buildStatement(clauses, pre, null, post);
		
			if (datas != null)
			{
				showConnectDialog((SnpConnect) datas[1], title, (String) datas[0], ((Boolean) datas[2])
						.booleanValue());
			}
			else
				new KeyDismissDialog(getTree(), 1, doneMessageTitle,
						executionFailedMessage);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(e, getTree(), connectErrorTitle);
		}
	}
	 
	public RefRegistry getPersistence()
	{
		return persistence;
	}

	private void setPersistence(RefRegistry persistence)
	{
		this.persistence = persistence;
	}

	public void purgeObjects(DbInt oType, DbInt iObj)
	{
		// Null identifiers are skipped; otherwise every reference found for the type and key is
		// removed and marked.
		if (!iObj.isIsNull())
		{
			RefRegistry refs = getPersistence();

			ForeignKeyRef[] references = refs.findByKey(oType, new ValueTuple(iObj));

			if (references != null)
			{
				
				for (int i = 0; i < references.length; i++)
				{
					refs.removeAndMark(references[i]);
				}
			}
		}
	}
	
	void deleteDependentObjects()
	{
		RefRegistry refregistry = getPersistence();

		// Three passes clear the pop's references to tables, models and keys, in that order; a
		// null result from the registry skips its pass.
		ForeignKeyRef[] references = refregistry.findByObjectAndType(getPop(), SnpTable
				.getSnpObjectIObject());

		if (references != null)
		{
			for (int i = 0; i < references.length; i++)
			{
				refregistry.removeAndMark(references[i]);
			}
		}

		references = refregistry.findByObjectAndType(getPop(), SnpModel
				.getSnpObjectIObject());

		if (references != null)
		{
			for (int i = 0; i < references.length; i++)
			{
				refregistry.removeAndMark(references[i]);
			}
		}

		references = refregistry.findByObjectAndType(getPop(),
				SnpKey.getSnpObjectIObject());

		if (references != null)
		{
			for (int i = 0; i < references.length; i++)
			{
				refregistry.removeAndMark(references[i]);
			}
		}
	}
	
	public void removeTriggers(String lschemaName)
	{
		RefRegistry refregistry = getPersistence();

		ForeignKeyRef[] references = refregistry.findByObjectAndType(getPop(), SnpTrt
				.getSnpObjectIObject());

		if (references != null)
		{
			for (int i = 0; i < references.length; i++)
			{
				// Only trigger references owned by the given schema name are removed.
				if (references[i].getOwnerName().equals(lschemaName))
				{
					refregistry.removeAndMark(references[i]);
				}
			}
		}
	}

	public static boolean hasFileParam(SnpTechno techno) throws SecurityAccessException
	{
		// A null technology counts as having no file parameters; otherwise the normalised flag is
		// compared against the literal.
		if (techno == null) 
			return false; 

		String s_1_ = SnpsStringTools.replaceNVL(techno.getIndFileParam());

		if (s_1_.equals(""))
			return false;

		return true;
	}

	/**
	 * XORs each character with a key chosen by its position modulo 5, so applying it twice returns
	 * the input; length is preserved.
	 */
	private static String decodeString(String arg)
	{
		char[] x = arg.toCharArray();
		int l = x.length;
		for (int i = 0; i < l; i++)
		{
			int y;
			switch (i % 5)
			{
				case 0:
					y = 15;
					break;
				case 1:
					y = 70;
					break;
				case 2:
					y = 35;
					break;
				case 3:
					y = 127;
					break;
				default:
					y = 62;
					break;
			}
			x[i] = (char) (x[i] ^ y);
		}

		return new String(x);
	}

	/**
	 * The cast to T is erased, so the given throwable is thrown as is, checked or not, without
	 * wrapping. The declared return type only lets callers write throw sneakyRethrow(...) to end
	 * the path; the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T
	{

		throw (T) throwable;
	}
}
