package com.torrorix.dwg.snpreference;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpStepLog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.HashMap;
import java.util.ResourceBundle;

public class ObjectNameResolver {
    public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
    protected int mode2;
    protected HashMap map;
    protected String activeName  = null;
    protected DwgConnectConnection connection;
    protected DwgConnectConnection targetConnection;
    protected DwgSecurityManager securityManager;
    protected String contextCode;
         protected SnpSession session        = null;
    protected SnpSessStep currentStep     = null;


    private static final String formatPattern = messages.getString(decrypt(""));
    public static boolean traceEnabled;

    public String getPrevStepLog(String name) throws SnpsSimpleMessageException {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                    .append( SnpsStringTools.m(name) )
                    .append( decrypt("") )
                    .append( decrypt("") )
                    .toString();
        }
         try {
            if ( session == null )
             return "";
            if ( session.getLastStep() != null ) {
             currentStep = session.getLastStep();
            
             if ( traceEnabled )
              currentStep = null;
            } else
             currentStep = null;
            
            // extract requested info
            name = SnpsStringTools.replaceNVL(name).trim().toUpperCase();

            
              if (name.equals("")) {
                  return "";
            }

            if ( name.equals(decrypt("")) )
             return ( session.getSessNo() != null ? session.getSessNo().toString() : "" );
            
            if ( currentStep == null )
             return new StringBuffer( decrypt("") )
                    .append( SnpsStringTools.m(name) )
                    .append( decrypt("") ).
                    append( decrypt("") )
                    .toString();
            if ( name.equals(decrypt("")) ) {
                return ( currentStep.getNno() != null ? currentStep.getNno().toString() : "" );
            } else if ( name.equals(decrypt("")) ) {
                return SnpsStringTools.replaceNVL(currentStep.getStepName());
            } else if ( name.equals(decrypt("")) ) {
                return SnpsStringTools.replaceNVL(currentStep.getStepType());
            } else if ( name.equals(decrypt("")) ) {
                try {
                    return SnpContext.getContextByCode( 
                      currentStep.getContextCode(), 
                      connection, 
                      targetConnection, 
                      securityManager ).getContextName();
                } catch (Exception e) {
                    return "";
                }
            } else if ( name.equals(decrypt("")) ) {
                return
                    ( 
                      currentStep.getMaxErr() != null && 
                      ! currentStep.getMaxErr().isIsNull() ? 
                      currentStep.getMaxErr().toString() : 
                       "" );
            } else if ( name.equals(decrypt("")) ) {
             return (currentStep.getMaxErrPrct() != null ? currentStep.getMaxErrPrct().toString() : "");
            } else if ( name.equals(decrypt("")) ) {
             return (currentStep.getNbRun() != null ? currentStep.getNbRun().toString() : "");
            }
            SnpStepLog stepLog = currentStep.getCurrentExecutionStepLog();
            if ( stepLog != null ) {
                if ( name.equals(decrypt("")) ) {
                    return (stepLog.getStepBeg() != null ? stepLog.getStepBeg().toString() : "");
                } else if ( name.equals(decrypt("")) ) {
                    return (stepLog.getStepEnd() != null ? stepLog.getStepEnd().toString() : "");
                } else if ( name.equals(decrypt("")) ) {
                    return 
                     ( 
                       stepLog.getStepDur() != null && 
                       ! stepLog.getStepDur().isIsNull() ? 
                       stepLog.getStepDur().toString() : 
                       ""
                     );
                } else if ( name.equals(decrypt("")) ) {
                    return SnpsStringTools.replaceNVL(stepLog.getStepStatus());
                } else if ( name.equals(decrypt("")) ) {
                    return SnpsStringTools.replaceNVL(stepLog.getStepRc());
                } else if ( name.equals(decrypt("")) ) {
                    return SnpsStringTools.replaceNVL(stepLog.getStepMess());
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbIns() != null && ! stepLog.getNbIns().isIsNull() ? stepLog.getNbIns().toString() : "" );
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbDel() != null && ! stepLog.getNbDel().isIsNull() ? stepLog.getNbDel().toString() : "" );
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbUpd() != null && ! stepLog.getNbUpd().isIsNull() ? stepLog.getNbUpd().toString() : "" );
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbErr() != null && ! stepLog.getNbErr().isIsNull() ? stepLog.getNbErr().toString() : "" );
                }
            } else
             return "";
            return new SnpsPrintfFormat( formatPattern )
               .sprintf( SnpsStringTools.m(name) );
         } catch (Exception e) {
            return new StringBuffer( decrypt("") )
                    .append( SnpsStringTools.m(name) )
                    .append( decrypt("") )
                    .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                    .toString();
         }
    }

   
  
    public String getSchemaName() 
    throws 
     Exception {
        if ( mode2 == 0 )
         return decrypt("") ;
        ensureInitialized();
        if ( activeName == null || activeName.length() == 0 )
         return new StringBuffer( decrypt("") )
                  .append( SnpsStringTools.m(activeName) )
                  .append( decrypt("") )
                  .append( SnpsStringTools.m("") )
                  .append( decrypt("") )
                  .toString();
        return getSchemaName( activeName, "" );
    }
    
    public String getSchemaName(String name) 
    throws 
     Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .append( decrypt("") )
                     .toString();
        }

        ensureInitialized();
        // Unknown activeName
        if (activeName == null || activeName.length() == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(activeName) )
                     .append( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .toString();
        }
        return getSchemaName( activeName, name );
    }

    public String getSchemaName(String activeName, String name) 
    throws 
     Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(activeName) )
                     .append( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .append( decrypt("") )
                     .toString();
        }

        ensureInitialized();
        name = name.trim().toUpperCase();
        if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalSchemaName(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        } else if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalWorkSchemaName(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        }
        return new StringBuffer( decrypt("") )
                  .append(SnpsStringTools.m(activeName) )
                  .append(decrypt(""))
                  .append(SnpsStringTools.m(name))
                  .append(decrypt(""))
                  .append( new SnpsPrintfFormat(
                    messages.getString(decrypt("")) )
                     .sprintf(name) )
                  .toString();
    }


    public String getSchemaName(String activeName, String contextCode, String name) 
     throws 
      Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                      .append( SnpsStringTools.m(activeName) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(contextCode) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(name) )
                      .append( decrypt("") )
                      .append( decrypt("") )
                      .toString();
        } else {
            ensureInitialized();
            name = name.trim().toUpperCase();
            if ( name.equals("") ) {
                try {
                    return SnpsStringTools.replaceNVL(
                       SnpLschema.getLocalSchemaName(
                        activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            } else if ( name.equals("") ) {
                try {
                    return SnpsStringTools.replaceNVL(
                      SnpLschema.getLocalWorkSchemaName(
                       activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            }
            return new StringBuffer( decrypt("") )
                      .append( SnpsStringTools.m(activeName) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(contextCode) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(name) )
                      .append( decrypt("") )
                      .append
                       (
                    new SnpsPrintfFormat(
                        messages.getString(decrypt("")))
                        .sprintf(name))
                      .toString();
        }
    }

    public String getSchemaNameDefaultPSchema() throws Exception {
        if (mode2 == 0) {
            return decrypt("");
        }
        return getSchemaNameDefaultPSchema("");
    }

 
    public String getSchemaNameDefaultPSchema(String name) throws Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .append( decrypt("") )
                     .toString();
        }

        ensureInitialized();
        return getSchemaNameDefaultPSchema(activeName, name);
    }

    
    public String getSchemaNameDefaultPSchema(String activeName, String name) 
    throws 
     Exception {
        if ( mode2 == 0 )
         return new StringBuffer( decrypt("") )
                  .append( SnpsStringTools.m(activeName) )
                  .append( decrypt("") )
                  .append( SnpsStringTools.m(name) )
                  .append( decrypt("") )
                  .append( decrypt("") )
                  .toString();

        ensureInitialized();
        name = name.trim().toUpperCase();
        if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalSchemaNameDefaultPSchema(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        } else if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalWorkSchemaNameDefaultPSchema(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        }
        return new StringBuffer( decrypt("") )
                  .append( SnpsStringTools.m(activeName) )
                  .append( decrypt("") )
                  .append( SnpsStringTools.m(name) )
                  .append(decrypt(""))
                  .append
                   (
                new SnpsPrintfFormat(
                  messages.getString(decrypt("")))
                                              .sprintf(name))
                  .toString();
    }

    
    public String getSchemaNameDefaultPSchema(
     String activeName, String contextCode, String name) throws Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                      .append( SnpsStringTools.m(activeName) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(contextCode) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(name) )
                      .append( decrypt("") )
                      .append( decrypt("") )
                      .toString();
        } else {
            ensureInitialized();
            name = name.trim().toUpperCase();
            if (name.equals("")) {
                try {
                    return SnpsStringTools.replaceNVL(
                      SnpLschema.getLocalSchemaNameDefaultPSchema(
                       activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            } else if (name.equals("")) {
                try {
                    return SnpsStringTools.replaceNVL(
                      SnpLschema.getLocalWorkSchemaNameDefaultPSchema(
                       activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            }
             return new StringBuffer( decrypt("") )
                       .append( SnpsStringTools.m(activeName) )
                       .append( decrypt("") )
                       .append( SnpsStringTools.m(contextCode) )
                       .append( decrypt("") )
                       .append( SnpsStringTools.m(name) )
                       .append( decrypt("") )
                       .append(
                 new SnpsPrintfFormat(
                   messages.getString(decrypt("")))
                     .sprintf(name))
                       .toString();
        }
    }
     
}
