package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Cursor;
import java.io.File;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JOptionPane;

final class ExportRepositoryTask extends MessageSwingWorker {
    final ConnectionDialog dialog;

    ExportRepositoryTask(final ConnectionDialog dialog,
                                final ProgressStatusBar progressStatusBar) {
        super(progressStatusBar);
        this.dialog = dialog;
    }

    protected Object doInBackground() throws Exception {
        getTextListener().setMessage(SnpResEditFrame.getMessage(
                decrypt("")));
        dialog.userParam.setValue(dialog.getNameField().getText());
        dialog.getCancelButton().setCursor(Cursor.getPredefinedCursor(3));
        Object selectedItem = dialog.getAgentCombo().getSelectedItem();
        if (selectedItem.equals(dialog.emptyLabel)) {
            selectedItem = null;
        }
        final Object selectedItem2 = dialog.getContextCombo().getSelectedItem();
        String value;
        if (selectedItem2.equals(dialog.emptyLabel)) {
            value = null;
        }
        else {
            value = ((SnpsStringPair) selectedItem2).getValue();
        }
        final Object selectedItem3 = dialog.getProfileCombo().getSelectedItem();
        String value2;
        if (selectedItem3.equals(dialog.emptyLabel)) {
            value2 = null;
        }
        else {
            value2 = ((SnpsStringPair) selectedItem3).getValue();
        }
        Object selectedItem4 = dialog.getUserCombo().getSelectedItem();
        if (selectedItem4.equals(dialog.emptyLabel)) {
            selectedItem4 = null;
        }
        final String text = dialog.getLoginField().getText();
        final String text2 = dialog.getPathField().getText();
        Timestamp timestamp = null;
        Timestamp timestamp2 = null;
        if (!SnpsStringTools.replaceNVL(text).equals("")) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(DateFormat.getDateInstance().parse(text));
            timestamp = new Timestamp(instance.getTime().getTime());
        }
        if (!SnpsStringTools.replaceNVL(text2).equals("")) {
            final Calendar instance2 = Calendar.getInstance();
            instance2.setTime(DateFormat.getDateTimeInstance().parse(text2));
            timestamp2 = new Timestamp(instance2.getTime().getTime());
        }
        final RepositoryManager repositoryManager = new RepositoryManager(
                dialog.connection, dialog.repositoryConnection,
                dialog.securityManager);
        if (dialog.getOverrideCheckBox().isSelected()) {
            if (new File(new StringBuffer(String.valueOf(
                    dialog.getNameField().getText()))
                                 .append(System.getProperty(decrypt("")))
                                 .append(dialog.getOverrideField().getText())
                                 .toString()).exists() && JOptionPane.showConfirmDialog(
                    dialog,
                    SnpResEditFrame.getMessage(
                            decrypt("")),
                    SnpResEditFrame.getMessage(decrypt("")),
                                                                  0) == 1) {
                return null;
            }
            repositoryManager.exploitationRepositoryExport(
                    dialog.getNameField().getText(),
                    dialog.getOverrideField().getText(),
                    dialog.getTargetField().getText(),
                    dialog.getSourceField().getText(),
                    (String) selectedItem, value, value2,
                    (String) selectedItem4,
                    dialog.getPasswordField()
                            .getText(), timestamp,
                    timestamp2);
            return null;
        }
        repositoryManager.exploitationRepositoryExport(dialog.getNameField()
                                                               .getText(),
                                                       null,
                                                       dialog.getTargetField()
                                                               .getText(),
                                                       dialog.getSourceField()
                                                               .getText(),
                                                       (String) selectedItem,
                                                       value, value2,
                                                       (String) selectedItem4,
                                                       dialog.getPasswordField()
                                                               .getText(),
                                                       timestamp, timestamp2);
        return null;
    }

    protected void done() {
        try {
            get();
        }
        catch (final Exception ex) {
            DialogUtils.reportError(null,
                                    ex.getCause(),
                                    SnpResEditFrame.getMessage(
                                            decrypt("")));
        }
        this.dialog.dispose();
    }

    // XOR-decodes an obfuscated string with a five-character repeating key
    private static String decrypt(String text) {
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; ++i) {
            char c = array[i];
            switch (i % 5) {
                case 0: {
                    c ^= '2'; // 50
                    break;
                }
                case 1: {
                    c ^= '3'; // 51
                    break;
                }
                case 2: {
                    c ^= '\u0010'; // 16
                    break;
                }
                case 3: {
                    c ^= '6'; // 54
                    break;
                }
                default: {
                    c ^= '\u0004'; // 4
                    break;
                }
            }
            array[i] = c;
        }
        return new String(array);
    }
}
