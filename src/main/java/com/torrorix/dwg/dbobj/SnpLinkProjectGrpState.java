/*
 * Links a project to its group states. The constructor resolves and caches the child class and
 * then the parent class by name, and enables delete and export cascading. Both list methods load
 * GeneratedSnpGrpState objects for the project id into InstanceLst. Unlike the folder, sequence,
 * state and trt links, each query parameter here also carries a decoded name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkProjectGrpState extends DwgToChildLink {
    private static final String WHERE_CLAUSE = "";

    /**
     * Shared by all instances and set once the first constructor resolves the child class.
     */
    static Class childClassRef = null;
    
    static Class parentClassRef = null;
    
    public SnpLinkProjectGrpState(SnpProject pLinkSource) {
        super(pLinkSource);
        
        this.setOnDeleteCascade(true);
        this.setOnExportCascade(true);
        
        // The child class is resolved before the parent. The two lookups are independent, so the
        // order only decides which missing class is reported first.
        Class lclassChild = childClassRef;
        if (lclassChild == null) {
            try {
                lclassChild = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClassRef = lclassChild;
        }
        this.setChildClass(lclassChild.getName());
        
        Class lclassParent = parentClassRef;
        if (lclassParent == null) {
            try {
                lclassParent = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClassRef = lclassParent;
        }
        this.setParentClass(lclassParent.getName());
    }
  
   /**
    * Does nothing when the project id is null, which keeps the previous InstanceLst.
    */
   protected void getInstanceLstAction() throws SecurityAccessException , Exception
    {DbInt lidProject = ((SnpProject) this.LinkSource).getIProject(); if(!( lidProject.isIsNull()))
    {InstanceLst = GeneratedSnpGrpState.getObjectLst( new SnpsParam[]{ new SnpsParam(((SnpProject) this.LinkSource).getIProject()  , 2 , decodeString("" ))}  , this.LinkSource.getRepositoryConnection()  , this.LinkSource.getSecurityConnection()  , this.LinkSource.getSecurityToken() , decodeString("" ));} }   
    
    /**
     * Same lookup as the method above, except that getWhereClause merges the fixed clause with
     * pWhereClause and order.
     */
    protected void getInstanceLstAction(String pWhereClause , SnpsOrderByDescriptor order) throws SecurityAccessException , Exception
    {DbInt lidProject = ((SnpProject) this.LinkSource).getIProject(); if(!( lidProject.isIsNull())){InstanceLst = GeneratedSnpGrpState.getObjectLst( new SnpsParam[]{ new SnpsParam(((SnpProject) this.LinkSource).getIProject()  , 2,  decodeString("" ))}  , this.LinkSource.getRepositoryConnection()  , this.LinkSource.getSecurityConnection()  , this.LinkSource.getSecurityToken() , getWhereClause( decodeString("" ), pWhereClause , order));} }    
    /**
     * XORs each character with one of five key values, chosen by its position modulo 5, so the
     * length is preserved and a second pass restores the input.
     */
    private static String decodeString(String encoded) {
        char[] charArray = encoded.toCharArray();
        int i1 = charArray.length;
        for (int i2 = 0; i2 < i1; i2++) {
  
                charArray[i2] ^= ((i2 % 5) == 0) ? (int)':' : ((i2 % 5) == 1) ? (int)'k' : ((i2 % 5) == 2) ? (int)'\031' : ((i2 % 5) == 3) ? (int)'9' : 5;
        }
        return (new String(charArray));
    }

}
