/*
 * Lazily loads and caches a list of instances linked from a source object, with subclasses
 * supplying the actual loading through the abstract getInstanceLstAction methods. Each public
 * getter first runs the source's getterSecurityControl, then, if its retrieve flag is set, calls
 * the matching load action and clears that flag so later calls return the cached list. Three flags
 * guard one shared InstanceLst field: a plain list, a master list and a parameterised
 * master-version list. The master getters null InstanceLst before loading, so they overwrite the
 * same field the plain getters read. Callers can force a reload by setting a flag back to true, or
 * inject a list with setInstanceLst.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Vector;

public abstract class DwgLink extends SnpsObject 
{

	/**
	 * True while the cached InstanceLst must be reloaded; getInstanceLst loads only when it is
	 * set.
	 */
	protected boolean InstanceRetrieve;
    /**
     * Cache written by every load path; starts as an empty Vector, and the master getters null it
     * before loading.
     */
    protected Vector InstanceLst;
    protected DwgObject LinkSource;
    protected boolean MasterInstanceRetrieve;
    protected boolean MasterVersionInstanceRetrieve;
    public static int retrieveCount;


    /**
     * All three flags start true, so the first call to each getter triggers a load; the list
     * starts empty rather than null.
     */
    public DwgLink(DwgObject linkSource)
    {
            InstanceRetrieve = true;
            MasterInstanceRetrieve = true;
            MasterVersionInstanceRetrieve = true;
            LinkSource = null;
            InstanceLst = null;
            LinkSource = linkSource;
            InstanceLst = new Vector();
    }

    /**
     * Returns the first element of the lazily loaded list, or null when that list is null or
     * empty; it inherits getInstanceLst's security check and loading.
     */
    public Object getInstance()
            throws SecurityAccessException, Exception
    {
            Vector vector;
            vector = getInstanceLst();
            if (vector == null || vector != null && vector.size() < 1)
                    return null;
         return vector!=null?vector.elementAt(0):null;
    }
    
    public Vector getInstanceLst()
            throws SecurityAccessException, Exception
    {

            LinkSource.getterSecurityControl();
            // The flag is cleared only after getInstanceLstAction returns, so an exception from
            // the action leaves it set and the next call retries the load.
            if (isInstanceRetrieve())
                synchronized(this)
                    {
                            getInstanceLstAction();
                            setInstanceRetrieve(false);
                    }
            return InstanceLst;
    }

    /**
     * Always calls the filtered action and never uses the cache; it sets InstanceRetrieve to true
     * first, so the next plain getInstanceLst call reloads instead of returning these filtered
     * results.
     */
    public Vector getInstanceLst(String s, SnpsOrderByDescriptor SnpsOrderByDescriptor)
            throws SecurityAccessException, Exception
    {
            LinkSource.getterSecurityControl();
            setInstanceRetrieve(true);
            getInstanceLstAction(s, SnpsOrderByDescriptor);
            return InstanceLst;
    }

    /**
     * Subclasses must fill InstanceLst; the plain getter returns whatever the field holds
     * afterwards.
     */
    protected abstract void getInstanceLstAction()  throws SecurityAccessException, Exception;

    protected abstract void getInstanceLstAction(String s, SnpsOrderByDescriptor SnpsOrderByDescriptor)   throws SecurityAccessException, Exception;

    public DwgObject getLinkSource()
    {
            return LinkSource;
    }

    public Vector getMasterInstanceLst()
            throws SecurityAccessException, Exception
    {
            LinkSource.getterSecurityControl();
            // InstanceLst is nulled first, so with the empty default action this getter returns
            // null.
            if (isMasterInstanceRetrieve()) {
                InstanceLst = null;
                getMasterInstanceLstAction();
                setMasterInstanceRetrieve(false);
            }
            return InstanceLst;
    }

    /**
     * Once MasterVersionInstanceRetrieve is cleared, later calls return the cached list whatever
     * arguments they pass.
     */
    public Vector getMasterInstanceLst(DbInt derroneousmarker, SnpsParam asnpsparam[], DbInt derrorsquare)
            throws SecurityAccessException, Exception
    {
            LinkSource.getterSecurityControl();
            if (isMasterVersionInstanceRetrieve()) {
                InstanceLst = null;
                getMasterInstanceLstAction(derroneousmarker, asnpsparam, derrorsquare);
                setMasterVersionInstanceRetrieve(false);
            }
            return InstanceLst;
    }

    /**
     * Default does nothing; subclasses that support master lists override it.
     */
    protected void getMasterInstanceLstAction()
            throws SecurityAccessException, Exception
    {
    }

    protected void getMasterInstanceLstAction(DbInt derroneousmarker, SnpsParam asnpsparam[], DbInt derrorsquare)
            throws SecurityAccessException, Exception
    {
    }

    /**
     * When both s and s1 have text they are joined with the xorString result between them; when s
     * has no text, s1 is used alone even if null. An order-by descriptor is appended after a
     * space. Example: s empty, s1 null and no descriptor leave s3 null, and String.valueOf then
     * returns the text "null".
     */
    protected String getWhereClause(String s, String s1, SnpsOrderByDescriptor SnpsOrderByDescriptor)
            throws SecurityAccessException, Exception
    {
            String s3;
            if (SnpsStringTools.hasText(s)) {
                StringBuffer stringbuffer = new StringBuffer(s);
                if (SnpsStringTools.hasText(s1))
                    stringbuffer.append(xorString("") + s1);
                s3 = stringbuffer.toString();
            } else {
                s3 = s1;
            }
            if (SnpsOrderByDescriptor != null)
                s3 = s3 + " " + SnpsOrderByDescriptor.toSql() + "";
            return String.valueOf(s3);
    }

    public boolean isInstanceRetrieve()
    {
            return InstanceRetrieve;
    }

    public boolean isMasterInstanceRetrieve()
    {
            return MasterInstanceRetrieve;
    }

    public boolean isMasterVersionInstanceRetrieve()
    {
            return MasterVersionInstanceRetrieve;
    }

    /**
     * Injecting a list marks it loaded, so getInstanceLst returns it without calling the load
     * action.
     */
    public void setInstanceLst(Vector vector1)
    {
            InstanceLst = vector1;
            setInstanceRetrieve(false);
    }

    public void setInstanceRetrieve(boolean flag)
    {
            InstanceRetrieve = flag;
    }

    public void setLinkSource(DwgObject linkSource)
    {
            LinkSource = linkSource;
    }

    public void setMasterInstanceRetrieve(boolean flag)
    {
            MasterInstanceRetrieve = flag;
    }

    public void setMasterVersionInstanceRetrieve(boolean flag)
    {
            MasterVersionInstanceRetrieve = flag;
    }

	/**
	 * Applies a repeating five-key XOR to each character by position; applying it twice restores
	 * the input.
	 */
	private static String xorString(String source) {
		char[] chars = source.toCharArray();
		int size = chars.length;
		for (int i = 0; i < size; i++) {
				int xorVal = 0x30;
		        switch (i % 5) {
		            case 0: xorVal = 0x46; break;
					case 1: xorVal = 0x14; break;
					case 2: xorVal = 0x45; break;
					case 3: xorVal = 0x0c; break;
		            default: xorVal = 0x30; break;
		        }
                chars[i] = (char) (chars[i] ^ xorVal);
		}
        return new String(chars);
	}

}
