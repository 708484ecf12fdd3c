/*
 * Builds the editor window for an object's flex fields, a table of ordered fields with add,
 * delete, move-up and move-down buttons. Construction lays out the tabs and panels and wires one
 * shared listener, then loads the object, whose load step installs a fresh table model. A second
 * tab holding the table is inserted or removed depending on whether the object's type is in a
 * static set. Row edits only change the in-memory model and enable Apply. commitEditors writes the
 * object and then the model, and on any failure restores the model and rolls back.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionFailureException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpFlexField;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFlexField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.FlexFieldCellEditor;
import com.torrorix.graphical.component.jtable.impl.FlexFieldTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

//-------------------------------------------------------------------------------
public class FlexFieldFrame extends ObjectVersionEditFrame
{

  /**
   * Re-entry guard for ensureObjectPanel, so a nested call made while the object tab is being
   * added does nothing; it is cleared on both the normal and the error path.
   */
  private boolean                 tabLoading           = false;

  /**
   * Same re-entry guard for initAuxPanel.
   */
  private boolean                 extraTabLoading      = false;

  private JPanel                  ivjAuxPanel          = null;

  private JPanel                  ivjNoteTabPanel      = null;

  private JTabbedPane             ivjMainTabPanel      = null;

  private JPanel                  ivjExtraPanel        = null;

  private JPanel                  ivjObjectPanel       = null;

  private JPanel                  ivjContentPanel      = null;

  private JPanel                  ivjChecklistPanel    = null;

  private JPanel                  ivjTabsPanel         = null;

  private FlowLayout              ivjButtonsLayout     = null;

  private ValueField              ivjNameValue         = null;

  private ValueField              ivjHiddenValue       = null;

  private JPanel                  formPanel            = null;

  private JLabel                  ivjNoteLabel         = null;

  private JLabel                  ivjNameLabel         = null;

  private JPanel                  ivjHiddenPanel       = null;

  private JPanel                  ivjButtonsPanel      = null;

  private FlexFieldCellEditor     ivjTableFlex         = null;

  private JScrollPane             ivjTableScroll       = null;

  private JButton                 ivjAddButton         = null;

  private JButton                 ivjDeleteButton      = null;

  private JButton                 ivjFlxUpButton       = null;

  private JButton                 ivjFlxDownButton     = null;

  /**
   * Object-type values for which the flex-field table tab is shown; it is filled by the static
   * block at the end of the class and only read in initialize.
   */
  private static final Set        hashSet              = new HashSet();

  /**
   * Source of every visible text in the frame; it is loaded once per class, before adrTabTitle,
   * which depends on it.
   */
  private static ResourceBundle   bundle               = ResourceBundle
                                                           .getBundle(decodeString(""));

  /**
   * One listener instance serves property changes and all four buttons; as an instance field it is
   * set once super() returns and before initialize runs, so addListeners never sees it null.
   */
  TabEventListener                listener             = new TabEventListener(this);

  /**
   * Title of the table tab; initialize finds the tab by comparing titles against this exact
   * string.
   */
  private static final String     adrTabTitle          = bundle
                                                           .getString(decodeString(""));

  
  public FlexFieldFrame()
  {
    super();

    initialize();
  }

  public FlexFieldFrame(Icon frameIcon, SnpObject gbo, boolean isNew)
  {
    super(frameIcon, gbo, isNew);
    initialize();
  }

  public FlexFieldFrame(Icon frameIcon, DwgBasicGBObject gbo) throws Exception
  {
    super(frameIcon, gbo);
    initialize();
  }

  public FlexFieldFrame(Icon frameIcon, DwgBasicGBObject gbo, boolean isNew)
      throws Exception
  {
    super(frameIcon, gbo, isNew);
    initialize();
  }

  /**
   * Button handlers wrap each action so that any Throwable is reported through reportError instead
   * of escaping into the Swing event thread.
   */
  void onAdd()
  {
    try
    {
      addField();
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  void onDelete()
  {
    try
    {
      removeSelectedField();
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  void onMoveUp()
  {
    try
    {
      moveFieldUp();
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  void onMoveDown()
  {
    try
    {
      moveFieldDown();
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  /**
   * Adds the panel to the holder set by initContentPanel; if that holder is still null, the
   * resulting exception is caught, reported, and null is returned.
   */
  private Component addContent(JPanel panel)
  {
    Component result = null;
    try
    {
      result = getContentHolder().add(panel);
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
    return result;
  }

  private void addMainTab(JPanel panel)
  {

    try
    {
      getMainTabPanel().addTab(
          bundle.getString(decodeString("")),
          panel);
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  /**
   * The guard keeps setObjectPanel from being entered twice while a tab is being added.
   */
  void ensureObjectPanel()
  {
    try
    {
      if (!tabLoading)
      {
        tabLoading = true;
        setObjectPanel(getFormPanel());
        tabLoading = false;
      }
    } catch (Throwable exc)
    {
      tabLoading = false;
      handleFrameError(exc);
    }
  }

  /**
   * The content holder must already be set, so this has to run after initContentPanel; otherwise
   * addContent fails on a null holder.
   */
  private void initTabsPanel()
  {
    try
    {
      setAuxPanel(getTabsPanel());
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  private void initContentPanel()
  {
    try
    {
      setContentHolder(getCenterPanel());
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  void initAuxPanel()
  {
    try
    {
      if (!extraTabLoading)
      {
        extraTabLoading = true;
        setExtraPanel(getSplitPanel());
        extraTabLoading = false;
      }
    } catch (Throwable exc)
    {
      extraTabLoading = false;
      handleFrameError(exc);
    }
  }

  /**
   * Same as addMainTab, but it takes its title from its own bundle key.
   */
  private void addTabPage(JPanel panel)
  {
    try
    {
      getMainTabPanel().addTab(
          bundle.getString(decodeString("")),
          panel);
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
  }

  /**
   * Returns a new empty vector, so this frame adds no extra objects to the save.
   */
  protected Vector getObjectsToSave() throws Exception
  {
    Vector vNoLoadList = new Vector();

    return vNoLoadList;
  }

  /**
   * The inner self-call returns the panel that has just been assigned, because the field is
   * already non-null, so it does not recurse again.
   */
  private JPanel getFieldNoInfPanel()
  {
    if (ivjNoteTabPanel == null)
    {
      try
      {
        ivjNoteTabPanel = new JPanel();
        ivjNoteTabPanel.setName(decodeString(""));
        ivjNoteTabPanel.setLayout(new BorderLayout());
        getFieldNoInfPanel().add(getFormPanel2(),
            decodeString(""));
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjNoteTabPanel;
  }

  private JPanel getChecklistTab()
  {
    if (ivjChecklistPanel == null)
    {
      try
      {
        ivjChecklistPanel = new JPanel();
        ivjChecklistPanel.setName(decodeString(""));
        ivjChecklistPanel.setLayout(new BorderLayout());
        // These bounds have little effect once the panel is placed inside a managed layout such as
        // the tab pane.
        ivjChecklistPanel.setBounds(68, 450, 385, 292);
        getChecklistTab().add(getTableScroll(),
            decodeString(""));
        getChecklistTab().add(getButtonsPanel(),
            decodeString(""));

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjChecklistPanel;
  }

  JButton getAddButton()
  {
    if (ivjAddButton == null)
    {
      try
      {
        ivjAddButton = new JButton();
        ivjAddButton.setName(decodeString(""));
        ivjAddButton
            .setIcon(new ImageIcon(
                getClass()
                    .getResource(
                        decodeString(""))));
        ivjAddButton
            .setToolTipText(bundle
                .getString(decodeString("")));
        ivjAddButton.setPreferredSize(new Dimension(20, 19));
        ivjAddButton.setText("");
        // The enabled state reflects read-only mode when the button is first built; since the
        // button is cached, later changes to that mode are not applied here.
        ivjAddButton.setEnabled(!isReadOnly());
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjAddButton;
  }

  JButton getDeleteButton()
  {
    if (ivjDeleteButton == null)
    {
      try
      {
        ivjDeleteButton = new JButton();
        ivjDeleteButton.setName(decodeString(""));
        ivjDeleteButton
            .setIcon(new ImageIcon(
                getClass()
                    .getResource(
                        decodeString(""))));
        ivjDeleteButton.setPreferredSize(new Dimension(20, 19));
        ivjDeleteButton.setText("");
        ivjDeleteButton.setEnabled(!isReadOnly());
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjDeleteButton;
  }

  JButton getMoveUpButton()
  {
    if (ivjFlxUpButton == null)
    {
      try
      {
        ivjFlxUpButton = new JButton();
        ivjFlxUpButton.setName(decodeString(""));
        ivjFlxUpButton
            .setIcon(new ImageIcon(
                getClass()
                    .getResource(
                        decodeString(""))));
        ivjFlxUpButton.setPreferredSize(new Dimension(20, 19));
        ivjFlxUpButton.setText("");
        ivjFlxUpButton.setEnabled(!isReadOnly());
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjFlxUpButton;
  }

  JButton getMoveDownButton()
  {
    if (ivjFlxDownButton == null)
    {
      try
      {
        ivjFlxDownButton = new JButton();
        ivjFlxDownButton.setName(decodeString(""));
        ivjFlxDownButton
            .setIcon(new ImageIcon(
                getClass()
                    .getResource(
                        decodeString(""))));
        ivjFlxDownButton.setPreferredSize(new Dimension(20, 19));
        ivjFlxDownButton.setText("");
        ivjFlxDownButton.setEnabled(!isReadOnly());
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjFlxDownButton;
  }

  private JLabel getTitleLabel()
  {
    if (ivjNameLabel == null)
    {
      try
      {
        ivjNameLabel = new JLabel();
        ivjNameLabel.setName(decodeString(""));
        ivjNameLabel.setAlignmentY(0);
        ivjNameLabel
            .setText(bundle.getString(decodeString("")));
        ivjNameLabel.setHorizontalAlignment(2);
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjNameLabel;
  }

  private JPanel getTabsPanel()
  {
    if (ivjTabsPanel == null)
    {
      try
      {
        ivjTabsPanel = new JPanel();
        ivjTabsPanel.setName(decodeString(""));
        ivjTabsPanel.setLayout(new BorderLayout());
        ivjTabsPanel.setBounds(536, 269, 390, 318);
        getTabsPanel().add(getMainTabPanel(),
            decodeString(""));

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjTabsPanel;
  }

  /**
   * Grid rows 0, 1, 3 and 4 are used, and row 2 stays empty. The hidden input and the spacer at
   * column 1 both have weightx 1, so they share any spare width equally.
   */
  private JPanel getFormPanel2()
  {
    if (formPanel == null)
    {
      try
      {
        formPanel = new JPanel();
        formPanel.setName(decodeString(""));
        formPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraintsNameLabel = new GridBagConstraints();
        constraintsNameLabel.gridx = 0;
        constraintsNameLabel.gridy = 0;
        constraintsNameLabel.anchor = GridBagConstraints.WEST;
        constraintsNameLabel.insets = new Insets(8, 12, 0, 4);
        getFormPanel2().add(getTitleLabel(), constraintsNameLabel);
        GridBagConstraints constraintsNameValue = new GridBagConstraints();
        constraintsNameValue.gridx = 0;
        constraintsNameValue.gridy = 1;
        constraintsNameValue.fill = GridBagConstraints.HORIZONTAL;
        constraintsNameValue.anchor = GridBagConstraints.WEST;
        constraintsNameValue.insets = new Insets(0, 12, 0, 12);
        getFormPanel2().add(getNameInput(), constraintsNameValue);
        GridBagConstraints constraintsNoteLabel = new GridBagConstraints();
        constraintsNoteLabel.gridx = 0;
        constraintsNoteLabel.gridy = 3;
        constraintsNoteLabel.anchor = GridBagConstraints.WEST;
        constraintsNoteLabel.insets = new Insets(2, 12, 0, 4);
        getFormPanel2().add(getNoteLabel(), constraintsNoteLabel);
        GridBagConstraints constraintsHiddenValue = new GridBagConstraints();
        constraintsHiddenValue.gridx = 0;
        constraintsHiddenValue.gridy = 4;
        constraintsHiddenValue.fill = GridBagConstraints.HORIZONTAL;
        constraintsHiddenValue.anchor = GridBagConstraints.WEST;
        constraintsHiddenValue.weightx = 1;
        constraintsHiddenValue.insets = new Insets(0, 12, 4, 12);
        getFormPanel2().add(getHiddenInput(), constraintsHiddenValue);
        GridBagConstraints constraintsHiddenPanel = new GridBagConstraints();
        constraintsHiddenPanel.gridx = 1;
        constraintsHiddenPanel.gridy = 4;
        constraintsHiddenPanel.fill = GridBagConstraints.HORIZONTAL;
        constraintsHiddenPanel.anchor = GridBagConstraints.WEST;
        constraintsHiddenPanel.weightx = 1;
        constraintsHiddenPanel.insets = new Insets(1, 4, 4, 4);
        getFormPanel2().add(getSpacerPanel(), constraintsHiddenPanel);

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return formPanel;
  }

  private JPanel getSpacerPanel()
  {
    if (ivjHiddenPanel == null)
    {
      try
      {
        ivjHiddenPanel = new JPanel();
        ivjHiddenPanel.setName(decodeString(""));
        ivjHiddenPanel.setLayout(null);
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjHiddenPanel;
  }

  private JPanel getContentHolder()
  {
    return ivjContentPanel;
  }

  private JPanel getButtonsPanel()
  {
    if (ivjButtonsPanel == null)
    {
      try
      {
        ivjButtonsPanel = new JPanel();
        ivjButtonsPanel.setName(decodeString(""));
        ivjButtonsPanel.setLayout(createButtonLayout());

        // Buttons appear left to right in the order add, delete, down, up; each is passed its own
        // name as the constraint.
        getButtonsPanel().add(getAddButton(), getAddButton().getName());
        getButtonsPanel().add(getDeleteButton(), getDeleteButton().getName());
        getButtonsPanel().add(getMoveDownButton(),
            getMoveDownButton().getName());
        getButtonsPanel().add(getMoveUpButton(), getMoveUpButton().getName());

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjButtonsPanel;
  }

  private FlowLayout createButtonLayout()
  {
    FlowLayout result = null;
    try
    {
      result = new FlowLayout();
      result.setAlignment(FlowLayout.LEFT);
      result.setVgap(2);
      result.setHgap(2);
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }
    return result;
  }

  private JTabbedPane getMainTabPanel()
  {
    if (ivjMainTabPanel == null)
    {
      try
      {
        ivjMainTabPanel = new JTabbedPane();
        ivjMainTabPanel.setName(decodeString(""));
        ivjMainTabPanel.setOpaque(true);
        // The note tab is always inserted at index 0, so the tab pane has at least one tab before
        // initialize may insert the table tab at index 1.
        ivjMainTabPanel.insertTab(
            bundle.getString(decodeString("")),
            null, getFieldNoInfPanel(), null, 0);
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjMainTabPanel;
  }

  private JPanel getExtraPanel()
  {
    return ivjExtraPanel;
  }

  private JPanel getObjectPanel()
  {
    return ivjObjectPanel;
  }

  /**
   * This method and getTableScroll call each other. Because each stores its field before making
   * the cross-call, either one can be called first, and the inner call simply returns the object
   * already built.
   */
  private FlexFieldCellEditor getTableViewerCellEditor()
  {
    if (ivjTableFlex == null)
    {
      try
      {
        ivjTableFlex = new FlexFieldCellEditor();
        ivjTableFlex.setName(decodeString(""));

        // The table's header is set by hand because the scroll pane's viewport is filled from
        // getTableScroll, which may run before this line.
        getTableScroll().setColumnHeaderView(ivjTableFlex.getTableHeader());

        getTableScroll().getViewport().setBackingStoreEnabled(true);

        ivjTableFlex.setBounds(0, 0, 200, 200);
        ivjTableFlex.setEnabled(!isReadOnly());

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }

    return ivjTableFlex;
  }

  private JLabel getNoteLabel()
  {
    if (ivjNoteLabel == null)
    {
      try
      {
        ivjNoteLabel = new JLabel();
        ivjNoteLabel.setName(decodeString(""));
        ivjNoteLabel
            .setText(bundle.getString(decodeString("")));
        ivjNoteLabel.setVisible(false);

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjNoteLabel;
  }

  private JScrollPane getTableScroll()
  {
    if (ivjTableScroll == null)
    {
      try
      {
        ivjTableScroll = new JScrollPane();
        ivjTableScroll.setName(decodeString(""));
        ivjTableScroll
            .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        ivjTableScroll
            .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        getTableScroll().setViewportView(getTableViewerCellEditor());
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjTableScroll;
  }

  private ValueField getHiddenInput()
  {
    if (ivjHiddenValue == null)
    {
      try
      {
        ivjHiddenValue = new ValueField();
        ivjHiddenValue.setName(decodeString(""));
        ivjHiddenValue.setEditable2(true);
        ivjHiddenValue.setVisible(false);
        ivjHiddenValue.setLabel(decodeString(""));
        ivjHiddenValue.setPreferredSize(new java.awt.Dimension(457, 18));
        ivjHiddenValue.setMinimumSize(new java.awt.Dimension(320, 18));
        // The hidden input accepts up to 50 characters, while the name input is limited to 35.
        ivjHiddenValue.setMaxLength(50);
        ivjHiddenValue.setValue2(getObject());

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
    return ivjHiddenValue;
  }

  private ValueField getNameInput()
  {
    if (ivjNameValue == null)
    {
      try
      {
        ivjNameValue = new ValueField();
        ivjNameValue.setName(decodeString(""));
        ivjNameValue.setEditable2(false);
        ivjNameValue.setLabel(decodeString(""));
        ivjNameValue
            .setName2(bundle.getString(decodeString("")));
        ivjNameValue.setPreferredSize(new java.awt.Dimension(320, 18));
        ivjNameValue.setRequired(true);
        ivjNameValue.setMinimumSize(new java.awt.Dimension(320, 18));
        ivjNameValue.setMaxLength(35);
        ivjNameValue.setValue2(getObject());

      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }

    }
    return ivjNameValue;
  }

  private JPanel getAuxPanel()
  {
    return ivjAuxPanel;
  }

  private void handleFrameError(Throwable exc)
  {
    reportError(exc);
  }

  /**
   * Nothing is wired while isUpdating is true. Otherwise the listener is registered first, and
   * then the panels are built in an order that matters: the object tab, then the content holder,
   * then the tabs panel (which needs that holder), then the extra tab.
   */
  private void addListeners() throws Exception
  {

    if (isUpdating())
      return;

    // general listener
    addPropertyChangeListener(listener);

    // buttons listener
    getAddButton().addActionListener(listener);
    getDeleteButton().addActionListener(listener);
    getMoveDownButton().addActionListener(listener);
    getMoveUpButton().addActionListener(listener);

    // build the panels and tabs
    ensureObjectPanel();
    initContentPanel();
    initTabsPanel();
    initAuxPanel();
  }

  private void initialize()
  {

    try
    {
      setName(decodeString(""));
      setPreferredSize(new Dimension(370, 400));
      setSize(370, 400);
      setMinimumSize(new Dimension(370, 400));
      addListeners();
    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }

    try
    {
      loadContent();

      // Searches for an existing table tab by title, so a repeated initialize, as rebuild does,
      // finds the earlier tab instead of adding a duplicate.
      int index = -1;
      for (int i = 0; i < getMainTabPanel().getTabCount(); i++)
      {
        if (getMainTabPanel().getTitleAt(i).equals(adrTabTitle))
        {
          index = i;
          break;
        }
      }

      // Membership in hashSet decides whether the table tab belongs. For example, if the tab is
      // absent and the type is listed, it is inserted at index 1; if it is present and the type is
      // not listed, it is removed; in the other two cases nothing changes.
      boolean bAddrType = hashSet.contains(((SnpObject) getObject())
          .getIObjects());

      //
      // The table tab is shown only for the object types in hashSet
      //
      if (index == -1 && bAddrType)
      {
        getMainTabPanel().insertTab(adrTabTitle, null, getChecklistTab(), null,
            1);
        return;
      }

      if (index != -1 && !bAddrType)
        getMainTabPanel().removeTabAt(index);

    } catch (Throwable exc)
    {
      handleFrameError(exc);
    }

  }

  /**
   * Fetches the same model twice under different casts: once as a ColumnTableModel to add the row,
   * and once as a FlexFieldTableModel to read the existing rows.
   */
  public void addField()
  {
    try
    {
      ColumnTableModel tableModel = (DwgTableModel) getTableViewerCellEditor()
          .getModel();

      DwgObject object = (SnpObject) this.getObject();
      SnpFlexField ffield = new SnpFlexField(object.getSecurityToken());
      ffield.setRepositoryConnection(object.getSecurityConnection());
      ffield.setSecurityConnection(object.getSecurityConnection());

      // The start value of -10 makes the first field's order 0. In general the new order is the
      // highest existing order plus 10; for example, orders 0, 10 and 30 give 40.
      long lOrderCurrent = -10;

      Iterator i = ((FlexFieldTableModel) getTableViewerCellEditor().getModel())
          .getRows().iterator();

      // find the highest order among the existing fields
      while (i.hasNext())
      {
        GeneratedSnpFlexField logincf = (SnpFlexField) i.next();

        long lCurrent = logincf.getFfOrder().getLongValue();

        if (lCurrent > lOrderCurrent)
        {
          lOrderCurrent = logincf.getFfOrder().getLongValue();
        }

      }

      ffield.setFfOrder(new DbInt(lOrderCurrent + 10, false));
      ffield.setFfType("");

      // Only the in-memory model gains the row; it is written to the database by commitEditors.
      tableModel.addRow(ffield);

      // A security failure is shown in a dialog and the row is not added; any other Throwable
      // reaches onAdd's handler.
      setApplyEnabled(true);
    } catch (SecurityAccessException exc)
    {
      ErrorDialogs.showError(exc, this,
          bundle.getString(decodeString("")));
    }
  }

  public void removeSelectedField()
  {
    // A selected row of -1 means nothing is selected, and then the call does nothing.
    if (getTableViewerCellEditor().getSelectedRow() != -1)
    {
      DwgTableModel model = (DwgTableModel) getTableViewerCellEditor()
          .getModel();
      model.removeRow(getTableViewerCellEditor().getSelectedRow());
      setApplyEnabled(true);

    }
  }

  public void moveFieldDown()
  {
    int selected = getTableViewerCellEditor().getSelectedRow();
    // The last row and the no-selection case are skipped. For example, with 3 rows, row 1 swaps
    // with row 2 and the selection follows it to row 2, while row 2 does nothing.
    if (selected >= 0 && selected < getTableViewerCellEditor().getRowCount() - 1)
    {
      try
      {
        ColumnTableModel model = (ColumnTableModel) getTableViewerCellEditor()
            .getModel();
        model.swapRows(selected, selected + 1);
        getTableViewerCellEditor().setRowSelectionInterval(selected + 1,
            selected + 1);
        setApplyEnabled(true);
      } catch (SnpsSimpleMessageException exc)
      {
        ErrorDialogs.showError(exc, this,
            bundle.getString(decodeString("")));
      }
    }
  }

  public void moveFieldUp()
  {
    int selected = getTableViewerCellEditor().getSelectedRow();
    // Row 0 cannot move up, and -1 (no selection) is also excluded by this test.
    if (selected > 0)
    {
      try
      {
        ColumnTableModel model = (ColumnTableModel) getTableViewerCellEditor()
            .getModel();
        model.swapRows(selected, selected - 1);
        getTableViewerCellEditor().setRowSelectionInterval(selected - 1,
            selected - 1);
        setApplyEnabled(true);
      } catch (SnpsSimpleMessageException exc)
      {
        ErrorDialogs.showError(exc, this,
            bundle.getString(decodeString("")));
      }
    }
  }

  /**
   * Opens a UserEditFrame, not this frame, as the content pane of a plain JFrame. On failure it
   * prints a message to standard error and the stack trace to standard output.
   */
  public static void main(String[] args)
  {
    try
    {
      JFrame frame = new JFrame();

      UserEditFrame panel = new UserEditFrame();

      frame.setContentPane(panel);
      frame.setSize(panel.getSize());
      frame.addWindowListener(new ExitOnCloseAdapter());
      frame.setVisible(true);
    } catch (Throwable exc)
    {
      System.err.println(decodeString(""));
      exc.printStackTrace(System.out);
    }
  }

  /**
   * Re-runs the whole initialize sequence. Lazily built components keep their cached fields, so
   * what runs again is the sizing, the listener wiring guarded by isUpdating, loading, and the
   * table-tab check.
   */
  protected void rebuild()
  {
    initialize();
  }

  private void clearState()
  {
  }

  /**
   * The set methods act only when the panel differs from the stored one, so repeated calls with
   * the same panel add no second tab or child.
   */
  private void setContentHolder(JPanel panel)
  {
    if (ivjContentPanel != panel)
    {
      try
      {
        ivjContentPanel = panel;
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
  }

  private void setExtraPanel(JPanel panel)
  {
    if (ivjExtraPanel != panel)
    {
      try
      {
        ivjExtraPanel = panel;
        addMainTab(ivjExtraPanel);
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
  }

  private void setObjectPanel(JPanel panel)
  {
    if (ivjObjectPanel != panel)
    {
      try
      {
        ivjObjectPanel = panel;
        addTabPage(ivjObjectPanel);
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
  }

  private void setAuxPanel(JPanel panel)
  {
    if (ivjAuxPanel != panel)
    {
      try
      {
        ivjAuxPanel = panel;
        addContent(ivjAuxPanel);
      } catch (Throwable exc)
      {
        handleFrameError(exc);
      }
    }
  }

  /**
   * Each load installs a new model built from the current object and read-only flag, replacing any
   * rows held before, and registers this frame to be told when a cell edit stops.
   */
  protected void beforeLoad() throws Exception
  {
    clearState();
    getTableViewerCellEditor().setModel(
        new FlexFieldTableModel((SnpObject) getObject(), isReadOnly()));
    getTableViewerCellEditor().addEditStopListener(this);

  }


  /**
   * The title is a bundle prefix and a space, followed either by the object's name (with a further
   * bundle text in verbose mode) or by a bundle fallback when the name is null. Any exception
   * leaves the previous title as it was.
   */
  protected void setDefaultTitle()
  {
    StringBuffer sb = new StringBuffer();

    try
    {
      sb.append(bundle.getString(decodeString("")) + " ");

      if (((SnpObject) getObject()).getObjName() != null)
      {
        sb.append(((SnpObject) getObject()).getObjName());
        if (AppConfig.verbose)
          sb.append(bundle.getString(decodeString("")));
      } else
      {

        sb.append(bundle.getString(decodeString("")));
      }

      setTitle(sb.toString());
    } catch (Exception exc)
    {
      // the title is left unchanged on error
    }
  }

  public void commitEditors() throws SecurityAccessException, SQLException,
      DwgMessageException, Exception
  {
    DwgTableModel model = (DwgTableModel) getTableViewerCellEditor().getModel();

    try
    {
      // The object is saved before its fields; if either step fails, the model's saved states are
      // restored and the transaction is rolled back.
      super.saveObject();
      model.saveChanges((DwgObject) getObject());
    } catch (Exception e)
    {
      model.restoreSavedStates();
      rollbackTransaction();

      // Every failure is rethrown. An ExecutionFailureException whose message, passed through
      // replaceNVL, equals the generic error message first shows a last-change warning.
      if (e instanceof ExecutionFailureException)
      {
        if (SnpsStringTools.replaceNVL(e.getMessage()).equals(
            DwgObject.MSG_ERROR_GENERIC))
        {
          showLastChangeWarning();
          if (AppConfig.verbose)
            throw e;
        } else
          throw e;
      }
      throw e;

    }

    // Deleted rows are cleared from the model only after both saves have succeeded, just before
    // the changes are committed.
    model.clearDeletedObjects();

    commitChanges();
  }

  /**
   * Runs after hashSet, bundle and adrTabTitle have been initialized in text order. It lists each
   * object type whose frame shows the table tab.
   */
  static
  {
    hashSet.add(SnpAgent.getSnpObjectIObject());
    hashSet.add(SnpCol.getSnpObjectIObject());
    hashSet.add(SnpCond.getSnpObjectIObject());
    hashSet.add(SnpConnect.getSnpObjectIObject());
    hashSet.add(SnpDt.getSnpObjectIObject());
    hashSet.add(SnpJoin.getSnpObjectIObject());
    hashSet.add(SnpKey.getSnpObjectIObject());
    hashSet.add(SnpLschema.getSnpObjectIObject());
    hashSet.add(SnpModel.getSnpObjectIObject());
    hashSet.add(SnpPackage.getSnpObjectIObject());
    hashSet.add(SnpPop.getSnpObjectIObject());
    hashSet.add(SnpProject.getSnpObjectIObject());
    hashSet.add(SnpPschema.getSnpObjectIObject());
    hashSet.add(SnpScen.getSnpObjectIObject());
    hashSet.add(SnpTable.getSnpObjectIObject());
    hashSet.add(SnpTechno.getSnpObjectIObject());
    hashSet.add(SnpTrt.getSnpObjectIObject());
    hashSet.add(SnpUser.getSnpObjectIObject());
    hashSet.add(SnpContext.getSnpObjectIObject());

  }

  /**
   * Returns a string of the same length in which every character is XORed with one of five fixed
   * key characters, chosen by its position modulo 5; positions 0 and 5, for example, use the same
   * key. Applying it twice returns the input.
   */
  private static String decodeString(String s)
  {
    char chars[] = s.toCharArray();
    int length = chars.length;
    for (int j = 0; j < length; j++)
    {
      char c = chars[j];
      char key;
      switch (j % 5)
      {
        case 0:
          key = 'c';
          break;

        case 1:
          key = '\036';
          break;

        case 2:
          key = 'b';
          break;

        case 3:
          key = '(';
          break;

        default:
          key = 'q';
          break;
      }
      chars[j] = (char) (c ^ key);
    }

    return new String(chars);
  }

}
