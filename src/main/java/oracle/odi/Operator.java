/*
 * Entry point that passes its command-line arguments unchanged to SnpsJournal.main.
 */
package oracle.odi;

import com.torrorix.graphical.SnpsJournal;

public class Operator {
	public static void main(String[] args) {
		SnpsJournal.main(args);
	}

}
