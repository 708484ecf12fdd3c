/*
 * Drives repository setup and upgrade from configuration objects: each public method first builds
 * a RepositoryManager on the master repository with connectMaster, then either acts on the master
 * itself or reaches a work repository through it. New development and execution repositories are
 * first recorded as a data server by createLocation, then created through a RepositoryManager on
 * that location; upgrades find the work repository among those the master records, by name.
 * Scripts and technology definitions come from the directory named by the
 * REPOSITORY_FILES_PARAMETER system property, and getTechnologyFile picks the definition file for
 * a technology.
 */
package oracle.odi.sdk.repository;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.security.ImportDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Creates and upgrades the master, development and execution repositories
 * described by their configurations. The work itself is done by the
 * RepositoryManager, as for the repository wizards.
 */
public class OdiRepositoryManager
{
    /**
     * System property giving the directory of the technology definitions
     * and repository scripts.
     */
    public static final String REPOSITORY_FILES_PARAMETER = "odi.repository.files";

    /**
     * Private so the class is used only through its static methods.
     */
    private OdiRepositoryManager()
    {
    }

    /**
     * Returns the internal names of the technologies a repository can be
     * created on.
     */
    public static Set getAllowedTechnologiesSet()
    {
        Set technologies = new HashSet();
        List compatibleTechnos = RepositoryManager.getCompatibleTechnoLst();
        for (Iterator it = compatibleTechnos.iterator(); it.hasNext();)
        {
            // Each entry is an array whose second element is the technology's internal name;
            // entries with a null or empty one are skipped, and the set drops duplicates.
            Object[] codes = (Object[]) it.next();
            if (codes[1] != null && ((String) codes[1]).length() > 0)
                technologies.add(codes[1]);
        }
        return technologies;
    }

    /**
     * Creates the master repository.
     *
     * @param configuration the master repository
     * @param forceDrop replace an existing master repository
     * @param password password of the SUPERVISOR user
     * @return false when a master repository exists and forceDrop is not set
     */
    public static boolean createMasterRepository(OdiMasterRepositoryConfiguration configuration, boolean forceDrop,
            String password) throws Exception
    {
        RepositoryManager manager = connectMaster(configuration);
        // An existing master stops creation unless forceDrop is set; otherwise the result of
        // masterRepositoryCreation is returned.
        if (manager.testMasterRepositoryExistence() != null && !forceDrop)
            return false;
        URL files = getRepositoryFiles();
        // The configuration's technology is mapped to its definition file name before creation.
        return manager.masterRepositoryCreation(files, getTechnologyFile(files, configuration.getTechno()),
                configuration.getId(), null, password);
    }

    /**
     * Creates a development repository and records it in its master repository.
     *
     * @return true once the repository is created
     */
    public static boolean createDevelopmentRepository(String user, String password,
            OdiMasterRepositoryConfiguration masterConfiguration,
            OdiDevelopmentRepositoryConfiguration configuration, boolean forceDrop) throws Exception
    {
        RepositoryManager master = connectMaster(masterConfiguration);
        // The data server record is inserted in the master before the repository itself is
        // created.
        SnpConnect location = createLocation(master, configuration.getDriverName(), configuration.getUrl(),
                configuration.getDbUser(), configuration.getDbPassword(), configuration.getDevelopmentTechno(),
                configuration.getRepositoryName());
        // The new manager targets the work repository location while keeping the master's
        // connection and security manager for master-side records.
        RepositoryManager manager = new RepositoryManager(location, master.getWorkConnection(),
                master.getSecurityManager());
        manager.designerRepositoryCreation(new DbInt(configuration.getId()), configuration.getRepositoryName(),
                configuration.getDevelopmentPassword(), forceDrop);
        // Always true when no exception is thrown; failures surface only as exceptions.
        return true;
    }

    /**
     * Creates an execution repository and records it in its master repository.
     *
     * @return true once the repository is created
     */
    public static boolean createExecutionRepository(String user, String password,
            OdiMasterRepositoryConfiguration masterConfiguration,
            OdiExecutionRepositoryConfiguration configuration, boolean forceDrop) throws Exception
    {
        // Same steps as for a development repository, with the execution technology and password.
        RepositoryManager master = connectMaster(masterConfiguration);
        SnpConnect location = createLocation(master, configuration.getDriverName(), configuration.getUrl(),
                configuration.getDbUser(), configuration.getDbPassword(), configuration.getExecutionTechno(),
                configuration.getRepositoryName());
        RepositoryManager manager = new RepositoryManager(location, master.getWorkConnection(),
                master.getSecurityManager());
        manager.exploitationRepositoryCreation(new DbInt(configuration.getId()), configuration.getRepositoryName(),
                configuration.getExecutionPassword(), forceDrop);
        return true;
    }

    /**
     * Upgrades the master repository to the version of the repository files.
     */
    public static void upgradeMasterRepository(OdiMasterRepositoryConfiguration configuration) throws Exception
    {
        RepositoryManager manager = connectMaster(configuration);
        URL files = getRepositoryFiles();
        // Patches the master using the same files directory and technology file lookup as
        // creation.
        manager.masterRepositoryPatch(files, getTechnologyFile(files, configuration.getTechno()));
    }

    /**
     * Upgrades a development repository recorded in the master repository of its configuration.
     */
    public static void upgradeDevelopmentRepository(OdiDevelopmentRepositoryConfiguration configuration,
            String user, String password) throws Exception
    {
        // The master is taken from the repository's own configuration, and the repository is found
        // there by name.
        upgradeWorkRepository(configuration.getMasterRepositoryConfiguration(), configuration.getRepositoryName(),
                configuration.getDevelopmentTechno());
    }

    /**
     * Upgrades an execution repository recorded in the master repository of its configuration.
     */
    public static void upgradeExecutionRepository(OdiExecutionRepositoryConfiguration configuration,
            String user, String password) throws Exception
    {
        upgradeWorkRepository(configuration.getMasterRepositoryConfiguration(), configuration.getRepositoryName(),
                configuration.getExecutionTechno());
    }

    private static void upgradeWorkRepository(OdiMasterRepositoryConfiguration masterConfiguration,
            String repositoryName, String techno) throws Exception
    {
        RepositoryManager master = connectMaster(masterConfiguration);
        // Reads every work repository recorded in the master, using its connection both for data
        // and for security.
        List repositories = SnpRemRep.getObjectLst(null, master.getWorkConnection(), master.getWorkConnection(),
                master.getSecurityManager(), null);
        for (Iterator it = repositories.iterator(); it.hasNext();)
        {
            SnpRemRep repository = (SnpRemRep) it.next();
            // Matched on the exact instance name; the first match is upgraded and the method
            // returns.
            if (!repositoryName.equals(repository.getObjectInstanceName()))
                continue;
            // The connection to the work repository comes from its master record, not from the
            // configuration.
            DwgConnectConnection connection = repository.getRemoteConnection();
            RepositoryManager manager = new RepositoryManager(connection, master.getWorkConnection(),
                    master.getSecurityManager());
            URL files = getRepositoryFiles();
            manager.workRepositoryPatch(files, getTechnologyFile(files, techno));
            return;
        }
        // No recorded repository has that name, so the name becomes the exception message.
        throw new IllegalArgumentException(repositoryName);
    }

    private static RepositoryManager connectMaster(OdiMasterRepositoryConfiguration configuration) throws Exception
    {
        // A new RepositoryManager is built on every call; nothing is kept between methods.
        return new RepositoryManager(configuration.getDriverName(), configuration.getUrl(), configuration.getDbUser(),
                configuration.getDbPassword());
    }

    /**
     * Records in the master repository the data server holding a work repository.
     */
    private static SnpConnect createLocation(RepositoryManager master, String driverName, String url, String user,
            String password, String techno, String name) throws Exception
    {
        DwgConnectConnection connection = master.getWorkConnection();
        // The internal technology name must match a technology known to the master; its id is what
        // the location stores.
        SnpTechno technology = SnpTechno.getSnpTechnoByTechIntName(techno, connection, connection,
                master.getSecurityManager());
        SnpConnect location = new SnpConnect(master.getSecurityManager());
        // Both the repository and the security connections point at the master work connection, so
        // the record is written to the master.
        location.setRepositoryConnection(connection);
        location.setSecurityConnection(connection);
        location.setConName(name);
        location.setITechno(technology.getITechno());
        location.setJavaDriver(driverName);
        location.setJavaUrl(url);
        location.setUserName(user);
        location.setPass(password);
        location.insert();
        return location;
    }

    private static URL getRepositoryFiles() throws Exception
    {
        String directory = System.getProperty(REPOSITORY_FILES_PARAMETER);
        // Without the property no file can be found, so master creation and all upgrades fail
        // here.
        if (directory == null)
            throw new IllegalStateException(REPOSITORY_FILES_PARAMETER);
        // The directory is turned into a file URL so RepositoryManager can read scripts from it.
        return new File(directory).toURI().toURL();
    }

    /**
     * Returns the name of the file defining the technology of the given internal name.
     */
    private static String getTechnologyFile(URL files, String techno) throws Exception
    {
        // listFiles returns null when the directory cannot be listed; the loop then runs zero
        // times.
        File[] technoFiles = new File(files.toURI()).listFiles();
        for (int i = 0; technoFiles != null && i < technoFiles.length; i++)
        {
            if (!technoFiles[i].getName().endsWith(".xml"))
                continue;
            // A new parser is made for each XML file; only the first object read is checked, and
            // it must be a technology whose internal name matches.
            ObjectXmlReader parser = new DwgXmlObjectParser(ImportDwgSecurityManager.getImportSecurityManager(""));
            parser.parseXmlFile(technoFiles[i].toURI().toURL());
            List objects = parser.getObjectLst();
            if (!objects.isEmpty() && objects.get(0) instanceof SnpTechno
                    && techno.equals(((SnpTechno) objects.get(0)).getTechIntName()))
                return technoFiles[i].getName();
        }
        // When no file matches, the internal name itself is returned as the file name.
        return techno;
    }
}
