/*
 * Builds a small Swing dialog that proposes a name and version for a new scenario of a
 * ScenarioOwner and, through createScenario, inserts that scenario in the repository and commits.
 * The constructor checks the owner's class and pulls the repository connection, the security
 * connection and the security token from it. It then calls initialize, which registers the button
 * listener, and loadDefaults, which prefills the fields, lays out the content and makes the dialog
 * visible, so all of this happens during construction. Components are built lazily by getters that
 * cache them in fields. The OK, Cancel and Help buttons share one dispatcher; confirm and cancel
 * store 1 or 0 in closeResult, which showDialog returns.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpManager;
import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.ValidatedDocument;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.interactor.DefaultInteractor;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResLogin;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** 
 * Dialog asking for the name and version of a new scenario.
 */
public class NewScenarioDialog extends OptionDialogBase {
        /**
         * Set to null at the start of each createScenario attempt that gets past the blank check,
         * so getScenario reports only the latest successful creation.
         */
        private SnpScen scenario;
private DwgConnectConnection securityConnection;
private JButton cancelButton = null;
private JPanel contentPanel = null;
private JPanel formPanel = null;
private JPanel buttonBar = null;
private FlowLayout flowLayout = null;
/**
 * One dispatcher instance is attached to all three buttons in addListeners, so it receives every
 * button action of this dialog.
 */
NewScenarioActionDispatcher actionDispatcher = new NewScenarioActionDispatcher(this);
private JLabel versionLabel = null;
private JTextField nameField = null;
private JTextField versionField = null;
private BorderLayout borderLayout = null;
private JLabel nameLabel = null;
private Vector entries;
private DwgConnectConnection repositoryConnection;
private JButton helpButton = null;
private JButton okButton = null;
private DwgSecurityManager securityToken;
private ScenarioOwner project;
    /**
     * Owner class resolved on the first construction and then shared by all instances through this
     * static field.
     */
    static Class classRef = null;
    /**
     * Resolved once, when the class loads, through the SnpResEditFrame resource lookup.
     */
    private static final String lookupKey = SnpResEditFrame.getString(transformChars(""));
    
/** 
 * Constructor
 * 
 * @param newParent java.awt.Component
 * @param project com.torrorix.dwg.ScenarioOwner
 * @param title java.lang.String
 * @exception java.lang.Exception
 */
public NewScenarioDialog(Component newParent, ScenarioOwner project, String title) throws Exception {
	super(newParent,-1,title,"");

// Check the owner's type
	if (classRef==null) {
		// A missing class is rethrown as NoClassDefFoundError, an Error, so it escapes the
		// constructor's declared Exception.
		try {
			classRef = Class.forName(transformChars(""));
		} catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
	// Fails before any field is set when project is not an instance of the loaded class; the casts
	// below throw ClassCastException if the owner is not also a DwgObject.
	Assertions.assertInstanceOf(classRef, project);

// Retrieving startup values
	this.project = project;
	this.repositoryConnection = ((DwgObject) this.project).getRepositoryConnection();
	this.securityConnection   = ((DwgObject) this.project).getSecurityConnection();
	this.securityToken        = ((DwgObject) this.project).getSecurityToken();

	// Runs listener setup, then loadDefaults, which reads project and finally shows the dialog, so
	// project must already be assigned; failures in either step are shown through showError rather
	// than thrown.
	initialize();
}

    /**
     * Each handler wraps its action in a try, so any Throwable, Errors included, ends in the error
     * dialog instead of propagating into the event thread.
     */
    void handleCancel(ActionEvent event) {
        try {
            cancel(event);
        } catch(Throwable throwable) {
            showError( throwable);
        }
    }

    void handleOk(ActionEvent event) {
        try {
            confirm(event);
        } catch(Throwable throwable) {
        	showError(throwable);
        }
    }

    void handleHelp(ActionEvent event) {
        try {
            showHelp(event);
        } catch(Throwable throwable) {
            showError(throwable);
        }
    }

	/**
	 * Creates a scenario from the name and version fields and commits it.
	 **/
	public void createScenario() {
		// Nothing is created when either field's text is empty after SnpsStringTools.replaceNVL;
		// scenario then keeps its previous value.
		if (SnpsStringTools.replaceNVL(getNameField().getText()).length()==0 || SnpsStringTools.replaceNVL(getVersionField().getText()).length()==0) return;

		SnpGeneratorSQLCIT gen = new SnpGeneratorSQLCIT(DefaultInteractor.getInteractor(dialog.getContentPane()), securityToken, repositoryConnection, securityConnection);

		try {
			// Cleared first so that if createScenWithoutNo throws, getScenario returns null rather
			// than an earlier scenario.
			scenario = null;
			scenario = gen.createScenWithoutNo(project, getNameField().getText(),getVersionField().getText());
			// The commit runs only after the scenario call returns; an exception from either step
			// rolls back the repository connection.
			repositoryConnection.getConnectConnection().getdBConnection().commit();
		} catch (Exception ex) {
			try {
				// A failed rollback is shown first, then the original error, so the user may see
				// two dialogs.
				repositoryConnection.getConnectConnection().getdBConnection().rollback();
			} catch (Exception ex1) {showError(ex1);}
			showError(ex);
		}
	}



/**
 * Return the javax.swing.JButton property value.
 * @return javax.swing.JButton
 */
JButton getOkButton() {
	// Created once; on a Throwable the error is shown and the caller receives whatever the field
	// holds, possibly a partly configured button.
	if (okButton == null) {
		try {
			okButton = new JButton();
			okButton.setName(transformChars(""));
			// The 80x27 preferred size is shared by all three buttons, keeping the button bar
			// uniform.
			okButton.setPreferredSize(new Dimension(80, 27));
			okButton.setText(SnpResLogin.getString(transformChars("")));
		} catch (Throwable throwable) {
			showError( throwable);
		}
	}
	return okButton;
}
/**
 * Return the javax.swing.JButton property value.
 * @return javax.swing.JButton
 */
JButton getHelpButton() {
	if (helpButton == null) {
		try {
			helpButton = new JButton();
			helpButton.setName(transformChars(""));
			helpButton.setPreferredSize(new Dimension(80, 27));
			helpButton.setText(SnpResEditFrame.getString(transformChars("")));
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return helpButton;
}
/**
 * Return the javax.swing.JButton property value.
 * @return javax.swing.JButton
 */
JButton getCancelButton() {
	if (cancelButton == null) {
		try {
			cancelButton = new JButton();
			cancelButton.setName(transformChars(""));
			cancelButton.setPreferredSize(new Dimension(80, 27));
			cancelButton.setText(SnpResLogin.getString(transformChars("")));
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return cancelButton;
}
/**
 * Return the javax.swing.JPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getContentPanel() {
	if (contentPanel == null) {
		try {
			contentPanel = new JPanel();
			contentPanel.setName(transformChars(""));
			contentPanel.setLayout(getBorderLayout());
			contentPanel.setBounds(31, 183, 310, 99);
			contentPanel.setMaximumSize(new Dimension(256, 84));
			contentPanel.setMinimumSize(new Dimension(256, 84));
			// The inner getContentPanel call returns the field assigned above instead of recursing
			// again, because contentPanel is already non-null here; getButtonBar relies on the
			// same ordering.
			getContentPanel().add(getButtonBar(), transformChars(""));
			getContentPanel().add(getFormPanel(), transformChars(""));
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return contentPanel;
}
/**
 * Return a new java.awt.BorderLayout.
 * @return java.awt.BorderLayout
 */
private BorderLayout getBorderLayout() {
	// Unlike the cached getters, this builds a fresh BorderLayout on every call, with a 5 px
	// vertical gap between regions.
	BorderLayout local = null;
	try {
		local = new BorderLayout();
		local.setVgap(5);
	} catch (Throwable throwable) {
		showError(throwable);
	}
	return local;
}
/**
 * Return the javax.swing.JLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getVersionLabel() {
	if (versionLabel == null) {
		try {
			versionLabel = new JLabel();
			versionLabel.setName(transformChars(""));
			versionLabel.setText(SnpResLogin.getString(transformChars("")));
			versionLabel.setHorizontalAlignment(JLabel.LEFT);
			// setLabelFor creates the version field if it does not exist yet, since
			// getVersionField is lazy.
			versionLabel.setLabelFor(getVersionField());
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return versionLabel;
}
/**
 * Return the javax.swing.JLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getNameLabel() {

	if (nameLabel == null) {
		try {
			nameLabel = new JLabel();
			nameLabel.setName(transformChars(""));
			nameLabel.setText(SnpResLogin.getString(transformChars("")));
			nameLabel.setHorizontalAlignment(JLabel.LEFT);
			nameLabel.setLabelFor(getNameField());
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return nameLabel;
}
/**
 * Return the javax.swing.JPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getFormPanel() {
	if (formPanel == null) {
		try {
			formPanel = new JPanel();
			formPanel.setName(transformChars(""));

			// Two-by-two grid: labels in row 0, fields in row 1, name in column 0 and version in
			// column 1. Outer insets are 12 px and each column adds 6 px on its inner side, so the
			// columns sit 12 px apart.
			GridBagConstraints nameLabelConstraints = new GridBagConstraints();
			nameLabelConstraints.gridx = 0;
			nameLabelConstraints.gridy = 0;
			nameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			nameLabelConstraints.insets = new Insets(4,12,0,12);

			GridBagConstraints nameFieldConstraints = new GridBagConstraints();
			nameFieldConstraints.gridx = 0;
			nameFieldConstraints.gridy = 1;
			nameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			nameFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			// Both fields have weightx 1.0, so extra width is split equally between them.
			nameFieldConstraints.weightx = 1.0;
			nameFieldConstraints.insets = new Insets(0,12,4,6);

			GridBagConstraints versionFieldConstraints = new GridBagConstraints();
			versionFieldConstraints.gridx = 1;
			versionFieldConstraints.gridy = 1;
			versionFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			versionFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
			versionFieldConstraints.weightx = 1.0;
			versionFieldConstraints.insets = new Insets(0,6,4,12);

			GridBagConstraints versionLabelConstraints = new GridBagConstraints();
			versionLabelConstraints.gridx = 1;
			versionLabelConstraints.gridy = 0;
			versionLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			versionLabelConstraints.insets = new Insets(4,6,0,12);

			nameLabelConstraints.weighty  = 0;
			// Only the name field has a vertical weight, so extra height goes to row 1 and the
			// label row keeps its preferred height.
			nameFieldConstraints.weighty = 1;

			formPanel.setLayout(new GridBagLayout());
			formPanel.add(getNameLabel(), nameLabelConstraints);
			formPanel.add(getNameField(), nameFieldConstraints);
			formPanel.add(getVersionField(), versionFieldConstraints);
			formPanel.add(getVersionLabel(), versionLabelConstraints);

		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return formPanel;
}
/**
 * Return the javax.swing.JPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getButtonBar() {
	if (buttonBar == null) {
		try {
			buttonBar = new JPanel();
			buttonBar.setName(transformChars(""));
			buttonBar.setLayout(getFlowLayout());
			// Each button is added with its own name as constraint, which FlowLayout ignores; the
			// add order alone places them, Cancel, OK, Help, grouped at the right.
			getButtonBar().add(getCancelButton(), getCancelButton().getName());
			getButtonBar().add(getOkButton(), getOkButton().getName());
			getButtonBar().add(getHelpButton(), getHelpButton().getName());
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return buttonBar;
}
/**
 * Return a new java.awt.FlowLayout.
 * @return java.awt.FlowLayout
 */
private FlowLayout getFlowLayout() {
	FlowLayout local = null;
	try {
		local = new FlowLayout();
		local.setAlignment(FlowLayout.RIGHT);
		local.setVgap(4);
		local.setHgap(4);
	} catch (Throwable throwable) {
		showError(throwable);
	}
	return local;
}
/**
 * Return the javax.swing.JTextField property value.
 * @return javax.swing.JTextField
 */
public JTextField getNameField() {
	if (nameField == null) {
		try {
			// The ValidatedDocument set below replaces the field's default document, so later
			// edits go through a document configured as identifier-only and upper-case with a
			// maximum length of 400.
			nameField = new PopupTextField();
			nameField.setName(transformChars(""));
			ValidatedDocument kDoc = new ValidatedDocument();
			kDoc.setIdentifierOnly(true);
			kDoc.setUpperCase(true);
			kDoc.setMaxLength(400);
			nameField.setDocument(kDoc);
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return nameField;
}
/**
 * Return the javax.swing.JTextField property value.
 * @return javax.swing.JTextField
 */
public JTextField getVersionField() {
	if (versionField == null) {
		try {
			versionField = new PopupTextField();
			versionField.setName(transformChars(""));
			// Same document settings as the name field, but no maximum length is set.
			ValidatedDocument kDoc = new ValidatedDocument();
			kDoc.setIdentifierOnly(true);
			kDoc.setUpperCase(true);
			versionField.setDocument(kDoc);
		} catch (Throwable throwable) {
			showError(throwable);
		}
	}
	return versionField;
}
/**
 * This method returns the value of the closeResult attribute. 
 * 
 * @return int possible values = 0 for CANCEL; 1 for OK
 */	
public int showDialog() {
	// Returns closeResult without showing anything; the dialog is already displayed during
	// construction, so this reads 1 from confirm, 0 from cancel, or a value given to setResult.
	return closeResult;}

    private void showError(Throwable throwable) {
        ErrorDialogs.showError(throwable, this, SnpResEditFrame.getString(transformChars("")));
    }

    private void addListeners()  throws 
Exception
{
		getCancelButton().addActionListener(actionDispatcher);
		getOkButton()    .addActionListener(actionDispatcher);
		getHelpButton()  .addActionListener(actionDispatcher);
}

    private void initialize() {
        try {
            setName(transformChars(""));
            // This size applies to the component itself; layoutDialog later sizes the dialog
            // window to 320x160.
            setSize(262, 90);
            addListeners();
        } catch(Throwable throwable) {
            showError( throwable);
        }

        try {
            // Kept in a separate try, so a failure while registering listeners still lets the
            // defaults load and the dialog appear.
            loadDefaults();
        } catch(Exception throwable) {
            showError(throwable);
        }
    }
    
    public void confirm(ActionEvent e) {
	    	// Only hides the dialog; createScenario is not called here, so creation is left to the
	    	// caller after reading the result.
	    	closeResult = 1; 
	    	dialog.setVisible(false);
    }
    
    public void showHelp(ActionEvent e) {
		HelpProvider hp = new HelpManager(HelpManager.localizedHelpSetName());

		String helpID = transformChars("");
		
		HelpSet hs = hp.getHelpBroker().getHelpSet();
		// The help id is attached to the help button before the check, whether or not the id
		// exists in the help set.
		CSH.setHelpIDString(getHelpButton(), helpID);
		if (hs.getCombinedMap().isValidID(helpID, hs)) {
			HelpBroker hb = hp.getHelpBroker();
			ActionListener listener = new CSH.DisplayHelpFromSource(hb);
			listener.actionPerformed(e);
			if (branchFlag == 0) return;
		}
	
		// Reached when the id is missing from the combined map: an information message built by
		// sprintf from the id is shown in place of the help viewer.
		JOptionPane.showMessageDialog(this,
		    new SnpsPrintfFormat(SnpResLogin.getString(transformChars(""))).sprintf(helpID),
		    SnpResLogin.getString(transformChars("")),
		    JOptionPane.INFORMATION_MESSAGE);
    }
    
    public void cancel(ActionEvent e) {
    	closeResult = 0; 
    	dialog.setVisible(false);
    }
/** 
 * Shows a test frame.
 */
public static void main(String[] args) {
	try {
		JFrame frame = new JFrame();
		RepositoryChooserDialog panel = new RepositoryChooserDialog();
		frame.setContentPane(panel);
		frame.setSize(panel.getSize());
		frame.addWindowListener(new ExitOnCloseListener());
		frame.setVisible(true);
	} catch (Throwable exception) {
		// The message goes to System.err, but the stack trace goes to System.out.
		System.err.println(transformChars(""));
		exception.printStackTrace(System.out);
	}
	
}
	/**
	 * Lets outside code set closeResult directly, bypassing confirm and cancel.
	 */
	public void setResult(int result) {
		this.closeResult = result;
	}

private void loadDefaults() throws Exception {
	String scenName="";
	String scenVersion="";
	// The TreeSet keeps only one of any scenarios the comparator deems equal, so such duplicates
	// are dropped before selection.
	TreeSet scenarios = new TreeSet(new PropertyComparator(transformChars("")));
	scenarios.addAll(project.getScenarios());
	if (!scenarios.isEmpty()) {
		TreeSet sortedScenarios = scenarios;
		// Pick the scenario with the highest numeric version
		GeneratedSnpScen s = null;
		int versionInt = 0;
		Iterator kIter = sortedScenarios.iterator();

		// Picks the scenario whose version parses to the largest int above 0; non-integer, zero or
		// negative versions are skipped, and on ties the first in sorted order wins. Example:
		// versions 3, A2, 7 select the one with 7.
		while (kIter.hasNext()) {
			GeneratedSnpScen candidate = (SnpScen) kIter.next();
			try {
				int newVersionInt = Integer.parseInt(candidate.getScenVersion());
				if (newVersionInt > versionInt) {
					versionInt = newVersionInt;
					s = candidate;
				}
			} catch (NumberFormatException ex) {
			}
		}
		// When no version parsed above 0, the last scenario in comparator order is used.
		if (s==null) {
			s = (SnpScen) sortedScenarios.last();
		}

		scenName = s.getScenName();
		scenVersion = s.getScenVersion();					
		String current="";
// Searching for a number at the end of scenVersion
		int cnt =0;
		String last = "";
		int len = scenVersion.length();
		try {
		 	// Scans backwards, collecting the trailing digit run into last and its length into
		 	// cnt; the first non-digit makes parseInt throw, ending the loop. Example: V009 gives
		 	// last 009 and cnt 3; an all-digit 12 gives 12 and cnt 2.
		 	while (len-- > 0) {
				String z = String.valueOf(scenVersion.charAt(len));
				Integer.parseInt(z);
				last = z + last;
				cnt++;
			}
		} catch(Exception ex){}
		// With no trailing digits the proposed version is cleared; otherwise the run is parsed and
		// incremented, 009 becoming 10. A run too long for an int throws here, outside any try, so
		// the fields stay unfilled, the dialog is not shown, and initialize reports the error.
		if (last==null || last.equals("")) {
			scenVersion = "";
		} else {
			int max = Integer.parseInt(last);
			max++;
			last = String.valueOf(max);
		}
		int d = 0;
		try {
			// Rebuild the version with the incremented number, counting its leading zeros
			if (cnt > 0) {
				int len1 = scenVersion.length();
				// current is the original digit run and d counts its leading zeros: 009 gives d 2,
				// and scenVersion is cut to its prefix V.
				current = scenVersion.substring(len1-cnt);
				while (d<current.length()) {
					if (current.charAt(d) != '0') {
						break;
					}
					d++;
				}
				// Remove the trailing digits
				scenVersion = scenVersion.substring(0, len1-cnt);
				// len and len2 are the digit counts of the old and incremented values, 1 and 2 for
				// 9 to 10, and choose d-1 or d passes of the loops below; the result is the prefix
				// followed by last.
				len = new StringBuffer().append(Integer.parseInt(current)).toString().length();
				int len2 = new StringBuffer().append(Integer.parseInt(last)).toString().length();
				if (len<len2) {
					for (int i=0;i<d-1;i++) {
						last = "" + last;
					}
				} else {
					for (int i=0;i<d;i++) {
						last = "" + last;
					}
				}
				scenVersion = scenVersion + last;
			}
		} catch(Exception ex){}
	} else {
			// No scenario yet
		scenName = SnpsStringTools.toIdentifier(project.getName());
		scenVersion = transformChars("");
	}

	// Fields are filled before layoutDialog and displayDialog, so the dialog appears with the
	// proposed values.
	getVersionField().setText(scenVersion);
	getNameField().setText(scenName);

	layoutDialog();
	displayDialog();
}

private void displayDialog() throws Exception {
	dialog.setVisible(true);
}

private void layoutDialog() throws Exception {
	// The option list is emptied before the content pane is replaced with contentPanel, which
	// carries its own OK, Cancel and Help buttons.
	setOptions(new Object[] {});
	dialog.getContentPane().setLayout(new BorderLayout());
	dialog.getContentPane().removeAll();
	dialog.getContentPane().add(getContentPanel(), transformChars(""));
	dialog.setSize(320,160);
}
/**
 * Return the scenario property value.
 * @return SnpScen
 */
public SnpScen getScenario() {
	return scenario;
}
 /**
  * Returns a string of the same length in which each character is XORed with a key chosen by its
  * index modulo 5, cycling through 104, 64, 1, 45 and 106, so index 5 reuses 104. Because XOR
  * undoes itself, applying it twice returns the input. Every literal used here for names, resource
  * keys and layout regions passes through it.
  */
 final private static String transformChars(String oldstring) {
	char[] passed = oldstring.toCharArray();
	int carat = 0;
	for (int i=0;i<passed.length;i++) {
		switch (i % 5) {
			case(0):
				carat = 104;
				break;
			case(1):
				carat = 64;
				break;
			case(2):
				carat = 1;
				break;
			case(3):
				carat = 45;
				break;
			default:
				carat = 106;
				break;
		}
		passed[i] = (char) (passed[i] ^ carat);
	}
	return new String(passed);
}
}
