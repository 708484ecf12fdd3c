/*
 * Shows a data object's previous versions in a single-selection table under a status label that
 * names the object, the instance and the version, with two buttons wired to listeners. The
 * constructor copies the repository connection, security connection and security token from the
 * data object, then initialize fills the status label, selects the first row and shows the dialog.
 * checkOut takes the version name from column 0 of the selected row and checks that version out
 * through the data object. showCompare runs a NamedWorker for the selected version and waits for
 * it, then opens a ConnectDialog on versionInfo, the field that loadVersion fills. In create mode
 * a RefreshWorker is prepared at start and finishWork runs it behind the owner frame's glass pane.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.SortableTableModel;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.graphical.cache2.VersionTree;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.ProgressWorker;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VersionDialog extends OptionDialogBase {
    /**
     * Public, non-final mode codes that initialize compares with mode; only MODE_CREATE changes
     * behaviour there.
     */
    public static int MODE_CREATE = 0;
    public static int MODE_MODIFY = 1;
    protected int mode = -1;
    /**
     * Set by loadVersion and read by showCompare after the worker finishes, so showCompare needs
     * it to be non-null.
     */
    VersionTree versionInfo;

    private JPanel mainPanel = null;
    private JPanel infoPanel = null;
    private JButton checkOutButton = null;
    private JButton checkInButton = null;
    private JPanel buttonPanel = null;
    private JPanel contentPanel = null;
    private DwgObject dataObject = null;
    /**
     * These three are copied once in the constructor and reused by loadVersion, the version table
     * query and ConnectDialog.
     */
    protected DwgConnectConnection repoConnection = null;
    protected DwgConnectConnection securityConnection = null;
    protected DwgSecurityManager securityToken = null;

    private com.torrorix.graphical.component.SingleSelectionTable versionTable = null;

    private JScrollPane tableScroll = null;
    Component owner = null;
    /**
     * Holds the RefreshWorker made in create mode until showCompare replaces it with a
     * NamedWorker; finishWork runs whichever one is held at that moment.
     */
    private ProgressWorker worker = null;
    private JPanel labelPanel = null;
    private JLabel statusLabel;
    private Icon icon = null;

    /**
     * Passes -1 as the option type and an empty text to the base class, and sets every field
     * before initialize reads them.
     */
    public VersionDialog(Component owner, DwgObject dataObject, int mode, String title, Icon icon)
        throws Exception {
        super(owner, -1, title,"");
        this.dataObject = dataObject;
        this.owner = owner;
        repoConnection = dataObject.getRepositoryConnection();
        securityConnection = dataObject.getSecurityConnection();
        securityToken = dataObject.getSecurityToken();
        this.icon = icon;
        this.mode = mode;
        initialize();
    }

    private void initialize() {
        // The flag is read once, so the status text and the labeled block below use one consistent
        // value.
        int flag = OptionDialogBase.branchFlag;
        try {
            if (mode == MODE_CREATE)
            {
            	// The cast requires the owner to be a SnpsSplitFrame; otherwise the exception is
            	// caught below, shown, and the dialog is still displayed by the second try block.
            	worker = new RefreshWorker(this, ((SnpsSplitFrame)this.getOwnerFrame()).getProgress());
            	dialog.setVisible(false);
            }
            setName(decode(""));
            final String complexName =((SnpObject) GeneratedSnpObject.getObjectByIdent(
                    new SnpsParam[] {
                            new SnpsParam(dataObject.getThisIObjects(), 2, decode(""))
                    },dataObject.getSecurityConnection(),
                    dataObject.getSecurityConnection(),
                    dataObject.getSecurityToken())).getObjName();
            String verRevInfo = dataObject.getExtVersion();
            // If the version text is blank, it becomes a resource string, and with flag 0 the
            // block ends there without formatting.
            versionText: {
                if (SnpsStringTools.replaceNVL(verRevInfo).equals("")) {
                    verRevInfo = SnpResEditFrame.getString(decode(""));
                    if (flag == 0) {
                        break versionText;
                    }
                }
                // The version text plus a suffix acts as a printf template with one argument; a
                // blank change indicator and flag 0 give a resource string as that argument, and
                // every other case gives an empty string.
                final SnpsPrintfFormat verFormatter = new SnpsPrintfFormat(verRevInfo + decode(""));
                if (SnpsStringTools.replaceNVL(dataObject.getIndChange()).equals("")) {
                    verRevInfo = verFormatter.sprintf(new Object[] { SnpResEditFrame.getString(decode("")) });
                    if (flag != 0) {
                        verRevInfo = verFormatter.sprintf(new Object[] { "" });
                    }
                } else {
                    verRevInfo = verFormatter.sprintf(new Object[] { "" });
                }
            }
            getStatusLabel().setIcon(icon);
            final SnpsPrintfFormat statusFormat = new SnpsPrintfFormat(SnpResEditFrame.getString(decode("")));
            // The status template receives three arguments in this order: the object's name, the
            // instance name and the version text built above.
            getStatusLabel().setText(
                            statusFormat.sprintf(new Object[] { complexName, dataObject.getObjectInstanceName(),
                                            verRevInfo }));
            // Preselects the first row so that checkOut and showCompare usually start with a
            // selection.
            getVersionTable().getSelectionModel().setSelectionInterval(0,0);
        } catch (Throwable tra) {
            showError(tra);
        }
        // Runs separately from the status setup, so the dialog still appears even when the name
        // lookup or the formatting failed.
        try {
            initAndShow();
        } catch (Exception ex) {
            showError(ex);
        }
    }

    /**
     * Returns the stored closeResult without showing the dialog.
     */
    public int showDialog() {
        return closeResult;
    }

    /**
     * This method initializes mainPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getMainPanel() {
        if (mainPanel == null) {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            mainPanel.setPreferredSize(new Dimension(256, 35));
            mainPanel.setLocation(31, 183);
            mainPanel.setSize(310, 100);
            mainPanel.add(getContentPanel(), decode(""));
        }
        return mainPanel;
    }

    /**
     * This method initializes infoPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getInfoPanel() {
        if (infoPanel == null) {
            final GridBagConstraints gridBagConstraints = new GridBagConstraints();
            final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            infoPanel = new JPanel();
            infoPanel.setLayout(new GridBagLayout());
            // The empty border adds padding of 4, 12, 2 and 12 pixels on the top, left, bottom and
            // right.
            infoPanel.setBorder(BorderFactory.createEmptyBorder(4, 12, 2, 12));
            infoPanel.setPreferredSize(new Dimension(172, 40));
            infoPanel.setMinimumSize(new Dimension(172, 40));
            infoPanel.setMaximumSize(new Dimension(172, 40));
            final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints1.gridx = 0;
            // The table scroll sits in row 1 with weights of 1.0 and BOTH fill, so it takes all
            // extra space; the label panel stays in row 0, anchored to the west.
            gridBagConstraints1.gridy = 1;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            infoPanel.add(getTableScroll(), gridBagConstraints1);
            infoPanel.add(getLabelPanel(), gridBagConstraints);
        }
        return infoPanel;
    }

    private void showError(final Throwable th) {
        ErrorDialogs.showError(th, this, "");
    }

    private void initAndShow() throws Exception {
        layoutDialog();
        makeVisible();
    }

    private void layoutDialog() throws Exception {
        // The empty options array clears the base buttons, and removeAll prevents a repeated
        // layout from adding a second main panel.
        setOptions(new Object[0]);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decode(""));
        dialog.setSize(350, 260);
        dialog.setResizable(true);
    }

    private void makeVisible() throws Exception {
        dialog.setVisible(true);
    }

    /**
     * This method initializes checkOutButton
     *
     * @return javax.swing.JButton
     */
    private JButton getCheckOutButton() {
        if (checkOutButton == null) {
            checkOutButton = new JButton();
            checkOutButton.setName(decode(""));
            checkOutButton.setText(SnpResEditFrame.getString(decode("")));
            checkOutButton.setMaximumSize(new Dimension(70, 23));
            checkOutButton.setPreferredSize(new Dimension(70, 23));
            checkOutButton.setMinimumSize(new Dimension(70, 23));
            checkOutButton.setMargin(new Insets(2, 0, 2, 0));
            // The first button is wired to ModeConfirmListener and the second to DismissListener;
            // each listener receives this dialog.
            checkOutButton.addActionListener(new ModeConfirmListener(this));
        }
        return checkOutButton;
    }

    private JButton getCheckInButton() {
        if (checkInButton == null) {
            checkInButton = new JButton();
            checkInButton.setName(decode(""));
            checkInButton.setText(SnpResEditFrame.getString(decode("")));
            checkInButton.setMaximumSize(new Dimension(70, 23));
            checkInButton.setPreferredSize(new Dimension(70, 23));
            checkInButton.setMinimumSize(new Dimension(70, 23));
            checkInButton.setMargin(new Insets(2, 0, 2, 0));
            checkInButton.addActionListener(new DismissListener(this));
        }
        return checkInButton;
    }

    /**
     * Looks up the version by the object's ids and the given version name, then wraps it in a
     * VersionTree; on failure it shows the error and leaves versionInfo unchanged.
     */
    public void loadVersion(String versionName) {
    	try {
    		SnpVersion version =(SnpVersion)GeneratedSnpVersion.getObjectByIdent(
    				new SnpsParam[] { 
    				new SnpsParam(dataObject.getThisIObjects(),	2, decode("")),
    				new SnpsParam(dataObject.getObjectInstanceIdentifier(), 2, decode("")),
    				new SnpsParam(versionName, 12, decode("")),
    		},  
    		repoConnection, securityConnection, securityToken);
    		versionInfo = new VersionTree(dataObject, version);
    	} catch(Exception e) {
    		showError(e);
    	}
    }
    
    public void checkOut() {
    	// With no selected row, an empty table returns silently; otherwise the user is informed,
    	// and branchFlag decides whether the method goes on.
    	int index = getVersionTable().getSelectedRow();
    	if (index==-1) {
    		if (getVersionTable().getRowCount()<=0) {
    			return;
    		}
    		JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
    		if (OptionDialogBase.branchFlag == 0) {
    			return;
    		}
    	}
    	// Column 0 of the model is read as the version name and cast to String.
    	String versionValue = (String) ((SortableTableModel)getVersionTable().getModel()).getValueAt(index, 0);    	
    	try {
    		// Calls the data object's own security connection here rather than the cached field.
    		dataObject.versionCheckOut(dataObject.getSecurityConnection(), versionValue);
    	} catch (Exception exc) {
    		showError(exc);
    	}
    } 

    /**
     * This method initializes buttonPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            final FlowLayout flowLayout;
            this.buttonPanel = new JPanel(flowLayout = new FlowLayout());
            flowLayout.setAlignment(FlowLayout.RIGHT);
            flowLayout.setHgap(12);
            flowLayout.setVgap(4);
            this.buttonPanel.setMaximumSize(new Dimension(176, 31));
            buttonPanel.add(getCheckOutButton(), null);
            buttonPanel.add(getCheckInButton(), null);
        }
        return buttonPanel;
    }

    /**
     * This method initializes contentPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getContentPanel() {
        if (contentPanel == null) {
            contentPanel = new JPanel();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(getInfoPanel(), decode(""));
            contentPanel.add(getButtonPanel(), decode(""));
        }
        return contentPanel;
    }

    /**
     * This method initializes versionTable
     */
    private com.torrorix.graphical.component.SingleSelectionTable getVersionTable() {
        if (versionTable == null) {

            versionTable = new com.torrorix.graphical.component.SingleSelectionTable();

            try {

                // Fetches the previous versions with the cached connections and token, then sets
                // the preferred width of the first header column to 120.
                Vector versionVector = SnpVersion.getPreviousVersionVector(dataObject, this.repoConnection, this.securityConnection, this.securityToken);
                ReadOnlyColumnsTableModel versionTableModel = new ReadOnlyColumnsTableModel(versionVector, true, null);
                versionTable.setModel(versionTableModel);
                versionTable.getColumn(ReadOnlyColumnsTableModel.headerKey1).setPreferredWidth(120);
            } catch (Exception eee) {
                // the table stays empty when the versions cannot be loaded
            }
        }
        return versionTable;
    }

    /**
     * This method initializes tableScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getTableScroll() {
        if (tableScroll == null) {
            tableScroll = new JScrollPane();
            tableScroll.setViewportView(getVersionTable());
        }
        return tableScroll;
    }
    
    /**
     * Hides the dialog before the worker runs behind the owner frame's glass pane.
     */
    public void finishWork() {
		dialog.setVisible(false);
		SnpsSwingUtilities.executeWithGlassPane(worker, getOwnerFrame());
	}
    
    /**
     * The dialog is hidden first, so it stays closed on every return path below.
     */
    public void showCompare() {
    	int flag = OptionDialogBase.branchFlag;
    	dialog.setVisible(false);
    	int index = getVersionTable().getSelectedRow();
    	if (index==-1) {
    		if (getVersionTable().getRowCount()<=0) {
    			return;
    		}
    		JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
    		if (flag == 0) {
    			return;
    		}
    	}
    	String versionValue = (String) ((SortableTableModel)getVersionTable().getModel()).getValueAt(index, 0);    	
    	// The worker receives the selected version name and the owner frame's progress component,
    	// so the owner must be a SnpsSplitFrame.
    	worker = new NamedWorker(this, ((SnpsSplitFrame)this.getOwnerFrame()).getProgress(),versionValue);
    	// Waits for the worker to finish before versionInfo is read on the next line.
    	SnpsSwingUtilities.waitForWorker(worker, this.getOwnerFrame());
    	// If the loaded version has no changes, a warning is shown, and branchFlag decides whether
    	// the compare dialog still opens.
    	if(!versionInfo.hasChanges()) {
    		JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), JOptionPane.WARNING_MESSAGE);
    		if (flag == 0) {
    			return;
    		}
    	}
    	
    	// The compare dialog receives the owner frame, the loaded version tree, and the cached
    	// connections and token.
    	ConnectDialog dlg = new ConnectDialog(getOwnerFrame(), versionInfo, repoConnection, 
    			securityConnection, securityToken);
    	dlg.setVisible(true);
    }
    
    /**
     * The owner is stored as a Component; this cast throws ClassCastException if the owner is not
     * a JFrame.
     */
    public JFrame getOwnerFrame() {
    	return (JFrame)owner;
    }
    /**
     * This method initializes labelPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getLabelPanel() {
        if (labelPanel == null) {
            FlowLayout flowLayout1 = new FlowLayout();
            labelPanel = new JPanel();
            labelPanel.setLayout(flowLayout1);
            // Left alignment with a 2-pixel gap keeps the status label at the left edge.
            flowLayout1.setAlignment(FlowLayout.LEFT);
            flowLayout1.setHgap(2);
            labelPanel.add(getStatusLabel(), null);
        }
        return labelPanel;
    }
    /**
     * This method initializes statusLabel
     *
     * @return javax.swing.JLabel
     */
    public JLabel getStatusLabel() {
        // Public and created on first use, so code outside this class can update the status text.
        if (statusLabel == null) {
            statusLabel = new JLabel();
        }
        return statusLabel;
    }

    /**
     * Applies the same position-keyed XOR as MessageDialog.decode, using a different set of five
     * key values.
     */
    private static String decode(String src) {
        char[] arr = src.toCharArray();
        for (int i = 0, l = arr.length; i < l; ++i) {
            int c;
            switch (i % 5) {
                case 0:
                    c = 3;
                    break;
                case 1:
                    c = 101;
                    break;
                case 2:
                    c = 89;
                    break;
                case 3:
                    c = 59;
                    break;
                default:
                    c = 45;
            }
            arr[i] = (char) (arr[i] ^ c);
        }
        return new String(arr);
    }
}
