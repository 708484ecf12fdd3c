/*
 * Updates a JProgressBar from a worker's property-change events by comparing the event's property
 * name with four decoded names. A Double new value is rounded into the bar value, a String becomes
 * the bar text, a Boolean sets indeterminate mode, and an Integer state of 1 (STARTED) sets a 0 to
 * 100 range with painted text while 2 (DONE) resets the bar.
 */
package com.torrorix.graphical.tools.utils.swingworker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;

/**
 * A {@link PropertyChangeListener} that updates a {@link JProgressBar} from
 * the progress, message, indeterminate and state events of a worker.
 */
public class SnpsSwingWorkerJProgressBarPropertyChange implements PropertyChangeListener{
    /** The progress bar to update. */
    private JProgressBar progressBar = null;
    
	/**
     * Creates a listener updating the given progress bar.
     *
     * @param progressBar the progress bar to update
     */
    public SnpsSwingWorkerJProgressBarPropertyChange(JProgressBar progressBar){
    	this.progressBar = progressBar;
    }
    
    /**
     * {@inheritDoc}
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {    	
		boolean bDebugGrp = BackgroundTask.flag;

        if (decode("").equals(evt.getPropertyName())) {  
            // Math.round returns a long that is narrowed to int; for example 42.6 becomes 43 and
            // 42.4 becomes 42.
            int progressValue =
                (int) (Math.round(((Double)evt.getNewValue()).doubleValue()));
            progressBar.setValue(progressValue);
            // With the flag clear the method stops after the first matching name; with it set, the
            // remaining name comparisons are still evaluated.
            if (!bDebugGrp) {
                return;
            }
        }
        if (decode("").equals(evt.getPropertyName())) {   
            progressBar.setString((String)evt.getNewValue());
            if (!bDebugGrp) {
                return;
            }
        }
        if (decode("").equals(evt.getPropertyName())) {
            progressBar.setIndeterminate(
                ((Boolean)evt.getNewValue()).booleanValue());
            if (!bDebugGrp) {
                return;
            }
        }
        if (decode("").equals(evt.getPropertyName())) {
            // The Integer is unboxed for the comparison; any other state, such as 0 for PENDING,
            // leaves the bar unchanged.
            if ((Integer)evt.getNewValue() == 1) {
                progressBar.setMinimum(0);
                progressBar.setMaximum(100);
                progressBar.setStringPainted(true);
            } else if ((Integer)evt.getNewValue() == 2) {
                progressBar.setIndeterminate(false);
                // The value goes back to the minimum, which is 0 if a state-1 event set the range
                // earlier.
                progressBar.setValue(progressBar.getMinimum());                
                progressBar.setStringPainted(false);
            }                
        } 
    }
    
	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String s) {
		char byte0 = '.';
		char byte1 = '\026';
		char byte2 = 'T';
		char byte3 = 'U';
		char byte4 = '\001';
		char array[] = s.toCharArray();
		// Same five-key XOR scheme, with index 0 using byte1, 1 using byte3, 2 byte2, 3 byte4 and
		// 4 byte0.
		for(int i = 0; i < array.length; i++)
			switch(i % 5) {
			case 0:
				array[i] ^= byte1;
				break;
			case 1:
				array[i] ^= byte3;
				break;
			case 2:
				array[i] ^= byte2;
				break;
			case 3:
				array[i] ^= byte4;
				break;
			default:
				array[i] ^= byte0;
				break;
			}
		return new String(array);
	}

}
