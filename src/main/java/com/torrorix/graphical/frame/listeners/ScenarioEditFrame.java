/*
 * Swing editor panel for one scenario record (SnpScen), built on ObjectVersionEditFrame. It shows
 * three tabs: a general tab with labels, a text area and two value fields; a tab with the run
 * button and a hint; and a variables tab listing the scenario's SnpVarScen rows with move buttons
 * and a prompt-mode combo box. Components are created lazily by their getters and cached in
 * fields, so the getters can be called in any order and repeated calls return the same instance.
 * initialize() sizes the panel, registers listeners and adds extra tabs unless the frame is
 * updating, then loads previous versions and the variable rows into their tables. beforeLoad()
 * fills the title from the first parent it can load, saveObject() writes prompt mode and row
 * numbering back before the superclass save, and listener classes reach private members through
 * the static access methods.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScenarioEditFrame

       extends com.torrorix.graphical.frame.ObjectVersionEditFrame {

 /**
  * Loaded once when the class initializes, and the static message fields below read from it at
  * that time too. A missing bundle or key therefore makes class loading fail, rather than some
  * later call.
  */
 private static java.util.ResourceBundle bundle =
         java.util.ResourceBundle.getBundle(
                 decodeString(""));

 /**
  * Holds the tabbed pane as its only card. It is built by getCardPanel and put into the content
  * panel by refreshCards.
  */
 private javax.swing.JPanel cardPanel = null;

 /**
  * The container that addToContent adds into. Only setContentPanel21 assigns it, so it stays null
  * until refreshScenario has run.
  */
 private JPanel contentPanel28 = null;

 /**
  * Last panel passed to setBottomPanel. It is compared by identity, so the same panel is added
  * only once.
  */
 private JPanel southPanel = null;

 private javax.swing.JTabbedPane tabbedPane33 = null;

 /**
  * Re-entry guard for refreshPrompt: a refresh requested while one is running is skipped. The
  * catch clears it, so one failure does not block later refreshes.
  */
 private boolean promptRefreshing = false;

 /**
  * One listener object, shared by the property-change, key and action registrations in
  * registerListeners13. The field initializer runs after the superclass constructor and before the
  * constructor body, so it exists when initialize uses it.
  */
 PanelEventListener listener = new PanelEventListener(this);

 private javax.swing.JLabel nameLabel18 = null;

 private javax.swing.JLabel titleLabel = null;

 private javax.swing.JLabel infoLabel8 = null;

 private javax.swing.JLabel descLabel = null;

 private javax.swing.JPanel detailsPanel = null;

 private JPanel listHolder = null;

 private JScrollPane listScroll = null;

 private javax.swing.JPanel generalPanel = null;

 private JPanel statusPanel3 = null;

 private com.torrorix.graphical.component.BoundTextArea varTextArea = null;

 private com.torrorix.graphical.component.ValueField paramField = null;

 private com.torrorix.graphical.component.ValueField orderField = null;

 /**
  * Question shown by openScenarioEditor before running while edits are still unapplied.
  */
 private static final String confirmMessage =
         bundle.getString(
                 decodeString(""));

 /**
  * Caption of the action panel's titled border, padded with one space on each side.
  */
 private static final String actionTitle =
         bundle.getString(
                 decodeString(""));

 private javax.swing.JButton runButton = null;

 private javax.swing.JPanel mainTabPanel = null;

 private javax.swing.JPanel versionPanel = null;

 /**
  * Re-entry guard for refreshVersions, cleared on both the normal and the failure path.
  */
 private boolean refreshingVersions = false;

 private javax.swing.JLabel iconLabel = null;

 private JPanel actionPanel = null;

 private javax.swing.JPanel centerPanel10 = null;

 private JPanel bottomPanel = null;

 private javax.swing.JPanel singlePanel = null;

 private javax.swing.JTextPane hintText = null;

 private javax.swing.JPanel infoPanel5 = null;

 /**
  * Rows of the variables table: the SnpVarScen list returned by loadVarScens. If that load fails,
  * the field keeps its old value (null on first build) and initialize still builds the table model
  * from it. Listener classes read and replace it through accessVersions and accessSetVersions.
  */
 private java.util.Vector versions = null;

 /**
  * Re-entry guard for refreshVarList, cleared again in the catch.
  */
 private boolean refreshingVarList = false;

 /**
  * Last panel passed to setDetailsPanel. A different panel adds a new tab; the same one adds
  * nothing.
  */
 private javax.swing.JPanel detailsHolder = null;

 private javax.swing.JPanel variablesPanel = null;

 private javax.swing.JPanel variablesTabPanel = null;

 /**
  * Table of the scenario's SnpVarScen rows. Its model is a ColumnSpecTableModel, and the row order
  * in that model is the order saveObject numbers from.
  */
 private com.torrorix.graphical.component.jtable.impl.SimpleTable varTable = null;

 private JScrollPane varScroll = null;

 private JPanel toolbar2 = null;

 private javax.swing.JButton firstButton = null;

 private javax.swing.JButton upButton = null;

 private javax.swing.JButton downButton = null;

 private javax.swing.JButton lastButton = null;

 /**
  * Prompt-mode choice with three entries at indices 0 to 2. saveObject branches on the selected
  * index.
  */
 private javax.swing.JComboBox promptCombo = null;

 /* Cached classes for the two table cell renderers, resolved on first use */
 static Class rendererTypeA;

 /**
  * Key classes for the two renderers of the variables table. getVarTable loads them by name on
  * first use and keeps them in static fields, so the lookup happens once for all instances.
  */
 static Class rendererTypeB;

 /**
     * This is the default constructor
     */

 public ScenarioEditFrame()

 {

  // Builds the panel with no scenario handed in; main uses this form.
  initialize();

 }

 public ScenarioEditFrame(

         javax.swing.Icon icon,

         com.torrorix.dwg.dbobj.SnpScen scen,

         boolean updating)

 {

  // The superclass receives the icon, scenario and updating flag first. initialize comes after
  // because it reads the edited object and the flag through getObject and isUpdating.
  super(icon, scen, updating);

  initialize();

 }

 private void handleAction(java.awt.event.ActionEvent event)

 {

  try {

   // Any Throwable from the run flow is handed to logError, so it does not propagate out of the
   // listener that called accessHandleAction.
   openScenarioEditor(event);

  } catch (Throwable e) {

   logError(e);

  }

 }

 private Component addToContent(final JPanel panel)

 {

  Component addComponent = null;

  try {

   // If refreshScenario has not yet set the content panel, getContentPanel26 returns null and the
   // add throws. In that case logError receives the exception and null is returned.
   addComponent = getContentPanel26().add(panel);

  } catch (Throwable e) {

   logError(e);

  }

  return addComponent;

 }

 private void addStatusTab(final JPanel panel)
 {
  try {
   // addTab appends, so this tab lands after the three tabs that getTabs inserts at indices 0 to
   // 2. setStatusPanel calls this only when its panel changes.
   getTabs().addTab(bundle.getString(decodeString("")), panel);
  } catch (Throwable e) {
   logError(e);
  }
 }

 private void addDetailsTab(final JPanel panel)
 {
  try {
   // Appended after the fixed tabs, like the status tab; setInfoPanel calls it.
   getTabs().addTab(bundle.getString(decodeString("")), panel);
  } catch (Throwable e) {
   logError(e);
  }
 }

 private void addMainTab(final JPanel panel)
 {
  try {
   // Appended after the fixed tabs; setDetailsPanel calls it with the panel from getTablePanel.
   getTabs().addTab(bundle.getString(decodeString("")), panel);
  } catch (Throwable e) {
   logError(e);
  }
 }

 private void refreshCards()
 {
  try {
   // Puts the card panel, which wraps the tab pane, into the content panel through setBottomPanel.
   // refreshScenario must have run first so that the content panel exists.
   setBottomPanel(getCardPanel());
  } catch (Throwable e) {
   logError(e);
  }
 }

 private void refreshScenario()
 {
  try {
   // getCenterPanel is inherited; it is not the local getCenterPanel8. Its result becomes the
   // panel that addToContent fills.
   setContentPanel21(getCenterPanel());
  } catch (Throwable e) {
   logError(e);
  }
 }

 private void refreshPrompt()
 {
  try {
   // The flag is set before the panel swap, so a call that arrives while the swap runs does
   // nothing.
   if (!promptRefreshing) {
    promptRefreshing = true;
    setStatusPanel(getSplitPanel());
    promptRefreshing = false;
   }
  } catch (Throwable e) {
   promptRefreshing = false;
   logError(e);
  }
 }

 private void refreshVersions()
 {
  try {
   // Same guard pattern as refreshPrompt; the history panel becomes a tab through setInfoPanel.
   if (!refreshingVersions) {
    refreshingVersions = true;
    setInfoPanel(getHistoryPanel());
    refreshingVersions = false;
   }
  } catch (Throwable e) {
   refreshingVersions = false;
   logError(e);
  }
 }

 private void refreshVarList()
 {
  try {
   // Same guard pattern; the table panel becomes a tab through setDetailsPanel.
   if (!refreshingVarList) {
    refreshingVarList = true;
    setDetailsPanel(getTablePanel());
    refreshingVarList = false;
   }
  } catch (Throwable e) {
   refreshingVarList = false;
   logError(e);
  }
 }

 protected java.util.Vector getObjectsToSave() throws Exception {

  // Returns a fresh empty Vector on each call. saveObject writes the variable rows through their
  // own update calls instead.
  return new Vector();

 }

 private javax.swing.JButton getRunButton() {

  if (runButton == null) {

   try {

    runButton = new javax.swing.JButton();

    runButton.setName(decodeString(""));

    // Preferred, minimum and maximum sizes are all 85 by 23, so the flow layout in getSinglePanel
    // shows the button at exactly that size.
    runButton.setPreferredSize(new java.awt.Dimension(85, 23));

    runButton.setText(
            bundle.getString(
                    decodeString("")));

    runButton.setMaximumSize(new java.awt.Dimension(85, 23));

    runButton.setMinimumSize(new java.awt.Dimension(85, 23));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return runButton;

 }

 private javax.swing.JLabel getIconLabel() {

  if (iconLabel == null) {

   try {

    // The label is assigned before the icon lookup. If that lookup throws, the catch leaves a
    // label without an icon, and later calls reuse it.
    iconLabel = new javax.swing.JLabel();

    iconLabel.setName(decodeString(""));

    iconLabel.setIcon(
            new javax.swing.ImageIcon(
                    getClass().getResource(
                            decodeString(""))));

    iconLabel.setText("");

   } catch (Throwable e) {

    logError(e);

   }

  }

  return iconLabel;

 }

 private javax.swing.JLabel getNameLabel15() {

  if (nameLabel18 == null) {

   try {

    nameLabel18 = new javax.swing.JLabel();

    nameLabel18.setName(decodeString(""));

    nameLabel18.setText(
            bundle.getString(
                    decodeString("")));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return nameLabel18;

 }

 private javax.swing.JLabel getTitleLabel() {

  if (titleLabel == null) {

   try {

    titleLabel = new javax.swing.JLabel();

    titleLabel.setName(decodeString(""));

    // Style 1 is Font.BOLD, at 12 points.
    titleLabel.setFont(new java.awt.Font(decodeString(""), 1, 12));

    titleLabel.setText(
            bundle.getString(
                    decodeString("")));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return titleLabel;

 }

 private javax.swing.JLabel getInfoLabel9() {

  if (infoLabel8 == null) {

   try {

    infoLabel8 = new javax.swing.JLabel();

    infoLabel8.setName(decodeString(""));

    infoLabel8.setText(
            bundle.getString(
                    decodeString("")));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return infoLabel8;

 }

 private javax.swing.JLabel getDescLabel() {

  if (descLabel == null) {

   try {

    descLabel = new javax.swing.JLabel();

    descLabel.setName(decodeString(""));

    descLabel.setText(
            bundle.getString(
                    decodeString("")));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return descLabel;

 }

 private JPanel getActionPanel() {

  if (actionPanel == null) {

   try {

    actionPanel = new javax.swing.JPanel();

    actionPanel.setName(decodeString(""));

    // Etched titled border. Justification 0 is TitledBorder.DEFAULT_JUSTIFICATION and position 2
    // is TitledBorder.TOP.
    actionPanel.setBorder(
            new javax.swing.border.TitledBorder(
                    new javax.swing.border.EtchedBorder(),
                    new StringBuffer(" ").append(actionTitle).append(" ").toString(), 0, 2));

    actionPanel.setLayout(new java.awt.BorderLayout());

    // This call to getActionPanel does not recurse endlessly: the field was assigned above, so the
    // nested call returns the same panel.
    getActionPanel().add(getSinglePanel(), decodeString(""));

    getActionPanel().add(getFooterPanel(), decodeString(""));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return actionPanel;

 }

 private javax.swing.JPanel getCardPanel()

 {

  if (cardPanel == null)

   try {

    cardPanel = new javax.swing.JPanel();

    cardPanel.setName(decodeString(""));

    cardPanel.setLayout(new java.awt.CardLayout());

    // setBounds matters only if the parent has no layout manager. CardLayout shows one card at a
    // time.
    cardPanel.setBounds(570, 213, 369, 314);

    // The tab pane's own name, set in getTabs, is used as the card key.
    getCardPanel().add(getTabs(), getTabs().getName());

   } catch (Throwable e) {

    logError(e);

   }

  return cardPanel;

 } /* This method initializes DetailsPanel */

 private JPanel getDetailsPanel()

 {

  GridBagConstraints layoutGreeting;

  GridBagConstraints areaText;

  GridBagConstraints rc;

  GridBagConstraints gridbagconstraints3;

  GridBagConstraints gridbagConstraints4;

  // Grid rows: 0 holds the title; 1 the name label and description label; 2 the param field and
  // order field, both stretched horizontally; 3 the info label; 4 the text-area holder, spanning
  // both columns.
  if (detailsPanel == null) {

   try {

    detailsPanel = new JPanel();

    detailsPanel.setName(decodeString(""));

    detailsPanel.setLayout(new java.awt.GridBagLayout());

    layoutGreeting = new GridBagConstraints();

    layoutGreeting.gridx = 0;

    layoutGreeting.gridy = 1;

    layoutGreeting.anchor = GridBagConstraints.WEST;

    layoutGreeting.insets = new java.awt.Insets(2, 12, 0, 12);

    getDetailsPanel().add(getNameLabel15(), layoutGreeting);

    areaText = new GridBagConstraints();

    areaText.gridx = 1;

    areaText.gridy = 1;

    areaText.anchor = GridBagConstraints.WEST;

    areaText.insets = new java.awt.Insets(2, 4, 0, 12);

    getDetailsPanel().add(getDescLabel(), areaText);

    rc = new GridBagConstraints();

    rc.gridx = 0;

    rc.gridy = 3;

    rc.anchor = GridBagConstraints.WEST;

    rc.insets = new java.awt.Insets(4, 12, 0, 12);

    getDetailsPanel().add(getInfoLabel9(), rc);

    gridbagconstraints3 = new GridBagConstraints();

    gridbagconstraints3.gridx = 0;

    gridbagconstraints3.gridy = 2;

    gridbagconstraints3.fill = GridBagConstraints.HORIZONTAL;

    gridbagconstraints3.anchor = GridBagConstraints.WEST;

    gridbagconstraints3.weightx = 1.0D;

    // ipadx adds 200 pixels to the param field's minimum width inside the grid.
    gridbagconstraints3.ipadx = 200;

    gridbagconstraints3.insets = new java.awt.Insets(0, 12, 2, 6);

    getDetailsPanel().add(getParamField(), gridbagconstraints3);

    gridbagConstraints4 = new GridBagConstraints();

    gridbagConstraints4.gridx = 0;

    gridbagConstraints4.gridy = 0;

    gridbagConstraints4.anchor = GridBagConstraints.WEST;

    gridbagConstraints4.insets = new java.awt.Insets(8, 12, 0, 6);

    getDetailsPanel().add(getTitleLabel(), gridbagConstraints4);

    GridBagConstraints gridbagConstraints5 = new GridBagConstraints();

    gridbagConstraints5.gridx = 0;

    gridbagConstraints5.gridy = 4;

    gridbagConstraints5.gridwidth = 2;

    // Only the holder has weighty 1.0, so it takes every extra pixel of height when the panel
    // grows.
    gridbagConstraints5.fill = GridBagConstraints.BOTH;

    gridbagConstraints5.anchor = GridBagConstraints.WEST;

    gridbagConstraints5.weightx = 1.0D;

    gridbagConstraints5.weighty = 1.0D;

    gridbagConstraints5.insets = new java.awt.Insets(0, 12, 4, 12);

    getDetailsPanel().add(getListHolder(), gridbagConstraints5);

    GridBagConstraints gridbagConstraints6 = new GridBagConstraints();

    gridbagConstraints6.gridx = 1;

    gridbagConstraints6.gridy = 2;

    gridbagConstraints6.fill = GridBagConstraints.HORIZONTAL;

    gridbagConstraints6.anchor = GridBagConstraints.EAST;

    gridbagConstraints6.weightx = 1.0D;

    gridbagConstraints6.insets = new java.awt.Insets(0, 4, 4, 12);

    getDetailsPanel().add(getOrderField(), gridbagConstraints6);

   } catch (Throwable e) {

    logError(e);

   }

  }

  return detailsPanel;

 }

 private javax.swing.JPanel getCenterPanel8()

 {

  GridBagConstraints gridbagConstraints;

  // With a single child, the cell position 1,1 has no effect. The 1.0 weights and BOTH fill give
  // the action panel all the space inside 8-pixel margins.
  if (centerPanel10 == null)

   try {

    centerPanel10 = new javax.swing.JPanel();

    centerPanel10.setName(decodeString(""));

    centerPanel10.setFont(new java.awt.Font(decodeString(""), 0, 12));

    centerPanel10.setLayout(new GridBagLayout());

    gridbagConstraints = new GridBagConstraints();

    gridbagConstraints.gridx = 1;

    gridbagConstraints.gridy = 1;

    gridbagConstraints.fill = GridBagConstraints.BOTH;

    gridbagConstraints.anchor = GridBagConstraints.WEST;

    gridbagConstraints.weightx = 1.0D;

    gridbagConstraints.weighty = 1.0D;

    gridbagConstraints.insets = new java.awt.Insets(8, 8, 8, 8);

    getCenterPanel8().add(getActionPanel(), gridbagConstraints);

   } catch (Throwable e) {

    logError(e);

   }

  return centerPanel10;

 }

 private javax.swing.JPanel getMainTabPanel()

 {

  if (mainTabPanel == null) {

   try {

    mainTabPanel = new javax.swing.JPanel();

    mainTabPanel.setName(decodeString(""));

    mainTabPanel.setLayout(new java.awt.BorderLayout());

    // The version panel and the center panel go into two BorderLayout positions named by the
    // decodeString results.
    getMainTabPanel().add(getVersionPanel(), decodeString(""));

    getMainTabPanel().add(getCenterPanel8(), decodeString(""));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return mainTabPanel;

 }

 private javax.swing.JPanel getVersionPanel()

 {

  if (versionPanel == null)

   try {

    versionPanel = new javax.swing.JPanel();

    versionPanel.setName(decodeString(""));

    // Right-aligned flow layout; no children are added to this panel in this method.
    versionPanel.setLayout(createRightFlowLayout());

   } catch (Throwable e) {

    logError(e);

   }

  return versionPanel;

 }

 private java.awt.FlowLayout createRightFlowLayout() {

  // Returns null if building the layout throws, and getVersionPanel then passes that null to
  // setLayout.
  java.awt.FlowLayout rc = null;

  try {

   rc = new java.awt.FlowLayout();

   rc.setAlignment(java.awt.FlowLayout.RIGHT);

  } catch (Throwable e) {

   logError(e);

  }

  return rc;

 }

 private javax.swing.JPanel getFooterPanel()

 {

  GridBagConstraints gridbagConstraints21;

  GridBagConstraints gridbagConstraints31;

  if (bottomPanel == null)

   try {

    bottomPanel = new javax.swing.JPanel();

    bottomPanel.setName(decodeString(""));

    bottomPanel.setLayout(new GridBagLayout());

    gridbagConstraints21 = new GridBagConstraints();

    gridbagConstraints21.gridx = 0;

    gridbagConstraints21.gridy = 0;

    gridbagConstraints21.anchor = GridBagConstraints.NORTHWEST;

    gridbagConstraints21.insets = new java.awt.Insets(4, 4, 0, 0);

    // The icon sits at column 0, anchored top-left. The hint text at column 1 takes the spare
    // width and height.
    getFooterPanel().add(getIconLabel(), gridbagConstraints21);

    gridbagConstraints31 = new GridBagConstraints();

    gridbagConstraints31.gridx = 1;

    gridbagConstraints31.gridy = 0;

    gridbagConstraints31.fill = GridBagConstraints.HORIZONTAL;

    gridbagConstraints31.anchor = GridBagConstraints.WEST;

    gridbagConstraints31.weightx = 1.0D;

    gridbagConstraints31.weighty = 1.0D;

    gridbagConstraints31.insets = new java.awt.Insets(0, 8, 0, 8);

    getFooterPanel().add(getHintText(), gridbagConstraints31);

   } catch (Throwable e) {

    logError(e);

   }

  return bottomPanel;

 }

 private javax.swing.JPanel getSinglePanel() {

  if (singlePanel == null) {

   try {

    singlePanel = new javax.swing.JPanel();

    singlePanel.setName(decodeString(""));

    singlePanel.setLayout(createButtonFlowLayout());

    // The run button is the only child. The right-aligned layout from createButtonFlowLayout keeps
    // it at the right edge.
    singlePanel.add(getRunButton());

   } catch (Throwable e) {

    logError(e);

   }

  }

  return singlePanel;

 }

 private java.awt.FlowLayout createButtonFlowLayout() {

  java.awt.FlowLayout rc = null;

  try {

   rc = new java.awt.FlowLayout();

   rc.setAlignment(java.awt.FlowLayout.RIGHT);

   // Gaps of 2 pixels vertically and 4 horizontally, around and between children.
   rc.setVgap(2);

   rc.setHgap(4);

  } catch (Throwable e) {

   logError(e);

  }

  return rc;

 }

 private JPanel getContentPanel26()

 {

  // Plain accessor with no lazy creation; only setContentPanel21 fills the field.
  return contentPanel28;

 } /* This method initializes ListHolder */

 private JPanel getListHolder()

 {

  if (listHolder == null) {

   try {

    listHolder = new JPanel();

    listHolder.setName(decodeString(""));

    // A small preferred size of 171 by 19, so the grid weights in getDetailsPanel, not the text,
    // decide the holder's real size.
    listHolder.setPreferredSize(new java.awt.Dimension(171, 19));

    listHolder.setLayout(new java.awt.BorderLayout());

    getListHolder().add(getListScroll(), decodeString(""));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return listHolder;

 } /* This method initializes ListScroll */

 private JScrollPane getListScroll()

 {

  if (listScroll == null) {

   try {

    listScroll = new JScrollPane();

    listScroll.setName(decodeString(""));

    // The text area sits in the viewport, so the scroll pane's layout overrides the area's own
    // setBounds.
    getListScroll().setViewportView(getVarTextArea());

   } catch (Throwable e) {

    logError(e);

   }

  }

  return listScroll;

 } /* This method initializes Tabs */

 private javax.swing.JTabbedPane getTabs()

 {

  if (tabbedPane33 == null) {

   try {

    tabbedPane33 = new javax.swing.JTabbedPane();

    tabbedPane33.setName(decodeString(""));

    // Tabs go in at fixed indices 0, 1 and 2. Tabs added later by the refresh methods are appended
    // after these.
    tabbedPane33.insertTab(bundle.getString(decodeString("")), null, getGeneralPanel(), null, 0);

    tabbedPane33.insertTab(bundle.getString(decodeString("")), null, getMainTabPanel(), null, 1);

    // getVariablesPanel can throw SecurityAccessException. The catch then leaves a pane holding
    // only the first two tabs.
    tabbedPane33.insertTab(

            com.torrorix.res.SnpResEditFrame.a(decodeString("")), null, getVariablesPanel(), null, 2);

    tabbedPane33.setOpaque(true);

   } catch (Throwable e) {

    logError(e);

   }

  }

  return tabbedPane33;

 } /* This method initializes HintText */

 private javax.swing.JTextPane getHintText()

 {

  if (hintText == null) {

   try {

    hintText = new javax.swing.JTextPane();

    hintText.setName(decodeString(""));

    // Not opaque, so the panel background shows through the read-only hint.
    hintText.setOpaque(false);

    hintText.setText(bundle.getString(

            decodeString("")));

    hintText.setFont(new java.awt.Font(decodeString(""), 0, 12));

    // An alignment of 0.5 centers the pane along the X axis.
    hintText.setAlignmentX(new Float(0.5D).floatValue());

    hintText.setEditable(false);

   } catch (Throwable e) {

    logError(e);

   }

  }

  return hintText;

 } /* This method initializes GeneralPanel */

 private javax.swing.JPanel getGeneralPanel() {

  if (generalPanel == null) {

   try {

    generalPanel = new javax.swing.JPanel();

    generalPanel.setName(decodeString(""));

    generalPanel.setLayout(new java.awt.BorderLayout());

    getGeneralPanel().add(getDetailsPanel(), decodeString(""));

   } catch (Throwable e) {

    logError(e);

   }

  }

  return generalPanel;

 } /* This method initializes VarTextArea */

 private com.torrorix.graphical.component.BoundTextArea getVarTextArea() {

  if (varTextArea == null) {

   try {

    varTextArea = new com.torrorix.graphical.component.BoundTextArea();

    varTextArea.setName(decodeString(""));

    varTextArea.setLineWrap(true);

    // The area is read-only and wraps at word boundaries; the edited object reaches it through
    // setValue2 below.
    varTextArea.setEditable2(false);

    varTextArea.setWrapStyleWord(true);

    varTextArea.setLabel(decodeString(""));

    varTextArea.setName2(com.torrorix.res.SnpResEditFrame.a(

            decodeString("")));

    varTextArea.setBounds(0, 0, 308, 119);

    varTextArea.setValue2(getObject());

   } catch (Throwable e) {

    logError(e);

   }

  }

  return varTextArea;

 } /* This method initializes ParamField */

 private com.torrorix.graphical.component.ValueField getParamField()

 {

  if (paramField == null)

   try {

    paramField = new com.torrorix.graphical.component.ValueField();

    paramField.setName(decodeString(""));

    paramField.setAutoSelect(true);

    paramField.setLabel(decodeString(""));

    paramField.setName2(bundle.getString(decodeString("")));

    paramField.setPreferredSize(new java.awt.Dimension(320, 18));

    paramField.setRequired(true);

    paramField.setMinimumSize(new java.awt.Dimension(320, 18));

    // Input is capped at 400 characters and the field is marked required, with auto-select and
    // auto-format switched on.
    paramField.setMaxLength(400);

    paramField.setValue2(getObject());

    paramField.setAutoFormat(true);

   } catch (Throwable e) {

    logError(e);

   }

  return paramField;

 } /* This method initializes OrderField */

 private com.torrorix.graphical.component.ValueField getOrderField()

 {

  if (orderField == null)

   try {

    orderField = new com.torrorix.graphical.component.ValueField();

    orderField.setName(decodeString(""));

    orderField.setLabel(decodeString(""));

    orderField.setName2(bundle.getString(decodeString("")));

    orderField.setPreferredSize(new java.awt.Dimension(320, 10));

    orderField.setRequired(true);

    orderField.setMinimumSize(new java.awt.Dimension(320, 18));

    // Input is capped at 35 characters and the field is marked required.
    orderField.setMaxLength(35);

    orderField.setValue2(getObject());

    orderField.setAutoFormat(true);

   } catch (Throwable e) {

    logError(e);

   }

  return orderField;

 }

 void logError(Throwable e)

 {}

 private void registerListeners13() throws Exception

 {

  // Skipped while updating. The run flow sets that flag before rebuild calls initialize again, so
  // listeners are not registered twice and no duplicate tabs are added.
  if (isUpdating())

   return;

  // The same listener receives property changes, key events from the order field and run-button
  // actions.
  addPropertyChangeListener(listener);

  getOrderField().addKeyListener(listener);

  getRunButton().addActionListener(listener);

  // refreshScenario must come first, because refreshCards adds to the content panel it sets. The
  // next three calls each add one tab when their panel changes.
  refreshScenario();

  refreshCards();

  refreshPrompt();

  refreshVersions();

  refreshVarList();

 }

 private void initialize()

 {

  // Two separate try blocks: a failure while sizing or registering listeners does not stop the
  // content loading below.
  try {

   setName(decodeString(""));

   setPreferredSize(new java.awt.Dimension(370, 400));

   setSize(370, 400);

   setMinimumSize(new java.awt.Dimension(370, 400));

   registerListeners13();

  } catch (Throwable e) {

   logError(e);

  }

  try {

   loadContent();

   SnpScen scen = (SnpScen) getObject();

   try {

    // Previous versions of the scenario are fetched with its repository and security connections
    // and token, then fill the inherited sortable table. Any exception from this step is
    // discarded, so the variable rows still load.
    Vector list =

            SnpVersion.getPreviousVersionVector(

                    scen,

                    scen.getRepositoryConnection(),

                    scen.getSecurityConnection(),

                    scen.getSecurityToken());

    com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel model =

            new com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel(list, true, null);

    getSortableTable().setModel(model);

   } catch (Exception e) {

   }

   try {

    // A failed load is logged and leaves versions unchanged, which is null on the first build.
    versions = loadVarScens();

   } catch (Exception e) {

    logError(e);

   }

   // The model is built even when versions is null.
   com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel varModel =

           new com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel(

                   versions,

                   false);

   getVarTable().setModel(varModel);

   // The variable table is editable only when the scenario's prompt indicator, with null replaced
   // through replaceNVL, equals the compared value. Any other indicator disables it, and the
   // verbose flag also disables it in the matching case.
   if (SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals(

           SnpsStringTools.replaceNVL("")))

   {

    getVarTable().setEnabled(true);

    if (AppConfig.verbose) getVarTable().setEnabled(false);

   }

   else {

    getVarTable().setEnabled(false);

   }

   // Edits that stop in the variable table are reported to a ScenarioStateCallback holding this
   // frame.
   getVarTable().addEditStopListener(new ScenarioStateCallback(this));

   // The run button is enabled or disabled by what checkPassword returns for the key passed here.
   getRunButton().setEnabled(checkPassword(decodeString("")));

  } catch (Throwable e) {

   logError(e);

  }

 }

 public void openScenarioEditor(java.awt.event.ActionEvent evt) throws Exception

 {

  int result;

  // The question is asked only when isApplyEnabled is true. Answering No or closing the dialog
  // yields NO_OPTION or CLOSED_OPTION; neither equals YES_OPTION, so nothing runs.
  if (isApplyEnabled()) {

   result =

           javax.swing.JOptionPane.showConfirmDialog(
                   this,
                   confirmMessage,

                   bundle.getString(com.torrorix.res.SnpResEditFrame.a(decodeString(""))),
                   javax.swing.JOptionPane.YES_NO_OPTION,

                   javax.swing.JOptionPane.QUESTION_MESSAGE);

   if (result != javax.swing.JOptionPane.YES_OPTION)

    return;

   // confirmClose deals with the pending edits before execution. With the verbose flag set, the
   // method stops here.
   confirmClose();

   if (AppConfig.verbose) return;

  }

  SnpScen scen = (SnpScen) getObject();

  ExecuteDialog dialog = new ExecuteDialog(this, scen, bundle.getString(decodeString("")));

  // A showDialog result of 0 runs the scenario. The frame then marks itself updating before
  // rebuilding, so the second initialize skips registering listeners.
  if (dialog.showDialog() == 0) {

   dialog.executeScenario();

   setUpdating(true);

   rebuild();

  }

 }

 /**
  * Standalone harness that shows the panel in a plain JFrame. The frame is sized to the panel,
  * shown so that its insets are known, then enlarged by those insets so the content area matches
  * the panel. Example: a 370 by 400 panel with insets top 30 and 4 on the other sides ends in a
  * 378 by 434 frame.
  */
 public static void main(String[] args) {

  try {

   JFrame frame = new JFrame();

   ScenarioEditFrame content = new ScenarioEditFrame();

   frame.setContentPane(content);

   frame.setSize(content.getSize());

   frame.addWindowListener(new ExitOnCloseListener8());

   frame.show();

   Insets insets = frame.getInsets();

   frame.setSize(frame.getWidth() + insets.left + insets.right,

           frame.getHeight() + insets.top + insets.bottom);

   frame.setVisible(true);

  } catch (Throwable e) {

   // Failures print a message to standard error and the stack trace to standard output.
   System.err.println(decodeString(""));

   e.printStackTrace(System.out);

  }

 }

 /**
     * Build the entire frame from scratch
     */

 protected void rebuild() {

  // The superclass rebuild runs first. initialize then reuses the cached components, because the
  // lazy getters build only when their field is null.
  super.rebuild();

  initialize();

 }

 private void applyEditState()

 {

  // All three editors get the same value, the result of isReadOnly. beforeLoad calls this before
  // it works out the title.
  getParamField().setEditable2(isReadOnly());

  getOrderField().setEditable2(isReadOnly());

  getVarTextArea().setEditable2(isReadOnly());

 }

 /**
     * This method sets the content panel for the frame.
     */

 private void setContentPanel21(JPanel value) {

  // Stores the panel only; nothing is added to any container here.
  if (contentPanel28 != value) {

   try {

    contentPanel28 = value;

   } catch (Throwable e) {

    logError(e);

   }

  }

 }

 private void setDetailsPanel(JPanel value)

 {

  // Identity check: a new panel is stored and appended as a tab, while passing the current panel
  // again adds nothing.
  if (detailsHolder != value) {

   try {

    detailsHolder = value;

    addMainTab(detailsHolder);

   } catch (Throwable e) {

    logError(e);

   }

  }

 }

 private void setStatusPanel(JPanel value)

 {

  // Same identity check; a new panel becomes the status tab.
  if (statusPanel3 != value) {

   try {

    statusPanel3 = value;

    addStatusTab(statusPanel3);

   } catch (Throwable e) {

    logError(e);

   }

  }

 }

 private void setInfoPanel(JPanel value)

 {

  // Same identity check; a new panel becomes the details tab.
  if (infoPanel5 != value) {

   try {

    infoPanel5 = value;

    addDetailsTab(infoPanel5);

   } catch (Throwable e) {

    logError(e);

   }

  }

 }

 private void setBottomPanel(JPanel value)

 {

  // Same identity check; a new panel is added to the content panel.
  if (southPanel != value) {

   try {

    southPanel = value;

    addToContent(southPanel);

   } catch (Throwable e) {

    logError(e);

   }

  }

 }

 protected void beforeLoad() throws Exception

 {
  boolean var = AppConfig.verbose;

  // At verbose level 4 or higher, the start and end of this step are logged.
  if (SnpsObject.VerboseLevel >= 4) {
   SnpsObject.log(bundle.getString(decodeString("")));
  }

  applyEditState();

  // The label starts out visible and is hidden only when the block below finds no parent.
  getTitleLabel().setVisible(true);

  SnpScen scen = (SnpScen) getObject();

  // The title shows the first parent object found; it is hidden when there is none
  titleSet: {

   // Parents are tried in the order package, pop, trt, var. Example: a scenario with a null
   // package ident and a set pop ident skips this branch, loads the SnpPop and shows its name
   // after the prefix.
   if (!scen.getIPackage().isIsNull()) {
    GeneratedSnpPackage pack;

    try {
     // The package is looked up by its ident with the scenario's repository and security
     // connections and token. A failed lookup lands in the catch.
     pack = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(new SnpsParam[] { new SnpsParam(scen.getIPackage(), 2, decodeString("")) },
             scen.getRepositoryConnection(), scen.getSecurityConnection(), scen.getSecurityToken());
     getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString(""))))
             .append(pack.getPackName()).toString());

     break titleSet;

    } catch (Exception e) {

     // On a failed lookup the label gets the prefix plus a fallback text. The block then ends here
     // unless the verbose flag is set.
     getTitleLabel().setText(
                     new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(com.torrorix.res.SnpResEditFrame.a(
                             decodeString(""))).toString());

     if (!var) break titleSet;

    }

   }

   if (!scen.getIPop().isIsNull()) {

    GeneratedSnpPop pop;

    try {

     pop = (SnpPop) GeneratedSnpPop.getObjectByIdent(new SnpsParam[] { new SnpsParam(scen.getIPop(), 2, decodeString("")) },
                     scen.getRepositoryConnection(),
                     scen.getSecurityConnection(),

                     scen.getSecurityToken());

     getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString(""))))
             .append(pop.getPopName()).toString());

     break titleSet;

    } catch (Exception e) {

     getTitleLabel().setText(
                     new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(com.torrorix.res.SnpResEditFrame.a(
                             decodeString(""))).toString());

     if (!var) break titleSet;

    }

   }

   if (!scen.getITrt().isIsNull()) {

    GeneratedSnpTrt trt;

    try {

     trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(scen.getITrt(), 2, decodeString("")) },
                     scen.getRepositoryConnection(),
                     scen.getSecurityConnection(),

                     scen.getSecurityToken());

     getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(
                     trt.getTrtName()).toString());

     break titleSet;

    } catch (Exception e) {

     getTitleLabel().setText(
                     new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(com.torrorix.res.SnpResEditFrame.a(
                             decodeString(""))).toString());

     if (!var) break titleSet;

    }

   }

   if (!scen.getIVar().isIsNull()) {

    GeneratedSnpVar variable;

    try {

     variable = (SnpVar) GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(scen.getIVar(), 2, decodeString("")) },
                     scen.getRepositoryConnection(),
                     scen.getSecurityConnection(),

                     scen.getSecurityToken());

     getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(
                     variable.getVarName()).toString());

     break titleSet;

    } catch (Exception e) {

     getTitleLabel().setText(
                     new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(com.torrorix.res.SnpResEditFrame.a(
                             decodeString(""))).toString());

     if (!var) break titleSet;

    }

   }

   if (!scen.getIVar().isIsNull()) {

    GeneratedSnpVar variable;

    try {

     variable = (SnpVar) GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(scen.getIVar(), 2, decodeString("")) },
                     scen.getRepositoryConnection(),
                     scen.getSecurityConnection(),

                     scen.getSecurityToken());

     getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(
                     variable.getVarName()).toString());

     break titleSet;

    } catch (Exception e) {

     getTitleLabel().setText(
                     new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(com.torrorix.res.SnpResEditFrame.a(
                             decodeString(""))).toString());

     if (!var) break titleSet;

    }

   }

   // Reached only when no branch broke out of the block, for example when all the parent idents
   // are null.
   getTitleLabel().setVisible(false);

  }

  if (SnpsObject.VerboseLevel >= 4) {
   SnpsObject.log(bundle.getString(decodeString("")));
  }

 }

 protected void setDefaultTitle() {

  StringBuffer sb = new StringBuffer();

  try {

   // The title is the prefix text and a space, then the scenario name. When a version is present,
   // a separator and the version follow the name.
   sb.append(new StringBuffer(String.valueOf(bundle.getString(decodeString(""))))
           .append(" ").toString());

   if (((SnpScen) getObject()).getScenName() != null) {

    sb.append(((SnpScen) getObject()).getScenName());

    if (((SnpScen) getObject()).getScenVersion() != null) {

     sb.append(decodeString(""));

     sb.append(((SnpScen) getObject()).getScenVersion());

     if (AppConfig.verbose) sb.append(bundle.getString(decodeString("")));

    }

   } else {

    // Without a name, a bundle text follows the prefix instead, and no version is shown.
    sb.append(bundle.getString(decodeString("")));

   }

   // Any exception, including a failed cast of getObject, leaves the previous title unchanged.
   setTitle(sb.toString());

  } catch (Exception e) {}

 }

 /**
  * Follows the scenario's links to its project. Package, pop and trt go through their folder to
  * that folder's project, while a var links to its project directly. The checks run in the order
  * package, pop, var, trt, unlike beforeLoad. Returns null when all four idents are null or any
  * lookup or cast fails.
  */
 public SnpProject getProject() {

  try {

   SnpScen scen = (SnpScen) getObject();

   if (!scen.getIPackage().isIsNull())

    return (SnpProject) ((SnpFolder) ((SnpPackage) scen.getLinkScenPackage()

            .getInstance()).getLinkPackageFolder().getInstance())

            .getLinkFolderProject().getInstance();

   if (!scen.getIPop().isIsNull())

    return (SnpProject) ((SnpFolder) ((SnpPop) scen.getLinkScenPop()

            .getInstance()).getLinkPopFolder().getInstance())

            .getLinkFolderProject().getInstance();

   if (!scen.getIVar().isIsNull())

    return (SnpProject) ((SnpVar) scen.getLinkScenVar().getInstance())

            .getLinkVarProject().getInstance();

   if (!scen.getITrt().isIsNull())

    return (SnpProject) ((SnpFolder) ((SnpTrt) scen.getLinkScenTrt()

            .getInstance()).getLinkTrtFolder().getInstance())

            .getLinkFolderProject().getInstance();

  } catch (Exception e) {

   logError(e);

  }

  return null;

 }

 private javax.swing.JPanel getVariablesPanel() throws

 com.torrorix.core.SecurityAccessException

 {

  // This method has no catch, so a SecurityAccessException from the tab panel reaches getTabs.
  if (variablesPanel == null) {

   variablesPanel = new javax.swing.JPanel();

   variablesPanel.setName(decodeString(""));

   variablesPanel.setLayout(new java.awt.BorderLayout());

   getVariablesPanel().add(getVariablesTabPanel(), decodeString(""));

  }

  return variablesPanel;

 }

 private javax.swing.JPanel getVariablesTabPanel() throws

 com.torrorix.core.SecurityAccessException

 {

  if (variablesTabPanel == null) {

   // The toolbar goes at row 0 and the table's scroll pane at row 1. Only the scroll pane has
   // weights, so it takes all spare space; the toolbar's bottom inset of -1 pulls the table one
   // pixel closer.
   GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

   variablesTabPanel = new javax.swing.JPanel();

   variablesTabPanel.setName(decodeString(""));

   variablesTabPanel.setFont(new java.awt.Font(decodeString(""), 0, 12));

   variablesTabPanel.setLayout(new java.awt.GridBagLayout());

   GridBagConstraints centerGrid = new GridBagConstraints();

   centerGrid.gridx = 0;

   centerGrid.gridy = 1;

   centerGrid.fill = GridBagConstraints.BOTH;

   centerGrid.anchor = GridBagConstraints.WEST;

   centerGrid.weighty = 1.0D;

   centerGrid.insets = new java.awt.Insets(2, 8, 8, 8);

   centerGrid.weightx = 2.0D;

   gridBagConstraints2.gridx = 0;

   gridBagConstraints2.gridy = 0;

   gridBagConstraints2.anchor = GridBagConstraints.WEST;

   gridBagConstraints2.insets = new java.awt.Insets(2, 8, -1, 8);

   variablesTabPanel.add(getVarScroll(), centerGrid);

   variablesTabPanel.add(getToolbar2(), gridBagConstraints2);

  }

  return variablesTabPanel;

 }

 private com.torrorix.graphical.component.jtable.impl.SimpleTable getVarTable()

 {

  if (varTable == null) {

   // The link setting below runs outside the try, so an exception from it propagates to the
   // caller.
   varTable = new com.torrorix.graphical.component.jtable.impl.SimpleTable();

   ((SnpScen) getObject()).getLinkScenVarScen().setInstanceRetrieve(true);

   try {

    // Column reordering is off, so the columns keep their model order.
    varTable.getTableHeader().setReorderingAllowed(false);

    Class typeA = rendererTypeA;

    if (typeA == null) {

     try {

      typeA = Class.forName(decodeString(""));

     } catch (ClassNotFoundException e) {

      // A missing renderer class becomes NoClassDefFoundError. That is an Error, which the catch
      // for Exception below does not handle, so it propagates out of getVarTable.
      throw new NoClassDefFoundError(e.getMessage());

     }

     rendererTypeA = typeA;

    }

    // Cells of the first key class use a FallbackCellRenderer; the second key class gets a
    // StatusCellRenderer2 below.
    varTable.setDefaultRenderer(typeA, new FallbackCellRenderer(this));

    Class typeB = rendererTypeB;

    if (typeB == null) {

     try {

      typeB = Class.forName(decodeString(""));

     } catch (ClassNotFoundException e) {

      throw new NoClassDefFoundError(e.getMessage());

     }

     rendererTypeB = typeB;

    }

    varTable.setDefaultRenderer(typeB, new StatusCellRenderer2(this));

   } catch (Exception e) {

    logError(e);

   }

  }

  return varTable;

 }

 private JScrollPane getVarScroll() {

  if (varScroll == null) {

   varScroll = new JScrollPane();

   varScroll.setViewportView(getVarTable());

  }

  return varScroll;

 }

 protected void saveObject() throws com.torrorix.core.SecurityAccessException, java.sql.SQLException, Exception

 {
  boolean var = AppConfig.verbose;

  GeneratedSnpScen scen = (SnpScen) getObject();

  // Rows come from the table model, so the order on screen is the order numbered below.
  List list = ((com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel) getVarTable().getModel()).getRows();

  // With the debug flag set, each loop takes its first element without checking
  if (list.size() == 0 || getPromptCombo().getSelectedIndex() == 0) {

   // Mode 0, or no rows: the indicator is set to SnpScen.nullText, and each row's parameter is
   // cleared and written with update.
   scen.setIndPromptParam(SnpScen.nullText);

   Iterator it = list.iterator();

   for (boolean skipCheck = var; skipCheck || it.hasNext(); skipCheck = false) {

    SnpVarScen varScen = (SnpVarScen) it.next();

    varScen.setVarParam("");

    varScen.update();

   }

  } else if (getPromptCombo().getSelectedIndex() == 1) {

   // Mode 1: rows are numbered from 1 in table order. Example: rows shown as A, C, B get orders 1,
   // 2 and 3 in that sequence.
   scen.setIndPromptParam("");

   int i = 1;

   Iterator it = list.iterator();

   for (boolean skipCheck = var; skipCheck || it.hasNext(); skipCheck = false) {

    SnpVarScen varScen = (SnpVarScen) it.next();

    varScen.setVarParamOrder(new com.torrorix.sql.DbInt((long) i, false));

    // Only rows whose getCurrentState() is 2 are written here; the other rows change only in
    // memory.
    if (varScen.getCurrentState() == 2)

     varScen.update();

    i++;

   }

  } else {

   // Mode 2: each row's parameter is cleared and the row is renumbered the same way as in mode 1.
   scen.setIndPromptParam("");

   int i = 1;

   Iterator it = list.iterator();

   for (boolean skipCheck = var; skipCheck || it.hasNext(); skipCheck = false) {

    SnpVarScen varScen = (SnpVarScen) it.next();

    varScen.setVarParam("");

    varScen.setVarParamOrder(new com.torrorix.sql.DbInt((long) i, false));

    if (varScen.getCurrentState() == 2)

     varScen.update();

    i++;

   }

  }

  // The superclass save runs after the rows have been handled.
  super.saveObject();

 }

 private JPanel getToolbar2() throws com.torrorix.core.SecurityAccessException {

  if (toolbar2 == null) {

   // Left-aligned layout with 2-pixel horizontal and 1-pixel vertical gaps, holding the four move
   // buttons and then the prompt combo box.
   java.awt.FlowLayout f = new java.awt.FlowLayout();

   toolbar2 = new JPanel();

   toolbar2.setLayout(f);

   f.setAlignment(java.awt.FlowLayout.LEFT);

   f.setHgap(2);

   f.setVgap(1);

   toolbar2.setMinimumSize(new java.awt.Dimension(270, 26));

   toolbar2.setPreferredSize(new java.awt.Dimension(270, 23));

   toolbar2.add(getFirstButton(), null);

   toolbar2.add(getUpButton(), null);

   toolbar2.add(getDownButton(), null);

   toolbar2.add(getLastButton(), null);

   toolbar2.add(getPromptCombo(), null);

  }

  return toolbar2;

 }

 private javax.swing.JButton getFirstButton() {

  if (firstButton == null) {

   firstButton = new javax.swing.JButton();

   // FlowLayout uses preferred sizes, so each toolbar button shows at 19 by 21 even though its
   // minimum and maximum are 24 by 24.
   firstButton.setPreferredSize(new java.awt.Dimension(19, 21));

   firstButton.setMaximumSize(new java.awt.Dimension(24, 24));

   firstButton.setMinimumSize(new java.awt.Dimension(24, 24));

   firstButton.setMargin(new java.awt.Insets(1, 1, 1, 1));

   firstButton.setIcon(

           new javax.swing.ImageIcon(
                   getClass().getResource(
                           decodeString(""))));

   firstButton.setToolTipText(com.torrorix.res.SnpResEditFrame.a(decodeString("")));

   // Clicks go to a ScenarioLoginListener holding this frame.
   firstButton.addActionListener(new ScenarioLoginListener(this));

  }

  return firstButton;

 }

 private javax.swing.JButton getUpButton() {

  if (upButton == null) {

   upButton = new javax.swing.JButton();

   upButton.setMaximumSize(new java.awt.Dimension(24, 24));

   upButton.setMinimumSize(new java.awt.Dimension(24, 24));

   upButton.setPreferredSize(new java.awt.Dimension(19, 21));

   upButton.setMargin(new java.awt.Insets(1, 1, 1, 1));

   upButton.setToolTipText(com.torrorix.res.SnpResEditFrame.a(decodeString("")));

   upButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(decodeString(""))));

   // Clicks go to a ScenarioMoveUpListener holding this frame.
   upButton.addActionListener(new ScenarioMoveUpListener(this));

  }

  return upButton;

 }

 private javax.swing.JButton getDownButton() {

  if (downButton == null) {

   downButton = new javax.swing.JButton();

   downButton.setMaximumSize(new java.awt.Dimension(24, 24));

   downButton.setMinimumSize(new java.awt.Dimension(24, 24));

   downButton.setPreferredSize(new java.awt.Dimension(19, 21));

   downButton.setMargin(new java.awt.Insets(1, 1, 1, 1));

   downButton.setToolTipText(com.torrorix.res.SnpResEditFrame.a(decodeString("")));

   downButton.setIcon(

           new javax.swing.ImageIcon(
                   getClass().getResource(decodeString(""))));

   // Clicks go to a ScenarioMoveDownListener holding this frame.
   downButton.addActionListener(new ScenarioMoveDownListener(this));

  }

  return downButton;

 }

 private javax.swing.JButton getLastButton() {

  if (lastButton == null) {

   lastButton = new javax.swing.JButton();

   lastButton.setMaximumSize(new java.awt.Dimension(24, 24));

   lastButton.setMinimumSize(new java.awt.Dimension(24, 24));

   lastButton.setPreferredSize(new java.awt.Dimension(19, 21));

   lastButton.setMargin(new java.awt.Insets(1, 1, 1, 1));

   lastButton.setToolTipText(com.torrorix.res.SnpResEditFrame.a(decodeString("")));

   lastButton.setIcon(

           new javax.swing.ImageIcon(
                   getClass().getResource(decodeString(""))));

   // Clicks go to a ScenarioLogoutListener holding this frame.
   lastButton.addActionListener(new ScenarioLogoutListener(this));

  }

  return lastButton;

 }

 private void resetVarParams(boolean reorder) throws com.torrorix.core.SecurityAccessException

 {
  boolean var = AppConfig.verbose;

  // Rewrites each row of the variables table, then hands the list back to the model with setRows
  // and repaints. With reorder true, each row's parameter is cleared and its order set to its
  // index plus one, so three rows get 1, 2 and 3. With reorder false, the parameter is cleared and
  // the order set to null.
  List list = ((com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel) getVarTable().getModel()).getRows();

  int i = 0;

  // With the debug flag set, the first element is handled before any bounds check
  boolean checkBounds = !var;

  while (true) {

   if (checkBounds && i >= list.size()) {

    ((com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel) getVarTable().getModel()).setRows(list);

    getVarTable().repaint();

    if (!var) return;

    ((SnpVarScen) list.get(i)).setVarParamOrder(null);

   } else if (reorder) {

    ((SnpVarScen) list.get(i)).setVarParam("");

    ((SnpVarScen) list.get(i)).setVarParamOrder(new com.torrorix.sql.DbInt(i + 1L, false));

    if (var) {

     ((SnpVarScen) list.get(i)).setVarParam("");

     ((SnpVarScen) list.get(i)).setVarParamOrder(null);

    }

   } else {

    ((SnpVarScen) list.get(i)).setVarParam("");

    ((SnpVarScen) list.get(i)).setVarParamOrder(null);

   }

   i++;

   checkBounds = true;

  }

 }

 private void moveSelectionUp() throws com.torrorix.tools.core.exception.SnpsSimpleMessageException

 {
  boolean var = AppConfig.verbose;

  // getSelectedRows returns ascending indices. At least one row must be selected, because element
  // 0 of the array is read first.
  int[] selectedRows = getVarTable().getSelectedRows();

  // Nothing moves when the selection already starts at the top row.
  if (selectedRows[0] == 0)

   return;

  int i = 0;

  // With the debug flag set, the first swap runs before any bounds check
  boolean checkBounds = !var;

  // Each selected row swaps with the row above, working top to bottom, and the selection is then
  // reset from the first index and the count. Example: with rows 2 and 3 selected, the swaps are
  // (2,1) then (3,2), and rows 1 to 2 end up selected. The interval matches the moved rows only
  // when the selection is contiguous.
  while (true) {

   if (checkBounds && i >= selectedRows.length) {

    getVarTable().setRowSelectionInterval(selectedRows[0] - 1, selectedRows[0] +

            selectedRows.length - 2);

    if (!var) {

     getVarTable().repaint();

     return;

    }

   }

   ((com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel) getVarTable().getModel())

           .swapRows(selectedRows[i], selectedRows[i] - 1);

   i++;

   checkBounds = true;

  }

 }

 private void moveSelectionDown() throws com.torrorix.tools.core.exception.SnpsSimpleMessageException

 {
  boolean var = AppConfig.verbose;

  int[] selectedRows = getVarTable().getSelectedRows();

  // Returns when a contiguous selection already ends at the last row. Example: with 5 rows and
  // rows 3 and 4 selected, 3 equals 5 minus 2.
  if (selectedRows[0] == getVarTable().getRowCount() - selectedRows.length) return;

  // Swaps run from the last selected row upward, so each row moves into the slot the previous swap
  // freed. Example: rows 1 and 2 of 5 swap (2,3) then (1,2), and rows 2 to 3 end up selected.
  int i = selectedRows.length - 1;

  // With the debug flag set, the first swap runs before any bounds check
  boolean checkBounds = !var;

  while (true) {

   if (checkBounds && i < 0) {

    getVarTable().setRowSelectionInterval(selectedRows[0] + 1, selectedRows[0] +

            selectedRows.length);

    if (!var) {

     getVarTable().repaint();

     return;

    }

   }

   ((com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel) getVarTable().getModel())

           .swapRows(selectedRows[i], selectedRows[i] + 1);

   i--;

   checkBounds = true;

  }

 }

 private javax.swing.JComboBox getPromptCombo()

 throws com.torrorix.core.SecurityAccessException

 {
  boolean var = AppConfig.verbose;

  if (promptCombo == null) {

   promptCombo = new javax.swing.JComboBox();

   promptCombo.setMinimumSize(new java.awt.Dimension(120, 24));

   promptCombo.setPreferredSize(new java.awt.Dimension(120, 19));

   promptCombo.insertItemAt(com.torrorix.res.SnpResEditFrame.a(decodeString("")), 0);

   promptCombo.insertItemAt(com.torrorix.res.SnpResEditFrame.a(decodeString("")), 1);

   promptCombo.insertItemAt(com.torrorix.res.SnpResEditFrame.a(decodeString("")), 2);

   // The do/while(false) block lets break stop at the first match when choosing the initial index
   // from the scenario's prompt indicator, with null replaced through replaceNVL; nullText selects
   // index 0.
   GeneratedSnpScen scen = (SnpScen) getObject();

   do {
    if (SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals(
            SnpsStringTools.replaceNVL(SnpScen.nullText))) {
     promptCombo.setSelectedIndex(0);
     if (!var) break;
    }

    if (SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals(
            SnpsStringTools.replaceNVL(""))) {
     promptCombo.setSelectedIndex(1);
     if (!var) break;
    }

    if (SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals(
            SnpsStringTools.replaceNVL(""))) {
     promptCombo.setSelectedIndex(2);
     break;
    }
   } while (false);

   // The item listener is added after the initial selection, so setting that selection does not
   // fire VarParamComboListener.
   promptCombo.addItemListener(new VarParamComboListener(this));
  }

  return promptCombo;

 }

 private Vector loadVarScens() throws com.torrorix.core.SecurityAccessException, Exception

 {
  boolean var = AppConfig.verbose;
  boolean result = false;

  Vector varscens = new Vector();

  SnpScen scen = (SnpScen) getObject();

  // Rows come from the scenario's var-scen link, sorted by the column named in the order
  // descriptor.
  com.torrorix.sql.SnpsOrderByDescriptor orderBy = new com.torrorix.sql.SnpsOrderByDescriptor();

  orderBy.add(decodeString(""), true);

  varscens = scen.getLinkScenVarScen().getInstanceLst("", orderBy);

  Iterator it = varscens.iterator();

  // Empty parameters are replaced by "" and the changes committed once at the end
  boolean checkNext = !var;

  // The labeled loop alternates between a hasNext test, while checkNext is true, and handling one
  // row. A row with a null parameter is updated, result records that, and continue scan returns to
  // the test. Once the iterator is exhausted, the repository's database connection is committed
  // only if result is true, and the list is returned.
  scan: while (true) {

   if (checkNext) {

    boolean hasNext = it.hasNext();

    while (!hasNext) {

     hasNext = result;

     if (!var) {

      if (hasNext)

       scen.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

      return varscens;

     }

    }

    checkNext = false;

    continue;

   }

   SnpVarScen vs = (SnpVarScen) it.next();

   while (vs.getVarParam() == null) {

    vs.setVarParam("");

    vs.update();

    if (!var) {

     result = true;

     checkNext = true;

     continue scan;

    }

   }

   checkNext = true;

  }
 }

 /* Package-level access for the listener classes of this frame */

 static javax.swing.JButton accessRunButton(ScenarioEditFrame frame) {
  // Goes through the lazy getter, so the button is built if it does not exist yet.
  return frame.getRunButton();
 }

 static void accessHandleAction(ScenarioEditFrame frame, java.awt.event.ActionEvent event) {
  frame.handleAction(event);
 }

 static void accessRefreshPrompt(ScenarioEditFrame frame) {
  frame.refreshPrompt();
 }

 static void accessRefreshVersions(ScenarioEditFrame frame) {
  frame.refreshVersions();
 }

 static void accessRefreshVarList(ScenarioEditFrame frame) {
  frame.refreshVarList();
 }

 static void accessNotifyModified(ScenarioEditFrame frame) {
  // Routed through a private helper because the call goes to the superclass method.
  frame.superNotifyModified();
 }

 static com.torrorix.graphical.component.jtable.impl.SimpleTable accessVarTableField(ScenarioEditFrame frame) {
  // Returns the field itself, which is null until getVarTable first runs. accessGetVarTable builds
  // the table instead.
  return frame.varTable;
 }

 static void accessResetVarParams(ScenarioEditFrame frame, boolean reorder) throws com.torrorix.core.SecurityAccessException {
  frame.resetVarParams(reorder);
 }

 static void accessHandleException(ScenarioEditFrame frame, Throwable e) {
  // Forwards to the inherited reportError, not to logError.
  frame.reportError(e);
 }

 static void accessMoveSelectionUp(ScenarioEditFrame frame) throws com.torrorix.tools.core.exception.SnpsSimpleMessageException {
  frame.moveSelectionUp();
 }

 static void accessMoveSelectionDown(ScenarioEditFrame frame) throws com.torrorix.tools.core.exception.SnpsSimpleMessageException {
  frame.moveSelectionDown();
 }

 static Vector accessVersions(ScenarioEditFrame frame) {
  return frame.versions;
 }

 static Vector accessLoadVarScens(ScenarioEditFrame frame) throws com.torrorix.core.SecurityAccessException, Exception {
  return frame.loadVarScens();
 }

 static void accessSetVersions(ScenarioEditFrame frame, Vector versions) {
  // Replaces the field only; the variable table's model is not rebuilt here.
  frame.versions = versions;
 }

 static void accessLogError(ScenarioEditFrame frame, Throwable e) {
  frame.logError(e);
 }

 static javax.swing.JComboBox accessPromptCombo(ScenarioEditFrame frame) {
  // Raw field, null until getPromptCombo first runs. Unlike that getter, this does not build the
  // combo box.
  return frame.promptCombo;
 }

 static com.torrorix.graphical.component.jtable.impl.SimpleTable accessGetVarTable(ScenarioEditFrame frame) {
  return frame.getVarTable();
 }

 /* Decodes a string hidden by a rotating five-character XOR key */
 private static String decodeString(final String encoded)

 {
  // Each character is XORed with one of five mask characters chosen by its index modulo 5, so
  // indexes 0, 5 and 10 share a mask. The output has the same length as the input, and passing it
  // through again restores the input because XOR undoes itself.
  final char[] chars = encoded.toCharArray();

  for (int i = 0; i < chars.length; i++) {

   char mask;

   switch (i % 5) {
   case 0:
    mask = 'C';
    break;

   case 1:
    mask = '\'';
    break;

   case 2:
    mask = '4';
    break;

   case 3:
    mask = 'i';
    break;

   default:
    mask = '\u0012';
    break;
   }

   chars[i] = (char) (chars[i] ^ mask);

  }

  return new String(chars);

 }

 private void superNotifyModified() {
  // Forwards to the superclass onBeforeChange. Listener classes reach it through
  // accessNotifyModified.
  super.onBeforeChange();
 }

}
