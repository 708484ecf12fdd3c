package com.torrorix.refresh;

/**
 * A runnable refresher of refreshables.
 */
public interface Refresher extends Runnable {

    /**
     * Stops this refresher.
     */
    void stop();
    
    /**
     * Gets the current number of jobs managed by this
     * Refresher.
     */
    int getSize();
    
    /**
     * Gathers a dataset for the registered refreshables.
     * @param start start of the range.
     * @param end end of the range.
     * @return the entries of the refreshables over the given dates.
     */
    DateRangeSet load(long start, long end);
}
