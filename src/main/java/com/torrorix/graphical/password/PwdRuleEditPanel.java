/*
 * One editing row for a single password rule, made of a type combo, a value combo, a number field
 * and add and remove buttons in a centered flow. All three fields bind to the same rule object.
 * The type combo sends selections to a PasswordSelectionListener, and setValueItems refills the
 * value combo. The add and remove buttons work on the shared PwdRuleTablePanel: each builds a new
 * rule array one longer or one shorter, installs it through a new PwdRuleTableModel and records
 * the change in the panel's rules or removedRules list.
 */
package com.torrorix.graphical.password;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PwdRuleEditPanel extends JPanel
{

    ListComboBox2 typeField;
    ListComboBox2 valueField;
    ValueField numberField;
    /**
     * The rule bound into every field; createRule copies its security token.
     */
    SnpPwdRule rule;
    PwdRuleTablePanel table;
    private JButton addButton = null;
    private JButton removeButton = null;
    /**
     * The policy id given to each rule that addRule creates.
     */
    DbInt policy = null;

    // Reverses the XOR masking applied to the string constants of this class.
    static private String decode(String text) {char[] chars=text.toCharArray();for(int i=0;i<chars.length;i++) {chars[i]=(char)(chars[i]^("Z\u001aNP{".charAt((i)%5))); }
    return new String(chars);}
    
    private void buildLayout()
    {
        setSize(480,30);
        FlowLayout layout = new FlowLayout();
        // Alignment 1 is FlowLayout.CENTER.
        layout.setAlignment(1);
        layout.setVgap(2);
        setLayout(layout);
        // Loads the type choices before the combo is added, so it shows them the first time the
        // row is displayed.
        initTypes();
        add(getTypeField());
        add(getValueField());
        add(getNumberField());
        add(getAddButton(), null);
        add(getRemoveButton(), null);
    }
    
    /**
     * The fields must be set before buildLayout, because the lazily built fields and the remove
     * button read rule and table while the layout is built.
     */
    public PwdRuleEditPanel(SnpPwdRule rule, PwdRuleTablePanel table, DbInt policy)
    {
        this.rule = rule;
        this.table = table;
        this.policy = policy;
        buildLayout();
    }
    
    private void initTypes()
    {
        try
        {
            // Each ListComboBox2 here gets setItems, then prepare, then initialize; a checked
            // exception is rethrown as SnpsRuntimeException.
            getTypeField().setItems(SnpPwdRule.FIELD_PAIRS);
            getTypeField().prepare();
            getTypeField().initialize();
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    
    ValueField getNumberField()
    {
        if (numberField == null)
        {
            numberField = new ValueField();
            numberField.setSize(40,18);
            numberField.setPreferredSize(new Dimension(120,20));
            // The number field edits the same rule object as the two combos.
            numberField.setValue2(rule);
            numberField.setLabel(decode(""));
            try
            {
                numberField.prepare();
                numberField.initialize();
            }
            catch (Exception e)
            {
                throw new SnpsRuntimeException(e);
            }
            
        }
        return numberField;
    }
    
    private ListComboBox2 getTypeField()
    {
        if (typeField == null)
        {
            typeField = new ListComboBox2();
            typeField.setName(decode(""));
            typeField.setSize(260, 20);
            typeField.setValue2(rule);
            typeField.setLabel(decode(""));
            typeField.setLabelProperty(decode(""));
            typeField.setCaptionProperty(decode(""));
            // The item class is looked up by name once and cached in the static itemClass; both
            // combos share it and use its name as their id property.
            typeField.setIdProperty((PwdRuleEditPanel.itemClass == null? (PwdRuleEditPanel.itemClass = PwdRuleEditPanel.loadClass(decode(""))): PwdRuleEditPanel.itemClass).getName());
            typeField.setPreferredSize(new Dimension(110, 20));
            typeField.setMinimumSize(new Dimension(110, 20));
            // Only the type combo offers an empty choice; the value combo turns it off.
            typeField.setNullItemShown(true);
            typeField.addItemListener(new PasswordSelectionListener(this));
        }
        return typeField;
    }
    
    /**
     * Replaces the value combo's choices, in the same setItems, prepare, initialize order as
     * initTypes.
     */
    protected void setValueItems(List items)
    {
        try
        {
            getValueField().setItems(items);
            getValueField().prepare();
            getValueField().initialize();
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }
    
    private ListComboBox2 getValueField()
    {
        if (valueField == null)
        {
            valueField = new ListComboBox2();
            valueField.setName(decode(""));
            valueField.setValue2(rule);
            valueField.setLabel(decode(""));
            valueField.setIdProperty((PwdRuleEditPanel.itemClass == null? (PwdRuleEditPanel.itemClass = PwdRuleEditPanel.loadClass(decode(""))): PwdRuleEditPanel.itemClass).getName());
            valueField.setLabelProperty(decode(""));
            valueField.setCaptionProperty(decode(""));
            valueField.setPreferredSize(new Dimension(135, 20));
            valueField.setMinimumSize(new Dimension(135, 20));
            valueField.setNullItemShown(false);
            valueField.addItemListener(new PasswordFieldToggleListener(this));
        }
        return valueField;
    }
    
    /**
     * Makes a blank rule that shares the bound rule's security token; unlike the rules made in
     * addRule, it gets no connections and no policy.
     */
    public Object createRule()
    {
        try
        {
            return new SnpPwdRule(rule.getSecurityToken());
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    private JButton getAddButton()
    {
        if (addButton == null)
        {
            addButton = new JButton();
            addButton.setPreferredSize(new Dimension(45, 20));
            addButton.setHorizontalTextPosition(SwingConstants.CENTER);
            addButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
            addButton.setText("");
            addButton.addActionListener(new RefreshListener(this));
        }
        return addButton;
    }

    protected void addRule()
    {
        // Takes a snapshot of the shared counter; the loop and the pending increment below both
        // test this copy.
        int flag = PwdPolicyListPanel.counter;
        try
        {
            // Copies the current rows into an array one slot longer. The connections and security
            // token come from the last rule the loop visits, and they stay null when the table is
            // empty.
            SnpPwdRule [] rules =
                ((PwdRuleTableModel) table.getTableModel()).rules;
            SnpPwdRule [] nrules = new SnpPwdRule[rules.length + 1];

            DwgSecurityManager _security = null;
            DwgConnectConnection _dConn = null;
            DwgConnectConnection _dSecConn = null;
            for (int i = 0; i < rules.length; i++)
            {
                nrules[i] = rules[i];
                _dConn = rules[i].getRepositoryConnection();
                _dSecConn = rules[i].getSecurityConnection();
                _security = rules[i].getSecurityToken();
            }
            // Repeats only while the policy list counter is set.
            do
            {
                nrules[nrules.length - 1] = new SnpPwdRule(_security);
                nrules[nrules.length - 1].setRepositoryConnection(_dConn);
                nrules[nrules.length - 1].setSecurityConnection(_dSecConn);
                // The new rule asks itself for the next id and is then tied to this row's policy.
                nrules[nrules.length - 1].setIPwdRule(
                    nrules[nrules.length - 1].computeNextId());
                nrules[nrules.length - 1].setIPwdPolicy(policy);
                // The table model is replaced, not changed in place, so 3 rules become a new 4-row
                // model; the new rule is also added to the panel's rules list.
                table.setModel2(new PwdRuleTableModel(table, nrules));
                table.rules.add(nrules[nrules.length - 1]);
            }
            while (flag != 0);
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
        // pendingCount goes up only when the counter was nonzero at entry.
        if (flag != 0)
        {
            SnpsObject.pendingCount++;
        }
    }

    /**
     * Records the bound rule as removed, then installs a model copied without it.
     */
    protected void removeRule()
    {
        table.removedRules.add(rule);
        table.setModel2(new PwdRuleTableModel(
            table,
            ((PwdRuleTableModel) table.getTableModel()).rulesWithout(rule)));
    }
    
    JButton getRemoveButton()
    {
        if (removeButton == null)
        {
            removeButton = new JButton();
            removeButton.setPreferredSize(new Dimension(45, 20));
            removeButton.setText("");
            removeButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
            // A table with exactly one row gets a disabled remove button, so its only rule cannot
            // be removed. The row count is checked only when the button is first built.
            if (table.getTableModel().getRowCount() == 1)
            {
                getRemoveButton().setEnabled(false);
            }
            removeButton.addActionListener(new RemoveListener(this));
        }
        return removeButton;
    }
    
    static Class itemClass;

    /**
     * A ClassNotFoundException is turned into a NoClassDefFoundError.
     */
    static Class loadClass(String name) {try {return Class.forName(name);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
    }
    
}
