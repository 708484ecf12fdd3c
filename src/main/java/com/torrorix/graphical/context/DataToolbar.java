/*
 * Builds four command bars for a data frame: the inherited main bar, its own secondary bar, an
 * edit bar and a view bar. The secondary bar replaces the inherited one. It adds an auto-refresh
 * toggle, a row-limit spinner, a user-parameter toggle, help and docked-frame buttons. The spinner
 * starts from a stored user parameter, and RowLimitListener writes each new value back to that
 * parameter. refreshAction is assigned only while createSecondaryBar runs, so it stays null until
 * createBars has been called. When showText is set, createSecondaryBar increments
 * SnpsObject.pendingCount, which createMainBar reads on later calls.
 */
package com.torrorix.graphical.context;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.action.AutoRefreshAction;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.action.OpenConnectionDialogAction;
import com.torrorix.graphical.action.OpenRepositoryAction;
import com.torrorix.graphical.action.OpenRepositoryFrameAction;
import com.torrorix.graphical.action.RefreshSplitFrameAction;
import com.torrorix.graphical.action.RefreshTableAction;
import com.torrorix.graphical.action.RefreshTableExplorerAction;
import com.torrorix.graphical.action.RunGeneratedAgentAction;
import com.torrorix.graphical.action.ShowDockedFrameAction;
import com.torrorix.graphical.action.TableExplorerAction;
import com.torrorix.graphical.action.ToggleUserParamAction;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResFrame;

import java.awt.Dimension;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

/**
 * A toolbar with edit, view and row limit controls.
 */
public class DataToolbar extends BaseToolbar {

	/**
	 * Reference to auto refresh action (used to get its state)
	 */
	public AutoRefreshAction refreshAction;
	
	/**
	 * @param frame
	 */
	public DataToolbar(SnpsSplitFrame frame) {
		super(frame);
	}
	
	/**
	 * @see com.torrorix.graphical.context.BaseToolbar#createBars()
	 */
	public CommandBar[] createBars() {
		
		//create a bar array for jidebars
		CommandBar[] bars = new CommandBar[4];
		
		//put main bar and secondary bar in bar array
		bars[0] = createMainBar();
		// Array order is main, secondary, edit, view; createMainBar runs first, so it sees
		// pendingCount as it was before this toolbar's secondary bar was built.
		bars[1] = createSecondaryBar();
		bars[2] = createEditBar();
		bars[3] = createViewBar();
		
		return bars;
	}
	
	/**
	 * Builds the edit bar with four plain buttons, each holding only the frame.
	 */
	public CommandBar createEditBar() {
		
		CommandBar loButtonBar = new CommandBar(decipher3(""), SnpResFrame.getText(decipher3("")));
		loButtonBar.getContext().setInitSide(1);
		loButtonBar.getContext().setInitMode(2);
		loButtonBar.getContext().setInitIndex(1);
		loButtonBar.getContext().setInitSideSubindex(0);
		
		//Open Repository buttons
		OpenRepositoryAction p_OpenRepAction = new OpenRepositoryAction(frame);
		JideButton openRepBtn = createButton(p_OpenRepAction);
		loButtonBar.add(openRepBtn);
		
		//Run Generated Agent buttons
		RunGeneratedAgentAction p_OpenRepAction1 = new RunGeneratedAgentAction(frame);
		JideButton runBtn = createButton(p_OpenRepAction1);
		loButtonBar.add(runBtn);
		
		//Open Repository frame buttons
		OpenRepositoryFrameAction p_OpenRepFrame = new OpenRepositoryFrameAction(frame);
		JideButton openRepFrameBtn = createButton(p_OpenRepFrame);
		loButtonBar.add(openRepFrameBtn);

		//Open Connection buttons
		OpenConnectionDialogAction p_OpenConnection = new OpenConnectionDialogAction(frame);
		JideButton openConnectionBtn = createButton(p_OpenConnection);
		loButtonBar.add(openConnectionBtn);
		
		return loButtonBar;
		
	}

	/**
	 * Builds the view bar with the table refresh, table explorer and explorer refresh buttons.
	 */
	public CommandBar createViewBar() {
		
		CommandBar loButtonBar = new CommandBar(decipher3(""), SnpResFrame.getText(decipher3("")));
		loButtonBar.getContext().setInitSide(1);
		loButtonBar.getContext().setInitMode(2);
		loButtonBar.getContext().setInitIndex(1);
		loButtonBar.getContext().setInitSideSubindex(0);
		
		//Refresh table
		RefreshTableAction p_RefreshTable = new RefreshTableAction(frame);
		JideButton refreshTableBtn = createButton(p_RefreshTable);
		loButtonBar.add(refreshTableBtn);
		
		//Table Explorer buttons
		TableExplorerAction p_TableExplorerAction = new TableExplorerAction(frame);
		JideButton tableExplorerBtn = createButton(p_TableExplorerAction);
		loButtonBar.add(tableExplorerBtn);
		
		//Refresh Table Explorer buttons
		RefreshTableExplorerAction p_RefreshET = new RefreshTableExplorerAction(frame);
		JideButton refreshETBtn = createButton(p_RefreshET);
		loButtonBar.add(refreshETBtn);

		return loButtonBar;
	}

	/**
	 * This override does not call the base version, so it adds the refresh, help and docked-frame
	 * buttons itself.
	 */
	public CommandBar createSecondaryBar() {
		
		// showText is read once on entry, so the increment at the end uses that value even if
		// showText changes while the bar is being built.
		boolean textFlag = showText;
		
		CommandBar loButtonBar = new CommandBar(decipher3(""), SnpResFrame.getText(decipher3("")));
		loButtonBar.getContext().setInitSide(1);
		loButtonBar.getContext().setInitMode(2);
		loButtonBar.getContext().setInitIndex(1);
		loButtonBar.getContext().setInitSideSubindex(0);
		
		//Refresh Button
		RefreshSplitFrameAction l_Action = new RefreshSplitFrameAction(frame);
		JideButton refreshBtn = createButton(l_Action);
		loButtonBar.add(refreshBtn);
		
		//Toggle Auto Refresh 
		refreshAction = new AutoRefreshAction(frame);
		JideToggleButton refreshAutoBtn = createToggleButton(refreshAction);	
		loButtonBar.add(refreshAutoBtn);
		
		//Refresh Row Count		
		int defaultRowLimit = 10;
		
		//Get default refresh row limit
		SnpsUserParamList params = SnpsUserParamList.getInstance();
		// A missing or empty parameter keeps the limit at 10; a value of "25" starts the spinner
		// at 25, and text that is not a number throws NumberFormatException.
		SnpsUserParam rowLimit = params.getUserParam(decipher3(""));
		if (rowLimit != null && !rowLimit.getValue().equals("")) {
			defaultRowLimit = Integer.parseInt(rowLimit.getValue());
		}
		
	   //Create a spinner	   
	   JSpinner spinner = new JSpinner();
	   // Fixes the preferred width at 40 pixels.
	   spinner.setPreferredSize(new Dimension(40,0));
	 		   
	   Integer current = new Integer(defaultRowLimit);
	   Integer min = new Integer(1);
	   Integer max = new Integer(Integer.MAX_VALUE);
	   Integer step = new Integer(1);
	    
	   // The range is 1 to Integer.MAX_VALUE with a step of 1; a stored limit below 1, such as
	   // "0", makes this constructor throw IllegalArgumentException.
	   SpinnerModel model = new SpinnerNumberModel(current, min, max, step);		   	   
	   spinner.setModel(model);	 
	   
	   //Add spinner to the toolbar
	   loButtonBar.add(spinner);	    
	   
	   //Add a change listener to act upon the spinner
	   ChangeListener spinnerListener = new RowLimitListener(this, rowLimit);
	   // If no parameter was found, rowLimit is null and the listener ignores changes, so the new
	   // value is not stored.
	   spinner.addChangeListener(spinnerListener);
		
		// Toggle Refresh User Parameters
		JideToggleButton refreshUserBtn = createToggleButton(new ToggleUserParamAction(frame));	
		loButtonBar.add(refreshUserBtn);
		
		// Help button
		HelpAction helpAction = new HelpAction(frame);
		JideButton helpBtn = createButton(helpAction);
		loButtonBar.add(helpBtn);

		loButtonBar.add(createButton(new ShowDockedFrameAction(frame)));
		
		// The count is incremented once for each secondary bar built while showText is set.
		if (textFlag) {				
			SnpsObject.pendingCount++;
		}

		return loButtonBar;

	}
	
	/**
	 * Uses the same XOR scheme as BaseToolbar with its own five-key cycle.
	 */
	private static String decipher3(String value) {
		char[] arr = value.toCharArray();
		for (int i = 0, length = arr.length; i < length; i++) {
			char c = arr[i];
			int d = i % 5;
			int key;
			switch (d) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 112;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 81;
				break;
			}
			arr[i] = (char) (c ^ key);
		}

		return new String(arr);
	}
}
