/*
 * Builds and runs a Swing editor for one language element (SnpLangElt) and the per-technology rows
 * linked to it (SnpLeTechno). Each constructor ends in initView, which sizes the frame, wires the
 * listener and panels, and then calls loadContent. beforeLoad fills technoPairs, a flat list of
 * technology id and name pairs, and then loadTechnos turns the linked rows into a four-column
 * table. The add and delete buttons change the table and technoRows together, because table row i
 * stands for technoRows element i, and deletes of saved rows wait in removedTechnos. commitEditors
 * saves the parent first, carries out the queued deletes, copies each table row back into its
 * object and then updates or inserts it according to its state.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLangElt;
import com.torrorix.dwg.dbobj.SnpLeTechno;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.CheckBoxCellRenderer;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class TechnoEditFrame extends ObjectVersionEditFrame {

    /**
     * The four header captions are read from the static bundle when the instance is built, and
     * getColumnNames turns them into the table's column names.
     */
    private String headerName=bundle.getString(decodeString(""));
    private String headerText=bundle.getString(decodeString(""));
    private String headerTechno=bundle.getString(decodeString(""));

    private String headerException=bundle.getString(decodeString(""));

    /**
     * The order here sets the column indexes: 0 name, 1 text, 2 technology, 3 exception flag.
     * loadTechnos and commitEditors rely on these same indexes, so changing the order means
     * changing both methods.
     */
    private final String headers[]={headerName, headerText, headerTechno, headerException};
    /**
     * Even indexes hold a technology id (DbInt) and the next odd index holds its display name, so
     * every scan moves in steps of two. The field stays null until beforeLoad builds it, so
     * loadTechnos and findTechnoId must not run before that.
     */
    private Vector technoPairs=null;
    /**
     * Each loadTechnos call adds that load's row vectors here with addAll, and nothing in this
     * class empties the list.
     */
    private Vector loadedRows = new Vector();
    /**
     * Holds deleted rows whose getCurrentState is not 0. These rows stay in technoRows until
     * commitEditors deletes them and clears this list.
     */
    private Vector removedTechnos = new Vector();
    /**
     * Stops refreshLanguage from running again while it is already running. The catch branch
     * resets it, so a failure does not block later calls.
     */
    private boolean refreshingFlag = false;
    /**
     * One handler, built with this frame, gets both the frame's property changes and the add and
     * delete button actions (see initListeners).
     */
    ComponentEventHandler editListener = new ComponentEventHandler(this);
    private JLabel nameLabel16 = null;
    private JLabel technoLabel = null;
    private JPanel cardPanel = null;
    private JPanel formPanel8 = null;
    private JPanel currentPanel = null;
    private JTabbedPane tabbedPane26 = null;
    private JPanel detailPanel = null;
    private BoundCheckBox optionOneBox = null;
    private com.torrorix.graphical.component.BoundCheckBox optionTwoBox = null;
    private com.torrorix.graphical.component.BoundCheckBox optionThreeBox = null;
    private ValueField nameField = null;
    private com.torrorix.graphical.component.ValueField textField = null;
    private JPanel headerPanel3 = null;
    /**
     * Static, so it loads once when the class initializes. That is before any instance field
     * initializer reads the header captions from it.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    /**
     * Guards refreshTitle against reentry in the same way refreshingFlag guards refreshLanguage.
     */
    private boolean updatingTitleFlag = false;
    private JPanel tabPanel5 = null;
    private JLabel textLabel = null;
    private JPanel descriptionPanel = null;
    private JScrollPane descriptionScroll = null;
    private com.torrorix.graphical.component.BoundTextArea descriptionArea = null;
    private JPanel buttonPanel22 = null;
    private JScrollPane tableScroll7 = null;
    private com.torrorix.graphical.component.EditorTable technoTable = null;
    private JButton addButton = null;
    private JButton deleteButton = null;
    private JPanel buttonRow = null;
    /**
     * Must stay index-aligned with the table model: loadTechnos replaces it with the linked
     * instance list, addRow appends, and deleteRow removes unsaved entries right away.
     */
    private Vector technoRows = new Vector();
    
    /**
     * This no-argument form is the one main uses to show the frame on its own.
     */
    public TechnoEditFrame() {
        super();
        initView();
    }

    /**
     * Field initializers have run by the time initView is called after super, so the lazy getters
     * see their null fields and the shared vectors.
     */
    public TechnoEditFrame(Icon frameIcon, SnpLangElt object, boolean query) {
        super(frameIcon, object, query);
        initView();
    }

    /**
     * Declared to throw because the superclass constructor that takes a graphical object can
     * throw. initView itself catches and reports its own failures.
     */
    public TechnoEditFrame(Icon frameIcon, DwgBasicGBObject gbObject)
            throws Exception {
        super(frameIcon, gbObject);
        initView();
    }

    /**
     * Same as the two-argument form, but also passes the query flag on to the superclass.
     */
    public TechnoEditFrame(Icon frameIcon,
            DwgBasicGBObject gbObject,
            boolean query) throws Exception {
        super(frameIcon, gbObject, query);
        initView();
    }

    
	
    /**
     * Errors from deleteRow are reported in a dialog here and do not propagate into the Swing
     * event dispatch.
     */
    private void onDeleteAction(ActionEvent e) {
        try {
            deleteRow(e);
        } catch (Throwable t) {
            showError(t);
        }
    }

    
	
    /**
     * Also catches the message exception addRow throws when name or text is empty, so the user
     * sees it in the error dialog.
     */
    private void onAddAction(ActionEvent e) {
        try {
            addRow(e);
        } catch (Throwable t) {
            showError(t);
        }
    }

    
    /**
     * Adds to currentPanel, which is null until initDetailPanel sets it. If that has not happened,
     * the resulting exception is shown and null is returned.
     */
    private Component addPanel(JPanel aPanel) {
        Component p = null;
        try {
            p = getCurrentPanel().add(aPanel);
        } catch (Throwable t) {
            showError(t);
        }
        return p;
    }

    
    /**
     * Appends a tab with a bundle caption at the end of the tabbed pane, after the form and table
     * tabs that getTabbedPane24 inserts at 0 and 1.
     */
    private void addTabPanel(JPanel aPanel) {
        try {
            getTabbedPane24().addTab(bundle.getString(decodeString("")), aPanel);
        } catch (Throwable t) {
            showError(t);
        }
    }

    
    /**
     * Works like addTabPanel but with a separate caption. refreshTitle reaches it through
     * setTabPanel.
     */
    private void addOtherTab(JPanel a) {
        try {
            getTabbedPane24().addTab(bundle.getString(decodeString("")), a);
        } catch (Throwable ex) {
            showError(ex);
        }
    }

    
    /**
     * Makes the superclass center panel the target of addPanel. initListeners calls this before
     * initCardPanel for that reason.
     */
    private void initDetailPanel() {
        try {
            setCurrentPanel(getCenterPanel());
        } catch (Throwable ex) {
            showError(ex);
        }
    }

    
    /**
     * Puts the card panel, which holds the tabbed pane, into the center panel by way of
     * setHeaderPanel and addPanel.
     */
    private void initCardPanel() {
        try {
            setHeaderPanel(getCardPanel());
        } catch (Throwable ex) {
            showError(ex);
        }
    }

    
    /**
     * Adds the inherited form panel as an extra tab through setDetailPanel. Because setDetailPanel
     * compares references, calling this again with the same panel adds no second tab.
     */
    private void refreshLanguage() {
        try {
            if (!refreshingFlag) {
                refreshingFlag = true;
                setDetailPanel(getFormPanel());
                refreshingFlag = false;
            }
        } catch (Throwable t) {
            refreshingFlag = false;
            showError(t);
        }
    }

    
    /**
     * Same pattern for the inherited split panel: setTabPanel adds it as a tab only when it
     * differs from the one already stored.
     */
    private void refreshTitle() {
        try {
            if (!updatingTitleFlag) {
                updatingTitleFlag = true;
                setTabPanel(getSplitPanel());
                updatingTitleFlag = false;
            }
        } catch (Throwable t) {
            updatingTitleFlag = false;
            showError(t);
        }
    }

    
    /**
     * Builds one row per linked SnpLeTechno, but only when the parent already has an id. A new
     * element whose id isIsNull gets an empty table.
     */
    private void loadTechnos() throws Exception {
        TableColumn librariesColumn = null;
        SnpLangElt se = (SnpLangElt) getObject();
        Vector tabdata = new Vector();
        Vector arow = null;
        boolean emptyTechnos = true;
        if (!se.getILangElt().isIsNull()) {
            // The table rows are taken in the order of this instance list. The same list becomes
            // technoRows, which keeps row i and object i matched.
            technoRows = se.getLinkLangEltLeTechno().getInstanceLst();
            if (technoRows != null) {
                for (int i = 0, imax = technoRows.size(); i < imax; ++i) {
                    arow = new Vector();
                    arow.addElement(((SnpLeTechno) technoRows.elementAt(i)).getLtName());
                    arow.addElement(((SnpLeTechno) technoRows.elementAt(i)).getLtTxt());
                    for (int j = 0; emptyTechnos && (j < technoPairs.size()); j += 2) {
                        if (((SnpLeTechno) technoRows.elementAt(i)).getITechno().equals(technoPairs.elementAt(j))) {
                            arow.addElement(technoPairs.elementAt(j + 1));
                            emptyTechnos = false;
                        }
                    }
                    // The flag column shows true when the exception text is empty and false
                    // otherwise. For example, "" gives true.
                    if (((SnpLeTechno) technoRows.elementAt(i)).getLtException().equals("")) {
                        arow.addElement(new Boolean(true));
                    } else {
                        arow.addElement(new Boolean(false));
                    }
                    tabdata.addElement(arow);
                    emptyTechnos = true;
                }
            }
        }
        loadedRows.addAll(tabdata);
        // A new model is built on every load, so a reload replaces the old model and does not add
        // to it.
        DynamicTableModel tableModel = new DynamicTableModel(
                tabdata, getColumnNames());
        getTechnoTable().setModel(tableModel);
        getTechnoTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Editing is turned on only when the frame is not read-only.
        tableModel.configure(!isReadOnly(), 0, false);
        getTechnoTable().setRequiredFlag(isReadOnly());
        for (int i = 0; i < getTechnoTable().getColumnCount();
                i++) {
            librariesColumn = getTechnoTable().getColumnModel().getColumn(i);
            // Each column gets an equal share of the frame width less 14, using integer division.
            // A 400 pixel frame with 4 columns gives 400 / 4 - 14 = 86 as both preferred and
            // minimum width.
            int width = getSize().width / getTechnoTable().getColumnCount() - 14;
            librariesColumn.setPreferredWidth(width);
            librariesColumn.setMinWidth(width);
            // Columns 0 and 1 get text editors, column 2 a combo editor built with this frame, and
            // column 3 a check box editor. These match the header order in headers.
            if (i == 0) {
                TableCellEditor tableEditor = new DefaultCellEditor(createTextEditor());
                librariesColumn.setCellEditor(tableEditor);
            }
            if (i == 1) {
                TableCellEditor tableEditor = new DefaultCellEditor(createTextEditor());
                librariesColumn.setCellEditor(tableEditor);
            }
            if (i == 2) {
                TableCellEditor tableEditor = new ComboCellEditor(this, new JComboBox());
                librariesColumn.setCellEditor(tableEditor);
            }
            if (i == 3) {
                TableCellRenderer checkRenderer = new CheckBoxCellRenderer();
                TableCellEditor tableEditor = new DefaultCellEditor(createCheckBoxEditor());
                librariesColumn.setCellEditor(tableEditor);
            }
        }
    }

    /**
     * The mouse listener is given this frame, so clicks inside the check box editor reach
     * frame-level handling.
     */
    private JCheckBox createCheckBoxEditor() {
        JCheckBox checkBox = new JCheckBox();
        checkBox.addMouseListener(new CellEditorMouseListener(this));
        return checkBox;
    }

    /**
     * A popup-capable text field is used for editing, with the same frame mouse listener as the
     * check box editor.
     */
    private JTextField createTextEditor() {
        JTextField txtField = new PopupTextField();
        txtField.addMouseListener(new CellEditorMouseListener(this));
        return txtField;
    }

    /**
     * The generic save gets nothing to save from here. commitEditors writes the technology rows
     * itself through delete, update and insert.
     */
    @Override
	protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    
    /**
     * Copies the headers array into a Vector, which is the form the DynamicTableModel constructor
     * takes.
     */
    private Vector getColumnNames() {
        Vector columnNames = new Vector();
        for (int i = 0; i < headers.length; i++) {
            columnNames.addElement(headers[i]);
        }
        return columnNames;
    }

    
    /**
     * Lazy getter: the button is built once on first call, and later calls return the same
     * instance. Giving it equal minimum, preferred and maximum sizes of 20x19 keeps the icon-only
     * button at that size in the flow row.
     */
    private JButton getAddButton() {
        if (addButton == null) {
            try {
            	addButton = new JButton();
				addButton.setName(decodeString(""));
				addButton.setToolTipText(bundle.getString(decodeString("")));
				addButton.setText("");
				addButton.setMaximumSize(new Dimension(20, 19));
				addButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
				addButton.setPreferredSize(new Dimension(20, 19));
				addButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return addButton;
    }

    
    /**
     * Same lazy pattern and fixed 20x19 icon size as the add button. Its enabled state follows
     * updateButtonStates.
     */
    private JButton getDeleteButton() {
        if (deleteButton == null) {
            try {
            	deleteButton = new JButton();
				deleteButton.setName(decodeString(""));
				deleteButton.setToolTipText(bundle.getString(decodeString("")));
				deleteButton.setText("");
				deleteButton.setMaximumSize(new Dimension(20, 19));
				deleteButton.setIcon(new ImageIcon(getClass()
						.getResource(
								decodeString(""))));
				deleteButton.setPreferredSize(new Dimension(20, 19));
				deleteButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return deleteButton;
    }

    
    /**
     * Lazily built caption. getFormPanel8 places it at grid row 2, above the text field.
     */
    private JLabel getNameLabel14() {
        if (nameLabel16 == null) {
            try {
            	nameLabel16 = new JLabel();
				nameLabel16.setName(decodeString(""));
				nameLabel16.setText(bundle.getString(decodeString("")));
			} catch (Throwable t) {
                showError(t);
            }
        }
        return nameLabel16;
    }

    
    /**
     * Caption placed at grid row 7, just above the description area.
     */
    private JLabel getTextLabel() {
        if (textLabel == null) {
            try {
            	textLabel = new JLabel();
				textLabel.setName(decodeString(""));
				textLabel.setText(bundle.getString(decodeString("")));
			} catch (Throwable t) {
                showError(t);
            }
        }
        return textLabel;
    }

    
    /**
     * Caption placed at grid row 0, above the name field.
     */
    private JLabel getTechnoLabel() {
        if (technoLabel == null) {
            try {
            	technoLabel = new JLabel();
				technoLabel.setName(decodeString(""));
				technoLabel.setText(bundle.getString(decodeString("")));
			} catch (Throwable t) {
                showError(t);
            }
        }
        return technoLabel;
    }

    
    /**
     * The field is assigned before the nested getTablePanel5 calls, so those calls return the same
     * panel and do not recurse again. The table scroll goes in the centre and the button row below
     * it, per the BorderLayout constraints.
     */
    private JPanel getTablePanel5() {
        if (buttonPanel22 == null) {
            try {
            	buttonPanel22 = new JPanel();
				buttonPanel22.setName(decodeString(""));
				buttonPanel22.setLayout(new BorderLayout());
				getTablePanel5().add(getTableScroll(), decodeString(""));
				getTablePanel5().add(getButtonPanel16(), decodeString(""));
			} catch (Throwable t) {
                showError(t);
            }
        }
        return buttonPanel22;
    }

    
    /**
     * A CardLayout panel with a single card, the tabbed pane, keyed by the pane's name.
     */
    private JPanel getCardPanel() {
        if (cardPanel == null) {
            try {
            	cardPanel = new JPanel();
				cardPanel.setName(decodeString(""));
				cardPanel.setLayout(new CardLayout());
				cardPanel.setBounds(565, 158, 369, 314);
				getCardPanel().add(getTabbedPane24(), getTabbedPane24().getName());
			} catch (Throwable t) {
                showError(t);
            }
        }
        return cardPanel;
    }

    
    /**
     * One GridBag column with rows from top to bottom: technology label, name field, name label,
     * text field, option one, option three, option two, text label and description. The text
     * field's weightx of 1 lets the column stretch across, and only the description has weighty.
     * The description's gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so it
     * takes the rest of the panel.
     */
    private JPanel getFormPanel8() {
        if (formPanel8 == null) {
            try {
            	formPanel8 = new JPanel();
				formPanel8.setName(decodeString(""));
				formPanel8.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints consNameLabel = new GridBagConstraints();
				consNameLabel.gridx = 0;
				consNameLabel.gridy = 0;
				consNameLabel.anchor = GridBagConstraints.WEST;
				consNameLabel.insets = new Insets(8, 12, 0, 4);
				getFormPanel8().add(getTechnoLabel(), consNameLabel );
				java.awt.GridBagConstraints consNameField = new GridBagConstraints();
				consNameField.gridx = 0;
				consNameField.gridy = 1;
				consNameField.fill = GridBagConstraints.HORIZONTAL;
				consNameField.anchor = GridBagConstraints.WEST;
				consNameField.insets = new Insets(0, 12, 0, 12);
				getFormPanel8().add(getNameField(), consNameField );
				java.awt.GridBagConstraints consNameLabel15 = new GridBagConstraints();
				consNameLabel15.gridx = 0;
				consNameLabel15.gridy = 2;
				consNameLabel15.anchor = GridBagConstraints.WEST;
				consNameLabel15.insets = new Insets(2, 12, 0, 4);
				getFormPanel8().add(getNameLabel14(), consNameLabel15 );
				java.awt.GridBagConstraints consNameField16 = new GridBagConstraints();
				consNameField16.gridx = 0;
				consNameField16.gridy = 3;
				consNameField16.fill = GridBagConstraints.HORIZONTAL;
				consNameField16.anchor = GridBagConstraints.WEST;
				consNameField16.weightx = 1.0D;
				consNameField16.insets = new Insets(0, 12, 4, 12);
				getFormPanel8().add(getTextField(), consNameField16 );
				java.awt.GridBagConstraints consNameField17 = new GridBagConstraints();
				consNameField17.gridx = 0;
				consNameField17.gridy = 4;
				consNameField17.anchor = GridBagConstraints.WEST;
				consNameField17.insets = new Insets(2, 12, 0, 12);
				getFormPanel8().add(getOptionOneBox(), consNameField17 );
				java.awt.GridBagConstraints consPathField = new GridBagConstraints();
				consPathField.gridx = 0;
				consPathField.gridy = 5;
				consPathField.anchor = GridBagConstraints.WEST;
				consPathField.insets = new Insets(0, 12, 0, 12);
				getFormPanel8().add(getOptionThreeBox(), consPathField );
				java.awt.GridBagConstraints consNameField18 = new GridBagConstraints();
				consNameField18.gridx = 0;
				consNameField18.gridy = 6;
				consNameField18.anchor = GridBagConstraints.SOUTHWEST;
				consNameField18.insets = new Insets(0, 12, 0, 12);
				getFormPanel8().add(getOptionTwoBox(), consNameField18 );
				java.awt.GridBagConstraints consNameLabel19 = new GridBagConstraints();
				consNameLabel19.gridx = 0;
				consNameLabel19.gridy = 7;
				consNameLabel19.anchor = GridBagConstraints.WEST;
				consNameLabel19.insets = new Insets(4, 12, 0, 4);
				getFormPanel8().add(getTextLabel(), consNameLabel19 );
				java.awt.GridBagConstraints consDescArea = new GridBagConstraints();
				consDescArea.gridx = 0;
				consDescArea.gridy = 8;
				consDescArea.gridwidth = 0;
				consDescArea.gridheight = 0;
				consDescArea.fill = GridBagConstraints.BOTH;
				consDescArea.anchor = GridBagConstraints.WEST;
				consDescArea.weighty = 1.0D;
				consDescArea.insets = new Insets(0, 12, 4, 12);
				getFormPanel8().add(getDescriptionPanel(), consDescArea );
			} catch (Throwable t) {
                showError(t);
            }
        }
        return formPanel8;
    }

    
    /**
     * Row of the add and delete buttons, laid out by createFlowLayout. It sits under the table in
     * getTablePanel5.
     */
    private JPanel getButtonPanel16() {
        if (buttonRow == null) {
            try {
                buttonRow = new JPanel();
				buttonRow.setName(decodeString(""));
				buttonRow.setLayout(createFlowLayout());
				getButtonPanel16().add(getAddButton(), getAddButton().getName());
				getButtonPanel16().add(getDeleteButton(), getDeleteButton().getName());
			} catch (Throwable t) {
                showError(t);
            }
        }
        return buttonRow;
    }

    
    /**
     * Alignment 0 is FlowLayout.LEFT, so the buttons line up at the left with 2 pixel gaps.
     */
    private FlowLayout createFlowLayout() {
        FlowLayout myFlowLayout1 = null;
        try {
            myFlowLayout1 = new FlowLayout();
            myFlowLayout1.setAlignment(0);
            myFlowLayout1.setVgap(2);
            myFlowLayout1.setHgap(2);
        } catch (Throwable t) {
            showError(t);
        }
        return myFlowLayout1;
    }

    
    private JPanel getDescriptionPanel() {
        if (descriptionPanel == null) {
            try {
                descriptionPanel = new JPanel();
				descriptionPanel.setName(decodeString(""));
				descriptionPanel.setLayout(createBorderLayout10());
				getDescriptionPanel().add(getDescriptionScroll(), decodeString(""));
			} catch (Throwable t) {
                showError(t);
            }
        }
        return descriptionPanel;
    }

    
    /**
     * Zero gaps, so the description scroll fills the whole panel.
     */
    private BorderLayout createBorderLayout10() {
        BorderLayout myBorderLayout6 = null;
        try {
            myBorderLayout6 = new BorderLayout();
            myBorderLayout6.setHgap(0);
            myBorderLayout6.setVgap(0);
        } catch (Throwable t) {
            showError(t);
        }
        return myBorderLayout6;
    }

    
    /**
     * Returns null until initDetailPanel has run.
     */
    private JPanel getCurrentPanel() {
        return currentPanel;
    }

    
    /**
     * Wraps the description area so long text scrolls inside the weighted bottom grid cell.
     */
    private JScrollPane getDescriptionScroll() {
        if (descriptionScroll == null) {
            try {
                descriptionScroll = new JScrollPane();
                descriptionScroll.setName(decodeString(""));
                getDescriptionScroll().setViewportView(getDescriptionArea());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return descriptionScroll;
    }

    
    /**
     * Scroll bars show only as needed. Setting the table as viewport calls getTechnoTable, which
     * calls back into this getter; because the field is already assigned, that call returns this
     * scroll pane.
     */
    private JScrollPane getTableScroll() {
        if (tableScroll7 == null) {
            try {
                tableScroll7 = new JScrollPane();
                tableScroll7.setName(decodeString(""));
                tableScroll7.setVerticalScrollBarPolicy(
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                tableScroll7.setHorizontalScrollBarPolicy(
                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getTableScroll().setViewportView(getTechnoTable());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return tableScroll7;
    }

    
    /**
     * Tab 0 is the form and tab 1 is the table panel. refreshLanguage and refreshTitle add later
     * tabs after these.
     */
    private JTabbedPane getTabbedPane24() {
        if (tabbedPane26 == null) {
            try {
            	tabbedPane26 = new JTabbedPane();
				tabbedPane26.setName(decodeString(""));
				tabbedPane26.setOpaque(true);
				tabbedPane26.insertTab(bundle.getString(decodeString("")), null, getFormPanel8(), null, 0);
				tabbedPane26.insertTab(bundle.getString(decodeString("")), null, getTablePanel5(), null, 1);
			} catch (Throwable t) {
                showError(t);
            }
        }
        return tabbedPane26;
    }

    
    /**
     * The field is set before getTableScroll runs, so if the scroll pane is built from here its
     * own getTechnoTable call gets this same table. The table header goes in the scroll pane's
     * column header so it stays visible while scrolling.
     */
    private com.torrorix.graphical.component.EditorTable getTechnoTable() {
        if (technoTable == null) {
            try {
            	technoTable = new com.torrorix.graphical.component.EditorTable();
				technoTable.setName(decodeString(""));
				getTableScroll().setColumnHeaderView(technoTable.getTableHeader());
				getTableScroll().getViewport().setBackingStoreEnabled(true);
				technoTable.setBounds(0, 0, 200, 200);
			} catch (Throwable t) {
                showError(t);
            }
        }
        return technoTable;
    }

    
    /**
     * Read-only check box bound to the edited object through setValue2. It is shown at grid row 4.
     */
    private com.torrorix.graphical.component.BoundCheckBox getOptionOneBox() {
        if (optionOneBox == null) {
            try {
            	optionOneBox = new com.torrorix.graphical.component.BoundCheckBox();
				optionOneBox.setName(decodeString(""));
				optionOneBox.setEditable2(false);
				optionOneBox.setText(bundle.getString(decodeString("")));
				optionOneBox.setLabel(decodeString(""));
				optionOneBox.setMargin(new Insets(0, 2, 0, 2));
				optionOneBox.setValue2(getObject());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return optionOneBox;
    }

    
    /**
     * Same binding and read-only setting as option one. It sits at grid row 6 with a southwest
     * anchor.
     */
    private com.torrorix.graphical.component.BoundCheckBox getOptionTwoBox() {
        if (optionTwoBox == null) {
            try {
            	optionTwoBox = new com.torrorix.graphical.component.BoundCheckBox();
				optionTwoBox.setName(decodeString(""));
				optionTwoBox.setEditable2(false);
				optionTwoBox.setText(bundle.getString(decodeString("")));
				optionTwoBox.setLabel(decodeString(""));
				optionTwoBox.setMargin(new Insets(0, 2, 0, 2));
				optionTwoBox.setValue2(getObject());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return optionTwoBox;
    }

    
    /**
     * Bound the same way, and placed at grid row 5, between options one and two.
     */
    private com.torrorix.graphical.component.BoundCheckBox getOptionThreeBox() {
        if (optionThreeBox == null) {
            try {
            	optionThreeBox = new com.torrorix.graphical.component.BoundCheckBox();
				optionThreeBox.setName(decodeString(""));
				optionThreeBox.setEditable2(false);
				optionThreeBox.setText(bundle.getString(decodeString("")));
				optionThreeBox.setLabel(decodeString(""));
				optionThreeBox.setMargin(new Insets(0, 2, 0, 2));
				optionThreeBox.setValue2(getObject());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return optionThreeBox;
    }

    
    /**
     * Read-only, required, word-wrapped description bound to the edited object. It is shown inside
     * getDescriptionScroll.
     */
    private com.torrorix.graphical.component.BoundTextArea getDescriptionArea() {
        if (descriptionArea == null) {
            try {
            	descriptionArea = new com.torrorix.graphical.component.BoundTextArea();
				descriptionArea.setName(decodeString(""));
				descriptionArea.setLineWrap(true);
				descriptionArea.setEditable2(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(decodeString(""));
				descriptionArea.setName2(bundle.getString(decodeString("")));
				descriptionArea.setRequired(true);
				descriptionArea.setBounds(0, 0, 308, 119);
				descriptionArea.setValue2(getObject());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return descriptionArea;
    }

    
    /**
     * Read-only, required name field limited to 35 characters, with preferred and minimum width
     * both set to 350.
     */
    private com.torrorix.graphical.component.ValueField getNameField() {
        if (nameField == null) {
            try {
            	nameField = new com.torrorix.graphical.component.ValueField();
				nameField.setName(decodeString(""));
				nameField.setEditable2(false);
				nameField.setLabel(decodeString(""));
				nameField.setName2(bundle.getString(decodeString("")));
				nameField.setPreferredSize(new Dimension(350, 18));
				nameField.setRequired(true);
				nameField.setMinimumSize(new Dimension(350, 18));
				nameField.setMaxLength(35);
				nameField.setValue2(getObject());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return nameField;
    }

    
    /**
     * Like the name field, but it allows up to 250 characters.
     */
    private com.torrorix.graphical.component.ValueField getTextField() {
        if (textField == null) {
            try {
            	textField = new com.torrorix.graphical.component.ValueField();
				textField.setName(decodeString(""));
				textField.setEditable2(false);
				textField.setLabel(decodeString(""));
				textField.setName2(bundle.getString(decodeString("")));
				textField.setPreferredSize(new Dimension(350, 18));
				textField.setRequired(true);
				textField.setMinimumSize(new Dimension(350, 18));
				textField.setMaxLength(250);
				textField.setValue2(getObject());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return textField;
    }

    
    /**
     * Finds a technology id from a display name by checking the odd entries of technoPairs. For
     * example, with pairs [7,"A",9,"B",0,EMPTY], the name "B" matches at i = 2 and gives 9. equals
     * is called on the stored name, so a null v matches nothing, and any unmatched value returns a
     * new DbInt(0L, false).
     */
    private DbInt findTechnoId(String v) {
        boolean found = false;
        DbInt tech = new DbInt(0L, false);
        for (int i = 0; i < technoPairs.size() && !found; i += 2) {
            if (technoPairs.elementAt(i + 1).equals(v)) {
                tech = (DbInt) technoPairs.elementAt(i);
                found = true;
            }
        }
        return tech;
    }

    
    /**
     * Every catch block in this class reports through here, with this frame as the dialog's parent
     * and a bundle caption.
     */
    private void showError(Throwable throwable) {
        ErrorDialogs.showError(throwable, this, bundle
                .getString(decodeString("")));
    }

    
	/**
	 * Turns on apply both through the frame's flag and on the button itself, as addRow and
	 * deleteRow also do.
	 */
	public void onDataChanged( Object fieldName )
    {
        setApplyEnabled(true);
        getApplyButton().setEnabled(true);
    }

    
	/**
	 * Returns at once while the frame is updating, which skips both listener registration and
	 * panel assembly. Otherwise the detail panel has to come before the card panel, because
	 * addPanel needs currentPanel set.
	 */
	private void initListeners() throws Exception {
        if( isUpdating() ) return;
        addPropertyChangeListener(editListener);
        getDeleteButton().addActionListener(editListener);
        getAddButton().addActionListener(editListener);
        initDetailPanel();
        initCardPanel();
        refreshLanguage();
        refreshTitle();
    }

    
    /**
     * Two separate try blocks let loadContent run even when the listener and panel setup failed,
     * and each failure gets its own dialog.
     */
    private void initView() {
        try {
        	setName(decodeString(""));
			setSize(400, 400);
			initListeners();
        } catch (Throwable exception) {
            showError(exception);
        }
        try {
            loadContent();
        } catch (Throwable exception) {
            showError(exception);
        }
    }

    /**
     * Gives the parent element the next entity id and inserts it, so it has a key that linked
     * technology rows can use.
     */
    protected void throwNotSupported() throws Exception {
        SnpLangElt se = (SnpLangElt) getObject();
        se.setILangElt(se.getNextEntId());
        se.insert();
    }

    
    /**
     * Adds a table row and a new SnpLeTechno at the same time, so technoRows stays aligned with
     * the table. The new object takes the parent's security token and connections, its id, name
     * and text, an empty exception and technology id 0. If the parent's name or text is empty,
     * nothing is added and a message exception is thrown.
     */
    public void addRow(ActionEvent e) throws Exception
    {
        DynamicTableModel tModel = getTechnoTable().getSortedModel();
        SnpLangElt se = (SnpLangElt) getObject();
        SnpLeTechno stDetail = null;
        Boolean bNeuesElt = null;
        Vector aNewRow = null;
        DbInt i_techno = null;
        stDetail = new SnpLeTechno(se.getSecurityToken());
        stDetail.setRepositoryConnection(se.getRepositoryConnection());
        stDetail.setSecurityConnection(se.getSecurityConnection());
        bNeuesElt = new Boolean(false);
        aNewRow = new Vector();
        i_techno = new DbInt(0L, false);
        // Both parent fields are put through replaceNVL before comparing with "", so the check
        // works on the normalized values.
        if (!SnpsStringTools.replaceNVL(se.getLeName()).equals("")
                && !SnpsStringTools.replaceNVL(se.getLeTxt()).equals(""))
        {
            aNewRow.add( SnpsStringTools.replaceNVL( se.getLeName() ) );
            aNewRow.add( SnpsStringTools.replaceNVL( se.getLeTxt() ) );
            aNewRow.add( EMPTY );
            aNewRow.add( bNeuesElt );
            tModel.addRow(aNewRow);
            stDetail.setILangElt( se.getILangElt() );
            stDetail.setLtTxt( se.getLeTxt() );
            stDetail.setLtName( se.getLeName() );
            stDetail.setLtException( "" );
            stDetail.setITechno( i_techno );
            stDetail.setLtHelp( bundle.getString( decodeString( "" ) ) );
            technoRows.add( stDetail );
            setApplyEnabled( true );
            getApplyButton().setEnabled( true );
        }
        else
        {
            throw new SnpsSimpleMessageException( SnpResEditFrame.getMessage(decodeString("")) );
        }
    }

    
    /**
     * With no selection (-1) it does nothing. Rows already saved (state not 0) are kept in
     * technoRows and queued for deletion at commit, while unsaved rows are removed from technoRows
     * right away, since nothing is stored for them yet.
     */
    public void deleteRow(ActionEvent e) throws Exception {
        int selectedRow = getTechnoTable().getSelectedRow();
        if (selectedRow > -1) {
            DynamicTableModel tModel = getTechnoTable()
                    .getSortedModel();
            DwgObject aElt = (SnpLeTechno) technoRows
                    .elementAt(selectedRow);
            tModel.removeRow(selectedRow);
            if (aElt.getCurrentState() != 0) {
                removedTechnos.add(aElt);
            } else {
                technoRows.remove(aElt);
            }
            setApplyEnabled(true);
            getApplyButton().setEnabled(true);
        }
    }

    
    /**
     * Shows the editor in a bare window for a standalone run. The frame is shown before its insets
     * are read, and the size then grows by the insets so the content keeps its own size.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            TechnoEditFrame aTechnoEditFrame = new TechnoEditFrame();
            frame.setContentPane(aTechnoEditFrame);
            frame.setSize(aTechnoEditFrame.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter9());
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println(decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    
    /**
     * Runs initView again after the superclass rebuild, which repeats the listener setup unless
     * isUpdating is true and then reloads content.
     */
    protected void rebuild() {
        super.rebuild();
        initView();
    }

    /**
     * Add and delete are enabled only when the frame is not read-only. beforeLoad calls this
     * before each load.
     */
    private void updateButtonStates() throws Exception {
        boolean btStateTo = !isReadOnly();
        getAddButton().setEnabled(btStateTo);
        getDeleteButton().setEnabled(btStateTo);
    }

    /**
     * Only stores the panel. Unlike the other setters, it adds nothing to the layout.
     */
    private void setCurrentPanel(JPanel newCurrentPanel) {
        if (currentPanel != newCurrentPanel) {
            try {
                currentPanel = newCurrentPanel;
            } catch (Throwable ex) {
                showError(ex);
            }
        }
    }

    /**
     * Adds the panel as a tab only when it is a different object from the one already stored, so
     * repeating the call with the same panel adds nothing.
     */
    private void setTabPanel(JPanel newTabPanel) {
        if (tabPanel5 != newTabPanel) {
            try {
                tabPanel5 = newTabPanel;
                addOtherTab(tabPanel5);
            } catch (Throwable ex) {
                showError(ex);
            }
        }
    }

    /**
     * Same change check as setTabPanel, adding the new panel through addTabPanel.
     */
    private void setDetailPanel(JPanel newDetailPanel) {
        if (detailPanel != newDetailPanel) {
            try {
                detailPanel = newDetailPanel;
                addTabPanel(detailPanel);
            } catch (Throwable ex) {
                showError(ex);
            }
        }
    }

    /**
     * Adds the new header panel to the current panel only when it differs from the one already
     * stored.
     */
    private void setHeaderPanel(JPanel newHeaderPanel) {
        if (headerPanel3 != newHeaderPanel) {
            try {
                headerPanel3 = newHeaderPanel;
                addPanel(headerPanel3);
            } catch (Throwable ex) {
                showError(ex);
            }
        }
    }

	
	/**
	 * Runs before each load. It refreshes button states, rebuilds technoPairs from every
	 * technology, sorted by name, and then fills the table. loadTechnos must come last because it
	 * reads technoPairs.
	 */
	protected void beforeLoad() throws Exception {

        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(bundle.getString(decodeString("")));
        }

        updateButtonStates();
        technoPairs = new Vector();
        SnpLangElt langElt = (SnpLangElt) getObject();
        // The returned list is cloned and the clone is sorted, so the order of the list the query
        // returned is left as it was.
        List tList = (List) GeneratedSnpTechno.getObjectLst(null, langElt.getRepositoryConnection(), langElt.getSecurityConnection(), langElt.getSecurityToken(), null).clone();
        Collections.sort(tList, new TechnoNameComparator(this));
		for (int i = 0; i < tList.size(); ++i) {
			SnpTechno techno = (SnpTechno) tList.get(i);
            technoPairs.addElement(techno.getITechno());
			technoPairs.addElement(techno.getTechnoName());
        }

        // The last pair, id DbInt(0L, false) and name EMPTY, gives a "no technology" choice. It
        // matches the empty cell and id 0 that addRow gives new rows.
        technoPairs.addElement(new DbInt(0L, false));
        technoPairs.addElement(EMPTY);

        loadTechnos();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(bundle.getString(decodeString("")));
        }
    }

    /**
     * The title is a bundle caption followed by a space. If building it throws, the exception is
     * swallowed and the title stays as it was.
     */
    protected void setDefaultTitle()
    {
		StringBuffer title = new StringBuffer();
		try
		{ 
			title.append(new StringBuffer().append(bundle.getString(decodeString("")))
						.append(" ").toString());
			setTitle(title.toString());
		}
		catch (Exception e)
		{}
    }

    
	
    /**
     * Clears the language cache and saves the parent first, so new rows can take its id, and then
     * synchronizes the technology rows. Row i of the table is written into technoRows element i,
     * so the queued deletes must come out of technoRows before that pass.
     */
    public void commitEditors() throws Exception {
        SnpsLanguageCache.clearEntries();
        super.saveObject();
        SnpLangElt se = (SnpLangElt) getObject();
        SnpLeTechno tableElement = null;
        TableModel tModel = getTechnoTable().getModel();
        Object cellContent = null;
        int removedTechnoIndex = 0;
        // delete the removed rows, then write the table values back
        for (int i = 0; i < removedTechnos.size(); i++) {
            // Finds each queued object in technoRows by identity or equals. Removing it there
            // restores the one-to-one match between table rows and objects that deleteRow left
            // broken for saved rows.
            removedTechnoIndex = technoRows.indexOf(removedTechnos
                    .elementAt(i));
            tableElement = (SnpLeTechno) technoRows
                    .elementAt(removedTechnoIndex);
            technoRows.remove(removedTechnoIndex);
            // Only objects that were stored (state not 0) need a database delete. Others are just
            // dropped from the list.
            if (tableElement.getCurrentState() != 0) {
                tableElement.delete();
            }
        }
        removedTechnos.clear();
        for (int i = 0; i < getTechnoTable().getRowCount();
                ++i) {
            if (!technoRows.isEmpty()) {
                tableElement = (SnpLeTechno) technoRows.elementAt(i);
            }
            for (int j = 0; j < getTechnoTable().getColumnCount();
                    j++) {
                // Reads each cell from the model and writes it into the object only when it
                // differs from the stored value.
                cellContent = tModel.getValueAt(i, j);
                if (j == 0) {
                    if (!tableElement.getLtName().equals(
                            cellContent)) {
                        tableElement.setLtName((String) cellContent);
                    }
                }
                if (j == 1) {
                    if (!tableElement.getLtTxt().equals(
                            cellContent)) {
                        tableElement.setLtTxt((String) cellContent);
                    }
                }
                // The combo cell holds a display name, so findTechnoId turns it back into an id. A
                // name not in technoPairs gives id 0.
                if (j == 2) {
                    DbInt it = tableElement.getITechno();
                    DbInt iswap = findTechnoId((String) cellContent);
                    if (!it.equals(iswap)) {
                        tableElement.setITechno(iswap);
                    }
                }
                // The flag column is compared only when the cell really holds a Boolean. The row's
                // current flag is worked out the same way as in loadTechnos, where empty exception
                // text means true.
                if (j == 3 && cellContent instanceof Boolean) {
                	boolean rowValueIsBoolean = tableElement.getLtException().equals("") ? true : false;
	          		boolean cellContentIsBoolean = ((Boolean) cellContent).booleanValue();
	          		if( cellContentIsBoolean != rowValueIsBoolean )
	          		{
	        			if( cellContentIsBoolean )
	        			{
	        				tableElement.setLtException("");
	          	        }
	          	        else 
	        			{
	        				tableElement.setLtException("");
	          	        }
	          		}                    
                }
            }
            // Rows added before the parent had an id get the parent's id now, after saveObject has
            // stored the parent.
            if ((tableElement.getILangElt() == null)
                    || tableElement.getILangElt().isIsNull()) {
                tableElement.setILangElt(se.getILangElt());
            }
            // State 2 rows are updated and state 0 rows are inserted. Rows in any other state are
            // not written.
            if (tableElement.getCurrentState() == 2) {
                tableElement.update();
            }
            else if (tableElement.getCurrentState() == 0)
            {
            		try {
            			tableElement.insert();
            		} catch (Exception e) {
                    // A failed insert shows a message dialog on the glass pane, and the loop goes
                    // on with the rest of the rows.
                    new MessageDialog(
                            getGlassPane(),
                            1,
                            bundle.getString(decodeString("")),
                            bundle.getString(decodeString("")),
                            0);
        }
            }
        }
        // Repaints the table after the write-back and then commits the changes through the
        // superclass.
        getTechnoTable().updateUI();
        commitChanges();
    }

    /**
     * Package-level static accessors that give code outside the class's private scope access to
     * its private buttons, actions, refresh methods, table and technoPairs.
     */
    static JButton getDeleteButtonOf(TechnoEditFrame frame)
    {
        return frame.getDeleteButton();
    }

    static void deleteActionOf(TechnoEditFrame frame, ActionEvent event)
    {
        frame.onDeleteAction(event);
    }

    static JButton getAddButtonOf(TechnoEditFrame frame)
    {
        return frame.getAddButton();
    }

    static void addActionOf(TechnoEditFrame frame, ActionEvent event)
    {
        frame.onAddAction(event);
    }

    static void refreshLanguageOf(TechnoEditFrame frame)
    {
        frame.refreshLanguage();
    }

    static void refreshTitleOf(TechnoEditFrame frame)
    {
        frame.refreshTitle();
    }

    static com.torrorix.graphical.component.EditorTable getTechnoTableOf(TechnoEditFrame frame)
    {
        return frame.getTechnoTable();
    }

    /**
     * Returns the live vector, not a copy, so callers see the pairs that beforeLoad last built.
     */
    static Vector getTechnoPairsOf(TechnoEditFrame frame)
    {
        return frame.technoPairs;
    }

    /**
     * XORs each character with one of five fixed keys, picked by the character's position modulo
     * 5, and builds a new String from the result. XOR undoes itself, so applying the method twice
     * returns the input.
     */
    private static String decodeString(String s)
    {
    	char[] arr = s.toCharArray();
    	int i = 0;
    	int imax = arr.length;
    	int key = 0;
    	for (; i < imax; ++i) {
    		switch(i % 5) {
    			case 0: key = 11;  break;
    			case 1: key = 102; break;
    			case 2: key = 15;  break;
    			case 3: key = 44;  break;
    			default: key = 15;
    		}
			arr[i] ^= key; 
    	}
		return new String(arr);
    }
}
