/*
 * Builds and drives a property panel for a source table node inside a pop editor. A check box
 * makes the node the editor's selected, journalized table. An alias field, a short field and a
 * context combo sit above a bordered grid of read-only labels. applyConstraints does most of the
 * work: with a null argument it recomputes whether the check box is enabled, and with a component
 * it reacts to that edit. It then refills every detail label from either the node's table or its
 * pop, resolving the physical schema through the forced context. Components are built lazily by
 * their getters, and initialize places them once, before listeners are attached.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.graphical.properties.editors.CheckBoxProperty;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that edits one SourceTableNode. It reads its owner through getTheWithProperties(), so it
 * can only be filled once the inherited properties holder is set.
 */
public class DwgSourceTablePropertyPanel
	extends DwgPropertyPanel
{
	/**
	 * Each component is created on first use by its getter. Three getters fill a field with a
	 * different name: getTableNameLabel fills resNameValue, getResNameLabel fills tableNameValue,
	 * and getResNameValue fills resNameLabel.
	 */
	private ComboBoxProperty	forcedContextCombo	= null;
	private JLabel				forcedContextLabel	= null;
	private JLabel				schemaLabel			= null;
	private BoundTextField		aliasField			= null;
	private JLabel				tableNameLabel		= null;

	private BoundTextField		shortField			= null;
	private JLabel				contextNameLabel	= null;
	private JLabel				extNameLabel		= null;
	private JLabel				catalogLabel		= null;
	private JLabel				wcatalogLabel		= null;
	private JLabel				schemaTermLabel		= null;
	private JLabel				tableNameValue		= null;
	private JLabel				contextValue		= null;
	private JLabel				lschemaLabel		= null;
	private JLabel				modelValue			= null;
	private JLabel				catalogValue		= null;
	private JPanel				detailPanel			= null;
	private JLabel				resNameValue		= null;
	private JLabel				tableValue			= null;
	private JLabel				schemaValue			= null;
	private JLabel				catalogTermLabel	= null;
	private JLabel				schemaTermValue		= null;
	private JLabel				wcatalogValue		= null;
	
	/**
	 * Item listener built with this panel. addListeners attaches it to the forced-context combo
	 * only.
	 */
	SourceTableItemListener forcedListener = new SourceTableItemListener(this);

	/**
	 * Text of the combo's first entry, which initializePossibleValues pairs with a null context
	 * code.
	 */
	public static final String noContextName = SnpResPop.getString(decode(""));
	private CheckBoxProperty forcedCheckBox = null;
	private JLabel contextLabel = null;
	private JLabel resNameLabel = null;
	

    /**
     * Only builds and lays out the components. The labels get their text in applyConstraints, and
     * the combo gets its entries in initializePossibleValues.
     */
    public DwgSourceTablePropertyPanel()
    {
        super();
        initialize();
    }

	
	/**
	 * Called with null for a general refresh, or with the component that changed. It first handles
	 * the change (check box, alias field or combo), then always refreshes the detail labels,
	 * except when the user declines a removal and the method returns early.
	 */
	protected void applyConstraints(PropertyComponent kCompConstraint) {
		// When this flag is set, every branch guarded by z runs whether or not its main condition
		// holds, so paths that normally exclude each other both execute.
		boolean	z = DwgPopColPropertyPanel.DEBUG_FLAG;
		String kResTable = "";
		String kResName = "";
		String kModName = "";
		String kLSchema = "";
		String forcedContext = "";
		String kExtName = "";
		String kWSchemaName = "";
		String kConName = "";
		String kWCatalogName = "";
		Object kUser = null;
		String kSchemaTerm = "";
		String kCatalogTerm = "";
		// Precondition: the owner must be a SourceTableNode whose base adapter is a
		// PopEditorPanel. These casts sit outside any try, so a ClassCastException propagates to
		// the caller.
		SourceTableNode sourceTable = (SourceTableNode)getTheWithProperties().getOwner();
		PopEditorPanel popEditor = (PopEditorPanel) sourceTable.getBaseAdapter();
		// If reading the context code is refused, forcedContext keeps its blank initial value, and
		// the context label is then left untouched further down.
		try {
			forcedContext = sourceTable.getContextCode2();
		} catch (SecurityAccessException exc) {
		}
		// General refresh: decides whether the check box may be toggled. An already selected box
		// stays enabled so that it can be cleared.
		if (kCompConstraint == null) {
			boolean autFlag = false;
			if (getForcedCheckBox().isSelected()) {
				autFlag = true;
			}
			// the journal state is only checked when the check box is not selected
			if ((!autFlag || z) && sourceTable.getCount() == 1 && popEditor.getSelectedTable() == null) {
				// Example: a node with count 1, no table selected in the editor, no journal
				// indicator and a connection set gives an enabled box. A node whose indicator is
				// set enables it only if the indicator is empty.
				GeneratedSnpTable table = sourceTable.getTable();
				try {
					if (table.getIndJrn() == null) {
						if (sourceTable.getConnect() != null) {
							autFlag = true;
							if (z) {
								autFlag = table.getIndJrn().equals("");
							}
						}
					} else {
						autFlag = table.getIndJrn().equals("");
					}
				} catch (SecurityAccessException exc) {
				}
			}
			// A SecurityAccessException above leaves autFlag as it was before the failing call, so
			// the box is enabled only if it was selected.
			getForcedCheckBox().setEnabled(autFlag);
		}
		// The check box itself changed. Checking it claims the selected-table slot in the editor,
		// and clearing it releases that slot.
		if (kCompConstraint == getForcedCheckBox()) {
			boolean selected = getForcedCheckBox().isSelected();
			if (selected) {
				// a table in journalization state 2 cannot be selected
				boolean allowed = sourceTable.getJournalizationState() != 2;
				if (allowed) {
					// These four steps run only for an allowed node. They make it the editor's
					// selected table and refresh the tree before the current date is added.
					sourceTable.loadJournalizationColumns();
					popEditor.setSelectedTable(sourceTable);
					popEditor.getController().refreshTree();
					popEditor.addCurrentDate();
				}
				// Rejection path: shows the error, clears the journal indicator, unchecks the box
				// and re-enters this method. The re-entry sees an unchecked box, so it runs the
				// removal branch. The outer call's local selected is still true, so it does not
				// repeat the removal unless z is set.
				if (!allowed || z) {
					ErrorDialogs.showError(new SnpsSimpleMessageException(),
							this, SnpResPop.getString(decode("")));
					try {
						sourceTable.getTheSourceTable().setIndJrn("");
					} catch (SecurityAccessException exc) {
					}
					getForcedCheckBox().setSelected(false);
					applyConstraints(getForcedCheckBox());
				}
				// Sent with code 300 after every checked toggle, including one that was just
				// rejected, so listeners on the cache manager see the node's new state.
				ViewFactory2.notifyListener(
					300, 
					sourceTable,
					sourceTable.getTheCacheManager());				
			}
			// Unchecking: if the editor already has a clause, the user must confirm before the
			// selected table is removed.
			if (!selected || z) {
				// Declined removal: clears the indicator, puts the check mark back, notifies, and
				// returns. The detail labels are not refreshed on this path.
				if (popEditor.findFirstClause() != null && ! popEditor.confirmRemoval(this)) {
					try {
						sourceTable.getTheSourceTable().setIndJrn("");
					} catch (SecurityAccessException exc) {
					}
					getForcedCheckBox().setSelected(true);
					ViewFactory2.notifyListener(
						300, 
						sourceTable,
						sourceTable.getTheCacheManager());				
					return;
				}
				// Reached when there is no clause or the user confirmed.
				popEditor.removeSelectedTable();
			}
		}
		// The field always shows the node's alias. Any text typed that differs from getTheAlias()
		// is replaced, so the alias cannot be changed here.
		if (kCompConstraint == getAliasField()) {
			String s1 = getAliasField().getText();
			String s0 = sourceTable.getTheAlias();
			if (! s1.equals(s0)) {
				getAliasField().setText(s0);
			}
		}
		// A new forced context resets the node's state. Listeners are told with the same code 300,
		// and the detail refresh below re-resolves the physical schema for it.
		if (kCompConstraint == getForcedContextCombo()) {
			sourceTable.resetState();
			ViewFactory2.notifyListener(
				300, 
				sourceTable,
				sourceTable.getTheCacheManager());				
		}
		// The pop's object supplies the security connection and token for the pop branch and for
		// the context lookup in the finally block.
		DwgObject dwgObject = ((PopEditorPanel) sourceTable.getBaseAdapter()).getPop();
        try {
	        // A node backed by a table takes its table name, resource name, model name and logical
	        // schema from that table.
	        if (sourceTable.getTable() != null) {
	        	SnpTable t = sourceTable.getTable();
		        kResTable = t.getTableName();
		        kResName = t.getResName();
		        // The linked model's instance must be an SnpModel. Any other type throws, and the
		        // catch below leaves the remaining values blank.
		        kModName = ((SnpModel) t.getLinkTableModel().getInstance()).getModName();
		        kLSchema = t.getLschemaName();
		        // Resolves the physical schema for this logical schema under the forced context.
		        // The connection is passed as both connection arguments, as the pop branch also
		        // does.
		        GeneratedSnpPschema pschema = SnpPschema.getSnpPSchemaCont(
						kLSchema, 
						forcedContext, 
						t.getSecurityConnection(),
						t.getSecurityConnection(),
						t.getSecurityToken());
		        kWSchemaName = pschema.getSchemaName();
		        kWCatalogName = pschema.getCatalogName();
		        kExtName = pschema.getExtName();
	        } else if (sourceTable.getPop() != null) {
	        	GeneratedSnpPop p = sourceTable.getPop();
		        kResTable = p.getTableName();
	        	kLSchema = sourceTable.getTheSourceTable().getRealLschemaName();
		        GeneratedSnpPschema pschema = SnpPschema.getSnpPSchemaCont(
						kLSchema, 
						forcedContext,
		        		dwgObject.getSecurityConnection(),
		        		dwgObject.getSecurityConnection(), 
		        		dwgObject.getSecurityToken());
		        kExtName = pschema.getExtName();
		        // Example: a pop with an empty wstage shows the work schema and work catalog
		        // names, and a pop with any wstage set shows the plain schema and catalog names.
		        // With z set, the plain names overwrite the work names in both cases.
		        if (p.getWstage().equals("")) {
			        kWSchemaName = pschema.getWschemaName();
			        kWCatalogName = pschema.getWcatalogName();
		        	if (z) {
				        kWSchemaName = pschema.getSchemaName();
				        kWCatalogName = pschema.getCatalogName();
			        }
		        } else {
			        kWSchemaName = pschema.getSchemaName();
			        kWCatalogName = pschema.getCatalogName();
		        }
	        }
	        // Connection name and technology terms are read for both branches. A node with neither
	        // a table nor a pop still reaches these calls.
	        kConName = sourceTable.getConName2();
	        SnpTechno techno = sourceTable.getTechno();
			kSchemaTerm = techno.getSchemaTerm();
			kCatalogTerm = techno.getCatalogTerm();
        } catch (Exception exc) {
        } finally {
			// Runs even after an exception, because the catch above does nothing. Every value not
			// yet reached keeps its blank initial value. For example, if getTechno() throws, the
			// names are shown but both term labels are cleared.
			getTableValue().setText(kResTable);
			getResNameValue().setText(kResName);
			getModelValue().setText(kModName);
			getLschemaLabel().setText(kLSchema);
			// Only a non-empty context code triggers the lookup. Otherwise, or if the lookup
			// fails, the context label keeps whatever text it had before.
			if (forcedContext != null && forcedContext.length() > 0) {
				try {
			        GeneratedSnpContext c = SnpContext.getContextByCode(
			        	forcedContext, 
			        	dwgObject.getSecurityConnection(),
			        	dwgObject.getSecurityConnection(),
			        	dwgObject.getSecurityToken());
					getContextValue().setText(
						c.getContextName());				
				} catch (Exception e) {
				}
			}
			// Names go to the labels placed in column 2 of the detail grid. The external name sits
			// in row 6, the work schema name in row 8 and the work catalog name in row 7.
			getCatalogValue().setText(kExtName);
			getSchemaValue().setText(kWSchemaName);
			getWcatalogValue().setText(kWCatalogName);
			// The technology's catalog and schema terms fill column 1 of rows 7 and 8. They act as
			// captions for the catalog and schema names beside them.
			getCatalogTermLabel().setText(kCatalogTerm);
			getSchemaTermValue().setText(kSchemaTerm);
			// The connection name goes to the label in row 9, column 2 of the detail grid.
			getResNameLabel().setText(kConName);
        }
	}

	/**
	 * Routes the combo's item events to jCBForcedContext_ItemStateChanged. Any Throwable,
	 * including a failed String cast there, is passed to handleThrowable instead of propagating.
	 */
	private void handleItemEvent(ItemEvent e0) {
		try {
			jCBForcedContext_ItemStateChanged(e0);
		} catch(java.lang.Throwable kException) {
			handleThrowable(kException);
		}
	}

	/**
	 * Built once and sorted. Its entries come from initializePossibleValues, and edits reach
	 * applyConstraints through the inherited action handler.
	 */
	@SuppressWarnings("unchecked")
	private ComboBoxProperty getForcedContextCombo() {
		if(forcedContextCombo == null) {
			try {
				forcedContextCombo = new ComboBoxProperty();
				forcedContextCombo.setName(decode(""));
				forcedContextCombo.setClassName(decode(""));
				forcedContextCombo.setPropertyName(decode(""));
				// Height is fixed at 18 pixels, and the width may grow up to 32767 when the grid
				// gives it extra space.
				forcedContextCombo.setMaximumSize(new Dimension(32767, 18));
				forcedContextCombo.setPreferredSize(new Dimension(120, 18));
				forcedContextCombo.setActionHandler(getActionHandler());
				forcedContextCombo.setMinimumSize(new Dimension(126, 18));
				forcedContextCombo.setSorted(true);
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return forcedContextCombo;
	}

	/**
	 * The selection check box. Its enabled state is set in applyConstraints, and its toggles come
	 * back there through the action handler.
	 */
	private CheckBoxProperty getForcedCheckBox() {
		if(forcedCheckBox == null) {
			try {
				forcedCheckBox = new CheckBoxProperty();
				forcedCheckBox.setName(decode(""));
				forcedCheckBox.setClassName(decode(""));
				forcedCheckBox.setText(SnpResPop.getString(decode("")));
				forcedCheckBox.setPropertyName(decode(""));
				forcedCheckBox.setPreferredSize(new Dimension(200, 18));
				forcedCheckBox.setActionHandler(getActionHandler());
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return forcedCheckBox;
	}
	
	/**
	 * Caption placed above the alias field in row 1, column 0. It fills the field named
	 * forcedContextLabel.
	 */
	private JLabel getTitleLabel() {
		if(forcedContextLabel == null) {
			try {
				forcedContextLabel = new javax.swing.JLabel();
				forcedContextLabel.setName(decode(""));
				forcedContextLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return forcedContextLabel;
	}

	/**
	 * Caption in column 1, row 2 of the detail grid.
	 */
	private JLabel getContextLabel() {
		if(contextLabel == null) {
			try {
				contextLabel = new javax.swing.JLabel();
				contextLabel.setName(decode(""));
				contextLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return contextLabel;
	}

	/**
	 * Caption placed above the short field in row 1, column 1.
	 */
	private JLabel getTableLabel() {
		if(tableNameLabel == null) {
			try {
				tableNameLabel = new javax.swing.JLabel();
				tableNameLabel.setName(decode(""));
				tableNameLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return tableNameLabel;
	}

	/**
	 * Caption placed above the forced-context combo in row 1, column 2.
	 */
	private JLabel getSchemaLabel() {
		if(schemaLabel == null) {
			try {
				schemaLabel = new javax.swing.JLabel();
				schemaLabel.setName(decode(""));
				schemaLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return schemaLabel;
	}

	private JLabel getContextNameLabel() {
		if(contextNameLabel == null) {
			try {
				contextNameLabel = new javax.swing.JLabel();
				contextNameLabel.setName(decode(""));
				contextNameLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return contextNameLabel;
	}

	private JLabel getExtNameLabel() {
		if(extNameLabel == null) {
			try {
				extNameLabel = new javax.swing.JLabel();
				extNameLabel.setName(decode(""));
				extNameLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return extNameLabel;
	}

	private JLabel getCatalogLabel() {
		if(catalogLabel == null) {
			try {
				catalogLabel = new javax.swing.JLabel();
				catalogLabel.setName(decode(""));
				catalogLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return catalogLabel;
	}

	private JLabel getWcatalogLabel() {
		if(wcatalogLabel == null) {
			try {
				wcatalogLabel = new javax.swing.JLabel();
				wcatalogLabel.setName(decode(""));
				wcatalogLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return wcatalogLabel;
	}

	private JLabel getSchemaTermLabel() {
		if(schemaTermLabel == null) {
			try {
				schemaTermLabel = new javax.swing.JLabel();
				schemaTermLabel.setName(decode(""));
				schemaTermLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return schemaTermLabel;
	}

	/**
	 * Fills field resNameValue. It is the caption in row 1, column 1 of the detail grid, beside
	 * the table name.
	 */
	private JLabel getTableNameLabel() {
		if(resNameValue == null) {
			try {
				resNameValue = new javax.swing.JLabel();
				resNameValue.setName(decode(""));
				resNameValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return resNameValue;
	}
	
	/**
	 * Fills field tableNameValue. It shows the connection name in row 9, column 2 of the detail
	 * grid.
	 */
	private JLabel getResNameLabel() {
		if(tableNameValue == null) {
			try {
				tableNameValue = new javax.swing.JLabel();
				tableNameValue.setName(decode(""));
				tableNameValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return tableNameValue;
	}

	/**
	 * Shows the forced context's name in row 5, column 2. It is set only when a context code is
	 * present.
	 */
	private JLabel getContextValue() {
		if(contextValue == null) {
			try {
				contextValue = new javax.swing.JLabel();
				contextValue.setName(decode(""));
				contextValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return contextValue;
	}

	/**
	 * Shows the technology's catalog term in row 7, column 1.
	 */
	private JLabel getCatalogTermLabel() {
		if(catalogTermLabel == null) {
			try {
				catalogTermLabel = new javax.swing.JLabel();
				catalogTermLabel.setName(decode(""));
				catalogTermLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return catalogTermLabel;
	}

	/**
	 * Shows the technology's schema term in row 8, column 1.
	 */
	private JLabel getSchemaTermValue() {
		if(schemaTermValue == null) {
			try {
				schemaTermValue = new javax.swing.JLabel();
				schemaTermValue.setName(decode(""));
				schemaTermValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return schemaTermValue;
	}

	/**
	 * Shows the logical schema name in row 4, column 2.
	 */
	private JLabel getLschemaLabel() {
		if(lschemaLabel == null) {
			try {
				lschemaLabel = new javax.swing.JLabel();
				lschemaLabel.setName(decode(""));
				lschemaLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return lschemaLabel;
	}

	/**
	 * Shows the model name in row 3, column 2.
	 */
	private JLabel getModelValue() {
		if(modelValue == null) {
			try {
				modelValue = new javax.swing.JLabel();
				modelValue.setName(decode(""));
				modelValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return modelValue;
	}

	/**
	 * Shows the external name in row 4, column 2.
	 */
	private JLabel getCatalogValue() {
		if(catalogValue == null) {
			try {
				catalogValue = new javax.swing.JLabel();
				catalogValue.setName(decode(""));
				catalogValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return catalogValue;
	}

	/**
	 * Fills field resNameLabel. It shows the resource name in row 2, column 2.
	 */
	private JLabel getResNameValue() {
		if(resNameLabel == null) {
			try {
				resNameLabel = new javax.swing.JLabel();
				resNameLabel.setName(decode(""));
				resNameLabel.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return resNameLabel;
	}

	/**
	 * Shows the work catalog name in row 7, column 2.
	 */
	private JLabel getWcatalogValue() {
		if(wcatalogValue == null) {
			try {
				wcatalogValue = new javax.swing.JLabel();
				wcatalogValue.setName(decode(""));
				wcatalogValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return wcatalogValue;
	}

	/**
	 * Shows the work schema name in row 8, column 2.
	 */
	private JLabel getSchemaValue() {
		if(schemaValue == null) {
			try {
				schemaValue = new javax.swing.JLabel();
				schemaValue.setName(decode(""));
				schemaValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return schemaValue;
	}

	/**
	 * Shows the table name in row 1, column 2.
	 */
	private JLabel getTableValue() {
		if(tableValue == null) {
			try {
				tableValue = new javax.swing.JLabel();
				tableValue.setName(decode(""));
				tableValue.setText(SnpResPop.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return tableValue;
	}

	/**
	 * Builds a two-column grid in which rows 1 to 9 pair a caption in column 1 with a value in
	 * column 2. Only the value column has weightx 1, so extra width goes to the values.
	 */
	private JPanel getDetailPanel() {
		if(detailPanel == null) {
			try {
				// The field is assigned before the getDetailPanel() calls below. Those calls
				// therefore return this same panel instead of recursing into the builder again.
				detailPanel = new JPanel();
				detailPanel.setName(decode(""));
				detailPanel.setLayout(new GridBagLayout());

				java.awt.GridBagConstraints constraintsContextNameLabel = new java.awt.GridBagConstraints();
				constraintsContextNameLabel.gridx = 1; constraintsContextNameLabel.gridy = 3;
				constraintsContextNameLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				// The right insets differ per caption, such as 71, 19, 54 and 9, presumably to
				// line up the value column at the default sizes.
				constraintsContextNameLabel.insets = new Insets(1, 7, 1, 71);
				getDetailPanel().add(getContextNameLabel(), constraintsContextNameLabel);

				java.awt.GridBagConstraints constraintsExtNameLabel = new java.awt.GridBagConstraints();
				constraintsExtNameLabel.gridx = 1; constraintsExtNameLabel.gridy = 4;
				constraintsExtNameLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsExtNameLabel.insets = new Insets(1, 7, 1, 19);
				getDetailPanel().add(getExtNameLabel(), constraintsExtNameLabel);

				java.awt.GridBagConstraints constraintsCatalogLabel = new java.awt.GridBagConstraints();
				constraintsCatalogLabel.gridx = 1; constraintsCatalogLabel.gridy = 5;
				constraintsCatalogLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsCatalogLabel.insets = new Insets(1, 7, 1, 54);
				getDetailPanel().add(getCatalogLabel(), constraintsCatalogLabel);

				java.awt.GridBagConstraints constraintsWcatalogLabel = new java.awt.GridBagConstraints();
				constraintsWcatalogLabel.gridx = 1; constraintsWcatalogLabel.gridy = 6;
				constraintsWcatalogLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsWcatalogLabel.insets = new Insets(1, 7, 1, 9);
				getDetailPanel().add(getWcatalogLabel(), constraintsWcatalogLabel);

				java.awt.GridBagConstraints constraintsSchemaTermLabel = new java.awt.GridBagConstraints();
				// Row 9 sits below rows 7 and 8, which are added further down. The order of add
				// calls does not matter, because GridBagLayout places components by gridy.
				constraintsSchemaTermLabel.gridx = 1; constraintsSchemaTermLabel.gridy = 9;
				constraintsSchemaTermLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsSchemaTermLabel.insets = new Insets(1, 7, 0, 47);
				getDetailPanel().add(getSchemaTermLabel(), constraintsSchemaTermLabel);

				java.awt.GridBagConstraints constraintsContextValue = new java.awt.GridBagConstraints();
				constraintsContextValue.gridx = 2; constraintsContextValue.gridy = 3;
				constraintsContextValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsContextValue.weightx = 1.0;
				constraintsContextValue.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getModelValue(), constraintsContextValue);

				java.awt.GridBagConstraints constraintsLschemaLabel = new java.awt.GridBagConstraints();
				constraintsLschemaLabel.gridx = 2; constraintsLschemaLabel.gridy = 4;
				constraintsLschemaLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsLschemaLabel.weightx = 1.0;
				constraintsLschemaLabel.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getLschemaLabel(), constraintsLschemaLabel);

				java.awt.GridBagConstraints constraintsCatalogValue = new java.awt.GridBagConstraints();
				constraintsCatalogValue.gridx = 2; constraintsCatalogValue.gridy = 5;
				constraintsCatalogValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsCatalogValue.weightx = 1.0;
				constraintsCatalogValue.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getContextValue(), constraintsCatalogValue);

				java.awt.GridBagConstraints constraintsWcatalogValue = new java.awt.GridBagConstraints();
				constraintsWcatalogValue.gridx = 2; constraintsWcatalogValue.gridy = 6;
				constraintsWcatalogValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsWcatalogValue.weightx = 1.0;
				constraintsWcatalogValue.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getCatalogValue(), constraintsWcatalogValue);

				java.awt.GridBagConstraints constraintsSchemaTermValue = new java.awt.GridBagConstraints();
				constraintsSchemaTermValue.gridx = 2; constraintsSchemaTermValue.gridy = 9;
				constraintsSchemaTermValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsSchemaTermValue.weightx = 1.0;
				constraintsSchemaTermValue.insets = new Insets(1, 4, 0, 8);
				getDetailPanel().add(getResNameLabel(), constraintsSchemaTermValue);

				java.awt.GridBagConstraints constraintsTableNameLabel = new java.awt.GridBagConstraints();
				constraintsTableNameLabel.gridx = 1; constraintsTableNameLabel.gridy = 1;
				constraintsTableNameLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsTableNameLabel.insets = new Insets(3, 7, 1, 35);
				getDetailPanel().add(getTableNameLabel(), constraintsTableNameLabel);

				java.awt.GridBagConstraints constraintsTableValue = new java.awt.GridBagConstraints();
				constraintsTableValue.gridx = 2; constraintsTableValue.gridy = 1;
				constraintsTableValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsTableValue.weightx = 1.0;
				constraintsTableValue.insets = new Insets(3, 4, 1, 8);
				getDetailPanel().add(getTableValue(), constraintsTableValue);

				java.awt.GridBagConstraints constraintsSchemaLabel = new java.awt.GridBagConstraints();
				// Column 1 of row 8 holds the schema-term label, which captions the schema value
				// beside it.
				constraintsSchemaLabel.gridx = 1; constraintsSchemaLabel.gridy = 8;
				constraintsSchemaLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsSchemaLabel.insets = new Insets(1, 7, 1, 3);
				getDetailPanel().add(getSchemaTermValue(), constraintsSchemaLabel);

				java.awt.GridBagConstraints constraintsSchemaValue = new java.awt.GridBagConstraints();
				constraintsSchemaValue.gridx = 2; constraintsSchemaValue.gridy = 8;
				constraintsSchemaValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsSchemaValue.weightx = 1.0;
				constraintsSchemaValue.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getSchemaValue(), constraintsSchemaValue);

				java.awt.GridBagConstraints constraintsCatalogTermLabel = new java.awt.GridBagConstraints();
				constraintsCatalogTermLabel.gridx = 1; constraintsCatalogTermLabel.gridy = 7;
				constraintsCatalogTermLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsCatalogTermLabel.insets = new Insets(1, 7, 1, 4);
				getDetailPanel().add(getCatalogTermLabel(), constraintsCatalogTermLabel);

				java.awt.GridBagConstraints constraintsCatalogTermValue = new java.awt.GridBagConstraints();
				constraintsCatalogTermValue.gridx = 2; constraintsCatalogTermValue.gridy = 7;
				constraintsCatalogTermValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsCatalogTermValue.weightx = 1.0;
				constraintsCatalogTermValue.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getWcatalogValue(), constraintsCatalogTermValue);

				java.awt.GridBagConstraints constraintsTableLabel = new java.awt.GridBagConstraints();
				constraintsTableLabel.gridx = 1; constraintsTableLabel.gridy = 2;
				constraintsTableLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsTableLabel.insets = new Insets(1, 7, 1, 4);
				getDetailPanel().add(getContextLabel(), constraintsTableLabel);

				java.awt.GridBagConstraints constraintsTableNameValue = new java.awt.GridBagConstraints();
				constraintsTableNameValue.gridx = 2; constraintsTableNameValue.gridy = 2;
				constraintsTableNameValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsTableNameValue.weightx = 1.0;
				constraintsTableNameValue.insets = new Insets(1, 4, 1, 8);
				getDetailPanel().add(getResNameValue(), constraintsTableNameValue);
				
				// The etched border frames the detail grid apart from the editable fields above
				// it.
				getDetailPanel().setBorder(BorderFactory.createEtchedBorder());
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return detailPanel;
	}

	/**
	 * The alias field may stretch without limit horizontally. applyConstraints overwrites any text
	 * that differs from the node's alias.
	 */
	private BoundTextField getAliasField() {
		if(aliasField == null) {
			try {
				aliasField = new BoundTextField();
				aliasField.setName(decode(""));
				aliasField.setClassName(decode(""));
				aliasField.setPropertyName(decode(""));
				aliasField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 18));
				aliasField.setPreferredSize(new Dimension(200, 18));
				aliasField.setActionHandler(getActionHandler());
				aliasField.setMinimumSize(new Dimension(200, 18));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return aliasField;
	}

	/**
	 * A narrow field, between 4 and 50 pixels wide. None of the code here reads or sets its text.
	 */
	private BoundTextField getShortField() {
		if(shortField == null) {
			try {
				shortField = new BoundTextField();
				shortField.setName(decode(""));
				shortField.setClassName(decode(""));
				shortField.setPropertyName(decode(""));
				shortField.setMaximumSize(new Dimension(50, 18));
				shortField.setPreferredSize(new Dimension(30, 18));
				shortField.setActionHandler(getActionHandler());
				shortField.setMinimumSize(new Dimension(4, 18));
			} catch (java.lang.Throwable e) {
				handleThrowable(e);
			}
		}
		return shortField;
	}
	
	/**
	 * Its body is empty, so every Throwable passed here is dropped. A getter that fails part-way
	 * still returns the field, which may be partly configured or null.
	 */
	private void handleThrowable(java.lang.Throwable e) {
	}

	/**
	 * Only the combo gets an item listener. The check box and the text fields report through the
	 * action handler set in their getters.
	 */
	private void addListeners() throws Exception {
        getForcedContextCombo().addItemListener(forcedListener);
		
	}

	/**
	 * Lays out three rows above the detail panel. Row 0 holds the check box, row 1 the three
	 * captions, and row 2 the alias field, short field and combo. Row 3 holds the detail panel,
	 * which spans three columns and takes all extra space.
	 */
	private void initialize() {
		try {
			setName(decode(""));
			setPreferredSize(new Dimension(377, 239));
			setLayout(new GridBagLayout());
			setSize(450, 239);

			java.awt.GridBagConstraints constraintsAliasLabel = new java.awt.GridBagConstraints();
			constraintsAliasLabel.gridx = 0; constraintsAliasLabel.gridy = 1;
			constraintsAliasLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsAliasLabel.insets = new Insets(4, 4, 0, 4);
			add(getTitleLabel(), constraintsAliasLabel);

			java.awt.GridBagConstraints constraintsAliasField = new java.awt.GridBagConstraints();
			constraintsAliasField.gridx = 0; constraintsAliasField.gridy = 2;
			constraintsAliasField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsAliasField.weightx = 1.0;
			constraintsAliasField.insets = new Insets(2, 4, 4, 4);
			add(getAliasField(), constraintsAliasField);

			java.awt.GridBagConstraints constraintsTableNameLabel = new java.awt.GridBagConstraints();
			constraintsTableNameLabel.gridx = 1; constraintsTableNameLabel.gridy = 1;
			constraintsTableNameLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTableNameLabel.insets = new Insets(4, 4, 0, 4);
			add(getTableLabel(), constraintsTableNameLabel);

			java.awt.GridBagConstraints constraintsShortField = new java.awt.GridBagConstraints();
			constraintsShortField.gridx = 1; constraintsShortField.gridy = 2;
			constraintsShortField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsShortField.weightx = 1.0;
			constraintsShortField.insets = new Insets(2, 4, 4, 4);
			add(getShortField(), constraintsShortField);

			java.awt.GridBagConstraints constraintsPanel1 = new java.awt.GridBagConstraints();
			constraintsPanel1.gridx = 0; constraintsPanel1.gridy = 3;
			constraintsPanel1.gridwidth = 3;
			// The detail panel fills both directions, with weighty 1, so it takes the vertical
			// slack while rows 0 to 2 keep their preferred heights.
			constraintsPanel1.fill = java.awt.GridBagConstraints.BOTH;
			constraintsPanel1.weightx = 1.0;
			constraintsPanel1.weighty = 1.0;
			constraintsPanel1.insets = new Insets(4, 4, 4, 4);
			add(getDetailPanel(), constraintsPanel1);

			GridBagConstraints constraintsSchemaLabelLabel = new GridBagConstraints();
			constraintsSchemaLabelLabel.gridx = 2; constraintsSchemaLabelLabel.gridy = 1;
			constraintsSchemaLabelLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSchemaLabelLabel.insets = new Insets(4, 4, 0, 4);
			add(getSchemaLabel(), constraintsSchemaLabelLabel);

			GridBagConstraints constraintsForcedContextCombo = new GridBagConstraints();
			constraintsForcedContextCombo.gridx = 2; constraintsForcedContextCombo.gridy = 2;
			constraintsForcedContextCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsForcedContextCombo.weightx = 1.0;
			constraintsForcedContextCombo.insets = new Insets(2, 4, 4, 4);
			add(getForcedContextCombo(), constraintsForcedContextCombo);

		    java.awt.GridBagConstraints constraintsOption = new java.awt.GridBagConstraints();
		    // The check box takes row 0, column 0, above the alias caption.
		    constraintsOption.gridx = 0; constraintsOption.gridy = 0;
		    constraintsOption.fill = java.awt.GridBagConstraints.HORIZONTAL;
		    constraintsOption.anchor = java.awt.GridBagConstraints.WEST;
		    constraintsOption.insets = new Insets(4, 4, 4, 4);
	        add(getForcedCheckBox(),constraintsOption);
			// Listeners are attached last, after every component exists, so no item event from
			// setup reaches the handler through this listener.
			addListeners();
		} catch (java.lang.Throwable e) {
			handleThrowable(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected void initializePossibleValues() {
		try {
			Vector v	= SnpContext.getObjectLst(
				null, 
				getTheWithProperties().getDwgObject().getSecurityConnection(),
				getTheWithProperties().getDwgObject().getSecurityConnection(),
				getTheWithProperties().getDwgObject().getSecurityToken(),
				null);
			// One slot more than the number of contexts. Example: 3 contexts give 4 entries, with
			// the no-context entry at index 0 and the contexts at indexes 1 to 3 in iteration
			// order.
			SnpsDataMap map[] = new SnpsDataMap[v.size() + 1];
			map[0] = new SnpsDataMap(noContextName, null);
			int iCpt = 1;
			for (Iterator it = v.iterator(); it.hasNext(); ) {
				// Each element must be an SnpContext. Any other type throws, and the catch leaves
				// the combo's items unchanged.
				GeneratedSnpContext con = (SnpContext) it.next();
			    map[iCpt ++] = new SnpsDataMap(
					con.getContextName(), 
					con.getContextCode());
			}
			// A failed lookup also skips this call, so the combo keeps any previous items.
			getForcedContextCombo().setItems(map);
		} catch (Exception e) {
		}
	}
	

    /**
     * Ignored while the panel is initializing, and when the combo shows
     * ComboBoxProperty.errorMessage3. Otherwise the event goes to
     * ObjectVersionEditFrame.selectConnectionItem with this object's connection and token.
     */
    public void jCBForcedContext_ItemStateChanged(ItemEvent itemEvent) {
        if (!isInitializing()) {
            // The selected item must be a String. Any other type throws ClassCastException, which
            // handleItemEvent passes to handleThrowable.
            if (!((String) getForcedContextCombo().getSelectedItem()).equals(ComboBoxProperty.errorMessage3)) {
            	ObjectVersionEditFrame.selectConnectionItem(
    	    		this, 
    	    		itemEvent, 
    				getTheWithProperties().getDwgObject().getSecurityConnection(),
    				getTheWithProperties().getDwgObject().getSecurityToken());
            }
        }
    }
    
    /**
     * Shows the panel alone in a frame, without data, so the layout can be checked.
     */
    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new JFrame();
            DwgSourceTablePropertyPanel aDwgSourcePropertyPanel;
            aDwgSourcePropertyPanel = new DwgSourceTablePropertyPanel();
            frame.setContentPane(aDwgSourcePropertyPanel);
            frame.setSize(aDwgSourcePropertyPanel.getSize());
            frame.addWindowListener(new ExitOnWindowCloseAdapter());
            frame.show();
            // After the frame is shown, it grows by its insets so that the content area matches
            // the panel's 450 by 239 size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                frame.getWidth() + insets.left + insets.right, 
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(decode(""));
            exception.printStackTrace(System.out);
        }
    }

	/**
	 * Package-level access to the combo for code that holds only a panel reference.
	 */
	static ComboBoxProperty getForcedContextComboOf(DwgSourceTablePropertyPanel panel) {
		return panel.getForcedContextCombo();
	}

	/**
	 * Package-level entry that feeds an item event into handleItemEvent.
	 */
	static void dispatchItemEvent(DwgSourceTablePropertyPanel panel, ItemEvent event) {
		panel.handleItemEvent(event);
	}

	// XOR-decodes an encoded string literal with a repeating five-value key
	private static String decode(String s) {
		// Works on a copy of the characters, so the result has the same length as the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			char c = chars[index];
			int key;
			// The key depends only on the position. Example: index 7 gives 7 % 5 = 2 and key 37,
			// and index 6 gives remainder 1 and key 114.
			switch (index % 5) {
				case 0:
					key = 13;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 42;
					break;
			}
			// XOR with the same key is its own inverse, so applying this method twice returns the
			// original text.
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
