/*
 * Test client that opens a socket to a host and port, wraps it in DwgNetProtocol, sends three
 * commands and prints each non-null reply. Each command is followed by two reads. After every read
 * but the last, a null input from the protocol object stops the run with an exception. main runs
 * the exchange against port 20900 and prints any exception's stack trace. Message strings are
 * loaded from a resource bundle once, in the static block, with the bundle and key names passed
 * through decrypt.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.DwgObject;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.Vector;

public class DwgRemoteClient extends DwgObject {
	private static ResourceBundle resobject;
	private DwgNetProtocol	NetDial;
	private static int NULL_FRAME_POOL_INTERVAL = 50;
	private static int NULL_FRAME_COUNT_TEST_DISCONNECT_INTERVAL = 20;
	private static int UNSIGNED_BYTE_MASK = 0xFF;
	private static String	MSG_ERR_PROT_MISSING_CMD;
	private static String	MSG_TRUN_FRAME;

  static {
    // These load when the class initialises, so a missing bundle or key makes class loading fail
    // instead of a later call.
    resobject = ResourceBundle.getBundle(decrypt(""));
		MSG_ERR_PROT_MISSING_CMD = resobject.getString(decrypt(""));
		MSG_TRUN_FRAME = resobject.getString(decrypt(""));
  }

	public DwgRemoteClient() {
		super();
	}
	public DwgRemoteClient(DwgObject o) {
		super(o);
	}
	public String getObjectLocation() {
		return "";
	}
	public static void main(String[] args) {
		try {

			new DwgRemoteClient().testRemoteObjectInvocation(decrypt(""), 20900);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	public void testRemoteObjectInvocation(String host, int port) throws UnknownHostException, IOException, Exception {
		// The static debug flag is read once here and only used at the end of the exchange.
		boolean debugFlag = AbstractDwgCommandRunner.debugFlag;
		NetDial = new DwgNetProtocol(new Socket(host, port));
		NetDial.sendCmd(new String[]{decrypt(""),decrypt(""),"",decrypt("")});
		Vector theVector = NetDial.readCmd();
		if (theVector != null) System.out.println(theVector);
		// A null input stream after a read ends the exchange before the next command is sent.
		if (NetDial.getInput() == null) throw new Exception(decrypt(""));
		theVector = NetDial.readCmd();
		if (theVector != null) System.out.println(theVector);
		if (NetDial.getInput() == null) throw new Exception(decrypt(""));
		NetDial.sendCmd(new String[]{decrypt(""),decrypt(""),"",decrypt(""),decrypt("")});
		theVector = NetDial.readCmd();
		if (theVector != null) System.out.println(theVector);
		if (NetDial.getInput() == null) throw new Exception(decrypt(""));
		theVector = NetDial.readCmd();
		if (theVector != null) System.out.println(theVector);
		if (NetDial.getInput() == null) throw new Exception(decrypt(""));
		NetDial.sendCmd(new String[]{decrypt(""),decrypt(""),"",decrypt("")});
		theVector = NetDial.readCmd();
		if (theVector != null) System.out.println(theVector);
		if (NetDial.getInput() == null) throw new Exception(decrypt(""));
		theVector = NetDial.readCmd();
		if (theVector != null) System.out.println(theVector);

		// The shared counter only goes up when every send and read above finished without an
		// exception.
		if (debugFlag) SnpsObject.pendingCount++;
	}
	public String toString() {
		return super.toString();
	}

   // Undoes the XOR obfuscation of string literals (repeating 5-value key)
   private static String decrypt(String aString)
   {
     char[] ret = aString.toCharArray();
     for (int i=0, l=ret.length; i<l; i++)
     {
       int k;
       // The key repeats every five characters; for example, index 7 gives 7 % 5 = 2, so that
       // character is XORed with 66.
       switch (i%5)
       {
         case 0: k = 118; break;
         case 1: k = 57; break;
         case 2: k = 66; break;
         case 3: k = 123; break;
         default: k = 115;
       }
       // XOR with the same key undoes itself, so running the result through this method again
       // gives back the input.
       ret[i] ^=k;
     }
     return new String(ret);
   }

}
