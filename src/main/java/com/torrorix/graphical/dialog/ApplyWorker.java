/*
 * Background task that saves the text of a SetVersionDialog's version field and then closes the
 * dialog. doInBackground posts a status message and calls saveVersion off the event thread. done
 * then calls get() on the task returned by getSaveTask, restores the cancel button's cursor, hides
 * the dialog, refreshes the parent frame's version label when there is a parent, and sets the save
 * task's second text. On any Throwable it reports the cause through DialogUtils, hides the dialog
 * and sets that text anyway, so the dialog closes on both paths.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.progress.MessageListener;

import java.awt.Cursor;

final class ApplyWorker extends MessageSwingWorker {

    final SetVersionDialog panel;

    ApplyWorker(SetVersionDialog panel, ProgressStatusBar message) {
        super(message);
        this.panel = panel;
    }

    protected Object doInBackground() throws Exception {
        MessageListener info = getMessageListener();
        
        info.onMessage(SnpResEditFrame.getString(decode("")));
        panel.saveVersion(panel.getVersionField().getText());

        return null;
    }

    
    protected void done() {
    	  try {
			// get() rethrows a failure from the save task, which sends control to the catch block
			// before any label refresh.
			SetVersionDialog.getSaveTask(panel).get();
			panel.getCancelButton().setCursor(Cursor.getDefaultCursor());
	        panel.dialog.setVisible(false);
	        // The parent frame may be null, and then the label refresh is skipped.
	        if(SetVersionDialog.getParentFrame(panel) != null)
	        	SetVersionDialog.getParentFrame(panel).refreshVersionLabel();
	        SetVersionDialog.getSaveTask(panel).setText2(SnpResEditFrame.getString(decode("")));
		} catch (Throwable e) {
			// For an ExecutionException thrown by get(), getCause is the exception the background
			// work threw.
			DialogUtils.reportError(panel, e.getCause(), SnpResEditFrame.getString(decode("")));
	        panel.dialog.setVisible(false);
	        SetVersionDialog.getSaveTask(panel).setText2(SnpResEditFrame.getString(decode("")));
		}
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key at index i is picked by i % 5, so characters 0 and 5 share the same key.
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
