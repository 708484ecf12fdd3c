/*
 * Builds a form with a check box above a titled group holding two text fields, all bound to the
 * edited table object through getBoundObject(). The check box and the frame's read-only flag
 * together decide, in updateEnabled(), which controls can be edited. That method runs through
 * refresh(), through the static refreshEnabled() hook, and possibly through the listeners attached
 * to the panel and the check box. fillDefaultNames() writes default names derived from its
 * argument into the two fields. It does so when the table is new or when a name is unset.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TableWsNamePanel
    extends AppConfig
{

  /**
   * Each component field is created on first use by its getter, so every caller shares one
   * instance.
   */
  private JCheckBox customCheck = null;
  private JTextField wsNameField = null;
  private JPanel namePanel = null;
  private JLabel wsNameLabel = null;
  private JLabel entityNameLabel = null;
  private JTextField entityNameField = null;
  private JPanel spacerPanel = null;

  public TableWsNamePanel()
  {
    // The no-argument constructor adds no shown-event listener, so enabled state changes only when
    // refresh() is called.
    super();
    buildLayout();
  }

  public TableWsNamePanel(ObjectVersionEditFrame in_appFrame)
  {
    super(in_appFrame);
    buildLayout();
    // The listener is added after buildLayout(), so every component it can reach already exists.
    addComponentListener(new ShownRefreshListener(this));
  }

  private void buildLayout()
  {
    // The outer grid is one column: check box in row 0, name group in row 4, spacer in row 8.
    // Empty rows take no height, and the spacer's weighty of 1 pushes the other two to the top.
    GridBagConstraints constraints =
      new GridBagConstraints();
    constraints.gridx = 0;
    constraints.weighty = 1.0D;
    constraints.gridy = 8;
    GridBagConstraints constraints1 =
      new GridBagConstraints();
    constraints1.gridx = 0;
    constraints1.insets = new Insets(0, 0, 0, 0);
    // 17 is GridBagConstraints.WEST, so the check box sits at the left edge.
    constraints1.anchor = 17;
    constraints1.gridy = 0;
    GridBagConstraints constraints2 =
      new GridBagConstraints();
    constraints2.gridx = 0;
    constraints2.insets = new Insets(0, 0, 0, 0);
    // 2 is GridBagConstraints.HORIZONTAL; together with weightx 1.0 the name group stretches to
    // the full width.
    constraints2.fill = 2;
    constraints2.weightx = 1.0D;
    constraints2.gridy = 4;
    setLayout(new GridBagLayout());
    setSize(new Dimension(474, 317));
    add( getNamePanel(), constraints2 );
    add( getCustomCheck(), constraints1 );
    add( getSpacerPanel(), constraints );
  }

  private JCheckBox getCustomCheck()
  {
    if (customCheck == null)
    {
      customCheck = new BoundCheckBox();
      customCheck.setText( SnpResEditFrame.getMessage( decodeString( "" ) ) );
      ( (BoundCheckBox)customCheck ).setLabel( decodeString( "" ) );
      ( (BoundCheckBox)customCheck ).setValue2( getBoundObject() );
      // Clicking the box passes this panel to TableNameListener.
      customCheck.addActionListener( new TableNameListener( this ) );
    }
    return customCheck;
  }

  private JTextField getWsNameField()
  {
    if (wsNameField == null)
    {
      wsNameField = new ValueField();
      ( (ValueField)wsNameField ).setLabel( decodeString( "" ) );
      ( (ValueField)wsNameField ).setValue2( getBoundObject() );
    }
    return wsNameField;
  }

  private JPanel getNamePanel()
  {
    if (namePanel == null)
    {
      // Inside the group, rows 1 to 4 hold the name label, the name field, the entity label and
      // the entity field. Each has 8-pixel left and right insets, and both fields stretch
      // horizontally.
      GridBagConstraints constraints =
        new GridBagConstraints();
      constraints.fill = 2;
      constraints.gridy = 4;
      constraints.weightx = 1.0D;
      constraints.insets = new Insets(0, 8, 4, 8);
      constraints.gridx = 0;
      GridBagConstraints constraints1 =
        new GridBagConstraints();
      constraints1.gridx = 0;
      constraints1.anchor = 17;
      constraints1.insets = new Insets(0, 8, 0, 8);
      constraints1.gridy = 3;
      entityNameLabel = new JLabel();
      entityNameLabel.setText( SnpResEditFrame.getMessage( decodeString( "" ) ) );
      GridBagConstraints constraints2 =
        new GridBagConstraints();
      constraints2.gridx = 0;
      constraints2.anchor = 17;
      constraints2.insets = new Insets(0, 8, 0, 8);
      constraints2.gridy = 1;
      wsNameLabel = new JLabel();
      wsNameLabel.setText( SnpResEditFrame.getMessage( decodeString( "" ) ) );
      GridBagConstraints constraints3 =
        new GridBagConstraints();
      constraints3.anchor = 17;
      constraints3.insets = new Insets(0, 8, 0, 8);
      constraints3.gridx = 0;
      constraints3.gridy = 2;
      constraints3.weightx = 1.0D;
      constraints3.fill = 2;
      namePanel = new JPanel();
      namePanel.setLayout(new GridBagLayout());
      namePanel
        .setBorder(BorderFactory
        .createTitledBorder(
          null
        , SnpResEditFrame.getMessage( decodeString( "" ) )
        , 0, 0, null, null));
      namePanel.add( getWsNameField(), constraints3 );
      namePanel.add( wsNameLabel, constraints2 );
      namePanel.add( entityNameLabel, constraints1 );
      namePanel.add( getEntityNameField(), constraints );
    }
    return namePanel;
  }

  private void updateEnabled()
  {
    // A read-only frame disables all three controls. Otherwise the fields follow the check box:
    // for example, an editable frame with the box cleared gives an enabled box and two disabled
    // fields.
    boolean flag =
      getFrame().isReadOnly();
    getCustomCheck().setEnabled(!flag);
    // customCheck is read directly; it is non-null because getCustomCheck() on the line above
    // created it.
    getWsNameField().setEnabled(!flag && customCheck.isSelected());
    getEntityNameField().setEnabled(!flag && customCheck.isSelected());
  }

  private JTextField getEntityNameField()
  {
    if (entityNameField == null)
    {
      entityNameField = new ValueField();
      ( (ValueField)entityNameField ).setLabel( decodeString( "" ) );
      ( (ValueField)entityNameField ).setValue2( getBoundObject() );
    }
    return entityNameField;
  }

  private JPanel getSpacerPanel()
  {
    if (spacerPanel == null)
      spacerPanel = new JPanel();
    return spacerPanel;
  }

  /**
   * Fills in the default web service names for a new table, or where they are unset.
   */
  public void fillDefaultNames(String s)
  {
    try
    {
      // The bound object is cast to SnpTable, so any other bound type throws ClassCastException
      // here.
      GeneratedSnpTable GeneratedSnpTable =
        (SnpTable)getBoundObject();
      // When the table's ITable value is null, both fields are overwritten with defaults whatever
      // names are already stored. Otherwise only names that are null get a default.
      boolean flag =
        GeneratedSnpTable.getITable().isIsNull();
      if (flag || GeneratedSnpTable.getWsName() == null)
        getWsNameField().setText( SnpTable.getDefaultWsName( s ) );
      if (flag || GeneratedSnpTable.getWsEntityName() == null)
        getEntityNameField().setText( SnpTable.getDefaultWsEntityName( s ) );
    }
    catch (SecurityAccessException securityaccessexception)
    {
      // The checked access exception is rethrown unchecked, so callers need no throws clause.
      throw new SnpsRuntimeException( securityaccessexception );
    }
  }

  public void refresh()
  {
    updateEnabled();
  }

  // Lets the listeners of this panel refresh the enabled state
  static void refreshEnabled(TableWsNamePanel tablewsnamepanel)
  {
    tablewsnamepanel.updateEnabled();
  }

  // XOR-decodes an obfuscated string literal
  private static String decodeString( String s )
  {
      // Each character is XORed with a key picked by its index modulo 5 from a cycle of five
      // values. For example, index 7 gives 7 % 5 = 2 and key 37. Length is unchanged, and applying
      // the method twice returns the input.
      char ac[] = s.toCharArray();
      int i = ac.length;
      for (int j = 0; j < i; j++)
      {
          char c = ac[ j ];
          int i1;
          switch (j % 5)
          {
          case 0: i1 = 10; break;
          case 1: i1 = 63; break;
          case 2: i1 = 37; break;
          case 3: i1 = 63; break;
          default: i1 = 118; break;
          }
          ac[ j ] = (char)(c ^ i1);
      }
      return new String(ac);
  }

}
