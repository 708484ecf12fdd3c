/*
 * Upgrades existing master, development and execution repositories in that order, with connection
 * settings held as static constants. The master configuration is built first and passed into the
 * development and execution configurations. Only the development and execution upgrade calls take
 * the supervisor credentials, and the master upgrade takes just its configuration. Any return
 * values of the upgrade calls are ignored, so only an exception stops the sequence. The exception
 * is then printed and the program exits with status 1; otherwise it exits with status 0.
 */
package oracle.odi.sdk.repository.sample;

import oracle.odi.sdk.repository.OdiDevelopmentRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiExecutionRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiRepositoryManager;

/**
 * Classe de test de l'OdiRepositoryManager
 * 
 */
public class OdiRepositoryManagerTestUpgrade {
	

// Tests pour Hypersonic SQL
	private static final int z_masterRepositoryId = 0;
	/**
	 * The master connection settings are built into the configuration that both other
	 * configurations embed.
	 */
	private static final String z_masterRepositoryDriver = "org.hsqldb.jdbcDriver";	
	private static final String z_masterRepositoryUrl = "jdbc:hsqldb:hsql://localhost:20010";
	private static final String z_masterRepositoryUsername = "sa";
	private static final String z_masterRepositoryPassword = "";
	private static final String z_masterRepositoryJdbcTechnologyId = "HYPERSONIC_SQL";
	
	/**
	 * The development settings are id 1 and repository name WORK, and the name and internal
	 * identifier are equal.
	 */
	private static final int z_developmentRepositoryId = 1;
	private static final String z_developmentRepositoryDriver = "org.hsqldb.jdbcDriver";
	private static final String z_developmentRepositoryUrl = "jdbc:hsqldb:hsql://localhost:20011";
	private static final String z_developmentRepositoryUsername = "sa";
	private static final String z_developmentRepositoryPassword = "";
	private static final String z_developmentRepositoryJdbcTechnologyId = "HYPERSONIC_SQL";
	private static final String z_developmentRepositoryName = "WORK";
	private static final String z_developmentRepositoryInternalIdentifier = "WORK";
	
	/**
	 * The execution settings are id 2 and repository name EXPLOIT, and the name and internal
	 * identifier are again equal.
	 */
	private static final int z_executionRepositoryId = 2;
	private static final String z_executionRepositoryDriver = "org.hsqldb.jdbcDriver";
	private static final String z_executionRepositoryUrl = "jdbc:hsqldb:hsql://localhost:20012";
	private static final String z_executionRepositoryUsername = "sa";
	private static final String z_executionRepositoryPassword = "";
	private static final String z_executionRepositoryName = "EXPLOIT";
	private static final String z_executionRepositoryInternalIdentifier = "EXPLOIT";
	private static final String z_executionRepositoryJdbcTechnologyId = "HYPERSONIC_SQL";
	
	public static void main(String[] args) {

		// One try block spans all three upgrades, so a failure while upgrading the master prevents
		// both later upgrades from running.
		try {
            // These credentials are passed to both the development and the execution upgrades.
            String username = "SUPERVISOR"; // Utilisateur utilisé pour créer le noyau des référentiels
            String password = "TORRORIX";
	        
		    // Creation de la configuration du référentiel Maître
		    OdiMasterRepositoryConfiguration masterRepositoryConfiguration = new OdiMasterRepositoryConfiguration(
		            z_masterRepositoryId, z_masterRepositoryDriver, z_masterRepositoryUrl, z_masterRepositoryUsername,
		            z_masterRepositoryPassword, z_masterRepositoryJdbcTechnologyId);
		    // Any result of the master upgrade is not checked. The next step runs whenever this
		    // call returns without throwing.
		    OdiRepositoryManager.upgradeMasterRepository(masterRepositoryConfiguration);
		    
		    // Creation de la configuration du référentiel de Développement
		    OdiDevelopmentRepositoryConfiguration developmentRepositoryConfiguration = new OdiDevelopmentRepositoryConfiguration(
		            z_developmentRepositoryId, z_developmentRepositoryDriver, z_developmentRepositoryUrl,
		            z_developmentRepositoryUsername, z_developmentRepositoryPassword, z_developmentRepositoryJdbcTechnologyId,
		            masterRepositoryConfiguration, z_developmentRepositoryName, z_developmentRepositoryInternalIdentifier);
		    // The configuration comes first here and the credentials last, the reverse of the
		    // argument order used by the create calls.
		    OdiRepositoryManager.upgradeDevelopmentRepository(developmentRepositoryConfiguration,
		            username, password);
		    
		    // Creation de la configuration du référentiel d'Exécution
		    OdiExecutionRepositoryConfiguration executionRepositoryConfiguration = new OdiExecutionRepositoryConfiguration(
		            z_executionRepositoryId, z_executionRepositoryDriver, z_executionRepositoryUrl,
		            z_executionRepositoryUsername, z_executionRepositoryPassword, z_executionRepositoryJdbcTechnologyId,
		            masterRepositoryConfiguration, z_executionRepositoryName, z_executionRepositoryInternalIdentifier);
		    // The execution upgrade runs only after the development upgrade has returned normally.
		    OdiRepositoryManager.upgradeExecutionRepository(executionRepositoryConfiguration,
		            username, password);
		    
		    // The program reaches exit status 0 only when none of the three upgrade calls threw.
		    System.exit(0);
			
		} catch (Exception e) {
			// The exception is printed to standard output through its string form before exit
			// status 1.
			System.out.println(e);
			System.exit(1);
		}
		

	}

}
