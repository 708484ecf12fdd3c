/*
 * Shows modal messages for the application, turning an exception into a message, an optional
 * detail text and a severity. showErrorDetails picks these by exception type, then uses a plain
 * JOptionPane dialog when there is no detail or an ErrorMessageDialog when there is one. Titles
 * and most texts come from a resource bundle loaded once in a static field, and the integer type
 * constants drive the mapping to JOptionPane message kinds in every display helper.
 */
package com.torrorix.graphical.frame;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.frame.listeners.FrameException;
import com.torrorix.license.LicenseException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsAbstractException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.Component;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
*  Gestion des messages et erreurs
*/
public class ErrorDialogs 
{
	/**
	 * Loaded during class initialisation, so a missing bundle makes the class fail to load rather
	 * than failing on a later call.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode("")); 
		
	/**
	 * Internal severities; any other value falls to the default branches and gets PLAIN_MESSAGE.
	 */
	private static final int TYPE_ERROR = 0;
	private static final int TYPE_WARNING = 1;
	private static final int TYPE_INFO = 2;

	public static int dialogResult;
	
	private static void showMessage(Component parent, int msgType, String message) 
	{
		int jOptionMsgType;
		String jOptionDialogTitle;
		// Severity selects both the icon kind and the bundle key for the dialog title.
		switch (msgType) 
		{
			case TYPE_INFO :
			{
				jOptionMsgType = JOptionPane.INFORMATION_MESSAGE;
				jOptionDialogTitle = bundle.getString(decode("")); 
			} break;
				
			case TYPE_WARNING :
			{
				jOptionMsgType = JOptionPane.WARNING_MESSAGE;
				jOptionDialogTitle = bundle.getString(decode("")); 
			} break;
				
			case TYPE_ERROR :
			{
				jOptionMsgType = JOptionPane.ERROR_MESSAGE;
				jOptionDialogTitle = bundle.getString(decode("")); 
			} break;
			
			default :
			{
				jOptionMsgType = JOptionPane.PLAIN_MESSAGE;
				jOptionDialogTitle = bundle.getString(decode(""));
			}
		}
		
		JOptionPane.showMessageDialog(parent, message, jOptionDialogTitle, jOptionMsgType);
	}

	private static void showDetailMessage(Component parent, int msgType, String message, String detailedMessage) 
	{
		int jOptionMsgType;
		switch (msgType) 
		{
			case TYPE_INFO :
			{
				jOptionMsgType = JOptionPane.INFORMATION_MESSAGE;
			} break;
				
			case TYPE_WARNING :
			{
				jOptionMsgType = JOptionPane.WARNING_MESSAGE;
			} break;
				
			case TYPE_ERROR :
			{
				jOptionMsgType = JOptionPane.ERROR_MESSAGE;
			} break;
			
			default :
			{
				jOptionMsgType = JOptionPane.PLAIN_MESSAGE;
			}
		}
		
		// Unlike showMessage, no title is looked up here; the dialog gets a fixed 200 by 200
		// Dimension.
		new ErrorMessageDialog(parent, jOptionMsgType, message, detailedMessage,new Dimension(200,200));
	}
	
	private static void showTitledDetailMessage(Component parent, int msgType, String message, String title, String detailedMessage) 
	{
		int jOptionMsgType;
		switch (msgType) 
		{
			case TYPE_INFO :
			{
				jOptionMsgType = JOptionPane.INFORMATION_MESSAGE;
			} break;
				
			case TYPE_WARNING :
			{
				jOptionMsgType = JOptionPane.WARNING_MESSAGE;
			} break;
				
			case TYPE_ERROR :
			{
				jOptionMsgType = JOptionPane.ERROR_MESSAGE;
			} break;
			
			default :
			{
				jOptionMsgType = JOptionPane.PLAIN_MESSAGE;
			}
		}
		
		new ErrorMessageDialog(parent, jOptionMsgType, message, title, detailedMessage,new Dimension(200,200));
	}
	
	public static void showError(Throwable throwable, Component parent, String message)
	{
		showErrorDetails(throwable, parent, message, null);
	}
		
	/**
	 * The first matching instanceof branch wins, so a subclass placed after its parent never
	 * reaches its own branch. Branches for known types replace the caller's message, and most also
	 * set the detail to the exception message. Example: showError with a ConstraintException
	 * leaves the detail null and shows a plain error dialog carrying only the exception message.
	 */
	public static void showErrorDetails(Throwable throwable, Component parent, String message,
	String detailedMessage)
	{
		int messageType = TYPE_ERROR;
		if (throwable instanceof LicenseException) 
		{
			message = com.torrorix.dwg.DwgLicenseChecker.translateErrorMessage((LicenseException) throwable);
			messageType = TYPE_ERROR;
		}
		else if (throwable instanceof EditFrameException) 
		{
			message = new StringBuffer(bundle.getString(decode("")))
			.append(" ").append(throwable.getMessage()).toString();
			messageType = TYPE_ERROR;
		} 
		else if (throwable instanceof com.torrorix.dwg.DwgMessageException) 
		{
			message = bundle.getString(decode(""));
			detailedMessage = throwable.getMessage();
			messageType = TYPE_ERROR;
		}
		else if (throwable instanceof com.torrorix.sql.FormattedSqlException) 
		{
			message = SnpResFrame.a(decode(""));
			detailedMessage = throwable.getMessage();
			messageType = TYPE_ERROR;
		}
		else if (throwable instanceof SecurityAccessException) 
		{
			// Access denials are shown as warnings, not errors.
			message = bundle.getString(decode(""));
			detailedMessage = throwable.getMessage();
			messageType = TYPE_WARNING;
		}
		else if (throwable instanceof com.torrorix.core.QueryException) 
		{
			// The bundle text is a printf-style pattern filled with the exception message, which
			// also becomes the detail.
			message = new SnpsPrintfFormat(bundle.getString(decode(""))).sprintf(throwable.getMessage());
			detailedMessage = throwable.getMessage();
			messageType = TYPE_ERROR;
		}
		else if (throwable instanceof SnpsInexistantObjectException) 
		{
			message = SnpResEditFrame.a(decode(""));
			detailedMessage = throwable.getMessage();
			messageType = TYPE_WARNING;
		}
		else if (throwable instanceof com.torrorix.graphical.constraint.ConstraintException)
		{
			message = throwable.getMessage();
			messageType = TYPE_ERROR;
		}
		else if (throwable instanceof FrameException)
		{
			message = throwable.getMessage();
			messageType = TYPE_ERROR;
		}
		else
		{
			// Only this fallback keeps the caller's message; these two exception types are shown
			// at info severity.
			if (throwable instanceof SnpsSimpleMessageException ||
				throwable instanceof SnpsAbstractException) 
			{
				messageType = TYPE_INFO;
			}
			// no detailed message has been provided, so the error's stack trace will be used
			if (SnpsStringTools.replaceNVL(detailedMessage).length() == 0)
			{
				StringWriter swErr = new StringWriter();
				throwable.printStackTrace(new PrintWriter(swErr));
				detailedMessage = swErr.toString();			
			}
		}
		// Any non-null detail, whether it comes from the caller or from a branch, selects the
		// detailed dialog; only null leads to the simple one.
		if (detailedMessage != null) 
		{
			showDetailMessage(parent, messageType, message, detailedMessage);
		} 
		else 
		{
			showMessage(parent, messageType, message);
		}
	}
	
	public static void showWarningMsg(Throwable throwable, Component parent, String message)
	{
		// Always warning severity, with the exception message as detail; throwable must be
		// non-null.
		showDetailMessage(parent, TYPE_WARNING, message, throwable.getMessage());
	}

    public static void showErrorWithDetails(Throwable throwable, Component parent, String message,
     String title, String detailedMessage)
    {
    	// Always error severity, with the caller's own title and detail shown as given.
    	showTitledDetailMessage(parent, TYPE_ERROR, message, title, detailedMessage);
    }

	// Decodes an obfuscated string literal
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// Each character is XORed with a key chosen by its index modulo 5; for example, index
			// 7 gives 7 % 5 = 2 and key 4. XOR with the same key undoes itself, so running the
			// routine twice returns the input.
			switch (i % 5)
			{
				case 0 :
					key = 23;
					break;
				case 1 :
					key = 79;
					break;
				case 2 :
					key = 4;
					break;
				case 3 :
					key = 13;
					break;
				default :
					key = 5;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
