/*
 * Sets up a connection for the currently selected object through a form whose text fields, combo
 * box and check box are tied to that object by bound documents and models. Each component is built
 * once by a lazy getter, which binds it to DwgStatePanel.getSelectedObject() at that moment, so
 * the selected object must be in place before the constructor runs. initLayout presets connection
 * values, registers the panel as a listener on the path field's document and on the combo model,
 * lays out twelve grid rows and only then installs the combo and toggle models. propertyChanged
 * turns editing and listener notification on or off, while apply and refreshServerInfo copy the
 * techno id and show or hide the URL row.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.Bindable;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.component.binding.BoundToggleModel;
import com.torrorix.graphical.dialog.ConnectionTestDialog;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel used for the connection parameters.
 */
public class ConnectionSetupPanel extends RepositoryCatalog {

	/**
	 * Bundle for most label texts; the password, URL and message labels and the test dialog title
	 * read messages24 instead.
	 */
	private static ResourceBundle labels = ResourceBundle.getBundle(decrypt(""));
	private JLabel titleLabel = null;
	private JLabel hintLabel = null;
	private JLabel userLabel = null;
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JPanel inputPanel = null;
	private JComboBox comboBox = null;
	/**
	 * Created by getComboModel and kept, so the instance the panel listens on in initLayout is the
	 * same one later installed in the combo box.
	 */
	private BoundComboModel comboModel = null;
	private JLabel noticeLabel = null;
	private JTextField pathField = null;
	private JLabel serverLabel = null;
	private JLabel portLabel = null;
	private JLabel passwordLabel = null;
	private static ResourceBundle messages24 = ResourceBundle.getBundle(decrypt(""));
	/**
	 * Toggle model bound to a property of the selected object; updateListModel installs it on the
	 * check box.
	 */
	private BoundToggleModel listModel = null;
	private JCheckBox checkBox = null;
	private JTextField codeField = null;
	private JTextField portField = null;
	private JTextField urlField = null;
	/**
	 * Read once at class load and reused by refreshServerInfo as either the suffix or the whole
	 * text of the message label; a missing bundle or key makes class initialization fail, not just
	 * one panel.
	 */
	private static final String messageText = messages24.getString(decrypt(""));
	/**
     * Creates the panel.
     */
	public ConnectionSetupPanel() {
        super();
        // All building and binding happens here, once per panel; the panel ends up not editable
        // until propertyChanged finds a complete connection.
        initLayout();
    }
	/**
	 * Called only from refreshModels, after initLayout has added every component; errors are
	 * logged, not rethrown.
	 */
	private void updateComboModel() {
        try {
            getComboBox().setModel(getComboModel());
        } catch (Throwable error) {
        	logError(error);
        }
    }

	private void updateListModel() {
        try {
            getCheckBox().setModel(getListModel());
        } catch (Throwable error) {
        	logError(error);
        }
    }

	/**
	 * Built on first call and bound to whatever object is selected at that moment; later selection
	 * changes do not rebind it. If construction fails part way, the error is logged and the
	 * incomplete or null model is still returned.
	 */
	private BoundToggleModel getListModel() {
		if (listModel == null) {
			try {
				listModel = new BoundToggleModel();
                listModel.setPropertyName(decrypt(""));
                listModel.setTarget(DwgStatePanel.getSelectedObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return listModel;
	}

	/**
	 * Nullable, so the combo may hold no choice; its items come from the inherited getTechnoPairs
	 * before the model is bound to the selected object.
	 */
	private BoundComboModel getComboModel() {
        if (comboModel == null) {
			try {
				comboModel = new BoundComboModel();
                comboModel.setNullable(true);
                comboModel.setPropertyName(decrypt(""));
                comboModel.setItems(getTechnoPairs());
                comboModel.setTarget(DwgStatePanel.getSelectedObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return comboModel;
	}

	/**
	 * Only the text is set here; the check box's model is installed later by updateListModel.
	 */
	private JCheckBox getCheckBox() {
		if (checkBox == null) {
			try {
				checkBox = new JCheckBox();
				checkBox.setName(decrypt(""));
				checkBox.setText(labels.getString(decrypt("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return checkBox;
	}

	/**
	 * Created disabled, so the user can see the choice but not change it; updateComboModel sets
	 * its model later.
	 */
	private JComboBox getComboBox() {
        if (comboBox == null) {
			try {
                comboBox = new JComboBox();
                comboBox.setName(decrypt(""));
                comboBox.setEnabled(false);
			} catch (Throwable error) {
				logError(error);
			}
		}
        return comboBox;
    }
    /**
     * Placed in row 4, directly above the path field in row 5.
     */
    private JLabel getNoticeLabel() {
        if (noticeLabel == null) {
            try {
                noticeLabel = new JLabel();
                noticeLabel.setName(decrypt(""));
                noticeLabel.setText(labels.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return noticeLabel;
    }
    /**
     * Returns the titleLabel.
     * @return javax.swing.JLabel
     */
    private JLabel getTitleLabel() {
        // Bold, 14 point, in grid row 0 spanning both columns.
        if (titleLabel == null) {
            try {
                titleLabel = new JLabel();
                titleLabel.setName(decrypt(""));
                titleLabel.setFont(new Font(decrypt(""), Font.BOLD, 14));
                titleLabel.setText(labels.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return titleLabel;
    }
    /**
     * Returns the hintLabel.
     * @return javax.swing.JLabel
     */
    private JLabel getServerLabel() {
        // Builds hintLabel, shown in grid row 1 under the title.
        if (hintLabel == null) {
            try {
                hintLabel = new JLabel();
                hintLabel.setName(decrypt(""));
                hintLabel.setText(labels.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return hintLabel;
    }
    /**
     * Returns the userLabel.
     * @return javax.swing.JLabel
     */
    private JLabel getPortLabel() {
        // Builds userLabel, placed alone in row 2 above the combo box in row 3.
        if (userLabel == null) {
            try {
                userLabel = new JLabel();
                userLabel.setName(decrypt(""));
                userLabel.setText(labels.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return userLabel;
    }
    /**
     * Returns the serverLabel.
     * @return javax.swing.JLabel
     */
    private JLabel getPasswordLabel() {
        // Builds serverLabel, which sits in column 0 of row 8 above the code field.
        if (serverLabel == null) {
            try {
                serverLabel = new JLabel();
                serverLabel.setName(decrypt(""));
                serverLabel.setText(messages24.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return serverLabel;
    }
    /**
     * Returns the portLabel.
     * @return javax.swing.JLabel
     */
    private JLabel getUrlLabel() {
        // Builds portLabel, in column 1 of row 8 above the port field.
        if (portLabel == null) {
            try {
                portLabel = new JLabel();
                portLabel.setName(decrypt(""));
                portLabel.setText(messages24.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return portLabel;
    }
    /**
     * Returns the passwordLabel.
     * @return javax.swing.JLabel
     */
    private JLabel getMessageLabel() {
        // Builds passwordLabel, in row 6 above the URL field; refreshServerInfo rewrites its text
        // and toggles its visibility together with that field.
        if (passwordLabel == null) {
            try {
                passwordLabel = new JLabel();
                passwordLabel.setName(decrypt(""));
                passwordLabel.setText(messages24.getString(decrypt("")));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return passwordLabel;
    }
    /**
     * Returns the inputPanel.
     * @return javax.swing.JPanel
     */
    private JPanel getInputPanel() {
        // With a null layout the panel positions nothing itself; in the grid it takes row 11 with
        // both weights at 1, so it absorbs extra space below the form.
        if (inputPanel == null) {
            try {
                inputPanel = new JPanel();
                inputPanel.setName(decrypt(""));
                inputPanel.setLayout(null);
            } catch (Throwable error) {
                logError(error);
            }
        }
        return inputPanel;
    }
    /**
     * Returns the codeField.
     * @return javax.swing.JTextField
     */
    private JTextField getCodeField() {
        // Limited to 10 characters and given a fixed 65 by 18 pixel preferred and minimum size;
        // the BoundDocument ties the text to a property of the object selected at first call.
        if (codeField == null) {
            BoundDocument document;
            try {
                document = new BoundDocument();
                document.setPropertyName(decrypt(""));
                document.setMaxLength(0xA);
                document.setBean(DwgStatePanel.getSelectedObject());
	            // Setting the document replaces the field's default one, so typed text goes
	            // through the bound document and its length limit.
	            codeField = new PopupTextField();
                codeField.setName(decrypt(""));
                codeField.setPreferredSize(new Dimension(0x41, 0X12));
                codeField.setDocument(document);
                codeField.setMinimumSize(new Dimension(0x41, 0X12));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return codeField;
    }
    /**
     * Returns the portField.
     * @return javax.swing.JTextField
     */
    private JTextField getPortField() {
        // Same setup as the code field: 10 characters, 65 by 18 pixels, bound to the object
        // selected at first call.
        if (portField == null) {
            BoundDocument bd;
            try {
                bd = new BoundDocument();
                bd.setPropertyName(decrypt(""));
                bd.setMaxLength(0xA);
                bd.setBean(DwgStatePanel.getSelectedObject());
	            portField = new PopupTextField();
	            portField.setName(decrypt(""));
	            portField.setPreferredSize(new Dimension(0x41, 0X12));
	            portField.setDocument(bd);
	            portField.setMinimumSize(new Dimension(0x41, 0X12));
            } catch (Throwable error) {
                logError(error);
            }
        }
        return portField;
    }
    /**
     * Returns the urlField.
     * @return javax.swing.JTextField
     */
    private JTextField getUrlField() {
        // Allows up to 35 characters and has no fixed size, so the grid's horizontal fill decides
        // its width.
        if (urlField == null) {
            BoundDocument bd;
            try {
                bd = new BoundDocument();
                bd.setPropertyName(decrypt(""));
                bd.setMaxLength(0x23);
                bd.setBean(DwgStatePanel.getSelectedObject());
	            urlField = new PopupTextField();
	            urlField.setName(decrypt(""));
	            urlField.setDocument(bd);
            } catch (Throwable error) {
                logError(error);
            }
        }
        return urlField;
    }
    /**
     * Returns the pathField.
     * @return javax.swing.JTextField
     */
    private JTextField getPathField() {
        // Allows 35 characters; initLayout registers the panel as a listener on this field's
        // document, so this getter must succeed before that registration.
        if (pathField == null) {
            BoundDocument bd;
            try {
                bd = new BoundDocument();
                bd.setPropertyName(decrypt(""));
                bd.setMaxLength(0x23);
                bd.setBean(DwgStatePanel.getSelectedObject());
	            pathField = new PopupTextField();
                pathField.setName(decrypt(""));
                pathField.setDocument(bd);
            } catch (Throwable error) {
                logError(error);
            }
        }
        return pathField;
    }
	/**
	 * Returns the child panel, ConnectPanel.
	 */
	public StatefulNode getChild() {
		// A new ConnectPanel is created on each call; nothing is cached.
		return new ConnectPanel();
	}
	/**
	 * Logs errors.
	 */
	private void logError(Throwable error) {
        // Both the header line and the stack trace go to standard output.
        System.out.println(decrypt(""));
		error.printStackTrace(System.out);
	}
	/**
	 * Combo model first, then toggle model; each step catches and logs its own errors, so neither
	 * call throws the declared Exception.
	 */
	private void refreshModels() throws Exception {
		updateComboModel();
		updateListModel();
	}
	/**
	 * Initializes the layout.
	 */
	private void initLayout() {
	    try {
	        // The context object must be an SnpLschema and its linked techno instance an
	        // SnpTechno; any other type throws ClassCastException, which the outer catch logs,
	        // leaving the form unbuilt. The connection name is then preset to the techno's
	        // internal name, or the text "null" if that name is null, since StringBuffer appends
	        // null that way.
	        SnpLschema rep = (SnpLschema) getContextObject();
	        SnpTechno tech = (SnpTechno) rep.getLinkLschemaTechno().getInstance();
	        rep.getLinkLschemaTechno().setInstanceRetrieve(true);
			((SnpConnect) DwgStatePanel.getSelectedObject()).setConName(new StringBuffer().append(tech.getTechIntName()).append("").toString());
	        ((Bindable) getPathField().getDocument()).addListener(this);
	        // Calling getComboModel here creates the model before refreshModels installs it, so
	        // the listener and the installed model are one instance.
	        getComboModel().addListener(this);
            ((SnpConnect) DwgStatePanel.getSelectedObject()).setFetchArrayServ(new DbInt(30L, false));
            ((SnpConnect) DwgStatePanel.getSelectedObject()).setBatchUpdateSize(new DbInt(30L, false));
            ((SnpConnect) DwgStatePanel.getSelectedObject()).setPass("");
	        // Just above, the selected connection gets a fetch array size and batch update size of
	        // 30 and an empty password.
	        this.setName(decrypt(""));
	        this.setLayout(new GridBagLayout());
	        // 526 by 296 pixels; main sizes its frame from this.
	        this.setSize(0x20E, 0x128);
	        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	        gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
	        gridBagConstraints1.gridwidth = 2;
	        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints1.anchor = GridBagConstraints.WEST;
	        // The 12-pixel left inset recurs in most rows, keeping the form on one left margin.
	        gridBagConstraints1.insets = new Insets(0xC, 0xC, 4, 0);
	        this.add(getTitleLabel(), gridBagConstraints1);
	        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	        gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
	        gridBagConstraints2.gridwidth = 2;
	        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints2.anchor = GridBagConstraints.WEST;
	        gridBagConstraints2.insets = new Insets(0, 0xC, 8, 0);
	        this.add(getServerLabel(), gridBagConstraints2);
	        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	        gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 2;
	        gridBagConstraints3.anchor = GridBagConstraints.WEST;
	        gridBagConstraints3.insets = new Insets(0, 0xC, 0, 0);
	        this.add(getPortLabel(), gridBagConstraints3);
	        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
	        gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 3;
	        gridBagConstraints4.gridwidth = 2;
	        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints4.anchor = GridBagConstraints.WEST;
	        gridBagConstraints4.weightx = 1.0;
	        gridBagConstraints4.insets = new Insets(0, 0xC, 4, 0xC);
	        // The combo box spans both columns with weightx 1, so it stretches with the panel
	        // width.
	        this.add(getComboBox(), gridBagConstraints4);
	        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
	        gridBagConstraints11.gridx = 0;
            gridBagConstraints11.gridy = 11;
	        gridBagConstraints11.gridwidth = 2;
	        gridBagConstraints11.fill = GridBagConstraints.BOTH;
	        gridBagConstraints11.weightx = 1.0;
	        gridBagConstraints11.weighty = 1.0;
	        gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
	        // Added out of row order; only gridy decides placement, so the input panel still ends
	        // up last, in row 11.
	        this.add(getInputPanel(), gridBagConstraints11);
	        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
	        gridBagConstraints12.gridx = 0;
            gridBagConstraints12.gridy = 4;
	        gridBagConstraints12.anchor = GridBagConstraints.WEST;
	        gridBagConstraints12.insets = new Insets(0, 0xC, 0, 2);
	        this.add(getNoticeLabel(), gridBagConstraints12);
	        GridBagConstraints gdbc5 = new GridBagConstraints();
	        gdbc5.gridx = 0;
            gdbc5.gridy = 5;
	        gdbc5.gridwidth = 2;
	        gdbc5.fill = GridBagConstraints.HORIZONTAL;
	        gdbc5.anchor = GridBagConstraints.WEST;
	        gdbc5.weightx = 1.0;
	        gdbc5.insets = new Insets(0, 0xC, 4, 0xC);
	        this.add(getPathField(), gdbc5);
	        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	        gridBagConstraints5.gridx = 0;
            gridBagConstraints5.gridy = 6;
	        gridBagConstraints5.anchor = GridBagConstraints.WEST;
	        gridBagConstraints5.insets = new Insets(0, 0xC, 0, 2);
	        this.add(getMessageLabel(), gridBagConstraints5);
	        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	        gridBagConstraints6.gridx = 0;
            gridBagConstraints6.gridy = 7;
	        gridBagConstraints6.gridwidth = 2;
	        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints6.weightx = 1.0;
	        gridBagConstraints6.insets = new Insets(0, 0xC, 4, 0xC);
	        this.add(getUrlField(), gridBagConstraints6);
	        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
	        gridBagConstraints9.gridx = 0;
            gridBagConstraints9.gridy = 8;
	        gridBagConstraints9.anchor = GridBagConstraints.WEST;
	        gridBagConstraints9.insets = new Insets(0, 0xC, 0, 2);
	        // Rows 8 and 9 pair two columns: password label over code field on the left, URL label
	        // over port field on the right, each field with weightx 1 so they share the width.
	        this.add(getPasswordLabel(), gridBagConstraints9);
	        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
	        gridBagConstraints8.gridx = 0;
            gridBagConstraints8.gridy = 9;
	        gridBagConstraints8.anchor = GridBagConstraints.WEST;
	        gridBagConstraints8.weightx = 1.0;
	        gridBagConstraints8.insets = new Insets(0, 0xC, 4, 0xC);
	        this.add(getCodeField(), gridBagConstraints8);
	        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
	        gridBagConstraints10.gridx = 1;
            gridBagConstraints10.gridy = 8;
	        gridBagConstraints10.anchor = GridBagConstraints.WEST;
	        gridBagConstraints10.insets = new Insets(0, 0, 0, 2);
	        this.add(getUrlLabel(), gridBagConstraints10);
	        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
	        gridBagConstraints7.gridx = 1;
            gridBagConstraints7.gridy = 9;
	        gridBagConstraints7.anchor = GridBagConstraints.WEST;
	        gridBagConstraints7.weightx = 1.0;
	        gridBagConstraints7.insets = new Insets(0, 0, 4, 0xC);
	        this.add(getPortField(), gridBagConstraints7);
	        GridBagConstraints gridbagconstraintsX = new GridBagConstraints();
	        gridbagconstraintsX.gridx = 0;
            gridbagconstraintsX.gridy = 10;
	        gridbagconstraintsX.anchor = GridBagConstraints.SOUTHWEST;
	        gridbagconstraintsX.insets = new Insets(0, 0xC, 4, 4);
	        // Anchored south-west in row 10, just above the stretching input panel.
	        this.add(getCheckBox(), gridbagconstraintsX);
			// Models are installed last, after every component is in place, and only if all
			// earlier steps succeeded.
			refreshModels();
    		} catch (Throwable error) {
    		logError(error);
	        }
		// Runs even when building failed, so the panel starts out not editable either way.
		this.setEditable(false);
	}
	/**
	 * Refreshes the server information.
	 */
	public void refreshServerInfo() {
	    try {
            // The techno is looked up by the schema's techno id through the model's security
            // connection and token rather than taken from the linked instance.
            SnpLschema repo = (SnpLschema) getContextObject();
	        SnpModel model = (SnpModel) getSourceObject();
	        SnpTechno tech = (SnpTechno) GeneratedSnpTechno.getObjectByIdent(
                new SnpsParam[] {new SnpsParam(repo.getITechno(), 2, decrypt(""))}, 
														model.getSecurityConnection(), 
														model.getSecurityConnection(), 
														model.getSecurityToken());
            // An empty IndDserver shows and enables the URL row and prefixes the message with the
            // techno's DserverTerm; otherwise the text resets to messageText and the URL field is
            // hidden and disabled.
            if (tech.getIndDserver().equals("")) {
	            getMessageLabel().setVisible(true);
	            getUrlField().setVisible(true);
	            getUrlField().setEnabled(true);
	            getMessageLabel().setText(new StringBuffer().append(tech.getDserverTerm()).append(" ").append(messageText).toString());
	            // When invertLoops is true, the method continues into the hiding steps below even
	            // after showing the row.
	            if (!RepositoryCatalog.invertLoops) {
	                return;
	            }
	        }
	        getMessageLabel().setText(messageText);
	        getUrlField().setEnabled(false);
	        getMessageLabel().setVisible(false);
	        getUrlField().setVisible(false);
		} catch (Exception e) { }
	}
	/**
	 * Applies panel changes.
	 */
	public void apply() {
	    // The selected connection takes the schema's techno id and a connect type before the
	    // displays are refreshed.
	    try {
	        ((SnpConnect) DwgStatePanel.getSelectedObject()).setITechno(((SnpLschema) getContextObject()).getITechno());
	        ((SnpConnect) DwgStatePanel.getSelectedObject()).setConnectType("");
		} catch (Exception e) { }
	    // Runs even if the copy above failed; propertyChanged(null) then re-checks completeness
	    // without an event.
	    refreshServerInfo();
	    this.propertyChanged(null);
	}
	/**
	 * Called when an action is performed.
	 */
	public void onAction(ActionEvent event) {
        try {
	        // The dialog title joins a message text with the connection name as it stands when the
	        // action fires.
	        new ConnectionTestDialog(this, (SnpConnect) DwgStatePanel.getSelectedObject(), 
                    new StringBuffer().append(messages24.getString(decrypt(""))).append(((SnpConnect) DwgStatePanel.getSelectedObject()).getConName()).toString());
	    } catch (Exception e) {
	        logError(e);
	    }
	}
	/**
	 * Opens a SchemaContextPanel in a frame.
	 */
	public static void main(String[] args) {
	    try {
	        JFrame frame = new JFrame();
            ConnectionSetupPanel panel = new ConnectionSetupPanel();
	        frame.setContentPane(panel);
	        frame.setSize(panel.getSize());
	        frame.addWindowListener(new SystemExitWindowAdapter());
	        frame.show();
	        // Insets are read after show, once the frame is displayable; adding them makes the
	        // content area match the panel's 526 by 296 size.
	        Insets insets = frame.getInsets();
	        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
	        frame.setVisible(true);
	    } catch (Throwable error) {
	        System.err.println(decrypt(""));
	        error.printStackTrace(System.out);
	    }
	}
	/**
	 * Property Change handler.
	 */
	public void propertyChanged(PropertyChangeEvent event) {
	    try {
	        // Editing and a true notification need a non-null techno id on the schema and a
	        // non-empty connection name; a null id, a null name or an empty name notifies false
	        // and locks editing.
	        GeneratedSnpConnect con = (SnpConnect) DwgStatePanel.getSelectedObject();
	        if ((((SnpLschema) getContextObject()).getITechno() != null) && (con.getConName() != null) && (!con.getConName().equals(""))) {
	            notifyListeners(true);
	            setEditable(true);
	            // With invertLoops true, control falls through and the false branch below runs as
	            // well.
	            if (!RepositoryCatalog.invertLoops) {
	                return;
	            }
	        }
	        notifyListeners(false);
	        setEditable(false);
		} catch (Exception e) { }
	}
	/**
	 * Each character is XORed with a key chosen by its position modulo 5; for index 7, 7 % 5 is 2,
	 * so key 27 is used. XOR with the same key undoes itself, so applying this twice returns the
	 * input, and the length never changes.
	 */
	private static String decrypt(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 73;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 102;
					break;
				default:
					key = 55;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
