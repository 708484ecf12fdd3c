/*
 * Wraps another ObjectCollector and passes requests on only for Dwg objects whose exact runtime
 * class is in a set filled from five class names, returning null for every other object. The
 * static initializer fills the set once, resolving each class by name and failing class
 * initialization with NoClassDefFoundError if any is missing; collect only reads it.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Delegates collection only for Dwg objects of certain classes; objects of
 * any other class yield null.
 */
public class ClassFilteredCollector implements ObjectCollector
{

    private ObjectCollector delegate;
    /**
     * Raw set of Class objects, written only during static initialization and read by collect
     * without locking.
     */
    private final static Set allowedClasses = new HashSet();
    static Class cachedType1;
    static Class cachedType2;
    static Class cachedType3;
    static Class cachedType4;
    static Class cachedType5;


    static
    {
        Set localSet = allowedClasses;
        Class localClass1 = cachedType1;
        // The cache field is checked first so a class already resolved is reused instead of being
        // loaded again by name.
        if (cachedType1 == null)
          try
          {
            localClass1 = Class
                .forName(decodeString(""));
          }
          catch (ClassNotFoundException localClassNotFoundException1)
          {
            // Rethrown as an error because a static initializer cannot throw checked exceptions;
            // the class then cannot be used at all.
            throw new NoClassDefFoundError(localClassNotFoundException1.getMessage());
          }
        cachedType1 = localClass1;
        localSet.add(localClass1);
        localSet = allowedClasses;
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
        localSet.add(localClass1);
        localSet = allowedClasses;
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
        localSet.add(localClass1);
        localSet = allowedClasses;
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
        localSet.add(localClass1);
        localSet = allowedClasses;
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
        localSet.add(localClass1);
    }

    /**
     * Constructor - ClassFilteredCollector
     */
    public ClassFilteredCollector(ObjectCollector aDelegate)
    {
        delegate = aDelegate;
    }

    /**
     * implementation of the interface - ObjectCollector.collect
     */
    public Collection collect(DwgObject aDwgObject, boolean recurseInverse) throws Exception
    {

        // Membership is tested on getClass, so subclasses of an allowed class are rejected; null
        // tells the caller this collector does not handle the object, and a null aDwgObject throws
        // NullPointerException here.
        if (!allowedClasses.contains(aDwgObject.getClass()))
            return null;
        return delegate.collect(aDwgObject, recurseInverse);

    }
    
    /**
     * XORs each character with one of five fixed keys picked by its index modulo 5; since XOR is
     * its own inverse, applying it twice returns the input.
     */
    private static String decodeString(String arg_s_ ) 
    {
        char[] l_ca_ = arg_s_.toCharArray();
        int l_i_ = l_ca_.length;
        for( int l_i2_=0; l_i2_<l_i_; l_i2_++ ) 
        {
            l_ca_[ l_i2_ ] = (char) (l_ca_[ l_i2_ ] ^ ( (l_i2_%5)>0 ? ( (l_i2_%5) <= 2?28:( (l_i2_%5) == 3?64:96 ) ):107) );
        }
        return ( (new String( l_ca_ ) ) );
    }
}
