/*
 * Answers whether a method may be called on a repository class or on one object, by asking the
 * DwgSecurityManager given at construction. Class checks go through getMethodsByClass, which first
 * ensures the class extends a base class that is loaded by name and cached in a static field. A
 * named method is looked up in the manager only if the class lists it; otherwise the answer is
 * false. Object checks pass the object's identifiers to the manager, while class checks pass null.
 * RuntimeExceptions from the manager pass through unchanged, and checked exceptions are wrapped in
 * SnpsRuntimeException.
 */
package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Classe : SecurityMethodAuthorizer
 * Description : Fonctions de verification des droits d'acces
 * 				  a des méthodes. 
 * 
 **/
public class SecurityMethodAuthorizer {
    /**
     * Shared by all instances: it is filled on the first getMethodsByClass call and reused
     * afterwards.
     */
    static Class baseClass = null;

    /**
     * Pointeur sur l'objet implémentant le gestionnaire de sécurité
     * polymorphique.
     */
    private DwgSecurityManager securityManager = null;
    

    public SecurityMethodAuthorizer(DwgSecurityManager securityManager) {
        super();
        this.securityManager = securityManager;
    }
    
    /**
     * Vérifie si la méthode donnée est autorisée pour la classe indiquée
     * 
     * @param intJavaName le nom Java de la méthode
     * @param theIntJavaClass la classe supportant la méthode.
     * @return true si la méthode est accessible pour le profil, false sinon.
     */
    public boolean isClassMethodAuthorized(String intJavaName, Class theIntJavaClass)
    {
        // Both checks run before the lookup, so an empty name or a null class fails here instead
        // of inside the manager.
        Assertions.checkNotEmpty(intJavaName);
        Assertions.checkNotNull(theIntJavaClass);
        try
        {
            boolean result = false;
            // A name the class does not list returns false without looking up that method's
            // rights.
            if (hasMethodNamed(intJavaName, theIntJavaClass))
            {
                SnpMethod theMethod = securityManager.getMethodByObject(intJavaName, theIntJavaClass.getName(), null);
                // Permission is denied only when a method record exists and it lacks either system
                // authorization or generic access. For example, a null record gives true, both
                // flags true gives true, and either flag false gives false.
                result = (theMethod!=null && (!theMethod.isSystemAuthorization() || !theMethod.isGenericAccess()))?false:true;
            }
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }// isClassMethodAuthorized(String , Class )

    /**
     * Another name for isClassMethodAuthorized with the same result.
     */
    public boolean isMethodAllowed(String intJavaName, Class theIntJavaClass)
    {
        return isClassMethodAuthorized(intJavaName, theIntJavaClass);
    }
    
    
    public boolean isObjectMethodAuthorized(String intJavaName, DwgObject theObject)
    {
        Assertions.checkNotEmpty(intJavaName);
        Assertions.checkNotNull(theObject);
        try
        {
            boolean result = false;
            if (hasMethodNamed(intJavaName, theObject.getClass()))
            {
                // Passing the object's identifiers lets the manager return rights for this
                // particular object instead of the class.
                SnpMethod theAuth = securityManager.getMethodByObject(intJavaName, theObject.getClass().getName(), theObject.getObjectIdentfiers());
                // A null record counts as allowed; a found record is allowed only if isAuthorized
                // is true.
                result = (theAuth!=null && !theAuth.isAuthorized())?false:true;
            }
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }// isObjectMethodAuthorized(String , DwgObject )
 
    /**
     * True when at least one method returned for this object is authorized.
     */
    public boolean hasAuthorizedMethods(DwgObject theObject) {
    	Collection theMethList = getAuthorizedMethods(theObject);
    	return !theMethList.isEmpty();
    }

    /**
     * Class-level counterpart that uses getAuthorizedMethodsForClass.
     */
    public boolean hasAuthorizedMethodsForClass(Class theClass){
        Collection theMethList = getAuthorizedMethodsForClass(theClass);
        return !theMethList.isEmpty();
    }
    
    /**
     * Renvoie la liste des méthodes autorisées pour un objet donné
     */
    public Collection getAuthorizedMethods(DwgObject theObject) {
    	
        Assertions.checkNotNull(theObject);
        try
        {
            Vector result = new Vector();
            // The manager's list for this object is filtered in its own order, and only entries
            // whose isAuthorized is true are kept.
            Collection methList = securityManager.getMethodsByObject(theObject.getClass().getName(), theObject.getObjectIdentfiers());
            Iterator it = methList.iterator();
            while (it.hasNext()) {
	            SnpMethod ma = (SnpMethod) it.next();
	            if (ma.isAuthorized()) {
	            	result.add(ma);
	            }
            } 
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }// getAuthorizedMethods(DwgObject)
    
    /**
     * Indique si la classe donnée supporte une méthode de ce nom.
     */
    private boolean hasMethodNamed(String methodName, Class theClass) {
    	Assertions.checkNotEmpty(methodName);
        Assertions.checkNotNull(theClass);
        try
        {
            // This call repeats the base-class check, so an unsupported class fails here before
            // any name comparison.
            Collection theMethList = getMethodsByClass(theClass);
            Iterator it = theMethList.iterator();
            while (it.hasNext()) {
	            SnpMethod theMeth = (SnpMethod)it.next();
	            // The comparison uses equals, so it is case-sensitive and stops at the first
	            // match.
	            if (theMeth.getIntJavaName().equals(methodName)){
	            	return true;
	            }
            } 
            return false;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }
    
    /**
     * Renvoie la liste des méthodes pour une classe donnée.
     * 
     * @param theClass la classe devant supporter les méthodes.
     */
    public Collection getMethodsByClass(Class theClass) {
    	try
    	{
    		// The first call loads the base class by name; a ClassNotFoundException is turned into
    		// NoClassDefFoundError.
    		if(baseClass == null)
				baseClass = Class.forName(decipher(""));
  		} catch(ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
		// Classes outside the base hierarchy fail the assertion before the manager is queried.
		Assertions.checkTrue(baseClass.isAssignableFrom(theClass), 
		  decipher(""));
        try
        {
            // Null identifiers ask the manager for the class-wide method list.
            Collection result = securityManager.getMethodsByObject(theClass.getName(), null);
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }
    
    public Collection getAuthorizedMethodsForClass(Class theClass){
    	// Goes through getMethodsByClass, so the base-class check applies here too.
    	Collection methList=getMethodsByClass(theClass);
        Collection result = new ArrayList();
        Iterator it=methList.iterator();
        while(it.hasNext()){//methodes autorisees
            SnpMethod theMeth=(SnpMethod)it.next();
            if (theMeth.isAuthorized()){
            	result.add(theMeth);
            }
        }
        return result;
    }
//  methodes de menu contextuel pour une classe donnée
    public Collection getPopUpMethods(Class theClass){
    	Assertions.checkNotNull(theClass);
        Collection theResult=new ArrayList();
        Iterator it=getMethodsByClass(theClass).iterator();
        while(it.hasNext()){//methodes affichees en menu contextuel
            SnpMethod theMeth=(SnpMethod)it.next();
            try{
	            // The display flag text goes through SnpsStringTools.toBoolean; a method whose
	            // read raises SecurityAccessException is left out instead of failing the whole
	            // list.
	            if (SnpsStringTools.toBoolean(theMeth.getDispPopUp())) theResult.add(theMeth);            	
            } catch (SecurityAccessException e) {
            	// methode non accessible : ignoree
            }
        }
        return theResult;
    }
  
    
    public List filterAuthorized(String methodName, List objects)
    {
    	// The list itself must be non-null, but the method name is only checked inside
    	// isObjectMethodAuthorized, so an empty list returns an empty result without checking it.
    	Assertions.checkNotNull(objects, decipher(""));
        List theResult = new ArrayList();
        Iterator it = objects.listIterator();
        while (it.hasNext()) {
            // Every element is cast to DwgObject, so an element of another type throws
            // ClassCastException; elements that pass keep their order.
            DwgObject o = (DwgObject)it.next();
            if (isObjectMethodAuthorized(methodName, o)) {
            	theResult.add(o);
            }
        }
        return theResult;
    }
    
    /**
     * Same scheme as the one in LoginConnector but with different keys: index 3 gives 3 % 5 = 3,
     * so key 47 is used.
     */
    private static String decipher(String cypher) {
		char[] cyphered = cypher.toCharArray();
		int maxIndex = cyphered.length;
		for (int i=0;i<maxIndex;i++) {
			switch (i%5) {
				case 0:cyphered[i]=(char)(cyphered[i]^107);break;
				case 1:cyphered[i]=(char)(cyphered[i]^76);break;
				case 2:cyphered[i]=(char)(cyphered[i]^39);break;
				case 3:cyphered[i]=(char)(cyphered[i]^47);break;
				default:cyphered[i]=(char)(cyphered[i]^2);
			}
		}
		return new String(cyphered);
	}

}
