/*
 * Builds a Swing property panel for a target table: a read-only source table field, table and
 * context combo boxes, and a details grid of labelled values for model, logical schema, context,
 * external name, schema, catalog and connection. The constructor runs initLayout, which places
 * every component on a GridBagLayout; each component comes from a lazy getter that creates it once
 * and caches it in its field. initializePossibleValues fills the table combo with the owner
 * table's keys and the context combo with all contexts, each list led by a placeholder entry.
 * applyConstraints reads the owning ColumnMappingPanel's table and pop, looks up the physical
 * schema, context and technology, and writes the strings it finds into the detail labels.
 * Selections in the context combo reach jCBTargetContext_ItemStateChanged through an item listener
 * registered in addListeners.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.clause.ColumnMappingPanel;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property panel showing the target table, its key and context,
 * with the physical schema details.
 */
public class DwgTargetTablePropertyPanel extends DwgPropertyPanel
{
	/**
	 * Loaded once, when the class loads; every label's initial text and errorMessageKey are read
	 * from this bundle.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	/**
	 * Read from the bundle at class load and passed to ErrorDisplay when the table's keys cannot
	 * be loaded into the table combo.
	 */
	public static String errorMessageKey = bundle.getString(decode(""));
	/**
	 * Each component field stays null until its getter first runs; code must go through the
	 * getter, because the getter is what creates, sizes and names the component.
	 */
	private ComboBoxProperty tableCombo = null;
	private JLabel targetLabel = null;
	private JLabel sourceLabel = null;
	private BoundTextField tableField = null;
	private ComboBoxProperty contextCombo = null;
	private JLabel contextLabel = null;
	private JLabel modelLabel = null;
	private JLabel workLabel = null;
	private JLabel contextNameLabel = null;
	private JLabel extNameLabel = null;
	private JLabel connectionLabel = null;
	private JLabel tableLabel = null;
	private JLabel connectionValue = null;
	private JLabel contextValue = null;
	private JLabel lschemaValue = null;
	private JLabel modelValue = null;
	private JLabel extNameValue = null;
	private JLabel tableValue = null;
	private JPanel detailsPanel = null;
	private JLabel schemaTermLabel = null;
	private JLabel catalogValue = null;
	private JLabel schemaValue = null;
	private JLabel catalogTermLabel = null;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initLayout calls addListeners.
	 */
	TargetTableItemListener itemListener = new TargetTableItemListener(this);
/**
 * Constructor for DwgTargetTablePropertyPanel.
 */
public DwgTargetTablePropertyPanel()
{
	super();
	// Without initLayout the panel has no children and the context combo has no item listener.
	initLayout();
}
/**
 * Every display string starts empty, so a lookup that fails part way leaves its label blank rather
 * than null; the finally block writes all of them. The PropertyComponent argument is not read.
 */
protected void applyConstraints(PropertyComponent arg1)
{
	// When this flag is true, table and logical schema come from the pop even if a table is
	// loaded, both branches show the data schema and catalog, and initializePossibleValues leaves
	// the combos unfilled.
	boolean secu = DwgPopColPropertyPanel.DEBUG_FLAG;
	// This cast and getPop run before the try block, so an exception from them reaches the caller
	// instead of the catch.
	ColumnMappingPanel cmp = (ColumnMappingPanel) getTheWithProperties().getOwner();
	String strTable = "";
	String strModel = "";
	String strLdSchema = "";
	String strContext = "";
	String strExtName = "";
	String strConnection = "";
	String strSchemaName = "";
	String strCatalogName = "";
	String strSchemaTerm = "";
	String strCatalogTerm = "";
	SnpPop pop = cmp.getPop();
	try
	{
		// Prise en compte des éléments déjà chargés en mémoire
		if (cmp.getTable() != null)
		{
			// With a table already in memory, the table name, its model's name through the model
			// link, and its logical schema name are taken from it.
			SnpTable mtable = cmp.getTable();
			strTable = mtable.getTableName();
			strModel = ((SnpModel) mtable.getLinkTableModel().getInstance()).getModName();
			strLdSchema = mtable.getLschemaName();

			// The flag replaces the table and logical schema names with the pop's, while the model
			// name still comes from the loaded table.
			if (secu)
			{
				strTable = pop.getTableName();
				strLdSchema = pop.getLschemaName();
			}
		}
		else
		{
			// With no table loaded, only the pop's names are known, so the model label stays
			// empty.
			strTable = pop.getTableName();
			strLdSchema = pop.getLschemaName();
		}
		// The target context code wins over the optional one whenever it is non-null: optional "A"
		// with target null gives "A", with target "B" gives "B".
		strContext = pop.getOptCtxCode();
		if (pop.getTargCtxCod() != null)
			strContext = pop.getTargCtxCod();
		// The physical schema is found from the logical schema name and the chosen context code,
		// using the pop's security connection for both connection arguments plus its token.
		SnpPschema snps = SnpPschema.getSnpPSchemaCont(
				strLdSchema,
				strContext,
				pop.getSecurityConnection(),
				pop.getSecurityConnection(),
				pop.getSecurityToken());
		// A null physical schema leaves external name, connection, schema, catalog and both terms
		// empty.
		if (snps != null)
		{
			strExtName = snps.getExtName();
			// The connection name comes through the physical schema's connect link; the technology
			// below is reached through the same link.
			strConnection =
				((SnpConnect) snps.getLinkPschemaConnect().getInstance()).getConName();

			// Work schema when no staging area is set, data schema otherwise
			if (pop.getWstage().equals(""))
			{
				strSchemaName = snps.getWschemaName();
				strCatalogName = snps.getWcatalogName();
				// The flag makes this branch show the data schema and catalog too, so both
				// branches end up alike.
				if (secu)
				{
					strSchemaName = snps.getSchemaName();
					strCatalogName = snps.getCatalogName();
				}
			}
			else
			{
				strSchemaName = snps.getSchemaName();
				strCatalogName = snps.getCatalogName();
			}
			// To get the terms
			SnpTechno techno =
				(SnpTechno) ((SnpConnect) snps.getLinkPschemaConnect().getInstance())
					.getLinkConnectTechno().getInstance();
			// These terms become the text of the two term labels, so the left column of the
			// details rows at y 76 and 91 uses the technology's own wording.
			strSchemaTerm = techno.getSchemaTerm();
			strCatalogTerm = techno.getCatalogTerm();
		}
	}
	catch (Exception e)
	{
	}
	finally
	{
		// The finally block runs after both success and a caught exception, so labels always get
		// whatever strings were set before the failure point.
		getTableValue().setText(strTable);
		getModelValue().setText(strModel);
		getLschemaValue().setText(strLdSchema);
		// With an empty or null context code the context label is not touched and keeps its
		// previous text, the bundle text on first use.
		if (strContext != null && strContext.length() > 0)
		{
			try
			{
				// The context name is looked up by code; if the lookup throws, the label keeps its
				// previous text.
				SnpContext context =
					SnpContext.getContextByCode(
						strContext,
						pop.getSecurityConnection(),
						pop.getSecurityConnection(),
						pop.getSecurityToken());
				getContextValue().setText(context.getContextName());
			}
			catch (Exception e)
			{
			}
		}

		getSchemaValue().setText(strSchemaName);
		getCatalogValue().setText(strCatalogName);
		// Update the terms
		getCatalogTermLabel().setText(strCatalogTerm);
		getSchemaTermLabel().setText(strSchemaTerm);
		getExtNameValue().setText(strExtName);
		getConnectionValue().setText(strConnection);
	}
}
/**
 * Wraps the context handler so that any Throwable, not only Exception, goes to handleError46
 * instead of propagating to the caller.
 */
private void handleItemStateChanged(java.awt.event.ItemEvent arg1)
{
	try
	{
		jCBTargetContext_ItemStateChanged(arg1);
	}
	catch (Throwable e)
	{
		handleError46(e);
	}
}
/**
 * The context combo is fixed at 18 pixels high, prefers 130 pixels and never goes below 126; the
 * 32767 maximum width lets the GridBag HORIZONTAL fill stretch it. Items are sorted.
 */
private ComboBoxProperty getContextCombo()
{
	if (contextCombo == null)
	{
		try
		{
			contextCombo = new ComboBoxProperty();
			contextCombo.setName(decode(""));
			contextCombo.setClassName(decode(""));
			contextCombo.setPropertyName(decode(""));
			contextCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
			contextCombo.setPreferredSize(new java.awt.Dimension(130, 18));
			contextCombo.setActionHandler(getActionHandler());
			contextCombo.setMinimumSize(new java.awt.Dimension(126, 18));
			contextCombo.setSorted(true);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return contextCombo;
}
/**
 * Built like the context combo with the same sizes, but its items are not sorted.
 */
private ComboBoxProperty getTableCombo()
{
	if (tableCombo == null)
	{
		try
		{
			tableCombo = new ComboBoxProperty();
			tableCombo.setName(decode(""));
			tableCombo.setClassName(decode(""));
			tableCombo.setPropertyName(decode(""));
			tableCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
			tableCombo.setPreferredSize(new java.awt.Dimension(130, 18));
			tableCombo.setActionHandler(getActionHandler());
			tableCombo.setMinimumSize(new java.awt.Dimension(126, 18));
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return tableCombo;
}
/** 
* Retourne le j label targetLabel.
* @return Le j label targetLabel.
 */
private JLabel getTargetLabel()
{
	if (targetLabel == null)
	{
		try
		{
			targetLabel = new JLabel();
			targetLabel.setName(decode(""));
			// The label text is read from the bundle when the label is created and is not changed
			// afterwards.
			targetLabel.setText(bundle.getString(decode("")));
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return targetLabel;
}
/** 
* Retourne le j label sourceLabel.
* @return Le j label sourceLabel.
 */
private JLabel getSourceLabel()
{
	if (sourceLabel == null)
	{
		try
		{
			sourceLabel = new JLabel();
			sourceLabel.setName(decode(""));
			sourceLabel.setText(bundle.getString(decode("")));
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return sourceLabel;
}
/** 
* Retourne le j label contextLabel.
* @return Le j label contextLabel.
 */
private JLabel getContextLabel()
{
	if (contextLabel == null)
	{
		try
		{
			contextLabel = new JLabel();
			contextLabel.setName(decode(""));
			contextLabel.setText(bundle.getString(decode("")));
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return contextLabel;
}
/** 
* Retourne le j label modelLabel.
* @return Le j label modelLabel.
 */
private JLabel getModelLabel()
{
	if (modelLabel == null)
	{
		try
		{
			modelLabel = new JLabel();
			modelLabel.setName(decode(""));
			modelLabel.setText(bundle.getString(decode("")));
			// The details panel has no layout manager, so every child carries fixed bounds: labels
			// at x 7 and 114 wide, values at x 127 and 310 wide, rows 15 pixels apart at y 1, 16,
			// 31, 46, 61, 76, 91 and 106.
			modelLabel.setBounds(7, 16, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return modelLabel;
}
/** 
* Retourne le j label workLabel.
* @return Le j label workLabel.
 */
private JLabel getSchemaLabel()
{
	if (workLabel == null)
	{
		try
		{
			workLabel = new JLabel();
			workLabel.setName(decode(""));
			workLabel.setText(bundle.getString(decode("")));
			// Although the getter is named for the schema, it fills the workLabel field; its y of
			// 31 pairs it with the logical schema value.
			workLabel.setBounds(7, 31, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return workLabel;
}
/** 
* Retourne le j label contextNameLabel.
* @return Le j label contextNameLabel.
 */
private JLabel getContextNameLabel()
{
	if (contextNameLabel == null)
	{
		try
		{
			contextNameLabel = new JLabel();
			contextNameLabel.setName(decode(""));
			contextNameLabel.setText(bundle.getString(decode("")));
			contextNameLabel.setBounds(7, 46, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return contextNameLabel;
}
/** 
* Retourne le j label extNameLabel.
* @return Le j label extNameLabel.
 */
private JLabel getExtNameLabel()
{
	if (extNameLabel == null)
	{
		try
		{
			extNameLabel = new JLabel();
			extNameLabel.setName(decode(""));
			extNameLabel.setText(bundle.getString(decode("")));
			extNameLabel.setBounds(7, 61, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return extNameLabel;
}
/** 
* Retourne le j label connectionLabel.
* @return Le j label connectionLabel.
 */
private JLabel getConnectionLabel()
{
	if (connectionLabel == null)
	{
		try
		{
			connectionLabel = new JLabel();
			connectionLabel.setName(decode(""));
			connectionLabel.setText(bundle.getString(decode("")));
			connectionLabel.setBounds(7, 106, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return connectionLabel;
}
/** 
* Retourne le j label tableLabel.
* @return Le j label tableLabel.
 */
private JLabel getTableLabel()
{
	if (tableLabel == null)
	{
		try
		{
			tableLabel = new JLabel();
			tableLabel.setName(decode(""));
			tableLabel.setText(bundle.getString(decode("")));
			tableLabel.setBounds(7, 1, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return tableLabel;
}
private JLabel getConnectionValue()
{
	if (connectionValue == null)
	{
		try
		{
			connectionValue = new JLabel();
			connectionValue.setName(decode(""));
			connectionValue.setText(bundle.getString(decode("")));
			// Its bounds match the connection label's row at y 106; 127 plus 310 gives a right
			// edge at 437, inside the 450 pixel panel.
			connectionValue.setBounds(127, 106, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return connectionValue;
}
private JLabel getContextValue()
{
	if (contextValue == null)
	{
		try
		{
			contextValue = new JLabel();
			contextValue.setName(decode(""));
			contextValue.setText(bundle.getString(decode("")));
			// Sharing y 46 with the context name label; the bundle text shown here is replaced
			// once applyConstraints finds a context name.
			contextValue.setBounds(127, 46, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return contextValue;
}
private JLabel getCatalogTermLabel()
{
	if (catalogTermLabel == null)
	{
		try
		{
			catalogTermLabel = new JLabel();
			catalogTermLabel.setName(decode(""));
			catalogTermLabel.setText(bundle.getString(decode("")));
			// The bundle text shown here is replaced by the technology's catalog term when
			// applyConstraints finds a physical schema.
			catalogTermLabel.setBounds(7, 91, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return catalogTermLabel;
}
private JLabel getSchemaTermLabel()
{
	if (schemaTermLabel == null)
	{
		try
		{
			schemaTermLabel = new JLabel();
			schemaTermLabel.setName(decode(""));
			schemaTermLabel.setText(bundle.getString(decode("")));
			// Replaced by the technology's schema term in applyConstraints, which may be empty
			// when no physical schema is found.
			schemaTermLabel.setBounds(7, 76, 114, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return schemaTermLabel;
}
private JLabel getLschemaValue()
{
	if (lschemaValue == null)
	{
		try
		{
			lschemaValue = new JLabel();
			lschemaValue.setName(decode(""));
			lschemaValue.setText(bundle.getString(decode("")));
			lschemaValue.setBounds(127, 31, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return lschemaValue;
}
private JLabel getModelValue()
{
	if (modelValue == null)
	{
		try
		{
			modelValue = new JLabel();
			modelValue.setName(decode(""));
			modelValue.setText(bundle.getString(decode("")));
			modelValue.setBounds(127, 16, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return modelValue;
}
private JLabel getExtNameValue()
{
	if (extNameValue == null)
	{
		try
		{
			extNameValue = new JLabel();
			extNameValue.setName(decode(""));
			extNameValue.setText(bundle.getString(decode("")));
			extNameValue.setBounds(127, 61, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return extNameValue;
}
private JLabel getCatalogValue()
{
	if (catalogValue == null)
	{
		try
		{
			catalogValue = new JLabel();
			catalogValue.setName(decode(""));
			catalogValue.setText(bundle.getString(decode("")));
			catalogValue.setBounds(127, 91, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return catalogValue;
}
private JLabel getSchemaValue()
{
	if (schemaValue == null)
	{
		try
		{
			schemaValue = new JLabel();
			schemaValue.setName(decode(""));
			schemaValue.setText(bundle.getString(decode("")));
			// Shows the work or data schema name chosen in applyConstraints, on the same row as
			// the schema term label.
			schemaValue.setBounds(127, 76, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return schemaValue;
}
private JLabel getTableValue()
{
	if (tableValue == null)
	{
		try
		{
			tableValue = new JLabel();
			tableValue.setName(decode(""));
			tableValue.setText(bundle.getString(decode("")));
			// Top row of the details grid; it shows the loaded table's name or the pop's table
			// name.
			tableValue.setBounds(127, 1, 310, 14);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return tableValue;
}
private JPanel getDetailsPanel()
{
	if (detailsPanel == null)
	{
		try
		{
			detailsPanel = new JPanel();
			detailsPanel.setName(decode(""));
			// A null layout means a child only shows at its own setBounds size; a new child
			// without bounds would not appear.
			detailsPanel.setLayout(null);

			// The recursive getDetailsPanel calls are safe because the field was assigned just
			// above, so they return this same panel. The name passed as the constraint is ignored
			// by a null layout.
			getDetailsPanel().add(getModelLabel(), getModelLabel().getName());
			getDetailsPanel().add(getSchemaLabel(), getSchemaLabel().getName());
			getDetailsPanel().add(getContextNameLabel(), getContextNameLabel().getName());
			getDetailsPanel().add(getExtNameLabel(), getExtNameLabel().getName());
			getDetailsPanel().add(getConnectionLabel(), getConnectionLabel().getName());
			getDetailsPanel().add(getModelValue(), getModelValue().getName());
			getDetailsPanel().add(getLschemaValue(), getLschemaValue().getName());
			getDetailsPanel().add(getContextValue(), getContextValue().getName());
			getDetailsPanel().add(getExtNameValue(), getExtNameValue().getName());
			getDetailsPanel().add(getConnectionValue(), getConnectionValue().getName());
			getDetailsPanel().add(getTableLabel(), getTableLabel().getName());
			getDetailsPanel().add(getTableValue(), getTableValue().getName());
			getDetailsPanel().add(getSchemaTermLabel(), getSchemaTermLabel().getName());
			getDetailsPanel().add(getCatalogTermLabel(), getCatalogTermLabel().getName());
			getDetailsPanel().add(getSchemaValue(), getSchemaValue().getName());
			getDetailsPanel().add(getCatalogValue(), getCatalogValue().getName());
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return detailsPanel;
}
/**
 * return the BoundTextField for the source Table
 */
private BoundTextField getTableField()
{
	if (tableField == null)
	{
		try
		{
			tableField = new BoundTextField();
			tableField.setName(decode(""));
			tableField.setClassName(decode(""));
			tableField.setPropertyName(decode(""));
			// The tiny preferred and minimum widths with an unbounded maximum leave the field's
			// width to the GridBag fill and weight.
			tableField.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE, 18));
			tableField.setPreferredSize(new java.awt.Dimension(4, 18));
			tableField.setActionHandler(getActionHandler());
			tableField.setMinimumSize(new java.awt.Dimension(4, 18));
			// The field is both disabled here and set non-editable in initializePossibleValues, so
			// the user can never type into it.
			tableField.setEnabled(false);
		}
		catch (Throwable e)
		{
			handleError46(e);
		}
	}
	return tableField;
}
private void handleError46(Throwable arg1)
{}
/**
 * Add listeners to the context combo box
 */
private void addListeners() throws Exception
{
	// Only the context combo is listened to; changes in the table combo trigger no handler here.
	getContextCombo().addItemListener(itemListener);
}
/**
 * Initializes the panel layout
 */
private void initLayout()
{
	try
	{
		setName(decode(""));
		// The panel is both preferred and set at 450 by 219; main sizes its frame from this size.
		setPreferredSize(new java.awt.Dimension(450, 219));
		setLayout(new java.awt.GridBagLayout());
		setSize(450, 219);

		// Row 0 holds the source label, row 1 the table field spanning two columns, row 2 the
		// target and context labels, row 3 the two combos and row 4 the details panel.
		java.awt.GridBagConstraints constraintsJlbTargetValue = new java.awt.GridBagConstraints();
		constraintsJlbTargetValue.gridx = 0;
		constraintsJlbTargetValue.gridy = 0;
		constraintsJlbTargetValue.anchor = java.awt.GridBagConstraints.WEST;
		constraintsJlbTargetValue.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getSourceLabel(), constraintsJlbTargetValue);

		java.awt.GridBagConstraints constraintsTableField = new java.awt.GridBagConstraints();
		constraintsTableField.gridx = 0;
		constraintsTableField.gridy = 1;
		constraintsTableField.gridwidth = 2;
		constraintsTableField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsTableField.weightx = 1.0;
		constraintsTableField.insets = new java.awt.Insets(2, 4, 4, 4);
		add(getTableField(), constraintsTableField);

		java.awt.GridBagConstraints constraintsJlbTarget = new java.awt.GridBagConstraints();
		constraintsJlbTarget.gridx = 0;
		constraintsJlbTarget.gridy = 2;
		constraintsJlbTarget.anchor = java.awt.GridBagConstraints.WEST;
		constraintsJlbTarget.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getTargetLabel(), constraintsJlbTarget);

		java.awt.GridBagConstraints constraintsJlbtargetName = new java.awt.GridBagConstraints();
		constraintsJlbtargetName.gridx = 1;
		constraintsJlbtargetName.gridy = 2;
		constraintsJlbtargetName.anchor = java.awt.GridBagConstraints.WEST;
		constraintsJlbtargetName.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getContextLabel(), constraintsJlbtargetName);

		java.awt.GridBagConstraints constraintsJcbtargetTbls = new java.awt.GridBagConstraints();
		constraintsJcbtargetTbls.gridx = 0;
		constraintsJcbtargetTbls.gridy = 3;
		constraintsJcbtargetTbls.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsJcbtargetTbls.weightx = 1.0;
		constraintsJcbtargetTbls.insets = new java.awt.Insets(2, 4, 4, 4);
		// Both combos in row 3 carry weightx 1.0, so extra width is split equally between them.
		add(getTableCombo(), constraintsJcbtargetTbls);

		java.awt.GridBagConstraints constraintsJcbTargetContext = new java.awt.GridBagConstraints();
		constraintsJcbTargetContext.gridx = 1;
		constraintsJcbTargetContext.gridy = 3;
		constraintsJcbTargetContext.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsJcbTargetContext.weightx = 1.0;
		constraintsJcbTargetContext.insets = new java.awt.Insets(2, 4, 4, 4);
		add(getContextCombo(), constraintsJcbTargetContext);

		java.awt.GridBagConstraints constraintsJpDwgTargetTblDetails =
			new java.awt.GridBagConstraints();
		constraintsJpDwgTargetTblDetails.gridx = 0;
		constraintsJpDwgTargetTblDetails.gridy = 4;
		constraintsJpDwgTargetTblDetails.gridwidth = 2;
		// Only the details panel has a vertical weight, so all extra height goes to it.
		constraintsJpDwgTargetTblDetails.fill = java.awt.GridBagConstraints.BOTH;
		constraintsJpDwgTargetTblDetails.weightx = 1.0;
		constraintsJpDwgTargetTblDetails.weighty = 1.0;
		constraintsJpDwgTargetTblDetails.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getDetailsPanel(), constraintsJpDwgTargetTblDetails);

		// Called after the context combo has been added, so the listener lands on the same cached
		// combo instance.
		addListeners();
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleError46(ivjExc);
	}
}
/**
 * Initialize the possible values of keys and contexts
 */
protected void initializePossibleValues()
{
	// With the flag true both item arrays are still built but never handed to the combos.
	boolean secu = DwgPopColPropertyPanel.DEBUG_FLAG;
	ColumnMappingPanel clause =
	(ColumnMappingPanel) getTheWithProperties().getOwner();


	/* add all keys of the table to combo */
	if (clause.getTable() != null)
	{
		try
		{
			java.util.Collection target = clause.getTable().getLinkTableKey().getInstanceLst();
			// One slot more than the key count: slot 0 is a placeholder with a null value, keys
			// fill from slot 1, so 3 keys give 4 entries.
			SnpsDataMap[] datamap = new SnpsDataMap[target.size() + 1];
			int i = 1;
			datamap[0] = new SnpsDataMap(ComboBoxProperty.errorMessage3, null);
			for (java.util.Iterator iterator = target.iterator(); iterator.hasNext();)
			{
				GeneratedSnpKey key = (SnpKey) iterator.next();
				// The key name serves as both the shown text and the value.
				datamap[i++] = new SnpsDataMap(key.getKeyName(), key.getKeyName());
			}
			if (!secu)
				getTableCombo().setItems(datamap);
		}
		catch (Exception e)
		{
			// Key loading failures are reported to the user; failures while loading contexts below
			// are swallowed silently.
			ErrorDisplay.showError(e, this, errorMessageKey);
		}
	}

	/* Add all contexts to combo */
	try
	{
		// The first and last lookup arguments are null; the security connection is passed for both
		// connection parameters with the object's token.
		java.util.Vector vectContext =
			SnpContext.getObjectLst(
				null,
				getTheWithProperties().getDwgObject().getSecurityConnection(),
				getTheWithProperties().getDwgObject().getSecurityConnection(),
				getTheWithProperties().getDwgObject().getSecurityToken(),
				null);
		SnpsDataMap[] datamap = new SnpsDataMap[vectContext.size() + 1];
		// Slot 0 is the no-context entry with a null value; each context fills a later slot with
		// its name shown and its code as the value.
		datamap[0] = new SnpsDataMap(DwgSourceTablePropertyPanel.noContextName, null);

		int i = 1;
		for (java.util.Iterator iterator = vectContext.iterator(); iterator.hasNext();)
		{
			GeneratedSnpContext context = (SnpContext) iterator.next();
			datamap[i] = new SnpsDataMap(context.getContextName(), context.getContextCode());
			i++;
		}
		if (!secu)
			getContextCombo().setItems(datamap);
	}
	catch (Exception e)
	{
	}

	/* Make the source table field non-editable */
	getTableField().setEditable(false);
}
/**
 * Returns early while the panel is initializing so that setItems calls during setup do not trigger
 * it, and when the selection equals the placeholder message; otherwise it delegates to
 * ObjectVersionEditFrame with the event and the object's connection and token.
 */
public void jCBTargetContext_ItemStateChanged(java.awt.event.ItemEvent itemEvent)
{
	// Do nothing when initializing combos.
	if (isInitializing() == true)
		return;

	if (((String) getContextCombo().getSelectedItem())
		.equals(ComboBoxProperty.errorMessage3))
		return;

	ObjectVersionEditFrame.selectConnectionItem(
		this,
		itemEvent,
		getTheWithProperties().getDwgObject().getSecurityConnection(),
		getTheWithProperties().getDwgObject().getSecurityToken());
}
/**
 * Shows the panel alone in a frame: the frame first takes the panel's size, then grows by its
 * insets so the content area keeps that size; insets of 30 top and 8 elsewhere give 466 by 257.
 */
public static void main(java.lang.String[] args)
{
	try
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		DwgTargetTablePropertyPanel aDwgTargetTablePropertyPanel;
		aDwgTargetTablePropertyPanel = new DwgTargetTablePropertyPanel();
		frame.setContentPane(aDwgTargetTablePropertyPanel);
		frame.setSize(aDwgTargetTablePropertyPanel.getSize());
		frame.addWindowListener(new ExitWindowListener());
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		// The message goes to standard error while the stack trace goes to standard output.
		System.err.println(decode(""));
		exception.printStackTrace(System.out);
	}
}
/**
 * Returns the context combo of the given panel.
 */
static ComboBoxProperty getContextComboOf(DwgTargetTablePropertyPanel panel)
{
	return panel.getContextCombo();
}
/**
 * Dispatches an item click
 * of the contextCombo combo box.
 * @param itemEvent
 */
static void dispatchItemStateChanged(
	DwgTargetTablePropertyPanel panel,
	java.awt.event.ItemEvent itemEvent)
{
	panel.handleItemStateChanged(itemEvent);
}
/** 
 * DECODEUR
 */
private static String decode(String s)
{
	char[] chars = s.toCharArray();
	int length = chars.length;
	for (int i = 0; length > i; i++)
		switch (i % 5)
		{
			case 0 :
				chars[i] ^= '%';
				break;
			case 1 :
				chars[i] ^= '\025';
				break;
			case 2 :
				chars[i] ^= 'p';
				break;
			case 3 :
				chars[i] ^= '@';
				break;
			default :
				chars[i] ^= 'k';
		}
	return new String(chars);
}
}
