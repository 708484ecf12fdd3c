/*
 * Loads the diagram-parameter children of a SnpDiagram through GeneratedSnpDiagParam.getObjectLst,
 * keyed on the diagram's IDiagram value. The constructor turns on cascading delete and export and
 * resolves the child and parent classes, which are cached in static fields. Unlike the other
 * links, the key parameter here is built with a third, decoded string argument. Both
 * getInstanceLstAction overloads fill the inherited InstanceLst only when the key is present.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagParam;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDiagramDiagParam extends DwgToChildLink
{

    /**
     * An instance field, not static, so the decode runs again for every link object created.
     */
    private String WHERE_CLAUSE = decodeString(""); //$NON-NLS-1$
    static Class childClass;
    static Class parentClass;

    /**
     * Constructeur de lien.
     */
    public SnpLinkDiagramDiagParam(SnpDiagram obj) {
        super(obj);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // The child class is resolved before the parent class, the reverse of the order in
        // SnpLinkDataVersion.
        Class clazz = childClass;
        if (clazz == null) {
            try {
                clazz = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is rethrown as NoClassDefFoundError, so construction
                // fails with an unchecked error.
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClass = clazz;
        }
        this.setChildClass(clazz.getName());
        clazz = parentClass;
        if (clazz == null) {
            try {
                clazz = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = clazz;
        }
        this.setParentClass(clazz.getName());
    }

    /**
     *  ajoute les nouvelles instances dans l'attribut InstanceLst
     * 
     * @throws SecurityAccessException
     *  
     */
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // La clé est renseignée ?
        if (!((SnpDiagram) this.LinkSource).getIDiagram().isIsNull()) {
            // The three-argument SnpsParam adds a decoded string to the key value and the code 2.
            // The query is skipped, and InstanceLst is kept as it was, when IDiagram is null.
            InstanceLst = GeneratedSnpDiagParam.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpDiagram) this.LinkSource).getIDiagram(), 2, decodeString("")) }, //$NON-NLS-1$
                    LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), WHERE_CLAUSE);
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
        if (!((SnpDiagram) this.LinkSource).getIDiagram().isIsNull()) {
            // Same key parameter as the overload without arguments; only the where clause changes,
            // through the inherited getWhereClause with the caller's ordering.
            InstanceLst = GeneratedSnpDiagParam.getObjectLst(new SnpsParam[] { new SnpsParam((((SnpDiagram) this.LinkSource).getIDiagram()), 2, decodeString("")) },  //$NON-NLS-1$
                    LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE, orderBy, orderByDescriptor));
        }
    }

	/**
	 * XORs each character with the value for its position modulo 5; for example, index 6 gives 6 %
	 * 5 = 1 and uses 89.
	 */
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		int l = c.length;
		for (int j = 0; j < l; j++) {
			int i;
			switch (j % 5) {
			case 0:
				i = 44;
				break;
			case 1:
				i = 89;
				break;
			case 2:
				i = 32;
				break;
			case 3:
				i = 109;
				break;
			default:
				i = 74;
				break;
			}
			c[j] = (char) (c[j] ^ i); 
		} 
		return new String(c);
    }
}
