/*
 * Entry point that passes its command-line arguments unchanged to SnpsSoapUI.main.
 */
package oracle.odi;

import com.torrorix.graphical.wsclient.SnpsSoapUI;

public class WSClient {
	public static void main(String[] args) {
		SnpsSoapUI.main(args);
	}
}
