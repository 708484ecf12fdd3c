package com.torrorix.graphical.tools.utils.swingworker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

/**
 * A {@link  PropertyChangeSupport} implementation that can optionally deliver
 * property change notifications on the Swing event dispatch thread (EDT)
 * when the events are fired from other threads.
 * 
 * @see PropertyChangeSupport
 */
public final class AsyncPropertyChangeSupport extends PropertyChangeSupport {

    /** Serialization version. */
    static final long serialVersionUID = 7162625831330845068L;

    /** Indicates whether or not the EDT is needed to fire notifications. */
    private final boolean async;

    /**
     * <code>AsyncPropertyChangeSupport</code> constructor indicating which
     * bean instance is the firer of property change events.
     *
     * @param   sourceBean    the bean to be given as the source for any events.
     */
    public AsyncPropertyChangeSupport(final Object sourceBean) {
        this(sourceBean, false);
    }

    /**
     * Construct <code>AsyncPropertyChangeSupport</code> for the indicated
     * source bean, and indicate whether the <code>firePropertyChange</code>
     * methods delegate to the Swing event dispatch thread when called from
     * another thread.
     *
     * @param   sourceBean    the bean to be given as the source for any events.
     * @param   asynchronous    whether to delegate firing events to Swing or not
     *                          if an application thread
     */
    public AsyncPropertyChangeSupport(final Object sourceBean,
                                      final boolean asynchronous) {
        
    	//	Invoke the <code>PropertyChangeSupport</code> constructor     
    	super(sourceBean);
    	
        // Set the state
        async = asynchronous;
    }
    
    /**
     * Fires the given <code>PropertyChangeEvent</code>, on the event dispatch
     * thread if this instance is asynchronous.
     *
     * @param   event   the <code>PropertyChangeEvent</code> to send.
     */
    public void firePropertyChange(final PropertyChangeEvent event) {
        if (event == null) {
            throw new NullPointerException();
        }
        if (getAsync() == false || SwingUtilities.isEventDispatchThread()) {
            /* If async is false, or we are already on the event
             * dispatching thread, then we can use PropertyChangeSupport's 
             * behavior. */
        	super.firePropertyChange(event);
        	if (!BackgroundTask.flag) {
        	    return;
        	}
        }
        /* Delegate the work to the event dispatching thread
         * to execute later. */
        SwingUtilities.invokeLater(new FirePropertyChangeEventTask(this, event));
    }

    /**
     * Fires a property change built from the property name and values. If
     * this instance is not asynchronous, or we are on the event dispatch
     * thread, the call is delegated to <code>PropertyChangeSupport</code>.
     * Otherwise the property change is fired later on the EDT.
     *
     * @param    propertyName    the property being updated.
     * @param    oldValue        the value prior to the update.
     * @param    newValue        the new value that replaces the old for this property.
     */
    public void firePropertyChange(final String propertyName,
                                   final Object oldValue,
                                   final Object newValue) {
        if (getAsync() == false ||
            SwingUtilities.isEventDispatchThread()) {
            /* If async is false, or we are already on the event
             * dispatching thread, then we can use PropertyChangeSupport's 
             * behavior. */
            super.firePropertyChange(propertyName,
                                   oldValue,
                                   newValue);
            if (!BackgroundTask.flag) {
                return;
            }
        }
        /* Delegate the work to the event dispatching thread
         * to execute later. */
        SwingUtilities.invokeLater(new FirePropertyChangeValuesTask(this,
                                                                    propertyName,
                                                                    oldValue,
                                                                    newValue));
    }

    /**
     * Accessor for {@link #async} so subclasses and companion classes can obtain
     * the value of this property.
     *
     * @return the async
     */
    public final boolean getAsync() {
        return async;
    }

}
