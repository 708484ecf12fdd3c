/*
 * Loads the child objects of a SnpData source through GeneratedSnpVersion.getObjectLst, keyed on
 * the source's IData value. The constructor turns on cascading delete and export, then resolves
 * the parent and child classes, which are cached in static fields after the first lookup. Either
 * getInstanceLstAction overload then fills the inherited InstanceLst: one uses the fixed where
 * clause, the other merges that clause with a caller's ordering. Every string literal passes
 * through decodeString before it is used.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDataVersion extends DwgToChildLink
{
	/**
	 * Decoded once when the class loads; both getInstanceLstAction overloads share it as the base
	 * filter.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_VERSIONS = decodeString(""); //$NON-NLS-1$
    /**
     * Static caches shared by every instance; null until the first constructor call resolves them.
     */
    static Class parentClass;
    static Class childClass;

    /**
     * Constructeur de lien.
     */
    public SnpLinkDataVersion(DwgObject obj) {
        super(obj);
        // Both flags are set before the class names, so a constructed link always carries the
        // cascade settings.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // The first construction calls Class.forName and stores the result, so later constructions
        // skip the lookup.
        Class clazz = parentClass;
        if (clazz == null) {
            try {
                clazz = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                // A missing class becomes an unchecked error, so the constructor needs no checked
                // exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = clazz;
        }
        this.setParentClass(clazz.getName());
        clazz = childClass;
        if (clazz == null) {
            try {
                clazz = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClass = clazz;
        }
        this.setChildClass(clazz.getName());
    }

    /**
     *  ajoute les nouvelles instances dans l'attribut InstanceLst
     * 
     * @throws SecurityAccessException
     *  
     */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // La clé est renseignée ?
        if (!((SnpData) this.LinkSource).getIData().isIsNull()) {
            // The query runs only when IData is not null; otherwise InstanceLst keeps whatever
            // value it already had.
            InstanceLst = GeneratedSnpVersion.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpData) this.LinkSource).getIData(), 2)},  this.LinkSource.getRepositoryConnection(),this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_VERSIONS);
        }
    }

    /**
     *  ajoute les nouvelles instances dans l'attribut InstanceLst
     * 
     *@param orderBy
     *            (Order By SQL formaté)
     * @throws SecurityAccessException
     *  
     */
    protected void getInstanceLstAction(String orderBy, SnpsOrderByDescriptor orderByDescriptor) throws Exception, SecurityAccessException {
        // La clé est renseignée ?
        if (!((SnpData) this.LinkSource).getIData().isIsNull()) {
            // Same lookup as the overload without arguments, but the inherited getWhereClause
            // combines the base clause with orderBy and its descriptor.
            InstanceLst = GeneratedSnpVersion.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpData) this.LinkSource).getIData(), 2)},  this.LinkSource.getRepositoryConnection(),this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_ALL_VERSIONS, orderBy, orderByDescriptor));
        }
    }

    /**
     * XORs each character with one of five values chosen by position modulo 5, and returns a new
     * string of the same length; for example, index 7 gives 7 % 5 = 2 and uses 108.
     */
    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
		int l = c.length;
		for (int j = 0; j < l; j++) {
			int i;
			switch (j % 5) {
			case 0:
				i = 20;
				break;
			case 1:
				i = 123;
				break;
			case 2:
				i = 108;
				break;
			case 3:
				i = 74;
				break;
			default:
				i = 72;
				break;
			}
			// XOR is its own inverse, so the same key cycle turns the stored text back into plain
			// text.
			c[j] = (char) (c[j] ^ i); 
		} 
    	return new String(c);
    }
}
