/*
 * Builds a Swing editor for a solution object. It has a tabbed pane whose content tab holds a
 * title, a required status field, a bound text area and two tables of linked solution elements,
 * each table with its own toolbar. Construction runs setupFrame, which lays out the panels, loads
 * content, installs drop targets, fills the sortable table with previous versions, and enables
 * buttons from the read-only state and the method rights of the first linked element. Both tables
 * share one popup path: mouseReleased selects the row under the pointer, showPopupMenu2 lists that
 * element's methods, and actionPerformed maps the chosen item back to a method name. commitEditors
 * compares table rows with the stored elements, inserts or deletes the differences and commits the
 * database connection.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.status.ProgressStatusBarItem;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgExportSummary;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolElt;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgGBObjectSolution;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

/**
 * The frame listens to mouse events from both element tables and to action events from popup menu
 * items. Most widgets are built lazily by private getters that create them once, cache them in a
 * field and return the cached instance after that.
 */
public class MainEditorFrame extends com.torrorix.graphical.frame.ObjectVersionEditFrame implements MouseListener,ActionListener{
    com.torrorix.graphical.component.tablecell.DbIntCellRenderer cellRenderer = new com.torrorix.graphical.component.tablecell.DbIntCellRenderer();
    
    /**
     * Registered as a property change listener by initialize; it is built with a reference to this
     * frame.
     */
    FrameRefreshListener refreshListener = new FrameRefreshListener(this);

    /**
     * Guard that keeps initMainPanel from re-entering itself; it is reset both after success and
     * in the catch block.
     */
    private boolean loadingInProgress = false;

    /**
     * Same re-entry guard for initHistoryPanel, reset on success and on failure.
     */
    private boolean refreshingInProgress = false;

	private JPanel contentPanel = null;

	private JPanel notesPanel = null;

	private JPanel solutionPanel = null;

	private JPanel treePanel = null;

	private JPanel detailPanel = null;

	private JPanel historyPanel = null;

	private JPanel leftPanel = null;

	private JPanel rightPanel = null;

	private JPanel buttonsPanel = null;

    private JPanel leftListPanel = null;

    /**
     * Filled by getRightListPanel rather than by a getter of its own name; setupFrame also makes
     * it a drop target that rejects drops.
     */
    private JPanel versionsPanel = null;
    
    /**
     * Holds the left toolbar: the refresh, add and commit buttons, in that order.
     */
    private JPanel toolbarPanel = null;
    /**
     * Holds the right toolbar: the up and delete buttons.
     */
    private JPanel bottomToolbarPanel = null;
    
    private JPanel listsPanel = null;

	private JScrollPane sourceScroll = null;

	private JScrollPane rightScroll = null;

	private JButton upButton = null;

	private JButton deleteRightButton = null;
	/**
	 * Package-private, unlike the other buttons, so classes in this package can read the field
	 * directly; getCommitButton creates it on first use.
	 */
	JButton commitButton = null;

	private JButton addLeftButton = null;

	private JButton refreshLeftButton = null;

	private JTabbedPane mainTabs = null;

	private com.torrorix.graphical.component.ValueField statusField = null;

	private JLabel titleLabel = null;

	private JScrollPane leftScroll = null;

	private com.torrorix.graphical.component.jtable.ListenerTable leftTable = null;

	private com.torrorix.graphical.component.jtable.ListenerTable rightTable = null;

  /**
   * Runs setupFrame after the superclass constructor. setupFrame catches every Throwable, so a
   * setup failure is reported through handleError rather than thrown from here.
   */
  public MainEditorFrame(){
      super();
      setupFrame();
  }

	/**
	 * setupFrame reads getObject() and casts it to SnpSolution, so it runs only after the
	 * superclass constructor has received the solution.
	 */
	public MainEditorFrame(Icon icon, SnpSolution solution, boolean clone) {
		super(icon, solution, clone);
		setupFrame();
	}

    /**
     * The three titles are resolved once, when the class is loaded, through the resource lookup.
     */
    public static final String titleMain =  SnpResEditFrame.getString(decode(""));

    public static final String titleMemo = SnpResEditFrame.getString(decode(""));

    public static final String titleVersions = SnpResEditFrame.getString(decode(""));
	
    /**
     * Snapshot of the stored elements for this solution. commitEditors reloads it on each call and
     * uses it as the baseline for deciding what to insert and what to delete.
     */
    private List objectList=new Vector();
    private ProgressStatusBarItem progressItem; 
    /**
     * Set in setupFrame from the solution's security manager; exposed through getConnection and
     * setConnection.
     */
    DwgConnectConnection repositoryConnection;
    static Class rowClass;
    static Class setClass;
    static Class solutionClass;

	private com.torrorix.graphical.component.BoundTextArea sourceList = null;
	protected com.torrorix.graphical.component.ComponentTreeManager leftDataSource;
	/**
	 * Last method list fetched, either by setupFrame or by showPopupMenu2. actionPerformed looks
	 * up menu item names in this list, so it must be the list used to build the menu that was
	 * shown.
	 */
	private java.util.List methods=null;
	/**
	 * Element whose popup menu was last opened; showPopupMenu2 sets it and actionPerformed reads
	 * it.
	 */
	private SnpSolElt currentElement=null;
	/**
	 * Table that produced the last popup mouse event; findRowIndex and deleteRow work on this
	 * table's model.
	 */
	private com.torrorix.graphical.component.jtable.ListenerTable popupTable=null;

    /**
     * Cleared to null in throwNotSupported after the solution is inserted.
     */
    com.torrorix.graphical.component.SolutionSynchronizer currentPanel=null;

	/**
	 * Returns null when the add throws. That includes the case where setSolutionPanel has not yet
	 * stored a panel, because calling add on a null panel fails and is routed to handleError.
	 */
	private Component addPanelToSolution(javax.swing.JPanel panel){
		Component retour=null;
		try{
			retour = getSolutionPanel().add(panel);
		}catch(java.lang.Throwable e){
			handleError(e);
		}
		return retour;
	}

	/**
	 * Appends a tab with a resource-titled label; any failure goes to handleError and no tab is
	 * added.
	 */
	private void addMainTab(javax.swing.JPanel panel){
	    try{
	    	getMainTabs().addTab(SnpResEditFrame.getString(decode("")),panel);
	    }catch(java.lang.Throwable e){
	        handleError(e);
	    }
	}

	/**
	 * Installs the split/history panel as the notes tab. The flag keeps a nested call during setup
	 * from installing it twice.
	 */
	void initMainPanel(){
	    try{
		    if(!loadingInProgress){
		    	loadingInProgress=true;
		    	// setNotesPanel adds a tab only when the panel differs from the one already
		    	// stored.
		    	this.setNotesPanel(getHistoryPanel());
		        loadingInProgress=false;
		    }
		}
		catch(Throwable t){
			loadingInProgress=false;
		    handleError(t);
		}
	}

	/**
	 * Places the detail panel, which wraps mainTabs, into the solution panel through setTreePanel.
	 * It therefore needs initSolutionPanel to have run first.
	 */
	private void initDetailPanel(){
		try{
			this.setTreePanel(getDetailPanel());
		}
		catch(Throwable t){
		    handleError(t);
		}
	}

	/**
	 * Only stores the superclass's center panel. initialize calls this before initDetailPanel,
	 * because setTreePanel adds to the stored panel.
	 */
	private void initSolutionPanel(){
		try{
			this.setSolutionPanel(getCenterPanel());
		}
		catch(Throwable t){
		    handleError(t);
		}
	}
	
	/**
	 * Takes the superclass's split panel and adds it as a main tab through setHistoryPanel,
	 * guarded against re-entry like initMainPanel.
	 */
	void initHistoryPanel(){
	    try{
	    	if(!refreshingInProgress){
				refreshingInProgress=true;
	    		setHistoryPanel(getSplitPanel());
	        	refreshingInProgress=false;
	    	}
	    }
	    catch(Throwable t){
	        refreshingInProgress=false;
	        handleError(t);
	    }
	}

	private void addNotesTab(javax.swing.JPanel panel){
		try{
			getMainTabs().addTab(SnpResEditFrame.getString(decode("")),panel);
		}catch(java.lang.Throwable e){
			handleError(e);
		}
	}


	/**
	 * Returns a new, empty Vector on every call.
	 */
	protected java.util.Vector getObjectsToSave() throws Exception{
		java.util.Vector v = new java.util.Vector();
		return v;
	}

	/**
	 * Builds the content tab as a BorderLayout panel holding the left panel. Building it also
	 * builds the right panel, the lists panel and both tables.
	 */
	public JPanel getContentPanel(){
		if(contentPanel==null){
			try{
				contentPanel=new JPanel();
				contentPanel.setName(decode(""));
				contentPanel.setLayout(new java.awt.BorderLayout());
				// contentPanel is already assigned by this point, so this nested getter call
				// returns the field instead of building another panel.
				getContentPanel().add(getLeftPanel(),decode(""));
			}catch(java.lang.Throwable e){
				handleError(e);
			}
		}
		return contentPanel;
	}

	private JLabel getTitleLabel(){
		if(titleLabel==null){
			try{
				titleLabel=new JLabel();
				titleLabel.setName(decode(""));
				titleLabel.setText(SnpResEditFrame.getString(decode("")));
			}catch(java.lang.Throwable e){
				handleError(e);
			}
		}
		return titleLabel;
	}

	/**
	 * Wraps mainTabs in a BorderLayout panel. getMainTabs in turn builds getContentPanel, so the
	 * whole widget tree is created on the first call of either getter.
	 */
	private JPanel getDetailPanel(){
		if(detailPanel==null){
			try{
				detailPanel=new JPanel();
				detailPanel.setName(decode(""));
				detailPanel.setLayout(new BorderLayout());
				// Fixed bounds have an effect only where the parent container does its layout
				// without a layout manager.
				detailPanel.setBounds(575, 235, 390, 318);
				getDetailPanel().add(getMainTabs(),decode(""));
			}catch(java.lang.Throwable e){
				handleError(e);
			}
		}
		return detailPanel;
	}

	/**
	 * Lays out one GridBag column. Row 0 holds the title label, row 1 the status field stretched
	 * horizontally, row 2 a text label and row 3 the scrolled text area. Only row 3 has a vertical
	 * weight, so it takes all extra height.
	 */
	private JPanel getRightPanel(){
		if(rightPanel==null){
			try{
				
				GridBagConstraints constraintsTitleLabel = new GridBagConstraints();  
				GridBagConstraints constraintsEditFields = new GridBagConstraints();  
				GridBagConstraints constraintsSourceScroll = new GridBagConstraints();  
				GridBagConstraints constraintsTextLabel = new GridBagConstraints();
				JLabel solutionTextLabel = new JLabel();  
	  
				rightPanel=new JPanel();
				rightPanel.setName(decode(""));
				rightPanel.setLayout(new GridBagLayout());
			  
				constraintsTitleLabel.gridx = 0; constraintsTitleLabel.gridy = 0;
				constraintsTitleLabel.anchor = GridBagConstraints.WEST;
				constraintsTitleLabel.insets = new Insets(8, 12, 0, 12);  
				// rightPanel is already assigned, so this nested getter returns it rather than
				// recursing.
				getRightPanel().add(getTitleLabel(),constraintsTitleLabel);
				
				constraintsEditFields.gridx = 0; constraintsEditFields.gridy = 1;
				constraintsEditFields.fill = GridBagConstraints.HORIZONTAL;
				constraintsEditFields.anchor = GridBagConstraints.WEST;
				// A horizontal weight of 1 lets the status field row widen with the panel; the
				// field's own maximum size still caps it at 320 pixels.
				constraintsEditFields.weightx=1.D;
				constraintsEditFields.insets = new Insets(0, 12, 2, 12);  
			  
				constraintsTextLabel.gridx = 0; constraintsTextLabel.gridy = 2;
				constraintsTextLabel.anchor = GridBagConstraints.WEST; 
				constraintsTextLabel.insets = new Insets(0, 12, 0, 12);  
			  
				solutionTextLabel.setText(SnpResEditFrame.getString(decode("")));
				rightPanel.setMaximumSize(new Dimension(385,132));
				constraintsSourceScroll.gridx = 0; constraintsSourceScroll.gridy = 3;
				constraintsSourceScroll.weightx=1.D;
				constraintsSourceScroll.weighty=1.D;
				constraintsSourceScroll.fill = GridBagConstraints.BOTH;
				constraintsSourceScroll.insets = new Insets(0, 12, 0, 12);  

				// The three remaining components are added only after all constraints are set,
				// because add uses the constraint values as they are at that moment.
				getRightPanel().add(getStatusField(),constraintsEditFields);
				getRightPanel().add(solutionTextLabel,constraintsTextLabel);
				getRightPanel().add(getSourceScroll(),constraintsSourceScroll);
  
			}catch(java.lang.Throwable e){
				handleError(e);
			}
		}
		return rightPanel;
	}

	/**
	 * Stacks the right panel and the buttons panel (which holds both element tables) in a
	 * BorderLayout.
	 */
	private JPanel getLeftPanel(){
		if(leftPanel==null){
			try{
				leftPanel = new javax.swing.JPanel();
				leftPanel.setName(decode(""));
				leftPanel.setLayout(new BorderLayout());
				getLeftPanel().add(getRightPanel(),decode(""));
				leftPanel.add(getButtonsPanel(),decode(""));
			}catch(java.lang.Throwable e){
				handleError(e);
			}
		}
		return leftPanel;
	}

	/**
	 * Returns null until initSolutionPanel has stored a panel.
	 */
	private JPanel getSolutionPanel() {
		return solutionPanel;
	}

    /**
     * This method initializes mainTabs
     * 
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getMainTabs() {
    	// insertTab at index 0 makes the content tab the first tab. Tabs added later through
    	// addMainTab and addNotesTab are appended after it, and after the memo tab when one is
    	// present.
    	if (mainTabs == null) {
			try {
            mainTabs = new JTabbedPane();
            mainTabs.setName(decode(""));
            mainTabs.setOpaque(true);
            mainTabs.insertTab(SnpResEditFrame.getString(decode("")), null, getContentPanel(), null,0);

        // The memo editor tab is added only when the default solution graphical object says memos
        // are shown.
        if (DwgGBObjectSolution.getDefaultDwgGBObject().isShowMemo())
            mainTabs.addTab(SnpResEditFrame.getString(decode("")), getMemoEditor());
            
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return mainTabs;
    }
    

    /**
     * This method initializes statusField        
     *      
     * @return com.torrorix.graphical.component.ValueField        
     */
    private com.torrorix.graphical.component.ValueField getStatusField() {
    	// Equal minimum, preferred and maximum sizes fix the field at 320 by 18 pixels. It is
    	// marked required, limited to 35 characters and bound to the edited object through
    	// setValue2.
    	if (statusField == null) {
			try {
			statusField = new com.torrorix.graphical.component.ValueField();
			statusField.setName(decode(""));
			statusField.setEditable2(true);
			statusField.setMaximumSize(new java.awt.Dimension(320, 18));
			statusField.setLabel(decode(""));
			statusField.setName2(SnpResEditFrame.getString(decode("")));
			statusField.setPreferredSize(new java.awt.Dimension(320, 18));
			statusField.setRequired(true);
			statusField.setMinimumSize(new java.awt.Dimension(320, 18));
			statusField.setMaxLength(35);
			statusField.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return statusField;
    }
    
	/**
	 * Every caught Throwable in this class that is not swallowed or printed passes through here to
	 * the inherited reportError.
	 */
	private void handleError(java.lang.Throwable e){
		reportError(e);
	}

  /**
   * Does nothing while the frame is updating. Otherwise it registers the refresh listener and then
   * runs the four panel steps in the order they depend on each other: notes, solution panel,
   * detail into solution panel, history.
   */
  private void initialize() throws Exception{
      if(this.isUpdating())
          return;
      addPropertyChangeListener(refreshListener);
      initMainPanel();
      initSolutionPanel();
      initDetailPanel();
      initHistoryPanel();
      return;
  }
  
  /**
   * Uses two separate try blocks, so a failure while sizing or initializing the frame still lets
   * content loading, listeners and button states be set up.
   */
  private void setupFrame(){
      try {
      	
            this.setName(decode(""));
            // The preferred, current and minimum sizes are all 370 by 400, so the frame starts at
            // its smallest allowed size.
            this.setPreferredSize(new Dimension(370, 400));
            this.setSize(370, 400);
            this.setMinimumSize(new Dimension(370, 400));
            
            initialize();
        } catch (Throwable e) {
            handleError(e);
        }
        try {
            // The cast throws if the edited object is not a SnpSolution. The outer catch then
            // reports it, and none of the listeners or button states below are installed.
            SnpSolution object=(SnpSolution)this.getObject();      
            this.loadContent();
            // Requires the solution's security token to be a DefaultDwgSecurityManager; any other
            // type fails the cast and ends this block.
            repositoryConnection=((DefaultDwgSecurityManager)object.getSecurityToken()).getRepositoryConnection();
            this.getLeftTable().addEditStopListener(this);
            this.getRightTable().addEditStopListener(this);
            
            // The left table and its surrounding panel both get a SolutionDropListener wired to
            // both tables, so a drop on the table and a drop beside it are handled alike.
            this.getLeftTable().setDropTarget(new DropTarget(leftTable,new com.torrorix.graphical.component.SolutionDropListener(object,getLeftTable(),getRightTable(),this)));
            this.getLeftListPanel().setDropTarget(new DropTarget(getLeftPanel(),new com.torrorix.graphical.component.SolutionDropListener(object,getLeftTable(),getRightTable(),this)));
            
            try{
                // Loads the previous versions of the solution into a read-only-column model for
                // the sortable table.
                java.util.Vector v=SnpVersion.getPreviousVersionVector(object,object.getRepositoryConnection(),object.getSecurityConnection(),object.getSecurityToken());
                com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel m=new com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel(v,true,null );
                getSortableTable().setModel(m);
            }
            catch(Exception e){
            }
            // Button and table enablement first follows the read-only state only; the
            // authorization loop below can switch buttons off further but never on.
            getRefreshLeftButton().setEnabled(!isReadOnly());
            getCommitButton().setEnabled(!isReadOnly());
            getAddLeftButton().setEnabled(!isReadOnly());
            getAddLeftButton().setEnabled(!isReadOnly());
            getSortableTable().setEnabled(!isReadOnly());
            // The right side gets DropRejectListener on both the table and its panel, so drops are
            // accepted only on the left side.
            getRightTable().setDropTarget(new DropTarget(rightTable,new DropRejectListener(this)));
            getRightListPanel().setDropTarget(new DropTarget(versionsPanel,new DropRejectListener(this)));
            getLeftTable().addMouseListener(this);
            getRightTable().addMouseListener(this);
            
            
            // Rights are taken from the first linked element only. With no linked elements, the
            // buttons keep the state set from read-only alone.
            if(((SnpSolution)getObject()).getLinkSolutionSolElt().getInstanceLst().size()>0){
				SnpSolElt obj=(SnpSolElt)((SnpSolution)getObject()).getLinkSolutionSolElt().getInstanceLst().get(0);
				this.methods=obj.getSecurityToken().getMethodsByObject(decode(""),obj.getObjectIdentfiers());
				// Disable the buttons of unauthorized methods; authorized ones may enable key deletion
				for(int i=0;i<methods.size();i++){
					SnpMethod m=(SnpMethod)methods.get(i);
					if(!m.isAuthorized()){
						if(m.getIntJavaName().equals(decode(""))){
							this.getDeleteRightButton().setEnabled(false);
							this.getAddLeftButton().setEnabled(false);
						}
						else if(m.getIntJavaName().equals(decode(""))){
							this.getCommitButton().setEnabled(false);
							this.getUpButton().setEnabled(false);
							this.getRefreshLeftButton().setEnabled(false);
						}
					}
					else if(m.getIntJavaName().equals(decode(""))){
						// Uses the leftTable and rightTable fields directly; the getLeftTable and
						// getRightTable calls above have already created both tables.
						leftTable.addKeyListener(new TableKeyDeleteListener(this,leftTable));
						rightTable.addKeyListener(new TableKeyDeleteListener(this,rightTable));
					}
				}
			} 
        } catch (java.lang.Throwable e) {
            handleError(e);
        }

  }

/**
 * Gives the solution a newly computed id, inserts it, re-enables the commit button and drops the
 * currentPanel reference before requesting garbage collection. The object must be a SnpSolution
 * for the cast.
 */
protected void throwNotSupported() throws Exception{
	final DwgObject o=(DwgObject)this.getObject();
	final DbInt iObject=o.computeNextId();
    ((SnpSolution)o).setISolution(iObject);
	o.insert();
	this.getCommitButton().setEnabled(true);
	currentPanel=null;
	System.gc();
}


  /**
   * Shows the frame on its own with the no-argument constructor, inside a plain JFrame sized to
   * the panel.
   */
  public static void main(String[] args){
	  try{
	  	JFrame frame=new JFrame();
	  	MainEditorFrame panel=new MainEditorFrame();
	  	frame.setContentPane(panel);
	  	frame.setSize(panel.getSize());
	  	frame.addWindowListener(new ExitOnCloseListener());
	  	frame.setVisible(true);
	  }
	  catch(Throwable t){
	  	t.printStackTrace(System.out);
	  }
  }

  /**
   * Runs the superclass rebuild and then setupFrame again. It then reloads both tables with
   * element queries keyed by the solution id, and replaces their models.
   */
  protected void rebuild (){
          super.rebuild();
          setupFrame();
          SnpSolution o=(SnpSolution)getObject();
          try{
          // The two queries differ only in the parameters passed here. Both results are wrapped in
          // new SolutionTableModels that are not editable-flagged and that are tied to the
          // solution.
          java.util.Vector vLeft=GeneratedSnpSolElt.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(o.getISolution(),4,decode("")),
					new SnpsParam("",12,decode(""))},
				o.getSecurityConnection(), o.getSecurityConnection(), o.getSecurityToken(), decode(""));
          java.util.Vector vRight=GeneratedSnpSolElt.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(o.getISolution(),4,decode("")),
					new SnpsParam("",12,decode(""))},
				o.getSecurityConnection(), o.getSecurityConnection(), o.getSecurityToken(), decode(""));
			this.getLeftTable().setModel(new com.torrorix.graphical.component.jtable.impl.SolutionTableModel(vLeft, false,o));
			this.getRightTable().setModel(new com.torrorix.graphical.component.jtable.impl.SolutionTableModel(vRight, false,o));
			this.getLeftTable();
			this.getRightTable();
          }
          catch(SecurityAccessException sae){
              sae.printStackTrace();
          }
          catch(Exception sae){
              sae.printStackTrace();
          }
  }

	/**
	 * Has an empty body, which makes beforeLoad a no-op.
	 */
	private void reserved(){
	}


	/**
	 * Only stores the panel and adds nothing; callers that need it on screen must add it
	 * themselves, as setTreePanel does.
	 */
	private void setSolutionPanel(javax.swing.JPanel panel){
		if(this.solutionPanel!=panel){
		    try{
		        this.solutionPanel=panel;
		    }
		    catch(java.lang.Throwable e){
		        handleError(e);
		    }
		}
	}

	/**
	 * Adds the panel as a main tab only when it differs from the stored one, so repeating setup
	 * with the same panel creates no duplicate tab.
	 */
	private void setHistoryPanel(javax.swing.JPanel panel){
		if(this.historyPanel!=panel){
		    try{
				this.historyPanel=panel;
				this.addMainTab(historyPanel);
			}catch(java.lang.Throwable e){
		        handleError(e);
		    }
		}
	}


	/**
	 * Same change check as setHistoryPanel, but the tab is added through addNotesTab.
	 */
	private void setNotesPanel(javax.swing.JPanel panel){
		if(this.notesPanel!=panel){
		    try{
				this.notesPanel=panel;
				this.addNotesTab(notesPanel);
			}catch(java.lang.Throwable e){
		        handleError(e);
		    }
		}
	}


	/**
	 * Stores the panel and adds it to the solution panel; it is skipped when the same panel is
	 * already stored.
	 */
	private void setTreePanel(javax.swing.JPanel panel){
		if(this.treePanel!=panel){
		    try{
				this.treePanel=panel;
				addPanelToSolution(this.treePanel);
			}catch(java.lang.Throwable e){
		        handleError(e);
		    }
		}
	}

      protected void beforeLoad() throws Exception{
        reserved();
      }

  /**
   * Builds the title from a resource prefix followed by the solution name, or by a resource
   * fallback when the name is null. setTitle is the last step, so any exception leaves the
   * previous title unchanged.
   */
  protected void setDefaultTitle(){
			StringBuffer title=new StringBuffer();
			try{
				title.append(SnpResEditFrame.getString(decode("")));
				if(((SnpSolution)getObject()).getSolName()!=null){
					title.append(((SnpSolution)getObject()).getSolName());
				}
				else
					title.append(SnpResEditFrame.getString(decode("")));
				setTitle(title.toString());
			}catch(java.lang.Exception e){}
  }

  /**
   * This method initializes leftScroll        
   *      
   * @return javax.swing.JScrollPane        
   */
  private JScrollPane getLeftScrollPane() {
  	// Lazily wraps the left table in a scroll pane with a tooltip; building it also builds the
  	// left table.
  	if (leftScroll == null) {
  		leftScroll = new JScrollPane();
  		leftScroll.setViewportView(getLeftTable());
		leftScroll.setToolTipText(SnpResEditFrame.getString(decode("")));
  	}
  	return leftScroll;
  }
  
/**
 * Fetches the solution's linked elements sorted ascending on one column. It keeps those whose
 * element type, with null first normalised by replaceNVL, matches the filter literal, and installs
 * them in a new SolutionTableModel.
 */
public void refreshLeftTable(){
try{
	
	SnpSolution objSolution=(SnpSolution)this.getObject();
	SnpsOrderByDescriptor order=new SnpsOrderByDescriptor();
	order.add(decode(""),true);
	java.util.List ls=objSolution.getLinkSolutionSolElt().getInstanceLst("",order);
	java.util.Vector emp=new java.util.Vector();
	for(java.util.Iterator i=ls.iterator();i.hasNext();){
	    SnpSolElt element=(SnpSolElt)i.next();
	    if(SnpsStringTools.replaceNVL(element.getEltType()).equals(""))
            emp.add(element);
	}
	leftTable.setModel(new com.torrorix.graphical.component.jtable.impl.SolutionTableModel(emp, false,(SnpSolution)this.getObject()));
	leftTable.setToolTipText(SnpResEditFrame.getString(decode("")));
	// Column reordering is turned off, so the model column order is always the display order.
	leftTable.getTableHeader().setReorderingAllowed(false);
	try{
		// A missing renderer class is rethrown as NoClassDefFoundError, an Error, so the outer
		// catch of Exception does not absorb it.
		leftTable.setDefaultRenderer(Class.forName(decode("")), new SolutionEltCellRenderer(this));
	}
	catch(ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	}
}
catch(Exception e){
}
}
  
  /**
   * This method initializes leftTable        
   *      
   * @return com.torrorix.graphical.component.jtable.ListenerTable        
   */
  public com.torrorix.graphical.component.jtable.ListenerTable getLeftTable() {
  	// The field is assigned before refreshLeftTable runs, because refreshLeftTable works on the
  	// leftTable field directly and would fail on null.
  	if (leftTable == null) {
		leftTable = new com.torrorix.graphical.component.jtable.ListenerTable();
		refreshLeftTable();
  		leftTable.setName(decode(""));
  	}
  	return leftTable;
  }
  
/**
 * Writes the element changes for this solution. It reloads the stored elements, gathers the
 * current rows of both tables, runs the superclass commit, and then inserts and deletes the
 * differences before committing the database connection.
 */
public void commitEditors() throws Exception{
	SnpSolution solution=(SnpSolution)getObject();
	// Points the solution's repository connection at its security connection before the element
	// query runs.
	solution.setRepositoryConnection(solution.getSecurityConnection());
	objectList=GeneratedSnpSolElt.getObjectLst(
	new SnpsParam[] {
		new SnpsParam(solution.getISolution(),4,decode(""))},
	solution.getSecurityConnection(), solution.getSecurityConnection(), solution.getSecurityToken(), decode(""));
	java.util.List list=new java.util.Vector();
	// Both table models must be SolutionTableModels; any other model makes this cast throw and the
	// commit stops before anything is written.
	list.addAll(((com.torrorix.graphical.component.jtable.impl.SolutionTableModel)getLeftTable().getModel()).getRows());
	list.addAll(((com.torrorix.graphical.component.jtable.impl.SolutionTableModel)getRightTable().getModel()).getRows());
	super.commitEditors();
	// Rows not in the stored snapshot are inserted under this solution's id. For example, with
	// stored {A, B} and table rows {B, C}, C is inserted, A is deleted in the next loop and B is
	// left alone. Matching uses the elements' equals.
	for(int i=0;i<list.size();i++){
		if(!objectList.contains(list.get(i))){
		    ((SnpSolElt)list.get(i)).setISolution(solution.getISolution());
		    ((SnpSolElt)list.get(i)).setRepositoryConnection(((SnpSolElt)list.get(i)).getSecurityConnection());
			((SnpSolElt)list.get(i)).insert();
		}
	}
	// Stored elements that no longer appear in either table are deleted, each through its own
	// security connection.
	for(int i=0;i<objectList.size();i++){
		if(!list.contains(objectList.get(i))){
			((SnpSolElt)objectList.get(i)).setRepositoryConnection(((SnpSolElt)objectList.get(i)).getSecurityConnection());
			((SnpSolElt)objectList.get(i)).delete();
		}
	}
	((SnpSolution)getObject()).getSecurityConnection().getSecurityConnection().getConnectConnection().getdBConnection().commit();
	// Re-enabled only after a successful commit; onBeforeChange disables it again on the next user
	// change.
	this.getCommitButton().setEnabled(true);
}
  
/**
 * Returns the field as is, which is null until getStatusField has built it.
 */
public com.torrorix.graphical.component.ValueField getStatus() {
	return statusField;
}

public void setStatusField(com.torrorix.graphical.component.ValueField field) {
	statusField = field;
}

/**
 * This method initializes buttonsPanel        
 *      
 * @return javax.swing.JPanel        
 */
private JPanel getButtonsPanel() {
	// Equal minimum and maximum sizes of 463 by 474 pin the panel size where the parent layout
	// honours them.
	if (buttonsPanel == null) {
		buttonsPanel = new JPanel();
		BorderLayout bl=new BorderLayout();
		buttonsPanel.setLayout(bl);
		buttonsPanel.setMinimumSize(new Dimension(463, 474));
		
		
		buttonsPanel.setMaximumSize(new Dimension(463, 474));
		buttonsPanel.add(getListsPanel(),decode(""));
	}
	return buttonsPanel;
}

/**
 * This method initializes refreshLeftButton        
 *      
 * @return javax.swing.JButton        
 */
private JButton getRefreshLeftButton() {
	// Builds a 20 by 19 icon button, enabled unless read-only. Its action is a ConfirmDeleteAction
	// bound to the left table.
	if (refreshLeftButton == null) {
		refreshLeftButton = new JButton();
		refreshLeftButton.setEnabled(!isReadOnly());
		refreshLeftButton.setPreferredSize(new Dimension(20, 19));
		refreshLeftButton.setMaximumSize(new Dimension(20, 19));
		refreshLeftButton.setMinimumSize(new Dimension(20, 19));
		refreshLeftButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
		refreshLeftButton.setVerticalAlignment(SwingConstants.CENTER);
		refreshLeftButton.setMargin(new Insets(2, 14, 2, 14));
		refreshLeftButton.setHorizontalAlignment(SwingConstants.CENTER);
		refreshLeftButton.setHorizontalTextPosition(SwingConstants.TRAILING);
		refreshLeftButton.addActionListener(new ConfirmDeleteAction(this,this.getLeftTable()));
	}
	return refreshLeftButton;
}

/**
 * This method initializes sourceScroll        
 *      
 * @return javax.swing.JScrollPane        
 */
private JScrollPane getSourceScroll() {
	// The text area viewport may shrink to 60 pixels and is preferred and capped at 100 by 100.
	if (sourceScroll == null) {
		sourceScroll = new JScrollPane();
		sourceScroll.setMinimumSize(new Dimension(60, 60));
		sourceScroll.setPreferredSize(new Dimension(100, 100));
		sourceScroll.setMaximumSize(new Dimension(100, 100));
		sourceScroll.setViewportView(getSourceList());
	}
	return sourceScroll;
}

/**
 * This method initializes sourceList        
 *      
 * @return com.torrorix.graphical.component.BoundTextArea        
 */
private com.torrorix.graphical.component.BoundTextArea getSourceList() {
	// Bound to the edited object through setValue2, like the status field.
	if (sourceList == null) {
		sourceList = new com.torrorix.graphical.component.BoundTextArea();
		sourceList.setLabel(decode(""));
		sourceList.setValue2(getObject());
	}
	return sourceList;
}

/**
 * Replaces only the field; listeners, drop targets and the scroll viewport set up in setupFrame
 * stay on the previous table.
 */
public void setLeftTable(com.torrorix.graphical.component.jtable.ListenerTable table) {
	leftTable = table;
}

public ProgressStatusBarItem getProgressItem() {
	return progressItem;
}

public void setProgressItem(ProgressStatusBarItem item) {
	progressItem = item;
}

public DwgConnectConnection getConnection() {
	return repositoryConnection;
}

public void setConnection(DwgConnectConnection connectConnection) {
	repositoryConnection = connectConnection;
}

/**
 * A change during an internal update leaves the commit button alone; a user change disables it
 * until commitEditors succeeds.
 */
public void onBeforeChange(){
	super.onBeforeChange();
	if(!super.isUpdating())
		this.getCommitButton().setEnabled(false);
}

public SnpsSplitFrame getSplitFrame(){
return super.getSplitFrame();
}
/**
 * This method initializes addLeftButton        
 *      
 * @return javax.swing.JButton        
 */
private JButton getAddLeftButton() {
	// Text button of 110 pixels width that also gets a ConfirmDeleteAction bound to the left
	// table.
	if (addLeftButton == null) {
		addLeftButton = new JButton();
		addLeftButton.setMaximumSize(new Dimension(110, 26));
		addLeftButton.setMinimumSize(new Dimension(110, 19));
		addLeftButton.setPreferredSize(new Dimension(110, 19));
		addLeftButton.setText(SnpResEditFrame.getString(decode("")));
		addLeftButton.addActionListener(
		    new com.torrorix.graphical.frame.listeners.ConfirmDeleteAction(this,this.getLeftTable())
        );
	}
	return addLeftButton;
}

/**
 * Copies solution elements through a DwgDuplicator. It first indexes the elements in copyElements
 * by their object id joined with the primary key and with each alternate-key token, so an element
 * with two alternate-key tokens gets three map entries. It then duplicates the remaining elements
 * using that map.
 */
void duplicateElements(List solEltList, List copyElements, String Socv, DwgConnectConnection conn, DwgConnectConnection destConn, DwgSecurityManager securityManager, DwgExportSummary summary) throws SecurityAccessException, com.torrorix.dwg.DwgMessageException, com.torrorix.core.ScriptException, SQLException, Exception{
	DwgDuplicator dupli=new DwgDuplicator(conn,destConn,securityManager);
    Map map=new HashMap();
    
    // Index each copied element by its object id plus primary key and every alternate key
    for(Iterator iter=copyElements.iterator();iter.hasNext();){
    	DwgObject element=(DwgObject)iter.next();
      String idObject=((SnpReferencedObject)element).getIObject().toString();
      map.put(new StringBuffer(idObject).append("").append(((SnpReferencedObject)element).getObjectPKasString()).toString(),element);
      // The break makes this loop run at most once, so it acts as a check that the alternate-key
      // string, with null treated through replaceNVL, is non-empty before it is split.
      while(!SnpsStringTools.replaceNVL(((SnpReferencedObject)element).getObjectAKasString()).equals(""))
      {
        // Alternate keys are split on SnpReferencedObject.separator, and each token becomes its
        // own key pointing to the same element.
        StringTokenizer st = new StringTokenizer(((SnpReferencedObject)element).getObjectAKasString(),SnpReferencedObject.separator);
        while(st.hasMoreTokens()){
          map.put(new StringBuffer(idObject).append("").append(st.nextToken()).toString(),element);
        }
        break;
      }

    }
    
	// removeAll changes the caller's solEltList in place; after this call it holds only the
	// elements not being copied.
	solEltList.removeAll(copyElements);
    dupli.duplicate(solEltList,true,map,true,true,true,false,false,summary);

}
/**
 * This method initializes listsPanel        
 *      
 * @return javax.swing.JPanel        
 */
private JPanel getListsPanel() {
	// Places the left and right list panels in column 0 at rows 0 and 2 with equal weights, so
	// they split extra space evenly. The lower one has an extra 8 pixel bottom inset.
	if (listsPanel == null) {
		GridBagConstraints constraints2 = new GridBagConstraints();
		GridBagConstraints constraints1 = new GridBagConstraints();
		listsPanel = new JPanel();
		listsPanel.setLayout(new GridBagLayout());
		constraints1.gridx = 0;
		constraints1.insets = new Insets(0, 10, 0, 10);
		constraints1.gridy = 0;
		constraints1.fill = GridBagConstraints.BOTH;
		constraints1.anchor = GridBagConstraints.WEST;
		constraints1.weightx = 2.0;
		constraints1.weighty = 1.0;
		constraints2.gridx = 0;
		constraints2.insets = new Insets(0, 10, 8, 10);
		constraints2.gridy = 2;
		constraints2.fill = GridBagConstraints.BOTH;
		constraints2.weightx = 2.0;
		constraints2.anchor = GridBagConstraints.WEST;
		constraints2.weighty = 1.0;
		
		listsPanel.add(getLeftListPanel(), constraints1);
		listsPanel.add(getRightListPanel(), constraints2);
	}
	return listsPanel;
}

/**
 * This method initializes rightScroll        
 *      
 * @return javax.swing.JScrollPane        
 */
private JScrollPane getRightScroll() {
	// Lazily wraps the right table in a scroll pane; building it also builds the right table.
	if (rightScroll == null) {
		
		rightScroll = new JScrollPane();
		rightScroll.setViewportView(getRightTable());
	}
	return rightScroll;
}

private JPanel getLeftListPanel(){
	if(leftListPanel==null){
		leftListPanel=new JPanel();
		leftListPanel.setLayout(new BorderLayout());
		leftListPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decode("")),TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		leftListPanel.add(getLeftScrollPane(),decode(""));
		leftListPanel.add(getLeftToolbar(),decode(""));
	}
return leftListPanel;
}

/**
 * Caches its panel in versionsPanel, which setupFrame also uses as the target of the reject-drop
 * listener.
 */
private JPanel getRightListPanel(){
	if(versionsPanel==null){
		versionsPanel=new JPanel();
		versionsPanel.setLayout(new BorderLayout());
		versionsPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decode("")),TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		versionsPanel.add(getRightScroll(),decode(""));
		versionsPanel.add(getRightToolbar(),decode(""));
	}
return versionsPanel;
}



/**
 * This method initializes rightTable        
 *      
 * @return com.torrorix.graphical.component.jtable.ListenerTable        
 */
public com.torrorix.graphical.component.jtable.ListenerTable getRightTable() {
	// Builds the right table from the same element query and filter as refreshLeftTable. A failed
	// query falls back to an empty vector, so the table always gets a SolutionTableModel on
	// creation.
	if (rightTable == null) {
		rightTable = new com.torrorix.graphical.component.jtable.ListenerTable();
		rightTable.setName(decode(""));
		SnpSolution objSolution=(SnpSolution)this.getObject();
		SnpsOrderByDescriptor order=new SnpsOrderByDescriptor();
		order.add(decode(""),true);
		java.util.List ls=null;
		java.util.Vector emp=null;
		
		try{
		    emp=new java.util.Vector();
		    ls=objSolution.getLinkSolutionSolElt().getInstanceLst("",order);
		    for(java.util.Iterator i=ls.iterator();i.hasNext();){
		        SnpSolElt element=(SnpSolElt)i.next();
			    if(SnpsStringTools.replaceNVL(element.getEltType()).equals(""))
			        emp.add(element);
			}
		}
		catch(Exception e){
		    emp=new java.util.Vector();
		}
		rightTable.setModel(new com.torrorix.graphical.component.jtable.impl.SolutionTableModel(emp, false,(SnpSolution)this.getObject()));
		rightTable.getTableHeader().setReorderingAllowed(false);
  	}
	// This block sits outside the null check, so every call installs a fresh
	// SolutionEltCellRenderer as the default renderer.
	try{
  	rightTable.setDefaultRenderer(Class.forName(decode("")), new SolutionEltCellRenderer(this));
	}
	catch(ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	}
  	return rightTable;
}

/**
 * This method initializes toolbarPanel        
 *      
 * @return javax.swing.JPanel        
 */
private JPanel getLeftToolbar() {
	// The FlowLayout gaps and alignment are set after setLayout, which still applies because the
	// panel holds the same layout object.
	if (toolbarPanel == null) {
	    FlowLayout layout = new FlowLayout();
		toolbarPanel = new JPanel();
		toolbarPanel.setLayout(layout);
		layout.setAlignment(FlowLayout.LEFT);
		layout.setVgap(2);
		layout.setHgap(2);
		toolbarPanel.add(getRefreshLeftButton(), null);
		toolbarPanel.add(getAddLeftButton(), null);
		toolbarPanel.add(getCommitButton(), null);
	}
	return toolbarPanel;
}

/**
 * This method initializes bottomToolbarPanel        
 *      
 * @return javax.swing.JPanel        
 */
private JPanel getRightToolbar() {
	// Left-aligned FlowLayout with 2 pixel gaps holding the up and delete buttons.
	if (bottomToolbarPanel == null) {
	    FlowLayout layout = new FlowLayout();	
		bottomToolbarPanel = new JPanel();
		bottomToolbarPanel.setLayout(layout);
		layout.setHgap(2);
		layout.setVgap(2);
		layout.setAlignment(FlowLayout.LEFT);
		bottomToolbarPanel.add(getUpButton(), null);
		bottomToolbarPanel.add(getDeleteRightButton(), null);
		
	}
	return bottomToolbarPanel;
}

/**
 * This method initializes upButton        
 *      
 * @return javax.swing.JButton        
 */
private JButton getUpButton() {
	// 20 by 19 icon button, enabled unless read-only, with a ConfirmDeleteAction bound to the
	// right table.
	if (upButton == null) {
		upButton = new JButton();
		upButton.setEnabled(!isReadOnly());
		upButton.setPreferredSize(new Dimension(20, 19));
		upButton.setMaximumSize(new Dimension(20, 19));
		upButton.setMinimumSize(new Dimension(20, 19));
		upButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
		upButton.setVerticalAlignment(SwingConstants.CENTER);
		upButton.setMargin(new Insets(2, 14, 2, 14));
		upButton.setHorizontalAlignment(SwingConstants.CENTER);
		upButton.setHorizontalTextPosition(SwingConstants.TRAILING);
		upButton.addActionListener(new ConfirmDeleteAction(this,this.getRightTable()));
	}
	return upButton;
}

/**
 * This method initializes deleteRightButton        
 *      
 * @return javax.swing.JButton        
 */
private JButton getDeleteRightButton() {
	// 110 pixel text button with a ConfirmDeleteAction bound to the right table.
	if (deleteRightButton == null) {
		deleteRightButton = new JButton();
		deleteRightButton.setMaximumSize(new Dimension(110, 26));
		deleteRightButton.setMinimumSize(new Dimension(110, 19));
		deleteRightButton.setPreferredSize(new Dimension(110, 19));
		deleteRightButton.setText(SnpResEditFrame.getString(decode("")));
			deleteRightButton.addActionListener(
			    new com.torrorix.graphical.frame.listeners.ConfirmDeleteAction(this,this.getRightTable()));
	}
	return deleteRightButton;
}

    
    /**
     * Lazily builds the commit button; its action is a CreateDialogAction tied to this frame.
     */
    public JButton getCommitButton(){
        if(commitButton==null){
        	commitButton=new JButton();
            commitButton.setText(SnpResEditFrame.getString(decode("")));
    		commitButton.setMaximumSize(new Dimension(110, 26));
    		commitButton.setMinimumSize(new Dimension(110, 19));
    		commitButton.setPreferredSize(new Dimension(110, 19));
            commitButton.addActionListener(
	            new com.torrorix.graphical.frame.listeners.CreateDialogAction(this)
            );
        }
        return commitButton;
    }

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		// Reacts only to a single-click popup trigger. It records the source table, selects the
		// row of the element under the pointer and then opens the method menu.
		if(e.isPopupTrigger() && e.getClickCount()==1){
			this.popupTable=(com.torrorix.graphical.component.jtable.ListenerTable)e.getSource();
			final int row=findRowIndex(getSelectedElement(e));
			
			popupTable.getSelectionModel().setSelectionInterval(row,row);
			this.showPopupMenu2(e);
		}
	}
	
	/**
	 * Fetches the clicked element's methods and adds one menu item per method, labelled with its
	 * short name. Unauthorized items are disabled, and authorized ones report to actionPerformed.
	 * The list is kept in methods so the chosen label can be mapped back.
	 */
	private void showPopupMenu2(final MouseEvent e){
		this.popupTable=(com.torrorix.graphical.component.jtable.ListenerTable)e.getSource();
		final SnpSolElt obj=getSelectedElement(e);
		if(obj!=null){
			final JPopupMenu menu=new JPopupMenu();
			try{
				this.methods=obj.getSecurityToken().getMethodsByObject(decode(""),obj.getObjectIdentfiers());
				for(int i=0;i<methods.size();i++){
					SnpMethod m=(SnpMethod)methods.get(i);
					JMenuItem item=new JMenuItem(m.getShortName());
					menu.add(item);
					if(!m.isAuthorized()){
						item.setEnabled(false);
					}
					else
						item.addActionListener(this);
				}
				// The element is stored before the menu is shown, since actionPerformed acts on
				// getSelectedElt and not on the table selection.
				setSelectedElt(obj);
				menu.show(popupTable,e.getX(),e.getY());
				return;
			}
			catch(Exception s){
				handleError(s);
			}
		}
	}

	/**
	 * Returns the row object under the pointer. It returns null when the pointer is below the last
	 * row (rowAtPoint gives -1), when the index is out of range or when the model is not a
	 * SolutionTableModel.
	 */
	private SnpSolElt getSelectedElement(final MouseEvent e){
		this.popupTable=(com.torrorix.graphical.component.jtable.ListenerTable)e.getSource();
		int nr=((com.torrorix.graphical.component.jtable.ListenerTable)e.getSource()).rowAtPoint(e.getPoint());
		TableModel model=((com.torrorix.graphical.component.jtable.ListenerTable)e.getSource()).getModel();
		if(nr==-1){
			nr=((com.torrorix.graphical.component.jtable.ListenerTable)e.getSource()).rowAtPoint(e.getPoint());
			model=((com.torrorix.graphical.component.jtable.ListenerTable)e.getSource()).getModel();
		}
		if(nr>=0 && model instanceof com.torrorix.graphical.component.jtable.impl.SolutionTableModel && nr<model.getRowCount()){
			com.torrorix.graphical.component.jtable.impl.SolutionTableModel m=(com.torrorix.graphical.component.jtable.impl.SolutionTableModel)model;
			return (SnpSolElt)m.getRows().get(nr);
		}
		return null;
	}
	
	/**
	 * Menu items use their text as the action command by default, so the command is matched
	 * against each method's short name. The first match gives the internal name, which picks
	 * between deleting the row and starting the check-out worker.
	 */
	public void actionPerformed(ActionEvent e){
		if(e.getSource() instanceof JMenuItem){
			if(getSelectedElt()!=null){
			String methName="";
			try{
				for(int i=0;i<methods.size();i++){
					if(e.getActionCommand().equals(((SnpMethod)methods.get(i)).getShortName())){
						methName=((SnpMethod)methods.get(i)).getIntJavaName();
						break;
					}
				}
				if(methName.equals(decode(""))){
					this.deleteRow(this.findRowIndex(getSelectedElt()));
				}
				else if(methName.equals(decode(""))){
					this.showProgress(this.getSelectedElt());
				}
			}
			catch(Exception ex){
				// Failures are shown in an error dialog titled from resources instead of going
				// through handleError.
				com.torrorix.graphical.frame.ErrorDialogs.showError(ex,this,SnpResEditFrame.getString(decode("")));
			}
			return;
		}
		}
	}
	
	/**
	 * Runs a VersionCheckOutWorker with the parent split frame's progress, under that frame's
	 * glass pane, through executeWithGlassPane.
	 */
	private void showProgress(final SnpSolElt obj){
		final VersionCheckOutWorker worker=new VersionCheckOutWorker(this,getParentSplitFrame().getProgress());
		SnpsSwingUtilities.executeWithGlassPane(worker,getParentSplitFrame());
	}

	SnpSolElt getSelectedElt(){
		return this.currentElement;
	}

	void setSelectedElt(SnpSolElt element){
		this.currentElement=element;
	}
	
	/**
	 * Finds the row in popupTable whose object ids, instance id and external version all equal the
	 * given element's, and each of these must be non-null on the row. It returns -1 when there is
	 * no match or when anything throws, such as a null element or a model of another type.
	 */
	private int findRowIndex(final SnpSolElt element){
		try{
			final com.torrorix.graphical.component.jtable.impl.SolutionTableModel model=(com.torrorix.graphical.component.jtable.impl.SolutionTableModel)popupTable.getModel();
			int i=0;
			for(Iterator iterator=model.getRows().iterator();iterator.hasNext();i++){
				final SnpSolElt element2=(SnpSolElt)iterator.next();
				if(element2.getIObjects()!=null && element2.getIObjects().equals(element.getIObjects())
				&& element2.getIInstance()!=null && element2.getIInstance().equals(element.getIInstance())
				&& element2.getExtVersion()!=null && element2.getExtVersion().equals(element.getExtVersion()))
					return i;
			}
			return -1;
		}
		catch(Exception e){
			return -1;
		}
	}
	
	/**
	 * Out-of-range indexes, including -1 from findRowIndex, are ignored. The element is deleted
	 * from storage before its row is removed, so a failed delete leaves the row in the table and
	 * the apply button unchanged.
	 */
	private void deleteRow(final int row){
		if(row>=0 && row<popupTable.getRowCount()){
			try{
				((SnpSolElt)((com.torrorix.graphical.component.jtable.impl.SolutionTableModel)popupTable.getModel()).getRows().get(row)).delete();
				((com.torrorix.graphical.component.jtable.impl.SolutionTableModel)popupTable.getModel()).removeRow(row);
				setApplyEnabled(true);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	// Decodes the obfuscated string constants with a repeating five-value XOR key
	private static String decode(String s){
		// Works on the copy from toCharArray, so the argument is left unchanged. Position i uses
		// the key for i%5; for example, position 7 gives 2 and takes the third key. Because XOR is
		// its own inverse, running the result through the method again gives back the input.
		char[] chars=s.toCharArray();
		int length=chars.length;
		for(int i=0;i<length;i++){
			char c=chars[i];
			int key;
			switch(i%5){
				case 0:
					key=47;
					break;
				case 1:
					key=91;
					break;
				case 2:
					key=93;
					break;
				case 3:
					key=122;
					break;
				default:
					key=116;
					break;
			}
			chars[i]=(char)(c^key);
		}
		return new String(chars);
	}

}
