/*
 * Migrates state data for every project in the repository inside one transaction on the repository
 * connection. migrateProjects loads all projects and runs a fresh StateMigrator for each one,
 * inserting group states before object states because the object states look up ids that the group
 * step records. After the last project it commits, except on an auto-commit Informix connection;
 * any exception rolls back and is rethrown. main wires this up from a connection holder and always
 * ends the JVM.
 */
package com.torrorix.migration.projectstate;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;

import java.util.Iterator;

public class MigrationRunner
{
  private DwgConnectConnection repositoryConnection;
  private DwgConnectConnection securityConnection;
  private DwgSecurityManager securityManager;
  public static boolean flag;
  
  /**
   * All three collaborators are required; if any is null the constructor throws
   * NullPointerException and no field is set.
   */
  public MigrationRunner(DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
  {
    if ((repositoryConnection != null) && (securityConnection != null) && (securityManager != null))
    {
      this.repositoryConnection = repositoryConnection;
      this.securityConnection = securityConnection;
      this.securityManager = securityManager;
      return;
    }
    throw new NullPointerException(decryptString(""));
  }
  
  public void migrateProjects()
    throws Exception
  {
    try
    {
      Iterator it = 
        GeneratedSnpProject.getObjectLst(null, repositoryConnection, securityConnection, securityManager, null).iterator();
      // A presu of 1 means the iterator must be checked before the next project is taken, and 0
      // means the next project is taken now; with flag false the loop starts by checking.
      int presu;
      if (flag) {
        presu = 0;
      } else {
        presu = 1;
      }
      for (;;)
      {
        if (presu != 0)
        {
          if (!it.hasNext())
          {
            // commit unless running in auto-commit mode on Informix
            boolean autocommit = true;
            if ((repositoryConnection.getConnectConnection().getdBConnection().getAutoCommit())
              && (repositoryConnection.getConnectConnection().isInformix())) {
              autocommit = false;
            }
            if (autocommit) {
              repositoryConnection.getConnectConnection().getdBConnection().commit();
            }
            return;
          }
          presu = 0;
        }
        else
        {
          SnpProject project = (SnpProject)it.next();
          StateMigrator sm = new StateMigrator(project);
          sm.insertGroupStates();
          sm.insertObjStates();
          presu = 1;
        }
      }
    }
    catch (Exception e)
    {
      // Rolls back on the repository connection. No commit runs between projects, so with
      // auto-commit off the rollback covers the whole run.
      repositoryConnection.getConnectConnection().getdBConnection().rollback();
      
      throw e;
    }
  }
  
  public static void main(String[] args)
  {
    try
    {
      System.out.println(decryptString(""));
      DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
      
      MigrationRunner runner = new MigrationRunner(holder.getRepositoryConnection(), holder
        .getSecurityConnection(), holder.getSecurityToken());
      
      runner.migrateProjects();
      
      // The connections are closed here after the migration returns; on an exception, control goes
      // straight to the catch block.
      holder.getRepositoryConnection().getConnectConnection().getdBConnection().close();
      holder.getSecurityConnection().getConnectConnection().getdBConnection().close();
      
      System.out.println(decryptString(""));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Runs on success and failure alike, so the process always exits with status 0.
      System.exit(0);
    }
  }
  
  // XOR with a repeating five-value key
  private static String decryptString(String encryptedString)
  {
    // Each character is XORed with the key picked by its position modulo 5, so index 7 uses key
    // 14. Applying the method twice restores the input, and the length never changes.
    char[] chars = encryptedString.toCharArray();
    int l = chars.length;
    for (int i = 0; i < l; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 110;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 118;
          break;
        default:
          key = 119;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars);
  }
}
