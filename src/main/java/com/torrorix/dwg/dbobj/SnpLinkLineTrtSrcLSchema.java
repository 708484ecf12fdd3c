/*
 * Fetches the GeneratedSnpLschema rows named by a SnpLineTrt's ColLschemaName, as a reference
 * link; the destination variant of this link reads DefLschemaName instead. Each
 * getInstanceLstAction variant runs the query only for a non-null name and stores the result in
 * InstanceLst. The second variant passes the decoded where clause through getWhereClause with a
 * column and ordering. isOnSolutionConsumed answers false.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineTrtSrcLSchema
        extends DwgReferenceLink {
    
    /**
     * Kept as a raw constant and decoded with this file's key at each query.
     */
    private static final String WHERE_CLAUSE_GET_LSCHEMA 
        = "";


    
    public SnpLinkLineTrtSrcLSchema(DwgObject srcObj) {
        super(srcObj);
    }
    
    
    /**
     * When ColLschemaName is null nothing is fetched, and InstanceLst keeps its previous contents.
     */
    protected void getInstanceLstAction()
    throws Exception, SecurityAccessException {
        // LinkSource must be a SnpLineTrt for this cast. The name is read twice, once here and
        // once for the SnpsParam built with 12.
        if (((SnpLineTrt) LinkSource).getColLschemaName() != null)
            InstanceLst
                    = GeneratedSnpLschema.getObjectLst(
                            new SnpsParam[]{
                                    new SnpsParam(
                                        ((SnpLineTrt) LinkSource).
                                        getColLschemaName(), 
                                        12) },
                            LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            decryptString(WHERE_CLAUSE_GET_LSCHEMA));           
    }
    
    
    
    /**
     * Same guard and single parameter as the default variant. getWhereClause adds piColumnName and
     * piSnpsOrderByDesc to the decoded clause.
     */
    protected void getInstanceLstAction(String piColumnName, SnpsOrderByDescriptor piSnpsOrderByDesc) 
    throws Exception, SecurityAccessException {
        if (((SnpLineTrt) LinkSource).getColLschemaName() != null)
            InstanceLst
                    = GeneratedSnpLschema.getObjectLst(
                            new SnpsParam[]{
                                    new SnpsParam(
                                        ((SnpLineTrt) LinkSource).
                                        getColLschemaName(), 
                                        12) },
                            LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            getWhereClause(
                                    decryptString(WHERE_CLAUSE_GET_LSCHEMA),
                                    piColumnName,
                                    piSnpsOrderByDesc) );           
    }
    
    
    
    /**
     * Always false for this link.
     */
    public boolean isOnSolutionConsumed(){
        return false;
    }

    
    // XOR-decodes an obfuscated string with a rotating five-value key.
    private static String decryptString(String encryptedString) {
        // Index 3 uses 49, and index 7 gives 7 % 5 = 2 and uses 78. Running the output through
        // again restores the input, since XOR with the same constant cancels.
        char [] cha = encryptedString.toCharArray();
        for (int i = 0, iLen = cha.length; i < iLen; i++) {
            switch (i % 5) {
                case 0:
                    cha[i] ^= 45;
                    break;
                case 1:
                    cha[i] ^= 83;
                    break;
                case 2:
                    cha[i] ^= 78;
                    break;
                case 3:
                    cha[i] ^= 49;
                    break;
                default:
                    cha[i] ^= 62;
            }
        }
        return new String(cha);
    }
}
