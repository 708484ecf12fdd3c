/*
 * A Swing panel for editing SQL text and browsing query results. It has a text pane and a
 * data-aware grid in a vertical split, a fixed-height message area below them, and a button bar.
 * Each sub-component is created lazily by its getter. initialize wires the grid, navigation bar
 * and status label to one shared QueryDataSet, and binds Ctrl+Enter in the text pane to a
 * RunQueryAction. setConnection stores the connection, checks for a work object when isOracle
 * reports true and creates it if absent, then connects and hands the JDBC connection to the
 * Database. Listener classes in the package reach private members through the static access
 * methods.
 */
package com.torrorix.graphical.dbsetup;

import com.borland.dbswing.JdbNavToolBar;
import com.borland.dbswing.JdbStatusLabel;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.graphical.component.DbTable;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public class DbConnectionPanel extends JPanel {
  private static final String blankLabel = "";
  private static final String blankHint = "";
  private static final String blankText = "";
  private static final String blankKey = "";
  /**
   * Filled lazily by getCachedKey unless setCachedKey has set it first; listeners read it through
   * accessCachedKey.
   */
  private String cachedKey = null;
  /**
   * Replaced by setWorkObjectName or loadWorkObjectName, and spliced into the SQL text of the
   * existence check, the setup query, runScript and buildQualifiedName.
   */
  private String workObjectName = decodeString(blankText);
  private JPanel mainPanel = null;
  private JSplitPane splitPane = null;
  private JScrollPane outputScroll = null;
  private JTextPane outputPane = null;
  private JScrollPane messageScroll = null;
  private JTextPane messagePane = null;
  private JToolBar buttonBar = null;
  private JButton connectButton = null;
  private JPanel navPanel = null;
  private JdbNavToolBar navBar = null;
  private TableScrollPane tableScroll = null;
  private JdbStatusLabel statusLabel = null;
  private DbTable resultTable = null;
  /**
   * A single instance is shared by the result grid, navigation bar and status label, so all three
   * show the same row.
   */
  private QueryDataSet querySet;
  private Database database;
  private JButton executeButton = null;
  private JButton closeButton = null;
  /**
   * Holds the text most recently passed to showText; user edits in the text pane do not update it.
   */
  private String lastText;
  private SnpsConnection connection;
  /**
   * Static, so it applies to every instance. It controls the SnpsObject counter, how appendMessage
   * combines text and whether setConnection disables the close button after a setup query.
   */
  public static boolean verbose = false;

  public DbConnectionPanel() {
    super();
    initialize();
    if (verbose) {
      SnpsObject.counter++;
    }
  }

  /**
   * Runs an update statement, ignoring query errors.
   */
  public void runStatement(SnpsConnection con, String sql)
      throws java.sql.SQLException
  {
    // Any SnpsQueryException from the update is swallowed, while a SQLException reaches the
    // caller; the finally block closes the query on both paths.
    SnpsQuery sq = new SnpsQuery();
    sq.setDbConnection(con);
    sq.setSqlTxt(sql);
    try
    {
      sq.executeUpdate();
      sq.close();
    } 
    catch (SnpsQueryException ex)
    {
    } 
    finally
    {
      if (sq != null)
      {
        sq.close();
        sq = null;
      }
    }
  }
  
  public SnpsConnection getConnection(){
    return connection;
  }
  
  private void initialize() {
    this.setLayout(new BorderLayout());
    this.setSize(new Dimension(568, 599));
    // Both children are added with constraint strings produced by decodeString, which BorderLayout
    // resolves to regions.
    this.add(getMainPanel(), decodeString(blankLabel));
    this.add(getButtonBar(), decodeString(blankHint));
    // All three data-aware components are bound to the same QueryDataSet, so moving in the grid,
    // navigating and reporting status stay in step.
    getResultTable().setDataSet(getQuerySet());
    getNavBar().setDataSet(getQuerySet());
    getStatusLabel().setDataSet(getQuerySet());
    getOutputPane().getActionMap().put(decodeString(blankKey),
        new RunQueryAction(this));
    // The input map is consulted while the text pane or a descendant has focus. Ctrl+Enter reaches
    // RunQueryAction only if this name equals the action-map key registered just above.
    getOutputPane()
        .getInputMap(JTextPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
        .put(
            KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 
                InputEvent.CTRL_DOWN_MASK), 
            decodeString(blankLabel));
  }

  private java.lang.String getCachedKey() {
    if (cachedKey == null)
      cachedKey = decodeString(blankText);
    return cachedKey;
  }

  /**
   * When the pane is empty, the text is set directly. Otherwise it is appended after a newline and
   * the method returns unless verbose is on. With verbose on, setText(text) then runs, so only the
   * newest message remains. Example: pane "A", text "B" gives "A\nB" with verbose off and "B" with
   * verbose on.
   */
  private void appendMessage(String text) {
	  String temp = getMessagePane().getText();
	  if (temp.length() > 0) {
		  getMessagePane().setText(temp + "\n" + text);
		  if (!verbose) {
			  return;
		  }
	  }
	  getMessagePane().setText(text);
  }
  private JPanel getMainPanel() {
    if (mainPanel == null) {
      // Row 1 holds the message area with weighty 0, so it keeps its preferred height while row 0
      // takes all extra vertical space.
      GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
      gridBagConstraints31.fill = GridBagConstraints.BOTH;
      gridBagConstraints31.weighty = 0.0D;
      gridBagConstraints31.gridx = 0;
      gridBagConstraints31.gridy = 1;
      gridBagConstraints31.weightx = 1.0D;
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.fill = GridBagConstraints.BOTH;
      gridBagConstraints11.gridy = 0;
      gridBagConstraints11.weightx = 1.0D;
        gridBagConstraints11.weighty = 1.0;
      gridBagConstraints11.gridx = 0;
      mainPanel = new JPanel();
      mainPanel.setLayout(new GridBagLayout());
      mainPanel.add(getSplitPane(), gridBagConstraints11);
      mainPanel.add(getMessageScroll(), gridBagConstraints31);
    }
    return mainPanel;
  }

  private JSplitPane getSplitPane() {
    if (splitPane == null) {
      splitPane = new JSplitPane();
      splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
      // Extra height goes 35% to the top text area and 65% to the results. Example: 100 extra
      // pixels give 35 to the top and 65 to the bottom.
      splitPane.setResizeWeight(0.35D);
      splitPane.setBottomComponent(getNavPanel());
      splitPane.setTopComponent(getOutputScroll());
    }
    return splitPane;
  }

  private JScrollPane getOutputScroll() {
    if (outputScroll == null) {
      outputScroll = new JScrollPane();
      outputScroll.setViewportView(getOutputPane());
    }
    return outputScroll;
  }

  private JTextPane getOutputPane() {
    if (outputPane == null) {
      outputPane = new JTextPane();
    }
    return outputPane;
  }

  private JScrollPane getMessageScroll() {
    if (messageScroll == null) {
      messageScroll = new JScrollPane();
      // Together with weighty 0 in the main panel, the preferred size keeps the message area about
      // 80 pixels tall.
      messageScroll.setMaximumSize(new Dimension(80, 80));
      messageScroll.setMinimumSize(new Dimension(80, 80));
      messageScroll.setPreferredSize(new Dimension(80, 80));
      messageScroll.setViewportView(getMessagePane());
    }
    return messageScroll;
  }

  private JTextPane getMessagePane() {
    if (messagePane == null) {
      messagePane = new JTextPane();
      // Read-only, so appendMessage is the only writer of its text.
      messagePane.setEditable(false);
    }
    return messagePane;
  }

  private JToolBar getButtonBar() {
    if (buttonBar == null) {
      buttonBar = new JToolBar();
      buttonBar.setFloatable(false);
      buttonBar.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
      // The buttons appear in this order: connect, close, execute.
      buttonBar.add(getConnectButton());
      buttonBar.add(getCloseButton());
      buttonBar.add(getExecuteButton());
    }
    return buttonBar;
  }

  private JButton getConnectButton() {
    if (connectButton == null) {
      connectButton = new JButton();
      connectButton.setText(SnpResEditFrame.getString(decodeString(blankText)));
      connectButton
          .setIcon(new ImageIcon(getClass().getResource(decodeString(blankText))));
      // Uses the same RunQueryAction class as the Ctrl+Enter binding, but a separate instance.
      connectButton.addActionListener(new RunQueryAction(this));
    }
    return connectButton;
  }

  private Database getDatabase() {
    // Has no JDBC connection until setConnection succeeds in calling con.connect().
    if (database == null) {
      database = new Database();
    }
    return database;
  }

  private JPanel getNavPanel() {
    if (navPanel == null) {
      // The navigation panel stacks the nav bar in row 0, the grid in row 1 (the only row that
      // grows) and the status label in row 2.
      GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
      gridBagConstraints21.gridx = 0;
      gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints21.gridy = 2;
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridx = 0;
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints1.gridx = 0;
      navPanel = new JPanel();
      navPanel.setLayout(new GridBagLayout());
      navPanel.add(getNavBar(), gridBagConstraints1);
      navPanel.add(getTableScroll(), gridBagConstraints);
      navPanel.add(getStatusLabel(), gridBagConstraints21);
    }
    return navPanel;
  }

  private JdbStatusLabel getStatusLabel() {
    if (statusLabel == null) {
      statusLabel = new JdbStatusLabel();
    }
    return statusLabel;
  }

  private JdbNavToolBar getNavBar() {
    if (navBar == null) {
      navBar = new JdbNavToolBar();
      navBar.setFloatable(false);
      navBar.setAlignment(0);
      navBar.setComponentOrientation(java.awt.ComponentOrientation.UNKNOWN);
    }
    return navBar;
  }

  private TableScrollPane getTableScroll() {
    if (tableScroll == null) {
      tableScroll = new TableScrollPane();
      tableScroll.setViewportView(getResultTable());
    }
    return tableScroll;
  }

  private DbTable getResultTable() {
    if (resultTable == null) {
      resultTable = new DbTable();
    }
    return resultTable;
  }

  public QueryDataSet getQuerySet() {
    if (querySet == null) {
      querySet = new QueryDataSet();
    }
    return querySet;
  }

  /**
   * Resetting the caret to 0 makes the view start at the top of the new text instead of the end.
   */
  public void showText(String text) {
    lastText = text;
    getOutputPane().setText(text);
    getOutputPane().setCaretPosition(0);
  }

  /**
   * The connection is stored before any check, so getConnection returns con even when connecting
   * later fails. A null con skips the checks and connect and posts only the messages. Any
   * exception disables the connect and execute buttons and hides the nav bar, but leaves the close
   * button as it is.
   */
  public void setConnection(SnpsConnection con) {
    try {
      DbConnectionPanel.this.appendMessage(SnpResEditFrame
          .getString(decodeString(blankText)));
      connection = con;

      if (con != null) {
        if (con.isOracle()) {
          // The existence check and the setup query run before con.connect() is called on this
          // connection.
          if (!checkWorkObjectExists(con)) {
            runSetupQuery(con);
            if (verbose) {
            	DbConnectionPanel.this.appendMessage(SnpResEditFrame
                        .getString(decodeString(blankText)));
            	getCloseButton().setEnabled(false);
            }
          }
        } else {
         	// Connections for which isOracle is false get a message and a disabled close button,
         	// but still connect below.
         	DbConnectionPanel.this.appendMessage(SnpResEditFrame
                    .getString(decodeString(blankText)));
            getCloseButton().setEnabled(false);
        }
        
        con.connect();
        // Connecting first ensures getdBConnection is taken from a connection that has been opened
        // by connect().
        getDatabase().setJdbcConnection(con.getdBConnection());
      }
      DbConnectionPanel.this
          .appendMessage(SnpResEditFrame
              .getString(decodeString(blankText)));
    } catch (Exception ex) {
      DbConnectionPanel.this
          .appendMessage(SnpResEditFrame
              .getString(decodeString(blankText)));
      DbConnectionPanel.this.appendMessage(ex.toString());
      getConnectButton().setEnabled(false);
      getExecuteButton().setEnabled(false);
      getNavBar().setVisible(false);
    }
  }

  /**
   * Builds its SQL from the work object name between two decoded fragments. Any failure is
   * rethrown as a SQLException with vendor code 7000, which setConnection's catch block then
   * reports.
   */
  private void runSetupQuery(SnpsConnection con)
      throws java.sql.SQLException {
    SnpsQuery sq = new SnpsQuery();
    sq.setDbConnection(con);
    sq.setSqlTxt(new StringBuffer(decodeString(blankText)).append(
        getWorkObjectName()).append(decodeString(blankText)).toString());
    try {
      sq.execute();
    } catch (Exception ex) {
      throw new SQLException(ex.toString(), null, 7000);
    }
  }

  /**
   * The caller's SQL is appended after the work object name and a decoded fragment.
   * SnpsQueryException is ignored, while SQLException propagates through accessRunScript to
   * listeners.
   */
  private void runScript(SnpsConnection con, String sql)
      throws java.sql.SQLException {
    SnpsQuery sq = new SnpsQuery();
    sq.setDbConnection(con);
    sq.setSqlTxt(new StringBuffer(decodeString(blankText)).append(
        getWorkObjectName()).append(decodeString(blankText)).append(sql)
        .append(blankText).toString());
    try {
      sq.executeUpdate();
      sq.close();
    } catch (SnpsQueryException ex) {
    } finally {
      if (sq != null) {
        sq.close();
        sq = null;
      }
    }
  }

/**
 * Existence is judged only by whether the query runs: success gives true, and SQLException or
 * SnpsQueryException gives false. Any other exception reaches setConnection's catch block.
 */
private boolean checkWorkObjectExists(SnpsConnection con)
      throws java.sql.SQLException {
    SnpsQuery sq = new SnpsQuery();
    sq.setDbConnection(con);
    sq.setSqlTxt(new StringBuffer(decodeString(blankText)).append(
        getWorkObjectName()).toString());
    try {
      try {
        sq.executeQuery();
        sq.close();
        return true;
      } catch (SQLException ex) {
        return false;
      } catch (SnpsQueryException ex) {
        return false;
      }
    } finally {
      if (sq != null) {
        sq.close();
        sq = null;
      }
    }

  }
  private JButton getExecuteButton() {
    if (executeButton == null) {
      executeButton = new JButton();
      executeButton.setText(SnpResEditFrame.getString(decodeString(blankText)));
      executeButton
          .setIcon(new ImageIcon(getClass().getResource(decodeString(blankText))));
      // The execute button gets a SetTextListener that holds this panel.
      executeButton.addActionListener(new SetTextListener(this));
    }
    return executeButton;
  }

  private JButton getCloseButton() {
    if (closeButton == null) {
      closeButton = new JButton();
      closeButton.setText(SnpResEditFrame.getString(decodeString(blankText)));
      closeButton.setIcon(new ImageIcon(getClass().getResource(decodeString(blankText))));
      // The close button, which setConnection may disable, gets an ExecuteQueryListener that holds
      // this panel.
      closeButton.addActionListener(new ExecuteQueryListener(this));
    }
    return closeButton;
  }

  /**
   * A null, empty or whitespace-only object name yields null (for example, "  " returns null).
   * Otherwise the prefix, work object name and object name are joined with decoded separators.
   */
  private String buildQualifiedName(String objectName, String prefix) {
    if (objectName != null && objectName.trim().length() > 0)
      return new StringBuffer(decodeString(blankText)).append(prefix).append(
          decodeString(blankText)).append(getWorkObjectName()).append(
          decodeString(blankText)).append(objectName).toString();
    else
      return null;
  }

  /**
   * Intentionally does nothing; status changes have no effect on this panel.
   */
  public void onStatusChanged(String s) {

  }

  public void setCachedKey(String cachedKey) {
    this.cachedKey = cachedKey;
  }

  /**
   * Static and independent of any instance's workObjectName; setting the field does not change
   * this result.
   */
  public static String getDefaultWorkName() {
    return decodeString(blankText);
  }

  public String getWorkObjectName() {
    return workObjectName;
  }

  public void setWorkObjectName(String workObjectName) {
    this.workObjectName = workObjectName;
  }

  public void loadWorkObjectName(String p_sWorkSchemaName,
      String sPhysicalSchemaLoggical, DwgConnectConnection dwgConnection,
      DwgSecurityManager securityManager) throws SnpsInexistantObjectException,
      SecurityAccessException, java.sql.SQLException, Exception {
    // The field is assigned only after the lookup returns, so any exception leaves the previous
    // workObjectName in place.
    workObjectName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(
        p_sWorkSchemaName, decodeString(blankText),
        sPhysicalSchemaLoggical, dwgConnection, securityManager);
  }

  // Accessors used by the listener classes of this package.
  static JTextPane accessOutputPane(DbConnectionPanel panel) {
    return panel.getOutputPane();
  }

  static Database accessDatabase(DbConnectionPanel panel) {
    return panel.getDatabase();
  }

  static void accessAppendMessage(DbConnectionPanel panel, String text) {
    panel.appendMessage(text);
  }

  static String accessLastText(DbConnectionPanel panel) {
    return panel.lastText;
  }

  static String accessCachedKey(DbConnectionPanel panel) {
    return panel.getCachedKey();
  }

  static void accessRunScript(DbConnectionPanel panel, SnpsConnection con,
      String sql) throws java.sql.SQLException {
    // Gives listeners the panel's runScript, including its rule that SnpsQueryException is
    // swallowed while SQLException is thrown.
    panel.runScript(con, sql);
  }

  static String accessBuildQualifiedName(DbConnectionPanel panel,
      String objectName, String prefix) {
    return panel.buildQualifiedName(objectName, prefix);
  }
  
  // XOR-decodes an obfuscated string literal.
  private static String decodeString(String encrypted_txt){
	  // Each character is XORed with a key chosen by its index mod 5 from five fixed values.
	  // Because XOR undoes itself, applying this twice restores the input, and the length never
	  // changes. Example: index 7 gives 7 % 5 = 2, so key 2. A null argument throws
	  // NullPointerException at toCharArray.
	  char[] ca = encrypted_txt.toCharArray();
	  char key;
	  int len = encrypted_txt.length();
	 
	  for (int i=0;i<len;i++){
	      // Every branch of the switch overwrites this reset, so the loop never XORs with 0.
	      key = 0;
	          switch (i%5){
	              case 0: key = 16; break;
	              case 1: key = 13; break;
	              case 2: key = 2; break;
	              case 3: key = 24; break;
	              default: key = 34; break;
	          }
	          ca[i] = (char)(ca[i] ^ key);
	      }
	  String temp = new String(ca);
	  return temp;
	  
   
  }

}
