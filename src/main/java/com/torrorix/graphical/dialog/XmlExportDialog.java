/*
 * Builds and shows a Swing dialog that collects settings for exporting a DwgObject to an XML file,
 * then hands the export to a task run behind a glass pane on the parent's split frame. The
 * constructor stores the object, its name and the connection, then initialize wires the button
 * listeners, restores the last directory from a user parameter, fills in defaults, lays out the
 * panels and makes the dialog visible. Lazy getters create each widget once, and exportFile later
 * reads those same widgets back. OK saves the directory, records a close result of 0 and starts
 * runExport, while Cancel records 1. Errors raised while building or handling events go to
 * handleError.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.CoreMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.framework.text.filter.SanitizingDocument;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Uses dialog, closeResult and branchFlag, which are not declared in this class and so come from
 * OptionDialogBase or its ancestors; every widget lives in a field that its getter fills lazily.
 */
public class XmlExportDialog extends OptionDialogBase {
    /**
     * Parent passed to the constructor; runExport uses it to find the split frame, and it stays
     * null with the no-argument constructor.
     */
    private Component parentComponent2 = null;
    /**
     * Loaded once when the class initialises; a missing bundle makes ResourceBundle.getBundle
     * throw and class initialisation fail. Supplies the OK and Cancel button texts.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
    private DwgObject dwgObject;
    /**
     * loadValues copies these defaults into the fields: A into the suffix field, B into the prefix
     * field and C into the other field.
     */
    private String defaultValueC = decodeString("");
    private String defaultValueB = decodeString("");
    private String defaultValueA = decodeString("");
    /**
     * Taken from the export object in the constructor; it stays null with the no-argument
     * constructor.
     */
    private DwgConnectConnection securityConnection;
    private JButton cancelButton = null;
    private JButton okButton = null;
    private JPanel mainPanel = null;
    private JPanel contentPanel = null;
    private JPanel buttonPanel = null;
    /**
     * Created during field initialisation, before any constructor body runs, with a reference to
     * this dialog; addListeners registers this one instance on the OK, Cancel and browse buttons.
     */
    XmlExportEventDispatcher actionDispatcher = new XmlExportEventDispatcher(this);
    private JButton browseButton = null;
    private JTextField directoryField = null;
    private JCheckBox dataCheckBox = null;
    private JLabel directoryLabel = null;
    private JLabel prefixLabel = null;
    private JLabel suffixLabel = null;
    private JPanel optionsPanel = null;
    private JTextField prefixField = null;
    private JTextField suffixField = null;
    private JTextField otherField = null;
    private JLabel noteLabel = null;
    private JLabel infoLabel = null;
    private JCheckBox structureCheckBox = null;
    private JTextField filterField = null;
    /**
     * Resolved for each instance at construction and shown, with one space on each side, as the
     * title of the options panel border.
     */
    private String borderTitle = SnpResEditFrame.getString(decodeString(""));
    /**
     * User parameter that holds the last export directory; initialize reads it and onOk writes it.
     */
    private SnpsUserParam userParam = null;
    private String objectName = null;
    /**
     * Connection given to the constructor and passed on to the SnpSolution export calls.
     */
    private DwgConnectConnection connection = null;

    /**
     * With no parent, object or name, objectName is still null when initialize copies it into the
     * filter field.
     */
    public XmlExportDialog() {
        super();
        initialize();
    }

    public XmlExportDialog(java.awt.Component parent,
                           String afilterValue,
                           Object dwgObject,
                           DwgConnectConnection connection
    ) throws Exception {
        super(parent,
                -1,
                new StringBuffer(String.valueOf(SnpResEditFrame.getString(decodeString("")))).append(" ").append(afilterValue).toString(),
                "");
        parentComponent2 = parent;
        // The Object argument is cast to DwgObject here and on the next line, so any other type
        // fails with ClassCastException before the dialog is built.
        this.dwgObject = (DwgObject) dwgObject;
        this.objectName = afilterValue;
        securityConnection = ((DwgObject) dwgObject).getSecurityConnection();
        this.connection = connection;
        // Every field is assigned before this call, because initialize copies objectName into the
        // filter field and ends by showing the dialog.
        initialize();
    }


    /**
     * Runs the directory chooser and sends any Throwable to handleError instead of letting it
     * reach the caller.
     */
    private void checkDirectorySafely() {
        try {
            checkDirectory();
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Same wrapping as checkDirectorySafely, for the OK action.
     */
    private void handleOkAction(ActionEvent e) {
        try {
            onOk(e);
        } catch (Throwable exception) {
            handleError(exception);
        }
    }


    private void handleCancelAction(ActionEvent e) {
        try {
            onCancel(e);
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Picks the split frame that owns the progress display, then runs a RefreshFrameTask for this
     * dialog behind that frame's glass pane. A SnpsSplitFrame parent is used directly when
     * branchFlag is 0. Otherwise, and for any other parent, the parent is cast to
     * ObjectVersionEditFrame and its split frame is used, so a parent of neither kind throws
     * ClassCastException.
     */
    public void runExport(DwgConnectConnection connection) {
        SnpsSplitFrame splitFrame;
        if (parentComponent2 instanceof SnpsSplitFrame) {
            splitFrame = (SnpsSplitFrame) parentComponent2;
            if (OptionDialogBase.branchFlag != 0) {
                splitFrame = ((ObjectVersionEditFrame) parentComponent2).getSplitFrame();
            }
        } else {
            splitFrame = ((ObjectVersionEditFrame) parentComponent2).getSplitFrame();
        }
        RefreshFrameTask task = new RefreshFrameTask(this, splitFrame.getProgress());
        SnpsSwingUtilities.executeWithGlassPane(task, splitFrame);
    }

    /**
     * Builds the target path and calls the object's XML export with the dialog's settings. It does
     * nothing when the filter text is empty after replaceNVL. Any Exception from building the
     * path, the first attempt or the retry is caught, turned into stack-trace text and shown from
     * the finally block.
     */
    public void exportFile() {
        // Copies the shared static branchFlag once, so the first attempt and the retry branch the
        // same way.
        int flowFlag = OptionDialogBase.branchFlag;
        String errorVar = "";

        // Example: an empty filter field gives length 0, so no file is written and no dialog
        // appears.
        if (SnpsStringTools.replaceNVL(getFilterField().getText()).length() != 0) {
            try {

                // The object turns the filter text into the file-name part, which is appended
                // after the directory.
                String filter = dwgObject.getExportRealFileNameSuffix(getFilterField().getText());
                String filename = null;
                if (!(dwgObject instanceof SnpSolution)) {
                    // Path for objects other than SnpSolution: the directory text, then a system
                    // property value, then the file-name part.
                    filename = new StringBuffer(String.valueOf(getDirectoryField().getText())).append(System.getProperty(decodeString(""))).append(
                            filter).toString();
                } else {
                    // For an SnpSolution, an extra fixed segment and a second copy of the property
                    // value come between the directory and the file-name part.
                    filename = new StringBuffer(String.valueOf(getDirectoryField().getText())).append(System.getProperty(decodeString(""))).append(
                            decodeString("")).append(System.getProperty(decodeString(""))).append(filter).toString();
                }
                // otherText, suffixText and prefixText come from options-panel rows 0, 2 and 1,
                // and every export call takes them in that order.
                String otherText = getOtherField().getText();
                String suffixText = getSuffixField().getText();
                String prefixText = getPrefixField().getText();
                // loadValues ticks the data box, so repoFlag starts true; the structure box starts
                // unticked.
                boolean repoFlag = getDataCheckBox().isSelected();
                boolean structureFlag = getStructureCheckBox().isSelected();
                try {
                    if (!(dwgObject instanceof SnpSolution)) {
                        dwgObject.exportToXmlFile(filename, structureFlag, repoFlag, otherText, suffixText, prefixText);
                        if (flowFlag != 0) {
                            ((SnpSolution) dwgObject).exportToXmlFile(filename, structureFlag, repoFlag, otherText, suffixText, prefixText, connection);
                        }

                    } else {
                        ((SnpSolution) dwgObject).exportToXmlFile(filename, structureFlag, repoFlag, otherText, suffixText, prefixText, connection);
                    }
                } catch (CoreMessageException exception) {
                    // Ask for confirmation, then retry the export with the structure flag forced on
                    MessageDialog dialog = new MessageDialog(
                            null,
                            3,
                            SnpResEditFrame.getString(decodeString("")),
                            SnpResEditFrame.getString(decodeString("")),
                            2);
                    // Only a result of 0 retries. Any other answer ends the export silently,
                    // because the caught exception is not rethrown and errorVar stays empty.
                    int result = dialog.getResult();
                    if (result == 0) {
                        if (!(dwgObject instanceof SnpSolution)) {
                            // The retry differs from the first attempt only in passing true for
                            // the structure flag. A failure here reaches the outer catch and is
                            // reported.
                            dwgObject.exportToXmlFile(filename, true, repoFlag, otherText, suffixText, prefixText);

                            if (flowFlag != 0) {
                                ((SnpSolution) dwgObject).exportToXmlFile(filename, true, repoFlag, otherText, suffixText, prefixText, connection);
                            }
                        } else {
                            ((SnpSolution) dwgObject).exportToXmlFile(filename, true, repoFlag, otherText, suffixText, prefixText, connection);
                        }
                    }
                }
            } catch (Exception e) {
                // Turns the stack trace into text. errorVar stays empty on success, and that is
                // how the finally block tells the two cases apart.
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                errorVar = stringWriter.toString();
            } finally {
                // trim stops a whitespace-only string from opening the dialog; the error dialog is
                // requested at 220 by 200.
                if (!errorVar.trim().equals("")) {
                    new ErrorMessageDialog(
                            null,
                            0,
                            SnpResEditFrame.getString(decodeString("")),
                            errorVar,
                            new Dimension(220, 200));
                }
            }
        }
    }

    /**
     * The component getters share one pattern: the first call builds and configures the component,
     * and later calls return the same instance. If construction throws, handleError shows the
     * error and the field may stay null or half configured.
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            try {
                cancelButton = new JButton();
                cancelButton.setName(decodeString(""));
                // Preferred, maximum and minimum sizes are all 80 by 27, so layouts neither
                // stretch nor shrink the button; the OK button uses the same sizes.
                cancelButton.setPreferredSize(new Dimension(80, 27));
                cancelButton.setMaximumSize(new Dimension(80, 27));
                cancelButton.setMinimumSize(new Dimension(80, 27));
                cancelButton.setText(resources.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return cancelButton;
    }

    public JButton getOkButton() {
        if (okButton == null) {
            try {
                okButton = new JButton();
                okButton.setName(decodeString(""));
                okButton.setPreferredSize(new Dimension(80, 27));
                okButton.setMaximumSize(new Dimension(80, 27));
                okButton.setMinimumSize(new Dimension(80, 27));
                okButton.setText(resources.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return okButton;
    }

    private JButton getBrowseButton() {
        if (browseButton == null) {
            try {
                browseButton = new JButton();
                browseButton.setName(decodeString(""));
                browseButton.setText(decodeString(""));
                browseButton.setMaximumSize(new Dimension(20, 20));
                browseButton.setMinimumSize(new Dimension(20, 20));
                browseButton.setPreferredSize(new Dimension(20, 20));
                // The 20 by 20 limits keep the browse button small in column 2, next to the
                // directory field.
                browseButton.setMargin(new Insets(0, 14, 0, 14));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return browseButton;
    }

    /**
     * exportFile reads this box into repoFlag.
     */
    public JCheckBox getDataCheckBox() {
        if (dataCheckBox == null) {
            try {
                dataCheckBox = new JCheckBox();
                dataCheckBox.setName(decodeString(""));
                dataCheckBox.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return dataCheckBox;
    }

    private JCheckBox getStructureCheckBox() {
        if (structureCheckBox == null) {
            try {
                structureCheckBox = new JCheckBox();
                structureCheckBox.setName(decodeString(""));
                structureCheckBox.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return structureCheckBox;
    }

    /**
     * Places the button panel and the content panel in a BorderLayout; the region names come from
     * decodeString.
     */
    private JPanel getMainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(createBorderLayout());
                mainPanel.setBounds(23, 263, 512, 292);
                // Calling getMainPanel here does not recurse, because mainPanel is already
                // assigned and the getter just returns it.
                getMainPanel().add(getButtonPanel(), decodeString(""));
                getMainPanel().add(getContentPanel(), decodeString(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return mainPanel;
    }

    /**
     * Makes a new layout on each call; the 5-pixel vertical gap separates the button row from the
     * content.
     */
    private BorderLayout createBorderLayout() {
        BorderLayout borderLayout = null;
        try {
            borderLayout = new BorderLayout();
            borderLayout.setVgap(5);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return borderLayout;
    }

    private JLabel getDirectoryLabel() {
        if (directoryLabel == null) {
            try {
                directoryLabel = new JLabel();
                directoryLabel.setName(decodeString(""));
                directoryLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return directoryLabel;
    }

    private JLabel getPrefixLabel() {
        if (prefixLabel == null) {
            try {
                prefixLabel = new JLabel();
                prefixLabel.setName(decodeString(""));
                prefixLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return prefixLabel;
    }

    private JLabel getSuffixLabel() {
        if (suffixLabel == null) {
            try {
                suffixLabel = new JLabel();
                suffixLabel.setName(decodeString(""));
                suffixLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return suffixLabel;
    }

    private JLabel getNoteLabel() {
        if (noteLabel == null) {
            try {
                noteLabel = new JLabel();
                noteLabel.setName(decodeString(""));
                noteLabel.setText(SnpResEditFrame.getString(decodeString("")));
                noteLabel.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return noteLabel;
    }

    private JLabel getInfoLabel() {
        if (infoLabel == null) {
            try {
                infoLabel = new JLabel();
                infoLabel.setName(decodeString(""));
                infoLabel.setAlignmentY(JLabel.TOP_ALIGNMENT);
                infoLabel.setText(SnpResEditFrame.getString(decodeString("")));
                infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return infoLabel;
    }

    /**
     * Arranges the content in a GridBagLayout of three columns and seven rows. From top to bottom:
     * the note label; the directory field with the browse button in column 2; the info label; the
     * filter field; the two check boxes; then the options panel.
     */
    private JPanel getContentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new JPanel();
                contentPanel.setName(decodeString(""));
                contentPanel.setLayout(new GridBagLayout());

                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(8, 12, 0, 12);

                GridBagConstraints gridBagConstraintsLib = new GridBagConstraints();
                gridBagConstraintsLib.gridx = 0;
                gridBagConstraintsLib.gridy = 2;
                gridBagConstraintsLib.anchor = GridBagConstraints.WEST;
                gridBagConstraintsLib.insets = new Insets(2, 12, 0, 12);

                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                // Only the directory field and the options panel get weightx 1.0 and so take extra
                // width. With gridwidth 2 the field covers columns 0 and 1, which leaves column 2
                // for the browse button.
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.ipadx = 0;
                gridBagConstraints1.gridwidth = 2;
                gridBagConstraints1.insets = new Insets(0, 12, 0, 0);

                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 2;
                gridBagConstraints3.gridy = 1;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.insets = new Insets(0, 2, 0, 12);


                contentPanel.add(getNoteLabel(), gridBagConstraints);
                contentPanel.add(getInfoLabel(), gridBagConstraintsLib);

                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 3;
                gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                // ipadx 200 adds 200 pixels to the filter field's minimum width, which widens the
                // dialog when it is packed.
                gridBagConstraints4.ipadx = 200;
                gridBagConstraints4.gridwidth = 2;
                gridBagConstraints4.insets = new Insets(0, 12, 0, 0);

                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 4;
                // gridwidth 3 spans all three columns, so the check boxes line up with the full
                // content width.
                gridBagConstraints5.gridwidth = 3;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints5.insets = new Insets(0, 12, 0, 12);

                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.gridy = 5;
                gridBagConstraints6.gridwidth = 3;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints6.insets = new Insets(0, 12, 0, 12);

                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 0;
                gridBagConstraints7.gridy = 6;
                gridBagConstraints7.gridwidth = 3;
                gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(4, 12, 0, 12);


                contentPanel.add(getDirectoryField(), gridBagConstraints1);
                contentPanel.add(getBrowseButton(), gridBagConstraints3);
                contentPanel.add(getFilterField(), gridBagConstraints4);
                contentPanel.add(getDataCheckBox(), gridBagConstraints5);
                contentPanel.add(getStructureCheckBox(), gridBagConstraints6);
                contentPanel.add(getOptionsPanel(), gridBagConstraints7);


            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return contentPanel;
    }

    /**
     * OK is added before Cancel, so with right alignment OK sits left of Cancel; the 6-pixel right
     * border keeps Cancel away from the edge.
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
                buttonPanel.setLayout(createFlowLayout());
                // The button names passed here are ignored by FlowLayout, so only the order of the
                // add calls decides placement.
                getButtonPanel().add(getOkButton(), getOkButton().getName());
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return buttonPanel;
    }

    /**
     * Right-aligned with 5-pixel gaps in both directions; like createBorderLayout it makes a new
     * instance on each call.
     */
    private FlowLayout createFlowLayout() {
        FlowLayout flowLayout = null;
        try {
            flowLayout = new FlowLayout();
            flowLayout.setAlignment(FlowLayout.RIGHT);
            flowLayout.setVgap(5);
            flowLayout.setHgap(5);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return flowLayout;
    }

    /**
     * Two-column grid with labels in column 0 and fields in column 1. Row 0 pairs the directory
     * label with otherField, row 1 the prefix label with prefixField, and row 2 the suffix label
     * with suffixField.
     */
    private JPanel getOptionsPanel() {
        if (optionsPanel == null) {
            try {
                optionsPanel = new JPanel();
                optionsPanel.setName(decodeString(""));
                optionsPanel.setBorder(new TitledBorder(
                        new EtchedBorder(),
                        new StringBuffer(" ").append(borderTitle).append(" ").toString(),
                        TitledBorder.DEFAULT_JUSTIFICATION,
                        TitledBorder.TOP));
                optionsPanel.setLayout(new GridBagLayout());

                GridBagConstraints directoryLabelConstraints = new GridBagConstraints();
                directoryLabelConstraints.gridx = 0;
                directoryLabelConstraints.gridy = 0;
                directoryLabelConstraints.anchor = GridBagConstraints.WEST;
                directoryLabelConstraints.insets = new Insets(2, 4, 0, 4);

                GridBagConstraints prefixLabelConstraints = new GridBagConstraints();
                prefixLabelConstraints.gridx = 0;
                prefixLabelConstraints.gridy = 1;
                prefixLabelConstraints.anchor = GridBagConstraints.WEST;
                prefixLabelConstraints.insets = new Insets(2, 4, 0, 4);

                optionsPanel.add(getDirectoryLabel(), directoryLabelConstraints);
                GridBagConstraints suffixLabelConstraints = new GridBagConstraints();
                suffixLabelConstraints.gridx = 0;
                suffixLabelConstraints.gridy = 2;
                suffixLabelConstraints.anchor = GridBagConstraints.WEST;
                // Only row 2 gets a 2-pixel bottom inset, which separates the last row from the
                // titled border.
                suffixLabelConstraints.insets = new Insets(2, 4, 2, 4);
                optionsPanel.add(getPrefixLabel(), prefixLabelConstraints);

                GridBagConstraints otherFieldConstraints = new GridBagConstraints();
                otherFieldConstraints.gridx = 1;
                otherFieldConstraints.gridy = 0;
                otherFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                otherFieldConstraints.anchor = GridBagConstraints.WEST;
                otherFieldConstraints.weightx = 1.0;
                otherFieldConstraints.insets = new Insets(2, 4, 0, 4);

                GridBagConstraints prefixFieldConstraints = new GridBagConstraints();
                prefixFieldConstraints.gridx = 1;
                prefixFieldConstraints.gridy = 1;
                prefixFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                prefixFieldConstraints.weightx = 1.0;
                prefixFieldConstraints.insets = new Insets(2, 4, 0, 4);

                optionsPanel.add(getSuffixLabel(), suffixLabelConstraints);
                optionsPanel.add(getOtherField(), otherFieldConstraints);

                GridBagConstraints suffixFieldConstraints = new GridBagConstraints();
                suffixFieldConstraints.gridx = 1;
                suffixFieldConstraints.gridy = 2;
                suffixFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                suffixFieldConstraints.weightx = 1.0;
                suffixFieldConstraints.insets = new Insets(2, 4, 2, 4);

                optionsPanel.add(getPrefixField(), prefixFieldConstraints);
                optionsPanel.add(getSuffixField(), suffixFieldConstraints);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return optionsPanel;
    }

    /**
     * The public text-field getters return PopupTextField instances, and exportFile reads their
     * text as typed, without trimming.
     */
    public JTextField getPrefixField() {
        if (prefixField == null) {
            try {
                prefixField = new PopupTextField();
                prefixField.setName(decodeString(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return prefixField;
    }

    public JTextField getSuffixField() {
        if (suffixField == null) {
            try {
                suffixField = new PopupTextField();
                suffixField.setName(decodeString(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return suffixField;
    }

    public JTextField getDirectoryField() {
        if (directoryField == null) {
            try {
                directoryField = new PopupTextField();
                directoryField.setName(decodeString(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return directoryField;
    }

    /**
     * Only the filter field gets a SanitizingDocument. initialize sets its text later, so that
     * text passes through this document too, which is why the document must be installed first.
     */
    private JTextField getFilterField() {
        if (filterField == null) {
            try {
                filterField = new PopupTextField();
                filterField.setName(decodeString(""));
                filterField.setDocument(new SanitizingDocument());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return filterField;
    }

    public JTextField getOtherField() {
        if (otherField == null) {
            try {
                otherField = new PopupTextField();
                otherField.setName(decodeString(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return otherField;
    }

    /**
     * Only returns the stored close result and displays nothing, since initialize has already
     * shown the dialog: 0 after OK, 1 after Cancel, or whatever setResult last stored.
     */
    public int showDialog() {
        return closeResult;
    }

    /**
     * Shared error handler for this class: it shows the throwable in an error dialog that uses
     * this component and a resource title.
     */
    private void handleError(Throwable exception) {
        ErrorDialogs.showError(exception, this, SnpResEditFrame.getString(decodeString("")));
    }

    /**
     * Declared to throw Exception, so initialize wraps the call; the one dispatcher receives
     * events from all three buttons.
     */
    private void addListeners() throws Exception {
        getOkButton().addActionListener(actionDispatcher);
        getCancelButton().addActionListener(actionDispatcher);
        getBrowseButton().addActionListener(actionDispatcher);
    }

    /**
     * Runs before buildDialog, so the values are in place when the dialog is packed and shown.
     */
    private void loadValues() {
        getDataCheckBox().setSelected(true);
        getSuffixField().setText(defaultValueA);
        getPrefixField().setText(defaultValueB);
        getOtherField().setText(defaultValueC);
    }

    /**
     * The order matters. Listeners are attached first, then the directory and filter fields are
     * filled, and initDialog then loads defaults, builds the dialog and shows it. A failure in the
     * first block is reported and the rest still runs.
     */
    private void initialize() {
        try {
            setName(decodeString(""));
            setSize(262, 90);
            addListeners();
        } catch (Throwable exception) {
            handleError(exception);
        }

        // Restores the last used directory; when the parameter or its value is null, the field
        // starts empty.
        userParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        String sDir = "";
        if ((userParam != null) && (userParam.getValue() != null)) {
            sDir = userParam.getValue();
        }
        getDirectoryField().setText(sDir);
        // The filter field starts with the name given to the constructor, and exportFile writes
        // nothing if it is left blank.
        getFilterField().setText(objectName);



        try {
            initDialog();
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Records 1 and hides the dialog; no export runs.
     */
    public void onCancel(ActionEvent e) {
        closeResult = 1;
        dialog.setVisible(false);
    }

    /**
     * Saves the directory first, so the next dialog starts there. userParam must be non-null here,
     * or the NullPointerException goes to the handler in handleOkAction. runExport runs only after
     * the dialog is hidden.
     */
    public void onOk(ActionEvent e) {
        userParam.setValue(getDirectoryField().getText());
        closeResult = 0;
        dialog.setVisible(false);
        runExport(connection);
    }

    /**
     * Opens the chooser at the current field text and updates the field only when showDialog
     * returns 0, so cancelling keeps the old path.
     */
    public void checkDirectory() {
        DirectoryChooserDialog file = new DirectoryChooserDialog(getDirectoryField().getText());

        if (file.showDialog() == 0) {
            getDirectoryField().setText(file.getPath());
        }
    }


    /**
     * Standalone launcher that shows a UrlChoiceDialog in a plain frame closed through
     * ExitOnCloseListener; on error it prints a message to standard error and the trace to
     * standard output.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            UrlChoiceDialog pnl = new UrlChoiceDialog();
            frame.setContentPane(pnl);
            frame.setSize(pnl.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.setVisible(true);

        } catch (Throwable exception) {
            System.err.println(decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Lets other code overwrite the value that showDialog returns.
     */
    public void setResult(int r) {
        closeResult = r;
    }

    /**
     * Called only from initialize, as its last step.
     */
    private void initDialog() throws Exception {
        loadValues();
        buildDialog();
        displayDialog();
    }

    private void displayDialog() throws Exception {
        dialog.setVisible(true);
    }

    /**
     * Passes an empty options array to the base class, then replaces the content pane's children
     * with the main panel. removeAll stops a second call from stacking panels, and pack then
     * resizes the dialog to its preferred size, replacing the 420 by 300 set just before.
     */
    private void buildDialog() throws Exception {
        setOptions(new Object[0]);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decodeString(""));
        dialog.setSize(420, 300);
        dialog.pack();
    }


    /**
     * Decodes an XOR-obfuscated string literal.
     */
    private static String decodeString(String pval) {
        // Each character is XORed with one of five keys chosen by its index modulo 5: indexes 0
        // and 5 use the first key, and index 7 uses the third. XOR is its own inverse, so applying
        // the method twice gives back the input.
        char[] tabChar = pval.toCharArray();
        int i = 0;
        int xorKey = 0;
        int xorByte = 0;
        for (i = 0; i < tabChar.length; i++) {
            switch (i % 5) {
                case 0:
                    xorKey = 30;
                    break;
                case 1:
                    xorKey = 25;
                    break;
                case 2:
                    xorKey = 81;
                    break;
                case 3:
                    xorKey = 40;
                    break;
                default:
                    xorKey = 51;
                    break;
            }
            xorByte = (int) tabChar[i] ^ xorKey;
            tabChar[i] = (char) xorByte;
        }
        return new String(tabChar);
    }

    /**
     * Package-private static bridges that let code in the same package reach this dialog's private
     * handlers, buttons and parent. The handler bridges go through the wrappers that report errors
     * through handleError.
     */
    static void callHandleOk(XmlExportDialog dialog, ActionEvent e) {
        dialog.handleOkAction(e);
    }

    /**
     * Returns the same lazily built Cancel button that the dispatcher is registered on.
     */
    static JButton peekCancelButton(XmlExportDialog dialog) {
        return dialog.getCancelButton();
    }

    static void callHandleCancel(XmlExportDialog dialog, ActionEvent e) {
        dialog.handleCancelAction(e);
    }

    static JButton peekBrowseButton(XmlExportDialog dialog) {
        return dialog.getBrowseButton();
    }

    static void callCheckDirectory(XmlExportDialog dialog) {
        dialog.checkDirectorySafely();
    }

    /**
     * Returns the parent given to the constructor, or null when the no-argument constructor was
     * used.
     */
    static Component peekParentComponent(XmlExportDialog dialog) {
        return dialog.parentComponent2;
    }
}
