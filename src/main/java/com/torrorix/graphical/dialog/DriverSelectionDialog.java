/*
 * Builds a modal-style driver-selection dialog on top of OptionDialogBase. The constructor stores
 * the driver and help callback. initialize then wires the OK, Cancel and Help buttons to one
 * OptionsPanelListener and calls buildDialog. buildDialog puts the lazily created panels into the
 * dialog's content pane, walks the component tree so every FormComponent under the dialog is
 * prepared and registered with this object as its StateListener, and then shows the dialog. Button
 * events come back through the static access methods to handlers that set closeResult to 0 (OK) or
 * 1 (Cancel) and hide the dialog, or that open context help.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.FormComponent;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.callback.HelpProvider;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class DriverSelectionDialog extends OptionDialogBase implements StateListener
 {
	/**
	 * Driver shown by both the driver list and the info field, each receiving it through setValue2
	 * when first built; it stays null when the no-argument constructor is used.
	 */
	private SnpDriver driver		= null;
    /**
     * initComponent passes the negation of this flag to setEditable2 on unbound form components,
     * so with the default true those components are given false.
     */
    private boolean	  enabled		= true;
    private boolean	  busy			= false;
    /**
     * Set only at the end of buildDialog, after the dialog has been made visible, and only if no
     * earlier step threw.
     */
    private boolean   initialized   = false;
	
	/**
	 * Loaded once per class when the class initialises; every button and label text below is
	 * looked up in it by a key produced by decode.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
	/**
	 * The same ID is attached to the Help button and checked against the help set's map in
	 * showHelp.
	 */
	private static String helpId = decode("");

    private JButton cancelButton  = null;
    private JButton helpButton    = null;
    private JButton okButton      = null;
    private JPanel  mainPanel     = null;
    private JLabel  titleLabel    = null;
    private JLabel  descriptionLabel    = null;
    private JPanel  formPanel     = null;
    private JPanel  buttonPanel   = null;
    private FlowLayout buttonPanelLayout = null;
	private JScrollPane scrollPane = null;
	private BoundTextArea driverList = null;
    private ValueField driverInfo = null;
    
    /**
     * One listener instance is shared by all three buttons; as a field initialiser it exists
     * before the constructor body runs addListeners.
     */
    OptionsPanelListener listener = new OptionsPanelListener(this);
    
    /**
     * Runs with the superclass's no-argument constructor, no callback and a null driver.
     */
    public DriverSelectionDialog()
    {
        initialize();        
    }
    
    public DriverSelectionDialog(Component component, String title, SnpDriver dr, HelpProvider callback)
    {
        // The callback is stored before initialize because initialize ends by building and showing
        // the dialog.
        super(component,-1,title,"");
        driver   = dr;
        setCallback(callback);
        initialize();
    }

	/**
	 * Routes any Throwable from confirm to handleError so nothing propagates back into the
	 * listener; the cancel and help wrappers below do the same.
	 */
	private void handleConfirm(ActionEvent e)
	{
		try
		{
			confirm(e);
		}
		catch (Throwable ex)
		{
			handleError(ex);
		}
	}

	private void handleCancel(ActionEvent e)
	{
		try
		{
			cancel(e);
		}
		catch (Throwable ex)
		{
			handleError(ex);
		}
	}

	private void handleHelp(ActionEvent e)
	{
		try
		{
			showHelp(e);
		}
		catch (Throwable ex)
		{
			handleError(ex);
		}
	}

    /**
     * Created on the first call and reused afterwards; the 80x27 preferred size is shared by all
     * three buttons so the FlowLayout gives them equal sizes.
     */
    private JButton getCancelButton()
    {
        if (cancelButton == null)
        {
            try
            {
                cancelButton = new JButton();
                cancelButton.setName(decode(""));
                cancelButton.setPreferredSize(new Dimension(80, 27));
                cancelButton.setText(messages.getString(decode("")));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return cancelButton;
    }

    private JButton getHelpButton()
    {
        if (helpButton == null)
        {
            try
            {
                helpButton = new JButton();
                helpButton.setName(decode(""));
                helpButton.setPreferredSize(new Dimension(80, 27));
                helpButton.setText(messages.getString(decode("")));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return helpButton;
    }

    private JButton getOkButton()
    {
        if (okButton == null)
        {
            try
            {
                okButton = new JButton();
                okButton.setName(decode(""));
                okButton.setPreferredSize(new Dimension(80, 27));
                okButton.setText(messages.getString(decode("")));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return okButton;
    }

    /**
     * Inside the try block the field is already assigned, so the nested getMainPanel calls return
     * this same panel instead of recursing; the button and form panels go into the BorderLayout
     * under decoded constraint strings.
     */
    private JPanel getMainPanel()
    {
        if (mainPanel == null)
        {
            try
            {
                mainPanel = new JPanel();
                mainPanel.setName(decode(""));
                mainPanel.setLayout(new BorderLayout());
				mainPanel.setBounds(67,202,388,227);
				getMainPanel().add(getButtonPanel(), decode(""));
				getMainPanel().add(getFormPanel(), decode(""));
			}
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return mainPanel;
    }

    private JLabel getTitleLabel()
    {
        if (titleLabel == null)
        {
            try
            {
                titleLabel = new JLabel();
                titleLabel.setName(decode(""));
                titleLabel.setText(messages.getString(decode("")));
                titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return titleLabel;
    }
    
    private JLabel getMessageLabel()
    {
        if (descriptionLabel == null)
        {
            try
            {
            	descriptionLabel = new JLabel();
            	descriptionLabel.setName(decode(""));
            	descriptionLabel.setAlignmentY(0);
            	descriptionLabel.setText(messages.getString(decode("")));
            	descriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return descriptionLabel;
    }
	
    /**
     * Two-column grid: column 1 holds the labels and column 2 the fields, with the title and
     * driver info in row 1 and the description label and scroll pane in row 2.
     */
    private JPanel getFormPanel()
    {
        if (formPanel == null)
        {
            try
            {
                formPanel = new JPanel();
                formPanel.setName(decode(""));
                formPanel.setLayout(new GridBagLayout());
				GridBagConstraints c = new GridBagConstraints();
                c.gridx = 1; c.gridy = 1;
                c.anchor = GridBagConstraints.WEST;
                c.weightx = 1.0d;
                c.ipady = 4;
				c.insets = new Insets(23, 12, 6, 6);
                getFormPanel().add(getTitleLabel(), c);
				
				c = new GridBagConstraints();
			    c.gridx = 2; c.gridy = 1;
			    c.fill = GridBagConstraints.HORIZONTAL;
			    c.weightx = 1.0d;
			    // ipadx adds 253 pixels to the info field's minimum width, which keeps the value
			    // column far wider than the label column.
			    c.ipadx = 253;
			    c.insets = new Insets(23, 6, 6, 12);
			    getFormPanel().add(getDriverInfo(), c);
				
				c = new GridBagConstraints();
                c.gridx = 1; c.gridy = 2;
                c.anchor = GridBagConstraints.NORTHWEST;
                c.weightx = 1.0d;
				c.insets = new Insets(15, 12, 14, 6);
                getFormPanel().add(getMessageLabel(), c);
            
				// The scroll pane is the only cell with weighty 1.0, so it takes all extra height
				// when the dialog grows, and fill BOTH stretches it in both directions.
				c = new GridBagConstraints();
			    c.gridx = 2; c.gridy = 2;
			    c.fill = GridBagConstraints.BOTH;
			    c.weightx = 1.0d;
			    c.weighty = 1.0d;
			    c.ipadx = 235;
			    c.ipady = 99;
			    c.insets = new Insets(6, 6, 14, 12);
			    getFormPanel().add(getScrollPane(), c);
            }
            catch (Throwable t)
            {
            	handleError(t);
            }
        }
    return formPanel;
    }

    private JPanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            try
            {
                buttonPanel = new JPanel();
                buttonPanel.setName(decode(""));
                buttonPanel.setLayout(createButtonLayout());
                // FlowLayout ignores the name passed as a constraint, so the buttons appear in the
                // order they are added: OK, Cancel, Help.
                getButtonPanel().add(getOkButton(), getOkButton().getName());
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
                getButtonPanel().add(getHelpButton(),getHelpButton().getName());
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return buttonPanel;
    }
 	
    private FlowLayout createButtonLayout()
    {
        FlowLayout res = null;
        try
        {
            res = new FlowLayout();
            // Puts 30 pixels between adjacent buttons.
            res.setHgap(30);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
        return res;
    }
    
    private JScrollPane getScrollPane()
    {
        if (scrollPane == null)
        {
            try
            {
                scrollPane = new JScrollPane();
                scrollPane.setName(decode(""));
                scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
                getScrollPane().setViewportView(getDriverList());
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return scrollPane;
    }
    
    /**
     * Does not show anything; it returns closeResult as last set by confirm (0) or cancel (1)
     * after the constructor has already displayed the dialog.
     */
    public int showDialog()
    {
    	return closeResult;
    }

	private BoundTextArea getDriverList()
	{
		if (driverList == null)
		{
			try
			{
				driverList = new BoundTextArea();
				driverList.setName(decode(""));
				// Starting bounds only; once the list is the viewport view, the scroll pane's
				// layout sizes it.
				driverList.setBounds(0, 0, 160, 120);
				driverList.setLabel(decode(""));
				driverList.setValue2(driver);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
	    }
		return driverList;
	}
	
	private ValueField getDriverInfo()
	{
		if (driverInfo == null)
		{
			try
			{
				driverInfo = new ValueField();
				driverInfo.setName(decode(""));
				driverInfo.setLabel(decode(""));
				driverInfo.setValue2(driver);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
	    }
		return driverInfo;
	}

    /**
     * The body is empty, so each Throwable routed here is dropped and the caller carries on with
     * whatever state was reached; a getter whose widget constructor threw returns null.
     */
    private void handleError(Throwable t)
    {
    }

    /**
     * The getters create the buttons here, before buildDialog, so the button panel later lays out
     * these same listener-carrying instances.
     */
    private void addListeners() throws Exception
    {
        getOkButton().addActionListener(listener);
        getCancelButton().addActionListener(listener);
        getHelpButton().addActionListener(listener);       
    }

    /**
     * Two separate try blocks keep a failure while naming or adding listeners from skipping
     * buildDialog; setSize 262x90 applies to this object, while configureDialog sizes the dialog
     * window to 400x220.
     */
    private void initialize()
    {
        try
        {
            setName(decode(""));
            setSize(262, 90);
            addListeners();         
        }
        catch (Throwable t)
        {
            handleError(t);
        }
        try
        {
        	buildDialog();
        }
        catch(Exception e)
        {
            handleError(e);
        }        
    }

    public void cancel(ActionEvent e)	
    {
        closeResult = 1;
       	dialog.setVisible(false);
    }

    public void showHelp(ActionEvent e)
    {
		// The help set comes from the broker held by the callback wrapper returned by
		// getHelpBroker.
		HelpSet hs = getHelpBroker().getHelpBroker().getHelpSet();
		// DisplayHelpFromSource reads the help ID from the event's source component, so the Help
		// button is tagged before the action is forwarded.
		CSH.setHelpIDString(getHelpButton(), helpId);
        if(hs.getCombinedMap().isValidID(helpId, hs))
        {
			new CSH.DisplayHelpFromSource(getHelpBroker().getHelpBroker()).actionPerformed(e);
        }
        else
        {
            // For an ID that the combined map does not know, an information box shows the message
            // text formatted with helpId; its parent is a new, unshown JFrame.
            JOptionPane.showMessageDialog(new JFrame(),
                                        new SnpsPrintfFormat(messages.getString(decode("")))
                                        .sprintf(helpId),
                                        messages.getString(decode("")),
                                        JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void confirm(ActionEvent e)
    {
        closeResult = 0;
       	dialog.setVisible(false);
    }
    
    public static void main(String[] args)
    {
    	
    }

	// StateListener
	public void onBeforeChange()
	{
	}

	public void onAfterChange()
	{
	}

	/**
	 * The order matters: configureDialog must put the main panel into the content pane before
	 * initComponents walks the tree, or no form components would be found; making the dialog
	 * visible comes last, after the components are prepared.
	 */
	private void buildDialog() throws Exception
	{
		configureDialog();
		checkAccess();
		initComponents();
		makeVisible();
		initialized = true;
	}
	private void makeVisible() throws Exception
	{
		dialog.setVisible(true);
	}
	private void configureDialog() throws Exception
	{
		// The dialog's contents are cleared and replaced with the main panel, and its size is set
		// to 400x220.
		setOptions(new Object[] {});
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(getMainPanel(), decode(""));
		dialog.setSize(400, 220);
	}

	private void checkAccess() throws Exception, SecurityAccessException
	{
	}

	/**
	 * Depth-first walk: a FormComponent is given its editable state (skipped when bound), then
	 * prepare, initialize and addListener are called in that order, and any Container, including a
	 * FormComponent that is also a Container, then has each of its children visited the same way.
	 */
	private void initComponent(Component component) throws Exception
	{
		if(component instanceof FormComponent)
		{
			// a bound component keeps the editable state it was given
			if(!(((FormComponent)component).isBound()))
			{
				((FormComponent)component).setEditable2(!enabled);
			}
			((FormComponent)component).prepare();
			((FormComponent)component).initialize();
			((FormComponent)component).addListener(this);
		}
		if(component instanceof Container)
		{
			Container container = (Container)component;
			int componentIndex = 0;
			do
			{
				// The child count is read on every pass, so the walk ends at the container's
				// current count.
				if(componentIndex >= container.getComponentCount())
				{
					break;
				}
				Component child = container.getComponent(componentIndex);
				initComponent(child);
				componentIndex++;
			}
			while(true);
		}
	}

	/**
	 * Starts from the dialog's direct children and relies on initComponent's recursion to reach
	 * the form panel and its fields.
	 */
	private void initComponents() throws Exception
	{
		int componentIndex = 0;
		do
		{
			if(componentIndex >= dialog.getComponentCount())
			{
				break;
			}
			Component child = dialog.getComponent(componentIndex);
			initComponent(child);
			componentIndex++;
		}
		while(true);
	}

	// Accessors used by the button listener
	static JButton accessOkButton(DriverSelectionDialog dialog)
	{
		// These package-visible statics give the listener the same lazily created instances and
		// private handlers that the dialog itself uses.
		return dialog.getOkButton();
	}

	static void accessHandleConfirm(DriverSelectionDialog dialog, ActionEvent e)
	{
		dialog.handleConfirm(e);
	}

	static JButton accessCancelButton(DriverSelectionDialog dialog)
	{
		return dialog.getCancelButton();
	}

	static void accessHandleCancel(DriverSelectionDialog dialog, ActionEvent e)
	{
		dialog.handleCancel(e);
	}

	static JButton accessHelpButton(DriverSelectionDialog dialog)
	{
		return dialog.getHelpButton();
	}

	static void accessHandleHelp(DriverSelectionDialog dialog, ActionEvent e)
	{
		dialog.handleHelp(e);
	}

	/**
	 * XORs each character with one of five constants, chosen by the index mod 5 and cycling; the
	 * length is kept, and applying it twice returns the input.
	 */
	private static String decode(String s)
	{
		char c[] = s.toCharArray();
		for(int i = 0; i < c.length; i++)
		{
			int j = i;
			c[j] = (char)(c[j] ^ ((i % 5 == 0 ? 27 : i % 5 == 1 ? 63 : i % 5 == 2 ? 78 : i % 5 == 3 ? 60 : 81)));
		}

		return new String(c);
	}
        
}
