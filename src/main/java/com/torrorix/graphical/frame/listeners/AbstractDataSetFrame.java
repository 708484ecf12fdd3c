/*
 * Shows the rows of a database query in a grid with a navigation toolbar, a status label and an
 * icon button, all inside a single tab of an internal frame. The constructor calls initialize,
 * which builds the nested panels lazily (main panel, tabbed pane, tab panel, grid panel, then the
 * status label, button panel and scrolled table), runs loadContent, refreshes the query data set
 * and attaches column formatters. Subclasses hand over a JDBC connection through setConnection;
 * when transactional is set, OK and Cancel commit or roll back that connection, and closing the
 * frame closes it. Setup failures go through handleError, which marks the frame dirty so that
 * initialize stops before running the query.
 */
package com.torrorix.graphical.frame.listeners;

import com.borland.dbswing.DBExceptionHandler;
import com.borland.dbswing.JdbNavToolBar;
import com.borland.dbswing.JdbStatusLabel;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.text.BigDecimalFormatter;
import com.borland.dx.text.DateFormatter;
import com.borland.dx.text.DoubleFormatter;
import com.borland.dx.text.TimestampFormatter;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;

public abstract class AbstractDataSetFrame extends ObjectVersionEditFrame {

	/**
	 * Static fields are initialized in textual order, so this bundle must stay above
	 * messageFormat, which reads from it; moved below, messageFormat would hit a null bundle and
	 * class loading would fail.
	 */
	private static ResourceBundle 
			bundle = ResourceBundle.getBundle(							decode("")
																	);

		
	/**
	 * Null until a subclass calls setConnection; commitChanges, rollbackChanges and the close
	 * handling all go through getConnection, so calling them earlier throws a
	 * NullPointerException.
	 */
	private Connection connection = null;
	
	private static final String 		emptyString    		= "";
	private static final String			messageFormat  		= bundle.getString(	decode("")	);
	private JPanel 		mainPanel 	= null;
	private JPanel 		contentPanel 	= null;
	/**
	 * Remembers the panel last handed to setMainPanel, so that repeated initialization does not
	 * add the same panel to the content panel twice.
	 */
	private JPanel			selectedPanel 	= null;
	private Database						database  		= null;
	private QueryDataSet				dataSet	 		= null;
	private com.torrorix.graphical.component.DbTable	dataTable 		= null;
	private JdbNavToolBar				navToolBar      = null;
	private JTabbedPane 	tabbedPane 	= null;
	private JPanel						tabPanel       = null;
	private JdbStatusLabel				statusLabel    = null;
	private JPanel						buttonPanel  	= null;
	private JButton						iconButton      = null;
	private JPanel						gridPanel        	= null;
	private BorderLayout				borderLayout      	= null;
	
	/**
	 * When true, onOk and onCancel end the transaction on the connection themselves instead of
	 * deferring to the superclass; ColumnDataSetFrame sets it from the result of building its
	 * query.
	 */
	protected boolean             transactional 	= false;
	
	/**
	 * The constructor overwrites this with the negation of its own editable argument;
	 * applySecurity and subclasses read it to decide whether to lock the data set and hide the
	 * icon button.
	 */
	protected boolean						editable      = true;

	protected String subtitle;

	// =============================================================================================
	// Methods
	// =============================================================================================
	public void commitChanges() throws Exception{
		// If commit throws, onTransactionEnd is skipped, so the Apply button stays enabled and the
		// caller receives the exception.
		getConnection().commit();	
		onTransactionEnd();
	}
	
	// ---------------------------------------------------------------------------------------------
	private Component addPanel(JPanel p) {

		// Stays null when adding fails, after the error has been reported and the frame marked
		// dirty.
		Component result = null;

		try {

			result = getContentPanel().add(p);

		} catch (Throwable e) {

			handleError(e);

		}

		return result;
	}

	// ---------------------------------------------------------------------------------------------
	private void setupContentPanel() {

		try {

			// Takes the superclass center panel as the content panel; setupTabs depends on this
			// having run, because getContentPanel returns null before it.
			setContentPanel(getCenterPanel());

		} catch (Throwable e) {

			handleError(e);

		}

	}

	// ---------------------------------------------------------------------------------------------
	private void setupTabs() {

		try {

			// getMainPanel builds the whole panel tree on first use, and setMainPanel then adds it
			// to the content panel.
			setMainPanel(getMainPanel());

		} catch (Throwable e) {

			handleError(e);

		}

	}

	// ---------------------------------------------------------------------------------------------
	protected void fireInternalFrameEvent(int id) {

		try {
			// The finally block ensures the connection is closed on INTERNAL_FRAME_CLOSED even if
			// the superclass dispatch throws; any failure while closing, including a null
			// connection, is swallowed so event delivery goes on.
			super.fireInternalFrameEvent(id);

		} finally {

			try {
				if (SnpsObject.VerboseLevel >= 4)
					SnpsObject.log(decode(""));

				switch (id) {
					case InternalFrameEvent.INTERNAL_FRAME_CLOSED:
						getConnection().close();
					default:
						break;
				}

				if (SnpsObject.VerboseLevel >= 4)
					SnpsObject.log(decode(""));

			} catch (Exception localException) {
			}

		}

	}

	// ---------------------------------------------------------------------------------------------
	protected Vector getObjectsToSave() throws Exception {
		// Returns a new empty vector; this frame saves through commitEditors and the connection
		// rather than through a list of objects.
		Vector result = new Vector();
		return result;
	}

	// ---------------------------------------------------------------------------------------------
	public Database getDatabase() {

		// Created once and reused; subclasses attach their JDBC connection to it with
		// setJdbcConnection before building a query on it.
		if (database == null) {

			try {

				database = new Database();

			} catch (Throwable e) {

				handleError(e);

			}

		}

		return database;
	}

	// ---------------------------------------------------------------------------------------------
	private JPanel getMainPanel() {

		// The getMainPanel call inside this block returns the field already assigned above, so it
		// does not recurse again.
		if (mainPanel == null) {

			try {

				mainPanel = new JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setAlignmentX(0F);
				mainPanel.setLayout(new BorderLayout());
				mainPanel.setAlignmentY(0F);
				mainPanel.setBounds(new java.awt.Rectangle(266, 192, 620, 328));

				getMainPanel().add(getTabbedPane(), decode(""));

			} catch (Throwable e) {

				handleError(e);

			}

		}

		return mainPanel;

	}

	// ---------------------------------------------------------------------------------------------
	private JPanel getButtonPanel2() {

		// The icon button sits at column 0 at its natural size, and the toolbar at column 1 takes
		// all extra width (weightx 1) while filling horizontally.
		if (buttonPanel == null) {

			try {

				buttonPanel = new JPanel();
				buttonPanel.setName(decode(""));

				GridBagConstraints constraintIconButton, constraintToolBar;

				constraintIconButton = new GridBagConstraints();

				constraintToolBar = new GridBagConstraints();

				buttonPanel.setLayout(new GridBagLayout());

				constraintIconButton.gridx = 0;
				constraintIconButton.gridy = 0;

				constraintToolBar.gridx = 1;
				constraintToolBar.gridy = 0;
				constraintToolBar.fill = GridBagConstraints.HORIZONTAL;
				constraintToolBar.weighty = 0D;
				constraintToolBar.weightx = 1D;

				buttonPanel.add(getIconButton(), constraintIconButton);
				buttonPanel.add(getNavToolBar(), constraintToolBar);

			} catch (java.lang.Throwable e) {
				handleError(e);
			}

		}

		return buttonPanel;

	}

	// ---------------------------------------------------------------------------------------------
	
	private JPanel getGridPanel() {

		// The status label, button panel and scroll pane are placed by border-layout constraints,
		// and the table goes into the scroll pane's viewport; as in getMainPanel, the inner
		// getGridPanel calls return the field already set.
		if (gridPanel == null) {

			try {

				gridPanel = new JPanel();
				gridPanel.setName(decode(""));
				gridPanel.setAlignmentX(0F);
				gridPanel.setLayout(createBorderLayout());
				gridPanel.setAlignmentY(0F);

				getGridPanel().add(getStatusLabel(), decode(""));
				getGridPanel().add(getButtonPanel2(), decode(""));
				JScrollPane scrollpane;

				scrollpane = new TableScrollPane();
				getGridPanel().add(scrollpane, decode(""));

				scrollpane.getViewport().add(getDataTable());

			} catch (java.lang.Throwable e) {

				handleError(e);

			}

		}

		return gridPanel;

	}

	// ---------------------------------------------------------------------------------------------
	private BorderLayout createBorderLayout() {

		// Replaces the borderLayout field on every call and returns the new layout, which has a
		// one-pixel vertical gap; it returns null only if construction fails.
		borderLayout = null;

		try {

			borderLayout = new BorderLayout();
			borderLayout.setVgap(1);

		} catch (java.lang.Throwable e) {

			handleError(e);

		}

		return borderLayout;

	}

	// ---------------------------------------------------------------------------------------------
	public JPanel getContentPanel() {
		// Null until setupContentPanel has run.
		return contentPanel;
	}

	// ---------------------------------------------------------------------------------------------
	public JButton getIconButton() {

		// When the icon resource cannot be found, a message dialog is shown but the button is
		// still built, without an icon, and still gets its QueryDialogListener bound to this
		// frame.
		if (iconButton == null) {

			try {

				iconButton = new JButton();
				iconButton.setName(decode(""));
				iconButton.setToolTipText(SnpResEditFrame.getText(decode("")));
				iconButton.setText(emptyString);
				iconButton.setHorizontalTextPosition(SwingConstants.CENTER);
				iconButton.setMargin(new Insets(0, 0, 0, 0));

				URL url = getClass().getResource(decode(""));

				if (url != null) {
					iconButton.setIcon(new ImageIcon(url));
				} else {
					new MessageDialog(this, 0, bundle.getString(decode("")), new SnpsPrintfFormat(messageFormat).sprintf(decode("")), 0);
				}

				iconButton.addActionListener(new QueryDialogListener(this));

			} catch (java.lang.Throwable e) {

				handleError(e);

			}

		}

		return iconButton;

	}

	// ---------------------------------------------------------------------------------------------
	protected JTabbedPane getTabbedPane() {

		// Holds a single tab at index 0 whose content is the tab panel, titled from the bundle.
		if (tabbedPane == null) {

			try {

				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decode(""));

				tabbedPane.insertTab(bundle.getString(decode("")), null, getTabPanel2(), null, 0);

				tabbedPane.setOpaque(true);

			} catch (java.lang.Throwable e) {

				handleError(e);

			}

		}

		return tabbedPane;

	}

	// ---------------------------------------------------------------------------------------------
	public JdbNavToolBar getNavToolBar() {

		// Built once and shared with getButtonPanel2; the standard save, cancel and refresh
		// buttons get StopEditListener, CancelEditListener and CancelEditAndHideListener bound to
		// this frame.
		if (navToolBar == null) {

			try {

				navToolBar = new JdbNavToolBar();
				navToolBar.setName(decode(""));
				navToolBar.setShowRollover(true);
				navToolBar.setAlignment(0);
				navToolBar.setAutoDetect(true);
				navToolBar.setFloatable(false);

				navToolBar.getSaveButton().addActionListener(new StopEditListener(this));

				navToolBar.getCancelButton().addActionListener(new CancelEditListener(this));

				navToolBar.getRefreshButton().addActionListener(new CancelEditAndHideListener(this));

			} catch (java.lang.Throwable e) {

				handleError(e);

			}

		}

		return navToolBar;

	}

	// ---------------------------------------------------------------------------------------------
	private JPanel getTabPanel2() {

		// The grid panel fills the only cell in both directions with weights of 1 and a two-pixel
		// inset on every side.
		if (tabPanel == null) {

			try {

				tabPanel = new JPanel();
				tabPanel.setName(decode(""));

				tabPanel.setLayout(new GridBagLayout());

				GridBagConstraints constraintPanel;
				constraintPanel = new GridBagConstraints();

				constraintPanel.gridx = 0;
				constraintPanel.gridy = 0;
				constraintPanel.fill = GridBagConstraints.BOTH;
				constraintPanel.weightx = 1D;
				constraintPanel.weighty = 1D;
				constraintPanel.insets = new Insets(2, 2, 2, 2);

				getTabPanel2().add(getGridPanel(), constraintPanel);

			} catch (java.lang.Throwable e) {
				handleError(e);
			}

		}

		return tabPanel;

	}

	// ---------------------------------------------------------------------------------------------
	public QueryDataSet getQueryDataSet() {

		// The locale is fixed to France regardless of the user's locale, so values follow French
		// conventions such as a comma as the decimal separator.
		if (dataSet == null) {

			try {

				dataSet = new QueryDataSet();

				dataSet.setLocale(Locale.FRANCE);

			} catch (Throwable e) {

				handleError(e);

			}

		}

		return dataSet;

	}

	// ---------------------------------------------------------------------------------------------
	public com.torrorix.graphical.component.DbTable getDataTable() {

		// Gets its data set from subclasses; applyColumnFormatters reads the columns through this
		// table rather than from getQueryDataSet.
		if (dataTable == null) {

			try {

				dataTable = new com.torrorix.graphical.component.DbTable();
				dataTable.setName(decode(""));

			} catch (Throwable e) {

				handleError(e);

			}

		}

		return dataTable;

	}

	// ---------------------------------------------------------------------------------------------
	public JdbStatusLabel getStatusLabel() {

		if (statusLabel == null) {

			try {

				statusLabel = new JdbStatusLabel();
				statusLabel.setName(decode(""));

			} catch (Throwable e) {

				handleError(e);

			}

		}

		return statusLabel;

	}

	// ---------------------------------------------------------------------------------------------
	/**
	 * @return the connection
	 */
	public Connection getConnection() {
		return connection;
	}

	// ---------------------------------------------------------------------------------------------
	private void handleError(Throwable e) {

		// The dirty flag set here is what initialize checks after loadContent to skip running the
		// query.
		reportError(e);

		setDirty(true);

	}

	// ---------------------------------------------------------------------------------------------
	private void initFrame() throws Exception {

		// Does nothing while isUpdating is true; the content panel must be set before setupTabs
		// adds the main panel to it.
		if (isUpdating())
			return;

		setupContentPanel();

		setupTabs();

	}

	// ---------------------------------------------------------------------------------------------
	protected void initialize() {

		// Layout errors are reported but do not stop the second block, and the dirty flag they set
		// then makes it return right after loadContent.
		try {

			setName(decode(""));

			final int frameWidth = 665;
			final int frameHeight = 500;
			setPreferredSize(new Dimension(frameWidth, frameHeight));

			setSize(frameWidth, frameHeight);
			initFrame();

		} catch (java.lang.Throwable e) {

			handleError(e);

		}

		try {

			// ======================================================================================
			loadContent();
			// A frame marked dirty by a layout error, by loadContent or by a subclass never runs
			// its query.
			if (isDirty())
				return;

			// ======================================================================================
			getQueryDataSet().refresh();
			// Runs after refresh so that the loop sees the columns the query returned.
			applyColumnFormatters();
			getDataTable().setRowHeaderVisible(true);

			setResizable(true);
			setMaximizable(true);

		} catch (Exception e) {
			// Exceptions from the data set go to the dbSwing handler for display; errors that are
			// not Exceptions fall to handleError.
			DBExceptionHandler.handleException(getQueryDataSet(), this, e);
			setDirty(true);
		} catch (java.lang.Throwable e) {
			handleError(e);
		}

	}

	// =============================================================================================
	// Listeners
	// =============================================================================================

	public void onCancel(ActionEvent actionEvent) {
		// With a transaction, a successful rollback closes the frame; after a failed rollback the
		// frame stays open unless AppConfig.verbose is set, in which case the superclass cancel
		// handling runs as well.
		if(transactional) {
			try {
	   	   	rollbackChanges();
	   	   	dispose();
	   	  	return;
			} catch (Exception e) {
				DBExceptionHandler.handleException(getQueryDataSet(), this, e);
				if ( !AppConfig.verbose ) return;	 
			}			
		} 
		super.onCancel(actionEvent);
	}
	
	//---------------------------------------------------------------------------------------
	public void onOk(ActionEvent actionEvent) {
		// Read once so both failure paths below use the same setting.
		final boolean shouldStop = AppConfig.verbose;
		if(transactional) {
			// The YES answer (0) rolls back and closes; NO or closing the dialog goes on to
			// commit. If the rollback fails with AppConfig.verbose set, control falls through to
			// the commit.
			if ((JOptionPane.showConfirmDialog(null, bundle.getString(decode("")),bundle.getString(decode("")), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE)) == 0) {
				try {
		   	   	rollbackChanges();
		   	   	dispose();
		   	  	return;
				} catch (Exception e) {
					DBExceptionHandler.handleException(getQueryDataSet(), this, e);
					if ( !shouldStop ) return;	 
				}			
			}	
			try {
	   	   	commitChanges();
	   	   	dispose();
	   	  	return;
			} catch (Exception e) {
				DBExceptionHandler.handleException(getQueryDataSet(), this, e);
				// As with rollback, the frame stays open after a failed commit unless
				// AppConfig.verbose is set, which then lets the superclass OK handling run.
				if ( !shouldStop ) return;	 
			}			
		}
		super.onOk(actionEvent);
	}
	
	
	
	// ---------------------------------------------------------------------------------------------
	protected void rebuild() {

		// Reruns the full setup; the lazy getters reuse the existing components, and the
		// selectedPanel check in setMainPanel keeps the main panel from being added twice.
		initialize();

	}
	
	public void rollbackChanges() throws Exception{
		// On failure, onTransactionEnd is not reached and Apply stays enabled.
		getConnection().rollback();
		onTransactionEnd();
	}

	// ---------------------------------------------------------------------------------------------
	protected void onTransactionEnd() {
		// Subclasses may override this to react when a commit or rollback has gone through.
		setApplyEnabled(false);
	}

	// =============================================================================================
	// Mutators
	// =============================================================================================

	// ---------------------------------------------------------------------------------------------
	public void setContentPanel(JPanel jContentPanel) {

		// The assignment only happens when the panel differs from the current one.
		if (contentPanel != jContentPanel) {

			try {

				contentPanel = jContentPanel;

			} catch (Throwable e) {

				handleError(e);

			}

		}

	}

	// ---------------------------------------------------------------------------------------------
	/**
	 * @param connection the connection to set
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
	// ---------------------------------------------------------------------------------------------
	private void setMainPanel(JPanel p) {

		// Adds the panel only when it differs from the one added last; after a failed add the
		// field still holds the new panel.
		if (selectedPanel != p) {

			try {

				selectedPanel = p;

				addPanel(selectedPanel);

			} catch (Throwable e) {

				handleError(e);

			}

		}

	}
	
	public void commitEditors() { 
		try {
			// Writes pending grid edits through the data set; Apply is disabled only when this
			// succeeds, and any failure is shown by the dbSwing handler instead of being thrown.
			getQueryDataSet().saveChanges();
			setApplyEnabled(false);
		} catch (Exception e) {
			DBExceptionHandler.handleException(getQueryDataSet(), this, e);
		}
	}	

	// ---------------------------------------------------------------------------------------------
	public AbstractDataSetFrame(Icon icon, DwgObject o, boolean editable) {
		// initialize runs inside this constructor, so subclass hooks it triggers run before
		// subclass instance fields are initialized.
		super(icon, o, editable);
		this.editable = !(editable);
		// Uses the constructor argument, not the negated field, to decide whether to set the
		// toolbar's button state.
		if ( editable ) getNavToolBar().setButtonStateDitto(3);
		initialize();
	}

	// ---------------------------------------------------------------------------------------------
	protected void applySecurity(SnpTechno aTechnology ) throws SecurityAccessException {
		// Locks all editing when the technology's file parameter is empty or the field editable is
		// false; the icon button is hidden only in the second case.
		if(	"".equals( aTechnology.getIndFileParam() ) || !editable ) {
			getQueryDataSet().setEditable(false);
			getQueryDataSet().setEnableDelete(false);
			getQueryDataSet().setEnableInsert(false);
			getQueryDataSet().setEnableUpdate(false);
			if(! editable) getIconButton().setVisible(false);
		}
	}
	
	// ---------------------------------------------------------------------------------------------
	
	public void applyColumnFormatters(){
		// Types not listed keep their default formatting, and numeric formatters take the column's
		// scale, so a column of scale 2 shows two decimal places.
		StorageDataSet ds = (StorageDataSet)getDataTable().getDataSet();
		Column c;
		for(int i = 0; i<ds.getColumnCount(); i++){
			c = ds.getColumn(i);
			// Data type codes: 7/6 double/float, 10 big decimal, 15 timestamp, 13 date
			if(c.getDataType() == 7 || c.getDataType() == 6 ){
				c.setFormatter(new DoubleFormatter(c.getScale()));
			}
			else if(c.getDataType() == 10 ){
				c.setFormatter(new BigDecimalFormatter(c.getScale()));
			}
			else if(c.getDataType() == 15){
				c.setFormatter(new TimestampFormatter());
			}
			else if(c.getDataType() == 13){
				c.setFormatter(new DateFormatter());
			}
		}
	}
	
	
	
	// =============================================================================================
	// Miscellaneous functions
	// =============================================================================================

	public static String translate(String alias) {
		// The replacement table holds one pair and is ordered by SnpsStringPairComparator.
		SnpsSortedVector vCorrespondance = new SnpsSortedVector(new SnpsStringPairComparator());
		vCorrespondance.add(  new SnpsStringPair(emptyString, decode("")));
		try {
			alias = SnpsStringTools.replace(vCorrespondance,alias);
		} catch (Exception e) {
			// the alias is returned unchanged
		}     
		return alias;
	}


	// =============================================================================================
	// Accessors
	// =============================================================================================

	// ---------------------------------------------------------------------------------------------
	static ResourceBundle getResourceBundle() {

		// Package-private, so only classes in this package can reach the frame's bundle.
		return bundle;

	}

	// ---------------------------------------------------------------------------------------------
	/**
	 * Decodes a string obfuscated with a repeating five-key XOR.
	 * 
	 * @param cryptedString
	 * @return plain string
	 */
	private static String decode(String cryptedString) {
		
		// XOR is its own inverse, so applying this twice returns the input; output length always
		// equals input length. The key table differs from the one in ColumnDataSetFrame, so each
		// class can only read its own strings.
		char[] cryptedChar = cryptedString.toCharArray(); 
		for (int i = 0, li = cryptedChar.length; i < li; i++) {
			switch (i % 5) {
				case 0:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x48);	break;
				case 1:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x79);	break;
				case 2:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x6b);	break;
				case 3:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x5d);	break;
				default: cryptedChar[i] = (char) (cryptedChar[i] ^ 0x02);
			}
		}
		
		return new String(cryptedChar);
	}
	

}
