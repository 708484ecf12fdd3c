/*
 * Finds the FormComponent instances under the container from its ContainerProvider by walking the
 * whole component tree again on every call, so components added or removed later are seen.
 * initialize() prepares and loads each one and attaches the stored StateListener objects,
 * setValue() rebinds each one to a new object before loading it, and resetAll() only reloads. The
 * find methods return the first match in tree order, with a parent before its children.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

/**
 * Drives the form components found in the container of an editor: prepares and loads
 * them, binds them to the edited object, and finds the ones whose value is missing.
 */
public class ComponentTreeManager
{
	private ContainerProvider provider;
	/**
	 * StateListener objects handed to the components in initialize(); a listener added afterwards
	 * reaches no component until initialize() runs again.
	 */
	private Vector listeners = new Vector();
	/**
	 * Set by initialize() and never cleared here; setValue() and resetAll() leave it unchanged.
	 */
	private boolean initialized = false;

	public ComponentTreeManager(ContainerProvider provider)
	{	this.provider = provider;
	}

	/**
	 * The listener is given to every form component when they are initialized.
	 */
	public void addListener(StateListener listener)
	{	listeners.add(listener);
	}

	public boolean isInitialized()
	{	return initialized;
	}

	/**
	 * Prepares and loads every form component, and gives it the listeners.
	 */
	public void initialize() throws Exception
	{	Vector components = collectComponents();
		// Each component is prepared before it is loaded, and only then gets the listeners; every
		// call passes every listener to it again.
		for (int i = 0; i < components.size(); i++)
		{	FormComponent component = (FormComponent) components.elementAt(i);
			component.prepare();
			component.initialize();
			for (int j = 0; j < listeners.size(); j++)
				component.addListener((StateListener) listeners.elementAt(j));
		}
		initialized = true;
	}

	/**
	 * Binds every form component to the given object and loads it again.
	 */
	public void setValue(Object value) throws Exception
	{	Vector components = collectComponents();
		for (int i = 0; i < components.size(); i++)
		{	FormComponent component = (FormComponent) components.elementAt(i);
			// The new object is set first so that prepare() and initialize() work on it rather
			// than on the old one.
			component.setValue2(value);
			component.prepare();
			component.initialize();
		}
	}

	/**
	 * Loads every form component again from its object.
	 */
	public void resetAll() throws Exception
	{	Vector components = collectComponents();
		for (int i = 0; i < components.size(); i++)
			((FormComponent) components.elementAt(i)).initialize();
	}

	/**
	 * Returns the first form component that is still busy loading its value, or null.
	 */
	public Component findFirstEditable() throws Exception
	{	Vector components = collectComponents();
		for (int i = 0; i < components.size(); i++)
		{	FormComponent component = (FormComponent) components.elementAt(i);
			if (component.isBusy())
				return (Component) component;
		}
		return null;
	}

	/**
	 * Returns the first required form component that has no value, or null.
	 */
	public Component findFirstRequired() throws Exception
	{	Vector components = collectComponents();
		for (int i = 0; i < components.size(); i++)
		{	FormComponent component = (FormComponent) components.elementAt(i);
			// A component counts as missing when it is modifiable and isComplete() returns false.
			if (component.isModifiable() && !component.isComplete())
				return (Component) component;
		}
		return null;
	}

	/**
	 * Returns the first date component whose text is not a date, or null.
	 */
	public Component findFirstEmptyDate() throws Exception
	{	Vector components = collectComponents();
		for (int i = 0; i < components.size(); i++)
		{	Object component = components.elementAt(i);
			// Only these two date types are checked: a DateChooserField counts when it reports
			// complete yet yields no date, and a DateComboBox2 counts when its editor holds text
			// yet yields no date.
			if (component instanceof DateChooserField)
			{	DateChooserField field = (DateChooserField) component;
				if (field.isComplete() && field.getDate() == null)
					return field;
			}
			else if (component instanceof DateComboBox2)
			{	DateComboBox2 field = (DateComboBox2) component;
				if (field.getEditorText().length() > 0 && field.getDate() == null)
					return field;
			}
		}
		return null;
	}

	private Vector collectComponents()
	{	Vector result = new Vector();
		collect(provider.getContainer(), result);
		return result;
	}

	private static void collect(Container container, Vector result)
	{	Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++)
		{	if (children[i] instanceof FormComponent)
				result.add(children[i]);
			// A FormComponent that is also a Container is added and then searched, so nested form
			// components are found too.
			if (children[i] instanceof Container)
				collect((Container) children[i], result);
		}
	}
}
