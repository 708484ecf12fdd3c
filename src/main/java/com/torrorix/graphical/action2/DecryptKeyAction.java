/*
 * Asks the user for a key and decrypts the selected repository object in place, then commits the
 * change and confirms it with an information dialog. actionPerformed first checks the action
 * against the split frame. It then branches on the main object's type (SnpTrt, SnpScen or
 * SnpAction), shows EncryptionKeyDialog2, and passes the entered value to that type's decrypt
 * method. Crypto and I/O failures go through rollbackAndReport, which rolls back the object's
 * connection before reporting. Other failures are only reported. Bundle names, keys and labels all
 * pass through decodeString.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.dialog.EncryptionKeyDialog2;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.core.StateException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JOptionPane;

public class DecryptKeyAction
    extends EditFrameAction
{
	/**
	 * Loaded once when the class initialises, so every instance shares the same bundle.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));

    /**
     * Convenience constructor that passes false for the extra flag.
     */
    public DecryptKeyAction(
		SnpMethod  method, 
		DwgBasicGBObject gbo, 
		Component root, 
    SnpsSplitFrame frame)
	{
		this(method, gbo, root, frame, false);
	}
    public DecryptKeyAction(
		SnpMethod  method, 
		DwgBasicGBObject gbo, 
		Component root, 
		SnpsSplitFrame frame, 
		boolean flag)
    {
		// Forwards with a null icon, false in the slot PlainDwgAction uses for its unlocked
		// argument, the caller's flag, and no property change listeners.
		super(method, gbo, root, frame, null, false, flag, null);
    }

	public void actionPerformed(ActionEvent ae)
	{
		// Both are declared outside the try so the catch blocks can tell which branch was reached.
		// A non-null func means the SnpTrt branch ran, and the error is reported or rolled back
		// against that object.
		SnpTrt        func = null;
		SnpScen   scenario = null;
		try
		{
			EncryptionKeyDialog2 dialog = null;
			// Runs before any dialog opens. A StateException thrown here reaches the first catch
			// while func is still null.
			splitFrame.checkAction(object.getMainObject(), 70);

			if (object.getMainObject() instanceof SnpTrt)
			{
				func = (SnpTrt)object.getMainObject();
				String assocObj;
				// The trt type test picks the label source: one value reads the label from
				// SnpResEditFrame, and any other reads it from the class bundle.
				if (func.getTrtType().equals(""))
				{
					assocObj = SnpResEditFrame.getText(decodeString(""));
				}
				else
				{
					assocObj = messages.getString(decodeString(""));
				}
				dialog = new EncryptionKeyDialog2(splitFrame, assocObj);
				// The result is read right after construction, and only OK continues. On cancel
				// nothing is decrypted, committed or disposed here.
				if (dialog.getResult() == JOptionPane.OK_OPTION)
				{
					// Decryption comes before the commit, so an exception from decryptKm skips the
					// commit and leaves rollbackAndReport to undo the work.
					func.decryptKm(dialog.getValue());
					dialog.dispose();
					func.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
					String verb;
					if (func.getTrtType().equals(""))
					{
						verb = SnpResEditFrame.getText(decodeString(""));
					}
					else
					{
						verb = messages.getString(decodeString(""));
					}
					MessageDialog md = new MessageDialog(
						 this.component, JOptionPane.INFORMATION_MESSAGE, 
						 messages.getString(decodeString("")),
						 verb,
						 0);
				}
			}
			else if (object.getMainObject() instanceof SnpScen) 
			{
				dialog = new EncryptionKeyDialog2(splitFrame, SnpResEditFrame.getText(decodeString("")));
				if (dialog.getResult() == JOptionPane.OK_OPTION)
				{
					// The scenario is stored only once OK is chosen, so a cancelled dialog leaves
					// it null for the catch blocks.
					scenario = (SnpScen)object.getMainObject();
					scenario.decryptScen(dialog.getValue());
					dialog.dispose();
					scenario.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
					MessageDialog md = new MessageDialog(
						 this.component, JOptionPane.INFORMATION_MESSAGE, 
						 messages.getString(decodeString("")),
						 SnpResEditFrame.getText(decodeString("")),
						 0);
				}
			}
			else if (object.getMainObject() instanceof SnpAction) 
      {
        dialog = new EncryptionKeyDialog2(splitFrame, SnpResEditFrame.getText(decodeString("")));
        if (dialog.getResult() == JOptionPane.OK_OPTION)
        {
          final SnpAction action = (SnpAction)object.getMainObject();
          action.decryptAction(dialog.getValue());
          dialog.dispose();
          // Unlike the other two branches, this commit goes through the object's security
          // connection rather than its repository connection.
          action.getSecurityConnection().getConnectConnection().getdBConnection().commit();
          MessageDialog md = new MessageDialog(
             this.component, JOptionPane.INFORMATION_MESSAGE, 
             messages.getString(decodeString("")),
             SnpResEditFrame.getText(decodeString("")),
             0);
        }
      }		
    }
		catch (StateException tse)
		{
			// No rollback for state errors. The message key depends on whether the SnpTrt branch
			// was reached.
			if (func != null)
			{
				reportError(tse, messages.getString(decodeString("")));
				return;
			}
			else
			{
				reportError(tse, messages.getString(SnpResEditFrame.getText(decodeString(""))));
			}
		}	
		catch (InvalidKeyException ike)
		{
			// This catch and the five that follow share one pattern: look up a message, then roll
			// back against func if it was set, otherwise against scenario.
			String msg = messages.getString(decodeString(""));
			if (func != null)
			{
				rollbackAndReport(ike, (SnpTrt)func, msg);
				return;
			}
			rollbackAndReport(ike, scenario, msg);
		}
		catch (BadPaddingException bpe)
		{
			String msg = messages.getString(decodeString(""));
			if (func != null)
			{
				rollbackAndReport(bpe, (SnpTrt)func, msg);
				return;
			}
			rollbackAndReport(bpe, scenario, msg);
		}
		catch (NoSuchAlgorithmException nsae)
		{
			String msg = messages.getString(decodeString(""));
			if (func != null)
			{
				rollbackAndReport(nsae, (SnpTrt)func, msg);
				return;
			}
			rollbackAndReport(nsae, scenario, msg);
		}
		catch (NoSuchPaddingException nspe)
		{
			String msg = messages.getString(decodeString(""));
			if (func != null)
			{
				rollbackAndReport(nspe, (SnpTrt)func, msg);
				return;
			}
			rollbackAndReport(nspe, scenario, msg);
		}
		catch (IllegalBlockSizeException ibse)
		{
			String msg = messages.getString(decodeString(""));
			if (func != null)
			{
				rollbackAndReport(ibse, (SnpTrt)func, msg);
				return;
			}
			rollbackAndReport(ibse, scenario, msg);
		}
		catch (IOException ioe)
		{
			String msg = messages.getString(decodeString(""));
			if (func != null)
			{
				rollbackAndReport(ioe, (SnpTrt)func, msg);
				return;
			}
			rollbackAndReport(ioe, scenario, msg);
		}
		catch(Exception e)
		{
			// Anything not matched above is reported without a rollback.
			String msg = messages.getString(decodeString(""));
			reportError(e, msg);
		}
	}

	/**
	 * Rolls back obj's security connection, then reports e with a bundle prefix, a separator and
	 * msg joined in that order. If the rollback itself throws SQLException, that error is reported
	 * with its own message in place of e.
	 */
	public void rollbackAndReport(Exception e, DwgObject obj, String msg)
	{
		try
		{
			obj.getSecurityConnection().getConnectConnection().getdBConnection().rollback();
			StringBuffer   sb= new StringBuffer(messages.getString(decodeString("")));
			sb.append(decodeString(""));
			sb.append(msg);
			reportError(e, sb.toString());
		}
		catch(SQLException sqle)
		{
			String msgRoll = messages.getString(decodeString(""));
			reportError(sqle, msgRoll);
		}
	}
	
	/**
	 * XORs each character with the key character at index i % 5, so the key repeats every five
	 * characters. For example, the character at index 7 uses key character 2. Applying the same
	 * XOR twice returns the input, and the output is always as long as the input.
	 */
	private static String decodeString(final String s)
    {
        final char [] array = s.toCharArray();
        for (int i = 0, l = array.length ; i < l ; ++i)
        {
            array[i] = (char)(array[i] ^ (";\u0010/=;".charAt(i % 5)));
        }
        return new String(array);
    }

}
