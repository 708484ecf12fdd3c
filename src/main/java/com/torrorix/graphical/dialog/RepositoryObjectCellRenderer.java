/*
 * Renders the rows of the solution dialog's table, where each row is an ItemVersionInfo taken by
 * row index from the dialog's ColumnTableModel. Column 0 becomes a centered label whose icon and
 * tooltip depend on which of six cached repository classes the item's class equals. Column 1
 * replaces the cell value with the name fetched from the repository for that item, using the
 * solution's repository connection, security connection and security token. Other columns keep the
 * value they were given. The six Class objects live in static fields of SolutionDialog and are
 * filled on first use, so every renderer reading those fields shares them. Any Exception in
 * rendering falls back to the default text rendering.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class RepositoryObjectCellRenderer
  extends DefaultTableCellRenderer
{
  /**
   * Row indexes passed to the renderer are applied to this dialog's table model, not to the table
   * argument, so the two must list the same rows in the same order.
   */
  final SolutionDialog panel;
  
  RepositoryObjectCellRenderer(SolutionDialog panel)
  {
    this.panel = panel;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // Read once per call; when it is 0, column 1 returns as soon as a class matches, otherwise the
    // later class checks still run after a match and the final default call renders the last name
    // assigned.
    int flag = OptionDialogBase.branchFlag;
    try
    {
      // The cast assumes every row of the model is an ItemVersionInfo; a ClassCastException or bad
      // index lands in the outer catch and the original value is rendered.
      ItemVersionInfo item = (ItemVersionInfo)((ColumnTableModel)SolutionDialog.tableOf(this.panel).getModel()).getRows().get(row);
      if (column == 0)
      {
        Object iconUrl = null;
        String toolTip = null;
        Class itemClass = item.getItemClass();
        // Lazy fill of a shared cache; a missing class is rethrown as NoClassDefFoundError, an
        // Error that the closing catch (Exception) does not intercept, so it propagates out of
        // this method.
        if (SolutionDialog.projectClass == null) {
          try
          {
            SolutionDialog.projectClass = Class.forName(decode(""));
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
        }
        // Checks run in a fixed order and stop at the first match; when no class matches, iconUrl
        // and toolTip both stay null.
        if (itemClass.equals(SolutionDialog.projectClass))
        {
          iconUrl = getClass().getResource(decode(""));
          toolTip = SnpResEditFrame.getString(decode(""));
        }
        else
        {
          itemClass = item.getItemClass();
          if (SolutionDialog.modelClass == null) {
            try
            {
              SolutionDialog.modelClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          if (itemClass.equals(SolutionDialog.modelClass))
          {
            iconUrl = getClass().getResource(decode(""));
            toolTip = SnpResEditFrame.getString(decode(""));
          }
          else
          {
            itemClass = item.getItemClass();
            if (SolutionDialog.varClass == null) {
              try
              {
                SolutionDialog.varClass = Class.forName(decode(""));
              }
              catch (ClassNotFoundException e)
              {
                throw new NoClassDefFoundError(e.getMessage());
              }
            }
            if (itemClass.equals(SolutionDialog.varClass))
            {
              iconUrl = getClass().getResource(decode(""));
              toolTip = SnpResEditFrame.getString(decode(""));
            }
            else
            {
              itemClass = item.getItemClass();
              if (SolutionDialog.sequenceClass == null) {
                try
                {
                  SolutionDialog.sequenceClass = Class.forName(decode(""));
                }
                catch (ClassNotFoundException e)
                {
                  throw new NoClassDefFoundError(e.getMessage());
                }
              }
              if (itemClass.equals(SolutionDialog.sequenceClass))
              {
                iconUrl = getClass().getResource(decode(""));
                toolTip = SnpResEditFrame.getString(decode(""));
              }
              else
              {
                itemClass = item.getItemClass();
                if (SolutionDialog.ufuncClass == null) {
                  try
                  {
                    SolutionDialog.ufuncClass = Class.forName(decode(""));
                  }
                  catch (ClassNotFoundException e)
                  {
                    throw new NoClassDefFoundError(e.getMessage());
                  }
                }
                if (itemClass.equals(SolutionDialog.ufuncClass))
                {
                  iconUrl = getClass().getResource(decode(""));
                  toolTip = SnpResEditFrame.getString(decode(""));
                }
                else
                {
                  itemClass = item.getItemClass();
                  if (SolutionDialog.scenClass == null) {
                    try
                    {
                      SolutionDialog.scenClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                      throw new NoClassDefFoundError(e.getMessage());
                    }
                  }
                  if (itemClass.equals(SolutionDialog.scenClass))
                  {
                    iconUrl = getClass().getResource(decode(""));
                    toolTip = SnpResEditFrame.getString(decode(""));
                  }
                }
              }
            }
          }
        }
        // The new label ignores isSelected and hasFocus, so none of the superclass's selection or
        // focus styling is applied in column 0.
        ImageIcon icon = new ImageIcon((URL)iconUrl);
        JLabel label = new JLabel();
        label.setIcon(icon);
        label.setToolTipText(toolTip);
        // 0 is SwingConstants.CENTER.
        label.setHorizontalAlignment(0);
        return label;
      }
      // Each matching branch looks the object up by the item's instance identifier and swaps value
      // for its name; the solution is fetched from the dialog again for each of the three
      // connection arguments.
      if (column == 1) {
        try
        {
          Class itemClass = item.getItemClass();
          if (SolutionDialog.projectClass == null) {
            try
            {
              SolutionDialog.projectClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          if (itemClass.equals(SolutionDialog.projectClass))
          {
            value = ((SnpProject)GeneratedSnpProject.getObjectByIdent(new SnpsParam[] { new SnpsParam(item.getItemIInstance(), 4, decode("")) }, SolutionDialog.getSolution(this.panel).getRepositoryConnection(), SolutionDialog.getSolution(this.panel).getSecurityConnection(), SolutionDialog.getSolution(this.panel).getSecurityToken())).getProjectName();
            // Early return for the default flag; otherwise control continues into the model check
            // with value already replaced.
            if (flag == 0) {
              return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
          }
          itemClass = item.getItemClass();
          if (SolutionDialog.modelClass == null) {
            try
            {
              SolutionDialog.modelClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          if (itemClass.equals(SolutionDialog.modelClass))
          {
            value = ((SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { new SnpsParam(item.getItemIInstance(), 4, decode("")) }, SolutionDialog.getSolution(this.panel).getRepositoryConnection(), SolutionDialog.getSolution(this.panel).getSecurityConnection(), SolutionDialog.getSolution(this.panel).getSecurityToken())).getModName();
            if (flag == 0) {
              return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
          }
          itemClass = item.getItemClass();
          if (SolutionDialog.varClass == null) {
            try
            {
              SolutionDialog.varClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          if (itemClass.equals(SolutionDialog.varClass))
          {
            value = ((SnpVar)GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(item.getItemIInstance(), 4, decode("")) }, SolutionDialog.getSolution(this.panel).getRepositoryConnection(), SolutionDialog.getSolution(this.panel).getSecurityConnection(), SolutionDialog.getSolution(this.panel).getSecurityToken())).getVarName();
            if (flag == 0) {
              return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
          }
          itemClass = item.getItemClass();
          if (SolutionDialog.sequenceClass == null) {
            try
            {
              SolutionDialog.sequenceClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          if (itemClass.equals(SolutionDialog.sequenceClass))
          {
            value = ((SnpSequence)GeneratedSnpSequence.getObjectByIdent(new SnpsParam[] { new SnpsParam(item.getItemIInstance(), 4, decode("")) }, SolutionDialog.getSolution(this.panel).getRepositoryConnection(), SolutionDialog.getSolution(this.panel).getSecurityConnection(), SolutionDialog.getSolution(this.panel).getSecurityToken())).getSeqName();
            if (flag == 0) {
              return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
          }
          itemClass = item.getItemClass();
          if (SolutionDialog.ufuncClass == null) {
            try
            {
              SolutionDialog.ufuncClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          if (itemClass.equals(SolutionDialog.ufuncClass))
          {
            value = ((SnpUfunc)GeneratedSnpUfunc.getObjectByIdent(new SnpsParam[] { new SnpsParam(item.getItemIInstance(), 4, decode("")) }, SolutionDialog.getSolution(this.panel).getRepositoryConnection(), SolutionDialog.getSolution(this.panel).getSecurityConnection(), SolutionDialog.getSolution(this.panel).getSecurityToken())).getUfuncName();
            if (flag == 0) {
              return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
          }
          itemClass = item.getItemClass();
          if (SolutionDialog.scenClass == null) {
            try
            {
              SolutionDialog.scenClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          // Last check, so no early return is needed here; a match simply falls through to the
          // shared default call at the end.
          if (itemClass.equals(SolutionDialog.scenClass))
          {
            value = ((SnpScen)GeneratedSnpScen.getObjectByIdent(new SnpsParam[] { new SnpsParam(item.getItemIInstance(), 4, decode("")) }, SolutionDialog.getSolution(this.panel).getRepositoryConnection(), SolutionDialog.getSolution(this.panel).getSecurityConnection(), SolutionDialog.getSolution(this.panel).getSecurityToken())).getScenName();
          }
        }
        catch (SnpsInexistantObjectException e)
        {
          value = item.getItemObjName();
        }
      }
    }
    catch (Exception e)
    {
      // Covers failures other than a missing object, such as a failed repository call; the trace
      // is printed and rendering continues with whatever value holds at that point, either the
      // original cell value or a name assigned before the failure.
      e.printStackTrace();
    }
    // Shared exit for column 1, for columns other than 0 and 1, and for every caught failure, so
    // the cell always gets the default label styling here.
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
  
  // XOR-decodes an obfuscated string literal with a repeating five-character key
  private static String decode(String encoded)
  {
    // The char array is modified in place, so the output always has the same length as the input.
    char[] chars = encoded.toCharArray();int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      // The key character is picked by index modulo 5: for index 7, 7 % 5 = 2 selects '\002', and
      // index 10 wraps back to 'A'. XOR with the same key twice restores a character, so the
      // routine is its own inverse.
      int pos = index;char current = chars[pos];int keyIndex = (index % 5);char key = (keyIndex == 0 ? 'A' : keyIndex == 1 ? '\027' : keyIndex == 2 ? '\002' : keyIndex == 3 ? 'Y' : '\005');chars[pos] = ((char)(current ^ key));
    }
    return new String(chars);
  }
}
