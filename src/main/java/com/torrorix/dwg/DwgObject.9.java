package com.torrorix.dwg;

import com.torrorix.core.CancelImportException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpData;
import com.torrorix.dwg.dbobj.SnpEntId;
import com.torrorix.dwg.dbobj.SnpId;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.EmptyMessageException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.xml.ObjectXmlReader;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import javolution.util.FastMap;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Objet principal des packages graphiques Une Metadonnee.<br>
 * <b>RQ:</b> Cette Classe est abstraite et doit etre implementee pour chaque metadonnee d&eacute;rivant d'elle. 
 */

public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable
{
	
	public static  boolean debugEnabled = false ; // pour le debug

	public final static String RESOURCE_MESSAGE = resobject.getString(c(""));

	public static final int STATE_INITIAL = 0;

	public static final String[] resourceMessages = {
			resobject.getString(c("")),
			resobject.getString(c("")),
			resobject.getString(c(""))
	};
	

    ///////////////////////////////////////////////
    // <Xml Build>
    ///////////////////////////////////////////////

    private static HashSet ExportObjectLst;

    private static String MSG_CANCEL_IMPORT;

    // Indicateur de controle de flot
    public static int branchFlag;
    

    private void writeExportXml(Writer wo, boolean isPartitionned, boolean recurs, DwgExportSummary pSummary) 
            throws Exception
    {
        
        if(pSummary != null && !(this instanceof SnpReferencedObject))
        {
            pSummary.actualizeCounters(this);
        }
        
        wo.write(SnpsStringTools.formatXml(toXml()));
        
        if( isPartitionned && !(this instanceof SnpReferencedObject) )
        {
            DwgLink[] lstLinks = getRealLinkLst();
            if (lstLinks != null)
            {
                DwgObject tmpObject;
                String tmpIdentifier;
                for(int i = lstLinks.length-1;i>=0 ; i--)
                {
                    if( lstLinks[i] instanceof DwgToChildLink
                            && ((DwgToChildLink)lstLinks[i]).isOnExportCascade(recurs))
                    {
                        lstLinks[i].setInstanceRetrieve(true);
                        Vector v = lstLinks[i].getInstanceLst();
                        lstLinks[i] = null;
                        if (v != null)
                        {
                            /* pour etre sur de ne rien oublier on ne met pas de size
                            * v.size() change pendant l'iteration
                            */
                            for (Iterator iv = v.iterator(); iv.hasNext();)
                            {
                                tmpObject = (DwgObject)iv.next();
                                tmpIdentifier = tmpObject.getExportObjectInstanceIdentifier();
                                if (ExportObjectLst.add(tmpIdentifier))
                                {
                                    
                                    tmpObject.writeExportXml(wo, isPartitionned, recurs, pSummary);
                                }

                                iv.remove();
                                tmpObject = null;
                            }
                            v.removeAllElements();
                        }
                        v = null;
                    }
                    else if((recurs || debugEnabled) && lstLinks[i] instanceof DwgReferenceLink)
                    {
                        
                        lstLinks[i].setInstanceRetrieve(true);
                        AbstractList l = lstLinks[i].getInstanceLst();
                        lstLinks[i] = null;
                        
                        for (Iterator ri = l.iterator(); ri.hasNext(); )
                        {
                            tmpObject = (DwgObject)ri.next();
                            if (tmpObject == null) continue;
                            String s = tmpObject.buildIdentifier(null);                        
                            DwgObject dwgref = new SnpReferencedObject
                                (tmpObject.getThisIObjects(), 
                                 tmpObject.getObjectIdentfiers(), 
                                 tmpObject.getAlternativeKeyLst(), s);
                            dwgref.writeExportXml(wo, isPartitionned, recurs, pSummary);
                            ExportObjectLst.add(dwgref);
                        }
                    }
                }
            }
        }
    }

    /**
     * identifiant d'export : id du type d'objet (ou nom de la classe) + identifiants de l'objet
     */
    protected String getExportObjectInstanceIdentifier()
    {
        String s = "";
        int i = 0;
        try
        {
            DbInt iObjects = this.getThisIObjects();
            if (iObjects == null || iObjects.isIsNull())
            {
                s = this.getClass().getName();
            }
            else
            {
                s = iObjects.toString();
            }
        }
        catch (Exception ex)
        {
            s = this.getClass().getName();
        }

        for (; i < this.getObjectIdentfiers().length; ++i)
        {
            s += "" + this.getObjectIdentfiers()[i].getRawValue();
        }

        return s;
    }

    ///////////////////////////////////////////////
    // </Xml Build>
    ///////////////////////////////////////////////


    ///////////////////////////////////////////////
    // <Xml Version>
    ///////////////////////////////////////////////


    /**
     * verifier la licence +
     * creer la version de l'objet +
     * commiter
     * @param pExtVersion version de l'objet
     * @param pVersionComment comment a la creation de la version
     * @throws Exception
     */
    public void version(String pExtVersion,String pVersionComment)
    throws Exception
    {
        DwgLicenseChecker.verifyLicenseKey(c(""), getSecurityConnection(), getSecurityToken());
        checkDataContentsNotVarchar();

        /* lancer la creation */
        versionAction(pExtVersion,pVersionComment);
        getSecurityConnection().getConnectConnection().getdBConnection().commit();
    }
    
    /**
	 * si le contenu des donnees est stocke en varchar, on ne permet pas de faire la creation d'une Version
	 * @throws SnpsSimpleMessageException
	 */
	private void checkDataContentsNotVarchar() throws SnpsSimpleMessageException
	{
		try {
			if(SnpData.DataContentsFieldIsVarchar(this.getSecurityConnection()))
				throw new SnpsSimpleMessageException(SnpResObject.getString(c("")));
		} catch (Exception e) {
			throw new SnpsSimpleMessageException(SnpResObject.getString(c("")));
		}
	}

    /**
     * pattern template
     * @throws Exception
     */
    protected void versionAction(String pExtVersion,String pVersionComment)
    throws SecurityAccessException, IOException, SQLException, Exception
    {
        setExtVersion(pExtVersion);
        updateExtVersion(pExtVersion);
        if(hasSelectClauseMarker())
        {
            updateIndChange(null);
            setIndChange(null);
        }
      
        propagateIndChangeToChild(null);
        
        System.gc();
        
        List l = new Vector();
        l.add(this);
        byte[] stream =  exportToXml(
                l,
                null,
                true,
                true,
                c(""),
                c(""), 
                c(""),
                true
        ).toByteArray();
        
        SnpData data = new SnpData(this.getSecurityToken());
        data.setRepositoryConnection(this.getSecurityConnection());
        data.setSecurityConnection(this.getSecurityConnection());
        data.setIData( data.getNextEntId() );
        data.setDataContents(stream);
        data.insert();
        
        SnpVersion version = new SnpVersion(this.getSecurityToken());
        version.setRepositoryConnection(this.getSecurityConnection());
        version.setSecurityConnection(this.getSecurityConnection());
        version.setIObjects(getThisIObjects());
        version.setIInstance(getObjectInstanceIdentifier());
        version.setExtVersion(pExtVersion);
        version.setVersionComment(pVersionComment);
        version.setIData(data.getIData());
        version.setInstanceName(getObjectInstanceName());
        version.insert();
        this.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }
    
    
    /**
     * <b>Role:</b>
     * completer l'identifier pour qu'il soit unique
     * <br><b>Comment:</b>
     * la cle contient le nom de l'objet + le nom de l'instance,
     * suivis de la cle recue ;
     * elle est ensuite completee recursivement par l'objet
     * du premier lien vers le parent
     * @param pImportKey cle d'importation au depart
     * @return la cle completee
     * @throws SecurityAccessException
     * @throws Exception
     */
    private String buildIdentifier(String pImportKey) 
        throws SecurityAccessException , Exception
    {
        if (pImportKey == null) pImportKey = "";
        if(SnpsStringTools.replaceNVL(pImportKey).equals("")) 
        {
            pImportKey = getObjectName()+c("") + this.getObjectInstanceName();
        }
        else
        {
            pImportKey = getObjectName()+c("") + this.getObjectInstanceName() 
            + c("")+  SnpsStringTools.replaceNVL(pImportKey);
        }
        DwgLink[] lnks = getLinkLst();
        for (int i = 0; i < lnks.length; i++)
        {
            if (!(lnks[i] instanceof DwgToParentLink))
            {
                lnks[i] = null;
                continue;
            }
            Object o = lnks[i].getInstance();
            if (o != null)
            {
                pImportKey = ((DwgObject)o).buildIdentifier(pImportKey);
            }
            // seul le premier lien vers le parent est suivi
            return pImportKey;
        }
        return pImportKey;
    }
    
    public static DwgObject importFromXml( String pXmlFile
            , int pImportRepository
            , DwgObject pParent
            , boolean pNotifyUser
            , boolean pExportFilter
            , DwgConnectConnection pUserConnection
            , DwgConnectConnection pRepositoryConnection
            , DwgSecurityManager pSecurityToken
            ) throws Exception
    {
        return importFromXml(pXmlFile
                , pImportRepository
                , pParent
                , pNotifyUser
                , pExportFilter
                , false
                , pUserConnection
                , pRepositoryConnection
                , pSecurityToken);
    }
    
    public static DwgObject importFromXml( String pXmlFile
            , int pImportRepository
            , DwgObject pParent
            , boolean pNotifyUser
            , boolean pExportFilter
            , boolean pUseRadicalCache
            , DwgConnectConnection pUserConnection
            , DwgConnectConnection pRepositoryConnection
            , DwgSecurityManager pSecurityToken
            ) throws Exception
    {
        URL u;                
        File f = new File(pXmlFile);                
        u = f.toURL();
        return doImport(false, null, null, u, pParent, pImportRepository, pNotifyUser, pExportFilter, pUseRadicalCache, pUserConnection, pRepositoryConnection, pSecurityToken);
    }

    
    public static DwgObject doImport(boolean pImportByVersion, DwgObject pObject,  String pVersion, URL pURL, DwgObject pParent,
    int pImportRepository, boolean pNotifyUser, boolean pExportFilter,
    DwgConnectConnection pUserConnection,  DwgConnectConnection pRepositoryConnection, 
    DwgSecurityManager pSecurityToken) 
    throws SecurityAccessException, SnpsInexistantObjectException, SAXNotSupportedException, 
    ParserConfigurationException, SQLException, IOException, SAXNotRecognizedException, SAXException, CancelImportException,
    Exception
{
        return doImport(pImportByVersion, pObject, pVersion, pURL, pParent,
                pImportRepository, pNotifyUser, pExportFilter, false, pUserConnection, 
                pRepositoryConnection, pSecurityToken);
}
    
    
    /**
     * import a partir des informations generales du xml
     */
    public static DwgObject doImport(boolean pImportByVersion, DwgObject pObject,  String pVersion, URL pURL, DwgObject pParent,
            int pImportRepository, boolean pNotifyUser, boolean pExportFilter, boolean pUseRadicalCache,
            DwgConnectConnection pUserConnection,  DwgConnectConnection pRepositoryConnection, 
            DwgSecurityManager pSecurityToken) 
    throws SecurityAccessException, SnpsInexistantObjectException, SAXNotSupportedException, 
       ParserConfigurationException, SQLException, IOException, SAXNotRecognizedException, SAXException, CancelImportException,
       DwgException, EmptyMessageException, Exception
    {
        if (!pImportByVersion)
        {
            if (pParent instanceof SnpSolution)
            {
                return SnpSolution.importFromZip(pURL, pImportRepository, pParent, pUserConnection,
                        pRepositoryConnection, pSecurityToken);
            }
        }
        
        //Only for import from versions
        if (pImportByVersion)
        {
            DwgLicenseChecker.verifyLicenseKey(c(""), pRepositoryConnection, pSecurityToken);
        }

        ObjectXmlReader parser = new DwgXmlObjectParser(pSecurityToken);
        parser.setObjectFetchSize(10);

        if (pImportByVersion)
        {
            InputSource is = pObject.retrieveInputSource(pObject, pRepositoryConnection, pVersion);
            parser.parseXmlFile(is);
            is.getByteStream().close();
            if (branchFlag != 0) parser.parseXmlFile(pURL);
        }
        else
        {
            parser.parseXmlFile(pURL);
        }
        System.gc();
        List lst = parser.getObjectLst();
        //le dernier objet lu peut etre le resume de l'export
        DwgExportSummary exportSummary = null;
        if (lst.get(lst.size() - 1) instanceof DwgExportSummary)
        {
            exportSummary = (DwgExportSummary)lst.get(lst.size() - 1);
            lst.remove(lst.size() - 1);
        }
        
        // on empeche l'utilisateur de faire un import de la session si le referentiel est le meme
        if (exportSummary != null && (lst.get(0) instanceof SnpSession) && exportSummary.getOriginRepositoryID() != null)
        {
            List l = GeneratedSnpLocRepw.getObjectLst(null,  pUserConnection,  pRepositoryConnection,  pSecurityToken, c("") );
            if(((SnpLocRepw)l.get(0)).getRepShortId().equals(exportSummary.getOriginRepositoryID()))
            {
                throw new DwgException(SnpResObject.getString(c("")));
            }
        }
        if(pUseRadicalCache && pImportRepository == 4)
        {
            
            if( lst.get(0) instanceof SnpTrt 
                    && SnpsStringTools.replaceNVL(((SnpTrt)lst.get(0)).getTrtType()).equals(""))
            {
                try
                {
                    SnpsParam p = new SnpsParam(((SnpTrt)(lst.get(0))).getITrt() , 2, c(""));
                    Object oTrt = 
                        GeneratedSnpTrt.getObjectByIdent(new SnpsParam[]{p},  pUserConnection,  pRepositoryConnection,  pSecurityToken);
                    if(!((SnpTrt)oTrt).getTrtType().equals(""))
                    {
                        throw new EmptyMessageException();
                    }
                }catch(EmptyMessageException e)
                {
                    throw e;
                }catch(Exception e)
                {
                    ;
                }
            }
            
        }
        
        Map alternativeMap = null;
        DwgObject finalDwgObject = null;
        if(pImportByVersion || debugEnabled)
        {
            if( pImportRepository != 2 
                    && ! checkRepositoryIds(lst
                            , loadLocRepAndObjects(pUserConnection, pUserConnection, pSecurityToken))) {
                throw new CancelImportException(MSG_CANCEL_IMPORT);
            }
            
            alternativeMap = indexByIdentifier(lst);
            DwgDuplicator duplicator = new DwgDuplicator(pUserConnection, pRepositoryConnection, pSecurityToken);
            
            if (!pImportByVersion && debugEnabled)
            {
                finalDwgObject = importObjectsInternal(lst, pImportRepository,  pParent,  pNotifyUser,  pExportFilter, 
                        exportSummary, alternativeMap, pUserConnection,  pRepositoryConnection, pSecurityToken);
            }
            else
            {
                finalDwgObject = duplicator.duplicate(lst, true , alternativeMap,
                        true, true , true , true , false , exportSummary);
                pObject.propagateIndChangeToParent();
            }
        }
        else
        {                
            finalDwgObject = importObjectsInternal(lst, pImportRepository,  pParent,  pNotifyUser,  pExportFilter, 
                    exportSummary , alternativeMap,pUserConnection,  pRepositoryConnection, pSecurityToken);
        }
        return finalDwgObject;
    }
    
    
    /**
	 * index des objets references par identifier + cle alternative ;
	 * les objets references sont retires de la liste
     * @param pLst
     * @return
     */
    private static Map indexByIdentifier(List pLst)	    
    {
        Map m = new FastMap();
        
        ListIterator li = pLst.listIterator();

        for (DwgObject dwg; li.hasNext(); )
        {
            dwg = (DwgObject) li.next();
            if (dwg instanceof SnpReferencedObject)
            {
                String repository = ((SnpReferencedObject) dwg).getIObject().toString();
                m.put(repository + "" + ((SnpReferencedObject) dwg).getObjectPKasString(), dwg);

                if(!SnpsStringTools.replaceNVL(((SnpReferencedObject) dwg).getObjectAKasString()).equals(""))
                {
                    StringTokenizer st = new StringTokenizer(((SnpReferencedObject)dwg).getObjectAKasString() , SnpReferencedObject.separator);
                    while(st.hasMoreTokens())
                    {
                        String key = st.nextToken();
                        m.put(repository + "" + key, dwg);
                    }
    			}	
                li.remove();
            }
        }
        return m;
    }
    
    
    /**
     * point d'entree de l'import d'une version
     * @param pObject
     * @param pVersion
     * @param pUserConnection
     * @param pRepositoryConnection
     * @param pSecurityToken
     * @return
     * @throws Exception
     */
    public static DwgObject importFromVersion(DwgObject  pObject,  String pVersion, 
            DwgConnectConnection pUserConnection,  DwgConnectConnection pRepositoryConnection, 
            DwgSecurityManager pSecurityToken) 
        throws Exception
    {
        return doImport(true, pObject, pVersion, null, null,
                4, false, false, 
                pUserConnection, pRepositoryConnection, pSecurityToken);
    }
    
    
    /**
     * clef d'import pour un hashmap clef(string)/ objet java
     * nom de la classe + identifiants de l'objet
     * @return
     */
    protected String getImportString() 
    {
        StringBuffer s = new StringBuffer(getClass().getName());
		for (int i = 0; i < getObjectIdentfiers().length; i++) 
		{
                Object io = getObjectIdentfiers()[i].getRawValue();
                if (io instanceof String)
                 s=s.append(getObjectIdentfiers()[i].getRawValue());
                else{
                s=s.append(
                          ((DbInt)getObjectIdentfiers()[i].getRawValue())
                          .getLongValue());					
				   }
        }
        
        return s.toString();
    }
    ///////////////////////////////////////////////
    // </Xml Version>
    ///////////////////////////////////////////////
     
    public void importReplace(URL xmlURL) throws Exception
    {
        ObjectXmlReader parser = new DwgXmlObjectParser(this.getSecurityToken());
        parser.setObjectFetchSize(10);
        parser.parseXmlFile(xmlURL);
        List objectList = parser.getObjectLst();
        new DwgObjectCopier(this, objectList).copy();
    }

    /**
     * <b>Role:</b> 
     * verifier la coherence entre les objets qui vont etre importes
     * 
     * @throws SecurityAccessException
     * @throws Exception
     */
    private static boolean checkRepositoryIds(List objectList, Object[] pRepositoryIdIdInstance) 
        throws SecurityAccessException , Exception
    {
        if (pRepositoryIdIdInstance != null)
        {
            DbInt repo = (DbInt)pRepositoryIdIdInstance[0];
            FastMap mapId = (FastMap)pRepositoryIdIdInstance[1];

            for (int i = 0, l = objectList.size(); i < l; i++)
            {
                DwgObject obj = (DwgObject)objectList.get(i);
                DbInt repi = obj.getObjectInstanceIdentifier();
                if(repi == null) return true;
                if (repo.equals(SnpId.getRepositoryShordId(repi)))                {
                    DbInt nextId;
                    try
                    {
                        SnpId id = (SnpId)mapId.get(obj.getObjectDbGetStdFromClause());
                        if (id == null)
                        {
                            return true; 
                        }
                        nextId = id.getIdNext();
                    }
                    catch (ClassCastException cce)
                    {
                        SnpEntId id = (SnpEntId)mapId.get(obj.getObjectDbGetStdFromClause());
                        if (id == null)
                        {
                            return true; 
                        }
                        nextId = id.getIdNext();
                    }
                    DbInt reli =
                        SnpId.getRelativeInstanceId(obj.getObjectInstanceIdentifier());
                    if (reli.getLongValue() > nextId.getLongValue())
                    {
                        return false;                        
                    }
                }
            }
        }
        return true;
    }
        
}
