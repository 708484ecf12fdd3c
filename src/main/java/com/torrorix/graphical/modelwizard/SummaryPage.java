/*
 * Builds the last wizard step, a read-only text report of the connection, physical schema, logical
 * schema and model the wizard will create. buildSummary assembles the text from resource strings
 * and object properties and puts it in a text pane inside a scroll pane; initialize calls it once
 * after the layout, and apply calls it again to refresh. Which objects are reported depends on
 * initialFlag: the current* fields, or the selection, root and context objects of the state panel.
 * getChild returns null, so no step follows this one.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;

import java.awt.Font;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class SummaryPage extends ModelCreationPage {
	
	private static ResourceBundle res = ResourceBundle.getBundle(decodeString(""));
	private javax.swing.JLabel ifjLabel = null;
	private javax.swing.JLabel ifjLabel1 = null;
	private static ResourceBundle helphtm = ResourceBundle.getBundle(decodeString(""));
	private javax.swing.ButtonGroup buttonGroup = new javax.swing.ButtonGroup();
	private JLabel ifIfLabel = null;
	private JTextPane ifJTextPane = null;
	private JScrollPane ifJScrollPane = null;

	public SummaryPage() {
		super();
		initialize();
	}
	
	private JLabel getIfIfLabel()
	{
		if(ifIfLabel == null) {
			try
			{
				ifIfLabel = new JLabel();
				ifIfLabel.setName(decodeString(""));
				ifIfLabel.setText(res.getString(decodeString("")));
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return ifIfLabel;
	}
	
	private javax.swing.JLabel getJLabel() {
		if(ifjLabel == null) {
			try
			{
				ifjLabel = new javax.swing.JLabel();
				ifjLabel.setName(decodeString(""));
				ifjLabel.setFont(new java.awt.Font(decodeString(""), java.awt.Font.BOLD, 14));
				ifjLabel.setText(res.getString(decodeString("")));
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return ifjLabel;
	}
	
	private javax.swing.JLabel getJLabel1() {
		if(ifjLabel1 == null) {
			try
			{
				ifjLabel1 = new javax.swing.JLabel();
				ifjLabel1.setName(decodeString(""));
				ifjLabel1.setText(res.getString(decodeString("")));
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return ifjLabel1;
	}
	
	private JScrollPane getJScrollPane() {
		if(ifJScrollPane == null) {
			try
			{
				ifJScrollPane = new JScrollPane();
				ifJScrollPane.setName(decodeString(""));
				// By now the field is set, so this inner call returns it at once instead of
				// creating another pane.
				getJScrollPane().setViewportView(getJTextPane());
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return ifJScrollPane;
	}	
	
	private JTextPane getJTextPane() {
		if(ifJTextPane == null) {
			try
			{
				ifJTextPane = new JTextPane();
				ifJTextPane.setName(decodeString(""));
				ifJTextPane.setOpaque(false);
				ifJTextPane.setText(""); 
				// Bounds only matter until the scroll pane lays out its viewport, which then sizes
				// the pane itself.
				ifJTextPane.setBounds(0, 0, 494, 90);
				ifJTextPane.setEditable(false);
				ifJTextPane.setRequestFocusEnabled(false);
				ifJTextPane.setFont(new Font(decodeString(""), Font.PLAIN ,11));				
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return ifJTextPane;
	}			
			
	/**
	 * Null marks this as the final page of the wizard.
	 */
	public StatefulNode getChild() {
		return null;
	}	

	private void handleException(Throwable e) {
		// Exceptions are ignored.
	}	
	
	private void initialize() {
		
		try
		{
			this.setName(decodeString(""));			
			//  Create the GUI:
			this.setLayout(new java.awt.GridBagLayout());
			this.setSize(518, 319);
			java.awt.GridBagConstraints ifbg1 = new java.awt.GridBagConstraints();
			ifbg1.gridx = 0;
			ifbg1.gridy = 0;
			ifbg1.gridwidth = 2;
			ifbg1.anchor = java.awt.GridBagConstraints.WEST;
			ifbg1.insets = new java.awt.Insets(12,12,4,0);
			this.add(getJLabel(), ifbg1);
			java.awt.GridBagConstraints ifbg2 = new java.awt.GridBagConstraints();
			ifbg2.gridx = 0;
			ifbg2.gridy = 1;
			ifbg2.gridwidth = 3;
			ifbg2.anchor = java.awt.GridBagConstraints.WEST;
			ifbg2.insets = new java.awt.Insets(0,12,4,0);
			this.add(getJLabel1(), ifbg2);
			java.awt.GridBagConstraints ifbg3 = new java.awt.GridBagConstraints();
			ifbg3.gridx = 1;
			ifbg3.gridy = 2;
			ifbg3.gridwidth = 3;
			ifbg3.anchor = java.awt.GridBagConstraints.WEST;
			ifbg3.insets = new java.awt.Insets(0,12,4,0);
			this.add(getIfIfLabel(), ifbg3);
			java.awt.GridBagConstraints ifbg = new java.awt.GridBagConstraints();
			ifbg.gridx = 1;
			ifbg.gridy = 3;
			ifbg.fill = java.awt.GridBagConstraints.BOTH;
			ifbg.weightx = 1.0;
			ifbg.weighty = 1.0;
			ifbg.insets = new java.awt.Insets(4,10,12,10);
			this.add(getJScrollPane(), ifbg);
		}
		catch (Throwable e)
		{
			handleException(e);
		}
		// buildSummary runs last because it writes into the text pane created during layout; if
		// layout failed, getJTextPane creates the pane on demand.
		setEditable(true);
		buildSummary();
	}
	
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(String[] args)
	{
		try
		{
			javax.swing.JFrame testWindow = new javax.swing.JFrame();
			SummaryPage panel = new SummaryPage();
			testWindow.setContentPane(panel);
			testWindow.setSize(panel.getSize());
			testWindow.addWindowListener(new ExitOnCloseListenerH());
			testWindow.show();
			Insets insets = testWindow.getInsets();
			testWindow.setSize(
					testWindow.getWidth() + insets.left + insets.right,
					testWindow.getHeight() + insets.top + insets.bottom);
			testWindow.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println(decodeString(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Rebuilding here lets the text follow changes made on earlier pages after this page first
	 * appeared.
	 */
	public void apply() {
		buildSummary();
	}
	
	/**
	 * Any exception, for example a null connect, lschema or pschema, abandons the whole build and
	 * leaves the previous text in the pane.
	 */
	public void buildSummary() {
		// Read once so all three sections use the same value; when true, each newly created object
		// gets one extra resource line.
		boolean op = inverted;
		try {
			String summary = res.getString(decodeString(""));
			
			GeneratedSnpModel model = (SnpModel) getSourceObject();

			SnpConnect connect = null;
			SnpLschema lschema = null;
			SnpPschema pschema = null;
			
			// initialFlag picks the current* fields; otherwise the connection is the state panel's
			// selected object, the physical schema its context object and the logical schema this
			// page's root object.
			if(initialFlag) {
				connect = currentConnect;
				lschema = currentLschema;
				pschema = currentPschema;
			}
			else {
				connect = (SnpConnect) DwgStatePanel.getSelectedObject();
				lschema = (SnpLschema) getRootObject();
				pschema = (SnpPschema) DwgStatePanel.getContextObject();
			}
			
			// A new connection gets one header string, plus the extra line when op is set; an
			// existing one gets a different header.
			if(getNewConnect()) {
				summary += res.getString(decodeString(""));
				if(op)
					summary +=  res.getString(decodeString(""))  +"\n";//$NON-NLS-1$
			}
			else
				summary +=  res.getString(decodeString(""))  +"\n";//$NON-NLS-1$
			summary +=  decodeString("") + res.getString(decodeString(""))+ connect.getConName()+"\n";//$NON-NLS-1$
			// getInstance is read before setInstanceRetrieve(true) is called, so the setting only
			// affects later reads of the link.
			GeneratedSnpTechno techno = (SnpTechno)connect.getLinkConnectTechno().getInstance();
			connect.getLinkConnectTechno().setInstanceRetrieve(true);
			summary +=  decodeString("") + res.getString(decodeString(""))+ techno.getTechnoName()+ decodeString("");
	
			if(getNewPschema()) {
				summary +=  res.getString(decodeString(""));
				if(op)
					summary +=  res.getString(decodeString(""))  +"\n";//$NON-NLS-1$
			}
			else
				summary +=  res.getString(decodeString(""))  +"\n";//$NON-NLS-1$
			// Same concatenation as the neighbouring lines, built with a StringBuffer.
			summary += new StringBuffer(decodeString("")).append(res.getString(decodeString(""))).append(pschema.getExtName()).append("\n").toString();
			SnpConnect pschemaConnect = (SnpConnect)pschema.getLinkPschemaConnect().getInstance();
			pschema.getLinkPschemaConnect().setInstanceRetrieve(true);
			summary +=  decodeString("") + res.getString(decodeString(""))+ connect.getConName()+ decodeString("");//$NON-NLS-1$
			
			if(getNewLschema()) {
				summary +=  res.getString(decodeString(""));
				if(op)
					summary +=  res.getString(decodeString(""))  +"\n";//$NON-NLS-1$
			}
			else
				summary +=  res.getString(decodeString(""))  +"\n";//$NON-NLS-1$
			summary +=  decodeString("") + res.getString(decodeString(""))+ lschema.getLschemaName()+"\n";//$NON-NLS-1$
			// The techno variable is reused here, so after this line it holds the logical schema's
			// technology, not the connection's.
			techno = (SnpTechno)lschema.getLinkLschemaTechno().getInstance();
			lschema.getLinkLschemaTechno().setInstanceRetrieve(true);
			summary +=  decodeString("") + res.getString(decodeString(""))+ techno.getTechnoName()+ decodeString("");
	
			// The model section always follows, whatever the new-object flags are.
			summary +=  res.getString(decodeString(""));//$NON-NLS-1$
			summary +=  decodeString("") + res.getString(decodeString(""))+ model.getModName()+"\n";//$NON-NLS-1$
			summary +=  decodeString("") + res.getString(decodeString(""))+ model.getTechIntName()+"\n";//$NON-NLS-1$
			summary +=  decodeString("") + res.getString(decodeString(""))+ model.getRevContext()+ decodeString("");//$NON-NLS-1$
			
			summary +=  decodeString("") + res.getString(decodeString(""))+ model.getLschemaName()+ decodeString("");//$NON-NLS-1$
			
			// Extra text appears only when reverse is enabled; without it the summary ends with
			// the logical schema name line.
			if(getReverseEnabled()) {
				summary +=  res.getString(decodeString(""));//$NON-NLS-1$
			}
	
			// The text is shown only after every part has been built, never a half-finished
			// summary.
			getJTextPane().setText(summary);
		}
		catch (Exception e) {}
	}	
	
	/**
	 * Same scheme as the other page's decoder, with its own five XOR constants picked by index
	 * modulo 5; applying it twice gives back the input.
	 */
	private static String decodeString(String in) {
	    char[] chis = in.toCharArray();
	    int len = chis.length;
	    for (int i = 0; i < len; i++) {
	        int mp = i % 5;
	        char ch = chis[i];
	        switch(mp){
	        case 0:
	            chis[i] = (char)(ch^103);
	            break;
	        case 1:
	        	chis[i] = (char)(ch^104);
	            break;
	        case 2:
	        	chis[i] = (char)(ch^122);
	            break;
	        case 3:
	        	chis[i] = (char)(ch^5);
	            break;
	        default:
	        	chis[i] = (char)(ch^27);
	            break;
	        }
	    }
	    return new String(chis);
	}
}
