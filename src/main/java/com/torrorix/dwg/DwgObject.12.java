package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.dwg.dbobj.SnpLinkTxtToParent;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObjectId;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.Map;

public abstract class DwgObject
    extends SnpsObject
    implements Persistable, Cloneable, Serializable
{
    public static final String MSG_OPERATION_FAILED = resobject.getString(decodeString(""));

    public static final int STATE_INITIAL = 0;
    
    public static final String[] resourceMessages = 
    {
		resobject.getString(decodeString("")),
        resobject.getString(decodeString("")),
        resobject.getString(decodeString(""))
    };
    
    public static final String EMPTY_VALUE = "";

    // Lazily loaded classes whose instances get a direct indirect-missing-reference flag
    static Class fourthDirectClass;
    static Class firstDirectClass;
    static Class secondDirectClass;
    static Class thirdDirectClass;
    static Class fifthDirectClass;
    public static int controlFlag;
	
	private boolean matchesForeignKey(StatementInfo fk, DwgObject obj)
    {
		int idx, n, y;
		
        if(!fk.getText().equals(obj.getClass().getName())) 
            return false;
        SnpsParam[] pids = obj.getObjectIdentfiers();
        AbstractList altkeys = obj.getAlternativeKeyLst();

        /*
         * if the foreign key has as many fields as the
         * object identifiers, compare against them first
         * */

        if(pids.length == fk.getStatementData().getParams().length)
        {
            y = 0;
            for(idx=0; 1 != 0; idx++)
            {
                if(idx < pids.length)
                {
                    y += fk.getStatementData().getParams()[idx].getRawValue().equals(pids[idx].getRawValue()) ? 1 : 0;
                    continue;
                }
                if(y == pids.length)
                {
                    return true;
                }
                break;
            }
        }

        Iterator iterator = altkeys.iterator();
        while(iterator.hasNext())
        {
            StatementData altkey = ( StatementData ) iterator.next();
            match : while(altkey.getParams().length == fk.getStatementData().getParams().length)
            {
                n = 0;
                for(y=0; 1 != 0; y++)
                {
                	if(y >= altkey.getParams().length)
                	{
                		break;
                	}
                    if(altkey.getParams().length > 1
                        && fk.getStatementData().getParams()[y].getRawValue() == null)
                    {
                        n++;
                    } else
                    {
                        n += fk.getStatementData().getParams()[y].getRawValue().equals(altkey.getParams()[y].getRawValue()) ? 1 : 0;
                    }
                }
                if(n == altkey.getParams().length)
                {
                    return true;
                }
                break;
            }
        }
        return false;
    }

	protected void unValidateFK(StatementInfo si, DwgObject thisIst, Map registry)
	throws ScriptException, NoSuchMethodException, SecurityAccessException, InvocationTargetException, SQLException, Exception
	{
        SnpsParam[] sp = si.getStatementData().getParams();
        if(sp.length == 1)
        {
            createMissingReference(si, thisIst, registry);
            if(sp[0].getType() == 12)
            {
                setForeignKeyValue(si.getName(), new SnpsParam[]
                {
                    new SnpsParam(null, 12)
                });
                return;
            }
            setForeignKeyValue(si.getName(), new SnpsParam[]
            {
                new SnpsParam(null, 2)
            });
            return;
        } else
        {
            throw new Exception(MSG_OPERATION_FAILED);
        }
    }

	protected void createMissingReference(DwgObject referenced)
	throws SecurityAccessException, NoSuchMethodException, SQLException, Exception
    {
        SnpObjectId snpobjidRef = new SnpObjectId(getSecurityToken());
        snpobjidRef.setRepositoryConnection(getRepositoryConnection());
        snpobjidRef.setSecurityConnection(getSecurityConnection());
        snpobjidRef.setIObjects(referenced.getThisIObjects());
        snpobjidRef.setObjectIdName(referenced.getClass().getName());
        snpobjidRef.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidRef.insert();
        SnpsParam[] pids = referenced.getObjectIdentfiers();        
        for(int i=0; i<pids.length; i++)
        {
            SnpsParam pp = pids[i];
            SnpObjectIdCol snpobjidcolRef = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolRef.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolRef.setSecurityConnection(getSecurityConnection());
            snpobjidcolRef.setIObjectId(snpobjidRef.getIObjectId());
            snpobjidcolRef.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolRef.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolRef.setNumValue((DbInt) pp.getRawValue());
			}
            snpobjidcolRef.insert();
        }
        
        SnpObjectId snpobjidFk = new SnpObjectId(getSecurityToken());
        snpobjidFk.setRepositoryConnection(getRepositoryConnection());
        snpobjidFk.setSecurityConnection(getSecurityConnection());
        snpobjidFk.setIObjects(getThisIObjects());
        snpobjidFk.setObjectIdName(getClass().getName());
        snpobjidFk.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidFk.insert();
        pids = getObjectIdentfiers();
        for(int i=0; i<pids.length; i++)
        {
            SnpsParam pp = pids[i];
            SnpObjectIdCol snpobjidcolFk = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolFk.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolFk.setSecurityConnection(getSecurityConnection());
            snpobjidcolFk.setIObjectId(snpobjidFk.getIObjectId());
            snpobjidcolFk.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolFk.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolFk.setNumValue((DbInt) pp.getRawValue());
			}
            snpobjidcolFk.insert();
        }
        
        SnpMissingRef snpmissingref = new SnpMissingRef(getSecurityToken());
        snpmissingref.setRepositoryConnection(getRepositoryConnection());
        snpmissingref.setSecurityConnection(getSecurityConnection());
        snpmissingref.setIdObjectFk(snpobjidRef.getIObjectId());
        snpmissingref.setIdObjectPk(snpobjidFk.getIObjectId());
        snpmissingref.setRefDescription(buildIdentifier(null));
        snpmissingref.setRefKeyName(decodeString(""));
        snpmissingref.insert();
        propagateIndirectMissingRefToParent(snpmissingref);
    }

    protected void createMissingReference(StatementInfo fkarc, DwgObject referenced, Map missrefdesc)
	throws SecurityAccessException, NoSuchMethodException, SQLException, Exception
    {
        SnpObjectId snpobjidFk = new SnpObjectId(getSecurityToken());
        snpobjidFk.setRepositoryConnection(getRepositoryConnection());
        snpobjidFk.setSecurityConnection(getSecurityConnection());
        snpobjidFk.setIObjects(getThisIObjects());
        snpobjidFk.setObjectIdName(getPkName());
        snpobjidFk.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidFk.insert();
        SnpsParam[] pidsFk = getObjectIdentfiers();
        for(int i=0; i<pidsFk.length; i++)
        {
            SnpsParam pp = pidsFk[i];
            SnpObjectIdCol snpobjidcolFk = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolFk.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolFk.setSecurityConnection(getSecurityConnection());
            snpobjidcolFk.setIObjectId(snpobjidFk.getIObjectId());
            snpobjidcolFk.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolFk.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolFk.setNumValue((DbInt) pp.getRawValue());
			}
            snpobjidcolFk.insert();
        }

        SnpObjectId snpobjidRef = new SnpObjectId(getSecurityToken());
        snpobjidRef.setRepositoryConnection(getRepositoryConnection());
        snpobjidRef.setSecurityConnection(getSecurityConnection());
        snpobjidRef.setIObjects(referenced.getThisIObjects());
        snpobjidRef.setObjectIdName(fkarc.getStatementData().getName());
        snpobjidRef.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidRef.insert();
        SnpsParam[] pidsRef;
        if(fkarc.getStatementData().getSql().equals(decodeString(""))) {
            pidsRef = referenced.getObjectIdentfiers();
        } else {
            pidsRef = referenced.getAlternativeKey(fkarc.getStatementData().getName()).getParams();
		}
        for(int i=0; i<pidsRef.length; i++)
        {
            SnpsParam pp = pidsRef[i];
            SnpObjectIdCol snpobjidcolRef = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolRef.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolRef.setSecurityConnection(getSecurityConnection());
            snpobjidcolRef.setIObjectId(snpobjidRef.getIObjectId());
            snpobjidcolRef.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolRef.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolRef.setNumValue((DbInt) pp.getRawValue());
			}

            snpobjidcolRef.insert();
        }
        SnpMissingRef misref = new SnpMissingRef(getSecurityToken());
        misref.setRepositoryConnection(getRepositoryConnection());
        misref.setSecurityConnection(getSecurityConnection());
        misref.setIdObjectFk(snpobjidFk.getIObjectId());
        misref.setIdObjectPk(snpobjidRef.getIObjectId());
        SnpReferencedObject snprefobj = (SnpReferencedObject) missrefdesc.get(new StringBuffer(String.valueOf(String.valueOf(referenced.getThisIObjects().toString()))).append("").append(SnpReferencedObject.getStringForParamsArray(referenced.getObjectIdentfiers())).toString());
        if(snprefobj != null)
        {
            misref.setRefDescription(snprefobj.getDescription());
        } else
        {
            misref.setRefDescription(referenced.buildIdentifier(null));
        }
        

        misref.setRefKeyName(fkarc.getName());
        misref.insert();
        propagateIndirectMissingRefToParent(misref);
        if(pendingCount != 0) {
			controlFlag++;
		}
	}

    public void correctMissingReferences(Map missrefdesc)
    throws NoSuchMethodException, ScriptException, SQLException, SecurityAccessException, Exception
    {
        setForeignKeyRetrieve(true);
        StatementInfo sa;
    	for(Iterator iterator = getForeignKeyLst().iterator(); iterator.hasNext(); )
    	{
    		sa = (StatementInfo)iterator.next();
    		if(!checkForeignKey(sa))
    		{
    			correctMissingReference(sa, missrefdesc);
    		}
    	}
    	
    }

    public void propagateIndirectMissingRefToParent(SnpMissingRef misref)
		throws Exception
    {
        DwgLink alinks[] = getRealLinkLst();
        if(alinks == null)
		{
			return;
		}
        int j;
        DwgLink alinksIMR[];
        if(this instanceof SnpFolder)
        {
            // a folder also propagates to its parent folder
            alinksIMR = new DwgLink[alinks.length + 1];
            for(j = 0; 1 != 0;j++)
            {
                if(j >= alinks.length)
                {
                    alinksIMR[j] = ((SnpFolder)this).getLinkFolderParentFolder();
                    break;
                }
                alinksIMR[j] = alinks[j];
            }

        } else
        {
            alinksIMR = alinks;
        }
        j = 0;
        do
        {
            if(j >= alinksIMR.length)
			{
				break;
			}
            if(!(alinksIMR[j] instanceof DwgToParentLink))
            {
            	j++;
            	continue;
            }
            if(((DwgToParentLink)alinksIMR[j]).isPropagateIndChangeToParent() || alinksIMR[j] instanceof SnpLinkTxtToParent)
            {
                try
                {
                    alinksIMR[j].setInstanceRetrieve(true);
                    DwgObject iObj = (DwgObject)alinksIMR[j].getInstance();
                    if(iObj != null)
                    {
                        if(!DependencyCollector.leafTypes.contains(iObj.getClass()))
                        {
                            SnpIndirectMref indmissref = new SnpIndirectMref(misref.getSecurityToken());
                            indmissref.setRepositoryConnection(misref.getRepositoryConnection());
                            indmissref.setSecurityConnection(misref.getSecurityConnection());
                            indmissref.setIObjects(iObj.getThisIObjects());
                            indmissref.setIInstance(iObj.getObjectInstanceIdentifier());
                            indmissref.setIdObjectPk(misref.getIdObjectPk());
                            indmissref.setIdObjectFk(misref.getIdObjectFk());
                            indmissref.setRefKeyName(misref.getRefKeyName());
                            // the direct flag is set for instances of a few specific classes, loaded on first use
                            Class iObjClass = iObj.getClass();
                            if(firstDirectClass == null)
                            {
                                try
                                {
                                    firstDirectClass = Class.forName(decodeString(""));
                                }
                                catch(ClassNotFoundException e1)
                                {
                                    throw new NoClassDefFoundError(e1.getMessage());
                                }
                            }
                            boolean direct = iObjClass.equals(firstDirectClass);
                            if(!direct)
                            {
                                if(secondDirectClass == null)
                                {
                                    try
                                    {
                                        secondDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(secondDirectClass);
                            }
                            if(!direct)
                            {
                                if(thirdDirectClass == null)
                                {
                                    try
                                    {
                                        thirdDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(thirdDirectClass);
                            }
                            if(!direct)
                            {
                                if(fourthDirectClass == null)
                                {
                                    try
                                    {
                                        fourthDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(fourthDirectClass);
                            }
                            if(!direct)
                            {
                                if(fifthDirectClass == null)
                                {
                                    try
                                    {
                                        fifthDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(fifthDirectClass);
                            }
                            if(direct)
							{
								indmissref.setIndDirect(new DbInt(1L, false));
							} else
                            {
								indmissref.setIndDirect(new DbInt(0L, false));
							}
                            try
                            {
                            	indmissref.insert();
                            }
                            catch(SQLException e)
                            {
                            }
                        }
                        iObj.propagateIndirectMissingRefToParent(misref);
                    }
                }
                catch(Exception e) { }
            }
            j++;
        } while(true);
    }

    
    
}
