/*
 * Edits a pop as a diagram: a Swing container whose children are SourceTableNode boxes for source
 * tables and PopClauseView boxes for join, filter and date clauses, kept in step with the SnpPop
 * repository object. setPop rebuilds the children from the pop's source tables and clauses, and
 * addTableNode adds one table, pushes its column map to the controller's mapping body and derives
 * foreign-key joins and table conditions as new clauses. The overridden addImpl and remove handle
 * each child change: they register tables by key, track the selected table, purge repository
 * objects and notify the ViewFactory2 cache manager. getCacheNode regroups the clauses through the
 * controller, re-validates them per connection technology and reports clause errors or tables left
 * in separate groups. A controller must be set before tables or clauses are added or removed,
 * because those paths call getController().
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.expression.editor.DwgEditorColumn;
import com.torrorix.graphical.expression.editor.DwgEditorTable;
import com.torrorix.graphical.expression.editor.EditorTreeBuilder;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.expression.editor.LanguageTreeSource;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResPop;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.a.columns.ChildItemCache;
import com.torrorix.graphical.a.columns.ColumnInfo;
import com.torrorix.graphical.a.columns.ItemPanel;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.SelectableBox;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.graphical.widget.RowCell;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.tools.swing.ComponentUtil;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.language.NameValuePair2;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Diagram container that also acts as a CacheOwner through getCacheNode and as a
 * LanguageTreeSource through getTree, createItems and populateTreeWithLanguages.
 */
public class PopEditorPanel
	extends ChildItemCache
	implements CacheOwner, LanguageTreeSource {

	/** The package's resources */
	private static ResourceBundle messages =
		java.util.ResourceBundle.getBundle(decodeString(""));

	/** The pop being edited */
	protected SnpPop pop = null;
	/** The pop's controller */
	protected PopCodeGenerator controller = null;
	/**
	 * Toggled by setEditable, which refreshes the join links of every clause when the value
	 * changes.
	 */
	protected boolean editable = true;
	/**
	 * Toggled by setClausesVisible, which refreshes the source links of every clause when the
	 * value changes.
	 */
	protected boolean clausesVisible = false;
	/**
	 * When true, checkClauses wires each clause tree built from the repository into connector
	 * links through addClausesFromNode.
	 */
	protected boolean autoArrange = true;
	/**
	 * Set by addImpl for a table whose journal indicator matches, and cleared by remove and
	 * removeSelectedTable. setSelectedTable also refreshes the controller's tree.
	 */
	private SourceTableNode selectedTable = null;
	/**
	 * Assigned only through setTheCacheManager. getTheCacheManager triggers
	 * ViewFactory2.refreshAll while it is unset and then returns the field as it stands.
	 */
	protected ViewFactory2 cacheManager = null;
	
	/**
	 * Created lazily by getWithCoherenceKey from ViewFactory2.newId and reused for the life of the
	 * panel.
	 */
	protected Object coherenceKey = null;

	/**
	 * Maps a source-table id to its SourceTableNode. addImpl fills it only for ids that are not
	 * null.
	 */
	Map tableByKey = new HashMap();

	/** Connector type used to link clauses, resolved on first use */
	static Class connectorClass;

	/** Constructors */
	public PopEditorPanel() {
		// Delegates to another constructor, passing the gray style built by StyleFactory.
		this(StyleFactory.createGrayStyle());
	}

	PopEditorPanel(SnpPop pop, PopCodeGenerator controller, Context2 context) {
		// The controller is set first because setPop adds children, and addImpl may call
		// setSelectedTable, which calls getController().refreshTree().
		this(controller, context);
		setPop(pop);
		updateTooltip();
	}

	public PopEditorPanel(Context2 context) {
		super(context);
		// The policy object is created with this panel and is not kept in a field.
		new DiagramDropPolicy(this);
		updateTooltip();
	}

	PopEditorPanel(PopCodeGenerator controller, Context2 context) {
		this(context);
		// setController also registers this panel as the controller's tree, so the link runs both
		// ways.
		setController(controller);
		updateTooltip();
	}

	/** Keys */
	public final static String keyCondition =
		getMessages().getString(decodeString(""));
	public final static String keyCondError =
		getMessages().getString(decodeString(""));

	public final static String keyJoinError =
		getMessages().getString(decodeString(""));

	public final static String keyCreateTable =
		getMessages().getString(decodeString(""));
	public final static String keyJoinNew =
		getMessages().getString(decodeString(""));


	public final static String keyTechnoError =
		getMessages().getString(decodeString(""));
	public final static String keyAddError =
		getMessages().getString(decodeString(""));
	public final static String keyMultiJoin =
		getMessages().getString(decodeString(""));
	public final static String keyJoinClause =
		getMessages().getString(decodeString(""));
	public final static String keyDbIntError =
		getMessages().getString(decodeString(""));
	public final static String keyDateError =
		getMessages().getString(decodeString(""));
	public final static String keyPopError =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveTitle =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveOne =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveMany =
		getMessages().getString(decodeString(""));

	public final static String keyPopTableError =
		getMessages().getString(decodeString(""));
	public final static String keyPopRemoveError =
		getMessages().getString(decodeString(""));
	public final static String keyExprError =
		getMessages().getString(decodeString(""));

	public final static String keyRemoveAll =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveSome =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveLinked =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveBoth =
		getMessages().getString(decodeString(""));
	public final static String keyRemoveHeading =
		getMessages().getString(decodeString(""));

	public final static String keyNoTooltip =
		getMessages().getString(decodeString(""));

	public final static String keyDescribing =
		getMessages().getString(decodeString(""));

/**
 * Adds a filter clause (kind 2) for one repository condition. For conditions of the matching type,
 * the condition SQL is read and every reference built from the repository table alias plus a
 * column name is rewritten to the node's translated alias plus the same column.
 */
private void addCondition(
		SnpCond cond,
		SourceTableNode aTarget){
		// When DwgObjectItem.skipFlag is nonzero, every loop below runs its body once without
		// testing hasNext and then breaks.
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	try {
		String lRep = "";
		// the expression is only rewritten for conditions of the matching type
		if (cond.getCondType().equals("")) {
			// SnpTxt.getString returns an array, and only its first element holds the text used
			// here.
			String lExp = SnpTxt.getString(cond.getITxtCondSql(), cond
					.getRepositoryConnection(), cond.getSecurityConnection(),
					cond.getSecurityToken())[0];
			String lAlias =
					((SnpTable) aTarget
							.getTheSourceTable()
							.getLinkSrcTableTable()
							.getInstance())
							.getTableAlias();
			// A single sorted list of old/new pairs is built, one pair per column, and
			// SnpsStringTools.replace then applies all of them to the expression in one pass.
			SnpsSortedVector aMaps = new SnpsSortedVector(new SnpsStringPairComparator());
			for (Iterator iter =
					((SnpTable) aTarget
							.getTheSourceTable()
							.getLinkSrcTableTable()
							.getInstance())
							.getLinkTableCol()
							.getInstanceLst()
							.iterator();
					fastEnd || iter.hasNext();
					) {
				SnpCol col = (SnpCol) iter.next();
				aMaps.add(
						new SnpsStringPair(
								lAlias + "" + col.getColName(),
								aTarget.getTranslatedAlias()
										+ ""
										+ col.getColName()));
				if (fastEnd) break;
			}
			// lRep keeps its initial value when the condition type does not match, so the clause
			// is added with that text.
			lRep = SnpsStringTools.replace(aMaps, lExp);
		}
		PopClauseView clause =
			new PopClauseView(
				this,
				pop.getRepositoryConnection(),
				pop.getSecurityConnection(),
				pop.getSecurityToken(),
				getContext());
		// Kind 2 marks this clause as a condition; addCurrentDate uses kind 3, which
		// findFirstClause looks for.
		clause.setClauseKind(2);
		clause.setTxtSql("");
		GeneratedSnpTechno lTech = aTarget.getTechno();
		// The null checks come before each equals call. A missing SQL or join capability sets the
		// clause's execution database and refreshes its label.
		if (lTech.getSqlCap() == null
				|| lTech.getSqlCap().equals("")
				|| lTech.getJoinCap() == null
				|| lTech.getJoinCap().equals("")) {
			clause.setExeDb("");
			clause.updateLabel();
		}

		add(clause);
		// The real SQL is applied only after add(clause), so addImpl has already made the clause a
		// child and notified the cache manager when the text is set.
		clause.setTxtSql(lRep);
	} catch (Exception e) {
		ErrorDisplay.showError(e, this, keyCondError);
	}
}
	/**
	 * For each condition of the table, create a condition clause on the current table
	 */
protected void addConditions(SourceTableNode aTarget){
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	try {
		if (aTarget.getCount() == 1) {
			for (Iterator it2 =
					aTarget
							.getTable()
							.getLinkTableCond()
							.getInstanceLst()
							.iterator();
					fastEnd || it2.hasNext();
					) {
				SnpCond cond = (SnpCond) it2.next();
				if (cond.getCondType().equals("")) {
					addCondition(cond, aTarget);
				}
				if (fastEnd) break;
			}
		}
	} catch (Exception e) {
		ErrorDisplay.showError(e, this, keyJoinError);
	}
}
	/**
	 * Add a component.
	 * If the component is a clause, notifyListener is called to update the cache manager
	 * If the component is a table, it is registered by its source table key
	 * @param comp
	 * @param constraints
	 * @param index
	 */
	protected void addImpl(
		java.awt.Component comp,
		Object constraints,
		int index) {
		// The superclass call comes first so that the component is already a child when it is
		// registered and the cache manager is notified.
		super.addImpl(comp, constraints, index);

		// Clauses notify with code 102 and tables with code 101. Any other component type notifies
		// nothing, but the tooltip is still updated.
		if (comp instanceof PopClauseView) {
			ViewFactory2.notifyListener(
				102,
				this,
				getTheCacheManager());
		} else
			if (comp instanceof SourceTableNode) {
				((SourceTableNode) comp).getContent().validate();
				try {
					GeneratedSnpSourceTab tab =
						((SourceTableNode) comp).getTheSourceTable();
					// An id that is null is not put into tableByKey.
					if (tab.getISourceTab().isIsNull() == false)
						tableByKey.put(tab.getISourceTab(), comp);
					// A table whose journal indicator matches becomes the selected table. The
					// indicator is passed through replaceNVL before the comparison.
					if (SnpsStringTools
						.replaceNVL(tab.getIndJrn())
						.equals(""))
						setSelectedTable((SourceTableNode) comp);
				} catch (SecurityAccessException sae) {
				}
				ViewFactory2.notifyListener(
					101,
					this,
					getTheCacheManager());
			}
		updateTooltip();
	}
/**
 * Adds a join clause between two table nodes, taking its text from one of two sources depending on
 * the join's foreign-key type. With the matching type, the join's complex SQL is read and the
 * repository aliases of both tables are rewritten to the diagram aliases. Otherwise the text is
 * built from the join's column pairs.
 */
private void addJoin(
		SnpJoin ajoin,
		SourceTableNode source,
		SourceTableNode target){
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
		
	try {
		
		String lExp;
		if (ajoin.getFkType().equals("")) {
			lExp =
					SnpTxt.getString(ajoin.getITxtComplex(), ajoin.getRepositoryConnection(),
							ajoin.getSecurityConnection(),
							ajoin.getSecurityToken())[0];
			String lAliasIn =
					((SnpTable) source
							.getTheSourceTable()
							.getLinkSrcTableTable()
							.getInstance())
							.getTableAlias();
			// One replacement list holds the pairs for both tables, so the single replace call
			// rewrites the source and target aliases together.
			SnpsSortedVector aMaps = new SnpsSortedVector(new SnpsStringPairComparator());
			for (Iterator iter =
					((SnpTable) source
							.getTheSourceTable()
							.getLinkSrcTableTable()
							.getInstance())
							.getLinkTableCol()
							.getInstanceLst()
							.iterator();
					fastEnd || iter.hasNext();
					) {
				SnpCol col = (SnpCol) iter.next();
				aMaps.add(
						new SnpsStringPair(
							lAliasIn + "" + col.getColName(),
							source.getTheAlias() + "" + col.getColName()));
				if (fastEnd) break;
			}
			// The alias variable is reused here to hold the target table's repository alias.
			lAliasIn =
					((SnpTable) target
							.getTheSourceTable()
							.getLinkSrcTableTable()
							.getInstance())
							.getTableAlias();
			for (Iterator iter =
					((SnpTable) target
							.getTheSourceTable()
							.getLinkSrcTableTable()
							.getInstance())
							.getLinkTableCol()
							.getInstanceLst()
							.iterator();
					fastEnd || iter.hasNext();
					) {
				SnpCol col = (SnpCol) iter.next();
				aMaps.add(
						new SnpsStringPair(
							lAliasIn + "" + col.getColName(),
							target.getTheAlias() + "" + col.getColName()));
				if (fastEnd) break;
			}
			lExp = SnpsStringTools.replace(aMaps, lExp);
		} else { // per SnpJoinCol
			// The flag keeps the separator out of the first pair. For pairs (F1,P1) and (F2,P2)
			// the text is the F1/P1 comparison, then the separator, then the F2/P2 comparison.
			boolean ajouterET = true;
			lExp = "";
			for (Iterator i = ajoin.getLinkJoinJoinCol().getInstanceLst().iterator();
			fastEnd || i.hasNext();
			) {
				SnpJoinCol lJoinCol = ((SnpJoinCol) i.next());
				SnpCol FKcol = (SnpCol) lJoinCol.getLinkJoinColColFk().getInstance();
				SnpCol PKcol = (SnpCol) lJoinCol.getLinkJoinColColPk().getInstance();
				if (ajouterET) {
					ajouterET = false;
				} else {
					lExp += decodeString("");
				}
				// Each pair compares a foreign-key column of the source alias with a primary-key
				// column of the target alias.
				lExp +=
					source.getTheAlias()
					+ ""
					+ FKcol.getColName()
					+ ""
					+ target.getTheAlias()
					+ ""
					+ PKcol.getColName();
				if (fastEnd) break;
			}
		}
		PopClauseView clause =
			new PopClauseView(
				this,
				pop.getRepositoryConnection(),
				pop.getSecurityConnection(),
				pop.getSecurityToken(),
				getContext());
		clause.setTxtSql("");

		add(clause);

		clause.setTxtSql(lExp);
	} catch (Exception e) {
		ErrorDisplay.showError(e, this, keyCondError);
	}
}
	/**
	 * For each join in which the source table is contained,
	 * insert a join in the diagram.
	 */
	protected void addForeignKeyJoins(SourceTableNode aTarget) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
		
	try {
		if (aTarget.getCount() == 1) {
			// Create the joins from this table that lead to a table in this editor
			for (Iterator it =
					aTarget
							.getTable()
							.getLinkTableFkJoin()
							.getInstanceLst()
							.iterator();
					fastEnd || it.hasNext();
					) {
				SnpJoin jn = (SnpJoin) it.next();

				// Check targets
				for (Iterator it2 =
						findTablesByDbInt(jn.getITablePk()).iterator();
						fastEnd || it2.hasNext();
						) {
					SourceTableNode target = (SourceTableNode) it2.next();
					// A node is never joined to itself, even when the join refers back to its own
					// table.
					if (target != aTarget) { // link only to other targets
						addJoin(jn, aTarget, target);
					}
					if (fastEnd) break;
				}
				if (fastEnd) break;
			}
			// Also handle joins on tables in the other direction
			java.util.List tableList = new ArrayList();
			tableList.addAll(
				ComponentUtil.toList(
					ComponentUtil.findDescendants(this, SourceTableNode.class)));
			tableList.remove(aTarget);
			for (Iterator iter = tableList.iterator(); fastEnd || iter.hasNext();) {
				SourceTableNode src = (SourceTableNode) iter.next();

				if (src.getCount() == 1) {
					for (Iterator it =
							src
									.getTable()
									.getLinkTableFkJoin()
									.getInstanceLst()
									.iterator();
							fastEnd || it.hasNext();
							) {
						SnpJoin jn = (SnpJoin) it.next();
						// The match compares this node's table id with the join's primary-key
						// table id.
						if (aTarget
								.getTable()
								.getITable()
								.equals(jn.getITablePk())) {
							addJoin(jn, src, aTarget);
						}
						if (fastEnd) break;
					}
				}
				if (fastEnd) break;
			}
		}
	} catch (Exception e) {
		ErrorDisplay.showError(e, this, keyJoinError);
	}
}
	/**
	 * Add the current date clause of the selected table's technology
	 */
	public void addCurrentDate() {
		try {
			String sql =
				decodeString("") + getSelectedTable().getTechno().getDateFct() + decodeString("");
			PopClauseView clause =
				new PopClauseView(
					this,
					pop.getRepositoryConnection(),
					pop.getSecurityConnection(),
					pop.getSecurityToken(),
					getContext());
			clause.setClauseKind(3);
			clause.setTxtSql("");

			add(clause);

			clause.setTxtSql(sql);

			// This second notification is sent after the text is set; the one sent by addImpl came
			// before it. The controller then regroups the clauses.
			ViewFactory2.notifyListener(
				102,
				this,
				getTheCacheManager());
			getController().groupClauses();

		} catch (Exception e) {
			ErrorDisplay.showError(e, this, keyDateError);
		}
	}
	/**
	 * Add a table to the editor panel
	 * @param pPop
	 */
	protected void addPopTable(final SnpPop pPop, Rectangle initialSize) {
		try {
			if (pPop.getWstage().equals(""))
				try {
					final SnpTable pPopTable =
						(SnpTable) pPop.getLinkPopTable().getInstance();
					addTableNode(
						new SourceTableNode(
							this,
							pPopTable,
							initialSize,
							getContext()));
					return;
				} catch (Exception ex) {
					ErrorDialogs.showError(ex, this, keyPopTableError);
					return;
				}
			addTableNode(new SourceTableNode(this, pPop, initialSize, getContext()));
		} catch (SecurityAccessException e) {
			ErrorDialogs.showError(e, this, keyPopRemoveError);
		}
	}
	/**
	 * Add a table to the editor panel
	 * @param pPopTable
	 * @param initialSize
	 */
	protected void addTable(final SnpTable pPopTable, Rectangle initialSize) {
		addTableNode(
			new SourceTableNode(this, pPopTable, initialSize, getContext()));
	}
	/**
	 * Add a table and create joins/columns for it.
	 * @param node
	 */
	protected void addTableNode(final SourceTableNode node) {
		add(node);

		// The map starts empty and sorted by TabOrdComparator, and holds only the new node and its
		// column map.
		SortedMap tablesAndCols = newTableMap();
		tablesAndCols.put(node, node.buildColumnMap());
		getController().getChildren().getBody().applyMappings(tablesAndCols, true);

		if (node.getCount() == 1) {
			addForeignKeyJoins(node); // insert join to other tables
			addConditions(node); // insert conditions
		}

		PopClauseView[] clauses =
			(PopClauseView[]) (ComponentUtil.findDescendants(
					this,
					PopClauseView.class));
		if (clauses != null) {
			for (Iterator iter =
					java
							.util
							.Arrays
							.asList(clauses)
							.iterator();
					iter.hasNext();
					) {
				PopClauseView element = (PopClauseView) iter.next();
				element.refreshJoinLinks();
				element.refreshSourceLinks();
			}
		}

		repaint();
	}

	/**
	 * Only the first element is checked. A null or empty array, or a first element that is not an
	 * SnpsLanguage, yields an empty Vector.
	 */
	public Collection createItems(Object[] pStartNode) {
		if (pStartNode != null && pStartNode.length > 0 && pStartNode[0] instanceof SnpsLanguage) {
			SnpsLanguage language = ((SnpsLanguage) pStartNode[0]);
			return getController().getItemsForLanguage(language, true);
		} else
			return new Vector();
	}

	/**
	 * Adds the tables and their columns under the root node of the tree,
	 * then the language items to the path.
	 */
	public void populateTreeWithLanguages(
		TreeManager manager,
		SnpsLanguage filter,
		final Collection path,
		Object[] selected)
		throws Exception {
		// When DwgObjectItem.skipFlag is nonzero, each loop here handles one element and stops.
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
		BaseTreeNode parent = manager.getRootNode();

		// Holds the pop; it only supplies the security token for the tree items.
		DwgObject controller;

		controller = getPop();

		SourceTableNode[] tables =
			(SourceTableNode[]) ComponentUtil.findDescendants(
					this,
					SourceTableNode.class);
		if (tables != null) {
			for (Iterator iter =
					java
							.util
							.Arrays
							.asList(tables)
							.iterator();
					fastEnd || iter.hasNext();
					) {

				SourceTableNode element = (SourceTableNode) iter.next();
				if (parent != null) {
					BaseTreeNode tableNode;
					// Single-table nodes are labelled with their table's name and other nodes with
					// their pop's table name, each after the alias and a separator.
					if (element.getCount() == 1) {
						DwgEditorTable dwg =
							new DwgEditorTable(
								element.getTheAlias()
									+ decodeString("")
									+ element.getTable().getTableName()
									+ "",
								controller.getSecurityToken());
						tableNode = manager.addChild(parent, dwg);
					} else {
						DwgEditorTable dwg =
							new DwgEditorTable(
								element.getTheAlias()
									+ decodeString("")
									+ element.getPop().getTableName()
									+ "",
								controller.getSecurityToken());
						tableNode = manager.addChild(parent, dwg);
					}
					List columnsector = element.getColumns();
					for (int j = 0, size = columnsector.size(); fastEnd || j < size; j++) {
						ColumnNode cNode = (ColumnNode) columnsector.get(j);

						// Columns backed by an SnpCol get the alias as qualifier only when they
						// are not selected. Pop columns always get the alias.
						if (cNode.getSnpCol() != null) {
							manager.addChild(
								tableNode,
								new DwgEditorColumn(cNode.getSnpCol(), cNode.isSelected() ? null : element.getTheAlias()));
						} else if (cNode.getTheSnpPopCol() != null) {
							manager.addChild(
								tableNode,
								new DwgEditorColumn(cNode.getTheSnpPopCol(), element.getTheAlias()));
						}
						if (fastEnd) break;
					}
				}
				if (fastEnd) break;
			}
		}

		// Called with an empty array, so it takes the empty-Vector branch of createItems.
		Collection toto = createItems(new Object[] {
		});
		path.addAll(toto);
	}

	/**
	 * Creates an empty sorted map of tables
	 */
	SortedMap newTableMap() {
		return buildTableMap(false);
	}
	/**
	 * Create a writable hierarchy of tables and columns 
	 * based on actual data or just an empty map depending on withDetails flag
	 * @param withDetails 
	 * @return the sorted map of tables and their columns
	 */
	SortedMap buildTableMap(boolean withDetails) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
		TreeMap result = new TreeMap(new TabOrdComparator());

		// Store the actual name/table/columns hierarchy
		if (withDetails) {
			for (Iterator iter = ComponentUtil.toList(ComponentUtil.findDescendants(this, SourceTableNode.class)).iterator();
					fastEnd || iter.hasNext();
					) {
				SourceTableNode node = (SourceTableNode) iter.next();
				result.put(node, node.buildColumnMap());
				if (fastEnd) break;
			}
		}
		return result;
	}

	/**
	 * Checks the clauses and their grouping into joined sets of tables.
	 * @return the CacheNode for all diagram connections
	 */
	public CacheNode getCacheNode() {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
		
		List clauseList =
			ComponentUtil.toList(ComponentUtil.findDescendants(this, PopClauseView.class));
		CacheNode node = new CacheNode(this);
		for (Iterator iter = clauseList.iterator();
		fastEnd || iter.hasNext(); ) {
			PopClauseView clause = (PopClauseView) iter.next();
			Diagram diagram =
				clause.getDiagram();
			if (connectorClass == null) {
				try {
					connectorClass = Class.forName(decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// connectorClass is resolved on first use, before the connector figures are selected.
			diagram.selectByType(connectorClass);
			if (fastEnd) break;
		}
		getController().groupClauses();
		// Collects and builds connexes
		Collection theJointures =
			getController().getItems();
		Collection aJoiList = new Vector();
		Collection activeSet = new Vector();
		for (Iterator i = theJointures.iterator(); fastEnd || i.hasNext();) {
			JoinModel lJoin = (JoinModel) i.next();
			// Only groups that pass the name check and have at least one linked table are
			// validated. Every group, though, adds its alias set to aJoiList.
			if (!lJoin.getName().equals("")
			&& lJoin.getLinks().size() > 0) {
				try {
					// The connection is looked up by the group's name using the credentials of the
					// group's first linked table.
					DwgObject pop =
						 ((SourceTableNode) lJoin.getLinks().iterator().next()).getTheSourceTable();

					SnpConnect conn =
						SnpConnect.getSnpConnectByName(
							lJoin.getName(),
							pop.getSecurityConnection(),
							pop.getSecurityConnection(),
							pop.getSecurityToken());
					SnpTechno lTechno =
						 (SnpTechno)conn.getLinkConnectTechno().getInstance();
					Collection joins = new Vector();
					for (Iterator ii = lJoin.getInputs().iterator();
							 fastEnd || ii.hasNext();
							) {
						PopClauseView lWidget =
							 ((PopClauseView) ii.next());
						SnpPopClause clause = lWidget.getTheClause();
						joins.add(clause);
						if (fastEnd) break;
					}
					// A null list of added clauses is passed here. Problems accumulate in
					// activeSet, which is shared across all groups and checked at the end.
					checkClauses(
						joins,
						lTechno,
						null,
						activeSet);
				} catch (Exception e) {
					ErrorDisplay.showError(
						e,
						this,
						keyTechnoError);
				}
			}
			Set subget = new HashSet();
			for (Iterator ii = lJoin.getLinks().iterator(); fastEnd || ii.hasNext();) {
				subget.add(((SourceTableNode) ii.next()).getTheAlias());
				if (fastEnd) break;
			}
			aJoiList.add(subget);

			if (fastEnd) break;
		}

		// Merge the table groups linked by clauses executed on the staging connection
		Collection merged = new Vector();
		// Without a staging connection name, merged stays empty, so only the activeSet check can
		// produce an error node.
		if (getController().getConName().length() > 0) {
			try {
				SnpTechno popTechno =
					(SnpTechno) SnpConnect.getSnpConnectByName(
						getController().getConName(),
						getPop().getSecurityConnection(),
						getPop().getSecurityConnection(),
						getPop().getSecurityToken()).getLinkConnectTechno().getInstance();
				Collection joins = new Vector();
				merged.addAll(theJointures);
				for (Iterator iter = clauseList.iterator(); fastEnd || iter.hasNext();) {
					PopClauseView clause = (PopClauseView) iter.next();
					// Only clauses whose execution database and enabled flag both match take part
					// in the merge and the staging check.
					if (clause.getTheClause().getExeDb().equals("")
							&& clause.getTheClause().getIndEnable().equals("")) {
						joins.add(clause.getTheClause());
						Set tables = clause.getTableNodes();
						Collection linked = new Vector();
						// Every group holding any alias of the clause's tables is removed and
						// replaced by one JoinModel built from them. For a clause touching tables
						// in groups G1 and G2, merged loses G1 and G2 and gains JoinModel([G1,
						// G2]).
						for (Iterator ji = merged.iterator(); fastEnd || ji.hasNext();) {
							JoinModel group = (JoinModel) ji.next();
							for (Iterator ti = tables.iterator(); fastEnd || ti.hasNext();) {
								if (group.hasAlias(((SourceTableNode) ti.next()).getTheAlias())) {
									linked.add(group);
								}
								if (fastEnd) break;
							}
							if (fastEnd) break;
						}
						merged.removeAll(linked);
						merged.add(new JoinModel(linked));
					}
					if (fastEnd) break;
				}
				checkClauses(joins, popTechno, aJoiList, activeSet);
			} catch (Exception e) {
			}
		}

		// Any problem recorded by checkClauses takes priority over the group-count check.
		if (activeSet.size() > 0) {
			node =
				new CacheNode(
					1000,
					keyAddError,
					this);
			return node;
		}
		if (merged.size() > 1) {
			// Tests if there's no join table (only one box, and no link)
			boolean links = false;
			// Exactly two groups are accepted when one of them has no linked table. For example,
			// {A,B} plus an empty group passes, while three groups, or two groups that both have
			// tables, give keyMultiJoin.
			if (merged.size() == 2) {
				Iterator iter = merged.iterator();
				JoinModel o1 = (JoinModel) iter.next();
				JoinModel o2 = (JoinModel) iter.next();			
				if (o1.getLinks().size() == 0 || o2.getLinks().size() == 0) links = true;
			}
			if (!links)
				node = new CacheNode(1000, keyMultiJoin, this);
		}
		return node;
	}
	/**
	 * Validates clauses through SnpPopClause.verifyJoins, which records problems in activeSet.
	 * Clauses whose type matches are then built into a tree set, and each tree is linked into
	 * connectors when auto-arrange is on. activeSet belongs to the caller, so the caller reads the
	 * problems afterwards.
	 */
	protected void checkClauses(
		Collection joins,
		SnpTechno PopTechno,
		Collection addedClauses,
		Collection activeSet) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	try {
		SnpPopClause.verifyJoins(
			joins,
			PopTechno,
			activeSet);
		Collection clauses = new Vector();
		for (Iterator i = joins.iterator(); fastEnd || i.hasNext();) {
			GeneratedSnpPopClause clause = (SnpPopClause) i.next();
			if (clause.getClauseType().equals(""))
				clauses.add(clause);
			if (fastEnd) break;
		}
		Collection arbre =
			SnpPopClause.buildTreeSet(
			clauses,
				PopTechno,
				addedClauses,
				activeSet);
		if (isAutoArrange()) {
			for (Iterator iter = arbre.iterator();
			fastEnd || iter.hasNext();
			) {
				DefaultMutableTreeNode node =
					(DefaultMutableTreeNode) iter.next();
				this.addClausesFromNode(node);
				if (fastEnd) break;
			}
		}
	} catch (Exception e) {
		// For an invalid value, each activeSet entry is read as an array whose first element is
		// the clause and whose second is the message. The matching panel is bound to an error
		// cache node and gets the message as its tooltip.
		if (e instanceof SnpsInvalidValueException) {
			Object[] proble;
			SnpPopClause clause;
			PopClauseView clausePanel;
			for (Iterator iter = activeSet.iterator(); fastEnd || iter.hasNext();) {
				proble = (Object[]) iter.next();
				clause = (SnpPopClause) proble[0];
				clausePanel =
					(PopClauseView) findClauseNode(
						(SnpPopClause) clause);
				String mesg = ((String) proble[1]);
				getTheCacheManager().bindView(
					clausePanel,
					new CacheNode(
						1000,
						mesg,
						this));
				clausePanel.setToolTipText(mesg);
				if (fastEnd) break;
			}
		} else {
			ErrorDisplay.showError(e, this, keyJoinClause);
		}
	}
}

	/**
	 * Asks the user to confirm a removal
	 *
	 * @return boolean
	 */

	public boolean confirmRemoval(Component source) {
		int choice =
			JOptionPane.showConfirmDialog(
				source,
				SnpResPop.a(decodeString("")),
				SnpResPop.a(decodeString("")),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		if (choice == JOptionPane.YES_OPTION)
			return true;
		return false;
	}
	/**
	 * Delete key handling for this panel is provided by a DeleteKeyListener bound to it.
	 */
	protected KeyListener createKeyListener() {
		return new DeleteKeyListener(this);
	}
	/**
	 * Mouse handling on cells is provided by a ContextMouseListener bound to this panel.
	 */
	protected CellMouseListener createMouseListener() {
		return new ContextMouseListener(this);
	}
	/** 
	 * Intercepts calls that reconnect two row cells.
	 * It will create a new clause based on these two columns
	 */
	public void reconnectTyped(
		Figure source,
		Figure target,
		Class connectionType) {
		
		if (source instanceof RowCell && target instanceof RowCell) {
			PopClauseView clause =
				new PopClauseView(
					this,
					pop.getRepositoryConnection(),
					pop.getSecurityConnection(),
					pop.getSecurityToken(),
					getContext());
			add(clause);
			SourceTableNode n1 =
				(SourceTableNode) ((ColumnListModel) source.getDiagram().getDiagramComponent())
					.getPanel();
			SourceTableNode n2 =
				(SourceTableNode) ((ColumnListModel) target.getDiagram().getDiagramComponent())
					.getPanel();

			if (n1 != null && n2 != null) {
				// Nodes whose getLocation values differ get the execution database set. Nodes at
				// the same location get it only when their technology lacks SQL or join
				// capability. Failures while setting it are ignored.
				if (!n1.getLocation().equals(n2.getLocation())) {
					try {
						clause.getTheClause().setExeDb("");
					} catch (Exception e) {
					}
				} else {
					try {
						GeneratedSnpTechno lTech = n1.getTechno();
						if (lTech.getSqlCap() == null
								|| lTech.getSqlCap().equals("")
								|| lTech.getJoinCap() == null
								|| lTech.getJoinCap().equals("")) {
							clause.getTheClause().setExeDb("");
						}
					} catch (Exception e) {
					}
				}
			}
			clause.setTxtSql(
				((ColumnListModel) source.getDiagram().getDiagramComponent())
					.getQualifiedColumnName(
					(RowCell) source)
					+ ""
					+ ((ColumnListModel) target
						.getDiagram()
						.getDiagramComponent())
						.getQualifiedColumnName(
					(RowCell) target));
			repaint();
		} else
			super.reconnectTyped(source, target, connectionType);
	}
	/**
	 * Removes the given table
	 *
	 */
	public void removeSelectedTable() {
		SourceTableNode node = getSelectedTable();
		if (node == null) return; // nothing selected
		// This depends on the selected table, so it must be called before setSelectedTable(null).
		PopClauseView firstClause = findFirstClause();
		if (firstClause != null)
			remove(firstClause);
		try {
			node.getTheSourceTable().setIndJrn("");
		} catch (SecurityAccessException e) {
			// do nothing
		}
		node.clearColumns();
		setSelectedTable(null);
		ViewFactory2.notifyListener(
			300,
			node,
			node.getTheCacheManager());
	}

	/**
	 * Opens the expression editor for the pop's project, which is reached through the pop's
	 * folder. It returns the saved text once show() returns, or null after an error shown with
	 * keyExprError.
	 */
	public String editExpression(
		String expression,
		SnpsLanguage language) {
		try {
			DwgObject controller = getPop();
			ExpressionEditorDialog dialog =
				new ExpressionEditorDialog(
					getController().getFrame().getFrame(),
					expression,
					new Vector(),
					language,
					(SnpProject) ((SnpFolder) getPop().getLinkPopFolder().getInstance())
						.getLinkFolderProject()
						.getInstance(),
					this,
					null,
					null,
					controller.getRepositoryConnection(),
					controller.getSecurityConnection(),
					controller.getSecurityToken());
			dialog.show();
			return dialog.getSavedText();
		} catch (Exception e) {
			ErrorDialogs.showError(e, this, keyExprError);
		}
		return null;
	}

	/**
	 * Finds the column designated by a table alias and a column path
	 */
	public DwgObject findObjectByPath(SegmentMeta metaPath) {
		String path = metaPath.getPrefix();
		int firstDot = path.indexOf("");
		// Table
		String alias = metaPath.getPrefix().substring(0, firstDot);
		SourceTableNode node = findTableByAlias(alias);
		// Column
		String colPath = metaPath.getPrefix().substring(firstDot+1);
		return node.findColumn(node.getLanguage().tokenize(colPath, "")).getDwgObject();
	}


	/**
	 * @return the tables and clauses of the editor
	 */
	public Object[] getCurrentChildrenWithCoherence() {
		// Tables come first in the result, followed by clauses.
		Collection result = new Vector();
		result.addAll(GraphicalDesktopPane.collectComponents(this, SourceTableNode.class));
		result.addAll(
			GraphicalDesktopPane.collectComponents(this, PopClauseView.class));
		return result.toArray();
	}
	/**
	 * @return the description of the edited object
	 */
	public String getDescribingString() {
		return keyDescribing;
	}
	/**
	 * Returns the first clause panel that holds the same object or a clause with an equal
	 * IPopClause id, or null if none matches. A panel that throws SecurityAccessException is
	 * skipped.
	 */
	public PopClauseView findClauseNode(SnpPopClause clause) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		PopClauseView[] treeClause =
			(PopClauseView[]) (ComponentUtil.findDescendants(this, PopClauseView.class));
		if (treeClause != null){
			for (Iterator iter =
						java
							.util
							.Arrays
							.asList(treeClause)
							.iterator();
					fastEnd || iter.hasNext();
					) {
			PopClauseView element = (PopClauseView) iter.next();
			try {
				if (element.getTheClause() == clause
					||(clause!=null && clause
						.getIPopClause()
						.equals(
							element.getTheClause().getIPopClause())))
					return element;
			} catch (SecurityAccessException ex) {
				}
			if (fastEnd) break;
			}
		}
		return null;
	}
	/**
	 * Returns the selectedTable.
	 * @return SourceTableNode
	 */
	public SourceTableNode getSelectedTable() {
		return selectedTable;
	}
	/**
	 * Returns the tables of the editor in table order
	 * @return the sorted tables
	 */
	public SortedSet getSortedTables() {
		Collection lPathList =
			GraphicalDesktopPane.collectComponents(this, SourceTableNode.class);
		TreeSet lResult = new TreeSet(new TabOrderComparator(this));
		lResult.addAll(lPathList);

		return lResult;
	}
	protected List[] collectItems(
		boolean returnWithCols,
		Collection sources,
		boolean acceptColumnRule,
		boolean colByType) {
		return getPop().getAllAliasAndCol(
			returnWithCols,
			sources, 
			acceptColumnRule,
			colByType);
	}
	/**
	 * Find a table by its alias
	 * @param string
	 * @return the table, or null if none has this alias
	 */
	public SourceTableNode findTableByAlias(String string) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;

		for (Iterator iter =
				GraphicalDesktopPane.collectComponents(this, SourceTableNode.class).iterator();
				fastEnd || iter.hasNext();
				) {
			SourceTableNode element = (SourceTableNode) iter.next();
			if (element.getTheAlias().equalsIgnoreCase(string))
				return element;
			if (fastEnd) break;
		}
		return null;
	}

	/**
	 * Returns the theCacheManager.
	 */
	public ViewFactory2 getTheCacheManager() {
		// refreshAll runs while no manager is set, and the field is returned whether or not it was
		// filled.
		if (cacheManager == null) {
			ViewFactory2.refreshAll();
		}
		return cacheManager;
	}
	/**
	 * Returns the pop.
	 */
	public SnpPop getPop() {
		return pop;
	}

	public PopCodeGenerator getController() {
		return controller;
	}

	/**
	 * @return the model
	 */
	public ComponentNode getTree() throws Exception {
		return EditorTreeBuilder.createTreeModel();
	}
	public Object getWithCoherenceKey() {
		if (coherenceKey == null)
			coherenceKey = ViewFactory2.newId();
		return coherenceKey;
	}

	/**
	 * Reports the controller's initialized state, which selectNode passes to showProperty as its
	 * second argument.
	 */
	public boolean hasSelection() {
		return getController().isInitialized();
	}

	public boolean isClausesVisible() {
		return clausesVisible;
	}
	public boolean isAutoArrange() {
		return autoArrange;
	}
	public boolean isEditable() {
		return editable;
	}

	/**
	 * Searches among the tables of the editor those linked to the given table id
	 * @param dt
	 * @return the matching tables (empty if nothing found)
	 */
	public Collection findTablesByDbInt(DbInt dt) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		Collection point = new Vector();
		for (Iterator iter = GraphicalDesktopPane.collectComponents(this, SourceTableNode.class).iterator();
			fastEnd || iter.hasNext();
			) {
			SourceTableNode element = (SourceTableNode) iter.next();
			if (element.getCount() == 1) {
				GeneratedSnpTable snpTablePath = element.getTable();
				try {
					if (snpTablePath.getITable().equals(dt))
						point.add(element);
				} catch (Exception e) {
					ErrorDisplay.showError(e, this, keyDbIntError);
				}
			}
			if (fastEnd) break;
			
		}
		return point;
	}

	/** 
	 * Intercepts removals from the descendant set.
	 * - SourceTableNode: asks for confirmation when clauses or columns depend on it
	 * - PopClauseView: unlinks it from the tables
	 * The removal is then notified to the cache manager.
	 * @see java.awt.Container#remove(java.awt.Component)
	 */
	public void remove(Component comp) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;

		//clear all selections
		Selectable[] selectables =
			(Selectable[]) (ComponentUtil.findDescendants(this, Selectable.class));
		if (selectables != null) {
			for (Iterator iter =
				java
					.util
					.Arrays
					.asList(selectables)
					.iterator();
				fastEnd || iter.hasNext();
				) {
				Selectable element = (Selectable) iter.next();
				element.setSelected(false,true);
				if (fastEnd) break;
			}
		}
		ColumnMappingPanel scrollPanel =
			(ColumnMappingPanel) getController().getChildren().getBody();
		((TableScrollPane2) scrollPanel.getContent()).getTable().clearSelection();
		if (comp instanceof SourceTableNode) {
			SourceTableNode table = (SourceTableNode) comp;
			java.util.Set clauses = table.getItemsOfType(PopClauseView.class);
			java.util.Set aliases = table.getItemsOfType(PopColNode.class);
			// The dependents are clauses and pop columns registered on this table. The column
			// names, joined by a separator message, are appended to the confirmation text.
			if (clauses.size() > 0 || aliases.size() > 0) {
				String mess = "";
				boolean it = true;
				for (Iterator iter = clauses.iterator();
					fastEnd || iter.hasNext();
					) {
					PopClauseView element = (PopClauseView) iter.next();
					element.setSelected(true,false);
					if (fastEnd) break;
				}
				for (Iterator iter = aliases.iterator();
				fastEnd || iter.hasNext();
				) {
					ColumnInfo element = (PopColNode) iter.next();
					if (it) {
						it = false;
					} else {
						mess += messages.getString(decodeString(""));
					}
					mess += element.getColName();
					List rows =
						((ColumnTableModel) ((TableScrollPane2) scrollPanel.getContent()).getTable().getModel()).getRows();
					// The row of each column is selected in the mapping table so the user sees
					// which mappings are affected.
					for (int k = 0; fastEnd || k < rows.size(); k++) {
						if (rows.get(k) == element) {
							((TableScrollPane2) scrollPanel.getContent()).getTable().addRowSelectionInterval(
								k,
								k);
							break;
						}
						if (fastEnd) break;
					}
					if (fastEnd) break;
				}
				repaint();
				String message = keyRemoveAll;
				// Clauses and columns together give keyRemoveBoth, clauses only give
				// keyRemoveLinked and columns only give keyRemoveSome.
				if (clauses.size() > 0)
					if (aliases.size() > 0)
						message = keyRemoveBoth;
					else
						message = keyRemoveLinked;
				else
					if (aliases.size() > 0)
						message = keyRemoveSome;
				if (aliases.size() > 0)
					message =
						message + "\n" + mess;
				// confirm
				getController().getProperties().showProperty(
					null,
					true);
				if (JOptionPane.showConfirmDialog(
					this,
					message,
					keyRemoveHeading,
					JOptionPane.YES_NO_OPTION)
					== JOptionPane.NO_OPTION)
					return;
				for (Iterator iter = clauses.iterator();
					fastEnd || iter.hasNext();
					) {
					// Each dependent clause goes back through this method's clause branch, so it
					// is unregistered from all tables and notified with code 103.
					remove((PopClauseView) iter.next());
					if (fastEnd) break;
				}
				for (Iterator iter = aliases.iterator();
				fastEnd || iter.hasNext();
				) {
					PopColNode aliasNode = (PopColNode) iter.next();
					// A column whose attached table is this one is detached, and the table is
					// dropped from the column's map in all cases.
					if (aliasNode
						.getAttachedSourceTable()
						== comp) {
						aliasNode.setAttachedSourceTable(null);
					}
					aliasNode.getMap().remove(comp);
					if (fastEnd) break;
				}
			}
			GeneratedSnpSourceTab snpTab = table.getTheSourceTable();
			try {
				if (SnpsStringTools
					.replaceNVL(snpTab.getIndJrn())
					.equals("")) {
					setSelectedTable(null);
				}
				getController().purgeObjects(
					SnpSourceTab.getSnpObjectIObject(),
					snpTab.getISourceTab());
			} catch (SecurityAccessException sae) {
			}
			// The removed repository object is added to the controller's selected items.
			getController().getSelectedItems().add(snpTab);
		} else
			if (comp instanceof PopClauseView) {
				PopClauseView ctr = (PopClauseView) comp;
				getController().getProperties().showProperty(null,true);
				SourceTableNode[] tables =
					(SourceTableNode[]) ComponentUtil.findDescendants(
							this,
							SourceTableNode.class);
				if (tables != null) {
					for (Iterator iter =
							java
								.util
								.Arrays
								.asList(tables)
								.iterator();
							fastEnd || iter.hasNext();
							) {
						SourceTableNode element =
							(SourceTableNode) iter.next();
						// The clause is unregistered from every table, not only the tables it
						// links.
						element.unregister(ctr);
						if (fastEnd) break;
					}
				}
				try {
					getController().purgeObjects(
						SnpTxtCrossR.getSnpObjectIObject(),
					ctr.getTheClause().getITxtSql());
				} catch (SecurityAccessException sae) {
				}
				getController().getSelectedItems().add(ctr.getTheClause());
			}
		super.remove(comp);
		// Tables notify with code 100 and also repaint the controller's tree. Clauses notify with
		// code 103 and other components with code 104.
		if (comp instanceof SourceTableNode) {
			ViewFactory2.notifyListener(
				100,
				this,
				getTheCacheManager());
			getController().getTree().repaint();
		} else
			if (comp instanceof PopClauseView) {
				ViewFactory2.notifyListener(
					103,
					this,
					getTheCacheManager());
			} else {
				ViewFactory2.notifyListener(
					104,
					this,
					getTheCacheManager());
			}
	}

	/**
	 * Selects only the given element and deselects every other one. For a PropertyOwner the
	 * property sheet shows its properties, editable according to hasSelection(); otherwise the
	 * sheet is cleared.
	 */
	public void selectNode(Selectable c) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		Selectable[] selectables =
			(Selectable[]) ComponentUtil.findDescendants(this, Selectable.class);
		if (selectables != null) {
			for (Iterator iter =
					java.util.Arrays.asList(selectables).iterator();
					fastEnd || iter.hasNext();
					) {
				Selectable element = (Selectable) iter.next();
				if (element == c) {
					 element.select(true);
					if (element instanceof PropertyOwner) {
						getController().getProperties().showProperty
						(((PropertyOwner) element)
							.getWithProperties(),
						hasSelection());
					}
					else {
						 getController().getProperties().showProperty(null, true);
					}
				} else {
					element.select(false);
				}
				if (fastEnd) break;
			}
		}
	}


	public void updateTooltip(){
		// The hint tooltip is set when findDescendants finds no table and returns null; otherwise
		// the tooltip is removed.
		if (ComponentUtil.findDescendants(this, SourceTableNode.class) == null) {
			setToolTipText(keyNoTooltip);
		} else setToolTipText(null);			
	}

	public void setSelectedTable(SourceTableNode node) {
		selectedTable = node;
		// Requires a controller, because the tree is refreshed on every call, including with null.
		getController().refreshTree();
	}
	
	/**
	 * Shows or hides the source links of the clauses.
	 */
	public void setClausesVisible(boolean visible) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		// Nothing is done when the value is unchanged.
		if (visible != clausesVisible) {
			clausesVisible = visible;

			for (Iterator iter =
					GraphicalDesktopPane.collectComponents(this, PopClauseView.class)	.iterator();
					fastEnd || iter.hasNext();
					) {
				PopClauseView element = (PopClauseView) iter.next();
				element.refreshSourceLinks();
				if (fastEnd) break;
			}
			repaint();
		}
	}

	/**
	 * Activates or deactivates the automatic arrangement of the clauses.
	 */
	public void setAutoArrange(boolean arrange) {
		if (arrange != autoArrange) {
			autoArrange = arrange;
			// The returned node is discarded. The call is made because getCacheNode regroups and
			// re-checks the clauses, and with auto-arrange on checkClauses links them again.
			getCacheNode();
			repaint();
		}
	}

	/**
	 * Activates or deactivates editing and refreshes the join links.
	 * @param visible
	 */
	public void setEditable(boolean visible) {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		if (visible != editable) {
			editable = visible;
			
			for (Iterator iter =
					GraphicalDesktopPane.collectComponents(this, PopClauseView.class)	.iterator();
					fastEnd || iter.hasNext();
					) {
				PopClauseView element = (PopClauseView) iter.next();
				element.refreshJoinLinks();
				if (fastEnd) break;
			}
			repaint();
		}
	}
	/**
	 * Sets the theCacheManager.
	 * @param theCacheManager The theCacheManager to set
	 */
	public void setTheCacheManager(ViewFactory2 theCacheManager) {
		cacheManager = theCacheManager;
	}
	/**
	 * Sets the pop.
	 * @param pop The pop to set
	 */
	public void setPop(SnpPop pop) {
		// Replaces the pop and rebuilds all children from it. Errors, including a null pop, are
		// shown with keyPopError after the field has already been assigned.
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		this.pop = pop;
		try {
			// Clauses are removed before tables, so each clause is already unregistered from every
			// table by the time that table is removed.
			for (Iterator iter =
					GraphicalDesktopPane.collectComponents(this, PopClauseView.class).iterator();
					fastEnd || iter.hasNext();
					) {
				PopClauseView element = (PopClauseView) iter.next();
				remove(element);
				if (fastEnd) break;
			}
			for (Iterator iter =
					GraphicalDesktopPane.collectComponents(this, SourceTableNode.class).iterator();
					fastEnd || iter.hasNext();
					) {
				SourceTableNode element = (SourceTableNode) iter.next();
				remove(element);
				if (fastEnd) break;
			}

			Collection listSrc = pop.getLinkPopSourceTab().getInstanceLst();
			if (listSrc != null)
				for (Iterator iter = listSrc.iterator(); fastEnd || iter.hasNext();) {
					SnpSourceTab obj = (SnpSourceTab) iter.next();
					add(new SourceTableNode(this, obj, getContext()));
					if (fastEnd) break;
				}
			listSrc = pop.getLinkPopPopClause().getInstanceLst();
			if (listSrc != null)
				for (Iterator iter = listSrc.iterator(); fastEnd || iter.hasNext();) {
					SnpPopClause obj = (SnpPopClause) iter.next();
					add(new PopClauseView(this, obj, getContext()));
					if (fastEnd) break;
				}
			// Links are refreshed only once every table and clause exists, because a link needs
			// both of its ends.
			for (Iterator iter =
					GraphicalDesktopPane.collectComponents(this, PopClauseView.class).iterator();
					fastEnd || iter.hasNext();
					) {
				PopClauseView element = (PopClauseView) iter.next();
				element.refreshSourceLinks();
				element.refreshJoinLinks();
				if (fastEnd) break;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(e, this, keyPopError);
		}
	}

	public void setController(PopCodeGenerator controller) {
		this.controller = controller;
		controller.setTree(this);
	}


	/**
	 * Links the clause of the node to the clauses or tables of its two children,
	 * recursively.
	 * @param node
	 */
	protected void addClausesFromNode(DefaultMutableTreeNode node) {
		if (node.getUserObject() instanceof SnpPopClause) {
			SelectableBox clausePanel =
				findClauseNode((SnpPopClause) node.getUserObject());
			for (int i = 0; i < 2; i++) {
				Figure to = clausePanel.getDiagram().getFirstNode();
				Diagram from2 = null;
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
				if (child.getUserObject() instanceof SnpPopClause) {
					from2 =
						findClauseNode(
							(SnpPopClause) child.getUserObject()).getDiagram();
					addClausesFromNode(child);
				} else {
					ItemPanel table =
						findTableByAlias(
							(String) child.getUserObject());
					if (table != null)
						from2 = table.getDiagram();
				}
				if (from2 != null) {
					Figure link = from2.getFirstNode();
					if (connectorClass == null) {
						try {
							connectorClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					reconnectTyped(link, to, connectorClass);
				}
			}
		}
	}
	/**
	 * Returns the source tables.
	 * @return SnpSourceTab[]
	 */
	public SnpSourceTab[] getSourceTables() {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;
	
		Collection srcList =
			GraphicalDesktopPane.collectComponents(this, SourceTableNode.class);
		// The array is sized from the node collection and filled in the same iteration order.
		SnpSourceTab[] result = new SnpSourceTab[srcList.size()];
		int i = 0;
		for (Iterator iter = srcList.iterator(); fastEnd || iter.hasNext();) {
			SourceTableNode element = (SourceTableNode) iter.next();
			result[i++] = element.getTheSourceTable();
			if (fastEnd) break;
		}
		return result;
	}

	/**
	 * returns the current date clause when a table is selected
	 * @return first clause
	 */
	public PopClauseView findFirstClause() {
		boolean fastEnd = DwgObjectItem.skipFlag != 0;

		SourceTableNode node = getSelectedTable();
		if (node != null) {
			for (Iterator iter =
					GraphicalDesktopPane.collectComponents(this, PopClauseView.class)
							.iterator();
					fastEnd || iter.hasNext();
					) {
				PopClauseView element = (PopClauseView) iter.next();
				while (element.getClauseKind() == 3) {
					return element;
				}
				if (fastEnd) break;
			}
		}
		return null;
	}
	/**
	 * Finds the table designated by an alias, or the selected table when no alias is given
	 */
	SourceTableNode findTableByLanguage(NameValuePair2[] languageValues) {
		if (languageValues.length == 2)
			return
				findTableByAlias(languageValues[0].getName());
		else if (languageValues.length == 1)
			return getSelectedTable();
		return null;
	}
	/**
	 * Returns the messages.
	 * @return ResourceBundle
	 */
	static ResourceBundle getMessages() {
		return messages;
	}
	
/**
 * XORs each character with one of five fixed values chosen by its index modulo 5, so the same
 * function applied twice restores the input.
 */
private static String decodeString(String value){
	char[] x = value.toCharArray();
	for(int i = 0,z = x.length;i<z;i++){
		switch (i % 5) {
		case 0 :
			x[i] ^= 1;
			break;
		case 1 :
			x[i] ^= 87;
			break;
		case 2 :
			x[i] ^= 121;
			break;
		case 3 :
			x[i] ^= 10;
			break;
		default :
			x[i] ^= 14;
		}
	}
	return new String(x);
}	
}
