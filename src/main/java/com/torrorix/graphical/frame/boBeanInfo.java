/*
 * Supplies JavaBeans introspection metadata for a bean class that is loaded by name: three
 * property descriptors, seven method descriptors in getMethodDescriptors, an empty event set and
 * the superclass's BeanInfo. Each descriptor method first asks for the exact public signature with
 * getMethod, falls back to findMethod matching only name and parameter count, and then builds the
 * descriptor. Failures go to reportError, and the method returns either a simpler descriptor or
 * null. Every class and member name passes through decodeString. Resolved classes are kept in
 * static fields so that Class.forName runs once per name.
 */
package com.torrorix.graphical.frame;

import java.awt.ComponentOrientation;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class boBeanInfo extends SimpleBeanInfo{

	/**
	 * Lazily filled caches for the bean class and for parameter types. beanClass is shared by
	 * getBeanClass3 and getBeanDescriptor.
	 */
	static Class valueParamClass;
	static Class beanClass;
	static Class componentParamClass;
	static Class eventParamClass;
	static Class extraParamClass;
	static Class sourceParamClass;

	/**
	 * Has an empty body, so every caller carries on with its own fallback and leaves no other
	 * trace of the failure.
	 */
	private void reportError(Throwable exception) {
	}

    public PropertyDescriptor getMainPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try
        {
		try
		{
		Method getter = null;
		try
		{
			Class[] getpd = new Class[]{ };
			// An empty type array asks for a no-argument getter.
			getter = (getBeanClass3().getMethod(decodeString(""), getpd));
		}
		catch(Throwable th2)
		{
			reportError(th2);
			// Runs when the exact lookup fails for any reason, including a parameter class that
			// cannot be loaded. It matches by name and arity alone.
			getter = findMethod(getBeanClass3(), decodeString(""), 0);
		}
		Method setter = null;
		try
		{
			// Resolves the setter's parameter type once; a missing class becomes
			// NoClassDefFoundError, which the catch below turns into the findMethod fallback.
			Class valueParamClass_1 = valueParamClass;
			if (valueParamClass_1 == null)
			{
				try
				{
					valueParamClass_1 = Class.forName(decodeString(""));
				}
				catch(ClassNotFoundException ex)
				{ throw new NoClassDefFoundError(ex.getMessage()); }
				valueParamClass = valueParamClass_1;
			}
			Class[] setpd = new Class[]{valueParamClass_1};
			setter = getBeanClass3().getMethod(decodeString(""), setpd);
		}
		catch(Throwable th2)
		{
			reportError(th2);
			setter = findMethod(getBeanClass3(), decodeString(""), 1);
		}
		pd = new PropertyDescriptor(decodeString(""), getter, setter);
		}
        catch(Throwable th1)
        {
		reportError(th1);
		// Second fallback: this constructor derives accessor names from the property name by bean
		// naming rules. If it also fails, the outer catch leaves pd null and setValue is skipped.
		pd = new PropertyDescriptor(decodeString(""), getBeanClass3());
        }
	// Stores a named attribute on the descriptor: a nine-element array that places each of the
	// three ComponentOrientation constants between two decoded strings.
	pd.setValue(decodeString(""), new Object[] {
			decodeString(""),
			ComponentOrientation.UNKNOWN,
			decodeString(""),
			decodeString(""),
			ComponentOrientation.LEFT_TO_RIGHT,
			decodeString(""),
			decodeString(""),
			ComponentOrientation.RIGHT_TO_LEFT,
			decodeString("") });
	} catch (Throwable th) {
		reportError(th);
	}
        return pd;

    }



 private static  String decodeString(String in) {

        // Same XOR scheme as the frame's helper, with different keys: index 9 gives 9 % 5 = 4, so
        // the default key 5 applies.
        char[] str = in.toCharArray();
        int mod = 5;
        for (int i = 0, len = str.length; i < len; i += 1) {
            char c = str[i];
            int r = i % mod;
	    switch (r) {
	    case 0:   c ^= 34;
		break;
	    case 1:   c ^= 47;
		break;
	    case 2:   c ^= 22;
		break;
	    case 3:   c ^= 125;
		break;


	    default:  c ^= 5;
		break;

	    }

            str[i] = c;
        }
        return new String(str);
    }

   // finds a public method by name and parameter count
    public static Method findMethod(Class targetClass, String mname, int narg) {
        try {
            // getMethods covers inherited public methods as well; the first one in array order
            // whose name and arity match is returned, and parameter types are never compared.
            Method methods[] = targetClass.getMethods();
            // A static flag read from another frame class on every call.
            boolean b1 = ObjectEditFrame.bypass;
            // when the flag is set, the first entry is read before the bounds check
            for (int i = 0; (b1 && i == 0) || (i < methods.length); i += 1) {
                Method method = methods[i];

                // sanity check just to make sure it isn't some other method
                Class[] argArray = method.getParameterTypes();
                if ((argArray.length == narg)
                    && ((method.getName().equals(mname)))) {

                    return method;
                }
            }
        } catch (Throwable th) {

            // Any Throwable raised during the scan gives the same null result as finding no match.
            return null;

        }

        return null;

    }

    /**
       * Returns the bean info of the bean class's superclass.
       * 
       * @return An array holding the superclass bean info, or null.
       */

public BeanInfo[] getAdditionalBeanInfo() {
	Class superClass = null;
	BeanInfo parentBI = null;
	try
	{
		// getBeanDescriptor may return null; the resulting NullPointerException is caught here and
		// yields null.
		superClass = getBeanDescriptor().getBeanClass().getSuperclass();
	}
	catch (Throwable ignore)
	{ return null; }
    
	try
	{
		// An IntrospectionException is dropped, which leaves parentBI null, so the method returns
		// null.
		parentBI = Introspector.getBeanInfo(superClass);
	}
	catch (final IntrospectionException ex)
	{

	}
    
	if (parentBI != null)
	{
        

		// A one-element array, so the Introspector merges the superclass's info beneath this
		// class's own descriptors.
		BeanInfo[] retVal = new BeanInfo[1];
		retVal[0] = parentBI;
        
		return retVal;
	}
    
	return null;
}

  /**
   * Shared entry point for the bean class; a missing class escapes as NoClassDefFoundError to the
   * caller's catch.
   */
  public static Class getBeanClass3() {
        Class bc = beanClass;
        if (bc == null) {
            try {
                bc = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            beanClass = bc;
        }

        return bc;
    }

    public static String getBeanName() {
        return decodeString("");
    }

  /**
   * Uses the same beanClass cache as getBeanClass3, but swallows every failure and returns null.
   */
  public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = null;
	try
	{
		Class bc = beanClass;
		if (bc == null)
		{
			try
			{
				bc = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException ex)
			{ throw new NoClassDefFoundError(ex.getMessage()); }
			beanClass = bc;
		}
		bd = new BeanDescriptor(bc);

	}
	catch (Throwable ignore)
				{
				}
        return bd;
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        try
        {
            // An empty array, unlike null, tells the Introspector the bean has no event sets, so
            // it does not fall back to reflection.
            return new EventSetDescriptor[0];
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return null;
    }

      /**
       * Describes a no-argument method; the same pattern appears in open, cancel, print and reset.
       */
      public MethodDescriptor getDisposeMethodDescriptor() {
        MethodDescriptor md = null;
      	try
      	{
		Method meth = null;
		try
		{
			Class[] argTypes = new Class[]{ };
			// If the bean class itself cannot be loaded, this throws, the fallback in the catch
			// throws again, and the outer catch leaves md null.
			meth = getBeanClass3().getMethod(decodeString(""), argTypes);
		}
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 0);
      		}
            	try
            	{
               		 ParameterDescriptor[] params = new ParameterDescriptor[0];
               		 md = new MethodDescriptor(meth, params);
           	}
            	catch(Throwable th2)
            	{
               		 reportError(th2);
               		 // A second attempt without parameter descriptors, used when the two-argument
               		 // constructor fails.
               		 md = new MethodDescriptor(meth);
            	}

       }
       catch (Throwable th)
       {
           reportError(th);
       }
       return md;

   }
 /**
  * Each element comes from a method that returns null on failure, so the array may contain null
  * entries.
  */
 public MethodDescriptor[] getMethodDescriptors() {
        try
        {
            return new MethodDescriptor[] {
                        getOpenMethodDescriptor(),
                        getCancelMethodDescriptor(),
                        getAddMethodDescriptor(),
                        getSaveMethodDescriptor(),
                        getRemoveMethodDescriptor(),
                        getEnableMethodDescriptor(),
                        getPrintMethodDescriptor()
                    };
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return null;
    }

   /**
    * The main, read-only and bound properties, in that order; a failing descriptor shows up as a
    * null element.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
        try
        {
            return new PropertyDescriptor[] {
                        getMainPropertyDescriptor(),
                        getReadOnlyPropertyDescriptor(),
                        getBoundPropertyDescriptor()
            };
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return null;
    }

      /**
       * Same lookup and fallback chain as the dispose descriptor.
       */
      public MethodDescriptor getOpenMethodDescriptor() {
        MethodDescriptor md = null;
      	try
      	{
		Method meth = null;
		try
		{
			Class[] argTypes = new Class[]{ };
			meth = getBeanClass3().getMethod(decodeString(""), argTypes);
		}
		catch(Throwable th2)
		{
			reportError(th2);
			meth = findMethod(getBeanClass3(), decodeString(""), 0);
      		}
            	try
            	{
               		 ParameterDescriptor[] params = new ParameterDescriptor[0];
               		 md = new MethodDescriptor(meth, params);
           	}
            	catch(Throwable th2)
            	{
               		 reportError(th2);
               		 md = new MethodDescriptor(meth);
            	}

       }
       catch (Throwable th)
       {
           reportError(th);
       }
       return md;

    }


      /**
       * Same no-argument pattern, with its own decoded method name.
       */
      public MethodDescriptor getCancelMethodDescriptor() {
        MethodDescriptor md = null;
      	try
      	{
		Method meth = null;
		try
		{
			Class[] argTypes = new Class[]{ };
			meth = getBeanClass3().getMethod(decodeString(""), argTypes);
		}
		catch(Throwable th2)
		{
			reportError(th2);
			meth = findMethod(getBeanClass3(), decodeString(""), 0);
      		}
            	try
            	{
               		 ParameterDescriptor[] params = new ParameterDescriptor[0];
               		 md = new MethodDescriptor(meth, params);
           	}
            	catch(Throwable th2)
            	{
               		 reportError(th2);
               		 md = new MethodDescriptor(meth);
            	}

       }
       catch (Throwable th)
       {
           reportError(th);
       }
       return md;

    }

  /**
   * A one-argument method whose parameter type is resolved into componentParamClass, the cache it
   * shares with the save descriptor.
   */
  public MethodDescriptor getAddMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
            Method meth = null;
            try
            {
		Class componentParamClass_1 = componentParamClass;
		if (componentParamClass_1 == null)
		{
			try
			{
				componentParamClass_1 = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException ex)
			{ throw new NoClassDefFoundError(ex.getMessage()); }
			componentParamClass = componentParamClass_1;
		}
		Class[] argTypes = new Class[]{componentParamClass_1};
		meth = getBeanClass3().getMethod(decodeString(""), argTypes);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 1);
      		}

            try
            {
                // The parameter descriptor carries only a decoded name and display name; if
                // building it fails, the catch falls back to a descriptor without parameters.
                ParameterDescriptor param = new ParameterDescriptor();
                param.setName(decodeString(""));
                param.setDisplayName(decodeString(""));
                ParameterDescriptor[] params = {param};
                md = new MethodDescriptor(meth, params);
            }
            catch(Throwable th2)
            {
                reportError(th2);
                md = new MethodDescriptor(meth);
            }
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return md;}

 /**
  * Takes the same cached parameter type as the add descriptor but describes a different decoded
  * method name.
  */
 public MethodDescriptor getSaveMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
            Method meth = null;
            try
            {
		Class componentParamClass_1 = componentParamClass;
		if (componentParamClass_1 == null)
		{
			try
			{
				componentParamClass_1 = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException ex)
			{ throw new NoClassDefFoundError(ex.getMessage()); }
			componentParamClass = componentParamClass_1;
		}
		Class[] argTypes = new Class[]{componentParamClass_1};
		meth = getBeanClass3().getMethod(decodeString(""), argTypes);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 1);
      		}

            try
            {
                ParameterDescriptor param = new ParameterDescriptor();
                param.setName(decodeString(""));
                param.setDisplayName(decodeString(""));
                ParameterDescriptor[] params = {param};
                md = new MethodDescriptor(meth, params);
            }
            catch(Throwable th2)
            {
                reportError(th2);
                md = new MethodDescriptor(meth);
            }
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return md;}

   public PropertyDescriptor getReadOnlyPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try
        {
        try
		{
            Method getter = null;
            try
            {
                Class[] getpd = new Class[]{ };
                getter = getBeanClass3().getMethod(decodeString(""), getpd);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				getter = findMethod(getBeanClass3(), decodeString(""), 0);
      		}

            // A null setter makes this a read-only property.
            pd = new PropertyDescriptor(decodeString(""), getter, null);
        }
        catch(Throwable th2)
        {
            reportError(th2);
            // If the convention-based constructor here also fails, the outer catch returns null.
            pd = new PropertyDescriptor(decodeString(""), getBeanClass3());
        }
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return pd;
    }

 /**
  * A one-argument method whose parameter type is cached in eventParamClass.
  */
 public MethodDescriptor getRemoveMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
            Method meth = null;
            try
            {
		Class eventParamClass_1 = eventParamClass;
		if (eventParamClass_1 == null)
		{
			try
			{
				eventParamClass_1 = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException ex)
			{ throw new NoClassDefFoundError(ex.getMessage()); }
			eventParamClass = eventParamClass_1;
		}
		Class[] argTypes = new Class[]{eventParamClass_1};
		meth = getBeanClass3().getMethod(decodeString(""), argTypes);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 1);
      		}

            try
            {
                ParameterDescriptor param = new ParameterDescriptor();
                param.setName(decodeString(""));
                param.setDisplayName(decodeString(""));
                ParameterDescriptor[] params = {param};
                md = new MethodDescriptor(meth, params);
            }
            catch(Throwable th2)
            {
                reportError(th2);
                md = new MethodDescriptor(meth);
            }
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return md;}

    /**
     * A boolean property whose setter takes the primitive boolean type.
     */
    public PropertyDescriptor getBoundPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try
        {
        try
        {

            Method getter = null;
            try
            {
                Class[] getpd = new Class[]{};
                getter = getBeanClass3().getMethod(decodeString(""), getpd);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				getter = findMethod(getBeanClass3(), decodeString(""), 0);
      		}

            Method setter = null;
            try
            {
                Class[] setpd = new Class[]{Boolean.TYPE};
                setter = getBeanClass3().getMethod(decodeString(""), setpd);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				setter = findMethod(getBeanClass3(), decodeString(""), 1);
      		}

            pd = new PropertyDescriptor(decodeString(""), getter, setter);
        }
        catch(Throwable th2)
        {
            reportError(th2);
            pd = new PropertyDescriptor(decodeString(""), getBeanClass3());
        }
        // Marks the property as bound, meaning changes are announced through property change
        // events. This runs on both the direct and the fallback descriptor, but is skipped if both
        // fail.
        pd.setBound(true);
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return pd;
    }

 /**
  * A one-argument method whose parameter type is cached in sourceParamClass.
  */
 public MethodDescriptor getSelectMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
            Method meth = null;
            try
            {
		Class sourceParamClass_1 = sourceParamClass;
		if (sourceParamClass_1 == null)
		{
			try
			{
				sourceParamClass_1 = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException ex)
			{ throw new NoClassDefFoundError(ex.getMessage()); }
			sourceParamClass = sourceParamClass_1;
		}
		Class[] argTypes = new Class[]{sourceParamClass_1};
		meth = getBeanClass3().getMethod(decodeString(""), argTypes);
            }
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 1);
      		}

            try
            {
                ParameterDescriptor param = new ParameterDescriptor();
                param.setName(decodeString(""));
                param.setDisplayName(decodeString(""));
                ParameterDescriptor[] params = {param};
                md = new MethodDescriptor(meth, params);
            }
            catch(Throwable th2)
            {
                reportError(th2);
                md = new MethodDescriptor(meth);
            }
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return md;}

        public MethodDescriptor getEnableMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
			Method meth = null;
			try
			{
				// Boolean.TYPE is primitive boolean, so a setter taking a Boolean object would not
				// match here and only the name-and-arity fallback could find it.
				Class[] argTypes = new Class[]{Boolean.TYPE};
				meth = getBeanClass3().getMethod(decodeString(""), argTypes);
			}
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 1);
			}

            try
            {
                ParameterDescriptor param = new ParameterDescriptor();
                param.setName(decodeString(""));
                param.setDisplayName(decodeString(""));
                ParameterDescriptor[] params = {param};
                md = new MethodDescriptor(meth, params);
            }
            catch(Throwable th2)
            {
                reportError(th2);
                md = new MethodDescriptor(meth);
            }
        }
        catch (Throwable th)
        {
            reportError(th);
        }
        return md;
    }

  /**
   * A no-argument method, built with the same two-level fallback.
   */
  public MethodDescriptor getPrintMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
			Method meth = null;
			try
			{
				Class[] argTypes = new Class[]{ };
				meth = getBeanClass3().getMethod(decodeString(""), argTypes);
			}
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 0);
	      		}
            	try
            	{
               		 ParameterDescriptor[] params = new ParameterDescriptor[0];
               		 md = new MethodDescriptor(meth, params);
           	}
            	catch(Throwable th2)
            	{
               		 reportError(th2);
               		 md = new MethodDescriptor(meth);
            	}

       }
       catch (Throwable th)
       {
           reportError(th);
       }
       return md;

   }
  /**
   * A no-argument method; its failures end with md left null.
   */
  public MethodDescriptor getResetMethodDescriptor() {
        MethodDescriptor md = null;
      	try
		{
			Method meth = null;
			try
			{
				Class[] argTypes = new Class[]{ };
				meth = getBeanClass3().getMethod(decodeString(""), argTypes);
			}
			catch(Throwable th2)
			{
				reportError(th2);
				meth = findMethod(getBeanClass3(), decodeString(""), 0);
	      		}
            	try
            	{
               		 ParameterDescriptor[] params = new ParameterDescriptor[0];
               		 md = new MethodDescriptor(meth, params);
           	}
            	catch(Throwable th2)
            	{
               		 reportError(th2);
               		 md = new MethodDescriptor(meth);
            	}

       }
       catch (Throwable th)
       {
           reportError(th);
       }
       return md;

   }

}
