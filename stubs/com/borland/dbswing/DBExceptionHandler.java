// Stand-in for Borland dbswing (outside code no registry serves): only the members this project calls.
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

/** Shows an error that occurred while working on a data set. */
public class DBExceptionHandler {
	public static void handleException(DataSet dataSet, Component parent, Throwable exception) {
		String message = exception.getMessage() == null ? exception.toString() : exception.getMessage();
		if (GraphicsEnvironment.isHeadless()) {
			exception.printStackTrace();
			return;
		}
		JOptionPane.showMessageDialog(parent, message, exception.getClass().getName(), JOptionPane.ERROR_MESSAGE);
	}
}
