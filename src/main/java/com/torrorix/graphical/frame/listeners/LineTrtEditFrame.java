/*
 * Edits one SnpLineTrt line that belongs to a parent SnpTrt held by a TrtEditFrame controller.
 * Swing components are created lazily by getters on first use, and most receive the edited object
 * through setValue2. initComponents wires a single OptionsPanelListener, loads content and sets
 * enablement. setController must run before applyTrtType, which shows or hides option groups by
 * the parent's trt type and rebuilds the user exit table. Techno and execution-channel lists are
 * loaded once and decide which logical schema, isolation and session combos are enabled, and
 * commitEditors checks the name, copies rows and texts back and hands the line to the controller.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectLineTrt;
import com.torrorix.graphical.gbo.DwgGBObjectTechno;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Class : LineTrtEditFrame
 *
 */
public class LineTrtEditFrame extends ObjectVersionEditFrame
                                    implements ActionListener 
{
    
    /**
     * Resolved once when the class loads. It is the empty label of the two session combos, and
     * loadTexts, onDefTechnoChanged and onColTechnoChanged compare their selections with it to
     * decide whether the dependent ind combos may be used.
     */
    public static final String noneLabel = SnpResEditFrame.getString(unscrambleText(""));
    // Controller
    private TrtEditFrame 			controller2 		= null;
    // M\u00e9mo des techno
    private List               				technoPairs 		= null;
    // M\u00e9mo des channel
    private List               				exeChannelPairs 	= null;
    /**
     * Written only through setLoading and read only through isLoading.
     */
    private boolean                      	loading 			= false;
    // Flags \u00e9vitant les rafra\u00eechissements r\u00e9entrants des panels
    private boolean                         defRefreshing 		= false;
    private boolean                         colRefreshing 		= false;
    // Listener associ\u00e9 aux controles de la frame
    OptionsPanelListener                     listener 			= new OptionsPanelListener( this );
    private JLabel												defTechnoLabel 		= null;
	private JLabel												defSchemaLabel 		= null;
	private JLabel												defTxtLabel 		= null;
	private JLabel												lschemaLabel 		= null;
	private JLabel												colTxtLabel 		= null;
	private JLabel												colFlagLabel 		= null;
	private JLabel												indLabel 			= null;
	private JLabel												indJrnLabel 		= null;
	private JLabel												isolationLabel 		= null;
	private JLabel												sessionLabel 		= null;
	private JPanel												mainPanel19 		= null;
	private JPanel												detailPanel 		= null;
	private JPanel												colNamePanel 		= null;
	private JPanel												defPanel 			= null;
	private JPanel												tabContainer 		= null;
	private JPanel												radioPanel 			= null;
	private JPanel												bottomPanel 		= null;
	private JPanel												defGridPanel 		= null;
	private JPanel												colGridPanel 		= null;
	private JRadioButton										colRadio 			= null;
	private JRadioButton										defRadio 			= null;
	private JScrollPane										defTableScroll 		= null;
	private JScrollPane										colHostScroll 		= null;
	private JPanel												defTabPanel 		= null;
	private JPanel												colTabContent 		= null;
    private com.torrorix.graphical.component.BoundCheckBox				editDefButton 		= null;
	private com.torrorix.graphical.component.BoundCheckBox				editColButton 		= null;
	private com.torrorix.graphical.component.BoundCheckBox				spinnerDownButton 	= null;
	private com.torrorix.graphical.component.BoundCheckBox				spinnerUpButton 	= null;
	private com.torrorix.graphical.component.BoundCheckBox				defTechnoLabelAlt 	= null;
	private com.torrorix.graphical.component.BoundCheckBox				checkDefOne 		= null;
	private com.torrorix.graphical.component.BoundCheckBox				defTxtLabelAlt 		= null;
	private com.torrorix.graphical.component.ListComboBox2						defTechnoField 		= null;
	private com.torrorix.graphical.component.ListComboBox2						defSchemaField 		= null;
	private com.torrorix.graphical.component.ListComboBox2						colSchemaField 		= null;
	private com.torrorix.graphical.component.ListComboBox2						colTechnoField 		= null;
	private com.torrorix.graphical.component.ListComboBox2						colLschemaField 	= null;
	private com.torrorix.graphical.component.ListComboBox2						colTxtField 		= null;
    private JPanel                                          colFlagBox 			= null;
	private JRadioButton										defFlagBox 			= null;
	private JRadioButton										colFlagRadio 		= null;
	private com.torrorix.graphical.component.BoundTextArea							defTextArea 		= null;
	private com.torrorix.graphical.component.BoundTextArea							colTextArea 		= null;
	private com.torrorix.graphical.component.ListComboBox2						colSqlCombo 		= null;
	private JTabbedPane                                     mainTabs 			= null;
	private JPanel                                          defTabsPanel 		= null;
	private com.torrorix.graphical.component.EditableButtonPanel 					typeSpinnerBox 		= null;
	private JPanel                                          txtPanel 			= null;
	private com.torrorix.graphical.component.BoundCheckBox 							defCheck 			= null;

	private JPanel                                          spinnerPanel 		= null;

	private BorderLayout colNameLayout=null;
	private com.torrorix.graphical.component.BoundCheckBox ckField=null;
	private JLabel colLschemaPanel=null;
	private JLabel colLabel=null;
	private com.torrorix.graphical.component.ValueField spinnerHostPanel=null;
    private com.torrorix.graphical.component.ValueField defSchemaPanel = null;
    private JScrollPane tabContainerScroll=null;
	private com.torrorix.graphical.component.jtable.ListenerTable colTable=null;
	private JLabel bottomLabel=null;
	private JLabel nameLabel17=null;
	private com.torrorix.graphical.component.ListComboBox2 colLschemaBox=null;
	private com.torrorix.graphical.component.ListComboBox2 colLschemaBoxAlt=null;
	private BorderLayout defLayout=null;
	private JPanel colTablePanel=null;
	private BorderLayout defLayoutAlt=null;
	private JPanel colTablePanelAlt=null;
	private JTabbedPane detailTabs=null;
	private JPanel detailTabPanel=null;
	private com.torrorix.graphical.component.BoundCheckBox defTxtField=null;


	/**
	 * Resolved once per class load. defTextTitle is the default border title of getDefSchemaPanel,
	 * colTechnoTitle titles getRadioPanelView, and colTextTitle is the error dialog title of both
	 * text editors.
	 */
	public static final String colTextTitle = SnpResEditFrame.getString(unscrambleText(""));
	public static final String defTextTitle = SnpResEditFrame.getString(unscrambleText(""));
	public static final String colTechnoTitle = SnpResEditFrame.getString(unscrambleText(""));
	private JPanel tabsPanel=null;
	private com.torrorix.graphical.component.ListComboBox2 colTxtFieldAlt=null;
	private com.torrorix.graphical.component.ListComboBox2 colTxtFieldB=null;
	private com.torrorix.graphical.component.ListComboBox2 colTxtFieldC=null;
	private com.torrorix.graphical.component.ListComboBox2 colTxtFieldD=null;
	private JLabel colTable2=null;
	private JLabel schemaLabelAlt=null;
	private JLabel defSqlLabel=null;
	private JButton defBox=null;
	private JButton colBox=null;
	private JPanel spinnerBox=null;
	private JButton editDefFlag=null;
	private JButton editColFlag=null;
	private JSpinner countSpinner=null;
	private com.torrorix.graphical.component.ScrollTextPanel spinnerField=null;
	private com.torrorix.graphical.component.BoundCheckBox defSqlField=null; 
	private com.torrorix.graphical.component.BoundCheckBox defIndField=null; 
	private com.torrorix.graphical.component.BoundCheckBox defJrnField=null; 
	private com.torrorix.graphical.component.BoundCheckBox defIsoField=null; 
	private com.torrorix.graphical.component.BoundCheckBox defSessField=null; 
	private com.torrorix.graphical.component.BoundCheckBox colSqlField=null; 
	private com.torrorix.graphical.component.BoundCheckBox colSessField=null; 
	private com.torrorix.graphical.component.BoundCheckBox defNameField=null; 
	private com.torrorix.graphical.component.BoundCheckBox colNameField=null; 
	private JPanel defSchemaBox=null;
	private com.torrorix.graphical.component.BoundCheckBox defSchemaCheck=null;
	private com.torrorix.graphical.component.BoundCheckBox defSchemaCheckAlt=null;
	private com.torrorix.graphical.component.BoundCheckBox colSchemaCheck=null;
	private com.torrorix.graphical.component.BoundCheckBox colSchemaCheckAlt=null;
	private com.torrorix.graphical.component.SelectableButtonPanel indRadioPanel =null;
	private JRadioButton indRadioOne=null;
	private JRadioButton indRadioTwo=null;
	private JRadioButton indRadioThree=null;
	// Cache of the class whose name is given to the combo boxes
	static Class comboItemClass;
	
    /**
     * Constructor
     */
    public LineTrtEditFrame() 
    {
        super();
        // Runs after super has finished, so the getters that pass getObject to setValue2 see
        // whatever state the superclass set up.
        initComponents();
    }

    /**
     * Constructor
     * 
     * @param icon
     * @param object
     * @param editable
     */
    public LineTrtEditFrame(Icon icon, SnpLineTrt object, boolean editable) 
    {
        super(icon, object, editable);
        // Same setup as the no-argument form, built around the object, icon and editable flag that
        // were passed to super.
        initComponents();
    }

    /**
     * Reacts only to actions whose source is a JCheckBox. Checking one clears the overall flag box
     * from getEditDefFlag, and both checking and unchecking mark the frame as having changes to
     * apply. Other sources are ignored.
     */
    public void actionPerformed(ActionEvent e) 
    {
        if (e.getSource() instanceof JCheckBox) 
        {
            // Un checkbox a \u00e9t\u00e9 coch\u00e9 : d\u00e9cocher la case g\u00e9n\u00e9rale
            if (((JCheckBox)e.getSource()).isSelected()) 
            {
                getEditDefFlag().setSelected(false);
            }
            // Changer l'\u00e9tat du bouton d'apply
            setApplyEnabled(true);
        }
    }

    /**
     * \u00c9tude si on peut fermer la frame
     */
    protected void checkVetoClose(PropertyChangeEvent e) 
    throws PropertyVetoException 
    {
        // Close is disabled while the controller forbids it, so super.checkVetoClose sees that
        // state. If super throws PropertyVetoException, the two lines below are skipped and the
        // line stays registered with the controller.
        if (!getController().isCloseEnabled()) setCloseEnabled(false);
        super.checkVetoClose(e);
        // Reached only when the close was not vetoed: closing is re-enabled and removeLineFrame is
        // called for the edited line.
        setCloseEnabled(true);
        getController().removeLineFrame((SnpLineTrt)getObject());
    }
    
    /**
     * The handle methods wrap the real handlers so that any Throwable, runtime errors included,
     * goes to reportError8 and never escapes into the Swing event thread.
     */
    private void handleDefTextKey(KeyEvent __keyEvent) {
		try {
			this.applyDefInputText(__keyEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * The KeyEvent is passed on but applyColInputText never reads it; only the line's col text id
     * matters.
     */
    private void handleColTextKey(KeyEvent __keyEvent) {
		try {
			this.applyColInputText(__keyEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Wraps onColTechnoChanged, whose equals call on a null selection would otherwise throw out of
     * the event callback.
     */
    private void handleColTechnoItem(ItemEvent __itemEvent) {
		try {
			this.onColTechnoChanged(__itemEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Integer.parseInt in decrementCount throws on a non-numeric count text; this wrapper reports
     * that instead of letting it propagate.
     */
    private void handleDecrement(ActionEvent __actionEvent) {
		try {
			this.decrementCount(__actionEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Same protection for incrementCount, which parses the count field text in the same way.
     */
    private void handleIncrement(ActionEvent __actionEvent) {
		try {
			this.incrementCount(__actionEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * openDefTextEditor shows its own errors for failures inside its try block; this wrapper only
     * catches what happens outside it, such as a failing cast of the edited object.
     */
    private void handleOpenDefText(ActionEvent __actionEvent) {
		try {
			this.openDefTextEditor(__actionEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Copies the spinner value into the count field; a failing cast of the spinner value is
     * reported here.
     */
    private void handleSyncSpinner() {
		try {
			this.syncSpinnerToLabel();
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Wraps onDefTechnoChanged, which enables or disables colTxtFieldB from the session combo's
     * selection.
     */
    private void handleDefTechnoItem(ItemEvent __itemEvent) {
		try {
			this.onDefTechnoChanged(__itemEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
      
    /**
     * Reached through accessUpdateChecked; updateCheckedItems then checks or unchecks every user
     * exit row to match the flag box.
     */
    private void handleUpdateChecked() {
		try {
			this.updateCheckedItems();
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    private void handleOpenColText(ActionEvent __actionEvent) {
		try {
			this.openColTextEditor(__actionEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
       
    /**
     * applyColLschema queries the repository for technos and logical schemas, so SQL and security
     * failures from those queries end up here.
     */
    private void handleApplyColLschema() {

		try {
			this.applyColLschema();
		} catch (Throwable t) {
			this.reportError8(t);
		}
	
	}  
    /**
     * Def-side counterpart: failures from the queries in applyDefLschema are reported here.
     */
    private void handleApplyDefLschema() {

		try {
			this.applyDefLschema();
		} catch (Throwable t) {
			this.reportError8(t);
		}
	
	}  
    
    /**
     * Wraps onDefLschemaPicked, whose hand-off to selectConnectionItem may throw.
     */
    private void handleDefLschemaItem(ItemEvent __itemEvent) {

		try {
			this.onDefLschemaPicked(__itemEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	
	}  
 
    
    /**
     * Wraps onDefSchemaPicked in the same way.
     */
    private void handleDefSchemaItem(ItemEvent __itemEvent) {
		try {
			this.onDefSchemaPicked(__itemEvent);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
      
    /**
     * Adds the panel to whatever getTabContainer holds, which is the panel stored by
     * refreshDetailPanel. The Component returned by add is passed back, or null when the add
     * failed and was reported.
     */
    private Component addToScrollHost(JPanel __panel) {
		Component result=null;
		try {
			result= getTabContainer().add(__panel);
		} catch (Throwable t) {
			this.reportError8(t);
		}
		return result;
	}
    
    
    /**
     * Appends a tab after the two that getMainTabs inserts; setColTabContent calls it only when
     * its content panel changes, so the same panel is not tabbed twice.
     */
    private void addDefTab(JPanel __panel) {
		try {
			this.getMainTabs().addTab(SnpResEditFrame.getString(unscrambleText("")), __panel);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Called only from setDefTabPanel; like addDefTab it appends to mainTabs and creates mainTabs
     * first if needed.
     */
    private void addColTab(JPanel __panel) {
		try {
			this.getMainTabs().addTab(SnpResEditFrame.getString(unscrambleText("")), __panel);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
  
    /**
     * Both radio binders add to the one panel from getTechnoTypeBox, so the def and col radios
     * share a single button panel.
     */
    private void bindDefRadio(JRadioButton __jrb) {
		try {	
			this.getTechnoTypeBox().addButton(__jrb);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
 
    /**
     * Used by setColRadio; it targets the same techno type box as bindDefRadio.
     */
    private void bindColRadio(JRadioButton __jrb) {
		try {
			this.getTechnoTypeBox().addButton(__jrb);
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    /**
     * Stores the main panel through setRadioPanel, which adds it into the tab container.
     * connectListeners calls this last, after refreshDetailPanel has stored that container; in the
     * other order the container is still null and the add fails.
     */
    private void refreshMainPanel() {
		try {
			setRadioPanel(getMainPanelView());
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Only stores the superclass center panel as the tab container; nothing is added to it here.
     */
    private void refreshDetailPanel() {
		try {
			setTabContainer(getCenterPanel());
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * A nested call made while setColTabContent is running finds the flag set and does nothing, so
     * one outer call adds the tab at most once.
     */
    private void refreshColTechnos() {
		try {
			if (!defRefreshing) {
				defRefreshing=true;
				setColTabContent(getFormPanel());
				defRefreshing=false;
				
			}
		} catch (Throwable t) {
			defRefreshing=false;
			this.reportError8(t);
		}
	}
    
    /**
     * Same guard pattern around setDefTabPanel, using the other flag.
     */
    private void refreshDefTechnos() {
		try {
			if (!colRefreshing) {
				colRefreshing=true;
				setDefTabPanel(getSplitPanel());
				colRefreshing=false;
			}
		} catch (Throwable t) {
			colRefreshing=false;	
			this.reportError8(t);
		}
	}
    
    /**
     * setDefRadio binds the radio to the techno type box only when it differs from the one already
     * stored, so calling this again adds nothing.
     */
    private void refreshDefRadio() {
		try {
			setDefRadio(getDefRadioView());
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    /**
     * Col-side counterpart through setColRadio, with the same only-when-changed rule.
     */
    private void refreshColRadio() {
		try {
			setColRadio(getColRadioView());
		} catch (Throwable t) {
			this.reportError8(t);
		}
	}
    
    
    /**
     * Returns a new empty Vector on every call; the edited line is handed on through commitEditors
     * and upsertLine instead.
     */
    protected Vector getObjectsToSave() throws Exception 
    {
        Vector vParamList = new Vector() ;
        return vParamList;
    }
    
	/**
	 * Lazy getters in this class follow one pattern: the field is assigned before the body calls
	 * the getter again, so that inner call returns the half-built component instead of recursing.
	 * On error they report and still return what was built. This panel wraps the def grid and
	 * becomes tab 0 of getDetailTabs.
	 */
	private JPanel getDefaultTabPanel() {
		if (this.colTablePanelAlt==null) {
			try {
				this.colTablePanelAlt= new JPanel();
				this.colTablePanelAlt.setName(unscrambleText(""));				
				this.colTablePanelAlt.setLayout(new BorderLayout());
				this.getDefaultTabPanel().add(getDefGridPanelView(), unscrambleText(""));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTablePanelAlt;
	}
    
    
    /**
     * Takes the default DwgGBObjectLineTrt and points its main object at this frame's object.
     * fillTypeCombos and beforeLoad call it before reading the static type lists, and
     * getObjectClassName reads the help topic from it.
     */
    protected DwgGBObjectLineTrt createGBObject() 
    {
        DwgGBObjectLineTrt gbDWGObject = (DwgGBObjectLineTrt)DwgGBObjectLineTrt.getDefaultDwgGBObject();
        gbDWGObject.setMainObject((DwgObject)object);
        return gbDWGObject;
    }
    
    /**
     * Builds a one-entry sorted list of string pairs and lets SnpsStringTools.replace apply it to
     * the current help topic. Any exception is reported and an empty string is returned.
     */
    protected String getObjectClassName() 
    {
        SnpsSortedVector svPairList = new SnpsSortedVector(new SnpsStringPairComparator());
        svPairList.addElement(new SnpsStringPair(unscrambleText(""), unscrambleText("")));
        try {
            return SnpsStringTools.replace(svPairList, createGBObject().getCurrentTrtHelpTopic());
        }
        catch(java.lang.Exception e) {reportError(e);}
        return "";
    }
    
    /**
     * Small icon button with the same 47 by 19 size as minimum, preferred and maximum, so the
     * GridBag cell cannot stretch it. It sits at column 1, row 6 of the def grid, anchored east.
     */
    private JButton getEditDefFlagButton() {
		if (this.editDefFlag==null) {
			try {
				this.editDefFlag= new JButton();
				this.editDefFlag.setName(unscrambleText(""));				
				this.editDefFlag.setToolTipText(SnpResEditFrame.getString(unscrambleText("")));				
				this.editDefFlag.setText(unscrambleText(""));
				this.editDefFlag.setMaximumSize(new Dimension(47, 19));
				this.editDefFlag.setIcon(new ImageIcon(this.getClass().getResource(unscrambleText(""))));
				this.editDefFlag.setPreferredSize(new Dimension(47, 19));
				this.editDefFlag.setMargin(new Insets(0, 9, 0, 9));
				this.editDefFlag.setMinimumSize(new Dimension(47, 19));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.editDefFlag;
	}

	/**
	 * Col-grid counterpart of getEditDefFlagButton, with the same fixed size, margins and place in
	 * row 6.
	 */
	private JButton getEditColFlagButton() {
		if (this.editColFlag==null) {
			try {
				this.editColFlag= new JButton();
				this.editColFlag.setName(unscrambleText(""));				
				this.editColFlag.setToolTipText(SnpResEditFrame.getString(unscrambleText("")));				
				this.editColFlag.setText(unscrambleText(""));
				this.editColFlag.setMaximumSize(new Dimension(47, 19));
				this.editColFlag.setIcon(new ImageIcon(this.getClass().getResource(unscrambleText(""))));
				this.editColFlag.setPreferredSize(new Dimension(47, 19));
				this.editColFlag.setMargin(new Insets(0, 9, 0, 9));
				this.editColFlag.setMinimumSize(new Dimension(47, 19));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.editColFlag;
	}
	
	/**
	 * Built for the null-layout spinner box, so only setBounds places it: x 8, y 1, 18 by 17
	 * pixels, to the left of the up button at x 50.
	 */
	private JButton getSpinnerDownButton() {
		if (this.defBox==null) {
			try {
				this.defBox= new JButton();
				this.defBox.setName(unscrambleText(""));				
				this.defBox.setText("");				
				this.defBox.setBounds(8, 1, 18, 17);
				this.defBox.setMargin(new Insets(2, 2, 2, 2));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defBox;
	}
	
	/**
	 * Sits at x 50 in the spinner box; with no layout manager the two buttons keep exactly these
	 * bounds.
	 */
	private JButton getSpinnerUpButton() {
		if (this.colBox==null) {
			try {
				this.colBox= new JButton();
				this.colBox.setName(unscrambleText(""));				
				this.colBox.setText("");				
				this.colBox.setBounds(50, 1, 18, 17);
				this.colBox.setMargin(new Insets(2, 2, 2, 2));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colBox;
	}
	
    /**
     * This getter fills the colTable2 field. Several label getters fill fields whose names do not
     * match the getter, so follow the field, not the name, when changing one. It is placed at
     * column 1, row 4 of the col grid.
     */
    private JLabel getDefTechnoLabelView() {
		if (this.colTable2==null) {
			try {
				this.colTable2= new JLabel();
				this.colTable2.setName(unscrambleText(""));				
				this.colTable2.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTable2;
	}
    
    /**
     * Stored in schemaLabelAlt; placed at column 1, row 4 of the def grid, above colTxtFieldB.
     */
    private JLabel getDefSchemaLabel() {
		if (this.schemaLabelAlt==null) {
			try {
				this.schemaLabelAlt= new JLabel();
				this.schemaLabelAlt.setName(unscrambleText(""));				
				this.schemaLabelAlt.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.schemaLabelAlt;
	}
    
    /**
     * Stored in defSqlLabel; placed at column 0, row 4 of the def grid, above colTxtFieldAlt.
     */
    private JLabel getDefTxtLabel() {
		if (this.defSqlLabel==null) {
			try {
				this.defSqlLabel= new JLabel();
				this.defSqlLabel.setName(unscrambleText(""));				
				this.defSqlLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defSqlLabel;
	}
    
    /**
     * Caption at column 0, row 2 of the def grid, above defTechnoField.
     */
    private JLabel getDefTechnoCaption() {
		if (this.defTechnoLabel==null) {
			try {
				this.defTechnoLabel= new JLabel();
				this.defTechnoLabel.setName(unscrambleText(""));				
				this.defTechnoLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTechnoLabel;
	}

	/**
	 * Caption at column 0, row 2 of the col grid, above defSchemaField.
	 */
	private JLabel getDefSchemaCaption() {
		if (this.defSchemaLabel==null) {
			try {
				this.defSchemaLabel= new JLabel();
				this.defSchemaLabel.setName(unscrambleText(""));				
				this.defSchemaLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defSchemaLabel;
	}
	
	/**
	 * Caption at column 0, row 6 of the def grid, on the same row as the edit button that is
	 * anchored east.
	 */
	private JLabel getDefTxtCaption() {
		if (this.defTxtLabel==null) {
			try {
				this.defTxtLabel= new JLabel();
				this.defTxtLabel.setName(unscrambleText(""));				
				this.defTxtLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTxtLabel;
	}
	
    /**
     * Stored in colLschemaPanel; placed at column 0, row 2 of the bottom panel and anchored
     * south-west (16), above colSqlCombo.
     */
    private JLabel getColTechnoLabel() {
		if (this.colLschemaPanel==null) {
			try {
				this.colLschemaPanel= new JLabel();
				this.colLschemaPanel.setName(unscrambleText(""));				
				this.colLschemaPanel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colLschemaPanel;
	}
    
    /**
     * Stored in lschemaLabel; placed at column 1, row 0 of the def grid, above colSchemaField.
     */
    private JLabel getSqlLabelView() {
		if (this.lschemaLabel==null) {
			try {
				this.lschemaLabel= new JLabel();
				this.lschemaLabel.setName(unscrambleText(""));				
				this.lschemaLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.lschemaLabel;
	}
    
    /**
     * Stored in colTxtLabel; placed at column 1, row 0 of the col grid, above colTechnoField.
     */
    private JLabel getIndLabelView() {
		if (this.colTxtLabel==null) {
			try {
				this.colTxtLabel= new JLabel();
				this.colTxtLabel.setName(unscrambleText(""));				
				this.colTxtLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTxtLabel;
	}
    
    /**
     * Stored in colFlagLabel; placed at column 1, row 2 of the bottom panel with weightx 1.
     */
    private JLabel getIsolationLabelView() {
		if (this.colFlagLabel==null) {
			try {
				this.colFlagLabel= new JLabel();
				this.colFlagLabel.setName(unscrambleText(""));				
				this.colFlagLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colFlagLabel;
	}

	/**
	 * Stored in colLabel; the top-left label of the bottom panel, above the name field.
	 */
	private JLabel getDefLabelView() {
		if (this.colLabel==null) {
			try {
				this.colLabel= new JLabel();
				this.colLabel.setName(unscrambleText(""));				
				this.colLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colLabel;
	}
    
    /**
     * Stored in indLabel; placed at column 1, row 2 of the def grid, above colLschemaField.
     */
    private JLabel getColFlagLabelView() {
		if (this.indLabel==null) {
			try {
				this.indLabel= new JLabel();
				this.indLabel.setName(unscrambleText(""));				
				this.indLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.indLabel;
	}

	/**
	 * Stored in indJrnLabel; placed at column 1, row 2 of the col grid, above colTxtField.
	 */
	private JLabel getDefSqlLabelView() {
		if (this.indJrnLabel==null) {
			try {
				this.indJrnLabel= new JLabel();
				this.indJrnLabel.setName(unscrambleText(""));				
				this.indJrnLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.indJrnLabel;
	}

	/**
	 * Stored in isolationLabel; placed at column 0, row 4 of the col grid, above colTxtFieldD.
	 */
	private JLabel getIndJrnLabelView() {
		if (this.isolationLabel==null) {
			try {
				this.isolationLabel= new JLabel();
				this.isolationLabel.setName(unscrambleText(""));				
				this.isolationLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.isolationLabel;
	}

	/**
	 * Caption at column 0, row 6 of the col grid, beside the col edit button.
	 */
	private JLabel getSessionLabelView() {
		if (this.sessionLabel==null) {
			try {
				this.sessionLabel= new JLabel();
				this.sessionLabel.setName(unscrambleText(""));				
				this.sessionLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.sessionLabel;
	}
	
	/**
	 * Stored in bottomLabel; the top-left label of the def grid, above colLschemaBox.
	 */
	private JLabel getAuditLabelView() {
		if (this.bottomLabel==null) {
			try {
				this.bottomLabel= new JLabel();
				this.bottomLabel.setName(unscrambleText(""));				
				this.bottomLabel.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.bottomLabel;
	}
	
	/**
	 * Stored in nameLabel17; the top-left label of the col grid, above colLschemaBoxAlt.
	 */
	private JLabel getNameLabelView() {
		if (this.nameLabel17==null) {
			try {
				this.nameLabel17= new JLabel();
				this.nameLabel17.setName(unscrambleText(""));				
				this.nameLabel17.setText(SnpResEditFrame.getString(unscrambleText("")));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.nameLabel17;
	}
    
	/**
	 * BorderLayout panel holding mainTabs, with 440 by 400 as both minimum and preferred size;
	 * setBounds only matters until a layout manager positions it. refreshMainPanel passes it to
	 * setRadioPanel, which adds it into the tab container.
	 */
	private JPanel getMainPanelView() {
		if (this.mainPanel19==null) {
			try {
				this.mainPanel19= new JPanel();
				this.mainPanel19.setName(unscrambleText(""));				
				this.mainPanel19.setPreferredSize(new Dimension(440, 400));
				this.mainPanel19.setLayout(new BorderLayout());
				this.mainPanel19.setBounds(544, 141, 551, 640);
				this.mainPanel19.setMinimumSize(new Dimension(440, 400));
				this.getMainPanelView().add(this.getMainTabs(), unscrambleText(""));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.mainPanel19;
	}

	/**
	 * Holds the detail tabs. It is added in row 6 of the detail panel with fill both and weighty
	 * 1, so it takes the vertical space left over.
	 */
	private JPanel getTxtPanelView() {
		if (this.detailTabPanel==null) {
			try {
				this.detailTabPanel= new JPanel();
				this.detailTabPanel.setName(unscrambleText(""));				
				this.detailTabPanel.setPreferredSize(new Dimension(350, 270));
				this.detailTabPanel.setLayout(new BorderLayout());
				this.getTxtPanelView().add(this.getDetailTabs(), unscrambleText(""));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.detailTabPanel;
	}

	/**
	 * Single-column GridBag: row 0 the bottom panel, row 1 the def schema panel, row 2 the def
	 * schema box, row 3 the ind radio panel, row 4 the radio panel spanning two columns, row 6 the
	 * detail tabs. Row 5 stays empty.
	 */
	private JPanel getDetailPanelView() {
		if (this.detailPanel==null) {
			try {
				GridBagConstraints constraints = new GridBagConstraints();
				GridBagConstraints constraints1 = new GridBagConstraints();
				this.detailPanel= new JPanel();
				this.detailPanel.setName(unscrambleText(""));
				this.detailPanel.setPreferredSize(new Dimension(430, 450));
				this.detailPanel.setLayout(new GridBagLayout());
				this.detailPanel.setAlignmentY(0.0F);
				this.detailPanel.setMinimumSize(new Dimension(360, 450));
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 4;
				constraints2.gridwidth = 2;
				// fill 2 is GridBagConstraints.HORIZONTAL and anchor 17 is WEST; the same numeric
				// constants recur in every GridBag setup of this class.
				constraints2.fill = 2;
				constraints2.anchor = 17;
				constraints2.weightx = 1.0;
				constraints2.insets = new Insets(2, 8, 0, 8);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 1;
				constraints3.gridy = 1;
				constraints3.fill = 2;
				constraints3.anchor = 17;
				constraints3.weightx = 1.0;
				constraints3.insets = new Insets(2, 8, 0, 8);
				this.getDetailPanelView().add(getDefSchemaPanel(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 1;
				constraints4.gridy = 0;
				constraints4.fill = 2;
				constraints4.anchor = 17;
				constraints4.weightx = 1.0;
				constraints4.insets = new Insets(8, 8, 0, 8);
				this.getDetailPanelView().add(getBottomPanelView(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 1;
				constraints5.gridy = 6;
				// fill 1 is BOTH; with weighty 1.0 this is the only row of the panel that receives
				// extra height.
				constraints5.fill = 1;
				constraints5.anchor = 17;
				constraints5.weightx = 1.0;
				constraints5.weighty = 1.0;
				constraints5.insets = new Insets(2, 8, 1, 8);
				constraints1.gridx = 1;
				constraints1.gridy = 2;
				constraints1.fill = 2;
				constraints1.insets = new Insets(0, 8, 0, 8);
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.fill = 2;
				constraints.insets = new Insets(0, 8, 0, 8);
				// GridBagLayout copies the constraints when a component is added, so changing
				// these objects afterwards would not move anything already added.
				this.detailPanel.add(getRadioPanelView(), constraints2);
				this.detailPanel.add(getTxtPanelView(), constraints5);
				this.detailPanel.add(getDefSchemaBox(), constraints1);
				this.detailPanel.add(getIndRadioPanel(), constraints);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.detailPanel;
	}
	
	/**
	 * Null layout: the children are placed only by their own setBounds, and the name passed as the
	 * add constraint is not used by a container without a layout manager.
	 */
	private JPanel getSpinnerPanelView() {
		if (this.spinnerBox==null) {
			try {
				this.spinnerBox= new JPanel();
				this.spinnerBox.setName(unscrambleText(""));				
				this.spinnerBox.setLayout(null);
				this.spinnerBox.setBounds(885, 39, 97, 18);
				this.spinnerBox.setMinimumSize(new Dimension(100, 0));
				this.getSpinnerPanelView().add(this.getSpinnerUpButton(), this.getSpinnerUpButton().getName());
				this.getSpinnerPanelView().add(this.getSpinnerDownButton(), this.getSpinnerDownButton().getName());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.spinnerBox;
	}

    /**
     * Wraps the def text scroll pane in a BorderLayout with a 2 pixel gap; it is row 7 of the def
     * grid and spans both columns.
     */
    private JPanel getColNamePanel() 
    {
		if (this.colNamePanel==null)
		{
			try 
			{
				this.colNamePanel= new JPanel();
				this.colNamePanel.setName(unscrambleText(""));				
				this.colNamePanel.setPreferredSize(new Dimension(171, 19));
				this.colNamePanel.setLayout(createColNameLayout());
				this.getColNamePanel().add(this.getDefTableScroll(), unscrambleText(""));
			} catch (Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.colNamePanel;
	}

	/**
	 * Builds a BorderLayout with a 2 pixel horizontal gap. On error it reports and returns null,
	 * and the caller then passes null to setLayout.
	 */
	private BorderLayout createColNameLayout() {
		BorderLayout _border=null;
		try 
		{
			_border=new BorderLayout();
			_border.setHgap(2);
		}
		catch( Throwable t) 
		{
			this.reportError8(t);
		}
		return _border;
	}

	/**
	 * Wraps the col text scroll pane in the same way and fills row 7 of the col grid.
	 */
	private JPanel getColLschemaPanel() {
		if (this.colTablePanel==null)
		{
			try 
			{
				this.colTablePanel= new JPanel();
				this.colTablePanel.setName(unscrambleText(""));				
				this.colTablePanel.setPreferredSize(new Dimension(171, 19));
				this.colTablePanel.setLayout(createColLschemaLayout());
				this.getColLschemaPanel().add(this.getColHostScroll(), unscrambleText(""));
			} catch (Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.colTablePanel;
	}

	/**
	 * Same 2 pixel horizontal gap layout, used for the col lschema panel.
	 */
	private BorderLayout createColLschemaLayout() {
		BorderLayout _border=null;
		try 
		{
			_border=new BorderLayout();
			_border.setHgap(2);
		}
		catch( Throwable t) 
		{
			this.reportError8(t);
		}
		return _border;
	}

	/**
	 * GridBag with a single cell: the flag box from getEditDefFlag, stretched horizontally with 8
	 * pixels above and 12 on each side.
	 */
	private JPanel getSpinnerHostPanel() {
		if (this.spinnerPanel==null)
		{
			try {
				this.spinnerPanel= new JPanel();
				this.spinnerPanel.setName(unscrambleText(""));				
				this.spinnerPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.fill = 2;
				constraints.anchor = 17;
				constraints.weightx = 1.0;
				constraints.insets = new Insets(8, 12, 0, 12);
				this.getSpinnerHostPanel().add(getEditDefFlag(), constraints);
			} catch(Throwable t) {
				this.reportError8(t);
			}
		}
		return this.spinnerPanel;
	}
	
	/**
	 * Titled options panel in a three-column grid, rows 0 to 6; applyTrtType later shows or hides
	 * groups of its boxes and retitles its border by the parent trt type. getEditColButton and
	 * getTechnoTypeBox share cell 2,1, the first anchored west and the second east.
	 */
	private JPanel getDefSchemaPanel() {
		if (this.defPanel==null) {
			try {
				GridBagConstraints constraints = new GridBagConstraints();
				GridBagConstraints constraints1 = new GridBagConstraints();
				this.defPanel= new JPanel();
				this.defPanel.setName(unscrambleText(""));				
				// The title gets a space on each side; 0 and 2 are TitledBorder
				// DEFAULT_JUSTIFICATION and TOP.
				this.defPanel.setBorder(new TitledBorder(new EtchedBorder(),
						new StringBuffer(" ").append(defTextTitle).append(" ").toString(), 0, 2));
				this.defPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 0;
				constraints2.anchor = 17;
				constraints2.insets = new Insets(0, 4, 0, 4);
				// Rows 0 and 1 hold the six boxes that applyTrtType shows only for the target trt
				// type.
				this.getDefSchemaPanel().add(getDefLschemaField(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 0;
				constraints3.gridy = 1;
				constraints3.anchor = 17;
				constraints3.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getEditDefButton(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 2;
				constraints4.gridy = 0;
				constraints4.anchor = 17;
				constraints4.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getSpinnerDownCheck(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 1;
				constraints5.gridy = 1;
				constraints5.anchor = 17;
				constraints5.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getSpinnerUpCheck(), constraints5);
				GridBagConstraints constraints6 = new GridBagConstraints();
				constraints6.gridx = 2;
				constraints6.gridy = 1;
				constraints6.anchor = 17;
				constraints6.weightx = 1.0;
				constraints6.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getEditColButton(), constraints6);
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.gridx = 2;
				constraints7.gridy = 1;
				constraints7.anchor = 13;
				constraints7.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getTechnoTypeBox(), constraints7);
				GridBagConstraints constraints8 = new GridBagConstraints();
				constraints8.gridx = 1;
				constraints8.gridy = 0;
				constraints8.anchor = 17;
				constraints8.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getDefTxtCheck(), constraints8);
				GridBagConstraints constraints9 = new GridBagConstraints();
				constraints9.gridx = 1;
				constraints9.gridy = 3;
				constraints9.anchor = 17;
				constraints9.insets = new Insets(0, 4, 0, 4);
				GridBagConstraints constraints10 = new GridBagConstraints();
				constraints10.gridx = 1;
				constraints10.gridy = 2;
				constraints10.anchor = 17;
				constraints10.insets = new Insets(0, 4, 0, 4);
				GridBagConstraints constraints11 = new GridBagConstraints();
				constraints11.gridx = 2;
				constraints11.gridy = 2;
				constraints11.anchor = 17;
				constraints11.weightx = 1.0;
				constraints11.insets = new Insets(0, 4, 0, 4);
				GridBagConstraints constraints12 = new GridBagConstraints();
				constraints12.gridx = 2;
				constraints12.gridy = 3;
				constraints12.gridwidth = 3;
				constraints12.fill = 2;
				constraints12.anchor = 17;
				constraints12.insets = new Insets(0, 4, 0, 4);
				GridBagConstraints constraints13 = new GridBagConstraints();
				constraints13.gridx = 0;
				constraints13.gridy = 4;
				constraints13.gridwidth = 3;
				constraints13.fill = 2;
				constraints13.anchor = 17;
				constraints13.weightx = 1.0;
				constraints13.insets = new Insets(0, 4, 0, 4);
				// Rows 4 to 6 each span three columns: colSessField is shown for the load type,
				// defSessField and colSqlField for the source type.
				this.getDefSchemaPanel().add(getColSessField(), constraints13);
				GridBagConstraints constraints14 = new GridBagConstraints();
				constraints14.gridx = 0;
				constraints14.gridy = 5;
				constraints14.gridwidth = 3;
				constraints14.fill = 2;
				constraints14.anchor = 17;
				constraints14.weightx = 1.0;
				constraints14.insets = new Insets(0, 4, 0, 4);
				this.getDefSchemaPanel().add(getDefSessField(), constraints14);
				GridBagConstraints constraints15 = new GridBagConstraints();
				constraints15.gridx = 0;
				constraints15.gridy = 6;
				constraints15.gridwidth = 3;
				constraints15.fill = 2;
				constraints15.anchor = 17;
				constraints15.weightx = 1.0;
				constraints15.insets = new Insets(0, 4, 0, 4);
				constraints1.gridx = 0;
				constraints1.gridy = 2;
				constraints1.anchor = 17;
				constraints1.insets = new Insets(0, 4, 0, 4);
				constraints.gridx = 0;
				constraints.gridy = 3;
				constraints.insets = new Insets(0, 4, 0, 4);
				constraints.anchor = 17;
				// Rows 2 and 3 hold the flags that applyTrtType shows only for the delete trt
				// type; defJrnField spans three columns from column 2.
				this.defPanel.add(getDefSqlField(), constraints9);
				this.defPanel.add(getDefIsoField(), constraints10);
				this.defPanel.add(getDefIndField(), constraints11);
				this.defPanel.add(getDefJrnField(), constraints12);
				this.getDefSchemaPanel().add(getColSqlField(), constraints15);
				this.defPanel.add(getDefNameField(), constraints1);
				this.defPanel.add(getColNameField(), constraints);
			} catch(Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defPanel;
	}

	/**
	 * Not lazy: returns null until refreshDetailPanel has stored a panel, and addToScrollHost then
	 * fails and reports.
	 */
	private JPanel getTabContainer() {
		return this.tabContainer;
	}
	
	/**
	 * Titled panel with the two radios side by side; applyTrtType shows it only for the load trt
	 * type.
	 */
	private JPanel getRadioPanelView() {
		if (this.radioPanel==null) {
			try {
				this.radioPanel= new JPanel();
				this.radioPanel.setName(unscrambleText(""));				
				this.radioPanel.setBorder(new TitledBorder(new EtchedBorder(),
						new StringBuffer(" ").append(colTechnoTitle).append(" ").toString(), 0, 2));
				this.radioPanel.setLayout(new GridBagLayout());
				this.radioPanel.setAlignmentX(0.0F);
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.anchor = 17;
				constraints.insets = new Insets(0, 4, 0, 6);
				this.getRadioPanelView().add(getDefRadioView(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 1;
				constraints1.gridy = 0;
				constraints1.anchor = 17;
				constraints1.insets = new Insets(0, 6, 0, 6);
				this.getRadioPanelView().add(getColRadioView(), constraints1);
			} catch(Throwable t) {
				this.reportError8(t);
			}
		}
		return this.radioPanel;
	}

	/**
	 * GridBag layout: row 0 a label, row 1 the name field across three columns, row 2 a south-west
	 * label, the isolation label and the hidden count field, row 3 the log combo, the count
	 * spinner and the def check box.
	 */
	private JPanel getBottomPanelView() {
		if (this.bottomPanel==null) {
			try {
				this.bottomPanel= new JPanel();
				this.bottomPanel.setName(unscrambleText(""));				
				this.bottomPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.anchor = 17;
				constraints.weightx = 1.0;
				constraints.ipadx = 1;
				constraints.insets = new Insets(2, 4, 0, 0);
				this.getBottomPanelView().add(getIsolationLabelView(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 1;
				constraints1.gridwidth = 3;
				constraints1.anchor = 17;
				constraints1.weightx = 1.0;
				constraints1.insets = new Insets(0, 4, 0, 4);
				this.getBottomPanelView().add(getNameField(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 2;
				constraints2.anchor = 16;
				constraints2.insets = new Insets(2, 4, 0, 4);
				this.getBottomPanelView().add(getColTechnoLabel(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 0;
				constraints3.gridy = 3;
				constraints3.anchor = 17;
				constraints3.insets = new Insets(0, 4, 0, 4);
				this.getBottomPanelView().add(getColSqlCombo(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 2;
				constraints4.gridy = 3;
				// gridwidth and gridheight 0 are GridBagConstraints.REMAINDER, so the check box
				// takes the rest of its row and column.
				constraints4.gridwidth = 0;
				constraints4.gridheight = 0;
				constraints4.anchor = 17;
				constraints4.weightx = 1.0;
				constraints4.ipadx = 4;
				this.getBottomPanelView().add(getDefCheck(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 0;
				constraints5.gridy = 0;
				constraints5.anchor = 17;
				constraints5.insets = new Insets(0, 4, 0, 4);
				this.getBottomPanelView().add(getDefLabelView(), constraints5);
				GridBagConstraints constraints6 = new GridBagConstraints();
				constraints6.gridx = 2;
				constraints6.gridy = 2;
				constraints6.fill = 2;
				constraints6.weightx = 1.0;
				constraints6.insets = new Insets(4, 4, 4, 4);
				this.getBottomPanelView().add(getCountField(), constraints6);
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.gridx = 1;
				constraints7.gridy = 3;
				constraints7.anchor = 17;
				constraints7.weightx = 1.0;
				constraints7.weighty = 1.0;
				constraints7.insets = new Insets(0, 4, 0, 4);
				this.getBottomPanelView().add(getCountSpinner(), constraints7);
			} catch(Throwable t) {
				this.reportError8(t);
			}
		}
		return this.bottomPanel;
	}

	/**
	 * Two columns of caption-over-combo pairs. Rows 0 and 1 pair colLschemaBox with
	 * colSchemaField, rows 2 and 3 defTechnoField with colLschemaField, rows 4 and 5
	 * colTxtFieldAlt with colTxtFieldB, row 6 holds a caption and the edit button, and row 7 the
	 * def text area panel.
	 */
	private JPanel getDefGridPanelView() {
		if (this.defGridPanel==null)
		{
			try 
			{
				this.defGridPanel= new JPanel();
				this.defGridPanel.setName(unscrambleText(""));				
				this.defGridPanel.setLayout(new GridBagLayout());
				this.defGridPanel.setAlignmentY(0.0F);
				this.defGridPanel.setAlignmentX(0.0F);
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.anchor = 17;
				constraints.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getColLschemaField(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 2;
				constraints1.anchor = 17;
				constraints1.insets = new Insets(2, 4, 0, 4);
				this.getDefGridPanelView().add(getDefTechnoCaption(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 1;
				constraints2.gridy = 0;
				constraints2.anchor = 17;
				constraints2.insets = new Insets(2, 4, 0, 4);
				this.getDefGridPanelView().add(getSqlLabelView(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 0;
				constraints3.gridy = 6;
				constraints3.anchor = 17;
				constraints3.insets = new Insets(6, 4, 0, 4);
				this.getDefGridPanelView().add(getDefTxtCaption(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 0;
				constraints4.gridy = 3;
				constraints4.anchor = 17;
				constraints4.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getDefTechnoField(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 1;
				constraints5.gridy = 2;
				constraints5.anchor = 17;
				constraints5.insets = new Insets(2, 4, 0, 4);
				this.getDefGridPanelView().add(getColFlagLabelView(), constraints5);
				GridBagConstraints constraints6 = new GridBagConstraints();
				constraints6.gridx = 1;
				constraints6.gridy = 1;
				constraints6.anchor = 17;
				constraints6.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getColSchemaField(), constraints6);
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.gridx = 0;
				constraints7.gridy = 0;
				constraints7.anchor = 17;
				constraints7.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getAuditLabelView(), constraints7);
				GridBagConstraints constraints8 = new GridBagConstraints();
				constraints8.gridx = 0;
				constraints8.gridy = 1;
				constraints8.anchor = 17;
				constraints8.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getColLschemaBox(), constraints8);
				GridBagConstraints constraints9 = new GridBagConstraints();
				constraints9.gridx = 0;
				constraints9.gridy = 7;
				constraints9.gridwidth = 2;
				constraints9.fill = 1;
				constraints9.anchor = 17;
				constraints9.weightx = 1.0;
				constraints9.weighty = 1.0;
				// ipady 30 makes the text area row at least 30 pixels taller than the panel's
				// minimum height; together with fill both and weighty 1 it grows with the grid.
				constraints9.ipady = 30;
				constraints9.insets = new Insets(0, 4, 2, 4);
				this.getDefGridPanelView().add(getColNamePanel(), constraints9);
				GridBagConstraints constraints10 = new GridBagConstraints();
				constraints10.gridx = 0;
				constraints10.gridy = 5;
				constraints10.anchor = 17;
				constraints10.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getColTxtFieldAlt(), constraints10);
				GridBagConstraints constraints11 = new GridBagConstraints();
				constraints11.gridx = 1;
				constraints11.gridy = 5;
				constraints11.anchor = 17;
				constraints11.insets = new Insets(0, 4, 0, 4);
				this.getDefGridPanelView().add(getColTxtFieldB(), constraints11);
				GridBagConstraints constraints12 = new GridBagConstraints();
				constraints12.gridx = 1;
				constraints12.gridy = 4;
				constraints12.anchor = 17;
				constraints12.insets = new Insets(2, 4, 0, 4);
				this.getDefGridPanelView().add(getDefSchemaLabel(), constraints12);
				GridBagConstraints constraints13 = new GridBagConstraints();
				constraints13.gridx = 0;
				constraints13.gridy = 4;
				constraints13.anchor = 17;
				constraints13.insets = new Insets(2, 4, 0, 4);
				this.getDefGridPanelView().add(getDefTxtLabel(), constraints13);
				GridBagConstraints constraints14 = new GridBagConstraints();
				constraints14.gridx = 1;
				constraints14.gridy = 6;
				constraints14.anchor = 13;
				constraints14.insets = new Insets(6, 4, 1, 6);
				this.getDefGridPanelView().add(getEditDefFlagButton(), constraints14);
			}
			catch( Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.defGridPanel;
	}

	/**
	 * Mirror of the def grid for the col side. Rows 0 and 1 pair colLschemaBoxAlt with
	 * colTechnoField, rows 2 and 3 defSchemaField with colTxtField, rows 4 and 5 colTxtFieldD with
	 * colTxtFieldC, row 6 holds a caption and the col edit button, and row 7 the col text area
	 * panel.
	 */
	private JPanel getColGridPanelView() {
		if (this.colGridPanel==null)
		{
			try 
			{
				this.colGridPanel= new JPanel();
				this.colGridPanel.setName(unscrambleText(""));				
				this.colGridPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.anchor = 17;
				constraints.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getColTxtField(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 2;
				constraints1.anchor = 17;
				constraints1.insets = new Insets(2, 4, 0, 4);
				this.getColGridPanelView().add(getDefSchemaCaption(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 4;
				constraints2.anchor = 17;
				constraints2.insets = new Insets(2, 4, 0, 4);
				this.getColGridPanelView().add(getIndJrnLabelView(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 1;
				constraints3.gridy = 0;
				constraints3.anchor = 17;
				constraints3.insets = new Insets(2, 4, 0, 4);
				this.getColGridPanelView().add(getIndLabelView(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 0;
				constraints4.gridy = 6;
				constraints4.anchor = 17;
				constraints4.insets = new Insets(6, 4, 0, 4);
				this.getColGridPanelView().add(getSessionLabelView(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 0;
				constraints5.gridy = 3;
				constraints5.anchor = 17;
				constraints5.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getDefSchemaField(), constraints5);
				GridBagConstraints constraints6 = new GridBagConstraints();
				constraints6.gridx = 1;
				constraints6.gridy = 2;
				constraints6.anchor = 17;
				constraints6.insets = new Insets(2, 4, 0, 4);
				this.getColGridPanelView().add(getDefSqlLabelView(), constraints6);
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.gridx = 1;
				constraints7.gridy = 1;
				constraints7.anchor = 17;
				constraints7.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getColTechnoField(), constraints7);
				GridBagConstraints constraints8 = new GridBagConstraints();
				constraints8.gridx = 0;
				constraints8.gridy = 0;
				constraints8.anchor = 17;
				constraints8.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getNameLabelView(), constraints8);
				GridBagConstraints constraints9 = new GridBagConstraints();
				constraints9.gridx = 0;
				constraints9.gridy = 1;
				constraints9.anchor = 17;
				constraints9.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getColLschemaBoxAlt(), constraints9);
				GridBagConstraints constraints10 = new GridBagConstraints();
				constraints10.gridx = 0;
				constraints10.gridy = 7;
				constraints10.gridwidth = 2;
				constraints10.fill = 1;
				constraints10.anchor = 17;
				constraints10.weightx = 1.0;
				constraints10.weighty = 1.0;
				constraints10.ipady = 30;
				constraints10.insets = new Insets(0, 4, 2, 4);
				this.getColGridPanelView().add(getColLschemaPanel(), constraints10);
				GridBagConstraints constraints11 = new GridBagConstraints();
				constraints11.gridx = 0;
				constraints11.gridy = 5;
				constraints11.anchor = 17;
				constraints11.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getColTxtFieldD(), constraints11);
				GridBagConstraints constraints12 = new GridBagConstraints();
				constraints12.gridx = 1;
				constraints12.gridy = 5;
				constraints12.anchor = 17;
				constraints12.insets = new Insets(0, 4, 0, 4);
				this.getColGridPanelView().add(getColTxtFieldC(), constraints12);
				GridBagConstraints constraints13 = new GridBagConstraints();
				constraints13.gridx = 1;
				constraints13.gridy = 4;
				constraints13.anchor = 17;
				constraints13.insets = new Insets(2, 4, 0, 4);
				this.getColGridPanelView().add(getDefTechnoLabelView(), constraints13);
				GridBagConstraints constraints14 = new GridBagConstraints();
				constraints14.gridx = 1;
				constraints14.gridy = 6;
				constraints14.anchor = 13;
				constraints14.insets = new Insets(6, 4, 1, 6);
				this.getColGridPanelView().add(getEditColFlagButton(), constraints14);
			} catch( Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.colGridPanel;
	}

	/**
	 * Fixed 145 pixel width. applyTrtType enables it only for an editable frame whose parent trt
	 * is of the load type.
	 */
	private JRadioButton getColRadioView() {
		if (this.colRadio==null)
		{
			try 
			{
				this.colRadio= new JRadioButton();
				this.colRadio.setName(unscrambleText(""));				
				this.colRadio.setText(SnpResEditFrame.getString(unscrambleText("")));				
				this.colRadio.setMaximumSize(new Dimension(145, 18));
				this.colRadio.setActionCommand("");				
				this.colRadio.setPreferredSize(new Dimension(145, 20));
				this.colRadio.setMinimumSize(new Dimension(145, 18));
				this.colRadio.setMargin(new Insets(0, 2, 0, 2));
			} catch( Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.colRadio;
	}

	/**
	 * Fixed 137 pixel width. applyTrtType clicks it when the line's getKlmAfterInt is null, which
	 * selects it by default.
	 */
	private JRadioButton getDefRadioView() {
		if (this.defRadio==null)
		{
			try 
			{
				this.defRadio= new JRadioButton();
				this.defRadio.setName(unscrambleText(""));				
				this.defRadio.setText(SnpResEditFrame.getString(unscrambleText("")));				
				this.defRadio.setMaximumSize(new Dimension(137, 18));
				this.defRadio.setActionCommand("");				
				this.defRadio.setPreferredSize(new Dimension(137, 18));
				this.defRadio.setMinimumSize(new Dimension(137, 18));
				this.defRadio.setMargin(new Insets(0, 2, 0, 2));
			} catch( Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.defRadio;
	}

	/**
	 * Policies 20 and 30 are VERTICAL_SCROLLBAR_AS_NEEDED and HORIZONTAL_SCROLLBAR_AS_NEEDED. This
	 * getter and getColTable call each other; each stores its field before the call, so the pair
	 * ends after one round.
	 */
	private JScrollPane getColTableScroll() {
		if (this.tabContainerScroll==null) {
			try {
				this.tabContainerScroll= new JScrollPane();
				this.tabContainerScroll.setName(unscrambleText(""));				
				this.tabContainerScroll.setVerticalScrollBarPolicy(20);
				this.tabContainerScroll.setHorizontalScrollBarPolicy(30);
				this.getColTableScroll().setViewportView(this.getColTable());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.tabContainerScroll;
	}

	/**
	 * Scroll pane for the def text area, with the same as-needed scroll bars and autoscroll off.
	 */
	private JScrollPane getDefTableScroll()
	{
		if (this.defTableScroll==null)
		{
			try
			{
				this.defTableScroll= new JScrollPane();
				this.defTableScroll.setName(unscrambleText(""));				
				this.defTableScroll.setAutoscrolls(false);
				this.defTableScroll.setVerticalScrollBarPolicy(20);
				this.defTableScroll.setHorizontalScrollBarPolicy(30);
				this.getDefTableScroll().setViewportView(getDefTextArea());
			} catch (Throwable t)
			{
				this.reportError8(t);
			}
		}
		return this.defTableScroll;
	}

	/**
	 * Besides its own scroll bars, this also turns off autoscroll on the def text scroll pane's
	 * viewport, so calling it builds that pane too if it does not exist yet.
	 */
	private JScrollPane getColHostScroll() {
		if (this.colHostScroll==null)
		{
			try 
			{
				this.colHostScroll= new JScrollPane();
				this.colHostScroll.setName(unscrambleText(""));				
				this.getColHostScroll().setViewportView(getColTextArea());
				this.getDefTableScroll().getViewport().setAutoscrolls(false);
				this.getColHostScroll().getVerticalScrollBar().setAutoscrolls(false);
				this.getColHostScroll().getHorizontalScrollBar().setAutoscrolls(false);
			} catch( Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.colHostScroll;
	}

	/**
	 * Two tabs are inserted at fixed positions 0 and 1; tabs added later by addDefTab or addColTab
	 * follow them.
	 */
	private JTabbedPane getMainTabs() {
		if (this.mainTabs==null) {
			try {
				this.mainTabs= new JTabbedPane();
				this.mainTabs.setName(unscrambleText(""));				
				this.mainTabs.setPreferredSize(new Dimension(458, 486));
				this.mainTabs.insertTab(SnpResEditFrame.getString(unscrambleText("")), null, this.getDefTabPanel(), null, 0);
				this.mainTabs.insertTab(SnpResEditFrame.getString(unscrambleText("")), null, this.getColTabPanel(), null, 1);
				this.mainTabs.setOpaque(true);
			} catch(Throwable t) {
				this.reportError8(t);
			}
		}
		return this.mainTabs;
	}

	/**
	 * Tab 0 holds the def grid and tab 1 the col grid, each wrapped in its own BorderLayout panel.
	 */
	private JTabbedPane getDetailTabs() {
		if (this.detailTabs==null) {
			try {
				this.detailTabs= new JTabbedPane();
				this.detailTabs.setName(unscrambleText(""));				
				this.detailTabs.insertTab(SnpResEditFrame.getString(unscrambleText("")), null, this.getDefaultTabPanel(), null, 0);
				this.detailTabs.insertTab(SnpResEditFrame.getString(unscrambleText("")), null, this.getDetailTabPanel(), null, 1);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.detailTabs;
	}

	/**
	 * Created with setEditable2(false), wrapping at word boundaries; applyReadOnly later passes
	 * isReadOnly() to the same setter. Its text reaches the object only in commitEditors, and only
	 * when it differs from the stored text.
	 */
	private com.torrorix.graphical.component.BoundTextArea getDefTextArea() {
		if (this.defTextArea==null) {
			try {
				this.defTextArea= new com.torrorix.graphical.component.BoundTextArea();
				this.defTextArea.setName(unscrambleText(""));				
				this.defTextArea.setValue2(this.getObject());
				this.defTextArea.setLabel(unscrambleText(""));				
				this.defTextArea.setLineWrap(true);
				this.defTextArea.setEditable2(false);
				this.defTextArea.setWrapStyleWord(true);
				this.defTextArea.setBounds(0, 0, 160, 120);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTextArea;
	}

	/**
	 * Col counterpart of getDefTextArea; openColTextEditor replaces its text, and commitEditors
	 * writes it back through setColTxt.
	 */
	private com.torrorix.graphical.component.BoundTextArea getColTextArea() {
		if (this.colTextArea==null) {
			try {
				this.colTextArea= new com.torrorix.graphical.component.BoundTextArea();
				this.colTextArea.setName(unscrambleText(""));				
				this.colTextArea.setValue2(this.getObject());
				this.colTextArea.setLabel(unscrambleText(""));				
				this.colTextArea.setLineWrap(true);
				this.colTextArea.setEditable2(false);
				this.colTextArea.setWrapStyleWord(true);
				this.colTextArea.setBounds(0, 0, 160, 120);
			} catch( Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTextArea;
	}

	/**
	 * Returns the row list of the user exit table model; a model of another class makes the cast
	 * throw ClassCastException.
	 */
	private List getDefTechnoItems() {
		return ((com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel)this.getColTable().getModel()).getRows();
	}

	/**
	 * Builds the items of a logical schema combo from a techno name. The techno is looked up by
	 * name, and only when exactly one matches are its logical schemas read by its numeric id; each
	 * schema name becomes both key and label. A null or blank name, zero or several matches, or a
	 * techno without schemas all give a single nullLabel pair, so the combo never gets an empty
	 * list.
	 */
	private List buildLschemaPairs(String techno) throws Exception
	{
		List lschemaVector= new Vector();
		final SnpLineTrt lt = (SnpLineTrt)this.getObject();
		if (techno!=null&&techno.trim().length()!=0)
		{
			// Single quotes in the name are doubled before it is joined into the query text; for
			// example the name O'X becomes O''X.
			final List technoList = GeneratedSnpTechno.getObjectLst(null,lt.getSecurityConnection(), lt.getSecurityConnection(), lt.getSecurityToken(),
					new StringBuffer(unscrambleText("")).append(techno.replace("'", "''")).append("").toString());
			if (technoList.size()==1) {
				// The techno id goes in as a bound NUMERIC SnpsParam rather than being joined into
				// the text.
				final List lschemaList= GeneratedSnpLschema.getObjectLst( new SnpsParam[] { new SnpsParam(((SnpTechno)technoList.get(0)).getITechno(),java.sql.Types.NUMERIC, unscrambleText(""))}, lt.getSecurityConnection(), lt.getSecurityConnection(), lt.getSecurityToken(), unscrambleText("")); 

				int index = 0;
				int step;
				// With AppConfig.verbose off, step starts at 1, so the loop checks the bound
				// before each add and copies every schema once, in list order.
				if (AppConfig.verbose) {
					step = 0;
				} else {
					step = 1;
				}
				while (true) {
					if (step != 0) {
						if (index >= lschemaList.size()) {
							break;
						}
						step = 0;
					} else {
						lschemaVector.add(new SnpsStringPair(((SnpLschema)lschemaList.get(index)).getLschemaName(),((SnpLschema)lschemaList.get(index)).getLschemaName()));
						index++;
						step = 1;
					}
				}
			}
		}

		// Fallback for every case that added nothing.
		if (lschemaVector.isEmpty())		
			lschemaVector.add(new SnpsStringPair(com.torrorix.graphical.component.BoundComboBox.nullLabel,com.torrorix.graphical.component.BoundComboBox.nullLabel));
		return lschemaVector; 
	}
	
	/**
	 * Tab 0 of mainTabs, holding the detail panel in a BorderLayout.
	 */
	private JPanel getDefTabPanel()
	{
		if (this.defTabsPanel==null) {
			try {
				this.defTabsPanel= new JPanel();
				this.defTabsPanel.setName(unscrambleText(""));
				this.defTabsPanel.setLayout(new BorderLayout());
				this.getDefTabPanel().add(getDetailPanelView(), unscrambleText(""));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTabsPanel;
	}

	/**
	 * Not lazy: returns the panel last stored by setDefTabPanel, or null.
	 */
	private JPanel getTabsPanel() 
	{
		return this.defTabPanel;
	}

	/**
	 * Tab 1 of mainTabs: the spinner host panel with the flag box, plus the user exit table's
	 * scroll pane, in a BorderLayout with 5 pixel gaps.
	 */
	private JPanel getColTabPanel() {
		if (this.txtPanel==null) 
		{
			try {
				this.txtPanel= new JPanel();
				this.txtPanel.setName(unscrambleText(""));				
				this.txtPanel.setLayout(createTabLayout());
				this.getColTabPanel().add(this.getSpinnerHostPanel(), unscrambleText(""));
				this.getColTabPanel().add(this.getColTableScroll(), unscrambleText(""));
			} catch( Throwable t) 
			{
				this.reportError8(t);
			}
		}
		return this.txtPanel;
	}

	/**
	 * Both gaps are 5 pixels; on error it reports and returns null.
	 */
	private BorderLayout createTabLayout() {
		BorderLayout _border=null;
		try 
		{
			_border=new BorderLayout();
			_border.setVgap(5);
			_border.setHgap(5);
		}
		catch( Throwable t) 
		{
			this.reportError8(t);
		}
		return _border;
	}

	/**
	 * Not lazy: returns the panel stored by setColTabContent, or null before that.
	 */
	private JPanel getColTabContent() 
	{
		return this.colTabContent;
	}	

	/**
	 * Returns the controller given to setController, null before that.
	 */
	private TrtEditFrame getController() {
		return this.controller2;
	}

	/**
	 * The table header is attached to the scroll pane's column header by hand. applyTrtType later
	 * replaces the model with rows built by the controller.
	 */
	private com.torrorix.graphical.component.jtable.ListenerTable getColTable() {
		if (this.colTable==null) {
			try {
				this.colTable= new com.torrorix.graphical.component.jtable.ListenerTable();
				this.colTable.setName(unscrambleText(""));				
				this.getColTableScroll().setColumnHeaderView(this.colTable.getTableHeader());
				this.getColTableScroll().getViewport().setBackingStoreEnabled(true);
				this.colTable.setBounds(0, 0, 200, 200);
			} catch(Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTable;
	}

	/**
	 * Button panel that receives both radios through bindDefRadio and bindColRadio. Its 3 by 3
	 * preferred size is what GridBag uses in the cell it shares with getEditColButton.
	 */
	private com.torrorix.graphical.component.EditableButtonPanel getTechnoTypeBox() {
		if (this.typeSpinnerBox==null) {
			try {
				this.typeSpinnerBox= new com.torrorix.graphical.component.EditableButtonPanel();
				this.typeSpinnerBox.setName(unscrambleText(""));				
				this.typeSpinnerBox.setPreferredSize(new Dimension(3, 3));
				this.typeSpinnerBox.setLabel(unscrambleText(""));
				this.typeSpinnerBox.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.typeSpinnerBox;
	}
	
	/**
	 * Read-only bound check boxes share one recipe: setEditable2(false), a fixed 119 by 18 size,
	 * small margins and the edited object through setValue2; applyReadOnly later overrides the
	 * editable state. This one sits at cell 1,0 of the def schema panel.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefTxtCheck() {
		if (this.defTxtField==null) {
			try {
				this.defTxtField= new com.torrorix.graphical.component.BoundCheckBox();
				this.defTxtField.setName(unscrambleText(""));				
				this.defTxtField.setEditable2(false);
				this.defTxtField.setText(SnpResEditFrame.getString(unscrambleText("")));				
				this.defTxtField.setMaximumSize(new Dimension(119, 18));
				this.defTxtField.setLabel(unscrambleText(""));				
				this.defTxtField.setPreferredSize(new Dimension(119, 18));
				this.defTxtField.setMinimumSize(new Dimension(119, 18));
				this.defTxtField.setMargin(new Insets(0, 2, 0, 2));
				this.defTxtField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTxtField;
	}

	/**
	 * Same recipe; cell 0,1 of the def schema panel, in the target-type group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getEditDefButton() {
		if (this.editDefButton==null) {
			try {
				this.editDefButton= new com.torrorix.graphical.component.BoundCheckBox();
				this.editDefButton.setName(unscrambleText(""));
				this.editDefButton.setEditable2(false);
				this.editDefButton.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.editDefButton.setMaximumSize(new Dimension(119, 18));
				this.editDefButton.setLabel(unscrambleText(""));
				this.editDefButton.setPreferredSize(new Dimension(119, 18));
				this.editDefButton.setMinimumSize(new Dimension(119, 18));
				this.editDefButton.setMargin(new Insets(0, 2, 0, 2));
				this.editDefButton.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.editDefButton;
	}

	/**
	 * Same recipe; cell 2,1 of the def schema panel, anchored west beside the techno type box.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getEditColButton() {
		if (this.editColButton==null) {
			try {
				this.editColButton= new com.torrorix.graphical.component.BoundCheckBox();
				this.editColButton.setName(unscrambleText(""));
				this.editColButton.setEditable2(false);
				this.editColButton.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.editColButton.setMaximumSize(new Dimension(119, 18));
				this.editColButton.setLabel(unscrambleText(""));
				this.editColButton.setPreferredSize(new Dimension(119, 18));
				this.editColButton.setMinimumSize(new Dimension(119, 18));
				this.editColButton.setMargin(new Insets(0, 2, 0, 2));
				this.editColButton.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.editColButton;
	}

	/**
	 * Same recipe without a fixed size; it fills the remainder cell of the bottom panel.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefCheck() {
		if (this.defCheck==null) {
			try {
				this.defCheck= new com.torrorix.graphical.component.BoundCheckBox();
				this.defCheck.setName(unscrambleText(""));
				this.defCheck.setEditable2(false);
				this.defCheck.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defCheck.setLabel(unscrambleText(""));
				this.defCheck.setMargin(new Insets(0, 2, 0, 2));
				this.defCheck.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defCheck;
	}

	/**
	 * The overall flag box. Unlike the others it stays editable and is not required. When it is
	 * checked, updateCheckedItems, applyTrtType and initComponents check every user exit row and
	 * disable the table; actionPerformed clears it whenever another check box is checked.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getEditDefFlag() {
		if (this.ckField==null) {
			try {
				this.ckField= new com.torrorix.graphical.component.BoundCheckBox();
				this.ckField.setName(unscrambleText(""));
				this.ckField.setRequired(false);
				this.ckField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.ckField.setLabel(unscrambleText(""));
				this.ckField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.ckField;
	}

	/**
	 * Same recipe; cell 2,0 of the def schema panel, in the target-type group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getSpinnerDownCheck() {
		if (this.spinnerDownButton==null) {
			try {
				this.spinnerDownButton= new com.torrorix.graphical.component.BoundCheckBox();
				this.spinnerDownButton.setName(unscrambleText(""));
				this.spinnerDownButton.setEditable2(false);
				this.spinnerDownButton.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.spinnerDownButton.setMaximumSize(new Dimension(119, 18));
				this.spinnerDownButton.setLabel(unscrambleText(""));
				this.spinnerDownButton.setPreferredSize(new Dimension(119, 18));
				this.spinnerDownButton.setMinimumSize(new Dimension(119, 18));
				this.spinnerDownButton.setMargin(new Insets(0, 2, 0, 2));
				this.spinnerDownButton.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.spinnerDownButton;
	}

	/**
	 * Same recipe; row 5 of the def schema panel, shown only for the source type.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefSessField() {
		if (this.defSessField==null) {
			try {
				this.defSessField= new com.torrorix.graphical.component.BoundCheckBox();
				this.defSessField.setName(unscrambleText(""));
				this.defSessField.setEditable2(false);
				this.defSessField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defSessField.setMaximumSize(new Dimension(119, 18));
				this.defSessField.setLabel(unscrambleText(""));
				this.defSessField.setPreferredSize(new Dimension(119, 18));
				this.defSessField.setMinimumSize(new Dimension(119, 18));
				this.defSessField.setMargin(new Insets(0, 2, 0, 2));
				this.defSessField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defSessField;
	}

	/**
	 * Same recipe; row 6 of the def schema panel, shown only for the source type.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getColSqlField() {
		if (this.colSqlField==null) {
			try {
				this.colSqlField= new com.torrorix.graphical.component.BoundCheckBox();
				this.colSqlField.setName(unscrambleText(""));
				this.colSqlField.setEditable2(false);
				this.colSqlField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.colSqlField.setMaximumSize(new Dimension(119, 18));
				this.colSqlField.setLabel(unscrambleText(""));
				this.colSqlField.setPreferredSize(new Dimension(119, 18));
				this.colSqlField.setMinimumSize(new Dimension(119, 18));
				this.colSqlField.setMargin(new Insets(0, 2, 0, 2));
				this.colSqlField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colSqlField;
	}

	/**
	 * Same recipe; cell 1,2 of the def schema panel, shown only for the delete type.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefIsoField() {
		if (this.defIsoField==null) {
			try {
				this.defIsoField= new com.torrorix.graphical.component.BoundCheckBox();
				this.defIsoField.setName(unscrambleText(""));
				this.defIsoField.setEditable2(false);
				this.defIsoField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defIsoField.setMaximumSize(new Dimension(119, 18));
				this.defIsoField.setLabel(unscrambleText(""));
				this.defIsoField.setPreferredSize(new Dimension(119, 18));
				this.defIsoField.setMinimumSize(new Dimension(119, 18));
				this.defIsoField.setMargin(new Insets(0, 2, 0, 2));
				this.defIsoField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defIsoField;
	}

	/**
	 * Same recipe; cell 1,3 of the def schema panel, in the delete-type group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefSqlField() {
		if (this.defSqlField==null) {
			try {
				this.defSqlField= new com.torrorix.graphical.component.BoundCheckBox();
				this.defSqlField.setName(unscrambleText(""));
				this.defSqlField.setEditable2(false);
				this.defSqlField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defSqlField.setMaximumSize(new Dimension(119, 18));
				this.defSqlField.setLabel(unscrambleText(""));
				this.defSqlField.setPreferredSize(new Dimension(119, 18));
				this.defSqlField.setMinimumSize(new Dimension(119, 18));
				this.defSqlField.setMargin(new Insets(0, 2, 0, 2));
				this.defSqlField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defSqlField;
	}

	/**
	 * Same recipe; cell 2,2 of the def schema panel, in the delete-type group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefIndField() {
		if (this.defIndField==null) {
			try {
				this.defIndField= new com.torrorix.graphical.component.BoundCheckBox();
				this.defIndField.setName(unscrambleText(""));
				this.defIndField.setEditable2(false);
				this.defIndField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defIndField.setMaximumSize(new Dimension(119, 18));
				this.defIndField.setLabel(unscrambleText(""));
				this.defIndField.setPreferredSize(new Dimension(119, 18));
				this.defIndField.setMinimumSize(new Dimension(119, 18));
				this.defIndField.setMargin(new Insets(0, 2, 0, 2));
				this.defIndField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defIndField;
	}

	/**
	 * Same recipe; cell 2,3 of the def schema panel, spanning three columns, in the delete-type
	 * group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefJrnField() {
		if (this.defJrnField==null) {
			try {
				this.defJrnField= new com.torrorix.graphical.component.BoundCheckBox();
				this.defJrnField.setName(unscrambleText(""));
				this.defJrnField.setEditable2(false);
				this.defJrnField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defJrnField.setMaximumSize(new Dimension(119, 18));
				this.defJrnField.setLabel(unscrambleText(""));
				this.defJrnField.setPreferredSize(new Dimension(119, 18));
				this.defJrnField.setMinimumSize(new Dimension(119, 18));
				this.defJrnField.setMargin(new Insets(0, 2, 0, 2));
				this.defJrnField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defJrnField;
	}

	/**
	 * Same recipe; row 4 of the def schema panel, shown only for the load type.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getColSessField() {
		if (this.colSessField==null) {
			try {
				this.colSessField= new com.torrorix.graphical.component.BoundCheckBox();
				this.colSessField.setName(unscrambleText(""));
				this.colSessField.setEditable2(false);
				this.colSessField.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.colSessField.setMaximumSize(new Dimension(119, 18));
				this.colSessField.setLabel(unscrambleText(""));
				this.colSessField.setPreferredSize(new Dimension(119, 18));
				this.colSessField.setMinimumSize(new Dimension(119, 18));
				this.colSessField.setMargin(new Insets(0, 2, 0, 2));
				this.colSessField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colSessField;
	}

	/**
	 * Same recipe; cell 1,1 of the def schema panel, in the target-type group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getSpinnerUpCheck() {
		if (this.spinnerUpButton==null) {
			try {
				this.spinnerUpButton= new com.torrorix.graphical.component.BoundCheckBox();
				this.spinnerUpButton.setName(unscrambleText(""));
				this.spinnerUpButton.setEditable2(false);
				this.spinnerUpButton.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.spinnerUpButton.setMaximumSize(new Dimension(119, 18));
				this.spinnerUpButton.setLabel(unscrambleText(""));
				this.spinnerUpButton.setPreferredSize(new Dimension(119, 18));
				this.spinnerUpButton.setMinimumSize(new Dimension(119, 18));
				this.spinnerUpButton.setMargin(new Insets(0, 2, 0, 2));
				this.spinnerUpButton.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.spinnerUpButton;
	}

	/**
	 * Same recipe; cell 0,0 of the def schema panel, the first box of the target-type group.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefLschemaField() {
		if (this.defTechnoLabelAlt==null) {
			try {
				this.defTechnoLabelAlt= new com.torrorix.graphical.component.BoundCheckBox();
				this.defTechnoLabelAlt.setName(unscrambleText(""));				
				this.defTechnoLabelAlt.setEditable2(false);				
				this.defTechnoLabelAlt.setText(SnpResEditFrame.getString(unscrambleText("")));				
				this.defTechnoLabelAlt.setMaximumSize(new Dimension(119, 18));
				this.defTechnoLabelAlt.setLabel(unscrambleText(""));				
				this.defTechnoLabelAlt.setPreferredSize(new Dimension(119, 18));
				this.defTechnoLabelAlt.setMinimumSize(new Dimension(119, 18));
				this.defTechnoLabelAlt.setMargin(new Insets(0, 2, 0, 2));
				this.defTechnoLabelAlt.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTechnoLabelAlt;
	}

	/**
	 * Editable but disabled when created, and placed by setBounds rather than by a layout;
	 * applyReadOnly sets its editable state like the others.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getCheckDefOne() {
		if (this.checkDefOne==null) {
			try {
				this.checkDefOne= new com.torrorix.graphical.component.BoundCheckBox();
				this.checkDefOne.setName(unscrambleText(""));
				this.checkDefOne.setEditable2(true);
				this.checkDefOne.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.checkDefOne.setLabel(unscrambleText(""));
				this.checkDefOne.setBounds(815, 14, 50, 18);
				this.checkDefOne.setMargin(new Insets(0, 2, 0, 2));
				this.checkDefOne.setEnabled(false);
				this.checkDefOne.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.checkDefOne;
	}

	/**
	 * Same as getCheckDefOne, with bounds starting at x 878.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefTxtLabelAlt() {
		if (this.defTxtLabelAlt==null) {
			try {
				this.defTxtLabelAlt= new com.torrorix.graphical.component.BoundCheckBox();
				this.defTxtLabelAlt.setName(unscrambleText(""));
				this.defTxtLabelAlt.setEditable2(true);
				this.defTxtLabelAlt.setText(SnpResEditFrame.getString(unscrambleText("")));
				this.defTxtLabelAlt.setLabel(unscrambleText(""));
				this.defTxtLabelAlt.setBounds(878, 14, 50, 18);
				this.defTxtLabelAlt.setMargin(new Insets(0, 2, 0, 2));
				this.defTxtLabelAlt.setEnabled(false);
				this.defTxtLabelAlt.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTxtLabelAlt;
	}

	/**
	 * Combo recipe: a null item shown first, caption and label properties, an empty label, and the
	 * id property set from the cached comboItemClass name. The class is looked up with
	 * Class.forName only while the static cache is empty; a missing class becomes
	 * NoClassDefFoundError, which the catch below reports. beforeLoad fills this combo from
	 * getContextPairs.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getDefTechnoField() {
		if (this.defTechnoField==null) {
			try {
				this.defTechnoField= new com.torrorix.graphical.component.ListComboBox2();
				this.defTechnoField.setName(unscrambleText(""));
				this.defTechnoField.setNullItemShown(true);
				this.defTechnoField.setCaptionProperty(unscrambleText(""));
				this.defTechnoField.setLabelProperty(unscrambleText(""));
				this.defTechnoField.setEmptyLabel(SnpResEditFrame.getString(unscrambleText("")));
				this.defTechnoField.setMinimumSize(new Dimension(156, 18));
				com.torrorix.graphical.component.BoundComboBox combo = this.defTechnoField;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.defTechnoField.setEditable2(false);
				this.defTechnoField.setMaximumSize(new Dimension(32767, 20));
				this.defTechnoField.setLabel(unscrambleText(""));
				this.defTechnoField.setPreferredSize(new Dimension(200, 18));
				this.defTechnoField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defTechnoField;
	}

	/**
	 * Also filled from getContextPairs in beforeLoad; its selection gates onDefLschemaPicked.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getDefSchemaField() {
		if (this.defSchemaField==null) {
			try {
				this.defSchemaField= new com.torrorix.graphical.component.ListComboBox2();
				this.defSchemaField.setName(unscrambleText(""));
				this.defSchemaField.setNullItemShown(true);
				this.defSchemaField.setCaptionProperty(unscrambleText(""));
				this.defSchemaField.setLabelProperty(unscrambleText(""));
				this.defSchemaField.setEmptyLabel(SnpResEditFrame.getString(unscrambleText("")));
				this.defSchemaField.setMinimumSize(new Dimension(156, 18));
				com.torrorix.graphical.component.BoundComboBox combo = this.defSchemaField;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.defSchemaField.setEditable2(false);
				this.defSchemaField.setMaximumSize(new Dimension(32767, 20));
				this.defSchemaField.setLabel(unscrambleText(""));
				this.defSchemaField.setPreferredSize(new Dimension(200, 18));
				this.defSchemaField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defSchemaField;
	}

	/**
	 * Filled with getDefIndTypes by fillTypeCombos. It is usable only while colTxtFieldAlt holds
	 * something other than noneLabel; see loadTexts and onDefTechnoChanged.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColTxtFieldB() {
		if (this.colTxtFieldB==null) {
			try {
				this.colTxtFieldB= new com.torrorix.graphical.component.ListComboBox2();
				this.colTxtFieldB.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colTxtFieldB;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colTxtFieldB.setEditable2(false);
				this.colTxtFieldB.setNullItemShown(true);
				this.colTxtFieldB.setMaximumSize(new Dimension(32767, 20));
				this.colTxtFieldB.setLabel(unscrambleText(""));
				this.colTxtFieldB.setCaptionProperty(unscrambleText(""));
				this.colTxtFieldB.setLabelProperty(unscrambleText(""));
				this.colTxtFieldB.setPreferredSize(new Dimension(200, 18));
				this.colTxtFieldB.setMinimumSize(new Dimension(156, 18));
				this.colTxtFieldB.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTxtFieldB;
	}

	/**
	 * Filled with getDefIndTypesSource by fillTypeCombos and gated by colTxtFieldD in the same way
	 * as colTxtFieldB.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColTxtFieldC() {
		if (this.colTxtFieldC==null) {
			try {
				this.colTxtFieldC= new com.torrorix.graphical.component.ListComboBox2();
				this.colTxtFieldC.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colTxtFieldC;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colTxtFieldC.setEditable2(false);
				this.colTxtFieldC.setNullItemShown(true);
				this.colTxtFieldC.setMaximumSize(new Dimension(32767, 20));
				this.colTxtFieldC.setLabel(unscrambleText(""));
				this.colTxtFieldC.setCaptionProperty(unscrambleText(""));
				this.colTxtFieldC.setLabelProperty(unscrambleText(""));
				this.colTxtFieldC.setPreferredSize(new Dimension(200, 18));
				this.colTxtFieldC.setMinimumSize(new Dimension(156, 18));
				this.colTxtFieldC.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTxtFieldC;
	}

	/**
	 * Fixed 160 pixel width. beforeLoad fills it with getIndLogs, and it sits in row 3 of the
	 * bottom panel.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColSqlCombo() {
		if (this.colSqlCombo==null) {
			try {
				this.colSqlCombo= new com.torrorix.graphical.component.ListComboBox2();
				this.colSqlCombo.setName(unscrambleText(""));
				this.colSqlCombo.setNullItemShown(true);
				this.colSqlCombo.setCaptionProperty(unscrambleText(""));
				this.colSqlCombo.setLabelProperty(unscrambleText(""));
				this.colSqlCombo.setEmptyLabel("");
				this.colSqlCombo.setMinimumSize(new Dimension(160, 18));
				com.torrorix.graphical.component.BoundComboBox combo = this.colSqlCombo;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colSqlCombo.setEditable2(false);
				this.colSqlCombo.setMaximumSize(new Dimension(160, 18));
				this.colSqlCombo.setLabel(unscrambleText(""));
				this.colSqlCombo.setPreferredSize(new Dimension(160, 18));
				this.colSqlCombo.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colSqlCombo;
	}

	/**
	 * Filled with getIsolations in beforeLoad. updateTechnoDependentFields disables it when the
	 * def techno's execution channel is in either listed group.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColSchemaField() {
		if (this.colSchemaField==null) {
			try {
				this.colSchemaField= new com.torrorix.graphical.component.ListComboBox2();
				this.colSchemaField.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colSchemaField;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colSchemaField.setEditable2(false);
				this.colSchemaField.setNullItemShown(true);
				this.colSchemaField.setMaximumSize(new Dimension(32767, 20));
				this.colSchemaField.setLabel(unscrambleText(""));
				this.colSchemaField.setCaptionProperty(unscrambleText(""));
				this.colSchemaField.setLabelProperty(unscrambleText(""));
				this.colSchemaField.setPreferredSize(new Dimension(200, 18));
				this.colSchemaField.setMinimumSize(new Dimension(156, 18));
				this.colSchemaField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colSchemaField;
	}

	/**
	 * Col-side isolation combo, also filled with getIsolations and disabled by the col-side
	 * channel rules.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColTechnoField() {
		if (this.colTechnoField==null) {
			try {
				this.colTechnoField= new com.torrorix.graphical.component.ListComboBox2();
				this.colTechnoField.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colTechnoField;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colTechnoField.setEditable2(false);
				this.colTechnoField.setNullItemShown(true);
				this.colTechnoField.setMaximumSize(new Dimension(32767, 20));
				this.colTechnoField.setLabel(unscrambleText(""));
				this.colTechnoField.setCaptionProperty(unscrambleText(""));
				this.colTechnoField.setLabelProperty(unscrambleText(""));
				this.colTechnoField.setPreferredSize(new Dimension(200, 18));
				this.colTechnoField.setMinimumSize(new Dimension(156, 18));
				this.colTechnoField.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTechnoField;
	}

	/**
	 * Def-side logical schema combo. beforeLoad and applyDefLschema fill it from buildLschemaPairs
	 * and bind it to the object, since this getter calls no setValue2.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColLschemaField() {
		if (this.colLschemaField==null) {
			try {
				this.colLschemaField= new com.torrorix.graphical.component.ListComboBox2();
				this.colLschemaField.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colLschemaField;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colLschemaField.setEditable2(false);
				this.colLschemaField.setNullItemShown(true);
				this.colLschemaField.setMaximumSize(new Dimension(32767, 20));
				this.colLschemaField.setLabel(unscrambleText(""));
				this.colLschemaField.setCaptionProperty(unscrambleText(""));
				this.colLschemaField.setLabelProperty(unscrambleText(""));
				this.colLschemaField.setPreferredSize(new Dimension(200, 18));
				this.colLschemaField.setMinimumSize(new Dimension(156, 18));
				getColLschemaField().setEmptyLabel(com.torrorix.graphical.component.BoundComboBox.nullLabel);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colLschemaField;
	}

	/**
	 * Col-side logical schema combo, filled from buildLschemaPairs by beforeLoad and
	 * applyColLschema, which also bind it.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColTxtField() {
		if (this.colTxtField==null) {
			try {
				this.colTxtField= new com.torrorix.graphical.component.ListComboBox2();
				this.colTxtField.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colTxtField;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colTxtField.setEditable2(false);
				this.colTxtField.setNullItemShown(true);
				this.colTxtField.setMaximumSize(new Dimension(32767, 20));
				this.colTxtField.setLabel(unscrambleText(""));
				this.colTxtField.setCaptionProperty(unscrambleText(""));
				this.colTxtField.setLabelProperty(unscrambleText(""));
				this.colTxtField.setPreferredSize(new Dimension(200, 18));
				this.colTxtField.setMinimumSize(new Dimension(156, 18));
				getColTxtField().setEmptyLabel(com.torrorix.graphical.component.BoundComboBox.nullLabel);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTxtField;
	}

	/**
	 * Session type combo with noneLabel as its empty label and no setEditable2 call at creation;
	 * choosing noneLabel disables colTxtFieldB.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColTxtFieldAlt() {
		if (this.colTxtFieldAlt==null) {
			try {
				this.colTxtFieldAlt= new com.torrorix.graphical.component.ListComboBox2();
				this.colTxtFieldAlt.setName(unscrambleText(""));
				this.colTxtFieldAlt.setNullItemShown(true);
				this.colTxtFieldAlt.setCaptionProperty(unscrambleText(""));
				this.colTxtFieldAlt.setLabelProperty(unscrambleText(""));
				this.colTxtFieldAlt.setEmptyLabel(noneLabel);
				this.colTxtFieldAlt.setMinimumSize(new Dimension(156, 18));
				com.torrorix.graphical.component.BoundComboBox combo = this.colTxtFieldAlt;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colTxtFieldAlt.setMaximumSize(new Dimension(32767, 20));
				this.colTxtFieldAlt.setLabel(unscrambleText(""));
				this.colTxtFieldAlt.setPreferredSize(new Dimension(200, 18));
				this.colTxtFieldAlt.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTxtFieldAlt;
	}

	/**
	 * Col session type combo; choosing noneLabel disables colTxtFieldC.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColTxtFieldD() {
		if (this.colTxtFieldD==null) {
			try {
				this.colTxtFieldD= new com.torrorix.graphical.component.ListComboBox2();
				this.colTxtFieldD.setName(unscrambleText(""));
				this.colTxtFieldD.setNullItemShown(true);
				this.colTxtFieldD.setCaptionProperty(unscrambleText(""));
				this.colTxtFieldD.setLabelProperty(unscrambleText(""));
				this.colTxtFieldD.setEmptyLabel(noneLabel);
				this.colTxtFieldD.setMinimumSize(new Dimension(156, 18));
				com.torrorix.graphical.component.BoundComboBox combo = this.colTxtFieldD;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colTxtFieldD.setMaximumSize(new Dimension(32767, 20));
				this.colTxtFieldD.setLabel(unscrambleText(""));
				this.colTxtFieldD.setPreferredSize(new Dimension(200, 18));
				this.colTxtFieldD.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colTxtFieldD;
	}

	/**
	 * Def-side techno combo filled from loadTechnoPairs. Because the null item comes first,
	 * selected index i maps to entry i minus one of technoPairs and exeChannelPairs.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColLschemaBox() {
		if (this.colLschemaBox==null) {
			try {
				this.colLschemaBox= new com.torrorix.graphical.component.ListComboBox2();
				this.colLschemaBox.setName(unscrambleText(""));
				com.torrorix.graphical.component.BoundComboBox combo = this.colLschemaBox;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colLschemaBox.setEditable2(false);
				this.colLschemaBox.setNullItemShown(true);
				this.colLschemaBox.setMaximumSize(new Dimension(32767, 20));
				this.colLschemaBox.setLabel(unscrambleText(""));
				this.colLschemaBox.setCaptionProperty(unscrambleText(""));
				this.colLschemaBox.setLabelProperty(unscrambleText(""));
				this.colLschemaBox.setPreferredSize(new Dimension(200, 18));
				this.colLschemaBox.setMinimumSize(new Dimension(156, 18));
				this.colLschemaBox.setValue2(this.getObject());
				this.colLschemaBox.setEmptyLabel(com.torrorix.graphical.component.BoundComboBox.nullLabel);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colLschemaBox;
	}

	/**
	 * Col-side techno combo, not required, filled from loadTechnoPairs with the same index offset.
	 * setEmptyLabel is called twice here, with nullLabel last, and beforeLoad sets nullLabel
	 * again.
	 */
	private com.torrorix.graphical.component.ListComboBox2 getColLschemaBoxAlt() {
		if (this.colLschemaBoxAlt==null) {
			try {
				this.colLschemaBoxAlt= new com.torrorix.graphical.component.ListComboBox2();
				this.colLschemaBoxAlt.setName(unscrambleText(""));
				this.colLschemaBoxAlt.setNullItemShown(true);
				this.colLschemaBoxAlt.setCaptionProperty(unscrambleText(""));
				this.colLschemaBoxAlt.setLabelProperty(unscrambleText(""));
				this.colLschemaBoxAlt.setName2(SnpResEditFrame.getString(unscrambleText("")));
				this.colLschemaBoxAlt.setEmptyLabel(SnpResEditFrame.getString(unscrambleText("")));
				this.colLschemaBoxAlt.setMinimumSize(new Dimension(156, 18));
				com.torrorix.graphical.component.BoundComboBox combo = this.colLschemaBoxAlt;
				Class itemClass = LineTrtEditFrame.comboItemClass;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(unscrambleText(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					LineTrtEditFrame.comboItemClass = itemClass;
				}
				combo.setIdProperty(itemClass.getName());
				this.colLschemaBoxAlt.setEditable2(false);
				this.colLschemaBoxAlt.setMaximumSize(new Dimension(32767, 20));
				this.colLschemaBoxAlt.setLabel(unscrambleText(""));
				this.colLschemaBoxAlt.setPreferredSize(new Dimension(200, 18));
				this.colLschemaBoxAlt.setRequired(false);
				this.colLschemaBoxAlt.setValue2(this.getObject());
				this.colLschemaBoxAlt.setEmptyLabel(com.torrorix.graphical.component.BoundComboBox.nullLabel);
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.colLschemaBoxAlt;
	}

	/**
	 * Laid out along the X axis (BoxLayout 0 is X_AXIS) with a scroll max of 5; the listener
	 * registers on it as a ComponentListener.
	 */
	private com.torrorix.graphical.component.ScrollTextPanel getSpinnerField() {
		if (this.spinnerField==null) {
			try {
				this.spinnerField= new com.torrorix.graphical.component.ScrollTextPanel();
				this.spinnerField.setName(unscrambleText(""));
				this.spinnerField.setPreferredSize(new Dimension(43, 20));
				this.spinnerField.setLayout(new BoxLayout(getSpinnerField(), 0));
				this.spinnerField.setScrollMax(5);
				this.spinnerField.setSize(new Dimension(50, 20));
				this.spinnerField.setMinimumSize(new Dimension(40, 20));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.spinnerField;
	}

	/**
	 * Hidden field of at most one character that holds the count as text. The spinner handlers and
	 * the increment and decrement methods read and write this text, and initComponents parses it
	 * to seed the spinner.
	 */
	private com.torrorix.graphical.component.ValueField getCountField() {
		if (this.spinnerHostPanel==null) {
			try {
				this.spinnerHostPanel= new com.torrorix.graphical.component.ValueField();
				this.spinnerHostPanel.setName(unscrambleText(""));
				this.spinnerHostPanel.setEditable2(false);
				this.spinnerHostPanel.setVisible(false);
				this.spinnerHostPanel.setLabel(unscrambleText(""));
				this.spinnerHostPanel.setName2("");
				this.spinnerHostPanel.setPreferredSize(new Dimension(12, 18));
				this.spinnerHostPanel.setRequired(false);
				this.spinnerHostPanel.setMinimumSize(new Dimension(12, 18));
				this.spinnerHostPanel.setMaxLength(1);
				this.spinnerHostPanel.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.spinnerHostPanel;
	}

	/**
	 * Required name field of at most 35 characters and a fixed 320 pixel width; commitEditors
	 * refuses to apply while the object's sql name is blank and moves focus here.
	 */
	private com.torrorix.graphical.component.ValueField getNameField() {
		if (this.defSchemaPanel==null) {
			try {
				this.defSchemaPanel= new com.torrorix.graphical.component.ValueField();
				this.defSchemaPanel.setName(unscrambleText(""));
				this.defSchemaPanel.setEditable2(false);
				this.defSchemaPanel.setMaximumSize(new Dimension(320, 18));
				this.defSchemaPanel.setLabel(unscrambleText(""));
				this.defSchemaPanel.setName2(SnpResEditFrame.getString(unscrambleText("")));
				this.defSchemaPanel.setPreferredSize(new Dimension(320, 18));
				this.defSchemaPanel.setRequired(true);
				this.defSchemaPanel.setMinimumSize(new Dimension(320, 18));
				this.defSchemaPanel.setMaxLength(35);
				this.defSchemaPanel.setValue2(this.getObject());
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.defSchemaPanel;
	}

	/**
	 * Tab 1 of the detail tabs, holding the col grid in a BorderLayout.
	 */
	private JPanel getDetailTabPanel() {
		if (this.tabsPanel==null) {
			try {
				this.tabsPanel= new JPanel();
				this.tabsPanel.setName(unscrambleText(""));
				this.tabsPanel.setLayout(new BorderLayout());
				this.getDetailTabPanel().add(getColGridPanelView(), unscrambleText(""));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.tabsPanel;
	}

	/**
	 * Model values: start 0, range 0 to 5, step 1. initComponents overwrites the start with the
	 * parsed count field text.
	 */
	private JSpinner getCountSpinner() {
		if (this.countSpinner==null) {
			try {
				this.countSpinner= new JSpinner(new SpinnerNumberModel(0, 0, 5, 1));
				this.countSpinner.setName(unscrambleText(""));
				this.countSpinner.setPreferredSize(new Dimension(40, 20));
				this.countSpinner.setMinimumSize(new Dimension(30, 20));
			} catch (Throwable t) {
				this.reportError8(t);
			}
		}
		return this.countSpinner;
	}

	/**
	 * Loading goes through loadTechnoPairs, which fills both lists at once, so whichever list is
	 * asked for first, both end up in the same order.
	 */
	private List getExeChannelPairs() throws Exception {
		if (this.exeChannelPairs==null) {
			loadTechnoPairs();
		}
		return this.exeChannelPairs;
	}

	/**
	 * Queries only while technoPairs is null; later calls return the cached list, so the second
	 * call in beforeLoad runs no query. A user parameter that is present and matches the compared
	 * literal selects the used-technos list; with AppConfig.verbose set the full list is read in
	 * every case. Each techno adds a name and internal-name pair to technoPairs and a name and
	 * execution-channel pair to exeChannelPairs.
	 */
	private List loadTechnoPairs() throws Exception {
		boolean inverted = AppConfig.verbose;
		if (this.technoPairs==null) {
			this.technoPairs = new Vector();
			this.exeChannelPairs = new Vector();
			SnpsUserParam userParam = SnpsUserParamList.getInstance().getUserParam(unscrambleText(""));
			boolean usedOnly = false;
			if (userParam != null && userParam.getValue() != null) {
				usedOnly = userParam.getValue().equals("");
			}
			DwgObject object = (SnpLineTrt) getObject();
			new Vector();
			Vector technos;
			if (usedOnly) {
				technos = SnpTechno.getUsedTechnoLstWithOSandOthers(object.getSecurityConnection(),
						object.getSecurityConnection(), object.getSecurityToken());
				if (inverted) {
					technos = GeneratedSnpTechno.getObjectLst(null, object.getSecurityConnection(),
							object.getSecurityConnection(), object.getSecurityToken(), unscrambleText(""));
				}
			} else {
				technos = GeneratedSnpTechno.getObjectLst(null, object.getSecurityConnection(),
						object.getSecurityConnection(), object.getSecurityToken(), unscrambleText(""));
			}
			int index = 0;
			int step;
			// With AppConfig.verbose off, the bound is tested before each add, so an empty techno
			// list leaves both lists empty but non-null.
			if (inverted) {
				step = 0;
			} else {
				step = 1;
			}
			while (true) {
				if (step != 0) {
					if (index >= technos.size()) {
						break;
					}
					step = 0;
				} else {
					this.technoPairs.add(new SnpsStringPair(((SnpTechno) technos.elementAt(index)).getTechnoName(),
							((SnpTechno) technos.elementAt(index)).getTechIntName()));
					this.exeChannelPairs.add(new SnpsStringPair(((SnpTechno) technos.elementAt(index)).getTechnoName(),
							((SnpTechno) technos.elementAt(index)).getExeChanel()));
					index++;
					step = 1;
				}
			}
		}
		return this.technoPairs;
	}

	private List getTechnoPairs() throws Exception {
		if (this.technoPairs==null) {
			loadTechnoPairs();
		}
		return this.technoPairs;
	}

	/**
	 * Plain reads of the fields stored by setRadioPanel, setColRadio and setDefRadio; each is null
	 * until its setter has run.
	 */
	private JPanel getColFlagBox() {
		return this.colFlagBox;
	}

	private JRadioButton getDefFlagBox() {
		return this.defFlagBox;
	}

	private JRadioButton getColFlagRadio() {
		return this.colFlagRadio;
	}

	/**
	 * Single funnel for the errors caught in getters and handlers, passed to the inherited
	 * reportError.
	 */
	private void reportError8(Throwable t) {
		reportError(t);
	}

	/**
	 * Adapts the frame to the parent trt's type, read through the controller, so setController
	 * must have stored the controller first. With a null trt type, none of the visibility, border
	 * or table steps run. Each option group is shown for its own type and hidden for every other
	 * type.
	 */
	private void applyTrtType() throws Exception {
		boolean inverted = AppConfig.verbose;
		SnpLineTrt trt = (SnpLineTrt) getObject();
		if (trt.getKlmAfterInt() == null) {
			// doClick fires the radio's listeners as a real click would, so a line whose
			// getKlmAfterInt is null starts with the def radio selected.
			getDefRadioView().doClick();
		}
		removeDuplicateNullItems();
		GeneratedSnpTrt parentTrt = (SnpTrt) getController().getObject();
		if (parentTrt.getTrtType() != null) {
			// Target, delete, load and source types show the def schema panel; any other type
			// hides it.
			if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtTargetPair.getValue())
					|| parentTrt.getTrtType().equals(DwgGBObjectTrt.trtDeletePair.getValue())
					|| parentTrt.getTrtType().equals(DwgGBObjectTrt.trtLoadPair.getValue())
					|| parentTrt.getTrtType().equals(DwgGBObjectTrt.trtSourcePair.getValue())) {
				getDefSchemaPanel().setVisible(true);
				if (inverted) {
					getDefSchemaPanel().setVisible(false);
				}
			} else {
				getDefSchemaPanel().setVisible(false);
			}
			// Labeled block: delete, load and source types get the alternative border title and
			// break out; target and other types fall through to the defTextTitle border. With
			// AppConfig.verbose set, the break is skipped and the default title is applied.
			border: {
				if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtDeletePair.getValue())
						|| parentTrt.getTrtType().equals(DwgGBObjectTrt.trtLoadPair.getValue())
						|| parentTrt.getTrtType().equals(DwgGBObjectTrt.trtSourcePair.getValue())) {
					getDefSchemaPanel().setBorder(new TitledBorder(new EtchedBorder(),
							new StringBuffer(" ")
							.append(SnpResEditFrame.getString(unscrambleText(""))).append(" ")
							.toString(), 0, 2));
					if (!inverted) {
						break border;
					}
				}
				getDefSchemaPanel().setBorder(new TitledBorder(new EtchedBorder(),
						new StringBuffer(" ").append(defTextTitle).append(" ").toString(), 0, 2));
			}
			// The radio panel is shown only for the load type.
			if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtLoadPair.getValue())) {
				getRadioPanelView().setVisible(true);
				if (inverted) {
					getRadioPanelView().setVisible(false);
				}
			} else {
				getRadioPanelView().setVisible(false);
			}
			// Target type shows the six boxes of rows 0 and 1 of the def schema panel; every other
			// type hides them.
			detailOptions: {
				if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtTargetPair.getValue())) {
					getDefLschemaField().setVisible(true);
					getDefTxtCheck().setVisible(true);
					getSpinnerDownCheck().setVisible(true);
					getEditDefButton().setVisible(true);
					getSpinnerUpCheck().setVisible(true);
					getEditColButton().setVisible(true);
					if (!inverted) {
						break detailOptions;
					}
				}
				getDefLschemaField().setVisible(false);
				getDefTxtCheck().setVisible(false);
				getSpinnerDownCheck().setVisible(false);
				getEditDefButton().setVisible(false);
				getSpinnerUpCheck().setVisible(false);
				getEditColButton().setVisible(false);
			}
			// Delete type shows the journal flags and the ind radio panel; the def schema box
			// appears only when the parent's journal method is non-null and matches the compared
			// literal.
			journalOptions: {
				if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtDeletePair.getValue())) {
					getDefSqlField().setVisible(true);
					getDefIndField().setVisible(true);
					getDefJrnField().setVisible(true);
					getDefIsoField().setVisible(true);
					getDefNameField().setVisible(true);
					getColNameField().setVisible(true);
					if (parentTrt.getIndJrnMethod() != null && parentTrt.getIndJrnMethod().equals("")) {
						getDefSchemaBox().setVisible(true);
						if (inverted) {
							getDefSchemaBox().setVisible(false);
						}
					} else {
						getDefSchemaBox().setVisible(false);
					}
					getIndRadioPanel().setVisible(true);
					if (!inverted) {
						break journalOptions;
					}
				}
				getDefSqlField().setVisible(false);
				getDefIndField().setVisible(false);
				getDefJrnField().setVisible(false);
				getDefIsoField().setVisible(false);
				getDefNameField().setVisible(false);
				getColNameField().setVisible(false);
				getDefSchemaBox().setVisible(false);
				getIndRadioPanel().setVisible(false);
			}
			// Load shows colSessField; source shows defSessField and colSqlField; other types hide
			// them.
			if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtLoadPair.getValue())) {
				getColSessField().setVisible(true);
				if (inverted) {
					getColSessField().setVisible(false);
				}
			} else {
				getColSessField().setVisible(false);
			}
			if (parentTrt.getTrtType().equals(DwgGBObjectTrt.trtSourcePair.getValue())) {
				getDefSessField().setVisible(true);
				getColSqlField().setVisible(true);
				if (inverted) {
					getDefSessField().setVisible(false);
					getColSqlField().setVisible(false);
				}
			} else {
				getDefSessField().setVisible(false);
				getColSqlField().setVisible(false);
			}
			// The radios can be changed only in an editable frame under a load-type parent.
			if (!isReadOnly() && parentTrt.getTrtType().equals(DwgGBObjectTrt.trtLoadPair.getValue())) {
				getColRadioView().setEnabled(true);
				getDefRadioView().setEnabled(true);
				if (inverted) {
					getColRadioView().setEnabled(false);
					getDefRadioView().setEnabled(false);
				}
			} else {
				getColRadioView().setEnabled(false);
				getDefRadioView().setEnabled(false);
			}
			// The edit-stop listener is removed before setModel and added back afterwards, so it
			// stays registered once even when applyTrtType runs several times.
			getColTable().removeEditStopListener(this);
			com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel model =
					new com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel(getController().buildUserExitRows(trt), isReadOnly());
			getColTable().setModel(model);
			// When the flag box is checked, every new row is checked and the table is disabled,
			// the same state updateCheckedItems produces.
			if (getEditDefFlag().isSelected()) {
				Iterator iterator = ((com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel) getColTable().getModel()).getRows().iterator();
				int step;
				if (inverted) {
					step = 0;
				} else {
					step = 1;
				}
				while (true) {
					Object item;
					if (step != 0) {
						if (iterator.hasNext()) {
							step = 0;
							continue;
						}
						getColTable().validate();
						item = getColTable();
						if (!inverted) {
							((com.torrorix.graphical.component.jtable.ListenerTable) item).setEnabled(false);
							break;
						}
					} else {
						item = iterator.next();
					}
					((com.torrorix.graphical.component.jtable.impl.UserExitEntry) item).setChecked(true);
					step = 1;
				}
			}
			getColTable().addEditStopListener(this);
		}
	}

	/**
	 * Does nothing while isUpdating is true, so no listener or tab is added then. One
	 * OptionsPanelListener serves every control. The refresh calls that follow store panels and
	 * add tabs, and refreshDetailPanel must run before refreshMainPanel because the latter adds
	 * into the container the former stores.
	 */
	private void connectListeners() throws Exception {
		if (isUpdating()) {
			return;
		}
		addPropertyChangeListener(listener);
		getEditDefFlag().addActionListener(listener);
		getColLschemaBoxAlt().addActionListener(listener);
		getColLschemaBox().addActionListener(listener);
		getDefSchemaField().addItemListener(listener);
		getDefTechnoField().addItemListener(listener);
		getColTextArea().addKeyListener(listener);
		getDefTextArea().addKeyListener(listener);
		getColTxtFieldAlt().addItemListener(listener);
		getColTxtFieldD().addItemListener(listener);
		getSpinnerDownButton().addActionListener(listener);
		getSpinnerUpButton().addActionListener(listener);
		getEditDefFlagButton().addActionListener(listener);
		getEditColFlagButton().addActionListener(listener);
		getCountSpinner().addChangeListener(listener);
		getSpinnerField().addComponentListener(listener);
		refreshDetailPanel();
		refreshColTechnos();
		refreshDefTechnos();
		refreshDefRadio();
		refreshColRadio();
		refreshMainPanel();
	}

	/**
	 * Two stages, each with its own catch, so a failure while wiring listeners still lets content
	 * load. The second stage loads content, seeds the spinner from the count text, clears the
	 * apply flag, disables the list combos in read-only mode and enables the user exit table
	 * unless the flag box is checked.
	 */
	private void initComponents() {
		try {
			setName(unscrambleText(""));
			setPreferredSize(new Dimension(450, 600));
			setSize(675, 630);
			setMinimumSize(new Dimension(450, 500));
			connectListeners();
		} catch (Throwable t) {
			reportError8(t);
		}
		try {
			loadContent();
			// Integer.parseInt throws on empty or non-numeric text, which skips the rest of this
			// stage and is reported; text 3 sets the spinner to 3.
			getCountSpinner().setValue(new Integer(Integer.parseInt(getCountField().getText())));
			setApplyEnabled(false);
			if (isReadOnly()) {
				getDefTechnoField().setEnabled(false);
				getDefSchemaField().setEnabled(false);
				getColTxtFieldB().setEnabled(false);
				getColTxtFieldC().setEnabled(false);
				getColSqlCombo().setEnabled(false);
				getColSchemaField().setEnabled(false);
				getColTechnoField().setEnabled(false);
				getColLschemaField().setEnabled(false);
				getColTxtField().setEnabled(false);
				getColTxtFieldAlt().setEnabled(false);
				getColTxtFieldD().setEnabled(false);
				getColLschemaBox().setEnabled(false);
				getColLschemaBoxAlt().setEnabled(false);
			}
			// With AppConfig.verbose off, a checked flag box returns here and leaves the table
			// disabled.
			if (getEditDefFlag().isSelected()) {
				getColTable().setEnabled(false);
				if (!AppConfig.verbose) {
					return;
				}
			}
			getColTable().setEnabled(true);
		} catch (Throwable t) {
			reportError8(t);
		}
	}

	private boolean isLoading() {
		return this.loading;
	}

	/**
	 * Shows a wait cursor, opens the expression editor on the def text with the line's destination
	 * language and the parent trt's project, and copies the saved text back when the dialog
	 * returns one; a null saved text leaves the area untouched. Errors are shown under
	 * colTextTitle, and the default cursor is restored either way.
	 */
	public void openDefTextEditor(ActionEvent event) {
		// 3 is Cursor.WAIT_CURSOR; the 0 at the end of the method is DEFAULT_CURSOR.
		setCursor(Cursor.getPredefinedCursor(3));
		SnpLineTrt trt = (SnpLineTrt) getObject();
		try {
			com.torrorix.graphical.expression.editor.ExpressionEditorDialog editor = new com.torrorix.graphical.expression.editor.ExpressionEditorDialog(getParentSplitFrame(),
					getDefTextArea().getText(), new Vector(), trt.getDestLanguage(),
					(SnpProject) ((SnpTrt) getController().getObject()).getLinkTrtProject().getInstance(), null, null, null,
					trt.getRepositoryConnection(), trt.getSecurityConnection(), trt.getSecurityToken());
			editor.show();
			if (editor.getSavedText() != null) {
				getDefTextArea().setText(editor.getSavedText());
				// The caret goes to 0 so the area shows the start of the new text, and apply is
				// enabled because the text was replaced.
				getDefTextArea().setCaretPosition(0);
				setApplyEnabled(true);
			}
		} catch (Exception e) {
			com.torrorix.graphical.frame.ErrorDialogs.showError(e, this, colTextTitle);
		}
		setCursor(Cursor.getPredefinedCursor(0));
	}

	/**
	 * Same flow for the col text, using the line's source language and an empty variables vector,
	 * with no cursor change.
	 */
	public void openColTextEditor(ActionEvent event) {
		Vector variables = new Vector();
		SnpLineTrt trt = (SnpLineTrt) getObject();
		try {
			com.torrorix.graphical.expression.editor.ExpressionEditorDialog editor = new com.torrorix.graphical.expression.editor.ExpressionEditorDialog(getParentSplitFrame(),
					getColTextArea().getText(), variables, trt.getSrcLanguage(),
					(SnpProject) ((SnpTrt) getController().getObject()).getLinkTrtProject().getInstance(), null, null, null,
					trt.getRepositoryConnection(), trt.getSecurityConnection(), trt.getSecurityToken());
			editor.show();
			if (editor.getSavedText() != null) {
				getColTextArea().setText(editor.getSavedText());
				getColTextArea().setCaretPosition(0);
				setApplyEnabled(true);
			}
		} catch (Exception e) {
			com.torrorix.graphical.frame.ErrorDialogs.showError(e, this, colTextTitle);
		}
	}

	/**
	 * Reads the count from the field text and lowers it only while it is above 1: 2 becomes 1, and
	 * 1 stays 1. The spinner is not updated here.
	 */
	public void decrementCount(ActionEvent event) {
		int count = Integer.parseInt(getCountField().getText());
		if (count > 1) {
			count--;
			getCountField().setText(String.valueOf(count));
		}
	}

	/**
	 * After the inherited OK handling, focus goes back to the controller frame.
	 */
	public void onOk(ActionEvent event) {
		super.onOk(event);
		getController().requestFocus();
	}

	/**
	 * Raises the count only while it is below 5: 4 becomes 5, and 5 stays 5, the spinner model's
	 * maximum.
	 */
	public void incrementCount(ActionEvent event) {
		int count = Integer.parseInt(getCountField().getText());
		if (count < 5) {
			count++;
			getCountField().setText(String.valueOf(count));
		}
	}

	/**
	 * On each key in the def text area, drops the controller's cross-reference entries for the
	 * line's def text id. A SecurityAccessException from reading the id is ignored, and then
	 * nothing is removed.
	 */
	public void applyDefInputText(KeyEvent event) {
		try {
			refreshCrossReferences(((SnpLineTrt) getObject()).getDefITxt());
		} catch (SecurityAccessException e) {}
	}

	/**
	 * Does nothing for a null text id. Otherwise it looks up the controller's change-list entries
	 * keyed by the cross-reference object id and this text id, removes each one, then asks the
	 * controller to refresh its model. When the lookup returns null, no refresh happens.
	 */
	private void refreshCrossReferences(DbInt textId) {
		boolean inverted = AppConfig.verbose;
		if (!textId.isIsNull()) {
			com.torrorix.dbquery.RefRegistry index = getController().getChangeList();
			com.torrorix.dbquery.ForeignKeyRef[] entries = index.findByKey(SnpTxtCrossR.getSnpObjectIObject(), new com.torrorix.tools.core.ValueTuple(textId));
			if (entries != null) {
				int i = 0;
				int step;
				if (inverted) {
					step = 0;
				} else {
					step = 1;
				}
				// With AppConfig.verbose off, i is tested before each removal, so the entries are
				// removed once each in array order and an empty array goes straight to the
				// refresh.
				while (true) {
					if (step != 0) {
						if (i < entries.length) {
							step = 0;
							continue;
						}
						if (!inverted) {
							getController().refreshSelectModel();
							return;
						}
					} else {
						index.remove2(entries[i]);
					}
					i++;
					step = 1;
				}
			}
		}
	}

	/**
	 * Col counterpart: key presses in the col text area drop the entries for the line's col text
	 * id.
	 */
	public void applyColInputText(KeyEvent event) {
		try {
			refreshCrossReferences(((SnpLineTrt) getObject()).getColITxt());
		} catch (SecurityAccessException e) {}
	}

	/**
	 * The inherited rebuild runs first, then the components are set up again through
	 * initComponents.
	 */
	protected void rebuild() {
		super.rebuild();
		initComponents();
	}

	/**
	 * Bound components take isReadOnly() through setEditable2, while the plain buttons, the
	 * spinner and colTxtFieldB are enabled with its negation. Each getter called here also creates
	 * its component if it does not exist yet.
	 */
	private void applyReadOnly() throws Exception {
		getCountField().setEditable2(isReadOnly());
		getNameField().setEditable2(isReadOnly());
		getEditDefButton().setEditable2(isReadOnly());
		getEditColButton().setEditable2(isReadOnly());
		getDefCheck().setEditable2(isReadOnly());
		getSpinnerDownCheck().setEditable2(isReadOnly());
		getSpinnerUpCheck().setEditable2(isReadOnly());
		getDefLschemaField().setEditable2(isReadOnly());
		getDefSessField().setEditable2(isReadOnly());
		getColSqlField().setEditable2(isReadOnly());
		getDefIsoField().setEditable2(isReadOnly());
		getDefSqlField().setEditable2(isReadOnly());
		getDefIndField().setEditable2(isReadOnly());
		getDefJrnField().setEditable2(isReadOnly());
		getColSessField().setEditable2(isReadOnly());
		getCheckDefOne().setEditable2(isReadOnly());
		getDefTxtLabelAlt().setEditable2(isReadOnly());
		getDefTechnoField().setEditable2(isReadOnly());
		getDefSchemaField().setEditable2(isReadOnly());
		getColSqlCombo().setEditable2(isReadOnly());
		getColSchemaField().setEditable2(isReadOnly());
		getColTechnoField().setEditable2(isReadOnly());
		getColLschemaField().setEditable2(isReadOnly());
		getColTxtField().setEditable2(isReadOnly());
		getColLschemaBox().setEditable2(isReadOnly());
		getColLschemaBoxAlt().setEditable2(isReadOnly());
		getDefTextArea().setEditable2(isReadOnly());
		getColTextArea().setEditable2(isReadOnly());
		getTechnoTypeBox().setEditable2(isReadOnly());
		getSpinnerUpButton().setEnabled(!isReadOnly());
		getSpinnerDownButton().setEnabled(!isReadOnly());
		getEditDefFlagButton().setEnabled(!isReadOnly());
		getEditColFlagButton().setEnabled(!isReadOnly());
		getCountSpinner().setEnabled(!isReadOnly());
		getColTxtFieldB().setEnabled(!isReadOnly());
		getDefNameField().setEditable2(isReadOnly());
	}

	/**
	 * Stores the container only when it differs; unlike the other panel setters it adds nothing.
	 */
	private void setTabContainer(JPanel tabContainer) {
		if (this.tabContainer != tabContainer) {
			try {
				this.tabContainer = tabContainer;
			} catch (Throwable t) {
				reportError8(t);
			}
		}
	}

	private void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * When a controller and a current object exist, removeLineFrame is called for the current line
	 * before the inherited load takes the new object.
	 */
	public void loadObject(Object object, boolean editable) {
		if (getController() != null && getObject() != null) {
			getController().removeLineFrame((SnpLineTrt) getObject());
		}
		super.loadObject(object, editable);
	}

	/**
	 * A new panel is stored and appended to mainTabs through addColTab; passing the stored panel
	 * again adds nothing, which keeps repeated refreshes from duplicating tabs.
	 */
	private void setDefTabPanel(JPanel defTabPanel) {
		if (this.defTabPanel != defTabPanel) {
			try {
				this.defTabPanel = defTabPanel;
				addColTab(this.defTabPanel);
			} catch (Throwable t) {
				reportError8(t);
			}
		}
	}

	/**
	 * Same only-when-changed rule, appending through addDefTab.
	 */
	private void setColTabContent(JPanel colTabContent) {
		if (this.colTabContent != colTabContent) {
			try {
				this.colTabContent = colTabContent;
				addDefTab(this.colTabContent);
			} catch (Throwable t) {
				reportError8(t);
			}
		}
	}

	/**
	 * The controller is stored first because applyTrtType reads the parent trt through it. This
	 * frame's change list is emptied and then refilled with the controller's entries for the
	 * edited object; a null or empty result leaves it empty. Exceptions go to the caller.
	 */
	void setController(TrtEditFrame controller) throws Exception {
		this.controller2 = controller;
		getChangeList().clearEntries();
		com.torrorix.dbquery.ForeignKeyRef[] entries = controller.getChangeList().findByObject((DwgObject) getObject());
		if (entries != null && entries.length > 0) {
			getChangeList().addAll(Arrays.asList(entries));
		}
		applyTrtType();
	}

	/**
	 * exeChannelPairs and technoPairs must keep the same length and order; replacing one without
	 * the other breaks the index match that updateTechnoDependentFields and applyDefLschema rely
	 * on.
	 */
	private void setExeChannelPairs(List exeChannelPairs) {
		this.exeChannelPairs = exeChannelPairs;
	}

	private void setTechnoPairs(List technoPairs) {
		this.technoPairs = technoPairs;
	}

	/**
	 * Stores a new panel and adds it to the tab container; passing the same panel again is
	 * ignored.
	 */
	private void setRadioPanel(JPanel colFlagBox) {
		if (this.colFlagBox != colFlagBox) {
			try {
				this.colFlagBox = colFlagBox;
				addToScrollHost(this.colFlagBox);
			} catch (Throwable t) {
				reportError8(t);
			}
		}
	}

	/**
	 * Stores a new radio in defFlagBox and binds it to the techno type box once.
	 */
	private void setColRadio(JRadioButton defFlagBox) {
		if (this.defFlagBox != defFlagBox) {
			try {
				this.defFlagBox = defFlagBox;
				bindColRadio(this.defFlagBox);
			} catch (Throwable t) {
				reportError8(t);
			}
		}
	}

	/**
	 * Stores a new radio in colFlagRadio and binds it to the techno type box once.
	 */
	private void setDefRadio(JRadioButton colFlagRadio) {
		if (this.colFlagRadio != colFlagRadio) {
			try {
				this.colFlagRadio = colFlagRadio;
				bindDefRadio(this.colFlagRadio);
			} catch (Throwable t) {
				reportError8(t);
			}
		}
	}

	/**
	 * Fills the two session combos with the same session id types, colTxtFieldB with the default
	 * ind types and colTxtFieldC with the source variant; the lists come from static getters of
	 * DwgGBObjectLineTrt. Errors are reported and stop the remaining fills.
	 */
	public void fillTypeCombos() {
		try {
			SnpLineTrt trt = (SnpLineTrt) getObject();
			com.torrorix.graphical.component.ListComboBox2 defSessionCombo = getColTxtFieldAlt();
			createGBObject();
			defSessionCombo.setItems(DwgGBObjectLineTrt.getSessIdTypes());
			com.torrorix.graphical.component.ListComboBox2 colSessionCombo = getColTxtFieldD();
			createGBObject();
			colSessionCombo.setItems(DwgGBObjectLineTrt.getSessIdTypes());
			com.torrorix.graphical.component.ListComboBox2 defIndCombo = getColTxtFieldB();
			createGBObject();
			defIndCombo.setItems(DwgGBObjectLineTrt.getDefIndTypes());
			com.torrorix.graphical.component.ListComboBox2 sourceIndCombo = getColTxtFieldC();
			createGBObject();
			sourceIndCombo.setItems(DwgGBObjectLineTrt.getDefIndTypesSource());
		} catch (Throwable t) {
			reportError8(t);
		}
	}

	/**
	 * With the flag box checked, every user exit row is checked, the table validated and then
	 * disabled. Otherwise every row is unchecked and the table re-enabled. The rows belong to the
	 * current model, so the checks change them directly.
	 */
	public void updateCheckedItems() {
		boolean inverted = AppConfig.verbose;
		if (getEditDefFlag().isSelected()) {
			Iterator iterator = ((com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel) getColTable().getModel()).getRows().iterator();
			int step;
			if (inverted) {
				step = 0;
			} else {
				step = 1;
			}
			// With AppConfig.verbose off, each pass tests hasNext before taking a row, so an empty
			// table is only validated and disabled.
			while (true) {
				Object item;
				if (step != 0) {
					if (iterator.hasNext()) {
						step = 0;
						continue;
					}
					getColTable().validate();
					item = getColTable();
					if (!inverted) {
						((com.torrorix.graphical.component.jtable.ListenerTable) item).setEnabled(false);
						if (inverted) {
							break;
						}
						return;
					}
				} else {
					item = iterator.next();
				}
				((com.torrorix.graphical.component.jtable.impl.UserExitEntry) item).setChecked(true);
				step = 1;
			}
		}
		// Reached when the flag box is unchecked: the same walk clears every row and ends by
		// enabling the table.
		Iterator iterator = ((com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel) getColTable().getModel()).getRows().iterator();
		int step;
		if (inverted) {
			step = 0;
		} else {
			step = 1;
		}
		while (true) {
			Object item;
			if (step != 0) {
				if (iterator.hasNext()) {
					step = 0;
					continue;
				}
				getColTable().validate();
				item = getColTable();
				if (!inverted) {
					((com.torrorix.graphical.component.jtable.ListenerTable) item).setEnabled(true);
					break;
				}
			} else {
				item = iterator.next();
			}
			((com.torrorix.graphical.component.jtable.impl.UserExitEntry) item).setChecked(false);
			step = 1;
		}
	}

	/**
	 * Acts only when the def techno combo holds a real selection, neither null nor nullLabel, that
	 * differs from the event's item; the choice then goes to selectConnectionItem with the
	 * object's security connection and token.
	 */
	public void onDefSchemaPicked(ItemEvent event) {
		String selectedItem = (String) getDefTechnoField().getSelectedItem();
		if (selectedItem != null && !selectedItem.equals(com.torrorix.graphical.component.BoundComboBox.nullLabel)
				&& !selectedItem.equals(event.getItem())) {
			ObjectVersionEditFrame.selectConnectionItem(this, event, ((DwgObject) getObject()).getSecurityConnection(),
					((DwgObject) getObject()).getSecurityToken());
		}
	}

	/**
	 * Same hand-off, gated only on the def schema combo's selection being neither null nor
	 * nullLabel.
	 */
	public void onDefLschemaPicked(ItemEvent event) {
		String selectedItem = (String) getDefSchemaField().getSelectedItem();
		if (selectedItem != null && !selectedItem.equals(com.torrorix.graphical.component.BoundComboBox.nullLabel)) {
			ObjectVersionEditFrame.selectConnectionItem(this, event, ((DwgObject) getObject()).getSecurityConnection(),
					((DwgObject) getObject()).getSecurityToken());
		}
	}

	/**
	 * Only while isLocked() is true: choosing noneLabel in the session combo disables colTxtFieldB
	 * and resets it to index 0, and any other choice enables it. A null selection makes equals
	 * throw, which the handle wrapper reports.
	 */
	public void onDefTechnoChanged(ItemEvent event) {
		SnpLineTrt trt = (SnpLineTrt) getObject();
		if (isLocked()) {
			if (getColTxtFieldAlt().getSelectedItem().equals(noneLabel)) {
				getColTxtFieldB().setEnabled(false);
				getColTxtFieldB().setSelectedIndex(0);
				if (!AppConfig.verbose) {
					return;
				}
			}
			getColTxtFieldB().setEnabled(true);
		}
	}

	/**
	 * Col counterpart: colTxtFieldD's selection decides whether colTxtFieldC is enabled or reset
	 * to index 0.
	 */
	public void onColTechnoChanged(ItemEvent event) {
		SnpLineTrt trt = (SnpLineTrt) getObject();
		if (isLocked()) {
			if (getColTxtFieldD().getSelectedItem().equals(noneLabel)) {
				getColTxtFieldC().setEnabled(false);
				getColTxtFieldC().setSelectedIndex(0);
				if (!AppConfig.verbose) {
					return;
				}
			}
			getColTxtFieldC().setEnabled(true);
		}
	}

	/**
	 * While locked, the techno chosen in colLschemaBox picks the logical schemas for
	 * colLschemaField at index minus one, because index 0 is the null item: index 3 reads
	 * technoPairs entry 2. Index 0 leaves techno null and gives the nullLabel list. The def
	 * logical schema name is cleared before the list is replaced. Enablement is refreshed even
	 * when not locked.
	 */
	public void applyDefLschema() throws Exception {
		if (isLocked()) {
			GeneratedSnpLineTrt trt = (SnpLineTrt) getObject();
			String techno = null;
			if (getColLschemaBox().getSelectedIndex() > 0 && ((Vector) getColLschemaBox().getItems()).size() > getColLschemaBox().getSelectedIndex() - 1) {
				techno = ((SnpsStringPair) getTechnoPairs().get(getColLschemaBox().getSelectedIndex() - 1)).getValue();
			}
			trt.setDefLschemaName(null);
			getColLschemaField().setValue2(trt);
			getColLschemaField().setItems(buildLschemaPairs(techno));
			getColLschemaField().initialize();
			removeDuplicateNullItems();
		}
		updateTechnoDependentFields();
	}

	/**
	 * Col counterpart using colLschemaBoxAlt and colTxtField; the col logical schema name is
	 * cleared first.
	 */
	public void applyColLschema() throws Exception {
		if (isLocked()) {
			GeneratedSnpLineTrt trt = (SnpLineTrt) getObject();
			String techno = null;
			if (getColLschemaBoxAlt().getSelectedIndex() > 0 && ((Vector) getColLschemaBoxAlt().getItems()).size() > getColLschemaBoxAlt().getSelectedIndex() - 1) {
				techno = ((SnpsStringPair) getTechnoPairs().get(getColLschemaBoxAlt().getSelectedIndex() - 1)).getValue();
			}
			trt.setColLschemaName(null);
			getColTxtField().setValue2(trt);
			getColTxtField().setItems(buildLschemaPairs(techno));
			getColTxtField().initialize();
			removeDuplicateNullItems();
		}
		updateTechnoDependentFields();
	}

	// Keeps a single "null" entry at the head of the logical schema combos
	private void removeDuplicateNullItems() throws Exception {
		// Compares the first two entries with nullLabel, with null counting as empty through
		// replaceNVL; for nullLabel, nullLabel, S the second is removed, leaving nullLabel, S.
		// Only one duplicate is removed per call.
		if (getColLschemaField().getComponentCount() >= 2 && getColLschemaField().getItemAt(0) != null && getColLschemaField().getItemAt(1) != null
				&& SnpsStringTools.replaceNVL((String) getColLschemaField().getItemAt(0)).equals(com.torrorix.graphical.component.BoundComboBox.nullLabel)
				&& SnpsStringTools.replaceNVL((String) getColLschemaField().getItemAt(1)).equals(com.torrorix.graphical.component.BoundComboBox.nullLabel)) {
			getColLschemaField().removeItemAt(1);
		}
		if (getColTxtField().getComponentCount() >= 2 && getColTxtField().getItemAt(0) != null && getColTxtField().getItemAt(1) != null
				&& SnpsStringTools.replaceNVL((String) getColTxtField().getItemAt(0)).equals(com.torrorix.graphical.component.BoundComboBox.nullLabel)
				&& SnpsStringTools.replaceNVL((String) getColTxtField().getItemAt(1)).equals(com.torrorix.graphical.component.BoundComboBox.nullLabel)) {
			getColTxtField().removeItemAt(1);
		}
	}

	/**
	 * Prepares every list combo: read-only states first, then the log, isolation, techno and
	 * context lists, the logical schema lists for the object's current def and col technos, the
	 * type combos and finally the texts. At verbose level 4 and above it logs on entry and exit.
	 */
	protected void beforeLoad() throws Exception {
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(SnpResEditFrame.getString(unscrambleText("")));
		}
		applyReadOnly();
		GeneratedSnpLineTrt trt = (SnpLineTrt) getObject();
		com.torrorix.graphical.component.ListComboBox2 logCombo = getColSqlCombo();
		createGBObject();
		logCombo.setItems(DwgGBObjectLineTrt.getIndLogs());
		com.torrorix.graphical.component.ListComboBox2 defIsolationCombo = getColSchemaField();
		createGBObject();
		defIsolationCombo.setItems(DwgGBObjectLineTrt.getIsolations());
		com.torrorix.graphical.component.ListComboBox2 colIsolationCombo = getColTechnoField();
		createGBObject();
		colIsolationCombo.setItems(DwgGBObjectLineTrt.getIsolations());
		getColLschemaBox().setItems(loadTechnoPairs());
		getColLschemaBoxAlt().setItems(loadTechnoPairs());
		getColLschemaBoxAlt().setEmptyLabel(com.torrorix.graphical.component.BoundComboBox.nullLabel);
		getDefTechnoField().setItems(getContextPairs());
		getDefSchemaField().setItems(getContextPairs());
		// The logical schema combos are bound to the object before their items are set, since
		// their getters call no setValue2.
		getColLschemaField().setValue2(getObject());
		getColLschemaField().setItems(buildLschemaPairs(SnpsStringTools.replaceNVL(trt.getDefTechno())));
		getColTxtField().setValue2(getObject());
		getColTxtField().setItems(buildLschemaPairs(SnpsStringTools.replaceNVL(trt.getColTechno())));
		fillTypeCombos();
		loadTexts();
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(SnpResEditFrame.getString(unscrambleText("")));
		}
	}

	/**
	 * Null texts show as empty strings through replaceNVL, and the carets go to 0 so both areas
	 * open at their first line.
	 */
	private void loadTexts() throws Exception {
		SnpLineTrt trt = (SnpLineTrt) getObject();
		getDefTextArea().setText(SnpsStringTools.replaceNVL(trt.getDefTxt()));
		getColTextArea().setText(SnpsStringTools.replaceNVL(trt.getColTxt()));
		getColTextArea().setCaretPosition(0);
		getDefTextArea().setCaretPosition(0);
		if (!isReadOnly()) {
			// In an editable frame, each dependent ind combo is enabled only while its session
			// combo holds a selection other than noneLabel.
			getColTxtFieldB().setEnabled(getColTxtFieldAlt().getSelectedItem() != null && !getColTxtFieldAlt().getSelectedItem().equals(noneLabel));
			getColTxtFieldC().setEnabled(getColTxtFieldD().getSelectedItem() != null && !getColTxtFieldD().getSelectedItem().equals(noneLabel));
		}
		updateTechnoDependentFields();
	}

	/**
	 * Recomputes enablement from the execution channels of the two chosen technos. Each side's
	 * three combos are enabled first. A channel equal to the type, default or order pair value
	 * disables all three; one equal to the flag, sql, target, mode or status pair value disables
	 * only the isolation combo. Index 0 gives no channel and leaves everything enabled.
	 */
	public void updateTechnoDependentFields() throws Exception {
		boolean inverted = AppConfig.verbose;
		String defChannel = null;
		// Selected index i maps to exeChannelPairs entry i minus one; index 2 reads entry 1.
		if (getColLschemaBox().getSelectedIndex() > 0 && ((Vector) getColLschemaBox().getItems()).size() > getColLschemaBox().getSelectedIndex() - 1) {
			defChannel = ((SnpsStringPair) getExeChannelPairs().get(getColLschemaBox().getSelectedIndex() - 1)).getValue();
		}
		getColSchemaField().setEnabled(true);
		getColLschemaField().setEnabled(true);
		getColTxtFieldAlt().setEnabled(true);
		defChecks: {
			if (defChannel != null) {
				if (defChannel.equals(DwgGBObjectTechno.executionTypePair.getValue()) || defChannel.equals(DwgGBObjectTechno.executionDefaultPair.getValue())
						|| defChannel.equals(DwgGBObjectTechno.executionOrderPair.getValue())) {
					getColSchemaField().setEnabled(false);
					getColLschemaField().setEnabled(false);
					getColTxtFieldAlt().setEnabled(false);
					// With AppConfig.verbose off, a match here skips the second check; the col
					// side below returns early in the same way.
					if (!inverted) {
						break defChecks;
					}
				}
				if (defChannel.equals(DwgGBObjectTechno.executionFlagPair.getValue()) || defChannel.equals(DwgGBObjectTechno.executionSqlPair.getValue())
						|| defChannel.equals(DwgGBObjectTechno.executionTargetPair.getValue()) || defChannel.equals(DwgGBObjectTechno.executionModePair.getValue())
						|| defChannel.equals(DwgGBObjectTechno.executionStatusPair.getValue())) {
					getColSchemaField().setEnabled(false);
				}
			}
		}
		String colChannel = null;
		if (getColLschemaBoxAlt().getSelectedIndex() > 0 && ((Vector) getColLschemaBoxAlt().getItems()).size() > getColLschemaBoxAlt().getSelectedIndex() - 1) {
			colChannel = ((SnpsStringPair) getExeChannelPairs().get(getColLschemaBoxAlt().getSelectedIndex() - 1)).getValue();
		}
		getColTechnoField().setEnabled(true);
		getColTxtField().setEnabled(true);
		getColTxtFieldD().setEnabled(true);
		if (colChannel != null) {
			if (colChannel.equals(DwgGBObjectTechno.executionTypePair.getValue()) || colChannel.equals(DwgGBObjectTechno.executionDefaultPair.getValue())
					|| colChannel.equals(DwgGBObjectTechno.executionOrderPair.getValue())) {
				getColTechnoField().setEnabled(false);
				getColTxtField().setEnabled(false);
				getColTxtFieldD().setEnabled(false);
				if (!inverted) {
					return;
				}
			}
			if (colChannel.equals(DwgGBObjectTechno.executionFlagPair.getValue()) || colChannel.equals(DwgGBObjectTechno.executionSqlPair.getValue())
					|| colChannel.equals(DwgGBObjectTechno.executionTargetPair.getValue()) || colChannel.equals(DwgGBObjectTechno.executionModePair.getValue())
					|| colChannel.equals(DwgGBObjectTechno.executionStatusPair.getValue())) {
				getColTechnoField().setEnabled(false);
			}
		}
	}

	/**
	 * The title is a resource prefix and a space, then the sql name, or a fallback text when the
	 * name is null. Any exception leaves the title unchanged.
	 */
	protected void setDefaultTitle() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append(new StringBuffer(String.valueOf(SnpResEditFrame.getString(unscrambleText(""))))
					.append(" ").toString());
			if (((SnpLineTrt) getObject()).getSqlName() != null) {
				buffer.append(((SnpLineTrt) getObject()).getSqlName());
				if (AppConfig.verbose) {
					buffer.append(SnpResEditFrame.getString(unscrambleText("")));
				}
			} else {
				buffer.append(SnpResEditFrame.getString(unscrambleText("")));
			}
			setTitle(buffer.toString());
		} catch (Exception e) {}
	}

	/**
	 * Copies the spinner's numeric value into the count field as text; the value 4 is written as
	 * the text 4.
	 */
	public void syncSpinnerToLabel() {
		int value = ((Number) getCountSpinner().getValue()).intValue();
		getCountField().setText(String.valueOf(value));
	}

	/**
	 * Same copy as syncSpinnerToLabel; the ChangeEvent is not read.
	 */
	public void onSpinnerChanged(ChangeEvent event) {
		int value = ((Number) getCountSpinner().getValue()).intValue();
		getCountField().setText(String.valueOf(value));
	}

	/**
	 * Does nothing unless there are changes to apply. A blank sql name shows a dialog, focuses the
	 * name field and throws InputRejectedException so the caller stops. Otherwise the table rows
	 * are handed to the line's user exit link, changed texts are written back, and the line goes
	 * to the controller through upsertLine.
	 */
	public void commitEditors() throws Exception {
		if (isApplyEnabled()) {
			if (getObject() != null) {
				((DwgObject) getObject()).setLastDateLockIntegrity(false);
			}
			// replaceNVL turns null into an empty string before trim, so a null name or a name of
			// spaces only both count as blank.
			if (SnpsStringTools.replaceNVL(((SnpLineTrt) getObject()).getSqlName()).trim().length() == 0) {
				new KeyDismissDialog(this, 0, SnpResEditFrame.getString(unscrambleText("")),
						new PrintfFormat(SnpResEditFrame.getString(unscrambleText("")))
						.formatString(SnpResEditFrame.getString(unscrambleText(""))), 0);
				getNameField().requestFocus();
				throw new com.torrorix.graphical.component.InputRejectedException();
			}
			SnpLineTrt trt = (SnpLineTrt) getObject();
			// A new Vector holds the rows, so a later model swap in applyTrtType does not change
			// the list given to the link; the row objects themselves are shared.
			Vector rows = new Vector();
			rows.addAll(((com.torrorix.graphical.component.jtable.impl.MarkedColumnsTableModel) getColTable().getModel()).getRows());
			trt.getLinkLineTrtLineTrtUe().setInstanceLst(rows);
			trt.getLinkLineTrtLineTrtUe().setInstanceRetrieve(false);
			// Each text is written only when it differs, with a null stored text compared as
			// empty.
			if (!SnpsStringTools.replaceNVL(trt.getColTxt()).equals(getColTextArea().getText())) {
				trt.setColTxt(getColTextArea().getText());
			}
			if (!SnpsStringTools.replaceNVL(trt.getDefTxt()).equals(getDefTextArea().getText())) {
				trt.setDefTxt(getDefTextArea().getText());
			}
			getController().upsertLine(trt);
		}
	}

	/**
	 * Unlike the earlier check box getters, this one and the four after it have no try block and
	 * no fixed size, so their errors go to the caller.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefNameField() {
		if (this.defNameField == null) {
			this.defNameField = new com.torrorix.graphical.component.BoundCheckBox();
			this.defNameField.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.defNameField.setLabel(unscrambleText(""));
			this.defNameField.setValue2(getObject());
		}
		return this.defNameField;
	}

	private com.torrorix.graphical.component.BoundCheckBox getColNameField() {
		if (this.colNameField == null) {
			this.colNameField = new com.torrorix.graphical.component.BoundCheckBox();
			this.colNameField.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.colNameField.setLabel(unscrambleText(""));
			this.colNameField.setValue2(getObject());
		}
		return this.colNameField;
	}

	/**
	 * Titled 2 by 2 grid of four check boxes; applyTrtType shows it only for the delete type when
	 * the parent's journal method matches.
	 */
	private JPanel getDefSchemaBox() {
		if (this.defSchemaBox == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			GridBagConstraints constraints1 = new GridBagConstraints();
			GridBagConstraints constraints2 = new GridBagConstraints();
			GridBagConstraints constraints3 = new GridBagConstraints();
			this.defSchemaBox = new JPanel();
			this.defSchemaBox.setLayout(new GridBagLayout());
			// A null border lets the titled border use the look and feel default; the two zeros
			// are default justification and default position.
			this.defSchemaBox.setBorder(BorderFactory.createTitledBorder(null,
					SnpResEditFrame.getString(unscrambleText("")), 0,
					0, null, null));
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.insets = new Insets(0, 4, 0, 4);
			constraints.anchor = 17;
			constraints3.gridx = 1;
			constraints3.gridy = 0;
			constraints3.weightx = 1.0;
			constraints3.insets = new Insets(0, 4, 0, 4);
			constraints3.anchor = 17;
			constraints2.gridx = 0;
			constraints2.gridy = 1;
			constraints2.insets = new Insets(0, 4, 0, 4);
			constraints2.anchor = 17;
			constraints1.gridx = 1;
			constraints1.gridy = 1;
			constraints1.insets = new Insets(0, 4, 0, 4);
			constraints1.anchor = 17;
			this.defSchemaBox.add(getDefSchemaCheck(), constraints);
			this.defSchemaBox.add(getDefSchemaCheckAlt(), constraints3);
			this.defSchemaBox.add(getColSchemaCheck(), constraints2);
			this.defSchemaBox.add(getColSchemaCheckAlt(), constraints1);
		}
		return this.defSchemaBox;
	}

	/**
	 * Bound check boxes of the def schema box, each given the edited object; their place in the 2
	 * by 2 grid is set in getDefSchemaBox.
	 */
	private com.torrorix.graphical.component.BoundCheckBox getDefSchemaCheck() {
		if (this.defSchemaCheck == null) {
			this.defSchemaCheck = new com.torrorix.graphical.component.BoundCheckBox();
			this.defSchemaCheck.setLabel(unscrambleText(""));
			this.defSchemaCheck.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.defSchemaCheck.setValue2(getObject());
		}
		return this.defSchemaCheck;
	}

	private com.torrorix.graphical.component.BoundCheckBox getDefSchemaCheckAlt() {
		if (this.defSchemaCheckAlt == null) {
			this.defSchemaCheckAlt = new com.torrorix.graphical.component.BoundCheckBox();
			this.defSchemaCheckAlt.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.defSchemaCheckAlt.setLabel(unscrambleText(""));
			this.defSchemaCheckAlt.setValue2(getObject());
		}
		return this.defSchemaCheckAlt;
	}

	private com.torrorix.graphical.component.BoundCheckBox getColSchemaCheck() {
		if (this.colSchemaCheck == null) {
			this.colSchemaCheck = new com.torrorix.graphical.component.BoundCheckBox();
			this.colSchemaCheck.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.colSchemaCheck.setLabel(unscrambleText(""));
			this.colSchemaCheck.setValue2(getObject());
		}
		return this.colSchemaCheck;
	}

	private com.torrorix.graphical.component.BoundCheckBox getColSchemaCheckAlt() {
		if (this.colSchemaCheckAlt == null) {
			this.colSchemaCheckAlt = new com.torrorix.graphical.component.BoundCheckBox();
			this.colSchemaCheckAlt.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.colSchemaCheckAlt.setLabel(unscrambleText(""));
			this.colSchemaCheckAlt.setValue2(getObject());
		}
		return this.colSchemaCheckAlt;
	}

	/**
	 * Three radios in a left-aligned flow (FlowLayout 0 is LEFT) with no vertical gap. The layout
	 * is changed after setLayout, which still takes effect because the panel keeps this same
	 * instance.
	 */
	private com.torrorix.graphical.component.SelectableButtonPanel getIndRadioPanel() {
		if (this.indRadioPanel == null) {
			FlowLayout layout = new FlowLayout();
			this.indRadioPanel = new com.torrorix.graphical.component.SelectableButtonPanel();
			this.indRadioPanel.setLabel(unscrambleText(""));
			this.indRadioPanel.setValue2(getObject());
			this.indRadioPanel.setLayout(layout);
			this.indRadioPanel.setBorder(BorderFactory.createTitledBorder(null,
					SnpResEditFrame.getString(unscrambleText("")),
					0, 0, null, null));
			layout.setVgap(0);
			layout.setAlignment(0);
			this.indRadioPanel.add(getIndRadioOne(), null);
			this.indRadioPanel.add(getIndRadioTwo(), null);
			this.indRadioPanel.add(getIndRadioThree(), null);
		}
		return this.indRadioPanel;
	}

	/**
	 * Each radio gets a resource text and an action command; getIndRadioPanel adds all three.
	 */
	private JRadioButton getIndRadioOne() {
		if (this.indRadioOne == null) {
			this.indRadioOne = new JRadioButton();
			this.indRadioOne.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.indRadioOne.setActionCommand("");
		}
		return this.indRadioOne;
	}

	private JRadioButton getIndRadioTwo() {
		if (this.indRadioTwo == null) {
			this.indRadioTwo = new JRadioButton();
			this.indRadioTwo.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.indRadioTwo.setActionCommand("");
		}
		return this.indRadioTwo;
	}

	private JRadioButton getIndRadioThree() {
		if (this.indRadioThree == null) {
			this.indRadioThree = new JRadioButton();
			this.indRadioThree.setText(SnpResEditFrame.getString(unscrambleText("")));
			this.indRadioThree.setActionCommand("");
		}
		return this.indRadioThree;
	}

	// Accessors used by OptionsPanelListener
	static JSpinner accessCountSpinner(LineTrtEditFrame frame) {
		// Each bridge forwards one call to the given frame. The bridges that run handlers go
		// through the handle wrappers, so listener callbacks never see exceptions.
		return frame.getCountSpinner();
	}

	static com.torrorix.graphical.component.BoundCheckBox accessEditDefFlag(LineTrtEditFrame frame) {
		return frame.getEditDefFlag();
	}

	static void accessUpdateChecked(LineTrtEditFrame frame) {
		// Forwards to handleUpdateChecked rather than updateCheckedItems, so errors are reported
		// inside the frame.
		frame.handleUpdateChecked();
	}

	static com.torrorix.graphical.component.ListComboBox2 accessColLschemaBoxAlt(LineTrtEditFrame frame) {
		return frame.getColLschemaBoxAlt();
	}

	static void accessApplyColLschema(LineTrtEditFrame frame) {
		frame.handleApplyColLschema();
	}

	static com.torrorix.graphical.component.ListComboBox2 accessColLschemaBox(LineTrtEditFrame frame) {
		return frame.getColLschemaBox();
	}

	static void accessApplyDefLschema(LineTrtEditFrame frame) {
		frame.handleApplyDefLschema();
	}

	static JButton accessSpinnerDownButton(LineTrtEditFrame frame) {
		return frame.getSpinnerDownButton();
	}

	static void accessDecrement(LineTrtEditFrame frame, ActionEvent event) {
		frame.handleDecrement(event);
	}

	static JButton accessSpinnerUpButton(LineTrtEditFrame frame) {
		return frame.getSpinnerUpButton();
	}

	static void accessIncrement(LineTrtEditFrame frame, ActionEvent event) {
		frame.handleIncrement(event);
	}

	static JButton accessEditDefFlagButton(LineTrtEditFrame frame) {
		return frame.getEditDefFlagButton();
	}

	static void accessOpenDefText(LineTrtEditFrame frame, ActionEvent event) {
		frame.handleOpenDefText(event);
	}

	static JButton accessEditColFlagButton(LineTrtEditFrame frame) {
		return frame.getEditColFlagButton();
	}

	static void accessOpenColText(LineTrtEditFrame frame, ActionEvent event) {
		frame.handleOpenColText(event);
	}

	static com.torrorix.graphical.component.ScrollTextPanel accessSpinnerField(LineTrtEditFrame frame) {
		return frame.getSpinnerField();
	}

	static void accessSyncSpinner(LineTrtEditFrame frame) {
		frame.handleSyncSpinner();
	}

	static com.torrorix.graphical.component.ListComboBox2 accessDefSchemaField(LineTrtEditFrame frame) {
		return frame.getDefSchemaField();
	}

	static void accessDefLschemaItem(LineTrtEditFrame frame, ItemEvent event) {
		frame.handleDefLschemaItem(event);
	}

	static com.torrorix.graphical.component.ListComboBox2 accessDefTechnoField(LineTrtEditFrame frame) {
		return frame.getDefTechnoField();
	}

	static void accessDefSchemaItem(LineTrtEditFrame frame, ItemEvent event) {
		frame.handleDefSchemaItem(event);
	}

	static com.torrorix.graphical.component.ListComboBox2 accessColTxtFieldAlt(LineTrtEditFrame frame) {
		return frame.getColTxtFieldAlt();
	}

	static void accessDefTechnoItem(LineTrtEditFrame frame, ItemEvent event) {
		frame.handleDefTechnoItem(event);
	}

	static com.torrorix.graphical.component.ListComboBox2 accessColTxtFieldD(LineTrtEditFrame frame) {
		return frame.getColTxtFieldD();
	}

	static void accessColTechnoItem(LineTrtEditFrame frame, ItemEvent event) {
		frame.handleColTechnoItem(event);
	}

	static com.torrorix.graphical.component.BoundTextArea accessColTextArea(LineTrtEditFrame frame) {
		return frame.getColTextArea();
	}

	static void accessColTextKey(LineTrtEditFrame frame, KeyEvent event) {
		frame.handleColTextKey(event);
	}

	static com.torrorix.graphical.component.BoundTextArea accessDefTextArea(LineTrtEditFrame frame) {
		return frame.getDefTextArea();
	}

	static void accessDefTextKey(LineTrtEditFrame frame, KeyEvent event) {
		frame.handleDefTextKey(event);
	}

	static void accessRefreshColTechnos(LineTrtEditFrame frame) {
		// These two bridges run the guarded refreshes, so a call made while the same refresh is
		// active does nothing.
		frame.refreshColTechnos();
	}

	static void accessRefreshDefTechnos(LineTrtEditFrame frame) {
		frame.refreshDefTechnos();
	}

	// Decodes the XOR-scrambled string constants of this class
	private static String unscrambleText(String s) {
		// Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
		// index 0 and index 5 use the same key. The result has the input's length, and applying it
		// twice gives back the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int key;
			// i % 5 cycles through 0 to 4; position 4 takes the default key.
			switch (i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 104;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 31;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
