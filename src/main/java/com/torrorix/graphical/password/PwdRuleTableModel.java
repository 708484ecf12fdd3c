/*
 * A one-column table model over an array of SnpPwdRule in which each cell holds the whole rule
 * object, so the renderer and editor registered for the column class draw and edit it. Callers
 * change the rows by building a new model from a new array.
 */
package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import javax.swing.table.AbstractTableModel;

public class PwdRuleTableModel extends AbstractTableModel {
	public PwdRuleTableModel(PwdRuleTablePanel panel, SnpPwdRule[] rules) {
		this.panel = panel;
		this.rules = rules;

	}

	public int getColumnCount() {
		return 1;
	}

	public int getRowCount() {
		return rules.length;
	}

	/**
	 * Every cell is editable, so the registered editor always takes over on an edit.
	 */
	public boolean isCellEditable(int arg0, int arg1) {
		return true;
	}

	public Class getColumnClass(int arg0) {
		// The column class is looked up by name once and then kept in ruleClass.
		return PwdRuleTableModel.ruleClass == null ?
				(PwdRuleTableModel.ruleClass = PwdRuleTableModel.loadClass(decode("")))
                : PwdRuleTableModel.ruleClass;
	}

	public Object getValueAt(int arg0, int arg1) {
		// The column index is ignored, and the row index must lie within rules.
		return rules[arg0];
	}

	public void setValueAt(Object arg0, int arg1, int arg2) {
		try {
			SnpPwdRule obj = (SnpPwdRule) rules[arg1];
			fireTableDataChanged();
		} catch (Exception e) {
			throw new SnpsRuntimeException(e);
		}
	}

	public String getColumnName(int column) {
		return SnpResEditFrame.getResourceString(decode(""));
	}

	/**
	 * Expects rule to occur once, matched with equals; for example, [r0, r1, r2] without r1 gives
	 * [r0, r2].
	 */
	public SnpPwdRule[] rulesWithout(SnpPwdRule rule) {
		SnpPwdRule [] result = new SnpPwdRule[rules.length - 1];
		for (int i = 0, j = 0; i < rules.length; i++) {
			if (!rules[i].equals(rule)) {
				result[j++] = rules[i];
			}
		}
		return result;
	}

	final PwdRuleTablePanel panel;

    /**
     * Public because PwdRuleEditPanel.addRule reads the array directly.
     */
    public SnpPwdRule[] rules;

    // Reverses the XOR masking applied to the string constants of this class.
    static private String decode(String text) {char[] chars=text.toCharArray();for(int i=0;i<chars.length;i++) {chars[i]=(char)(chars[i]^("jR?6\b".charAt((i)%5))); }
    return new String(chars);}
    
    static Class ruleClass;

    static Class loadClass(String name) {try {return Class.forName(name);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
    }
}
