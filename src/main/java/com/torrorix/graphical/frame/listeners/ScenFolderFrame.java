/*
 * Builds and runs an internal edit frame for a scenario folder object. Each constructor calls
 * setupFrame, which sizes the frame, calls initialize to build the tabs and panels, then loads the
 * edited content and refills the change list with the folder's dependents; rebuild repeats that
 * sequence. Components are made by lazy getters that cache each one in a field; the tabbed pane's
 * first tab is the main panel, which holds a header with a title and input field above a caption
 * and a scrolling text area. The field and the text area are both bound to the edited object. Most
 * steps catch any Throwable and pass it to reportError instead of letting it propagate.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScenFolder;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ScenFolderFrame extends ObjectVersionEditFrame
{
  // Attributes
  ControlPropertyListener      changeListener    = new ControlPropertyListener(this);
  /**
   * Re-entry guard for initFirstTab. It is set while the form panel is fetched and installed, so a
   * nested call during that work returns without adding a second tab.
   */
  private boolean              loadingFirstTab   = false;
  /**
   * The same kind of guard for initSecondTab, held while the split panel is fetched and installed.
   */
  private boolean              loadingSecondTab  = false;
  private JPanel               mainPanel24       = null;
  private JPanel               firstTabPanel     = null;
  /**
   * Holds the panel from getCenterPanel, which is the container setBodyPanel adds the tabbed
   * container to. It stays null until initContentPanel has run.
   */
  private JPanel               contentPanel29    = null;
  private JPanel               bodyPanel         = null;
  private JPanel               tabbedContainer   = null;
  private JPanel               secondTabPanel    = null;
  private JPanel               topPanel          = null;
  private JPanel               headerPanel5      = null;
  private JPanel bodyLayoutPanel = null;
  private JPanel captionPanel = null;
  private JPanel listPanel = null;
  private JTabbedPane          tabbedPane34      = null;
  private JLabel               titleLabel        = null;
  private JScrollPane scrollPane = null;
  private BoundTextArea textArea = null;
  private ValueField  inputField  = null;
  
  // Constructor(s)
  public ScenFolderFrame()
  {
    super();
    setupFrame();
  }

  public ScenFolderFrame(Icon icon, SnpScenFolder obj, boolean isLocked)
  {
    super(icon, obj, isLocked);
    setupFrame();
  }

  // Method(s)
  private Component addContentPanel(JPanel panel)
  {
    Component ret = null;
    try
    {
      // The value comes from whatever initContentPanel stored. If it is still null, the add
      // throws, the catch reports the error and null is returned.
      ret = getContentPanel27().add(panel);
    }
    catch (Throwable e)
    {
      handleError21(e);
    }
    return ret;
  }

  private void addSecondTab(JPanel panel)
  {
    try
    {
      // addTab appends, so this tab lands after the main panel tab that getTabbedPane31 inserted
      // at index 0, and after the first tab when initialize runs in its usual order.
      getTabbedPane31().addTab(SnpResEditFrame.a(decryptString9("")), panel);
    }
    catch (Throwable e)
    {
      handleError21(e);
    }
  }

  private void initFirstTab()
  {
    try
    {
      if (!loadingFirstTab)
      {
        // The flag is raised before getFormPanel runs, so a re-entrant call, for example through
        // initFirstTabOf, sees it and skips the work.
        loadingFirstTab = true;
        setFirstTabPanel(getFormPanel());
        loadingFirstTab = false;
      }
    }
    catch (Throwable e)
    {
      // The flag is also cleared on failure. Otherwise every later call would be skipped and the
      // tab could never be retried.
      loadingFirstTab = false;
      handleError21(e);
    }
  }

  private void initBodyPanel()
  {
    try
    {
      // Adding the tabbed container needs the content panel to be set already, which is why
      // initialize calls initContentPanel before this method.
      setBodyPanel(getTabbedContainer());
    }
    catch (Throwable e)
    {
      handleError21(e);
    }
  }

  private void initContentPanel()
  {
    try
    {
      setContentPanel22(getCenterPanel());
    }
    catch (Throwable e)
    {
      handleError21(e);
    }
  }

  private void initSecondTab()
  {
    try
    {
      if (!loadingSecondTab)
      {
        // Mirrors initFirstTab: the flag blocks nested calls while getSplitPanel runs, and the
        // catch clears it so a failed attempt can be retried.
        loadingSecondTab = true;
        setSecondTabPanel(getSplitPanel());
        loadingSecondTab = false;
      }
    }
    catch (Throwable e)
    {
      loadingSecondTab = false;
      handleError21(e);
    }
  }

  private void addFirstTab(JPanel panel)
  {
    try
    {
      getTabbedPane31().addTab(SnpResEditFrame.a(decryptString9("")), panel);
    }
    catch (Throwable e)
    {
      handleError21(e);
    }
  }

  /**
   * Returns an empty Vector.
   */
  protected Vector getObjectsToSave() throws Exception
  {
    return new Vector<Object>();
  }


  private JPanel getMainPanel21()
  {
    if (mainPanel24 == null)
    {
      try
      {
        // The field is assigned before children are added, so the recursive getMainPanel21 call
        // below returns this same panel instead of building another one.
        mainPanel24 = new JPanel();
        mainPanel24.setName(decryptString9(""));
        mainPanel24.setLayout(new BorderLayout());
        // Add Child Components.
        getMainPanel21().add(getTopPanel(), decryptString9(""));
      }
      catch (Throwable e)
      {
        handleError21(e);
      }
    }
    return mainPanel24;
  }
  
  private JLabel getTitleLabel() {
		if(titleLabel == null) {
			try {
				// The label text is looked up through SnpResEditFrame.a once, when the label is
				// first created. Later calls return the cached label unchanged.
				titleLabel = new JLabel();
				titleLabel.setText(SnpResEditFrame.a(decryptString9("")));
			} catch(Throwable e) {
				handleError21(e);
			}
		}
		return titleLabel;
	}
  


  private JPanel getTabbedContainer()
  {
    if (tabbedContainer == null)
    {
      try
      {
        // As in the other getters, the field is set first so the recursive getTabbedContainer call
        // returns this panel. The call to getTabbedPane31 builds the whole tab tree the first time
        // it runs.
        tabbedContainer = new JPanel();
        tabbedContainer.setName(decryptString9(""));
        tabbedContainer.setLayout(new BorderLayout());
        tabbedContainer.setBounds(575, 235, 390, 318);
        // Add the tabbedPane to the tabbedContainer.
        getTabbedContainer().add(getTabbedPane31(), decryptString9(""));
      }
      catch (Throwable e)
      {
        handleError21(e);
      }
    }
    return tabbedContainer;
  }
  
  private JPanel getHeaderPanel5() {
		if(headerPanel5 == null) {
			try {
				// The layout is one column of two rows. The title label sits at row 0, anchored
				// left. The input field sits at row 1, fills the width and has weightx 1, so it
				// takes any extra horizontal space.
				headerPanel5 = new JPanel();
				headerPanel5.setLayout(new GridBagLayout());
				GridBagConstraints constraintsTitleLabel = new GridBagConstraints();
				constraintsTitleLabel.gridx = 0; constraintsTitleLabel.gridy = 0;
				constraintsTitleLabel.anchor = GridBagConstraints.WEST;
				constraintsTitleLabel.insets = new Insets(8, 12, 0, 12);
				getHeaderPanel5().add(getTitleLabel(), constraintsTitleLabel);
				GridBagConstraints constraintsInputField = new GridBagConstraints();
				constraintsInputField.gridx = 0; constraintsInputField.gridy = 1;
				constraintsInputField.fill = GridBagConstraints.HORIZONTAL;
				constraintsInputField.anchor = GridBagConstraints.WEST;
				constraintsInputField.weightx = 1;
				constraintsInputField.insets = new Insets(0, 12, 4, 12);
				getHeaderPanel5().add(getInputField(), constraintsInputField);
			} catch(Throwable e) {
				handleError21(e);
			}
		}
		return headerPanel5;
	}

  
  

  /**
   * Returns the topPanel property value.
   * @return javax.swing.JPanel
   */
  private JPanel getTopPanel()
  {
    if (topPanel == null)
    {
      try
      {
        // This panel stacks the header above the body layout panel. Assigning the field first lets
        // the recursive getTopPanel call return it.
        topPanel = new JPanel();
        topPanel.setName(decryptString9(""));
        topPanel.setLayout(new BorderLayout());
        // Add Child Components.
       getTopPanel().add(getHeaderPanel5(), decryptString9(""));
       topPanel.add(getBodyLayoutPanel(), decryptString9(""));
      }
      catch (Throwable e)
      {
        handleError21(e);
      }
    }
    return topPanel;
  }


  /**
   * Returns the contentPanel property value.
   * @return javax.swing.JPanel
   */
  private JPanel getContentPanel27()
  {
    return contentPanel29;
  }


  /**
   * Returns the tabbedPane property value.
   * @return JTabbedPane.
   */
  private JTabbedPane getTabbedPane31()
  {
    if (tabbedPane34 == null)
    {
      try
      {
        // The main panel is inserted at index 0 as soon as the pane is created. Calling
        // getMainPanel21 triggers getTopPanel, getHeaderPanel5 and getBodyLayoutPanel, so the
        // first call here builds the whole first tab.
        tabbedPane34 = new JTabbedPane();
        tabbedPane34.setName(decryptString9(""));
        tabbedPane34.setOpaque(true);
        // Add the first Tab.
        tabbedPane34.insertTab(SnpResEditFrame.a(decryptString9("")), null, getMainPanel21(), null, 0);
      }
      catch (Throwable e)
      {
        handleError21(e);
      }
    }
    return tabbedPane34;
  }

  private ValueField getInputField(){
		if (inputField == null){
			try{
				// The field's width is pinned to 320 and its height to 18 through the minimum,
				// preferred and maximum sizes. It is given a maximum length of 35, marked
				// required, and bound to the edited object through setValue2.
				inputField = new ValueField();
				inputField.setEditable2(false);
				inputField.setMaximumSize(new Dimension(320, 18));
				inputField.setLabel(decryptString9(""));
				inputField.setName2(SnpResEditFrame.a(decryptString9("")));
				inputField.setPreferredSize(new Dimension(320, 18));
				inputField.setRequired(true);
				inputField.setMinimumSize(new Dimension(320, 18));
				inputField.setMaxLength(35);
				inputField.setValue2(getObject());
			}catch (Throwable e){handleError21(e);}
		}
		return inputField;
	}


	/**
	 * Reports the given exception.
	 * @param exception
	 */
	private void handleError21(Throwable exception) {
		reportError(exception);
	}


	/** Adds the change listener and builds the tabs and panels.
	 * @throws Exception 
	 */
	private void initialize() throws Exception
	{
	  // Nothing is built while isUpdating is true: no listener and no tabs. The steps below run in
	  // a fixed order: the first tab is added, the content panel is stored, the body panel is
	  // added into it, and the second tab is appended last. initContentPanel must stay ahead of
	  // initBodyPanel.
	  if (isUpdating()) return;

	  // Add the default value change listener.
	  this.addPropertyChangeListener(changeListener);

	  // Initialize the TabbedPane[Tab]s.
	  initFirstTab();

	  // Initialize the ContentPane.
	  initContentPanel();

	  // Initialize the BodyPanel.
	  initBodyPanel();

	  // Initialize the SecondTab.
	  initSecondTab();
	}

	/**
	 * Perform the frame setup here.
	 */
	private void setupFrame()
	{
		try
		{
			// Define initial size.
			this.setName(decryptString9(""));
			// The preferred, current and minimum sizes are all 370 by 400, so the frame opens at
			// that size and also reports it as its minimum.
			this.setPreferredSize(new Dimension(370, 400));
			this.setSize(370, 400);
			this.setMinimumSize(new Dimension(370, 400));

			// Initialize the internal frame.
			initialize();
		}
		catch (Throwable e)
		{
			handleError21(e);
		}

		// This is a separate try block, so a failure while building the layout still lets the
		// content load and the change list refresh.
		try
		{
			// Hide the lock panel.
			hideLockPanel();

			// Load the edited content in memory.
			loadContent();

			SnpScenFolder scenFolder = (SnpScenFolder) getObject();
			// Refill the change list with the dependents of the folder.
			RefRegistry changeList = getChangeList();
			// The list is cleared first so that rebuild, which runs setupFrame again, does not add
			// the dependents on top of the entries from the previous setup.
			changeList.clearAll();
			changeList.addAll(DependencyCollector.collectDependentsOf(scenFolder, true));
		}
		catch (Throwable e)
		{
			handleError21(e);
		}
	}

	/**
	 * Assigns a new id to the edited folder and inserts it.
	 * 
	 */
	protected void throwNotSupported()
	            throws Exception
	{
	  // The key from computeNextId is stored on the folder before insert, so the inserted object
	  // carries the new key. The cast requires the edited object to be an SnpScenFolder.
	  DwgObject object = (DwgObject) getObject();
	  DbInt newKey = object.computeNextId();
	  ((SnpScenFolder) object).setIScenFolder(newKey);
	  object.insert();
	}


	/**
	 * Refreshes <tt>this</tt> and sets the frame up again.
	 * 
	 */
	protected void rebuild()
	{
	  // super.rebuild runs first, then setupFrame. The lazily built components are still cached,
	  // and each setter adds a panel only when it differs by identity from the one it holds. A
	  // repeated setup therefore adds tabs only if getFormPanel or getSplitPanel return a new
	  // panel.
	  super.rebuild();
	  setupFrame();
	}


	private void clearState()
	{
	}


	/**
	 * Sets the contentPanel22 property value.
	 * @param newContentPanel22 The new contentPanel22 property value
	 */
	private void setContentPanel22(JPanel newContentPanel22)
	{
	  // The reference check makes setting the same panel twice a no-op.
	  if (contentPanel29 != newContentPanel22)
	  {
	    try
	    {
	      contentPanel29 = newContentPanel22;
	    }
	    catch (Throwable e)
	    {
	      handleError21(e);
	    }
	  }
	}


	/**
	 * Sets the secondTabPanel property value.
	 */
	private void setSecondTabPanel(JPanel newSecondTabPanel)
	{
	  // The tab is added only when the panel reference changes, so passing the same split panel
	  // again adds no duplicate tab.
	  if (secondTabPanel != newSecondTabPanel)
	  {
	    try
	    {
	      secondTabPanel = newSecondTabPanel;
	      addSecondTab(secondTabPanel);
	    }
	    catch (Throwable e)
	    {
	      handleError21(e);
	    }
	  }
	}


	/**
	 * Sets the firstTabPanel property value.
	 * @param newFirstTabPanel The new firstTabPanel property value
	 */
	private void setFirstTabPanel(JPanel newFirstTabPanel)
	{
	  // Same rule as setSecondTabPanel: the first tab is added once for each distinct panel.
	  if (firstTabPanel != newFirstTabPanel)
	  {
	    try
	    {
	      firstTabPanel = newFirstTabPanel;
	      addFirstTab(firstTabPanel);
	    }
	    catch (Throwable e)
	    {
	      handleError21(e);
	    }
	  }
	}


	/**
	 * Sets the bodyPanel property value and adds it to the content panel.
	 * 
	 */
	private void setBodyPanel(JPanel newBodyPanel)
	{
	  // The body panel goes into whatever getContentPanel27 returns, so initContentPanel must have
	  // run first.
	  if (bodyPanel != newBodyPanel)
	  {
	    try
	    {
	      bodyPanel = newBodyPanel;
	      addContentPanel(bodyPanel);
	    }
	    catch (Throwable e)
	    {
	      handleError21(e);
	    }
	  }
	}

	/**
	 * @throws Exception 
	 */
	protected void updateObject() throws Exception
	{
		 clearState();
	}
	
	protected void updateTitle()
	{
	  // The title is built as resource text, a space, then the folder name, with an extra resource
	  // suffix when verbose is on. If the name is null, a fallback resource text is used instead.
	  // setTitle is the last step, so any exception leaves the previous title in place.
	  StringBuffer buffer = new StringBuffer();
	  try
	  {
	    buffer.append(SnpResEditFrame.a(decryptString9("")) + " ");
	    if (((SnpScenFolder) getObject()).getScenFolderName() != null)
	    {
	      buffer.append(((SnpScenFolder) getObject()).getScenFolderName());
	      if (AppConfig.verbose)
	        buffer.append(SnpResEditFrame.a(decryptString9("")));
	    }
	    else
	    {
	      buffer.append(SnpResEditFrame.a(decryptString9("")));
	    }
	    setTitle(buffer.toString());
	  }
	  catch (Exception e)
	  {
	  }
	}

	private JPanel getBodyLayoutPanel()
	{
		if (bodyLayoutPanel == null)
		{
			// The caption panel goes in row 0 with weightx 1 and 12-pixel side insets. The list
			// panel goes in row 1 with weighty 1, so extra height goes to the scrolling text area.
			// Unlike most getters here, this one has no try block, so an exception reaches the
			// caller.
			java.awt.GridBagConstraints constraintsJPanel2 = new GridBagConstraints();
			java.awt.GridBagConstraints constraintsJPanel3 = new GridBagConstraints();
			java.awt.GridBagConstraints constraints6 = new GridBagConstraints();
			bodyLayoutPanel = new JPanel();
			bodyLayoutPanel.setLayout(new GridBagLayout());
			constraints6.gridx   = 0;
			constraints6.gridy   = 0;
			constraints6.ipady   = 244;
			constraints6.insets  = new Insets(0, 0, 0, 0);
			constraintsJPanel3.gridx  = 0;
			constraintsJPanel3.gridy  = 0;
			constraintsJPanel3.fill   = GridBagConstraints.BOTH;
			constraintsJPanel3.anchor = GridBagConstraints.WEST;
			constraintsJPanel3.weightx  = 1.0;
			constraintsJPanel3.insets = new Insets(0, 12, 0, 12);
			constraintsJPanel2.gridx    = 0;
			constraintsJPanel2.gridy    = 1;
			constraintsJPanel2.fill     = GridBagConstraints.BOTH;
			constraintsJPanel2.anchor   = GridBagConstraints.WEST;
			constraintsJPanel2.weighty  = 1.0;
			constraintsJPanel2.insets = new Insets(0, 12, 4, 12);
			bodyLayoutPanel.add(getCaptionPanel(), constraintsJPanel3);
			bodyLayoutPanel.add(getListPanel(), constraintsJPanel2);
		}
		return bodyLayoutPanel;
	}

	/**
	 * This method initializes captionPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCaptionPanel()
	{
		if (captionPanel == null)
		{
			java.awt.FlowLayout layFlowLayout3 = new FlowLayout();
			javax.swing.JLabel labelTreeElement = new JLabel();
			captionPanel = new JPanel();
			captionPanel.setLayout(layFlowLayout3);
			// The panel is given a preferred height of 19. Its flow layout places the label at the
			// left with no horizontal gap and a 4-pixel vertical gap.
			captionPanel.setPreferredSize(new java.awt.Dimension(10, 19));
			labelTreeElement.setText(SnpResEditFrame.a(decryptString9("")));
			layFlowLayout3.setAlignment(FlowLayout.LEFT);
			layFlowLayout3.setHgap(0);
			layFlowLayout3.setVgap(4);
			captionPanel.add(labelTreeElement, null);
		}
		return captionPanel;
	}

	/**
	 * This method initializes listPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getListPanel()
	{
		if (listPanel == null)
		{
			listPanel = new JPanel();
			listPanel.setLayout(new BorderLayout());
			listPanel.add(getScrollPane(), decryptString9(""));
		}
		return listPanel;
	}

	/**
	 * This method initializes scrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollPane()
	{
		if (scrollPane == null)
		{
			// The text area sits in the viewport, so content larger than the visible area can be
			// scrolled.
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getTextArea());
		}
		return scrollPane;
	}

	/**
	 * This method initializes textArea	
	 * 	
	 * @return com.torrorix.graphical.component.BoundTextArea	
	 */
	private BoundTextArea getTextArea()
	{
		if (textArea == null)
		{
			// The text area is bound through setValue2 to the same edited object as the input
			// field.
			textArea = new BoundTextArea();
			textArea.setLabel(decryptString9(""));
			textArea.setValue2(getObject());
			textArea.setEditable2(false);
			textArea.setEditable(true);
			textArea.setEnabled(true);
			textArea.setPosition(250);
		}
		return textArea;
	}

	/**
	 * Returns no project.
	 *
	 * @return <tt>null</tt>
	 */
	public SnpProject getProject() {
		return null;
	}

	// Let other classes of this package run the tab setup.
	static void initFirstTabOf(ScenFolderFrame frame)
	{
	  // This goes through initFirstTab, so callers elsewhere in the package get the same loading
	  // guard and error reporting.
	  frame.initFirstTab();
	}

	static void initSecondTabOf(ScenFolderFrame frame)
	{
	  frame.initSecondTab();
	}

	/**
	 * Decodes a string by XOR-ing each char with a key picked by its position.
	 */
	private static String decryptString9(String s)
	{
	  // Each char is XORed with one of five keys, chosen by its index modulo 5, and the cycle
	  // restarts every five chars; for example, index 7 uses the key in case 2. XOR with the same
	  // key undoes itself, so applying the method twice returns the input. The work is done on the
	  // array from toCharArray and a new String is returned.
	  char[] chars = s.toCharArray();
	  int length = chars.length;
	  for (int i = 0; i < length; i++)
	  {
	    int index = i;
	    char c = chars[index];
	    int key;
	    switch (i % 5)
	    {
	      case 0:
	        key = 55;
	        break;
	      case 1:
	        key = 115;
	        break;
	      case 2:
	        key = 91;
	        break;
	      case 3:
	        key = 61;
	        break;
	      default:
	        key = 52;
	        break;
	    }
	    chars[index] = (char) (c ^ key);
	  }
	  return new String(chars);
	}
}
