/*
 * Entry point that passes its command-line arguments unchanged to DwgJv.main.
 */
package oracle.odi;

import com.torrorix.dwg.DwgJv;

public class Agent {
	public static void main(String[] args) {
		DwgJv.main(args);
	}
}
