/*
 * Shows a component next to a checkbox in a BorderLayout, so that the component is enabled only
 * while the checkbox is ticked and the panel itself is enabled. Every constructor sets its fields
 * and then calls layoutComponents, which creates the checkbox through the lazy getCheckBox. That
 * getter also registers an EnableStateSync listener that receives this panel. After construction
 * the checkbox always exists, so the text, tooltip and listener methods can use the field
 * directly.
 */
package com.torrorix.graphical.wsclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class CheckBoxPanel extends JPanel {
    /**
     * Created on first use by getCheckBox; read directly only by methods that run after
     * construction has created it.
     */
    JCheckBox checkBox = null;

    /**
     * getWrappedComponent casts this to JComponent, so anything stored here must be a JComponent
     * or that getter throws ClassCastException.
     */
    private Component wrappedComponent;

    /**
     * Left false by the default constructor.
     */
    private boolean withCheckBox;

    /**
     * This is the default constructor
     */
    public CheckBoxPanel() {
        super();
        // An empty placeholder panel, so the later add and setEnabled calls always have a
        // component to work on.
        wrappedComponent = new JPanel();
        layoutComponents();
    }

    /**
     * Constructor used <code>withCheckBox</code> = <code>true</code>
     */
    public CheckBoxPanel(Component wrappedComponent) {
        // Same as passing true for withCheckBox.
        this(wrappedComponent, true);
    }

    /**
     * @param wrappedComponent
     * @param withCheckBox
     */
    public CheckBoxPanel(Component wrappedComponent, boolean withCheckBox) {
        super();
        // Both fields must be set before layoutComponents runs, because the layout reads them.
        this.wrappedComponent = wrappedComponent;
        this.withCheckBox = withCheckBox;
        layoutComponents();
    }

    private void layoutComponents() {
        this.setLayout(new BorderLayout());
        this.setSize(400, 20);
        // The overridden setOpaque below also reaches getCheckBox, so the checkbox may already be
        // created at this point.
        this.setOpaque(true);
        this.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.setPreferredSize(new Dimension(220, 20));
        if (this.withCheckBox) {
            this.add(getCheckBox(), decodeString(""));
            if (RequestWsPane.countingEnabled) {
                this.add(getCheckBox(), decodeString(""));
            }
        } else {
            this.add(getCheckBox(), decodeString(""));
        }
        this.add(wrappedComponent, decodeString(""));
        // A new JCheckBox starts unselected, so the wrapped component starts disabled until the
        // box is ticked.
        this.getWrappedComponent().setEnabled(this.getCheckBox().isSelected());
    }

    /**
     * This method initializes checkBox
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = new JCheckBox();
            checkBox.addChangeListener(new EnableStateSync(this));
        }
        return checkBox;
    }

    public void setChecked(boolean check) {
        getCheckBox().setSelected(check);
    }

    public boolean isChecked() {
        return getCheckBox().isSelected();
    }

    /**
     * Set the checkbox opaque state.
     *  
     */
    public void setOpaque(boolean isOpaque) {
        // The checkbox is kept in step with the panel so that their backgrounds paint the same
        // way.
        getCheckBox().setOpaque(isOpaque);
        super.setOpaque(isOpaque);
    }

    /**
     * Returns the wrapped component.
     * 
     * @return javax.swing.JComponent
     */
    public JComponent getWrappedComponent() {
        return (JComponent) wrappedComponent;
    }

    /**
     * Sets the enabled state for the checkbox and the components along.
     */
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        getCheckBox().setEnabled(value);
        // The wrapped component is enabled only when both conditions hold, e.g. panel enabled but
        // box unticked gives false.
        getWrappedComponent().setEnabled(value && getCheckBox().isSelected());
    }

    public String getCheckBoxText() {
        return checkBox.getText();
    }

    /**
     * Returns the checkbox's tooltip rather than the panel's own.
     */
    public String getToolTipText() {
        return checkBox.getToolTipText();
    }

    public void setCheckBoxText(String string) {
        checkBox.setText(string);
    }

    /**
     * @param listener
     */
    public void addCheckBoxListener(ActionListener listener) {
        checkBox.addActionListener(listener);
    }

    /**
     * Static accessor that gives other code in the package the private lazy getter.
     */
    static JCheckBox getCheckBox(CheckBoxPanel panel) {
        return panel.getCheckBox();
    }

    /**
     * Decodes an XOR-obfuscated string literal.
     * @param encoded
     * @return the decoded string
     */
    private static String decodeString(String encoded) {
		char[] arrechar = encoded.toCharArray();
		char foo = 0;
		int n = arrechar.length;
		for (int i=0; i<n; i++)
		{
			foo = arrechar[i];
			switch (i % 5)
			{
				case 0: foo = (char) (foo ^ 48); break;
				case 1: foo = (char) (foo ^ 104); break;
				case 2: foo = (char) (foo ^ 108); break;
				case 3: foo = (char) (foo ^ 16); break;
				default: foo = (char) (foo ^ 13); break;
			}
			arrechar[i] = foo;
		}
		return new String(arrechar);
	}
}
