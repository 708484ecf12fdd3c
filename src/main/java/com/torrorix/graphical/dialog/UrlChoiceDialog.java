/*
 * Shows a dialog that lets the user pick one SnpUrl from a list by name and see that entry's
 * description. The constructor stores the current url and the list and sets the help callback.
 * initialize then attaches one SettingsButtonsListener to the OK, Cancel and Help buttons and to
 * the combo box, and calls buildDialog. buildDialog installs the panels, fills the combo with the
 * list's names in list order, selects the entry matching the current url, shows its description
 * and makes the dialog visible. Combo changes reach applySelection, which replaces url with the
 * list element at the combo's selected index. OK and Cancel set closeResult to 0 or 1 and hide the
 * dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.callback.HelpProvider;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class UrlChoiceDialog extends OptionDialogBase
 {
    /**
     * The current selection: its initial value decides which combo index is preselected, and
     * selectUrl replaces it whenever the selection is applied.
     */
    private SnpUrl url = null;
    /**
     * Raw list of SnpUrl; combo item i is the name of urls.get(i), so indexes in the combo and in
     * the list refer to the same entry.
     */
    private List urls = null;
	private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
	private static String helpId = decode("");

    private JButton cancelButton  = null;
    private JButton helpButton    = null;
    private JButton okButton      = null;
    private JPanel  mainPanel     = null;
    private JLabel  nameLabel    = null;
    private JLabel  descriptionLabel    = null;
    private JPanel  formPanel     = null;
    private JPanel  buttonPanel   = null;
    private FlowLayout buttonPanelLayout = null;
	private JScrollPane scrollPane = null;
	private JTextArea descriptionArea = null;
    
    /**
     * Shared by the three buttons and the combo; the static access methods at the end of the class
     * expose the private getters and handlers to it.
     */
    SettingsButtonsListener listener = new SettingsButtonsListener(this);
	private JComboBox urlCombo = null;
    
    public UrlChoiceDialog()
    {
        initialize();        
    }
    
    /**
     * The url and list are stored before initialize because buildDialog reads both to fill and
     * select the combo.
     */
    public UrlChoiceDialog(Component component, String title, SnpUrl u, List list, HelpProvider callback)
    {
        super(component,-1,title,"");
        url = u;
        urls = list;
        setCallback(callback);
        initialize();
    }

	/**
	 * Routes failures from applying a combo selection to handleError, so they never reach the
	 * listener.
	 */
	private void handleApply(ActionEvent e)
	{
		try
		{
			applySelection(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}		
	}
	
	private void handleConfirm(ActionEvent e)
	{
		try
		{
			confirm(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	private void handleCancel(ActionEvent e)
	{
		try
		{
			cancel(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	private void handleHelp(ActionEvent e)
	{
		try
		{
			showHelp(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/**
	 * Returns the displayed name, which is the value of getUrlName added to the combo, cast to
	 * String; JComboBox returns null when nothing is selected.
	 */
	public String getSelectedName()
	{
		return (String)getUrlCombo().getSelectedItem();
	}

	public SnpUrl getUrl()
	{
		return url;
	}

    private JButton getCancelButton()
    {
        if (cancelButton == null)
        {
            try
            {
                cancelButton = new JButton();
                cancelButton.setName(decode(""));
                // The 80x27 preferred size is shared by all three buttons so they line up evenly
                // in the FlowLayout.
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
	 * Created empty; populateUrls adds the items during buildDialog.
	 */
	private JComboBox getUrlCombo()
	{
		if (urlCombo == null)
		{
			try
			{
				urlCombo = new JComboBox();
				urlCombo.setName(decode(""));
			}
			catch (Throwable t)
			{
				handleError(t);
			}
	    }
		return urlCombo;
	}

    private JPanel getMainPanel()
    {
        if (mainPanel == null)
        {
            try
            {
                mainPanel = new JPanel();
                mainPanel.setName(decode(""));
                mainPanel.setLayout(new BorderLayout());
				// Inside the try block the field is already set, so the nested getMainPanel calls
				// return this panel rather than recursing.
				mainPanel.setBounds(31,183,384,232);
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

    private JLabel getNameLabel()
    {
        if (nameLabel == null)
        {
            try
            {
                nameLabel = new JLabel();
                nameLabel.setName(decode(""));
                nameLabel.setText(messages.getString(decode("")));
                nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return nameLabel;
    }
    
    private JLabel getDescriptionLabel()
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
     * Single-column grid whose rows are set by gridy, not by add order: 0 name label, 1 combo, 2
     * description label, 3 and 4 the scroll pane, which spans two rows.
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
                c.gridx = 0; c.gridy = 0;
                c.anchor = GridBagConstraints.WEST;
                c.weightx = 1.0d;
				c.insets = new Insets(8, 12, 0, 6);
				getFormPanel().add(getNameLabel(), c);
				
				c = new GridBagConstraints();
                c.gridx = 0; c.gridy = 2;
                c.anchor = GridBagConstraints.NORTHWEST;
				c.insets = new Insets(4, 12, 0, 6);
                getFormPanel().add(getDescriptionLabel(), c);
            
				c = new GridBagConstraints();
			    c.gridx = 0; c.gridy = 3;
			    c.gridheight = 2;
			    c.fill = GridBagConstraints.BOTH;
			    c.weightx = 1.0d;
			    // The scroll pane is the only cell with weighty 1.0, so it takes every extra pixel
			    // of height.
			    c.weighty = 1.0d;
			    c.insets = new Insets(0, 12, 8, 12);
			    getFormPanel().add(getScrollPane(), c);

				c = new GridBagConstraints();
			    c.gridx = 0; c.gridy = 1;
				c.fill = GridBagConstraints.HORIZONTAL;
				c.weightx = 1.0d;
			    c.insets = new Insets(0, 12, 2, 12);
			    getFormPanel().add(getUrlCombo(), c);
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
                // FlowLayout ignores the name constraint; the buttons sit left to right as OK,
                // Cancel, Help, 30 pixels apart.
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
                getScrollPane().setViewportView(getDescriptionArea());
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return scrollPane;
    }
    
	/**
	 * A SearchableTextArea held as a JTextArea; it is made read-only with a light-gray background
	 * and black disabled text.
	 */
	private JTextArea getDescriptionArea()
	{
		if (descriptionArea == null)
		{
			try
			{
				descriptionArea = new SearchableTextArea();
				descriptionArea.setName(decode(""));
				descriptionArea.setBounds(0, 0, 160, 120);
				getDescriptionArea().setBackground(Color.lightGray);
				getDescriptionArea().setDisabledTextColor(Color.black);
				getDescriptionArea().setEditable(false);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
	    }
		return descriptionArea;
	}

    
    /**
     * Returns closeResult as last set by confirm (0), cancel (1) or setResult; it does not show
     * the dialog itself.
     */
    public int showDialog()
    {
    	return closeResult;
    }

    /**
     * The body is empty, so each Throwable passed here is dropped and the caller continues with
     * whatever state was reached.
     */
    private void handleError(Throwable t)
    {
    }

    private void addListeners() throws Exception
    {
        getOkButton().addActionListener(listener);
        getCancelButton().addActionListener(listener);
        getHelpButton().addActionListener(listener); 
        // Listening starts before buildDialog fills the combo, so the addItem and setSelectedIndex
        // calls in populateUrls can already fire ActionEvents to the listener.
        getUrlCombo().addActionListener(listener);      
    }

    /**
     * Separate try blocks keep a failure while naming or adding listeners from skipping
     * buildDialog; the 262x90 size is this object's own size, which main uses for its frame.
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
		// DisplayHelpFromSource takes the help ID from the event source, so the Help button is
		// tagged with helpId before the action is forwarded.
		CSH.setHelpIDString(getHelpButton(), helpId);
        if(hs.getCombinedMap().isValidID(helpId, hs))
        {
			new CSH.DisplayHelpFromSource(getHelpBroker().getHelpBroker()).actionPerformed(e);
        }
        else
        {
            // An ID missing from the combined map leads to an information box with the text
            // formatted from helpId, parented to a new, unshown JFrame.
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
    
	/**
	 * Called for combo actions; it reads the combo's current index into url and refreshes the
	 * description.
	 */
	public void applySelection(ActionEvent e) throws Exception
	{
		selectUrl();
	}

    /**
     * Builds the dialog with the no-argument constructor, so url and urls stay null, and shows it
     * as the content pane of a frame sized to the dialog's 262x90; any Throwable is printed.
     */
    public static void main(String[] args)
    {
    	try
    	{
			JFrame jFrame = new JFrame();
			UrlChoiceDialog p = new UrlChoiceDialog();
			jFrame.setContentPane(p);
			jFrame.setSize(p.getSize());
			jFrame.addWindowListener(new ExitOnCloseListener());
			jFrame.setVisible(true);
    	}
		catch (Throwable exception)
	    {
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
	    }

    	
    }

	public void setUrl(SnpUrl url)
	{
		this.url = url;
	}
	
	/**
	 * Writes closeResult directly; confirm and cancel use 0 and 1 for the same field.
	 */
	public void setResult(int result)
	{
		this.closeResult = result;		
	}
	/**
	 * The content pane must be set up first, the combo must be filled before selectUrl reads its
	 * index, and the dialog is shown only after the description is in place.
	 */
	private void buildDialog() throws Exception
	{
		initComponents();
		populateUrls();
		selectUrl();
		makeVisible();
	}
	private void populateUrls() throws Exception
	{
		// Clears items left from an earlier fill so the combo indexes start again at 0 and keep
		// matching the list.
		if (getUrlCombo().getItemCount() > 0)
		{
			getUrlCombo().removeAllItems();
		}
		int size = urls.size();
		int componentIndex = 0;
		do
		{
			if(componentIndex >= size)
			{
				break;
			}
			SnpUrl u = (SnpUrl)urls.get(componentIndex);
			getUrlCombo().addItem(u.getUrlName());
			componentIndex++;
		}
		while(true);
		// indexOf compares with equals; for example, with urls [A, B, C] and url equal to B, index
		// 1 is selected and the combo shows B's name.
		getUrlCombo().setSelectedIndex(urls.indexOf(url));
	}
	private void makeVisible() throws Exception
	{
		dialog.setVisible(true);
	}
	private void selectUrl() throws Exception
	{
		// The combo index is valid in urls because populateUrls added one name per element in list
		// order.
		setUrl((SnpUrl)urls.get(getUrlCombo().getSelectedIndex()));
		getDescriptionArea().setText(url.getUrlDesc());
		// Moves the caret to the start so a long description is shown from its first line.
		getDescriptionArea().setCaretPosition(0);
	}
	/**
	 * Despite its name, this only resets the content pane to a BorderLayout holding the main panel
	 * and sizes the dialog to 400x220; setOptions is given an empty array.
	 */
	private void initComponents() throws Exception
	{
		setOptions(new Object[] {});
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(getMainPanel(), decode(""));
		dialog.setSize(400, 220);
	}

	// Accessors used by the button listener
	static JButton accessOkButton(UrlChoiceDialog dialog)
	{
		return dialog.getOkButton();
	}

	static void accessHandleConfirm(UrlChoiceDialog dialog, ActionEvent e)
	{
		dialog.handleConfirm(e);
	}

	static JButton accessCancelButton(UrlChoiceDialog dialog)
	{
		return dialog.getCancelButton();
	}

	static void accessHandleCancel(UrlChoiceDialog dialog, ActionEvent e)
	{
		dialog.handleCancel(e);
	}

	static JButton accessHelpButton(UrlChoiceDialog dialog)
	{
		return dialog.getHelpButton();
	}

	static void accessHandleHelp(UrlChoiceDialog dialog, ActionEvent e)
	{
		dialog.handleHelp(e);
	}

	static JComboBox accessUrlCombo(UrlChoiceDialog dialog)
	{
		return dialog.getUrlCombo();
	}

	static void accessHandleApply(UrlChoiceDialog dialog, ActionEvent e)
	{
		dialog.handleApply(e);
	}
	
	/**
	 * XORs each character with one of five constants chosen by the index mod 5; the length is
	 * kept, and decoding twice returns the input.
	 */
	private static String decode(String s)
	{
		char c[] = s.toCharArray();
		for(int i = 0; i < c.length; i++)
		{
			int j = i;
			c[j] = (char)(c[j] ^ ((i % 5 == 0 ? 88 : i % 5 == 1 ? 45 : i % 5 == 2 ? 46 : i % 5 == 3 ? 26 : 3)));
		}

		return new String(c);
	}
   
}
