/*
 * Fetches the SnpContext row named by a SnpLineTrt's DefContextCode. It is a reference link, so no
 * class names or cascade flags are configured. Both getInstanceLstAction variants call
 * SnpContext.getObjectLst with the source's connections and security token; the second lets
 * getWhereClause add a caller-chosen column and ordering. isOnSolutionConsumed answers false for
 * this link.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineTrtDestContext
        extends DwgReferenceLink {
    
    /**
     * Decoded only by this file's decryptString. Its five constants differ from those in the
     * sibling link classes, so the same raw constant would decode differently in another file.
     */
    private static final String WHERE_CLAUSE_GET_DEST_CTX 
        = "";


    
    public SnpLinkLineTrtDestContext(DwgObject srcObj) {
        super(srcObj);
    }
    
    
    /**
     * When DefContextCode is null no query runs, and InstanceLst keeps its previous value.
     */
    protected void getInstanceLstAction()
    throws Exception, SecurityAccessException {


        // The local is used only for the null test. The SnpsParam below calls getDefContextCode a
        // second time, passing 12 as its second argument.
        String tContextCode = 
                ((SnpLineTrt) LinkSource).getDefContextCode();
        if (tContextCode != null)
            InstanceLst
                    = SnpContext.getObjectLst(
                            new SnpsParam[]{
                                    new SnpsParam(
                                    ((SnpLineTrt) LinkSource).
                                    getDefContextCode(), 12) },
                            LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            decryptString(WHERE_CLAUSE_GET_DEST_CTX));           
    }
    
    
    /**
     * Ordered variant with the same null guard and single parameter. getWhereClause combines the
     * decoded clause with piColumnName and piSnpsOrderByDesc.
     */
    protected void getInstanceLstAction(String piColumnName, SnpsOrderByDescriptor piSnpsOrderByDesc) 
    throws Exception, SecurityAccessException {

        String tContextCode = 
                ((SnpLineTrt) LinkSource).getDefContextCode();
        if (tContextCode != null)
            InstanceLst
                    = SnpContext.getObjectLst(
                            new SnpsParam[]{
                                    new SnpsParam(
                                    ((SnpLineTrt) LinkSource).
                                    getDefContextCode(), 12) },
                                    LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            getWhereClause(
                                    decryptString(WHERE_CLAUSE_GET_DEST_CTX),
                                    piColumnName,
                                    piSnpsOrderByDesc) );           
    }
    
    
    /**
     * Returns false unconditionally, whatever the source line holds.
     */
    public boolean isOnSolutionConsumed(){
        return false;
    }

    // XOR-decodes an obfuscated string with a rotating five-value key.
    private static String decryptString(String encryptedString) {
        // Uses the same position-keyed XOR as the other links, with its own constants. For
        // example, index 3 gives 3 % 5 = 3 and uses 31, while index 9 gives 4 and falls to the
        // default 83.
        char [] cha = encryptedString.toCharArray();
        for (int i = 0, iLen = cha.length; i < iLen; i++) {
            switch (i % 5) {
                case 0:
                    cha[i] ^= 23;
                    break;
                case 1:
                    cha[i] ^= 1;
                    break;
                case 2:
                    cha[i] ^= 89;
                    break;
                case 3:
                    cha[i] ^= 31;
                    break;
                default:
                    cha[i] ^= 83;
            }
        }
        return new String(cha);
    }
}
