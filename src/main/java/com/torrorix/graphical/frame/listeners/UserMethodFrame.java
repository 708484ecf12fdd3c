/*
 * Edit frame for an SnpUserMeth object. It shows the linked method's short name and the user's
 * name in bold labels above a read-only check box bound to the edited object, all inside a tabbed
 * pane. Every constructor calls initialize, which builds the layout and then loads content, and
 * rebuild repeats that. Components are created lazily by getters that build them on first call and
 * report any failure through reportError instead of throwing. The refresh methods fetch panels
 * from the parent frame and pass them to setters, which add them as tabs or into the context panel
 * only when the reference changes.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpUserMeth;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class UserMethodFrame extends ObjectVersionEditFrame
{
	/**
	 * Re-entrance guard that is set while refreshFirstTab adds its tab, so a nested call during
	 * that work does nothing.
	 */
	private boolean tabsBuilding = false;
	private JPanel mainPanel = null;
	/**
	 * buildLayout registers this listener on every run, so each rebuild adds it again.
	 */
	SessionListener propertyListener = new SessionListener(this);
	private JTabbedPane tabbedPane = null;
	private JPanel firstTabPanel = null;
	private JPanel contextPanel = null;
	private JPanel thirdPanel = null;
	private JPanel bodyPanel = null;
	private boolean secondTabBuilding = false;
	private JPanel secondTabPanel = null;
	private JPanel innerPanel = null;
	private JPanel detailPanel = null;
	private JLabel userLabel = null;
	private JLabel methodLabel = null;
	private BoundCheckBox actionButton = null;
	/**
	 * The bundle is loaded once, when the class is initialised. A missing bundle makes class
	 * initialisation fail.
	 */
	static private ResourceBundle resourceBundle = ResourceBundle.getBundle(decryptString(""));
	private JLabel captionLabel = null;
	private JLabel subcaptionLabel = null;
  
	public UserMethodFrame() 
	{
		super();
		initialize();
	}
  
	public UserMethodFrame(Icon frameIcon, SnpUserMeth dbObject, boolean unused)
	{
		super(frameIcon, dbObject, unused);
		initialize();
	}
  
	public UserMethodFrame(Icon frameIcon, DwgBasicGBObject gBObject) throws Exception 
	{
		super(frameIcon, gBObject);
		initialize();
	}
  
	public UserMethodFrame(Icon frameIcon, DwgBasicGBObject gBObject, boolean panelStyle) throws Exception 
	{
		super(frameIcon, gBObject, panelStyle);
		initialize();
	}

	/**
	 * If no context panel has been set yet, the add throws, the error is reported, and null is
	 * returned.
	 */
	private Component addContextPanel(JPanel panel) 
	{
		Component component = null;
		try 
		{
			component = getContextPanel().add(panel);
		}
		catch (Throwable throwable) 
		{
			handleError(throwable);
		}
		return component;
	}

	private void addSecondTab(JPanel panel) 
	{
		try 
		{
			getTabbedPane2().addTab(resourceBundle.getString(decryptString("")), panel);
		}
		catch (Throwable throwable) 
		{
			handleError(throwable);
		}
	}

	private void refreshFirstTab() 
	{
		try 
		{
			if (!tabsBuilding)
			{
				tabsBuilding = true;
				setFirstTabPanel(getFormPanel());
				tabsBuilding = false;
			}
		}
		catch (Throwable throwable) 
		{
			// The flag is also cleared on failure, so an error does not block later refreshes.
			tabsBuilding = false;
			handleError(throwable);
		}
	}

    private void refreshBodyPanel() 
    {
        try
        {
	    	setThirdPanel(getBodyPanel());
        }
        catch (Throwable e)
        {
        	handleError(e);
        }
    }

	private void refreshContextPanel() 
	{
		try 
		{
			setContextPanel(getCenterPanel());
		}
		catch (Throwable throwable) 
		{
			handleError(throwable);
		}
	}
  
	private void refreshSecondTab()
	{
		try 
		{
			if (!secondTabBuilding) 
			{
				secondTabBuilding = true;
				setSecondTabPanel(getSplitPanel());
				secondTabBuilding = false;
			}
		} 
		catch (Throwable throwable) 
		{
			secondTabBuilding = false;
			handleError(throwable);
		}
	}

	private void addFirstTab(JPanel panel) 
	{
		try 
		{
			getTabbedPane2().addTab(resourceBundle.getString(decryptString("")), panel);
		} 
		catch (Throwable throwable) 
		{
			handleError(throwable);
		}
	}

	/**
	 * Returns an empty list, so this frame supplies no objects for saving.
	 */
	protected Vector getObjectsToSave() throws Exception 
	{
		return new Vector();
	}

	private JPanel getMainPanel()
	{
		if (mainPanel == null ) 
		{
			try 
                        {
				mainPanel = new JPanel();
				mainPanel.setName(decryptString(""));
				mainPanel.setLayout(new BorderLayout());
				// mainPanel is assigned before this call, so the nested getMainPanel returns the
				// same instance instead of recursing. The other lazy panel getters rely on the
				// same order.
				getMainPanel().add(getInnerPanel(), decryptString(""));
			} 
                        catch (Throwable throwable) 
                        {
				handleError(throwable);
			}
		}
		return mainPanel;
	}

	private JLabel getCaptionLabel() 
	{
		if (captionLabel == null ) 
		{
			try 
                        {
				captionLabel = new JLabel();
				captionLabel.setName(decryptString(""));
				captionLabel.setFont(new Font(decryptString(""), Font.BOLD, 12));
				captionLabel.setText(resourceBundle.getString(decryptString("")));
			}
                        catch (Throwable throwable)
                        {
				handleError(throwable);
			}
		}
		return captionLabel;
	}

	private JLabel getSubcaptionLabel()
	{
		if (subcaptionLabel == null ) 
		{
			try 
			{
				subcaptionLabel = new JLabel();
				subcaptionLabel.setName(decryptString(""));
				subcaptionLabel.setText(resourceBundle.getString(decryptString("")));
			}
			catch (Throwable throwable) 
			{
				handleError(throwable);
			}
		}
		return subcaptionLabel;
	}

	private JLabel getMethodLabel()
	{
		if (methodLabel == null ) 
		{
			try 
                        {
				methodLabel = new JLabel();
				methodLabel.setName(decryptString(""));
				methodLabel.setFont(new Font(decryptString(""), Font.BOLD, 12));
				methodLabel.setText(resourceBundle.getString(decryptString("")));
			}
			catch (Throwable throwable) 
			{
				handleError(throwable);
			}
		}
		return methodLabel;
	}
  
	private JLabel getUserLabel() 
	{
		if (userLabel == null ) 
		{
			try 
			{
				userLabel = new JLabel();
				userLabel.setName(decryptString(""));
				userLabel.setText(resourceBundle.getString(decryptString("")));
				userLabel.setEnabled(true);
			} 
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return userLabel;
	}

	private JPanel getBodyPanel() 
	{
		if (bodyPanel == null ) 
		{
			try 
			{
				bodyPanel = new JPanel();
				bodyPanel.setName(decryptString(""));
				bodyPanel.setLayout(new BorderLayout());
				bodyPanel.setBounds(575, 235, 390, 318);
				getBodyPanel().add(getTabbedPane2(), decryptString(""));
			} 
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return bodyPanel;
	}
  
	private JPanel getDetailPanel()
	{
		if (detailPanel == null ) 
		{
			try 
			{
				detailPanel = new JPanel();
				detailPanel.setName(decryptString(""));
				detailPanel.setLayout(new GridBagLayout());
				// Two-column grid. Row 0 holds the caption and then the method label, and row 1
				// the subcaption and then the user label. Row 2 holds the check box across both
				// columns. weightx 1.0 lets column 1 take the extra width.
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 0;
				constraints1.anchor = GridBagConstraints.WEST;
				constraints1.insets = new Insets(8, 12, 0, 4);
				getDetailPanel().add(getCaptionLabel(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 1;
				constraints2.anchor = GridBagConstraints.WEST;
				constraints2.insets = new Insets(2, 12, 4, 4);
				getDetailPanel().add(getSubcaptionLabel(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 1;
				constraints3.gridy = 1;
				constraints3.anchor = GridBagConstraints.WEST;
				constraints3.weightx = 1.0;
				constraints3.insets = new Insets(2, 4, 4, 12);
				getDetailPanel().add(getUserLabel(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 1;
				constraints4.gridy = 0;
				constraints4.anchor = GridBagConstraints.WEST;
				constraints4.insets = new Insets(8, 4, 0, 4);
				getDetailPanel().add(getMethodLabel(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 0;
				constraints5.gridy = 2;
				constraints5.gridwidth = 2;
				constraints5.anchor = GridBagConstraints.WEST;
				constraints5.weightx = 1.0;
				constraints5.insets = new Insets(2, 12, 4, 4);
				getDetailPanel().add(getActionButton(), constraints5);
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return detailPanel;
	}

	private JPanel getInnerPanel()
	{
		if (innerPanel == null )
		{
			try 
			{
				innerPanel = new JPanel();
				innerPanel.setName(decryptString(""));
				innerPanel.setLayout(new BorderLayout());
				getInnerPanel().add(getDetailPanel(), decryptString(""));
			} 
			catch (Throwable throwable) 
			{
				handleError(throwable);
			}
		}
		return innerPanel;
	}

	private JPanel getContextPanel() 
	{
		return contextPanel;
	}
  
	private JTabbedPane getTabbedPane2() 
	{
		if (tabbedPane == null ) 
		{
			try 
			{
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decryptString(""));
				tabbedPane.setOpaque(true);
				// The main panel goes in at index 0, ahead of the tabs that addFirstTab and
				// addSecondTab append later.
				tabbedPane.insertTab(resourceBundle.getString(decryptString("")), null, getMainPanel(), null, 0);
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return tabbedPane;
	}

	private JPanel getSecondTabPanel() 
	{
		return secondTabPanel;
	}

	private JPanel getFirstTabPanel() 
	{
		return firstTabPanel;
	}

	private BoundCheckBox getActionButton() 
	{
		if (actionButton == null ) 
		{
			try 
			{
				actionButton = new BoundCheckBox();
				actionButton.setName(decryptString(""));
				// The box starts out not editable, and refreshActionButton sets it again during
				// each load.
				actionButton.setEditable2(false);
				actionButton.setText(resourceBundle.getString(decryptString("")));
				actionButton.setLabel(decryptString(""));
				actionButton.setMargin(new Insets(0, 2, 0, 2));
				// Binds the box to the edited object, so getObject() must already be set when the
				// detail panel is first built.
				actionButton.setValue2(getObject());
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return actionButton;
	}

	private JPanel getThirdPanel()
	{
		return thirdPanel;
	}
  
	private void handleError(Throwable throwable)
	{
		reportError(throwable);
	}

	private void buildLayout() throws Exception 
	{
		// While the frame is updating, no listener is added and no panel is refreshed.
		if (isUpdating())
		{
			return;
		}
		addPropertyChangeListener(propertyListener);
		refreshFirstTab();
		// The context panel is set before the body panel because setThirdPanel adds into it. The
		// first tab is refreshed before the second so the tabs keep that order.
		refreshContextPanel();
		refreshBodyPanel();
		refreshSecondTab();
	}
  
	private void initialize() 
	{
		try 
		{
			setName(decryptString(""));
			setSize(400, 400);
			buildLayout();
		} 
		catch (Throwable throwable) 
		{
			handleError(throwable);
		}
		// Layout and content loading use separate try blocks, so content still loads when layout
		// building fails.
		try 
		{
			loadContent();
		}
		catch (Throwable throwable) 
		{
			handleError(throwable);
		}
	}
  
	public static void main(String[] cmdlineArgs)
	{
		try 
		{
			JFrame topFrame= new JFrame();
			// The command-line entry point shows a MethodEditorFrame, not this class, in a window
			// that exits the JVM on close.
			MethodEditorFrame methodEditorFrame= new MethodEditorFrame();
			topFrame.setContentPane(methodEditorFrame);
			topFrame.setSize(methodEditorFrame.getSize());
			topFrame.addWindowListener(new ExitOnCloseListener26());
			topFrame.setVisible(true);
		} 
		catch (Throwable throwable)
		{
			System.err.println(decryptString(""));
			throwable.printStackTrace(System.out);
		}
	}
  
	protected void rebuild() 
	{
		initialize();
	}

	private void refreshActionButton()
	{
		getActionButton().setEditable2(isReadOnly());
	}
  
	private void setContextPanel(JPanel panel) 
	{
		// Only a new reference is stored. Passing the panel already held does nothing.
		if (contextPanel !=panel) 
		{
			try 
			{
				contextPanel= panel;
			} 
			catch (Throwable throwable) 
			{
				handleError(throwable);
			}
		}
	}

	private void setSecondTabPanel(JPanel panel) 
	{
		// A changed panel is appended as a new tab. The earlier panel's tab is not removed here.
		if (secondTabPanel !=panel)
		{
			try 
			{
				secondTabPanel= panel;
				addSecondTab(secondTabPanel);
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
	}
  
	private void setFirstTabPanel(JPanel panel)
	{
		if (firstTabPanel !=panel) 
		{
			try 
			{
				firstTabPanel= panel;
				addFirstTab(firstTabPanel);
			}
			catch (Throwable throwable) 
			{
				handleError(throwable);
			}
		}
	}

    private void setThirdPanel(JPanel panel)
    {
        // A changed panel is added into the context panel, and any previous panel stays where it
        // was.
        if (thirdPanel != panel)
        {
            try
            {
                thirdPanel = panel;
                addContextPanel(thirdPanel);
            }
            catch (Throwable e)
            {
            	handleError(e);
            }
        }
    }
  
	protected void beforeLoad() throws Exception 
	{
		// Logs only at verbose level 4 or above, before and after the labels are filled.
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(resourceBundle.getString(decryptString("")));
		refreshActionButton();
		SnpUserMeth snpUserMeth = (SnpUserMeth) getObject();
		// Follows the object's method and user links to their instances. A link that resolves to
		// another type throws ClassCastException to the caller of beforeLoad.
		getMethodLabel().setText(((SnpMethod) snpUserMeth.getLinkUserMethMethod().getInstance()).getShortName());
		getUserLabel().setText(((SnpUser) snpUserMeth.getLinkUserMethUser().getInstance()).getWuserName());
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(resourceBundle.getString(decryptString("")));
	}

    protected void setDefaultTitle()
    {
        StringBuffer sbTitle = new StringBuffer();
        try
        {
            // The title is a resource text, a space, then the method label's text, so it shows the
            // short name only after beforeLoad has run. Any failure leaves the title unchanged.
            sbTitle.append(resourceBundle.getString(decryptString("")) + " ");
            sbTitle.append(getMethodLabel().getText());
            setTitle(sbTitle.toString());
        }
        catch (Exception e)
        {
        }
    }
  
	/**
	 * Static hooks that let other classes in this package trigger the private tab refreshes.
	 */
	static void triggerFirstTab(UserMethodFrame userMethodFrame) 
	{
		userMethodFrame.refreshFirstTab();
	}
  
	static void triggerSecondTab(UserMethodFrame userMethodFrame) 
	{
		userMethodFrame.refreshSecondTab();
	}

/**
 * This helper uses the same positional XOR scheme as the other helpers in this package, with its
 * own five keys.
 */
private static String decryptString(String s) {
char[] c = s.toCharArray();
int l = c.length;
for (int i = 0;i < l;i++) {
int j = i;
char x = c[j];
int k;
switch(i%5) {
case 0:
k = 112;
break;
case 1:
k = 89;
break;
case 2:
k = 47;
break;
case 3:
k = 70;
break;
default:
k = 49;
break;
}
c[j] = (char)(x^k);
}
return new String(c);
}
}
