/*
 * Builds a Swing editing frame for a project record. A tabbed area holds a general tab with a name
 * field and a code field, two panels from the base frame, a previous-versions tab and tabs for
 * options and attributes. The constructor hands the project to the base class, and initializeFrame
 * then attaches one shared listener, adds panels and tabs in a fixed order, loads content and
 * fills the version table. While a name is typed, the code is derived from it, and typing in the
 * code marks the form modified. On commit the code is checked against other projects before
 * saving, and a newly inserted project gets a default folder before the frame is rebuilt.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ProjectFrame extends com.torrorix.graphical.frame.DwgObjectTableFrame {

  /**
   * Shared by all instances and loaded once when the class initializes. Every tab title, label
   * text and message below is looked up in it by a key passed through decodeString.
   */
  private static ResourceBundle bundle = 
    ResourceBundle.getBundle(decodeString(""));

  /**
   * Reentrancy guard for initContentPanel. The flag is cleared both after the work and in the
   * catch, so a failed attempt does not block a later call.
   */
  private boolean contentLoading = false;

  private JPanel generalPanel = null;
	/**
	 * One listener instance handles property-change, key and focus events for this frame.
	 * beforeLoad detaches it from the name field by this same reference.
	 */
	ProjectFrameFocusKeyListener listener = new ProjectFrameFocusKeyListener(this);
  /**
   * Created lazily by getTabbedPane2 with three fixed tabs. Later tabs are appended by the add*Tab
   * methods.
   */
  private JTabbedPane tabbedPane = null;
  private JPanel previousVersionsPanel = null;

  /**
   * Set from the base frame's center panel by initParentPanel and null until then, so addToParent
   * depends on initParentPanel running first.
   */
  private JPanel parentPanel     = null;
  private JPanel detailsPanel    = null;
  private JPanel tabbedContainer = null;
  
  /**
   * Same guard pattern as contentLoading, used by initOptionsPanel.
   */
  private boolean optionsLoading = false;

  private JPanel optionsPanel    = null;
  private JPanel formPanel = null;
  private JPanel fieldsPanel = null;
  private JLabel captionLabel = null;
  private JLabel headerLabel = null;
  private com.torrorix.graphical.component.ValueField nameField = null;
  private com.torrorix.graphical.component.LimitedTextField codeField = null;

  /**
   * Same guard pattern, used by initAttributesPanel.
   */
  private boolean attributesLoading = false;
  private JPanel attributesPanel    = null;
//----------------------------------------------------------------------------
  public ProjectFrame(Icon icon, SnpProject project, boolean editable) {

    // The base class receives the project and the editable flag before any component is built, so
    // the field getters can bind to getObject.
    super(icon, project, editable);
    initializeFrame();
  }
//----------------------------------------------------------------------------
  void onCodeKeyTyped(KeyEvent e) {

    try {
      // Failures are reported through handleError instead of propagating out of the key-event
      // dispatch.
      updateCodeFromKey(e);
    } catch (Throwable _t) {
      handleError(_t);
    }
  }
//----------------------------------------------------------------------------
  void onNameKeyTyped(KeyEvent e) {

    try {
      // Runs for each key typed in the name field while the listener is attached. beforeLoad
      // detaches it for projects that already have an id.
      syncCodeWithName(e);
    } catch (Throwable _t) {
      handleError(_t);
    }
  }
//----------------------------------------------------------------------------
  void handleCodeFocusLost(FocusEvent e) {

    try {
      onCodeFocusLost(e);
    } catch (Throwable _t) {
      handleError(_t);
    }
  }
//----------------------------------------------------------------------------
  private void addAttributesTab(JPanel o) {

    try {
      // The tab is appended after those already present, so its position depends on the order in
      // which the init methods run.
      getTabbedPane2().addTab
        (bundle.getString(decodeString("")),
         o);
    }
    catch (Throwable t) {
      handleError(t);
    }
  }
//----------------------------------------------------------------------------
    private Component addToParent(JPanel o) {

    Component c = null;

    try {
      // Throws if initParentPanel has not set the parent yet. In that case the exception is
      // reported and null is returned.
      c = getParentPanel().add(o);
    } catch (Throwable _t) {
      handleError(_t);
    }
    return c;
  }
  //-----------------------------------------------------------------------------
  private void addOptionsTab(JPanel o) {

    try {
      getTabbedPane2().addTab
        (bundle.getString(decodeString("")),
         o);
    }
    catch (Throwable t) {
      handleError(t);
    }
  }
 
//----------------------------------------------------------------------------
  void initContentPanel() {

    try {

			if(contentLoading == false) {
	      contentLoading = true;

        // Adds the base frame's history panel as a tab. setPreviousVersionsPanel ignores a panel
        // it already holds, so a repeated call with the same panel adds no second tab.
        setPreviousVersionsPanel(getHistoryPanel());
              
        contentLoading = false;
			}
    } catch (Throwable t) {
      // Clearing the flag here lets a later call retry after a failure.
      contentLoading = false;
      handleError(t);
    }
  }
  //-----------------------------------------------------------------------------
  private void initDetailsPanel() {

    try {
      // Creates the tabbed container, and with it the tabbed pane, if they are not built yet, then
      // places the container into the parent panel.
      setDetailsPanel(getTabbedContainer());
    } catch (Throwable _t) {
      handleError(_t);
    }
  }
  //-----------------------------------------------------------------------------
  private void initParentPanel() {

    try {
      setParentPanel(getCenterPanel());
    } catch (Throwable _t) {
      handleError(_t);
    }
  }
//----------------------------------------------------------------------------
void initOptionsPanel() {

    try {

			if(optionsLoading == false) {
	      optionsLoading = true;
        // The base frame's form panel becomes the options tab.
        setOptionsPanel(getFormPanel());
        optionsLoading = false;
			}
    } catch (Throwable t) {
      optionsLoading = false;
      handleError(t);
    }
  }


//----------------------------------------------------------------------------
  void initAttributesPanel() {

    try {

			if(attributesLoading == false) {
	      attributesLoading = true;
        // The base frame's split panel becomes the attributes tab.
        setAttributesPanel(getSplitPanel());
        attributesLoading = false;

			}
    } catch (Throwable t) {
      attributesLoading = false;
      handleError(t);
    }
  }
  //-----------------------------------------------------------------------------
  private void addPreviousVersionsTab(JPanel o) {

    try {
      getTabbedPane2().addTab
        (bundle.getString(decodeString("")),
         o);
    }
    catch (Throwable t) {
      handleError(t);
    }
  }
  //-----------------------------------------------------------------------------
  protected java.util.Vector getObjectsToSave() throws Exception {

    // No extra objects are saved; each call returns a fresh empty vector.
    return new java.util.Vector();
  }
  //-----------------------------------------------------------------------------
  private JPanel getGeneralPanel() {
    // The lazy getters share one pattern: build on the first call, cache the result in the field,
    // and return the cached component afterwards. If construction throws, the error is reported
    // and a partly configured or null component may be returned.
    if (generalPanel == null) {
      try {
        generalPanel = new JPanel();
        generalPanel.setName(decodeString(""));
        generalPanel.setLayout(new BorderLayout());
        // The self-call returns the field already assigned above, so it does not recurse. Moving
        // the assignment after this line would make it loop without end.
        getGeneralPanel().add(getFormPanel2(), decodeString(""));
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return generalPanel;
  }

  private JLabel getCaptionLabel() {
    if (captionLabel == null) {
      try {
        captionLabel = new JLabel();
        captionLabel.setName(decodeString(""));
        captionLabel.setText(bundle.getString(decodeString("")));
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return captionLabel;
  }

  private JLabel getHeaderLabel() {
    if (headerLabel == null) {
      try {
        headerLabel = new JLabel();
        headerLabel.setName(decodeString(""));
        headerLabel.setText(bundle.getString(decodeString("")));
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return headerLabel;
  }

  //-----------------------------------------------------------------------------
  private JPanel getTabbedContainer() {
    if (tabbedContainer == null) {
      try {
        tabbedContainer = new JPanel();
        tabbedContainer.setName(decodeString(""));
        tabbedContainer.setLayout(new BorderLayout());
        // The bounds place the container at 575,235 with a size of 390x318. When the parent has a
        // layout manager, that manager sets the bounds instead.
        tabbedContainer.setBounds(575, 235, 390, 318);
        getTabbedContainer().add(getTabbedPane2(), decodeString(""));
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return tabbedContainer;
  }

  private JPanel getFieldsPanel() {
    if (fieldsPanel == null) {
      try {
        fieldsPanel = new JPanel();
        fieldsPanel.setName(decodeString(""));
        fieldsPanel.setLayout(new GridBagLayout());
        // Single-column grid: rows 0 to 3 hold the header label, name field, caption label and
        // code field, in that order.
        GridBagConstraints constraintsHeaderLabel = new GridBagConstraints();
        constraintsHeaderLabel.gridx = 0;
        constraintsHeaderLabel.gridy = 0;
        constraintsHeaderLabel.anchor = java.awt.GridBagConstraints.WEST;
        // Insets are top, left, bottom, right. Here that is 8 pixels above the header and 12 on
        // each side, matching the side margins of the other rows.
        constraintsHeaderLabel.insets = new Insets(8, 12, 0, 12);
        getFieldsPanel().add(getHeaderLabel(), constraintsHeaderLabel);

        GridBagConstraints constraintsNameField = new GridBagConstraints();
        constraintsNameField.gridx = 0;
        constraintsNameField.gridy = 1;
        constraintsNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsNameField.anchor = java.awt.GridBagConstraints.WEST;
        // Horizontal fill with weight 1.0 lets the field take all extra width as the panel grows.
        // The labels have no weight and stay at their preferred width on the left.
        constraintsNameField.weightx = 1.0;
        constraintsNameField.insets = new Insets(0, 12, 0, 12);
        getFieldsPanel().add(getNameField(), constraintsNameField);

        GridBagConstraints constraintsCaptionLabel = new GridBagConstraints();
        constraintsCaptionLabel.gridx = 0;
        constraintsCaptionLabel.gridy = 2;
        constraintsCaptionLabel.anchor = java.awt.GridBagConstraints.WEST;
        constraintsCaptionLabel.insets = new Insets(2, 12, 0, 12);
        getFieldsPanel().add(getCaptionLabel(), constraintsCaptionLabel);

        GridBagConstraints constraintsCodeField = new GridBagConstraints();
        constraintsCodeField.gridx = 0;
        constraintsCodeField.gridy = 3;
        constraintsCodeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsCodeField.anchor = java.awt.GridBagConstraints.WEST;
        constraintsCodeField.weightx = 1.0;
        // The 4-pixel bottom inset leaves space below the last row.
        constraintsCodeField.insets = new Insets(0, 12, 4, 12);
        getFieldsPanel().add(getCodeField(), constraintsCodeField);
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return fieldsPanel;
  }

  private JPanel getFormPanel2() {
    if (formPanel == null) {
      try {
        formPanel = new JPanel();
        formPanel.setName(decodeString(""));
        formPanel.setLayout(new BorderLayout());
        getFormPanel2().add(getFieldsPanel(), decodeString(""));
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return formPanel;
  }
  //-----------------------------------------------------------------------------
  private JPanel getParentPanel() {

    return parentPanel;
  }

  private JTabbedPane getTabbedPane2() {
    if (tabbedPane == null) {
      try {
        tabbedPane = new JTabbedPane();
        tabbedPane.setName(decodeString(""));
        tabbedPane.setOpaque(true);
        // Three tabs go in at fixed indices 0, 1 and 2: the general tab with the name and code
        // fields, then two panels supplied by the base frame.
        tabbedPane.insertTab(bundle.getString(decodeString("")), null, getGeneralPanel(), null, 0);
        tabbedPane.insertTab(bundle.getString(decodeString("")), null, getMainPanel4(),
                              null, 1);
        tabbedPane.insertTab(bundle.getString(decodeString("")), null, getTablePanel(), null,
                              2);
      }
      catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return tabbedPane;
  }
  //-----------------------------------------------------------------------------
  private JPanel getAttributesPanel() {

    return attributesPanel;
  }
  //-----------------------------------------------------------------------------
  private JPanel getOptionsPanel() {

    return optionsPanel;
  }
//----------------------------------------------------------------------------
  private JPanel getPreviousVersionsPanel() {

    return previousVersionsPanel;
  }
  //-----------------------------------------------------------------------------

  com.torrorix.graphical.component.LimitedTextField getCodeField() {
    // Equal minimum, preferred and maximum sizes fix the field at 320x18. It is required,
    // auto-selects its text, accepts at most 35 characters and is bound to the edited project
    // through setValue2.
    if (codeField == null) {
      try {
        codeField = new com.torrorix.graphical.component.LimitedTextField();
        codeField.setName(decodeString(""));
        codeField.setMaximumSize(new Dimension(320, 18));
        codeField.setLabel(decodeString(""));
        codeField.setName2(com.torrorix.res.SnpResEditFrame.getResourceString(decodeString("")));
        codeField.setPreferredSize(new Dimension(320, 18));
        codeField.setAutoSelect(true);
        codeField.setRequired(true);
        codeField.setMinimumSize(new Dimension(320, 18));
        // This limit matches the name field's. syncCodeWithName replaces characters one for one,
        // so a code derived from a full-length name still fits.
        codeField.setMaxLength(35);
        codeField.setSelectable(true);
        codeField.setHelpText(com.torrorix.res.SnpResEditFrame.getResourceString(decodeString("")));
        codeField.setValue2(getObject());
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return codeField;
  }

  com.torrorix.graphical.component.ValueField getNameField() {
    // Bound to the same project object as the code field, with the same 35-character limit and
    // 320x18 minimum and preferred size.
    if (nameField == null) {
      try {
        nameField = new com.torrorix.graphical.component.ValueField();
        nameField.setName(decodeString(""));
        nameField.setLabel(decodeString(""));
        nameField.setName2(bundle.getString(decodeString("")));
        nameField.setPreferredSize(new Dimension(320, 18));
        nameField.setRequired(true);
        nameField.setMinimumSize(new Dimension(320, 18));
        nameField.setMaxLength(35);
        nameField.setValue2(getObject());
      } catch (java.lang.Throwable e) {
        handleError(e);
      }
    }
    return nameField;
  }

  private JPanel getDetailsPanel() {
  
    return detailsPanel;
  }
  //----------------------------------------------------------------------------
  private void handleError(Throwable o)
  { reportError(o);
  }
  //----------------------------------------------------------------------------
  private void initializeComponents() throws Exception {

    // While the base frame is updating, no listeners are attached and no panels are built.
    if (isUpdating()) {
		  return;
		}

		// Listeners go on property changes of the frame, key events of both fields, and focus
		// events of the code field only.
		addPropertyChangeListener(listener);
		getCodeField().addKeyListener(listener);
		getNameField().addKeyListener(listener);
		getCodeField().addFocusListener(listener);

    // Order matters. The parent must be set before initDetailsPanel adds the tabbed container to
    // it, and the history, options and attributes tabs follow the three fixed tabs, becoming tabs
    // 3, 4 and 5 when all succeed.
    initContentPanel();
    initParentPanel();
    initDetailsPanel();
    initOptionsPanel();
    initAttributesPanel();
  }
  //----------------------------------------------------------------------------
  private void initializeFrame()
  {
    try
    {
      setName(decodeString(""));
      // 370x400 is used as the preferred, current and minimum size, so the frame cannot be shrunk
      // below it.
      setPreferredSize(new java.awt.Dimension(370, 400));
      setSize(370, 400);
      setMinimumSize(new java.awt.Dimension(370, 400));
      initializeComponents();
    }
    catch (java.lang.Throwable e)
    {
      handleError(e);
    }
    try
    {
      // Runs even when the component setup above failed, since that error is caught and reported
      // separately.
      loadContent();
      
      DwgObject obj = (SnpProject) getObject();

      try
      {
				// Reads the project's previous versions through its own repository and security
				// connections and token, and shows them in the base frame's sortable table through
				// a read-only model. If the lookup or the model fails, the table keeps its current
				// model and the frame still opens.
				java.util.Vector tmpVector = com.torrorix.dwg.dbobj.SnpVersion.getPreviousVersionVector(obj,obj.getRepositoryConnection(),obj.getSecurityConnection(),obj.getSecurityToken());

        com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel tableModel = new com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel(tmpVector,true,null);

        getSortableTable().setModel(tableModel);
      }
  		catch(Exception ex)
  		{
  		}      
    }
    catch (java.lang.Throwable e)
    {
      handleError(e);
    }
  }
//------------------------------------------------------------------------------
  protected void throwNotSupported() throws Exception {

    // The next id is assigned before insert, so the inserted row and the default groups created
    // afterwards refer to the same id.
    SnpProject oProject = (SnpProject) getObject();
    oProject.setIProject(oProject.getNextId());
    oProject.insert();
    com.torrorix.graphical.state.StateTreeFactory.insertDefaultGroups(oProject);
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
  try
    {
      // Stand-alone entry point: a UserEditFrame becomes the content pane of a plain JFrame sized
      // to match, with a listener that handles closing. Startup errors are printed rather than
      // thrown.
      JFrame frame = new JFrame();
      UserEditFrame frame1 = new UserEditFrame();
      frame.setContentPane(frame1);
      frame.setSize(frame1.getSize());
      frame.addWindowListener(new ExitOnCloseListener());
      frame.setVisible(true);
    } catch (java.lang.Throwable q) {
      System.err.println(decodeString(""));
      q.printStackTrace(System.out);
    }
  }
//------------------------------------------------------------------------------
  protected void rebuild()
  {
    // After the base rebuild, the whole frame setup runs again, reloading content and the version
    // table.
    super.rebuild();
    initializeFrame();
  }
//------------------------------------------------------------------------------
  private void applyEditMode()
  {
    getCodeField().setEditable2(isReadOnly());
    getNameField().setEditable2(isReadOnly());
  }
//------------------------------------------------------------------------------
  private void setParentPanel(JPanel o)
  { if(parentPanel != o)
    {
      try
      {
        parentPanel = o;
      }
      catch (Throwable t)
      {
        handleError(t);
      }
    }
  }
//----------------------------------------------------------------------------
  private void setAttributesPanel(JPanel o)
  { if(attributesPanel != o)
    {
      try
      {
				// The field is stored first so the getter sees the new panel, then the panel is
				// added as a tab. The identity check above means passing the same panel again adds
				// nothing.
				attributesPanel = o;
 				addAttributesTab(attributesPanel);
      }
      catch (Throwable t)
      {
        handleError(t);
      }
    }
  }
//----------------------------------------------------------------------------
  private void setOptionsPanel(JPanel o)
  { if(optionsPanel != o)
    {
      try
      {
        optionsPanel = o;
				addOptionsTab(optionsPanel);
      }
      catch (Throwable t)
      {
        handleError(t);
      }
    }
  }
  //----------------------------------------------------------------------------
  private void setPreviousVersionsPanel(JPanel o)
  { if(previousVersionsPanel != o)
    {
      try
      {
        previousVersionsPanel = o;
        addPreviousVersionsTab(previousVersionsPanel);
      }
      catch (Throwable t)
      {
        handleError(t);
      }
    }
  }
  //----------------------------------------------------------------------------
  private void setDetailsPanel(JPanel o)
  { if(detailsPanel != o)
    {
      try
      {
        // Added to the parent panel, which stays null until initParentPanel has run.
        detailsPanel = o;
        addToParent(detailsPanel);
      }
      catch (Throwable t)
      {
        handleError(t);
      }
    }
  }
//------------------------------------------------------------------------------
  protected void beforeLoad() throws Exception
  {
    applyEditMode();
    // A non-null id means the project already exists. The name listener is then detached, so later
    // name edits leave the code alone, while new projects keep deriving the code from the name.
    if(((SnpProject) getObject()).getIProject().isIsNull() == false)
    {
      getNameField().removeKeyListener(listener);
    }
  }
  //------------------------------------------------------------------------------
  protected void setDefaultTitle()
  { 
	  StringBuffer s = new StringBuffer();

		try
		{
		  // The title is a bundle prefix and a space, followed by the project name plus a suffix
		  // when AppConfig.verbose is set, or by a fallback text when the name is null. Any
		  // failure leaves the title unchanged.
		  s.append(new StringBuffer().append(bundle.getString(decodeString(""))).append(" ").toString());
			
		  if(((SnpProject) getObject()).getProjectName() != null)
		  { s.append(((SnpProject) getObject()).getProjectName());  
		    if(AppConfig.verbose)
			  {	
		      s.append(bundle.getString(decodeString("")));    
			  
			  }
		  }
		  else 
		  {
		    s.append(bundle.getString(decodeString("")));
		  }
		  
		  setTitle(s.toString());
		}
		catch(Exception e)
		{}
	}
 //------------------------------------------------------------------------------
 public void onCodeFocusLost(FocusEvent e) {
	 
  // Clears the busy mark that updateCodeFromKey may have set, once the code field loses focus.
  getCodeField().setBusy(false);                                                                                    
  }
//------------------------------------------------------------------------------
 public void updateCodeFromKey(KeyEvent k) {

	 // A character that cannot appear in a Java identifier, such as '-' or a space, marks the code
	 // field busy; with AppConfig.verbose set, the mark is cleared again at once. An allowed
	 // character such as 'a' clears it.
	 if(Character.isJavaIdentifierPart(k.getKeyChar()) == false) {

		 getCodeField().setBusy(true);
        
	   if(AppConfig.verbose) {

	     getCodeField().setBusy(false);
	 	 }
	 }
    else {

			getCodeField().setBusy(false);
    }

    // Every key, allowed or not, marks the code field modified and enables the apply button.
    setApplyEnabled(true);
	  getCodeField().setModified(true);
	  getApplyButton().setEnabled(true);
 }
//------------------------------------------------------------------------------
 // Derives the code from the name, replacing characters not allowed in identifiers with '_'
 public void syncCodeWithName(KeyEvent k) {

	 // Example: the name "My Proj-1" gives the code "My_Proj_1". The space and the '-' each become
	 // '_', while letters, digits and existing underscores are kept.
	 String s = this.getNameField().getText();

	 if(SnpsStringTools.replaceNVL(s).length() != 0) {

		 char[] cArray = s.toCharArray();
	
		 for(int i=0; i<cArray.length; i++ ) {

		   if(Character.isJavaIdentifierPart(cArray[i]) == false) {

			   cArray[i] = '_';
			 }
		 }

     s = String.valueOf(cArray);

		 getCodeField().setText("");
		 getCodeField().setText(s);

		 return;
	 }			
		
	 // Reached only when the check above finds no text, leaving the code empty.
	 getCodeField().setText("");
 }
//------------------------------------------------------------------------------
 public void commitEditors() throws Exception {

	boolean isInsert = false;

	SnpProject project = (SnpProject) getObject();
	// The code is copied into the project first, because the uniqueness lookup below searches by
	// this value.
	project.setProjectCode(getCodeField().getText());

	// Decided before super.commitEditors saves anything: only a project without an id counts as
	// new and gets a default folder.
	if(project.getIProject().isIsNull())
	{
		isInsert = true;
	}

  try
	{
		// A project found with the same code but a different id causes a QueryException, which is
		// not caught here, so nothing is saved. A match with this project's own id, or no match,
		// throws SnpsInexistantObjectException to reach the save path below.
		GeneratedSnpProject gProject = com.torrorix.dwg.dbobj.SnpProject.getProjectByCode(
																			project.getProjectCode(),
																			project.getRepositoryConnection(),
																			project.getSecurityConnection(),
																			project.getSecurityToken());																				
		if(gProject != null) {

			if(gProject.getIProject().equals(project.getIProject()) == false)
			{
				throw new com.torrorix.core.QueryException(bundle.getString(decodeString("")));
			}
			else
			{
				throw new SnpsInexistantObjectException();
			}
		}
		else
		{
			throw new SnpsInexistantObjectException();
		}
  }
	catch(SnpsInexistantObjectException ioe) {

		// The base save runs only when the code is unused or already belongs to this project.
		super.commitEditors();		

		if(isInsert) {

			// For a new project, a default folder gets the next folder id, the project's id,
			// version, connections and token, and is inserted. rebuild then reloads the whole
			// frame.
			SnpFolder folder = new SnpFolder(project.getSecurityToken());
			folder.setSecurityConnection(project.getSecurityConnection());
			folder.setRepositoryConnection(project.getRepositoryConnection());
			folder.setIFolder(folder.getNextId());
			folder.setFolderName(bundle.getString(decodeString("")));
			folder.setIProject(project.getIProject());
			folder.setIntVersion(project.getIntVersion());
			folder.setIndChange("");
			folder.insert(false);

			rebuild();
		}
		return;
	}
  }

 public SnpProject getProject()
 {
	 // Casts the edited object, so a frame holding any other type throws ClassCastException here.
	 return (SnpProject) getObject();
 }

  private static String decodeString(String code){
  
    // Each character is XORed with one of five key characters, chosen by its index modulo 5, so
    // the key repeats every five characters. The length is preserved, and applying the method
    // twice returns the input.
    char[] b = code.toCharArray();
  
      for (int i=0,imax=b.length;i<imax;i++){
  
      final int g = i;
      final char d = b[g];
  
        // For example, index 7 uses the third key character, since 7 % 5 is 2.
        switch(i%5){
        case 0:
        b[g] = (char)(d^'q');
        break;
        case 1:
        b[g] = (char)(d^'"');
        break;
        case 2:
        b[g] = (char)(d^'3');
        break;
        case 3:
        b[g] = (char)(d^'\r');
        break;
        default:
        b[g] = (char)(d^'\u0018');
        break;
      }
    }
  
    return new String(b);
  }
  
}
