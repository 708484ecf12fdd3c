/*
 * Wraps a `JOptionPane` in its own `JDialog` and replaces the standard buttons with button sets
 * chosen by integer codes, with labels taken from resource bundles. Every constructor passes the
 * message and message type to `JOptionPane`, stores the parent and the dialog title, and may set a
 * button-set code. Each one then calls `init()`, which first installs the buttons and then builds
 * and sizes the dialog. The class listens to its own dialog so that closing the window sets a
 * fixed value. Subclasses supply `showDialog`, and use the protected `dialog` to attach listeners
 * and show it.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.res.SnpResLogin;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
* Intended to make it easier to integrate the JOptionPanes into something that would
* help to simplify their use for the user.
* <BR><BR>
* The predetermined button sets are chosen with an 'int' (for example 999 for a
* warning type), and a help callback can be attached to the dialog.
*/
public abstract class OptionDialogBase
    extends JOptionPane
    implements WindowListener
{

    /**
     * The two bundles must stay declared above the string constants that read `messageBundle`.
     * Static initializers run in the order they appear, so `messageBundle` would otherwise still
     * be null when those constants are read.
     */
    private static ResourceBundle optionBundle =
        ResourceBundle.getBundle(decodeString(""));

    private static ResourceBundle messageBundle =
        ResourceBundle.getBundle(decodeString(""));

	/**
	 * Replaced by the dialog from `createDialog` in `buildDialog`, so this first instance is never
	 * shown.
	 */
	protected JDialog dialog = new JDialog();

	protected Component parentComponent = null;

	/** The title text for the dialog. */
	protected String message = "";

	/**
	 * Constructors without a code argument keep this default, which equals `OK_CANCEL`. The field
	 * initializer runs after `super(...)` and before the constructor body, so `setupOptions` then
	 * takes the two-button `OK_CANCEL` branch.
	 */
	protected int optionType = JOptionPane.OK_CANCEL_OPTION;

	/**
	 * Stays -1 unless `windowClosing` runs.
	 */
	protected int closeResult = -1 ;

	private HelpProvider
	    callback;

	/**
	* Codes for the button sets of the panel.
	*/
	public static final int
	    NO_OPTIONS = -1;

	/**
	 * Button-set codes read by `setupOptions`. A code with no matching branch there keeps the
	 * buttons that `JOptionPane` already set up.
	 */
	public static final int OK_ONLY = 0;

	public static final int OK_CANCEL = 2;
	public static final int CUSTOM_2468 = 2468;

	public static final int YES_NO = 1;

	public static final int YES_NO_CANCEL = 10;

	/**
	 * Button set used for warning dialogs.
	 */
	public static final int WARNING_OPTIONS = 999;

	public static final int INFO_OPTIONS = 20;


	public static final int
	    ACTION_OK = 0;

	public static final int
	    ACTION_YES = 1;

	public static final int
	    ACTION_CANCEL = 0;
	public static final int
	    ACTION_NO = 1;

	public static final int
	    RESULT_OK = 0;

	public static final int RESULT_YES = 1;

	public static final int RESULT_NO = 2;
	
	public static final int ALT_OK = 0;

	public static final int ALT_THIRD = 3;	

	public static final int ALT_CANCEL = 2;

	public static final int MODE_A = 0;
	
	public static final int MODE_B = 1;
	
	public static final int MODE_C = 2;
	
	public static final int MODE_D = 3;	
	
	/**
	 * Dialog titles, chosen from the message type.
	 */
	public static final String
	    CONFIRM_MESSAGE = messageBundle.getString(decodeString(""));
	public static final String
	    WARNING_MESSAGE = messageBundle.getString(decodeString(""));
	public static final String
	    QUESTION_MESSAGE = messageBundle.getString(decodeString(""));
	public static final String
	    INFO_MESSAGE = messageBundle.getString(decodeString(""));
			
	/**
	 * Empty title text.
	 */
	public static final String
	    EMPTY_TEXT = "";

	public static int branchFlag;
	public static int controlFlag;

	protected OptionDialogBase() { }

	public OptionDialogBase(Component component, int optionType, Object message)
	{
	    super(message, optionType);    
		parentComponent = component;
		// `optionType` here is passed to `JOptionPane(Object, int)` as the message type, and only
		// picks the title. For example, 2 gives the `WARNING_MESSAGE` title, and the
		// `JOptionPane.QUESTION_MESSAGE` value 3 gives `CONFIRM_MESSAGE`. Any value not listed
		// gives an empty title.
		switch (optionType)
		{
			case 3 :
					this.message = CONFIRM_MESSAGE;
					break;
			case 2 :
					this.message = WARNING_MESSAGE;
					break;
			case 0 :
					this.message = QUESTION_MESSAGE;
					break;
			case 1 :
					this.message = INFO_MESSAGE;
					break;
			case -1 :
					this.message = EMPTY_TEXT;
					break;
			default :
					this.message = EMPTY_TEXT;
		}
		init();
	}

	public OptionDialogBase(Component component, int optionType, Object message, int i)
	{
	    super(message, optionType); 
		parentComponent = component;
		// Unlike the three-argument constructor, this one takes the button-set code from `i`,
		// while the second argument still picks the title.
		this.optionType = i;
		switch (optionType)
		{
			case 3 :
					this.message = CONFIRM_MESSAGE;
					break;
			case 2 :
					this.message = WARNING_MESSAGE;
					break;
			case 0 :
					this.message = QUESTION_MESSAGE;
					break;
			case 1 :
					this.message = INFO_MESSAGE;
					break;
			case -1 :
					this.message = EMPTY_TEXT;
					break;
			default :
					this.message = EMPTY_TEXT;
		}
		init();
	}

	protected OptionDialogBase(Component component, int optionType, String s, Object obj)
	{
	    super(obj, optionType);
        parentComponent = component;
        // In these constructors the `String` argument is used directly as the title, and the
        // switch is skipped.
        message = s;
        init();
	}

	protected OptionDialogBase(Component component, int optionType, String s, Object obj, int i)
	{
	    super(obj, optionType);	    
	    parentComponent = component;
	    message = s;
	    this.optionType = i;
	    init();
	}

	protected OptionDialogBase(Component component, int optionType, String s, String s1, int i)
	{
	    super(s1, optionType);	
	    parentComponent = component;
	    message = s;
	    this.optionType = i;
	    init();
	}

	/**
	* This gets the object which is callable to allow access to
	* the help broker.
	*/
	public HelpProvider getHelpBroker() {
		return callback;
	}

	public abstract int showDialog();

	public void setCallback(HelpProvider cb) {
		callback = cb;
	}

	private void init()
	{
		// Buttons must be installed first, because `buildDialog` lays out the pane and sizes the
		// dialog from its preferred size.
		setupOptions();
		buildDialog();
	}

	private void buildDialog()
	{
		// `createDialog` uses `message` as the window title, not as the body text.
		dialog = createDialog(parentComponent, message);
		dialog.addWindowListener(this);
		// leave room for the dialog decorations
		dialog.setSize(getPreferredSize().width + 12, getPreferredSize().height + 25);
	}

	/**
	 * In each branch, the array passed to `setOptions` becomes the buttons shown, in that order,
	 * so an index a subclass reports refers to that order. For example, `YES_NO_CANCEL` (10) sets
	 * `JOptionPane` option type 1 and three bundle labels.
	 */
	private void setupOptions()
	{
		if (optionType == OK_ONLY)
		{
			setOptionType(optionType);
			setOptions(
			    new Object[] {
			        optionBundle.getString(decodeString(""))});
			return;
		}
		if (optionType == NO_OPTIONS)
		{
			// With an empty options array, the pane shows no buttons.
			setOptions(new Object[0]);
			return;
		}
		if (optionType == OK_CANCEL)
		{
			setOptionType(optionType);
			setOptions(
			    new Object[] {
			        optionBundle.getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))});
			return;
		}
		if (optionType == CUSTOM_2468)
		{
			setOptionType(OK_ONLY);
			setOptions(
			    new Object[] {
			        optionBundle.getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))});
			return;
		}
		if (optionType == YES_NO)
		{
			setOptionType(optionType);
			setOptions(
			    new Object[] {
			        optionBundle.getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))});
		}
		if (optionType == YES_NO_CANCEL)
		{
			setOptionType(YES_NO);
			setOptions(
			    new Object[] {
			        optionBundle.getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))});
		}
		if (optionType == INFO_OPTIONS)
		{
			setOptionType(INFO_OPTIONS);
			setOptions(
			    new Object[] {
				optionBundle.getString(decodeString(""))
                ,optionBundle
                .getString(decodeString(""))
                ,optionBundle
                .getString(decodeString(""))});
		}
		if (optionType == WARNING_OPTIONS)
		{
			setOptionType(YES_NO);
			setOptions(
			    new Object[] {
			        optionBundle.getString(decodeString(""))
	                ,optionBundle
			        .getString(decodeString(""))
	                ,SnpResLogin
			        .getString(decodeString(""))});
		}
	}

	public void windowActivated(WindowEvent windowevent)
	{ }

	public void windowClosed(WindowEvent windowevent)
	{ }

	/**
	* In the event that the window is closing from pushing the "X"
	* in the corner of the dialog, this event handler will be called
	* and it will set the value of the JOptionPane to a fixed option
	* and record the close result.
	*/
	public void windowClosing(WindowEvent windowevent)
	{
		// Because this sets a non-null value, `getValue` returns that label after the window is
		// closed, and `closeResult` becomes `ACTION_NO`, which is 1.
		setValue(optionBundle.getString(decodeString("")));
		closeResult = ACTION_NO;
	}

	public void windowDeactivated(WindowEvent windowevent)
	{ }

	public void windowDeiconified(WindowEvent windowevent)
	{ }

	public void windowIconified(WindowEvent windowevent)
	{ }

	public void windowOpened(WindowEvent windowevent)
	{ }

    private static String decodeString(String s)
    {  
     char[] c = s.toCharArray();  
     // Each character is XORed with `getKey` at its position, and an empty input returns an empty
     // string.
     for(int i = 0, l = c.length; i < l; i++)  
        c[i] = (char) (c[i] ^ getKey(i));  
      
     return new String(c);
    }
    
    private static int getKey(int pos) {
        // The key repeats every five positions. For example, position 6 gives 6 % 5 = 1, which
        // returns 61.
        switch (pos % 5)
        {
            case 0  : return 48;
            case 1  : return 61;
            case 2  : return 101;
            case 3  : return 35;
        }
        return 72; 
    }	
}
