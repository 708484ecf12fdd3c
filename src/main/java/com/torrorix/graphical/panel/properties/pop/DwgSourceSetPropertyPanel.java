/*
 * Builds a Swing property panel: a title label and a bound text field on the top row, and a nested
 * PropertiesPanel filling the space below. Its possible values come from the owner of the
 * properties object, cast to SrcSetComponent. The owner's loaded trts are turned into a data map
 * by SnpTrt and passed to the nested panel's populate, together with the owner's component model
 * and five label keys. Constraint refreshes and enable state are forwarded to the nested panel.
 * Component names and resource keys are passed through the file's XOR routine decodeString136
 * before use.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.cachedpane.SrcSetComponent;
import com.torrorix.graphical.panel.properties.PropertiesPanel;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.sql.DbInt;

import java.awt.Insets;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JFrame;

public class DwgSourceSetPropertyPanel extends DwgPropertyPanel
{

	public DwgSourceSetPropertyPanel()
	{
		super();
		initLayout();
	}

	/**
	 * Shared by all instances and loaded once, when the class initializes; the bundle name also
	 * goes through decodeString136.
	 */
	private static java.util.ResourceBundle resourceBundle;
	static
	{
		resourceBundle = java.util.ResourceBundle.getBundle( decodeString136( "" ) );
	}

	// UI Variables
	private javax.swing.JLabel titleLabel = null;

	private com.torrorix.graphical.properties.editors.BoundTextField valueField = null;
	private com.torrorix.graphical.panel.properties.PropertiesPanel valuesPanel =
		null;
	//:end:UI_Variables

	protected void applyConstraints(PropertyComponent pcomp)
	{
		// The getter creates the nested panel if layout has not done so yet, so this never runs on
		// a null field unless creation itself threw.
		this.getValuesPanel().refresh(pcomp);
	}

	// UI Building methods
	private javax.swing.JLabel getTitleLabel()
	{
		// Lazy creation: the first call builds and configures the label, and later calls return
		// the same instance. The field stays null only if the JLabel constructor itself throws.
		if (titleLabel == null)
		{
			try
			{
				titleLabel = new javax.swing.JLabel();
				titleLabel.setName(decodeString136( "" ));
				titleLabel.setText(resourceBundle.getString(decodeString136( "" )));
			}
			catch (java.lang.Throwable e)
			{
				handleError44(e);
			}
		}
		return titleLabel;
	}

	private com.torrorix.graphical.properties.editors.BoundTextField getValueField()
	{
		if (valueField == null)
		{
			try
			{
				valueField = new com.torrorix.graphical.properties.editors.BoundTextField();
				valueField.setName(decodeString136( "" ));
				valueField.setClassName(decodeString136( "" ));
				valueField.setPropertyName(decodeString136( "" ));
				// A maximum width of Integer.MAX_VALUE lets the layout stretch the field sideways
				// while height stays pinned at 18; preferred and minimum width 4 keep it from
				// claiming space of its own.
				valueField.setMaximumSize(new java.awt.Dimension(2147483647, 18));
				valueField.setPreferredSize(new java.awt.Dimension(4, 18));
				// The field shares the panel's action handler, the same one the nested panel
				// receives in initializePossibleValues.
				valueField.setActionHandler(this.getActionHandler());
				valueField.setMinimumSize(new java.awt.Dimension(4, 18));
			}
			catch (java.lang.Throwable e)
			{
				handleError44(e);
			}
		}
		return valueField;
	}

	private com.torrorix.graphical.panel.properties.PropertiesPanel getValuesPanel()
	{
		if (valuesPanel == null)
		{
			try
			{
				valuesPanel = new com.torrorix.graphical.panel.properties.PropertiesPanel();
				valuesPanel.setName(decodeString136( "" ));
			}
			catch (java.lang.Throwable e)
			{
				handleError44(e);
			}
		}
		return valuesPanel;
	}

	private void handleError44(Throwable exception)
	{
	}

	private void initLayout()
	{
		java.awt.GridBagConstraints constraints;
		try
		{
			this.setName(decodeString136( "" ));
			this.setLayout(new java.awt.GridBagLayout());
			// 720 by 250 is the panel's initial size; main copies it into the frame before adding
			// the frame insets.
			this.setSize(720, 250);
			constraints = new java.awt.GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			// Column 0 of row 0 holds the label at its natural size, pinned to the left edge.
			constraints.anchor = java.awt.GridBagConstraints.WEST;
			constraints.insets = new java.awt.Insets(4, 4, 4, 4);
			this.add(getTitleLabel(), constraints);

			constraints = new java.awt.GridBagConstraints();
			constraints.gridx = 1;
			constraints.gridy = 0;
			// Column 1 of row 0 takes all spare width through weightx 1.0, so only the text field
			// widens when the window grows.
			constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraints.weightx = 1.0;
			constraints.insets = new java.awt.Insets(4, 4, 4, 4);
			this.add(getValueField(), constraints);

			constraints = new java.awt.GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 1;
			// Row 1 spans both columns and takes all spare space in both directions, so the nested
			// panel grows with the window.
			constraints.gridwidth = 2;
			constraints.fill = java.awt.GridBagConstraints.BOTH;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.insets = new java.awt.Insets(4, 4, 4, 4);
			this.add(getValuesPanel(), constraints);
		}
		catch (java.lang.Throwable e)
		{
			handleError44(e);
		}
	}
	//:end:UI_Building

	protected void initializePossibleValues()
	{
		// The owner must be a SrcSetComponent or the cast throws ClassCastException, so the
		// properties object has to be set before this runs.
		Collection valuesCollection = ((SrcSetComponent) this.getTheWithProperties().getOwner()).loadTrts();

		// Starts as an empty Vector so that, when the SecurityAccessException is caught, populate
		// receives an empty array rather than null.
		Collection valuesMap = new Vector();
		try
		{
			valuesMap =
				SnpTrt.buildDataMapFromTrts(
					valuesCollection,
					ComboBoxProperty.errorMessage3,
					new DbInt());
		}
		catch (SecurityAccessException exc)
		{
			// do nothing at all if no rights
		}
		this.getValuesPanel().populate(
			this.getActionHandler(),
			this.getTheWithProperties(),
			((SrcSetComponent) this.getTheWithProperties().getOwner()).getComponentModel(),
			valuesMap.toArray(),
			PropertiesPanel.labelKeyU,
			PropertiesPanel.labelKeyT,
			PropertiesPanel.labelKeyV,
			PropertiesPanel.labelKeyS,
			PropertiesPanel.labelKeyN);
	}

	/**
	 * Starts the application.
	* @param args an array of command-line arguments
		 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			//Create a new instance of our application's frame, and make it visible.
			JFrame frame = new JFrame();
			DwgSourceSetPropertyPanel panel = new DwgSourceSetPropertyPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			// show() realizes the frame so getInsets reports the decoration sizes; the frame then
			// grows by them so the content keeps the panel's size, e.g. insets 30/4/4/4 turn
			// 720x250 into 728x284.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			// The message goes to System.err, while the stack trace goes to System.out.
			System.err.println(decodeString136( "" ));
			exception.printStackTrace(System.out);
		}
	}

	public void setEnabled(boolean pboolean)
	{
		super.setEnabled(pboolean);
		// Swing's setEnabled does not cascade to children, so the nested panel is switched
		// explicitly.
		getValuesPanel().setEnabled(pboolean);
	}

	/**
	 * Each char is XORed with one of five keys picked by its index mod 5, repeating every five
	 * chars; length is kept, and applying the routine twice returns the input.
	 */
	private static String decodeString136(String in)
	{
		char[] inArray = in.toCharArray();
		int key = 0;
		for (int i = 0, l = inArray.length; i < l; i++)
		{
			switch (i % 5)
			{
				case 0 :
					key = 54;
					break;
				case 1 :
					key = 25 + 4;
					break;
				case 2 :
					key = 2 * 62;
					break;
				case 3 :
					key = 61;
					break;
				case 4 :
					key = 25 * 2;
					break;
			}
			inArray[i] = (char) (inArray[i] ^ key);
		}

		return new String(inArray);
	}
}
