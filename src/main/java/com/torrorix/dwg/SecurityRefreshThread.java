package com.torrorix.dwg;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpHostMod;

/**
 * Periodically refreshes and updates the host record, then commits on the security connection.
 */
public class SecurityRefreshThread
	extends Thread
{
	SnpHostMod host;
	// default refresh interval= 5 minutes in millis
	private long intervalMillis= 5 * 60 * 1000;
	private DwgConnectConnection connection;
	public SecurityRefreshThread(SnpHostMod host, long intervalMillis, DwgConnectConnection connection) {
		super(decrypt(""));
		if (host == null) {
			throw new IllegalArgumentException(decrypt(""));
		}
		if (connection == null) {
			throw new IllegalArgumentException(decrypt(""));
		}
		this.host= host;
		this.connection= connection;
		host.setRepositoryConnection(connection);
		host.setSecurityConnection(connection);
		// refresh a bit before the given timeout expires
		if (intervalMillis <= this.intervalMillis) {
			this.intervalMillis= 95 * intervalMillis / 100;
		}
	}
	public void run() {
		try {
			while (true) {
				// ask if we should die
				if (interrupted()) {
					return;
				}
				// rest a while
				sleep(intervalMillis);
				// synchronize with everybody else
				synchronized (DwgObject.Semaphores[0])
				{
					// and refresh info from database
					refreshAndCommit();
				}
			}
		}
		catch (InterruptedException x) {
		}
		finally {
			synchronized (DwgObject.Semaphores[0])
			{
				refreshAndCommit();
			}
		}
	}
	private void refreshAndCommit() {
		try {
			host.refresh();
			host.setIHost(host.getIHost());
			host.update();
			host.getSecurityConnection().getConnectConnection().getdBConnection().commit();
		}
		catch (Exception x) {
			System.out.println(decrypt(""));
		}
	}
	private static String decrypt(String cryptedString) {
		char[] x= cryptedString.toCharArray();
		int k;
		int l= x.length;
		for (int i= 0; i < l; i++) {
			switch (i % 5) {
				case 0 :
					k= 0x28;
					break;
				case 1 :
					k= 0x48;
					break;
				case 2 :
					k= 0x73;
					break;
				case 3 :
					k= 0x24;
					break;
				default :
					k= 0x4b;
			}
			x[i]= (char) (x[i] ^ k);
		}
		return new String(x);
	}
}
