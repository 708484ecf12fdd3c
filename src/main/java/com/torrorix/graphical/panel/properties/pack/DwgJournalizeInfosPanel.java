/*
 * Builds a Swing property panel that edits a step's journalizing settings: two bordered groups of
 * checkbox properties and a subscriber editor made of a text field, Add and Remove buttons and a
 * list. Each subcomponent is created lazily by its getter and cached in a field, and the
 * constructor's initLayout assembles the three groups and attaches the shared eventHandler.
 * initializePossibleValues loads the step's subscriber string into a fresh DefaultListModel and
 * registers the panel as its listener, so every later add or remove goes through
 * saveSubscriberList, which joins the entries into one string and writes it back through the
 * property model. refreshVisibility then hides or shows checkboxes and groups depending on whether
 * the step references a model or a table and on that model's journalizing method.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.editors.CheckBoxProperty;
import com.torrorix.res.SnpResPack;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
   Property panel for journalizing information.
*/
public class DwgJournalizeInfosPanel extends DwgPropertyPanel implements ListDataListener{
	
	/**
	 * Checkboxes shown in buttonPanel at grid columns 1 and 2; refreshVisibility toggles them
	 * individually, so their visibility depends on the step type loaded last.
	 */
	private CheckBoxProperty actionButtonA = null;
	private CheckBoxProperty actionButtonB = null;
	private CheckBoxProperty actionButtonC = null;
	private CheckBoxProperty actionButtonD = null;
	private JButton addButton = null;
	private JButton removeButton = null;
	private JList subscriberList = null;
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initLayout calls registerListeners.
	 */
	JournalizeEventHandler eventHandler = new JournalizeEventHandler (this);
	
	private JTextField subscriberField = null;
	private JScrollPane listScrollPane = null;
	/**
	 * Only builds the layout; the list gets its data once initializePossibleValues runs.
	 */
	public DwgJournalizeInfosPanel() {
		initLayout();
	}


	/**
	 * Holds optionButtonA to optionButtonD; refreshVisibility shows or hides the whole group as
	 * one unit.
	 */
	private JPanel indicatorPanel = null;

	private CheckBoxProperty optionButtonA = null;
	private CheckBoxProperty optionButtonB = null;
	private CheckBoxProperty optionButtonC = null;
	private CheckBoxProperty optionButtonD = null;
	private JPanel buttonPanel = null;


	/**
	 * Despite their names, these two checkboxes are placed in buttonPanel, not in indicatorPanel.
	 */
	private CheckBoxProperty optionButtonE = null;
	private CheckBoxProperty optionButtonF = null;
	private JPanel subscriberPanel = null;
	/**
	 * Each spacer sits in the last grid column with weightx 1.0, so it takes the spare width and
	 * keeps the checkboxes packed to the left.
	 */
	private JPanel spacerPanelA = null;
	private JPanel spacerPanelB = null;
	/** Cached type passed when the subscriber property is stored. */
	static Class propertyValueClass;

	/**
	 * Acts only on the panel-wide call (null component) while the panel is read-only, and then
	 * disables the whole subscriber editor; a call for a single component, or an editable panel,
	 * changes nothing here.
	 */
	protected void applyConstraints(PropertyComponent aComponent) {
		if(aComponent == null && isReadOnly()) {			
			//Journalize Subscribers
			getSubscriberList().setEnabled(false);
			getAddButton().setEnabled(false);
			getRemoveButton().setEnabled(false);
			getSubscriberField().setEnabled(false);	
		}

	}

	/**
	 * Any Throwable from the key handler is caught and passed to handleError35, so nothing
	 * propagates back to the Swing event dispatcher.
	 */
	private void onSubscriberKeyReleased(KeyEvent eventArg) {
		try{
			 this.jTFSubscriber_KeyReleased();
		}catch(Throwable th2){
			 handleError35(th2);
		 }
	}

	/**
	 * Call when user clicks on 'Add' button
	 * @param eventArg
	 */
	private void onAddAction(ActionEvent eventArg) {
		// Same wrapping as the key handler: failures of the add logic end in handleError35 instead
		// of the event dispatcher.
		try {
			 this.jBAdd_ActionPerformed();
		 } catch(Throwable th1) {
			 handleError35(th1);
		 }
	}

	private void onRemoveAction(ActionEvent eventArg) {
		
		try{
			this.jBRemove_ActionPerformed();
		}catch(Throwable th2){
			handleError35(th2);
		}
	}

	 /* (non-Javadoc)
	 * @see javax.swing.event.ListDataListener#contentsChanged(javax.swing.event.ListDataEvent)
	 */
	 public void contentsChanged(ListDataEvent eventArg) {
		 // The source check restricts saving to events from the model currently installed in the
		 // list.
		 if (eventArg.getSource().equals(getSubscriberList().getModel()))
            saveSubscriberList(eventArg);
	}

	 /**
	  * Created on the first call and cached afterwards. The field is assigned before its setters
	  * run, so a failure part-way leaves that instance cached. The handler from getActionHandler
	  * is what connects the checkbox to its property.
	  */
	 private CheckBoxProperty getActionButtonA() {
		if (actionButtonA == null) {
			try {
				actionButtonA = new CheckBoxProperty();
				actionButtonA.setName(decode(""));
				actionButtonA.setClassName(decode(""));
				actionButtonA.setText(SnpResPack.a(decode("")));
				actionButtonA.setPropertyName(decode(""));
				actionButtonA.setActionCommand("");
				actionButtonA.setActionHandler(getActionHandler());
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return actionButtonA;
	}


	/**
	 * Same lazy pattern as getActionButtonA; only the field differs.
	 */
	private CheckBoxProperty getActionButtonB() {
		if (actionButtonB == null) {
			try {
				actionButtonB = new CheckBoxProperty();
				actionButtonB.setName(decode(""));
				actionButtonB.setClassName(decode(""));
				actionButtonB.setText(SnpResPack.a(decode("")));
				actionButtonB.setPropertyName(decode(""));
				actionButtonB.setActionCommand("");
				actionButtonB.setActionHandler(getActionHandler());
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return actionButtonB;
	}


	/**
	 * Same lazy pattern as getActionButtonA; only the field differs.
	 */
	private CheckBoxProperty getActionButtonC() {
		if (actionButtonC == null) {
			try {
				actionButtonC = new CheckBoxProperty();
				actionButtonC.setName(decode(""));
				actionButtonC.setClassName(decode(""));
				actionButtonC.setText(SnpResPack.a(decode("")));
				actionButtonC.setPropertyName(decode(""));
				actionButtonC.setActionCommand("");
				actionButtonC.setActionHandler(getActionHandler());
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return actionButtonC;
	}


	/**
	 * Same lazy pattern as getActionButtonA; only the field differs.
	 */
	private CheckBoxProperty getActionButtonD() {
		if (actionButtonD == null) {
			try {
				actionButtonD = new CheckBoxProperty();
				actionButtonD.setName(decode(""));
				actionButtonD.setClassName(decode(""));
				actionButtonD.setText(SnpResPack.a(decode("")));
				actionButtonD.setPropertyName(decode(""));
				actionButtonD.setActionCommand("");
				actionButtonD.setActionHandler(getActionHandler());
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return actionButtonD;
	}
	
	private JButton getAddButton() {
		if (addButton == null) {
			try {
				addButton = new JButton();
				addButton.setName(decode(""));
				addButton.setText(SnpResPack.a(decode("")));
				// Minimum, preferred and maximum are all set to 85 by 23, so GridBagLayout never
				// stretches or shrinks the button.
				addButton.setMaximumSize(new java.awt.Dimension(85, 23));
				addButton.setPreferredSize(new java.awt.Dimension(85, 23));
				addButton.setMinimumSize(new java.awt.Dimension(85, 23));
				// Add starts disabled. A key release in the subscriber field enables it, and each
				// add disables it again.
				addButton.setEnabled(false);
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return addButton;
	}
	
	/**
	 * Uses the same fixed 85 by 23 size as Add. Unlike Add, it starts enabled and is disabled only
	 * by applyConstraints.
	 */
	private JButton getRemoveButton() {
		if (removeButton == null) {
			try {
				removeButton = new JButton();
				removeButton.setName(decode(""));
				removeButton.setPreferredSize(new java.awt.Dimension(85, 23));
				removeButton.setText(SnpResPack.a(decode("")));
				removeButton.setMaximumSize(new java.awt.Dimension(85, 23));
				removeButton.setMinimumSize(new java.awt.Dimension(85, 23));
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return removeButton;
	}

	private JList getSubscriberList() {
		if (subscriberList == null) {
			try {
				subscriberList = new JList();
				subscriberList.setName(decode(""));
				// Three visible rows set the preferred height the scroll pane reports to the
				// layout.
				subscriberList.setVisibleRowCount(3);
				subscriberList.setBounds(0, 0, 151, 46);				
				// With single selection, jBRemove_ActionPerformed receives at most one selected
				// value.
				subscriberList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return subscriberList;
	}
	
	private JScrollPane getListScrollPane() {
		if (listScrollPane == null) {
			try {
				listScrollPane = new JScrollPane();
				listScrollPane.setName(decode(""));
				// The field is already assigned at this point, so this inner getter call returns
				// the same scroll pane instead of creating another.
				getListScrollPane().setViewportView(getSubscriberList());
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return listScrollPane;
	}
	
	private JTextField getSubscriberField() {
		if (subscriberField == null) {
			try {
				subscriberField = new PopupTextField();
				subscriberField.setName(decode(""));				
			} catch (java.lang.Throwable e) {
				handleError35(e);
			}
		}
		return subscriberField;
	}
	/**
	 * Exceptions passed here are ignored.
	 * @param exceptionArg
	 */
	private void handleError35(Throwable exceptionArg) {
	}

	/**
	 * One handler serves both buttons and the field's key events. The method is called once, from
	 * initLayout, so listeners are not registered twice.
	 */
	private void registerListeners() throws java.lang.Exception {
		getAddButton().addActionListener(eventHandler);
		getSubscriberField().addKeyListener(eventHandler);
		getRemoveButton().addActionListener(eventHandler);
	}

	/**
	 * Places the button panel in row 0 and the indicator panel in row 2, both spanning three
	 * columns, and the subscriber panel at column 1, row 3, spanning two. Only the subscriber
	 * panel has weighty 1.0, so it takes all extra height. Building a group panel also creates its
	 * child components through their getters.
	 */
	private void initLayout() {
		try {
			GridBagConstraints constraintsJPContentPane = new GridBagConstraints();
			GridBagConstraints constraintsSubscriberPanel= new GridBagConstraints();
			GridBagConstraints constraintsIndicatorPanel = new GridBagConstraints();
			setName(decode(""));
			setLayout(new java.awt.GridBagLayout());
			
			constraintsIndicatorPanel.gridx = 0;
			constraintsIndicatorPanel.gridy = 2;
			constraintsIndicatorPanel.fill = GridBagConstraints.BOTH;
			constraintsIndicatorPanel.gridwidth = 3;
			constraintsIndicatorPanel.insets = new java.awt.Insets(0, 8, 0, 8);
			constraintsIndicatorPanel.weightx = 1.0D;
			
			
			constraintsJPContentPane.gridx = 0;
			constraintsJPContentPane.gridy = 0;
			constraintsJPContentPane.gridwidth = 3;
			constraintsJPContentPane.fill = GridBagConstraints.HORIZONTAL;
			constraintsJPContentPane.insets = new java.awt.Insets(0, 8, 0, 8);
			constraintsJPContentPane.weightx = 1.0D;
			
			constraintsSubscriberPanel.gridx = 1;
			constraintsSubscriberPanel.gridy = 3;
			constraintsSubscriberPanel.fill = GridBagConstraints.BOTH;
			constraintsSubscriberPanel.gridwidth = 2;
			constraintsSubscriberPanel.insets = new java.awt.Insets(0, 8, 0, 8);
			constraintsSubscriberPanel.weightx = 1.0D;
			// This 429 by 289 size is what main reads to size its frame.
			setSize(429, 289);
			constraintsSubscriberPanel.weighty = 1.0D;
			add(getIndicatorPanel(), constraintsIndicatorPanel);
			add(getSubscriberPanel(), constraintsSubscriberPanel);
			add(getButtonPanel(), constraintsJPContentPane);
			// Listeners are attached after the components exist, because registerListeners fetches
			// them through their getters.
			registerListeners();
		} catch (java.lang.Throwable e) {
			handleError35(e);
		}
	}

	protected void initializePossibleValues() {
		 try{			
			// Detaching from the previous model means events from a discarded model never reach
			// this panel, and the panel is never registered on it twice.
			ListModel oldModel = getSubscriberList().getModel();
			if (oldModel != null) {
			    oldModel.removeListDataListener(this);
			}
			// Only SecurityAccessException is caught below, so a domain object that is not an
			// SnpStep fails here with an uncaught ClassCastException.
			String subscribers = ((SnpStep)getTheWithProperties().getDwgObject()).getSubscriberLst();
			DefaultListModel model = new DefaultListModel();
			// A null subscriber string leaves the new model empty. Otherwise each token becomes
			// one list entry, in order.
			if (subscribers != null) {
			    StringTokenizer tokens = new StringTokenizer(subscribers, "");
			    while (tokens.hasMoreTokens())
				model.addElement(tokens.nextToken());
			}
			getSubscriberList().setModel(model);			
			// The listener is added only after the model has been filled, so loading the entries
			// does not trigger saveSubscriberList and write the unchanged value back.
			model.addListDataListener(this);
			this.refreshVisibility();
		 }catch(SecurityAccessException e){
			 // The error dialog uses the edit frame as parent when there is one, and falls back to
			 // this panel otherwise.
			 ObjectEditFrame editFrame = getEditFrame();
			 ErrorDialogs.showError(e, (editFrame != null) ? editFrame : this, StepMessages.LOAD_ERROR);
		 }
	}
	 
	 /* (non-Javadoc)
	 * @see javax.swing.event.ListDataListener#intervalAdded(javax.swing.event.ListDataEvent)
	 */
	public void intervalAdded(ListDataEvent eventArg) {
		// Added intervals come from jBAdd_ActionPerformed, and each one stores the whole list
		// again.
		if (eventArg.getSource().equals(getSubscriberList().getModel()))
            saveSubscriberList(eventArg);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListDataListener#intervalRemoved(javax.swing.event.ListDataEvent)
	 */
	public void intervalRemoved(ListDataEvent eventArg) {
		// Removed intervals come from jBRemove_ActionPerformed, and each removal stores the whole
		// list again.
		if (eventArg.getSource().equals(getSubscriberList().getModel()))
            saveSubscriberList(eventArg);
	}

	/**
	   Add current Subscriber to Subscriberlist
	 */
	public void jBAdd_ActionPerformed() {
		// The field is cleared before the check, so rejected input is discarded too. Only
		// non-empty text is appended, and only once a DefaultListModel is installed, which
		// initializePossibleValues does. Duplicates are allowed: adding "x" twice gives two
		// entries, and each addElement fires intervalAdded, which saves.
		String newValue = getSubscriberField().getText();	  
	    getSubscriberField().setText("");
	    if (getSubscriberList().getModel() instanceof DefaultListModel &&
				newValue != null && newValue.length() > 0)
			((DefaultListModel) getSubscriberList().getModel()).addElement(newValue);
	    // Disabled again until the next key release in the field.
	    getAddButton().setEnabled(false);
	}
	/**
    	Remove selected item	 
	 */
	public void jBRemove_ActionPerformed() {
		// removeElement deletes the first equal entry, not necessarily the selected row. For [x,
		// y, x] with the third row selected, the first x is removed. Each removal fires
		// intervalRemoved and so a save.
		Object[] toDelete = getSubscriberList().getSelectedValues();		
		for(int loop=0;loop<toDelete.length; loop++){
			if (getSubscriberList().getModel() instanceof DefaultListModel)
							((DefaultListModel) getSubscriberList().getModel()).removeElement(toDelete[loop]);
		}
	}
	/**
	 Activates the Add - Button
	 */
	public void jTFSubscriber_KeyReleased() {
		// Enabled on any key release, even if the field is then empty; jBAdd_ActionPerformed
		// ignores empty text.
		getAddButton().setEnabled(true);	
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */

	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame. The frame starts at the panel's 429 by 289 size and,
		// once shown and its insets are known, grows by those insets so the content keeps that
		// size.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			DwgJournalizeInfosPanel p = new DwgJournalizeInfosPanel();
			frame.setContentPane(p);
			frame.setSize(p.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter());
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			// Startup failures are printed, not rethrown, so main returns normally.
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}

	}

	/**
	 Stores the entries of the subscriber list in the step's property.
	 @param contentEvent event of the subscriber list model
	 */
	private void saveSubscriberList(ListDataEvent contentEvent) {
		// Builds the stored value by concatenating every element's string form in list order,
		// inserting the separator literal only between entries. For three entries the separator is
		// appended after indices 0 and 1 but not after 2. A null element becomes "null" through
		// string concatenation. An empty list yields an empty string, and that is stored too.
		try{			
			ListModel listModel = (ListModel) contentEvent.getSource();			
			String newSubscribers = "";	
			for (int loop = 0; loop < listModel.getSize(); loop++) {
				newSubscribers += "" + listModel.getElementAt(loop);
				if (loop < listModel.getSize() - 1)
							newSubscribers += "";
			}	
			PropertyModel properties = this.getTheWithProperties();
			String propertyName = decode("");
			// The value class is resolved once through Class.forName and kept in the static field,
			// so all panels share it. A ClassNotFoundException becomes NoClassDefFoundError, an
			// Error, which the catch below does not handle.
			Class propertyClass = propertyValueClass;
			if (propertyClass == null) {
				try {
					propertyClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				propertyValueClass = propertyClass;
			}
			// The whole joined string replaces the previous property value; nothing is merged with
			// it.
			properties.setProperty(propertyName, newSubscribers, propertyClass);
		}catch(Exception e){
			 // Here the dialog parent is getEditFrame() without the fallback to this panel that
			 // the load path uses.
			 ErrorDialogs.showError(e, getEditFrame(), StepMessages.SAVE_ERROR);
		}
	}

	/**
    	Creates Panel with type of journalization
	 */
	private JPanel getIndicatorPanel() {
		// Lays out a 2 by 2 grid whose constraint names do not match their contents: option A sits
		// at (0,0), option C at (1,0), option B at (0,1) and option D at (1,1). The spacer in
		// column 2 takes the spare width.
		if (indicatorPanel == null) {
			GridBagConstraints constraintsSpacerPanelA = new GridBagConstraints();
			GridBagConstraints constraintsIndicatorButtonA = new GridBagConstraints();
			GridBagConstraints constraintsIndicatorButtonC = new GridBagConstraints();
			GridBagConstraints constraintsIndicatorButtonB = new GridBagConstraints();
			GridBagConstraints constraintsIndicatorButtonD = new GridBagConstraints();
			indicatorPanel = new JPanel();
			indicatorPanel.setLayout(new GridBagLayout());
			constraintsIndicatorButtonD.gridx = 0;
			constraintsIndicatorButtonD.gridy = 1;
			constraintsIndicatorButtonD.anchor = GridBagConstraints.WEST;
			constraintsIndicatorButtonD.fill = GridBagConstraints.HORIZONTAL;
			constraintsIndicatorButtonD.insets = new Insets(0, 4, 0, 0);
			constraintsIndicatorButtonB.gridx = 1;
			constraintsIndicatorButtonB.gridy = 0;
			constraintsIndicatorButtonB.anchor = GridBagConstraints.WEST;
			constraintsIndicatorButtonB.fill = GridBagConstraints.HORIZONTAL;
			constraintsIndicatorButtonB.weightx = 0.0D;
			constraintsIndicatorButtonB.insets = new Insets(0, 4, 0, 0);
			constraintsIndicatorButtonC.gridx = 1;
			constraintsIndicatorButtonC.gridy = 1;
			constraintsIndicatorButtonC.anchor = GridBagConstraints.WEST;
			constraintsIndicatorButtonC.fill = GridBagConstraints.HORIZONTAL;
			constraintsIndicatorButtonC.insets = new Insets(0, 4, 0, 0);
			constraintsIndicatorButtonA.gridx = 0;
			constraintsIndicatorButtonA.gridy = 0;
			constraintsIndicatorButtonA.anchor = GridBagConstraints.WEST;
			constraintsIndicatorButtonA.fill = GridBagConstraints.HORIZONTAL;
			constraintsIndicatorButtonA.weightx = 0.0D;
			constraintsIndicatorButtonA.insets = new Insets(0, 4, 0, 0);
			indicatorPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResPack.a(decode("")), TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			constraintsSpacerPanelA.gridx = 2;
			constraintsSpacerPanelA.gridy = 0;
			constraintsSpacerPanelA.weightx = 1.0D;
			indicatorPanel.add(getOptionButtonA(), constraintsIndicatorButtonA);
			indicatorPanel.add(getOptionButtonB(), constraintsIndicatorButtonD);
			indicatorPanel.add(getOptionButtonC(), constraintsIndicatorButtonB);
			indicatorPanel.add(getOptionButtonD(), constraintsIndicatorButtonC);
			indicatorPanel.add(getSpacerPanelA(), constraintsSpacerPanelA);
		}
		return indicatorPanel;
	}

		
	/**
	 * Returns the optionButtonA property Button
	 */
	private CheckBoxProperty getOptionButtonA() {
		// Unlike the action-button getters, the option getters have no try block, so a failure
		// propagates to the caller; initLayout catches it.
		if (optionButtonA == null) {		
			optionButtonA = new CheckBoxProperty();
			optionButtonA.setText(SnpResPack.a(decode("")));
			optionButtonA.setClassName(decode(""));
			optionButtonA.setPropertyName(decode(""));
			optionButtonA.setActionCommand("");
			optionButtonA.setActionHandler(getActionHandler());			
		}
		return optionButtonA;
	}

	
	/**
	 * Returns the optionButtonB property Button
	 */
	private CheckBoxProperty getOptionButtonB() {
		// Same lazy pattern as getOptionButtonA.
		if (optionButtonB == null) {
			optionButtonB = new CheckBoxProperty();
			optionButtonB.setText(SnpResPack.a(decode("")));
			optionButtonB.setClassName(decode(""));
			optionButtonB.setPropertyName(decode(""));
			optionButtonB.setActionCommand("");
			optionButtonB.setActionHandler(getActionHandler());
		}
		
		return optionButtonB;
	}

	
	/**
	 * Returns the optionButtonC property Button
	 */
	private CheckBoxProperty getOptionButtonC() {
		// Same lazy pattern as getOptionButtonA.
		if (optionButtonC == null) {
			optionButtonC = new CheckBoxProperty();
			optionButtonC.setText(SnpResPack.a(decode("")));
			optionButtonC.setClassName(decode(""));
			optionButtonC.setPropertyName(decode(""));
			optionButtonC.setActionCommand("");
			optionButtonC.setActionHandler(getActionHandler());
		}
		return optionButtonC;
	}

	
	/**
	 * Returns the optionButtonD property Button
	 */
	private CheckBoxProperty getOptionButtonD() {
		// Same lazy pattern as getOptionButtonA.
		if (optionButtonD == null) {
			optionButtonD = new CheckBoxProperty();
			optionButtonD.setText(SnpResPack.a(decode("")));
			optionButtonD.setClassName(decode(""));
			optionButtonD.setPropertyName(decode(""));
			optionButtonD.setActionCommand("");
			optionButtonD.setActionHandler(getActionHandler());
		}
		return optionButtonD;
	}

	 /**
     * Creates the panel with the journalizing options.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel() {
        // The constraint names do not describe their contents. Option E goes to (0,0), option F to
        // (0,1), action A to (1,0), action B to (2,0), action C to (1,1) and action D to (2,1),
        // with the spacer in column 3. Column 2 and the spacer both have weightx 1.0, so they
        // share the extra width.
        if (buttonPanel == null) {
        	GridBagConstraints constraintsSpacerPanelB = new GridBagConstraints();
        	buttonPanel = new JPanel();        	
        	GridBagConstraints constraintsInsertButton = new GridBagConstraints();
        	GridBagConstraints constraintsUpdateButton = new GridBagConstraints();
        	GridBagConstraints constraintsDeleteButton = new GridBagConstraints();
        	GridBagConstraints constraintsActionButtonB = new GridBagConstraints();
        	GridBagConstraints constraintsActionButtonC = new GridBagConstraints();
        	GridBagConstraints constraintsActionButtonD = new GridBagConstraints();
        	buttonPanel.setLayout(new GridBagLayout());
        	buttonPanel.setSize(172, 41);
        	buttonPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResPack.a(decode("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        	constraintsInsertButton.gridx = 0; 
        	constraintsInsertButton.gridy = 0; 
        	constraintsInsertButton.insets = new Insets(0, 4, 0, 0); 
        	constraintsInsertButton.anchor = GridBagConstraints.WEST; 
        	constraintsInsertButton.fill = GridBagConstraints.HORIZONTAL; 
        	constraintsUpdateButton.gridx = 0; 
        	constraintsUpdateButton.gridy = 1; 
        	constraintsUpdateButton.insets = new Insets(0, 4, 0, 0); 
        	constraintsUpdateButton.anchor = GridBagConstraints.WEST; 
        	constraintsUpdateButton.fill = GridBagConstraints.HORIZONTAL; 
        	constraintsDeleteButton.gridx = 1; 
        	constraintsDeleteButton.gridy = 0; 
        	constraintsDeleteButton.anchor = GridBagConstraints.WEST; 
        	constraintsDeleteButton.insets = new Insets(0, 4, 0, 0); 
        	constraintsDeleteButton.fill = GridBagConstraints.HORIZONTAL; 
        	constraintsActionButtonB.gridx = 2; 
        	constraintsActionButtonB.gridy = 0; 
        	constraintsActionButtonB.anchor = GridBagConstraints.WEST; 
        	constraintsActionButtonB.insets = new Insets(0, 4, 0, 0); 
        	constraintsActionButtonB.fill = GridBagConstraints.HORIZONTAL; 
        	constraintsActionButtonB.weightx = 1.0D; 
        	constraintsActionButtonC.gridx = 1; 
        	constraintsActionButtonC.gridy = 1; 
        	constraintsActionButtonC.anchor = GridBagConstraints.WEST; 
        	constraintsActionButtonC.insets = new Insets(0, 4, 0, 0); 
        	constraintsActionButtonC.fill = GridBagConstraints.HORIZONTAL; 
        	constraintsActionButtonC.weightx = 0.0D; 
        	constraintsActionButtonD.gridx = 2; 
        	constraintsActionButtonD.gridy = 1; 
        	constraintsActionButtonD.anchor = GridBagConstraints.WEST; 
        	constraintsActionButtonD.insets = new Insets(0, 4, 0, 0); 
        	constraintsActionButtonD.fill = GridBagConstraints.HORIZONTAL;
        	constraintsSpacerPanelB.gridx = 3; 
        	constraintsSpacerPanelB.gridy = 0; 
        	constraintsSpacerPanelB.weightx = 1.0D;
        	buttonPanel.add(getOptionButtonE(), constraintsInsertButton);
        	buttonPanel.add(getOptionButtonF(), constraintsUpdateButton);
        	buttonPanel.add(getActionButtonA(), constraintsDeleteButton);
        	buttonPanel.add(getActionButtonB(), constraintsActionButtonB);
        	buttonPanel.add(getActionButtonC(), constraintsActionButtonC);
        	buttonPanel.add(getActionButtonD(), constraintsActionButtonD);
            buttonPanel.add(getSpacerPanelB(), constraintsSpacerPanelB);
        }
        return buttonPanel;
    }

	/**
	 * Returns the optionButtonE property Button
	 */
	private CheckBoxProperty getOptionButtonE() {
		// Same lazy pattern as getOptionButtonA.
		if (optionButtonE == null) {		
			optionButtonE = new CheckBoxProperty();
			optionButtonE.setText(SnpResPack.a(decode("")));
			optionButtonE.setClassName(decode(""));
			optionButtonE.setPropertyName(decode(""));
			optionButtonE.setActionCommand("");
			optionButtonE.setActionHandler(getActionHandler());			
		}
		return optionButtonE;
	}

	
	/**
	 * Returns the optionButtonF property Button
	 */
	private CheckBoxProperty getOptionButtonF() {
		// Same lazy pattern as getOptionButtonA.
		if (optionButtonF == null) {
			optionButtonF = new CheckBoxProperty();
			optionButtonF.setText(SnpResPack.a(decode("")));
			optionButtonF.setClassName(decode(""));
			optionButtonF.setPropertyName(decode(""));
			optionButtonF.setActionCommand("");
			optionButtonF.setActionHandler(getActionHandler());
		}
		return optionButtonF;
	}

	 /**
     * Creates the panel for editing the subscriber list.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSubscriberPanel() {
        // The field spans columns 0 and 1 of row 0, with Add beside it at (2,0) and Remove at
        // (2,1). The list sits at (1,1) with both weights 1.0, so it grows in both directions, and
        // column 0 of row 1 stays empty.
        if (subscriberPanel == null) {
        	GridBagConstraints constraintsListScrollPane = new GridBagConstraints();
        	GridBagConstraints constraintsRemoveButton = new GridBagConstraints();
        	GridBagConstraints constraintsAddButton = new GridBagConstraints();
        	GridBagConstraints constraintsSubscriberField = new GridBagConstraints();
        	subscriberPanel = new JPanel();
			subscriberPanel.setLayout(new GridBagLayout());
            subscriberPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResPack.a(decode("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));                                
			constraintsSubscriberField.gridx = 0; 
			constraintsSubscriberField.gridy = 0; 
			constraintsSubscriberField.gridwidth = 2; 
			constraintsSubscriberField.weightx = 1.0D; 
			constraintsSubscriberField.anchor = GridBagConstraints.NORTHWEST; 
			constraintsSubscriberField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsSubscriberField.insets = new Insets(0, 8, 0, 0);
			constraintsAddButton.gridx = 2; 
			constraintsAddButton.gridy = 0; 
			constraintsAddButton.anchor = GridBagConstraints.NORTHWEST; 
			constraintsAddButton.insets = new Insets(0, 4, 0, 8); 
			constraintsRemoveButton.gridx = 2; 
			constraintsRemoveButton.gridy = 1; 
			constraintsRemoveButton.anchor = GridBagConstraints.NORTHWEST; 
			constraintsRemoveButton.insets = new Insets(2, 4, 0, 8); 
			constraintsListScrollPane.gridx = 1; 
			constraintsListScrollPane.gridy = 1; 
			constraintsListScrollPane.gridwidth = 1; 
			constraintsListScrollPane.weightx = 1.0D; 
			constraintsListScrollPane.weighty = 1.0D; 
			constraintsListScrollPane.fill = java.awt.GridBagConstraints.BOTH; 
			constraintsListScrollPane.insets = new Insets(2, 8, 4, 2);
			subscriberPanel.add(getSubscriberField(), constraintsSubscriberField);
            subscriberPanel.add(getAddButton(), constraintsAddButton);
            subscriberPanel.add(getRemoveButton(), constraintsRemoveButton);
            subscriberPanel.add(getListScrollPane(), constraintsListScrollPane);            
        }
        return subscriberPanel;
    }

	/**
	 * Shows or hides the option and subscriber panels depending on the journalizing method of the step's model.
	 */
	private void refreshVisibility() throws SecurityAccessException{	
		// The model branch is taken whenever the step has a non-null model reference, so a table
		// reference is considered only without one. With neither, nothing changes. Visibility set
		// by an earlier call is never reset, so components hidden for one step stay hidden on a
		// later call.
		SnpStep stepObject = ((SnpStep)getTheWithProperties().getDwgObject());
		
		if (stepObject.getIMod() != null && !stepObject.getIMod().isIsNull()) { //Check for ModelJournalizing
			// In the model branch, action buttons A and C are hidden before the lookup, so they
			// stay hidden even if the lookup below fails.
			getActionButtonA().setVisible(false);
			getActionButtonC().setVisible(false);	
				try								
				{
					// Fetches the referenced model by its identifier, using the step's repository
					// connection, security connection and token.
					SnpModel mod = (SnpModel) (GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {new SnpsParam(stepObject.getIMod(), 2, decode(""))},stepObject.getRepositoryConnection(), stepObject.getSecurityConnection(), stepObject.getSecurityToken()));
					// This branch normalizes the method with replaceNVL before comparing, whereas
					// the table branch compares the raw value.
					String tmp = SnpsStringTools.replaceNVL(mod.getIndJrnMethod());
    									
					if (tmp.equals("")) 
    				{
    					getIndicatorPanel().setVisible(true);
    					
    				} else { 				
    				getIndicatorPanel().setVisible(false);
				    }
				       
    			}catch (Exception e) 
				{/* lookup errors are ignored */}	
		}
		else if(stepObject.getITable() != null && !stepObject.getITable().isIsNull()) { //Check for tableJournalizing
				// In the table branch, options E, F, C and D are hidden before the lookup and stay
				// hidden whatever the lookup does.
				getOptionButtonF().setVisible(false);	
				getOptionButtonE().setVisible(false);
				getOptionButtonC().setVisible(false);
				getOptionButtonD().setVisible(false);
			try{
				SnpTable table = (SnpTable)(GeneratedSnpTable.getObjectByIdent(new SnpsParam[] {new SnpsParam(stepObject.getITable(), 2, decode(""))}, stepObject.getRepositoryConnection(), stepObject.getSecurityConnection(), stepObject.getSecurityToken()));				
				// The journalizing method comes from the model linked to the table, not from a
				// model referenced by the step.
				SnpModel mod = ((SnpModel)table.getLinkTableModel().getInstance());						
				// A null method makes this equals call throw NullPointerException, which the catch
				// below absorbs, leaving the earlier hiding in place. On a match, the return skips
				// the later check.
				if(mod.getIndJrnMethod().equals("")){
					getActionButtonB().setVisible(false);
					getActionButtonD().setVisible(false);	
					getIndicatorPanel().setVisible(true);
					getSubscriberPanel().setVisible(false);					
					return;
				} 				
				if(mod.getIndJrnMethod().equals("")){
					getIndicatorPanel().setVisible(false);
					getSubscriberPanel().setVisible(true);
					JCheckBox myJCB = new JCheckBox(decode(""));					
					myJCB.setVisible(false);						
					getActionButtonB().setVisible(true);
					getActionButtonD().setVisible(true);									
				}						
			}catch(Exception e){/* lookup errors are ignored */}
		}
	 }
    /**
     * Returns the spacer panel of the indicator panel.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSpacerPanelA() {
        // Created once; with weightx 1.0 in the indicator panel it keeps that panel's checkboxes
        // packed left.
        if (spacerPanelA == null) {
        	spacerPanelA = new JPanel();
        }
        return spacerPanelA;
    }
    /**
     * Returns the spacer panel of the button panel.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSpacerPanelB() {
        // Created once; with weightx 1.0 in the button panel it keeps that panel's checkboxes
        // packed left.
        if (spacerPanelB == null) {
        	spacerPanelB = new JPanel();
        }
        return spacerPanelB;
    }


	/**
	 * Static, package-visible forwarders that give code outside this class's private scope access
	 * to the Add button, the Remove button, the subscriber field and their event methods. This set
	 * and the one below forward to the same members.
	 */
	static JButton accessAddButton(DwgJournalizeInfosPanel panel) {
		return panel.getAddButton();
	}


	static void accessOnAddAction(DwgJournalizeInfosPanel panel, ActionEvent eventArg) {
		panel.onAddAction(eventArg);
	}


	static JButton accessRemoveButton(DwgJournalizeInfosPanel panel) {
		return panel.getRemoveButton();		
	}


	static void accessOnRemoveAction(DwgJournalizeInfosPanel panel, ActionEvent eventArg) {
		panel.onRemoveAction(eventArg);		
	}


	static JTextField accessSubscriberField(DwgJournalizeInfosPanel panel) {
		return panel.getSubscriberField();
	}


	static void accessOnSubscriberKeyReleased(DwgJournalizeInfosPanel panel, KeyEvent eventArg) {
		panel.onSubscriberKeyReleased(eventArg);
	}


	/**
	 * Decodes an encoded string constant.
	 */
	private static String decode(String value) {
		// XORs each character with a key chosen by its position modulo 5. Positions 0, 1 and 2 get
		// their own keys, while 3 and 4 share one. Since XOR undoes itself, applying the method
		// twice returns the input, and the result always has the input's length.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			int key;
			// The cycle restarts every five characters: in a seven-character input, index 5 uses
			// the same key as index 0 and index 6 the same as index 1.
			switch (index % 5) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 121;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Second set of forwarders with different names; each one calls the same private getter or
	 * handler as its counterpart above.
	 */
	static JButton addButtonOf(DwgJournalizeInfosPanel panel) {
		return panel.getAddButton();
	}

	static void dispatchAdd(DwgJournalizeInfosPanel panel, ActionEvent event) {
		panel.onAddAction(event);
	}

	static JButton removeButtonOf(DwgJournalizeInfosPanel panel) {
		return panel.getRemoveButton();
	}

	static void dispatchRemove(DwgJournalizeInfosPanel panel, ActionEvent event) {
		panel.onRemoveAction(event);
	}

	static JTextField subscriberFieldOf(DwgJournalizeInfosPanel panel) {
		return panel.getSubscriberField();
	}

	static void dispatchSubscriberKey(DwgJournalizeInfosPanel panel, KeyEvent event) {
		panel.onSubscriberKeyReleased(event);
	}
}
