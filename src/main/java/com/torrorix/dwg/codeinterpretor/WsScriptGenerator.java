package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.snpreference.TableMetadataReader;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class WsScriptGenerator extends SnpGeneratorBase
{
    public WsScriptGenerator(SnpsInteractor outputInteractor, DwgSecurityManager securityManager, DwgConnectConnection firstConnection, DwgConnectConnection secondConnection)
    {
        super( outputInteractor);
        this.securityManager = securityManager;
        this.securityConnection = secondConnection;
        this.repositoryConnection = firstConnection;
        this.interpreter = ScriptInterpreter.getInstance( String.valueOf( this.hashCode()), this.referenceConfig);
    }

    public String translateStage0(String source)
    throws SnpsSimpleMessageException, Exception
    {
        this.referenceConfig.setLevel( 0);
        this.interpreter.setOpenTag( xorDecode( ""));
        this.interpreter.setCloseTag( xorDecode( ""));
        this.interpreter.setSettings( this.referenceConfig);
        return this.interpreter.execute( source, xorDecode( ""));
    }

    public String translateStage1(String source)
    throws SnpsSimpleMessageException, Exception
    {
        this.referenceConfig.setLevel( 1);
        this.interpreter.setOpenTag( xorDecode( ""));
        this.interpreter.setCloseTag( xorDecode( ""));
        this.interpreter.setSettings( this.referenceConfig);
        return this.interpreter.execute( source, xorDecode( ""));
    }

    public String translateStage2(String source)
    throws SnpsSimpleMessageException, Exception
    {
        this.referenceConfig.setLevel( 2);
        this.interpreter.setOpenTag( xorDecode( ""));
        this.interpreter.setCloseTag( xorDecode( ""));
        this.interpreter.setSettings( this.referenceConfig);
        return this.interpreter.execute( source, xorDecode( ""));
    }

    public void generate(SnpTable table, String modelIMod, String template, OutputStream outputStream)
    throws Exception
    {
        this.referenceConfig = new TableMetadataReader( table, modelIMod);
        this.interpreter = ScriptInterpreter.getInstance( String.valueOf( this.hashCode()), this.referenceConfig);

        String resultStr = translateStage0( template);
        resultStr = translateStage1( resultStr);

        PrintStream out = new PrintStream( outputStream);
        out.print( resultStr);
    }

    private boolean processTrtLines(List lineLst, SnpModel modelHierarchy,  String scenIMod, List srcLst, List transLst, StringBuffer outputStr )throws Exception{
        boolean funcFound = false;
        // Each line is generated either once for the model or once per table of the matching list
        for ( Iterator i = lineLst.iterator(); i.hasNext();){
            SnpLineTrt line = (SnpLineTrt)i.next();
            if ((SnpsStringTools.replaceNVL(line.getKjmTableOrder()).equals(""))  ||  (line.getKjmTableOrder().equals(""))){
                this.referenceConfig = new TableMetadataReader(modelHierarchy, scenIMod);
                if ( appendTrtCode( line, outputStr ))
                {
                    funcFound = true;
                }
            }
            else if (SnpsStringTools.replaceNVL(line.getKjmTableOrder()).equals("")){
                for ( Iterator j = srcLst.iterator(); j.hasNext();)
                {
                    SnpTable sTable = (SnpTable)j.next();
                    this.referenceConfig = new TableMetadataReader( sTable, scenIMod);
                    if ( appendTrtCode( line, outputStr ))
                    {
                        funcFound = true;
                    }
                }
            }
            else if (SnpsStringTools.replaceNVL(line.getKjmTableOrder()).equals("")) {
                for ( Iterator j = transLst.iterator(); j.hasNext();)
                {
                    SnpTable sTable = (SnpTable)j.next();
                    this.referenceConfig = new TableMetadataReader( sTable, scenIMod);
                    if ( appendTrtCode( line, outputStr ))
                    {
                        funcFound = true;
                    }
                }
            }
        }
        return funcFound;
    }

	private boolean appendTrtCode( final SnpLineTrt line, final StringBuffer outputStr) throws SecurityAccessException
    {
        boolean funcFound = false;
        try
        {
            // Get the SnpTechno object
            GeneratedSnpTechno ajoTechno = SnpTechno.getSnpTechnoByTechIntName( line.getDefTechno(),
                                      line.getRepositoryConnection(),
                                     line.getSecurityConnection(),
                                     line.getSecurityToken());
            String specific_id = null;
            String specific_MaintId = null; 
            String exechanel = ajoTechno.getExeChanel();
            String code = line.getDefTxt();
            code = translateStage0( code);
            code = translateStage1( code);
            
            String lineReturn = xorDecode( "");
            outputStr.append(xorDecode( ""));

            String cmtMode = null;
            String connectId = null;
            String isolationLevelByOptions = null;

            if ( exechanel.equals( ""))
            {
                outputStr.append(xorDecode( ""));
                cmtMode = commitClause( line.getDefIndCommit(), line.getSqlName());
                connectId = connectIdOrDefault( line.getDefConnectId());
                isolationLevelByOptions = isolationLevelClause( line.getDefIsolLevel());
                String tmpCode = SnpsQuery.extractComment( code);
                tmpCode = SnpsQuery.extractCrLf( tmpCode);
                code = tmpCode;
            }
            else if ( exechanel.equals( ""))
            {
                outputStr.append(xorDecode( ""));
                specific_MaintId = ajoTechno.getTechIntName();
                specific_id = SnpsStringTools.escape(specific_MaintId.toLowerCase());
                outputStr.append(specific_id);
                outputStr.append(lineReturn);
                cmtMode = commitClause( line.getColIndCommit(), line.getSqlName());
                connectId = connectIdOrDefault( line.getColConnectId());
                isolationLevelByOptions = isolationLevelClause( line.getColIsolLevel());
                funcFound = true;
            }
            else
            {
                String msg = new SnpsPrintfFormat( SnpResObject.getString( xorDecode( ""))).sprintf(new Object[] { line.getSqlName(),  exechanel });
                throw new SnpsSimpleMessageException( msg);
            }
            outputStr.append( connectId);
            outputStr.append( lineReturn);
            outputStr.append( isolationLevelByOptions);
            outputStr.append( lineReturn);
            outputStr.append( cmtMode);
            outputStr.append( lineReturn);
            outputStr.append(SnpsStringTools.escape(code));
            outputStr.append( lineReturn);

            outputStr.append(errFlagText(line.getIndErr()));

            outputStr.append( xorDecode( ""));
        }
        catch ( SecurityAccessException ex)
        {
            throw ex;
        }
        catch ( SnpsInexistantObjectException  ex){
            throw new SnpsRuntimeException( ex);
        }
        catch ( SQLException ex){
            throw new SnpsRuntimeException( ex);
        }
        catch ( Exception ex)
        {
            throw new SnpsRuntimeException( ex);
        }
        
        return funcFound;
    } 
    
 
    private String errFlagText(String errIn)
    {
        String bErrFlag = null;
        if (SnpsStringTools.replaceNVL(errIn).equals(""))
        {
            bErrFlag = Boolean.TRUE.toString();
        }
        else
        {
            bErrFlag = Boolean.FALSE.toString();
        }
        return bErrFlag;
    } 

    /**
     *
     * Returns the commit type of the treatment line SQL instruction.
     *
     * @param defIndCommit       Commit mode of the treatment line
     * @param defTxt             Name of the treatment line, used in the error message
     *
     * @return the commit clause
     * @throws SnpsSimpleMessageException                if the commit mode cannot be used
     */
    private String commitClause(final String defIndCommit, final String defTxt)
    throws SnpsSimpleMessageException
    {
        if ( defIndCommit == null)
        {
            return xorDecode( "");
        }
        else
        {
            if ( defIndCommit.equals( SnpLineTrt.lineTrtNameLinkTrt))
            {
                String msg = new SnpsPrintfFormat( SnpResObject.getString( xorDecode( ""))).sprintf(new Object[] { defTxt,  defIndCommit });
                throw new SnpsSimpleMessageException( msg);
            }
            else if ( defIndCommit.equals( SnpLineTrt.lineTrtNameLinkColTxt))
            {
                return xorDecode( "");
            }
            else if ( defIndCommit.equals( SnpLineTrt.lineTrtNameLinkDefTxt))
            {
                return xorDecode( "");
            }
            else{
                throw new IllegalArgumentException(new StringBuffer(xorDecode( "")).append(defIndCommit).toString());
            }
        }
    }

    /**
     *
     * Returns the connectId or default value.
     *
     * @param connectId    Connection identifier in the treatment line
     *
     * @return the connectId or a default value
     */
    private String connectIdOrDefault(final String connectId)
    {
        if ( connectId == null)
        {
            return xorDecode( "");
        }
        else
        {
            return connectId;
        }
    }

    /**
     *
     * Returns the clause matching the isolation level.
     *
     * @param isolationLevel    Isolation level in the treatment line
     *
     * @return the isolation level clause
     */
    private String isolationLevelClause(final String isolationLevel)
    {
        if ( isolationLevel == null)
        {
            return xorDecode( "");
        }
        else{
            if ( isolationLevel.equals( ""))
            {
                return xorDecode( "");
            }
            else if ( isolationLevel.equals( String.valueOf( java.sql.Connection.TRANSACTION_NONE)))
            {
                return xorDecode( "");
            }
            else if ( isolationLevel.equals( String.valueOf( java.sql.Connection.TRANSACTION_READ_COMMITTED)))
            {
                return xorDecode( "");
            } 
            else if ( isolationLevel.equals( String.valueOf( java.sql.Connection.TRANSACTION_READ_UNCOMMITTED)))
            {
                return xorDecode( "");
            }
            else if ( isolationLevel.equals( String.valueOf( java.sql.Connection.TRANSACTION_REPEATABLE_READ)))
            {
                return xorDecode( "");
            }
            else if ( isolationLevel.equals( String.valueOf( java.sql.Connection.TRANSACTION_SERIALIZABLE)))
            {
                return xorDecode( "");
            }
             else{
                throw new IllegalArgumentException(new StringBuffer(xorDecode( "")).append(isolationLevel).toString());
             }             
        }
    }

    static Class propertyOwnerClass;

    public boolean generateWsScript(SnpModel hierarchy, String contextCode, String template, OutputStream outputStream)
    throws Exception
    {
        SnpModel currentModel = hierarchy;

        SnpPschema pschema = SnpPschema.getSnpPSchemaCont(currentModel.getLschemaName(), contextCode,  currentModel.getRepositoryConnection(),
                                                          currentModel.getSecurityConnection(), currentModel.getSecurityToken());
        SnpConnect connect = (SnpConnect) pschema.getLinkPschemaConnect().getInstance();
        DwgConnectConnection dwgConnection = new DwgConnectConnection( connect,
                                                                 new StringBuffer(String.valueOf(System.identityHashCode( this))).append( xorDecode( "")).toString());
        dwgConnection.getConnectConnection().connect();
        String transactionLevelDescriptor = null;
        try{
            transactionLevelDescriptor = String.valueOf(dwgConnection.getConnectConnection().getdBConnection().getTransactionIsolation() );
        }
        finally
        {
            dwgConnection.getConnectConnection().disconnect();
        }
        boolean funcFound = false;

        SnpTrt trt = (SnpTrt)currentModel.getLinkModelKJM().getInstance();
        StringBuffer inputBuffer = new StringBuffer();
        StringBuffer insertBuffer = new StringBuffer();
        StringBuffer updateBuffer = new StringBuffer();
        StringBuffer deleteBuffer = new StringBuffer();
        
        Vector srcLst = GeneratedSnpTable.getObjectLst( new SnpsParam[] { new SnpsParam( hierarchy.getIMod(), 3, xorDecode( ""))},hierarchy.getRepositoryConnection(), 
                                                         hierarchy.getSecurityConnection(), hierarchy.getSecurityToken(), xorDecode( ""));
        Vector transLst = GeneratedSnpTable.getObjectLst( new SnpsParam[] { new SnpsParam( hierarchy.getIMod(), 3, xorDecode( ""))},hierarchy.getRepositoryConnection(), 
                                                             hierarchy.getSecurityConnection(), hierarchy.getSecurityToken(), xorDecode( ""));

        this.referenceConfig.setAltName( hierarchy.getLschemaName());
        this.referenceConfig.setRemark2( hierarchy.getLschemaName());
        SnpsOrderByDescriptor sorter = new SnpsOrderByDescriptor();
        sorter.add( xorDecode( ""), true);

        List inputLst = trt.getLinkTrtLineTrt().getInstanceLst( xorDecode( ""), sorter);
        List insertLst = trt.getLinkTrtLineTrt().getInstanceLst( xorDecode( ""), sorter);
        List updateLst = trt.getLinkTrtLineTrt().getInstanceLst( xorDecode( ""), sorter);
        List deleteLst = trt.getLinkTrtLineTrt().getInstanceLst( xorDecode( ""), sorter);
        if (processTrtLines( inputLst, hierarchy, contextCode, srcLst, transLst, inputBuffer)) funcFound =true;
        if (processTrtLines( insertLst, hierarchy, contextCode, srcLst, transLst, insertBuffer)) funcFound =true;
        if (processTrtLines( updateLst, hierarchy, contextCode, srcLst, transLst, updateBuffer)) funcFound =true;
        if (processTrtLines( deleteLst, hierarchy, contextCode, srcLst, transLst, deleteBuffer)) funcFound =true;

        Class ownerClass;
        if ((ownerClass = propertyOwnerClass) == null)
        {
            try
            {
                ownerClass = (propertyOwnerClass = Class.forName( xorDecode( "")));
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError( ex.getMessage());
            }
        }
        String pkg = ownerClass.getName();
        pkg = pkg.toLowerCase();
        String home = System.getProperty( new StringBuffer(String.valueOf(pkg)).append(xorDecode( "")).toString());
        if ( !SnpsStringTools.replaceNVL(home).equals(xorDecode( "")))
        {
            home = xorDecode( "");
        }

        String wsFunctionStr = SnpsStringTools.replaceAll( template, xorDecode( ""), home);
        
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), hierarchy.getWsJavaPackage());
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), currentModel.getWsName());
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), transactionLevelDescriptor);
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), currentModel.getWsDataSource());
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), new StringBuffer(String.valueOf(currentModel.getWsNameSpace())).append( "").append( currentModel.getWsName()).toString());

        if (funcFound)
        {
            wsFunctionStr = SnpsStringTools.replaceAll(wsFunctionStr, xorDecode( ""), xorDecode( ""));            
            if(controlFlag)
            {
                SnpsObject.counter++;
                wsFunctionStr = SnpsStringTools.replaceAll(wsFunctionStr, xorDecode( ""), xorDecode( ""));
            } 
        } else
        {
            wsFunctionStr = SnpsStringTools.replaceAll(wsFunctionStr, xorDecode( ""), xorDecode( ""));
        }
        
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), inputBuffer.toString());
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), insertBuffer.toString());
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), updateBuffer.toString());
        wsFunctionStr = SnpsStringTools.replaceAll( wsFunctionStr, xorDecode( ""), deleteBuffer.toString());
        
        PrintStream out = new PrintStream( outputStream);
        out.print( wsFunctionStr);
        return funcFound;
    }
    
    private static String xorDecode(String str) {
        char[] charArray = str.toCharArray();
        int charArrayLength = charArray.length;
        for (int i = 0; i < charArrayLength; i++) {
            int n;
            charArray[i] ^= (char) ((n = i % 5) != 0 ? ((n == 1) ? 'P' : ((n == 2) ? '|' : ((n == 3) ? 'L' : '\r'))) : '\u0003');
        }
        return new String(charArray);
    }
}
