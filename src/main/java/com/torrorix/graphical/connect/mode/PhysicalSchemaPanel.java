/*
 * Lets the user choose catalog and schema names for the physical schema held as DwgStatePanel's
 * context object, using the connection that is DwgStatePanel's selected object. The constructor
 * first fills four candidate lists from the techno's indicators and, where needed, from JDBC
 * metadata. It then seeds defaults, adapts label texts and visibility to the techno's terms,
 * builds the read-only name field and registers this panel on that field's document and on the
 * four combo models. Last, it lays out the components and gives each combo its model. Each bound
 * model and the field's document write to the same context object through a named property. When
 * the matching property changes, propertyChanged rebuilds the displayed name and passes whether an
 * external name is set to notifyListeners and setEditable.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.graphical.wizard.model.connect.DemoPanel;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.Bindable;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Insets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every method casts the context object to SnpPschema and the selected object to SnpConnect. When
 * either cast fails, most methods swallow or log the exception and leave the panel partly filled.
 */
public class PhysicalSchemaPanel extends RepositoryCatalog {
	/**
	 * Loaded once during class initialization, so a missing bundle stops the class from loading.
	 * It supplies the default marker and the suffixes used in updateConnectionName, as well as
	 * several label texts.
	 */
	private static ResourceBundle errorMessages = ResourceBundle.getBundle(decode109(""));

	private javax.swing.JLabel titleLabel = null;

	private javax.swing.ButtonGroup buttonGroup =
		new javax.swing.ButtonGroup();

	private javax.swing.JPanel mainPanel = null;

	private static ResourceBundle terms = ResourceBundle.getBundle(decode109(""));
	/**
	 * Resolved eagerly while the class initializes. A missing key throws MissingResourceException
	 * at that point, not when the panel is built.
	 */
	private static final String catalogKey = terms.getString(decode109(""));
	private static final String schemaKey = terms.getString(decode109(""));
	private static final String defaultKey = terms.getString(decode109(""));

	private javax.swing.JLabel catalogTermLabel = null;
	private javax.swing.JLabel catalogTermHint = null;
	private javax.swing.JLabel catalogNameLabel = null;
	private javax.swing.JLabel schemaTermLabel = null;
	private javax.swing.JLabel schemaTermHint = null;
	private javax.swing.JComboBox catalogCombo = null;
	private javax.swing.JComboBox wcatalogCombo = null;
	private javax.swing.JComboBox schemaCombo = null;
	private javax.swing.JComboBox wschemaCombo = null;
	private javax.swing.JTextField connectionField = null;
	/**
	 * Each model is created lazily and bound to one property of the context object. The target is
	 * captured when the model is first built and is not followed afterwards.
	 */
	private BoundComboModel catalogList = null;
	private BoundComboModel wcatalogList = null;
	private BoundComboModel schemaList = null;
	private BoundComboModel wschemaList = null;
	/**
	 * Assigned by loadLists only when the stored catalog name, or the stored W catalog name, had
	 * to be added to its candidate list.
	 */
	private java.lang.String catalogName;
	private java.lang.String wcatalogName;
	private java.lang.String schemaName;
	private java.lang.String wschemaName;
	/**
	 * Held only through getConnectionName and setConnectionName. The text shown in the connection
	 * field does not read or write it.
	 */
	private java.lang.String connectionName;
	private java.lang.String pendingName;
	private javax.swing.JLabel catalogPrefixLabel = null;
	private javax.swing.JLabel schemaPrefixLabel = null;

	public PhysicalSchemaPanel() {
		super();
		initialize();
	}

	/**
	 * Builds the field text from the connection's name. The catalog name and then the schema name
	 * follow, each only when it is non-null, non-empty and different from the bundle's default
	 * marker. Example: with catalog "C1" and a schema equal to the marker, the text is the
	 * connection name, then "C1", then the default-schema suffix; the marker itself is not
	 * appended. Any exception, such as a failed cast or missing key, leaves the field text
	 * unchanged.
	 */
	private void updateConnectionName() {
		try {
			String defaut = errorMessages.getString(decode109(""));
			String catalogueName = ((SnpPschema) DwgStatePanel.getContextObject()).getCatalogName();
			String schemaName = ((SnpPschema) DwgStatePanel.getContextObject()).getSchemaName();
			String bufferName = ((SnpConnect) DwgStatePanel.getSelectedObject()).getConName();
			if ((catalogueName != null)
				&& (!catalogueName.equals(defaut)
					&& (!catalogueName.equals("")))) {
				bufferName = bufferName + "" + catalogueName;
			}
			if ((schemaName != null)
				&& (!schemaName.equals(defaut)
					&& (!schemaName.equals("")))) {
				bufferName = bufferName + "" + schemaName;
			}
			// For the schema, at most one of three things happens: its name is appended, the
			// default suffix is appended, or the null suffix is appended. An empty name that is
			// not the marker adds nothing.
			if (schemaName != null && schemaName.equals(defaut)) {
				bufferName = bufferName + "" + errorMessages.getString(decode109(""));
			}
			if (schemaName == null) {
				bufferName = bufferName + "" + errorMessages.getString(decode109(""));
			}

			// The text goes into the BoundDocument installed by getConnectionField, whose bean is
			// the context object.
			this.getConnectionField().setText(bufferName);
		} catch (Exception e) {
		}
	}

	/**
	 * Linear search over SnpsStringPair entries, comparing name.equals on each entry's getName().
	 * Once a match sets more, the loop condition stops it, so the last value of none is the
	 * result. An empty vector returns false. An element that is not an SnpsStringPair throws
	 * ClassCastException.
	 */
	private boolean containsName(String name, java.util.Vector v) {
		boolean none = false;
		boolean more = false;
		for (int nX = 0; !more & (nX < v.size()); nX++) {
			none = ((SnpsStringPair) v.elementAt(nX)).getName().equals(name);
			more = none;
		}
		return none;
	}

	/**
	 * Called only from refreshModels, which runs last in initialize, after the combos are added
	 * and the listeners registered.
	 */
	private void refreshCatalogModel() {
		try {
			this.getCatalogCombo().setModel(this.getCatalogList());
		} catch (Throwable throwable) {
			logError(throwable);
		}
	}

	private void refreshSchemaModel() {
		try {
			this.getSchemaCombo().setModel(this.getSchemaList());
		} catch (Throwable throwable) {
			logError(throwable);
		}
	}

	private void refreshWcatalogModel() {
		try {
			this.getWcatalogCombo().setModel(this.getWcatalogList());
		} catch (Throwable throwable) {
			logError(throwable);
		}
	}

	private void refreshWschemaModel() {
		try {
			this.getWschemaCombo().setModel(this.getWschemaList());
		} catch (Throwable throwable) {
			logError(throwable);
		}
	}

	/**
	 * setNullable(true) is requested on every model. A throwable during setup is logged, and the
	 * partly configured model is still returned and cached.
	 */
	private BoundComboModel getCatalogList() {
		if (catalogList == null) {
			try {
				catalogList = new BoundComboModel();
				catalogList.setNullable(true);
				catalogList.setPropertyName(decode109(""));
				catalogList.setTarget(DwgStatePanel.getContextObject());
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return catalogList;
	}

	private BoundComboModel getWcatalogList() {
		if (wcatalogList == null) {
			try {
				wcatalogList = new BoundComboModel();
				wcatalogList.setNullable(true);
				wcatalogList.setPropertyName(decode109(""));
				wcatalogList.setTarget(DwgStatePanel.getContextObject());
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return wcatalogList;
	}

	private BoundComboModel getSchemaList() {
		if (schemaList == null) {
			try {
				schemaList = new BoundComboModel();
				schemaList.setNullable(true);
				schemaList.setPropertyName(decode109(""));
				schemaList.setTarget(DwgStatePanel.getContextObject());
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return schemaList;
	}

	private BoundComboModel getWschemaList() {
		if (wschemaList == null) {
			try {
				wschemaList = new BoundComboModel();
				wschemaList.setNullable(true);
				wschemaList.setPropertyName(decode109(""));
				wschemaList.setTarget(DwgStatePanel.getContextObject());
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return wschemaList;
	}

	public java.lang.String getConnectionName() {
		return connectionName;
	}

	/**
	 * Font style 1 is Font.BOLD, at 14 points.
	 */
	private javax.swing.JLabel getTitleLabel() {
		if (titleLabel == null) {
			try {
				titleLabel = new javax.swing.JLabel();
				titleLabel.setName(decode109(""));
				titleLabel.setFont(new java.awt.Font(decode109(""), 1, 14));
				titleLabel.setText(errorMessages.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return titleLabel;
	}

	private javax.swing.JLabel getCatalogTermLabel() {
		if (catalogTermLabel == null) {
			try {
				catalogTermLabel = new javax.swing.JLabel();
				catalogTermLabel.setName(decode109(""));
				catalogTermLabel.setText(terms.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return catalogTermLabel;
	}

	private javax.swing.JLabel getCatalogTermHint() {
		if (catalogTermHint == null) {
			try {
				catalogTermHint = new javax.swing.JLabel();
				catalogTermHint.setName(decode109(""));
				catalogTermHint.setText(terms.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return catalogTermHint;
	}

	private javax.swing.JLabel getCatalogPrefixLabel() {
		if (catalogPrefixLabel == null) {
			try {
				catalogPrefixLabel = new javax.swing.JLabel();
				catalogPrefixLabel.setName(decode109(""));
				catalogPrefixLabel.setText(errorMessages.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return catalogPrefixLabel;
	}

	private javax.swing.JLabel getSchemaPrefixLabel() {
		if (schemaPrefixLabel == null) {
			try {
				schemaPrefixLabel = new javax.swing.JLabel();
				schemaPrefixLabel.setName(decode109(""));
				schemaPrefixLabel.setText(errorMessages.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return schemaPrefixLabel;
	}

	private javax.swing.JLabel getCatalogNameLabel() {
		if (catalogNameLabel == null) {
			try {
				catalogNameLabel = new javax.swing.JLabel();
				catalogNameLabel.setName(decode109(""));
				catalogNameLabel.setText(errorMessages.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return catalogNameLabel;
	}

	private javax.swing.JLabel getSchemaTermLabel() {
		if (schemaTermLabel == null) {
			try {
				schemaTermLabel = new javax.swing.JLabel();
				schemaTermLabel.setName(decode109(""));
				schemaTermLabel.setText(terms.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return schemaTermLabel;
	}

	private javax.swing.JLabel getSchemaTermHint() {
		if (schemaTermHint == null) {
			try {
				schemaTermHint = new javax.swing.JLabel();
				schemaTermHint.setName(decode109(""));
				schemaTermHint.setText(terms.getString(decode109("")));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return schemaTermHint;
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getMainPanel() {
		// The null layout means any child added to this panel needs explicit bounds.
		if (mainPanel == null) {
			try {
				mainPanel = new javax.swing.JPanel();
				mainPanel.setName(decode109(""));
				mainPanel.setLayout(null);
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return mainPanel;
	}

	/**
	 * Builds a DwgConnectConnection for the selected connect object and returns the Connection
	 * from testConnection. Exceptions propagate to loadLists, which swallows them before
	 * applyLists runs.
	 */
	private Connection openConnection() throws Exception {
		SnpConnect resourceObject = (SnpConnect) DwgStatePanel.getSelectedObject();
		return new DwgConnectConnection(resourceObject, null).getConnectConnection().testConnection();
	}
	/**
	 * A new PhysicalSchemaPanel2 is returned on every call. The cast on the first line throws
	 * before it is created if the context object is not an SnpPschema.
	 */
	public StatefulNode getChild() {
		SnpPschema userdata = (SnpPschema) DwgStatePanel.getContextObject();
		PhysicalSchemaPanel2 sel = new PhysicalSchemaPanel2();
		return sel;
	}

	/**
	 * Editable, so the user can type a name that is not in the list. The maximum width of 32767
	 * lets the combo stretch horizontally, while the height stays at 18.
	 */
	private javax.swing.JComboBox getCatalogCombo() {
		if (catalogCombo == null) {
			try {
				catalogCombo = new javax.swing.JComboBox();
				catalogCombo.setName(decode109(""));
				catalogCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
				catalogCombo.setPreferredSize(new java.awt.Dimension(169, 18));
				catalogCombo.setMinimumSize(new java.awt.Dimension(169, 18));
				catalogCombo.setEditable(true);
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return catalogCombo;
	}

	private javax.swing.JComboBox getWcatalogCombo() {
		if (wcatalogCombo == null) {
			try {
				wcatalogCombo = new javax.swing.JComboBox();
				wcatalogCombo.setName(decode109(""));
				wcatalogCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
				wcatalogCombo.setPreferredSize(new java.awt.Dimension(169, 18));
				wcatalogCombo.setMinimumSize(new java.awt.Dimension(169, 18));
				wcatalogCombo.setEditable(true);
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return wcatalogCombo;
	}

	private javax.swing.JComboBox getSchemaCombo() {
		if (schemaCombo == null) {
			try {
				schemaCombo = new javax.swing.JComboBox();
				schemaCombo.setName(decode109(""));
				schemaCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
				schemaCombo.setPreferredSize(new java.awt.Dimension(169, 18));
				schemaCombo.setMinimumSize(new java.awt.Dimension(169, 18));
				schemaCombo.setEditable(true);
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return schemaCombo;
	}

	private javax.swing.JComboBox getWschemaCombo() {
		if (wschemaCombo == null) {
			try {
				wschemaCombo = new javax.swing.JComboBox();
				wschemaCombo.setName(decode109(""));
				wschemaCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
				wschemaCombo.setPreferredSize(new java.awt.Dimension(169, 18));
				wschemaCombo.setEditable(true);
				wschemaCombo.setMinimumSize(new java.awt.Dimension(169, 18));
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return wschemaCombo;
	}

	/**
	 * The document is bound to a context-object property and asked to limit its length to 107. The
	 * field starts non-editable; updateTermLabels may later call setEnabled(true) on it for a new
	 * physical schema, which does not make it editable.
	 */
	private javax.swing.JTextField getConnectionField() {
		if (connectionField == null) {
			try {
				final BoundDocument boundDocument = new BoundDocument();
				boundDocument.setPropertyName(decode109(""));
				boundDocument.setMaxLength(107);
				boundDocument.setBean(DwgStatePanel.getContextObject());
				connectionField = new PopupTextField();
				connectionField.setName(decode109(""));
				connectionField.setPreferredSize(new java.awt.Dimension(4, 18));
				connectionField.setDocument(boundDocument);
				connectionField.setMinimumSize(new java.awt.Dimension(4, 18));
				connectionField.setEditable(false);
			} catch (Throwable throwable) {
				logError(throwable);
			}
		}
		return connectionField;
	}

	/**
	 * Writes one header line and the full stack trace to standard output, not standard error.
	 */
	private void logError(Throwable throwable) {
		System.out.println(decode109(""));
		throwable.printStackTrace(System.out);
	}

	/**
	 * Each combo receives its own lazily built model. The order of the four calls does not matter,
	 * because each one touches only its own pair.
	 */
	private void refreshModels() throws Exception {
		refreshCatalogModel();
		refreshSchemaModel();

		refreshWcatalogModel();
		refreshWschemaModel();
	}

	/**
	 * loadLists must run before updateTermLabels. applyLists makes every term widget visible, and
	 * updateTermLabels then hides the ones the techno does not use; swapping the calls would leave
	 * unused widgets shown. The listeners are attached only after the lists and the name are
	 * filled. Any throwable aborts the rest of the method, so later components are never added.
	 */
	private void initialize() {
		try {
			loadLists();
			initJournalDefaults();
			updateTermLabels();
			updateConnectionName();
			((Bindable) getConnectionField().getDocument()).addListener(this);
			getCatalogList().addListener(this);
			getWcatalogList().addListener(this);
			getSchemaList().addListener(this);
			getWschemaList().addListener(this);
			setName(decode109(""));
			setLayout(new java.awt.GridBagLayout());
			// Initial size of 512 by 369. The GridBagLayout still positions children according to
			// their constraints.
			this.setSize(512, 369);

			// GridBagLayout places components by gridy, not by the order they are added. Top to
			// bottom the rows are: title 0, catalog name label 1, connection field 2, catalog
			// prefix label 3, schema term label 4, W catalog combo 5, schema term hint 6, W schema
			// combo 7, schema prefix label 8, catalog term label 9, catalog combo 10, catalog term
			// hint 11, schema combo 12, main panel 13.
			java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints1.insets = new java.awt.Insets(12, 12, 8, 0);
			this.add(getTitleLabel(), gridBagConstraints1);

			java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 13;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
			// The main panel is the only component with a vertical weight, so it takes all extra
			// height and keeps rows 0 to 12 packed at the top.
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.weighty = 1.0D;
			gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
			this.add(getMainPanel(), gridBagConstraints4);

			java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 9;
			gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints3.insets = new java.awt.Insets(0, 12, 0, 4);
			this.add(getCatalogTermLabel(), gridBagConstraints3);

			java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.gridy = 10;
			gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints33.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints33.weightx = 1.0D;
			gridBagConstraints33.insets = new java.awt.Insets(0, 12, 0, 12);
			this.add(getCatalogCombo(), gridBagConstraints33);

			java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridy = 4;
			gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints13.insets = new java.awt.Insets(0, 12, 0, 4);
			this.add(getSchemaTermLabel(), gridBagConstraints13);

			java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
			gridBagConstraints43.gridx = 0;
			gridBagConstraints43.gridy = 5;
			gridBagConstraints43.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints43.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints43.weightx = 1.0D;
			gridBagConstraints43.insets = new java.awt.Insets(0, 12, 0, 12);
			this.add(getWcatalogCombo(), gridBagConstraints43);

			java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 11;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 4);
			this.add(getCatalogTermHint(), gridBagConstraints);

			java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 12;
			gridBagConstraints11.gridwidth = 3;
			gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.insets = new java.awt.Insets(0, 12, 4, 12);
			this.add(getSchemaCombo(), gridBagConstraints11);

			java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 6;
			gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new java.awt.Insets(0, 12, 0, 4);
			this.add(getSchemaTermHint(), gridBagConstraints2);

			java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
			gridBagConstraints42.gridx = 0;
			gridBagConstraints42.gridy = 7;
			gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints42.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints42.weightx = 1.0D;
			gridBagConstraints42.insets = new java.awt.Insets(0, 12, 2, 12);
			this.add(getWschemaCombo(), gridBagConstraints42);

			java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints12.insets = new java.awt.Insets(0, 12, 0, 4);
			this.add(getCatalogNameLabel(), gridBagConstraints12);

			java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new java.awt.Insets(0, 12, 4, 12);
			this.add(getConnectionField(), gridBagConstraints5);

			java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
			gridBagConstraints51.gridx = 0;
			gridBagConstraints51.gridy = 3;
			gridBagConstraints51.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints51.insets = new java.awt.Insets(4, 12, 2, 4);
			this.add(getCatalogPrefixLabel(), gridBagConstraints51);

			java.awt.GridBagConstraints gridBagConstraints512 = new java.awt.GridBagConstraints();
			gridBagConstraints512.gridx = 0;
			gridBagConstraints512.gridy = 8;
			gridBagConstraints512.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints512.insets = new java.awt.Insets(4, 12, 2, 4);
			this.add(getSchemaPrefixLabel(), gridBagConstraints512);

			// Models are attached last, after every combo is in the layout and every listener has
			// been registered.
			refreshModels();
			
		} catch (Throwable throwable) {
			logError(throwable);
		}
	}
	/**
	 * Finds the techno through the logical schema's techno id, using the model's security
	 * connection and token. A catalog or schema indicator that replaceNVL reduces to an empty
	 * string means that list is read from the live database. Stored catalog names are merged into
	 * the catalog lists. Any exception is swallowed and applyLists is skipped, so the models keep
	 * their previous items.
	 */
	public void loadLists()  {
		final Vector catalogs = new Vector();
		final Vector schemas = new Vector();
		final Vector wcatalogs = new Vector();
		final Vector wschemas = new Vector();
		Connection connection = null;
		try {
			final GeneratedSnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();
			final GeneratedSnpLschema parent = (SnpLschema) getRootObject();
			final DwgObject root = (SnpModel) getSourceObject();
			final GeneratedSnpTechno techno = (SnpTechno) GeneratedSnpTechno.getObjectByIdent(new SnpsParam[] {
			    new SnpsParam(parent.getITechno(), 2, decode109("")),
			}, root.getSecurityConnection(), root.getSecurityConnection(), root.getSecurityToken());
			DatabaseMetaData metaData = null;
			
			// A connection is opened only when at least one list needs database metadata.
			// Otherwise metaData stays null, and the branches below dereference it only under the
			// same indicator conditions.
			if (StringTools.replaceNVL(techno.getIndCatalog()).equals("")
				|| StringTools.replaceNVL(techno.getIndSchema()).equals("")) {
				connection = openConnection();
				metaData = connection.getMetaData();
			}
			ResultSet rSet = null;
			if (StringTools.replaceNVL(techno.getIndCatalog()).equals("")) {
				rSet = metaData.getCatalogs();
				final int columnCount = rSet.getMetaData().getColumnCount();
				while (rSet.next()) {
					// Every non-null column of every row becomes its own entry, and duplicates are
					// not removed. For example, a two-column row yields two entries in each list.
					for (int i = 1; i <= columnCount; i++) {
						final Object o = rSet.getObject(i);
						if (o != null) {
							catalogs.addElement(new SnpsStringPair(o.toString(), o.toString()));
							wcatalogs.addElement(new SnpsStringPair(o.toString(), o.toString()));
						}
					}
				}
				rSet.close();
				rSet = null;
			}
			// When no catalog came from the database, the stored names are added directly.
			// Otherwise they are added only if containsName finds them absent. Example: the
			// database returns A and B, the stored catalog is B and the stored W catalog is C. B
			// is not added again and catalogName stays unset, while C is appended and wcatalogName
			// becomes C.
			if (catalogs.size() == 0) {
				{
					if (pschema.getCatalogName() != null && !pschema.getCatalogName().equals("")) {
						catalogs.addElement(new SnpsStringPair(pschema.getCatalogName(),
						    pschema.getCatalogName()));
						catalogName = pschema.getCatalogName();
					}
					if (pschema.getWcatalogName() != null && !pschema.getWcatalogName().equals("")) {
						wcatalogs.addElement(new SnpsStringPair(pschema.getWcatalogName(),
						    pschema.getWcatalogName()));
						wcatalogName = pschema.getWcatalogName();
					}
				}
			} else {
				{
					if (pschema.getCatalogName() != null
						&& !pschema.getCatalogName().equals("")
						&& !containsName(pschema.getCatalogName(), catalogs)) {
						catalogs.addElement(new SnpsStringPair(pschema.getCatalogName(),
						    pschema.getCatalogName()));
						catalogName = pschema.getCatalogName();
					}
					if (pschema.getWcatalogName() != null
						&& !pschema.getWcatalogName().equals("")
						&& !containsName(pschema.getWcatalogName(), wcatalogs)) {
						wcatalogs.addElement(new SnpsStringPair(pschema.getWcatalogName(),
						    pschema.getWcatalogName()));
						wcatalogName = pschema.getWcatalogName();
					}
				}
			}
			rSet = null;
			// Schema entries come only from metadata. Stored schema names are never merged in the
			// way catalog names are.
			if (StringTools.replaceNVL(techno.getIndSchema()).equals("")) {
				rSet = metaData.getSchemas();
				int columnCount = rSet.getMetaData().getColumnCount();
				while (rSet.next()) {
					for (int i = 1; i <= columnCount; i++) {
						final Object o = rSet.getObject(i);
						if (o != null) {
							schemas.addElement(new SnpsStringPair(o.toString(), o.toString()));
							wschemas.addElement(new SnpsStringPair(o.toString(), o.toString()));
						}
					}
				}
				rSet.close();
				rSet = null;
			}
			
			// Reached only when every step above succeeded.
			applyLists(catalogs, schemas, wcatalogs, wschemas);
		} catch (Exception throwable) {
		}
	}
	/**
	 * Copies the local and remote object patterns from the techno only when the physical schema's
	 * value is null, so existing values are kept. Each term decides whether its widgets are shown.
	 * A shown label reads the techno's term, a space and a bundle text. Any exception stops the
	 * method partway, leaving the widgets handled so far in their new state.
	 */
	public void updateTermLabels() {
		try {
			final GeneratedSnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();
			final GeneratedSnpLschema parent = (SnpLschema) getRootObject();
			final DwgObject root = (SnpModel) getSourceObject();
			final SnpConnect snpConnect = (SnpConnect) DwgStatePanel.getSelectedObject();
			final SnpTechno techno = (SnpTechno) GeneratedSnpTechno.getObjectByIdent(new SnpsParam[] {
			    new SnpsParam(parent.getITechno(), 2, decode109("")),
			}, root.getSecurityConnection(), root.getSecurityConnection(), root.getSecurityToken());
			if (pschema.getLocObjPattern() == null) {
				pschema.setLocObjPattern(StringTools.replaceNVL(techno.getLocObjPattern()));
			}
			if (pschema.getRemObjPattern() == null) {
				pschema.setRemObjPattern(StringTools.replaceNVL(techno.getRemObjPattern()));
			}
			if (techno.getCatalogTerm() == null || techno.getCatalogTerm().equals("")) {
				getSchemaPrefixLabel().setVisible(false);
				getCatalogTermLabel().setVisible(false);
				getCatalogTermHint().setVisible(false);
				getCatalogCombo().setVisible(false);
				getSchemaCombo().setVisible(false);
			} else {
				getCatalogTermLabel().setText(StringTools.replaceNVL(techno.getCatalogTerm())
					+ " " + terms.getString(decode109("")));
				getCatalogTermHint().setText(StringTools.replaceNVL(techno.getCatalogTerm())
					+ " " + terms.getString(decode109("")));
				getCatalogTermLabel().setVisible(true);
				getCatalogTermHint().setVisible(true);
				getCatalogCombo().setVisible(true);
				getSchemaCombo().setVisible(true);
				getSchemaPrefixLabel().setVisible(true);
			}
			if (techno.getSchemaTerm() == null || techno.getSchemaTerm().equals("")) {
				getCatalogPrefixLabel().setVisible(false);
				getSchemaTermLabel().setVisible(false);
				getSchemaTermHint().setVisible(false);
				getWcatalogCombo().setVisible(false);
				getWschemaCombo().setVisible(false);
			} else {
				// The connection field is enabled only when the physical schema's own id reports
				// null.
				if (pschema.getIPschema().isIsNull()) getConnectionField().setEnabled(true);
				getSchemaTermLabel().setText(StringTools.replaceNVL(techno.getSchemaTerm())
					+ " " + terms.getString(decode109("")));
				getSchemaTermHint().setText(StringTools.replaceNVL(techno.getSchemaTerm())
					+ " " + terms.getString(decode109("")));
				getSchemaTermLabel().setVisible(true);
				getSchemaTermHint().setVisible(true);
				getWcatalogCombo().setVisible(true);
				getWschemaCombo().setVisible(true);
				getCatalogPrefixLabel().setVisible(true);
			}
		} catch (Exception throwable) {
		}
	}
	
	/**
	 * Sets the journal, error, column and integration prefixes only when getIPschema reports null,
	 * so a physical schema that already has an id keeps its values. The default-connection flag is
	 * set to an empty string in the same case.
	 */
	public void initJournalDefaults() {
		try {
			final GeneratedSnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();			
			if (pschema.getIPschema().isIsNull()) {
				pschema.setJrnPrfTab(decode109(""));
				pschema.setJrnPrfVie(decode109(""));
				pschema.setJrnPrfTrg(decode109(""));
				pschema.setErrPrfTab(decode109(""));
				pschema.setColPrfTab(decode109(""));
				pschema.setIntPrfTab(decode109(""));
				pschema.setDefConPschema("");
			}
		} catch (Exception throwable) {
		}
	}
	
	/**
	 * Main entrypoint - starts the panel
	 * @param args none
	 */
	public static void main(String args[]) {
		try {
			// Shows a DemoPanel, not this panel. The frame is shown first because its insets are
			// only reliable once it is displayable; it is then grown by those insets so the
			// content area keeps the demo's size.
			final javax.swing.JFrame jFrame = new javax.swing.JFrame();
			DemoPanel demo = new DemoPanel();
			jFrame.setContentPane(demo);
			jFrame.setSize(demo.getSize());
			jFrame.addWindowListener(new ApplicationExitAdapter());
			jFrame.show();
			final Insets frameInsets = jFrame.getInsets();
			jFrame.setSize((jFrame.getWidth() + frameInsets.left + frameInsets.right), (jFrame
			    .getHeight() + frameInsets.top + frameInsets.bottom));
			jFrame.setVisible(true);
		} catch (Throwable throwable) {
			System.err.println(decode109(""));
			throwable.printStackTrace(System.out);
		}
	}
	/**
	 * *Sets the connectionName.
	 * 
	 * @param connectionName
	 *                 The connectionName to set
	 */
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public void propertyChanged(java.beans.PropertyChangeEvent propertyChangeEvent) {
		// A null event skips the name rebuild but still evaluates the external name. An event
		// whose property name is null throws NullPointerException, because this check sits outside
		// the try.
		if (propertyChangeEvent != null
			&& propertyChangeEvent.getPropertyName().equals(decode109(""))) {
			updateConnectionName();
		}
		try {
			final GeneratedSnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();
			// True only when the external name is non-null and non-empty. The same value drives
			// both notifyListeners and setEditable.
			boolean val = pschema.getExtName() != null && !pschema.getExtName().equals("");	
			notifyListeners(val);
			setEditable(val);
		} catch (Exception throwable) {		
		}
	}
	/*
	 * Applies the data to the contained widgets
	 */
	protected void applyLists(final Vector catalogs, final Vector schemas,
	    final Vector wcatalogs, final Vector wschemas) throws Exception {
		final SnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();
		    // Every term widget is made visible here whatever the techno says. initialize relies
		    // on updateTermLabels running afterwards to hide the unused ones.
		    getCatalogTermLabel().setVisible(true);
			getCatalogTermHint().setVisible(true);
			getCatalogCombo().setVisible(true);
			getSchemaCombo().setVisible(true);
			getSchemaTermLabel().setVisible(true);
			getSchemaTermHint().setVisible(true);
			getWcatalogCombo().setVisible(true);
			getWschemaCombo().setVisible(true);
		
		getCatalogList().setItems(catalogs);
	    getSchemaList().setItems(wcatalogs);
		getWcatalogList().setItems(schemas);
		getWschemaList().setItems(wschemas);
	}
	/**
	 * XORs each character with a key value picked by its index modulo 5. The length is preserved,
	 * and applying the method twice returns the input.
	 */
	private static String decode109(String str) {
		final char[] chars = str.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			char c1 = chars[i];
			int c2;
			// The key repeats every five characters, so index 5 uses the same key value as index
			// 0.
			switch (i % 5) {
			case 0:
				c2 = 104;
				break;
			case 1:
				c2 = 102;
				break;
			case 2:
				c2 = 18;
				break;
			case 3:
				c2 = 21;
				break;
			default:
				c2 = 29;
			}
			chars[i] = (char) (c1 ^ c2);
		}
		return new String(chars);
	}
}
