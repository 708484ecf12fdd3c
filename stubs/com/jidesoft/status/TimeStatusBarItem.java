// Stand-in for JIDE Components status bar (outside code no registry serves): only the members this project calls.
package com.jidesoft.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import javax.swing.Timer;

/** Status bar cell showing the time of day, updated every second while shown. */
public class TimeStatusBarItem extends LabelStatusBarItem {
	private final Timer timer;

	public TimeStatusBarItem() {
		super("Time");
		timer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
			}
		});
		setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
	}

	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	public void removeNotify() {
		timer.stop();
		super.removeNotify();
	}
}
