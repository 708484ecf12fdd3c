/*
 * Entry point that passes its arguments unchanged to MasterRepositoryPatchWizard.main.
 */
package oracle.odi;

import com.torrorix.wizards.MasterRepositoryPatchWizard;

public class MUpgrade {
	public static void main(String[] args) {
		MasterRepositoryPatchWizard.main(args);
	}

}
