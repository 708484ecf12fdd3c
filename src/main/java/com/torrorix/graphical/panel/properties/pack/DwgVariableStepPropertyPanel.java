/*
 * Builds the property panel for a step that works on a variable, from Swing components that each
 * getter creates on first call and caches in a field. The constructor installs an
 * ObjectPathInfoPanel as the general-info panel and groups the two radio buttons.
 * initializePossibleValues fills the step-type list editor and the datatype combo.
 * applyConstraints, called with null for a full refresh or with the edited component, adds or
 * removes the extra property panel and flips two CardLayouts: sourcePanel switches between the
 * radio/value area and the editor area, and cardPanel switches between the constant-value card and
 * the increment card. actionPerformed follows the radio buttons, flipping cardPanel and writing
 * the choice into the edited SnpStep.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.graphical.properties.editors.PropertyTextField;
import com.torrorix.sql.DbInt;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class DwgVariableStepPropertyPanel extends DwgAbstractStepPropertyPanel implements ActionListener
{
	/**
	 * Loaded once when the class initialises, with the bundle name passed through decode; a
	 * missing bundle makes class initialisation fail, so no instance can be created.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));

	/**
	 * Shared, static list of step-type keys, filled once by the static block below;
	 * initializePossibleValues turns each key into a labelled list item, keeping this insertion
	 * order.
	 */
	protected static final Collection stepTypes = new ArrayList();

	private JLabel valueLabel = null;
	private JLabel incrementLabel = null;
	private JPanel valuePanel = null;
	private JPanel cardPanel = null;
	private JPanel incrementPanel = null;
	private JRadioButton constantRadio = null;
	private JRadioButton incrementRadio = null;
	private BoundTextField incrementField = null;
	private PropertyTextField valueArea = null;

	private JPanel sourcePanel = null;
	private JLabel datatypeLabel = null;
	private JLabel unitLabel = null;
	private JPanel editorPanel = null;
	private ComboBoxProperty valueCombo = null;
	private PropertyTextField incrementArea = null;

	/**
	 * Cached by getMainPanel26; holds the radio row above cardPanel and is one of the two cards of
	 * sourcePanel.
	 */
	private JPanel mainPanel29 = null;
	private JPanel radioPanel = null;

	/**
	 * Wraps sourcePanel; applyConstraints adds it to or removes it from the general tab depending
	 * on the selected step type.
	 */
	private DwgPropertyPanel propertyPanel = null;

	private JScrollPane valueScroll = null;

	private JScrollPane incrementScroll = null;

	static {

		stepTypes.add(decode(""));

		stepTypes.add(decode(""));

		stepTypes.add("");

		stepTypes.add(decode(""));
	}

	/**
	 * The general-info panel must be set before setProperties is called on it and before any
	 * applyConstraints call, which casts it to ObjectPathInfoPanel and ObjectInfoPanel.
	 */
	public DwgVariableStepPropertyPanel()
	{
		super();
		setGeneralInfosPropertyPanel(new ObjectPathInfoPanel());
		getGeneralInfosPropertyPanel().setProperties(getActionHandler());
		initComponents3();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// Reacts only when the clicked radio ends up selected, so a click that leaves it
			// unselected changes neither the card nor the step.
			if (e.getSource().equals(getConstantRadio()))
			{
				if (getConstantRadio().isSelected())
				{
					((CardLayout) getCardPanel().getLayout()).show(getCardPanel(), getValuePanel().getName());
					((SnpStep) getTheWithProperties().getDwgObject()).setVarValue(null);
				}
			} else if (e.getSource().equals(getIncrementRadio()))
			{
				if (getIncrementRadio().isSelected())
				{
					((CardLayout) getCardPanel().getLayout()).show(getCardPanel(), getIncrementPanel().getName());
					((SnpStep) getTheWithProperties().getDwgObject()).setVarIncr(new DbInt(0L, true));
				}
			}
		} catch (SecurityAccessException e1)
		{
		}
	}

	protected void applyConstraints(PropertyComponent propertyChanged)
	{
		// When testMode is set, the early returns below are skipped, so each later branch also
		// runs and the last one reached decides what is shown.
		boolean test = PropertyPanelBase.testMode;
		// The superclass constraints run first, so this method only adjusts what they leave.
		super.applyConstraints(propertyChanged);
		try
		{
			// Null means a full refresh: the path panel is pointed at the step's source object,
			// which is cast to SnpVar.
			if (propertyChanged == null)
			{
				((ObjectPathInfoPanel) getGeneralInfosPropertyPanel()).setObject((SnpVar) ((SnpStep) getTheWithProperties()
						.getDwgObject()).getSourceObject());
			}
			if (propertyChanged == null
					|| propertyChanged == ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor())
			{
				ComboBoxProperty cb = ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor();
				// Reads the key of the selected step type; with no selection the index is -1, the
				// array access throws, and the catch below shows the error dialog instead.
				String excp = (String) cb.getItems()[cb.getSelectedIndex()].getValue();
				// Only the two step types tested here get the extra property panel; any other type
				// falls through to its removal.
				if (excp.equals(decode("")) || excp.equals(decode("")))
				{
					addPanelToGeneralTab(getPropertyPanel());
					if (excp.equals(decode("")))
					{
						((CardLayout) getSourcePanel().getLayout()).show(getSourcePanel(), getMainPanel26().getName());
						SnpStep step = (SnpStep) getTheWithProperties().getDwgObject();
						// The linked variable instance is what decides which radios apply; with no
						// instance the method returns before touching the radios or cardPanel,
						// leaving them as they were.
						GeneratedSnpVar varInstance = (SnpVar) step.getLinkStepVar().getInstance();
						if (varInstance == null)
						{
							return;
						}
						String datatype = StringTools.replaceNVL(varInstance.getVarDatatype());
						// For the one datatype tested here the increment radio is usable, and the
						// step's stored increment decides the starting card.
						if (datatype.equalsIgnoreCase(""))
						{
							getIncrementRadio().setEnabled(true);
							// A null increment means a constant value, so the constant radio and
							// the value card are shown; otherwise the increment radio and its
							// card.
							if (step.getVarIncr().isIsNull())
							{
								getConstantRadio().setSelected(true);
								((CardLayout) getCardPanel().getLayout()).show(getCardPanel(), getValuePanel()
										.getName());
								if (!test)
									return;
							}
							getIncrementRadio().setSelected(true);
							((CardLayout) getCardPanel().getLayout()).show(getCardPanel(), getIncrementPanel()
									.getName());
							if (!test)
								return;
						}
						// Any other datatype cannot take an increment, so the radio is disabled
						// and the constant card is forced.
						getIncrementRadio().setEnabled(false);
						getConstantRadio().setSelected(true);
						((CardLayout) getCardPanel().getLayout()).show(getCardPanel(), getValuePanel().getName());
						if (!test)
							return;
					}
					// Only the second step type uses the editor card; in test mode the first type
					// also reaches this check and returns here.
					if (!excp.equals(decode("")))
					{
						return;
					}
					((CardLayout) getSourcePanel().getLayout()).show(getSourcePanel(), getEditorPanel().getName());
					if (!test)
						return;
				}
				// Reached for step types outside the two above, and in test mode after the editor
				// card is shown.
				removePanelToGeneralTab(getPropertyPanel());
			}
		}

		catch (Exception ex)
		{
			// Errors are reported with the edit frame as parent when there is one, otherwise with
			// this panel.
			ObjectEditFrame editFrame = getEditFrame();
			ErrorDialogs.showError(ex, editFrame != null ? editFrame : this, StepMessages.messageR);
		}
	}

	/**
	 * Return the ValueLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getValueLabel()
	{
		// Same lazy pattern as every getter below: built on first call, then cached. A Throwable
		// goes to handleException, which does nothing, so a failure after construction leaves the
		// field set to a component missing its remaining settings.
		if (valueLabel == null)
		{
			try
			{
				valueLabel = new JLabel();
				valueLabel.setName(decode(""));
				valueLabel.setText(messages.getString(decode("")));//$NON-NLS-1$
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return valueLabel;
	}

	/**
	 * Return the IncrementLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getIncrementLabel()
	{
		if (incrementLabel == null)
		{
			try
			{
				incrementLabel = new JLabel();
				incrementLabel.setName(decode(""));
				incrementLabel.setText(messages.getString(decode("")));//$NON-NLS-1$
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return incrementLabel;
	}

	/**
	 * Return the datatypeLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getDatatypeLabel()
	{
		if (datatypeLabel == null)
		{
			try
			{
				datatypeLabel = new JLabel();
				datatypeLabel.setName(decode(""));
				datatypeLabel.setText(messages.getString(decode("")));//$NON-NLS-1$
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return datatypeLabel;
	}

	/**
	 * Return the unitLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getUnitLabel()
	{
		if (unitLabel == null)
		{
			try
			{
				unitLabel = new JLabel();
				unitLabel.setName(decode(""));
				unitLabel.setText(messages.getString(decode("")));//$NON-NLS-1$
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return unitLabel;
	}

	/**
	 * Return the RadioPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getRadioPanel()
	{
		if (radioPanel == null)
		{
			try
			{
				radioPanel = new JPanel();
				radioPanel.setName(decode(""));
				radioPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsFakePanel = new java.awt.GridBagConstraints();
				constraintsFakePanel.gridx = 0;
				constraintsFakePanel.gridy = 0;

				constraintsFakePanel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsFakePanel.insets = new Insets(4, 8, 0, 4);
				// The recursive getRadioPanel call returns the cached field, since it was assigned
				// before layout began.
				getRadioPanel().add(getConstantRadio(), constraintsFakePanel);

				constraintsFakePanel = new java.awt.GridBagConstraints();
				constraintsFakePanel.gridx = 1;
				constraintsFakePanel.gridy = 0;

				constraintsFakePanel.anchor = java.awt.GridBagConstraints.WEST;
				// The increment radio alone takes spare width, so both radios stay packed at the
				// left.
				constraintsFakePanel.weightx = 1.0;
				constraintsFakePanel.insets = new Insets(4, 0, 0, 8);
				getRadioPanel().add(getIncrementRadio(), constraintsFakePanel);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return radioPanel;
	}

	/**
	 * Return the ValuePanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getValuePanel()
	{
		if (valuePanel == null)
		{
			try
			{
				valuePanel = new JPanel();
				valuePanel.setName(decode(""));
				valuePanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsValueLabel = new java.awt.GridBagConstraints();
				constraintsValueLabel.gridx = 0;
				constraintsValueLabel.gridy = 0;

				constraintsValueLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsValueLabel.insets = new Insets(2, 8, 0, 0);
				getValuePanel().add(getValueLabel(), constraintsValueLabel);

				java.awt.GridBagConstraints constraintsValueArea = new java.awt.GridBagConstraints();
				constraintsValueArea.gridx = 0;
				constraintsValueArea.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsValueArea.gridy = 1;

				constraintsValueArea.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsValueArea.weightx = 1.0;
				constraintsValueArea.weighty = 1.0;
				constraintsValueArea.insets = new Insets(0, 8, 2, 8);
				// The scroll pane fills the row and takes all spare space under the label, both
				// ways.
				getValuePanel().add(getValueScroll(), constraintsValueArea);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return valuePanel;
	}

	/**
	 * Return the CardPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getCardPanel()
	{
		if (cardPanel == null)
		{
			try
			{
				cardPanel = new JPanel();
				cardPanel.setName(decode(""));
				cardPanel.setLayout(new CardLayout());

				// Each card is registered under its panel's name, the same key that
				// CardLayout.show uses in actionPerformed and applyConstraints.
				getCardPanel().add(getValuePanel(), getValuePanel().getName());
				getCardPanel().add(getIncrementPanel(), getIncrementPanel().getName());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return cardPanel;
	}

	/**
	 * Return the sourcePanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getSourcePanel()
	{
		if (sourcePanel == null)
		{
			try
			{
				sourcePanel = new JPanel();
				sourcePanel.setName(decode(""));
				sourcePanel.setLayout(new CardLayout());
				// The two cards that applyConstraints switches between, keyed by panel name.
				getSourcePanel().add(getMainPanel26(), getMainPanel26().getName());
				getSourcePanel().add(getEditorPanel(), getEditorPanel().getName());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return sourcePanel;
	}

	/**
	 * Return the IncrementPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getIncrementPanel()
	{
		if (incrementPanel == null)
		{
			try
			{
				incrementPanel = new JPanel();
				incrementPanel.setName(decode(""));
				incrementPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsValueLabel = new java.awt.GridBagConstraints();
				constraintsValueLabel.gridx = 0;
				constraintsValueLabel.gridy = 0;

				constraintsValueLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsValueLabel.insets = new Insets(0, 8, 0, 0);
				getIncrementPanel().add(getIncrementLabel(), constraintsValueLabel);

				java.awt.GridBagConstraints constraintsValueArea = new java.awt.GridBagConstraints();
				constraintsValueArea.gridx = 0;
				constraintsValueArea.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsValueArea.gridy = 1;

				constraintsValueArea.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsValueArea.weightx = 1.0;
				constraintsValueArea.weighty = 1.0;
				constraintsValueArea.insets = new Insets(0, 8, 2, 8);
				getIncrementPanel().add(getIncrementField(), constraintsValueArea);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return incrementPanel;
	}

	/**
	 * Return the EditorPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getEditorPanel()
	{
		if (editorPanel == null)
		{
			try
			{
				editorPanel = new JPanel();
				editorPanel.setName(decode(""));
				editorPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsDatatypeLabel = new java.awt.GridBagConstraints();
				constraintsDatatypeLabel.gridx = 0;
				constraintsDatatypeLabel.gridy = 0;

				constraintsDatatypeLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsDatatypeLabel.insets = new Insets(2, 8, 0, 0);
				getEditorPanel().add(getDatatypeLabel(), constraintsDatatypeLabel);

				java.awt.GridBagConstraints constraintsValueCombo = new java.awt.GridBagConstraints();
				constraintsValueCombo.gridx = 0;
				constraintsValueCombo.gridy = 1;

				constraintsValueCombo.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsValueCombo.weighty = 1.0;
				// A negative ipadx takes 50 pixels off the combo's minimum width in this cell.
				constraintsValueCombo.ipadx = -50;
				constraintsValueCombo.insets = new Insets(0, 8, 0, 4);
				getEditorPanel().add(getValueCombo(), constraintsValueCombo);

				java.awt.GridBagConstraints constraintsUnitLabel = new java.awt.GridBagConstraints();
				constraintsUnitLabel.gridx = 1;
				constraintsUnitLabel.gridy = 0;

				// Unit label and increment area sit in column 1, to the right of the datatype
				// label and combo.
				constraintsUnitLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsUnitLabel.insets = new Insets(2, 0, 0, 0);
				getEditorPanel().add(getUnitLabel(), constraintsUnitLabel);

				java.awt.GridBagConstraints constraintsIncrementArea = new java.awt.GridBagConstraints();
				constraintsIncrementArea.gridx = 1;
				constraintsIncrementArea.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsIncrementArea.gridy = 1;

				constraintsIncrementArea.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsIncrementArea.weightx = 1.0;
				constraintsIncrementArea.insets = new Insets(0, 0, 0, 8);
				getEditorPanel().add(getIncrementScroll(), constraintsIncrementArea);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return editorPanel;
	}

	/**
	 * Return the main panel holding the radio buttons and the card panel.
	 * 
	 * @return JPanel
	 */
	private JPanel getMainPanel26()
	{
		if (mainPanel29 == null)
		{
			try
			{
				mainPanel29 = new JPanel();
				mainPanel29.setName(decode(""));
				// Fixes the preferred size at 260 by 200, independent of the cards inside.
				mainPanel29.setPreferredSize(new java.awt.Dimension(260, 200));
				mainPanel29.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsFakePanel1 = new java.awt.GridBagConstraints();
				constraintsFakePanel1.gridx = 1;
				constraintsFakePanel1.gridy = 1;

				constraintsFakePanel1.fill = java.awt.GridBagConstraints.BOTH;
				constraintsFakePanel1.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsFakePanel1.weightx = 1.0;
				getMainPanel26().add(getRadioPanel(), constraintsFakePanel1);

				java.awt.GridBagConstraints constraintsValuePanel = new java.awt.GridBagConstraints();
				constraintsValuePanel.gridx = 1;
				constraintsValuePanel.gridy = 2;

				constraintsValuePanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsValuePanel.weightx = 1.0;
				constraintsValuePanel.weighty = 1.0;
				// ipadx adds 200 pixels to cardPanel's minimum width.
				constraintsValuePanel.ipadx = 200;
				getMainPanel26().add(getCardPanel(), constraintsValuePanel);

				// Enabled state comes from isReadOnly only once, at creation; applyConstraints may
				// later enable or disable the increment radio again.
				getConstantRadio().setEnabled(!isReadOnly());
				getIncrementRadio().setEnabled(!isReadOnly());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return mainPanel29;
	}

	/**
	 * Return the PropertyPanel property value.
	 * 
	 * @return com.torrorix.graphical.properties.DwgPropertyPanel
	 */
	private DwgPropertyPanel getPropertyPanel()
	{
		if (propertyPanel == null)
		{
			try
			{
				propertyPanel = new DwgPropertyPanel();
				propertyPanel.setName(decode(""));
				propertyPanel.setLayout(new java.awt.BorderLayout());
				propertyPanel.setBounds(61, 215, 336, 93);
				getPropertyPanel().add(getSourcePanel(), decode(""));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return propertyPanel;
	}

	/**
	 * Return the ConstantRadio property value.
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getConstantRadio()
	{
		if (constantRadio == null)
		{
			try
			{
				constantRadio = new JRadioButton();
				constantRadio.setName(decode(""));
				constantRadio.setText(messages.getString(decode("")));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return constantRadio;
	}

	/**
	 * Return the IncrementRadio property value.
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getIncrementRadio()
	{
		if (incrementRadio == null)
		{
			try
			{
				incrementRadio = new JRadioButton();
				incrementRadio.setName(decode(""));
				incrementRadio.setText(messages.getString(decode("")));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return incrementRadio;
	}

	/**
	 * Return the ValueCombo property value.
	 * 
	 * @return The valueCombo property value.
	 */
	private ComboBoxProperty getValueCombo()
	{
		if (valueCombo == null)
		{
			try
			{
				valueCombo = new ComboBoxProperty();
				valueCombo.setName(decode(""));
				valueCombo.setClassName(decode(""));
				// Minimum, preferred and maximum heights are all 19, so the combo stays one row
				// high while its width can stretch up to Short.MAX_VALUE.
				valueCombo.setMaximumSize(new java.awt.Dimension(32767, 19));
				valueCombo.setPropertyName(decode(""));
				valueCombo.setPreferredSize(new java.awt.Dimension(130, 19));
				valueCombo.setMinimumSize(new java.awt.Dimension(126, 19));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return valueCombo;
	}

	/**
	 * Return the IncrementField property value.
	 * 
	 * @return BoundTextField
	 */
	private BoundTextField getIncrementField()
	{
		if (incrementField == null)
		{
			try
			{
				incrementField = new BoundTextField();
				incrementField.setName(decode(""));
				incrementField.setClassName(decode(""));
				incrementField.setActionHandler(getActionHandler());
				incrementField.setPropertyName(decode(""));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return incrementField;
	}

	/**
	 * Return the ValueArea property value.
	 * 
	 * @return com.torrorix.graphical.properties.editors.PropertyTextField
	 */
	private PropertyTextField getValueArea()
	{
		if (valueArea == null)
		{
			try
			{
				valueArea = new PropertyTextField();
				valueArea.setName(decode(""));
				valueArea.setClassName(decode(""));
				// Four visible rows, shown inside valueScroll.
				valueArea.setRows(4);
				valueArea.setPropertyName(decode(""));
				valueArea.setActionHandler(getActionHandler());
				valueArea.setBounds(0, 0, 299, 78);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return valueArea;
	}

	/**
	 * Return the ValueScroll property value.
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getValueScroll()
	{
		if (valueScroll == null)
		{
			try
			{
				valueScroll = new JScrollPane();
				valueScroll.setName(decode(""));
				// Zero preferred width leaves the width to the HORIZONTAL fill of its cell; the
				// height asks for 100 pixels.
				valueScroll.setPreferredSize(new java.awt.Dimension(0, 100));
				valueScroll.setViewportView(getValueArea());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return valueScroll;
	}

	/**
	 * Return the IncrementScroll property value.
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getIncrementScroll()
	{
		if (incrementScroll == null)
		{
			try
			{
				incrementScroll = new JScrollPane();
				incrementScroll.setName(decode(""));
				incrementScroll.setPreferredSize(new java.awt.Dimension(0, 100));
				incrementScroll.setViewportView(getIncrementArea());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return incrementScroll;
	}

	/**
	 * Return the IncrementArea property value.
	 * 
	 * @return com.torrorix.graphical.properties.editors.PropertyTextField
	 */
	private PropertyTextField getIncrementArea()
	{
		if (incrementArea == null)
		{
			try
			{
				incrementArea = new PropertyTextField();
				incrementArea.setName(decode(""));
				incrementArea.setClassName(decode(""));
				incrementArea.setPropertyName(decode(""));
				incrementArea.setBounds(0, 0, 299, 78);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return incrementArea;
	}

	/**
	 * Called whenever the part throws an exception. Such exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}

	/**
	 * Initializes the panel and groups the radio buttons.
	 */
	private void initComponents3()
	{
		try
		{
			setName(decode(""));
			setSize(351, 185);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// The group makes the two radios mutually exclusive; the group stays reachable through the
		// buttons' models although the local variable goes out of scope.
		ButtonGroup valueGroup = new ButtonGroup();
		valueGroup.add(getConstantRadio());
		valueGroup.add(getIncrementRadio());

		// Both radios report to this panel, so actionPerformed must tell them apart by event
		// source.
		getConstantRadio().addActionListener(this);
		getIncrementRadio().addActionListener(this);
	}

	protected void initializePossibleValues()
	{
		// The superclass fills its values first; this method then replaces the items of the
		// general-info list editor.
		super.initializePossibleValues();
		try
		{
			List stepTypesItems = new ArrayList(stepTypes.size());
			for (Iterator iter = stepTypes.iterator(); iter.hasNext();)
			{
				Object stepType = iter.next();
				// Each item pairs the label looked up in DwgGBObjectStep.labelsByKey with the key
				// itself; a key missing from that map gets a null label.
				stepTypesItems.add(new SnpsDataMap((String) DwgGBObjectStep.labelsByKey.get(stepType), stepType));
			}
			((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor().setItemsFromList(stepTypesItems);

			Object createType = getValueCombo().getSelectedItem();
			// The datatype list is filled only while the combo has no selected item, so a repeated
			// call does not reset a choice already made; seven entries are added in this order.
			if (createType == null)
			{
				List datatypes = new ArrayList();
				datatypes.add(new SnpsDataMap("", ""));
				datatypes.add(new SnpsDataMap(decode(""), decode("")));
				datatypes.add(new SnpsDataMap("", ""));
				datatypes.add(new SnpsDataMap("", ""));
				datatypes.add(new SnpsDataMap(decode(""), decode("")));
				datatypes.add(new SnpsDataMap(decode(""), decode("")));
				datatypes.add(new SnpsDataMap(decode(""), decode("")));
				getValueCombo().setItemsFromList(datatypes);
			}
		} catch (Exception e)
		{
			ObjectEditFrame editFrame = getEditFrame();
			// Same reporting as in applyConstraints, but with StepMessages.messageQ.
			ErrorDialogs.showError(e, editFrame != null ? editFrame : this, StepMessages.messageQ);
		}
	}

	/**
	 * Main method for standalone test.
	 * 
	 * @param asArgs
	 *            parsed command line arguments.
	 */
	public static void main(String[] asArgs)
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			DwgVariableStepPropertyPanel aDwgVariableStepPropertyPanel;
			aDwgVariableStepPropertyPanel = new DwgVariableStepPropertyPanel();
			frame.setContentPane(aDwgVariableStepPropertyPanel);
			frame.setSize(aDwgVariableStepPropertyPanel.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter());
			frame.show();
			// Next line realizes the frame - Ensure that insets are correctly set
			java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its decorations so the content keeps the panel's size: with side
			// insets of 4 each, the width goes from 351 to 359.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			// The message goes to System.err while the stack trace goes to System.out.
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Returns a new string where each character is XORed with one of five values chosen by its
	 * position modulo 5; position 7, for example, uses the value from case 2. Applying it twice
	 * gives back the input, and an empty string comes back empty.
	 */
	private static String decode(String s)
	{
		char[] ca = s.toCharArray();
		for (int i = 0, n = ca.length; i < n; i++)
		{
			char cx = ca[i];
			int ci;
			switch (i % 5)
			{
				case 0:
				{
					ci = 53;
					break;
				}
				case 1:
				{
					ci = 1;
					break;
				}
				case 2:
				{
					ci = 30;
					break;
				}
				case 3:
				{
					ci = 32;
					break;
				}
				default:
				{
					ci = 127;
					break;
				}
			}
			ca[i] = (char) (cx ^ ci);
		}
		return new String(ca);
	}
}
