/*
 * Builds a Swing edit frame for a repository object handled as SnpLocRep. A card panel holds a
 * tabbed pane whose first tab is a grid of fields and labels bound to the edited object, and
 * options and info tabs are appended from panels returned by inherited getters. Components are
 * created lazily by getters that cache them in fields, and the layout getters call the component
 * getters, so the whole first tab is assembled on the first call to getTabbedPane2. Construction
 * runs initComponents, which registers one shared SelectionPanelListener and then sets the root
 * panel, card view and extra tabs in that order before loading content. Package classes reach
 * private behaviour through static accessors near the end of the class.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SelectionPanel extends ObjectVersionEditFrame {

	/**
	 * Loaded once at class initialisation; it must stay declared above titleText, because static
	 * initialisers run in text order and titleText reads from it.
	 */
	private static ResourceBundle	bundle	=	java.util.ResourceBundle.getBundle(decode(""));	//$NON-NLS-1$

  private JPanel	cardPanel	=	null;

  private JPanel	rootPanel	=	null;
  
  private JPanel	cardView	=	null;
  private JTabbedPane	tabbedPane	=	null;
 	/**
 	 * Re-entry guard for refreshOptionsTab: while it is true, a nested call returns at once, so a
 	 * call that arrives while the options tab is being set does nothing.
 	 */
 	private boolean cardGuard	=	false;
	/**
	 * Same re-entry guard as cardGuard, but for refreshInfoTab.
	 */
	private boolean tabGuard	=	false;
	/**
	 * Single listener instance, given this panel, that initListeners registers both for property
	 * changes and for the action button.
	 */
	SelectionPanelListener	selectionListener	=	new SelectionPanelListener(this);

  
  private JPanel	extraPanel	=	null;
  
  private JPanel	optionsTab	=	null;

 	private JLabel	nameLabel	=	null;

	private JPanel	leftTabPanel	=	null;

	private ValueField	titleField	=	null;

 	private JLabel	hiddenLabel	=	null;

	private JLabel	keyLabel	=	null;

	private BoundCheckBox	checkBox	=	null;

	private ValueField	hiddenField	=	null;

	private ValueField	valueField	=	null;

	private JLabel	captionLabel	=	null;

	private JPanel	groupPanel	=	null;

	private ValueField	dateField	=	null;

	private JButton	actionButton	=	null;

	private JPanel	buttonPanel	=	null;
  
  /**
   * Read once from the bundle and shown, padded with a space on each side, as the title of the
   * group panel's border.
   */
  private static final String titleText = bundle.getString(decode(""));

	/**
	 * The no-argument form skips the superclass setup that takes an icon and object, and is the
	 * one main uses.
	 */
	public SelectionPanel() {
		initComponents();
	}
	
	public SelectionPanel(Icon p_icon,SnpLocRep p_object,boolean p_disableWizards) {
		super(p_icon, p_object, p_disableWizards);
		initComponents();
	}
	public SelectionPanel(Icon p_icon,DwgBasicGBObject p_object) throws Exception{
		super(p_icon, p_object);
		initComponents();
	}
	public SelectionPanel(Icon p_icon,DwgBasicGBObject p_object,boolean p_disableWizards) throws Exception{
		super(p_icon, p_object,p_disableWizards);
		initComponents();
	}
  
	/**
	 * Wraps openRepositoryEditor so that anything it throws, including a ClassCastException from
	 * its first cast, which sits outside its own try, goes to reportError2 instead of reaching the
	 * caller.
	 */
	private void openEditorSafely() {
		try {
			openRepositoryEditor();
		} catch (Throwable e) {
			reportError2(e); 
		}
	}
  
	/**
	 * Add the panel to the rootPanel. 
	 * @param containerPanel
	 * @return the added component
     */
  private Component addToRoot(JPanel containerPanel) {
    // Stays null when the add fails, for example when refreshRootPanel has not yet set rootPanel
    // and getRootPanel returns null.
    Component ret=null;
    try{
      ret = getRootPanel().add(containerPanel);
    } catch (Throwable e) { 
      reportError2(e); 
    }
    return ret;
  }
  
	/**
	 * Add the panel as the options tab of the tabbed pane. 
	 * @param containerPanel
     */
  private void addTabOptions(JPanel containerPanel) {
    try{
      // addTab appends, so this tab lands after the left tab that getTabbedPane2 inserted at index
      // 0 and after any tab added before it.
      getTabbedPane2().addTab(bundle.getString(decode("")), containerPanel);
    } catch (Throwable e) { 
      reportError2(e); 
    }
  }

	/**
	 * Add the panel as the info tab of the tabbed pane. 
	 * @param containerPanel
     */
  private void addInfoTab(JPanel containerPanel) {
    try{
      getTabbedPane2().addTab(bundle.getString(decode("")), containerPanel);
    } catch (Throwable e) { 
      reportError2(e); 
    }
  }

	/**
	 * This method is called to refresh the view of the card panel.
     */
	private void refreshCardView() {
    try {
      // The first call builds the card panel, and with it the tabbed pane and its left tab;
      // setCardView then adds it to the root panel once.
      setCardView(getCardPanel());
    } catch (Throwable e) { 
      reportError2(e); 
    }
	}

	private void refreshRootPanel() {
		try {
            // getCenterPanel is inherited; whatever it returns becomes the container that
            // refreshCardView adds into.
            setRootPanel(getCenterPanel());
		} catch (Throwable e) { 
			reportError2(e); 
		}
	}

  private void refreshOptionsTab() {
    try{
      if (!cardGuard) {
	      cardGuard=true;
	      setOptionsTab(getFormPanel());
	      cardGuard=false;
      }
    } catch (Throwable e) {
      // Reset here as well, so that one failure does not leave the guard set and block every later
      // refresh.
      cardGuard=false;
      reportError2(e); 
    }
  }

	private void refreshInfoTab() {
		try {
			if (!tabGuard) {
				tabGuard=true;
				setInfoTab(getSplitPanel());
				tabGuard=false;
			} 
		} catch (Throwable e) {
			tabGuard=false;
			reportError2(e);
		}
	}

	/**
	 * Returns a fresh empty Vector on each call.
	 */
	protected Vector getObjectsToSave() throws Exception{
		return new Vector();
	}

	/**
	 * This method initializes actionButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
  private JButton getActionButton() {
  	if (actionButton==null) {
  		try {
  			// The field is assigned before it is configured, so if a later setter throws, the
  			// partly configured button stays cached and is returned as is from then on.
  			actionButton=new JButton();
  			actionButton.setName(decode(""));	//$NON-NLS-1$
  			actionButton.setText(bundle.getString(decode("")));	//$NON-NLS-1$
        // Minimum, preferred and maximum are all 85x23, so layouts cannot stretch or shrink the
        // button.
        actionButton.setMaximumSize(new Dimension(85,23));
        actionButton.setPreferredSize(new Dimension(85,23));
        actionButton.setMargin(new Insets(2,6,2,6));
        actionButton.setMinimumSize(new Dimension(85,23));
  		} catch (Throwable e) {
  			reportError2(e); 
  		}
  	}
  	return actionButton;
  }
  
 	private JLabel getCaptionLabel() {
		if (captionLabel==null) {
			try {
				captionLabel=new JLabel();
				captionLabel.setName(decode(""));	//$NON-NLS-1$
        captionLabel.setText(bundle.getString(decode("")));	//$NON-NLS-1$
			} catch (Throwable e) {
				reportError2(e); 
			}
		}
		return captionLabel;
	}
    
 	private JLabel getHiddenLabel() {
		if (hiddenLabel==null) {
			try {
				hiddenLabel=new JLabel();
				hiddenLabel.setName(decode(""));	//$NON-NLS-1$
				hiddenLabel.setText(bundle.getString(decode("")));	//$NON-NLS-1$
        // Starts hidden, as does hiddenField, so column 1 of the group panel shows nothing unless
        // other code makes them visible.
        hiddenLabel.setVisible(false);
			} catch (Throwable e) {
				reportError2(e); 
			}
		}
		return hiddenLabel;
	}
    
 	private JLabel getNameLabel() {
		if (nameLabel==null) {
			try {
				nameLabel=new JLabel();
				nameLabel.setName(decode(""));	//$NON-NLS-1$
				nameLabel.setText(bundle.getString(decode("")));	//$NON-NLS-1$
			} catch (Throwable e) {
				reportError2(e); 
			}
		}
		return nameLabel;
	}
    
 	private JLabel getKeyLabel() {
		if (keyLabel==null) {
			try {
				keyLabel=new JLabel();
				keyLabel.setName(decode(""));	//$NON-NLS-1$
				keyLabel.setText(bundle.getString(decode(""))) ;	//$NON-NLS-1$
			} catch (Throwable e) {
				reportError2(e); 
			}
		}
		return keyLabel;
	}

  /**
   * This method initializes cardPanel, a card layout panel holding the tabbed pane.
   * @return javax.swing.JPanel	
   */
  private JPanel getCardPanel() {
  	if (cardPanel==null) {
  		try {
  			cardPanel=new JPanel();
  			cardPanel.setName(decode(""));	//$NON-NLS-1$
  			// A CardLayout shows its first card unless told otherwise; here that is the tabbed
  			// pane, added under its own name as the card key.
  			cardPanel.setLayout(new CardLayout());
  			// These bounds take effect only if the parent lays out without a manager; a layout
  			// manager in the parent overrides them.
  			cardPanel.setBounds(570,213,369,314);
  			// The recursive getCardPanel call returns the already assigned field, so it does not
  			// rebuild the panel.
  			getCardPanel().add(getTabbedPane2(), getTabbedPane2().getName());
  		} catch (Throwable e) {
  			reportError2(e); 
  		}
  	}
  	return cardPanel;
  }

	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
 	private JPanel getButtonPanel2() {
		if (buttonPanel==null) {
			try {
				buttonPanel=new JPanel();
				buttonPanel.setName(decode(""));	//$NON-NLS-1$
				buttonPanel.setLayout(createFlowLayout());
			} catch (Throwable e) {
				reportError2(e); 
			}
		}
		return buttonPanel;
	}

	/**
	 * This method initializes a new FlowLayout	
	 * 
	 * @return java.awt.FlowLayout	
	 */
	private FlowLayout createFlowLayout() {
		FlowLayout ret=null;
		try {
			ret=new FlowLayout();
			// Right alignment with a 12-pixel horizontal gap and a 4-pixel vertical gap; ret stays
			// null only if construction fails.
			ret.setAlignment(FlowLayout.RIGHT);
			ret.setVgap(4);
			ret.setHgap(12);
		} catch (Throwable e) {reportError2(e);}
		return ret;
	}

	/**
	 * This method initializes groupPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getGroupPanel() {
		if (groupPanel==null) {
			try {
				groupPanel = new JPanel();
				groupPanel.setName(decode(""));	//$NON-NLS-1$
				// The border title is titleText with one space added on each side, so a text of
				// Key becomes " Key ".
				groupPanel.setBorder(new TitledBorder(new EtchedBorder(),
              														  new StringBuffer(" ").append(titleText).append(" ").toString(),
              														  TitledBorder.DEFAULT_JUSTIFICATION,
              														  TitledBorder.TOP));
				groupPanel.setLayout(new GridBagLayout());
				// Two columns: the key label sits above valueField in column 0 and the hidden
				// label above hiddenField in column 1; both fields take weightx 1, so extra width
				// is shared between the columns.
				GridBagConstraints gridBag_keyLabel=new GridBagConstraints();
				gridBag_keyLabel.gridx=0;
				gridBag_keyLabel.gridy=0;
				gridBag_keyLabel.anchor=GridBagConstraints.WEST;
				gridBag_keyLabel.insets=new Insets(2,4,0,4);
				// Calling getGroupPanel inside its own initialiser does not recurse further,
				// because the field is already set and the getter returns it directly.
				getGroupPanel().add(getKeyLabel(), gridBag_keyLabel);
				GridBagConstraints gridBag_valueKey=new GridBagConstraints();
				gridBag_valueKey.gridx=0;
				gridBag_valueKey.gridy=1;
				gridBag_valueKey.anchor=GridBagConstraints.WEST;
				gridBag_valueKey.weightx=1.0D;
				gridBag_valueKey.insets=new Insets(0,4,2,0);
				getGroupPanel().add(getValueField(), gridBag_valueKey);
				GridBagConstraints gridBag_hiddenLabel=new GridBagConstraints();
				gridBag_hiddenLabel.gridx=1;
				gridBag_hiddenLabel.gridy=0;
				gridBag_hiddenLabel.anchor=GridBagConstraints.WEST;
				gridBag_hiddenLabel.insets=new Insets(4,17,0,4);
				getGroupPanel().add(getHiddenLabel(), gridBag_hiddenLabel);
				GridBagConstraints gridBag_valueHidden=new GridBagConstraints();
				gridBag_valueHidden.gridx=1;
				gridBag_valueHidden.gridy=1;
				gridBag_valueHidden.anchor=GridBagConstraints.WEST;
				gridBag_valueHidden.weightx=1.0D;
				gridBag_valueHidden.insets=new Insets(0,17,4,4);
				getGroupPanel().add(getHiddenField(), gridBag_valueHidden);
			} catch (Throwable e) {
				reportError2(e);
			}
		}
		return groupPanel;
	}
	
	/**
	 * Plain accessor with no lazy creation; it returns null until refreshRootPanel has run.
	 */
	private JPanel getRootPanel() {
		return rootPanel;
	}

  private JTabbedPane getTabbedPane2() {
    if (tabbedPane==null) {
      try {
        tabbedPane=new JTabbedPane();
        tabbedPane.setName(decode(""));	//$NON-NLS-1$
				tabbedPane.setOpaque(true);
				// Inserted at index 0 so the left tab stays first; the options and info tabs are
				// appended after it.
				tabbedPane.insertTab(bundle.getString(decode("")), null, getLeftTabPanel(), null, 0);
      } catch (Throwable e) { 
        reportError2(e); 
      }
    }
    return tabbedPane;
	}
 
	/**
	 * This method initializes leftTabPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLeftTabPanel() {
		if (leftTabPanel==null) {
			try {
				leftTabPanel=new JPanel();
				leftTabPanel.setName(decode(""));	//$NON-NLS-1$
				leftTabPanel.setLayout(new GridBagLayout());
				// The rows used are 0, 1, 4, 5, 6, 7 and 8; GridBagLayout gives the empty rows 2
				// and 3 no height, so they leave no gap.
				GridBagConstraints gridBag_nameLabel=new GridBagConstraints();
				gridBag_nameLabel.gridx=0;
				gridBag_nameLabel.gridy=0;
				gridBag_nameLabel.anchor=GridBagConstraints.WEST;
				gridBag_nameLabel.insets=new Insets(8,12,0,12);
				getLeftTabPanel().add(getNameLabel(), gridBag_nameLabel);
				GridBagConstraints gridBag_valueName=new GridBagConstraints();
				gridBag_valueName.gridx=0;
				gridBag_valueName.gridy=1;
				// Spans both columns and fills horizontally, so the title field widens with the
				// tab.
				gridBag_valueName.gridwidth=2;
				gridBag_valueName.fill=GridBagConstraints.HORIZONTAL;
				gridBag_valueName.anchor=GridBagConstraints.WEST;
				gridBag_valueName.weightx=1.0D;
				gridBag_valueName.insets=new Insets(0,12,0,12);
				getLeftTabPanel().add(getTitleField(), gridBag_valueName);
				GridBagConstraints gridBag_captionLabel=new GridBagConstraints();
				gridBag_captionLabel.gridx=0;
				gridBag_captionLabel.gridy=4;
				gridBag_captionLabel.anchor=GridBagConstraints.WEST;
				gridBag_captionLabel.insets=new Insets(2,12,0,6);
				getLeftTabPanel().add(getCaptionLabel(), gridBag_captionLabel);
				GridBagConstraints gridBag_valueCaption=new GridBagConstraints();
				gridBag_valueCaption.gridx=0;
				gridBag_valueCaption.gridy=5;
        gridBag_valueCaption.fill=GridBagConstraints.HORIZONTAL;
				gridBag_valueCaption.anchor=GridBagConstraints.WEST;
				gridBag_valueCaption.insets=new Insets(0,12,0,6);
				getLeftTabPanel().add(getDateField(), gridBag_valueCaption);
				// The checkbox sits beside the date field on row 5, in column 1.
				GridBagConstraints gridBag_bdisplay=new GridBagConstraints();
				gridBag_bdisplay.gridx=1;
				gridBag_bdisplay.gridy=5;
				gridBag_bdisplay.anchor=GridBagConstraints.WEST;
				gridBag_bdisplay.weightx=1.0D;
        gridBag_bdisplay.insets=new Insets(0,6,0,12);
        getLeftTabPanel().add(getCheckBox(), gridBag_bdisplay);
				GridBagConstraints gridBag_groupPanel=new GridBagConstraints();
				gridBag_groupPanel.gridx=0;
				gridBag_groupPanel.gridy=6;
				gridBag_groupPanel.gridwidth=2;
				gridBag_groupPanel.fill=GridBagConstraints.HORIZONTAL;
				gridBag_groupPanel.anchor=GridBagConstraints.WEST;
				gridBag_groupPanel.insets=new Insets(2,8,2,8);
				getLeftTabPanel().add(getGroupPanel(), gridBag_groupPanel);
				GridBagConstraints gridBag_actionButton=new GridBagConstraints();
				gridBag_actionButton.gridx=1;
				gridBag_actionButton.gridy=7;
				gridBag_actionButton.anchor=GridBagConstraints.EAST;
				gridBag_actionButton.insets=new Insets(4,0,4,12);
				getLeftTabPanel().add(getActionButton(), gridBag_actionButton);
				// The last row carries weighty 1, so it takes all spare height and the rows above
				// stay packed at the top.
				GridBagConstraints gridBag_buttonPanel=new GridBagConstraints();
				gridBag_buttonPanel.gridx=0;
				gridBag_buttonPanel.gridy=8;
				gridBag_buttonPanel.gridwidth=2;
				gridBag_buttonPanel.fill=GridBagConstraints.VERTICAL;
				gridBag_buttonPanel.weighty=1.0D;
				gridBag_buttonPanel.insets=new Insets(4,4,4,4);
				getLeftTabPanel().add(getButtonPanel2(), gridBag_buttonPanel);
			} catch (Throwable e) {
				reportError2(e);
			}
		}
		return leftTabPanel;
	}

   /**
    * Holds the panel last passed to setInfoTab; there is no lazy creation.
    */
   private JPanel getExtraPanel() {
    return extraPanel;
  }
    
	private JPanel getOptionsTab() {
		return optionsTab;
	}    
  
	/**
	 * This method initializes checkBox	
	 * 	
	 * @return com.torrorix.graphical.component.BoundCheckBox	
	 */
	private BoundCheckBox getCheckBox() {
		if (checkBox==null) {
			try {
				checkBox=new BoundCheckBox();
				checkBox.setName(decode(""));	//$NON-NLS-1$
				checkBox.setText(bundle.getString(decode("")));	//$NON-NLS-1$
				checkBox.setLabel(decode(""));	//$NON-NLS-1$
				checkBox.setMargin(new Insets(0,2,0,2));
				// The edited object is passed once at creation; the component is then cached, so
				// later changes to getObject are not handed on by this getter.
				checkBox.setValue2(getObject());
			} catch (Throwable e) {
				reportError2(e);
			}
		}
		return checkBox;
	}

	/**
	 * This method initializes dateField	
	 * 	
	 * @return com.torrorix.graphical.component.ValueField	
	 */
	private ValueField getDateField() {
		if (dateField==null) {
			try {
				dateField=new ValueField();
				dateField.setName(decode(""));	//$NON-NLS-1$
				dateField.setEditable2(false);
				dateField.setLabel(decode(""));	//$NON-NLS-1$
				dateField.setPreferredSize(new Dimension(169,18));
				dateField.setMinimumSize(new Dimension(169,18));
				// Max lengths are 30 here, 15 for hiddenField and valueField, and 35 for
				// titleField.
				dateField.setMaxLength(30);
				dateField.setValue2(getObject());
			} catch (Throwable e) {
				reportError2(e);
			}
		}
		return dateField;
	}
        
	/**
	 * This method initializes hiddenField	
	 * 	
	 * @return com.torrorix.graphical.component.ValueField	
	 */
	private ValueField getHiddenField() {
		if (hiddenField==null) {
			try {
				hiddenField=new ValueField();
				hiddenField.setName(decode(""));	//$NON-NLS-1$
				hiddenField.setEditable2(false);
        hiddenField.setVisible(false);
				hiddenField.setLabel(decode(""));	//$NON-NLS-1$
				hiddenField.setPreferredSize(new Dimension(80,18));
				hiddenField.setMinimumSize(new Dimension(80,18));
				hiddenField.setMaxLength(15);
				hiddenField.setValue2(getObject());
			} catch (Throwable e) {
				reportError2(e);
			}
		}
		return hiddenField;
	}

	/**
	 * This method initializes titleField	
	 * 	
	 * @return com.torrorix.graphical.component.ValueField	
	 */
	private ValueField getTitleField() {
		if (titleField==null) {
			try {
				titleField=new ValueField();
				titleField.setName(decode(""));	//$NON-NLS-1$
				titleField.setEditable2(false);
				titleField.setLabel(decode(""));	//$NON-NLS-1$
				// Besides its label, the title field gets a display name from the bundle and is
				// marked required.
				titleField.setName2(bundle.getString(decode("")));	//$NON-NLS-1$
				titleField.setPreferredSize(new Dimension(320,18));
				titleField.setRequired(true);
				titleField.setMinimumSize(new Dimension(320,18));
				titleField.setMaxLength(35);
				titleField.setValue2(getObject());
			} catch (Throwable e) { 
				reportError2(e);
			}
		}
		return titleField;
	}

	/**
	 * This method initializes valueField	
	 * 	
	 * @return com.torrorix.graphical.component.ValueField	
	 */
	private ValueField getValueField() {
		if (valueField==null) {
			try {
				valueField=new ValueField();
				valueField.setName(decode(""));	//$NON-NLS-1$
				valueField.setEditable2(false);
				valueField.setLabel(decode(""));	//$NON-NLS-1$
				valueField.setPreferredSize(new Dimension(80,18));
				valueField.setMinimumSize(new Dimension(80,18));
				valueField.setMaxLength(15);
				valueField.setValue2(getObject());
			} catch (Throwable e) {
				reportError2(e);
			}
		}
		return valueField;
	}        
       
	/**
	 * Returns the panel last set by setCardView, which is the card panel once refreshCardView has
	 * run.
	 */
	private JPanel getCardHolder() {
		return cardView;
	}
  
  private void reportError2(Throwable e) {
	}

	private void initListeners() throws Exception {
		// While the frame is updating, nothing is registered or refreshed.
		if (isUpdating())
			return;
		addPropertyChangeListener(selectionListener);
		getActionButton().addActionListener(selectionListener);
    // Order matters: the root panel must be set before refreshCardView adds the card view into it.
    refreshRootPanel();
		refreshCardView();
    refreshOptionsTab();
		refreshInfoTab();
  }
  
	private void initComponents() {
		// Two separate try blocks, so loadContent still runs when sizing or listener setup fails.
		try {
			setName(decode(""));	//$NON-NLS-1$
			// 370x400 is used as preferred, current and minimum size; main sizes its frame from
			// it.
			setPreferredSize(new Dimension(370,400));
			setSize(370,400);
      setMinimumSize(new Dimension(370,400));
			initListeners();
		} catch (Throwable e) {
			reportError2(e);
		}
		try {
			loadContent();
		} catch(Throwable e) {
			reportError2(e);
		}
	}
 
	protected void throwNotSupported() throws Exception {
		// Gives the object the next entity id as its short id before inserting it; the cast fails
		// for objects that are not SnpLocRep.
		SnpLocRep object = (SnpLocRep)getObject();
		object.setRepShortId(object.getNextEntId());
		object.insert();
	}

	public void openRepositoryEditor() {
	    // This cast runs outside the try, so a non-SnpLocRep object throws out of the method.
	    DwgObject data       = (SnpLocRep) getObject();
	    DwgBasicGBObject ctrl   = null;
	    SnpConnect o            = null;  
	    try
	    {
	      // Looks up one SnpConnect by identifier, passing a single SnpsParam built from DbInt(0L,
	      // false) and position 2, over the object's repository and security connections and its
	      // token.
	      o   =
	        (SnpConnect)
	        GeneratedSnpConnect.getObjectByIdent(
	          new SnpsParam[] {
	            new SnpsParam(new DbInt(0L, false), 2, decode(""))},
	          data.getRepositoryConnection(), data.getSecurityConnection(),
	          data.getSecurityToken()); 
	        // The controller is created without an object and is then given the looked-up
	        // SnpConnect as its main object before the frame is opened.
	        ctrl =DwgGBObjectConnect.getDwgGBObject(null,data.getSecurityToken(),data.getRepositoryConnection(), data.getSecurityConnection());
	        ((DwgGBObjectConnect)ctrl).setMainObject(o);

	        // If the resource is not found, imageURL is null and the ImageIcon constructor throws,
	        // which the catch hands to reportError2.
	        URL imageURL = getClass().getResource(decode(""));
	        ImageIcon ic=new ImageIcon(imageURL);
	        ((SnpsEditorDesktop) getDesktopPane()).openEditFrame(
	          Class.forName(ctrl.getSnpsEditFrameName()), ctrl.getMainObject(), ic, false, null);
	    } catch (Exception e) {
	      reportError2(e);
	    }
	}

	/**
	 * Standalone launcher that shows the panel in a bare JFrame, using the no-argument
	 * constructor.
	 */
	public static void main(String[] args) {
	 
		try {      
			JFrame	frame	=	new JFrame();
			SelectionPanel	cardPanel	=	new SelectionPanel();

			frame.setContentPane(cardPanel);
      frame.setSize(cardPanel.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter4());
      frame.show();
			// Insets are read after show because they are known only once the window is displayed;
			// the frame then grows by them, so insets of 30 top and 4 elsewhere turn 370x400 into
			// 378x434 and the content area keeps the panel's size.
			Insets	insets	=	frame.getInsets();
			frame.setSize(frame.getWidth()+insets.left+insets.right,frame.getHeight()+insets.top+insets.bottom);
			frame.setVisible(true);
		} catch (Throwable e) {
      System.err.println(decode(""));
			e.printStackTrace(System.out);
		}
  }

	/**
	 * Reruns the whole init sequence: sizing, listener registration, panel refreshes and
	 * loadContent.
	 */
	protected void rebuild() {
    initComponents();
  }
 
	private void updateEnabledStates() {
		getTitleField().setEditable2(isReadOnly());
    
    // The date, hidden and value fields and the checkbox are made editable whatever the read-only
    // state is.
    getDateField().setEditable2(true);
    getHiddenField().setEditable2(true);
    getValueField().setEditable2(true);
    getCheckBox().setEditable2(true);

 		// The action button is enabled only when the frame is not read-only.
 		getActionButton().setEnabled(!isReadOnly());
	}
 
	private void setRootPanel(JPanel p_rootPanel){
		// Acts only when a different panel is passed; passing the same panel again does nothing.
		if (this.rootPanel!=p_rootPanel) {
			try {
				this.rootPanel=p_rootPanel;
			} catch (Throwable e) {
				reportError2(e);
			}
		}
	}
  
 	private void setInfoTab(JPanel containerObject) {
		// The identity check stops the same panel from being added as a second info tab; a
		// different panel is appended as a new tab, and the earlier one stays in the pane.
		if (extraPanel!=containerObject) {
			try {
				extraPanel=containerObject;
				addInfoTab(extraPanel);
			} catch (Throwable e) { 
				reportError2(e);
			}        
		} 
	}

   private void setOptionsTab(JPanel containerObject) {
    // Same identity rule as setInfoTab, applied to the options tab.
    if (this.optionsTab!=containerObject) {
      try {
        this.optionsTab=containerObject;
          addTabOptions(optionsTab); 
      } catch (Throwable e) {
        reportError2(e);
      }
    } 
  }
  
  private void setCardView(JPanel containerObject) {
    // A different panel is added to the root panel; a panel set earlier is not removed.
    if (this.cardView!=containerObject) {
      try {
        this.cardView=containerObject;
        addToRoot(this.cardView);
      } catch (Throwable e) {
        reportError2(e);
      }
    } 
  }

	protected void beforeLoad() throws Exception {
		 // Logs only when the verbose level is 4 or more, once before and once after updating the
		 // enabled states.
		 if (SnpsObject.VerboseLevel>=4) {
      SnpsObject.log(bundle.getString(decode(
				""
			)));
    }
    updateEnabledStates();
    if (SnpsObject.VerboseLevel>=4) {
			SnpsObject.log(bundle.getString(decode(
				""
			)));
		}
 	}

	protected void setDefaultTitle(){
		// Builds the title as a bundle prefix followed by the repository name, plus an extra
		// bundle suffix when AppConfig.verbose is set, or a bundle fallback text when the name is
		// null.
		StringBuffer sb=new StringBuffer();
		try {
			sb.append(bundle.getString(decode("")));
			if (((SnpLocRep)getObject()).getRepName()!=null) {
				sb.append(((SnpLocRep)getObject()).getRepName());
        if (AppConfig.verbose) {
          sb.append(bundle.getString(decode("")));
        }
			} else {
        sb.append(bundle.getString(decode("")));
      }
			// setTitle is reached only when building succeeds, so any exception leaves the current
			// title unchanged.
			setTitle(sb.toString());
		} catch (Exception e) {
      
    }
	}

  // Static accessors for the private members used by other classes of the package
  static JButton actionButtonOf(SelectionPanel panel) {
    return panel.getActionButton();
  }

  static void openEditorOf(SelectionPanel panel) {
    panel.openEditorSafely();
  }

  /**
   * Goes through the same guard as a direct call, so a call made while the options tab is being
   * set does nothing.
   */
  static void refreshOptionsTabOf(SelectionPanel panel) {
    panel.refreshOptionsTab();
  }

  static void refreshInfoTabOf(SelectionPanel panel) {
    panel.refreshInfoTab();
  }

  /**
   * Decodes a string obfuscated with a repeating five-key XOR.
   */
  private static String decode(String chars) {

		// Works on the copy returned by toCharArray, so the argument string is left unchanged.
		char[] charArray = chars.toCharArray();
		int len = charArray.length;
		for (int i = 0; i < len; i++) {
			int key;
			// Keys repeat every five positions in the order 9, 55, 115, 8, 73; for index 7, 7 % 5
			// is 2, which gives key 115.
			switch (i % 5) {
				case 0:
					key = 9;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 73;
					break;
			}
			// XOR with the same key twice restores a character, so passing a result back through
			// this method returns the original input.
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray);
 	}
}
