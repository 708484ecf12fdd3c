/*
 * Builds a dialog that lists open-tool records read from the repository in a sortable table and
 * shows details of a selected tool by loading its class by name and asking the instance for its
 * syntax, provider, version, description and icon. The constructor reads the records, then
 * initialize works out view and execute permissions before the component tree is built, because
 * the table model takes the view flag. Each getX method creates its component on first call and
 * caches it in a field, and the panels nest through these getters. updateDetails fills the detail
 * area for a given set of selected rows. Static accessors expose it and other private members to
 * any class that holds the dialog.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.grid.SortableTable;
import com.torrorix.dwg.dbobj.SnpOpenTool;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOpenTool;
import com.torrorix.framework.util.scan.ClassPathScanner;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import oracle.odi.sdk.opentools.IOpenTool;

public class StatusIconSet extends JDialog {
   /**
    * Placeholder text for the provider, version and syntax labels and the description whenever no
    * single tool's details are shown.
    */
   private static final String EMPTY_INFO_TEXT = SnpResEditFrame.getString(decode(""));
   private JPanel centerPanel = null;
   private JPanel listPanel = null;
   private JScrollPane tableScrollPane = null;
   private JTable table = null;
   private JPanel buttonPanel = null;
   private JButton okButton = null;
   private JButton cancelButton = null;
   private SnpsSplitFrame parentFrame;
   /**
    * Filled only by loadToolList. It is null until that runs, and rawToolList returns it
    * unchanged.
    */
   private List toolList;
   /**
    * Set by createTable, so it is null until the table is first built. updateDetails reads the
    * record list through it to map a row to a tool.
    */
   private OpenToolTableModel tableModel;
   private DwgSecurityManager securityManager;
   /**
    * Records read by the constructor. The field stays null if that read throws, and it is passed
    * unchanged to the table model.
    */
   private Vector tools;
   private BannerPanel bannerPanel = null;
   private JPanel contentPanel = null;
   private JPanel filterPanel = null;
   private JButton searchButton = null;
   private JPanel detailPanel = null;
   private JLabel syntaxLabel = null;
   private JButton runButton = null;
   private JLabel searchLabel = null;
   private JTextField searchField = null;
   private JTextPane descriptionPane = null;
   private JLabel noteLabel = null;
   private JLabel providerTitleLabel = null;
   private JLabel providerLabel = null;
   private JLabel versionTitleLabel = null;
   private JLabel versionLabel = null;
   private JButton clearButton = null;
   /**
    * Computed once per dialog by updateSecurityState. canView is also handed to the table model,
    * so it must be set before the table exists.
    */
   private boolean canView;
   private boolean canExecute;
   /**
    * Resource paths returned by getToolIcon: this one when there is no tool object, the next one
    * when the tool reports no icon.
    */
   private static String noToolIcon = decode("");
   private static String defaultToolIcon = decode("");
   private static final String DIALOG_MESSAGE = SnpResEditFrame.getString(decode(""));
   private static final String DIALOG_NOTICE = SnpResEditFrame.getString(decode(""));
   private static final String CLASS_NOT_FOUND_HINT = SnpResEditFrame.getString(decode(""));
   private static final String NO_CLASS_DEF_HINT = SnpResEditFrame.getString(decode(""));
   /**
    * Class objects looked up by name on first use and cached for every dialog instance.
    * securedClass is the type whose methods are checked for authorization. cellValueClass is the
    * column type that gets the custom renderer and editor.
    */
   static Class securedClass;
   static Class cellValueClass;

   /**
    * Reads all open-tool records with an empty parameter array, using the owner's repository and
    * security connections. Any exception is printed and swallowed, so the dialog is still built,
    * with a null record list.
    */
   public StatusIconSet(SnpsSplitFrame owner) {
      super(owner);
      this.parentFrame = owner;
      this.securityManager = owner.getSecurityToken();

      try {
         this.tools = GeneratedSnpOpenTool.getObjectLst(new SnpsParam[0], this.parentFrame.getRepositoryConnection(), this.parentFrame.getSecurityConnection(), this.parentFrame.getSecurityToken(), decode(""));
      } catch (SQLException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.initialize();
   }

   private void initialize() {
      // Permission flags must be set before getContentPanel builds the table, since createTable
      // hands canView to the model. This call also creates the search and run buttons early.
      // updateSearchButtonState then disables the search button again while the field is empty,
      // whatever the view permission.
      this.updateSecurityState();
      this.updateSearchButtonState();
      // pack() below recomputes the size from the preferred sizes of the content, so the final
      // size comes mostly from the table scroll pane's 650x200 preference.
      this.setSize(new Dimension(636, 534));
      this.setContentPane(this.getContentPanel());
      this.setTitle(SnpResEditFrame.getString(decode("")));
      this.pack();
   }

   /**
    * Asks the security layer whether two named methods of securedClass are authorized for the
    * current token. The first answer becomes canView and the second canExecute, each with a fresh
    * authorizer. A class that cannot be found becomes a NoClassDefFoundError, which escapes the
    * constructor.
    */
   private void updateSecurityState() {
      SecurityMethodAuthorizer authorizer = new SecurityMethodAuthorizer(this.parentFrame.getSecurityConnection().getSecurityToken());
      String methodName = decode("");
      Class securedType;
      // The class is looked up only while the static cache is still null. The same block before
      // the second check finds it already set.
      if ((securedType = securedClass) == null) {
         try {
            securedType = Class.forName(decode(""));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         securedClass = securedType;
      }

      this.canView = authorizer.isClassMethodAuthorized(methodName, securedType);
      authorizer = new SecurityMethodAuthorizer(this.parentFrame.getSecurityConnection().getSecurityToken());
      methodName = decode("");
      if ((securedType = securedClass) == null) {
         try {
            securedType = Class.forName(decode(""));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         securedClass = securedType;
      }

      this.canExecute = authorizer.isClassMethodAuthorized(methodName, securedType);
      // canView governs the search field and button, and canExecute the run button. updateDetails
      // changes the run button again as the selection changes.
      this.getSearchButton().setEnabled(this.canView);
      this.getSearchField().setEnabled(this.canView);
      this.getRunButton().setEnabled(this.canExecute);
   }

   /**
    * Scans the class path named by a system property, once, with a filter and a collector that
    * both receive this dialog. The list is assigned before scan() runs, so it already exists
    * during the scan. Later calls return the cached list without scanning again, even if it stayed
    * empty.
    */
   private List loadToolList() {
      if (this.toolList == null) {
         this.toolList = new ArrayList();
         String path = System.getProperty(decode(""));
         ExtensionFileFilter fileFilter = new ExtensionFileFilter(this);
         EntryCollector collector = new EntryCollector(this);
         ClassPathScanner scanner = new ClassPathScanner(path, fileFilter, collector);
         scanner.scan();
      }

      return this.toolList;
   }

   /**
    * Stacks three rows in one column. The filter bar sits at row 0, anchored south and stretched
    * horizontally. The table and details sit at row 1 and take all extra space both ways. The
    * OK/Cancel bar sits at row 2, anchored east. fill 1 is BOTH, fill 2 is HORIZONTAL, anchor 13
    * is EAST and anchor 15 is SOUTH.
    */
   private JPanel getCenterPanel() {
      if (this.centerPanel == null) {
         GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
         GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
         GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
         gridBagConstraints6.gridx = 0;
         gridBagConstraints6.ipadx = 0;
         gridBagConstraints6.weightx = 1.0D;
         gridBagConstraints6.fill = 2;
         gridBagConstraints6.anchor = 13;
         gridBagConstraints3.gridx = 0;
         gridBagConstraints3.ipadx = 0;
         gridBagConstraints3.ipady = 0;
         gridBagConstraints3.weightx = 1.0D;
         gridBagConstraints3.weighty = 1.0D;
         gridBagConstraints3.fill = 1;
         gridBagConstraints10.gridx = 0;
         gridBagConstraints10.ipadx = 0;
         gridBagConstraints10.fill = 2;
         gridBagConstraints10.weightx = 1.0D;
         gridBagConstraints10.anchor = 15;
         this.centerPanel = new JPanel();
         this.centerPanel.setLayout(new GridBagLayout());
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.insets = new Insets(4, 12, 0, 12);
         gridBagConstraints.gridy = 0;
         GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
         gridBagConstraints1.insets = new Insets(2, 12, 0, 12);
         gridBagConstraints1.gridy = 1;
         GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
         gridBagConstraints2.insets = new Insets(0, 0, 4, 10);
         gridBagConstraints2.gridy = 2;
         // The constraints actually used take their row and insets from the three temporary
         // objects created just above.
         gridBagConstraints6.insets = gridBagConstraints2.insets;
         gridBagConstraints6.gridy = gridBagConstraints2.gridy;
         gridBagConstraints3.insets = gridBagConstraints1.insets;
         gridBagConstraints3.gridy = gridBagConstraints1.gridy;
         gridBagConstraints10.insets = gridBagConstraints.insets;
         gridBagConstraints10.gridy = gridBagConstraints.gridy;
         this.centerPanel.add(this.getFilterPanel(), gridBagConstraints10);
         this.centerPanel.add(this.getListPanel(), gridBagConstraints3);
         this.centerPanel.add(this.getButtonPanel(), gridBagConstraints6);
      }

      return this.centerPanel;
   }

   /**
    * Puts the table scroll pane on row 0, growing both ways, and the detail panel below it with a
    * 5-pixel top gap, stretched only horizontally. The detail panel has no vertical weight, so
    * extra height always goes to the table.
    */
   private JPanel getListPanel() {
      if (this.listPanel == null) {
         GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
         gridBagConstraints1.fill = 1;
         gridBagConstraints1.gridy = 0;
         gridBagConstraints1.weightx = 1.0D;
         gridBagConstraints1.weighty = 1.0D;
         gridBagConstraints1.gridx = 0;
         gridBagConstraints2.fill = 2;
         gridBagConstraints2.insets = new Insets(5, 0, 0, 0);
         gridBagConstraints2.gridy = 1;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.fill = 2;
         gridBagConstraints.insets = gridBagConstraints2.insets;
         gridBagConstraints.gridy = gridBagConstraints2.gridy;
         this.listPanel = new JPanel();
         this.listPanel.setLayout(new GridBagLayout());
         this.listPanel.add(this.getTableScrollPane(), gridBagConstraints1);
         this.listPanel.add(this.getDetailPanel(), gridBagConstraints);
      }

      return this.listPanel;
   }

   private JScrollPane getTableScrollPane() {
      if (this.tableScrollPane == null) {
         this.tableScrollPane = new JScrollPane();
         this.tableScrollPane.setViewportView(this.getTable());
         this.tableScrollPane.setPreferredSize(new Dimension(650, 200));
      }

      return this.tableScrollPane;
   }

   private JTable getTable() {
      if (this.table == null) {
         // Built from the record list and the security manager. The selection listener is given
         // the dialog itself so it can reach back into it.
         this.table = this.createTable(this.tools, this.securityManager);
         this.table.getSelectionModel().addListSelectionListener(new SelectionListener(this));
      }

      return this.table;
   }

   /**
    * FlowLayout alignment 2 is RIGHT, so OK and Cancel sit at the right edge with 2-pixel
    * horizontal and 4-pixel vertical gaps. flowLayout1 and flowLayout2 refer to the same object.
    */
   private JPanel getButtonPanel() {
      if (this.buttonPanel == null) {
         FlowLayout flowLayout = new FlowLayout();
         flowLayout.setVgap(4);
         FlowLayout flowLayout1 = flowLayout;
         flowLayout.setHgap(2);
         FlowLayout flowLayout2 = flowLayout1;
         flowLayout1.setAlignment(2);
         this.buttonPanel = new JPanel();
         this.buttonPanel.setLayout(flowLayout2);
         this.buttonPanel.add(this.getOkButton(), null);
         this.buttonPanel.add(this.getCancelButton(), null);
      }

      return this.buttonPanel;
   }

   private JButton getOkButton() {
      if (this.okButton == null) {
         this.okButton = new JButton();
         this.okButton.setText(SnpResEditFrame.getString(decode("")));
         this.okButton.setPreferredSize(new Dimension(80, 26));
         this.okButton.addActionListener(new ApplyAction(this));
      }

      return this.okButton;
   }

   private JButton getCancelButton() {
      if (this.cancelButton == null) {
         this.cancelButton = new JButton();
         this.cancelButton.setText(SnpResEditFrame.getString(decode("")));
         this.cancelButton.setPreferredSize(new Dimension(80, 26));
         this.cancelButton.addActionListener(new RollbackAction(this));
      }

      return this.cancelButton;
   }

   /**
    * The caption label sits alone on row 0 at the west edge (anchor 17). Row 1 holds the search
    * field, stretched across column 0 by its weight of 1, then the search button anchored south in
    * column 1 and the clear button in column 2.
    */
   private JPanel getFilterPanel() {
      if (this.filterPanel == null) {
         GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
         gridBagConstraints5.gridx = 2;
         gridBagConstraints5.gridy = 1;
         GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
         gridBagConstraints7.fill = 2;
         gridBagConstraints7.gridy = 1;
         gridBagConstraints7.weightx = 1.0D;
         gridBagConstraints7.insets = new Insets(0, 0, 0, 4);
         gridBagConstraints7.gridx = 0;
         GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
         gridBagConstraints4.gridx = 0;
         gridBagConstraints4.anchor = 17;
         gridBagConstraints4.gridy = 0;
         this.searchLabel = new JLabel();
         this.searchLabel.setText(SnpResEditFrame.getString(decode("")));
         GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
         gridBagConstraints9.insets = new Insets(0, 0, 0, 2);
         gridBagConstraints9.gridy = 1;
         gridBagConstraints9.anchor = 15;
         gridBagConstraints9.gridx = 1;
         this.filterPanel = new JPanel();
         this.filterPanel.setLayout(new GridBagLayout());
         this.filterPanel.add(this.getSearchButton(), gridBagConstraints9);
         this.filterPanel.add(this.searchLabel, gridBagConstraints4);
         this.filterPanel.add(this.getSearchField(), gridBagConstraints7);
         this.filterPanel.add(this.getClearButton(), gridBagConstraints5);
      }

      return this.filterPanel;
   }

   /**
    * Fixed 20x20 size for an icon-only button. Its enabled state is set by updateSecurityState and
    * updateSearchButtonState.
    */
   private JButton getSearchButton() {
      if (this.searchButton == null) {
         this.searchButton = new JButton();
         this.searchButton.setPreferredSize(new Dimension(20, 20));
         this.searchButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
         this.searchButton.setToolTipText(SnpResEditFrame.getString(decode("")));
         this.searchButton.addActionListener(new AddEntryAction(this));
      }

      return this.searchButton;
   }

   /**
    * Wraps the records in a model that also receives the security manager and the view permission,
    * then gives column 0 a 30-pixel and column 1 an 800-pixel preferred width. Column reordering
    * is switched off so the columns keep their positions.
    */
   private SortableTable createTable(Vector tools, DwgSecurityManager securityManager) {
      this.tableModel = new OpenToolTableModel(tools, securityManager, this.canView);
      SortableTable sortableTable = new SortableTable(this.tableModel);
      sortableTable.getColumnModel().getColumn(0).setPreferredWidth(30);
      sortableTable.getColumnModel().getColumn(1).setPreferredWidth(800);
      Class columnClass;
      if ((columnClass = cellValueClass) == null) {
         try {
            columnClass = Class.forName(decode(""));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         cellValueClass = columnClass;
      }

      // Cells whose column class is cellValueClass get the dialog's own renderer and a plain
      // text-field editor. Other columns keep the table defaults.
      sortableTable.setDefaultRenderer(columnClass, new StatusIconCellRenderer(this));
      JTextField editorField = new JTextField();
      if ((columnClass = cellValueClass) == null) {
         try {
            columnClass = Class.forName(decode(""));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         cellValueClass = columnClass;
      }

      sortableTable.setDefaultEditor(columnClass, new DefaultCellEditor(editorField));
      sortableTable.getTableHeader().setReorderingAllowed(false);
      return sortableTable;
   }

   private BannerPanel getBannerPanel() {
      if (this.bannerPanel == null) {
         this.bannerPanel = new BannerPanel(SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")));
         this.bannerPanel.setTitleIcon(new ImageIcon(this.getClass().getResource(decode(""))));
         // White background to match the detail panel below.
         this.bannerPanel.setBackground(Color.WHITE);
      }

      return this.bannerPanel;
   }

   /**
    * Root of the content pane: a BorderLayout holding the center panel and the banner, each at a
    * position given by a resource string.
    */
   private JPanel getContentPanel() {
      if (this.contentPanel == null) {
         this.contentPanel = new JPanel();
         this.contentPanel.setLayout(new BorderLayout());
         this.contentPanel.add(this.getCenterPanel(), decode(""));
         this.contentPanel.add(this.getBannerPanel(), decode(""));
      }

      return this.contentPanel;
   }

   /**
    * Grid of the detail area. The bold syntax label is at row 1, west. The description pane is at
    * column 0 from row 2, two rows tall, filling both ways. Provider title and value are at row 1,
    * columns 1 and 2, anchored southeast (14). Version title and value are at row 3, anchored
    * northeast (12). The italic note is at row 6, column 0, southwest (16). The run button is at
    * row 6, column 2.
    */
   private JPanel getDetailPanel() {
      if (this.detailPanel == null) {
         GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
         gridBagConstraints2.gridx = 2;
         gridBagConstraints2.anchor = 12;
         gridBagConstraints2.gridy = 3;
         this.versionLabel = new JLabel();
         this.versionLabel.setText(EMPTY_INFO_TEXT);
         GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
         gridBagConstraints1.gridx = 1;
         gridBagConstraints1.anchor = 12;
         gridBagConstraints1.gridy = 3;
         this.versionTitleLabel = new JLabel();
         this.versionTitleLabel.setText(SnpResEditFrame.getString(decode("")));
         GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
         gridBagConstraints10.gridx = 2;
         gridBagConstraints10.anchor = 14;
         gridBagConstraints10.gridy = 1;
         this.providerLabel = new JLabel();
         this.providerLabel.setText(EMPTY_INFO_TEXT);
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 1;
         gridBagConstraints.anchor = 14;
         gridBagConstraints.gridy = 1;
         this.providerTitleLabel = new JLabel();
         this.providerTitleLabel.setText(SnpResEditFrame.getString(decode("")));
         GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
         gridBagConstraints5.gridx = 0;
         gridBagConstraints5.anchor = 16;
         gridBagConstraints5.gridy = 6;
         this.noteLabel = new JLabel();
         this.noteLabel.setText(SnpResEditFrame.getString(decode("")));
         // deriveFont(2) applies the ITALIC style; deriveFont(1) on the syntax label below applies
         // BOLD.
         this.noteLabel.setFont(this.noteLabel.getFont().deriveFont(2));
         GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
         gridBagConstraints7.fill = 1;
         gridBagConstraints7.gridy = 2;
         gridBagConstraints7.weightx = 1.0D;
         gridBagConstraints7.weighty = 1.0D;
         gridBagConstraints7.gridheight = 2;
         gridBagConstraints7.insets = new Insets(0, 0, 0, 5);
         gridBagConstraints7.gridx = 0;
         GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
         gridBagConstraints8.fill = 1;
         gridBagConstraints8.gridy = 0;
         gridBagConstraints8.weightx = 1.0D;
         gridBagConstraints8.weighty = 1.0D;
         gridBagConstraints8.gridheight = 0;
         gridBagConstraints8.gridx = 0;
         GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
         gridBagConstraints6.gridx = 2;
         gridBagConstraints6.insets = new Insets(8, 8, 0, 0);
         gridBagConstraints6.gridy = 6;
         GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
         gridBagConstraints3.anchor = 17;
         gridBagConstraints3.gridy = 1;
         gridBagConstraints3.fill = 0;
         GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
         gridBagConstraints9.fill = 1;
         gridBagConstraints9.gridy = 1;
         gridBagConstraints9.weightx = 1.0D;
         gridBagConstraints9.weighty = 1.0D;
         gridBagConstraints9.gridheight = 3;
         gridBagConstraints9.insets = new Insets(0, 0, 0, 8);
         gridBagConstraints9.gridx = 0;
         this.syntaxLabel = new JLabel();
         this.syntaxLabel.setFont(this.syntaxLabel.getFont().deriveFont(1));
         this.syntaxLabel.setText("" + SnpResEditFrame.getString(decode("")) + "");
         this.detailPanel = new JPanel();
         this.detailPanel.setLayout(new GridBagLayout());
         // One-pixel shadow-coloured line with 1/5/5/5 inner padding. The white background is also
         // what shows through the non-opaque description pane.
         this.detailPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SystemColor.controlShadow, 1), BorderFactory.createEmptyBorder(1, 5, 5, 5)));
         this.detailPanel.setBackground(Color.white);
         this.detailPanel.add(this.syntaxLabel, gridBagConstraints3);
         this.detailPanel.add(this.getRunButton(), gridBagConstraints6);
         this.detailPanel.add(this.getDescriptionPane(), gridBagConstraints7);
         this.detailPanel.add(this.noteLabel, gridBagConstraints5);
         this.detailPanel.add(this.providerTitleLabel, gridBagConstraints);
         this.detailPanel.add(this.providerLabel, gridBagConstraints10);
         this.detailPanel.add(this.versionTitleLabel, gridBagConstraints1);
         this.detailPanel.add(this.versionLabel, gridBagConstraints2);
      }

      return this.detailPanel;
   }

   /**
    * Starts disabled. updateSecurityState then sets it from canExecute, and updateDetails sets it
    * from canExecute for one or more selected rows and disables it for none.
    */
   private JButton getRunButton() {
      if (this.runButton == null) {
         this.runButton = new JButton();
         this.runButton.setText(SnpResEditFrame.getString(decode("")));
         this.runButton.setEnabled(false);
         this.runButton.addActionListener(new CollectSelectionAction(this));
      }

      return this.runButton;
   }

   // Undoes the per-character XOR masking of the embedded string literals.
   private static String decode(String encoded) {
      // Each char is XORed with a key chosen by its index modulo 5 from a fixed five-entry cycle.
      // For example, index 7 gives 7 % 5 = 2 and key 86. XOR is its own inverse, so running the
      // same pass twice gives back the input.
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char ch = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 74;
            break;
         case 2:
            key = 86;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 20;
         }

         chars[i] = (char)(ch ^ key);
      }

      return new String(chars);
   }

   /**
    * Chooses the icon resource path. A null tool gives noToolIcon. Otherwise the tool's own path
    * for the requested type is used when it is non-empty, and defaultToolIcon when the tool
    * returns null or an empty string.
    */
   static String getToolIcon(IOpenTool tool, int type) {
      if (tool == null) {
         return noToolIcon;
      }

      String icon = tool.getIcon(type);
      if (icon != null && icon.length() != 0) {
         return icon;
      }

      return defaultToolIcon;
   }

   /**
    * Refreshes the detail area for the given view row indices. The labels it writes are created
    * inside getDetailPanel, so this needs the content panel to have been built. For exactly one
    * row, the tool class is instantiated through its public no-argument constructor and queried.
    * For several rows the details are blanked. For none, the initial texts come back.
    */
   private void updateDetails(int[] selectedRows) {
      // The flag is read once, here. Each case below returns early only when it is 0; otherwise
      // control falls into the following checks.
      int i = OptionDialogBase.branchFlag;
      if (selectedRows.length == 1) {
         int selection = selectedRows[0];
         // -1 means no row. Nothing is changed, so the detail area keeps its previous contents.
         if (selection == -1) {
            return;
         }

         try {
            // The run button is enabled from canExecute before the tool loads, and this state
            // stays even if loading fails below.
            this.getRunButton().setEnabled(this.canExecute);
            SortableTable sortableTable = (SortableTable)this.getTable();
            // Translates the view row to the model row, because sorting reorders only the view.
            // For example, after sorting, view row 0 may be model row 4. Without this, the details
            // of the wrong record would be shown.
            int actualRow = sortableTable.getActualRowAt(selection);
            String className = ((SnpOpenTool)this.tableModel.getTools().get(actualRow)).getClassName();
            // A new instance is created on every such selection. Any throwable lands in the catch
            // below, including class-loading or initialization errors and a ClassCastException
            // when the class is not an IOpenTool.
            IOpenTool tool = (IOpenTool)Class.forName(className).getConstructor((Class[])null).newInstance((Object[])null);
            this.syntaxLabel.setIcon(new ImageIcon(this.getClass().getResource(getToolIcon(tool, 1))));
            this.syntaxLabel.setText(tool.getSyntax());
            this.providerLabel.setText(tool.getProvider());
            this.versionLabel.setText(tool.getVersion());
            this.descriptionPane.setText(tool.getDescription());
         } catch (Throwable e) {
            this.providerLabel.setText(EMPTY_INFO_TEXT);
            this.syntaxLabel.setText(EMPTY_INFO_TEXT);
            this.syntaxLabel.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
            this.versionLabel.setText(EMPTY_INFO_TEXT);
            String message = e.getClass().getName() + decode("") + e.getMessage();
            if (e instanceof ClassNotFoundException) {
               this.descriptionPane.setText(message + "\n" + CLASS_NOT_FOUND_HINT);
               if (i == 0) {
                  return;
               }
            }

            if (e instanceof NoClassDefFoundError) {
               this.descriptionPane.setText(message + "\n" + NO_CLASS_DEF_HINT);
               if (i == 0) {
                  return;
               }
            }

            this.descriptionPane.setText(message);
            if (i == 0) {
               return;
            }
         }
      }

      // Several rows selected: details are blanked, a fixed heading replaces the syntax, and the
      // run button follows canExecute.
      if (selectedRows.length > 1) {
         this.providerLabel.setText(EMPTY_INFO_TEXT);
         this.syntaxLabel.setText(SnpResEditFrame.getString(decode("")));
         this.syntaxLabel.setIcon(null);
         this.versionLabel.setText(EMPTY_INFO_TEXT);
         this.descriptionPane.setText(EMPTY_INFO_TEXT);
         this.getRunButton().setEnabled(this.canExecute);
         if (i == 0) {
            return;
         }
      }

      // Nothing selected: the syntax and description texts from the resource bundle are restored,
      // and the run button is disabled regardless of permission.
      if (selectedRows.length == 0) {
         this.syntaxLabel.setText("" + SnpResEditFrame.getString(decode("")) + "");
         this.descriptionPane.setText("" + SnpResEditFrame.getString(decode("")) + "");
         this.providerLabel.setText(EMPTY_INFO_TEXT);
         this.syntaxLabel.setIcon(null);
         this.versionLabel.setText(EMPTY_INFO_TEXT);
         this.getRunButton().setEnabled(false);
      }

   }

   private JTextField getSearchField() {
      if (this.searchField == null) {
         this.searchField = new JTextField();
         // The key listener receives the dialog, which offers refreshSearchButton for keeping the
         // search button in step with the typed text.
         this.searchField.addKeyListener(new SearchKeyAdapter(this));
      }

      return this.searchField;
   }

   private JTextPane getDescriptionPane() {
      if (this.descriptionPane == null) {
         this.descriptionPane = new JTextPane();
         this.descriptionPane.setText("" + SnpResEditFrame.getString(decode("")) + "");
         this.descriptionPane.setMargin(new Insets(3, 0, 3, 3));
         // Non-opaque so the detail panel's white background shows through.
         this.descriptionPane.setOpaque(false);
      }

      return this.descriptionPane;
   }

   private JButton getClearButton() {
      if (this.clearButton == null) {
         this.clearButton = new JButton();
         this.clearButton.setPreferredSize(new Dimension(20, 20));
         this.clearButton.setToolTipText(SnpResEditFrame.getString(decode("")));
         this.clearButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
         // Same 20x20 icon-only form as the search button; its action receives the dialog.
         this.clearButton.addActionListener(new ProgressAction(this));
      }

      return this.clearButton;
   }

   /**
    * Disables the search button while the field is empty and enables it once it holds any text.
    * The early return depends on branchFlag being 0.
    */
   private void updateSearchButtonState() {
      if (this.getSearchField().getText().length() == 0) {
         this.getSearchButton().setEnabled(false);
         if (OptionDialogBase.branchFlag == 0) {
            return;
         }
      }

      this.getSearchButton().setEnabled(true);
   }

   /**
    * Package-visible forwarder to getToolIcon, with the same null and empty rules.
    */
   static String accessToolIcon(IOpenTool tool, int type) {
      return getToolIcon(tool, type);
   }

   static String getEmptyIcon() {
      return noToolIcon;
   }

   static String getTitleText() {
      return DIALOG_MESSAGE;
   }

   static String getClassNotFoundMessage() {
      return CLASS_NOT_FOUND_HINT;
   }

   static String getSubtitleText() {
      return DIALOG_NOTICE;
   }

   /**
    * Returns the raw field, which is null until loadToolList has run; loadToolListOf forces the
    * scan.
    */
   static List rawToolList(StatusIconSet dialog) {
      return dialog.toolList;
   }

   /**
    * Goes through the lazy getter, so it creates the table and its model if they do not exist yet.
    */
   static JTable rawTable(StatusIconSet dialog) {
      return dialog.getTable();
   }

   /**
    * Takes view row indices, not model rows; updateDetails converts them itself.
    */
   static void updateDetailsFor(StatusIconSet dialog, int[] selectedRows) {
      dialog.updateDetails(selectedRows);
   }

   /**
    * Raw field: null until the table has been built.
    */
   static OpenToolTableModel rawTableModel(StatusIconSet dialog) {
      return dialog.tableModel;
   }

   static SnpsSplitFrame rawParentFrame(StatusIconSet dialog) {
      return dialog.parentFrame;
   }

   /**
    * Lazy getter, so the field and its key listener are created on first call.
    */
   static JTextField rawSearchField(StatusIconSet dialog) {
      return dialog.getSearchField();
   }

   static void refreshSearchButton(StatusIconSet dialog) {
      dialog.updateSearchButtonState();
   }

   static JButton rawSearchButton(StatusIconSet dialog) {
      return dialog.getSearchButton();
   }

   /**
    * Runs the class-path scan on first call and returns the cached list on later calls.
    */
   static List loadToolListOf(StatusIconSet dialog) {
      return dialog.loadToolList();
   }
}
