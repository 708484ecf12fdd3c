/*
 * Static helpers for reflection, text dumps of objects and small conveniences. Several methods
 * resolve a class's own resource URL through its class loader and inspect the protocol or path.
 * dumpObject walks an object's declared fields through dumpFields, dumpField and dumpValue, which
 * share the static depth and firstField values for indentation and separators. The accessor
 * finders build method names from a prefix plus the field name and search the class and its
 * superclasses. Literal texts pass through decodeString before use.
 */
package com.torrorix.tools.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnpsTools
{
	/**
	 * Current nesting level of a dump. It is shared by every dump call, and dumpObject stops with
	 * a fixed text once it reaches maxDepth.
	 */
	private static int depth =	0			;
	private static int maxDepth =	5			;
	/**
	 * Cleared after the first emitted field so that a separator goes only between fields.
	 * dumpFields resets it at every class level it visits.
	 */
	private static boolean firstField =	true			;

    /**
     * Filled lazily, with a class loaded by name, by hasExpectedProtocol and isInsideArchive. Both
     * methods reuse it.
     */
    static Class selfClass = null;
    static Class cachedClass = null;
	/**
	 * Filled by getAccessorMethod with a class loaded by name, so Class.forName runs only once.
	 */
	static Class booleanClass;

	private SnpsTools()
	{
	}
	
	/**
	 * Compares two ints.
	 * @return -1, 0 or 1
	 */
	public static int compareInts(int iId1, int iId2)
	{
		// Uses comparisons rather than subtraction. Extreme inputs such as Integer.MIN_VALUE and 1
		// still give -1 instead of overflowing.
		if (iId1 < iId2) return -1;
		if (iId1 == iId2) return 0;
		return 1;
	}
	
   /**
    * Get the class name of a given class without any fully qualified
    * package. For example, <code>java.lang.String</code> will result 
    * in <code>"String"</code>.
    * @param clazz the class from which to extract the class name.
    * @return the rightmost class name of <code>clazz</code>,
    * or, if no package was implied, <code>clazz.getName()</code>
    */
   public static String simpleNameOf(final Class clazz) 
   {
        // Nested classes keep their binary name after the last dot. For example, a.b.Outer$Inner
        // gives Outer$Inner.
        final String className = clazz.getName();
        if (className.indexOf('.') == -1)
            return className;
        return className.substring(className.lastIndexOf('.') + 1);
   }

	public static boolean hasExpectedProtocol()
	{
		// A missing class is rethrown as NoClassDefFoundError, which is unchecked, so callers need
		// no throws clause.
		if (selfClass == null) {try {selfClass = Class.forName(decodeString(""));} catch (java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());}}
		Class myClass = selfClass;
		String className = myClass.getName();
		// The class's own resource path is resolved so that the returned URL shows where the class
		// was loaded from.
		String classNameAsResourceName = className.replace('.', '/') + decodeString("");
		java.net.URL url = myClass.getClassLoader().getResource(classNameAsResourceName);
		return (url.getProtocol().equals(decodeString("")));
	}

	public static boolean isInsideArchive()
	{
		if (selfClass == null) {try {selfClass = Class.forName(decodeString(""));} catch (java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());}}
		Class myClass = selfClass;
		String className = myClass.getName();
		String classNameAsResourceName = className.replace('.', '/') + decodeString("");
		java.net.URL url = myClass.getClassLoader().getResource(classNameAsResourceName);
		// The jar URL scheme separates the archive path from the entry name with '!', so its
		// presence marks a class read from inside an archive.
		if (url.toString().indexOf('!') != -1) //ZIP entry    						   
			return true;
		else
			return false;
	}

	public static boolean systemPropertyMatches()
	{
		// Reads one system property by name and tests only its prefix.
		return (System.getProperty(decodeString("")).startsWith(decodeString("")));
	}

    public static void main(String[] args)
    {
    	// Prints the protocol check, so the class can be run directly.
    	System.out.println(hasExpectedProtocol());
    }
    

	public static String getClassLocation(Class myClass)
	{
		String className = myClass.getName();
        String classNameAsResourceName = className.replace('.', '/') + decodeString("");
        java.net.URL url = myClass.getClassLoader().getResource(classNameAsResourceName);
        String sUrl = url.toString();
        
        // The length guard keeps substring(0, 8) from throwing on short URLs. URLs with that
        // prefix get a fixed result.
        if (sUrl.length() > 8 && sUrl.substring(0, 8).equals(decodeString("")))
        	return decodeString("");
        // Otherwise the URL text is cut between two markers, starting five characters past the
        // first marker. It is then trimmed at the last separator found.
        sUrl = sUrl.substring(sUrl.indexOf(decodeString("")) + 5, sUrl.indexOf(""));
        if (sUrl.indexOf("") != -1)
        	return sUrl.substring(0, sUrl.lastIndexOf("")) + "";
        if (sUrl.indexOf("") != -1)
        	return sUrl.substring(0, sUrl.lastIndexOf("")) + "";
		return "";
	}
	
    /**
     * Collects the text of clazz's declared fields for obj, then recurses into the superclass so
     * that inherited fields follow the subclass's own.
     */
    private static String dumpFields(Object obj, final Class clazz, boolean includeStatics) {
        String result = "";
        firstField = true;
    	for (int i = 0; i < clazz.getDeclaredFields().length; i++ )
    	{
    		Field field = clazz.getDeclaredFields()[i];
    		// The bit test matches Modifier.isStatic. Static fields appear only when
    		// includeStatics is set.
    		if (includeStatics || (field.getModifiers() & java.lang.reflect.Modifier.STATIC) == 0 )
    		{
                Object value = null;
        		boolean valueGot = true;
	            try 
	            {
	                value = field.get(obj);
	            } catch (IllegalAccessException ex) 
	            {
	        		// setAccessible is never called, so non-public fields fail with
	        		// IllegalAccessException. The code then tries a public no-argument method
	        		// named by a prefix plus the unchanged field name. The prefix depends on
	        		// whether the field type is primitive boolean.
	        		try
	        		{
	            		String acPrefix = (field.getType().equals(boolean.class)) ? decodeString("") : decodeString("");
	            		String methodName = acPrefix + field.getName();
	            		Method accessor = clazz.getMethod(methodName, null);
	            		value = accessor.invoke(obj, null);
	            	} catch (java.lang.NoSuchMethodException ex1)
	            	{
	            		// Any failure to read the value drops that field from the output instead
	            		// of aborting the dump.
	            		valueGot = false;
	            	} catch (InvocationTargetException ex1)
	            	{
	            		valueGot = false;
	            	} catch (java.lang.IllegalAccessException ex1)
	            	{
	            		valueGot = false;
	            	}
	            } 
	            if (valueGot)
	        	result += dumpField(field, value);	        	    
    		}
        }
    	// continue with the inherited fields
    	Class superclass = clazz.getSuperclass();
    	if (superclass != null)
    		result += dumpFields(obj, superclass, includeStatics);
        return result;
    }
	
	public static String dumpObject(Object obj, boolean includeStatics)
	{
		// Once depth reaches maxDepth, a fixed text replaces the object, which bounds the output.
		if (depth >= maxDepth) return decodeString("");
		
		String result =	"";
		// A nested call (depth above zero) starts on a new indented line and raises depth. The
		// decrement below restores it on exit.
		if (depth == 0) result += ""; else result += "\n" + indent(++depth);
		result += simpleNameOf(obj.getClass()) + decodeString("");		
		result += dumpFields(obj, obj.getClass(), includeStatics);
		if (depth > 0) depth--;
		return result;
	}
	
    private static String dumpField(Field field, Object value) 
    {
    	String result = "";
    	// Raising depth around dumpValue indents the value one level deeper. A value that renders
    	// as empty text omits the field line entirely.
    	depth++;
    	String sValue = dumpValue(value);
    	if (sValue.length() > 0)
    	{
    		// The first field gets no leading separator, and each later field does.
    		if (firstField)
    		{
    			firstField = false;
    		} else
    			result += decodeString("");
    		
    		result += "\n" + indent(depth) + field.getName() + "" + sValue;
    	}
    	depth--;
        return result;
    }

    private static String dumpValue(Object value) 
    {
        String result = "";
        // Null yields a fixed text. Arrays are rendered element by element with a separator,
        // recursing through nested arrays.
        if (value == null) return decodeString("");
        if (value.getClass().isArray()) 
        {
        	String arrayContent = "";
            depth++;
            boolean firstItem = true;
            for (int i=0; i < Array.getLength(value); i++)
            {
                if (firstItem) firstItem = false; else arrayContent += decodeString(""); 
                arrayContent += dumpValue(Array.get(value, i));
            }
            depth--;
            result += (arrayContent + "");
        } else 
        {
            // A simple Object to dump:
        try{
        	// The value's toString is appended only when a looked-up public no-argument method is
        	// declared by a class other than one fixed class name. Otherwise the result stays
        	// empty and dumpField omits the field.
        	String m = value.getClass().getMethod(decodeString(""), null).getDeclaringClass().getName();
        if (!m.equals(decodeString("")))
        	result += value.toString();
        } catch (java.lang.NoSuchMethodException e) 
        {
        }
        }
        return result;
    }
	
	public static String indent(int level)
	{
		// One tab per level, built by SnpsStringTools.repeat.
		return SnpsStringTools.repeat(level, '\t');
	}
	
	/**
	 * Builds a map from alternating keys and values.
	 * @param pairs - key1, value1, key2, value2, etc..
	 * @return Hashmap
	 */
	public static Map pairsToMap(Object[] pairs)
    {
    	// An odd count is rejected because the last key would have no value. For example, {"a", 1,
    	// "b", 2} gives a=1 and b=2. A repeated key keeps its later value because HashMap.put
    	// replaces it.
    	if (MathTools.isOdd(pairs.length)) throw new IllegalArgumentException(decodeString(""));
    	Map result = new HashMap();
    	if (pairs != null)
    		for (int i=0; i < pairs.length; i+=2)
    			result.put(pairs[i], pairs[i+1]);
    	
    	return result;
    }
    
    public static Field getFieldFromHierarchy(Class rootClass, String fieldName) throws java.lang.SecurityException, java.lang.NoSuchFieldException
    {
		Field field = null;
		try	{
			// Finds declared fields of any visibility, starting at rootClass and climbing
			// superclasses. Interfaces are searched only at a type with no superclass, such as an
			// interface itself or Object.
			field = rootClass.getDeclaredField(fieldName);
		} catch (java.lang.NoSuchFieldException ex)
		{
			if (rootClass.getSuperclass() == null)
			{
				for (int j = 0; field == null && j < rootClass.getInterfaces().length; j++)
				{
					try	{
						field = getFieldFromHierarchy(rootClass.getInterfaces()[j], fieldName);
					} catch (java.lang.NoSuchFieldException e) 
					{					
					}
				}
				// When no interface has the field, the exception from this level is rethrown.
				if (field == null) throw ex; else return field;
			}
			return getFieldFromHierarchy(rootClass.getSuperclass(), fieldName);
		}

		if (field == null)
			throw new java.lang.NoSuchFieldException(fieldName + decodeString("") + rootClass.getClass().getName());
		return field;
    }
    
    public static Method getMethodFromHierarchy(Class rootClass, String methodName, Class[] paramTypes) throws java.lang.SecurityException, java.lang.NoSuchMethodException
    {
		Method method = null;
		try	{
			// Uses the same search order as getFieldFromHierarchy, for a declared method whose
			// parameter types match paramTypes exactly. A null paramTypes means no parameters.
			method = rootClass.getDeclaredMethod(methodName, paramTypes);
		} catch (java.lang.NoSuchMethodException ex)
		{
			if (rootClass.getSuperclass() == null)
			{
				for (int j = 0; method == null && j < rootClass.getInterfaces().length; j++)
				{
					try	{
						method = getMethodFromHierarchy(rootClass.getInterfaces()[j], methodName, paramTypes);
					} catch (java.lang.NoSuchMethodException e) 
					{
					}
				}
				if (method == null) throw ex; else return method;
			}
			return getMethodFromHierarchy(rootClass.getSuperclass(), methodName, paramTypes);
		}

		if (method == null)
			throw new java.lang.NoSuchMethodException(methodName + decodeString("") + rootClass.getClass().getName());
		return method;
    }
    
    public static Method getAccessorMethod(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException
    {
    	try 
    	{
    		// First tries a no-argument method named by one prefix plus the field name, which is
    		// used unchanged, so its case must match. Only when that lookup fails and the field is
    		// primitive boolean or of a class loaded by name does it try a second prefix.
    		return getMethodFromHierarchy(rootClass, decodeString("") + fieldName, null);
    	} catch (NoSuchMethodException ex)
    	{
    		try
    		{
    			Field field = getFieldFromHierarchy(rootClass, fieldName);
    			if ( (field.getType().equals(booleanClass == null ? booleanClass = Class.forName(decodeString("")) : booleanClass)) || field.getType().equals(boolean.class))
    				return getMethodFromHierarchy(rootClass, decodeString("") + fieldName, null);
    			else
    				throw ex;
    		} catch (java.lang.NoSuchFieldException ein)
    		{
    			// A missing field reports the original method lookup failure.
    			throw ex;
    		} catch (java.lang.ClassNotFoundException ien) {throw new java.lang.NoClassDefFoundError(ien.getMessage());}
    	}
    }

    public static Method getSetterMethod(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException, java.lang.NoSuchFieldException
    {
		// The parameter type comes from the field itself, so the field must exist and the method's
		// parameter must match its declared type exactly.
		Field field = getFieldFromHierarchy(rootClass, fieldName);
		return getMethodFromHierarchy(rootClass, decodeString("") + fieldName, new Class[]{field.getType()});
    }

    public static Method getGetterMethod(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException
    {
    	// getGetterMethod, findGetter and lookupAccessor all delegate to getAccessorMethod.
    	return getAccessorMethod(rootClass, fieldName);
    }

    public static Method findGetter(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException
    {
    	return getAccessorMethod(rootClass, fieldName);
    }

    public static Method lookupAccessor(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException
    {
    	return getAccessorMethod(rootClass, fieldName);
    }

    public static Method findSetter(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException, java.lang.NoSuchFieldException
    {
    	// findSetter and lookupMethod both delegate to getSetterMethod.
    	return getSetterMethod(rootClass, fieldName);
    }

    public static Method lookupMethod(Class rootClass, String fieldName) throws java.lang.NoSuchMethodException, java.lang.NoSuchFieldException
    {
    	return getSetterMethod(rootClass, fieldName);
    }

	/**
	 * Null-safe equals - compares objects for equality, either from the equals method or from comparing if the both are null.
	 * @param _o1 unnull object or null
	 * @param _o2 unnull object or null
	 * @return true, if both object a equal - false otherwise.
	 */
	public static boolean equalsNullSafe(Object _o1, Object _o2)
	{
		if (_o1 == null) 
		{
			if (_o2 == null) return true; else return false;
		} else
			if (_o2 == null) return false;
		// Reached only when both objects are non-null, so the first object's equals decides.
		return _o1.equals(_o2);
	}
	
    public static List sortedCopy(Collection data, Comparator comparator)
    {
    	List result = new ArrayList();
    	result.addAll(data);
    	// The input collection keeps its order. Collections.sort is stable, and a null comparator
    	// sorts by natural ordering.
    	Collections.sort(result, comparator);
    	return result;
    }
    /**
	 * @param string a string to be converted
	 * @return given string, decoded
	 */
	private static String decodeString(String string) 
	{
		// Each character is XORed with one of five key values, chosen by its position modulo 5.
		// Applying the method twice restores the input.
		int i = 0;
		char[] chars = string.toCharArray();
		for (int ic = string.toCharArray().length; i < ic; i++) 
		{
			final char kal = chars[i];
			final char ench;
			switch (i % 5)
			{
				case 0:		ench = 84;		 break;
				case 1:		ench = 109;		 break;
				case 2:		ench = 95;		 break;
				case 3:		ench = 21;		 break;
				default:	ench = 82;
			}
			chars[i] = (char) (kal ^ ench);
		}
		return new String(chars);
	}

}
