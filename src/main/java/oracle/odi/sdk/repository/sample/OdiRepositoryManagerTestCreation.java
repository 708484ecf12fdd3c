/*
 * Creates a master, a development and an execution repository, in that order, each on its own HSQL
 * server, from configurations built out of the local constants below. The development and
 * execution configurations and their create calls both take the master configuration, so the
 * master is built first. Each create call returns a boolean. A false result ends the program with
 * exit status 0 before any later repository is attempted, and the same status follows success of
 * all three. Any exception is printed and ends the program with status 1.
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
public class OdiRepositoryManagerTestCreation {
	
	public static void main(String[] args) {
		
		// Tests pour Hypersonic SQL
	    
	    final boolean z_forceDropMaster = true;
	    final boolean z_forceDropDevelopment = true;
	    final boolean z_forceDropExecution = true;
	    
	    // Ids 0, 1 and 2 tell the master, development and execution configurations apart, and each
	    // repository points at its own server URL. The two HSQL repositories then take a name and
	    // an internal identifier, which are equal here.
	    final int z_masterRepositoryId = 0;
	    final String z_masterRepositoryDriver = "org.hsqldb.jdbcDriver";   
	    final String z_masterRepositoryUrl = "jdbc:hsqldb:hsql://localhost:20010";
	    final String z_masterRepositoryUsername = "sa";
	    final String z_masterRepositoryPassword = "";
	    final String z_masterRepositoryJdbcTechnologyId = "HYPERSONIC_SQL";
	    
	    final int z_developmentRepositoryId = 1;
	    final String z_developmentRepositoryDriver = "org.hsqldb.jdbcDriver";
	    final String z_developmentRepositoryUrl = "jdbc:hsqldb:hsql://localhost:20011";
	    final String z_developmentRepositoryUsername = "sa";
	    final String z_developmentRepositoryPassword = "";
	    final String z_developmentRepositoryName = "WORK";
	    final String z_developmentRepositoryInternalIdentifier = "WORK";
	    final String z_developmentRepositoryJdbcTechnologyId = "HYPERSONIC_SQL";
	    
	    final int z_executionRepositoryId = 2;
	    final String z_executionRepositoryDriver = "org.hsqldb.jdbcDriver";
	    final String z_executionRepositoryUrl = "jdbc:hsqldb:hsql://localhost:20012";
	    final String z_executionRepositoryUsername = "sa";
	    final String z_executionRepositoryPassword = "";
	    final String z_executionRepositoryName = "EXPLOIT";
	    final String z_executionRepositoryInternalIdentifier = "EXPLOIT";
	    final String z_executionRepositoryJdbcTechnologyId = "HYPERSONIC_SQL";

		
		
		// -------------------- Phase de création --------------------

		// Création du référentiel Maître
		OdiMasterRepositoryConfiguration masterRepositoryConfiguration = new OdiMasterRepositoryConfiguration(
		        z_masterRepositoryId, z_masterRepositoryDriver, z_masterRepositoryUrl, z_masterRepositoryUsername,
		        z_masterRepositoryPassword, z_masterRepositoryJdbcTechnologyId);
		// A single try covers all three steps, so an exception thrown by any constructor or create
		// call skips every repository after it.
		try {
			// Master creation takes only the configuration, the force flag and a string. It takes
			// no user name, unlike the two calls below.
			boolean r = OdiRepositoryManager.createMasterRepository(masterRepositoryConfiguration, z_forceDropMaster,
		            "TORRORIX");
		    // A false result exits with status 0, the same code used after all three creations
		    // succeed, so the exit code alone does not show which case happened.
		    if (!r) {
		        System.exit(0);
		    }
		    
		    // Création du référentiel Développement
		    OdiDevelopmentRepositoryConfiguration developmentRepositoryConfiguration = new OdiDevelopmentRepositoryConfiguration(
		            z_developmentRepositoryId, z_developmentRepositoryDriver, z_developmentRepositoryUrl,
		            z_developmentRepositoryUsername, z_developmentRepositoryPassword, z_developmentRepositoryJdbcTechnologyId,
		            masterRepositoryConfiguration, z_developmentRepositoryName, z_developmentRepositoryInternalIdentifier);
		    // This user name and password are reused unchanged for the execution repository
		    // creation further down.
		    String username = "SUPERVISOR"; // Utilisateur utilisé pour créer le noyau des référentiels
		    String password = "TORRORIX";
		    // The arguments run credentials first, then the master configuration, the development
		    // configuration and the force flag.
		    r = OdiRepositoryManager.createDevelopmentRepository(username, password, masterRepositoryConfiguration,
		            developmentRepositoryConfiguration, z_forceDropDevelopment);
		    if (!r) {
		        System.exit(0);
		    }
		    
		    // Création du référentiel Execution
		    OdiExecutionRepositoryConfiguration executionRepositoryConfiguration = new OdiExecutionRepositoryConfiguration(
		            z_executionRepositoryId, z_executionRepositoryDriver, z_executionRepositoryUrl,
		            z_executionRepositoryUsername, z_executionRepositoryPassword, z_executionRepositoryJdbcTechnologyId,
		            masterRepositoryConfiguration, z_executionRepositoryName, z_executionRepositoryInternalIdentifier);
		    // The arguments follow the same order as the development call, with the execution
		    // configuration in place of the development one.
		    r = OdiRepositoryManager.createExecutionRepository(username, password, masterRepositoryConfiguration,
		            executionRepositoryConfiguration, z_forceDropExecution);
		    if (!r) {
		        System.exit(0);
		    }
		    
		    // The explicit exit with status 0 ends the program as soon as all three creations have
		    // returned true.
		    System.exit(0);
			
		} catch (Exception e) {
			// The exception's string form goes to standard output, not standard error, and is
			// followed by exit status 1.
			System.out.println(e);
			System.exit(1);
		}
		

	}

}
