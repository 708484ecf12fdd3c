/*
 * Renders the cells of a table whose model is a HierarchicalColumnTableModel holding one
 * ItemVersionInfo per row. Column 0 gets a centred icon and tooltip, chosen by comparing the row's
 * item class with seven lazily resolved classes. Column 1 swaps the cell value for a name read
 * from the repository through the dialog's solution connections and token. Columns 2 and 3 get a
 * tooltip with the comment of the matching version. The resolved classes sit in static fields
 * shared by every instance, filled through classForName on strings returned by decrypt.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.graphical.component.SolutionSynchronizer;
import com.torrorix.graphical.component.jtable.impl.HierarchicalColumnTableModel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class RepositoryItemRenderer extends DefaultTableCellRenderer 
{
  /**
   * Owning dialog; each repository lookup reaches the solution's repository connection, security
   * connection and security token through it.
   */
  final SolutionSelectionDialog dialog;

  RepositoryItemRenderer (SolutionSelectionDialog dialog) 
  {
    this.dialog = dialog;
  }
  
  /**
   * Column 0 returns its own label, column 1 replaces the value with a looked-up name, and columns
   * 2 and 3 add a tooltip. Every other path ends in the default superclass rendering of oRet.
   */
  public Component getTableCellRendererComponent (JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) 
  {
    Object oRet = value;
    // Read once per call, so a change to the shared flag affects only cells rendered afterwards.
    int branchFlag = OptionDialogBase.branchFlag;
    URL url = null;
    String sToolTip = null;
    ItemVersionInfo iVItemInfo;
    try {
      // The row index indexes the model's row list directly. A cast or index failure here lands in
      // the outer catch and the cell shows the raw value.
      iVItemInfo = (ItemVersionInfo) ((HierarchicalColumnTableModel) table.getModel()).getRows().get(row);
      if (column == 0) 
      {
        Class itemClass = iVItemInfo.getItemClass();
        // The class is resolved on the first call only and then reused from the static cache. Each
        // later branch repeats this pattern with its own field.
        Class clsTmp = (projectClass == null) ? (projectClass = classForName(decrypt(""))) : projectClass;
        if (itemClass.equals(clsTmp))
        {
          url = getClass().getResource(decrypt(""));
          sToolTip = SnpResEditFrame.getString(decrypt(""));
        } 
        else 
        {
          // Re-reads the same item class. The nesting means at most one icon and tooltip pair is
          // chosen, the first class that matches.
          Class modelItemClass = iVItemInfo.getItemClass(); 
          Class modelCls = (modelClass == null) ? (modelClass = classForName(decrypt(""))) : modelClass;
          if (modelItemClass.equals(modelCls))
          {
            url = getClass().getResource(decrypt(""));
            sToolTip = SnpResEditFrame.getString(decrypt(""));
          } 
          else 
          {
            Class varItemClass = iVItemInfo.getItemClass(); 
            Class varCls = (varClass == null) ? (varClass = classForName(decrypt(""))) : varClass;
            if (varItemClass.equals(varCls)) 
            {
              url = getClass().getResource(decrypt(""));
              sToolTip = SnpResEditFrame.getString(decrypt(""));
            } 
            else 
            {
              Class sequenceItemClass = iVItemInfo.getItemClass(); 
              Class sequenceCls = (sequenceClass == null) ? (sequenceClass = classForName(decrypt(""))) : sequenceClass;
              if (sequenceItemClass.equals(sequenceCls)) 
              {
                url = getClass().getResource(decrypt(""));
                sToolTip = SnpResEditFrame.getString(decrypt(""));
              } 
              else 
              {
                Class ufuncItemClass = iVItemInfo.getItemClass(); 
                Class ufuncCls = (ufuncClass == null) ? (ufuncClass = classForName(decrypt(""))) : ufuncClass;
                if (ufuncItemClass.equals(ufuncCls)) 
                {
                  url = getClass().getResource(decrypt(""));
                  sToolTip = SnpResEditFrame.getString(decrypt(""));
                } 
                else 
                {
                  Class scenItemClass = iVItemInfo.getItemClass(); 
                  Class scenCls = (scenClass == null) ? (scenClass = classForName(decrypt(""))) : scenClass;
                  if (scenItemClass.equals(scenCls)) 
                  {
                    url = getClass().getResource(decrypt(""));
                    sToolTip = SnpResEditFrame.getString(decrypt(""));
                  } 
                  else 
                  {
                    Class modFolderItemClass = iVItemInfo.getItemClass(); 
                    Class modFolderCls = (modFolderClass == null) ? (modFolderClass = classForName(decrypt(""))) : modFolderClass;
                    if (modFolderItemClass.equals(modFolderCls)) 
                    {
                      url = getClass().getResource(decrypt(""));
                      sToolTip = SnpResEditFrame.getString(decrypt(""));
                    }
                  }
                }
              }
            }
          }
        }
        // A fresh label is built on every call instead of returning the renderer itself, so the
        // superclass's selection and focus colours are not applied to this column.
        ImageIcon icon = new ImageIcon(url);
        JLabel lblIcon = new JLabel();
        lblIcon.setToolTipText(sToolTip);
        lblIcon.setIcon(icon);
        // 0 is SwingConstants.CENTER.
        lblIcon.setHorizontalAlignment(0);
        return lblIcon;
      } 
      // the name lookup stops at the first matching type unless branchFlag is set
      nameLookup:
      if (column == 1) 
      {
        try 
        {
          Class projectItemClass = iVItemInfo.getItemClass();
          Class projectCls = (projectClass == null) ? (projectClass = classForName(decrypt(""))) : projectClass;
          if (projectItemClass.equals(projectCls)) 
          {
            // Fetches the item by its instance id, using the solution's repository connection,
            // security connection and token. Its name becomes the cell value.
            SnpProject project = (SnpProject)GeneratedSnpProject.getObjectByIdent(new SnpsParam[] { new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")) },SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = project.getProjectName();
            // With branchFlag 0 a project match ends the lookup here. With any other value the
            // remaining checks still run, and a later match would overwrite oRet.
            if (branchFlag == 0)
          	  break nameLookup;
          }
          Class modelItemClass = iVItemInfo.getItemClass();
          Class modelCls = (modelClass == null) ? (modelClass = classForName(decrypt(""))) : modelClass;
          if (modelItemClass.equals(modelCls)) 
          {
            // Same lookup pattern as above, but for the class cached in modelClass, reading
            // getModName.
            SnpModel model = (SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt(""))},SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = model.getModName();
            if (branchFlag == 0)
          	  break nameLookup;
          }
          Class varItemClass = iVItemInfo.getItemClass();
          Class varCls = (varClass == null) ? (varClass = classForName(decrypt(""))) : varClass;
          if (varItemClass.equals(varCls)) 
          {
            SnpVar var = (SnpVar)GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")) },SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = var.getVarName();
            if (branchFlag == 0)
          	  break nameLookup;
          }
          Class sequenceItemClass = iVItemInfo.getItemClass();
          Class sequenceCls = (sequenceClass == null) ? (sequenceClass = classForName(decrypt(""))) : sequenceClass;
          if (sequenceItemClass.equals(sequenceCls)) 
          {
            SnpSequence sequence = (SnpSequence)GeneratedSnpSequence.getObjectByIdent(new SnpsParam[] { new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")) },SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = sequence.getSeqName();
            if (branchFlag == 0)
          	  break nameLookup;
          }
          Class ufuncItemClass = iVItemInfo.getItemClass();
          Class ufuncCls = (ufuncClass == null) ? (ufuncClass = classForName(decrypt(""))) : ufuncClass;
          if (ufuncItemClass.equals(ufuncCls)) 
          {
            SnpUfunc ufunc = (SnpUfunc)GeneratedSnpUfunc.getObjectByIdent(new SnpsParam[] { new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")) },SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = ufunc.getUfuncName();
            if (branchFlag == 0)
          	  break nameLookup;
          }
          Class scenItemClass = iVItemInfo.getItemClass();
          Class scenCls = (scenClass == null) ? (scenClass = classForName(decrypt(""))) : scenClass;
          if (scenItemClass.equals(scenCls)) 
          {
            SnpScen scen = (SnpScen)GeneratedSnpScen.getObjectByIdent(new SnpsParam[] { new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")) },SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(), SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = scen.getScenName();
            if (branchFlag == 0)
          	  break nameLookup;
          }
          Class modFolderItemClass = iVItemInfo.getItemClass();
          Class modFolderCls = (modFolderClass == null) ? (modFolderClass = classForName(decrypt(""))) : modFolderClass;
          // As the last check, it needs no break.
          if (modFolderItemClass.equals(modFolderCls)) 
          {
            SnpModFolder modFolder = (SnpModFolder)GeneratedSnpModFolder.getObjectByIdent(new SnpsParam[] { new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")) },SolutionSelectionDialog.getSolution(dialog).getRepositoryConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityConnection(),SolutionSelectionDialog.getSolution(dialog).getSecurityToken());
            oRet = modFolder.getModFolderName();
          }
        } 
        catch (Exception lookupError) 
        {
          // Any failure in the lookups, such as a missing row in the repository, shows the item's
          // stored object name instead of the raw cell value.
          oRet = iVItemInfo.getItemObjName();
        }
      }
      // Version columns get a tooltip only when the cell text differs from
      // SolutionSynchronizer.NO_VERSION.
      if ((column == 2 || column == 3) && ! SnpsStringTools.replaceNVL(oRet.toString()).equals(SolutionSynchronizer.NO_VERSION)) 
      {
        // The component is rendered first so the tooltip can be set on the returned label.
        Component componentRet = super.getTableCellRendererComponent(table, oRet, selected, hasFocus, row, column);
        if (componentRet instanceof JLabel)
        {
          // A version is identified by three keys: the item's objects id, its instance id, and the
          // cell's version text.
          SnpsParam[] versionParams = new SnpsParam[] {new SnpsParam(iVItemInfo.getItemIObjects(), 4, decrypt("")), new SnpsParam(iVItemInfo.getItemIInstance(), 4, decrypt("")), new SnpsParam(oRet, 12, decrypt("")) };
          try 
          {
            // Reaches the solution through the dialog's controller, unlike the column 1 lookups.
            SnpVersion version = (SnpVersion)GeneratedSnpVersion.getObjectByIdent(versionParams, dialog.getController().getSolution().getRepositoryConnection(), dialog.getController().getSolution().getSecurityConnection(), dialog.getController().getSolution().getSecurityToken());
            JLabel label = (JLabel)componentRet;
            // The final superclass call at the end of the method renders the same component again
            // and leaves this tooltip in place.
            label.setToolTipText(version.getVersionComment());
          }
          catch (Exception versionError){}
        }
      }
    }
    catch (Exception e)
    {
      // Any failure leaves oRet as it was at that point, so the cell still renders.
      e.printStackTrace();
    }
    // Reached for every column except 0.
    return super.getTableCellRendererComponent(table, oRet, selected, hasFocus, row, column);
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError. That is an Error, not an
   * Exception, so it escapes the renderer's catch blocks instead of being printed there.
   */
  static Class classForName (String className) 
  {
    try 
    {
    	return Class.forName(className);
    } 
    catch (ClassNotFoundException e) 
    {
    	throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Static caches, null until their first comparison in either column. They are shared by every
   * renderer instance.
   */
  static Class projectClass;

  static Class modelClass;

  static Class varClass;

  static Class sequenceClass;

  static Class ufuncClass;

  static Class scenClass;

  static Class modFolderClass;

  // XOR-decodes an embedded string with a five-value key cycle
  private static String decrypt(String encrypted) {
        char[] chars = encrypted.toCharArray();
        for (int i=0, n=chars.length; i<n; i++) {
            // The key repeats every five positions. For example, index 7 gives 7 % 5 = 2, so that
            // char is XORed with 123.
            chars[i] ^= i%5 == 0 ? 93 : i%5 == 1 ? 2 : i%5 == 2 ? 123 : i%5 == 3 ? 112 : 20;
        }
        // The output has the same length as the input.
        return new String(chars);
    }
}
