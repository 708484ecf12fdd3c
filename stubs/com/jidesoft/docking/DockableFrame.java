// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.plaf.DockableFrameUI;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JPanel;

/** A panel with a key, titles and an icon, laid out by a DockingManager. */
public class DockableFrame extends JPanel {
	private final String key;
	private final Icon frameIcon;
	private String title;
	private String tabTitle;
	private String sideTitle;
	private final JPanel contentPane = new JPanel(new BorderLayout());
	private final DockContext context = new DockContext();
	private final List listeners = new ArrayList();

	public DockableFrame(String key) {
		this(key, null);
	}

	public DockableFrame(String key, Icon frameIcon) {
		super(new BorderLayout());
		this.key = key;
		this.frameIcon = frameIcon;
		this.title = key;
		add(contentPane, BorderLayout.CENTER);
		setName(key);
	}

	public void updateUI() {
		setUI(new DockableFrameUI());
	}

	public DockableFrameUI getUI() {
		return (DockableFrameUI) ui;
	}

	public String getKey() {
		return key;
	}

	public Icon getFrameIcon() {
		return frameIcon;
	}

	public JPanel getContentPane() {
		return contentPane;
	}

	public DockContext getContext() {
		return context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTabTitle() {
		return tabTitle == null ? title : tabTitle;
	}

	public void setTabTitle(String tabTitle) {
		this.tabTitle = tabTitle;
	}

	public void setSideTitle(String sideTitle) {
		// Only stored: this stub has no auto-hide side bar, where JIDE shows the side title.
		this.sideTitle = sideTitle;
	}

	public void addDockableFrameListener(DockableFrameListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeDockableFrameListener(DockableFrameListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners about a DockableFrameEvent of the given id. */
	public void fireDockableFrameEvent(int id) {
		DockableFrameEvent event = new DockableFrameEvent(this, id);
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++) {
			DockableFrameListener l = (DockableFrameListener) all[i];
			switch (id) {
			case DockableFrameEvent.DOCKABLE_FRAME_SHOWN:
				l.dockableFrameShown(event);
				break;
			case DockableFrameEvent.DOCKABLE_FRAME_HIDDEN:
				l.dockableFrameHidden(event);
				break;
			case DockableFrameEvent.DOCKABLE_FRAME_REMOVED:
				l.dockableFrameRemoved(event);
				break;
			case DockableFrameEvent.DOCKABLE_FRAME_DOCKED:
				l.dockableFrameDocked(event);
				break;
			case DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED:
				l.dockableFrameActivated(event);
				break;
			case DockableFrameEvent.DOCKABLE_FRAME_FLOATING:
				l.dockableFrameFloating(event);
				break;
			case DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED:
				l.dockableFrameMaximized(event);
				break;
			default:
				l.dockableFrameAutohideShowing(event);
				break;
			}
		}
	}
}
