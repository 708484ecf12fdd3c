/*
 * Defines a parent-to-child link from an SnpPackage source to the SnpScen rows matching its
 * package identifier. The constructor makes deletes and exports cascade to those rows and
 * registers parent and child class names, caching each Class in a static field the first time it
 * is looked up. The two getInstanceLstAction overloads query SnpScen with a single identifier
 * parameter and the source's connections and token. The second overload also applies a filter and
 * ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPackageScen extends DwgToChildLink 
{

// Statics
    private static final String WHERE_CLAUSE_GET_ALL_SNP_SCEN = "";
    static Class packageClass;
    static Class scenClass;
// CONSTRUCTOR

    public SnpLinkPackageScen( DwgObject aOrigin )
    {
        super( aOrigin );
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // The shared fields are looked up once and reused by every later instance; a missing class
        // is reported as NoClassDefFoundError.
        if( packageClass == null )
        {
          try { packageClass = Class.forName( decodeString("") ); }
          catch( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
        }
        // The parent name is read only after the lookup, because an unset field would fail on
        // getName.
        setParentClass(packageClass.getName());

        if( scenClass == null )
        {
          try { scenClass = Class.forName( decodeString("") ); }
          catch( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
        }
        setChildClass(scenClass.getName());
    }

// ACTION

// getInstanceLstAction
    protected void getInstanceLstAction()
            throws SecurityAccessException, Exception
    {
        // This link selects by getIPackage, while SnpLinkPackageFolder on the same source type
        // selects by getIFolder; a null value leaves InstanceLst unchanged.
        if (!((SnpPackage)LinkSource).getIPackage().isIsNull()) {
            InstanceLst = SnpScen.getObjectLst((new SnpsParam[] {
              new SnpsParam(((SnpPackage)LinkSource).getIPackage(), 2)}),
              LinkSource.getRepositoryConnection(),
              LinkSource.getSecurityConnection(),
              LinkSource.getSecurityToken(),
              decodeString(""));
        }
    }

// getInstanceLstAction
    protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderBy)
            throws Exception, SecurityAccessException
    {
        // Same query as above, with the clause passed through getWhereClause so that filter and
        // orderBy are included.
        if (!((SnpPackage)LinkSource).getIPackage().isIsNull()) {
            InstanceLst = SnpScen.getObjectLst((new SnpsParam[] {
              new SnpsParam(((SnpPackage)LinkSource).getIPackage(), 2)}),
              LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
              getWhereClause(decodeString(""), filter, orderBy));
        }
    }
    /** XOR-decodes an obfuscated string literal with a five-value key. */
    private static String decodeString(String iString) {
        char[] aChars  = iString.toCharArray();
        int aLength = aChars.length;
        for (int i = 0; i < aLength; i++) {
            // Index modulo 5 picks the key, so index 10 uses the case 0 key again.
            switch (i % 5) {
                case 0: aChars[i] ^= 0x6C; break;
                case 1: aChars[i] ^= 0x51; break;
                case 2: aChars[i] ^= 0x71; break;
                case 3: aChars[i] ^= 0x28; break;
                default: aChars[i] ^= 0x5A;
            }
        }
        return new String(aChars);
    }
}
