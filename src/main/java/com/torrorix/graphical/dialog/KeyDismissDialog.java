package com.torrorix.graphical.dialog;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
   * This class is just like an OK_CANCEL dialog box, except that when the dialog is shown,
   * if the user hits the "ENTER" key it will dismiss the dialog.
   * <br>
   * @see OverwriteFileChooser
   *
   */
public class KeyDismissDialog
    extends OptionDialogBase
    implements KeyListener
{
	public KeyDismissDialog(Component parentComponent, int optionType, String message)
	{
		this(parentComponent, optionType, message, OK_CANCEL_OPTION);
	}

	public KeyDismissDialog(Component component, int i, Object obj, int j)
	{
		super(component, i, obj, j);
		dialog.addKeyListener(this);
		dialog.show();
	}

	public KeyDismissDialog(Component parentComponent, int optionType, String s, Object message, int i)
	{
		super(parentComponent, optionType, s, message, i);
		dialog.addKeyListener(this);
		dialog.show();
	}

	public KeyDismissDialog(Component parentComponent, int optionType, String s, String message)
	{
		super(parentComponent, optionType, s, message, OK_CANCEL_OPTION);
		dialog.addKeyListener(this);
		dialog.show();
	}

	public int showDialog()
	{
		return indexOfValue();
	}

	// index of the chosen option, or -1 if none
	private int indexOfValue()
	{
		Object obj = getValue();
		if (obj == null)
			return -1;
		for (int result = 0, j = options.length; result < j; result++) {
			if (options[result].equals(obj))
				return result;
		}
		return -1;
	}

	public void keyPressed(KeyEvent keyevent)
	{ }

	public void keyReleased(KeyEvent keyevent)
	{
		if (keyevent.getKeyCode() == KeyEvent.VK_ENTER)
			dialog.dispose();
	}

	public void keyTyped(KeyEvent keyevent)
	{ }

	public static void main(String[] args)
	{
	}
}
