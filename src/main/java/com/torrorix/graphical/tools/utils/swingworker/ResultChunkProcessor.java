package com.torrorix.graphical.tools.utils.swingworker;

/**
 * A specialized {@link ChunkedRunnable} implementation for publishing
 * intermediate results.
 * @see ChunkedRunnable
 */
final class ResultChunkProcessor extends ChunkedRunnable {
	
	final BackgroundTask owner;

	/**
	 * Creates the processor for the given worker.
	 */
	ResultChunkProcessor(final BackgroundTask worker) {
		super();
		owner = worker;
	}

	/**
	 * {@inheritDoc}
	 */
	public void processChunk(final Object[] data) {
		BackgroundTask.processChunks(owner, data);
	}

}
