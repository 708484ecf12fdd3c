package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.contextlist.WebServiceModelFrame;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResLogin;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ModelEditFrame extends DwgObjectTableFrame
{
	private JPanel mainPanel6 = null;
	private JTabbedPane tabbedPane7 = null;
	private JPanel detailsPanel = null;
	private ValueField valueField = null;
	private JPanel contentPanel8 = null;
	private JScrollPane radioScroll = null;
	private JCheckBox checkBox = null;
	private JLabel headerLabel = null;
	private JLabel captionLabel = null;
	private JLabel promptLabel = null;
	private JLabel hintLabel = null;
	private JLabel noteLabel = null;
	private JLabel footerLabel = null;
	private JButton actionButton = null;
	private JRadioButton allRadio = null;
	private JRadioButton secondaryRadio = null;
	private Vector contextInfos;
	private Vector deleteItems;
	private Vector lagentPairs;
	private JPanel topPanel = null;
	private JScrollPane listScroll = null;
	private EditorTable columnList = null;
	private JButton browseButton = null;
	private boolean refreshPending = false;
	private DynamicTableModel tableModel = null;
	private Collection selectedItems = new Vector();
	private static final String titleText = SnpResEditFrame.getString(bundleKey(""));
	private static final String listCaption = SnpResEditFrame.getString(bundleKey(""));
	private static final String dialogKey = SnpResEditFrame.getString(bundleKey(""));
	protected SnpTechno techno = null;
	private JPanel northPanel = null;
	private FlowLayout northLayout = null;
	private JPanel buttonPanel6 = null;
	private JPanel southPanel = null;
	private BorderLayout southLayout = null;
	private JPanel checkPanel = null;
	private JPanel namePanel = null;
	private FlowLayout checkLayout = null;
	private JPanel centerPanel = null;
	private JPanel listPanel = null;
	private TrtChooserPanel firstChooser = null;
	private DbInt dbInterface = null;
	private boolean dataLoaded = false;
	private JLabel statusLabel = null;
	private JPanel spacerPanel = null;
	private TrtChooserPanel secondChooser = null;
	private BoundCheckBox boundCheckBox = null;
	private static ResourceBundle messages3 = ResourceBundle.getBundle(bundleKey(""));
	private boolean listenersAdded = false;
	private boolean updating = false;
	private JRadioButton createRadio = null;
	private JRadioButton mergeRadio = null;
	private JPanel radioPanel = null;
	private JScrollPane tableScroll = null;
	private JButton toolButton = null;
	private JScrollPane chooserScroll = null;
	private WebServiceModelFrame editor;

	private JPanel getDetailsPanel()
	{
		if (detailsPanel == null)
		{
			try
			{
				detailsPanel = new JPanel();
				detailsPanel.setName(bundleKey(""));
				detailsPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleText).append(" ").toString(), 0, 2));
				detailsPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.anchor = 18;
				constraints.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getInfoLabel3(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 1;
				constraints1.fill = 2;
				constraints1.anchor = 18;
				constraints1.insets = new Insets(0, 4, 0, 6);
				getDetailsPanel().add(getLschemaCombo(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 3;
				constraints2.fill = 2;
				constraints2.gridwidth = 2;
				constraints2.anchor = 18;
				constraints2.insets = new Insets(2, 4, 0, 6);
				getDetailsPanel().add(getUserParamPanel(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 0;
				constraints3.gridy = 4;
				constraints3.anchor = 18;
				constraints3.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getDescriptionLabel(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 1;
				constraints4.gridy = 0;
				constraints4.anchor = 18;
				constraints4.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getStatusLabel5(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 1;
				constraints5.gridy = 1;
				constraints5.fill = 2;
				constraints5.anchor = 17;
				constraints5.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getGrpActionCombo(), constraints5);
				GridBagConstraints constraints6 = new GridBagConstraints();
				constraints6.gridx = 0;
				constraints6.gridy = 10;
				constraints6.anchor = 17;
				constraints6.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getBlankLabel(), constraints6);
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.gridx = 0;
				constraints7.gridy = 9;
				constraints7.gridwidth = 2;
				constraints7.fill = 2;
				constraints7.anchor = 17;
				constraints7.weightx = 1.0;
				getDetailsPanel().add(getGridPanel(), constraints7);
				GridBagConstraints constraints8 = new GridBagConstraints();
				constraints8.gridx = 0;
				constraints8.gridy = 5;
				constraints8.gridwidth = 2;
				constraints8.fill = 2;
				constraints8.anchor = 18;
				constraints8.weightx = 1.0;
				constraints8.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getStartField(), constraints8);
				GridBagConstraints constraints9 = new GridBagConstraints();
				constraints9.gridx = 0;
				constraints9.gridy = 6;
				constraints9.gridwidth = 2;
				constraints9.fill = 2;
				constraints9.anchor = 18;
				constraints9.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getContextLabel(), constraints9);
				GridBagConstraints constraints10 = new GridBagConstraints();
				constraints10.gridx = 0;
				constraints10.gridy = 7;
				constraints10.gridwidth = 2;
				constraints10.fill = 2;
				constraints10.anchor = 18;
				constraints10.weightx = 1.0;
				constraints10.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getMinVersionField(), constraints10);
				GridBagConstraints constraints11 = new GridBagConstraints();
				constraints11.gridx = 0;
				constraints9.gridy = 7;
				constraints11.gridwidth = 2;
				constraints11.fill = 2;
				constraints11.anchor = 18;
				constraints11.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getCodeLabel(), constraints11);
				GridBagConstraints constraints12 = new GridBagConstraints();
				constraints12.gridx = 0;
				constraints10.gridy = 8;
				constraints12.gridwidth = 2;
				constraints12.fill = 2;
				constraints12.anchor = 18;
				constraints12.weightx = 1.0;
				constraints12.insets = new Insets(0, 4, 2, 4);
				getDetailsPanel().add(getMaxVersionField(), constraints12);
				GridBagConstraints constraints13 = new GridBagConstraints();
				constraints13.gridx = 0;
				constraints13.gridy = 9;
				constraints13.gridwidth = 2;
				constraints13.fill = 1;
				constraints13.anchor = 17;
				constraints13.weightx = 1.0;
				constraints13.weighty = 1.0;
				constraints13.insets = new Insets(4, 4, 2, 4);
				getDetailsPanel().add(getButtonPanel5(), constraints13);
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return detailsPanel;
	}

	private JPanel getSouthPanel()
	{
		if (southPanel == null)
		{
			try
			{
				southPanel = new JPanel();
				southPanel.setName(bundleKey(""));
				southPanel.setBorder(new EtchedBorder());
				southPanel.setLayout(createBorderLayout5());
				getSouthPanel().add(getNamePanel(), bundleKey(""));
				getSouthPanel().add(getCenterPanel2(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return southPanel;
	}

	private BorderLayout createBorderLayout5()
	{
		BorderLayout layout = null;
		try
		{
			layout = new BorderLayout();
			layout.setVgap(4);
			layout.setHgap(4);
		}
		catch (Throwable throwable)
		{
			handleError6(throwable);
		}
		return layout;
	}

	private JPanel getCheckPanel()
	{
		if (checkPanel == null)
		{
			try
			{
				checkPanel = new JPanel();
				checkPanel.setName(bundleKey(""));
				checkPanel.setLayout(createFlowLayout2());
				getCheckPanel().add(getIconButton(), getIconButton().getName());
				getCheckPanel().add(getActionButton(), getActionButton().getName());
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return checkPanel;
	}

	private FlowLayout createFlowLayout2()
	{
		FlowLayout layout = null;
		try
		{
			layout = new FlowLayout();
			layout.setAlignment(2);
			layout.setVgap(1);
			layout.setHgap(2);
		}
		catch (Throwable throwable)
		{
			handleError6(throwable);
		}
		return layout;
	}

	private JPanel getNamePanel()
	{
		if (namePanel == null)
		{
			try
			{
				namePanel = new JPanel();
				namePanel.setName(bundleKey(""));
				namePanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.anchor = 17;
				constraints.insets = new Insets(2, 2, 0, 0);
				getNamePanel().add(getNextButton2(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 0;
				constraints1.anchor = 17;
				constraints1.weightx = 1.0;
				constraints1.insets = new Insets(2, 4, 0, 0);
				getNamePanel().add(getPreviousButton(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 1;
				constraints2.fill = 2;
				constraints2.anchor = 17;
				constraints2.weightx = 1.0;
				constraints2.weighty = 1.0;
				constraints2.insets = new Insets(0, 4, 0, 0);
				getNamePanel().add(getOptionCheckBox(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 1;
				constraints3.gridy = 1;
				constraints3.fill = 1;
				constraints3.weightx = 1.0;
				constraints3.weighty = 1.0;
				constraints3.insets = new Insets(0, 4, 0, 4);
				getNamePanel().add(getCheckPanel(), constraints3);
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return namePanel;
	}

	private JPanel getCenterPanel2()
	{
		if (centerPanel == null)
		{
			try
			{
				centerPanel = new JPanel();
				centerPanel.setName(bundleKey(""));
				centerPanel.setLayout(new BorderLayout());
				getCenterPanel2().add(getListPanel(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return centerPanel;
	}

	private JPanel getListPanel()
	{
		if (listPanel == null)
		{
			try
			{
				listPanel = new JPanel();
				listPanel.setName(bundleKey(""));
				listPanel.setBorder(new EmptyBorder(1, 5, 9, 5));
				listPanel.setLayout(new BorderLayout());
				getListPanel().add(getListScrollPane(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return listPanel;
	}

	private JPanel getToolbarPanel()
	{
		if (contentPanel8 == null)
		{
			try
			{
				contentPanel8 = new JPanel();
				contentPanel8.setName(bundleKey(""));
				contentPanel8.setPreferredSize(new Dimension(171, 19));
				contentPanel8.setLayout(new BorderLayout());
				getToolbarPanel().add(getRadioScrollPane(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return contentPanel8;
	}

	private JPanel getSpacerPanel()
	{
		if (spacerPanel == null)
		{
			try
			{
				GridBagConstraints constraints = new GridBagConstraints();
				spacerPanel = new JPanel();
				spacerPanel.setName(bundleKey(""));
				spacerPanel.setLayout(new GridBagLayout());
				spacerPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(bundleKey("")), 0, 0, null, null));
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.fill = 1;
				constraints.insets = new Insets(0, 2, 2, 2);
				constraints.weightx = 1.0;
				constraints.weighty = 1.0;
				spacerPanel.add(getThirdListComponent(), constraints);
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return spacerPanel;
	}

	private JPanel getButtonPanel5()
	{
		if (buttonPanel6 == null)
		{
			try
			{
				buttonPanel6 = new JPanel();
				buttonPanel6.setName(bundleKey(""));
				buttonPanel6.setLayout(new BorderLayout());
				getButtonPanel5().add(getSecondListComponent(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return buttonPanel6;
	}

	private JPanel getMainPanel5()
	{
		return mainPanel6;
	}

	protected JRadioButton getPrimaryRadio()
	{
		if (allRadio == null)
		{
			try
			{
				allRadio = new JRadioButton();
				allRadio.setName(bundleKey(""));
				allRadio.setText(SnpResEditFrame.getString(bundleKey("")));
				allRadio.setMargin(new Insets(4, 2, 0, 2));
				allRadio.setActionCommand("");
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return allRadio;
	}

	protected JRadioButton getSecondaryRadio()
	{
		if (secondaryRadio == null)
		{
			try
			{
				secondaryRadio = new JRadioButton();
				secondaryRadio.setName(bundleKey(""));
				secondaryRadio.setText(SnpResEditFrame.getString(bundleKey("")));
				secondaryRadio.setActionCommand("");
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return secondaryRadio;
	}

	private JScrollPane getListScrollPane()
	{
		if (listScroll == null)
		{
			try
			{
				listScroll = new JScrollPane();
				listScroll.setName(bundleKey(""));
				listScroll.setVerticalScrollBarPolicy(20);
				listScroll.setHorizontalScrollBarPolicy(30);
				getListScrollPane().setViewportView(getTable());
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return listScroll;
	}

	private JScrollPane getRadioScrollPane()
	{
		if (radioScroll == null)
		{
			try
			{
				radioScroll = new JScrollPane();
				radioScroll.setName(bundleKey(""));
				getRadioScrollPane().setViewportView(getDescriptionArea());
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return radioScroll;
	}

	private JTabbedPane getTabbedPane7()
	{
		if (tabbedPane7 == null)
		{
			try
			{
				tabbedPane7 = new JTabbedPane();
				tabbedPane7.setName(bundleKey(""));
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getFieldPanel());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getSplitPanel3());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getContentPanel7());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getButtonRowPanel());
				final int firstLockedTab = 4;
				tabbedPane7.addTab(SnpResLogin.getString(bundleKey("")), getPromptDialog());
				final int secondLockedTab = 5;
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getToolbarPanel2());
				// Without a valid license these two tabs stay disabled
				try
				{
					DwgLicenseChecker.verifyLicenseKey(bundleKey(""), ((DwgObject) getEditedObject()).getSecurityConnection(), ((DwgObject) getEditedObject()).getSecurityToken());
				}
				catch (final LicenseValidationException licenseError)
				{
					tabbedPane7.setEnabledAt(firstLockedTab, false);
					tabbedPane7.setEnabledAt(secondLockedTab, false);
				}
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getSharedTabPanel());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), SnpsSwingUtilities.createStandardCenteredPane(getSummaryPane()));
				try
				{
					DwgLicenseChecker.verifyLicenseKey(bundleKey(""), ((DwgObject) getEditedObject()).getSecurityConnection(), ((DwgObject) getEditedObject()).getSecurityToken());
				}
				catch (Exception e)
				{
					tabbedPane7.setEnabledAt(tabbedPane7.getTabCount() - 1, false);
				}
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getTrailingTabPanel());
			}
			catch (Throwable throwable)
			{
				handleError6(throwable);
			}
		}
		return tabbedPane7;
	}

	private WebServiceModelFrame getSummaryPane()
	{
		if (editor == null)
			editor = new WebServiceModelFrame(this);
		return editor;
	}

	private void refreshSummary()
	{
		getSummaryPane().refreshEnabledState();
	}

	/*
	 * Builds a name/name pair for every logical agent.
	 */
	private Vector buildLagentPairs() throws Exception
	{
		boolean verbose = AppConfig.verbose;
		Vector pairs = new Vector();
		deleteItems = new Vector();
		DwgObject object = (SnpModel) getEditedObject();


		deleteItems = GeneratedSnpLagent.getObjectLst(
				null,
				object.getSecurityConnection(),
				object.getSecurityConnection(), 
				object.getSecurityToken(), 
				bundleKey(""));

		int index = 0;
		int phase;
		int step;

		if (verbose)
		{
			phase = 0;
		}
		else
		{
			phase = 1;
		}

		while (true) 
		{
			if (phase != 0) 
			{
				if (index < deleteItems.size()) 
				{	
					step = 0;
					phase = step;
					continue;
				}
				if (!verbose) break;
			}

			step = 1;

			pairs.addElement(new SnpsStringPair(((SnpLagent)deleteItems.elementAt(index)).getLagentName(),((SnpLagent)deleteItems.elementAt(index)).getLagentName()));

			index += step;

			phase = 1;

		}

		return pairs;
	}

	public DbInt getDbInterface()
	{
		return dbInterface;
	}
}
