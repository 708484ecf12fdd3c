/*
 * Builds the wizard step in which the user picks entries for the model being created, and hands
 * that choice to the summary step. initialize lays out a heading, an explanatory text pane and a
 * TrtChooserPanel, then gives the chooser a UserExitEditor built from the source SnpModel and
 * calls reloadObjects. reloadObjects looks up the SnpTechno named by the model and, only when it
 * differs from the one recorded in techno, fetches SnpTrt lists and loads them into the chooser.
 * getChild publishes the chooser's editor through the static setKjmPanel before returning a new
 * SummaryPage. Every failure is swallowed.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.sql.SnpsParam;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class SelectObjectsPage extends ModelCreationPage {

	private static ResourceBundle		res = ResourceBundle.getBundle(decodeString(""));
	private JLabel						ifjLabel = null;
	private static ResourceBundle		helphtm = ResourceBundle.getBundle(decodeString(""));
	private JPanel						jPanel = null;
	private JTextPane					ifjPane = null;
	/**
	 * Lazily created chooser; it owns the UserExitEditor that getChild and getSelection both read.
	 */
	private TrtChooserPanel ifjTree = null;

	public SelectObjectsPage() {
		super();
		initialize();
	}
	
	/**
	 * Created on first call and cached; if a setter throws after the constructor, the partly set
	 * up label is still kept and returned.
	 */
	private JLabel getIfjLabel() {
		if(ifjLabel == null) {
			try
			{
				ifjLabel = new JLabel();
				ifjLabel.setName(decodeString(""));
				ifjLabel.setFont(new Font(decodeString(""), Font.BOLD, 14));
				ifjLabel.setText(res.getString(decodeString("")));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ifjLabel;
	}

	private JPanel getJPanel() {
		if(jPanel == null) {
			try
			{
				jPanel = new JPanel();
				jPanel.setName(decodeString(""));
				jPanel.setLayout(new GridBagLayout());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return jPanel;
	}

	private JTextPane getIfjPane() {
		if(ifjPane == null) {
			try
			{
				ifjPane = new JTextPane();
				ifjPane.setName(decodeString(""));
				ifjPane.setOpaque(false);
				ifjPane.setText(res.getString(decodeString("")));
				ifjPane.setMargin(new java.awt.Insets(3,0,3,0));
				ifjPane.setFont(new Font(decodeString(""), Font.PLAIN ,11));				
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ifjPane;
	}	
	
	/**
	 * The editor must be published before SummaryPage is built, so the next step can read the
	 * selection from the shared static slot.
	 */
	public StatefulNode getChild() {
			ModelCreationPage.setKjmPanel( getTrtChooserPanel().getTrtModel());
		return new SummaryPage();
	}	
	
	/**
	 * Returns the live editor held by the chooser, not a snapshot, so later edits in the chooser
	 * show through.
	 */
	public UserExitEditor getSelection() throws java.lang.Exception {
		return getTrtChooserPanel().getTrtModel();
	}

	private TrtChooserPanel getTrtChooserPanel() {
		if(ifjTree == null) 
		{			
			try
			{
				ifjTree = new TrtChooserPanel();
				ifjTree.setName(decodeString(""));
				ifjTree.setComboTooltip(decodeString(""));
				ifjTree.setComboTitle(decodeString(""));
				ifjTree.setLabelText(res.getString(decodeString("")));
				ifjTree.setComboHint(decodeString(""));
				// The chooser receives the same source object that initialize later casts to
				// SnpModel.
				ifjTree.setObject(getSourceObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ifjTree;
	}
	
	private void handleException(Throwable e) {
		// Exceptions are ignored.
	}	

	/**
	 * Grid: heading on row 0 across two columns, text pane at (1,1) stretching sideways, chooser
	 * at (1,2) taking all spare space, and the empty panel at (2,2) pinned east.
	 */
	private void initialize() {
		try 
		{
			setName(decodeString(""));
			setLayout(new GridBagLayout());
			//  Create the GUI:
			this.setSize(554, 417);
			GridBagConstraints ifbg1 = new GridBagConstraints();
			ifbg1.gridx = 0;
			ifbg1.gridy = 0;
			ifbg1.gridwidth = 2;
			ifbg1.anchor = GridBagConstraints.WEST;
			ifbg1.insets = new Insets(12,12,4,0);
			add(getIfjLabel(), ifbg1);
			GridBagConstraints ifbg2 = new GridBagConstraints();
			ifbg2.gridx = 2;
			ifbg2.gridy = 2;
			ifbg2.anchor = GridBagConstraints.EAST;
			ifbg2.insets = new Insets(0,0,0,12);
			add(getJPanel(), ifbg2);
			GridBagConstraints ifbg3 = new GridBagConstraints();
			ifbg3.gridx = 1;
			ifbg3.gridy = 1;
			ifbg3.fill = GridBagConstraints.BOTH;
			ifbg3.weightx = 1.0;
			ifbg3.insets = new Insets(0,12,4,12);
			add(getIfjPane(), ifbg3);
			GridBagConstraints ifbg = new GridBagConstraints();
			ifbg.gridx = 1;
			ifbg.gridy = 2;
			ifbg.fill = GridBagConstraints.BOTH;
			ifbg.anchor = GridBagConstraints.WEST;
			ifbg.weightx = 1.0;
			ifbg.weighty = 1.0;
			ifbg.insets = new Insets(0,12,12,12);
			add(getTrtChooserPanel(), ifbg);
		} 
		catch (Throwable e) 
		{
			handleException(e);
		}
		
		try
		{
			// The editor has to be set before reloadObjects, because loadTrts fills that editor;
			// any failure here leaves the chooser empty.
			getTrtChooserPanel().setTrtModel(new UserExitEditor(getUeOrig(), ((SnpModel)getSourceObject()).getIMod(), getItems()));
			reloadObjects(false);
		}
		catch (Exception e) {}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			JFrame testWindow = new JFrame();
			SelectObjectsPage panel = new SelectObjectsPage();
			testWindow.setContentPane(panel);
			testWindow.setSize(panel.getSize());
			testWindow.addWindowListener(new ExitOnCloseListenerG());
			// After show the frame insets are known, so adding them makes the content area equal
			// the panel's 554 by 417.
			testWindow.show();
			Insets insets = testWindow.getInsets();
			testWindow.setSize(
					testWindow.getWidth() + insets.left + insets.right,
					testWindow.getHeight() + insets.top + insets.bottom);
			testWindow.setVisible(true);
		}
		catch (java.lang.Throwable exception)
		{
			System.err.println(decodeString(""));
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Reloads only when the technology changes; with reload false the chooser is told this is the
	 * first fill.
	 */
	protected void reloadObjects(boolean reload) {
		SnpModel model = (SnpModel)getSourceObject();

		SnpTechno tech = null;
		try {
		tech = SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(), model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken());
		}
		catch (Exception e) {}
		
		// Compares references: if both techno and tech are null, or the lookup returns the same
		// object, the chooser is left untouched.
		if(techno != tech) try {
			Vector trts = new Vector();
			if(tech != null) {
				trts = SnpTrt.getObjectLstCL(new SnpsParam[] {new SnpsParam(tech.getTechIntName(), Types.VARCHAR, decodeString("")) }, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), decodeString(""));
				// Lists filtered by the technology name come first, then the list fetched with no
				// parameters is appended; with no technology the chooser gets an empty Vector.
				trts.addAll(SnpTrt.getObjectLstCL(new SnpsParam[0], model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), decodeString("")));
			}
			getTrtChooserPanel().loadTrts(trts, reload);
		}
		catch (Exception e) {}
		// Recorded even when loading failed, so the next call with the same technology will not
		// retry.
		techno = tech;
	}
	/**
	 * XORs each char with one of five constants picked by its index modulo 5, so applying it twice
	 * restores the input.
	 */
	private static String decodeString(String in) {
		
	    char[] chis = in.toCharArray();
	    int len = chis.length;
	    for (int i = 0; i < len; i++) {
	        int mp = i % 5;
	        char ch = chis[i];
	        switch(mp){
	        case 0:
	            chis[i] = (char)(ch^57);
	            break;
	        case 1:
	        	chis[i] = (char)(ch^25);
	            break;
	        case 2:
	        	chis[i] = (char)(ch^69);
	            break;
	        case 3:
	        	chis[i] = (char)(ch^106);
	            break;
	        default:
	        	chis[i] = (char)(ch^28);
	            break;
	        }
	    }
	    return new String(chis);
	}
}
