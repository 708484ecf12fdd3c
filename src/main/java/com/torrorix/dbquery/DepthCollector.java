/*
 * Chooses how deep to load related objects for a Dwg object and delegates the loading to
 * DwgObjectLoader.loadObjects. A static initializer resolves six classes by name and maps each to
 * a maximum depth of 3; every other class uses depth 1. collect starts at depth 1 in every case
 * and passes the inverse-recursion flag through unchanged.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects related objects with a depth that depends on the class of the
 * given object (1 unless the class is registered).
 */
public class DepthCollector implements ObjectCollector
{
    /**
     * Maps Class objects to Integer depths; filled only by the static initializer and read by
     * collect, keyed by exact runtime class.
     */
    private static Map depthByClass = new HashMap();
    static Class cachedType1;
    static Class cachedType2;
    static Class cachedType3;
    static Class cachedType4;
    static Class cachedType5;
    static Class cachedType6;


    /**
     * A class that cannot be found turns into NoClassDefFoundError, which fails initialization of
     * this class, so no collector can be used until every class resolves.
     */
    static
    {
        Map localMap = depthByClass;
        // Reuses a class already held in the cache field instead of resolving it again by name.
        Class localClass1 = cachedType1;
        if (cachedType1 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException1)
          {
            throw new NoClassDefFoundError(localClassNotFoundException1.getMessage());
          }
        cachedType1 = localClass1;
        // Registered classes may be walked three levels deep, against one level for unregistered
        // classes.
        localMap.put(localClass1, new Integer(3));
        localMap = depthByClass;
        localClass1 = cachedType2;
        if (cachedType2 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException2)
          {
            throw new NoClassDefFoundError(localClassNotFoundException2.getMessage());
          }
        cachedType2 = localClass1;
        localMap.put(localClass1, new Integer(3));
        localMap = depthByClass;
        localClass1 = cachedType3;
        if (cachedType3 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException3)
          {
            throw new NoClassDefFoundError(localClassNotFoundException3.getMessage());
          }
        cachedType3 = localClass1;
        localMap.put(localClass1, new Integer(3));
        localMap = depthByClass;
        localClass1 = cachedType4;
        if (cachedType4 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException4)
          {
            throw new NoClassDefFoundError(localClassNotFoundException4.getMessage());
          }
        cachedType4 = localClass1;
        localMap.put(localClass1, new Integer(3));
        localMap = depthByClass;
        localClass1 = cachedType5;
        if (cachedType5 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException5)
          {
            throw new NoClassDefFoundError(localClassNotFoundException5.getMessage());
          }
        cachedType5 = localClass1;
        localMap.put(localClass1, new Integer(3));
        localMap = depthByClass;
        localClass1 = cachedType6;
        if (cachedType6 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException6)
          {
            throw new NoClassDefFoundError(localClassNotFoundException6.getMessage());
          }
        cachedType6 = localClass1;
        localMap.put(localClass1, new Integer(3));
    }

    /**
     * implementation of the interface - ObjectCollector.collect
     */
    public Collection collect(DwgObject pDwgObject, boolean recurseInverse) throws Exception
    {
        // Example: an unregistered class passes start 1 and limit 1 to loadObjects, a registered
        // one passes start 1 and limit 3.
        int startDepth = 1;
        int maxDepth = 1;
        // The lookup uses getClass, so a subclass of a registered class falls back to depth 1; a
        // null object throws NullPointerException.
        if (depthByClass.containsKey( pDwgObject.getClass() )) {
            maxDepth = ((Integer)depthByClass.get( pDwgObject.getClass() )).intValue();
        }
        return DwgObjectLoader.loadObjects(pDwgObject, startDepth, maxDepth, recurseInverse);
    }
    
    /**
     * XORs each character with one of five fixed keys chosen by its index modulo 5; applying it
     * twice gives back the input.
     */
    private static String decodeString(String arg_s_ ) 
    {
        char[] l_ca_ = arg_s_.toCharArray();
        int l_i_ = l_ca_.length;
        for( int l_i2_=0; l_i2_<l_i_; l_i2_++ ) 
        {
            l_ca_[ l_i2_ ] = (char) (l_ca_[ l_i2_ ] ^ ( (l_i2_%5) == 0?118:( (l_i2_%5) == 1?60:( (l_i2_%5) == 2?107:( (l_i2_%5) == 3?5:106 ) ) ) ) );
        }
        return ( (new String( l_ca_ ) ) );
    }

}
