/*
 * Starts web service generation for a model: a generator is created, validated, and configured
 * from a context dialog's chosen directory and context code, and then a background worker runs it
 * under a glass pane. If the dialog result is not 0, nothing runs. Any exception from validation,
 * the dialog or configuration is shown in an error dialog instead of propagating.
 */
package com.torrorix.graphical.wsgen;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dataservices.IWSGenerator;
import com.torrorix.dwg.dataservices.WSGeneratorFactory;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.contextlist.dialog.ContextDialog;
import com.torrorix.res.SnpResEditFrame;

import java.io.File;

public class WsGenerationLauncher {

    // Shared state flag; the generation worker toggles it and reads it.
    public static boolean toggleFlag;

    public static void launch(SnpsSplitFrame frame, SnpModel model) {
        final IWSGenerator generator = WSGeneratorFactory
                .createGenerator(model);
        generate(generator, frame, model);
    }

    private static void generate(final IWSGenerator generator,
            SnpsSplitFrame frame, DwgObject object) {

        try {
            generator.validate();
            final ContextDialog options = new ContextDialog(frame, object);
            // Only result 0 proceeds; any other value skips generation without a message.
            if (options.getResult() == 0) {
                final File destinationDir = new File(options.getCodeText());
                final String contextCode = options.getSelectedContextCode();
                generator.configure(destinationDir, contextCode, "");
                final MessageSwingWorker task = new WsGenerationTaskWorker(
                        frame.getProgress(), generator, options, frame);
                // The worker receives the dialog itself so it can read the three check box choices
                // when it runs.
                SnpsSwingUtilities.executeWithGlassPane(task, frame);
            }
        } catch (Exception ex) {
            ErrorDialogs.showError(ex, frame, SnpResEditFrame.getText(decode("")));
        }
    }

    /**
     * Each character is XORed with one of five fixed keys selected by its index modulo 5, so index
     * 9 uses the fifth key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        int len = chars.length;
        while (i < len) {
            switch (i % 5) {
            case 0:
                chars[i] ^= 57;
                break;
            case 1:
                chars[i] ^= 95;
                break;
            case 2:
                chars[i] ^= 81;
                break;
            case 3:
                chars[i] ^= 66;
                break;
            default:
                chars[i] ^= 74;
            }
            i++;
        }
        return new String(chars);
    }
}
