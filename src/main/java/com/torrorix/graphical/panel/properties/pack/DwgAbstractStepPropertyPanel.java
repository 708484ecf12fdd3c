/*
 * Builds a tabbed Swing property editor for a step in a package flow. Most components are made on
 * first request by caching getters and wired to the inherited action handler. The constructor runs
 * initComponents2, which brings the whole component tree into existence through getTabbedPane and
 * attaches a show listener to the table tab. applyConstraints keeps each combo's enabled state in
 * step with its radio group, and initializePossibleValues fills the combos from the steps on the
 * owning flow canvas. The first time the table tab is shown with no rows, loadTableRows queries
 * the repository and setTableData installs a sortable, display-only model. Subclasses extend the
 * view through the protected tab methods and the general-info panel methods.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.ComparableImageIcon;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.SortableTableModel2;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.graphical.properties.editors.LimitedTextField;
import com.torrorix.graphical.properties.editors.PropertyLabel;
import com.torrorix.graphical.properties.editors.PropertyRadioPanel;
import com.torrorix.graphical.properties.editors.PropertyTextField;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResPack;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class is a subclass of DwgPropertyPanel
 * It allows to edit the properties of a step.
 */
public class DwgAbstractStepPropertyPanel extends DwgPropertyPanel
{
	/**
	 * Static texts are resolved once, when the class initialises, by looking up each decoded key
	 * in SnpResPack. detailsTitle, generalTitle and listTitle become the captions of the titled
	 * borders on the details, info and name panels.
	 */
	private static final String headerText       = SnpResPack.getString(decrypt(""));
	private static final String valueLabelText	= SnpResPack.getString(decrypt(""));
	private static final String descriptionLabelText = SnpResPack.getString(decrypt(""));
	private static final String nameLabelText	= SnpResPack.getString(decrypt(""));
	private static final String generalTitle	= SnpResPack.getString(decrypt(""));
	private static final String detailsTitle		= SnpResPack.getString(decrypt(""));
	private static final String emptyText		= "";
	private static final String listTitle		= SnpResPack.getString(decrypt(""));
	/**
	 * These are the three table headers. The first is the decoded text used as is, and the other
	 * two are looked up in SnpResEditFrame. getColumnNames copies them in order into the Vector
	 * that DynamicTableModel takes, so column 0 here is the icon column that setTableData caps in
	 * width.
	 */
	private final String[] columnNames =
	new String[] {
		decrypt(""), SnpResEditFrame.getString(decrypt("")), SnpResEditFrame.getString(decrypt(""))
	};
	/**
	 * This field is set only through setGeneralInfosPropertyPanel and is null until then.
	 * addPanelToGeneralTab and removePanelToGeneralTab call getPanel on it, so a subclass must set
	 * it before using either method.
	 */
	private PropertyPanelBase generalInfosPropertyPanel = null;
	private JLabel label = null;
	private BoundTextField leftField = null;
	private JTabbedPane tabbedPane = null;
	private ComboBoxProperty firstButton = null;
	private ComboBoxProperty secondButton = null;
	private JLabel titleLabel = null;
	private JLabel secondLabel = null;
	private JPanel mainPanel = null;
	private JPanel detailsPanel = null;
	private JPanel infoPanel = null;
	private JPanel borderPanel = null;
	private JPanel tablePanel = null;
	private JPanel contentPanel = null;
	private JRadioButton firstRadio = null;
	private JRadioButton secondRadio = null;
	private JRadioButton thirdRadio = null;
	private JRadioButton fourthRadio = null;
	private BoundTextField rightField = null;
	private JPanel commandPanel = null;
	private FlowLayout flowLayout = null;
	private JScrollPane borderScrollPane = null;
	private JScrollPane mainScrollPane = null;
	private JLabel nameLabel = null;
	private PropertyLabel nameField = null;
	private JPanel namePanel = null;
	/**
	 * getRadioPanelB builds and caches this field, which holds the third and fourth radios.
	 * getRadioPanelA caches radioPanelB, which holds the first and second radios. Reach the groups
	 * through the getters so that applyConstraints compares against the same instances.
	 */
	private PropertyRadioPanel radioPanelA = null;
	private PropertyRadioPanel radioPanelB = null;
	/**
	 * The field initialiser runs after super() and before initComponents2, so the listener already
	 * exists when addListeners attaches it to the table panel.
	 */
	ComponentShownListener componentListener = new ComponentShownListener(this);
	private JScrollPane tableScrollPane = null;
	private EditorTable table = null;
	private JPanel listPanel = null;
	private JScrollPane listScrollPane = null;
	private PropertyTextField listComponent = null;
	private JPanel possibleValuesPanel = null;
	/**
	* Combo that offers the choices of possible values.
	*/
	private ComboBoxProperty possibleValueField = null;
	/**
	 * This is the default constructor
	 */
	public DwgAbstractStepPropertyPanel()
	{
		super();
		// initComponents2 builds and lays out every tab. Any error inside it is caught and printed
		// by handleException, so construction goes on and may leave a partly built panel.
		initComponents2();
	}
	/**
	* Add a panel created in one subclass
	* to the general information tab.
	* @param thePanel the subpanel to add.
	*/
	protected void addPanelToGeneralTab(JPanel thePanel)
	{
		// The subpanel is added to the container returned by the general-info panel's getPanel,
		// with a decoded layout constraint. The general-info panel must already be set, or this
		// call fails on null.
		getGeneralInfosPropertyPanel().getPanel().add(thePanel, decrypt(""));
		// A DwgPropertyPanel gets the edited object and the read-only flag in one call. Any other
		// panel has the object pushed to its children by setTheWithPropertiesOnAll.
		if (thePanel instanceof DwgPropertyPanel)
		{
			((DwgPropertyPanel) thePanel).setTheWithProperties(
				getTheWithProperties(),
				isReadOnly());
		} else {
			setTheWithPropertiesOnAll(thePanel);
			if (!isReadOnly())
			{
				setReadOnlyOnAll(thePanel, isReadOnly());
			}
		} // end else
	} // end addPanelToGeneralTab()
	/**
	 * theUpdated names the property editor that changed, and null means refresh everything, so
	 * both combos are re-evaluated. A change in the group from getRadioPanelB re-checks only the
	 * second combo, and a change in the group from getRadioPanelA re-checks only the first combo.
	 */
	protected void applyConstraints(PropertyComponent theUpdated)
	{
		if (theUpdated == getRadioPanelB() || theUpdated == null)
		{
			updateSecondButtonEnabled();
		} // end if
		if (theUpdated == getRadioPanelA() || theUpdated == null)
		{
			updateFirstButtonEnabled();
		} // end if
		// updateUI re-applies the look and feel to this panel after the enabled states may have
		// changed.
		updateUI();
	} // end applyConstraints()
	/**
	 * Enables the first combo only when the first radio button is selected.
	 */
	private void updateFirstButtonEnabled()
	{
		getFirstButton().setEnabled(getFirstRadio().isSelected());
	} // end updateFirstButtonEnabled()
	/**
	 * Enables the second combo only when the third radio button is selected.
	 */
	private void updateSecondButtonEnabled()
	{
		getSecondButton().setEnabled(getThirdRadio().isSelected());
	} // end updateSecondButtonEnabled()
	/**
	* Component shown event on the privileges panel.
	* @param e 
	*/
	void onComponentShown(ComponentEvent e)
	{
		// Any failure while loading the table, including repository or SQL errors, is caught here
		// and only printed, so no exception leaves the show handler.
		try
		{
			jPPrivilegeProperties_ComponentShown();
		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	} // end onComponentShown()
	/**
	* @param newValue the rows to display in the table
	*/
	private void setTableData(Vector newValue)
	{
		// The rows are wrapped in a DynamicTableModel, which is then wrapped in a
		// SortableTableModel2. The sortable model is set on the table and bound to it by
		// attachSorter, so the view indexes the sorter rather than the raw model.
		DynamicTableModel theTableModel = null;
		SortableTableModel2 theSortableTableModel = null;
		theTableModel = new DynamicTableModel(newValue, getColumnNames());
		theSortableTableModel = new SortableTableModel2(theTableModel);
		getTable().setModel(theSortableTableModel);
		theSortableTableModel.attachSorter(getTable());
		// Column 0 carries the entity icon, so it is capped at 30 pixels and the two name columns
		// share the remaining width.
		getTable().getColumnModel().getColumn(0).setMaxWidth(30);
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Editability is switched off on the inner model after it is wrapped, so every cell is
		// display-only while the sorter still reorders rows.
		theTableModel.setEditable(false);
		// The table's required flag follows the panel's read-only state each time data is
		// installed.
		getTable().setRequiredFlag(isReadOnly());
		getTable().sizeColumnsToFit(4);
		getTable().validate();
	}
	/**
	 * Queries the repository for the rows shown in the table.
	 * @return the table rows
	 */
	private Vector loadTableRows() throws Exception
	{
		// Every input comes from the edited object. Its repository connection supplies the
		// technology whose table alias word is spliced into the SQL text at each alias slot below.
		DwgObject theObject = getTheWithProperties().getDwgObject();
		String sAlias =
			StringTools.replaceNVL(
				((SnpTechno) theObject
					.getRepositoryConnection()
					.getLinkConnectTechno()
					.getInstance())
					.getTabAliasWord());
		// The SQL text is assembled from decoded fragments, with the alias inserted between them.
		// It takes two NUMERIC parameters, bound in the order they are added below: the
		// object-type id first, then the edited object's id.
		String sQuery =
			new StringBuffer(decrypt("")).append(sAlias)
				.append(decrypt(""))
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt("")).append(decrypt(""))
				.append(sAlias)
				.append(decrypt(""))
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt("")).append(decrypt(""))
				.append(sAlias)
				.append(decrypt(""))
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt("")).append(sAlias)
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt(""))
				.append(decrypt("")).toString();
		String sEntity = null;
		// If the first identifier is not a DbInt, this list is returned empty. The table then
		// stays empty, and the query is tried again on the next show.
		Vector theTableLines = new Vector();
		// This looks up the repository object record for the edited object's class name through
		// the agent security manager. Its id is bound as the first query parameter.
		DbInt idObjects =
			SnpObject
			.getObjectByName(
				theObject.getClass().getName(),
				theObject.getRepositoryConnection(),
				theObject.getSecurityConnection(),
				SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
					decrypt("")
				))
				.getIObjects();
		SnpsParam[] theIdentifiers = theObject.getObjectIdentfiers();
		// Only a DbInt first identifier can be bound as the second NUMERIC parameter. Any other
		// identifier type skips the query entirely.
		if (theIdentifiers[0].getRawValue() instanceof DbInt)
		{
			DbInt id = (DbInt) theIdentifiers[0].getRawValue();
			SnpsQuery query;
			query = new SnpsQuery();
			// The query runs on the security connection's underlying connection, while the alias
			// word came from the repository connection's technology.
			query.setDbConnection(theObject.getSecurityConnection().getConnectConnection());
			query.setSqlTxt(sQuery);
			query.addParam(
				new SnpsParam(
					idObjects,
					Types.NUMERIC,
					decrypt("")));
			query.addParam(new SnpsParam(id, Types.NUMERIC, decrypt("")));
			ResultSet theResultSet = query.executeQuery();
			// The finally block closes the query even when reading a row or building an icon
			// throws, and the exception then propagates to onComponentShown.
			try
			{
				while (theResultSet.next())
				{
					// Each row is a Vector of three cells in column order: icon, then cycle name,
					// then step name, which matches the three headers.
					Vector theRow = new Vector();
					sEntity = theResultSet.getString(decrypt(""));
					// The icon is a class-path resource whose path is a decoded prefix followed by
					// the entity value read from the row. Class.getResource gives null when no
					// such resource exists.
					URL theUrl =
						this.getClass().getResource(
							new StringBuffer(decrypt(""))
								.append(sEntity)
								.toString());
					theRow.add(new ComparableImageIcon(theUrl));
					// The row is added before its text cells are appended. That works because the
					// list holds this same Vector, which is filled on the next lines.
					theTableLines.add(theRow);
					String cycle_name = theResultSet.getString(decrypt(""));
					String step_name = theResultSet.getString(decrypt(""));
					theRow.add(cycle_name);
					theRow.add(step_name);
				} // end while
			} finally
			{
				query.close();
			} // end finally
		} // End if
		return theTableLines;
	} // end loadTableRows()
	/**
	* This method initializes the radio panel holding the first and second radio buttons.
	* @return PropertyRadioPanel
	*/
	private PropertyRadioPanel getRadioPanelA()
	{
		// This builds and caches the group in the radioPanelB field, holding the second and first
		// radios. The field is assigned before the nested getRadioPanelA calls, so those calls
		// return the cached panel instead of recursing.
		if (radioPanelB == null)
		{
			try
			{
				radioPanelB = new PropertyRadioPanel();
				radioPanelB.setName(decrypt(""));
				radioPanelB.setBorder(null);
				BorderLayout borderLayout1 = new BorderLayout();
				radioPanelB.setLayout(borderLayout1);
				radioPanelB.setClassName(decrypt(""));
				radioPanelB.setPropertyName(decrypt(""));
				// The group is linked to this panel and to a decoded class and property name, so
				// its selection is bound to one property of the edited object.
				radioPanelB.setPanel(this);
				getRadioPanelA().add(getSecondRadio(), decrypt(""));
				getRadioPanelA().add(getFirstRadio(), decrypt(""));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return radioPanelB;
	} // end getRadioPanelA()
	private PropertyRadioPanel getRadioPanelB()
	{
		// This mirrors getRadioPanelA but caches into radioPanelA and holds the fourth and third
		// radios. Assigning the field first again stops the nested getRadioPanelB calls from
		// recursing.
		if (radioPanelA == null)
		{
			try
			{
				radioPanelA = new PropertyRadioPanel();
				radioPanelA.setName(decrypt(""));
				radioPanelA.setBorder(null);
				BorderLayout borderLayout3 = new BorderLayout();
				radioPanelA.setLayout(borderLayout3);
				radioPanelA.setClassName(decrypt(""));
				radioPanelA.setPropertyName(decrypt(""));
				radioPanelA.setPanel(this);
				getRadioPanelB().add(getFourthRadio(), decrypt(""));
				getRadioPanelB().add(getThirdRadio(), decrypt(""));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return radioPanelA;
	} // end getRadioPanelB()
	private ComboBoxProperty getFirstButton()
	{
		// The first combo is enabled only while the first radio is selected. Its items, the sorted
		// step list, are filled by initializePossibleValues, and setSorted keeps the displayed
		// order sorted.
		if (firstButton == null)
		{
			try
			{
				firstButton = new ComboBoxProperty();
				firstButton.setName(decrypt(""));
				firstButton.setClassName(decrypt(""));
				firstButton.setPropertyName(decrypt(""));
				// A preferred size of 130x19 with a minimum of 126x19 stops GridBagLayout from
				// collapsing the combo to nothing when the details panel is narrow.
				firstButton.setPreferredSize(new java.awt.Dimension(130, 19));
				firstButton.setActionHandler(getActionHandler());
				firstButton.setMinimumSize(new java.awt.Dimension(126, 19));
				firstButton.setSorted(true);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return firstButton;
	} // end getFirstButton()
	private ComboBoxProperty getSecondButton()
	{
		// The second combo shares the first combo's sizes and step list, but the third radio
		// controls whether it is enabled. It sits in the info panel rather than the details panel.
		if (secondButton == null)
		{
			try
			{
				secondButton = new ComboBoxProperty();
				secondButton.setName(decrypt(""));
				secondButton.setClassName(decrypt(""));
				secondButton.setPropertyName(decrypt(""));
				secondButton.setPreferredSize(new java.awt.Dimension(130, 19));
				secondButton.setActionHandler(getActionHandler());
				secondButton.setMinimumSize(new java.awt.Dimension(126, 19));
				secondButton.setSorted(true);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return secondButton;
	} // end getSecondButton()
	/**
	 * Returns the panel shown in the general information tab.
	 */
	public PropertyPanelBase getGeneralInfosPropertyPanel()
	{
		// This returns null until a subclass calls setGeneralInfosPropertyPanel.
		return generalInfosPropertyPanel;
	} // end getGeneralInfosPropertyPanel()
	/**
	* This method initializes nameField
	* @return PropertyLabel
	*/
	private PropertyLabel getNameField()
	{
		// This read-only label shows the bound property as text beside nameLabel in the name
		// panel.
		if (nameField == null)
		{
			try
			{
				nameField = new PropertyLabel();
				nameField.setName(decrypt(""));
				nameField.setClassName(decrypt(""));
				nameField.setText(decrypt(""));
				nameField.setPropertyName(decrypt(""));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return nameField;
	} // end getNameField()
	/**
	 * This method initializes nameLabel
	 */
	private JLabel getNameLabel()
	{
		if (nameLabel == null)
		{
			try
			{
				nameLabel = new JLabel();
				nameLabel.setName(decrypt(""));
				nameLabel.setText(SnpResPack.getString(decrypt("")));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return nameLabel;
	} // end getNameLabel()
	/**
	* This method initializes fieldLabel	
	* @return javax.swing.JLabel	
	*/
	private JLabel getFieldLabel()
	{
		// This label is placed after rightField inside the command panel.
		if (label == null)
		{
			try
			{
				label = new JLabel();
				label.setName(decrypt(""));
				label.setText(SnpResPack.getString(decrypt("")));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return label;
	} // end getFieldLabel()
	/**
	 * This method initializes titleLabel
	 */
	private JLabel getTitleLabel()
	{
		if (titleLabel == null)
		{
			try
			{
				titleLabel = new JLabel();
				titleLabel.setName(decrypt(""));
				titleLabel.setText(SnpResPack.getString(decrypt("")));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return titleLabel;
	} // end getTitleLabel()
	/**
	 * This method initializes secondLabel
	 */
	private JLabel getSecondLabel()
	{
		if (secondLabel == null)
		{
			try
			{
				secondLabel = new JLabel();
				secondLabel.setName(decrypt(""));
				secondLabel.setText(
					SnpResPack.getString(
						decrypt("")));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return secondLabel;
	} // end getSecondLabel()
	/**
	 * This method initializes mainPanel
	 */
	private JPanel getMainPanel()
	{
		// The main panel stacks the info panel in row 0, the details panel in row 1 and the
		// possible-values panel in row 3 in one column. GridBagLayout skips the empty row 2, and
		// only the last row has weighty, so extra height collects at the bottom and the upper
		// panels stay top-aligned.
		if (mainPanel == null)
		{
			try
			{
				GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
				mainPanel = new JPanel();
				mainPanel.setName(decrypt(""));
				mainPanel.setLayout(new GridBagLayout());
				mainPanel.setBounds(0, 0, 407, 195);
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.gridy = 0;
				gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints8.insets = new Insets(8, 0, 0, 0);
				// Calling getMainPanel here returns the field that was just assigned, so it does
				// not recurse.
				getMainPanel().add(getInfoPanel(), gridBagConstraints8);
				gridBagConstraints9.gridx = 0;
				gridBagConstraints9.gridy = 1;
				gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints9.weightx = 1.0;
				gridBagConstraints9.weighty = 0.0;
				gridBagConstraints9.insets = new Insets(2, 0, 0, 0);
				gridBagConstraints10.gridx = 0;
				gridBagConstraints10.gridy = 3;
				gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints10.insets = new Insets(2, 0, 0, 0);
				gridBagConstraints10.weighty = 1.0;
				mainPanel.add(getDetailsPanel(), gridBagConstraints9);
				mainPanel.add(getPossibleValuesPanel(), gridBagConstraints10);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return mainPanel;
	} // end getMainPanel()
	/**
	 * The details panel is a two-column grid. Row 0 holds the two labels, row 1 holds leftField
	 * beside the command panel (rightField and its label), and row 2 holds the first/second radio
	 * group beside the first combo, which is anchored to the south-west.
	 */
	private JPanel getDetailsPanel()
	{
		if (detailsPanel == null)
		{
			try
			{
				GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				detailsPanel = new JPanel();
				detailsPanel.setName(decrypt(""));
				// The border title is padded with one space on each side, so the etched line does
				// not touch the text.
				detailsPanel.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						(new StringBuffer(" "))
							.append(detailsTitle)
							.append(
								" ")
							.toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				detailsPanel.setLayout(new GridBagLayout());
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridy = 0;
				gridBagConstraints2.anchor = GridBagConstraints.WEST;
				gridBagConstraints2.insets = new Insets(2, 8, 0, 4);
				getDetailsPanel().add(getSecondLabel(), gridBagConstraints2);
				gridBagConstraints3.gridx = 1;
				gridBagConstraints3.gridy = 0;
				gridBagConstraints3.anchor = GridBagConstraints.WEST;
				gridBagConstraints3.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getTitleLabel(), gridBagConstraints3);
				gridBagConstraints4.gridx = 0;
				gridBagConstraints4.gridy = 1;
				gridBagConstraints4.anchor = GridBagConstraints.WEST;
				gridBagConstraints4.insets = new Insets(0, 8, 0, 0);
				getDetailsPanel().add(getLeftField(), gridBagConstraints4);
				gridBagConstraints5.gridx = 1;
				gridBagConstraints5.gridy = 2;
				gridBagConstraints5.anchor = GridBagConstraints.SOUTHWEST;
				gridBagConstraints5.weightx = 1.0;
				gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
				getDetailsPanel().add(getFirstButton(), gridBagConstraints5);
				gridBagConstraints6.gridx = 1;
				gridBagConstraints6.gridy = 1;
				gridBagConstraints6.fill = GridBagConstraints.BOTH;
				gridBagConstraints6.weightx = 1.0;
				gridBagConstraints6.weighty = 1.0;
				gridBagConstraints6.insets = new Insets(0, 4, 0, 0);
				// The command panel fills its cell in both directions and takes the extra width
				// and height of the grid.
				getDetailsPanel().add(getCommandPanel(), gridBagConstraints6);
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.gridy = 2;
				gridBagConstraints7.fill = GridBagConstraints.BOTH;
				gridBagConstraints7.weighty = 1.0;
				gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
				getDetailsPanel().add(getRadioPanelA(), gridBagConstraints7);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return detailsPanel;
	} // end getDetailsPanel()
	/**
	 * The info panel is one row: the group from getRadioPanelB in column 0 and the second combo in
	 * column 1. The combo column takes the extra width because it alone has weightx.
	 */
	private JPanel getInfoPanel()
	{
		if (infoPanel == null)
		{
			try
			{
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				infoPanel = new JPanel();
				infoPanel.setName(decrypt(""));
				infoPanel.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						(new StringBuffer(" "))
							.append(generalTitle)
							.append(
								" ")
							.toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				infoPanel.setLayout(new GridBagLayout());
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weighty = 1.0;
				gridBagConstraints.insets = new Insets(4, 4, 4, 4);
				getInfoPanel().add(getRadioPanelB(), gridBagConstraints);
				gridBagConstraints1.gridx = 1;
				gridBagConstraints1.gridy = 0;
				gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
				gridBagConstraints1.weightx = 1.0;
				gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
				getInfoPanel().add(getSecondButton(), gridBagConstraints1);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return infoPanel;
	} // end getInfoPanel()
	/**
	 * The command panel lays out rightField and its label left to right. FlowLayout ignores the
	 * name strings passed as constraints.
	 */
	private JPanel getCommandPanel()
	{
		if (commandPanel == null)
		{
			try
			{
				commandPanel = new JPanel();
				commandPanel.setName(decrypt(""));
				commandPanel.setLayout(createFlowLayout());
				getCommandPanel().add(getRightField(), getRightField().getName());
				getCommandPanel().add(getFieldLabel(), getFieldLabel().getName());
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return commandPanel;
	} // end getCommandPanel()
	/**
	 * This builds a new layout on each call: left-aligned, no vertical gap and a 1-pixel
	 * horizontal gap. It returns null only if construction itself throws.
	 */
	private FlowLayout createFlowLayout()
	{
		FlowLayout layout = null;
		try
		{
			layout = new FlowLayout();
			layout.setAlignment(FlowLayout.LEFT);
			layout.setVgap(0);
			layout.setHgap(1);
		} catch (Throwable e)
		{
			handleException(e);
		} // end catch
		return layout;
	} // end createFlowLayout()
	/**
	* This method initializes borderPanel
	* @return javax.swing.JPanel
	*/
	private JPanel getBorderPanel()
	{
		// The border panel hosts the general-info panel set by setGeneralInfosPropertyPanel.
		// BorderLayout lets that single child fill it.
		if (borderPanel == null)
		{
			try
			{
				borderPanel = new JPanel();
				borderPanel.setName(decrypt(""));
				BorderLayout borderLayout2 = new BorderLayout();
				borderPanel.setLayout(borderLayout2);
				// These bounds are only an initial size. The enclosing scroll pane and tab pane
				// lay it out again.
				borderPanel.setBounds(0, 0, 351, 171);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return borderPanel;
	} // end getBorderPanel()
	/**
	 * The name panel puts nameLabel and nameField on one row inside a titled border. The field
	 * column takes all extra width, and the label stays anchored to the north-west.
	 */
	private JPanel getNamePanel()
	{
		if (namePanel == null)
		{
			try
			{
				GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				namePanel = new JPanel();
				namePanel.setName(decrypt(""));
				namePanel.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						(new StringBuffer(" "))
							.append(listTitle)
							.append(
								" ")
							.toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				namePanel.setLayout(new GridBagLayout());
				gridBagConstraints11.gridx = 0;
				gridBagConstraints11.gridy = 0;
				gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints11.weighty = 1.0;
				gridBagConstraints11.insets = new Insets(2, 4, 2, 0);
				getNamePanel().add(getNameLabel(), gridBagConstraints11);
				gridBagConstraints12.gridx = 1;
				gridBagConstraints12.gridy = 0;
				gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints12.weightx = 1.0;
				gridBagConstraints12.insets = new Insets(2, 4, 4, 4);
				getNamePanel().add(getNameField(), gridBagConstraints12);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return namePanel;
	} // end getNamePanel()
	/**
	 * The table panel holds only the table scroll pane, which fills every direction. addListeners
	 * registers the show listener on this panel, so showing the table tab is what triggers
	 * loading.
	 */
	private JPanel getTablePanel()
	{
		if (tablePanel == null)
		{
			try
			{
				tablePanel = new JPanel();
				tablePanel.setName(decrypt(""));
				tablePanel.setLayout(new GridBagLayout());
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridy = 0;
				gridBagConstraints2.fill = GridBagConstraints.BOTH;
				gridBagConstraints2.weightx = 1.0;
				gridBagConstraints2.weighty = 1.0;
				gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
				getTablePanel().add(getTableScrollPane(), gridBagConstraints2);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return tablePanel;
	} // end getTablePanel()
	/**
	 * This method initializes contentPanel
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel()
	{
		// The content panel wraps the name panel with an 8-pixel margin on every side and lets it
		// take all available space.
		if (contentPanel == null)
		{
			try
			{
				contentPanel = new JPanel();
				contentPanel.setName(decrypt(""));
				contentPanel.setLayout(new GridBagLayout());
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.gridy = 0;
				gridBagConstraints1.fill = GridBagConstraints.BOTH;
				gridBagConstraints1.weightx = 1.0;
				gridBagConstraints1.weighty = 1.0;
				gridBagConstraints1.insets = new Insets(8, 8, 8, 8);
				getContentPanel().add(getNamePanel(), gridBagConstraints1);
			} catch (Throwable e)
			{
				handleException(e);
			}
		}
		return contentPanel;
	} // end getContentPanel()
	/**
	 * Each radio has a margin of 2 pixels on the left and right and is placed into a group by
	 * getRadioPanelA or getRadioPanelB. Which radio is selected decides, through applyConstraints,
	 * whether the combos are enabled.
	 */
	private JRadioButton getFirstRadio()
	{
		if (firstRadio == null)
		{
			try
			{
				firstRadio = new JRadioButton();
				firstRadio.setName(decrypt(""));
				firstRadio.setText(SnpResEditFrame.getString(decrypt("")));
				firstRadio.setActionCommand(decrypt(""));
				firstRadio.setMargin(new Insets(0, 2, 0, 2));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return firstRadio;
	} // end getFirstRadio()
	private JRadioButton getSecondRadio()
	{
		if (secondRadio == null)
		{
			try
			{
				secondRadio = new JRadioButton();
				secondRadio.setName(decrypt(""));
				secondRadio.setText(SnpResEditFrame.getString(decrypt("")));
				secondRadio.setActionCommand(decrypt(""));
				secondRadio.setMargin(new Insets(0, 2, 0, 2));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return secondRadio;
	} // end getSecondRadio()
	private JRadioButton getThirdRadio()
	{
		if (thirdRadio == null)
		{
			try
			{
				thirdRadio = new JRadioButton();
				thirdRadio.setName(decrypt(""));
				thirdRadio.setText(SnpResEditFrame.getString(decrypt("")));
				thirdRadio.setMargin(new Insets(0, 2, 0, 2));
				thirdRadio.setActionCommand(decrypt(""));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return thirdRadio;
	} // end getThirdRadio()
	private JRadioButton getFourthRadio()
	{
		if (fourthRadio == null)
		{
			try
			{
				fourthRadio = new JRadioButton();
				fourthRadio.setName(decrypt(""));
				fourthRadio.setText(SnpResEditFrame.getString(decrypt("")));
				fourthRadio.setActionCommand(decrypt(""));
				fourthRadio.setMargin(new Insets(0, 2, 0, 2));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return fourthRadio;
	} // end getFourthRadio()
	/**
	* This method initializes tableScrollPane
	* @return javax.swing.JScrollPane
	*/
	private JScrollPane getTableScrollPane()
	{
		// getTable also installs its header into this pane, and getTable in turn calls
		// getTableScrollPane. Each getter assigns its field before making the other call, so the
		// mutual calls end in either order.
		if (tableScrollPane == null)
		{
			try
			{
				tableScrollPane = new JScrollPane();
				tableScrollPane.setName(decrypt(""));
				tableScrollPane.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				tableScrollPane.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				getTableScrollPane().setViewportView(getTable());
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return tableScrollPane;
	} // end getTableScrollPane()
	/**
	 * This method initializes mainScrollPane
	 */
	private JScrollPane getMainScrollPane()
	{
		// The main scroll pane wraps the main panel so the stacked panels can scroll when the tab
		// is smaller than they are. The empty border removes the scroll pane's own frame.
		if (mainScrollPane == null)
		{
			try
			{
				mainScrollPane = new JScrollPane();
				mainScrollPane.setName(decrypt(""));
				mainScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
				getMainScrollPane().setViewportView(getMainPanel());
				mainScrollPane.setSize(434, 280);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return mainScrollPane;
	} // end getMainScrollPane()
	/**
	* This method initializes borderScrollPane
	* @return javax.swing.JScrollPane
	*/
	private JScrollPane getBorderScrollPane()
	{
		// The border scroll pane holds the general-info tab's content, with its maximum size
		// capped at 300x150. getGeneralInfoTab returns this pane.
		if (borderScrollPane == null)
		{
			try
			{
				borderScrollPane = new JScrollPane();
				borderScrollPane.setName(decrypt(""));
				borderScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
				borderScrollPane.setMaximumSize(
					new java.awt.Dimension(300, 150));
				getBorderScrollPane().setViewportView(getBorderPanel());
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return borderScrollPane;
	} // end getBorderScrollPane()
	/**
	 * This method initializes tabbedPane
	 */
	private JTabbedPane getTabbedPane()
	{
		// This fixes the order of the five tabs: general info, main details, list, name panel,
		// table. Indices passed to getTitleAt, insertTab and removeTabAt count from this order and
		// shift after any insertion or removal.
		if (tabbedPane == null)
		{
			try
			{
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decrypt(""));
				tabbedPane.setBorder(new EmptyBorder(0, 0, 0, 0));
				tabbedPane.addTab(
					SnpResPack.getString(decrypt("")),
					getBorderScrollPane());
				tabbedPane.addTab(
					SnpResPack.getString(decrypt("")),
					getMainScrollPane());
				tabbedPane.addTab(
					SnpResPack.getString(decrypt("")),
					getListPanel());
				tabbedPane.addTab(
					SnpResPack.getString(decrypt("")),
					getContentPanel());
				tabbedPane.addTab(
					SnpResPack.getString(decrypt("")),
					getTablePanel());
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return tabbedPane;
	} // end getTabbedPane()
	/**
	* This method initializes leftField
	* @return BoundTextField
	*/
	private BoundTextField getLeftField()
	{
		// leftField is a LimitedTextField held as a BoundTextField. Equal preferred and minimum
		// sizes of 70x20 stop GridBagLayout from shrinking it.
		if (leftField == null)
		{
			try
			{
				leftField = new LimitedTextField();
				leftField.setName(decrypt(""));
				leftField.setClassName(decrypt(""));
				leftField.setPropertyName(decrypt(""));
				leftField.setPreferredSize(new Dimension(70, 20));
				leftField.setActionHandler(getActionHandler());
				leftField.setMinimumSize(new Dimension(70, 20));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return leftField;
	} // end getLeftField()
	/**
	 * This method initializes rightField
	 */
	private BoundTextField getRightField()
	{
		if (rightField == null)
		{
			try
			{
				rightField = new LimitedTextField();
				rightField.setName(decrypt(""));
				rightField.setClassName(decrypt(""));
				rightField.setPropertyName(decrypt(""));
				rightField.setPreferredSize(new Dimension(70, 20));
				rightField.setActionHandler(getActionHandler());
				rightField.setMinimumSize(new Dimension(70, 20));
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return rightField;
	} // end getRightField()
	/**
	 * This returns a new Vector on each call, with the three headers in array order, as
	 * DynamicTableModel requires.
	 */
	private Vector getColumnNames()
	{
		Vector v = new Vector();
		for (int i = 0; i < columnNames.length; i++)
		{
			v.addElement(columnNames[i]);
		}
		return v;
	}
	/**
	 * The table's header is put into the scroll pane's column header view, and the viewport's
	 * backing store is enabled for scrolling repaint.
	 */
	private EditorTable getTable()
	{
		if (table == null)
		{
			try
			{
				table = new EditorTable();
				table.setName(decrypt(""));
				getTableScrollPane().setColumnHeaderView(table.getTableHeader());
				getTableScrollPane().getViewport().setBackingStoreEnabled(true);
				table.setBounds(0, 0, 200, 200);
			} catch (Throwable e)
			{
				handleException(e);
			} // end catch
		} // end if
		return table;
	} // end getTable()
	/**
	 * Returns the title at the specified index in the <code>JTabbedPane</code>.
	 * @param index
	 * @return the tab title
	 */
	protected String getTitleAt(int index)
	{
		// The index counts from the tab order set in getTabbedPane, as changed by any insertTab or
		// removeTabAt calls.
		return getTabbedPane().getTitleAt(index);
	} // end getTitleAt()
	/**
	 * Returns the number of tabs in the tabbed pane.
	 * @return the tab count
	 */
	protected int getTabCount()
	{
		return getTabbedPane().getTabCount();
	} // end getTabCount()
	/**
	 * Prints the exception to the standard output.
	 * @param ivjExc
	 */
	private void handleException(Throwable ivjExc)
	{
		// This writes a decoded message and the stack trace to standard output, then returns, so
		// every caller continues after a failure.
		System.out.println(decrypt(""));
		ivjExc.printStackTrace(System.out);
	} // end handleException()
	private void addListeners() throws Exception
	{
		// The listener is attached only to the table panel, so only show events on the table tab
		// reach it.
		getTablePanel().addComponentListener(componentListener);
	}
	/**
	 * The preferred size is 380x310, while setSize gives 367x208. main sizes its frame from
	 * getSize, so it starts from 367x208.
	 */
	private void initComponents2()
	{
		try
		{
			this.setName(decrypt(""));
			this.setPreferredSize(new java.awt.Dimension(380, 310));
			setLayout(new GridBagLayout());
			setSize(367, 208);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
			// getTabbedPane creates every tab, and through the nested getters every component, in
			// one call.
			add(getTabbedPane(), gridBagConstraints1);
			addListeners();
		} catch (Throwable e)
		{
			handleException(e);
		} // end catch
	} // end initComponents2()
	/**
	 * The edited object's owner must be a StepComponent whose canvas is a PackageFlowFrame.
	 * Otherwise the cast throws a ClassCastException, which the catch below shows as an error
	 * dialog.
	 */
	protected void initializePossibleValues()
	{
		try
		{
			List stepsList = new ArrayList();
			PackageFlowFrame frame =
				(PackageFlowFrame) ((StepComponent) getTheWithProperties().getOwner()).getCanvas();
			for (int i = 0; i < frame.getStepCount(); i++)
			{
				StepComponent stepComp = frame.getStep(i);
				// Each entry pairs a step's name with its StepComponent, one entry per step on the
				// canvas in index order.
				stepsList.add(new SnpsDataMap(stepComp.getStepName(), stepComp));
			} // end for
			// The list is sorted by StepOrderComparator before both step combos take it, so they
			// show the same order.
			Collections.sort(stepsList, new StepOrderComparator(this));
			getSecondButton().setItemsFromList(stepsList);
			getFirstButton().setItemsFromList(stepsList);
			List possibleValueList = new ArrayList();
			// The possible-value combo gets exactly three fixed choices from DwgGBObjectStep, in
			// this order.
			possibleValueList.add(DwgGBObjectStep.labelMap);
			possibleValueList.add(DwgGBObjectStep.titleMap);
			possibleValueList.add(DwgGBObjectStep.captionMap);
			getPossibleValueField().setItemsFromList(possibleValueList);
		} catch (Exception e)
		{
			// The error dialog is parented to the edit frame when there is one, and to this panel
			// otherwise.
			ObjectEditFrame theEditFrame = getEditFrame();
			ErrorDialogs.showError(
				e,
				(theEditFrame != null ? theEditFrame : this),
				StepMessages.possibleValuesError);
		} // end catch
	} // end initializePossibleValues()
	/**
	* Insert a new tab for the given component, at the given index, represented by the given title.
	* @param aString
	* @param aButton
	* @param i
	*/
	protected void insertTab(String aString, Component aButton, int i)
	{
		// The new tab has no icon and no tooltip. Tabs at index i and after move one place to the
		// right.
		getTabbedPane().insertTab(aString, null, aButton, null, i);
	} // end insertTab()
	/**
	 * Loads the table rows the first time the table panel is shown.
	 */
	public void jPPrivilegeProperties_ComponentShown() throws Exception
	{
		// An empty model is taken to mean not yet loaded. If the query returns no rows, the model
		// stays empty and the query runs again on every later show.
		if (getTable().getModel().getRowCount() == 0)
		{
			// A wait cursor is shown while the repository is queried, and the default cursor is
			// restored after the data is installed.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setTableData(loadTableRows());
			setCursor(Cursor.getDefaultCursor());
		}
	}
	/**
	 * This is a standalone preview that shows the bare panel in a frame, with no edited object
	 * attached.
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			DwgAbstractStepPropertyPanel aGeneratedStepPanel =
				new DwgAbstractStepPropertyPanel();
			frame.setContentPane(aGeneratedStepPanel);
			frame.setSize(aGeneratedStepPanel.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter());
			frame.show();
			// Insets are read after show, once the frame is realised, and added so the content
			// area keeps the panel's size. For example, with a top inset of 30 and 4 on each other
			// side, 367x208 becomes 375x242.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println(decrypt(""));
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Removes a panel to the general information tab.
	 * @param thePanel
	 */
	protected void removePanelToGeneralTab(JPanel thePanel)
	{
		// The panel is taken out of the general-info container and its action listeners are
		// removed, which undoes addPanelToGeneralTab.
		getGeneralInfosPropertyPanel().getPanel().remove(thePanel);
		unsetActionListenerOnAll(thePanel);
	} // end removePanelToGeneralTab()
	/**
	 * Removes the tab at the given index.
	 * @param index
	 */
	public void removeTabAt(int index)
	{
		// Later tabs move one index to the left.
		getTabbedPane().removeTabAt(index);
	} // end removeTabAt()
	/**
	 * @param generalInfosPanel the panel to show in the general information tab
	 */
	protected void setGeneralInfosPropertyPanel(PropertyPanelBase generalInfosPanel)
	{
		// Any previous general-info panel is removed first, so the border panel holds at most one
		// at a time.
		if (this.generalInfosPropertyPanel != null)
		{
			getBorderPanel().remove(this.generalInfosPropertyPanel);
		} // end if
		this.generalInfosPropertyPanel = generalInfosPanel;
		getBorderPanel().add(
			this.generalInfosPropertyPanel,
			decrypt(""));
	} // end setGeneralInfosPropertyPanel()
	/**
	 * This method initializes listPanel
	 */
	private JPanel getListPanel()
	{
		// The list panel is a BorderLayout with no gaps that holds only the list scroll pane.
		// Unlike most getters here, it has no exception guard.
		if (listPanel == null)
		{
			listPanel = new JPanel();
			BorderLayout borderLayout8 = new BorderLayout();
			listPanel.setLayout(borderLayout8);
			listPanel.setSize(181, 130);
			borderLayout8.setHgap(0);
			borderLayout8.setVgap(0);
			listPanel.add(getListScrollPane(), decrypt(""));
		}
		return listPanel;
	}
	/**
	 * This method initializes listScrollPane
	 */
	private JScrollPane getListScrollPane()
	{
		if (listScrollPane == null)
		{
			listScrollPane = new JScrollPane();
			// The scroll pane shows the property text field, so a long value can scroll.
			listScrollPane.setViewportView(getListComponent());
		}
		return listScrollPane;
	}
	/**
	 * This method initializes listComponent
	 */
	private PropertyTextField getListComponent()
	{
		if (listComponent == null)
		{
			// This text field is bound to a decoded class and property name and reports edits
			// through the shared action handler.
			listComponent = new PropertyTextField();
			listComponent.setActionHandler(getActionHandler());
			listComponent.setClassName(decrypt(""));
			listComponent.setPropertyName(decrypt(""));
		}
		return listComponent;
	}
	/**
	* Allows access to the general information tab.
	* @return JComponent
	*/
	public JComponent getGeneralInfoTab()
	{
		// This exposes the scroll pane of the first tab, which wraps the border panel and the
		// general-info panel.
		return getBorderScrollPane();
	} // end getGeneralInfoTab()
	/**
	 * The possible-values panel is a left-aligned FlowLayout with an 8-pixel gap and a titled
	 * border around the single possible-value combo.
	 */
	private JPanel getPossibleValuesPanel()
	{
		if (possibleValuesPanel == null)
		{
			FlowLayout flowLayout3 = new FlowLayout();
			possibleValuesPanel = new JPanel();
			possibleValuesPanel.setLayout(flowLayout3);
			possibleValuesPanel.setBorder(
				BorderFactory.createTitledBorder(
					null,
					SnpResPack.getString(decrypt("")),
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION,
					null,
					null));
			flowLayout3.setAlignment(FlowLayout.LEFT);
			flowLayout3.setHgap(8);
			possibleValuesPanel.add(getPossibleValueField(), null);
		} // end if
		return possibleValuesPanel;
	} // end getPossibleValuesPanel()
	/**
	* This method initializes possibleValueField
	*
	* @return ComboBoxProperty
	*/
	private ComboBoxProperty getPossibleValueField()
	{
		// The combo is created with a 130x19 preferred size and no minimum size. Its three items
		// come from initializePossibleValues.
		if (possibleValueField == null)
		{
			possibleValueField = new ComboBoxProperty();
			possibleValueField.setPreferredSize(new java.awt.Dimension(130, 19));
			possibleValueField.setClassName(decrypt(""));
			possibleValueField.setPropertyName(decrypt(""));
			possibleValueField.setActionHandler(getActionHandler());
		}
		return possibleValueField;
	}
	/**
	 * Decodes a string stored in encoded form.
	 */
	private static String decrypt(String encoded)
	{
		// Each char is XORed with a key chosen by its position from a cycle of five. For example,
		// indexes 0 and 5 use 74, and index 7 uses 7 % 5 = 2, so 70. Running it again over the
		// output gives back the input.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 74;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 35;
					break;
				default:
					key = 103;
					break;
			}
			// Every key is below 128, so only the low seven bits of each char can change.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	} // end decrypt()
} // end DwgAbstractStepPropertyPanel
