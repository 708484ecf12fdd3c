/*
 * Entry point that passes its command-line arguments unchanged to SnpsSecurityManager.main.
 */
package oracle.odi;

import com.torrorix.graphical.SnpsSecurityManager;

public class SecurityManager {
	public static void main(String[] args) {
		SnpsSecurityManager.main(args);
	}
}
