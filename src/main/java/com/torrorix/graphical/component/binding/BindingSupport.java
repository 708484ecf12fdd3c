/*
 * Resolves a getter and a setter Method for a named property of a target object and keeps them for
 * bound components to invoke. It also holds a listener list that firePropertyChange notifies. Both
 * methods stay null until bind succeeds, so callers must bind before invoking them.
 */
package com.torrorix.graphical.component.binding;

import com.torrorix.tools.core.SnpsTools;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;
import java.util.Vector;

public class BindingSupport {
	protected Vector listeners = new Vector();
	private Method getter = null;
	private Method setter = null;
	private PropertyChangeEvent lastEvent = null;


	public void addListener(PropertyListener l) {
		listeners.addElement(l);
	}

	/**
	 * For an array target the property is looked up on the component type, so an array binds like
	 * one element; an op matching neither branch throws IllegalArgumentException.
	 */
	public Method resolveMember(
		final Object target,
		final String key,
		final String op)
		throws NoSuchFieldException, NoSuchMethodException {
		Method m = null;
		Class cl = target.getClass();
		if (cl.isArray()) {
			cl = cl.getComponentType();
		}
		if (op.equals(decodeString(""))) {
			m = SnpsTools.getSetterMethod(cl, key);
		} else if (op.equals(decodeString(""))) {
			m = SnpsTools.getAccessorMethod(cl, key);
		} else {
			throw new IllegalArgumentException(decodeString("") + op + decodeString("") + key);
		}
		return m;
	}

	protected void firePropertyChange(
		Object source,
		Object oldValue,
		Object newValue,
		String name) {
		int i = 0;
		Object obj[] = listeners.toArray();
		// Iterates a snapshot array and skips elements that are not PropertyListener; lastEvent
		// ends up holding the event sent to the last listener.
		for (; i < listeners.size(); i++) {
			if (obj[i] instanceof PropertyListener) {
				((PropertyListener) obj[i]).propertyChanged(
					lastEvent = new PropertyChangeEvent(source, name, oldValue, newValue));
			}
		}

	}

	public Method getGetter() {
		return getter;
	}

	public Method getSetter() {
		return setter;
	}

	/**
	 * Failures are swallowed: if the first lookup throws, neither method changes, and if only the
	 * second throws, the getter is updated while the setter keeps its old value.
	 */
	public void bind(Object target, String name) {
		try {
			setGetter(resolveMember(target, name, decodeString("")));
			setSetter(resolveMember(target, name, decodeString("")));
		} catch (Exception e) {
		}
	}

	public void removeListener(PropertyListener l) {
		listeners.removeElement(l);
	}

	public void setGetter(Method getter) {
		this.getter = getter;
	}

	public void setSetter(Method setter) {
		this.setter = setter;
	}

	// Reverses the XOR encoding applied to string literals.
	private static String decodeString(String s) {
		char[] b = s.toCharArray();
		int i = 0, l = b.length;
		for (; i < l; i++) {
			b[i] = (char) (b[i] ^ ((i % 5 == 0) ? 59 : (i % 5) == 1 ? 85 : (i % 5) == 2 ? 70 : (i % 5) == 3 ? 54 : 6));
		}
		return new String(b);
	}

}
