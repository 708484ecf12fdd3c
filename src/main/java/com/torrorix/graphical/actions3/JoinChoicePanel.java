/*
 * Panel that lets the user pick, for one join, an entry from each side: the first combo holds the
 * join target's children followed by the target table, the second the owner's children followed by
 * the owner table. The public constructor stores the controller and join before initialize,
 * because initialize finishes with populateCombos, which reads both; setSelections then preselects
 * entries. Every component is created lazily by its getter, and any Throwable during creation goes
 * to handleError. The layout is a title row above a selection panel with labels in row 0 and
 * combos in row 1.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.TreeItem;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JoinChoicePanel extends JPanel
{
	private ModelDiagram controller = null;
	private JoinEntry joinDefinition = null;
	private JComboBox firstCombo = null;
	private JComboBox secondCombo = null;
	private JLabel firstLabel = null;
	private JLabel secondLabel = null;
	private JLabel titleLabel = null;
	private JPanel selectionPanel = null;

	/**
	 * Used only by main; controller and joinDefinition stay null here.
	 */
	private JoinChoicePanel()
	{
		super();
		initialize();
	}

	public JoinChoicePanel(ModelDiagram paramSplitFrame, JoinEntry paramLong, TableNode paramTableDescriptor1, TableNode paramTableDescriptor2)
	{
		super();
		this.controller = paramSplitFrame;
		this.joinDefinition = paramLong;
		initialize();
		// Must follow initialize: a non-editable JComboBox ignores setSelectedItem for an object
		// not in its model, so the models have to be filled first.
		setSelections(paramTableDescriptor1, paramTableDescriptor2);
	}

	private JComboBox getFirstCombo()
	{
		// Created on the first call only; later calls return the same instance.
		if (this.firstCombo == null)
		{
			try
			{
				this.firstCombo = new JComboBox();
				this.firstCombo.setName(decode(""));
			}
			catch (Throwable localThrowable)
			{
				handleError(localThrowable);
			}
		}
		return this.firstCombo;
	}

	private JComboBox getSecondCombo()
	{
		if (this.secondCombo == null)
		{
			try
			{
				this.secondCombo = new JComboBox();
				this.secondCombo.setName(decode(""));
			}
			catch (Throwable localThrowable)
			{
				handleError(localThrowable);
			}
		}
		return this.secondCombo;
	}

	private JLabel getTitleLabel()
	{
		if (this.titleLabel == null)
		{
			try
			{
				this.titleLabel = new JLabel();
				this.titleLabel.setName(decode(""));
				this.titleLabel.setText(SnpResEditFrame.getString(decode("")));
			}
			catch (Throwable localThrowable)
			{
				handleError(localThrowable);
			}
		}
		return this.titleLabel;
	}

	private JLabel getFirstLabel()
	{
		if (this.firstLabel == null)
		{
			try
			{
				this.firstLabel = new JLabel();
				this.firstLabel.setName(decode(""));
				this.firstLabel.setText(SnpResEditFrame.getString(decode("")));
			}
			catch (Throwable localThrowable)
			{
				handleError(localThrowable);
			}
		}
		return this.firstLabel;
	}

	private JLabel getSecondLabel()
	{
		if (this.secondLabel == null)
		{
			try
			{
				this.secondLabel = new JLabel();
				this.secondLabel.setName(decode(""));
				this.secondLabel.setText(SnpResEditFrame.getString(decode("")));
			}
			catch (Throwable localThrowable)
			{
				handleError(localThrowable);
			}
		}
		return this.secondLabel;
	}

	private JPanel getSelectionPanel()
	{
		if (this.selectionPanel == null)
		{
			try
			{
				this.selectionPanel = new JPanel();
				this.selectionPanel.setName(decode(""));
				this.selectionPanel.setLayout(new GridBagLayout());
				GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
				localGridBagConstraints1.gridx = 0;
				localGridBagConstraints1.gridy = 0;
				// anchor 18 is GridBagConstraints.NORTHWEST; fill 2 below is HORIZONTAL.
				localGridBagConstraints1.anchor = 18;
				localGridBagConstraints1.insets = new Insets(4, 4, 4, 4);
				// The recursive getSelectionPanel call returns the field just assigned, so it does
				// not create a second panel.
				getSelectionPanel().add(getFirstLabel(), localGridBagConstraints1);
				GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
				localGridBagConstraints2.gridx = 0;
				localGridBagConstraints2.gridy = 1;
				localGridBagConstraints2.fill = 2;
				localGridBagConstraints2.anchor = 18;
				localGridBagConstraints2.weightx = 1.0D;
				localGridBagConstraints2.weighty = 1.0D;
				localGridBagConstraints2.insets = new Insets(4, 4, 4, 4);
				// The second combo sits in column 0 under the first label, and the first combo in
				// column 1 under the second label.
				getSelectionPanel().add(getSecondCombo(), localGridBagConstraints2);
				GridBagConstraints localGridBagConstraints3 = new GridBagConstraints();
				localGridBagConstraints3.gridx = 1;
				localGridBagConstraints3.gridy = 1;
				localGridBagConstraints3.fill = 2;
				localGridBagConstraints3.anchor = 18;
				localGridBagConstraints3.weightx = 1.0D;
				localGridBagConstraints3.insets = new Insets(4, 4, 4, 4);
				getSelectionPanel().add(getFirstCombo(), localGridBagConstraints3);
				GridBagConstraints localGridBagConstraints4 = new GridBagConstraints();
				localGridBagConstraints4.gridx = 1;
				localGridBagConstraints4.gridy = 0;
				localGridBagConstraints4.anchor = 18;
				localGridBagConstraints4.insets = new Insets(4, 4, 4, 4);
				getSelectionPanel().add(getSecondLabel(), localGridBagConstraints4);
			}
			catch (Throwable localThrowable)
			{
				handleError(localThrowable);
			}
		}
		return this.selectionPanel;
	}

	/**
	 * Returns the item selected in the first combo, whose model is filled from the join's target.
	 */
	public TableNode getFirstSelection()
	{
		return (TableNode)getFirstCombo().getSelectedItem();
	}

	public TableNode getSecondSelection()
	{
		return (TableNode)getSecondCombo().getSelectedItem();
	}

	/**
	 * Exceptions passed here are discarded, so a getter whose creation failed returns null.
	 */
	private void handleError(Throwable paramThrowable)
	{
	}

	private void initialize()
	{
		try
		{
			setName(decode(""));
			setLayout(new GridBagLayout());
			// This size is also what main uses as the frame's starting size.
			setSize(365, 99);
			GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
			localGridBagConstraints1.gridx = 0;
			localGridBagConstraints1.gridy = 0;
			localGridBagConstraints1.fill = 2;
			localGridBagConstraints1.insets = new Insets(4, 4, 4, 4);
			add(getTitleLabel(), localGridBagConstraints1);
			GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
			localGridBagConstraints2.gridx = 0;
			localGridBagConstraints2.gridy = 1;
			// fill 1 is GridBagConstraints.BOTH, so the selection panel takes all remaining space.
			localGridBagConstraints2.fill = 1;
			localGridBagConstraints2.weightx = 1.0D;
			localGridBagConstraints2.weighty = 1.0D;
			add(getSelectionPanel(), localGridBagConstraints2);
		}
		catch (Throwable localThrowable)
		{
			handleError(localThrowable);
		}
		// Outside the try, so an exception while filling the combos reaches the constructor's
		// caller.
		populateCombos(this.joinDefinition);
	}

	public static void main(String[] paramArrayOfString)
	{
		try
		{
			JFrame localJFrame = new JFrame();
			JoinChoicePanel localRoleChoice = new JoinChoicePanel();
			localJFrame.setContentPane(localRoleChoice);
			localJFrame.setSize(localRoleChoice.getSize());
			localJFrame.addWindowListener(new ExitOnCloseListener());
			// The frame's insets are only meaningful once it is displayable, which is why they are
			// read after show.
			localJFrame.show();
			Insets localInsets = localJFrame.getInsets();
			// Grows the frame by its borders so the content area keeps the panel size; with insets
			// of 8 per side and 30 on top, 365x99 becomes 381x137.
			localJFrame.setSize(localJFrame.getWidth() + localInsets.left + localInsets.right, localJFrame.getHeight() + localInsets.top + localInsets.bottom);
			localJFrame.setVisible(true);
		}
		catch (Throwable localThrowable)
		{
			// Prints a decoded message to System.err, while the stack trace goes to System.out.
			System.err.println(decode(""));
			localThrowable.printStackTrace(System.out);
		}
	}

	private void populateCombos(JoinEntry paramLong)
	{
		Vector localVector = new Vector();
		
		// The target must be a DbInt known to the controller; its children, when present and
		// non-empty, come first and the table itself is always last.
		TableNode table = controller.findTable((DbInt) paramLong.getTarget());
		TreeItem[] arrayOfGBOGraphicObject;
		if ((arrayOfGBOGraphicObject = table.getChildren()) != null) {
			if (arrayOfGBOGraphicObject.length > 0)
				localVector.addAll(Arrays.asList(arrayOfGBOGraphicObject));
		}
		localVector.add(table);
		getFirstCombo().setModel(new DefaultComboBoxModel(localVector));
		Vector localVector2 = new Vector();
		
        // Built the same way from the join's owner for the second combo.
        TableNode table2 = controller.findTable((DbInt) paramLong.getOwner());
		TreeItem[] arrayOfGBOGraphicObject2;
		if ((arrayOfGBOGraphicObject2 = table2.getChildren()) != null) {
			if (arrayOfGBOGraphicObject2.length > 0)
				localVector2.addAll(Arrays.asList(arrayOfGBOGraphicObject2));
		}
		localVector2.add(table2);
		getSecondCombo().setModel(new DefaultComboBoxModel(localVector2));	
	}

	/**
	 * The parameters are crossed: the first goes to the second combo (owner side) and the second
	 * to the first combo (target side).
	 */
	public void setSelections(TableNode paramTableDescriptor1, TableNode paramTableDescriptor2)
	{
		getSecondCombo().setSelectedItem(paramTableDescriptor1);
		getFirstCombo().setSelectedItem(paramTableDescriptor2);
	}

	// Reverses the XOR masking applied to string constants.
	 private static String decode(String code) {
		    char[] temp = code.toCharArray();
		    
		    for(int i = 0, n = temp.length; i < n; i++) {
		      int key;
		      // Same five-key cycling XOR as above, with different keys.
		      switch (i % 5) {
		      case 0:
		        key = 57;
		        break;
		      case 1:
		        key = 41;
		        break;
		      case 2:
		        key = 33;
		        break;
		      case 3:
		        key = 11;
		        break;
		      default:
		        key = 108;
		        break;
		      }
		      temp[i] = (char) (temp[i] ^ key);
		    }
		    return new String(temp);
		  }
}
