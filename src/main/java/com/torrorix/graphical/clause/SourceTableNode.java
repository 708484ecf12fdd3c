/*
 * A Swing node in a graphical editor that stands for one source of a population, either a table
 * (SnpTable) or a sub-population (SnpPop), backed by an SnpSourceTab record holding its alias,
 * position, size and order. The constructors lead to initSource or setTheSourceTable, which choose
 * the source, create or adopt the record, load column nodes, size and place the node, and resolve
 * the connection. The connection, techno and journalization state are cached lazily and cleared by
 * resetState. getCacheNode computes a diagnostic level and message that drive the tooltip, the
 * highlight colour and isCached. Renaming through setTheAlias rewrites the clause SQL and column
 * mappings that use the old alias, and moves and resizes are written back into the record through
 * update and finish.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsUtils;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.icon.ResourceIcon;
import com.torrorix.graphical.constraint.ConstraintController;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.a.columns.ColumnInfo;
import com.torrorix.graphical.a.columns.ItemPanel;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.ResizableComponent;
import com.torrorix.graphical.widget.ImageLoader;
import com.torrorix.graphical.widget.TitledPanel;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.language.NameValuePair2;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.res.SnpResPop;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * The node keeps its own column list (getColumns2) apart from the list shown through getColumns.
 * Journalization columns go into both lists, while clearColumns removes only selected entries from
 * the shown list and empties the other.
 */
public class SourceTableNode extends ItemPanel
	implements TreeConstants, PropertyOwner, CacheOwner {
	
	/**
	 * Loaded once when the class initializes, and every message constant below reads from it. A
	 * missing bundle or key therefore fails class initialization with an
	 * ExceptionInInitializerError.
	 */
	private static ResourceBundle journalizationPrefs =
		ResourceBundle.getBundle(decode(""));
	
	/**
	 * After initSource, exactly one of table and pop is set. After setTheSourceTable both stay
	 * null when the record has neither a sub-population id nor a table name. getCount looks only
	 * at pop.
	 */
	private SnpSourceTab sourceTab = null;
	private SnpTable table = null;
	private SnpPop pop = null;
	
	// Constantes du panneau
	public final static String step = "";
	
	/**
	 * These messages serve as error titles and texts for ErrorDisplay and CacheNode. For example,
	 * infoLabel is used when writing a move or resize fails, and errorNoAlias is used when an
	 * empty alias is rejected.
	 */
	public final static String labelAlias =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String infoLabel =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String jPCommand =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String commandScrollPane =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String EditorOptions =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String errorNoAlias =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String ValueEditorDialog =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String ResourceHolder =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String listener =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String tableScrollPane =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String additionalTable =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String WindowCloser =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String jButtonDelete = "";

	public final static String buttonPanel =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String additionalPanel =
		SourceTableNode.journalizationPrefs.getString(decode(""));

	public final static String generalInfosPanel = "";

	public final static String generalInfosHandler = "";

	
	// Autres attributs
	private SnpConnect connect = null;
	/**
	 * connect and techno are filled lazily by refreshConnection and reset to null when it fails.
	 */
	private SnpTechno techno = null;
	private DtIndex columnSet = new DtIndex();
	/**
	 * The value 0 means "not computed yet", and getJournalizationState recomputes whenever it
	 * finds 0. The other values it stores are kindTable, kindBoth or kindUnknown.
	 */
	private int journalizationState = 0;
	
	private String emptyString = decode("");
	/**
	 * kindPop has the same value as the "not computed" marker of journalizationState.
	 * getJournalizationState never stores it.
	 */
	public static final int kindPop = 0;
	public static final int kindTable = 1;
	public static final int kindBoth = 2;
	public static final int kindUnknown = 3;
	
	private JoinModel owner = null;
	/**
	 * The same model object is reused for the whole life of the node. getWithProperties points it
	 * at the current source record each time it is read.
	 */
	private PropertyModel properties =
		new SourceTableProperties(this, this);
	/**
	 * May stay null. getTheCacheManager returns it as is, and isCached treats null as cached.
	 */
	private ViewFactory2 cacheManager = null;
	private Object coherenceKey = null;
	private List columns = new Vector();
	/**
	 * Filled from the stored PosX and PosY in setTheSourceTable.
	 */
	private Point position = null;

	/**
	 * Each class is resolved by name on first use and then cached in these static fields.
	 * ownerClass is shared by isAliasUnique, generateAlias and computeTabOrder, while the other
	 * two are used by refreshConnection and setTheAlias.
	 */
	static Class ownerClass;
	static Class sourceTableClass;
	static Class columnClass;	
	
	/**
	 * Starts with an empty column vector and then calls initPopSource with no record, so a new
	 * SnpSourceTab is created for the population.
	 */
	SourceTableNode(
		PopEditorPanel _parent,
		SnpPop _pop,
		Rectangle _frame,
		Context2 _controller) {
		this(_parent, new Vector(), _frame, _controller);
		initPopSource(_pop, null);
	}

	/**
	 * The 100x100 frame is provisional, because setTheSourceTable resizes the node to the stored
	 * width and height.
	 */
	SourceTableNode(
		PopEditorPanel _parent,
		SnpSourceTab _snpSourceTab,
		Context2 _controller) {
		this(
			_parent,
			_snpSourceTab,
			new Rectangle(0, 0, 100, 100),
			_controller);
	}

	/**
	 * Adopts an existing record instead of creating one, so the alias, position and size come from
	 * the stored values.
	 */
	SourceTableNode(
		PopEditorPanel _parent,
		SnpSourceTab _snpSourceTab,
		Rectangle _frame,
		Context2 _controller) {
		this(_parent, new Vector(), _frame, _controller);
		setTheSourceTable(_snpSourceTab);
	}

	/**
	 * Builds a table source with no record, so initSource creates a new SnpSourceTab and generates
	 * its alias.
	 */
	SourceTableNode(
		PopEditorPanel _parent,
		SnpTable _table,
		Rectangle _frame,
		Context2 _controller) {
		this(_parent, new Vector(), _frame, _controller);
		this.initTableSource(_table, null);
	}

	/**
	 * Base constructor: it hands ItemPanel a ColumnListModel built over the given columns.
	 */
	SourceTableNode(
		PopEditorPanel _parent,
		String _name,
		String _alias,
		List _columns,
		Rectangle _frame,
		Context2 _controller) {
		super(
			_parent,
			_name,
			_alias,
			new ColumnListModel(_parent, _columns, _controller),
			_frame,
			_controller);
	}
	/**
	 * Passes a null name, and the label is computed later by getLabelText.
	 */
	SourceTableNode(
		PopEditorPanel _parent,
		Vector _columns,
		Rectangle _frame,
		Context2 _controller) {
		this(_parent, null, decode(""), _columns, _frame, _controller);
	}

	/**
	 * Cette méthode permet d'insérer les colonnes de journalisation
	*/
	public void loadJournalizationColumns() {
		try {
			Iterator i =
				getTheSourceTable()
					.createJournalizationColumns(
					getTechno())
					.iterator();
			while (i.hasNext()) {
				// Crée un colonne node
				ColumnNode column = new ColumnNode(this,  (SnpCol)i.next());
				column.setSelected(true);
				getColumns().add(column);
				getColumns2().add(column);
			}
		} catch (SecurityAccessException ex) {
		}
		setListItems(getColumns());
		getList().repaint();
	}

	/**
	 * Construit une table associative nom de colonne (en majuscules) vers colonne.
	 */
	Map buildColumnMap() {
		Map map = new HashMap();
		Iterator iterate = getColumns().iterator();
		while (iterate.hasNext()) {
			ColumnInfo coltuple = (ColumnNode)iterate.next();
			map.put(
				coltuple.getColName().toUpperCase(),
				coltuple);
		}
		return map;
	}
	/** Permet l'acces aux informations d'analyse */
	public CacheNode getCacheNode() {
		CacheNode _cacheNode = new CacheNode(this);
		// A null name means a table node with no table or a source whose name could not be read.
		if (getTableNameSafe() == null) {
			// tables virtuelles
			ForeignKeyRef[] sObjectRef =
				((PopEditorPanel)getBaseAdapter())
					.getController()
					.getPersistence()
					.findByObjectAndType(
					getTheSourceTable(),
					SnpTable.getSnpObjectIObject());
			// Uses the first reference's target name, so a non-null result must hold at least one
			// element.
			if (sObjectRef != null) {
				_cacheNode =
					new CacheNode(
						1000,
						new SnpsPrintfFormat(SnpResPop.getMessage(decode(""))).sprintf(sObjectRef[0].getTargetName()),
						this);
			} else {
				_cacheNode =
					new CacheNode(
						1000,
						SnpResPop.getMessage(decode("")),
						this);
			}
		}
		// Test de connection
		if (_cacheNode.getLevel() == 0 && getConName2().equals("")) {
			_cacheNode =
				new CacheNode(
					1000,
					buttonPanel,
					this);
		}
		// Test de la completude du descripteur de journalisation
		if (_cacheNode.getLevel() == 0) {
			// These checks apply only when the source record's own journalization indicator is
			// blank. Security errors here leave the level unchanged.
			try {
				if (SnpsStringTools
					.replaceNVL(getTheSourceTable().getIndJrn())
					.equals("")) {
					// Test du descriptif source du point de vue du tout
					if (getTable().getIndJrn() == null) {
						// kindBoth and kindUnknown each yield a level-30 warning with their own
						// message. kindTable adds nothing here.
						switch (getJournalizationState()) {
							case SourceTableNode.kindBoth :
								_cacheNode =
									new CacheNode(
										30,
										SnpResPop.getMessage(decode("")),
										this);
								break;
							case SourceTableNode.kindUnknown :
								_cacheNode =
									new CacheNode(
										30,
										SnpResPop.getMessage(decode("")),
										this);
								break;
						}
					}
					// Test du descriptif source du point de vue de la partie
					else if (getTable().getIndJrn().equals("")) {
						_cacheNode =
							new CacheNode(
								30,
								SnpResPop.getMessage(decode("")),
								this);
					}
					// Fin des raffinements de bas niveau
					if (_cacheNode.getLevel() == 0) {
						// Reached only if no warning was raised above. It scans the node's own
						// column list and stops at the first column whose type is blank.
						for (Iterator i = getColumns2().iterator();
							i.hasNext();
							) {
							ColumnInfo col = (ColumnNode)i.next();
							if (SnpsStringTools
								.replaceNVL(col.getColType())
								.length()
								== 0) {
								_cacheNode =
									new CacheNode(10, additionalTable, this);
								break;
							}
						}
					}
				}
			} catch (SecurityAccessException e1) {}
		}
		// When the diagnostic has no text, the tooltip falls back to the connection name.
		if (_cacheNode.describe() == null 
				|| _cacheNode.describe().length() == 0) {
		    this.setToolTipText(getConName2());
		} else {
		    this.setToolTipText(_cacheNode.describe());
		}
		return _cacheNode;
	}

	/**
	 * Détermine si l'alias est unique dans le panneau de table.
	 * L'algorithme est de trier les alias, puis de comparer chacun avec
     * le suivant
	 */
	protected boolean isAliasUnique() {
		// Sorting with AliasComparator is meant to place equal aliases next to each other, so one
		// pass comparing neighbours case-insensitively finds duplicates. For example, the sorted
		// aliases "A", "b", "B" fail at the b/B pair. The collection includes every source node on
		// the desktop, this one included when it is placed, and an empty desktop counts as unique.
		GraphicalDesktopPane parent = getBaseAdapter();
		if (ownerClass == null) {
			try {
				ownerClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Collection tables = GraphicalDesktopPane.collectComponents(parent, ownerClass);
		if (tables.size() == 0)
			return true;
		// Algorithme rapide basé sur le tri des nommages
		Object[] sortedAliases = tables.toArray();
		Arrays.sort(sortedAliases, new AliasComparator(this));
		String refAlias = ((SourceTableNode)sortedAliases[0]).getTheAlias();
		for (int index = 1; index < sortedAliases.length; index++) {
			if (refAlias.equalsIgnoreCase(((SourceTableNode)sortedAliases[index]).getTheAlias())) {
				return false;
			}
			refAlias = ((SourceTableNode)sortedAliases[index]).getTheAlias();
		}
		return true;
	}

	/**
	 * Both generateAlias and setTheAlias pass names through here, so aliases they store are upper
	 * case. Aliases read from an existing record in setTheSourceTable are not normalized.
	 */
	static String normalizeAlias(String _alias) {
		return SnpsUtils
			.strToAlphanumOnUntrustedOnly(_alias)
			.toUpperCase();
	}

	/**
	 * Recalcule la connexion et la techno mises en cache, puis
	 * rafraichit les clauses et les colonnes liées.
	*/
	protected void refreshConnection() {
	    
		// Resolves the connection from the source's logical schema and context code, then takes
		// the techno from that connection and hands it to columnSet. Any exception clears both
		// cached values, so the next getConnect or getTechno tries again.
		try {
			String szContext = getContextCode2();
			SnpConnect con =
				SnpConnect.getSnpConnect(
					getTheSourceTable().getRealLschemaName(),
					szContext,
					getTheSourceTable().getSecurityConnection(),
					getTheSourceTable().getSecurityConnection(),
					getTheSourceTable().getSecurityToken());
			setConnect(con);
			setTechno((SnpTechno) con.getLinkConnectTechno().getInstance());
			columnSet.setTechno(getTechno());
			// Rafraichissement des clauses
			if (sourceTableClass == null) {
				try {
					sourceTableClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Each clause's SQL builder is given back its own value after the techno change. The
			// text is not altered, only reapplied.
			for (Iterator i = getItemsOfType(sourceTableClass).iterator(); i.hasNext();) {
				PopClauseView clause = (PopClauseView) i.next();
				clause.getSqlBuilder().setValue(clause.getSqlBuilder().getValue());
			}
			// Rafraichissement des colonnes
			if (columnClass == null) {
				try {
					columnClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Column expressions are refreshed the same way, by reapplying their current value.
			for (Iterator j = getItemsOfType(columnClass).iterator(); j.hasNext();) {
				PopColNode col = (PopColNode) j.next();
				col.getColumnInfo().setValue(col.getColumnInfo().getValue());
			}
		} catch (Exception _e) {
			setConnect(null);
			setTechno(null);
		}
	}

	protected ImageIcon getIcon() {
		String iconLocator = null;
		ImageIcon _icon = null;
		// Only table nodes get a type-based icon. Population nodes use the image named by
		// iconLocator.
		if (getCount() == 1) {
			if (getTable() == null) {
				_icon = ResourceIcon.loadIcon("", "");
			} else {
				try {
					// First, let's figure out the default icon for this node.
					_icon = ResourceIcon.loadIcon(
						getTable().getTableType(),
						getTable().getIndShow());
					// if this is the selected table ?
					if (this == ((PopEditorPanel)getBaseAdapter())
						.getSelectedTable()) {
						// The selection overlay takes precedence, so a selected journalized table
						// shows only the selection mark.
						_icon =
							IconOverlay.overlay(
								null,
								_icon,
								new ImageIcon(
									ImageLoader.loadImage(decode(""))));
					} else {
						// we have overlays for journalized tables
						String jrnSpec = getTable().getIndJrn();
						// The journalization overlay applies when the table has no indicator but
						// was found journalized in context (state 1), or when its indicator is
						// empty.
						if ((jrnSpec == null && getJournalizationState() == 1)
							|| (jrnSpec != null && jrnSpec.equals(""))) {
							_icon =
								IconOverlay.overlay(
									null,
									_icon,
									new ImageIcon(
										ImageLoader.loadImage(decode(""))));
						}
					}
				} catch (SecurityAccessException sae) {
				}
			}
		} else {
			iconLocator = decode("");
		}
		if (_icon == null) {
			_icon = new ImageIcon(ImageLoader.loadImage(iconLocator));
		}
		return _icon;
	}

	protected String getLabelText() {
		String _label = null;
		String _alias = getTheAlias();
		// A blank alias shows the placeholder message. Otherwise the label is formatted from the
		// tab order, the alias and the table or population name.
		if (SnpsStringTools.replaceNVL(_alias).length() == 0) {
			_label = SourceTableNode.WindowCloser;
		} else {
			String _name = "";
			try {
				if (getTable()!=null) {
                    _name = getTable().getTableName();
                } else if (getPop()!=null) {
                    _name = getPop().getPopName();
                }
				_label = new SnpsPrintfFormat(decode(""))
					.sprintf(
					new Object[] {
						new Integer((int) getTheSourceTable().getTabOrd().getLongValue()),
						_alias,
						_name });
			} catch (SecurityAccessException sae) {
				// If any part of the label cannot be read, the label is left empty.
				_label = "";
			}
		}
		return _label;
	}
	
	public Point getPosition() {
		return position;
	}
	public void setPosition(Point newPosition) {
		position = newPosition;
	}
	public void moveTo2(Point _position) {
		// The given point is used as the resize target, bounded by a 10000x10000 rectangle. update
		// then writes the resulting X and Y into the record.
		moveTo(getLocation());
		resize(_position, new Rectangle(0, 0, 10000, 10000));
		update();
	}

	public void update() {
		// The moved flag is sampled before super.update runs. The stored X and Y are written and
		// listeners notified with code 2 only when the node actually moved.
		boolean updateNeeded = getMoved();
		super.update();
		if (updateNeeded) {
			try {
				// setDbIntIfDifferent writes only when the value changed. It can raise reflection
				// exceptions, each shown under infoLabel.
				sourceTab.setDbIntIfDifferent(
					decode(""),
					new DbInt((long) getX(), false));
				sourceTab.setDbIntIfDifferent(
					decode(""),
					new DbInt((long) getY(), false));
				ViewFactory2.notifyListener(2, this, getTheCacheManager());
			} catch (SecurityAccessException sae) {
				ErrorDisplay.showError(sae, this, infoLabel);
			} catch (IllegalAccessException iae) {
				ErrorDisplay.showError(iae, this, infoLabel);
			} catch (NoSuchMethodException nsme) {
				ErrorDisplay.showError(nsme, this, infoLabel);
			} catch (InvocationTargetException ite) {
				ErrorDisplay.showError(ite, this, infoLabel);
			}
		}
	}

	public void finish() {
		// Mirrors update for size: when the node was resized, width and height are written only if
		// they are missing or differ from the stored value, then listeners get code 2.
		boolean needNotification = getResized();
		super.finish();
		if (needNotification) {
			try {
				if (sourceTab.getWidthVal() == null
					|| sourceTab.getWidthVal().getLongValue() != getWidth())
					sourceTab.setWidthVal(new DbInt((long) getWidth(), false));
				if (sourceTab.getHeightVal() == null
					|| sourceTab.getHeightVal().getLongValue() != getHeight())
					sourceTab.setHeightVal(new DbInt((long) getHeight(), false));
				ViewFactory2.notifyListener(2, this, getTheCacheManager());
			} catch (SecurityAccessException sae) {
				ErrorDisplay.showError(sae, this, infoLabel);
			}
		}
	}

	/**
	 * Deux SourceTableNode sont identiques s'ils ont le même alias.
	 */
	public boolean equals(Object _object) {
		// The comparison is case-sensitive, whereas isAliasUnique compares aliases
		// case-insensitively.
		return _object instanceof SourceTableNode
			? ( (SourceTableNode)_object)
				.getTheAlias()
				.equals(getTheAlias())
			: false;
	}

	public DwgObject getDwgObject() {
		return getTheSourceTable();
	}

	public DwgObject getObjectByName(String _name) {
		DbObj _iObject = new DbInt();
		try {
			// A table node uses its table's id and a population node uses the population's table
			// id.
			_iObject =
				getCount() == 1
					? getTable().getITable()
					: getPop().getITable();
		} catch (SecurityAccessException sae) {
			return null;
		}
		DwgObject _object = null;
		try {
			// With no table id, the column is looked up among the population's columns by
			// population id and name. Otherwise it is looked up among the table's columns by table
			// id and name.
			if (_iObject.isIsNull()) {
				_object =
					(DwgObject)
						SnpPopCol
							.getObjectLst(
								new SnpsParam[] {
									new SnpsParam(
										getPop().getIPop(),
										2,
										decode("")),
									new SnpsParam(
										_name,
										12,
										decode(""))},
								getPop().getRepositoryConnection(),
								getPop().getSecurityConnection(),
								getPop().getSecurityToken(),
								decode(""))
							.iterator()
							.next();
			} else {
				_object =
					(DwgObject)
						SnpCol
							.getObjectLst(
								new SnpsParam[] {
									new SnpsParam(
										_iObject,
										2,
										decode("")),
									new SnpsParam(
										_name,
										12,
										decode(""))},
								getTheSourceTable().getRepositoryConnection(),
								getTheSourceTable().getSecurityConnection(),
								getTheSourceTable().getSecurityToken(),
								decode(""))
							.iterator()
							.next();
			}
		} catch (Exception e) {
		}
		return _object;
	}

	public SnpConnect getConnect() {
		// Resolved lazily. While resolution keeps failing, each call retries refreshConnection.
		if (connect == null) {
			refreshConnection();
		}
		return connect;
	}

	public int getJournalizationState() {
		// A population source is always kindBoth. A table source is kindTable when journalized in
		// the current context and kindBoth otherwise. Any failure, including a missing table,
		// gives kindUnknown. The result stays cached until resetState sets it back to 0.
		if (journalizationState == 0) {
			if (getCount() == 2) {
				setJournalizationState(SourceTableNode.kindBoth);
				return journalizationState;
			}
			try {
				setJournalizationState(
					getTable().isJournalized(getContextCode2())
						? SourceTableNode.kindTable
						: SourceTableNode.kindBoth);
			} catch (Exception e) {
				setJournalizationState(SourceTableNode.kindUnknown);
			}
		}
		return journalizationState;
	}

	public SnpTechno getTechno() {
		if (techno == null) {
			refreshConnection();
		}
		return techno;
	}
	/**
	 * Never returns null. A missing connection or a refused read both give an empty string.
	 */
	public String getConName2() {
		if (getConnect() != null) {
			try {
				return getConnect().getConName();
			} catch (SecurityAccessException ex) {
				return "";
			}
		}
		return "";
	}
	public String getContextCode2() throws SecurityAccessException {
		// The source record's own context code wins, and the controller's context code is used
		// only when the record has none.
		String szContext = getTheSourceTable().getContextCode();
		if (szContext == null) {
			szContext =
				((PopEditorPanel)getBaseAdapter())
					.getController()
					.getContextCode();
		}
		return szContext;
	}

	public Object[] getCurrentChildrenWithCoherence() {
		return null;
	}

	protected String generateAlias() {
		/* Algorithme de génération :
		 *		Le nom de base est l'alias de la table s'il s'agit d'une table,
		 *		sinon le nom de la POP dont les espaces sont remplacés par '_'.
		 *		Ce nom est normalisé par SnpsUtils.strToAlphanumOnUntrustedOnly puis passé en majuscules.
		 *		Je parcours l'ensemble des autres tables du desktop : pour celles dont l'alias
		 *		commence par l'alias de base suivi d'un nombre, je retiens le plus grand nombre ;
		 *		si l'une a exactement l'alias de base, le nombre retenu vaut au moins 0.
		 *		Si aucun nombre n'est retenu, l'alias de base est renvoyé, sinon l'alias de base
		 *		suivi du plus grand nombre + 1.
		 */
		GraphicalDesktopPane parent = getBaseAdapter();
		if (ownerClass == null) {
			try {
				ownerClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Other source nodes on the desktop are scanned for aliases built from the same base. For
		// example, with base "CUST" and others named "CUST", "CUST3" and "CUSTX", "CUST" counts as
		// 0, "CUST3" gives 3 and "CUSTX" fails to parse, so the result is "CUST4". Prefix matching
		// is case-sensitive.
		Collection collection = GraphicalDesktopPane.collectComponents(parent, ownerClass);
		// le nom de base
		String nomTable = new String(decode(""));
		try {
			switch (getCount()) {
				case 1 :
					nomTable = getTable().getTableAlias();
					break;
				case 2 :
					nomTable = getPop().getTableName().replace(' ', '_');
					break;
			}
		} catch (Exception e) {
			// When the name cannot be read, the error is shown and the initial base name is kept.
			ErrorDisplay.showError(e, this, jPCommand);
		}
		String aliasBase = normalizeAlias(nomTable);
		// plus grand suffixe numérique trouvé
		int indexUtil = -1;
		for (Iterator i = collection.iterator(); i.hasNext();) {
			SourceTableNode stn = (SourceTableNode)i.next();
			if (stn == this) {
				continue;
			}
			String generate = new String();
			try {
				generate = stn.getTheSourceTable().getSrcTabAlias();
			} catch (SecurityAccessException e2) {
			}
			int lenAlias = generate.length();
			if (lenAlias > aliasBase.length()) {
				// A suffix too large for an int, or one that is not numeric, throws
				// NumberFormatException and is ignored.
				if (generate.substring(0, aliasBase.length()).equals(aliasBase)) {
					try {
						// on regarde si le suffixe est un nombre
						int index =
							Integer.parseInt(
								generate.substring(aliasBase.length()));
						// on le compare
						if (index
							> indexUtil) {
							indexUtil = index;
						}
					} catch (NumberFormatException nfex) {
					}
				}
			} else if (generate.equals(aliasBase)) {
				// An exact match only lifts the counter to 0, so the result becomes base plus "1"
				// unless a larger suffix was seen.
				indexUtil = Math.max(indexUtil, 0);
			}
		}
		return indexUtil >= 0
			? new StringBuffer(String.valueOf(aliasBase))
				.append(String.valueOf(indexUtil +1))
				.toString()
			: aliasBase;
	}

	/**
	 * Returns one more than the highest stored tab order among the other nodes, skipping missing
	 * or null values. Orders 1 and 4 give 5, and no other nodes give 1.
	 */
	protected int computeTabOrder() {
		int _tabOrdtemp = 0;
		GraphicalDesktopPane parent = getBaseAdapter();
		if (ownerClass == null) {
			try {
				ownerClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Collection c = GraphicalDesktopPane.collectComponents(parent, ownerClass);
		for (Iterator i = c.iterator(); i.hasNext();) {
			SourceTableNode stn = (SourceTableNode)i.next();
			if (stn == this) {
				continue;
			}
			try {
				DbInt tabOrdtemp = stn.getTheSourceTable().getTabOrd();
				if (tabOrdtemp != null
					&& !tabOrdtemp.isIsNull()
					&& tabOrdtemp.getLongValue() > _tabOrdtemp)
					_tabOrdtemp = (int) tabOrdtemp.getLongValue();
			} catch (SecurityAccessException sae) {}
		}
		return _tabOrdtemp + 1;
	}

	public String getDescribingString() {
		// Without a resolved table name, the record's table name is used, with a fallback message
		// if it cannot be read. Otherwise the text is formatted from the name and the alias.
		if (getTableNameSafe() == null)
			try {
				return getTheSourceTable().getTableName();
			} catch (SecurityAccessException sae) {
				return SnpResPop.getMessage(decode(""));
			}
		else
			return new SnpsPrintfFormat(additionalPanel)
				.sprintf(
				new Object[] { getTableNameSafe(), getTheAlias()});
	}

	protected Color getHighlightColor() {
		// The threshold of 1000 matches the error levels raised by getCacheNode, and every lower
		// level shows the warning colour.
		if (ViewFactory2
			.resolveView(this, getTheCacheManager())
			.getLevel()
			>= 1000) {
			return ConstraintController.ERROR_COLOR;
		} else {
			return ConstraintController.WARNING_COLOR;
		}
	}

	List getColumns2() {
		return columns;
	}

	public SnpsLanguage getLanguage() {
		try {
			return DwgLanguageBuilder.getLanguage(
				null,
				getTechno(),
				false);
		} catch (Exception e) {
			return null;
		}
	}

	protected SnpTable getLinkTable() {
		return getTable();
	}

	public int getCount() {
		// The whole class uses this as the source kind: 1 for a table (or no source) and 2 for a
		// population.
		return pop == null ? 1 : 2;
	}

	public String getTheAlias() {
		// Returns an empty string when there is no record. A security error is shown and also
		// gives an empty string.
		try {
			if (getTheSourceTable() != null) {
				return getTheSourceTable().getSrcTabAlias();
			}
		} catch (SecurityAccessException ex) {
			ErrorDisplay.showError(ex, this, EditorOptions);
		}
		return "";
	}

	public String getTranslatedAlias() {
		String _aliasTemp = getTheAlias();
		getTheSourceTable();
		try {
			// The alias is capitalized by the techno's language. If the language cannot be built,
			// the raw alias is kept.
			_aliasTemp =
				DwgLanguageBuilder.getLanguage(null, getTechno(), false)
					.capitalize(_aliasTemp);
		} catch (Exception e) {
		}
		return _aliasTemp;
	}
	public ViewFactory2 getTheCacheManager() {
		// When unset, asks ViewFactory2 to refresh everything and then returns the field, which
		// may still be null.
		if (cacheManager == null) {
			ViewFactory2.refreshAll();
		}
		return cacheManager;
	}

	public JoinModel getOwner() {
		return owner;
	}
	public SnpSourceTab getTheSourceTable() {
		return sourceTab;
	}

	public SnpPop getPop() {
		return pop;
	}
	public SnpTable getTable() {
		return table;
	}

	public String getTableNameSafe() {
		// A table node without a table yields null. Errors are shown and also yield null.
		try {
			switch (getCount()) {
				case 1 :
					return getTable() == null
						? null
						: getTable().getTableName();
				case 2 :
					return getPop().getTableName();
				default :
					return null;
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(ex, this, jPCommand);
		}
		return null;
	}

	public Object getWithCoherenceKey() {
		// Created once on first request and kept for the life of the node.
		if (coherenceKey == null) {
			coherenceKey = ViewFactory2.newId();
		}
		return coherenceKey;
	}
	/**
	 * Permet la lecture des propriétés
 	 */
	public PropertyModel getWithProperties() {
		// Re-pointed on every call, so the model follows a record replaced by setTheSourceTable.
		properties.setDwgObject(getTheSourceTable());
		return properties;
	}
	protected void loadFromPop(SnpPop _pop)
		throws SecurityAccessException, Exception {
		// Traitement de la sous population PopSourceTab
		List columnsNodes = new Vector();
		// Builds one ColumnNode per population column and replaces the list items. The node's own
		// column list is left untouched.
		for (Iterator i = _pop.getLinkPopPopCol().getInstanceLst().iterator();
			i.hasNext();
			) {
			SnpPopCol col = (SnpPopCol)i.next();
			// Crée un colonne node
			columnsNodes.add(new ColumnNode(this, col));
		}
		setListItems(columnsNodes);
	}

	protected void loadFromTable(SnpTable _table)
		throws SecurityAccessException, Exception {
		List columnNodes = new Vector();
		// Traitement de la table SnpSourceTab
		if (_table != null) {
			Iterator i = _table.getLinkTableCol().getInstanceLst().iterator();
			while (i.hasNext()) {
				SnpCol col = (SnpCol)i.next();
				columnNodes.add(new ColumnNode(this, col));
			}
		}
		setListItems(columnNodes);
	}
	protected boolean isCached() {
		// Having no cache manager counts as cached. Otherwise the node is cached when its resolved
		// level is above 0.
		if (getTheCacheManager() == null) {
			return true;
		}
		return ViewFactory2
				.resolveView(this, getTheCacheManager())
				.getLevel()
			> 0;
	}

	public void clearColumns() {
		// Removing through the iterator avoids a ConcurrentModificationException. Only selected
		// columns leave the shown list, such as those added by loadJournalizationColumns.
		for (Iterator i = getColumns().iterator(); i.hasNext();) {
			if (((ColumnNode)i.next())
				.isSelected()) {
				i.remove();
			}
		}
		getColumns2().clear();
		setListItems(getColumns());
		getList().repaint();
	}

	public void clearConnect() {
		setConnect(null);
	}

	public void resetState() {
		// Clears all three cached values, so the connection, techno and journalization state are
		// recomputed on next use.
		clearConnect();
		clearTechno();
		setJournalizationState(0);
	}

	public void clearTechno() {
		setTechno(null);
	}
	protected void setConnect(SnpConnect newConnect) {
		connect = newConnect;
	}

	protected void setJournalizationState(int newState) {
		journalizationState = newState;
	}

	protected void setTechno(SnpTechno newTechno) {
		techno = newTechno;
	}
	private void setColumns(List vector) {
		columns = vector;
	}

	public void setTheAlias(String szAlias) {
		// An empty alias is rejected before any listener is notified, so the -1/-2 notification
		// pair is not sent.
		if (szAlias == null || szAlias.length() == 0) {
			ErrorDisplay.showError(
				new Exception(),
				this,
				errorNoAlias);
			return;
		}
		// Listeners get -1 before the change, and the finally block sends -2 afterwards, even when
		// the rename fails or is rolled back.
		ViewFactory2.notifyListener(-1, this, this.getTheCacheManager());
		// On stocke l'ancien alias
		String oldAlias = getTheAlias();
		// on normalise le nouvel alias
		String _newAlias = normalizeAlias(szAlias);
		try {
			// Clauses à modifier : { clause, nouveau texte SQL ou null }
			Collection joinedClauses = new Vector();
			// Colonnes à modifier : { colonne, nouveau mapping ou nouvel alias }
			Collection unJoinedClauses = new Vector();
			// On calcule le texte des clauses qui référencent l'ancien alias.
			if (sourceTableClass == null) {
				try {
					sourceTableClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			for (Iterator i = getItemsOfType(sourceTableClass).iterator();
				(i.hasNext());
				) {
				PopClauseView clause = (PopClauseView)i.next();
				// Clauses of join kind 4 are queued with no new text, so only their source-table
				// fields are updated later.
				if (clause.getJoinKind() == 4) {
					Object[] joined = new Object[2];
					joined[0] = clause;
					joinedClauses.add(joined);
					continue;
				}
				Collection itemList = clause.getSourceItems();
				String prefix = "";
				int clauseLastMatch = 0;
				String oldClass = clause.getTxtSql();
				for (Iterator matchList = itemList.iterator();
					matchList.hasNext();
					) {
					SegmentMeta itemTuple =
						(SegmentMeta)matchList.next();
					String clauseName = itemTuple.getPrefix();
					// A segment counts as a reference when its first token matches the old alias
					// under the language's auto-capitalize rule. The text between matches is
					// copied unchanged and the new alias is inserted at each match.
					if (clause.getSqlBuilder().getLanguage().tokenize(clauseName, "")[0].matches(
							oldAlias,
							clause
								.getSqlBuilder()
								.getLanguage()
								.isAutoCapitalize())) {
						prefix += oldClass.substring(clauseLastMatch, itemTuple.getPosition()) + _newAlias;
						clauseLastMatch = itemTuple.getPosition() + clauseName.indexOf("");
					}
				}
				String newClause = prefix + oldClass.substring(clauseLastMatch);
				// Only clauses whose text actually changes are queued.
				if (!newClause.equals(oldClass)) {
					joinedClauses.add(new Object[] { clause, newClause });
				}
			}
			// On calcule les mappings des colonnes qui référencent l'ancien alias.
			List columnNodes =
				((PopEditorPanel)getBaseAdapter())
					.getController()
					.getChildren()
					.getBodyChildren();
			for (Iterator j = columnNodes.iterator(); j.hasNext();) {
				PopColNode col = (PopColNode)j.next();
				Collection mappingItems = col.getColumnInfo().getItems();
				String newMapping = "";
				int lastMatch = 0;
				String theMapping = col.getTheMapping();
				for (Iterator matchList = mappingItems.iterator();
					matchList.hasNext();
					) {
					SegmentMeta itemTuple =
						(SegmentMeta)matchList.next();
					String itemName = itemTuple.getPrefix();
					if (col.getColumnInfo().getLanguage().tokenize(itemName, "")[0].matches(
							oldAlias,
							col
								.getColumnInfo()
								.getLanguage()
								.isAutoCapitalize())) {
						newMapping += theMapping.substring(lastMatch, itemTuple.getPosition()) + _newAlias;
						lastMatch = itemTuple.getPosition() + itemName.indexOf("");
					}
				}
				newMapping += theMapping.substring(lastMatch);
				if (!newMapping.equals(theMapping)) {
					unJoinedClauses.add(new Object[] { col, newMapping });
				}
				// A column attached to this source is queued with the very same _newAlias object,
				// which is how the apply loop recognizes it.
				if (col.getAttachedSourceTable() != null
					&& col.getAttachedSourceTable().getTheAlias().equals(oldAlias)) {
					unJoinedClauses.add(new Object[] { col, _newAlias });
				}
			}
			// The alias is written before the check because isAliasUnique reads every node's alias
			// from its record. On a duplicate the old alias is restored.
			getTheSourceTable().setSrcTabAlias(_newAlias);
			if (!isAliasUnique()) {
				ErrorDisplay.showError(
					new Exception(),
					this,
					ValueEditorDialog);
				getTheSourceTable().setSrcTabAlias(oldAlias);
				return;
			}
			// Modification des clauses
			for (Iterator i = joinedClauses.iterator(); i.hasNext();) {
				Object[] _tempSQL = (Object[])i.next();
				PopClauseView clause = (PopClauseView)_tempSQL[0];
				if (_tempSQL[1] != null)
					clause.setTxtSql((String)_tempSQL[1]);
				if (oldAlias.equals(
					clause.getTheClause().getSourceTab1())) {
					SnpPopClause cp = clause.getTheClause();
					cp.setSourceTab1(_newAlias);
				}
				if (oldAlias.equals(
					clause.getTheClause().getSourceTab2())) {
					SnpPopClause cp = clause.getTheClause();
					cp.setSourceTab2(_newAlias);
				}
			}
			// Mettre a jour les colonnes
			for (Iterator i = unJoinedClauses.iterator(); i.hasNext();) {
				Object[] _change = (Object[])i.next();
				// Premier cas, la colonne est attachée à cette source
				if ((String)_change[1] == _newAlias) {
					( (PopColNode)_change[0])
						.setAttachedSourceTable(this);
				} else {
					// Second cas, seul le mapping change
					( (PopColNode)_change[0])
						.setTheMapping((String)_change[1], false);
				}
			}
			refreshLabel();
		} catch (Exception _e) {
			ErrorDisplay.showError(
				_e,
				this,
				ResourceHolder);
		} finally {
			// Notifier les observeurs
			ViewFactory2.notifyListener(
				-2,
				this,
				this.getTheCacheManager());
			ViewFactory2.resolveView(
				((PopEditorPanel)getBaseAdapter()).getController(),
				this.getTheCacheManager());
			((PopEditorPanel)getBaseAdapter())
				.getController()
				.getChildren()
				.validate();
		}
	}
	public void setTheCacheManager(ViewFactory2 newCacheManager) {
		cacheManager = newCacheManager;
	}

	protected void initSource(DwgObject _source, SnpSourceTab _snpSourceTab) {
		// getCount depends on pop, so one of the two fields is always cleared here.
		if (_source instanceof SnpTable) {
            pop = null;
            table = (SnpTable) _source; 
        } else {
            table = null;
            pop = (SnpPop)_source;
        }
		try {
			// Without a record, a new one is created, and it must exist before setTheAlias, which
			// writes the generated alias into it. Its position and size come from the current
			// bounds, and its tab order from computeTabOrder.
			if (_snpSourceTab == null) {
				//creer sourcetable
				sourceTab =
					new SnpSourceTab(_source.getSecurityToken());
				sourceTab.setRepositoryConnection(
					_source.getRepositoryConnection());
				sourceTab.setSecurityConnection(
					_source.getSecurityConnection());

				setTheAlias(generateAlias());
				sourceTab.setSrcTabAlias(getTheAlias());

				sourceTab.setPosX(
					new DbInt((long) getBounds().x, false));
				sourceTab.setPosY(
					new DbInt((long) getBounds().y, false));

				sourceTab.setWidthVal(
					new DbInt((long) getBounds().width, false));
				sourceTab.setHeightVal(
					new DbInt((long) getBounds().height, false));

				sourceTab.setTabOrd(
					new DbInt((long) computeTabOrder(), false));
							
			} else {
				//deja cree
				sourceTab = _snpSourceTab;
			}
			refreshLabel();
			if (_source instanceof SnpTable) {
				DbInt tableId = table.getITable();
				sourceTab.setTableName(table.getTableName());
				sourceTab.setITable(tableId);
				sourceTab.setIMod(table.getIMod());
				sourceTab.setLschemaName(((SnpTable)_source).getLschemaName());
				this.loadFromTable((SnpTable)_source);
				// The node's own column list becomes a copy, so later changes to the shown list do
				// not alter it.
				setColumns(new Vector(getColumns()));
			} else {
				sourceTab.setLschemaName(pop.getLschemaName());
				sourceTab.setIPopSub(pop.getIPop());
				sourceTab.setTableName(pop.getTableName().replace(' ', '_'));
				loadFromPop(pop);
			}
		} catch (Exception e) {
			ErrorDisplay.showError(e, this, listener);
		}
		// nouvelle source : on élargit le noeud selon les noms de colonnes
		if(_snpSourceTab == null) {
            //size
            int newWidth = 0;
            int maxNameLength = 0;
            Font currentFont = TitledPanel.TITLE_FONT;
            for (Iterator i = getColumns().iterator(); (i.hasNext());) {
                ColumnInfo col = (ColumnNode)i.next();
                int colLength = col.getColName().length();
                // seuls les noms plus longs que le plus long deja vu sont mesures
                if (colLength > maxNameLength) {
                    maxNameLength = col.getColName().length();
                    FontRenderContext frc =
                        new FontRenderContext(new AffineTransform(), true, false);
                    int colWidth =
                    (int) (currentFont.getStringBounds(col.getColName(), frc).getWidth());
                    if (colWidth > newWidth) {
                        newWidth = colWidth;
                    }
                }
            }
            newWidth += 52 + 4 * ResizableComponent.margin;
            if (getWidth() < newWidth) {
                // The resize starts at the bottom-right corner, at (x+width-1, y+height-1), and
                // ends at x+newWidth with the height kept. finish then stores the new width in the
                // record.
                moveBy(new Point(getX() + getWidth() - 1, getY() + getHeight() - 1));
                resizeTo(
                        new Point(
                                getX() + newWidth,
                                getY() + getHeight()
                        ),
						getBaseAdapter().getBounds());
                finish();
            }
                
		}
		// Runs last so that the techno matches the source that was just loaded.
		refreshConnection();
	}

	public void setOwner(JoinModel newOwner) {
		owner = newOwner;
	}
	protected void setTheSourceTable(SnpSourceTab _snpSourceTab) {
		try {
			sourceTab = _snpSourceTab;
			this.table = null;
			this.pop = null;
			// A record with no sub-population id is a table source, but it is loaded only if it
			// has a table name. Otherwise it is a population source.
			if (sourceTab.getIPopSub() == null
				|| sourceTab.getIPopSub().isIsNull()) {
				if (sourceTab.getTableName() != null) {
					table =
						(SnpTable)
							sourceTab
								.getLinkSrcTableTable()
								.getInstance();
					this.loadFromTable(table);
					setColumns(new Vector(getColumns()));
				}
			} else {
				pop =
					(SnpPop)
						sourceTab
							.getLinkSrcTableSubPop()
							.getInstance();
				loadFromPop(pop);
			}
			// A blank journalization indicator on the record adds the journalization columns to
			// both column lists.
			if(SnpsStringTools.replaceNVL(
					sourceTab.getIndJrn()).equals("")) { 
                  loadJournalizationColumns(); 
            }
			// Stored width and height are treated as corner coordinates, hence the -1. A missing
			// stored size or position throws, and the exception ends the whole sequence with an
			// error under tableScrollPane.
			moveBy(new Point(getWidth() - 1, getHeight() - 1));
			resizeTo(
				new Point(
					(int) _snpSourceTab.getWidthVal().getLongValue() - 1,
					(int) _snpSourceTab.getHeightVal().getLongValue() - 1),
				new Rectangle(0, 0, 10000, 10000));
			finish();
			setPosition(
				new Point(
					(int) _snpSourceTab.getPosX().getLongValue(),
					(int) _snpSourceTab.getPosY().getLongValue()));			
			moveTo(getLocation());
			resize(
				new Point(
					(int) _snpSourceTab.getPosX().getLongValue(),
					(int) _snpSourceTab.getPosY().getLongValue()), new Rectangle(0, 0, 10000, 10000));
			// update persists X and Y only if the preceding move marked the node as moved.
			update();
			getWithProperties().setDwgObject(_snpSourceTab);
			refreshConnection();
			refreshLabel();
		} catch (Exception e) {
			ErrorDisplay.showError(e, this, tableScrollPane);
		}
	}

	protected void initPopSource(SnpPop pop, SnpSourceTab sst) {
		initSource(pop, sst);
	}

	protected void initTableSource(SnpTable table, SnpSourceTab sst) {
		initSource(table, sst);
	}
	public String toString() {
		// The string is built from the alias and the connection name.
		return new StringBuffer(decode("")).append(
			getTheAlias()).append(decode(
				"")).append(
			getConName2()).append("").toString();
	}
	public void notifyPropertyChanged(String _property) {
		// A named property change notifies code 300, and a null property name notifies code 301.
		if (_property != null) {
			ViewFactory2.notifyListener(
				300,
				this,
				getTheCacheManager());
		} else {
			ViewFactory2.notifyListener(
				301,
				this,
				getTheCacheManager());
		}
	}

    DtIndex getColumnSet() {
		return columnSet;
	}

	ColumnNode findColumn(NameValuePair2[] _columns) {
		// Only the last pair's name is used, and it is matched case-sensitively. An empty array
		// throws ArrayIndexOutOfBoundsException, and no match returns null.
		String _columnName = _columns[_columns.length - 1].getName();
		for (Iterator i = getColumns().iterator(); (i.hasNext());) {
			ColumnNode child = (ColumnNode)i.next();
			if (child.getColName().equals(_columnName)) {
				return child;
			}
		}
		return null;
	}
        
    // déchiffrement des chaînes (XOR par position modulo 5)
    private static String decode(final String _source) {
        final char[] _array= _source.toCharArray();
        final int _size = _array.length;
        for(int _index=0;_index<_size;_index++) {
            final int _idx = (_index);
            final char _curChar = _array[_idx];
            final int _mask;
            // The mask cycles with the index, so index 6 gives 6 % 5 = 1 and uses 87. Applying the
            // same XOR twice restores each character, and the length never changes.
            switch (_index % 5) {
                case 0:
                    _mask = 44;
                    break;
                case 1:
                    _mask = 87;
                    break;
                case 2:
                    _mask = 78;
                    break;
                case 3:
                    _mask = 60;
                    break;
                default:
                    _mask = 83;
                    break;
            }
            _array[_idx] = (char)(_curChar^_mask);
        }
        return new String(_array);
    }
}
