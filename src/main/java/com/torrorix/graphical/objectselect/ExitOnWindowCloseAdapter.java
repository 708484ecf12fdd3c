package com.torrorix.graphical.objectselect;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <code>WindowAdapter</code> qui courcircuite la méthode <code>windowClosing</code> afin de quitter l' <b>interface utilisateur </b> .
 */
final class ExitOnWindowCloseAdapter extends WindowAdapter {

	public ExitOnWindowCloseAdapter() {
		super();
	}

	public void windowClosing(WindowEvent event) {
		System.exit(0);
	}
}
