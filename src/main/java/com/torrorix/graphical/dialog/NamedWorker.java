/*
 * Background task that loads a named version into a VersionDialog. doInBackground posts a status
 * message and calls loadVersion with the stored name off the event thread, and done hides the
 * dialog. The name comes from the three-argument constructor or from setName, which has to run
 * before the worker executes. With the two-argument constructor and no setName, name is still null
 * when it is passed to loadVersion.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.progress.MessageListener;

class NamedWorker extends MessageSwingWorker {

    final VersionDialog panel;
    
    String name;
    
    NamedWorker(VersionDialog panel, ProgressStatusBar message) {
        super(message);
        this.panel = panel;
    }

    
    
    public NamedWorker(VersionDialog panel, ProgressStatusBar statusBar, String name) {
        this(panel, statusBar);
        // Delegates to the two-argument constructor first, so panel and status bar are set before
        // the name.
        this.name = name;
        
    }



    protected Object doInBackground() throws Exception {
        MessageListener info = getMessageListener();
        
        info.onMessage(SnpResEditFrame.getString(decode("")));
        panel.loadVersion(name);
        
        return null;
    }

    
    protected void done() {
        // The dialog is hidden whether loadVersion returned or threw, since done does not check
        // the result.
        panel.dialog.setVisible(false);
    }



	/**
	 * Lets a worker be built first and named later; the name is read only when doInBackground
	 * runs.
	 */
	public void setName(String name) {
		this.name = name;
	}

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
