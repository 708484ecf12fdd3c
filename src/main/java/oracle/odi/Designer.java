/*
 * Entry point that passes its command-line arguments unchanged to SnpsGui.main.
 */
package oracle.odi;

import com.torrorix.graphical.SnpsGui;

public class Designer {
	public static void main(String[] args) {
		SnpsGui.main(args);
	}
}
