/*
 * Builds a Swing property panel holding only a nested PropertiesPanel, which fills the whole area.
 * The owner of the properties object is cast to DefaultTrtPane, and its available trts are turned
 * into a data map by SnpTrt. That map is passed to the nested panel's populate along with the
 * owner's component model and label keys Q, P, R, O and N. Constraint refreshes and enable state
 * are forwarded to the nested panel, which is created lazily on first use.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.cachedpane.DefaultTrtPane;
import com.torrorix.graphical.panel.properties.PropertiesPanel;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.sql.DbInt;

import java.awt.Insets;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JFrame;

public class DwgTargetPropertyPanel extends DwgPropertyPanel
{

	public DwgTargetPropertyPanel()
	{
		super();
		initLayout();
	}

	/**
	 * Loaded once, at class initialization, from a name run through decodeString137.
	 */
	private static java.util.ResourceBundle resourceBundle;
	static
	{
		resourceBundle = java.util.ResourceBundle.getBundle( decodeString137( "" ) );
	}
	private com.torrorix.graphical.panel.properties.PropertiesPanel valuesPanel =
		null;
	//:end:UI_Variables

	protected void applyConstraints(PropertyComponent pcomp)
	{
		this.getValuesPanel().refresh(pcomp);
	}

	// UI Building methods
	private com.torrorix.graphical.panel.properties.PropertiesPanel getValuesPanel()
	{
		// The first call creates and names the panel, and later calls reuse it, so layout,
		// populate and setEnabled all reach one instance.
		if (valuesPanel == null)
		{
			try
			{
				valuesPanel = new com.torrorix.graphical.panel.properties.PropertiesPanel();
				valuesPanel.setName(decodeString137(""));
			}
			catch (java.lang.Throwable e)
			{
				handleError45(e);
			}
		}
		return valuesPanel;
	}

	private void handleError45(Throwable exception)
	{
	}

	private void initLayout()
	{
		java.awt.GridBagConstraints constraints;
		try
		{
			this.setName(decodeString137(""));
			this.setLayout(new java.awt.GridBagLayout());
			this.setSize(720, 250);

			constraints = new java.awt.GridBagConstraints();
			constraints.gridx = 0;
			// Row 0 holds no component and GridBagLayout gives empty rows no height, so with both
			// weights at 1.0 the nested panel takes the whole area.
			constraints.gridy = 1;
			constraints.fill = java.awt.GridBagConstraints.BOTH;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.insets = new java.awt.Insets(4, 4, 4, 4);
			this.add(getValuesPanel(), constraints);
		}
		catch (java.lang.Throwable e)
		{
			handleError45(e);
		}
	}
	//:end:UI_Building

	protected void initializePossibleValues()
	{
		// The owner must be a DefaultTrtPane or the cast throws ClassCastException; the trts here
		// are the pane's available ones.
		Collection valuesCollection = ((DefaultTrtPane) this.getTheWithProperties().getOwner()).getAvailableTrts();

		// Initialized to an empty Vector so a caught SecurityAccessException leaves populate with
		// an empty array instead of null.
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
			((DefaultTrtPane) this.getTheWithProperties().getOwner()).getComponentModel(),
			valuesMap.toArray(),
			PropertiesPanel.labelKeyQ,
			PropertiesPanel.labelKeyP,
			PropertiesPanel.labelKeyR,
			PropertiesPanel.labelKeyO,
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
			DwgWorkPropertyPanel panel = new DwgWorkPropertyPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.show();
			// Insets are only known after show(), so the frame is enlarged afterwards to keep the
			// content area at the panel's size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println(decodeString137( "" ));
			exception.printStackTrace(System.out);
		}
	}

	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		// The superclass call leaves child components alone, so the nested panel is enabled or
		// disabled here as well.
		getValuesPanel().setEnabled(flag);
	}
	/**
	 * Same cycling XOR scheme as in the source set panel but with its own five keys; keys 3 and 4
	 * are equal, and text encoded for one routine will not decode with the other.
	 */
	private static String decodeString137(String in)
	{
		char[] inArray = in.toCharArray();
		int key = 0;
		for (int i = 0, l = inArray.length; i < l; i++)
		{
			switch (i % 5)
			{
				case 0 :
					key = 4 + 4 * 15;
					break;
				case 1 :
					key = 27;
					break;
				case 2 :
					key = 71;
					break;
				case 3 :
					key = 4 + 7 * 4;
					break;
				case 4 :
					key = 4 + 7 * 4;
					break;
			}
			inArray[i] = (char) (inArray[i] ^ key);
		}

		return new String(inArray);
	}

}
