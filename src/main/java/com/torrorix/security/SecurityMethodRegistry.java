package com.torrorix.security;

import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.sql.SnpsParam;

import java.util.HashMap;
import java.util.Vector;

/**
 * Cette interface prévoit le test et le recensement des méthodes utilisées 
 * par l'accesseur Java-Database pour l'accès aux objets d'un référentiel.
 * 
 * @see SnpMethod
 * 
 */
public interface SecurityMethodRegistry
{

    HashMap getMethodCache();

    /**
     * Recherche la méthode indiquée pour l'utilisateur, l'objet et le
     * contexte donnés.
     * 
     * @param intJavaName le nom Java de la méthode.
     * @return la méthode correspondante.
     */
    SnpMethod findMethod(String intJavaName, Vector proNode, Vector objNode, SnpUser useDef, SnpObject objDef, SnpsParam[] params, SnpContext currentContext) throws Exception;

    void checkAccess(Vector proNode, Vector objNode,
            SnpUser useDef, SnpObject objDef, SnpsParam[] params, SnpContext currentContext) throws Exception;
    
}  // interface
