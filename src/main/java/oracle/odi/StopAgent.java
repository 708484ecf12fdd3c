/*
 * Entry point that passes its command-line arguments unchanged to SnpAgent.main.
 */
package oracle.odi;

import com.torrorix.dwg.dbobj.SnpAgent;

public class StopAgent {
	public static void main(String[] args) {
		SnpAgent.main(args);
	}
}
