package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgEnvironmentInformationExporter;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;

final class ExportEnvironmentTask extends MessageSwingWorker {
    final EnvironmentExportDialog dialog;

    ExportEnvironmentTask(final EnvironmentExportDialog dialog,
                                 final ProgressStatusBar progressStatusBar) {
        super(progressStatusBar);
        this.dialog = dialog;

    }

    protected Object doInBackground() throws Exception {
        getTextListener().setMessage(SnpResEditFrame.getMessage(decrypt("")));
        DwgEnvironmentInformationExporter.exportEnvironmentInformation(
                this.dialog.getFileNameField().getText(),
                EnvironmentExportDialog.peekDefaultFileField(this.dialog).getText(),
                EnvironmentExportDialog.peekInitialText(this.dialog),
                EnvironmentExportDialog.peekUserField(this.dialog).getText(),
                EnvironmentExportDialog.peekHostField(this.dialog).getText(),
                EnvironmentExportDialog.peekPortField(this.dialog).getText(),
                EnvironmentExportDialog.peekIdField(this.dialog).getText(),
                EnvironmentExportDialog.peekTypeField(this.dialog).getText(),
                this.dialog.getSecondTextField().getText(),
                this.dialog.getFourthTextField().getText(),
                EnvironmentExportDialog.peekRepositoryField(this.dialog).getText(),
                EnvironmentExportDialog.peekSourceConnection(this.dialog),
                EnvironmentExportDialog.peekTargetConnection(this.dialog),
                EnvironmentExportDialog.peekSecurityManager(this.dialog));
        return null;
    }

    protected void done() {
        try {
            get();
        }
        catch (Exception e) {
            DialogUtils.reportError(null,
                                    e.getCause(),
                                    SnpResEditFrame.getMessage(
                                            decrypt("")));
        }
        dialog.dispose();
    }

    // XOR-decodes an obfuscated string with a five-character repeating key
    private static String decrypt(String text) {
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; ++i) {
            char c = array[i];
            switch (i % 5) {
                case 0: {
                    c ^= '\u000e'; // 14
                    break;
                }
                case 1: {
                    c ^= ';'; // 59
                    break;
                }
                case 2: {
                    c ^= '\u001f'; // 31
                    break;
                }
                case 3: {
                    c ^= 'm'; // 109
                    break;
                }
                default: {
                    c ^= 'e'; // 101
                    break;
                }
            }
            array[i] = c;
        }
        return new String(array);
    }
}
