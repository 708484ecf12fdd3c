package com.torrorix.graphical.widget;

import com.torrorix.graphical.event.StateEvent;
import com.torrorix.graphical.event.StateListener;

import javax.swing.Icon;
import javax.swing.event.EventListenerList;

/**
 * Default model for button widget.
 */
public class DefaultButtonModel2 implements ButtonModel2 {

	private String text;
	private String tooltip;
	private Icon icon,pressedIcon;

	protected transient EventListenerList listeners = new EventListenerList();

	// listener type key, resolved lazily by name
	static Class listenerType;

	/**
	 * Create a DefaultButtonModel2
	 */
	public DefaultButtonModel2() {}

	public DefaultButtonModel2(String aText,String aTooltipText,Icon anIcon,Icon aPressedIcon) {
		setText(aText);
		setTooltip(aTooltipText);
		setIcon(anIcon);
		setPressedIcon(aPressedIcon);
	}

	public void addStateListener(StateListener l) {
		Class type = listenerType;
		if (type == null) {
			try {
				type = Class.forName(decode(""));
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			listenerType = type;
		}
		listeners.add(type,l);
	}

	protected void fireStateChanged(int aCode){
		fireEvent(new StateEvent(this,aCode));
	}
		
	protected void fireEvent(StateEvent anEvent) {
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			Class type = listenerType;
			if (type == null) {
				try {
					type = Class.forName(decode(""));
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				listenerType = type;
			}
			if (listeners[i]==type) {
				((StateListener)listeners[i + 1]).stateChanged(anEvent);
			}
		}
	}
	 
	/**
	 * Accesseur du text du label.
	 * @return Texte du label.
	 */
	public String getText(){
		return this.text;
	}

	public String getTooltip() {
		return tooltip;
	}

	/**
	 * Accesseur de l'image du label.
	 * @return Image.
	 */
	public Icon getIcon()
	{
		return this.icon;
	}

	/**
	 * Accesseur de l'image du bouton enfoncé du label.
	 * @return Image.
	 */
	public Icon getPressedIcon()
	{
		return this.pressedIcon;
	}

	public void removeStateListener(StateListener l)
	{
		Class type = listenerType;
		if (type == null) {
			try {
				type = Class.forName(decode(""));
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			listenerType = type;
		}
		listeners.remove(type,l);
	}

	/**
	 * Affectation d'un tooltip.
	 * @param aTooltipText Tooltip.
	 */
	public void setTooltip(String aTooltipText){
		this.tooltip=aTooltipText;
		fireStateChanged(StateEvent.DESELECTED);
	}
		
	
	/**
	 * Affectation d'un texte à un bouton.
	 * @param aText Texte.
	 */
	public void setText(String aText){
		this.text=aText;
		fireStateChanged(StateEvent.SELECTED);
	}
		
	/**
	 * Affectation d'une image à un bouton enfoncé.
	 * @param anIcon Icone.
	 */
	public void setPressedIcon(javax.swing.Icon anIcon){
		this.pressedIcon=anIcon;
		fireStateChanged(StateEvent.RESET);
	}

	/**
	 * Affectation d'une image à un label.
	 * @param anIcon Icone.
	 */
	public void setIcon(javax.swing.Icon anIcon)
	{
		this.icon=anIcon;
		fireStateChanged(StateEvent.TOGGLED);
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int pos = i;
			char ch = cs[pos];
			int key;
			switch (i % 5) {
				case 0:
					key = 93;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 48;
					break;
				default:
					key = 34;
					break;
			}
			cs[pos] = (char) (ch ^ key);
		}
		return new String(cs);
	}
}
