package com.torrorix.graphical.tools.utils.swingworker;

/**
 * A 'processChunk' implementation to reduce the number of property change events flooding
 * the event-dispatching thread: only the first old value and the last new
 * value are fired.
 * 
 * 
 * 
 * @see ChunkedRunnable
 */
final class PropertyChunkProcessor extends ChunkedRunnable {
	
    private final String name;

    final ProgressWorker owner;

    /**
     * Creates the processor for the given worker and property name.
     */
    PropertyChunkProcessor(final ProgressWorker worker,
                           final String payload) {
        super();
        owner = worker;
        name = payload;
    }

    /**
     * {@inheritDoc}
     */
    public void processChunk(final Object[] data) {
        owner.firePropertyChange(name, data[0], data[data.length - 1]);
    }

}
