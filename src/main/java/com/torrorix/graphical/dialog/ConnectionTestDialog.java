/*
 * Swing dialog that tests the database connection described by an SnpConnect, either from the
 * local process or by sending the connection settings to a remote agent chosen in a combo box. The
 * combo's first entry is the local label and the agents loaded from the repository follow it, so
 * combo positions are one ahead of agentList positions. Button and combo events go through one
 * shared ConnectionTestActionDispatcher and come back through the static helpers at the end of the
 * class. The local path opens a JDBC connection through openConnection and can also dump
 * DatabaseMetaData into a report. The remote path talks to the agent over a socket with
 * DwgNetProtocol and reports the outcome in a message or error dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpConnectProp;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnectProp;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.sql.Connection;

/**
 * Boite de dialogue permettant de tester le connect depuis un agent.
 */
public class ConnectionTestDialog extends com.torrorix.graphical.dialog.OptionDialogBase {

	//-------------------------------------------
	// Static config
	//-------------------------------------------
	// Masque XOR de décodage des chaînes ; déclaré en premier car utilisé par les initialisations suivantes.
	private static final int[] XOR_MASK =
{
16,98,79,
102,63,}
;

	/**
	 * Static initializers run in textual order, and every bundle-backed label below reads this
	 * bundle, so it has to be created before them as well as after the mask.
	 */
	private static java.util.ResourceBundle bundle =
		java.util.ResourceBundle.getBundle(
			decode(""));

	//-------------------------------------------
	// Local storage
	//-------------------------------------------
	private DwgSecurityManager securityManager = null;
	/**
	 * Repository connection and security token taken from the SnpConnect; getAgentCombo passes
	 * both to the agent lookup, so they must be set before the combo is built.
	 */
	private DwgConnectConnection securityConnection = null;
	private SnpConnect snpConnect;
	/**
	 * Agents loaded by getAgentCombo; element i matches combo index i + 1 because index 0 holds
	 * the local entry.
	 */
	private java.util.Vector agentList = null;
	private static final String localAgentLabel = bundle.getString(decode(""));
	private static final String dialogTitle = bundle.getString(decode(""));
	private static final String successMessage = bundle.getString(decode(""));
	private static final String errorTitle = bundle.getString(decode(""));
	/**
	 * These constants are used in several roles at once: command words and field separators in the
	 * agent protocol of startAgent and sendAgentCommand, exception messages, and label prefixes in
	 * the showDatabaseInfo report, so changing one changes all of its uses.
	 */
	private static final String DRIVER2 =
		"";
	private static final String URL2 = "";
	private static final String J_FACTORY = "";
	private static final String J_AUTH = "";
	private static final String J_PROTO =
		"";
	private static final String J_PWD = "";
	private static final String J_PRINC = "";
	private static final String J_INDJNDI = "";
	private static final String CHANEL = "";
	private static final String PROPS = "";
	private static final String JRESSOURCE = "";
	private static final String JURL = "";
	private static final String PASS = "";
	private static final String J_USER = "";
	private static final String USER2 = "";
	private static final String CPROP = "";
	private static final String CTECH = "";
	private static final String CONNE = "";
	private static final String AUTCH = "";
	private static final String RESNA = "";
	private static final String invalidObjectMessage = bundle.getString(decode(""));
	private static final String CDRIVER = "";
	private static final String CURL = "";
	public static final String EMPTY_STRING = "";

	//-------------------------------------------
	// GUI components
	//-------------------------------------------
	private javax.swing.JButton infoButton = null;
	
	private javax.swing.JButton cancelButton = null;
	
	private javax.swing.JButton okButton = null;

	private javax.swing.JLabel agentLabel = null;
	private javax.swing.JPanel buttonPanel = null;

	private java.awt.GridLayout buttonLayout = null;
	private javax.swing.JPanel mainPanel = null;

	/**
	 * A single dispatcher instance is registered on the three buttons and the combo by
	 * addListeners.
	 */
	ConnectionTestActionDispatcher actionHandler = new ConnectionTestActionDispatcher(this);
	private javax.swing.JComboBox agentCombo = null;

	/**
	 * Constructeur par défaut.
	 */
	public ConnectionTestDialog() {
		super();
		initDialog();
	}
	/**
	 * Constructeur.
	 * <br>Declenche une exception si l'objet renseigné n'est pas un SnpConnect.
	 */
	public ConnectionTestDialog(
		java.awt.Component component0,
		DwgObject dwg0,
		String security0)
		throws Exception {
		// The mode value 1 and the security string go to the base constructor together with the
		// localized title.
		super(component0, 1, security0, dialogTitle);
		// Rejects anything but an SnpConnect before any field is read, so the casts and getters
		// below cannot fail on the object's type.
		if ((dwg0 instanceof SnpConnect) == false) {
			throw new Exception(invalidObjectMessage);
		}
		snpConnect = (SnpConnect) dwg0;

		// Both security fields must be assigned before initDialog, because initDialog builds the
		// combo, which loads the agent list with them.
		securityConnection = snpConnect.getSecurityConnection();
		securityManager = snpConnect.getSecurityToken();
		initDialog();
	}
	/**
	 * Each handle method wraps one action in a catch-all so that a failure goes to logError
	 * instead of reaching the Swing event thread.
	 */
	private void handleOkAction(java.awt.event.ActionEvent actionEvent0) {
		try {
			confirmSelection(actionEvent0);
		} catch (java.lang.Throwable e) {
			logError(e);
		}
	}
	/**
	 * Despite its name, this handler runs showDatabaseInfo.
	 */
	private void handleCancelAction(java.awt.event.ActionEvent actionEvent0) {
		try {
			showDatabaseInfo(actionEvent0);
		} catch (java.lang.Throwable e) {
			logError(e);
		}
	}
	/**
	 * Despite its name, this handler closes the dialog.
	 */
	private void handleInfoAction(java.awt.event.ActionEvent actionEvent0) {
		try {
			closeDialog(actionEvent0);
		} catch (java.lang.Throwable e) {
			logError(e);
		}
	}
	/**
	 * Keeps the enabled state of cancelButton in line with the combo selection.
	 */
	private void handleAgentAction(java.awt.event.ActionEvent actionEvent0) {
		try {
			updateCancelState(actionEvent0);
		} catch (java.lang.Throwable e) {
			logError(e);
		}
	}
	public void confirmSelection(ActionEvent actionEvent0) {
		try {
			// The wait cursor is set before the test starts, and the finally block restores the
			// default cursor even if the test throws.
			dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				//Si l'agent sélectionné est local...
				if (getAgentCombo().getSelectedItem().equals(localAgentLabel)) {
					// A selection equal to the local label tests from this process; any other
					// entry is a repository agent.
					testConnection2();
				} else {
					connectSelectedAgent();
				}
			} catch (java.lang.Exception exception0) {
				// Exceptions that escape here go only to the standard error stream; both test
				// paths already report their own failures in dialogs.
				exception0.printStackTrace();
			}
		} finally {
			dialog.setCursor(Cursor.getDefaultCursor());
		}
	}
	/**
	 * Once this runs, the dialog field is null, so the methods that call dialog can no longer be
	 * used on this instance.
	 */
	public void closeDialog(java.awt.event.ActionEvent actionEvent0) {

		//On cache et on relache la boite de dialogue
		dialog.setVisible(false);
		dialog = null;

	};
	private void connectSelectedAgent() throws java.lang.Exception {
		//On va rechercher l'agent sélectionné
		java.lang.String messageError = EMPTY_STRING;
		try {
			// Subtracting one skips the local entry; for example, combo index 2 selects agentList
			// element 1.
			int agentIndex = getAgentCombo().getSelectedIndex() - 1;
			SnpAgent agent = (SnpAgent) agentList.elementAt(agentIndex);
			this.startAgent(agent);
		} catch (java.lang.Exception exception0) {
			java.io.StringWriter stringWriter = new java.io.StringWriter();
			java.io.PrintWriter printWriter = new java.io.PrintWriter(stringWriter);
			exception0.printStackTrace(printWriter);
			messageError = stringWriter.toString();
		} finally {
			// The dialog is hidden before the result dialog opens, whether the agent test passed
			// or failed.
			dialog.setVisible(false);
			// A message still equal to its initial value means no exception was caught, so the
			// success message is shown; otherwise the captured stack trace is displayed.
			if (!messageError.equals(EMPTY_STRING)) {
				//Déclenche un message d'erreur
				com.torrorix.graphical.dialog.ErrorMessageDialog err =
					new com.torrorix.graphical.dialog.ErrorMessageDialog(
						this,
						0,
						errorTitle,
						messageError,
						new java.awt.Dimension(220, 200));
			} else {
				//Déclenche un message d'information
				com.torrorix.graphical.dialog.KeyDismissDialog mes =
					new com.torrorix.graphical.dialog.KeyDismissDialog(
						this,
						1,
						successMessage,
						javax.swing.JOptionPane.YES_NO_OPTION);
			}
		}
	}
	/**
	 * All four components share the same listener; the dispatcher has to tell the event sources
	 * apart itself.
	 */
	private void addListeners() throws Exception {
		getOkButton().addActionListener(actionHandler);
		getCancelButton().addActionListener(actionHandler);
		getInfoButton().addActionListener(actionHandler);
		getAgentCombo().addActionListener(actionHandler);
	}
	/**
	 * Name, size and listeners are set first, and a failure in that step is only logged; the
	 * dialog is then still built and shown.
	 */
	private void initDialog() {
		try {
			setName(decode(""));
			setSize(262, 90);
			addListeners();
		} catch (java.lang.Throwable e) {
			logError(e);
		};
		// The panel is placed in one region of the content pane and the main panel in another;
		// removeAll clears anything the base class had added before.
		setPreferredSize(new java.awt.Dimension(362, 50));
		setOptions(new Object[0]);
		dialog.getContentPane().setLayout(new java.awt.BorderLayout());
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(this, decode(""));
		dialog.getContentPane().add(getMainPanel(), decode(""));
		dialog.setSize(362, 200);
		dialog.setResizable(false);
		// Showing the dialog is the last step, so the getters above have already built every
		// component, including the agent list.
		dialog.setVisible(true);
	}
	/**
	 * Ajoute au buffer les colonnes non nulles de chaque ligne du résultat, puis le ferme.
	 */
	private void appendAllColumns(java.sql.ResultSet rs, StringBuffer sb)
		throws Exception {
		// A null result set is accepted and nothing is appended.
		if (rs == null)
			return;
		try {
			// JDBC column numbers start at 1, so the loop runs from 1 to colCount inclusive.
			int colCount = rs.getMetaData().getColumnCount();
			while (rs.next()) { //Pour chaque ligne

				for (int i = 1; i <= colCount; i++) {
					Object obj = rs.getObject(i);
					if (obj != null) {
						String val = rs.getMetaData().getColumnName(i);
						sb.append(val + EMPTY_STRING + obj.toString() + "\n");
					};
				};
			}
		} finally {
			// The result set is closed in finally, so it is released even when reading a row
			// throws.
			rs.close();
		};
	}
	/**
	 * Ajoute au buffer les colonnes demandées non nulles de chaque ligne du résultat, puis le ferme.
	 */
	private void appendSelectedColumns(
		java.sql.ResultSet rs,
		StringBuffer sb,
		String[] cols)
		throws Exception {
		// Unlike appendAllColumns, columns are looked up by name, and only those listed in cols
		// are read; null values are skipped in the same way.
		if (rs == null)
			return;
		try {
			int colCount = cols.length;
			while (rs.next()) { //Pour chaque ligne

				for (int i = 0; i < colCount; i++) {
					Object obj = rs.getObject(cols[i]);
					if (obj != null) {
						sb.append(cols[i] + EMPTY_STRING + obj.toString() + "\n");
					};
				};
			}
		} finally {
			rs.close();
		};
	}
	public int showDialog() {
		return 0;
	};
	private void logError(Throwable th) {
	};
	/**
	 * Each getter builds its component lazily on first call and returns the cached instance after
	 * that; if construction throws, the error is logged and the field may be left partly set up.
	 */
	private javax.swing.JButton getInfoButton() {
		if (infoButton == null) {
			try {
				infoButton = new javax.swing.JButton();
				infoButton.setName(decode(""));
				infoButton.setPreferredSize(new java.awt.Dimension(79, 25));
				infoButton.setText(bundle.getString(decode("")));
				infoButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		};
		return infoButton;
	}
	private javax.swing.JButton getCancelButton() {
		if (cancelButton == null) {
			try {
				cancelButton = new javax.swing.JButton();
				cancelButton.setName(decode(""));
				cancelButton.setPreferredSize(new java.awt.Dimension(79, 25));
				cancelButton.setText(bundle.getString(decode("")));
				cancelButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		}
		;
		return cancelButton;
	}
	private javax.swing.JButton getOkButton() {
		if (okButton == null) {
			try {
				okButton = new javax.swing.JButton();
				okButton.setName(decode(""));
				okButton.setPreferredSize(new java.awt.Dimension(79, 25));
				okButton.setText(bundle.getString(decode("")));
				okButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		};
		return okButton;
	}
	/**
	 * The first call queries the repository, so the combo has to be built after securityConnection
	 * and securityManager are set.
	 */
	private javax.swing.JComboBox getAgentCombo() {
		if (agentCombo == null) {
			try {
				agentCombo = new javax.swing.JComboBox();
				agentCombo.setName(decode(""));
				//On charge les agents présents dans le référentiel.
				String condition = null;
				// A null condition is passed as the filter of the agent query.
				agentList =
					GeneratedSnpAgent.getObjectLst(
						null,
						securityConnection,
						securityConnection,
						securityManager,
						condition);
				//On ajoute l'entrée de l'agent local
				agentCombo.addItem(localAgentLabel);
				// Agents are added in list order after the local entry, which keeps the
				// one-position offset used by connectSelectedAgent.
				for (int i = 0; i < agentList.size(); i++) {
					SnpAgent agent = (SnpAgent) agentList.elementAt(i);
					agentCombo.addItem(agent.getAgentName());
				};
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		};
		return agentCombo;
	}
	private javax.swing.JLabel getAgentLabel() {
		if (agentLabel == null) {
			try {
				agentLabel = new javax.swing.JLabel();
				agentLabel.setName(decode(""));
				agentLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		};
		return agentLabel;
	}
	/**
	 * The nested getButtonPanel calls below return the field at once, because it is already
	 * non-null when they run.
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new javax.swing.JPanel();
				buttonPanel.setName(decode(""));

				buttonPanel.setLayout(createButtonLayout());
				// The component name is passed as the constraint; GridLayout lays out children in
				// the order they are added, so OK, cancel and info appear left to right.
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(
					getCancelButton(),
					getCancelButton().getName());

				getButtonPanel().add(
					getInfoButton(),
					getInfoButton().getName());
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		};
		return buttonPanel;
	}
	private java.awt.GridLayout createButtonLayout() {
		java.awt.GridLayout layout = null;
		;
		try {
			// The no-argument GridLayout puts every component in a single row; a horizontal gap of
			// 12 pixels separates the buttons.
			layout = new java.awt.GridLayout();
			layout.setHgap(12);
		} catch (java.lang.Throwable e) {
			logError(e);
		};

		return layout;
	}
	/**
	 * Grid layout: the label at column 0 row 0, the combo at column 1 spanning two columns and
	 * stretching horizontally, and the button panel across all three columns on row 1, which takes
	 * the extra vertical space.
	 */
	private javax.swing.JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				mainPanel = new javax.swing.JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setLayout(new java.awt.GridBagLayout());
				mainPanel.setBounds(234, 207, 298, 70);
				java.awt.GridBagConstraints constraintsagentLabel = new java.awt.GridBagConstraints();
				constraintsagentLabel.gridx = 0;
				constraintsagentLabel.gridy = 0;
				constraintsagentLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsagentLabel.insets = new java.awt.Insets(8, 12, 0, 4);
				getMainPanel().add(getAgentLabel(), constraintsagentLabel);
				java.awt.GridBagConstraints constraintsComboBox1 = new java.awt.GridBagConstraints();
				constraintsComboBox1.gridx = 1;
				constraintsComboBox1.gridy = 0;
				constraintsComboBox1.gridwidth = 2;
				constraintsComboBox1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsComboBox1.anchor = java.awt.GridBagConstraints.WEST;
				constraintsComboBox1.weightx = 1.0;
				constraintsComboBox1.insets = new java.awt.Insets(8, 4, 2, 12);
				getMainPanel().add(getAgentCombo(), constraintsComboBox1);
				java.awt.GridBagConstraints constraintsButtonPanel = new java.awt.GridBagConstraints();
				constraintsButtonPanel.gridx = 0;
				constraintsButtonPanel.gridy = 1;
				constraintsButtonPanel.gridwidth = 3;
				constraintsButtonPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsButtonPanel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsButtonPanel.weightx = 1.0;
				constraintsButtonPanel.weighty = 1.0;
				constraintsButtonPanel.insets = new java.awt.Insets(4, 12, 4, 12);
				getMainPanel().add(getButtonPanel(), constraintsButtonPanel);
			} catch (java.lang.Throwable e) {
				logError(e);
			};
		};
		return mainPanel;
	}
	/**
	 * Each call wraps snpConnect in a new DwgConnectConnection and returns the Connection produced
	 * by its testConnection; the caller must close it.
	 */
	private java.sql.Connection openConnection() throws Exception {
		//...et on en connecte une
		DwgConnectConnection dwgConnection =
			new DwgConnectConnection(
				(SnpConnect) snpConnect,
				null);
		return dwgConnection.getConnectConnection().testConnection();
	}
	/**
	 * Sends a five-token command carrying the session value, then reads two replies and keeps only
	 * the second one.
	 */
	private String sendAgentCommand (DwgNetProtocol agentCnx, String command) throws Exception {
		agentCnx.sendCmd(new String[] { CDRIVER, CURL, command, USER2, PASS});
		// The first reply is read only to advance the stream; a null input after it means the
		// agent closed the exchange, and this is raised as an exception.
		agentCnx.readCmd();
		if (agentCnx.getInput() == null) { throw new Exception( CONNE); };
		java.util.Vector vect = agentCnx.readCmd();
		// Field 3 of the reply is compared with AUTCH: when they differ, field 4 is returned as
		// the agent's text; when they match, the call fails with RESNA.
		if (((String) vect.elementAt(3)).equals(AUTCH) == false) { return  (String) vect.elementAt(4); }
		else throw new Exception( RESNA);
	}
	/**
	 * Standalone entry that shows the dialog in a frame using the no-argument constructor, so
	 * snpConnect and the security fields stay null.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ConnectionTestDialog aConnectionTestDialog;

			aConnectionTestDialog = new ConnectionTestDialog();
			frame.setContentPane(aConnectionTestDialog);
			frame.setSize(aConnectionTestDialog.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.show();
			// The frame is shown before its insets are read, because the insets are known only
			// after that; the frame size is then enlarged so that the content keeps its own size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	//Sub-proceadures
	static javax.swing.JButton okButtonOf(ConnectionTestDialog arg) {
		// These static helpers give the dispatcher access to the private getters and handlers,
		// pairing each component with its handle method.
		return arg.getOkButton();
	}
	static void dispatchOkClick(ConnectionTestDialog arg, java.awt.event.ActionEvent arg1) {
		arg.handleOkAction(arg1);
	}
	static javax.swing.JButton cancelButtonOf(ConnectionTestDialog arg) {
		return arg.getCancelButton();
	}
	static void dispatchCancelClick(ConnectionTestDialog arg, java.awt.event.ActionEvent arg1) {
		arg.handleCancelAction(arg1);
	}
	static javax.swing.JButton infoButtonOf(ConnectionTestDialog arg) {
		return arg.getInfoButton();
	}
	static void dispatchInfoClick(ConnectionTestDialog arg, java.awt.event.ActionEvent arg1) {
		arg.handleInfoAction(arg1);
	}
	static javax.swing.JComboBox agentComboOf(ConnectionTestDialog arg) {
		return arg.getAgentCombo();
	}
	static void dispatchComboChange(ConnectionTestDialog arg, java.awt.event.ActionEvent arg1) {
		arg.handleAgentAction(arg1);
	}
	/**
	 * x keeps the default properties text that is sent when the connection has no properties.
	 */
	private void startAgent(SnpAgent agent) throws java.lang.Exception {
		String x = CPROP;
		//On ouvre une connection vers l'agent sélectionné
		DwgNetProtocol agentCnx =
			new DwgNetProtocol(
				new java.net.Socket(agent.getHostName(), (int) agent.getHostPort().getLongValue()));
		// The first command opens the session; every exchange here reads one reply, checks that
		// input is still available, then reads the reply that is actually examined.
		agentCnx.sendCmd(new String[] { CONNE, USER2, EMPTY_STRING, PASS});
		agentCnx.readCmd();
		if (agentCnx.getInput() == null)
			throw new Exception(CDRIVER);
		java.util.Vector vect = agentCnx.readCmd();
		// A field 3 equal to AUTCH means the agent accepted the session; field 1 of that reply,
		// ss, is then sent as the third token of each later command.
		if (((String) vect.elementAt(3)).equals(AUTCH)) {
			java.lang.String ss = (String) vect.elementAt(1);
			//On transmet à l'agent le driver, l'URL et les paramètres de la connexion.
			//Les propriétés de la connection sont mises en string.
			GeneratedSnpTechno techno = null;
			// A technology that cannot be resolved is tolerated: the channel name then stays empty
			// rather than failing the test.
			try {
				techno = (SnpTechno) snpConnect.getLinkConnectTechno().getInstance();
			} catch (java.lang.Exception exec) {
				techno = null;
			};
			String nomChanel = EMPTY_STRING;
			if (techno != null) {
				nomChanel = techno.getExeChanel();
			};
			java.lang.String xs = x;
			// Each property is written as PROPS, key, JRESSOURCE, value, J_AUTH; when the list is
			// null or empty, xs keeps the default from x.
			if ((snpConnect.getLinkConnectPropConnect().getInstanceLst() != null)
				&& (snpConnect.getLinkConnectPropConnect().getInstanceLst().size() != 0)) {
				StringBuffer sbProps = new StringBuffer();
				for (java.util.Iterator i =
					snpConnect.getLinkConnectPropConnect().getInstanceLst().iterator();
					i.hasNext();
					) {
					GeneratedSnpConnectProp snpconnectProp = (SnpConnectProp) i.next();
					sbProps.append(PROPS);
					sbProps.append(snpconnectProp.getPropKey());
					sbProps.append(JRESSOURCE);
					sbProps.append(snpconnectProp.getPropValue());
					sbProps.append(J_AUTH);
				}
				xs = sbProps.toString();
			}
			// The single payload string alternates separator constants with connection fields,
			// including the user name through replaceNVL and the two passwords passed through
			// snpsDecypher; the agent reads it positionally, so the order of the appends must not
			// change.
			;
			//Fin de la conversion propriété --> string
			agentCnx.sendCmd(
				new String[] {
					CTECH,
					USER2,
					ss,
					CHANEL,
					new StringBuffer()
						.append(CDRIVER)
						.append(snpConnect.getJavaDriver())
						.append(CURL)
						.append(snpConnect.getJavaUrl())
						.append(RESNA)
						.append(StringTools.replaceNVL(snpConnect.getUserName()))
						.append(CONNE)
						.append(DwgObject.snpsDecypher(snpConnect.getPass()))
						.append(DRIVER2)
						.append(snpConnect.getIndJndi())
						.append(PASS)
						.append(nomChanel)
						.append(J_USER)
						.append(snpConnect.getJndiAuthent())
						.append(CPROP)
						.append(snpConnect.getJndiUser())
						.append(AUTCH)
						.append(DwgObject.snpsDecypher(snpConnect.getJndiPwd()))
						.append(URL2)
						.append(snpConnect.getJndiProto())
						.append(J_PWD)
						.append(snpConnect.getJndiFactory())
						.append(J_PROTO)
						.append(snpConnect.getJndiUrl())
						.append(J_FACTORY)
						.append(snpConnect.getJndiRessource())
						.append(J_AUTH)
						.append(xs)
						.toString()});
			// Unlike the first reply, a field 3 equal to AUTCH here leads to the
			// invalidObjectMessage failure, and a different value moves on to the J_PRINC command.
			agentCnx.readCmd();
			if (agentCnx.getInput() == null)
				throw new Exception(CDRIVER);
			if (((String) agentCnx.readCmd().elementAt(3)).equals(AUTCH) == false) {
				// The J_PRINC command asks the agent to run the test; if its reply has AUTCH in
				// field 3, the text from sendAgentCommand is raised as an exception, and any other
				// reply ends the method normally, which the caller reports as success.
				agentCnx.sendCmd(new String[] { CURL, USER2, ss, J_PRINC});
				agentCnx.readCmd();
				if (agentCnx.getInput() == null)
					throw new Exception( CDRIVER);
				if (((String) agentCnx.readCmd().elementAt(3)).equals(AUTCH))
					throw new Exception( sendAgentCommand(agentCnx, ss));
			}
			else throw new Exception(invalidObjectMessage);
		}
		else throw new Exception(CDRIVER);
	}
	/**
	 * Builds one text report of the driver and database capabilities of a local connection and
	 * shows it in a dialog; errors after the connection step go only to logError.
	 */
	public void showDatabaseInfo(java.awt.event.ActionEvent actionEvent0) {
		try {
			StringBuffer sb = new StringBuffer();
			java.sql.Connection conn = null;
			try {
				// If opening fails, the error dialog is shown and conn stays null, so the
				// getMetaData call below throws and ends in the outer catch without a report.
				conn = openConnection();
			} catch (java.lang.Exception exec) {
				java.io.StringWriter stringWriter = new java.io.StringWriter();
				java.io.PrintWriter printWriter = new java.io.PrintWriter(stringWriter);
				exec.printStackTrace(printWriter);
				java.lang.String messageError = stringWriter.toString();
				com.torrorix.graphical.dialog.ErrorMessageDialog err =
					new com.torrorix.graphical.dialog.ErrorMessageDialog(
						this,
						0,
						errorTitle,
						messageError,
						new java.awt.Dimension(220, 200));
			};
			// Each line of the report is a label constant followed by one metadata value and a
			// newline.
			java.sql.DatabaseMetaData dmet = conn.getMetaData();
			//Affiche les informations sur le Driver.
			sb.append(CTECH + dmet.allProceduresAreCallable() + "\n");
			sb.append(CONNE + dmet.allTablesAreSelectable() + "\n");
			sb.append(CURL + dmet.dataDefinitionCausesTransactionCommit() + "\n");
			sb.append(CPROP + dmet.dataDefinitionIgnoredInTransactions() + "\n");
			sb.append( USER2);
			// Catalog rows are listed under the preceding label; a failure here is not caught
			// separately and ends the whole report.
			appendAllColumns(dmet.getCatalogs(), sb);
			sb.append(PASS + dmet.getCatalogSeparator() + "\n");
			sb.append(PROPS + dmet.getCatalogTerm() + "\n");
			sb.append(RESNA + dmet.getDatabaseProductName() + "\n");
			sb.append(CONNE + dmet.getDatabaseProductVersion() + "\n");
			sb.append(CURL);
			java.lang.String value = null;
			// Maps the default isolation level to a label; for example, TRANSACTION_READ_COMMITTED
			// selects AUTCH, and a level that is none of the five leaves value null, which is
			// appended as the text "null".
			int isolationLevel = dmet.getDefaultTransactionIsolation();
			if (isolationLevel == Connection.TRANSACTION_NONE) {
				value = RESNA;
			};
			if (isolationLevel == Connection.TRANSACTION_READ_COMMITTED) {
				value = AUTCH;
			};
			if (isolationLevel == Connection.TRANSACTION_READ_UNCOMMITTED) {
				value = CPROP;
			};
			if (isolationLevel == Connection.TRANSACTION_REPEATABLE_READ) {
				value = PROPS;
			};
			if (isolationLevel == Connection.TRANSACTION_SERIALIZABLE) {
				value = CONNE;
			};
			sb.append(value + "\n");
			sb.append(PASS + dmet.getDriverName() + "\n");
			sb.append(CDRIVER + dmet.getDriverVersion() + "\n");
			sb.append( USER2 + dmet.getDriverMajorVersion() + "\n");
			sb.append(J_PROTO + dmet.getDriverMinorVersion() + "\n");
			sb.append(CPROP + dmet.getExtraNameCharacters() + "\n");
			sb.append(PROPS + dmet.getIdentifierQuoteString() + "\n");
			sb.append(RESNA + dmet.getMaxBinaryLiteralLength() + "\n");
			sb.append(CONNE + dmet.getMaxCatalogNameLength() + "\n");
			sb.append(CURL + dmet.getMaxColumnNameLength() + "\n");
			sb.append(CPROP + dmet.getMaxColumnsInGroupBy() + "\n");
			sb.append(PROPS + dmet.getMaxColumnsInIndex() + "\n");
			sb.append(RESNA + dmet.getMaxColumnsInOrderBy() + "\n");
			sb.append(CONNE + dmet.getMaxColumnsInSelect() + "\n");
			sb.append(CURL + dmet.getMaxColumnsInTable() + "\n");
			sb.append(CPROP + dmet.getMaxConnections() + "\n");
			sb.append(PROPS + dmet.getMaxCursorNameLength() + "\n");
			sb.append(RESNA + dmet.getMaxIndexLength() + "\n");
			sb.append(CONNE + dmet.getMaxProcedureNameLength() + "\n");
			sb.append(CURL + dmet.getMaxRowSize() + "\n");
			sb.append(CPROP + dmet.getMaxSchemaNameLength() + "\n");
			sb.append(PROPS + dmet.getMaxStatementLength() + "\n");
			sb.append(RESNA + dmet.getMaxStatements() + "\n");
			sb.append(CONNE + dmet.getMaxTableNameLength() + "\n");
			sb.append(CURL + dmet.getMaxTablesInSelect() + "\n");
			sb.append(CPROP + dmet.getMaxUserNameLength() + "\n");
			sb.append(PROPS + dmet.getNumericFunctions() + "\n");
			sb.append(RESNA + dmet.getProcedureTerm() + "\n");
			sb.append(RESNA);
			// Schema listing has its own empty catch, so a driver that fails on getSchemas still
			// produces the rest of the report.
			try {
				appendAllColumns(dmet.getSchemas(), sb);
			} catch (java.lang.Exception exec) {
			};
			sb.append(CONNE + dmet.getSchemaTerm() + "\n");
			sb.append(CURL + dmet.getSearchStringEscape() + "\n");
			sb.append(CPROP + dmet.getSearchStringEscape() + "\n");
			sb.append(PROPS + dmet.getSearchStringEscape() + "\n");
			sb.append(RESNA + dmet.getSystemFunctions() + "\n");
			sb.append(CONNE);
			appendAllColumns(dmet.getTableTypes(), sb);
			sb.append(CURL);
			// Only the type-info column named CTECH is listed for each type.
			appendSelectedColumns(dmet.getTypeInfo(), sb, new String[] { CTECH});
			sb.append(CPROP + dmet.getTimeDateFunctions() + "\n");
			sb.append(PROPS + dmet.getURL() + "\n");
			sb.append(RESNA + dmet.getUserName() + "\n");
			sb.append(CONNE + dmet.isCatalogAtStart() + "\n");
			sb.append(CURL + dmet.isReadOnly() + "\n");
			sb.append(CPROP + dmet.nullPlusNonNullIsNull() + "\n");
			sb.append(PROPS + dmet.nullsAreSortedAtEnd() + "\n");
			sb.append(RESNA + dmet.nullsAreSortedAtStart() + "\n");
			sb.append(CONNE + dmet.nullsAreSortedHigh() + "\n");
			sb.append(CURL + dmet.nullsAreSortedLow() + "\n");
			sb.append(CPROP + dmet.storesLowerCaseIdentifiers() + "\n");
			sb.append(PROPS + dmet.storesLowerCaseQuotedIdentifiers() + "\n");
			sb.append(RESNA + dmet.storesMixedCaseIdentifiers() + "\n");
			sb.append(CONNE + dmet.storesMixedCaseQuotedIdentifiers() + "\n");
			sb.append(CURL + dmet.storesUpperCaseIdentifiers() + "\n");
			sb.append(CPROP + dmet.storesUpperCaseIdentifiers() + "\n");
			sb.append(PROPS + dmet.storesUpperCaseQuotedIdentifiers() + "\n");
			sb.append(RESNA + dmet.supportsAlterTableWithAddColumn() + "\n");
			sb.append(CONNE + dmet.supportsAlterTableWithDropColumn() + "\n");
			sb.append(CURL + dmet.supportsANSI92EntryLevelSQL() + "\n");
			sb.append(CPROP + dmet.supportsANSI92FullSQL() + "\n");
			sb.append(PROPS + dmet.supportsANSI92IntermediateSQL() + "\n");
			sb.append(RESNA + dmet.supportsCatalogsInDataManipulation() + "\n");
			sb.append(CONNE + dmet.supportsCatalogsInIndexDefinitions() + "\n");
			sb.append(CURL + dmet.supportsCatalogsInPrivilegeDefinitions() + "\n");
			sb.append(CPROP + dmet.supportsCatalogsInProcedureCalls() + "\n");
			sb.append(PROPS + dmet.supportsCatalogsInTableDefinitions() + "\n");
			sb.append(RESNA + dmet.supportsColumnAliasing() + "\n");
			sb.append(CONNE + dmet.supportsConvert() + "\n");
			sb.append(CURL + dmet.supportsCoreSQLGrammar() + "\n");
			sb.append(CPROP + dmet.supportsCorrelatedSubqueries() + "\n");
			sb.append(PROPS + dmet.supportsDataDefinitionAndDataManipulationTransactions() + "\n");
			sb.append(RESNA + dmet.supportsDataManipulationTransactionsOnly() + "\n");
			sb.append(CONNE + dmet.supportsDifferentTableCorrelationNames() + "\n");
			sb.append(CURL + dmet.supportsExpressionsInOrderBy() + "\n");
			sb.append(CPROP + dmet.supportsExtendedSQLGrammar() + "\n");
			sb.append(PROPS + dmet.supportsFullOuterJoins() + "\n");
			sb.append(RESNA + dmet.supportsGroupBy() + "\n");
			sb.append(CONNE + dmet.supportsGroupByBeyondSelect() + "\n");
			sb.append(CURL + dmet.supportsGroupByUnrelated() + "\n");
			sb.append(CPROP + dmet.supportsIntegrityEnhancementFacility() + "\n");
			sb.append(PROPS + dmet.supportsLikeEscapeClause() + "\n");
			sb.append(RESNA + dmet.supportsOuterJoins() + "\n");
			sb.append(CONNE + dmet.supportsMinimumSQLGrammar() + "\n");
			sb.append(CURL + dmet.supportsMixedCaseIdentifiers() + "\n");
			sb.append(CPROP + dmet.supportsMixedCaseQuotedIdentifiers() + "\n");
			sb.append(PROPS + dmet.supportsMultipleResultSets() + "\n");
			sb.append(RESNA + dmet.supportsMultipleTransactions() + "\n");
			sb.append(CONNE + dmet.supportsNonNullableColumns() + "\n");
			sb.append(CURL + dmet.supportsOpenCursorsAcrossCommit() + "\n");
			sb.append(CPROP + dmet.supportsOpenCursorsAcrossRollback() + "\n");
			sb.append(PROPS + dmet.supportsOpenStatementsAcrossCommit() + "\n");
			sb.append(RESNA + dmet.supportsOpenStatementsAcrossRollback() + "\n");
			sb.append(CONNE + dmet.supportsOrderByUnrelated() + "\n");
			sb.append(CURL + dmet.supportsOuterJoins() + "\n");
			sb.append(CPROP + dmet.supportsSchemasInDataManipulation() + "\n");
			sb.append(PROPS + dmet.supportsSchemasInIndexDefinitions() + "\n");
			sb.append(RESNA + dmet.supportsSchemasInPrivilegeDefinitions() + "\n");
			sb.append(CONNE + dmet.supportsSchemasInProcedureCalls() + "\n");
			sb.append(CURL + dmet.supportsSchemasInTableDefinitions() + "\n");
			sb.append(CPROP + dmet.supportsSelectForUpdate() + "\n");
			sb.append(PROPS + dmet.supportsStoredProcedures() + "\n");
			sb.append(RESNA + dmet.supportsSubqueriesInComparisons() + "\n");
			sb.append(CONNE + dmet.supportsSubqueriesInExists() + "\n");
			sb.append(CURL + dmet.supportsSubqueriesInIns() + "\n");
			sb.append(CPROP + dmet.supportsSubqueriesInQuantifieds() + "\n");
			sb.append(PROPS + dmet.supportsTableCorrelationNames() + "\n");
			sb.append(RESNA + dmet.supportsTransactions() + "\n");
			sb.append(CONNE + dmet.supportsUnion() + "\n");
			sb.append(CURL + dmet.supportsUnionAll() + "\n");
			sb.append(CPROP + dmet.usesLocalFilePerTable() + "\n");
			sb.append(PROPS + dmet.usesLocalFiles() + "\n");
			//AFFICHE LE MESSAGE.
			com.torrorix.graphical.dialog.ErrorMessageDialog err =
				new com.torrorix.graphical.dialog.ErrorMessageDialog(
					this,
					1,
					SnpResEditFrame.getText( CPROP),
					sb.toString(),
					true,
					false,
					new java.awt.Dimension(500, 200));
		} catch (java.lang.Exception exec) {
			// The report dialog is built in the try above; any SQL error from the metadata calls
			// is only passed here.
			logError(exec);
		}
	}
	/**
	 * Opens and closes one connection in this process; success or the captured stack trace then
	 * decides which dialog appears.
	 */
	private void testConnection2() throws java.lang.Exception {
		java.lang.String messageError = EMPTY_STRING;
		try {
			//Essaye de se connecter en local...
			try {
				// The connection is closed at once, because only whether it can be opened matters.
				java.sql.Connection conn = openConnection();
				conn.close();
			} catch (java.lang.Exception exec) {
				java.io.StringWriter stringWriter = new java.io.StringWriter();
				java.io.PrintWriter printWriter = new java.io.PrintWriter(stringWriter);
				exec.printStackTrace(printWriter);
				messageError = stringWriter.toString();
			}
		} finally {
			// The dialog is hidden in finally so that the result dialog appears alone, whether the
			// test succeeded or not.
			dialog.setVisible(false);
			if (messageError.equals(EMPTY_STRING)) {
				com
					.torrorix
					.graphical
					.dialog
					.MessageDialog mes =
					new com
						.torrorix
						.graphical
						.dialog
						.MessageDialog(
						this,
						1,
						bundle.getString(decode("")),
						successMessage,
						0);
			} else {
				//Déclenche un message d'erreur
				com
					.torrorix
					.graphical
					.dialog
					.ErrorMessageDialog err =
					new com
						.torrorix
						.graphical
						.dialog
						.ErrorMessageDialog(
						this,
						0,
						errorTitle,
						messageError,
						new java.awt.Dimension(220, 200));
			}
		}
	}
	/**
	 * cancelButton, whose handler runs the local metadata report, is enabled only while the local
	 * entry is selected.
	 */
	public void updateCancelState(java.awt.event.ActionEvent actionEvent0) {
		//Si l'agent sélectionné est local...
		if (getAgentCombo().getSelectedItem().equals(localAgentLabel)) {
			getCancelButton().setEnabled(true);
		} else {
			getCancelButton().setEnabled(false);
		};
	};
	/**
	 * XORs each character with the mask entry at its index modulo the mask length, so the mask
	 * repeats; for example, with five entries, character 7 uses mask entry 2.
	 */
	private static java.lang.String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i=0; i<chars.length; i++) {
			chars[i] = (char)(chars[i]^XOR_MASK[i%XOR_MASK.length]);
		}
		return new String(chars);
	}
}
