package com.torrorix.graphical.tools.utils.swingworker;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * An implementation to simplify firing a set of similar actions: arguments
 * enqueued before the run are processed together on the event dispatch
 * thread.
 * 
 * 
 * 
 * @see ProgressWorker
 * @see BackgroundTask
 */
abstract class ChunkedRunnable implements Runnable {

    /** Pending arguments to be published to the {@link #run} method. Can be null
     * if the runnable is not scheduled for running. This list is
     * not synchronized because it is accessed only under the object lock. */
    private List pending = null;

    /** Cached class used when no component type is known. */
    static Class fallbackType;

    /**
     * Runs all pending arguments with the {@link #processChunk} method.
     */
    public final void run() {
        processChunk(takePending());
    }

    /**
     * Enqueue a new set of arguments. This set is appended to already pending
     * arguments and is passed to {@link #processChunk} as a whole sequence.
     * The {@link Runnable} is posted for running only when no arguments were
     * pending yet.
     *
     * @param   chunk    the new set of data to be enqueued.
     */
    public final synchronized void enqueue(final Object[] chunk) {
    	
    	boolean bDebugGrp = BackgroundTask.flag;

		if (componentType == null) {
			componentType = chunk.getClass().getComponentType();
		}
		
        boolean wasExisting = (pending != null);
        if (!wasExisting) {
            pending = new ArrayList();
        }
        for (int index = 0; index < chunk.length; index++) {
            pending.add(chunk[index]);
        }

	    if (!bDebugGrp){
	    	if (!wasExisting) {
	            scheduleRun();
	        }
	    }
    }

    /**
     * Posts this {@link Runnable} to the event dispatch thread.
     */
    protected void scheduleRun() {
        SwingUtilities.invokeLater(this);
    }

    /**
     * Takes the pending arguments in a thread-safe manner and empties the
     * pending list.
     *
     * @return the data queued.
     */
    private synchronized Object[] takePending() {
        List oldPending = pending;
        pending = null;
        if (componentType == null) {
            Class type = fallbackType;
            if (type == null) {
                try {
                    type = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                fallbackType = type;
            }
            componentType = type;
		}
        return oldPending.toArray();
    }

    /**
     * Process a list of arguments captured by the enqueue method.
     * 
     * @param  data        an array with data objects.
     */
    protected abstract void processChunk(final Object[] data);
    
	/**
	 * The component type of the enqueued arrays.
	 */
	private Class componentType = null;

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String s) {
		char byte0 = '&';
		char byte1 = 'A';
		char byte2 = '8';
		char byte3 = 'D';
		char byte4 = '^';
		char array[] = s.toCharArray();
		for(int i = 0; i < array.length; i++)
			switch(i % 5) {
			case 0:
				array[i] ^= byte0;
				break;
			case 1:
				array[i] ^= byte1;
				break;
			case 2:
				array[i] ^= byte2;
				break;
			case 3:
				array[i] ^= byte3;
				break;
			default:
				array[i] ^= byte4;
				break;
			}
		return new String(array);
	}

}
