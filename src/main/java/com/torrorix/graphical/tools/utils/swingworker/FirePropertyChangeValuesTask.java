package com.torrorix.graphical.tools.utils.swingworker;

/**
 * A {@link Runnable} implementation to delegate firing a
 * {@link java.beans.PropertyChangeEvent}.
 * 
 * 
 * 
 * @see AsyncPropertyChangeSupport
 */
final class FirePropertyChangeValuesTask implements Runnable {

    final AsyncPropertyChangeSupport source;

    private final Object newValue;

    private final Object oldValue;

    private final String propertyName;

    /**
     * Creates a {@link FirePropertyChangeValuesTask} for the specified source
     * and values.
     *
     * @param     source          the object whose events are being fired.
     * @param     propertyName    the property being updated.
     * @param     oldValue        the value prior to the update.
     * @param     newValue        the new value that replaces the old value
     *                            for this property.
     */
    FirePropertyChangeValuesTask(final AsyncPropertyChangeSupport source,
                                 final String propertyName,
                                 final Object oldValue,
                                 final Object newValue) {
    	super();
        this.source = source;
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * This method does the actual work of firing a PropertyChangeEvent once it
     * has been delegated to the application Swing thread.
     */
    public void run() {
        source.firePropertyChange(propertyName, oldValue, newValue);
    }

}
