/*
 * Swing wizard page that lists tables, each with a checkbox, a name and a type, so the user can
 * pick which ones to keep. The constructor lays out the widgets, wires the two buttons through an
 * ActionDispatcher and fills the table by calling loadRows, which `apply` also calls. loadRows
 * gets name/type pairs from Reverse and turns each stored type value into its display name.
 * getChild reverses that mapping for the checked rows, caches the pairs on ModelCreationPage and
 * hands control to a TechnoSummaryPage. Every resource key, widget name and font name goes through
 * `decode`.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 *	The panel to select reverse tables
 */
 
public class ReverseSelectionPanel extends ModelCreationPage {
	
	/**
	 * Shared by all instances and loaded once per class, so the bundle name and every key read
	 * from it pass through `decode`.
	 */
	private static java.util.ResourceBundle messages = ResourceBundle.getBundle(decode(""));
	
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JScrollPane jScrollPane = null;
	private JTable table = null;
	
	/**
	 * Second bundle, used only for the two buttons' tooltip texts.
	 */
	private static java.util.ResourceBundle hints = java.util.ResourceBundle
	.getBundle(decode(""));
	private JPanel jPanel = null;       
	
	/**
	 * Gets this panel at construction; it routes button clicks back through the static accessors
	 * at the end of the class.
	 */
	ActionDispatcher dispatcher = new ActionDispatcher(this); 
	
	/** The column names */
	private final static String[] columnHeaders = {
		" ",messages.getString(decode("")),messages.getString(decode(""))
		};	

	/**
	 * buildLayout runs here, so the table is already filled with rows when the constructor
	 * returns.
	 */
	public ReverseSelectionPanel() {
		super();
		buildLayout();
	}								
	
	private void onDeselect(ActionEvent e) {
		try {			
			deselectAll(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}

	private void onSelect(ActionEvent e) {
		try {			
			selectAll(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}	
	
	/** @return the column names */
	private Vector columnNames(){
		// Makes a new Vector on each call, in the order of columnHeaders, because
		// DynamicTableModel takes its column names as a Vector.
		Vector v=new Vector();
		for (int i=0;i<columnHeaders.length;i++){
			v.addElement(columnHeaders[i]);
		}
	    return v;
	}

	/**
	 * Built lazily and cached in jButton, so layout and listener wiring share one instance. If
	 * construction throws, the exception goes to handleError and the partly built or null field is
	 * returned.
	 */
	private JButton getSelectButton() {
		if (jButton == null) {
			try {
				jButton = new JButton();
				jButton.setName(decode(""));
				jButton.setToolTipText(hints.getString(decode("")));
				jButton.setText("");
				jButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				jButton.setPreferredSize(new Dimension(21, 19));
				jButton.setMargin(new Insets(1, 1, 1, 1));
			} catch (Throwable t) {
				handleError(t);
			}								
		}

		return jButton;
	}

	private JButton getDeselectButton() {
		if (jButton1 == null) {
			try {
				jButton1 = new JButton();
				jButton1.setName(decode(""));
				jButton1.setToolTipText(hints.getString(decode("")));
				jButton1.setText("");
				jButton1.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				jButton1.setPreferredSize(new Dimension(21, 19));
				jButton1.setMargin(new Insets(1, 1, 1, 1));
			} catch (Throwable t) {
				handleError(t);
			}								
		}

		return jButton1;
	}	
	
	private JLabel getTitleLabel() {
		if (jLabel == null) {
			try {
				jLabel = new JLabel();
				jLabel.setName(decode(""));
				jLabel.setFont(new Font(decode(""), Font.BOLD, 14));
				jLabel.setText(messages.getString(decode("")));
			} catch (Throwable t) {
				handleError(t);
			}								
		}

		return jLabel;
	}				
	
	private JLabel getInfoLabel() {
		if (jLabel1 == null) {
			try {
				jLabel1 = new JLabel();
				jLabel1.setName(decode(""));
				jLabel1.setText(messages.getString(decode("")));
			} catch (Throwable t) {
				handleError(t);
			}								
		}

		return jLabel1;
	}		
	
	/**
	 * The field is assigned before the nested getButtonPanel calls, so those calls return this
	 * same panel instead of recursing. The select button goes in grid cell (0,0) and deselect in
	 * (1,0).
	 */
	private JPanel getButtonPanel() {
		if (jPanel == null) {
			try {
				jPanel = new JPanel();
				jPanel.setName(decode(""));
				jPanel.setLayout( new GridBagLayout() );
				{
					GridBagConstraints jGridBag=new GridBagConstraints();
					{
						jGridBag.gridx = 0;
						jGridBag.gridy = 0;
					}
					getButtonPanel().add(getSelectButton(), jGridBag);
				}
				{
					GridBagConstraints jGridBag=new GridBagConstraints();
					{
						jGridBag.gridx = 1;
						jGridBag.gridy = 0;
					}
					getButtonPanel().add(getDeselectButton(), jGridBag);
				}				
			} catch (Throwable t) {
				handleError(t);
			}								
		}

		return jPanel;
	}			
	
	/**
	 * The scroll pane and the table build each other lazily. jScrollPane is set first, then
	 * getTable creates the table and calls back here, which returns the existing pane. That lets
	 * the table install its header before it is set as the viewport view.
	 */
	private JScrollPane getTableScrollPane() {
		if (jScrollPane == null) {
			try {												
				jScrollPane = new JScrollPane();
				jScrollPane.setName(decode(""));
				jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				getTableScrollPane().setViewportView(getTable());			
			}
			catch (Throwable t) {
				handleError(t);
			}
		}

		return jScrollPane;
	}				
	
	/**
	 * Goes through every row and keeps only those whose checkbox cell text matches a decoded
	 * constant. For each kept row it maps the type display name in column 2 back to its stored
	 * value.
	 */
	public StatefulNode getChild() {
		Vector v4=new Vector();
		
		// vide ?
		if (getTable().getRowCount() != 0){
			
			for (int i=0;i<getTable().getRowCount();i++){
				
				if (getTable().getValueAt(i,0).toString().equals(decode(""))){
					
					// Stays empty when the type name matches none of the six known types, so the
					// pair still gets added, but with an empty type.
					String sType="";
					
					if (getTable().getValueAt(i,2).toString().equals(DwgGBObjectTable.TABLE_TYPE_STANDARD.getName())){
							sType=DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue();
					}
					
					else if (getTable().getValueAt(i,2).toString().equals(DwgGBObjectTable.TABLE_TYPE_CDC.getName())){
							sType=DwgGBObjectTable.TABLE_TYPE_CDC.getValue();
					}				
					
					else if (getTable().getValueAt(i,2).toString().equals(DwgGBObjectTable.TABLE_TYPE_VIEW.getName())){
							sType=DwgGBObjectTable.TABLE_TYPE_VIEW.getValue();
					}				
					
					else if (getTable().getValueAt(i,2).toString().equals(DwgGBObjectTable.TABLE_TYPE_JOURNAL.getName())){
							sType=DwgGBObjectTable.TABLE_TYPE_JOURNAL.getValue();
					}				
					
					else if (getTable().getValueAt(i,2).toString().equals(DwgGBObjectTable.TABLE_TYPE_MODEL.getName())){
							sType=DwgGBObjectTable.TABLE_TYPE_MODEL.getValue();
					}	
					
					else if (getTable().getValueAt(i,2).toString().equals(DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getName())){
							sType=DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getValue();
					}				
					
					// Pairs each kept table name (column 1) with its type value. This is the
					// reverse of the mapping in loadRows, so a row shown as the CDC display name
					// is stored again as the CDC value.
					v4.addElement(new SnpsStringPair(getTable().getValueAt(i,1).toString(),sType));
				}
			}
		}
						
		// sauvegarde locale
		ModelCreationPage.setCachedTypes(v4);
		
		// A new summary page is returned on each call; it reads the selection from the cache set
		// just above.
		return new TechnoSummaryPage();
	}	 

	/**
	 * Lazy like the other getters. Calling getTableScrollPane here puts the header in the pane's
	 * column-header area, which is needed because the table is set as the viewport view only after
	 * this returns.
	 */
	private JTable getTable() {
		if (table == null) {
			try {
				table = new JTable();
				table.setName(decode(""));
				getTableScrollPane().setColumnHeaderView(table.getTableHeader());
				getTableScrollPane().getViewport().setBackingStoreEnabled(true);
				table.setBounds(0, 0, 200, 200);
				
			} catch (Throwable throwable) {
				handleError(throwable);
			}
		}

		return table;
	}

	private void handleError(Throwable t) {
	}

	/**
	 * Both buttons share the one dispatcher, so it has to tell them apart by comparing the event
	 * source with the buttons that the static accessors return.
	 */
	private void addListeners() throws Exception {
		getDeselectButton().addActionListener(dispatcher);
		getSelectButton().addActionListener(dispatcher);		
	}			
	
	/**
	 * Grid layout: title in row 0, info text in row 1, buttons at the east end of row 2, and the
	 * table in row 3. The table spans all five columns and takes all the extra space (weight 1
	 * both ways).
	 */
	private void buildLayout() {
		try {						
			setName(decode(""));
			setLayout( new GridBagLayout() );			
			setSize( 518, 319 );			
			{
				GridBagConstraints jGbc = new GridBagConstraints();
				{
					jGbc.gridx = 1;
					jGbc.gridy = 0;
					jGbc.gridwidth = 4;
					jGbc.fill=GridBagConstraints.HORIZONTAL;
					jGbc.anchor=GridBagConstraints.WEST;
					jGbc.insets = new Insets(12, 12, 4, 0);
				}
				add(getTitleLabel(), jGbc);
			}
			{
				GridBagConstraints jGbc = new GridBagConstraints();
				{
					jGbc.gridx = 1;
					jGbc.gridy = 1;
					jGbc.gridwidth = 4;
					jGbc.fill=GridBagConstraints.HORIZONTAL;
					jGbc.anchor=GridBagConstraints.WEST;
					jGbc.insets = new Insets(0, 12, 4, 0);
				}
				add(getInfoLabel(), jGbc);
			}					
			{
				GridBagConstraints jGbc = new GridBagConstraints();
				{
					jGbc.gridx = 0;
					jGbc.gridy = 3;
					jGbc.gridwidth = 5;
					jGbc.fill=GridBagConstraints.BOTH;
					jGbc.weightx = 1;
					jGbc.weighty = 1;
					jGbc.insets = new Insets(0, 12, 12, 12);
				}
				add(getTableScrollPane(), jGbc);
			}	
			{
				GridBagConstraints jGbc = new GridBagConstraints();
				{
					jGbc.gridx = 4;
					jGbc.gridy = 2;
					jGbc.anchor=GridBagConstraints.EAST;
					jGbc.insets = new Insets(0, 0, 0, 12);
				}
				add(getButtonPanel(), jGbc);
			}				
			addListeners();
		} 
		catch (Throwable t) {handleError(t);}	
		// Starts in the disabled state before loading. loadRows then notifies again with true or
		// false depending on whether the fetch worked.
		notifyListeners(false);
		loadRows();
	}		
				
	
	/**
	 * Refreshes the rows by fetching again, which also resets every checkbox to checked.
	 */
	public void apply(){		
		loadRows();
	}				
	
		
    /**
     * If any of the new-physical-schema, new-logical-schema or new-connection flags is set, the
     * tables are reversed live through the selected connection and the context schema. Otherwise
     * the tables already stored for the source model are read. Either way the table model is then
     * rebuilt from scratch.
     */
    private void loadRows(){		
		Vector v4=null;
		Vector v5=new Vector();
		String s=null;
		
		// charger
		try {
			// inverser ?
			if (getNewPschema() || getNewLschema() || getNewConnect()){							
				v4=Reverse.reverseTables((SnpModel)getSourceObject(),(SnpConnect)DwgStatePanel.getSelectedObject(),(SnpPschema)DwgStatePanel.getContextObject());
				setEditable(true);
				notifyListeners(true);
			} else {
				v4=Reverse.getStoredTables((SnpModel)getSourceObject());
				setEditable(true);
				notifyListeners(true);
			}
		}
		catch (Exception ex){
			// If the fetch fails, an error dialog is shown and the page is made non-editable. v4
			// stays null, so the loop below adds no rows and the table ends up empty.
			new ErrorMessageDialog(this,1,messages.getString(decode("")),ex,new Dimension(200,200));
			setEditable(false);
			notifyListeners(false);			
		}
		
		// The null check lets a failed fetch fall through to an empty model.
		for (int i=0;v4!=null && i<v4.size();i++){
			Vector v6=new Vector();
			// Every row starts out checked, so by default getChild keeps all the listed tables.
			v6.addElement(new Boolean(true));
			v6.addElement(((SnpsStringPair)v4.elementAt(i)).getName());	
			
			// Turns the stored type value into its display name, matching the six DwgGBObjectTable
			// types in order.
			if (((SnpsStringPair)v4.elementAt(i)).getValue().equals(DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue())){
				s=DwgGBObjectTable.TABLE_TYPE_STANDARD.getName();
			} 
			
			else if (((SnpsStringPair)v4.elementAt(i)).getValue().equals(DwgGBObjectTable.TABLE_TYPE_CDC.getValue())){
				s=DwgGBObjectTable.TABLE_TYPE_CDC.getName();
			}
			
			else if (((SnpsStringPair)v4.elementAt(i)).getValue().equals(DwgGBObjectTable.TABLE_TYPE_VIEW.getValue())){
				s=DwgGBObjectTable.TABLE_TYPE_VIEW.getName();
			}
			
			else if (((SnpsStringPair)v4.elementAt(i)).getValue().equals(DwgGBObjectTable.TABLE_TYPE_JOURNAL.getValue())){
				s=DwgGBObjectTable.TABLE_TYPE_JOURNAL.getName();
			}
			
			else if (((SnpsStringPair)v4.elementAt(i)).getValue().equals(DwgGBObjectTable.TABLE_TYPE_MODEL.getValue())){
				s=DwgGBObjectTable.TABLE_TYPE_MODEL.getName();
			}
			
			else if (((SnpsStringPair)v4.elementAt(i)).getValue().equals(DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getValue())){
				s=DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getName();
			}												
			
			// Row layout is checkbox, name, type name, matching the three columnHeaders.
			v6.addElement(s);
			v5.addElement(v6);
		}						
				
		// A new model replaces the old one each time, so earlier checkbox states are lost on
		// reload.
		DynamicTableModel model=new DynamicTableModel(v5,columnNames());
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		model.configure(true,0,true);			
		getTable().setModel(model);
		TableColumn column=null;
		// Column 0 is fixed at 15 pixels for the checkbox. The other columns split the scroll
		// pane's current width equally: with 3 columns and a 500-pixel pane, columns 1 and 2 each
		// get 500/2 = 250 as preferred and minimum width.
		for(int i=0;i<getTable().getColumnCount();i++){
			
			if (i==0){
				column=getTable().getColumnModel().getColumn(0);		
				column.setPreferredWidth(15);		
				column.setMaxWidth(15);
			} else {
				column=getTable().getColumnModel().getColumn(i);
				
				// resize
				column.setPreferredWidth(getTableScrollPane().getSize().width/(getTable().getColumnCount()-1));
				column.setMinWidth(getTableScrollPane().getSize().width/(getTable().getColumnCount()-1));
			}
		}						
    }
    
    
    
	/**
	 * Writes through the model rather than the view, so the row index is a model index and no
	 * sorting is involved. The repaint makes the checkboxes update right away.
	 */
	public void selectAll (ActionEvent e){
		for (int i=0;i<getTable().getRowCount();i++){
			getTable().getModel().setValueAt(new Boolean(true),i,0);
		}
		getTable().repaint();
	}



	/**
	 * Same as selectAll but sets false, so getChild will then keep no rows.
	 */
	public  void deselectAll (ActionEvent e){
		for (int i=0;i<getTable().getRowCount();i++){
			getTable().getModel().setValueAt(new Boolean(false),i,0);
		}
		getTable().repaint();		
	}    	
							
	/**
	 * Shows the panel alone in a frame. The frame is first sized to the panel, then grown by its
	 * insets once shown, so the content area matches the panel's 518 by 319 size.
	 */
	public static void main( String[] args )
	{
		try
		{			
			JFrame frame = new JFrame();
			ReverseSelectionPanel panel = new ReverseSelectionPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());			
			frame.addWindowListener(new ExitOnCloseListenerD());
			frame.show();
			// Insets are only known once the frame has a native peer, which is why this comes
			// after show.
			Insets insets = frame.getInsets();
			frame.setSize( frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom );
			frame.setVisible(true);
		} catch ( Throwable exception )
		{
			System.err.println( decode("") );
			exception.printStackTrace( System.out );
		}
	}
	
	// Accessors used by ActionDispatcher to route button events.
	static JButton deselectButtonOf(ReverseSelectionPanel panel) {
		// Package-level access lets ActionDispatcher match the event source without making the
		// getters public.
		return panel.getDeselectButton();
	}

	static void dispatchDeselect(ReverseSelectionPanel panel, ActionEvent e) {
		panel.onDeselect(e);
	}

	static JButton selectButtonOf(ReverseSelectionPanel panel) {
		return panel.getSelectButton();
	}

	static void dispatchSelect(ReverseSelectionPanel panel, ActionEvent e) {
		panel.onSelect(e);
	}

	/**
	 * XORs each character with one of five fixed keys, picked by its index modulo 5, and returns a
	 * string of the same length. For example, the character at index 7 uses the case 2 key because
	 * 7 % 5 = 2. An empty input gives an empty output.
	 */
	private static String decode(String text) {
        char[] buf = text.toCharArray();
        int offset = buf.length;
        for (int i = 0; i < offset; i++) {
            int key = 0;
            switch (i % 5) {
            case 0:
                key = 8;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 93;
                break;
            case 3:
                key = 31;
                break;
            default:
                key = 100;
            }
            // XOR undoes itself, so applying the same key sequence twice gives back the input.
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf);
	}
}
