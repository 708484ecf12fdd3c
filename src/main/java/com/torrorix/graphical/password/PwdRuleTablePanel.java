/*
 * Holds the rule table in a scroll pane and keeps lists of rules added and removed through edit
 * rows. buildLayout registers PolicyCellRenderer and PolicyCellEditor for one class loaded by
 * name, then starts with an empty model. PwdRuleEditPanel later swaps models through setModel2 and
 * reads the current one through getTableModel.
 */
package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class PwdRuleTablePanel extends JPanel
{

    private JScrollPane scrollPane = null;
    private JTable table = null;
    /**
     * PwdRuleEditPanel.addRule adds each new rule here.
     */
    public List rules = new Vector();
    /**
     * PwdRuleEditPanel.removeRule adds each removed rule here.
     */
    public List removedRules = new Vector();
    DbInt policy = null;

    // Reverses the XOR masking applied to the string constants of this class.
    static private String decode(String text) {char[] chars=text.toCharArray();for(int i=0;i<chars.length;i++) {chars[i]=(char)(chars[i]^("Ie\"2c".charAt((i)%5))); }
    return new String(chars);}
    
    public PwdRuleTablePanel(DbInt policy)
    {
        this.policy = policy;
        buildLayout();
    }
    
    private void buildLayout()
    {
        this.setLayout(new BorderLayout());
        setSize(new Dimension(452,325));
        this.add(getScrollPane(), decode(""));
        // The renderer and the editor are keyed on the same cached class, and the second lookup
        // reuses the cache filled by the first.
        getTable().setDefaultRenderer(
            PwdRuleTablePanel.cellClass == null ? (PwdRuleTablePanel.cellClass = PwdRuleTablePanel.loadClass(decode("")))
                :PwdRuleTablePanel.cellClass,
            new PolicyCellRenderer(this));
        getTable().setDefaultEditor(
            PwdRuleTablePanel.cellClass == null ? (PwdRuleTablePanel.cellClass = PwdRuleTablePanel.loadClass(decode("")))
                :PwdRuleTablePanel.cellClass,
            new PolicyCellEditor(this));
        // An empty array gives a model with no rows until setModel2 installs another.
        SnpPwdRule[] initialRules = new SnpPwdRule[0];
        PwdRuleTableModel model = new PwdRuleTableModel(this, initialRules);
        this.getTable().setModel(model);
    }
    
    /**
     * JTable.setModel swaps the whole model, and the table updates its view from the new one.
     */
    public void setModel2(PwdRuleTableModel model) {
    	this.getTable().setModel(model);
    }

    private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(this.getTable());
		}
		return scrollPane;
	}

	private JTable getTable() {
		if (table == null) {
			table = new JTable();
            table.setRowHeight(26);
		}
		return table;
	}
	
    public TableModel getTableModel() {
        return this.getTable().getModel();
    }

    public static void main(String[] args)
    {
    }
    
    static Class cellClass;

    /**
     * A ClassNotFoundException is turned into a NoClassDefFoundError.
     */
    static Class loadClass(String name) {try {return Class.forName(name);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
    }
}
