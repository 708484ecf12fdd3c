/*
 * Builds a tabbed resource-editing view. One tab stacks three collapsible sections: a selector, a
 * list of extra rows and a two-sided value panel. The other tab holds a table, and a
 * ValueEditorDialog sits beside the tabs in the main panel. The constructor creates every child
 * through the lazy getters, so selector, elementList, elementPanel, actionPanel and actionPanelRef
 * are all non-null once it returns. The public EditorView methods mostly forward to one of these
 * children: setProperties splits a binding array between the selector and the list, and the
 * listener methods register on the selector, the tab pane or the dialog.
 */
package com.torrorix.graphical.detail.ui;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideTabbedPane;
import com.torrorix.graphical.actions2.EditorView;
import com.torrorix.graphical.actions2.OptionSet;
import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.frame.DockingUtils;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

/**
 * Panel holding the tabbed editor content and the action panel.
 */
public class ResEditPanel extends JPanel implements EditorView {

    /**
     * Each child below is created on first request by its getter and reused afterwards; initLayout
     * calls all of these getters during construction.
     */
    private ItemDetailPanel selector = null;  
    private FormPanel elementList = null;
    private DualValuePanel elementPanel = null;
    private ResEditTablePanel actionPanel = null;
    private ValueEditorDialog actionPanelRef = null;
    private JPanel mainPanel = null;
    private JideTabbedPane tabbedPane = null;
    private JPanel detailsPanel = null;
	private CollapsiblePane listPane;
	private CollapsiblePane detailPane;
	SnpsSplitFrame frame;
        
    /**
     * The frame is stored before initLayout runs because building the layout creates the
     * ValueEditorDialog, which receives this frame.
     */
    public ResEditPanel(SnpsSplitFrame frame) {
          super();
          this.frame = frame;
          this.initLayout();
    }

    /**
     * Creates the dialog with the owning frame on the first call and returns that same instance on
     * every later call.
     */
    public ValueEditorDialog getActionPanel() {
    	if (actionPanelRef == null)
    		actionPanelRef = new ValueEditorDialog(frame);
    	return actionPanelRef;
    }
    
    /**
     * Building the main panel creates the tab pane, both tabs and the action panel, so the focus
     * listener is attached to the tab pane that already exists.
     */
    private void initLayout() {    
        this.setLayout(new BorderLayout());
        this.add(getMainPanel(), decode(""));
        this.addTabChangeListener(new FocusRequestListener(this));
    }
    
    private ItemDetailPanel getSelector() {
    	if (selector == null)
    		selector = new ItemDetailPanel(this);
    	return selector;
    }
    
    /**
     * Both children go into a BorderLayout, each placed with a constraint string that decode
     * produces.
     */
    private JPanel getMainPanel() {
    	if (mainPanel == null)  {
    		mainPanel = new JPanel();
    		mainPanel.setLayout(new BorderLayout());
    		mainPanel.add(getTabbedPane(), decode(""));
            mainPanel.add(getActionPanel(), decode(""));         
    	}
    	return mainPanel;
    }
    
    private JComponent getElementList() {
    	if (elementList == null) {
    		elementList =  new FormPanel(this);
    	}
    	return elementList;
    }


    /**
     * Sets title, emphasis and content, then applies the collapsed flag; if a listener vetoes that
     * change, the exception is printed and the pane is still returned.
     */
    public static CollapsiblePane createCollapsiblePane(String title, JComponent contentPane, boolean collapsed, boolean emphasized) {
        CollapsiblePane cp = new CollapsiblePane(title);
        cp.setEmphasized(emphasized);
        cp.setContentPane(contentPane);
        try {
            cp.setCollapsed(collapsed);
        }
        catch (PropertyVetoException e) {
            e.printStackTrace();
        }
        return cp;
    }

    /**
     * Puts the pane in a single GridBag cell that grows in both directions, with 4 pixels of inset
     * above, 8 on each side and none below.
     */
    public static JPanel wrapInPanel(CollapsiblePane pane) {    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new GridBagLayout());
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridx = 0;
    	gbc.gridy = 0;
    	gbc.weightx=1.0;
    	gbc.weighty=1.0;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.insets = new Insets(4, 8, 0, 8);
    	panel.add(pane,gbc);
    	return panel;
    }
    
	/**
	 * The first binding fills the selector and each later one becomes a list row, with glue
	 * appended after them; for example, three bindings put bindings[0] in the selector and
	 * bindings[1] and bindings[2] in the list. With zero or one binding the list pane is collapsed
	 * and disabled, since there would be no rows; with more it is enabled but still collapsed.
	 * Vetoed collapse requests are ignored.
	 */
	public void setProperties(ParamBinding[] bindings) {
	    if (bindings.length <= 1) { 
	    	try { if (!listPane.isCollapsed()) listPane.setCollapsed(true); }
	    	catch (PropertyVetoException exc) {}
	    	listPane.setEnabled(false);
	    }
	    else {
	    	listPane.setEnabled(true);
	    }
	    if (bindings != null && bindings.length > 0) {
	    	try { listPane.setCollapsed(true); }
    		catch (PropertyVetoException exc) {}    		    	
	        // the first binding goes to the selector, the others become rows of the list
	        selector.showDetail(bindings[0]);
	        // Clearing first keeps rows from an earlier call out of the new list.
	        this.elementList.clearRows();
	        for (int idx = 1; idx < bindings.length; idx++)
	        {
	            this.elementList.addRow(bindings[idx]);
	        }
	        this.elementList.addGlue();
	    } 
	}

    /**
     * Both tab titles are looked up through SnpResEditFrame.getString with decoded keys; the
     * details tab is added first, so it has index 0 and the table tab has index 1.
     */
    private JideTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
        	tabbedPane = new JideTabbedPane();
            tabbedPane.addTab(SnpResEditFrame.getString(decode("")), getDetailsPanel());            
            tabbedPane.addTab(SnpResEditFrame.getString(decode("")), getTablePanel());
            tabbedPane.setOpaque(true);
         }
        return tabbedPane;
    }
    
    /**
     * Stacks three wrapped collapsible panes vertically with a gap of 4; the selector pane starts
     * expanded, while the list and the scrolled element panel start collapsed. listPane and
     * detailPane are kept in fields so that setProperties and setReadOnly can collapse or disable
     * them later.
     */
    private JPanel getDetailsPanel() {
       if (detailsPanel == null) {
    	  detailsPanel = new JPanel();
    	  JideBoxLayout layout = new JideBoxLayout(detailsPanel,
    	        JideBoxLayout.PAGE_AXIS, 4);
    	  detailsPanel.setLayout(layout);
          detailsPanel.add(wrapInPanel(createCollapsiblePane(
              SnpResEditFrame.getString(decode("")), getSelector(), false, true)), decode(""));
          listPane = createCollapsiblePane(SnpResEditFrame.getString(decode("")), getElementList(), true, true);
          detailsPanel.add(wrapInPanel(listPane), decode(""));
          detailPane = createCollapsiblePane(SnpResEditFrame.getString(decode("")), DockingUtils.createScrollPane(getElementPanel()), true, true);
          detailsPanel.add(wrapInPanel(detailPane), decode(""));
    	  
       }
       return detailsPanel;
    }
    
    private DualValuePanel getElementPanel() {
       if (elementPanel == null) {
     	  elementPanel = new DualValuePanel(this);
       }
       return elementPanel;
    }
    
    private ResEditTablePanel getTablePanel() {
    	if (actionPanel == null) {
    		actionPanel = new ResEditTablePanel(this);
    	}
    	return actionPanel;
    }

	/**
	 * These setters forward straight to the selector field, which is already set once the
	 * constructor has run.
	 */
	public void setNodes(OptionSet[] sets) {
		selector.setTypes(sets);		
	}

	public void setObjects(Object[] objects) {
		selector.setValues(objects);
	}
	
	

	public void setObject(Object object) {
		selector.setSelectedValue(object);
	}

	public void setNode(OptionSet type) {
		selector.setSelectedType(type);
	}

	/**
	 * Hands the bindings to the table panel, which replaces its model rows with them.
	 */
	public void removeProperties(ParamBinding[] bindings) {
		actionPanel.setElements(bindings);
	}	

	/**
	 * Collapses the detail pane if it is open, then applies the argument as its enabled state; a
	 * vetoed collapse is ignored and the enabled state is still set.
	 */
	public void setReadOnly(boolean enabled) {
	    try { 
	    	if (!detailPane.isCollapsed()) detailPane.setCollapsed(true);
	    }
		catch (PropertyVetoException exc) {}
		detailPane.setEnabled(enabled);		
	}

	public void addItemListener(ItemListener listener) {
		selector.addTypeListener(listener);		
	}

	public void addSelectionListener(ItemListener listener) {
		selector.addValueListener(listener);
	}

	public void removeItemListener(ItemListener listener) {
		selector.removeTypeListener(listener);		
	}

	public void removeSelectionListener(ItemListener listener) {
		selector.removeValueListener(listener);
	}

	public void addTabChangeListener(ChangeListener listener) {		
		getTabbedPane().addChangeListener(listener);
	}

	public void addActionListener(ActionListener listener) {
		getActionPanel().addSelectButtonListener(listener);
	}

	/**
	 * Reads the checkbox of the element panel's left half; isSecondChecked reads the right half in
	 * the same way.
	 */
	public boolean isFirstChecked() {
		return getElementPanel().getLeftPanel().isCheckBoxSelected();
	}
	
	public boolean isSecondChecked() {
		return getElementPanel().getRightPanel().isCheckBoxSelected();
	}	
	
	public void setSelectionPaths(TreePath [] paths) {
		getActionPanel().setSelectedPaths(paths);
	}

	/**
	 * Uses actionPanelRef directly, which the constructor has already set, and attaches the
	 * listener to the dialog's checkbox.
	 */
	public void removeActionListener(ActionListener listener) {
		actionPanelRef.addCheckBoxListener(listener);
	}

	public void setVisibleFlag(boolean flag) {
		actionPanelRef.setCheckBoxEnabled(flag);
	}

	public void setNames(String[] names) {
		elementPanel.setItems(names);		
	}

	public JButton getActionButton() {
		return actionPanelRef.getSelectButton();
	}

	public void addChangeListener2(ActionListener listener) {
		getActionPanel().addSecondButtonListener(listener);		
	}

	public void removeChangeListener(ActionListener listener) {
		getActionPanel().addFirstButtonListener(listener);
	}

	/**
	 * These four methods each pass a binding to the element panel as its left or right selection
	 * or value.
	 */
	public void addProperty(ParamBinding binding) {
		elementPanel.setLeftSelection(binding);
	}

	public void removeProperty(ParamBinding binding) {
		elementPanel.setRightSelection(binding);	
	}

	public void updateProperty(ParamBinding binding) {
		elementPanel.setLeftValue(binding);		
	}

	public void selectProperty(ParamBinding binding) {
		elementPanel.setRightValue(binding);		
	}

	public void setEditable(boolean enabled) {
		actionPanelRef.setCheckBoxSelected(enabled);
	}

	/**
	 * Reports the dialog's checkbox state, which is the same checkbox that setEditable sets.
	 */
	public boolean isModified() {
		return actionPanelRef.isCheckBoxSelected();
	}

	public SnpsSplitFrame getFrame() {
		return frame;
	}	
	
	/**
	 * Also enables or disables the dialog's select button, so the button follows the panel's own
	 * state.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.getActionButton().setEnabled(enabled);
	}	

	/**
	 * Gives other classes in this package access to the lazily built tab pane.
	 */
	static JideTabbedPane tabbedPaneOf(ResEditPanel panel) {
		return panel.getTabbedPane();
	}

	/**
	 * Returns a copy of s in which each character is XORed with one of five keys, chosen by its
	 * position mod 5; positions 0, 5 and 10 share a key, and position 7 uses the third key.
	 * Because XOR undoes itself, decoding a result a second time gives back the input.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 39;
					break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
