/*
 * Builds and immediately shows, from inside its own constructor, a resizable 500 by 400 dialog
 * that displays a solution's items in a JIDE hierarchical table, with three text buttons and two
 * icon buttons around it. The constructor stores the solution (after attaching it to the given
 * connection), three item lists and a SolutionSynchronizer, and looks up the split frame of its
 * ObjectEditFrame parent. It then assembles the component tree through lazily creating getters:
 * the main panel holds the center panel, which holds the table, button and footer panels.
 * Listeners and the table's child factory receive the dialog itself and reach its private state
 * through the static package-level helpers. setAcceptChangeForAll sets one flag on every row of a
 * child table, and applyChanges passes the three lists to the synchronizer.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.component.SolutionSynchronizer;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.component.jtable.impl.EditableTable;
import com.torrorix.graphical.component.jtable.impl.HierarchicalColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyTable;
import com.torrorix.graphical.component.jtable.impl.RootNodeTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 *	A solution selection dialog, opened from an ObjectEditFrame,
 *	used to choose which items of a solution get applied.
 *
 */
public class SolutionSelectionDialog extends OptionDialogBase {

	// the main panel
	private JPanel mainPanel = null;

	// the button panel
	private JPanel buttonPanel = null;

	// the center panel
	private JPanel centerPanel = null;

	// the table panel
	private JPanel tablePanel = null;

	private JButton okButton = null;
	private JButton cancelButton = null;

	private EditableTable table = null;
	private JScrollPane solutionScrollPane = null;

	/**
	 * Solution shown by the dialog, exposed to package classes through getSolution; it receives
	 * the repository connection during construction.
	 */
	private SnpSolution solution;

	private JButton button = null;
	private JPanel panel = null;

	private JButton secondButton = null;

	/**
	 *	Controller that applies the selected changes.
	 */
	protected SolutionSynchronizer controller = null;
	private ReadOnlyTable tableModel = null;
	private JScrollPane listScrollPane = null;
	private EditableTable detailTable = null;
	private JScrollPane optionScrollPane = null;
	private JPanel detailPanel = null;
	private JButton firstActionButton = null;
	private JButton secondActionButton = null;

	/**
	 *  Scroll pane for hierarchical table.
	 */
	private JScrollPane hierarchyScrollPane = null;

	/**
	 *  Table for displaying the solution information.
	 */
	private HierarchicalTable hierarchicalTable = null;

	/**
	 *  Used for grouping selections in the hierarchical
	 *  table.
	 */
	private ListSelectionModelGroup selectionGroup = new ListSelectionModelGroup();

	/**
	 *  Panel holding the up and down buttons.
	 */
	private JPanel footerPanel = null;

	/**
	 *  Up button
	 */
	private JButton upButton = null;

	/**
	 *  Down button
	 */
	private JButton downButton = null;
	private JButton previewButton;
	private SnpsSplitFrame parentFrame;
	/**
	 * The three lists are passed to controller.applyAll in primary, secondary, tertiary order; the
	 * setters replace them, so a later apply uses whatever lists are current at that moment.
	 */
	private List secondaryList;
	private List primaryList;
	private List tertiaryList;
	private static final String EMPTY_TEXT = "";

	// owner component of the dialog
	private Component owner;

	static Class contextClass;
	static Class sourceClass;

	/**
	 * Building starts inside the constructor, so every field the UI code reads has to be assigned
	 * before initialize runs.
	 */
	public SolutionSelectionDialog(Component parent, 
								   SnpSolution solutionInfo, 
								   String itemName,
								   DwgConnectConnection targetLocalSession, 
								   List primaryInfoList, 
								   List secondaryInfoList,
								   List tertiaryInfoList,
								   SolutionSynchronizer controller) {
		super(parent, -1, itemName, EMPTY_TEXT);
		solution = solutionInfo;
		// solutionInfo must be non-null, otherwise this call throws before any UI exists.
		solution.setRepositoryConnection(targetLocalSession);
		this.primaryList = primaryInfoList;
		this.secondaryList = secondaryInfoList;
		this.tertiaryList = tertiaryInfoList;
		owner = parent;
		this.controller = controller;
		// parent must be an ObjectEditFrame or this cast throws ClassCastException; the resulting
		// split frame is later handed to the preview button's HelpAction.
		parentFrame = ((ObjectEditFrame)parent).getParentSplitFrame();
		// Called last because the getters it triggers read parentFrame, controller and the dialog
		// itself through RootNodeTableModel and HierarchicalChildFactory3.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Two separate try blocks, so a failure in setName does not stop the dialog from being
		// built; both kinds of failure are shown in an error dialog instead of escaping the
		// constructor.
		try {
			setName(decodeText(""));
		} catch (Throwable t) {
			reportError(t);
		}
		try {
			buildAndShow();
		} catch (Exception e) {
			reportError(e);
		}
	}

	public List getSecondaryList() {
		return secondaryList;
	}

	/**
	 * Replacing a list here changes only what applyChanges sends next; the tables already built
	 * are not refreshed by these setters.
	 */
	public void setSecondaryList(List list) {
		secondaryList = list;
	}

	public List getPrimaryList() {
		return primaryList;
	}

	public void setPrimaryList(List list) {
		primaryList = list;
	}

	public List getTertiaryList() {
		return tertiaryList;
	}

	public void setTertiaryList(List list) {
		tertiaryList = list;
	}

	/**
	 * Shows the throwable in an error dialog owned by this dialog, with a title looked up through
	 * SnpResEditFrame.
	 */
	private void reportError(Throwable e) {
		ErrorDialogs.showError(e,this, SnpResEditFrame.getString(decodeText("")));
	}

	/**
	 * Performs the same call as reportError; applyChanges uses this one.
	 */
	private void showErrorDialog(Throwable e) {
		ErrorDialogs.showError(e,this, SnpResEditFrame.getString(decodeText("")));
	}

	/**
	 * Layout must be finished before the window becomes visible, so the order of these two calls
	 * matters.
	 */
	private void buildAndShow() throws Exception {
		setupDialogLayout();
		showDialogWindow();
	}

	private void setupDialogLayout() throws Exception {
		// set the options on the dialog
		this.setOptions(new Object[] {});
		// dialog and parentComponent are fields of OptionDialogBase; the content pane is switched
		// to BorderLayout and then emptied, so only the panel added below remains.
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().removeAll();
		// BorderLayout accepts only its position names as string constraints and throws
		// IllegalArgumentException for any other string.
		dialog.getContentPane().add(getMainPanel(), decodeText(""));
		dialog.setSize(500, 400);
		// The dialog is centered on the parent component given to the base class.
		dialog.setLocationRelativeTo(parentComponent);
		dialog.setResizable(true);
	}

	private void showDialogWindow() throws Exception {
		dialog.setVisible(true);
	}

	/**
	 * This method will return the "Return Code" of the dialog.
	 */
	public int showDialog() {
		// Returns closeResult from OptionDialogBase as it stands at call time; the window was
		// already shown during construction.
		return closeResult;
	}
	/**
	 * This method initializes mainPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		// Each getter of this kind creates its component once and returns the same instance on
		// every later call.
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.setPreferredSize(new Dimension(256, 35));
			mainPanel.setSize(615, 407);
			mainPanel.add(getCenterPanel(), decodeText(""));
		}
		return mainPanel;
	}

	/**
	 * This method initializes centerPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getCenterPanel() {
		if (centerPanel == null) {
			centerPanel = new JPanel();
			centerPanel.setLayout(new BorderLayout());
			// With BorderLayout, a later child added under the same constraint replaces the
			// earlier one in the layout, so the three constraints decide what is visible.
			centerPanel.add(getTablePanel(), decodeText(""));
			centerPanel.add(getButtonPanel(), decodeText(""));
			centerPanel.add(getFooterPanel(), decodeText(""));
		}
		return centerPanel;
	}

	/**
	 * This method initializes tablePanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getTablePanel() {
		if (tablePanel == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			tablePanel = new JPanel();
			tablePanel.setLayout(new BorderLayout());
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.gridy = 2;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridwidth = 2;
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 1;
			gridBagConstraints21.anchor = GridBagConstraints.CENTER;
			gridBagConstraints21.insets = new Insets(0, 0, -5, 0);
			gridBagConstraints21.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 4;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			// 12 pixel left and right padding, matching the horizontal insets of the footer panel.
			tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
			tablePanel.add(getHierarchyScrollPane(), decodeText(""));
		}
		return tablePanel;
	}

	/**
	 * This method initializes buttonPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowLayout1);
			// Buttons line up on the right with 4 pixel gaps, in the order they are added below.
			flowLayout1.setAlignment(FlowLayout.RIGHT);
			flowLayout1.setHgap(4);
			flowLayout1.setVgap(4);
			buttonPanel.setPreferredSize(new Dimension(176, 31));
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
			buttonPanel.add(getPreviewButton(), null);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes okButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText(SnpResEditFrame.getString(decodeText("")));
			okButton.setPreferredSize(new Dimension(70, 23));
			okButton.setMaximumSize(new Dimension(91, 23));
			okButton.setMinimumSize(new Dimension(71, 23));
			okButton.setMargin(new Insets(1, 2, 1, 2));
			// Every button listener gets this dialog, so it can act through the static helpers at
			// the bottom of the class.
			okButton.addActionListener(new DisposeEnableListener(this));
		}
		return okButton;
	}

	/**
	 * This method initializes cancelButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(SnpResEditFrame.getString(decodeText("")));
			cancelButton.setPreferredSize(new Dimension(71, 23));
			cancelButton.setMaximumSize(new Dimension(91, 23));
			cancelButton.setMinimumSize(new Dimension(71, 23));
			cancelButton.setMargin(new Insets(1, 2, 1, 2));
			cancelButton.addActionListener(new AcceptEnableListener(this));
		}
		return cancelButton;
	}

	/**
	 * Sets the accept change value of every item in the
	 * provided table.
	 *
	 * @param value Boolean to set on each item.
	 * @param table ListenerTable affected by this call.  All
	 *		ItemVersionInfo objects in the contained HierarchicalColumnTableModel
	 *		are visited during this call and the accept change
	 *		boolean is set to the given value.
	 */
	private void setAcceptChangeForAll(boolean value, ListenerTable table) {
		// get model, and items
		HierarchicalColumnTableModel model = (HierarchicalColumnTableModel) table
		.getModel();
		// The table's model must be a HierarchicalColumnTableModel and every row an
		// ItemVersionInfo, otherwise a cast throws ClassCastException; with no rows the loop is
		// skipped, but the model is still reset and repainted.
		List list = model.getRows();

		// visit all items
		for (int i = 0; i < list.size(); i++) {
			ItemVersionInfo element = (ItemVersionInfo) list.get(i);
			
			// Each row object is changed in place, and the same list is then given back to the
			// model so the new values take effect before the repaint.
			element.setAcceptChange(new Boolean(value));
		}
		
		// reset model items, and redraw.
		model.setRows(list);
		table.repaint();
	}
	/**
	 * This method applies all changes.  Uses the controller
	 * to perform this action.
	 *
	 */
	private void applyChanges() {
		// A null controller or any exception thrown by applyAll is caught as an Exception and
		// shown in an error dialog, never rethrown to the caller.
		try {
			// call controller to apply changes
			controller.applyAll(getPrimaryList(), getSecondaryList(),
					getTertiaryList());
		} catch (Exception e) {
			showErrorDialog(e);
		}
	}

	/**
	 * This method initializes hierarchyScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getHierarchyScrollPane() {
		if (hierarchyScrollPane == null) {
			hierarchyScrollPane = new JScrollPane();
			// The hierarchical table is the only view of this scroll pane.
			hierarchyScrollPane.setViewportView(getHierarchicalTable());
		}
		return hierarchyScrollPane;
	}

	/**
	 * This method initializes hierarchicalTable
	 *
	 * @return com.jidesoft.grid.HierarchicalTable
	 */
	private HierarchicalTable getHierarchicalTable() {
		if (hierarchicalTable == null) {
			hierarchicalTable = new HierarchicalTable();
			// The root model receives the dialog, and single selection lets only one row be
			// selected at a time.
			hierarchicalTable.setModel(new RootNodeTableModel(this));
			hierarchicalTable.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
			hierarchicalTable.setOpaque(false);
			// The factory also receives the dialog, so the child components it creates for
			// expanded rows can reach the dialog's state.
			hierarchicalTable.setComponentFactory(
				new HierarchicalChildFactory3(this));
		}
		// The group is also handed out by getSelectionGroupOf, so other package classes can add
		// their selection models to the same group.
		selectionGroup.add(hierarchicalTable.getSelectionModel());
		return hierarchicalTable;
	}

	/**
	 * Obtains this dialog's controller.
	 * @return SolutionSynchronizer Controller used by
	 *		this dialog.
	 */
	public SolutionSynchronizer getController() {
		return controller;
	}

	/**
	 * This method initializes footerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFooterPanel() {
		if (footerPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			footerPanel = new JPanel();
			footerPanel.setLayout(flowLayout);
			flowLayout.setHgap(2);
			flowLayout.setAlignment(FlowLayout.LEFT);
			// A 2 pixel top border separates the icon buttons from the content above; the left and
			// right insets match the table panel.
			footerPanel.setBorder(BorderFactory.createEmptyBorder(2, 12, 0, 12));
			footerPanel.add(getUpButton(), null);
			footerPanel.add(getDownButton(), null);
		}
		return footerPanel;
	}

	/**
	 * This method initializes upButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getUpButton() {
		if (upButton == null) {
			upButton = new JButton();
			upButton.setMaximumSize(new Dimension(24, 24));
			upButton.setMinimumSize(new Dimension(24, 24));
			upButton.setPreferredSize(new Dimension(21, 19));
			// If the named resource is missing, getResource returns null and the ImageIcon
			// constructor throws NullPointerException while the dialog is being built.
			upButton.setIcon(new ImageIcon(getClass().getResource(decodeText(""))));
			upButton.setToolTipText(SnpResEditFrame.getString(decodeText("")));
			// The up and down buttons differ only in icon, tooltip and listener class; both
			// listeners get this dialog.
			upButton.addActionListener(new EnableAcceptChangeListener(this));
		}
		return upButton;
	}

	/**
	 * This method initializes downButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getDownButton() {
		if (downButton == null) {
			downButton = new JButton();
			downButton.setMaximumSize(new Dimension(24, 24));
			downButton.setMinimumSize(new Dimension(24, 24));
			downButton.setPreferredSize(new Dimension(21, 19));
			downButton.setIcon(new ImageIcon(getClass().getResource(decodeText(""))));
			downButton.setToolTipText(SnpResEditFrame.getString(decodeText("")));
			downButton.addActionListener(new DisableAcceptChangeListener(this));
		}
		return downButton;
	}

	/**
	 * This method initializes previewButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getPreviewButton() {
		if (previewButton == null) {
			previewButton = new JButton();
			previewButton.setText(SnpResEditFrame.getString(decodeText("")));
			previewButton.setPreferredSize(new Dimension(70, 23));
			previewButton.setMinimumSize(new Dimension(70, 23));
			previewButton.setMaximumSize(new Dimension(70, 23));
			// Relies on parentFrame, which the constructor sets before initialize runs.
			previewButton.addActionListener(new HelpAction(parentFrame, decodeText("")));
		}
		return previewButton;
	}

     /**
      * These static helpers give other classes in this package access to private members of a
      * given dialog, and each one simply forwards to the named member.
      */
     static void setAcceptChangeFor(SolutionSelectionDialog dialog,
         boolean value, ListenerTable table) {
          dialog.setAcceptChangeForAll(value, table);
     }

     static HierarchicalTable getTableOf(SolutionSelectionDialog dialog) {
          return dialog.getHierarchicalTable();
     }

     static ListSelectionModelGroup getSelectionGroupOf(
         SolutionSelectionDialog dialog) {
          return dialog.selectionGroup;
     }

     static void triggerApply(SolutionSelectionDialog dialog) {
          dialog.applyChanges();
     }

     static SnpSolution getSolution(SolutionSelectionDialog dialog) {
          return dialog.solution;
     }

     static Component getOwner(SolutionSelectionDialog dialog) {
          return dialog.owner;
     }

     // XORs each character with a repeating five-value key
     private static String decodeText(String encoded) {
          // encoded must be non-null; the result has the same length as the input, each character
          // being XORed with a key picked by its index modulo 5, so passing the output back
          // through this method restores the input.
          char[] c = encoded.toCharArray();
          for (int i = 0; i < c.length; i++) {
              c[i] = (char) (c[i] ^ ((i % 5) == 0 ? 55 : (i % 5) == 1 ? 101 : (i % 5) == 2 ? 53 : (i % 5) == 3 ? 18 : 24));
          }
          return new String(c);
     }
}
