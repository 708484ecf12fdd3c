package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgJv;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.res.SnpResAbout;
import com.torrorix.security.DwgSecurityManager;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class AboutDialog extends javax.swing.JDialog
{
	/**
	 * Created during field initialisation with this dialog as its argument; it is only attached to
	 * the OK button in addListeners().
	 */
	OwnerActionListener okListener = new OwnerActionListener( this );
	private javax.swing.JButton okButton = null;
	private javax.swing.JPanel contentPanel = null;
	private javax.swing.JLabel iconLabel = null;
	
	private javax.swing.JTextArea infoArea = null;  
	
	private JLabel versionLabel = null;
	private JPanel detailPanel = null;
	/**
	 * Set only through setConnection, or the three-argument constructor before initialize() runs;
	 * no code here reads it except getConnection.
	 */
	private DwgConnectConnection connection = null;
	private DwgSecurityManager securityManager = null;

	private JLabel titleLabel = null;
	private JScrollPane scrollPane = null;
	java.lang.String blankText = decrypt( "" );
	java.lang.String defaultText = "";
	/**
	 * Field initialisers run after super() and before the constructor body, so this resource text
	 * exists before initialize() builds the info area that displays it.
	 */
	private final String description = SnpResAbout.getString( decrypt( "" ) ); 
	private JLabel copyrightLabel = null;
	private JPanel buttonPanel = null;
	
	
	private JLabel userNameLabel = null;
	private JLabel userValueLabel = null;

/**
 * Has no owner argument, yet initialize() still centres on getOwner(), so it depends on whatever
 * owner JDialog supplies by default.
 */
public AboutDialog()
{
	super(  );

	initialize();
}
/**
 * @param owner java.awt.Frame
 */
public AboutDialog(java.awt.Frame owner)
{
	super(owner);

	initialize();
}
/**
 * @param theOwner java.awt.Frame
 * @param aConnection com.torrorix.dwg.dbobj.DwgConnectConnection
 * @param aSecurityManager com.torrorix.security.DwgSecurityManager
 */
public AboutDialog(Frame theOwner, DwgConnectConnection aConnection, DwgSecurityManager aSecurityManager)
{
	super(theOwner);

    // Both references are stored before initialize(), because initialize() already shows the
    // dialog before this constructor returns.
    setConnection(aConnection);
    
    setSecurityManager( aSecurityManager );

	initialize();
}
/** Closes the dialog, passing any failure to handleException. */
void handleAction(ActionEvent e)
{
  try {
	 close(e);
  } catch (Throwable el) 
  { 
  	handleException(el); 
  }
}
/**
 * Return the button object
 * @return javax.swing.JButton
 */
JButton getOkButton()
{
	// Built once; later calls, including the one in addListeners(), return the same button, so the
	// listener is attached to the instance that is displayed.
	if (okButton == null)
	{
		try
		{
			okButton = new JButton();
			okButton.setName( decrypt( "" ) );
			okButton.setText( SnpResAbout.getString( decrypt( "" ) ) );
			// 85 by 26 pixels is the size the button panel's FlowLayout uses to place it.
			okButton.setPreferredSize(new java.awt.Dimension(85, 26));
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return okButton;
}
/**
 * Allows to get the values of the variable contentPanel.
 * @return the value of the variable contentPanel.
 */
private JPanel getContentPanel()
{
	// The icon label and the detail panel go into two BorderLayout regions whose names are also
	// decoded strings.
	if ( contentPanel == null )
	{
		try
		{
			contentPanel = new JPanel();
			contentPanel.setName( decrypt( "" ) );
			contentPanel.setLayout( new java.awt.BorderLayout() );
			contentPanel.add( getIconLabel(), decrypt( "" ) );
			contentPanel.add( getDetailPanel(), decrypt( "" ) );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return contentPanel;
}
/**
 * Allows to get the values of the variable iconLabel.
 * @return the value of the variable iconLabel.
 */
private JLabel getIconLabel()
{
	if ( iconLabel == null )
	{
		try
		{
			iconLabel = new javax.swing.JLabel();
			iconLabel.setName( decrypt( "" ) );
			// getResource returns null when the path is not found, and the ImageIcon constructor
			// then throws; handleException receives that failure and iconLabel stays assigned but
			// without an icon.
			iconLabel.setIcon( new javax.swing.ImageIcon( getClass().getResource( decrypt( "" ) ) ) );
			iconLabel.setText( "" );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return iconLabel;
}
/**
 * Allows to get the values of the variable titleLabel.
 * @return the value of the variable titleLabel.
 */
private JLabel getTitleLabel()
{
	if ( titleLabel == null )
	{
		try
		{
			titleLabel = new JLabel();
			titleLabel.setName( decrypt( "" ) );
			// Style 1 is Font.BOLD at 14 points. initialize() replaces the text set below after
			// the dialog is shown.
			titleLabel.setFont( new java.awt.Font( decrypt( "" ), 1, 14 ) );
			titleLabel.setAlignmentY( 0.5F );
			titleLabel.setText( decrypt( "" ) );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return titleLabel;
}
/**
 * Allows to get the values of the variable versionLabel.
 * @return the value of the variable versionLabel.
 */
private JLabel getVersionLabel()
{
	if ( versionLabel == null )
	{
		try
		{
			versionLabel = new JLabel();
			versionLabel.setName( decrypt( "" ) );
			// Placeholder text only; centerAndShow() overwrites it with the product version.
			versionLabel.setText( decrypt( "" ) );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return versionLabel;
}
/**
 * Allows to get the values of the variable detailPanel.
 * @return the value of the variable detailPanel.
 */
private JPanel getDetailPanel()
{
	if ( detailPanel == null )
	{
		try
		{
			java.awt.GridBagConstraints constraintsDwgVersionID = new GridBagConstraints();
			constraintsDwgVersionID.gridx = 1;
			constraintsDwgVersionID.anchor = GridBagConstraints.WEST;
			constraintsDwgVersionID.fill = GridBagConstraints.HORIZONTAL;
			constraintsDwgVersionID.gridy = 3;
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 4, 0, 7);
			gridBagConstraints1.gridy = 3;
			copyrightLabel = new JLabel();
			java.awt.GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			detailPanel = new JPanel();
			detailPanel.setName( decrypt( "" ) );
			detailPanel.setLayout( new GridBagLayout() );
			java.awt.GridBagConstraints constraintsTitleLabel = new GridBagConstraints();
			constraintsTitleLabel.gridx = 0;
			constraintsTitleLabel.gridy = 0;
			constraintsTitleLabel.fill = GridBagConstraints.HORIZONTAL;
			constraintsTitleLabel.anchor = GridBagConstraints.WEST;
			constraintsTitleLabel.weightx = 1.0;
			constraintsTitleLabel.insets = new Insets(4, 4, 0, 0);
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 4;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 4, 1, 7);
			java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 4;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
			java.awt.GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
			gridBagConstraints112.gridx = 1;
			gridBagConstraints112.gridy = 5;
			gridBagConstraints112.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints112.anchor = GridBagConstraints.WEST;
			gridBagConstraints112.weightx = 1.0;
			gridBagConstraints112.insets = new Insets(0, 0, 0, 0);
			java.awt.GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 6;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.insets = new Insets(0, 0, 1, 0);
			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(0, 4, 0, 7);
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 8;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 4, 0, 7);
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 8;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 9;
			gridBagConstraints3.insets = new Insets(0, 4, 3, 7);
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.gridy = 9;
			gridBagConstraints14.weightx = 0.0D;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints14.insets = new Insets(0, 0, 3, 4);
			constraintsTitleLabel.gridwidth = 2;
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.gridy = 2;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(0, 4, 0, 7);
			copyrightLabel.setText(new StringBuffer().append( SnpResAbout.getString( decrypt( "" ) ) ).append( decrypt( "" ) ).toString() );
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.gridy = 11;
			gridBagConstraints15.weightx = 1.0D;
			// This is the only constraint with a vertical weight, so any extra height in the panel
			// goes to the scroll pane in row 11, which fills it in both directions.
			gridBagConstraints15.weighty = 1.0D;
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.gridwidth = 2;
			gridBagConstraints15.insets = new Insets(0, 4, 0, 4);
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.gridy = 12;
			gridBagConstraints16.gridwidth = 2;
			gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
			detailPanel.add( getTitleLabel(), constraintsTitleLabel );
			detailPanel.add( getVersionLabel(), gridBagConstraints11 );
			detailPanel.add( copyrightLabel, gridBagConstraints17 );
			detailPanel.add( getScrollPane(), gridBagConstraints15 );
			detailPanel.add( getButtonPanel(), gridBagConstraints16 );
			detailPanel.add( userNameLabel, gridBagConstraints1 );
			detailPanel.add( userValueLabel, constraintsDwgVersionID );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return detailPanel;
}
/**
 * Allows to get the values of the variable scrollPane.
 * @return the value of the variable scrollPane.
 */
private JScrollPane getScrollPane()
{
	if ( scrollPane == null )
	{
		try
		{
			scrollPane = new JScrollPane();
			scrollPane.setName( decrypt( "" ) );
			// The field was assigned two lines above, so this nested getter call returns the same
			// pane instead of building another.
			getScrollPane().setViewportView( getInfoArea() );
			scrollPane.setBorder( BorderFactory.createBevelBorder( javax.swing.border.BevelBorder.LOWERED ) );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return scrollPane;
}
/**
 * Allows to get the values of the variable infoArea.
 * @return the value of the variable infoArea.
 */
private JTextArea getInfoArea()
{
	if ( infoArea == null )
	{
		try
		{
			// The component is a SearchableTextArea, but it is held and returned as a plain
			// JTextArea.
			infoArea = new com.torrorix.graphical.component.SearchableTextArea(  );
			
			infoArea.setName( decrypt( "" ) );
			infoArea.setLineWrap( true );
			infoArea.setOpaque( false );
			infoArea.setBorder( new EmptyBorder(4,4,1,1) );
			
			infoArea.setWrapStyleWord( true );
			// Uses the description field, which is already filled in because field initialisers
			// run before initialize().
			infoArea.setText(description);
			infoArea.setBounds( 12,0,229,46 );
			// The minimum size of 264 by 140 pixels is what the viewport sees as the area's
			// smallest size.
			infoArea.setMinimumSize( new java.awt.Dimension( 264, 140 ) );
			// Not editable but still enabled, so the text stays readable and its caret can still
			// be set, as initialize() does.
			infoArea.setEditable( false );
			infoArea.setEnabled( true  );
		}
		catch (Throwable e)
		{
			handleException( e );
		}
	}
	return infoArea;
}
/**
 * @return com.torrorix.dwg.dbobj.DwgConnectConnection
 */
public com.torrorix.dwg.dbobj.DwgConnectConnection getConnection()
{
	return connection;
}
/**
 * @return com.torrorix.security.DwgSecurityManager
 */
public com.torrorix.security.DwgSecurityManager getSecurityManager()
{
	return securityManager;
}
/** Ignores the given exception. */
private void handleException(java.lang.Throwable e)
{
}
/**
 * Registers the OK button listener.
 */
private void addListeners() throws java.lang.Exception
{
	// Declared with throws Exception; initialize() catches any failure along with the rest of the
	// build.
	getOkButton().addActionListener( okListener );
}
/** Builds the dialog, then centres and shows it. */
private void initialize()
{
	try
	{
		// The content pane must be complete before centerAndShow(), because setVisible(true) there
		// shows the dialog as it stands at that moment.
		setName( decrypt( "" ) );
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		// 363 by 272 is the outer window size, and setResizable(false) keeps the user from
		// changing it.
		setSize( 363,272 );
		setResizable( false );
		setContentPane( getContentPanel() );
		addListeners();
	}
	catch (Throwable e)
	{
		handleException( e );
	}
	// Runs outside the try block, so it still runs if building the content failed.
	centerAndShow();
	getTitleLabel().setText( SnpResAbout.getString( decrypt( "" ) ) );
	// Moves the caret back to the start so the scroll pane shows the first line of the
	// description.
	getInfoArea().setCaretPosition( 0  );
	requestFocusInWindow();
	
	// The key listener is added last and receives this dialog as its argument.
	addKeyListener(new LineInputKeyListener( this));
}
/** Closes the dialog as if its window had been closed. */
public void close( ActionEvent e )
{
	// JDialog.processWindowEvent handles WINDOW_CLOSING by applying the default close operation,
	// which initialize() set to DISPOSE_ON_CLOSE, so the dialog is disposed just as if its
	// title-bar close button had been pressed.
	processWindowEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
}
/** Shows the dialog on its own. */
public static void main( String[] args )
{
	try
	{
		AboutDialog about = new AboutDialog();
		
		// Modality is set after the constructor has already shown the dialog once through
		// initialize().
		about.setModal( true );
		about.addWindowListener( new ExitOnCloseAdapter() );
		about.show();
		java.awt.Insets insets = about.getInsets();
		// The size grows by the frame insets. For example, with insets of 4 on the left and right,
		// 30 on top and 4 on the bottom, 363 by 272 becomes 371 by 306.
		about.setSize( about.getWidth() + insets.left + insets.right, about.getHeight() + insets.top + insets.bottom );
		about.setVisible( true );
	}
	catch ( Throwable e )
	{
		// Prints a decoded message to standard error, and the stack trace to standard output.
		System.err.println( decrypt( "" ) );
		e.printStackTrace( System.out );
	}
}
/**
 * @param newConnection com.torrorix.dwg.dbobj.DwgConnectConnection
 */
public void setConnection( DwgConnectConnection newConnection )
{
	connection = newConnection;
}
/**
 * Sets the value of the variable securityManager.
 * @param value The new value of the variable securityManager.
 */
public void setSecurityManager( DwgSecurityManager value )
{
	securityManager = value;
}
/**
 * Shows the product version, shortened if too long, sets the title
 * and centres the dialog on its owner before showing it.
 */
private void centerAndShow()
{
	// Versions up to 34 characters are shown whole. A longer one keeps its first 34 minus L
	// characters, then gets the L-character resource suffix appended. For example, a 40-character
	// version with a 3-character suffix becomes 31 + 3 = 34 characters. A suffix longer than 34
	// characters would give substring a negative end index, and substring would throw.
	int maxChars = 34;
	String productVersion = DwgJv.getSnpsVersion();
	if ( productVersion.length()>maxChars ) 
	{
		productVersion = new StringBuffer().append( productVersion.substring( 0,maxChars- SnpResAbout.getString( decrypt( "" ) ).length()) ).append( SnpResAbout.getString( decrypt( "" ) ) ).toString();
	}
	getVersionLabel().setText( productVersion );
	setTitle( SnpResAbout.getString( decrypt( "" ) ) );
	// Half the owner's size, plus the owner's screen position, minus half the dialog's size. For
	// example, an 800 by 600 owner at (100, 50) and this 363 by 272 dialog give (400 - 181 + 100,
	// 300 - 136 + 50) = (319, 214).
	int x = getOwner().getWidth() / 2;
	int y = getOwner().getHeight() / 2;
	
	setLocation( x - getWidth() / 2 + ( new Double( getOwner().getLocationOnScreen().getX() ) ).intValue(), y - getHeight() / 2 + ( new Double( getOwner().getLocationOnScreen().getY() ) ).intValue() );
	
	// Called from initialize(), so every constructor shows the dialog before it returns.
	setVisible( true );
}
/**
 * Returns the value of the variable buttonPanel.
 * @return the value of the variable buttonPanel.
 */
private JPanel getButtonPanel()
{
	if ( buttonPanel == null )
	{
		// Unlike the other getters, this one has no try block, so a failure here goes to the
		// caller's handler, getDetailPanel.
		buttonPanel = new JPanel();
		FlowLayout bPLayout = new FlowLayout();
		buttonPanel.setLayout( bPLayout );
		buttonPanel.setSize( 312,36 );
		// 5 pixels above and below the OK button and 11 pixels beside it.
		bPLayout.setVgap( 5  );
		bPLayout.setHgap( 11  );
		buttonPanel.add( getOkButton(), null );
	}
	return buttonPanel;
}

/** Reverses the XOR obfuscation of string constants. */
private static String decrypt( String encrypted )
{
	// Each character is XORed with one of five keys chosen by its index modulo 5. For example,
	// index 7 gives 7 % 5 = 2 and key 109. The output has the same length as the input, and
	// calling the method again on its result gives back the original text, since XOR with the same
	// key undoes itself.
	char[] cs = encrypted.toCharArray();
	for ( int i = 0, length = cs.length; i < length; i++ )
	{
		int key;
		switch ( i % 5 )
		{
			case 0:
				key = 34;
				break;
			case 1:
				key = 61;
				break;
			case 2:
				key = 109;
				break;
			case 3:
				key = 38;
				break;
			default:
				key = 105;
				break;
		}
		cs[ i ] ^= key;
	}
	return new String( cs );
}

}
