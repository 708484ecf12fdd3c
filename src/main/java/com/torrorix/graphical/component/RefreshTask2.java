/*
 * Runs a refresh in the background: it gathers the synchronizer's pending changes and orphans,
 * then either starts a merge or shows an information dialog saying there is nothing to merge, and
 * enables the commit button.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.progress.MessageListener2;

import java.util.List;

class RefreshTask2 extends MessageSwingWorker {
  
  	/**
  	 * super(parent) installs the message listener first, so it is already in place when
  	 * doInBackground asks for it.
  	 */
  	public RefreshTask2(SolutionSynchronizer p, ProgressStatusBar parent) {
  		super(parent);
  		this.panel = p;
  	}
    
	protected Object doInBackground() throws Exception {
		MessageListener2 ml= getMessageListener();
		ml.onMessage(SnpResEditFrame.getString(decode(""))); //$NON-NLS-1$
		// collectChanges is called with 0 and then with 1, and removeAll drops from the second
		// list every entry also in the first. For example, [a, b] and [b, c] leave the second list
		// as [c], so an entry found both ways is passed to the merge only once.
		List newTodo= panel.collectChanges(0);
		List newFromExt= panel.collectChanges(1);
		newFromExt.removeAll(newTodo);
		List newTostore= panel.collectOrphans();			
		// A merge starts as soon as any one of the three lists is non-empty.
		if (newTodo.size()!=0 || newFromExt.size()!=0 || newTostore.size()!=0) {
			panel.runMerge(newTodo, newFromExt, newTostore);
		} else {
			new MessageDialog(
					panel.frame,
					1,
					SnpResEditFrame.getString(decode("")), //$NON-NLS-1$
					SnpResEditFrame.getString(decode("")), //$NON-NLS-1$
					0);
			
			//----------------- mise a jour --------------------------------				
			panel.frame.getCommitButton().setEnabled(!panel.frame.isReadOnly());
			if (PopupTextField.guardFlag != 0) {
				panel.runMerge(newTodo, newFromExt, newTostore);
			}
		}
		// Clears the status text at the end; an exception thrown earlier skips this line.
		ml.onMessage(""); //$NON-NLS-1$
		return null;
	}

	/**
	 * SwingWorker calls done once doInBackground has ended, even when it threw. Setting resultSet
	 * to null drops the panel's reference to it before the garbage collection request.
	 */
	protected void done() {
		panel.resultSet= null;
		System.gc();
	}
	
	final SolutionSynchronizer panel;

    /**
     * 
     * @param value Input string.
     * @return Decoded string.
     */
    private static String decode(String value) {
        // Uses the same scheme as the other decode routines: the character at position x is XORed
        // with the key chosen by x % 5.
        final char[] chars = value.toCharArray();
        final int length = chars.length;
        for (int x = 0; x < length; x++) {
            final int index = x;
            final int current = chars[index];
            char key = ' ';
            switch (x % 5) {
                case 0:  key = 39;
                         break;
                case 1:  key = 62;
                         break;
                case 2:  key = 9;
                         break;
                case 3:  key = 83;
                         break;
                default: key = 23;
            }
            chars[index] = (char)(current ^ key);
        }

        return new String(chars);
    }
}
