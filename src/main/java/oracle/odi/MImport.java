/*
 * Entry point that passes its arguments unchanged to MasterRepositoryImportWizard.main.
 */
package oracle.odi;

import com.torrorix.wizards.MasterRepositoryImportWizard;

public class MImport {
	public static void main(String[] args) {
		MasterRepositoryImportWizard.main(args);
	}

}
