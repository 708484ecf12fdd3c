/*
 * Shows a modal dialog that lists the repository objects loaded through SnpRemRep.getObjectLst,
 * with the entries whose repId matches an item of the passed-in SnpUOMRep selection already
 * selected. The constructor stores the selection and the owning DwgObject, then calls initialize,
 * which builds the lazily created component tree, fills the list and centers the window. Each
 * listener is given the dialog instance. The package-level setResult and listOf give code in the
 * same package access to the private result and list, and callers read getResult and
 * getSelectedObjects once the modal display returns.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class SnpRemRepSelectDialog extends JDialog {

	private JPanel mainPanel = null;

	private JPanel gridPanel = null;

	private JPanel buttonPanel = null;

	private JPanel southPanel = null;

	private JTextPane messagePane = null;

	private JList objectList = null;

	private JButton okButton = null;

	private JButton cancelButton = null;

	private DwgObject dwgObject;

	/**
	 * Starts as an empty Vector so that, if loading in initialize throws, setListData still
	 * receives an empty list rather than null.
	 */
	private Vector repObjects = new Vector();

	/**
	 * The constructor replaces this with the caller's Vector, which may be null; initialize checks
	 * for null before iterating.
	 */
	private Vector selection = new Vector();

	/**
	 * Holds 2 until setResult stores another value; getResult reports whatever was stored last.
	 */
	private int result = 2;

	private JScrollPane listScrollPane = null;

    private JPanel buttonBar = null;

    private JButton leftButton = null;

    private JButton rightButton = null;

    public SnpRemRepSelectDialog(Vector selection, DwgObject dwgObject) {
		super();
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		// Both fields must be assigned before initialize runs, because initialize reads them to
		// load the list and preselect entries.
		this.selection = selection;
		this.dwgObject = dwgObject;
		initialize();
		
	}

	public int getResult() {
		return result;
	}

	private void initialize() {
		setTitle(SnpResEditFrame.a(decode("")));
		setContentPane(getMainPanel());
		setSize(310, 322);

		try {
			// Any failure is only printed, so the dialog still opens, showing an empty list.
			repObjects = SnpRemRep.getObjectLst(null,this.dwgObject.getRepositoryConnection(), this.dwgObject.getSecurityConnection(), this.dwgObject.getSecurityToken(),decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getObjectList always returns the same JList that getSelectedObjects reads, so the data
		// and renderer set here apply to the visible list.
		getObjectList().setListData(repObjects);
		getObjectList().setCellRenderer(new RepNameRenderer(this));
		Iterator itRepObj = null;
		if (selection != null) {
			itRepObj = selection.iterator(); 
			while (itRepObj.hasNext()) { 
				// Each element must be an SnpUOMRep, or the cast throws ClassCastException.
				GeneratedSnpUOMRep uomRep = (SnpUOMRep)itRepObj.next();
				try {
					DbInt id = uomRep.getRepId();
					// Every list entry is scanned for each selected item. A repId with no match
					// selects nothing, and a repeated repId selects the same index again with no
					// further effect.
					for (int i = 0; i < getObjectList().getModel().getSize(); i++) {
						SnpRemRep snpRemRep = (SnpRemRep)getObjectList().getModel().getElementAt(i);
						if (snpRemRep.getRepId().equals(id)) {
							getObjectList().getSelectionModel().addSelectionInterval(i, i);
						}
					}
				} catch (SecurityAccessException theException) {
					theException.printStackTrace();
				}
			} 
		}

		// Example: on a 1920x1080 screen the 310x322 dialog is placed at x = 960 - 155 = 805 and y
		// = 540 - 161 = 379.
		int screenWidth = (new Double(getToolkit().getScreenSize().getWidth())).intValue();
		int screenHeight = (new Double(getToolkit().getScreenSize().getHeight())).intValue();
		setLocation(screenWidth / 2 - getWidth() / 2, screenHeight / 2 - getHeight() / 2);
	}

	/**
	 * Building the main panel also builds the grid, button and south panels, and through them
	 * every other component, each only once.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.add(getGridPanel(), decode(""));
			mainPanel.add(getButtonPanel(), decode(""));
			mainPanel.add(getSouthPanel(), decode(""));
		}
		return mainPanel;
	}
	
	private JPanel getGridPanel() {
		if (gridPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridPanel = new JPanel();
			gridPanel.setLayout(new GridBagLayout());
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			// The message pane fills its cell in both directions, with a 5-pixel inset on the top,
			// left and bottom and none on the right.
			gridBagConstraints.insets = new Insets(5, 5, 5, 0);
			gridPanel.add(getMessagePane(), gridBagConstraints);
		}
		return gridPanel;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowLayout1);
			flowLayout1.setAlignment(FlowLayout.RIGHT);
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}

	private JPanel getSouthPanel() {
		if (southPanel == null) {
			southPanel = new JPanel();
			southPanel.setLayout(new BorderLayout());
			southPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
			southPanel.add(getListScrollPane(), decode(""));
            southPanel.add(getButtonBar(), decode(""));
		}
		return southPanel;
	}

	private JTextPane getMessagePane() {
		if (messagePane == null) {
			messagePane = new JTextPane();
			messagePane
					.setText(SnpResEditFrame
							.a(decode("")));
			// Being non-opaque, non-editable and disabled makes the text pane show fixed text that
			// the user cannot change.
			messagePane.setOpaque(false);
			messagePane.setEditable(false);
			messagePane.setEnabled(false);
		}
		return messagePane;
	}

	private JList getObjectList() {
		if (objectList == null) {
			objectList = new JList();
		}
		return objectList;
	}

	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText(SnpResEditFrame.a(decode("")));
			// Setting the minimum, preferred and maximum sizes to the same 79x26 keeps the button
			// at that size under FlowLayout.
			okButton.setMaximumSize(new Dimension(79, 26));
			okButton.setMinimumSize(new Dimension(79, 26));
			okButton.setPreferredSize(new Dimension(79, 26));
			okButton.addActionListener(new ConfirmCloseListener(this));
		}
		return okButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(SnpResEditFrame.a(decode("")));
			cancelButton.setMaximumSize(new Dimension(79, 26));
			cancelButton.setMinimumSize(new Dimension(79, 26));
			cancelButton.setPreferredSize(new Dimension(79, 26));
			cancelButton.addActionListener(new CancelCloseListener(this));
		}
		return cancelButton;
	}

	private JScrollPane getListScrollPane() {
		if (listScrollPane == null) {
			listScrollPane = new JScrollPane();
			listScrollPane.setViewportView(getObjectList());
		}
		return listScrollPane;
	}
	
	/**
	 * Returns the selected entries in increasing index order, or an empty array when nothing is
	 * selected.
	 */
	public Object[] getSelectedObjects() {
		return getObjectList().getSelectedValues();
	}  

    private JPanel getButtonBar() {
        if (buttonBar == null) {
            FlowLayout flowLayout2 = new FlowLayout();
            buttonBar = new JPanel();
            buttonBar.setLayout(flowLayout2);
            flowLayout2.setAlignment(FlowLayout.RIGHT);
            // With both gaps set to 0, the two buttons sit flush against each other and against
            // the list above.
            flowLayout2.setVgap(0);
            flowLayout2.setHgap(0);
            buttonBar.add(getLeftButton(), null);
            buttonBar.add(getRightButton(), null);
        }
        return buttonBar;
    }

    private JButton getLeftButton() {
        if (leftButton == null) {
            leftButton = new JButton();
            leftButton.setText(SnpResEditFrame.a(decode("")));
            leftButton.setToolTipText(
                    SnpResEditFrame.a(decode("")));
            leftButton.addActionListener(new SelectAllListener(this));
        }
        return leftButton;
    }

    private JButton getRightButton() {
        if (rightButton == null) {
            rightButton = new JButton();
            rightButton.setText(SnpResEditFrame.a(decode("")));
            rightButton.setToolTipText(
                    SnpResEditFrame.a(decode(""))); 
            rightButton.addActionListener(new ClearSelectionListener(this));
        }
        return rightButton;
    }

    /**
     * Permits to set the result of the dialog.
     * @param dialog the dialog whose result is set.
     * @param result an integer representing the result of the dialog.
     */
    static void setResult(SnpRemRepSelectDialog dialog, int result) {
        dialog.result = result;
    }

    static JList listOf(SnpRemRepSelectDialog dialog) {
        return dialog.getObjectList();
    }

    // XORs each character with a key cycling over five values.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = cs[index];
            int key;
            // The key depends only on the position modulo 5; for example, the character at index 7
            // uses 7 % 5 = 2 and is XORed with 23. Because XOR is its own inverse, applying decode
            // twice returns the input unchanged.
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 53;
                    break;
            }
            cs[index] = (char) (c ^ key);
        }
        return new String(cs);
    }
    
}
