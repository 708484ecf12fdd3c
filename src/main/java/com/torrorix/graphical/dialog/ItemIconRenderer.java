/*
 * Renders the first two columns of a table whose rows are ItemVersionInfo objects. Column 0 gets a
 * centred icon label with a tooltip chosen by the item's class. Column 1 replaces the value with
 * the object's current name read from the repository through the owner dialog's solution. Item
 * classes are loaded by name through _cl and cached in static fields, so later calls reuse them.
 * Other columns, and any Exception, fall through to the default label rendering.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModFolder;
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

class ItemIconRenderer extends DefaultTableCellRenderer {

   final SolutionSelectionDialog m_owner;
   
   ItemIconRenderer(SolutionSelectionDialog input_owner) {
      m_owner = input_owner;
   
   }
   
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        try {
            // The row comes from the ColumnTableModel's row list. A different model or row type
            // throws ClassCastException, which the outer catch prints before default rendering.
            ItemVersionInfo ss = (ItemVersionInfo) ((ColumnTableModel) table.getModel()).getRows().get(row);
            if (column == 0) {

                URL icoTechno = null;
                ImageIcon ico;
                JLabel lab;
                String tooltip = null;
                
                // Each branch compares the item's class with a cached class. The ternary loads and
                // stores that class on first use, so a class is only loaded once its branch is
                // reached.
                if (ss.getItemClass().equals(projectClass != null ? projectClass : (projectClass = _cl("")))) {
                    // The icon is a classpath resource relative to this class, and the tooltip is
                    // a string from SnpResEditFrame. Both keys pass through xorString first.
                    icoTechno = getClass().getResource(xorString(""));
                    tooltip = SnpResEditFrame.getString(xorString(""));
                        
                    } else if (ss.getItemClass().equals(modelClass != null ? modelClass : (modelClass = _cl("")))) {
                        icoTechno = getClass().getResource(xorString(""));
                        tooltip = SnpResEditFrame.getString(xorString(""));

                    } else if (ss.getItemClass().equals(varClass != null ? varClass : (varClass = _cl("")))) {
                        icoTechno = getClass().getResource(xorString(""));
                        tooltip = SnpResEditFrame.getString(xorString(""));

                    } else if (ss.getItemClass().equals(sequenceClass != null ? sequenceClass : (sequenceClass = _cl("")))) {
                        icoTechno = getClass().getResource(xorString(""));
                        tooltip = SnpResEditFrame.getString(xorString(""));

                    } else if (ss.getItemClass().equals(ufuncClass != null ? ufuncClass : (ufuncClass = _cl("")))) {
                        icoTechno = getClass().getResource(xorString(""));
                        tooltip = SnpResEditFrame.getString(xorString(""));

                    } else if (ss.getItemClass().equals(scenClass != null ? scenClass : (scenClass = _cl("")))) {
                        icoTechno = getClass().getResource(xorString(""));
                        tooltip = SnpResEditFrame.getString(xorString(""));

                    } else if (ss.getItemClass().equals(modFolderClass != null ? modFolderClass : (modFolderClass = _cl("")))) {
                        icoTechno = getClass().getResource(xorString(""));
                        tooltip = SnpResEditFrame.getString(xorString(""));

                    }
                    // The icon is placed on a new JLabel instead of on this renderer. Column 0
                    // therefore returns here without the super call's selection and focus colours.
                    ico = new ImageIcon(icoTechno);
                    lab = new JLabel();
                    lab.setIcon(ico);
                    lab.setToolTipText(tooltip);
                    lab.setHorizontalAlignment(JLabel.CENTER);
                    return lab;
                }
                else if (column == 1) {
                    
                    // Each branch fetches the object by its item instance id, using the owner
                    // solution's repository connection, security connection and token, and shows
                    // its name. Only SnpsInexistantObjectException is handled here. Other failures
                    // reach the outer catch, leaving the model's value in place.
                    try {
                        if (ss.getItemClass().equals(projectClass != null ? projectClass : (projectClass = _cl("")))) {
                            value = ((SnpProject) GeneratedSnpProject.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getProjectName();
                        } else if (ss.getItemClass().equals(modelClass != null ? modelClass : (modelClass = _cl("")))) {
                            value = ((SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getModName();
                        }  else if (ss.getItemClass().equals(varClass != null ? varClass : (varClass = _cl("")))) {
                            value = ((SnpVar)GeneratedSnpVar.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getVarName();
                        }  else if (ss.getItemClass().equals(sequenceClass != null ? sequenceClass : (sequenceClass = _cl("")))) {
                            value = ((SnpSequence)GeneratedSnpSequence.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getSeqName();
                        }  else if (ss.getItemClass().equals(ufuncClass != null ? ufuncClass : (ufuncClass = _cl("")))) {
                            value = ((SnpUfunc)GeneratedSnpUfunc.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getUfuncName();
                        }  else if (ss.getItemClass().equals(scenClass != null ? scenClass : (scenClass = _cl("")))) {
                            value = ((SnpScen)GeneratedSnpScen.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getScenName();
                        }  else if (ss.getItemClass().equals(modFolderClass != null ? modFolderClass : (modFolderClass = _cl("")))) {
                            value = ((SnpModFolder)GeneratedSnpModFolder.getObjectByIdent(new SnpsParam[] {new SnpsParam(ss.getItemIInstance(), 4, xorString(""))}, SolutionSelectionDialog.getSolution(m_owner).getRepositoryConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityConnection(), SolutionSelectionDialog.getSolution(m_owner).getSecurityToken())).getModFolderName();
                        }  
                        
                    } catch (SnpsInexistantObjectException ioe) {
                        // Objekt nicht mehr im Repository: gespeicherten Namen anzeigen
                        value = ss.getItemObjName();
                    }
                }
            } catch (Exception e) {
                // Errors are printed and swallowed so that one bad row does not abort table
                // painting. The cell then shows whatever value holds at that point.
                e.printStackTrace();
            }
        // Reached for every column except a successful column 0. For column 1, value is the
        // resolved or stored name; for other columns it is the model's value.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * Decodes name with xorString and loads the class. A missing class is rethrown as
     * NoClassDefFoundError, an Error that the renderer's catch of Exception does not stop, so it
     * propagates out of painting.
     */
    static Class _cl(String name) {
        try {
            return Class.forName(xorString(name));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * XORs each character with one of five keys, chosen by its index modulo 5, so the keys repeat
     * every five characters. Because XOR undoes itself, applying the method twice returns the
     * input, and the length never changes.
     */
    private static String xorString(String str) {
        char[] r = str.toCharArray();
        int l = r.length;
        for (int cpt = 0; cpt < l; cpt++) {
            int key;
            switch (cpt % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 17;
                    break;
            }
            r[cpt] = (char) (r[cpt] ^ key);
        }
        return new String(r);
    }

    
    /**
     * Static class caches shared by all instances. Both column branches compare them with
     * getItemClass() using equals.
     */
    static Class projectClass;

    static Class modelClass;

    static Class varClass;

    static Class sequenceClass;

    static Class ufuncClass;

    static Class scenClass;

    static Class modFolderClass;

}
