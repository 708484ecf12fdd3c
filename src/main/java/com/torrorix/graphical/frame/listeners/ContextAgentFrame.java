/*
 * Provides a Swing editor for one repository context. Its general tab holds name, code and
 * description fields and a checkbox, and two tables map each logical agent to a physical agent and
 * each logical schema to a physical schema for this context. beforeLoad fills four flat id/name
 * vectors from the repository, then builds the table rows and their combo-box cell editors from
 * them. Edits set the agentsChanged or schemasChanged flags and enable Apply. commitEditors writes
 * the context and the flagged tables according to the context's current state, then refreshes the
 * enclosing split frame. Most components are created lazily by getters that build them once and
 * cache them in fields.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpAllocAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAllocAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.EncodedPasswordField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.TableColumn;

public class ContextAgentFrame extends ObjectVersionEditFrame {
   /**
    * Loaded once when the class initializes; every label, tab title and column header below reads
    * from it, so a missing bundle makes ResourceBundle.getBundle throw and the class fails to
    * load.
    */
   private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
   /**
    * Two headers, one per column built by buildAgentRows: the logical name in column 0 and the
    * mapped physical name in column 1.
    */
   private static final String AGENT_COLUMN_NAMES[] = { ContextAgentFrame.resources.getString(decodeString("")),
         ContextAgentFrame.resources.getString(decodeString("")) };
   /**
    * Headers for the two schema columns, in the same order as the rows built by buildSchemaRows.
    */
   private static final String SCHEMA_COLUMN_NAMES[] = { ContextAgentFrame.resources.getString(decodeString("")),
         ContextAgentFrame.resources.getString(decodeString("")) };
   /**
    * A printf-style template that confirmContextCodeChange fills with the context name through
    * PrintfFormat.
    */
   private final String confirmMessageFormat = ContextAgentFrame.resources.getString(decodeString(""));
   /**
    * Guard for loadAgentTab that stops the call from nesting; it is reset on both success and
    * failure.
    */
   private boolean loadingAgentTab = false;
   private JPanel generalTab = null;
   /**
    * One shared listener instance, created before any constructor body runs, so initComponents can
    * register it as a property-change, action and key listener; attachListeners and
    * applyEditableState also add it to or remove it from the checkbox.
    */
   ComboPanelListener comboPanelListener = new ComboPanelListener(this);
   private JTabbedPane tabbedPane = null;
   private JPanel mainTabPanel = null;
   private JPanel contentPanel = null;
   private JPanel bottomPanel = null;
   private JPanel tabsPanel = null;
   private boolean loadingSchemaTab = false;
   private JPanel southPanel = null;
   private JPanel generalPanel = null;
   private JPanel generalForm = null;
   private ValueField contextNameField = null;
   private BoundCheckBox contextButton = null;
   private EncodedPasswordField descriptionField = null;
   // Flat lists of (id, name) pairs loaded from the repository
   private Vector lagentPairs = null;
   /**
    * In each of these four vectors, even indices hold ids and the following odd index holds that
    * id's name. Every lookup loop steps by 2 and depends on this layout.
    */
   private Vector agentPairs = null;
   private Vector lschemaPairs = null;
   private Vector pschemaPairs = null;
   /**
    * Replaced with a new combo box each time buildAgentCombo runs, which happens on every
    * loadAgentTable.
    */
   private JComboBox agentCombo = null;
   private JComboBox schemaCombo = null;
   /**
    * Set by markAgentsChanged and cleared after the agent rows are written. Agent rows are written
    * only while this is true.
    */
   private boolean agentsChanged = false;
   /**
    * Schema counterpart of agentsChanged, set by markSchemasChanged and cleared by saveSchemaRows
    * or throwNotSupported.
    */
   private boolean schemasChanged = false;

   private JScrollPane agentScrollPane = null;
   private JScrollPane schemaScrollPane = null;
   private EditorTable agentTable = null;
   private EditorTable schemaTable = null;
   private JPanel agentTabPanel = null;
   private JPanel schemaTabPanel = null;
   private ValueField contextCodeField = null;
   private JLabel nameLabel = null;
   private JLabel titleLabel = null;
   private JLabel codeLabel = null;
   /**
    * Reentry guard for loadTabsOnce, reset on both success and failure.
    */
   private boolean loadingTabs = false;
   /**
    * The panel most recently shown by showCurrentTab; comparing against it by identity keeps the
    * same panel from being added as a tab twice.
    */
   private JPanel currentTabPanel = null;
   /**
    * Reset to false after each loadContent in initComponents. In commitEditors, when it is true
    * and the context's default flag is empty, the other contexts' default flags are cleared.
    */
   protected boolean defaultContextChanged = false;
   /**
    * Caches the Class looked up by name in beforeLoad, so Class.forName runs only on the first
    * load.
    */
   static Class securedClass;

   /**
    * Each constructor lets ObjectVersionEditFrame set up the frame and the edited object, then
    * builds the components. main uses this no-argument form.
    */
   public ContextAgentFrame() {
      initComponents();
   }

   public ContextAgentFrame(Icon icon, DwgBasicGBObject object, boolean editMode) throws Exception {
      super(icon, object, editMode);
      initComponents();
   }

   public ContextAgentFrame(Icon icon, DwgBasicGBObject object) throws Exception {
      super(icon, object);
      initComponents();
   }

   /**
    * Takes the SnpContext directly instead of a wrapping DwgBasicGBObject.
    */
   public ContextAgentFrame(final Icon icon, final SnpContext snpContext, final boolean editMode) {
      super(icon, snpContext, editMode);
      initComponents();
   }

   /**
    * The argument is ignored. The flag tells the commit code to write agent rows, and Apply is
    * enabled both through the frame state and on the button itself.
    */
   public void markAgentsChanged(final Object object) {
      agentsChanged = true;
      setApplyEnabled(true);
      getApplyButton().setEnabled(true);
   }

   /**
    * Logs any Throwable from the confirmation dialog instead of letting it reach the listener that
    * called it through accessConfirmContextChange.
    */
   private void confirmContextChange() {
      try {
         confirmContextCodeChange();
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Shows the inherited split panel as the current tab. The flag blocks a nested call while that
    * work runs, and the catch clears the flag so one failure does not block later loads.
    */
   protected void loadTabsOnce() {
      try {
         if (loadingTabs == false) {
            loadingTabs = true;
            showCurrentTab(getSplitPanel());
            loadingTabs = false;
         }
      } catch (final Throwable th) {
         loadingTabs = false;
         logError(th);
      }
   }

   /**
    * Acts only when the panel differs from the one already shown, so repeated calls with the same
    * panel add no extra tab.
    */
   private void showCurrentTab(final JPanel jPanel) {
      if (currentTabPanel != jPanel) {
         try {
            currentTabPanel = jPanel;
            addGeneralTab(currentTabPanel);
         } catch (final Throwable th) {
            logError(th);
         }
      }
   }

   /**
    * Appends the panel as a new tab whose title comes from SnpResEditFrame's strings rather than
    * this class's bundle.
    */
   private void addGeneralTab(final JPanel jPanel) {
      try {
         getTabbedPane().addTab(SnpResEditFrame.getString(decodeString("")), jPanel);
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Routes a key event to handleKeyTyped, which enables Apply, and logs any failure.
    */
   private void handleKeyEvent(final KeyEvent keyEvent) {
      try {
         handleKeyTyped(keyEvent);
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Returns the added component. When the content panel has not been set yet, the add call
    * throws, the error is logged, and the method returns null.
    */
   private Component addToContentPanel(final JPanel jPanel) {
      Component result = null;
      try {
         result = getContentPanel().add(jPanel);
      } catch (final Throwable th) {
         logError(th);
      }
      return result;
   }

   /**
    * Appends the panel as a tab titled from this class's bundle. It is reached from setSouthPanel.
    */
   private void addAgentTab(final JPanel jPanel) {
      try {
         getTabbedPane().addTab(ContextAgentFrame.resources.getString(decodeString("")), jPanel);
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Sets the inherited form panel as the main tab panel; setMainTabPanel then appends it as a tab
    * through addSchemaTab. The flag blocks a nested call and is cleared on failure.
    */
   private void loadAgentTab() {
      try {
         if (loadingAgentTab == false) {
            loadingAgentTab = true;
            setMainTabPanel(getFormPanel());
            loadingAgentTab = false;
         }
      } catch (final Throwable th) {
         loadingAgentTab = false;
         logError(th);
      }
   }

   /**
    * Places the panel that wraps the tabbed pane into the content panel through setBottomPanel.
    * The content panel must already be set, or addToContentPanel logs an error.
    */
   void refreshAgentTable() {
      try {
         setBottomPanel(getTabsPanel());
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Only records the inherited center panel as the content panel; nothing is added to the frame
    * here. initListeners calls this before refreshAgentTable, which adds to that panel.
    */
   void refreshSchemaTable() {
      try {
         setContentPanel(getCenterPanel());
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Sets the inherited table panel as the south panel; setSouthPanel then appends it as a tab
    * through addAgentTab.
    */
   private void loadSchemaTab() {
      try {
         if (loadingSchemaTab == false) {
            loadingSchemaTab = true;
            setSouthPanel(getTablePanel());
            loadingSchemaTab = false;
         }
      } catch (final Throwable th) {
         loadingSchemaTab = false;
         logError(th);
      }
   }

   /**
    * Appends the panel as a tab titled from this class's bundle. It is reached from
    * setMainTabPanel.
    */
   private void addSchemaTab(final JPanel jPanel) {
      try {
         getTabbedPane().addTab(ContextAgentFrame.resources.getString(decodeString("")), jPanel);
      } catch (final Throwable th) {
         logError(th);
      }
   }

   /**
    * Lists the names at the odd indices of agentPairs, skips blank ones, and puts the null label
    * last. For example, agentPairs [5, "A", 7, " ", 9, "B"] gives the items "A", "B", then the
    * null label.
    */
   private JComboBox buildAgentCombo() {
      agentCombo = new JComboBox<Object>();
      for (int i = 1; i < agentPairs.size(); i += 2) {
         if (agentPairs.elementAt(i).toString() != null
               && !agentPairs.elementAt(i).toString().trim().equals("")) {
            agentCombo.addItem(agentPairs.elementAt(i).toString());
         }
      }
      agentCombo.addItem(BoundComboBox.nullLabel);
      // A fresh ComboSelectionListener is attached each time, because each call creates a new
      // combo box.
      agentCombo.addItemListener(new ComboSelectionListener(this));
      return agentCombo;
   }

   /**
    * Same as buildAgentCombo, over the physical schema names in pschemaPairs, with a
    * ComboBoxItemListener attached.
    */
   private JComboBox buildSchemaCombo() {
      schemaCombo = new JComboBox<Object>();
      for (int i = 1; i < pschemaPairs.size(); i += 2) {
         if (pschemaPairs.elementAt(i).toString() != null
               && !pschemaPairs.elementAt(i).toString().trim().equals("")) {
            schemaCombo.addItem(pschemaPairs.elementAt(i).toString());
         }
      }
      schemaCombo.addItem(BoundComboBox.nullLabel);
      schemaCombo.addItemListener(new ComboBoxItemListener(this));
      return schemaCombo;
   }

   /**
    * Builds one table row per logical entry: its name and the name of the physical
    * entry mapped to it in the current context, or the empty combo item.
    */
   private Vector buildAgentRows(final Vector vector, final Vector vector2, final Vector vector3) {
      // vector holds the logical id/name pairs, vector2 the physical id/name pairs, and vector3
      // the context's mappings as flat (logical id, physical id) pairs, as loadAgentTable builds
      // them.
      Vector v = new Vector<Object>();
      String s2 = "";
      try {
         // With no mappings, every logical name gets the null label, and the method returns before
         // any matching runs.
         if (vector3.size() == 0) {
            for (int i = 1; i < vector.size(); i += 2) {
               final Vector elements = new Vector();
               elements.addElement(vector.elementAt(i));
               elements.addElement(BoundComboBox.nullLabel);
               v.addElement(elements);
            }
            return v;
         }
         // Visits each logical name at odd j; its id sits at j - 1.
         for (int j = 1; j < vector.size(); j += 2) {
            final Vector elements2 = new Vector();
            elements2.addElement(vector.elementAt(j));
            // Mappings are read two at a time, logical id at i and physical id at i + 1, and ids
            // are compared through toString, so numeric wrappers with equal text match.
            for (int i = 0; i < vector3.size(); i += 2) {
               if (vector3.elementAt(i).toString().equals(vector.elementAt(j - 1).toString())) {
                  for (int k = 0; k < vector2.size(); k += 2) {
                     // The physical name follows its id, so k + 1 is the name. When several
                     // entries match, the last one wins because s2 is overwritten.
                     if (vector3.elementAt(i + 1).toString().equals(vector2.elementAt(k).toString())) {
                        s2 = (String) vector2.elementAt(k + 1);
                     }
                  }
               }
            }
            // Example: logical [1, "L1", 2, "L2"], physical [10, "P10"], mappings [2, 10] give the
            // rows ["L1", null label] and ["L2", "P10"]. An unmatched row gets the null label,
            // plus an extra empty cell when AppConfig.verbose is set.
            if (s2.trim().equals("")) {
               elements2.addElement(BoundComboBox.nullLabel);
               if (AppConfig.verbose) {
                  elements2.addElement(s2);
               }
            } else {
               elements2.addElement(s2);
            }
            v.addElement(elements2);
            // s2 is declared outside the loop, so it is cleared here to keep one row's physical
            // name from carrying into the next row.
            s2 = "";
         }
         return v;
      } catch (final Exception ex2) {
         ex2.printStackTrace();
      }
      return v;
   }

   private Vector buildSchemaRows(final Vector vector, final Vector vector2, final Vector vector3) {
      // Schema version of buildAgentRows, run on logical schemas, physical schemas and the
      // context's schema mappings, with the same matching, last-match-wins and null-label rules.
      Vector v = new Vector<Object>();
      String s2 = "";
      try {
         if (vector3.size() == 0) {
            for (int i = 1; i < vector.size(); i += 2) {
               final Vector elements = new Vector();
               elements.addElement(vector.elementAt(i));
               elements.addElement(BoundComboBox.nullLabel);
               v.addElement(elements);
            }
            return v;
         }
         for (int j = 1; j < vector.size(); j += 2) {
            final Vector elements2 = new Vector();
            elements2.addElement(vector.elementAt(j));
            for (int i = 0; i < vector3.size(); i += 2) {
               // The mapping's logical schema id is compared with the id stored just before the
               // current logical name.
               if (vector3.elementAt(i).toString().equals(vector.elementAt(j - 1).toString())) {
                  for (int k = 0; k < vector2.size(); k += 2) {
                     if (vector3.elementAt(i + 1).toString().equals(vector2.elementAt(k).toString())) {
                        s2 = (String) vector2.elementAt(k + 1);
                     }
                  }
               }
            }
            if (s2.trim().equals("")) {
               elements2.addElement(BoundComboBox.nullLabel);
               if (AppConfig.verbose) {
                  elements2.addElement(s2);
               }
            } else {
               elements2.addElement(s2);
            }
            v.addElement(elements2);
            s2 = "";
         }
         return v;
      } catch (final Exception ex2) {
         ex2.printStackTrace();
      }
      return v;
   }

   /**
    * Copies the header array into a new vector on each call, so each table model gets its own
    * header list.
    */
   private Vector getAgentHeaders() {
      final Vector v = new Vector<String>();
      for (int in = 0; in < AGENT_COLUMN_NAMES.length; in++) {
         v.addElement(AGENT_COLUMN_NAMES[in]);
      }
      return v;
   }

   /**
    * Always returns a new empty vector. The agent and schema mappings are written by saveAgentRows
    * and saveSchemaRows instead.
    */
   protected Vector getObjectsToSave() throws Exception {
      return new Vector();
   }

   private JPanel getGeneralTab() {
      if (generalTab == null) {
         try {
            generalTab = new JPanel();
            generalTab.setName(decodeString(""));
            generalTab.setLayout(new BorderLayout());
            // This self-call returns the panel just created, because the field is already
            // assigned. The same pattern appears in the other lazy getters.
            getGeneralTab().add(getGeneralPanel(), decodeString(""));
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return generalTab;
   }

   /** Returns the logical agent id and the physical agent id selected in the given row. */
   private Vector getAgentRow(final int n) {
      // The logical name in column 0 is matched with ==, so it must be the very same object as the
      // name stored in lagentPairs. The id stored before that name is added first.
      final Vector v = new Vector<Object>();
      for (int i = 1; i < lagentPairs.size(); i += 2) {
         if (lagentPairs.elementAt(i) == this.getAgentTable().getValueAt(n, 0)) {
            lagentPairs.elementAt(i - 1).toString();
            v.add(lagentPairs.elementAt(i - 1));
         }
      }
      // The physical name in column 1 is then matched against agentPairs in the same way. A cell
      // holding the null label matches nothing, and the result then holds only the logical id.
      for (int in = 1; in < agentPairs.size(); in += 2) {
         if (agentPairs.elementAt(in) == this.getAgentTable().getValueAt(n, 1)) {
            agentPairs.elementAt(in - 1).toString();
            v.add(agentPairs.elementAt(in - 1));
         }
      }
      return v;
   }

   /** Returns the logical schema id and the physical schema id selected in the given row. */
   private Vector getSchemaRow(final int n) {
      // Same as getAgentRow over lschemaPairs and pschemaPairs: the logical schema id comes first,
      // then the physical schema id when the column 1 cell matches one.
      final Vector v = new Vector<Object>();
      for (int i = 1; i < lschemaPairs.size(); i += 2) {
         if (lschemaPairs.elementAt(i) == this.getSchemaTable().getValueAt(n, 0)) {
            lschemaPairs.elementAt(i - 1).toString();
            v.add(lschemaPairs.elementAt(i - 1));
         }
      }
      for (int in = 1; in < pschemaPairs.size(); in += 2) {
         if (pschemaPairs.elementAt(in) == this.getSchemaTable().getValueAt(n, 1)) {
            pschemaPairs.elementAt(in - 1).toString();
            v.add(pschemaPairs.elementAt(in - 1));
         }
      }
      return v;
   }

   private JLabel buildNameLabel() {
      // Created on the first call and reused afterward. If creation throws, the error is logged
      // and the field may stay null. buildTitleLabel and buildCodeLabel follow the same rule.
      if (nameLabel == null) {
         try {
            nameLabel = new JLabel();
            nameLabel.setName(decodeString(""));
            nameLabel.setText(ContextAgentFrame.resources.getString(decodeString("")));
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return nameLabel;
   }

   private JLabel buildTitleLabel() {
      if (titleLabel == null) {
         try {
            titleLabel = new JLabel();
            titleLabel.setName(decodeString(""));
            titleLabel.setText(ContextAgentFrame.resources.getString(decodeString("")));
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return titleLabel;
   }

   private JLabel buildCodeLabel() {
      if (codeLabel == null) {
         try {
            codeLabel = new JLabel();
            codeLabel.setName(decodeString(""));
            codeLabel.setText(ContextAgentFrame.resources.getString(decodeString("")));
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return codeLabel;
   }

   private JPanel getTabsPanel() {
      if (tabsPanel == null) {
         try {
            tabsPanel = new JPanel();
            tabsPanel.setName(decodeString(""));
            tabsPanel.setLayout(new BorderLayout());
            // Fixed bounds take effect only under a null layout; a parent with a layout manager
            // sets its own size and position.
            tabsPanel.setBounds(575, 235, 390, 318);
            getTabsPanel().add(getTabbedPane(), decodeString(""));
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return tabsPanel;
   }

   private JPanel buildGeneralForm() {
      // Lays out a single column from gridy 0 to 6: title label, name field, name label, code
      // field, code label, description field, checkbox. anchor 17 is GridBagConstraints.WEST and
      // fill 2 is HORIZONTAL.
      if (generalForm == null) {
         try {
            generalForm = new JPanel();
            generalForm.setName(decodeString(""));
            generalForm.setLayout(new GridBagLayout());
            final GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = 17;
            gridBagConstraints.insets = new Insets(2, 12, 0, 6);
            buildGeneralForm().add(this.buildNameLabel(), gridBagConstraints);
            final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.fill = 2;
            gridBagConstraints2.anchor = 17;
            gridBagConstraints2.insets = new Insets(0, 12, 0, 12);
            buildGeneralForm().add(this.getContextNameField(), gridBagConstraints2);
            final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 4;
            gridBagConstraints3.anchor = 17;
            gridBagConstraints3.insets = new Insets(2, 12, 0, 6);
            buildGeneralForm().add(this.buildCodeLabel(), gridBagConstraints3);
            final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 6;
            gridBagConstraints4.anchor = 17;
            gridBagConstraints4.insets = new Insets(2, 12, 4, 6);
            buildGeneralForm().add(this.getContextButton(), gridBagConstraints4);
            final GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.gridy = 5;
            gridBagConstraints5.fill = 2;
            gridBagConstraints5.anchor = 17;
            // The only nonzero weightx in the column, so the column takes any extra width and
            // every horizontally filled field stretches with it.
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.insets = new Insets(0, 12, 0, 12);
            buildGeneralForm().add(this.getDescriptionField(), gridBagConstraints5);
            final GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.gridy = 0;
            gridBagConstraints6.anchor = 17;
            // The larger top inset sets the title row apart from the frame edge.
            gridBagConstraints6.insets = new Insets(8, 12, 0, 6);
            buildGeneralForm().add(this.buildTitleLabel(), gridBagConstraints6);
            final GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.gridy = 3;
            gridBagConstraints7.fill = 2;
            gridBagConstraints7.anchor = 17;
            gridBagConstraints7.insets = new Insets(0, 12, 0, 12);
            buildGeneralForm().add(this.getContextCodeField(), gridBagConstraints7);
         } catch (final Throwable th) {
            this.logError(th);
         }
      }
      return generalForm;
   }

   private JPanel getGeneralPanel() {
      // Wraps the form in a BorderLayout panel, which is then placed into the general tab.
      if (generalPanel == null) {
         try {
            generalPanel = new JPanel();
            generalPanel.setName(decodeString(""));
            generalPanel.setLayout(new BorderLayout());
            getGeneralPanel().add(this.buildGeneralForm(), decodeString(""));
         } catch (final Throwable th) {
            this.logError(th);
         }
      }
      return generalPanel;
   }

   private JPanel getAgentTabPanel() {
      // Holds the agent scroll pane, which holds the agent table. This panel is the second fixed
      // tab of the tabbed pane.
      if (agentTabPanel == null) {
         try {
            agentTabPanel = new JPanel();
            agentTabPanel.setName(decodeString(""));
            agentTabPanel.setLayout(new BorderLayout());
            getAgentTabPanel().add(this.getAgentScrollPane(), decodeString(""));
         } catch (final Throwable th) {
            this.logError(th);
         }
      }
      return agentTabPanel;
   }

   private JPanel getSchemaTabPanel() {
      // Holds the schema scroll pane for the third fixed tab.
      if (schemaTabPanel == null) {
         try {
            schemaTabPanel = new JPanel();
            schemaTabPanel.setName(decodeString(""));
            schemaTabPanel.setLayout(new BorderLayout());
            getSchemaTabPanel().add(this.getSchemaScrollPane(), decodeString(""));
         } catch (final Throwable th) {
            this.logError(th);
         }
      }
      return schemaTabPanel;
   }

   /**
    * Stays null until refreshSchemaTable sets it.
    */
   public JPanel getContentPanel() {
      return contentPanel;
   }

   private JScrollPane getAgentScrollPane() {
      if (agentScrollPane == null) {
         try {
            agentScrollPane = new JScrollPane();
            agentScrollPane.setName(decodeString(""));
            // 20 is ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED and 30 is
            // HORIZONTAL_SCROLLBAR_AS_NEEDED.
            agentScrollPane.setVerticalScrollBarPolicy(20);
            agentScrollPane.setHorizontalScrollBarPolicy(30);
            // getAgentTable calls back into this getter; the field is already set, so that call
            // returns this pane instead of recursing.
            getAgentScrollPane().setViewportView(this.getAgentTable());
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return agentScrollPane;
   }

   private JScrollPane getSchemaScrollPane() {
      if (schemaScrollPane == null) {
         try {
            schemaScrollPane = new JScrollPane();
            schemaScrollPane.setName(decodeString(""));
            schemaScrollPane.setVerticalScrollBarPolicy(20);
            schemaScrollPane.setHorizontalScrollBarPolicy(30);
            // As with the agent pane, the field is assigned before getSchemaTable calls back into
            // this getter, so the two lazy getters cannot loop.
            getSchemaScrollPane().setViewportView(this.getSchemaTable());
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return schemaScrollPane;
   }

   protected JTabbedPane getTabbedPane() {
      // Three tabs go in at fixed indices: general at 0, agents at 1, schemas at 2. Tabs added
      // later through addTab are appended after them.
      if (tabbedPane == null) {
         try {
            tabbedPane = new JTabbedPane();
            tabbedPane.setName(decodeString(""));
            tabbedPane.setOpaque(true);
            tabbedPane.insertTab(ContextAgentFrame.resources.getString(decodeString("")), null,
                  getGeneralTab(), null, 0);
            tabbedPane.insertTab(ContextAgentFrame.resources.getString(decodeString("")),
                  null, getAgentTabPanel(), null, 1);
            tabbedPane.insertTab(ContextAgentFrame.resources.getString(decodeString("")),
                  null, getSchemaTabPanel(), null, 2);
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return tabbedPane;
   }

   private JPanel getSouthPanel() {
      return southPanel;
   }

   private JPanel getMainTabPanel() {
      return mainTabPanel;
   }

   private Vector getSchemaHeaders() {
      final Vector v = new Vector<String>();
      for (int in = 0; in < SCHEMA_COLUMN_NAMES.length; in++) {
         v.addElement(SCHEMA_COLUMN_NAMES[in]);
      }
      return v;
   }

   private EditorTable getAgentTable() {
      if (agentTable == null) {
         try {
            agentTable = new EditorTable();
            agentTable.setName(decodeString(""));
            // Fetching the scroll pane may create it first, and that path calls back here;
            // agentTable is already assigned, so the callback returns it.
            getAgentScrollPane().setColumnHeaderView(this.agentTable.getTableHeader());
            getAgentScrollPane().getViewport().setBackingStoreEnabled(true);
            agentTable.setBounds(0, 0, 200, 200);
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return agentTable;
   }

   private EditorTable getSchemaTable() {
      if (schemaTable == null) {
         try {
            schemaTable = new EditorTable();
            schemaTable.setName(decodeString(""));
            // Same mutual creation as the agent table; the assigned field ends the callback.
            getSchemaScrollPane().setColumnHeaderView(this.schemaTable.getTableHeader());
            getSchemaScrollPane().getViewport().setBackingStoreEnabled(true);
            schemaTable.setBounds(0, 0, 200, 200);
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return schemaTable;
   }

   private BoundCheckBox getContextButton() {
      // Starts non-editable and bound to the edited object. applyEditableState and beforeLoad
      // later decide whether it can be edited. DirtyMarkAction reacts to its changes.
      if (contextButton == null) {
         try {
            contextButton = new BoundCheckBox();
            contextButton.setName(decodeString(""));
            contextButton.setEditable2(false);
            contextButton.setText(ContextAgentFrame.resources.getString(decodeString("")));
            contextButton.setLabel(decodeString(""));
            contextButton.setMargin(new Insets(0, 2, 0, 2));
            contextButton.setValue2(this.getObject());
            contextButton.addListener(new DirtyMarkAction(this));
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return contextButton;
   }

   private EncodedPasswordField getDescriptionField() {
      // The field is fixed at 350 by 18 pixels and accepts at most 10 characters. It starts
      // non-editable until applyEditableState runs.
      if (descriptionField == null) {
         try {
            descriptionField = new EncodedPasswordField();
            descriptionField.setName(decodeString(""));
            descriptionField.setEditable2(false);
            descriptionField.setMaximumSize(new Dimension(350, 18));
            descriptionField.setLabel(decodeString(""));
            descriptionField.setPreferredSize(new Dimension(350, 18));
            descriptionField.setMinimumSize(new Dimension(350, 18));
            descriptionField.setMaxLength(10);
            descriptionField.setValue2(this.getObject());
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return descriptionField;
   }

   private ValueField getContextNameField() {
      if (contextNameField == null) {
         try {
            contextNameField = new ValueField();
            contextNameField.setName(decodeString(""));
            contextNameField.setEditable2(false);
            contextNameField.setMaximumSize(new Dimension(350, 18));
            contextNameField.setLabel(decodeString(""));
            contextNameField.setName2(ContextAgentFrame.resources.getString(decodeString("")));
            contextNameField.setPreferredSize(new Dimension(350, 18));
            // The name field is required and takes up to 35 characters.
            contextNameField.setRequired(true);
            contextNameField.setMinimumSize(new Dimension(350, 18));
            contextNameField.setMaxLength(35);
            contextNameField.setValue2(this.getObject());
            // TextMirrorKeyListener is attached only when the context id reports isIsNull, so an
            // existing context never gets it.
            if (((SnpContext) this.getObject()).getIContext().isIsNull()) {
               contextNameField.addKeyListener(new TextMirrorKeyListener(this));
            }
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return contextNameField;
   }

   private ValueField getContextCodeField() {
      if (contextCodeField == null) {
         try {
            contextCodeField = new ValueField();
            contextCodeField.setName(decodeString(""));
            // Auto-select and auto-format are turned on, and the field is not required, unlike the
            // name field.
            contextCodeField.setSelectable(true);
            contextCodeField.setName2(SnpResEditFrame.getString(decodeString("")));
            contextCodeField.setMinimumSize(new Dimension(350, 18));
            contextCodeField.setHelpText(SnpResEditFrame.getString(decodeString("")));
            contextCodeField.setEditable2(false);
            contextCodeField.setMaximumSize(new Dimension(350, 18));
            contextCodeField.setLabel(decodeString(""));
            contextCodeField.setPreferredSize(new Dimension(350, 18));
            contextCodeField.setRequired(false);
            contextCodeField.setMaxLength(35);
            contextCodeField.setValue2(this.getObject());
            contextCodeField.setAutoSelect(true);
            contextCodeField.setAutoFormat(true);
         } catch (final Throwable th) {
            logError(th);
         }
      }
      return contextCodeField;
   }

   private JPanel getBottomPanel() {
      return bottomPanel;
   }

   /**
    * Every catch block in this class reports through this single method, which forwards to the
    * inherited reportError.
    */
   private void logError(final Throwable th) {
      reportError(th);
   }

   private void attachListeners() throws SecurityAccessException {
      // Adds the shared listener to the checkbox only when the context id's text form is null.
      if ((((SnpContext) this.getObject()).getIContext().toString() == null)) {
         this.getContextButton().addActionListener(this.comboPanelListener);
      }
   }

   private void initListeners() throws Exception {
      // Nothing is wired while the frame reports it is updating.
      if (isUpdating()) {
         return;
      }
      addPropertyChangeListener(comboPanelListener);
      getContextButton().addActionListener(comboPanelListener);
      getContextCodeField().addKeyListener(comboPanelListener);
      // The order matters: refreshSchemaTable sets the content panel before refreshAgentTable adds
      // the tabs panel into it, and the tab loaders add their panels after the fixed tabs.
      loadAgentTab();
      refreshSchemaTable();
      refreshAgentTable();
      loadSchemaTab();
      loadTabsOnce();
   }

   private void initComponents() {
      // Listener setup and content loading run in separate try blocks, so a failure in the first
      // is logged and loading still runs.
      try {
         this.setName(decodeString(""));
         this.setSize(400, 400);
         initListeners();
      } catch (final Throwable th) {
         this.logError(th);
      }
      try {
         this.loadContent();
         this.attachListeners();
         // Cleared after loadContent so that changes made while loading do not count as a user
         // change to the default flag.
         this.defaultContextChanged = false;
         String contextCode = ((SnpContext) this.getObject()).getContextCode();
         String text = this.getContextCodeField().getText();
         // When the code field shows text that differs from the object's stored code, a warning is
         // shown and Apply is enabled so the difference can be saved.
         if (contextCode != null && contextCode.equals(text) == false) {
            DialogUtils.showWarning(this, SnpResEditFrame.getString(decodeString("")));
            this.setApplyEnabled(true);
         }
      } catch (final Throwable th) {
         this.logError(th);
      }
   }

   protected void throwNotSupported() throws Exception {
      // Gives the object a new id from getNextEntId and inserts the context before any mapping row
      // refers to that id.
      DwgObject dwgObject = (DwgObject) this.getObject();
      DbInt nextEntId = dwgObject.getNextEntId();
      ((SnpContext) dwgObject).setIContext(nextEntId);
      dwgObject.insert();
      SnpContext context = (SnpContext) this.getObject();
      // An empty default flag on this context triggers clearDefaultContexts over the matching
      // contexts.
      if (context.getDefCont().equals("")) {
         clearDefaultContexts();
      }
      if (agentsChanged) {
         // Each row whose column 1 is not the null label gets a new mapping, keyed by the context
         // id and the ids that getAgentRow resolves. The insert happens only while the new
         // object's state is 0.
         for (int i = 0; i < this.getAgentTable().getRowCount(); i++) {
            Object value = this.getAgentTable().getValueAt(i, 1);
            if (!value.equals(BoundComboBox.nullLabel)) {
               SnpAllocAgent agent = new SnpAllocAgent(context.getSecurityToken());
               agent.setRepositoryConnection(context.getRepositoryConnection());
               agent.setSecurityConnection(context.getSecurityConnection());
               agent.setIContext(context.getIContext());
               agent.setILagent(new DbInt(Long.parseLong(this.getAgentRow(i).elementAt(0).toString()), false));
               agent.setIAgent(new DbInt(Long.parseLong(this.getAgentRow(i).elementAt(1).toString()), false));
               if (agent.getCurrentState() == 0) {
                  agent.insert();
               }
            }
         }
         this.agentsChanged = false;
      }
      if (schemasChanged) {
         // Same insert pass for schema rows, building SnpPschemaCont objects from the ids that
         // getSchemaRow returns.
         for (int i = 0; i < this.getSchemaTable().getRowCount(); i++) {
            Object value = this.getSchemaTable().getValueAt(i, 1);
            if (!value.equals(BoundComboBox.nullLabel)) {
               SnpPschemaCont cont = new SnpPschemaCont(context.getSecurityToken());
               cont.setRepositoryConnection(context.getRepositoryConnection());
               cont.setSecurityConnection(context.getSecurityConnection());
               cont.setIContext(context.getIContext());
               cont.setILschema(new DbInt(Long.parseLong(this.getSchemaRow(i).elementAt(0).toString()), false));
               cont.setIPschema(new DbInt(Long.parseLong(this.getSchemaRow(i).elementAt(1).toString()), false));
               if (cont.getCurrentState() == 0) {
                  cont.insert();
               }
            }
         }
         this.schemasChanged = false;
      }
   }

   public static void main(final String s[]) {
      try {
         // Hosts a frame built with no edited object in a plain JFrame sized to match it; any
         // failure is printed.
         final JFrame frame = new JFrame();
         final ContextAgentFrame contentPane = new ContextAgentFrame();
         frame.setContentPane(contentPane);
         frame.setSize(contentPane.getSize());
         frame.addWindowListener(new ExitOnClose());
         frame.setVisible(true);
      } catch (final Throwable th) {
         System.err.println(decodeString(""));
         th.printStackTrace(System.out);
      }
   }

   protected void rebuild() {
      // After the superclass rebuilds, initComponents runs again. The lazy getters return the
      // existing components, while the listeners are registered again.
      super.rebuild();
      initComponents();
   }

   public void markSchemasChanged(final Object object) {
      // The argument is ignored; the flag makes commitEditors write schema rows.
      schemasChanged = true;
      setApplyEnabled(true);
      getApplyButton().setEnabled(true);
   }

   private void applyEditableState() throws Exception {
      // All four inputs receive the result of isReadOnly() as their setEditable2 value.
      this.getContextNameField().setEditable2(this.isReadOnly());
      this.getContextCodeField().setEditable2(this.isReadOnly());
      this.getDescriptionField().setEditable2(this.isReadOnly());
      this.getContextButton().setEditable2(this.isReadOnly());
      // The shared listener is taken off the checkbox under the same null-id condition that
      // attachListeners uses to add it.
      if ((((SnpContext) this.getObject()).getIContext().toString() == null)) {
         this.getContextButton().removeActionListener(this.comboPanelListener);
      }
   }

   public void setContentPanel(final JPanel jPanel) {
      // Only records the panel; unlike the other setters, it adds nothing to any container.
      if (contentPanel != jPanel) {
         try {
            contentPanel = jPanel;
         } catch (final Throwable th) {
            logError(th);
         }
      }
   }

   private void setSouthPanel(final JPanel jPanel) {
      // Appends the new panel as a tab only when it differs from the current one, so repeated
      // calls do not add duplicates.
      if (southPanel != jPanel) {
         try {
            southPanel = jPanel;
            addAgentTab(southPanel);
         } catch (final Throwable th) {
            logError(th);
         }
      }
   }

   private void setMainTabPanel(final JPanel jPanel) {
      // Appends the new panel through addSchemaTab only when it changes.
      if (mainTabPanel != jPanel) {
         try {
            mainTabPanel = jPanel;
            addSchemaTab(mainTabPanel);
         } catch (final Throwable th) {
            logError(th);
         }
      }
   }

   private void setBottomPanel(final JPanel jPanel) {
      // Adds the new panel to the content panel only when it changes.
      if (bottomPanel != jPanel) {
         try {
            bottomPanel = jPanel;
            addToContentPanel(bottomPanel);
         } catch (final Throwable th) {
            logError(th);
         }
      }
   }

   public void confirmContextCodeChange() {
      // Asks only while the checkbox is selected. Option type 0 is YES_NO_OPTION and message type
      // 3 is QUESTION_MESSAGE; a return of 1 (NO_OPTION) unchecks the box, and closing the dialog
      // leaves it checked.
      if (this.getContextButton().isSelected()) {
         try {
            if (JOptionPane.showConfirmDialog(this,
                  new PrintfFormat(confirmMessageFormat).formatString(((SnpContext) this.getObject()).getContextName()),
                  ContextAgentFrame.resources.getString(decodeString("")), 0, 3) == 1) {
               this.getContextButton().setSelected(false);
            }
         } catch (Exception ex) {
            // If building the first message throws, the same dialog is shown with the template
            // filled with an empty string.
            if (JOptionPane.showConfirmDialog(this, new PrintfFormat(confirmMessageFormat).formatString(""),
                  ContextAgentFrame.resources.getString(decodeString("")), 0, 3) == 1) {
               this.getContextButton().setSelected(false);
            }
         }
      }
   }

   private void clearDefaultContexts() throws Exception {
      SnpContext context = (SnpContext) this.getObject();
      // Fetches SnpContext records with one parameter built from this context's id. Each record
      // whose default flag is not empty has it set to empty and is updated one by one.
      Vector objectLst = SnpContext.getObjectLst(
            new SnpsParam[] { new SnpsParam(context.getIContext(), 2, decodeString("")) },
            context.getRepositoryConnection(), context.getSecurityConnection(),
            context.getSecurityToken(), decodeString(""));
      int size = objectLst.size();
      for (int i = 0; i < size; i++) {
         SnpContext otherContext = (SnpContext) objectLst.get(i);
         if (!otherContext.getDefCont().equals("")) {
            otherContext.setDefCont("");
            otherContext.update();
         }
      }
   }

   protected void beforeLoad() throws Exception {
      // The four lists are rebuilt from scratch on each load, before loadAgentTable and
      // loadSchemaTable read them, so stale pairs cannot remain.
      lagentPairs = new Vector();
      agentPairs = new Vector();
      lschemaPairs = new Vector();
      pschemaPairs = new Vector();
      // Editability is applied before the repository reads, so the inputs carry the read-only
      // state even if a later read throws.
      applyEditableState();
      DwgObject dwgObject = (SnpContext) this.getObject();
      Vector lagents = GeneratedSnpLagent.getObjectLst(null, dwgObject.getRepositoryConnection(),
            dwgObject.getSecurityConnection(), dwgObject.getSecurityToken(), decodeString(""));
      for (int i = 0; i < lagents.size(); i++) {
         lagentPairs.addElement(((SnpLagent) lagents.elementAt(i)).getILagent());
         lagentPairs.addElement(((SnpLagent) lagents.elementAt(i)).getLagentName());
      }
      Vector agents = GeneratedSnpAgent.getObjectLst(null, dwgObject.getRepositoryConnection(),
            dwgObject.getSecurityConnection(), dwgObject.getSecurityToken(), decodeString(""));
      for (int i = 0; i < agents.size(); i++) {
         agentPairs.addElement(((SnpAgent) agents.elementAt(i)).getIAgent());
         agentPairs.addElement(((SnpAgent) agents.elementAt(i)).getAgentName());
      }
      Vector pschemas = GeneratedSnpPschema.getObjectLst(null, dwgObject.getRepositoryConnection(),
            dwgObject.getSecurityConnection(), dwgObject.getSecurityToken(), decodeString(""));
      for (int i = 0; i < pschemas.size(); i++) {
         pschemaPairs.addElement(((SnpPschema) pschemas.elementAt(i)).getIPschema());
         pschemaPairs.addElement(((SnpPschema) pschemas.elementAt(i)).getExtName());
      }
      Vector lschemas = GeneratedSnpLschema.getObjectLst(null, dwgObject.getRepositoryConnection(),
            dwgObject.getSecurityConnection(), dwgObject.getSecurityToken(), decodeString(""));
      for (int i = 0; i < lschemas.size(); i++) {
         lschemaPairs.addElement(((SnpLschema) lschemas.elementAt(i)).getILschema());
         lschemaPairs.addElement(((SnpLschema) lschemas.elementAt(i)).getLschemaName());
      }
      // Both tables are built only after all four pair lists are filled, because the row builders
      // and combo boxes read them.
      loadAgentTable();
      loadSchemaTable();
      DwgSecurityManager securityToken = ((SnpContext) this.getObject()).getSecurityToken();
      SecurityMethodAuthorizer authorizer = new SecurityMethodAuthorizer(securityToken);
      String methodName = decodeString("");
      Class securedType = ContextAgentFrame.securedClass;
      if (securedType == null) {
         try {
            // A ClassNotFoundException becomes a NoClassDefFoundError carrying the same message.
            securedType = Class.forName(decodeString(""));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         ContextAgentFrame.securedClass = securedType;
      }
      boolean allowed = authorizer.isMethodAllowed(methodName, securedType);
      // The checkbox stays locked when the frame is read-only or the security check denies the
      // named method.
      getContextButton().setEditable2(isReadOnly() || !allowed);
   }

   private void loadAgentTable() throws Exception {
      Vector v = new Vector<Object>();
      SnpContext context = (SnpContext) this.getObject();
      Vector objectLst = GeneratedSnpAllocAgent.getObjectLst(null, context.getRepositoryConnection(),
            context.getSecurityConnection(), context.getSecurityToken(), null);
      // Keeps only mappings whose context id text equals this context's id, stored as flat
      // (logical id, physical id) pairs. A context whose id text is null collects none, so every
      // row shows the null label.
      if (context.getIContext().toString() != null) {
         int size = objectLst.size();
         for (int i = 0; i < size; i++) {
            if (context.getIContext().toString()
                  .equals(((SnpAllocAgent) objectLst.elementAt(i)).getIContext().toString())) {
               v.addElement(((SnpAllocAgent) objectLst.elementAt(i)).getILagent());
               v.addElement(((SnpAllocAgent) objectLst.elementAt(i)).getIAgent());
            }
         }
      }
      DynamicTableModel model = new DynamicTableModel(this.buildAgentRows(this.lagentPairs,
            this.agentPairs, v), this.getAgentHeaders());
      model.setEditable(!isReadOnly());
      this.getAgentTable().setModel(model);
      this.getAgentTable().setRequiredFlag(this.isReadOnly());
      for (int i = 0; i < this.getAgentTable().getColumnCount(); i++) {
         TableColumn column = this.getAgentTable().getColumnModel().getColumn(i);
         // The frame width is split evenly between the columns, minus 14. With the width of 400
         // set in initComponents and 2 columns, each column gets 186.
         int width = this.getSize().width / this.getAgentTable().getColumnCount() - 14;
         column.setPreferredWidth(width);
         column.setMinWidth(width);
         if (i == 1) {
            // Column 1 is edited through a fresh combo box of physical agent names.
            column.setCellEditor(new DefaultCellEditor(this.buildAgentCombo()));
         }
      }
      this.getAgentScrollPane().updateUI();
      this.getAgentTabPanel().updateUI();
   }

   private void loadSchemaTable() throws Exception {
      Vector v = new Vector<Object>();
      SnpContext context = (SnpContext) this.getObject();
      Vector objectLst = GeneratedSnpPschemaCont.getObjectLst(null, context.getRepositoryConnection(),
            context.getSecurityConnection(), context.getSecurityToken(), null);
      // Same filtering as loadAgentTable, over schema mappings; it yields (logical schema id,
      // physical schema id) pairs.
      if (context.getIContext().toString() != null) {
         int size = objectLst.size();
         for (int i = 0; i < size; i++) {
            if (context.getIContext().toString()
                  .equals(((SnpPschemaCont) objectLst.elementAt(i)).getIContext().toString())) {
               v.addElement(((SnpPschemaCont) objectLst.elementAt(i)).getILschema());
               v.addElement(((SnpPschemaCont) objectLst.elementAt(i)).getIPschema());
            }
         }
      }
      DynamicTableModel model = new DynamicTableModel(this.buildSchemaRows(this.lschemaPairs,
            this.pschemaPairs, v), this.getSchemaHeaders());
      model.setEditable(!isReadOnly());
      this.getSchemaTable().setModel(model);
      this.getSchemaTable().setRequiredFlag(this.isReadOnly());
      // The loop bound comes from the agent table's column count, while widths and columns come
      // from the schema table.
      for (int i = 0; i < this.getAgentTable().getColumnCount(); ++i) {
         TableColumn column = this.getSchemaTable().getColumnModel().getColumn(i);
         int width = this.getSize().width / this.getSchemaTable().getColumnCount() - 14;
         column.setPreferredWidth(width);
         column.setMinWidth(width);
         if (i == 1) {
            column.setCellEditor(new DefaultCellEditor(this.buildSchemaCombo()));
         }
      }
      this.getSchemaScrollPane().updateUI();
      this.getSchemaTabPanel().updateUI();
   }

   protected void setDefaultTitle() {
      StringBuffer buffer = new StringBuffer();
      try {
         // Builds the title from a label, a space, then the context name. When the name is null, a
         // bundle string takes its place.
         buffer.append(new StringBuffer(String.valueOf(ContextAgentFrame.resources.getString(decodeString(""))))
               .append(" ").toString());
         if (((SnpContext) this.getObject()).getContextName() != null) {
            buffer.append(((SnpContext) this.getObject()).getContextName());
            if (AppConfig.verbose) {
               buffer.append(ContextAgentFrame.resources.getString(decodeString("")));
            }
         } else {
            buffer.append(ContextAgentFrame.resources.getString(decodeString("")));
         }
         setTitle(buffer.toString());
      } catch (Exception e) {
         // the title is left unchanged
      }
   }

   public void handleKeyTyped(KeyEvent keyEvent) {
      // Any typed key marks the frame as changed, enabling Apply both through the frame state and
      // on the button.
      setApplyEnabled(true);
      getApplyButton().setEnabled(true);
   }

   public void commitEditors() throws Exception {
      final boolean b = AppConfig.verbose;
      final SnpContext context = (SnpContext) this.getObject();
      try {
         // The code field is copied into the object first, so every state path below saves the
         // text on screen.
         context.setContextCode(this.getContextCodeField().getText());
         // The state is read again at each check. Without AppConfig.verbose, the block exits after
         // the first matching state; with it, later checks can also run if a commit changed the
         // state.
         stateCheck: {
            // In state 1, the flagged tables are written first and then commitChanges runs.
            if (context.getCurrentState() == 1) {
               if (this.agentsChanged) {
                  this.saveAgentRows();
               }
               if (this.schemasChanged) {
                  this.saveSchemaRows();
               }
               this.commitChanges();
               if (!b) {
                  break stateCheck;
               }
            }
            // In state 2, the flagged tables are written, the other contexts' default flags may be
            // cleared, and then the superclass commit runs.
            if (context.getCurrentState() == 2) {
               if (this.agentsChanged) {
                  this.saveAgentRows();
               }
               if (this.schemasChanged) {
                  this.saveSchemaRows();
               }
               GeneratedSnpContext currentContext = (SnpContext) this.getObject();
               if (this.defaultContextChanged && currentContext.getDefCont().equals("")) {
                  this.clearDefaultContexts();
                  this.defaultContextChanged = false;
               }
               super.commitEditors();
               if (!b) {
                  break stateCheck;
               }
            }
            // State 0 goes straight to the superclass commit, without writing any mapping rows.
            if (context.getCurrentState() == 0) {
               super.commitEditors();
            }
         }
         // After a successful commit, the number of contexts fetched here is stored through
         // SnpsSplitFrame.setNbContext, and the split frame is refreshed.
         Vector objectLst = SnpContext.getObjectLst(null, context.getSecurityConnection(),
               context.getSecurityConnection(), context.getSecurityToken(), decodeString(""));
         this.getParentSplitFrame();
         SnpsSplitFrame.setNbContext(objectLst.size());
         this.getSplitFrame().refreshSplitFrame();
      } catch (final Exception ex) {
         // Any failure rolls back the database connection behind the repository connection and
         // then rethrows the same exception.
         context.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
         throw ex;
      }
   }

   private void saveAgentRows() throws Exception {
      final boolean b = AppConfig.verbose;
      final SnpContext context = (SnpContext) this.getObject();
      // Each row is looked up by its logical id and the context id, so getAgentRow must find the
      // column 0 name for every row.
      for (int i = 0; i < this.getAgentTable().getRowCount(); i++) {
         try {
            final SnpAllocAgent objectByIdent = (SnpAllocAgent) GeneratedSnpAllocAgent.getObjectByIdent(
                  new SnpsParam[] {
                        new SnpsParam(new DbInt(Long.parseLong(this.getAgentRow(i).elementAt(0).toString()),
                              false), 2, decodeString("")),
                        new SnpsParam(context.getIContext(), 2, decodeString("")) },
                  context.getRepositoryConnection(), context.getSecurityConnection(), context.getSecurityToken());
            // An existing mapping is updated with the selected physical agent only while its state
            // is 1 or 2. A row set back to the null label deletes the existing mapping.
            if (!this.getAgentTable().getValueAt(i, 1).equals(BoundComboBox.nullLabel)) {
               if (objectByIdent.getCurrentState() == 2 || objectByIdent.getCurrentState() == 1) {
                  objectByIdent.setIAgent(new DbInt(Long.parseLong(this.getAgentRow(i).elementAt(1).toString()), false));
                  objectByIdent.update();
                  if (b) {
                     objectByIdent.delete();
                  }
               }
            } else {
               objectByIdent.delete();
            }
         } catch (final SnpsInexistantObjectException ex) {
            if (!this.getAgentTable().getValueAt(i, 1).equals(BoundComboBox.nullLabel)) {
               final SnpAllocAgent agent = new SnpAllocAgent(context.getSecurityToken());
               agent.setRepositoryConnection(context.getRepositoryConnection());
               agent.setSecurityConnection(context.getSecurityConnection());
               agent.setIContext(context.getIContext());
               agent.setILagent(new DbInt(Long.parseLong(this.getAgentRow(i).elementAt(0).toString()), false));
               agent.setIAgent(new DbInt(Long.parseLong(this.getAgentRow(i).elementAt(1).toString()), false));
               if (agent.getCurrentState() == 0) {
                  agent.insert();
               }
            }
         } catch (final SecurityAccessException ex2) {
            throw ex2;
         }
      }
      // The flag is cleared and Apply disabled only after every row has been processed.
      this.agentsChanged = false;
      this.getApplyButton().setEnabled(false);
   }

   private void saveSchemaRows() throws Exception {
      final boolean b = AppConfig.verbose;
      final SnpContext context = (SnpContext) this.getObject();
      // Same per-row logic as saveAgentRows: an existing schema mapping is looked up by logical
      // schema id and context id, then updated, deleted or inserted.
      for (int n = 0; n < this.getSchemaTable().getRowCount(); n++) {
         try {
            final SnpPschemaCont snpPschemaCont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(
                  new SnpsParam[] {
                        new SnpsParam(new DbInt(Long.parseLong(this.getSchemaRow(n).elementAt(0).toString()),
                              false), 2, decodeString("")),
                        new SnpsParam(context.getIContext(), 2, decodeString("")) },
                  context.getRepositoryConnection(), context.getSecurityConnection(), context.getSecurityToken());
            // A selected physical schema updates a mapping in state 1 or 2, and the null label
            // deletes it.
            if (!this.getSchemaTable().getValueAt(n, 1).equals(BoundComboBox.nullLabel)) {
               if (snpPschemaCont.getCurrentState() == 2 || snpPschemaCont.getCurrentState() == 1) {
                  snpPschemaCont.setIPschema(new DbInt(Long.parseLong(this.getSchemaRow(n).elementAt(1).toString()), false));
                  snpPschemaCont.update();
                  if (b) {
                     snpPschemaCont.delete();
                  }
               }
            } else {
               snpPschemaCont.delete();
            }
         } catch (final SnpsInexistantObjectException ex) {
            if (!this.getSchemaTable().getValueAt(n, 1).equals(BoundComboBox.nullLabel)) {
               final SnpPschemaCont cont = new SnpPschemaCont(context.getSecurityToken());
               cont.setRepositoryConnection(context.getRepositoryConnection());
               cont.setSecurityConnection(context.getSecurityConnection());
               cont.setIContext(context.getIContext());
               cont.setILschema(new DbInt(Long.parseLong(this.getSchemaRow(n).elementAt(0).toString()), false));
               cont.setIPschema(new DbInt(Long.parseLong(this.getSchemaRow(n).elementAt(1).toString()), false));
               if (cont.getCurrentState() == 0) {
                  cont.insert();
               }
            }
         } catch (final SecurityAccessException ex2) {
            throw ex2;
         }
      }
      // Cleared only after all rows succeed, like the agent flag.
      this.schemasChanged = false;
      this.getApplyButton().setEnabled(false);
   }

   /**
    * These static accessors give listener classes in this package access to private members of a
    * given frame.
    */
   static BoundCheckBox accessContextButton(final ContextAgentFrame contextAgentFrame) {
      return contextAgentFrame.getContextButton();
   }

   static void accessConfirmContextChange(final ContextAgentFrame contextAgentFrame) {
      contextAgentFrame.confirmContextChange();
   }

   static ValueField accessContextCodeField(final ContextAgentFrame contextAgentFrame) {
      return contextAgentFrame.getContextCodeField();
   }

   /**
    * Lets key listeners forward events, so they enable Apply through handleKeyTyped.
    */
   static void accessHandleKeyEvent(final ContextAgentFrame contextAgentFrame, final KeyEvent keyEvent) {
      contextAgentFrame.handleKeyEvent(keyEvent);
   }

   /**
    * Lets listeners trigger loadAgentTab and loadSchemaTab from outside the frame.
    */
   static void accessLoadAgentTab(final ContextAgentFrame contextAgentFrame) {
      contextAgentFrame.loadAgentTab();
   }

   static void accessLoadSchemaTab(final ContextAgentFrame contextAgentFrame) {
      contextAgentFrame.loadSchemaTab();
   }

   static ValueField accessContextNameField(final ContextAgentFrame contextAgentFrame) {
      return contextAgentFrame.getContextNameField();
   }

   /** Decodes an XOR-encoded string constant. */
   private static String decodeString(String str) {
      // Each character is XORed with one of five fixed keys, picked by its index modulo 5, so the
      // key sequence repeats every five characters; for example, index 7 uses the third key.
      // Because XOR undoes itself, applying the method twice gives back the input.
      final char[] charArray = str.toCharArray();
      final int length = charArray.length;
      for (int i = 0; i < length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 98;
               break;
            case 1:
               key = 31;
               break;
            case 2:
               key = 94;
               break;
            case 3:
               key = 71;
               break;
            default:
               key = 25;
               break;
         }
         charArray[i] = (char) (charArray[i] ^ key);
      }
      return new String(charArray);
   }
}
