/*
 * Receives the PropertyChangeEvent that BindingSupport.firePropertyChange builds for each change.
 */
package com.torrorix.graphical.component.binding;

import java.beans.PropertyChangeEvent;

public interface PropertyListener {


	public abstract void propertyChanged(PropertyChangeEvent pce);
}
