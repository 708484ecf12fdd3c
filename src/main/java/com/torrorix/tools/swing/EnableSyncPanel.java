/*
 * A panel that keeps the enabled state of the components inside it in line with its own.
 * setEnabled and addImpl push the panel's state down through each subtree with propagateEnabled.
 * addImpl also registers the panel as a listener for the property named by decodeText on every
 * component in the added subtree, and remove undoes that registration. While the panel is
 * disabled, propertyChange calls setEnabled(false) on any non-label source that reports a true
 * value for that property.
 */
package com.torrorix.tools.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EnableSyncPanel extends JPanel implements PropertyChangeListener {
	private final static String EMPTY = "";


	public EnableSyncPanel() {
		super();
	}


	public EnableSyncPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}


	public EnableSyncPanel(LayoutManager layout) {
		super(layout);
	}


	public EnableSyncPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}


	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals(decodeText(EMPTY)) == false) {
			return;
		}

		if ( (e.getSource() instanceof Component) == false) {
			return;
		}

		// The source is set to the panel's own state, which is false here because the branch
		// requires the panel to be disabled.
		if ((e.getSource() instanceof Component) && ( (e.getSource() instanceof JLabel) == false)
				&&!isEnabled() && ( ( (Boolean) e.getNewValue()).booleanValue() == true)) {
			((Component) e.getSource()).setEnabled(isEnabled());
		}
	}


	protected void addImpl(Component aComponent, Object constraints, int containerIntsertAt) {
		super.addImpl(aComponent, constraints, containerIntsertAt);
		// Listeners go only to components present in the subtree at this moment; components added
		// later to a nested container get none.
		propagateEnabled(aComponent);
		addEnableListeners(aComponent);

	}


	public void remove(Component aComponent) {
		super.remove(aComponent);
		this.removeEnableListeners(aComponent);

	}


	public void remove(int componentIndexToRemove) {
		Component component = null;

		try {
			// The component is fetched before removing because the index no longer refers to it
			// afterwards. An out-of-range index returns without calling super.remove.
			component = getComponent(componentIndexToRemove);
		} catch (ArrayIndexOutOfBoundsException e) {
			return;
		}

		super.remove(componentIndexToRemove);

		if (component != null) {
			removeEnableListeners(component);
		}
	}


	public void setEnabled(boolean b) {
		// super runs first so that isEnabled already returns the new value during propagation.
		super.setEnabled(b);
		propagateEnabled(this);
	}


	protected void propagateEnabled(Component aComponent) {
		// A label returns before recursion, so nothing below it changes. A tabbed pane is forced
		// enabled while its children still get the panel's state. The panel itself is skipped so
		// that setEnabled is not re-entered.
		if (aComponent instanceof JLabel) {
			return;
		}
		if (aComponent instanceof JTabbedPane) {
			aComponent.setEnabled(true);
		} else if (aComponent != this) {
			aComponent.setEnabled(isEnabled());
		}

		if (aComponent instanceof Container) {

			for (int i = 0; i < ((Container) aComponent).getComponentCount(); i++) {
				propagateEnabled(((Container) aComponent).getComponent(i));
			}
		}
	}


	private void addEnableListeners(Component addListenerTo) {

		addListenerTo.addPropertyChangeListener(decodeText(EMPTY), this);

		if (addListenerTo instanceof Container) {
			for (int i = 0; i < ((Container) addListenerTo).getComponentCount(); i++) {
				addEnableListeners(((Container) addListenerTo).getComponent(i));
			}
		}
		return;
	}


	private void removeEnableListeners(Component removeListenerTo) {

		removeListenerTo.removePropertyChangeListener(decodeText(EMPTY), this);

		if (removeListenerTo instanceof Container) {
			for (int i = 0; i < ((Container) removeListenerTo).getComponentCount(); i++) {
				removeEnableListeners(((Container) removeListenerTo).getComponent(i));
			}
		}
		return;
	}


	private static String decodeText(final String toDecode) {
		final char[] chars = toDecode.toCharArray();
		final int charsLength = chars.length;

		for (int i1 = 0; i1 < charsLength; i1++) {
			int i2;

			switch (i1 % 5) {
				case 0:
					i2 = 0x12;
					break;

				case 1:
					i2 = 0x77;
					break;

				case 2:
					i2 = 0x42;
					break;

				case 3:
					i2 = 0x27;
					break;

				default:
					i2 = 0x0f;
					break;
			}
			chars[i1] = (char) (chars[i1] ^ i2);
		}
		return (new String(chars));
	}
}
