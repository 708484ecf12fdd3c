// Stand-in for JIDE Components panes (outside code no registry serves): only the members this project calls.
package com.jidesoft.pane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTabbedPane;

/** Tabbed pane whose tabs are buttons (made by createButton) that select their page. */
public class FloorTabbedPane extends JTabbedPane {
	public FloorTabbedPane() {
		super(JTabbedPane.LEFT);
	}

	protected AbstractButton createButton(Action action) {
		return new JButton(action);
	}

	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		final Component page = component;
		Action action = new AbstractAction(title, icon) {
			public void actionPerformed(ActionEvent e) {
				setSelectedComponent(page);
			}
		};
		action.putValue(Action.SHORT_DESCRIPTION, tip);
		setTabComponentAt(index, createButton(action));
	}
}
