/*
 * Builds the nested table shown under a row of a jide HierarchicalTable in a
 * SolutionSelectionDialog. The row's value is a DwgTableModel, and a ListenerTable is built on it
 * with renderers chosen by model type and mode. The table is then given a fixed first column,
 * wrapped in an AutoResizeScrollPane sized from its preferred size, and returned inside a
 * TreeLikeHierarchicalPanel. Its selection model joins the dialog's selection group, and
 * destroyChildComponent removes JTable selection models again. The renderer target classes are
 * loaded by name once and cached in static fields of SolutionSelectionDialog.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;

final class HierarchicalChildFactory3
  implements HierarchicalTableComponentFactory
{

  final SolutionSelectionDialog owner;

  HierarchicalChildFactory3(SolutionSelectionDialog solutionselectiondialog)
  {
    owner = solutionselectiondialog;
  }

  /**
   * A null value yields an empty JPanel. A model with zero rows yields null, so no nested table is
   * built for it.
   */
  public Component createChildComponent(HierarchicalTable hierarchicaltable, Object obj, int i)
  {
    com.torrorix.graphical.component.jtable.ListenerTable listenertable;
    if(obj == null)
      return new JPanel();
    // Any non-null value must be a DwgTableModel, or the cast throws ClassCastException.
    com.torrorix.graphical.component.jtable.DwgTableModel dwgtablemodel = (com.torrorix.graphical.component.jtable.DwgTableModel)obj;
    if(dwgtablemodel.getRows().size() <= 0)
      return null;
    listenertable = new com.torrorix.graphical.component.jtable.ListenerTable();
    listenertable.setModel(dwgtablemodel);
    // The icon renderer is the default for plain models, and is also applied to mode 0 models when the branch flag is set
    boolean useIconRenderer = true;
    if(dwgtablemodel instanceof com.torrorix.graphical.component.jtable.impl.HierarchicalColumnTableModel)
    {
      // The class is cached in a shared static field after its first lookup. A
      // ClassNotFoundException is turned into NoClassDefFoundError, an Error that callers do not
      // usually catch.
      Class class1 = SolutionSelectionDialog.contextClass;
      if(class1 == null)
        try
        {
          SolutionSelectionDialog.contextClass = class1 = Class.forName(decode(""));
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
      listenertable.setDefaultRenderer(class1, new RepositoryItemRenderer(owner));
      useIconRenderer = false;
      if(((com.torrorix.graphical.component.jtable.impl.HierarchicalColumnTableModel)dwgtablemodel).getMode() == 0)
      {
        Class class2 = SolutionSelectionDialog.sourceClass;
        if(class2 == null)
          try
          {
            SolutionSelectionDialog.sourceClass = class2 = Class.forName(decode(""));
          }
          catch(ClassNotFoundException classnotfoundexception1)
          {
            throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
          }
        // This renderer receives the factory, not the dialog; the static getOwner below returns
        // the dialog from a factory.
        listenertable.setDefaultRenderer(class2, new DelegatingCellRenderer(this));
        // Example: for a mode-0 model with branchFlag 0, the table ends with
        // RepositoryItemRenderer on the context class and DelegatingCellRenderer on the source
        // class. With branchFlag 1, the block below then gives the context class ItemIconRenderer,
        // because setDefaultRenderer replaces the earlier entry for that class.
        useIconRenderer = OptionDialogBase.branchFlag != 0;
      }
    }
    if(useIconRenderer)
    {
      Class class3 = SolutionSelectionDialog.contextClass;
      if(class3 == null)
        try
        {
          SolutionSelectionDialog.contextClass = class3 = Class.forName(decode(""));
        }
        catch(ClassNotFoundException classnotfoundexception2)
        {
          throw new NoClassDefFoundError(classnotfoundexception2.getMessage());
        }
      listenertable.setDefaultRenderer(class3, new ItemIconRenderer(owner));
    }
    // Column 0 is set to width 30 and made non-resizable, and header drag reordering is switched
    // off.
    listenertable.getColumnModel().getColumn(0).setWidth(30);
    listenertable.getColumnModel().getColumn(0).setResizable(false);
    listenertable.getTableHeader().setReorderingAllowed(false);
    AutoResizeScrollPane autoresizescrollpane = new AutoResizeScrollPane(listenertable);
    Dimension dimension = listenertable.getPreferredSize();
    // The pane keeps the table's preferred width and adds 24 pixels to its height; a table 120
    // pixels high gives a pane 144 pixels high.
    autoresizescrollpane.setPreferredSize(new Dimension(((Dimension) (dimension)).width, ((Dimension) (dimension)).height + 24));
    // This registration is undone only in destroyChildComponent.
    SolutionSelectionDialog.getSelectionGroupOf(owner).add(listenertable.getSelectionModel());
    return new TreeLikeHierarchicalPanel(autoresizescrollpane);
  }

  /**
   * Only a component that is a JTable has its selection model removed from the dialog's group; any
   * other component is left untouched.
   */
  public void destroyChildComponent(HierarchicalTable hierarchicaltable, Component component, int i)
  {
    if(component instanceof JTable)
      SolutionSelectionDialog.getSelectionGroupOf(owner).remove(((JTable)component).getSelectionModel());
  }

  /**
   * Static accessor that returns the owning dialog to code holding only the factory.
   */
  static SolutionSelectionDialog getOwner(HierarchicalChildFactory3 hierarchicalchildfactory3)
  {
    return hierarchicalchildfactory3.owner;
  }

  /**
   * XORs each char of s with a key chosen by its index modulo 5, returning a new string of the
   * same length.
   */
  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      char c = ac[j];
      ac[j] = (char)(c ^ (j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? '?' : '}') : 'r') : 'f') : 'm'));
    }

    return new String(ac);
  }
}
