/*
 * Entry point that passes its arguments unchanged to MasterRepositoryWizard.main.
 */
package oracle.odi;

import com.torrorix.wizards.MasterRepositoryWizard;

public class RepCreate {
	public static void main(String[] args) {
		MasterRepositoryWizard.main(args);
	}
}
