/*
 * Builds a wizard page where the user either reuses the logical schema already linked from the
 * source model or asks for a new one. Construction registers four fresh objects in the shared
 * DwgStatePanel state (a root SnpLschema, a context SnpPschema, a selected SnpConnect and a target
 * SnpPschemaCont), all on the same connections, and lays out labels, two radios, two combos and a
 * hint pane. The combos show BoundComboModel lists bound to the source object. Radio and property
 * events go through onItemChanged and propertyChanged, which decide whether the page counts as
 * complete. getChild then picks the next page, RevisionTypePanel for reuse or ConnectionSetupPanel
 * for a new schema.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.connect.mode.ConnectionSetupPanel;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.res.SnpResWizard;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;

public class SchemaSelectPanel extends ModelCreationPage {

    /**
     * Loaded once when the class initialises; a missing bundle makes getBundle throw, so the class
     * itself fails to load.
     */
    private static ResourceBundle messages17 = java.util.ResourceBundle.getBundle(decode(""));
    private JLabel titleLabel = null;
    private JLabel noteLabel = null;
    private JLabel modelLabel = null;
    private JLabel contextLabel = null;
    private BoundComboModel primaryModel = null;
    private BoundComboModel secondaryModel = null;
    private JRadioButton newRadio = null;
    private JRadioButton existingRadio = null;
    /**
     * Makes the two radios mutually exclusive; each radio joins the group inside its own getter,
     * so the group is complete only after both getters have run.
     */
    private javax.swing.ButtonGroup radioGroup = new javax.swing.ButtonGroup();
    private JPanel panel = null;
    ItemChangeListener itemListener = new ItemChangeListener(this);
    private JComboBox modelCombo = null;
    private JComboBox schemaCombo = null;
    SnpLschema lschema = null;
    private JTextPane hintPane = null;
    /**
     * All construction work happens in init, so a new instance is already laid out and registered
     * in the shared state.
     */
    public SchemaSelectPanel() {
        super();
        init();
    }
/**
 * Routes radio events into onItemChanged and logs any error, so nothing propagates back into Swing
 * event dispatch; it is reached through forwardItemEvent.
 */
private  void handleItemEvent(ItemEvent e)  {
	try	{
		onItemChanged(e);
	} catch (Throwable e1)	{
		logError(e1);
	}
}
/**
 * The schema combo shows the secondary model (schema pairs), not the primary one.
 */
private void updateSchemaCombo()    {
    try {
        getSchemaCombo().setModel(getSecondaryModel());
    } catch (Throwable t) {
        logError(t);
    }
}
/**
 * The model combo shows the primary model (model contexts).
 */
private void updateModelCombo()    {
    try {    
    	getModelCombo().setModel(getPrimaryModel());
    } catch (Throwable t) {
        logError(t);
    }
}
/**
 * Lazily built once; if a setter throws, the field is already assigned, so the partly configured
 * model is kept and returned from then on.
 */
private BoundComboModel getPrimaryModel() {
    if (primaryModel == null) {
        try {
        	
            primaryModel = new BoundComboModel();
            primaryModel.setNullable(true);
            primaryModel.setPropertyName(decode(""));
            primaryModel.setTarget(getSourceObject());
            primaryModel.setItems(getModelContexts());
        } catch (Throwable t) {
            logError(t);
        }
    }
    return primaryModel;
}
/**
 * Unlike the primary model, items are loaded before the target is set; propertyChanged later
 * replaces these items when its matching property changes.
 */
private BoundComboModel getSecondaryModel() {
    if (secondaryModel == null) {
        try {
            secondaryModel = new BoundComboModel();
            secondaryModel.setNullable(true);
            secondaryModel.setPropertyName(decode(""));
            secondaryModel.setItems(getSchemaPairs());
            secondaryModel.setTarget(getSourceObject());
        } catch (Throwable t) {
            logError(t);
        }
    }
    return secondaryModel;
}
/**
 * Lazily created; if construction fails the field stays null and null is returned.
 */
private JComboBox getModelCombo() {
	if (modelCombo == null) {
		try	{
			modelCombo = new JComboBox();
			modelCombo.setName(decode(""));
		} catch (Throwable e1)	{
			logError(e1);

		}
	}
	return modelCombo;
}
private JComboBox getSchemaCombo() {
	if (schemaCombo == null) {
		try	{
			schemaCombo = new JComboBox();
			schemaCombo.setName(decode(""));
		} catch (Throwable e1)	{
			logError(e1);

		}
	}
	return schemaCombo;
}

/**
 * Each lazy getter below builds its widget once, names it and takes its text from messages17; a
 * failure is logged and whatever was built so far is returned.
 */
private javax.swing.JLabel getTitleLabel() {
    if (titleLabel == null) {
        try {
            
            titleLabel = new JLabel();
            titleLabel.setName(decode(""));
            // Style 1 is Font.BOLD, so the title is bold at 14 points.
            titleLabel.setFont(new java.awt.Font(decode(""), 1, 14));
            // Settext(String) after calling setFont(Font)
            titleLabel.setText(messages17.getString(decode("")));
        } catch (Throwable t) {
            logError(t);
        }
    }
    return titleLabel;
}

private javax.swing.JLabel getNoteLabel() {
    if (noteLabel == null) {
        try {
            
            noteLabel = new JLabel();
            noteLabel.setName(decode(""));
            noteLabel.setText(messages17.getString(decode("")));
        } catch (Throwable t) {
            logError(t);
        }
    }
    return noteLabel;
}
private javax.swing.JLabel getModelLabel() {
    if (modelLabel == null) {
        try {
            
            modelLabel = new JLabel();
            modelLabel.setName(decode(""));
            modelLabel.setText(messages17.getString(decode("")));
        } catch (Throwable t) {
            logError(t);
        }
    }
    return modelLabel;
}
private javax.swing.JLabel getContextLabel() {
    if (contextLabel == null) {
        try {
            
            contextLabel = new JLabel();
            contextLabel.setName(decode(""));
            contextLabel.setText(messages17.getString(decode("")));
        } catch (Throwable t) {
            logError(t);
        }
    }
    return contextLabel;
}
private JPanel getPanel() {
    if (panel == null) {
        try {
            
            panel = new javax.swing.JPanel();
            panel.setName(decode(""));
            // Empty filler with no layout manager; it sits in row 9 with weighty 1, the only
            // nonzero vertical weight, so it soaks up extra height and keeps the rows above packed
            // at the top.
            panel.setLayout(null);
        } catch (Throwable t) {
            logError(t);
        }
    }
    return panel;
}
private JRadioButton getNewRadio() {
    if (newRadio == null) {
        try {
            
            newRadio = new JRadioButton();
            newRadio.setName(decode(""));
            newRadio.setText(messages17.getString(decode("")));
            radioGroup.add(newRadio);
        } catch (Throwable t) {
            logError(t);
        }
    }
    return newRadio;
}

private JRadioButton getExistingRadio() {
    if (existingRadio == null) {
        try {
            
            existingRadio = new JRadioButton();
            existingRadio.setName(decode(""));
            // Selected by default, so getChild takes the reuse branch unless the user switches to
            // the new-schema radio.
            existingRadio.setSelected(true);
            existingRadio.setText(messages17.getString(decode("")));
            radioGroup.add(existingRadio);
        } catch (Throwable t) {
            logError(t);
        }
    }
    return existingRadio;
}
private JTextPane getHintPane() {
	if (hintPane == null) {
		try	{
			hintPane = new JTextPane();
			hintPane.setName(decode(""));
			// Non-opaque so the panel background shows behind the hint text.
			hintPane.setOpaque(false);
			hintPane.setText(messages17.getString(decode("")));
			// Margin is top 0, left 0, bottom 3, right 3 pixels.
			hintPane.setMargin(new Insets(0,0,3,3));
			hintPane.setFont(new Font(decode(""), Font.PLAIN, 11));
		} catch (Throwable e1)	{
			logError(e1);

		}
	}
	return hintPane;
}
/**
 * Returns the next wizard page, or null to stay on this one.
 */
@Override
public StatefulNode getChild() {
	if (getExistingRadio().isSelected()) {
		// Reuse mode clears all three new-object flags before the existing objects are resolved.
		setNewConnect(false);
		setNewLschema(false);
		setNewPschema(false);
		
		try {
			// Walks model to logical schema to physical schema container to physical schema to
			// connection, calling setInstanceRetrieve(true) on each link after reading it. Any
			// failure is swallowed: the current* fields keep whatever was assigned before the
			// failing step, and RevisionTypePanel is still returned.
			SnpLschema lschema =
				(SnpLschema) ((SnpModel) getSourceObject()).getLinkModelLSchema().getInstance();
			((SnpModel) getSourceObject()).getLinkModelLSchema().setInstanceRetrieve(true);
			currentLschema = lschema;
			SnpPschemaCont pschemaCont =
				(SnpPschemaCont) lschema.getLinkLschemaPschemaCont().getInstance();
			lschema.getLinkLschemaPschemaCont().setInstanceRetrieve(true);
			SnpPschema pschema =
				(SnpPschema) pschemaCont.getLinkPschemaContPschema().getInstance();
			pschemaCont.getLinkPschemaContPschema().setInstanceRetrieve(true);
			currentPschema = pschema;
			SnpConnect connect =
				(SnpConnect) pschema.getLinkPschemaConnect().getInstance();
			pschema.getLinkPschemaConnect().setInstanceRetrieve(true);
			currentConnect = connect;
			initialFlag = true;
		} catch (Exception e)	{
		}		
		return new RevisionTypePanel();
		
	} 
	//New schema
    try   { 
    	
        // Looks up the method entry for the source object's identifiers; a null result skips the
        // authorisation check and creation proceeds.
        SnpMethod method =
            getSourceObject().getSecurityToken().getMethodByObject(
                decode(""),
                decode(""),
                getSourceObject().getObjectIdentfiers());
        if (method != null) {
            if (!method.isAuthorized()) {
                JOptionPane.showMessageDialog(
                        this,
                        messages17.getString(decode("")),
                        messages17.getString(decode("")),
                        JOptionPane.INFORMATION_MESSAGE);
                
                // Disabling the radio keeps an unauthorised user from selecting it again;
                // returning null keeps the wizard on this page.
                getNewRadio().setEnabled(false);
                
                return null;
            }
        }
        // Resolves the model's technology by its internal name and copies its id onto the root
        // logical schema, so the new schema uses the model's technology. A failed lookup throws,
        // and the catch returns null.
        GeneratedSnpTechno techno =
            SnpTechno.getSnpTechnoByTechIntName(
                ((SnpModel) getSourceObject()).getTechIntName(),
                getSourceObject().getRepositoryConnection(),
                getSourceObject().getSecurityConnection(),
                getSourceObject().getSecurityToken());
        ((SnpLschema) getRootObject()).setITechno(techno.getITechno());
        
        setNewLschema(true);
        initialFlag = false;
        return new ConnectionSetupPanel();
    } catch (Exception ex)   {
    	
    	return null;
    }
}
/**
 * Writes to standard output rather than standard error.
 */
private void logError(Throwable t) {
    System.out.println(decode(""));
    t.printStackTrace(System.out);
}
private void addListeners() throws Exception {
    // Only the existing radio gets a listener; since the radios share a group, selecting the new
    // radio deselects this one and still fires an item event here.
    getExistingRadio().addItemListener(itemListener);
    updateSchemaCombo();
    updateModelCombo();
}
/**
 * Insets: grid indents 12 on the left, txt 12 on both sides, sep adds 12 above and 4 below.
 */
private void init() {
    Insets grid = new Insets(0, 12, 0, 0);
    Insets txt = new Insets(0, 12, 0, 12);
	Insets sep = new Insets(12, 12, 4, 0);
    try {
        DwgStatePanel.setActive(true);
        getSecondaryModel().addListener(this);
        getPrimaryModel().addListener(this);
        // The root schema is built from the security manager; the context, selected and target
        // objects below reuse its token and connections, so all four share one repository
        // connection.
        DwgStatePanel.setRootObject(new SnpLschema(DwgStatePanel.getSecurityManager()));
        // The repository and security connections are the same outgoing connection.
        getRootObject().setRepositoryConnection(DwgStatePanel.getOutConnection());
        getRootObject().setSecurityConnection(DwgStatePanel.getOutConnection());
        DwgStatePanel.setContextObject(new SnpPschema(((SnpLschema) getRootObject()).getSecurityToken()));
        DwgStatePanel.getContextObject().setRepositoryConnection(((SnpLschema) getRootObject()).getRepositoryConnection());
        DwgStatePanel.getContextObject().setSecurityConnection(((SnpLschema) getRootObject()).getSecurityConnection());
        DwgStatePanel.setSelectedObject(new SnpConnect(((SnpLschema) getRootObject()).getSecurityToken()));
        DwgStatePanel.getSelectedObject().setRepositoryConnection(((SnpLschema) getRootObject()).getRepositoryConnection());
        DwgStatePanel.getSelectedObject().setSecurityConnection(((SnpLschema) getRootObject()).getSecurityConnection());
        ((SnpConnect) DwgStatePanel.getSelectedObject()).setConName(SnpResWizard.getString(decode("")));
        DwgStatePanel.setTargetObject(new SnpPschemaCont(getRootObject().getSecurityToken()));
        getTargetObject().setRepositoryConnection(getRootObject().getRepositoryConnection());
        getTargetObject().setSecurityConnection(getRootObject().getSecurityConnection());
        this.setName(decode(""));
        // Rows run 0 title, 1 note, 2 existing radio, 3 model label, 4 schema combo, 5 context
        // label, 6 hint pane, 7 model combo, 8 new radio, 9 filler; placement follows gridy, not
        // the order of the add calls.
        this.setLayout(new GridBagLayout());
        // 526 by 296 pixels; main reads this size to size its frame.
        this.setSize(526, 296);
        GridBagConstraints c11 = new GridBagConstraints();
        c11.gridx = 0;
        c11.gridy = 0;
        c11.gridwidth = 2;
        c11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c11.anchor = GridBagConstraints.WEST;
        c11.insets = sep;
        add(getTitleLabel(), c11);
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 0;
        c1.gridy = 1;
        c1.gridwidth = 2;
        c1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0, 12, 4, 0);
        add(getNoteLabel(), c1);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.WEST;
        c.insets = grid;
        add(getExistingRadio(), c);
        GridBagConstraints c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.gridy = 3;
        c3.anchor = GridBagConstraints.WEST;
        c3.insets = grid;
        add(getModelLabel(), c3);
        GridBagConstraints c4 = new GridBagConstraints();
        c4.gridx = 0;
        c4.gridy = 4;
        c4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c4.anchor = GridBagConstraints.WEST;
        c4.weightx = 1;
        c4.insets = new Insets(0, 12, 4, 12);
        add(getSchemaCombo(), c4);
        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridx = 0;
        c2.gridy = 5;
        c2.anchor = GridBagConstraints.WEST;
        c2.insets = grid;
        add(getContextLabel(), c2);
        GridBagConstraints c5 = new GridBagConstraints();
        c5.gridx = 0;
        c5.gridy = 7;
        c5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c5.anchor = GridBagConstraints.WEST;
        c5.weightx = 1;
        c5.insets = new Insets(0, 12, 4, 12);
        add(getModelCombo(), c5);
        GridBagConstraints c7 = new GridBagConstraints();
        c7.gridx = 0;
        c7.gridy = 8;
        c7.gridwidth = 2;
        c7.anchor = GridBagConstraints.WEST;
        c7.insets = grid;
        add(getNewRadio(), c7);
        GridBagConstraints c6 = new GridBagConstraints();
        c6.gridx = 0;
        c6.gridy = 9;
        c6.gridwidth = 2;
        c6.fill = java.awt.GridBagConstraints.BOTH;
        c6.weightx = 1;
        c6.weighty = 1;
        c6.insets = new Insets(4, 4, 4, 4);
        add(getPanel(), c6);
        GridBagConstraints c8 = new GridBagConstraints();
        c8.gridx = 0;
        c8.gridy = 6;
        c8.fill = java.awt.GridBagConstraints.BOTH;
        c8.anchor = GridBagConstraints.WEST;
        c8.weightx = 1;
        c8.insets = txt;
        add(getHintPane(), c8);
        // Runs last, so both combos exist before their models are installed.
        addListeners();
    } catch (Throwable t) {
        logError(t);
    }
    // Outside the try, so even after a failed build the page starts not editable and listeners are
    // told it is incomplete.
    setEditable(false);
    notifyListeners(false);
}
/**
 * Clears the model's schema name and revision context, so in reuse mode the page stays incomplete
 * until the user chooses again; the combos are enabled only in reuse mode and not while inverted.
 */
public void apply() {
    try {
        ((SnpModel) getSourceObject()).setLschemaName(null);
        ((SnpModel) getSourceObject()).setRevContext(null);
    } catch (Exception ex) {
    }
    setNewLschema(false);
    if (getExistingRadio().isSelected()) {
        getModelCombo().setEnabled(true);
        getSchemaCombo().setEnabled(true);
        if (inverted)   {
        	getModelCombo().setEnabled(false);
        	getSchemaCombo().setEnabled(false);        	
        }
    } else {
        getModelCombo().setEnabled(false);
        getSchemaCombo().setEnabled(false);
    }
    // A null event skips the item-list refresh and only recomputes completeness.
    propertyChanged((PropertyChangeEvent) null);
}
/**
 * With inverted false and the existing radio selected, the combos are enabled and completeness is
 * recomputed; selecting the new radio, or having inverted true, disables both combos and marks the
 * page complete and editable.
 */
public void onItemChanged(ItemEvent e){
    if (getExistingRadio().isSelected()) 	{
    	getSchemaCombo().setEnabled(true);
        getModelCombo().setEnabled(true);  
        propertyChanged((PropertyChangeEvent)null);
        if (!inverted)
        	return;
    }
	getSchemaCombo().setEnabled(false);
	getModelCombo().setEnabled(false);
	notifyListeners(true);
	setEditable(true);
    
}
/**
 * Standalone harness: the frame starts at the panel's size and then grows by its insets, which are
 * known only once the frame is displayed.
 */
public static void main(String[] args) {
    try {
        JFrame f = new JFrame();
        SchemaSelectPanel np = new SchemaSelectPanel();
        f.setContentPane(np);
        f.setSize(np.getSize());
        f.addWindowListener(new ExitOnCloseListenerB());
        f.show();
        Insets ins = f.getInsets();
        f.setSize(
            f.getWidth() + ins.left + ins.right,
            f.getHeight() + ins.top + ins.bottom);
        f.setVisible(true);
    } catch (Throwable t) {
        System.err.println(decode(""));
        t.printStackTrace(System.out);
    }
}
/**
 * Refreshes a combo's items when the event names its property, then decides completeness. The page
 * is complete when the new radio is selected, or when technology, schema name, revision context,
 * name and code are all set and the last two are non-empty. For example, an empty name makes it
 * incomplete. When inverted is true the true calls are followed at once by false ones. Exceptions
 * are swallowed and leave the previous state.
 */
public void propertyChanged(PropertyChangeEvent evt) {
	try {
		if ((evt != null) && evt.getPropertyName().equals(decode(""))) {
			getSecondaryModel().setItems(getSchemaPairs());
		}
		if ((evt != null) && evt.getPropertyName().equals(decode(""))) {
			getPrimaryModel().setItems(getModelContexts());
		}

		// A source object that is not an SnpModel throws here and is caught, leaving state
		// unchanged.
		GeneratedSnpModel model = (SnpModel) getSourceObject();
		if (getNewRadio().isSelected()
			|| ((model.getTechIntName() != null)
				&& (model.getLschemaName() != null)
				&& (model.getRevContext() != null)
				&& (model.getModName() != null)
				&& (model.getCodMod() != null)
				&& !(model.getModName().equals(""))
				&& !(model.getCodMod().equals("")))) {
			notifyListeners(true);
			setEditable(true);
			if (!inverted)	return;
		}
		notifyListeners(false);
		setEditable(false);
	} catch (Exception e) {
	}
}
// Static access to private members for helpers in this package.
static JRadioButton existingRadioOf(SchemaSelectPanel selectPanel) {
    // Calling this creates the radio lazily if it does not exist yet.
    return selectPanel.getExistingRadio();
}
static void forwardItemEvent(SchemaSelectPanel selectPanel, ItemEvent event) {
    // Goes through handleItemEvent so errors are logged rather than thrown.
    selectPanel.handleItemEvent(event);
}
// Decodes an XOR-masked string constant.
private static String decode(String encoded) {
    // toCharArray returns a new array, so the argument is not changed; empty input skips the loop.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
        int index = i;
        char ch = chars[index];
        int key;
        switch (i % 5) {
            case 0:
                key = 34;
                break;
            case 1:
                key = 58;
                break;
            case 2:
                key = 53;
                break;
            case 3:
                key = 3;
                break;
            default:
                key = 37;
                break;
        }
        chars[index] = (char) (ch ^ key);
    }
    return new String(chars);
}
}
