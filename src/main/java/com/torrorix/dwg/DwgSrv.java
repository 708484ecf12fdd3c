/*
 * Runs a blocking TCP accept loop that gives each incoming connection its own thread running a
 * RemoteCommandSession. Each session is built from the socket together with connection settings
 * read from DwgJv's static getters. The port is 20910 unless the constructor receives a numeric
 * string; main starts a server on that default. The server socket is closed when the loop ends
 * through an exception.
 */
package com.torrorix.dwg;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.cmd.RemoteCommandSession;
import com.torrorix.sql.DbInt;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ResourceBundle;

public class DwgSrv extends DwgObject {

  private int SrvTcpPort = 20910;
  private ServerSocket mServerSocket = null;
 
  public static int defaultTcpPort=20910;
  
  private static ResourceBundle resobject = ResourceBundle.getBundle(xorString(""));

  private DwgSrv() {
    super();
  }

  public String getObjectLocation()  {
    return "";
  }

  /**
   * A null port keeps 20910; a non-numeric string throws NumberFormatException. The port is bound
   * here, so a port already in use fails in the constructor.
   */
  public DwgSrv(String tcpPort) throws IOException {
    super();
    if (tcpPort != null)
      SrvTcpPort = Integer.valueOf(tcpPort).intValue();
    mServerSocket = new ServerSocket(SrvTcpPort);
  }


  public static void main(String[] args) {
    DwgSrv server=null;
    try {
      server = new DwgSrv((String) null);
      server.startServer();
        
      
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Never returns normally: each accept blocks until a client connects, and the loop ends only
   * through an exception, after which the finally closes the server socket.
   */
  public void startServer() throws IOException, Exception {
    SnpsObject.log(resobject.getString(xorString("")));
    try {
      Socket socket;
      while(true){

        socket = mServerSocket.accept();
        // The verbose level is copied into a DbInt when the client connects, so each session
        // starts from the level current at that moment.
        RemoteCommandSession lSession = new RemoteCommandSession(DwgJv.getWorkRepository()
                                                                ,DwgJv.getSecuDicDriverName()
                                                                ,DwgJv.getSecuDicUrl()
                                                                ,DwgJv.getSecuDicUser()
                                                                ,DwgJv.getSecuDicPass(),
                                                                 DwgJv.getName(),                                                              
                                                                 new DbInt(SnpsObject.getVerboseLevel(),false),
                                                                 socket,
                                                                 DwgJv.getSnpsUser(),
                                                                 DwgJv.getSnpsPass());
        
        // The session runs on its own thread so the loop can return to accept immediately; every
        // session thread gets the same name.
        Thread t=new Thread(lSession,xorString(""));
        t.start();
      }
    }
    finally {
      mServerSocket.close();
    }
  }
  
	/**
	 * Same per-position XOR scheme as the other classes, here with its own five keys.
	 */
	private static String xorString(String source) {
		char[] chars = source.toCharArray();
		int size = chars.length;
		for (int i = 0; i < size; i++) {
				int xorVal = 0x34;
		        switch (i % 5) {
		            case 0: xorVal = 0x52; break;
					case 1: xorVal = 0x7d; break;
					case 2: xorVal = 0x73; break;
					case 3: xorVal = 0x56; break;
		            default: xorVal = 0x1e; break;
		        }
                chars[i] = (char) (chars[i] ^ xorVal);
		}
        return new String(chars);
	}  

}
