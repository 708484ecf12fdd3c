// Stand-in for JIDE Components (outside code no registry serves): only the members this project calls.
package com.jidesoft.swing;

import java.awt.GraphicsEnvironment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/** A borderless window showing an image in the middle of the screen while a program starts. */
public class SplashScreen {
	private static JWindow window;

	public static synchronized void create(ImageIcon image) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		if (window != null) {
			window.dispose();
		}
		window = new JWindow();
		window.getContentPane().add(new JLabel(image));
		window.pack();
		window.setLocationRelativeTo(null);
	}

	public static synchronized void show() {
		if (window != null) {
			window.setVisible(true);
		}
	}

	public static synchronized void hide() {
		if (window != null) {
			window.setVisible(false);
			window.dispose();
			window = null;
		}
	}
}
