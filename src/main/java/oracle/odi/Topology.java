/*
 * Entry point that passes its command-line arguments unchanged to SnpsTopology.main.
 */
package oracle.odi;

import com.torrorix.graphical.SnpsTopology;

public class Topology {
	public static void main(String[] args) {
		SnpsTopology.main(args);
	}

}
