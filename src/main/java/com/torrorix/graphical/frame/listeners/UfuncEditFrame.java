/*
 * Edits one user function record in a Swing frame: its name, group, definition text, description
 * and a list of implementations, each tied to a set of technologies. Construction builds the tabs,
 * attaches listeners unless the frame is read-only, then loads content. loadObjectData fills the
 * group combo from stored functions and the list from stored implementation and technology rows.
 * Add, edit and remove change only the in-memory list and collect removed entries, while
 * collectUsedTechnos works out which technologies remain free from what the other entries hold.
 * saveObject checks the group and texts, stores the function, then deletes removed implementations
 * and rewrites each remaining one with its technology rows.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUfuncImpl;
import com.torrorix.dwg.dbobj.SnpUfuncTechno;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.TechnoIntNameComparator;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.dialog.TechnoSelectionDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResFrame;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.ufunc.translate.UfuncTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * The frame's own state is the list model plus the caches and pending-removal collection below;
 * everything else is lazily built Swing components reached through private getters.
 */
public class UfuncEditFrame extends ObjectVersionEditFrame
{
  //
  // private members
  //
  private Set allTechnos = null;
  /**
   * Distinct group names of stored functions, loaded on first use by getGroupNames; loadObjectData
   * sets it back to null so the next call queries again.
   */
  private Set groupNames = null;
  /**
   * Entries taken out of the list since the last load or save; saveObject deletes the stored ones
   * and then clears it, and loadItems clears it as well.
   */
  private Collection removedItems = new Vector();
  /**
   * First list entry whose isModified flag is set, which loadItems sets for implementations that
   * have a technology-less row; updateCurrentItem recomputes it after list changes, and it is null
   * when no entry carries the flag.
   */
  private SelectionContext selectedItem = null;
  /**
   * Reentry guard for initHistoryPanel: while set, a nested call does nothing; it is reset on both
   * the normal and the failing path.
   */
  private boolean techLoading = false;
  /**
   * Same reentry guard, used by initDetailPanel.
   */
  private boolean detailLoading = false;
  /**
   * Single handler object registered in initListeners for property, action, key, item,
   * list-selection and mouse events.
   */
  UfuncListener listener = new UfuncListener(this);
  private JPanel mainPanel10 = null;
  private JTabbedPane tabbedPane12 = null;
  private JPanel generalPanel = null;
  private JPanel historyPanel2 = null;
  private JPanel detailPanel = null;
  private JPanel footerPanel = null;
  private JLabel nameLabel9 = null;
  private JPanel listPanel = null;
  private JLabel typeLabel = null;
  private ValueField nameField = null;
  private JComboBox groupCombo = null;
  private JLabel groupLabel = null;
  private BoundTextArea techArea = null;
  private JButton addButton = null;
  private JButton removeButton = null;
  private JButton editButton = null;
  private JList itemList = null;
  private JPanel buttonPanel15 = null;
  private JLabel versionLabel2 = null;
  private JLabel titleLabel = null;
  private JScrollPane listScroll = null;
  private JScrollPane textScroll = null;
  private JTextArea infoArea = null;
  private JLabel hintLabel = null;
  private BoundTextArea descArea = null;
  private JScrollPane techScroll = null;
  private JScrollPane descScroll = null;

  public UfuncEditFrame()
  {
    super();
    initComponents();
  }

  /**
   * The superclass receives the function and the read-only flag first, because initComponents
   * reads getObject() and isReadOnly() while building tabs and loading data.
   */
  public UfuncEditFrame(final Icon icon, final SnpUfunc dbObj, final boolean isReadOnly)
  {
    super(icon, dbObj, isReadOnly);
    initComponents();
  }

  /**
   * Each private handler forwards to its worker and turns any Throwable into an error dialog
   * through showError, so an exception in a listener call is reported rather than thrown back to
   * the event source.
   */
  private void handleAdd (ActionEvent e) { try
  { addItem (); } catch (Throwable c_ex) { showError(c_ex); }}
  private void handleEdit (ActionEvent e) { try
  { editItem (); } catch (Throwable c_ex) { showError(c_ex); }}
  private void handleRemove (ActionEvent e) { try
  { removeItem (); } catch (Throwable c_ex) { showError(c_ex); }}
  private void refreshIfReady () { try
  { refreshIfReady2 (); } catch (Throwable c_ex) { showError(c_ex); }}
  private void handleItemEvent (ItemEvent e) { try
  { onItemChanged (e); } catch (Throwable c_ex) { showError(c_ex); }}
  private void requestRefresh () { try
  { refreshState (); } catch (Throwable c_ex) { showError(c_ex); }}
  private void handleMouseEvent (MouseEvent e) { try
  { onMouseClicked2 (e); } catch (Throwable c_ex) { showError(c_ex); }}

  /**
   * Adds the panel to the panel held in mainPanel10 and returns what add returns; when that panel
   * is still null or add fails, the error is shown and null is returned.
   */
  private Component addToMainPanel (JPanel panel)
  {
    Component component = null;

    try
    {
      component = getMainPanel9 ().add (panel);
    }
    catch (Throwable c_ex) {
      showError (c_ex);
    }

    return component;
  }

  private void handlePanelChanged (JPanel panel)
  {
  }

  private void resetPanel (JPanel panel)
  {
  }

  /**
   * Installs the list panel, which holds the tab pane, as the footer; setFooterPanel then adds it
   * to the main panel, so initMainPanel has to run first.
   */
  private void initListPanel ()
  {
    try
    {
      setFooterPanel (getListPanel ());
    }
    catch (Throwable c_ex) {
      showError (c_ex);
    }
  }

  /**
   * Takes the superclass's center panel as the main panel that addToMainPanel adds to later.
   */
  private void initMainPanel ()
  {
    try
    {
      setMainPanel (getCenterPanel ());
    }
    catch (Throwable c_ex) {
      showError (c_ex);
    }
  }

  /**
   * getHistoryPanel is handed to setHistoryPanel under the techLoading guard; if that call leads
   * back here, the nested call is skipped instead of recursing.
   */
  private void initHistoryPanel ()
  {
    try
    {
      if (!techLoading) {
        techLoading = true;
        setHistoryPanel (getHistoryPanel ());
        techLoading = false;
      }
    } catch (Throwable c_ex) {
      techLoading = false;
      showError(c_ex);
    }
  }

  /**
   * Same pattern as initHistoryPanel, storing getTablePanel() as the detail panel under
   * detailLoading.
   */
  private void initDetailPanel()
  {
    try {
      if (!detailLoading) {
        detailLoading = true;
        setDetailPanel (getTablePanel ());
        detailLoading = false;
      }
    } catch (Throwable c_ex) {
      detailLoading = false;
      showError(c_ex);
    }
  }

  /**
   * Opens the technology selection dialog for one entry and returns its result code; callers treat
   * 1 as confirmation. The offered set comes from collectUsedTechnos for this entry, and the
   * fourth argument is true only when no entry is flagged or this entry is the flagged one.
   */
  private int showItemDialog(SelectionContext item)
  {
    TechnoSelectionDialog dialog = new TechnoSelectionDialog (
        getSplitFrame (),
        item,
        collectUsedTechnos (item),
        (selectedItem == null) || (selectedItem == item),
        isReadOnly ()
      );
    dialog.show ();
    return dialog.getResult ();
  }

  /**
   * Lazily runs one query over stored functions and collects their group names into a HashSet, so
   * each name appears once however many functions share it. An SQL, security or other failure is
   * swallowed; the set keeps whatever was added and stays cached until loadObjectData resets it.
   */
  private Set getGroupNames ()
  {
    if (groupNames == null)
    {
      SnpUfunc dbObj = (SnpUfunc)getObject ();
      groupNames = new HashSet ();
      try
      {
        SnpsParam[] params;
        String query;
        // A function without a project queries with no parameters; one with a project binds the
        // project id as the single parameter, with its own query text.
        if (dbObj.getIProject ().isIsNull ())
        {
          params = new SnpsParam[0];
          query = decodeString ("");
        }
        else
        {
          params = new SnpsParam[] {
            new SnpsParam (dbObj.getIProject (), 2, decodeString (""))
          };
          query = decodeString ("");
        }
        try
        {
          Iterator iterator = SnpUfunc.getObjectLst (params, dbObj.getRepositoryConnection (), dbObj
              .getSecurityConnection (), dbObj.getSecurityToken (), query).iterator ();
          while (iterator.hasNext ())
          {
            SnpUfunc item = (SnpUfunc)iterator.next ();
            groupNames.add (item.getGroupName ());
          }
        }
        catch (SQLException se)
        {
        }
        catch (Exception se1)
        {
        }
      }
      catch (SecurityAccessException e)
      {
      }
    }

    return groupNames;
  }

  /**
   * Copies the list model into a new Vector, so callers such as collectUsedTechnos can remove
   * entries from the result without changing what the list shows.
   */
  private List getListItems ()
  {
    List items = new Vector ();
    for (int i = 0; i < getItemList ().getModel ().getSize (); i++)
    {
      items.add (getItemList ().getModel ().getElementAt (i));
    }
    return items;
  }

  /**
   * Loads every technology once into a TreeSet ordered and deduplicated by
   * TechnoIntNameComparator, and returns the same set on later calls; a failing query leaves it
   * empty or partial, and it is not retried.
   */
  private Set getAllTechnos ()
  {
    if (allTechnos == null)
    {
      allTechnos = new TreeSet (new TechnoIntNameComparator ());
      SnpUfunc dbObj = (SnpUfunc)getObject ();
      try
      {
        allTechnos.addAll (GeneratedSnpTechno.getObjectLst (new SnpsParam[0], dbObj
            .getSecurityConnection (), dbObj.getSecurityConnection (), dbObj.getSecurityToken (),
            decodeString ("")));
      }
      catch (SQLException e)
      {
      }
      catch (Exception ee)
      {
      }
    }

    return allTechnos;
  }

  /**
   * Returns an empty Vector; implementation and technology rows are written directly by
   * saveObject.
   */
  protected Vector getObjectsToSave ()
    throws Exception
  {
    return new Vector ();
  }

  /**
   * Computes the technologies offered for one entry, or with null the ones still unassigned.
   * Example: flagged entry G holds {A,B}, X holds {C} and Y holds {D}. For X, the set starts as
   * G's {A,B} plus the unflagged {C,D}, G is dropped from the local copy, and Y's {D} is removed,
   * leaving {A,B,C}. For null, both C and D are removed, leaving {A,B}.
   */
  private Set collectUsedTechnos (final SelectionContext excludeItem)
  {
    SnpUfunc dbObj = (SnpUfunc)getObject ();
    Set technos = new TreeSet (new TechnoIntNameComparator ());

    // Editing the flagged entry itself: depending on a user parameter, either the used-technology
    // list is returned as is, or every technology minus those held by unflagged entries.
    if ((excludeItem != null) && (excludeItem.isModified ()))
    {
      SnpsUserParam userParam = SnpsUserParamList.getInstance ().getUserParam (decodeString (""));
      // usedOnly is true only when the parameter exists, has a value, and that value equals the
      // compared constant; a missing parameter or a null value gives false.
      boolean usedOnly = ((userParam != null) && (userParam.getValue () != null)) ? userParam
          .getValue ().equals ("") : false;
      if (usedOnly)
      {
        try
        {
          technos.addAll (SnpTechno.getUsedTechnoLst (dbObj.getSecurityConnection (), dbObj
              .getSecurityConnection (), dbObj.getSecurityToken ()));
        }
        catch (Exception se)
        {
        }
        return technos;
      }
      technos.addAll (getAllTechnos ());
      technos.removeAll (getExcludedTechnos ());
    }
    else
    {
      Collection items = getListItems ();

      // With a flagged entry present, the base set is that entry's technologies plus every
      // unflagged entry's, and the flagged entry is removed from the local copy so its own
      // technologies are not subtracted below.
      if (selectedItem != null)
      {
        technos.clear ();
        technos.addAll (SelectionContext.entriesOf (selectedItem));
        technos.addAll (getExcludedTechnos ());
        items.remove (selectedItem);
      }
      else
      {
        boolean usedOnly = false;
        SnpsUserParam userParam = SnpsUserParamList.getInstance ().getUserParam (decodeString (""));

        usedOnly = ((userParam != null) && (userParam.getValue () != null)) ? userParam.getValue ()
            .equals ("") : false;
        // With no flagged entry, the base is either the list from getUsedTechnoLstWithOSandOthers
        // or the full cached list; a failing lookup leaves the base empty.
        if (usedOnly) {
          try
          {
            technos
                .addAll (SnpTechno.getUsedTechnoLstWithOSandOthers (dbObj.getSecurityConnection (),
                    dbObj.getSecurityConnection (), dbObj.getSecurityToken ()));
          }
          catch (Exception e)
          {
          }
        }
        else
        {
          technos.addAll (getAllTechnos ());
        }
      }

      // technologies already taken by the other implementations are not available
      Iterator iterator = items.iterator ();
      while (iterator.hasNext ())
      {
        SelectionContext item = (SelectionContext)iterator.next ();
        // The entry being edited keeps its own technologies available, while every other remaining
        // entry subtracts its own.
        if (item != excludeItem) {
          technos.removeAll (SelectionContext.entriesOf (item));
        }
      }
    }
    return technos;
  }

  /**
   * Built on first call and cached, like every component getter here; if a setter throws, the
   * error is shown and later calls return whatever object had already been assigned.
   */
  private JButton getAddButton ()
  {
    if (addButton == null)
    {
      try
      {
        addButton = new JButton ();
        addButton.setName (decodeString (""));
        addButton.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return addButton;
  }

  private JButton getRemoveButton ()
  {
    if (removeButton == null)
    {
      try
      {
        removeButton = new JButton ();
        removeButton.setName (decodeString (""));
        removeButton.setText (SnpResEditFrame.getString (decodeString ("")));
        removeButton.setMargin (new Insets (2, 4, 2, 4));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return removeButton;
  }

  private JButton getEditButton ()
  {
    if (editButton == null)
    {
      try
      {
        editButton = new JButton ();
        editButton.setName (decodeString (""));
        // The edit button is pinned to 75 by 25 pixels by giving it the same preferred, minimum
        // and maximum size.
        editButton.setPreferredSize (new Dimension (75, 25));
        editButton.setText (SnpResEditFrame.getString (decodeString ("")));
        editButton.setMaximumSize (new Dimension (75, 25));
        editButton.setMinimumSize (new Dimension (75, 25));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return editButton;
  }

  private JComboBox getGroupCombo ()
  {
    if (groupCombo == null)
    {
      try
      {
        groupCombo = new JComboBox ();
        groupCombo.setName (decodeString (""));
        groupCombo.setPreferredSize (new Dimension (130, 18));
        // Editable, so the user can type a group that does not exist yet; validateGroupName
        // accepts it and adds it to the cached names.
        groupCombo.setEditable (true);
        groupCombo.setMinimumSize (new Dimension (118, 19));
        groupCombo.setMaximumSize (new Dimension (32767, 19));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return groupCombo;
  }

  private JLabel getNameLabel10 ()
  {
    if (nameLabel9 == null)
    {
      try
      {
        nameLabel9 = new JLabel ();
        nameLabel9.setName (decodeString (""));
        nameLabel9.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return nameLabel9;
  }

  private JLabel getTypeLabel ()
  {
    if (typeLabel == null)
    {
      try
      {
        typeLabel = new JLabel ();
        typeLabel.setName (decodeString (""));
        typeLabel.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return typeLabel;
  }

  private JLabel getGroupLabel ()
  {
    if (groupLabel == null)
    {
      try
      {
        groupLabel = new JLabel ();
        groupLabel.setName (decodeString (""));
        groupLabel.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return groupLabel;
  }

  private JLabel getVersionLabel2 ()
  {
    if (versionLabel2 == null)
    {
      try
      {
        versionLabel2 = new JLabel ();
        versionLabel2.setName (decodeString (""));
        versionLabel2.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return versionLabel2;
  }

  private JLabel getTitleLabel ()
  {
    if (titleLabel == null)
    {
      try
      {
        titleLabel = new JLabel ();
        titleLabel.setName (decodeString (""));
        titleLabel.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return titleLabel;
  }

  private JLabel getHintLabel ()
  {
    if (hintLabel == null)
    {
      try
      {
        hintLabel = new JLabel ();
        hintLabel.setName (decodeString (""));
        hintLabel.setText (SnpResEditFrame.getString (decodeString ("")));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return hintLabel;
  }

  /**
   * Single selection keeps getSelectedIndex and getSelectedValue on exactly one entry, which
   * editItem and removeItem rely on.
   */
  private JList getItemList ()
  {
    if (itemList == null)
    {
      try
      {
        itemList = new JList ();
        itemList.setName (decodeString (""));
        itemList.setBounds (0, 0, 328, 179);
        itemList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        // A DefaultListModel is installed because addItem, removeItem and loadItems cast the model
        // to that class to change it.
        itemList.setModel (new DefaultListModel ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return itemList;
  }

  /**
   * listPanel is assigned before getListPanel() is called again inside the block, so the nested
   * call returns the new panel instead of recursing.
   */
  private JPanel getListPanel ()
  {
    if (listPanel == null)
    {
      try
      {
        listPanel = new JPanel ();
        listPanel.setName (decodeString (""));
        listPanel.setLayout (new BorderLayout ());
        listPanel.setBounds (506, 210, 342, 290);
        getListPanel ().add (getTabbedPane11 (), decodeString (""));
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return listPanel;
  }

  /**
   * Plain accessor: null until initMainPanel has stored the center panel.
   */
  private JPanel getMainPanel9 ()
  {
    return mainPanel10;
  }

  /**
   * Grid rows: 0 title label, 1 implementation list, 2 the add, edit and remove buttons in three
   * columns, 3 version label, 4 the free-technology text; rows 0, 1, 3 and 4 span all three
   * columns.
   */
  private JPanel getButtonPanel9 ()
  {
    if (buttonPanel15 == null)
    {
      try
      {
        buttonPanel15 = new JPanel ();
        buttonPanel15.setName (decodeString (""));
        buttonPanel15.setLayout (new GridBagLayout ());
        GridBagConstraints c = new GridBagConstraints ();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0D;
        c.insets = new Insets (0, 12, 0, 4);
        getButtonPanel9 ().add (getAddButton (), c);
        GridBagConstraints c1 = new GridBagConstraints ();
        c1.gridx = 1;
        c1.gridy = 2;
        c1.weightx = 1.0D;
        c1.insets = new Insets (0, 4, 0, 4);
        getButtonPanel9 ().add (getEditButton (), c1);
        GridBagConstraints c2 = new GridBagConstraints ();
        c2.gridx = 2;
        c2.gridy = 2;
        c2.anchor = GridBagConstraints.EAST;
        c2.weightx = 1.0D;
        c2.insets = new Insets (0, 4, 0, 12);
        getButtonPanel9 ().add (getRemoveButton (), c2);

        GridBagConstraints c3 = new GridBagConstraints ();
        c3.gridx = 0;
        c3.gridy = 3;
        c3.gridwidth = 3;

        c3.fill = GridBagConstraints.HORIZONTAL;
        c3.insets = new Insets (2, 12, 0, 12);
        getButtonPanel9 ().add (getVersionLabel2 (), c3);

        GridBagConstraints c4 = new GridBagConstraints ();
        c4.gridx = 0;
        c4.gridy = 0;
        c4.gridwidth = 3;

        c4.fill = GridBagConstraints.HORIZONTAL;
        c4.anchor = GridBagConstraints.WEST;
        c4.insets = new Insets (8, 12, 0, 12);
        getButtonPanel9 ().add (getTitleLabel (), c4);

        GridBagConstraints c5 = new GridBagConstraints ();
        c5.gridx = 0;
        c5.gridy = 1;
        c5.gridwidth = 3;

        c5.fill = GridBagConstraints.BOTH;
        c5.weightx = 1.0D;
        c5.weighty = 1.0D;
        c5.insets = new Insets (0, 12, 4, 12);
        // The list here and the text area at row 4 both have weighty 1.0, so extra height is
        // shared between them.
        getButtonPanel9 ().add (getListScroll (), c5);

        GridBagConstraints c6 = new GridBagConstraints ();
        c6.gridx = 0;
        c6.gridy = 4;
        c6.gridwidth = 3;

        c6.fill = GridBagConstraints.BOTH;
        c6.weightx = 1.0D;
        c6.weighty = 1.0D;
        c6.insets = new Insets (0, 12, 4, 12);
        getButtonPanel9 ().add (getTextScroll (), c6);
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return buttonPanel15;
  }

  private JScrollPane getListScroll ()
  {
    if (listScroll == null)
    {
      try
      {
        listScroll = new JScrollPane ();
        listScroll.setName (decodeString (""));
        getListScroll ().setViewportView (getItemList ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return listScroll;
  }

  private JScrollPane getTextScroll ()
  {
    if (textScroll == null)
    {
      try
      {
        textScroll = new JScrollPane ();
        textScroll.setName (decodeString (""));
        // Horizontal scrolling is turned off because the wrapped text area breaks its lines by
        // word.
        textScroll.setHorizontalScrollBarPolicy (
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getTextScroll ().setViewportView (getInfoArea ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return textScroll;
  }

  private JScrollPane getTechScroll ()
  {
    if (techScroll == null)
    {
      try
      {
        techScroll = new JScrollPane ();
        techScroll.setName (decodeString (""));
        getTechScroll ().setViewportView (getTechArea ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return techScroll;
  }

  private JScrollPane getDescScroll ()
  {
    if (descScroll == null)
    {
      try
      {
        descScroll = new JScrollPane ();
        descScroll.setName (decodeString (""));
        descScroll.setPreferredSize (new Dimension (100, 100));
        descScroll.setMinimumSize (new Dimension (100, 100));
        getDescScroll ().setViewportView (getDescArea ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return descScroll;
  }

  private JTabbedPane getTabbedPane11 ()
  {
    if (tabbedPane12 == null)
    {
      try
      {
        tabbedPane12 = new JTabbedPane ();
        tabbedPane12.setName (decodeString (""));
        tabbedPane12.setOpaque (true);
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return tabbedPane12;
  }

  /**
   * A SearchableTextArea made non-editable and disabled, so it only displays the text that
   * updateButtonStates writes into it.
   */
  private JTextArea getInfoArea ()
  {
    if (infoArea == null)
    {
      try
      {
        infoArea = new SearchableTextArea ();
        infoArea.setName (decodeString (""));
        infoArea.setLineWrap (true);
        infoArea.setOpaque (true);
        infoArea.setWrapStyleWord (true);
        infoArea.setBounds (0, 0, 160, 120);
        infoArea.setEditable (false);
        infoArea.setEnabled(false);
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return infoArea;
  }

  private ValueField getNameField ()
  {
    if (nameField == null)
    {
      try
      {
        nameField = new ValueField ();
        nameField.setName (decodeString (""));
        // Caps the name at 400 characters and marks it required; setValue2 binds the field to the
        // edited function.
        nameField.setMaxLength (400);
        nameField.setLabel (decodeString (""));
        nameField.setName2 (SnpResEditFrame.getString (decodeString ("")));
        nameField.setPreferredSize (new Dimension (4, 18));
        nameField.setRequired (true);
        nameField.setValue2 (getObject ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return nameField;
  }

  /**
   * Required field bound to the function; saveDefinitionText separately refuses to save while the
   * function's definition text is null.
   */
  private BoundTextArea getTechArea ()
  {
    if (techArea == null)
    {
      try
      {
        techArea = new BoundTextArea ();
        techArea.setName (decodeString (""));
        techArea.setName2 (SnpResEditFrame.getString (decodeString ("")));
        techArea.setRequired (true);
        techArea.setLabel (decodeString (""));
        techArea.setValue2 (getObject ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return techArea;
  }

  /**
   * Not marked required; saveDescText stores an empty reference when this area is empty.
   */
  private BoundTextArea getDescArea ()
  {
    if (descArea == null)
    {
      try
      {
        descArea = new BoundTextArea ();
        descArea.setName (decodeString (""));
        descArea.setLineWrap (true);
        descArea.setWrapStyleWord (true);
        descArea.setLabel (decodeString (""));
        descArea.setName2 (SnpResEditFrame.getString (decodeString ("")));
        descArea.setValue2 (getObject ());
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return descArea;
  }

  /**
   * Collects the technologies of entries without the flag. Example: X {C}, Y {D} and flagged G
   * {A,B} give {C,D}.
   */
  private Set getExcludedTechnos ()
  {
    Set technos = new TreeSet (new TechnoIntNameComparator ());

    // technologies bound explicitly to a non-generic implementation
    Iterator iterator = getListItems ().iterator ();
    while (iterator.hasNext ())
    {
      SelectionContext item = (SelectionContext)iterator.next ();
      if (!item.isModified ()) {
        technos.addAll (SelectionContext.entriesOf (item));
      }
    }
    return technos;
  }

  /**
   * Grid layout: row 0 name and group labels, row 1 name field and group combo, row 2 type label,
   * row 3 definition area taking all extra space, row 4 hint label, row 5 description area
   * stretched only horizontally.
   */
  private JPanel getGeneralPanel ()
  {
    if (generalPanel == null)
    {
      try
      {
        generalPanel = new JPanel ();
        generalPanel.setName (decodeString (""));
        generalPanel.setLayout (new GridBagLayout ());
        generalPanel.setSize (new Dimension (356, 241));
        GridBagConstraints c = new GridBagConstraints ();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets (8, 12, 0, 0);
        getGeneralPanel ().add (getNameLabel10 (), c);
        GridBagConstraints c1 = new GridBagConstraints ();
        c1.gridx = 0;
        c1.gridy = 1;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.weightx = 1.0D;
        c1.insets = new Insets (0, 12, 0, 0);
        getGeneralPanel ().add (getNameField (), c1);
        GridBagConstraints c2 = new GridBagConstraints ();
        c2.gridx = 0;
        c2.gridy = 2;
        c2.anchor = GridBagConstraints.WEST;
        c2.insets = new Insets (2, 12, 0, 0);
        getGeneralPanel ().add (getTypeLabel (), c2);
        GridBagConstraints c3 = new GridBagConstraints ();
        c3.gridx = 1;
        c3.gridy = 0;
        c3.anchor = GridBagConstraints.WEST;
        c3.insets = new Insets (8, 4, 0, 0);
        getGeneralPanel ().add (getGroupLabel (), c3);
        GridBagConstraints c4 = new GridBagConstraints ();
        c4.gridx = 1;
        c4.gridy = 1;
        c4.fill = GridBagConstraints.HORIZONTAL;
        c4.weightx = 1.0D;
        c4.insets = new Insets (0, 4, 0, 12);
        getGeneralPanel ().add (getGroupCombo (), c4);
        GridBagConstraints c5 = new GridBagConstraints ();
        c5.gridx = 0;
        c5.gridy = 4;
        c5.gridwidth = 2;

        c5.fill = GridBagConstraints.HORIZONTAL;
        c5.anchor = GridBagConstraints.WEST;
        c5.insets = new Insets (2, 12, 0, 12);
        getGeneralPanel ().add (getHintLabel (), c5);
        GridBagConstraints c6 = new GridBagConstraints ();
        c6.gridx = 0;
        c6.gridy = 3;
        c6.gridwidth = 2;

        c6.fill = GridBagConstraints.BOTH;
        c6.weightx = 1.0D;
        c6.weighty = 1.0D;
        c6.insets = new Insets (0, 12, 0, 12);
        getGeneralPanel ().add (getTechScroll (), c6);
        GridBagConstraints c7 = new GridBagConstraints ();
        c7.gridx = 0;
        c7.gridy = 5;
        c7.gridwidth = 2;

        c7.fill = GridBagConstraints.HORIZONTAL;
        c7.weightx = 1.0D;
        c7.weighty = 0.0D;
        c7.insets = new Insets (0, 12, 4, 12);
        generalPanel.add (getDescScroll (), c7);
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }

    return generalPanel;
  }

  /**
   * Every error dialog in this frame goes through here, with the same resource string as context.
   */
  private void showError (Throwable c_ex) { ErrorDialogs.showError (c_ex, this,
      SnpResEditFrame.getString (decodeString (""))); }

  /**
   * Read-only frames return before any of the listeners below are added and before the panels are
   * wired.
   */
  private void initListeners ()
    throws Exception
  {
    if (isReadOnly ()) {
      return;
    }
    // Property changes are reported to the same listener that handles the buttons, combo and list.
    addPropertyChangeListener (listener);
    getAddButton ().addActionListener (listener);
    getEditButton ().addActionListener (listener);
    getRemoveButton ().addActionListener (listener);
    getGroupCombo ().addKeyListener (listener);
    getGroupCombo ().addItemListener (listener);
    getItemList ().addListSelectionListener (listener);
    getItemList ().addMouseListener (listener);
    // initMainPanel runs before initListPanel because the footer is added to the panel it stores;
    // initHistoryPanel and initDetailPanel record their panels in between.
    initMainPanel ();
    initHistoryPanel ();
    initDetailPanel ();
    initListPanel ();
  };

  /**
   * Builds the tab set, wires listeners, then decides the read-only state and loads content.
   */
  private void initComponents ()
  {
    SnpUfunc dbObj = (SnpUfunc)getObject ();
    try
    {
      // Tabs are cleared first so rebuild can call this method again without duplicating them.
      getTabbedPane11 ().removeAll ();
      getTabbedPane11 ().addTab (SnpResEditFrame.getString (decodeString ("")),
          getGeneralPanel ());
      getTabbedPane11 ().addTab (SnpResEditFrame.getString (decodeString ("")),
              getButtonPanel9 ());
      // The memo tab is added only for functions that belong to a project.
      if (!dbObj.getIProject ().isIsNull ()) {
        getTabbedPane11 ().addTab (SnpResEditFrame.getString (decodeString ("")),
            getMemoEditor ());
      }
      getTabbedPane11 ().addTab (SnpResEditFrame.getString (decodeString ("")),
          getTabPanel ());
      getTabbedPane11 ().addTab (SnpResEditFrame.getString (decodeString ("")),
          getTablePanel ());
      getTabbedPane11 ().addTab (SnpResEditFrame.getString (decodeString ("")), getHistoryPanel ());

      setName (decodeString (""));
      setSize (400, 400);

      // Runs after all tabs exist, so the components it registers on are already built.
      initListeners ();
    }
    catch (Throwable c_ex) {
      showError (c_ex);
    }
    try
    {
      // The change list is emptied and refilled with objects depending on this function; a stored
      // function with any dependents turns the frame read-only. A new function has no id, skips
      // the lookup and stays editable.
      RefRegistry referenceRegistry = getChangeList ();
      referenceRegistry.clearAll ();
      if (!dbObj.getIUfunc ().isIsNull ())
      {
        referenceRegistry.addAll (DependencyCollector.collectDependentsOf (dbObj, true));
      }
      if (referenceRegistry.hasEntries ())
      {
        setReadOnly(true);
      }
      loadContent ();
      setApplyEnabled(false);

      try {
        // Previous versions fill the version table through a ReadOnlyColumnsTableModel; any
        // failure here is ignored and leaves the table as it was.
        Vector vVersion = SnpVersion.getPreviousVersionVector(dbObj, dbObj.getRepositoryConnection (),
            dbObj.getSecurityConnection (), dbObj.getSecurityToken ());

        ReadOnlyColumnsTableModel tableModelVersion = new ReadOnlyColumnsTableModel(vVersion, true,  null);
        getSortableTable ().setModel(tableModelVersion);

      }
      catch (Exception se) {}
    }
    catch (Throwable c_ex) {
      showError (c_ex);
    }
  }

  /**
   * A new function gets its id from getNextId before the insert, so the implementation rows
   * written later in saveObject can reference it.
   */
  protected void insertObject ()
    throws SecurityAccessException, InvocationTargetException, NoSuchMethodException,
    IllegalAccessException, SQLException, Exception
  {
    SnpUfunc ufunc = (SnpUfunc)getObject ();
    ufunc.setIUfunc (ufunc.getNextId ());
    ufunc.insert ();
  }

  /**
   * Creates an unsaved implementation sharing the function's token and connections and lets the
   * user pick its technologies. A SecurityAccessException is swallowed and nothing is added.
   */
  public void addItem ()
  {
    try
    {
      SnpUfunc ufunc = (SnpUfunc)getObject ();
      SnpUfuncImpl impl = new SnpUfuncImpl (ufunc.getSecurityToken ());
      impl.setRepositoryConnection (ufunc.getRepositoryConnection ());
      impl.setSecurityConnection (ufunc.getSecurityConnection ());
      SelectionContext item = new SelectionContext (impl, null);
      int action = showItemDialog (item);
      // Only a result of 1 keeps the entry; any other result discards the new implementation.
      if (action == 1)
      {
        ((DefaultListModel)getItemList ().getModel ()).addElement (item);
        // The flagged entry and the button states are recomputed, since the new entry's
        // technologies leave the free pool and the entry may change which one is flagged.
        updateCurrentItem ();
        updateButtonStates ();
        onBeforeChange ();
      }}
      catch(SecurityAccessException ex)
    { }
  }

  /**
   * Does nothing without a selection. The entry is remembered in removedItems before it leaves the
   * model; saveObject deletes stored ones and simply drops unsaved ones.
   */
  public void removeItem ()
  {
    int selectedIndex = getItemList ().getSelectedIndex ();
    if (selectedIndex != -1)
    {
      removedItems.add (getItemList ().getSelectedValue ());
      ((DefaultListModel)getItemList ().getModel ()).removeElementAt (getItemList ()
          .getSelectedIndex ());
      updateCurrentItem ();
      updateButtonStates ();
      onBeforeChange ();
    }
  }

  /**
   * Reopens the dialog for the selected entry; only a result of 1 counts as a change, but the
   * flagged entry and the buttons are refreshed either way.
   */
  public void editItem ()
  {
    int selectedIndex = getItemList ().getSelectedIndex ();
    if (selectedIndex >= 0)
    {
      int action = showItemDialog ((SelectionContext)getItemList ().getSelectedValue ());
      if (action == 1)
      {
        onBeforeChange ();
      }
      updateCurrentItem ();
      updateButtonStates ();
    }
  }

  /**
   * Group combo item changes count as an edit only when the frame is editable.
   */
  public void onItemChanged (final ItemEvent e)
  {
    if (!isReadOnly ()) {
      onBeforeChange ();
    }
  }

  public void refreshIfReady2 ()
  {
    if (!isReadOnly ()) {
      onBeforeChange ();
    }
  }

  public void refreshState ()
  {
    updateButtonStates ();
  }

  /**
   * A double click opens the selected entry for editing; single clicks are ignored here.
   */
  public void onMouseClicked2 (final MouseEvent e)
  {
    if (e.getClickCount () == 2) {
      editItem ();
    }
  }

  /**
   * Rebuilds the list from stored implementations: removals are forgotten, the model is emptied,
   * and nothing more is loaded while the function has no id. For each implementation, a row with a
   * null technology sets the entry's flag, and the remaining names are joined and used to fetch
   * the matching technology objects into the entry.
   */
  private void loadItems ()
    throws SecurityAccessException, Exception
  {
    removedItems.clear ();
    ((DefaultListModel)getItemList ().getModel ()).removeAllElements ();
    SnpUfunc dbObj = (SnpUfunc)getObject ();
    if (!dbObj.getIUfunc ().isIsNull ())
    {
      dbObj.getLinkUfuncUfuncImpl ().setInstanceRetrieve (true);
      Iterator iter = dbObj.getLinkUfuncUfuncImpl ().getInstanceLst ().iterator ();
      while (iter.hasNext ())
      {
        SnpUfuncImpl impl = (SnpUfuncImpl)iter.next ();
        SelectionContext item = new SelectionContext (impl, null);
        impl.getLinkUfuncImplUfuncTechno ().setInstanceRetrieve (true);

        String m_vtechint_name = decodeString ("");
        boolean first = true;
        Iterator techIter = impl.getLinkUfuncImplUfuncTechno ().getInstanceLst ()
            .iterator ();
        while (techIter.hasNext ())
        {
          SnpUfuncTechno techno = (SnpUfuncTechno)techIter.next ();
          if (techno.getTechIntName () == null)
          {
            // a row without technology marks the implementation as generic
            SelectionContext.setModifiedOf (item, true);
            continue;
          }
          // The separator is appended before every name but the first, so rows A, null, B yield A,
          // separator, B and also set the flag.
          if (first)
            first = false;
          else
            m_vtechint_name = new StringBuffer ().append (m_vtechint_name).append (decodeString ("")).toString();
          m_vtechint_name = new StringBuffer ().append (m_vtechint_name).append ("")
              .append (techno.getTechIntName ()).append ("").toString();
        }
        // first still true means no named technology row was found, so no lookup runs and the
        // entry's technology collection is left untouched.
        if (!first)
        {
          String c_select = new StringBuffer ().append (m_vtechint_name).append("").
             toString();

          // The joined text is passed as the last argument of the technology lookup with no
          // parameters, and the results go straight into the entry's own collection.
          SelectionContext.entriesOf (item).addAll (
              GeneratedSnpTechno.getObjectLst (null, dbObj.getRepositoryConnection (),
                  dbObj.getSecurityConnection (), dbObj.getSecurityToken (), c_select));
        }

        ((DefaultListModel)getItemList ().getModel ()).addElement (item);
      }
    }

    // Called once after the list is filled, so selectedItem matches the loaded flags.
    updateCurrentItem ();
  }

  /**
   * Rebuilds the combo from the cached names in HashSet order, selects the name equal to the
   * function's group, and enables the combo only in an editable frame. If no name matches, the
   * first added name stays selected, as DefaultComboBoxModel selects its first element; a
   * SecurityAccessException while reading the group is ignored.
   */
  private void refreshGroupCombo ()
  {
    // A fresh model is set so names from a previous load do not remain.
    getGroupCombo ().setModel (new DefaultComboBoxModel ());

    Iterator iterator = getGroupNames ().iterator ();
    while (iterator.hasNext ())
    {
      ((DefaultComboBoxModel)getGroupCombo ().getModel ()).addElement (iterator.next ());
    }
    SnpUfunc ufunc = (SnpUfunc)getObject ();
    try
    {
      for (int i = 0; i < getGroupCombo ().getItemCount (); i++)
      {
        if (getGroupCombo ().getItemAt (i).equals (ufunc.getGroupName ()))
        {
          getGroupCombo ().setSelectedIndex (i);
          break;
        }
      }
    } catch (SecurityAccessException e) { }
    getGroupCombo ().setEnabled (!isReadOnly ());
  }

  /**
   * Enables edit and remove only with a selection, enables add only while collectUsedTechnos(null)
   * still returns technologies, and writes those free technology names into the info area. In a
   * read-only frame add and remove end up disabled, while edit stays enabled with a selection and
   * showItemDialog passes isReadOnly on to the dialog.
   */
  private void updateButtonStates ()
  {
    if (!isReadOnly ())
    {
      getAddButton ().setEnabled (true);
    }
    if (getItemList ().getSelectedIndex () == -1)
    {
      getEditButton ().setEnabled (false);
      getRemoveButton ().setEnabled (false);
    }
    else
    {
      getEditButton ().setEnabled (true);
      getRemoveButton ().setEnabled (true);
    }
    Collection c_uses = collectUsedTechnos ((SelectionContext)null);

    // Replaces the earlier read-only check: for example, when every technology is already taken,
    // the set is empty and add is disabled.
    getAddButton ().setEnabled (!c_uses.isEmpty ());
    StringBuffer text = new StringBuffer ("");
    boolean first = true;

    Iterator iterator = c_uses.iterator ();
    while (iterator.hasNext ())
    {
      try
      {
        // The separator goes before every name but the first; if reading a name throws, that name
        // is left out.
        if (first)
          first = false;
        else
          text.append (decodeString (""));
        SnpTechno techno = (SnpTechno)iterator.next ();
        text.append (techno.getTechnoName ());
      }
      catch (SecurityAccessException e)
      {
      }
    }
    getInfoArea ().setText (text.toString ());
    boolean bDisable = isReadOnly ();
    if (bDisable) {
      getAddButton ().setEnabled (false);
      getRemoveButton ().setEnabled (false);
    }
  }

  /**
   * First step of saveObject: a group that is blank after replaceNVL and trim shows a message,
   * focuses the combo and throws ComponentException, so nothing is saved. Otherwise the typed or
   * chosen name is written to the function; a name not yet cached is added and the combo rebuilt
   * so it lists the new group.
   */
  private void validateGroupName () throws SecurityAccessException,
    ComponentException
  {
    String groupName = (String)getGroupCombo ().getSelectedItem ();
    // For example, a group of only spaces trims to length 0 and is rejected.
    if (SnpsStringTools.replaceNVL (groupName).trim ().length () == 0)
    {
      new MessageDialog (this, 0, SnpResFrame.getString (decodeString ("")),
          new SnpsPrintfFormat (SnpResFrame.getString (decodeString (""))).sprintf (SnpResEditFrame
              .getString (decodeString (""))), 0);
      getGroupCombo ().requestFocus ();
      throw new ComponentException ();
    }
    ((SnpUfunc)getObject ()).setGroupName (groupName);
    if (!getGroupNames ().contains (groupName))
    {
      getGroupNames ().add (groupName);
      refreshGroupCombo ();
    }
  }

  /**
   * After the superclass rebuilds, initComponents clears and re-adds the tabs and reloads the
   * content.
   */
  protected void rebuild ()
  {
    super.rebuild ();
    initComponents();
  }

  /**
   * For an implementation that already has an id, runs one statement built from a constant prefix
   * followed by that id, through the repository's JDBC connection; an implementation without an id
   * runs nothing. saveObject calls it before deleting a removed implementation and before
   * rewriting a kept one's technology rows.
   */
  private void deleteUfuncImpl (SelectionContext item)
    throws SQLException, SecurityAccessException
  {
    SnpUfuncImpl impl = item.getUfunc ();

    if (!impl.getIUfuncImpl ().isIsNull ())
    {
      impl.getRepositoryConnection ().getConnectConnection ().getdBConnection ()
          .createStatement ().execute (
              new StringBuffer (decodeString (""))
                  .append (impl.getIUfuncImpl ().getLongValue ()).toString());
    }
  }

  /**
   * Scans the list in order and stores the first entry with the flag set, so with two flagged
   * entries only the earlier one counts; with none, selectedItem becomes null.
   */
  private void updateCurrentItem ()
  {
    Iterator iterator = getListItems ().iterator ();
    while (iterator.hasNext ())
    {
      SelectionContext item = (SelectionContext)iterator.next ();
      if (item.isModified ()) {
        selectedItem = item;
        return;
      }
    }
    selectedItem = null;
  }

  /**
   * This setter and the three below assign only when the reference changes, so repeated init calls
   * with the same panel skip the follow-up work; setFooterPanel, for instance, adds the footer to
   * the main panel only once.
   */
  private void setMainPanel (JPanel mainPanel )
  {
    if (mainPanel10 != mainPanel)
    {
      try
      {
        mainPanel10 = mainPanel ;
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }
  }

  private void setHistoryPanel (JPanel historyPanel )
  {
    if (historyPanel2 != historyPanel )
    {
      try
      {
        historyPanel2  = historyPanel;
        resetPanel ( historyPanel2 );
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }
  }

  private void setDetailPanel (JPanel detailPanel )
  {
    if (this.detailPanel != detailPanel )
    {
      try
      {
        this.detailPanel = detailPanel;
        handlePanelChanged (this.detailPanel);
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }
  }

  private void setFooterPanel (JPanel footerPanel )
  {
    if (this.footerPanel != footerPanel )
    {
      try
      {
        this.footerPanel = footerPanel;
        addToMainPanel (this.footerPanel);
      }
      catch (Throwable c_ex)
      {
        showError (c_ex);
      }
    }
  }

  /**
   * Drops the group-name cache so names are queried again, then refreshes the combo, the
   * implementation list and the buttons in that order; the buttons come last because their state
   * depends on the loaded list.
   */
  protected void loadObjectData () throws Exception
  {
    groupNames = null;
    refreshGroupCombo ();
    loadItems ();
    updateButtonStates ();
  }

  /**
   * The title is a resource prefix, a space and the function name, or a resource fallback when the
   * name is null; any exception leaves the previous title.
   */
  protected void updateTitle ()
  {
    StringBuffer title = new StringBuffer ();
    try
    {
      title.append (new StringBuffer ().append (SnpResEditFrame.getString (decodeString ("")))
          .append (" ").toString());
      if (((SnpUfunc)getObject ()).getUfuncName () != null)
      {
        title.append (((SnpUfunc)getObject ()).getUfuncName ());
      }
      else
      {
        title.append (SnpResEditFrame.getString (decodeString ("")));
      }
      setTitle (title.toString ());
    }
    catch (Exception e) {
    }
  }

  /**
   * Order: group check, definition text, description text, then the superclass stores the function
   * itself, before the implementations that read its id are written. An exception from the first
   * three steps stops the save before any implementation is touched.
   */
  public void saveObject ()
    throws SecurityAccessException, SQLException, InvocationTargetException,
    NoSuchMethodException, IllegalAccessException, Exception
  {
    validateGroupName ();
    saveDefinitionText ();
    saveDescText ();
    super.saveObject ();
    SnpUfunc ufuncObj = (SnpUfunc)getObject ();

    // implementations removed from the list
    Iterator iter = removedItems.iterator ();
    while (iter.hasNext ())
    {
      SelectionContext removedItem = (SelectionContext)iter.next ();
      DwgObject item = removedItem.getUfunc ();
      // State 0 leads to an insert further down, so a removed entry still in state 0 has nothing
      // stored to delete.
      if (item.getCurrentState () != 0)
      {
        deleteUfuncImpl (removedItem);
        item = removedItem.getUfunc ();
        item.delete ();
      }
    }

    // implementations still in the list, with their technologies rewritten
    for (int counter = 0; counter < getItemList ().getModel ().getSize (); counter++)
    {
      SelectionContext item = (SelectionContext)getItemList ().getModel ().getElementAt (counter);
      SnpUfuncImpl impl = item.getUfunc ();
      // For a stored implementation, the deleteUfuncImpl statement runs before all its technology
      // rows are inserted again below.
      if (impl.getCurrentState () != 0)
      {
        deleteUfuncImpl (item);
      }

      // The implementation's text is stored through SnpTxt.setString, and the resulting reference
      // is set on the implementation only if it differs.
      SnpOrigTxt origTxt = SnpOrigTxt.getOrigTxt (SnpResEditFrame.getString (decodeString ("")),
          decodeString (""), decodeString (""),
          ufuncObj.getRepositoryConnection (), ufuncObj.getSecurityConnection (), ufuncObj
              .getSecurityToken ());
      impl.setDbIntIfDifferent (decodeString (""), SnpTxt.setString (impl.getITxtImpl (), impl
          .getTxtImpl (), origTxt, ufuncObj.getRepositoryConnection (), ufuncObj
          .getSecurityConnection (), ufuncObj.getSecurityToken ()));
      // State 0 inserts the implementation with the function's id and a new id of its own; state 2
      // updates it; any other state writes nothing for the row itself. The technology rows below
      // are inserted in every case, using the id held here.
      switch (impl.getCurrentState ())
      {
        case 0 :
          impl.setIUfunc (ufuncObj.getIUfunc ());
          impl.setIUfuncImpl (impl.getNextId ());
          impl.insert ();
          break;
        case 2 :
          impl.update ();
          break;
        default :
          break;
      }
      // One new row per chosen technology, keyed by the implementation id and the technology's
      // getTechIntName value.
      Iterator techIter = SelectionContext.entriesOf (item).iterator ();
      while (techIter.hasNext ())
      {
        SnpTechno techno = (SnpTechno)techIter.next ();
        SnpUfuncTechno goTech = new SnpUfuncTechno (ufuncObj.getSecurityToken ());
        goTech.setRepositoryConnection (ufuncObj.getRepositoryConnection ());
        goTech.setSecurityConnection (ufuncObj.getSecurityConnection ());
        goTech.setIUfuncImpl (impl.getIUfuncImpl ());
        goTech.setTechIntName (techno.getTechIntName ());
        goTech.insert ();
      }

      // a generic implementation is stored as a row without technology
      if (item.isModified ())
      {
        SnpUfuncTechno goTech = new SnpUfuncTechno (ufuncObj.getSecurityToken ());
        goTech.setRepositoryConnection (ufuncObj.getRepositoryConnection ());
        goTech.setSecurityConnection (ufuncObj.getSecurityConnection ());
        goTech.setIUfuncImpl (impl.getIUfuncImpl ());
        goTech.setTechIntName (null);
        goTech.insert ();
      }
    }
    // Cleared only after every deletion and insert has succeeded; an earlier exception leaves the
    // pending removals for the next save.
    removedItems.clear ();
  }

  /**
   * Refuses to save when the function has no definition text, using the same message, focus and
   * throw pattern as validateGroupName. The translator is constructed before storing, so an
   * exception from it aborts the save. The text is then stored with cross references, an empty
   * Vector and the default language, and set on the function only if the reference differs.
   */
  private void saveDefinitionText () throws SecurityAccessException, SQLException,
    InvocationTargetException, NoSuchMethodException, IllegalAccessException, Exception
  {
    SnpUfunc ufuncObj = (SnpUfunc)getObject ();
    if (ufuncObj.getTxtDef () == null)
    {
      new MessageDialog (this, 0, SnpResEditFrame.getString (decodeString ("")),
          SnpResEditFrame.getString (decodeString ("")), 0);
      getTechArea ().requestFocus ();
      throw new ComponentException ();
    }
    new UfuncTranslator (ufuncObj);
    SnpOrigTxt origTxt = SnpOrigTxt.getOrigTxt (SnpResEditFrame.getString (decodeString ("")),
        decodeString (""), decodeString (""), ufuncObj.getRepositoryConnection (),
        ufuncObj.getSecurityConnection (), ufuncObj.getSecurityToken ());

    DbITxt itxt = SnpTxt.setStringWithXRefs (ufuncObj.getITxtDef (), ufuncObj.getTxtDef (),
        origTxt, ufuncObj.getRepositoryConnection (), ufuncObj.getSecurityConnection (), ufuncObj
            .getSecurityToken (), new Vector (), SnpsLanguageFactoryBasic.getDefaultLanguage ());

    ufuncObj.setDbIntIfDifferent (decodeString (""), itxt);
  }

  /**
   * Stores the description only when the area holds text; an empty area sets a new DbInt instead,
   * through the same set-if-different call.
   */
  private void saveDescText () throws SecurityAccessException, SQLException,
    InvocationTargetException, NoSuchMethodException, IllegalAccessException, Exception
  {
    SnpUfunc ufuncObj = (SnpUfunc)getObject ();
    SnpOrigTxt origTxt = SnpOrigTxt.getOrigTxt (SnpResEditFrame.getString (decodeString ("")),
        decodeString (""), decodeString (""), ufuncObj.getRepositoryConnection (),
        ufuncObj.getSecurityConnection (), ufuncObj.getSecurityToken ());
    DbInt i = null;
    if (getDescArea ().getText ().length () > 0)
    {
      i = SnpTxt.setString (ufuncObj.getITxtDesc (), ufuncObj.getTxtDesc (), origTxt, ufuncObj
          .getRepositoryConnection (), ufuncObj.getSecurityConnection (), ufuncObj
          .getSecurityToken ());
    }
    else
    {
      i = new DbInt ();
    }
    ufuncObj.setDbIntIfDifferent (decodeString (""), i);
  }

  /**
   * Returns the function's linked project, or shows the error and returns null when the link
   * cannot be read.
   */
  public SnpProject getProject ()
  {
    try
    {
      return (SnpProject)((SnpUfunc)getObject ()).getLinkUfuncProject ().getInstance ();
    }
    catch (Exception ex)
    {
      showError (ex);
    }
    return null;
  }

  /**
   * Entries whose owner key is the object key of SnpTxtCrossR get a fixed resource label; all
   * others use the superclass label.
   */
  protected String buildVersionLabel (ForeignKeyRef entry)
  {
    if (entry.getOwnerKey ().equals (SnpTxtCrossR.getSnpObjectIObject ()))
    {
      return SnpResEditFrame.getString (decodeString (""));
    }
    return super.buildVersionLabel (entry);
  }

  /**
   * These static methods let code in this package reach the private getters and event handlers,
   * taking the frame as their first argument.
   */
  static JButton accessAddButton(UfuncEditFrame mainClass)
  {
    return mainClass.getAddButton();
  }

  static void accessHandleAdd(UfuncEditFrame mainClass, ActionEvent e)
  {
    mainClass.handleAdd( e);
  }

  static JButton accessEditButton(UfuncEditFrame mainClass)
  {
    return mainClass.getEditButton();
  }

  static void accessHandleEdit(UfuncEditFrame mainClass, ActionEvent e)
  {
    mainClass.handleEdit( e);
  }

  static JButton accessRemoveButton(UfuncEditFrame mainClass)
  {
    return mainClass.getRemoveButton();
  }

  static void accessHandleRemove(UfuncEditFrame mainClass, ActionEvent e)
  {
    mainClass.handleRemove( e);
  }

  static JComboBox accessGroupCombo(UfuncEditFrame mainClass)
  {
    return mainClass.getGroupCombo();
  }

  static void accessHandleItem(UfuncEditFrame mainClass, ItemEvent e)
  {
    mainClass.handleItemEvent( e);
  }

  static void accessRefreshIfReady(UfuncEditFrame mainClass)
  {
    mainClass.refreshIfReady();
  }

  static JList accessItemList(UfuncEditFrame mainClass)
  {
    return mainClass.getItemList();
  }

  static void accessHandleMouse(UfuncEditFrame mainClass, MouseEvent e)
  {
    mainClass.handleMouseEvent( e);
  }

  static void accessInitHistory(UfuncEditFrame mainClass)
  {
    mainClass.initHistoryPanel();
  }

  static void accessInitDetail(UfuncEditFrame mainClass)
  {
    mainClass.initDetailPanel();
  }

  static void accessRequestRefresh(UfuncEditFrame mainClass)
  {
    mainClass.requestRefresh();
  }

  // constant strings are stored XOR-encoded with a repeating five-value key
  private static String decodeString (String s)
  {
    // toCharArray works on a copy, so the argument string is not changed; the result is built from
    // that array.
    char[] chars = s.toCharArray ();
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      // The key cycles with the index modulo 5; for example, index 7 gives 7 % 5 = 2 and takes the
      // case 2 key. XOR with the same key again restores a character, so the operation is its own
      // inverse.
      switch (i % 5)
      {
        case 0 :
          key = 24;
          break;
        case 1 :
          key = 88;
          break;
        case 2 :
          key = 28;
          break;
        case 3 :
          key = 54;
          break;
        default :
          key = 31;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String (chars);
  }
}
