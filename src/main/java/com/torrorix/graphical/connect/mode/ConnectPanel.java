/*
 * Builds a Swing form that edits the connection object selected in DwgStatePanel. Every text field
 * except the password field, and both combo boxes, are bound directly to properties of that object
 * through BoundDocument and BoundComboModel. Each component is created lazily by its getter and
 * cached in a field, so initComponents places the same instance on the GridBagLayout that apply
 * later shows or hides. Construction first clears three connection properties, then reads driver
 * and URL catalogs from a class-path XML resource, lays out the components and finally wires the
 * buttons and password field to one shared listener. The driver and URL buttons open selection
 * dialogs that filter the URL catalog by the chosen driver's identifier, and each password key
 * event writes an encoded password back to the connection.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.graphical.wizard.model.connect.DemoPanel;
import com.torrorix.callback.HelpManager;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.dialog.ConnectionTestDialog;
import com.torrorix.graphical.dialog.DriverSelectDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.UrlChoiceDialog;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
* Panel editing the driver, URL and JNDI settings of the selected connection.
*/
public class ConnectPanel extends RepositoryCatalog
{
	/**
	 * Bundles are loaded once during class initialization; if one is missing, getBundle throws
	 * MissingResourceException there and the class fails to initialize, before showError can catch
	 * anything.
	 */
	private static ResourceBundle messageBundle = ResourceBundle.getBundle(decodeString141(""));
	/**
	 * Supplies the titles and messages of the driver and URL dialogs, and the text of the
	 * exception thrown by loadXmlObjects when the XML resource is absent.
	 */
	private static ResourceBundle dialogBundle = ResourceBundle.getBundle(decodeString141(""));
	private JLabel titleLabel = null;
	private JLabel subtitleLabel = null;
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JPanel layoutPanel = null;
	private JLabel driverNameLabel = null;
	private JLabel passwordLabel = null;
	/**
	 * Although declared among the instance fields, this is static, and static initializers run in
	 * source order; it must stay above the constants that call labelBundle.getString, or those
	 * would see null.
	 */
	private static ResourceBundle labelBundle = ResourceBundle.getBundle(decodeString141(""));
	private JComboBox driverCombo = null;
	private JComboBox urlCombo = null;
	private JLabel urlLabel = null;
	private JLabel userLabel = null;
	private JLabel schemaLabel = null;
	private JLabel workLabel = null;
	private JLabel hostLabel = null;
	private JLabel portLabel = null;
	private JLabel databaseLabel = null;
	private JTextField driverField = null;
	private JTextField hostField = null;
	private JTextField portField = null;
	private JTextField databaseField = null;
	private JTextField urlField = null;
	private JTextField userField = null;
	private JTextField secondNameField = null;
	
	/**
	 * Created once by getDriverListModel and bound to whichever object was selected at that
	 * moment; a later change of selection does not rebind it.
	 */
	private BoundComboModel driverModel = null;
	private BoundComboModel urlModel = null;
	
	/**
	 * Together with a third name from decodeString141, these are the standard authentication
	 * values that buildDriverItems does not add a second time.
	 */
	private static final String DEFAULT_JNDI_AUTHENT = labelBundle.getString(decodeString141(""));
	private static final String ALT_JNDI_AUTHENT = labelBundle.getString(decodeString141(""));
	private static final String EMPTY_TEXT_A = "";
	private static final String EMPTY_TEXT_B = "";
	/**
	 * Appended in this order after any custom value in buildDriverItems; the third entry comes
	 * straight from decodeString141 and is not looked up in labelBundle.
	 */
	private static final String[] AUTHENT_OPTIONS = {
											labelBundle.getString(decodeString141("")),
											labelBundle.getString(decodeString141("")),
											decodeString141("")
										};
	private static final String EMPTY_TEXT_C = "";
	private static final String EMPTY_TEXT_D = "";
	private static final String DEFAULT_LABEL_TEXT = labelBundle.getString(decodeString141(""));
	private static final String EMPTY_TEXT_E = "";
	
	/**
	 * Filled by loadXmlObjects with parsed driver objects; selectDriver, selectUrl and
	 * selectUserUrl cast its elements to SnpDriver, so loading must have succeeded before any of
	 * them runs.
	 */
	private List		driverList = null;
	/**
	 * Filled by loadXmlObjects with parsed URL objects, cast to SnpUrl by the selection methods;
	 * each SnpUrl refers to its driver through getIDriver.
	 */
	private List		urlList = null;
	/**
	 * One listener instance receives the actions of all three buttons and the key events of the
	 * password field; the static access methods at the end of the class forward its calls to the
	 * private handlers.
	 */
	SchemaActionListener actionHandler = new SchemaActionListener(this);
	private JButton	driverButton = null;
	private JButton	urlButton = null;
	private JButton	editButton = null;
	/**
	 * Shown in the options panel border with one space added on each side.
	 */
	private static final String optionsTitle = messageBundle.getString(decodeString141(""));
	private JLabel authLabel = null;
	private JLabel extraLabel = null;
	private JPanel optionsPanel = null;
	private JPasswordField passwordField = null;
	private JTextField nameField = null;
	
	/**
	* Classes whose names filter the objects read from the XML file.
	*/
	static Class cachedFilterClass;
	/**
	 * Resolved by Class.forName on first use in loadXmlObjects; being static, the resolved classes
	 * are reused by every later panel instance.
	 */
	static Class cachedDriverClass;
	static Class cachedUrlClass;
	
	/**
	* Constructor
	*  
	*/
	public ConnectPanel()
	{
		// The superclass is built first; initComponents then reads
		// DwgStatePanel.getSelectedObject, so a SnpConnect must already be selected when this
		// panel is constructed.
		super();
		// Most failures inside initComponents are printed rather than thrown, so the constructor
		// can return a partly built panel.
		initComponents();
	}

	/**
	* Action handler for the "Select Driver" button.
	* 
	* @param action Action that occurred.
	*/
	private void onDriverAction(ActionEvent action)
	{
		// Catching Throwable also stops Errors, so nothing raised while choosing a driver
		// propagates into the Swing event thread; it is only printed.
		try
		{
			selectDriver( action);
		}
		catch( Throwable th)
		{
			showError( th);
		}
	}

	/**
	* Action handler for the "Select URL" button.
	* 
	* @param action Action that occurred.
	*/
	private void onUrlAction(ActionEvent action)
	{
		// Same guard as onDriverAction, wrapped around the URL selection dialog.
		try
		{
			selectUrl( action);
		}
		catch( Throwable th)
		{
			showError( th);
		}
	}
	
	/**
	* Action handler for the "Edit Connection" button.
	* 
	* @param action Action that occurred.
	*/
	private void onEditAction(ActionEvent action)
	{
		// Same guard as onDriverAction, wrapped around the connection test dialog.
		try
		{
			editConnection( action);
		}
		catch( Throwable th)
		{
			showError( th);
		}
	}
	
	/**
	* Handler for key events sent to the password field.
	* 
	* @param keyEvent Key event.
	*/
	private void onPasswordKey(KeyEvent keyEvent)
	{
		try
		{
			// Runs once for every key event the listener forwards, so the stored password is
			// rewritten on each keystroke.
			updatePassword( keyEvent );
		}
		catch( Throwable th)
		{
			showError( th);
		}
	}

	/**
	* Sets the model of the driver combo box.
	*/
	private void reloadDriverList()
	{
		try
		{
			// setModel replaces the combo's current model, but getDriverListModel returns its
			// cached instance, so repeated calls do not rebuild the item list.
			getDriverCombo().setModel(getDriverListModel() );
		}
		catch( Throwable th)
		{
			showError( th);
		}
	}
	
	/**
	* Sets the model of the URL combo box.
	*/
	private void reloadUrlList()
	{
		try
		{
			// As with the driver combo, the cached URL model is reused rather than rebuilt.
			getUrlCombo().setModel(getUrlListModel() );
		}
		catch( Throwable th)
		{
			showError( th);
		}
	}

	/**
	* Populates the driver selection combo box, adding the connection's JNDI
	* authentication when it is not one of the standard ones, then the standard options.
	* 
	* @return Vector of items to display in the combo box.
	*/
	private Vector buildDriverItems()
	{
		Vector lDriverItems = new Vector();
		
		try
		{
			// The cast throws ClassCastException if the selection is not a SnpConnect; the empty
			// catch below then returns whatever items were added so far, possibly none.
			SnpConnect lConnect = (SnpConnect) DwgStatePanel.getSelectedObject();
			if (lConnect.getJndiAuthent() != null && lConnect.getJndiAuthent().trim() != EMPTY_TEXT_A)
			{
				String lAuthName = lConnect.getJndiAuthent();

				// Standard names are skipped because the loop below adds them anyway; for example,
				// a connection holding DEFAULT_JNDI_AUTHENT yields three items, while one holding
				// any other non-null name yields four with that name first.
				if (!lAuthName.equals(DEFAULT_JNDI_AUTHENT) && !lAuthName.equals(ALT_JNDI_AUTHENT) && !lAuthName.equals(decodeString141("")))
				{
					// A custom value goes in first so it appears at the top of the combo box list.
					lDriverItems.addElement(new SnpsStringPair(lAuthName, lAuthName));
				}
			}
			
			for (int i = 0; i < AUTHENT_OPTIONS.length; ++i)
			{
				// Each pair uses the same text for both of its parts.
				lDriverItems.addElement(new SnpsStringPair(AUTHENT_OPTIONS[i].toString(), AUTHENT_OPTIONS[i].toString()));
			}
		}
		catch (Exception e)
		{
		}

		return lDriverItems;		
	}
	
	/**
	* Returns the driver combo box model.
	*/
	private BoundComboModel getDriverListModel()
	{
		// Built on first call only; later calls return the cached model unchanged.
		if( driverModel == null)
		{
			try
			{
				// driverModel is assigned before its setup calls, so if one of them throws, the
				// partly configured model stays cached and is returned on every later call.
				driverModel = new BoundComboModel();
				driverModel.setPropertyName(decodeString141(""));
				driverModel.setItems(buildDriverItems());
				// The target is the object selected when the model is first built; choosing an
				// item in the combo writes to the named property of that object.
				driverModel.setTarget(DwgStatePanel.getSelectedObject() );
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return driverModel;
	}
	
	/**
	* Returns the url combo box model.
	*/
	private BoundComboModel getUrlListModel()
	{
		if( urlModel == null)
		{
			try
			{
				// As with driverModel, the field is assigned first, so a failure in getProtocols
				// leaves a model without items cached for good.
				urlModel = new BoundComboModel();
				urlModel.setPropertyName(decodeString141(""));
				// Items come from the default connection object through getProtocols, not from the
				// selected connection.
				urlModel.setItems(getProtocols() );
				urlModel.setTarget(DwgStatePanel.getSelectedObject() );
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return urlModel;
	}

	/**
	* Returns the Select Driver button.
	*/
	private JButton getDriverButton()
	{
		if( driverButton == null)
		{
			try
			{
				driverButton = new JButton();
				driverButton.setName(decodeString141(""));
				// Preferred, minimum and maximum sizes are all pinned to 20 by 20 pixels, so
				// GridBagLayout keeps the button small and square however wide its column grows.
				driverButton.setPreferredSize( new java.awt.Dimension( 20, 20));
				driverButton.setText(decodeString141(""));
				driverButton.setMaximumSize( new java.awt.Dimension( 20, 20));
				driverButton.setMinimumSize( new java.awt.Dimension( 20, 20));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return driverButton;
	}

	/**
	* Returns the Edit Connection button.
	*/
	private JButton getEditButton()
	{
		if( editButton == null)
		{
			try
			{
				editButton = new JButton();
				editButton.setName(decodeString141(""));
				// Unlike the two small buttons, this one takes its caption from messageBundle and
				// keeps its natural size.
				editButton.setText( messageBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return editButton;
	}

	/**
	* Returns the Select URL button.
	*/
	private JButton getUrlButton()
	{
		if( urlButton == null)
		{
			try
			{
				urlButton = new JButton();
				urlButton.setName(decodeString141(""));
				urlButton.setPreferredSize( new java.awt.Dimension( 20, 20));
				urlButton.setText(decodeString141(""));
				urlButton.setMaximumSize( new java.awt.Dimension( 20, 20));
				urlButton.setMinimumSize( new java.awt.Dimension( 20, 20));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return urlButton;
	}

	/**
	* Returns the driver combo box. 
	* 
	* @return Combo box component.
	*/
	private JComboBox getDriverCombo()
	{
		if( driverCombo == null)
		{
			try
			{
				// The model is attached later by reloadDriverList, so the combo is empty while
				// initComponents lays it out.
				driverCombo = new JComboBox();
				driverCombo.setName(decodeString141(""));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return driverCombo;
	}

	/**
	* Returns the URL combo box.
	*/
	private JComboBox getUrlCombo()
	{
		if( urlCombo == null)
		{
			try
			{
				// Its model is likewise attached later by reloadUrlList.
				urlCombo = new JComboBox();
				urlCombo.setName(decodeString141(""));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return urlCombo;
	}
	
	
	/**
	* Returns the title label.
	* 
	* @return Label component.
	*/
	private JLabel getTitleLabel()
	{
		if( titleLabel == null)
		{
			try
			{
				titleLabel = new JLabel();
				titleLabel.setName(decodeString141(""));
				// Style 1 is Font.BOLD, at 14 points.
				titleLabel.setFont( new java.awt.Font(decodeString141(""),1,14));
				titleLabel.setText( messageBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return titleLabel;
	}

	/**
	* Returns the subtitle label.
	*/
	private JLabel getSubtitleLabel()
	{
		if( subtitleLabel == null)
		{
			try
			{
				subtitleLabel = new JLabel();
				subtitleLabel.setName(decodeString141(""));
				subtitleLabel.setText( messageBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return subtitleLabel;
	}

	/**
	* Returns the <b>Driver Name</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getDriverNameLabel()
	{
		if( driverNameLabel == null)
		{
			try
			{
				driverNameLabel = new JLabel();
				driverNameLabel.setName(decodeString141(""));
				driverNameLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return driverNameLabel;
	}

	/**
	* Returns the <b>Url</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getUrlLabel()
	{
		if( urlLabel == null)
		{
			try
			{
				urlLabel = new JLabel();
				urlLabel.setName(decodeString141(""));
				urlLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return urlLabel;
	}

	/**
	* Returns the <b>User</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getUserLabel()
	{
		if( userLabel == null)
		{
			try
			{
				userLabel = new JLabel();
				userLabel.setName(decodeString141(""));
				userLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return userLabel;
	}

	/**
	* Returns the <b>Schema</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getSchemaLabel()
	{
		if( schemaLabel == null)
		{
			try
			{
				schemaLabel = new JLabel();
				schemaLabel.setName(decodeString141(""));
				schemaLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return schemaLabel;
	}

	/**
	* Returns the <b>Work Schema</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getWorkLabel()
	{
		if( workLabel == null)
		{
			try
			{
				workLabel = new JLabel();
				workLabel.setName(decodeString141(""));
				workLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return workLabel;
	}

	/**
	* Returns the <b>Host</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getHostLabel()
	{
		if( hostLabel == null)
		{
			try
			{
				hostLabel = new JLabel();
				hostLabel.setName(decodeString141(""));
				hostLabel.setText( labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return hostLabel;
	}

	/**
	* Returns the <b>Port</b> label.
	* 
	* @return Label component.
	*/
	private JLabel getPortLabel()
	{
		if( portLabel == null)
		{
			try
			{
				portLabel = new JLabel();
				portLabel.setName(decodeString141(""));
				portLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return portLabel;
	}

	/**
	* Returns the <b>Database</b> label of the options panel.
	* 
	* @return Label component.
	*/
	private JLabel getDatabaseLabel()
	{
		// Builds and caches the authLabel field; getOptionsPanel places it in row 2 of the options
		// panel, directly above the password field.
		if( authLabel == null)
		{
			try
			{
				authLabel = new JLabel();
				authLabel.setName(decodeString141(""));
				authLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return authLabel;
	}

	/**
	* Returns the password label
	* 
	* @return Label component.
	*/
	private JLabel getPasswordLabel()
	{
		if( passwordLabel == null)
		{
			try
			{
				passwordLabel = new JLabel();
				passwordLabel.setName(decodeString141(""));
				passwordLabel.setText( labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return passwordLabel;
	}

	/**
	* Returns the extra options label.
	* 
	* @return Label component.
	*/
	private JLabel getExtraLabel()
	{
		if( extraLabel == null)
		{
			try
			{
				extraLabel = new JLabel();
				extraLabel.setName(decodeString141(""));
				extraLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return extraLabel;
	}

	/**
	 * Builds and caches the databaseLabel field; initComponents places it in row 4 beside the
	 * driver combo, and apply toggles it with the other JNDI rows.
	 */
	private JLabel getAuthLabel()
	{
		if( databaseLabel == null)
		{
			try
			{
				databaseLabel = new JLabel();
				databaseLabel.setName(decodeString141(""));
				databaseLabel.setText(labelBundle.getString(decodeString141("")));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return databaseLabel;
	}

	/**
	* Returns the container panel for the options.
	* 
	* @return Panel component.
	*/
	private JPanel getOptionsPanel()
	{
		if( optionsPanel == null)
		{
			try
			{
				optionsPanel = new JPanel();
				optionsPanel.setName(decodeString141(""));
				// The etched, titled border groups the name and password controls visually from
				// the rows above.
				optionsPanel.setBorder( new TitledBorder( new EtchedBorder(), " " + optionsTitle + " "  ,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				optionsPanel.setLayout( new GridBagLayout());
				
				// Options panel grid: row 0 holds the extra label, row 1 the name field, row 2 the
				// authLabel label, row 3 the password field, and row 4 the edit button in column
				// 2.
				GridBagConstraints extraConstraints = new GridBagConstraints();
				extraConstraints.gridx = 0;
				extraConstraints.gridy = 0;
				extraConstraints.anchor = GridBagConstraints.WEST;
				extraConstraints.insets = new Insets( 0, 4, 0, 6);
				// The nested getOptionsPanel call returns the field at once because optionsPanel
				// is already non-null here; moving the assignment below these adds would make the
				// getter recurse without end.
				getOptionsPanel().add(getExtraLabel(), extraConstraints);
				
				GridBagConstraints authConstraints = new GridBagConstraints();
				authConstraints.gridx = 0;
				authConstraints.gridy = 2;
				authConstraints.anchor = GridBagConstraints.WEST;
				authConstraints.insets = new Insets( 0, 4, 0, 4);
				getOptionsPanel().add(getDatabaseLabel(), authConstraints);
				
				GridBagConstraints nameConstraints = new GridBagConstraints();
				nameConstraints.gridx = 0;
				nameConstraints.gridy = 1;
				// Spanning three columns with weightx 1.0 lets the field take all the width the
				// panel gains, while the labels keep their preferred size.
				nameConstraints.gridwidth = 3;
				nameConstraints.fill = GridBagConstraints.HORIZONTAL;
				nameConstraints.weightx = 1.0D;
				nameConstraints.insets = new Insets( 0, 4, 4, 4);
				getOptionsPanel().add(getNameField(), nameConstraints);
				
				GridBagConstraints passwordConstraints = new GridBagConstraints();
				passwordConstraints.gridx = 0;
				passwordConstraints.gridy = 3;
				passwordConstraints.gridwidth = 3;
				passwordConstraints.fill = GridBagConstraints.HORIZONTAL;
				passwordConstraints.weightx = 1.0D;
				passwordConstraints.insets = new Insets( 0, 4, 0, 4);
				getOptionsPanel().add(getPasswordField(), passwordConstraints);
				
				GridBagConstraints editConstraints = new GridBagConstraints();
				editConstraints.gridx = 2;
				editConstraints.gridy = 4;
				editConstraints.anchor = GridBagConstraints.EAST;
				editConstraints.insets = new Insets( 4, 4, 4, 4);
				// The EAST anchor in column 2 pushes the button to the right edge under the
				// full-width fields.
				getOptionsPanel().add(getEditButton(), editConstraints);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return optionsPanel;
	}

	/**
	* Spacer panel.
	*/
	private JPanel getLayoutPanel()
	{
		if( layoutPanel == null)
		{
			try
			{
				layoutPanel = new JPanel();
				layoutPanel.setName(decodeString141(""));
				// A null layout with no children leaves this panel as pure filler; initComponents
				// gives it weightx and weighty 1.0, so it absorbs spare space and keeps the rows
				// packed at the top.
				layoutPanel.setLayout( null);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return layoutPanel;
	}

	/**
	* Password JPasswordField component.
	* 
	* @return Password JPasswordField component.
	*/
	private JPasswordField getPasswordField()
	{
		if( passwordField == null)
		{
			try
			{
				// Not bound to the connection; its content reaches the connection only through
				// updatePassword.
				passwordField = new JPasswordField();
				passwordField.setName(decodeString141(""));
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return passwordField;
	}

	/**
	* Driver name JTextField component.
	* 
	* @return Driver name JTextField component.
	*/
	private JTextField getDriverField()
	{
		if( driverField == null)
		{
			try
			{
				// Text typed into the field is written through BoundDocument to the named property
				// of the object selected when the field is created.
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				// Held as a JTextField, so code here uses only JTextField methods on it.
				driverField = new PopupTextField();
				driverField.setName(decodeString141(""));
				driverField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return driverField;
	}

	/**
	* Host JTextField component.
	* 
	* @return Host JTextField component.
	*/
	private JTextField getHostField()
	{
		if( hostField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				hostField = new PopupTextField();
				hostField.setName(decodeString141(""));
				hostField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return hostField;
	}
	
	/**
	* Port JTextField component.
	* 
	* @return Port JTextField component.
	*/
	private JTextField getPortField()
	{
		if( portField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				portField = new PopupTextField();
				portField.setName(decodeString141(""));
				portField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return portField;
	}

	/**
	* Database JTextField component.
	* 
	* @return Database JTextField component.
	*/
	private JTextField getDatabaseField()
	{
		if( databaseField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				databaseField = new PopupTextField();
				databaseField.setName(decodeString141(""));
				databaseField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return databaseField;
	}
	
	/**
	* URL text field.
	* 
	* @return Text field component.
	*/
	private JTextField getUrlField()
	{
		if( urlField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				urlField = new PopupTextField();
				urlField.setName(decodeString141(""));
				urlField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return urlField;
	}
	
	/**
	* User JTextField component.
	* 
	* @return User JTextField component.
	*/
	private JTextField getUserField()
	{
		if( userField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				userField = new PopupTextField();
				userField.setName(decodeString141(""));
				userField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return userField;
	}

	/**
	* Schema name JTextField component.
	* 
	* @return Schema name JTextField component.
	*/
	private JTextField getNameField()
	{
		if( nameField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				// The bound text is capped at 35 characters by BoundDocument.
				document.setMaxLength(35);
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				nameField = new PopupTextField();
				nameField.setName(decodeString141(""));
				nameField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return nameField;
	}

	/**
	 * Built like getNameField, with the same 35-character cap, but bound to its own property;
	 * initComponents puts it in row 5 and apply toggles it with the JNDI rows.
	 */
	private JTextField getSecondNameField()
	{
		if( secondNameField == null)
		{
			try
			{
				BoundDocument document = new BoundDocument();
				document.setPropertyName(decodeString141(""));
				document.setMaxLength(35);
				document.setBean(DwgStatePanel.getSelectedObject() );
				
				secondNameField = new PopupTextField();
				secondNameField.setName(decodeString141(""));
				secondNameField.setDocument( document);
			}
			catch( Throwable th)
			{
				showError( th);
			}
		}
		
		return secondNameField;
	}

	/**
	* Returns a new <code>PhysicalSchemaPanel</code>.
	*/
	public StatefulNode getChild()
	{
		// A new PhysicalSchemaPanel is created on each call, so no child instance is reused.
		return new PhysicalSchemaPanel();
	}

	/**
	* Returns the protocols of the default connection object.
	*/
	private Vector getProtocols()
	{
		Vector vecProtocols = new Vector();

		// The cast throws ClassCastException if the default object is not a DwgGBObjectConnect;
		// getUrlListModel catches and prints that.
		return( (DwgGBObjectConnect) DwgGBObjectConnect.getDefaultDwgGBObject()).getProtocol();
	}

	/**
	* Prints the given <code>Throwable</code> to the standard output.
	* 
	* @param th Throwable instance to handle.
	*/
	private void showError( Throwable th)
	{
		// Both the message and the stack trace go to standard output, not standard error.
		System.out.println(decodeString141(""));
		th.printStackTrace(System.out);
	}

	/**
	* Adds the action and key listeners and sets the combo box models.
	* 
	*/
	private void addListeners() throws Exception
	{
		// Registered only after every getter has run, so the same cached button and field
		// instances that were laid out receive the listener.
		getDriverButton().addActionListener( actionHandler);
		getUrlButton().addActionListener( actionHandler);
		getEditButton().addActionListener( actionHandler);
		getPasswordField().addKeyListener( actionHandler);
		
		// Attaching the models here, after layout, fills the combos with the items and selection
		// of the bound connection.
		reloadDriverList();
		reloadUrlList();
	}

	
	/**
	* Initializes the components on the panel.
	*/
	private void initComponents()
	{
		// The selected connection's Java driver, Java URL and user name are cleared before the
		// bound fields are created, so those fields start empty.
		try
		{
			((SnpConnect) DwgStatePanel.getSelectedObject()).setJavaDriver(null);
			((SnpConnect) DwgStatePanel.getSelectedObject()).setJavaUrl(null);
			((SnpConnect) DwgStatePanel.getSelectedObject()).setUserName(null);
			
			// If loading throws, the catch below skips all layout and listener setup and the panel
			// stays empty; the selection methods would then find driverList and urlList null.
			loadXmlObjects(  );
			
			setName(decodeString141(""));
			setLayout( new GridBagLayout());
			// Grid rows: 0 title, 1 subtitle, 2 and 3 driver and URL fields with their buttons, 4
			// to 10 the JNDI rows, 11 the options panel, 12 the spacer.
			setSize( 526, 380);
			
			GridBagConstraints titleConstraints = new GridBagConstraints();
			titleConstraints.gridx = 0;
			titleConstraints.gridy = 0;
			titleConstraints.gridwidth = 3;
			titleConstraints.fill = GridBagConstraints.HORIZONTAL;
			titleConstraints.anchor = GridBagConstraints.WEST;
			titleConstraints.insets = new Insets( 12, 12, 4, 0);
			add(getTitleLabel(), titleConstraints);
			
			GridBagConstraints subtitleConstraints = new GridBagConstraints();
			subtitleConstraints.gridx = 0;
			subtitleConstraints.gridy = 1;
			subtitleConstraints.gridwidth = 3;
			subtitleConstraints.fill = GridBagConstraints.HORIZONTAL;
			subtitleConstraints.anchor = GridBagConstraints.WEST;
			subtitleConstraints.insets = new Insets( 0, 12, 8, 0);
			add(getSubtitleLabel(), subtitleConstraints);
			
			GridBagConstraints layoutPanelConstraints = new GridBagConstraints();
			layoutPanelConstraints.gridx = 0;
			layoutPanelConstraints.gridy = 12;
			layoutPanelConstraints.gridwidth = 4;
			layoutPanelConstraints.fill = GridBagConstraints.BOTH;
			layoutPanelConstraints.weightx = 1.0D;
			layoutPanelConstraints.weighty = 1.0D;
			layoutPanelConstraints.insets = new Insets( 4, 4, 4, 4);
			// Position comes from gridy, not from add order, so the spacer still ends up at the
			// bottom although it is added third.
			add(getLayoutPanel(), layoutPanelConstraints);
			
			GridBagConstraints driverLabelConstraints = new GridBagConstraints();
			driverLabelConstraints.gridx = 0;
			driverLabelConstraints.gridy = 2;
			driverLabelConstraints.anchor = GridBagConstraints.WEST;
			driverLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getDriverNameLabel(), driverLabelConstraints);
			
			GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
			passwordLabelConstraints.gridx = 0;
			passwordLabelConstraints.gridy = 3;
			passwordLabelConstraints.anchor = GridBagConstraints.WEST;
			passwordLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			// This label sits in row 3 beside the URL field, and apply shows and hides it together
			// with that field.
			add(getPasswordLabel(), passwordLabelConstraints);
			
			GridBagConstraints driverFieldConstraints = new GridBagConstraints();
			driverFieldConstraints.gridx = 1;
			driverFieldConstraints.gridy = 2;
			driverFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			driverFieldConstraints.anchor = GridBagConstraints.WEST;
			driverFieldConstraints.weightx = 1.0D;
			driverFieldConstraints.insets = new Insets( 0, 4, 4, 0);
			// The driver field uses only column 1 while the URL field below spans columns 1 and 2;
			// both leave column 3 for their small buttons.
			add(getDriverField(), driverFieldConstraints);
			
			GridBagConstraints urlFieldConstraints = new GridBagConstraints();
			urlFieldConstraints.gridx = 1;
			urlFieldConstraints.gridy = 3;
			urlFieldConstraints.gridwidth = 2;
			urlFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			urlFieldConstraints.anchor = GridBagConstraints.WEST;
			urlFieldConstraints.weightx = 1.0D;
			urlFieldConstraints.insets = new Insets( 0, 4, 4, 0);
			add(getUrlField(), urlFieldConstraints);
			
			GridBagConstraints authLabelConstraints = new GridBagConstraints();
			authLabelConstraints.gridx = 0;
			authLabelConstraints.gridy = 4;
			authLabelConstraints.anchor = GridBagConstraints.WEST;
			authLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getAuthLabel(), authLabelConstraints);
			
			GridBagConstraints portLabelConstraints = new GridBagConstraints();
			portLabelConstraints.gridx = 0;
			portLabelConstraints.gridy = 5;
			portLabelConstraints.anchor = GridBagConstraints.WEST;
			portLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getPortLabel(), portLabelConstraints);
			
			GridBagConstraints userLabelConstraints = new GridBagConstraints();
			userLabelConstraints.gridx = 0;
			userLabelConstraints.gridy = 6;
			userLabelConstraints.anchor = GridBagConstraints.WEST;
			userLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getUserLabel(), userLabelConstraints);
			
			GridBagConstraints schemaLabelConstraints = new GridBagConstraints();
			schemaLabelConstraints.gridx = 0;
			schemaLabelConstraints.gridy = 7;
			schemaLabelConstraints.anchor = GridBagConstraints.WEST;
			schemaLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getSchemaLabel(), schemaLabelConstraints);
			
			GridBagConstraints urlLabelConstraints = new GridBagConstraints();
			urlLabelConstraints.gridx = 0;
			urlLabelConstraints.gridy = 8;
			urlLabelConstraints.anchor = GridBagConstraints.WEST;
			urlLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getUrlLabel(), urlLabelConstraints);
			
			GridBagConstraints hostLabelConstraints = new GridBagConstraints();
			hostLabelConstraints.gridx = 0;
			hostLabelConstraints.gridy = 9;
			hostLabelConstraints.anchor = GridBagConstraints.WEST;
			hostLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getHostLabel(), hostLabelConstraints);
			
			GridBagConstraints workLabelConstraints = new GridBagConstraints();
			workLabelConstraints.gridx = 0;
			workLabelConstraints.gridy = 10;
			workLabelConstraints.anchor = GridBagConstraints.WEST;
			workLabelConstraints.insets = new Insets( 0, 12, 4, 0);
			add(getWorkLabel(), workLabelConstraints);
			
			// The JNDI rows span columns 1 to 3 with a right inset of 12, taking the column the
			// buttons use in rows 2 and 3.
			GridBagConstraints driverComboConstraints = new GridBagConstraints();
			driverComboConstraints.gridx = 1;
			driverComboConstraints.gridy = 4;
			driverComboConstraints.gridwidth = 3;
			driverComboConstraints.fill = GridBagConstraints.HORIZONTAL;
			driverComboConstraints.weightx = 1.0D;
			driverComboConstraints.insets = new Insets( 0, 4, 4, 12);
			add(getDriverCombo(), driverComboConstraints);
			
			GridBagConstraints urlComboConstraints = new GridBagConstraints();
			urlComboConstraints.gridx = 1;
			urlComboConstraints.gridy = 7;
			urlComboConstraints.gridwidth = 3;
			urlComboConstraints.fill = GridBagConstraints.HORIZONTAL;
			urlComboConstraints.weightx = 1.0D;
			urlComboConstraints.insets = new Insets( 0, 4, 4, 12);
			add(getUrlCombo(), urlComboConstraints);
			
			GridBagConstraints secondNameFieldConstraints = new GridBagConstraints();
			secondNameFieldConstraints.gridx = 1;
			secondNameFieldConstraints.gridy = 5;
			secondNameFieldConstraints.gridwidth = 3;
			secondNameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			secondNameFieldConstraints.weightx = 1.0D;
			secondNameFieldConstraints.insets = new Insets( 0, 4, 4, 12);
			// Pairing of labels and fields is by gridy alone: row 5 holds the port label with the
			// second name field, and row 6 the user label with the port field.
			add(getSecondNameField(), secondNameFieldConstraints);
			
			GridBagConstraints portFieldConstraints = new GridBagConstraints();
			portFieldConstraints.gridx = 1;
			portFieldConstraints.gridy = 6;
			portFieldConstraints.gridwidth = 3;
			portFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			portFieldConstraints.weightx = 1.0D;
			portFieldConstraints.insets = new Insets( 0, 4, 4, 12);
			add(getPortField(), portFieldConstraints);
			
			GridBagConstraints hostFieldConstraints = new GridBagConstraints();
			hostFieldConstraints.gridx = 1;
			hostFieldConstraints.gridy = 8;
			hostFieldConstraints.gridwidth = 3;
			hostFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			hostFieldConstraints.weightx = 1.0D;
			hostFieldConstraints.insets = new Insets( 0, 4, 4, 12);
			add(getHostField(), hostFieldConstraints);
			
			GridBagConstraints userFieldConstraints = new GridBagConstraints();
			userFieldConstraints.gridx = 1;
			userFieldConstraints.gridy = 9;
			userFieldConstraints.gridwidth = 3;
			userFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			userFieldConstraints.weightx = 1.0D;
			userFieldConstraints.insets = new Insets( 0, 4, 4, 12);
			add(getUserField(), userFieldConstraints);
			
			GridBagConstraints databaseFieldConstraints = new GridBagConstraints();
			databaseFieldConstraints.gridx = 1;
			databaseFieldConstraints.gridy = 10;
			databaseFieldConstraints.gridwidth = 3;
			databaseFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			databaseFieldConstraints.weightx = 1.0D;
			databaseFieldConstraints.insets = new Insets( 0, 4, 4, 12);
			add(getDatabaseField(), databaseFieldConstraints);
			
			GridBagConstraints driverButtonConstraints = new GridBagConstraints();
			driverButtonConstraints.gridx = 3;
			driverButtonConstraints.gridy = 2;
			driverButtonConstraints.anchor = GridBagConstraints.WEST;
			driverButtonConstraints.insets = new Insets( 0, 2, 4, 12);
			add(getDriverButton(), driverButtonConstraints);
			
			GridBagConstraints urlButtonConstraints = new GridBagConstraints();
			urlButtonConstraints.gridx = 3;
			urlButtonConstraints.gridy = 3;
			urlButtonConstraints.anchor = GridBagConstraints.WEST;
			urlButtonConstraints.insets = new Insets( 0, 2, 4, 12);
			add(getUrlButton(), urlButtonConstraints);
			
			GridBagConstraints optionsPanelConstraints = new GridBagConstraints();
			optionsPanelConstraints.gridx = 0;
			optionsPanelConstraints.gridy = 11;
			optionsPanelConstraints.gridwidth = 4;
			optionsPanelConstraints.fill = GridBagConstraints.BOTH;
			optionsPanelConstraints.insets = new Insets( 0, 10, 4, 10);
			add(getOptionsPanel(), optionsPanelConstraints);
			
			// Must stay last: it attaches the combo models and listeners to components that the
			// layout code above has already created.
			addListeners();
		}
		catch( Throwable th)
		{
			showError( th);
		}
		// Runs outside the try, so it executes even after a failed initialization, and an
		// exception here leaves the constructor uncaught.
		setAutoRefresh( true);
	}
	
	/**
	* Shows the driver and URL fields when the connection has no JNDI indicator,
	* the JNDI fields otherwise.
	*/
	public void apply()
	{
		try
		{
			// If getIndJndi returns null, the equals call throws and the empty catch leaves every
			// visibility unchanged, skipping setModified.
			String lIndIndi = ((SnpConnect) DwgStatePanel.getSelectedObject()).getIndJndi();
			
			// An empty indicator shows the driver and URL text fields with their buttons and hides
			// the combos and JNDI rows; any other value shows the opposite set. The options panel
			// stays visible in both cases.
			if (lIndIndi.equals(""))
			{
				getDriverCombo().setVisible(false);
				getUrlCombo().setVisible(false);
				getHostField().setVisible(false);
				getPortField().setVisible(false);
				getDatabaseField().setVisible(false);
				getUserField().setVisible(false);
				getSecondNameField().setVisible(false);
				getUrlLabel().setVisible(false);
				getUserLabel().setVisible(false);
				getSchemaLabel().setVisible(false);
				getUrlLabel().setVisible(false);
				getUserLabel().setVisible(false);
				getWorkLabel().setVisible(false);
				getAuthLabel().setVisible(false);
				getPortLabel().setVisible(false);
				getHostLabel().setVisible(false);
				getDriverField().setVisible(true);
				getUrlField().setVisible(true);
				getDriverNameLabel().setVisible(true);
				getPasswordLabel().setVisible(true);
				getDriverButton().setVisible(true);
				getUrlButton().setVisible(true);
			}
			else
			{
				getDriverCombo().setVisible(true);
				getUrlCombo().setVisible(true);
				getHostField().setVisible(true);
				getPortField().setVisible(true);
				getDatabaseField().setVisible(true);
				getUserField().setVisible(true);
				getSecondNameField().setVisible(true);
				getUrlLabel().setVisible(true);
				getUserLabel().setVisible(true);
				getSchemaLabel().setVisible(true);
				getUrlLabel().setVisible(true);
				getUserLabel().setVisible(true);
				getWorkLabel().setVisible(true);
				getAuthLabel().setVisible(true);
				getPortLabel().setVisible(true);
				getHostLabel().setVisible(true);
				getDriverField().setVisible(false);
				getUrlField().setVisible(false);
				getDriverNameLabel().setVisible(false);
				getPasswordLabel().setVisible(false);
				getDriverButton().setVisible(false);
				getUrlButton().setVisible(false);
			}
			// Runs in both branches, marking the panel modified even when no visibility actually
			// changed.
			setModified( true);
		}
		catch( Exception e)
		{
		}
	}
	
	/**
	* Lets the user choose a driver, then fills the URL field when exactly one URL
	* belongs to that driver.
	* 
	* @param event Event.
	*/
	public void selectDriver( ActionEvent event)
	{
		SnpDriver snpDriver;
		Vector drivers = new Vector();	
		// Created before the try, so a failure building it escapes this method's catch;
		// onDriverAction then prints it.
		HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());
		
		try
		{
			// driverList is null if loadXmlObjects failed; the resulting NullPointerException is
			// caught below and printed.
			int l = driverList.size();
			for( int i = 0; i < l; i++)
			{
				snpDriver = (SnpDriver) driverList.get( i);
				drivers.addElement( snpDriver);
			}
			
			// The first driver in the catalog is passed as the initial choice, so an empty catalog
			// throws IndexOutOfBoundsException here and no dialog appears.
			DriverSelectDialog selector = new DriverSelectDialog(
				this,
				dialogBundle.getString(decodeString141("")),
				(SnpDriver) driverList.get( 0),
				drivers,
				helpManager);
			
			// Only a result of 0 updates the fields; any other result leaves both driver and URL
			// text unchanged.
			if( selector.showDialog() == 0)
			{
				// Setting the text goes through the field's BoundDocument, so the driver name is
				// stored on the connection as well.
				getDriverField().setText( selector.getDriver().getDriverName() );
				SnpUrl	snpUrl = null;
				int j = urlList.size();
				int k = 0;
				String lUrlName = null;
				
				// Counts the URLs whose driver identifier equals the chosen driver's and remembers
				// the last match; for example, one match writes its name, while zero or two
				// matches clear the URL field.
				for( int i = 0; i < j; i++)
				{
					snpUrl = (SnpUrl) urlList.get( i);
					
					boolean isMatch = ( selector.getDriver() != null) && snpUrl.getIDriver().equals( selector.getDriver().getIDriver() );
					
					if( isMatch)
					{
						k++;
						lUrlName = snpUrl.getUrlName();
					}
				}
				
				if( k == 1)
				{
					getUrlField().setText( lUrlName );
				}
				else
				{
					getUrlField().setText( EMPTY_TEXT_C);
				}
			}
		}
		catch( Exception e)
		{
			showError( e);
		}
	}
	
	/**
	* Opens the connection dialog for the selected connection.
	* 
	* @param event Event.
	*/
	public void editConnection( ActionEvent event)
	{
		try
		{
			// The title is the label text followed by the connection name; the dialog instance is
			// not kept, so this method only constructs it.
			new ConnectionTestDialog(
				this,
				(SnpConnect) DwgStatePanel.getSelectedObject() ,
				new StringBuffer( labelBundle.getString(decodeString141(""))).append(
					((SnpConnect) DwgStatePanel.getSelectedObject()).getConName()).toString());
		}
		catch( Exception e)
		{
			showError( e);
		}
	}
	
	/**
	* Lets the user choose a URL among those of the driver named in the driver field.
	* 
	* @param event Event.
	*/
	public void selectUrl( ActionEvent event)
	{
		SnpUrl		snpUrl = null;
		SnpDriver	snpDriver = null;
		Vector 		urls = new Vector();
		HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());

		try
		{
			int l = driverList.size();
			
			// Looks up the driver named in the driver field; null when none matches
			for( int i = 0; i < l; i++)
			{
				snpDriver = (SnpDriver) driverList.get( i);
				
				// Exact, case-sensitive comparison with the driver field text; when names repeat,
				// the first catalog entry wins.
				if( snpDriver.getDriverName().equals( getDriverField().getText() ))
				{
					break;
				}
				
				snpDriver = null;
			}
			
			int j = urlList.size();
			
			// Collects the URLs belonging to the found driver; with no driver found, urls stays
			// empty.
			for( int i = 0; i < j; i++)
			{
				snpUrl = (SnpUrl) urlList.get( i);
				
				boolean isMatch = ( snpDriver != null) && snpUrl.getIDriver().equals( snpDriver.getIDriver() );
				
				if( isMatch)
				{
					urls.addElement( snpUrl);
				}
			}
			
			l = urls.size();
			String name = getUrlField().getText();
			
			// Setting i to l ends the loop with snpUrl on the entry named in the URL field; for
			// example, with URLs a, b, c and field text b the loop stops at b, while text d leaves
			// snpUrl null.
			for( int i = 0; i < l; i++)
			{
				snpUrl = (SnpUrl) urls.elementAt( i);
				
				if( snpUrl.getUrlName().equals( name))
				{
					i = l;
				}
				else
				{
					snpUrl = null;
				}
			}
			
			// Checked after the filtering above, whose results this branch ignores: with an empty
			// driver field, the whole URL catalog is offered, starting from its first entry.
			boolean noDriverName = getDriverField().getText().equals( EMPTY_TEXT_D);
			
			if( noDriverName)
			{
				UrlChoiceDialog urlSelector = new UrlChoiceDialog(
										this,
										dialogBundle.getString(decodeString141("")),
										(SnpUrl) urlList.get( 0),
										urlList,
										helpManager);
				
				if( urlSelector.showDialog() == 0)
				{
					// In this branch the result is read through getSelectedName, not through
					// getUrl as in the filtered case below.
					getUrlField().setText(urlSelector.getSelectedName());
				}
				
				return;
			}
			
			if(urls.size() > 0)
			{
				// Starts the dialog on the URL already in the field when it belongs to the driver,
				// otherwise on the driver's first URL.
				if( snpUrl == null)
				{
					snpUrl = (SnpUrl) urls.elementAt( 0);
				}
				
				UrlChoiceDialog urlSelector = new UrlChoiceDialog(
										this,
										dialogBundle.getString(decodeString141("")),
										snpUrl,
										urls,
										helpManager);
				
				if( urlSelector.showDialog() == 0)
				{
					getUrlField().setText( urlSelector.getUrl().getUrlName() );
				}
				
				return;
			}
			
			// Reached only when a driver name is present but no URL matches it; the message dialog
			// is constructed and not kept.
			KeyDismissDialog dialog = new KeyDismissDialog(this, 2, dialogBundle.getString(decodeString141("")), dialogBundle.getString(decodeString141("")), 0);
		}
		catch( Exception e)
		{
			showError( e);
		}
	}
	
	/**
	* Same as <code>selectUrl</code>, using the host field as driver name
	* and the user field as URL.
	* 
	* @param event Event.
	*/
	public void selectUserUrl( ActionEvent event)
	{
		SnpUrl		snpUrl = null;
		SnpDriver	snpDriver = null;
		Vector 		urls = new Vector();
		HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());

		try
		{
			int l = driverList.size();
			
			// Looks up the driver named in the host field; null when none matches
			for( int i = 0; i < l; i++)
			{
				snpDriver = (SnpDriver) driverList.get( i);
				
				// Exact, case-sensitive match against the host field text, the first matching
				// driver winning.
				if( snpDriver.getDriverName().equals( getHostField().getText() ))
				{
					break;
				}
				
				snpDriver = null;
			}
			
			int j = urlList.size();
			
			for( int i = 0; i < j; i++)
			{
				snpUrl = (SnpUrl) urlList.get( i);
				
				boolean isMatch = ( snpDriver != null) && snpUrl.getIDriver().equals( snpDriver.getIDriver() );
				
				if( isMatch)
				{
					urls.addElement( snpUrl);
				}
			}
			
			l = urls.size();
			// The user field text plays the part the URL field plays in selectUrl, choosing the
			// URL the dialog starts on.
			String name = getUserField().getText();
			
			for( int i = 0; i < l; i++)
			{
				snpUrl = (SnpUrl) urls.elementAt( i);
				
				if( snpUrl.getUrlName().equals( name))
				{
					i = l;
				}
				else
				{
					snpUrl = null;
				}
			}
			
			// As in selectUrl, an empty host field offers the whole URL catalog, from its first
			// entry.
			boolean noDriverName = getHostField().getText().equals( EMPTY_TEXT_D);
			
			if( noDriverName)
			{
				UrlChoiceDialog urlSelector = new UrlChoiceDialog(
										this,
										dialogBundle.getString(decodeString141("")),
										(SnpUrl) urlList.get( 0),
										urlList,
										helpManager);
				
				if( urlSelector.showDialog() == 0)
				{
					// The chosen name goes into the user field, and through its BoundDocument to
					// the connection.
					getUserField().setText(urlSelector.getSelectedName());
				}
				
				return;
			}
			
			if(urls.size() > 0)
			{
				if( snpUrl == null)
				{
					// Falls back to the driver's first URL when the user field names none of them.
					snpUrl = (SnpUrl) urls.elementAt( 0);
				}
				
				UrlChoiceDialog urlSelector = new UrlChoiceDialog(
										this,
										dialogBundle.getString(decodeString141("")),
										snpUrl,
										urls,
										helpManager);
				
				if( urlSelector.showDialog() == 0)
				{
					getUserField().setText( urlSelector.getUrl().getUrlName() );
				}
				
				return;
			}
			
			// Shown when the host field names a driver that has no URLs.
			KeyDismissDialog dialog = new KeyDismissDialog(this, 2, dialogBundle.getString(decodeString141("")), dialogBundle.getString(decodeString141("")), 0);
		}
		catch( Exception e)
		{
			showError( e);
		}
	}
	
	/**
	* Stores the encoded content of the password field on the selected connection.
	* 
	* @param keyEvent Key event.
	*/
	public void updatePassword( KeyEvent keyEvent)
	{
		try
		{
			// The password characters are encoded with DwgObject.snpsEncode and stored via
			// setPass; any exception is swallowed, so the previously stored value stays.
			String pass = DwgObject.snpsEncode(new String(getPasswordField().getPassword()));
			((SnpConnect) DwgStatePanel.getSelectedObject()).setPass(pass);
		}
		catch(Exception e){}
	}
	
	/**
	* Demo Entry point.
	* 
	* @param args Argument list.
	*/
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			// The demo frame shows a DemoPanel as its content, not a ConnectPanel.
			DemoPanel demo = new DemoPanel();
			Insets insets;
			
			frame.setContentPane( demo);
			frame.setSize( demo.getSize());
			frame.addWindowListener( new ExitWindowListener());
			frame.show();
			// Insets are read only after the frame is shown, then added to its size so the content
			// area keeps the demo size; for example, 500 by 400 with insets of 30 at the top and 8
			// elsewhere gives 516 by 438.
			insets = frame.getInsets();
			frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
			frame.setVisible( true);
		}
		catch( Throwable thr)
		{
			// The message goes to standard error, but the stack trace to standard output.
			System.err.println(decodeString141(""));
			thr.printStackTrace( System.out);
		}
	}
	
	/**
	* Loads the drivers and urls.
	* 
	* @throws Exception 
	*/
	private void loadXmlObjects() throws Exception
	{
		// The selection is cast to SnpConnect, so a different object fails here, and its security
		// token configures the parser.
		DwgObject				object = (SnpConnect) DwgStatePanel.getSelectedObject();
		ObjectXmlReader	objectReader = new DwgXmlObjectParser( object.getSecurityToken());

		// getResource returns null when the resource is absent; the exception thrown next is
		// caught and printed by initComponents.
		URL lXmlUrl = getClass().getResource( decodeString141(""));
		if( lXmlUrl == null)
		{
			throw new Exception( dialogBundle.getString(decodeString141("")) + decodeString141("") + decodeString141(""));
		}
		
		if( cachedFilterClass == null)
		{
			try
			{
				cachedFilterClass = Class.forName( decodeString141(""));
			}
			catch( ClassNotFoundException e)
			{
				// Converting to NoClassDefFoundError makes this an Error rather than an Exception;
				// initComponents still catches it because it catches Throwable.
				throw new NoClassDefFoundError( e.getMessage());
			}
		}
		
		// The same reader parses the file twice, with one object-name filter each time: first the
		// driver class, then the URL class.
		objectReader.removeObjectNameFilter( cachedFilterClass.getName());
		
		if( cachedDriverClass == null)
		{
			try
			{
				cachedDriverClass = Class.forName( decodeString141(""));
			}
			catch( ClassNotFoundException e)
			{
				throw new NoClassDefFoundError( e.getMessage());
			}
		}
		
		objectReader.addObjectNameFilter( cachedDriverClass.getName());
		objectReader.parseXmlFile( lXmlUrl);
		// Taken before the filters change, so this list comes from the driver-filtered parse.
		driverList = objectReader.getObjectLst();
		
		if( cachedDriverClass == null)
		{
			try
			{
				cachedDriverClass = Class.forName( decodeString141(""));
			}
			catch( ClassNotFoundException e)
			{
				throw new NoClassDefFoundError( e.getMessage());
			}
		}
		
		// The driver filter is dropped before the URL filter is added, so the second parse is not
		// also filtered by the driver class name.
		objectReader.removeObjectNameFilter( cachedDriverClass.getName());
		
		if( cachedUrlClass == null)
		{
			try
			{
				cachedUrlClass = Class.forName( decodeString141(""));
			}
			catch( ClassNotFoundException e)
			{
				throw new NoClassDefFoundError( e.getMessage());
			}
		}
		
		objectReader.addObjectNameFilter( cachedUrlClass.getName());
		objectReader.parseXmlFile( lXmlUrl);
		// Read after the second parse, so this list comes from the URL-filtered parse.
		urlList = objectReader.getObjectLst();
	}

	/*
	* Accessors used by SchemaActionListener.
	*/
	static JButton accessDriverButton( ConnectPanel panel)
	{
		// Static accessors give the listener access to private members of the panel it is given.
		return panel.getDriverButton();
	}

	static void accessDriverAction( ConnectPanel panel, ActionEvent action)
	{
		// The wrapped handler prints any Throwable rather than passing it back to the listener.
		panel.onDriverAction( action);
	}

	static JButton accessUrlButton( ConnectPanel panel)
	{
		return panel.getUrlButton();
	}

	static void accessUrlAction( ConnectPanel panel, ActionEvent action)
	{
		panel.onUrlAction( action);
	}

	static JButton accessEditButton( ConnectPanel panel)
	{
		return panel.getEditButton();
	}

	static void accessEditAction( ConnectPanel panel, ActionEvent action)
	{
		panel.onEditAction( action);
	}

	static JPasswordField accessPasswordField( ConnectPanel panel)
	{
		return panel.getPasswordField();
	}

	static void accessPasswordKey( ConnectPanel panel, KeyEvent keyEvent)
	{
		panel.onPasswordKey( keyEvent);
	}

	/**
	* Decodes a string by XOR-ing its characters with a repeating five-value key.
	* 
	* @param lData Encoded string.
	*/
	private static String decodeString141(String lData)
	{
		// toCharArray works on a copy, so the argument string is left unchanged.
		char lArr[] = lData.toCharArray();
		int l = lArr.length;

		for( int i = 0; i < l; i++)
		{
			int j = i;
			// The key value depends only on the index modulo 5; for example, index 6 gives n 1 and
			// value 13, so 'A' (65) becomes 76, 'L'. Applying XOR with the same value again
			// restores the original character.
			int n = i % 5;
			lArr[j] = (char) (lArr[j] ^ (char) ( n == 0 ? 57 :
							n == 1 ? 13 :
							n == 2 ? 48 :
							n == 3 ? 79 :
							63 ));
		}

		// The result always has the same length as the input.
		return new String( lArr);
	}
}
