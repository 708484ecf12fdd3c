/*
 * Binds one named query parameter to a Swing editor and to its current value. The constructor
 * builds a combo box when an options map is given, or a popup text field otherwise. It then
 * registers two listeners on the binding's own PropertyChangeSupport: one reacts to enabled
 * changes, the other to value changes, and each pushes state into the editor. Editor listeners
 * call back through applyValue, setEnabled and updateText, so changes flow from editor to binding
 * and back to the editor. Cloning builds a new editor and shares the same value object.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.component.PopupTextField;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;






public class ParamBinding
	implements
		Serializable,
		Cloneable
{



public static final String EMPTY         = "";

public static final String BLANK         = "";

/**
 * Sentinel added as the last combo entry. Selecting it disables the binding, and it is compared by
 * identity.
 */
public static final Object NULL_ITEM     = new Object();




private String                  key;

private String                  title;

private Map                     options;

private Class                   valueType;

/**
 * Every binding starts disabled.
 */
private boolean                 enabled = !true;

private ParamValue              value;

private JComponent                  component;

/**
 * Both listeners are created during field initialization, before the constructor body runs, so the
 * constructor can register them.
 */
private PropertyChangeListener  componentListener = new ComponentEnableListener(this);

private PropertyChangeListener  valueListener = new ComponentValueListener(this);

protected transient PropertyChangeSupport changes;




public ParamBinding(com.torrorix.framework.metadata.PropertyInfo p)
{
	this(p.getName(), p.getAltDisplayName(), p.getPropertyType(), p.hasValues()?p.getValues():null);
}

public ParamBinding(String key, String title, Class type)
{
	this(key, title, type, null);
}

public ParamBinding(String key, String title, Class type, Map options)
{
	super();
	this.key = key;
	this.title = title;
	this.options = options;
	this.valueType = type;
	changes = new PropertyChangeSupport(this);
	// Each listener is registered for a single property name and hears only that property's
	// events.
	addNamedListener(unscramble(""), componentListener);
	addNamedListener(unscramble(""), valueListener);
	// Must run after options is assigned, because the options decide which editor is built.
	initComponent();
}

private ParamBinding(ParamBinding p)
{
	this(p.getKey(), p.getTitle(), p.getValueType(), p.getOptions());
	// setValue makes this clone the owner of the shared ParamValue, so the original binding's
	// value now reports the clone as its owner.
	this.setValue(p.getValue());
}



// A combo box when options are known, a text field otherwise.
private void initComponent()
{
	if (hasOptions()) {
		JComboBox b = new JComboBox();
		// Combo entries are the option keys in the map's iteration order, with NULL_ITEM last.
		Vector v = new Vector(getOptions().keySet());
		v.add(NULL_ITEM);
		b.setModel(new DefaultComboBoxModel(v));
		b.setRenderer(new NodeLabelRenderer(this, getOptions()));
		b.addItemListener(new ComboItemListener(this));
		component = b;
		// Returns here unless bypassFlag is set, in which case a text field replaces the combo
		// box.
		if (!ParamValue.bypassFlag) {
			return;
		}
	}
	PopupTextField t = new PopupTextField();
	t.addKeyListener(new TextFieldKeyListener(this));
	component = t;
}

// Sets the value with all listeners detached, then attaches them again.
private void replaceValue(ParamValue v)
{
	// Detaching the listeners keeps the new value from being pushed back into the editor that
	// produced it. getListeners returns named registrations as proxies, and PropertyChangeSupport
	// removes and re-adds those under their names. When bypassFlag is set, only the first listener
	// is removed and the value is not set.
	boolean bypass = ParamValue.bypassFlag;
	final PropertyChangeListener cl[] = getListeners();
	int i = 0;
	if (bypass) {
		removeListener(cl[i++]);
	}
	else {
		for (;   i < (cl!=null?cl.length:0)   ; i++) {
			removeListener(cl[i]);
		}
		
		setValue(v);
		i = 0;
	}
	
	for (;   i < (cl!=null?cl.length:0)   ; i++) {
		addListener(cl[i]);
	}
}


public void addNamedListener(String name, PropertyChangeListener l)
{
	changes.addPropertyChangeListener(name, l);
}

public void removeNamedListener(String name, PropertyChangeListener l)
{
	changes.removePropertyChangeListener(name, l);
}

public void addListener(PropertyChangeListener l)
{
	changes.addPropertyChangeListener(l);
}

public void removeListener(PropertyChangeListener l)
{
	changes.removePropertyChangeListener(l);
}

public PropertyChangeListener[] getListeners()
{
	return changes.getPropertyChangeListeners();
}


public String getTitle()
{
	return this.title;
}

public String getKey()
{
	return this.key;
}

public boolean isEnabled()
{
	return enabled;
}

public void setEnabled(boolean b)
{
	boolean old = enabled;
	enabled = b;
	// PropertyChangeSupport fires only when the old and new states differ, so setting the same
	// state again notifies no one.
	changes.firePropertyChange(unscramble(""), old, b);
}

// The binding is in use once some text is entered.
public void updateText(String text)
{
	// Empty text disables the binding and any other text enables it. The text must not be null.
	setEnabled(text.length() > 0);
}

public ParamValue getValue()
{
	return value;
}

public void setValue(ParamValue o)
{
	ParamValue old = value;
	value = o;
	if (o != null) {
		// Value types read the owner's key, so each new value is tied to this binding.
		o.setOwner(this);
	}
	// Setting the same instance again fires no event, but replacing null with null still fires.
	changes.firePropertyChange(unscramble(""), old, o);
}

public boolean hasOptions()
{
	return (options != null);
}

public Map getOptions()
{
	return (hasOptions() ? options : null);
}

public Class getValueType()
{
	return valueType;
}

public String toString()
{
	return this.getKey();
}

public Object clone()
{
	// Goes through the private constructor, which builds a new editor and new listeners before
	// copying the value.
	return new ParamBinding(this);
}


public JComponent getComponent()
{
	return component;
}


static JComponent componentOf(ParamBinding receiver)
{
	return receiver.component;
}


/**
 * Package-level entry point for editor listeners; the value is set with all listeners detached.
 */
static void applyValue(ParamBinding receiver, ParamValue v)
{
	receiver.replaceValue(v);
}


// XOR decoding with a five-character key.
private static String unscramble(String value)
{
	char[] content = value.toCharArray();
	final int length = content.length;
	for (int idxCh = 0   ; idxCh < length ; idxCh++) {
		char ch = content[idxCh];
		short flag = 0;
		switch(idxCh % 5) {
			case 0: flag ^= 0x6d; break;
			case 1: flag ^= 0x1c; break;
			case 2: flag ^= 0x1b; break;
			case 3: flag ^= 0x24; break;
			default: flag ^= 0x32; break;
		}
		content[idxCh] = (char)(ch ^ flag);
	}
	return new String(content);
}


}
