/*
 * Caches Description objects in one per-instance map, keyed by the string form of their DbInt key.
 * getOrLoad reads missing entries through SnpTxt.getString over two connections and stores them
 * only when a code comes back; both getOrCreate variants build missing entries locally instead.
 * All three reject a null or null-valued key with SnpsSimpleMessageException, and they return an
 * existing entry unchanged, so the first caller for a key decides its contents. clear empties the
 * map so that later calls load or create again.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 *	Gère une pile de descriptions (textes techniques).
 *	Lorsque qu'une description n'est pas précédemment en mémoire, elle est chargée.
 */

public class DescriptionCache {
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
    /**
     * The map goes from key.toString() to Description. HashMap has no locking of its own, so
     * callers on several threads would need their own.
     */
    private HashMap cache =  new HashMap();
    
    /**
     * This reads from messages, so messages must stay declared above it for static initialization
     * to see a loaded bundle.
     */
    private static final String nullKeyMessage = messages.getString(decodeString(""));
    
    /**
     * Récupère ou charge une description
     * @param key clef la description
     * @param cnxAE connexion AE
     * @param cnxSS connexion SS
     * @param securityMgr gestionnaire de sécurité
     */
    public Description getOrLoad(DbInt key, DwgConnectConnection cnxAE, DwgConnectConnection cnxSS, DwgSecurityManager securityMgr) throws SnpsSimpleMessageException{
    	
    	if(key == null || key.isIsNull()){
    		throw new SnpsSimpleMessageException(nullKeyMessage);
    	}
    	
    	// Keys are compared by their printed form, so two DbInt objects that print the same share
    	// one entry. The cached object itself is returned, and changes made through its setters
    	// are seen by every later caller.
    	if(cache.containsKey(key.toString())){
    		return (Description) cache.get(key.toString());
    	}
    	
		Description desc = null;
		try {
	    	// Element 0 is taken as the code and element 1 as the description. An array shorter
	    	// than two throws, which the catch below turns into null.
	    	String localConnectText[] = SnpTxt.getString(key,cnxAE,cnxSS,securityMgr);
	    	String code = localConnectText[0];
	    	String description = localConnectText[1];
	    	// Only a result with a non-null code is cached. A null code returns null and leaves
	    	// the map untouched, so the next call for that key tries the load again.
	    	if(code != null){
		    	desc = new Description(key, code, description );
		    	cache.put(key.toString(), desc);
	    	} else {
	    		// erreur de récupération
	    		return null;
	    	}
		}
		catch(Exception e){
			// Any failure during loading returns null instead of propagating, and nothing is
			// cached, so callers must check for null.
			return null;
		}
		
    	return desc;
    }

    /**
     * Récupère ou ajoute une description.
     * @param key une clef de description
     * @param code un code de description
     */
    public Description getOrCreate(DbInt key, String code)throws SnpsSimpleMessageException {
    	
    	if(key == null || key.isIsNull()){
    		throw new SnpsSimpleMessageException(nullKeyMessage);
    	}
    	
    	if(cache.containsKey(key.toString())){
    		return (Description) cache.get(key.toString());
    	}
    	
		Description desc = null;
		try {
	    	String description = null;
	    	// The description is always null here, so the constructor hands null to replaceNVL.
	    	// The code also goes through replaceNVL before the constructor copies it.
	    	desc = new Description(key, StringTools.replaceNVL(code), description );
	    	cache.put(key.toString(), desc);
		}
		catch(Exception e){
			return null;
		}
		
    	return desc;
    }


    /**
     * Récupère ou ajoute une description.
     * @param key une clef de description
     * @param code un code de description
     * @param description la description
     */
    public Description getOrCreate(DbInt key, String code, String description)throws SnpsSimpleMessageException {
    	
    	if(key == null || key.isIsNull()){
    		throw new SnpsSimpleMessageException(nullKeyMessage);
    	}
    	
    	// When the key is present, the code and description arguments are ignored and the earlier
    	// entry is returned.
    	if(cache.containsKey(key.toString())){
    		return (Description) cache.get(key.toString());
    	}
    	
		Description desc = null;
		try {
	    	desc = new Description(key, StringTools.replaceNVL(code), description );
	    	cache.put(key.toString(), desc);
		}
		catch(Exception e){
			// A failure while building or storing the entry returns null, and the map keeps
			// whatever put had done.
			return null;
		}
		
    	return desc;
    }

    
    
    /**
     * Builds two connections and a security manager, then loads the same key twice to show what
     * the cache returns.
     */
    public static void main(String[] args) {
        String driverName = decodeString("");
        String dbUrl = decodeString("");
        String user = decodeString("");
        String password = decodeString("");

        String repositoryDriverName = decodeString("");
        String repositoryDbUrl = decodeString("");
        String repositoryUser = decodeString("");
        String repositoryPassword = decodeString("");

        try
        {
        DwgConnectConnection cnxAE = new DwgConnectConnection();
		cnxAE.setConnectConnection(new SnpsConnection());
		cnxAE.getConnectConnection().setDriverName(driverName);
		cnxAE.getConnectConnection().setDbUrl(dbUrl);
		cnxAE.getConnectConnection().setUser(user);
		cnxAE.getConnectConnection().setPassword(password);
		cnxAE.getConnectConnection().setAutoCommit(false);

		DwgConnectConnection cnxSS = new DwgConnectConnection();
		cnxSS.setConnectConnection(new SnpsConnection());
		cnxSS.getConnectConnection().setDriverName(repositoryDriverName);
		cnxSS.getConnectConnection().setDbUrl(repositoryDbUrl);
		cnxSS.getConnectConnection().setUser(repositoryUser);
		cnxSS.getConnectConnection().setPassword(repositoryPassword);
		cnxSS.getConnectConnection().setAutoCommit(false);
		
		DefaultDwgSecurityManager securityManager = DefaultDwgSecurityManager.getDefaultSecurityManager(decodeString(""),
                DwgObject.snpsEncode(decodeString("")),
                cnxAE,
                cnxSS,
                null);

		cnxAE.setSecurityToken(securityManager);
		cnxAE.setIConnect(new DbInt(2L, false));
		// cnxSS is set as both the repository and the security connection for cnxAE, and below for
		// itself, before each connection is edited and refreshed.
		cnxAE.setRepositoryConnection(cnxSS);
		cnxAE.setSecurityConnection(cnxSS);
		cnxAE.edit();
		cnxAE.refresh();
		
		cnxSS.setSecurityToken(securityManager);
		cnxSS.setIConnect(new DbInt(0L, false));
		cnxSS.setRepositoryConnection(cnxSS);
		cnxSS.setSecurityConnection(cnxSS);
		cnxSS.edit();
		cnxSS.refresh();
		
        DescriptionCache cache = new DescriptionCache();
        
        Description descr = cache.getOrLoad(new DbInt(120502L, false),cnxAE,cnxSS,securityManager);
        System.out.println(new StringBuffer(decodeString("")).append(descr.getCode()).toString());
        
        descr.setCode(decodeString(""));
        
        // This second lookup hits the cache, so it prints the code set just above instead of
        // reloading the stored text.
        descr = cache.getOrLoad(new DbInt(120502L, false),cnxAE,cnxSS,securityManager);
        System.out.println(new StringBuffer(decodeString("")).append(descr.getCode()).toString());
	}
	catch (Exception e)
	{
		System.out.println(e);
        e.printStackTrace();
	}
    }

    /**
     * Drops every entry. Description objects already handed out stay usable, but they are no
     * longer returned for their keys.
     */
    public void clear(){
    	cache.clear();
    }
    
/**
 * Uses the same XOR scheme as Description with a different set of five values.
 */
private static String decodeString(String str) {  char[] c = str.toCharArray(); int len = c.length; int shift = 0; for (int i = 0; i < len; i++) { switch (i % 5) { case 0: shift = 63; break; case 1: shift = 93; break; case 2: shift = 103; break; case 3: shift = 39; break; default: shift = 37; } c[i] ^= shift; } return new String(c); }


}
