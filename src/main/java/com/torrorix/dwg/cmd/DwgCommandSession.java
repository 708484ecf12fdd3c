/*
 * Runs one session for an agent from the repository, in two calls to treatCommand. With true, it
 * finds the named agent and its load-balanced agent list. It then either loads the session locally
 * into ObjTotreat (executeSession) or hands it to another agent (executeRemote), trying the next
 * agent in the list when one fails. With false, it reads the ObjTotreat, FrontalAgent and
 * ExecutionAgent left by that first call and checks the agent's running-session count against its
 * maximum thread count while holding DwgCommandScenario.sessionLock and a transaction opened by
 * lockRow. It then runs the session and drains further waiting sessions through pickSession.
 * ReturnCode and ObjTotreat then feed the prepare and execute acknowledgements.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

public class DwgCommandSession extends DwgCommandBase {
  /**
   * Loaded once per class; supplies the text of the verbose log line written when a session is
   * loaded.
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
  private DwgConnectConnection RepositoryConnection = null;
  private DwgConnectConnection SecurityConnection = null;
  private SnpsAgentDwgSecurityManager AgentSecurityToken = null;
  private String AgentName = null;
  private SnpAgent ExecutionAgent = null;
  /**
   * Stays -1 until treatCommand stores its result, so an acknowledgement requested earlier takes
   * the failure branch.
   */
  private int ReturnCode = -1;
  private String ErrorMessage = null;
  private SnpAgent FrontalAgent = null;
  private String SessParams = null;
  /**
   * Auto-commit state of the repository connection as saved by lockRow; commitTransaction uses it
   * to decide whether to switch auto-commit back on.
   */
  private boolean MemAutoCommit;
  /**
   * Initialised true, so executeSession keeps the parameters already stored on the session and
   * remembers them in SessParams.
   */
  private boolean mKeepSessionParam = true;
  
  /**
   * Only stores the connections, security token, command identity and agent name; no database work
   * happens until treatCommand.
   */
  public DwgCommandSession(SnpsAgentDwgSecurityManager iAgentSecurityToken, DwgConnectConnection iRepositoryConnection, DwgConnectConnection iSecurityConnection, String iCommandName, Vector iParameters, long iCreationTime, int iThreadIdentifier, String iAgentName ) {
    RepositoryConnection = iRepositoryConnection;
    SecurityConnection = iSecurityConnection;
    CommandName = iCommandName;
    Parameters = iParameters;
    CommandName = iCommandName ;
    CreationTime = iCreationTime ;
    ThreadIdentifier = iThreadIdentifier ;
    AgentSecurityToken = iAgentSecurityToken ;
    AgentName = iAgentName ;
  }

  /**
   * Loads the session by number, records this agent as its master and saves that before handing
   * the session to the execution agent chosen in treatCommand; returns 0 when nothing throws.
   */
  private int executeRemote(String iSessNo) throws SQLException,ClassNotFoundException,SecurityAccessException,SnpsInexistantObjectException,IOException,Exception {
    SnpSession tSession = (SnpSession)GeneratedSnpSession.getObjectByIdent( new SnpsParam[] { new SnpsParam(iSessNo,Types.NUMERIC)} , RepositoryConnection,SecurityConnection,AgentSecurityToken);
    tSession.setMasterAgentName(getAgentName());
    tSession.update();
    tSession.remoteExecute(getExecutionAgent());
    return 0;
  }
  
  /**
   * @return String
   */
  public String getAgentName() {
    return AgentName;
  }

  /**
   * @return String[]
   */
  public String[] getExecuteCommandAck() throws SecurityAccessException {
    // In async mode there is no execute acknowledgement at all; otherwise it is the command name
    // plus a suffix, and the session number once ObjTotreat is loaded, or an empty string.
    if (AsyncMode)
      return null;
    else {
      if (ReturnCode==0) {
        if (ObjTotreat!=null) 
          return new String[] {new String(CommandName+decodeString("")),String.valueOf(((SnpSession)ObjTotreat).getSessNo())};
        else
          return new String[] {new String(CommandName+decodeString("")),""};
      } else {
        if (ObjTotreat!=null) 
          return new String[] {new String(CommandName+decodeString("")),String.valueOf(((SnpSession)ObjTotreat).getSessNo())};
        else
          return new String[] {new String(CommandName+decodeString("")),""};
      }
    }
  }

  private SnpAgent getExecutionAgent() {
    return ExecutionAgent;
  }
  
  private SnpAgent getFrontalAgent() {
    return FrontalAgent;
  }
  
  /**
   * Returns the first waiting session for AgentName and marks it with a new status, but only while
   * the agent runs fewer sessions than its MaxThread; it returns null for an empty list or a full
   * agent. Callers hold sessionLock and the lockRow transaction around it.
   */
  private SnpSession pickSession() throws SQLException,Exception {
    String Predicate  = null;
    Vector ObjLst = null ;
    SnpsUserParam tUserParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
    boolean tUserSchedulingUsed = true;
    if (tUserParam != null) 
      {
      // If the user parameter's trimmed upper-case value matches either fixed value, user
      // scheduling is turned off and the other list predicate is used; without the parameter,
      // scheduling stays on.
      String tParamValue = SnpsStringTools.replaceNVL(tUserParam.getValue()).toUpperCase().trim();
      if (tParamValue.equals(decodeString("")) || tParamValue.equals(decodeString("")))
        tUserSchedulingUsed = false;
      }
    
    if (tUserSchedulingUsed==true) 
        {
        Predicate = decodeString("");
        ObjLst=GeneratedSnpSession.getObjectLst(new SnpsParam[] { new SnpsParam(AgentName,Types.VARCHAR,decodeString(""))},RepositoryConnection,SecurityConnection,AgentSecurityToken,Predicate);
      } else {
            ObjLst=GeneratedSnpSession.getObjectLst(new SnpsParam[] { new SnpsParam(AgentName,Types.VARCHAR,decodeString(""))},RepositoryConnection,SecurityConnection,AgentSecurityToken,decodeString(""));
          }
    // Only the first element is taken, so the order of the list decides which waiting session runs
    // next.
    if (ObjLst.size()==0)
      return null ;
    else 
    {
        SnpSession Session2 = (SnpSession)ObjLst.elementAt(0);
    int cntRunningSessions = SnpAgent.getRunningSessions(getAgentName(),RepositoryConnection);
    
    // Example: with MaxThread 4 and 3 running sessions, the session is updated and returned; with
    // 4 running, null is returned and it stays waiting.
    if ( cntRunningSessions < getFrontalAgent().getMaxThread().getLongValue() ) 
      {
        Session2.setSessStatus("");
          
        Session2.update();
        return (SnpSession)ObjLst.elementAt(0);
      }
    }   
    return null;
  }
  
  /**
   * @return String[]
   */
  public String[] getPrepareCommandAck() throws SecurityAccessException {
    // A result of zero or more gives the name plus the session number, or a fixed default. A
    // failure adds ErrorMessage as a third element, but only when a session was loaded.
    if (ReturnCode >=0) {
      if (ObjTotreat!=null) 
        return new String[] {new String(CommandName+decodeString("")),String.valueOf(((SnpSession)ObjTotreat).getSessNo())};
      else
        return new String[] {new String(CommandName+decodeString("")),decodeString("")};
    } else {
      if (ObjTotreat!=null) 
        return new String[] {new String(CommandName+decodeString("")),StringTools.replaceNVL(String.valueOf(((SnpSession)ObjTotreat).getSessNo())),ErrorMessage};
      else
        return new String[] {new String(CommandName+decodeString("")),decodeString("")};
    }
  }

  private String getSessParams() {
    return SessParams;
  }
  
  /**
   * Always false, so this command never accepts several commands together.
   */
  public boolean isAllowMultiCommand() {
    return false;
  }

  public boolean isMemAutoCommit() {
    return MemAutoCommit;
  }
  
  /**
   * Saves the connection's auto-commit state and turns auto-commit off if it was on. The
   * single-parameter update then stays uncommitted, with any locks it takes, until
   * commitTransaction. Call it only where commitTransaction follows.
   */
  private void lockRow() throws SQLException, SnpsQueryException
  {
  setMemAutoCommit( RepositoryConnection.getConnectConnection().getAutoCommit());
  if (isMemAutoCommit() == true) RepositoryConnection.getConnectConnection().setAutoCommit(false);
  SnpsQuery query = new SnpsQuery();
  query.setDbConnection(RepositoryConnection.getConnectConnection());
  query.setSqlTxt(decodeString(""));
  query.addParam(new SnpsParam(decodeString(""), Types.VARCHAR, decodeString("")));
  query.executeUpdate();
  query.close();
  }
  
  /**
   * Loads the session by number into ObjTotreat and stamps it with this thread's id, creation time
   * and built-in flag. This is the state that the later treatCommand(false) call uses.
   */
  private int executeSession(String iSessNo) throws SQLException,ClassNotFoundException,SecurityAccessException,SnpsInexistantObjectException,IOException,Exception {
    if (SnpsObject.VerboseLevel>=1) 
      SnpsObject.log(resobject.getString(decodeString(""))+iSessNo);
              
    ObjTotreat = (SnpSession)GeneratedSnpSession.getObjectByIdent( new SnpsParam[] { new SnpsParam(iSessNo,Types.NUMERIC)} , RepositoryConnection,SecurityConnection,AgentSecurityToken);
    ((SnpSession)ObjTotreat).setThreadId(String.valueOf(ThreadIdentifier));
    ((SnpSession)ObjTotreat).setThreadCreation(String.valueOf(CreationTime));   
    ((SnpSession)ObjTotreat).setBuiltInExecution(isBuiltInExecution());
    
    // A non-empty agent name is set on the session; without one, only built-in executions receive
    // a fixed agent name.
    if (!StringTools.replaceNVL(getAgentName()).equals("")) {
      ((SnpSession)ObjTotreat).setAgentName(getAgentName());
    } else {
      if (isBuiltInExecution())
        ((SnpSession)ObjTotreat).setAgentName(decodeString(""));
    }

      // the first parameter is the session number, the rest are the session variables
      Vector tVarValues = (Vector)SerialCopier.deepCopy( Parameters ) ;
      // The copy is needed because element 0, the session number, is removed here while Parameters
      // must keep it for the acknowledgements and later calls.
      tVarValues.removeElementAt(0);
      // Keeping the stored parameters means the values passed with the command are not applied.
      // SessParams is then written back when an async session is queued.
      if ( this.mKeepSessionParam )
        setSessParams(((SnpSession)ObjTotreat).getSessParams()) ;
      else 
      {
        ((SnpSession)ObjTotreat).setSessionVariables(tVarValues) ;
        StringBuffer tSessParams = new StringBuffer();
        for( int i = 0, len =tVarValues.size() ; i < len ; i++ ) 
        {
          tSessParams.append( tVarValues.elementAt(i) ) ;
          tSessParams.append( "\n" ) ;
        }
        setSessParams( tSessParams.toString() ) ;
      }  
      return 0;
    }

  /**
   * @param iAgentName
   */
  public void setAgentName(String iAgentName) {
    AgentName = iAgentName;
  }

  private void setExecutionAgent(SnpAgent iExecutionAgent) {
    this.ExecutionAgent = iExecutionAgent;
  }
  
  private void setFrontalAgent(SnpAgent iFrontalAgent) {
    this.FrontalAgent = iFrontalAgent;
  }
  
  public void setMemAutoCommit(boolean iAutoCommit) {
    MemAutoCommit = iAutoCommit;
  }
  
  private void setSessParams(String iSessParams) {
    SessParams = iSessParams;
  }

  /**
   * With true, it chooses where the session runs and loads it. With false, it waits for or queues
   * against the thread limit, runs the session, then runs other waiting sessions. Any exception is
   * caught, stored in ErrorMessage and turned into -1 rather than thrown, except exceptions from
   * disconnecting.
   */
  protected int treatCommand( boolean isCommandD ) throws Exception {
    int RetCode = -1 ; 
    ErrorMessage=null;
    String CommandValue=(String)Parameters.elementAt(0);
    String SessionNo = CommandValue;
    try {
    if (isCommandD) {
        setFrontalAgent(null);
      setExecutionAgent(null);
      Vector ObjLst=null;
      // Agent lookup happens only for a non-null name that differs, ignoring case, from one fixed
      // name. An unknown agent simply leaves FrontalAgent null, which makes the session run
      // locally.
      if (getAgentName()!=null && !getAgentName().toUpperCase().equals(decodeString("").toUpperCase())) {
        try {
          setFrontalAgent(SnpAgent.getAgentByName( getAgentName(),RepositoryConnection,SecurityConnection,AgentSecurityToken));
        } catch (SnpsInexistantObjectException e) {
          setFrontalAgent(null);
        }
        if (getFrontalAgent()!=null) {
          ObjLst=getFrontalAgent().getLBAgentList(RepositoryConnection);
          // A null or empty load-balanced list leaves ExecutionAgent null, which means local
          // execution; otherwise the first listed agent is tried first.
          if ((ObjLst==null) || ((ObjLst!=null) && (ObjLst.size()==0)))
            setExecutionAgent(null);
          else
            setExecutionAgent( (SnpAgent)ObjLst.elementAt(0) );
        }
      }
      
      int i=0;
      boolean tIsTretient=true;
      
      // on failure, retry with the next load-balanced agent
      while (tIsTretient) {
        try {
          // The session runs locally when there is no execution agent or the execution agent is
          // the frontal agent itself. In that second case the frontal agent is also saved as
          // master, matching what executeRemote records.
          if ((getExecutionAgent()==null) || ((getExecutionAgent()!=null) && (getExecutionAgent().equals(getFrontalAgent())))) {
            RetCode = executeSession(SessionNo);
            if ((getExecutionAgent()!=null) && (getExecutionAgent().equals(getFrontalAgent()))) {
              ((SnpSession)ObjTotreat).setMasterAgentName(getFrontalAgent().getAgentName());
              ((SnpSession)ObjTotreat).update();
            }
          }
          else
            RetCode = executeRemote(SessionNo);
          tIsTretient=false;
        } catch(Exception e) {
          // This exception type goes straight to the outer handler without trying the remaining
          // agents.
          if (e instanceof RemoteCommandException) {
            throw e;
          }
          i++;
          // Example: with 3 agents, failures at index 0 and 1 move on to agents 1 and 2. A third
          // failure makes i 3, which is not below 3, so -1 is set and the exception reaches the
          // outer handler.
          if (ObjLst!=null && i<ObjLst.size()) {
            setExecutionAgent( (SnpAgent)ObjLst.elementAt(i) );
            tIsTretient=true;
          }
          else {
            RetCode=-1;
            throw e;
          }
        }         
      }
    }
    else if (getExecutionAgent()==null || getExecutionAgent().equals(getFrontalAgent())) {
          boolean tExecuteSession = true;
          if (getFrontalAgent()!=null) 
            synchronized (DwgCommandScenario.sessionLock) {
              // Async mode does not wait. Under the lock it either queues the session, saving its
              // parameters with a new status and skipping execution, or marks it as started;
              // commitTransaction then releases the lockRow transaction.
              if (isAsyncMode()) {
                lockRow();
                int cntRunningSessions = SnpAgent.getRunningSessions(getAgentName(),RepositoryConnection);                  
                if ( cntRunningSessions >= getFrontalAgent().getMaxThread().getLongValue() ) 
                  {
                    tExecuteSession = false ;
                    ((SnpSession)ObjTotreat).setSessParams(getSessParams()) ;
                    ((SnpSession)ObjTotreat).setSessStatus("");
                    ((SnpSession)ObjTotreat).update();                
                  }
                else
                  {
                    ((SnpSession)ObjTotreat).setSessStatus("");
                    ((SnpSession)ObjTotreat).update();
                  }
                commitTransaction();
              } else {
                int cntRunningSessions = SnpAgent.getRunningSessions(getAgentName(),RepositoryConnection);
                
                // Sync mode polls every 10 seconds until the agent's running-session count drops
                // below MaxThread, and holds sessionLock the whole time.
                while ( cntRunningSessions >= getFrontalAgent().getMaxThread().getLongValue() ) 
                  {
                    Thread.sleep(10000);              
                    cntRunningSessions = SnpAgent.getRunningSessions(getAgentName(),RepositoryConnection);
                  }
              }
            }
            if (tExecuteSession) {
              try {
              if (SnpsObject.VerboseLevel>=1) 
                SnpsObject.log(decodeString("")+((SnpSession)ObjTotreat).getSessNo()+decodeString(""));
              ((SnpSession)ObjTotreat).treatSession();
              try {
                // A non-numeric session return code becomes 8000, and a session in error status
                // that reports 0 is also turned into 8000.
                RetCode = Integer.valueOf(((SnpSession)ObjTotreat).getSessRc()).intValue();
              } catch (NumberFormatException n) {
                RetCode = 8000 ;
              }
              if ((((SnpSession)ObjTotreat).getSessStatus()).equals(DwgObject.STATUS_ERROR_CODE) && RetCode == 0) RetCode = 8000;
          } catch (Exception e) {
            if (SnpsObject.VerboseLevel>=4) {
              System.out.println(e);
              e.printStackTrace();
            }
            
          } finally {
              try {
                // Each connection the session opened is committed if it has a live database
                // connection with auto-commit off. An SQLException rolls it back instead, and the
                // connection is disconnected in every case.
                Vector ConLst=((SnpSession)ObjTotreat).getConLst();
                for(int i = 0, len = ConLst.size(); i < len; i++){
                    try {
                      if (((DwgConnectConnection)ConLst.elementAt(i)).getConnectConnection()!=null && ((DwgConnectConnection)ConLst.elementAt(i)).getConnectConnection().getdBConnection()!=null && !((DwgConnectConnection)ConLst.elementAt(i)).getConnectConnection().getAutoCommit()) {
                        ((DwgConnectConnection)ConLst.elementAt(i)).getConnectConnection().getdBConnection().commit();
                      }
                    } catch (SQLException e) {
                      ((DwgConnectConnection)ConLst.elementAt(i)).getConnectConnection().getdBConnection().rollback();
                      System.out.println(e);
                    } finally {
                        ((DwgConnectConnection)ConLst.elementAt(i)).getConnectConnection().disconnect();
                    }
                }
              } catch(Exception e) {
                  throw e;
              }
            }
            } else RetCode=0;
        } else RetCode=0;
      } catch (Exception e) {  
        // ReturnCode and ErrorMessage are set here because the normal assignment at the end is
        // skipped when the finally block throws.
        RetCode=-1; 
        ReturnCode = RetCode;
        ErrorMessage=e.getMessage();
        if (SnpsObject.VerboseLevel>=1) {
          System.out.println(e);
          e.printStackTrace();
        }
      } finally {
        try {
          // After the false call, the agent keeps pulling sessions with pickSession and runs them
          // until none is waiting or its thread limit is reached. This happens only when AgentName
          // passes the same fixed-name check used in the true call.
          if (!isCommandD) {
                if (getAgentName()!=null && !getAgentName().toUpperCase().equals(decodeString("").toUpperCase())) {
                SnpSession iSess = null ;                      
                synchronized (DwgCommandScenario.sessionLock) {
                    lockRow();
                    iSess = pickSession();
                    commitTransaction();
                }
                // run the sessions waiting for this agent
                while (iSess != null) {
                    try {
                      iSess.setAgentName(getAgentName());
                      iSess.setThreadId(String.valueOf(ThreadIdentifier));
                      iSess.setThreadCreation(String.valueOf(CreationTime));
                      iSess.setBuiltInExecution(isBuiltInExecution());
                      iSess.treatSession();
                    } catch(Throwable t) {
                        Vector ConLst=iSess.getConLst();
                        for(int lIdx = 0, lLen = ConLst.size(); lIdx < lLen; lIdx++) 
                          try {
                                if (((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection()!=null && ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getdBConnection()!=null && !((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getAutoCommit())
                                {
                                  ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getdBConnection().commit();
                                }
                          } catch (SQLException e) {
                            ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getdBConnection().rollback();
                            System.out.println(e);
                          } finally {
                              ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().disconnect();
                          }
                          
                        synchronized (DwgCommandScenario.sessionLock) {
                          lockRow();
                          iSess = pickSession();
                          commitTransaction();
                        }
                        t.printStackTrace();
                        continue;
                    }
                    Vector ConLst=iSess.getConLst();
                    for(int lIdx = 0, lLen = ConLst.size(); lIdx < lLen; lIdx++) {
                      try {
                              if (((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection()!=null && ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getdBConnection()!=null && !((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getAutoCommit()) {
                                ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getdBConnection().commit();
                              }                        
                      } catch (SQLException e) {
                        ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().getdBConnection().rollback();
                        System.out.println(e);
                      } finally {
                          ((DwgConnectConnection)ConLst.elementAt(lIdx)).getConnectConnection().disconnect();
                      }
                    }
                                
                    // Picking under sessionLock and the lockRow transaction, then committing,
                    // makes the status change of the picked session visible before it runs.
                    synchronized (DwgCommandScenario.sessionLock) {
                      lockRow();
                      iSess = pickSession();
                      commitTransaction();
                    }
                  }
              }
            if (SnpsObject.VerboseLevel>=1) 
              SnpsObject.log(decodeString("")+((SnpSession)ObjTotreat).getSessNo()+decodeString("")+RetCode);
          }
        } finally {
          // Connections are closed after a failure or after the false call. After a successful
          // true call they stay open for the false call that follows. The security connection is
          // disconnected in a finally, so it is attempted even if the repository disconnect
          // throws.
          if (RetCode==-1 || RetCode==-2 || !isCommandD) {
            try {
              RepositoryConnection.getConnectConnection().disconnect();
            } catch (Exception e) {
              e.printStackTrace();
              throw e;
            } finally {
                try {
                  SecurityConnection.getConnectConnection().disconnect();
                } catch (Exception e1) {
                  e1.printStackTrace();
                  throw e1;
                } 
            }
          }
        }
      }
    ReturnCode = RetCode ;
    return RetCode;
  }
  /**
   * Commits the transaction opened by lockRow and turns auto-commit back on only if lockRow found
   * it on; otherwise the connection stays in manual commit, as before.
   */
  private void commitTransaction() throws SQLException, SnpsQueryException {
      RepositoryConnection.getConnectConnection().getdBConnection().commit();
      if (isMemAutoCommit() == true) RepositoryConnection.getConnectConnection().setAutoCommit(isMemAutoCommit());
  }

  /**
   * Applies to each character an exclusive-or with one of five fixed masks, chosen by its index
   * modulo 5; running it twice on a string gives back the input.
   */
  private static String decodeString(String encoded) { 
      int hop = 0;
      char[] chArr = encoded.toCharArray();
      int until = chArr.length;
      for (int i = hop; i < until; i++){
        chArr[i] = (char) (chArr[i] ^ (char) ((i%5)==0?0x5f:((i%5)==1?0x22:((i%5)==2?0x1d:((i%5)==3?0x3e:0x49)))));
      }
      return new String(chArr);
}
  

}
