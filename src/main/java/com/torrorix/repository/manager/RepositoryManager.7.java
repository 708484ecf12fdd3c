package com.torrorix.repository.manager;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpMorigTxt;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class RepositoryManager
{
  private DwgConnectConnection workConnection;
  private DwgConnectConnection connection;
  private DwgSecurityManager securityManager;
  private Vector cachedObjects;
  private Vector entryNames;
  private Vector hashes;
  private Vector indexes;
  private Vector agentObjects;
  private Vector connectObjects;
  private Vector hostObjects;
  private Vector extraObjects;
  private Vector actionObjects;

  private void runExpTasks()
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    Vector columns = new Vector();
    columns.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns1 = new Vector();
    columns1.add(new Object[] { decodeString(""), new Integer(2) });
    columns1.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns2 = new Vector();
    columns2.add(new Object[] { decodeString(""), new Integer(2) });
    columns2.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns3 = new Vector();
    columns3.add(new Object[] { decodeString(""), new Integer(2) });
    columns3.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns4 = new Vector();
    columns4.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns5 = new Vector();
    columns5.add(new Object[] { decodeString(""), new Integer(2) });
    columns5.add(new Object[] { decodeString(""), new Integer(2) });
    columns5.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns6 = new Vector();
    columns6.add(new Object[] { decodeString(""), new Integer(2) });
    columns6.add(new Object[] { decodeString(""), new Integer(2) });
    columns6.add(new Object[] { decodeString(""), new Integer(2) });
    columns6.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns7 = new Vector();
    columns7.add(new Object[] { decodeString(""), new Integer(2) });
    columns7.add(new Object[] { decodeString(""), new Integer(2) });
    columns7.add(new Object[] { decodeString(""), new Integer(2) });
    columns7.add(new Object[] { decodeString(""), new Integer(2) });

    runTasks(
      new RepoLoadStep[] { new RepoLoadStep( decodeString(""), columns, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns1, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns2, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns3, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns4, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns4, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns5, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns6, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns7, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD)
                         });
  }

  private void runTxtTasks()
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    Vector columns = new Vector();
    columns.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns1 = new Vector();
    columns1.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns2 = new Vector();
    columns2.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns3 = new Vector();
    columns3.add(new Object[] { decodeString(""), new Integer(2) });
    columns3.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns4 = new Vector();
    columns4.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns5 = new Vector();
    columns5.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns6 = new Vector();
    columns6.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns7 = new Vector();
    columns7.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns8 = new Vector();
    columns8.add(new Object[] { decodeString(""), new Integer(2) });

    runTasks(
      new RepoLoadStep[] { new RepoLoadStep( decodeString(""), columns, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns1, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns2, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns4, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns5, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns6, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns7, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns8, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND)
                         });
  }

  public void runTasks(RepoLoadStep[] argVectObjects)
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    executeTasks( argVectObjects, 
                  getWorkConnection(), 
                  getMasterConnection(), 
                  getSecurityManager());
  }

  // For every row a step selects, stores the non-empty text as a text object of the
  // step's kind and writes the new text id back with the step's update statement.
  public static void executeTasks(RepoLoadStep[] argVectObjects, DwgConnectConnection argConnection, DwgConnectConnection argSecurityConnection, DwgSecurityManager argSecurityManager)
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    for (int i = 0; i < argVectObjects.length; i++)
    {
      SnpsQuery localSnpsQuery = new SnpsQuery();
      localSnpsQuery.setDbConnection(argConnection.getConnectConnection());

      localSnpsQuery.setSqlTxt(new StringBuffer(decodeString("")).append(argVectObjects[i].getColumnList()).append(decodeString("")).append(argVectObjects[i]
            .getName()).toString());
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      while (localResultSet.next())
      {
        String str = localResultSet.getString(argVectObjects[i].getSuffix());
        DbInt textId = null;
        if (!SnpsStringTools.replaceNVL(str).equals(""))
        {
          if (argVectObjects[i].getKind() == RepoLoadStep.MODE_SECOND)
          {
            textId = SnpTxt.setString(null, str, SnpOrigTxt.getOrigTxt(SnpResObject.getString(argVectObjects[i].getTarget()), argVectObjects[i].getName(), argVectObjects[i].getPrefix(), argConnection, argSecurityConnection, argSecurityManager), argConnection, argSecurityConnection, argSecurityManager);
          }
          else if (argVectObjects[i].getKind() == RepoLoadStep.MODE_THIRD)
          {
            SnpExpTxt localSnpExpTxt = new SnpExpTxt(argSecurityManager);
            localSnpExpTxt.setRepositoryConnection(argConnection);
            localSnpExpTxt.setSecurityConnection(argSecurityConnection);
            localSnpExpTxt.setITxt(localSnpExpTxt.computeNextId());
            SnpExpTxt.setString(localSnpExpTxt.getITxt(), str, argConnection, argSecurityConnection, argSecurityManager);
            textId = localSnpExpTxt.getITxt();
          }
          else if (argVectObjects[i].getKind() == RepoLoadStep.MODE_FIRST)
          {
            SnpMtxt localSnpMtxt = new SnpMtxt(argSecurityManager);
            localSnpMtxt.setRepositoryConnection(argConnection);
            localSnpMtxt.setSecurityConnection(argSecurityConnection);
            localSnpMtxt.setITxt(localSnpMtxt.computeNextId());
            localSnpMtxt.setITxtOrig(SnpMorigTxt.getIOrigTxt(
                  SnpMorigTxt.getIndexForOrig(argVectObjects[i].getTarget()), 
                  argSecurityConnection, argSecurityManager));
            localSnpMtxt.setTxt(str);
            localSnpMtxt.insert(false);
            textId = localSnpMtxt.getITxt();
          }
        }
        if (textId != null) {
          SnpsQuery localSnpsQuery2 = new SnpsQuery();
          localSnpsQuery2.setDbConnection(argConnection.getConnectConnection());

          localSnpsQuery2.setSqlTxt(new StringBuffer(decodeString("")).append(argVectObjects[i].getName()).append(decodeString(""))
                .append(argVectObjects[i].getPrefix()).append(decodeString("")).append(argVectObjects[i]
                .getPrefix()).append(decodeString("")).append(argVectObjects[i].getAssignments())
                .toString());
          localSnpsQuery2.addParam(new SnpsParam[] {
            new SnpsParam(textId, 2, argVectObjects[i].getPrefix()) });
          localSnpsQuery2.addParam(argVectObjects[i].bindParams(localResultSet));
          localSnpsQuery2.executeUpdate();
          localSnpsQuery2.close();
        }
      }
      localResultSet.close();
      localSnpsQuery.close();
    }
  }

  private void runMtxtTasksDefault()
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    runMtxtTasks( getWorkConnection(), 
                  getMasterConnection(), 
                  getSecurityManager());
  }

  public void runMtxtTasks(DwgConnectConnection argConnection, DwgConnectConnection argSecurityConnection, DwgSecurityManager argSecurityManager)
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    Vector columns = new Vector();
    columns.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns1 = new Vector();
    columns1.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns2 = new Vector();
    columns2.add(new Object[] { decodeString(""), new Integer(2) });
    columns2.add(new Object[] { decodeString(""), new Integer(2) });
    columns2.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns3 = new Vector();
    columns3.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns4 = new Vector();
    columns4.add(new Object[] { decodeString(""), new Integer(2) });
    columns4.add(new Object[] { decodeString(""), new Integer(2) });

    executeTasks(new RepoLoadStep[] {
                new RepoLoadStep( decodeString(""), columns1, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns1, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns2, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns3, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns4, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST)
              }
        , argSecurityConnection, argSecurityConnection, argSecurityManager);
  }

  public SnpLocRep testMasterRepositoryExistence()
  {
    try
    {
      return (SnpLocRep)GeneratedSnpLocRep.getObjectLst(
        null, 
        getWorkConnection(), 
        getMasterConnection(), 
        getSecurityManager(), 
        null).elementAt(0);
    }
    catch (Exception localException)
    {
      return null;
    }
  }

  public SnpLocRepw getWritableMasterRepository()
  {
    try
    {
      Vector localVector = GeneratedSnpLocRepw.getObjectLst( 
        null, 
        getWorkConnection(), 
        getMasterConnection(), 
        getSecurityManager(), 
        null);
      try
      {
        getWorkConnection().getConnectConnection().getdBConnection()
          .commit();
      }
      catch (Exception localException1)
      {
      }
      return (SnpLocRepw)localVector.elementAt(0);
    }
    catch (Exception localException2)
    {
    }
    return null;
  }

  private void importXmlFiles(Vector argVectObjects, int argInt) throws Exception
  {
    int j = argVectObjects.size();
    for (int i = 0; i < j; i++) {
      File localFile = (File)argVectObjects.elementAt(i);
      System.out.println(new StringBuffer(decodeString(""))
        .append(localFile.getName()).toString());
      DwgObject.importFromXml(localFile.getPath(), argInt, 
        null, false, false, workConnection, connection, securityManager);
    }
  }

  public static final int codeTwo=2;
  public static int branchFlag=0;
}
