/*
 * Contract for attaching and detaching PropertyListener callbacks on bound components.
 */
package com.torrorix.graphical.component.binding;

public interface Bindable {
	public void addListener(PropertyListener l);

	public void removeListener(PropertyListener l);
}
