package com.torrorix.graphical.tools.utils.swingworker;

import edu.emory.mathcs.backport.java.util.concurrent.Exchanger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * A {@link java.beans.PropertyChangeListener} implementation that collects
 * the state values of a {@link BackgroundTask} in a List and hands the list
 * over through an {@link Exchanger} once the DONE state arrives.
 * 
 * 
 * 
 * @see BackgroundTask
 * @see SwingWorkerTestCase
 * @see Exchanger
 */
final class ExchangeListener implements PropertyChangeListener {

    private final Exchanger exchanger;

    private final List values;
    
    /** The owning test case. */
    final SwingWorkerTestCase sWorkerTest;

    /**
     * Create an instance of the ExchangeListener with a fixed pair of objects.
     * The first is the {@link List} instance that will accumulate events,
     * while the second is the {@link Exchanger} that receives
     * {@link #values} when the task is done.
     *
     * @param   sWorkerTest    the owning test case.
     * @param   list      a {@link List} to use for accumulating state values.
     * @param   swap      the {@link Exchanger} instance, managing the list.
     */
    ExchangeListener(SwingWorkerTestCase sWorkerTest, final List list, final Exchanger swap) {
        super();
        this.sWorkerTest = sWorkerTest;
        values = list;
        exchanger = swap;
    }

    public void propertyChange(final PropertyChangeEvent event) {    	
        if (decode("").equals(event.getPropertyName())) {
            values.add(event.getNewValue());
            if (WorkerState.DONE == ((Integer) event.getNewValue()).intValue()) {
                try {
                    exchanger.exchange(values);
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }            
        }            
    }

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String s) {
		char byte0 = '5';
		char byte1 = '6';
		char byte2 = 'O';
		char byte3 = 'K';
		char byte4 = '\035';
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
