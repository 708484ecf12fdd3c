package com.torrorix.graphical.tools.utils.swingworker;

import java.beans.PropertyChangeEvent;

/**
 * A {@link Runnable} implementation to delegate firing a
 * {@link PropertyChangeEvent}. The event object completely describes what is
 * being changed; data about the property, and the before and after values.
 * 
 * 
 * 
 * @see AsyncPropertyChangeSupport
 */
final class FirePropertyChangeEventTask implements Runnable {
	
	final AsyncPropertyChangeSupport source;

	/** The PropertyChangeEvent to fire. */
	private final PropertyChangeEvent event;

	/**
	 * Creates a <code>FirePropertyChangeEventTask</code> for the specified
	 * source and event.
	 *
	 * @param     source      the object whose events are being fired.
	 * @param     event       event to be fired.
	 */
	FirePropertyChangeEventTask(final AsyncPropertyChangeSupport source,
			final PropertyChangeEvent event) {
		super();
		this.source = source;
		this.event = event;
	}

	/**
	 * This method does the actual work of firing a PropertyChangeEvent once it
	 * has been delegated to the application Swing thread.
	 */
	public void run() {
		source.firePropertyChange(event);
	}

}
