/*
 * Builds a Swing edit frame for one SnpGrpAction object: a form with a name field, a group-action
 * field, a check box and a multi-line text area, all bound to the edited object and shown inside a
 * tabbed pane. Both constructors call initialize, which sizes the frame and runs setupFrame.
 * setupFrame installs a property listener and loads the main tab, content panel, tabs panel and
 * detail tab in that order, after which initialize calls loadContent. Components are built lazily
 * by getters that cache them in fields, and the setters ignore a panel they already hold, so
 * reloads do not add the same panel twice. Saving writes the object's text before the inherited
 * save, while throwNotSupported gives the object a fresh id, saves its text and inserts it.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * getObject() is cast to SnpGrpAction in several methods, so this frame expects to edit that type;
 * a wrong type fails at those casts.
 */
public class GroupActionFrame
  extends ObjectVersionEditFrame
{
  /**
   * Re-entry guard for loadMainTab: true only while the main tab is being built, so a nested call
   * made during that build returns without doing anything.
   */
  private boolean refreshing = false;
  private JPanel mainPanel14 = null;
  /**
   * Registered on this frame in setupFrame; it is given the frame so it can call back through the
   * static accessors at the end of the class.
   */
  TablePropertyListener propertyListener = new TablePropertyListener( this );
  /**
   * Created lazily by getTabbedPane19 with the main panel already inserted at index 0.
   */
  private JTabbedPane tabbedPane21 = null;

/**
 * Constructeur
 */
public GroupActionFrame()
{
  super();
  initialize();
}

  /**
   * Adds the tabs panel into whatever panel contentPanel19 holds; if loadContentPanel has not
   * stored one yet, the add fails, the error goes to handleError14 and null is returned.
   */
  private Component addToContent(JPanel contentTabs13)
  {
    Component ret = null;
    try
    {
      ret = getContentPanel17().add(contentTabs13);
    }
    catch (Throwable aThrowable)
    {
      handleError14(aThrowable);
    }
    return ret;
  }

  private void addDetailTab(JPanel detailTab14)
  {
    try
    {
      getTabbedPane19().addTab(
        bundle.getString(decodeString("")),
        detailTab14);
    }
    catch (Throwable t)
    {
      handleError14(t);
    }
  }

  /**
   * Hands the panel from getFormPanel to setMainTab; the flag is cleared on both the normal and
   * the catch path, so one failed build does not block later reloads.
   */
  private void loadMainTab()
  {
    try
    {
      if (!refreshing)
      {
        refreshing = true;
        setMainTab(getFormPanel());
        refreshing = false;
      }
    }
    catch(Throwable t)
    {
      refreshing = false;
      handleError14(t);
    }
  }

  public GroupActionFrame(Icon aResource, SnpGrpAction so, boolean asOpen)
  {
    super(aResource, so, asOpen);
    initialize();
  }

  private JPanel tabsPanel = null;

  /**
   * Must run after loadContentPanel, because setTabsPanel adds the panel through addToContent,
   * which needs contentPanel19 set.
   */
  private void loadTabsPanel()
  {
    try
    {
      setTabsPanel(getTabsPanel());
    }
    catch (Throwable t)
    {
      handleError14(t);
    }
  }

  private void loadContentPanel()
  {
    try
    {
      setContentPanel13(getCenterPanel());
    }
    catch (Throwable t)
    {
      handleError14(t);
    }
  }

  /**
   * Same re-entry guard as refreshing, applied to loadDetailTab.
   */
  private boolean detailLoading = false;

  private void loadDetailTab()
  {
    try
    {
      if (!detailLoading)
      {
        detailLoading = true;
        setDetailTab(getSplitPanel());
        detailLoading = false;
      }
    }
    catch (Throwable t)
    {
      detailLoading = false;
      handleError14(t);
    }
  }

  private void addMainTab(JPanel mainTab14)
  {
    try
    {
      getTabbedPane19().addTab(
        bundle.getString(decodeString("")),
        mainTab14);
    }
    catch (Throwable t)
    {
      handleError14(t);
    }
  }
  private JPanel detailTab = null;
  private JPanel topPanel = null;

  /**
   * No extra objects are saved with this frame; the Vector is always empty.
   */
  protected Vector getObjectsToSave() throws Exception
  {
    return new Vector();
  }

  private JPanel getMainPanel12()
  {
    if (mainPanel14 == null)
    {
      try
      {
        mainPanel14 = new JPanel();
        mainPanel14.setName(decodeString(""));
        mainPanel14.setLayout(new BorderLayout());
        // The nested getMainPanel12 call returns the instance assigned just above, since the field
        // is no longer null, so no second panel is built.
        getMainPanel12().add(getTopPanel(), decodeString(""));
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return mainPanel14;
  }
  /**
   * Loaded once at class initialisation; if the bundle cannot be found, initialising the class
   * fails and no frame of this type can be created.
   */
  private static ResourceBundle bundle =
    ResourceBundle.getBundle(decodeString(""));
  private JPanel contentPanel19 = null;
  private JPanel contentTabs = null;
  private JPanel formPanel5 = null;
  private JLabel nameLabel13 = null;
  private com.torrorix.graphical.component.ValueField grpActionField = null;
  private JScrollPane scrollPane = null;
  private JLabel descLabel = null;
  private com.torrorix.graphical.component.BoundTextArea listField = null;
  private JLabel commentLabel = null;
  private com.torrorix.graphical.component.ValueField nameField = null;
  private com.torrorix.graphical.component.BoundCheckBox actionButton = null;

  private JLabel getNameLabel12()
  {
    if (nameLabel13 == null)
    {
      try
      {
        nameLabel13 = new JLabel();
        nameLabel13.setName(decodeString(""));
        nameLabel13.setText(
          SnpResEditFrame.a(decodeString("")));
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return nameLabel13;
  }

  private JPanel getTabsPanel()
  {
    if (tabsPanel == null)
    {
      try
      {
        tabsPanel = new JPanel();
        tabsPanel.setName(decodeString(""));
        tabsPanel.setLayout(new BorderLayout());
        tabsPanel.setBounds(new java.awt.Rectangle(512, 80, 334, 328));
        // As in getMainPanel12, the nested getter returns the panel just assigned instead of
        // building another.
        getTabsPanel().add(getTabbedPane19(), decodeString(""));
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return tabsPanel;
  }

  /**
   * Lays out one column (gridx 0) of seven rows: 0 name label, 1 group-action field, 2 comment
   * label, 3 name field, 4 check box, 5 description label, 6 scroll pane holding the text area.
   * Only row 6 has weighty 1.0 with fill BOTH, so when the frame grows all extra height goes to
   * the text area while the other rows keep their preferred height.
   */
  private JPanel getFormPanel5()
  {
    if (formPanel5 == null)
    {
      try
      {
        commentLabel = new JLabel();
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        GridBagConstraints gridBagConstraintse18 =
          new GridBagConstraints();
        GridBagConstraints gridBagConstraintse19 =
          new GridBagConstraints();
        descLabel = new JLabel();
        GridBagConstraints gridBagConstraintse20 =
          new GridBagConstraints();
        GridBagConstraints gridBagConstraintse21 =
          new GridBagConstraints();
        formPanel5 = new JPanel();
        formPanel5.setName(decodeString(""));
        formPanel5.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraintse17 =
          new GridBagConstraints();
        gridBagConstraintse17.gridx = 0;
        gridBagConstraintse17.gridy = 0;
        gridBagConstraintse17.anchor = GridBagConstraints.WEST;
        gridBagConstraintse17.insets =
          new java.awt.Insets(8, 12, 0, 12);
        // Calling getFormPanel5() here returns formPanel5, which was assigned a few lines earlier,
        // so the method does not recurse into a second build.
        getFormPanel5().add(getNameLabel12(), gridBagConstraintse17);
        GridBagConstraints gridBagConstraintse22 =
          new GridBagConstraints();
        gridBagConstraintse22.gridx = 0;
        gridBagConstraintse22.gridy = 1;
        gridBagConstraintse22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintse22.anchor = GridBagConstraints.WEST;
        gridBagConstraintse22.weightx = 1.0;
        gridBagConstraintse22.insets =
          new java.awt.Insets(0, 12, 4, 12);
        gridBagConstraintse20.gridx = 0;
        gridBagConstraintse20.gridy = 6;
        gridBagConstraintse20.weightx = 1.0;
        gridBagConstraintse20.weighty = 1.0;
        gridBagConstraintse20.fill = GridBagConstraints.BOTH;
        gridBagConstraintse20.insets =
          new java.awt.Insets(0, 12, 8, 12);
        gridBagConstraintse21.gridx = 0;
        gridBagConstraintse21.gridy = 5;
        gridBagConstraintse21.anchor = GridBagConstraints.WEST;
        gridBagConstraintse21.insets =
          new java.awt.Insets(0, 12, 0, 12);
        gridBagConstraintse21.fill = GridBagConstraints.HORIZONTAL;
        descLabel.setText(
          SnpResEditFrame.a(decodeString("")));
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.insets =
          new java.awt.Insets(0, 12, 0, 0);
        commentLabel.setText(
          SnpResEditFrame.a(decodeString("")));
        gridBagConstraintse18.gridx = 0;
        gridBagConstraintse18.gridy = 3;
        gridBagConstraintse18.weightx = 1.0;
        gridBagConstraintse18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintse18.insets =
          new java.awt.Insets(0, 12, 0, 12);
        gridBagConstraintse18.anchor = GridBagConstraints.WEST;
        gridBagConstraintse19.gridx = 0;
        gridBagConstraintse19.gridy = 4;
        gridBagConstraintse19.anchor = GridBagConstraints.WEST;
        gridBagConstraintse19.insets =
          new java.awt.Insets(0, 12, 0, 4);
        // Components are added after all constraints are set; the order of add calls does not
        // decide placement, the gridy values do.
        formPanel5.add(getNameField(), gridBagConstraintse18);
        getFormPanel5().add(getGrpActionField(), gridBagConstraintse22);
        formPanel5.add(getScrollPane(), gridBagConstraintse20);
        formPanel5.add(descLabel, gridBagConstraintse21);
        formPanel5.add(commentLabel, gridBagConstraints16);
        formPanel5.add(getActionButton(), gridBagConstraintse19);
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return formPanel5;
  }

  private JPanel getTopPanel()
  {
    if (topPanel == null)
    {
      try
      {
        topPanel = new JPanel();
        topPanel.setName(decodeString(""));
        topPanel.setLayout(new BorderLayout());
        getTopPanel().add(
          getFormPanel5(),
          decodeString(""));
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return topPanel;
  }

  /**
   * A plain read with no lazy creation: it returns null until loadContentPanel has stored a panel.
   */
  private JPanel getContentPanel17()
  {
    return contentPanel19;
  }

  private JTabbedPane getTabbedPane19()
  {
    if (tabbedPane21 == null)
    {
      try
      {
        tabbedPane21 = new JTabbedPane();
        tabbedPane21.setName(decodeString(""));
        tabbedPane21.setOpaque(true);
        // The main panel is inserted as tab 0 when the pane is first created, so tabs later added
        // by addMainTab and addDetailTab follow it.
        tabbedPane21.insertTab(
          bundle.getString(decodeString("")),
          null,
          getMainPanel12(),
          null,
          0);
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return tabbedPane21;
  }

  private com.torrorix.graphical.component.ValueField getGrpActionField()
  {
    if (grpActionField == null)
    {
      try
      {
        grpActionField = new com.torrorix.graphical.component.ValueField();
        grpActionField.setName(decodeString(""));
        // Read-only, required and limited to 35 characters.
        grpActionField.setEditable2(false);
        grpActionField.setLabel(decodeString(""));
        grpActionField.setName2(decodeString(""));
        grpActionField.setRequired(true);
        grpActionField.setMaxLength(35);
        grpActionField.setValue2(getObject());
        // The copy key listener is attached only if the object's group-action value reports null
        // when the field is first built; because the field is cached, this check runs once per
        // field instance.
        if(((SnpGrpAction)getObject()).getIGrpAction().isIsNull())
          grpActionField.addKeyListener(new TextCopyKeyListener(this));
      }
      catch (Throwable t)
      {
        handleError14(t);
      }
    }
    return grpActionField;
  }

/**
 * Méthode appelé lors de la levée d'une exception
 */
  private void handleError14(Throwable t)
  {
    reportError(t);
  }

/**
 * Installer les listener du frame
 */
  private void setupFrame() throws Exception
  {
    // While the frame reports that it is updating, the listener is not added and no tabs are
    // loaded.
    if (this.isUpdating())
      return;
    this.addPropertyChangeListener(propertyListener);
    // loadContentPanel has to run before loadTabsPanel, since the tabs panel is added into the
    // panel that loadContentPanel stores.
    loadMainTab();
    loadContentPanel();
    loadTabsPanel();
    loadDetailTab();
  }

/**
 * Initialisation du frame
 */
  private void initialize()
  {
    try
    {
      this.setName(decodeString(""));
      this.setSize(400, 400);
      setupFrame();
    }
    catch (Throwable t)
    {
      handleError14(t);
    }
    try
    {
      // Runs even if setupFrame failed; any Throwable from loadContent is discarded, so the
      // constructor still returns normally.
      loadContent();
    }
    catch (Throwable e)
    {
    }
  }

  protected void throwNotSupported() throws Exception
  {
    DwgObject o = (DwgObject)getObject();
    // The new id is set on the object before saveText and insert run, so both calls see that id.
    DbInt dbInt2 = o.getNextEntId();
    ((SnpGrpAction)o).setIGrpAction(dbInt2);
    ((SnpGrpAction)o).saveText();
    o.insert();
  }

/**
 * main entrypoint - starts the part when it is run as an application
 */
  public static void main(String[] args)
  {
    try
    {
      javax.swing.JFrame frame = new javax.swing.JFrame();
      GroupActionFrame iFrame = new GroupActionFrame();
      frame.setContentPane(iFrame);
      frame.setSize(iFrame.getSize());
      frame.addWindowListener(
        new java.awt.event.WindowAdapter()
      {
        public void windowClosing(java.awt.event.WindowEvent e)
        {
          System.exit(0);
        };
      });
      frame.setVisible(true);
    }
    catch (Throwable e)
    {
      e.printStackTrace(System.out);
    }
  }

  /**
   * Re-runs the whole initialisation; setters compare against the panels they already hold, so a
   * cached panel returned again is not added a second time.
   */
  protected void rebuild()
  {
    initialize();
  }

  protected void onCreate()
  {
  }

  private void setContentPanel13(JPanel newContentPanel)
  {
    // An identical instance is ignored; only a different panel replaces the stored one.
    if (this.contentPanel19 == newContentPanel)
      return;
    try
    {
      this.contentPanel19 = newContentPanel;
    }
    catch (Throwable e)
    {
      handleError14(e);
    }
  }

  private void setDetailTab(JPanel newDetailTab)
  {
    if (this.detailTab == newDetailTab)
      return;
    try
    {
      this.detailTab = newDetailTab;
      // Adds the panel to the tabbed pane as another tab after storing it.
      addDetailTab(this.detailTab);
    }
    catch (Throwable e)
    {
      handleError14(e);
    }
  }

  private void setMainTab(JPanel newMainTab)
  {
    // Same identity check as setDetailTab, so the same main panel never yields a duplicate tab.
    if (this.mainTab == newMainTab)
      return;
    try
    {
      this.mainTab = newMainTab;
      addMainTab(this.mainTab);
    }
    catch (Throwable e)
    {
      handleError14(e);
    }
  }

  private void setTabsPanel(JPanel newContentTabs)
  {
    if (this.contentTabs == newContentTabs)
      return;
    try
    {
      this.contentTabs = newContentTabs;
      addToContent(this.contentTabs);
    }
    catch (Throwable e)
    {
      handleError14(e);
    }
  }

  private JPanel mainTab = null;

  /**
   * Hook run before loading; it calls onCreate, which does nothing in this class.
   */
  protected void beforeLoad() throws Exception
  {
    onCreate();
  }

  protected void setDefaultTitle()
  {
    // Title is the prefix text, a space, then either the group name or a bundle fallback text;
    // with group name "ADMIN" and verbose off, the result is "<prefix> ADMIN".
    StringBuffer titleBuf = new StringBuffer();
    try
    {
      titleBuf.append(
        SnpResEditFrame.a(decodeString(""))
          + " ");
      if (((SnpGrpAction)getObject()).getGrpName() != null)
      {
        titleBuf.append(
          ((SnpGrpAction)getObject()).getGrpName());
        // Only when AppConfig.verbose is set is another bundle text appended after the group name.
        if (AppConfig.verbose)
          titleBuf.append(bundle.getString(decodeString("")));
      }
      else
        titleBuf.append(bundle.getString(decodeString("")));
      // Any exception while building the title is discarded, and the frame keeps its previous
      // title.
      this.setTitle(titleBuf.toString());
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Unlike most builders here, this one and the getters below it have no try/catch, so failures
   * while creating the text area reach the caller.
   */
  private JScrollPane getScrollPane()
  {
    if (scrollPane == null)
    {
      scrollPane = new JScrollPane();
      scrollPane.setViewportView(getListField());
    }
    return scrollPane;
  }

  private com.torrorix.graphical.component.BoundTextArea getListField()
  {
    if (listField == null)
    {
      listField = new com.torrorix.graphical.component.BoundTextArea();
      listField.setName(decodeString(""));
      listField.setLabel(decodeString(""));
      // Bound to the edited object, so getObject() must already return it when this getter first
      // runs.
      listField.setValue2(getObject());
    }
    return listField;
  }

  protected void saveObject() throws SecurityAccessException, SQLException,
    Exception
  {
    ((SnpGrpAction)getObject()).saveText();
    // saveText runs first; if it throws, the inherited save is skipped and the exception reaches
    // the caller.
    super.saveObject();
  }

  private com.torrorix.graphical.component.ValueField getNameField()
  {
    if (nameField == null)
    {
      nameField = new com.torrorix.graphical.component.ValueField();
      nameField.setName(decodeString(""));
      nameField.setSelectable(true);
      nameField.setName2(
        SnpResEditFrame.a(decodeString("")));
      // Minimum size is 350 by 18 pixels; the field is read-only, required, limited to 35
      // characters, with auto-select and auto-format enabled.
      nameField.setMinimumSize(new java.awt.Dimension(350, 18));
      nameField.setHelpText(
        bundle.getString(decodeString("")));
      nameField.setEditable2(false);
      nameField.setLabel(decodeString(""));
      nameField.setAutoSelect(true);
      nameField.setAutoFormat(true);
      nameField.setRequired(true);
      nameField.setMaxLength(35);
      nameField.setValue2(getObject());
    }
    return nameField;
  }

  private com.torrorix.graphical.component.BoundCheckBox getActionButton()
  {
    if (actionButton == null)
    {
      actionButton = new com.torrorix.graphical.component.BoundCheckBox();
      actionButton.setText(
        SnpResEditFrame.a(
          decodeString("")));
      actionButton.setLabel(decodeString(""));
      // The check box is bound to the edited object in the same way as the other fields.
      actionButton.setValue2(getObject());
    }
    return actionButton;
  }

  // Accessors used by the frame's listeners
  static void loadMainTabOf(GroupActionFrame cls)
  {
    // Goes through the guard in loadMainTab, so a call that arrives while the main tab is being
    // built is ignored.
    cls.loadMainTab();
  }

  static void loadDetailTabOf(GroupActionFrame cls)
  {
    // Goes through the detailLoading guard, so a nested call during a detail-tab build is ignored.
    cls.loadDetailTab();
  }

  static com.torrorix.graphical.component.ValueField getNameFieldOf(
    GroupActionFrame cls)
  {
    // Returns the cached field, building it on first use, so a listener receives the same instance
    // the form shows.
    return cls.getNameField();
  }

  static com.torrorix.graphical.component.ValueField getGrpActionFieldOf(
    GroupActionFrame cls)
  {
    return cls.getGrpActionField();
  }

  // Decodes an encoded string literal with a repeating five-value XOR key
  private static String decodeString(String s)
  {
    // Works on a copy of the characters, XORing each one with the key entry picked by i % 5 (index
    // 7 uses the same entry as index 2). The length is unchanged, and applying the method twice
    // gives back the input.
    char[] source = s.toCharArray();
    int i = 0;
    for (int to = source.length; i < to; i++)
      source[i] ^= (i % 5 == 0)
        ? 114
        : ((i % 5 == 1)
          ? 41
          : ((i % 5 == 2) ? 82 : ((i % 5 == 3) ? 42 : '}')));
    return new java.lang.String(source);
  }
}
