// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

import java.awt.FlowLayout;
import javax.swing.JMenuBar;

/** A bar of buttons or menus with a key and a title, laid out by a DockableBarManager. */
public class DockableBar extends JMenuBar {
	private String key;
	private String title;
	private boolean hidden;
	private boolean hidable = true;
	private boolean floatable = true;
	private final DockableBarContext context = new DockableBarContext();

	public DockableBar() {
		this("");
	}

	public DockableBar(String key) {
		this(key, key);
	}

	public DockableBar(String key, String title) {
		this.key = key;
		this.title = title;
		setName(key);
		setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		setName(key);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DockableBarContext getContext() {
		return context;
	}

	public void setInitMode(int mode) {
		context.setInitMode(mode);
	}

	public void setHoriDocked() throws java.beans.PropertyVetoException {
		context.setInitMode(DockableBarContext.STATE_HORI_DOCKED);
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
		setVisible(!hidden);
	}

	public boolean isHidable() {
		return hidable;
	}

	public void setHidable(boolean hidable) {
		this.hidable = hidable;
	}

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}
}
