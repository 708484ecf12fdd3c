/*
 * Calls a no-argument method on a target object by reflection and returns its result, or null when
 * the method cannot be found, accessed or run. The method name is the requested name with a
 * decoded text put in front of it. For an array target, the method is looked up on the component
 * type. main builds a security manager and a model object, fills in the model's fields, and prints
 * the result of one such call.
 */
package com.torrorix.dwg.function;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.security.ImportDwgSecurityManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * Retrieves the content of an object by invoking its getter.
 * 
 * No setter is necessary, just configuration of the variable
 * to invoker by its getter.
 */

public class MethodInvoker {

	private Object target;
	
	public MethodInvoker(Object target) {
		super();
		this.target = target;
	}
	
	public Object invokeNoArgMethod(String methodName) {
		try {
			Class lTargetClass = target.getClass();
			if (lTargetClass.isArray()) {
				lTargetClass = lTargetClass.getComponentType();
			}
			// getDeclaredMethod only sees methods declared on this exact class. A method inherited
			// from a superclass is not found and this path returns null.
			Method lMethod = lTargetClass.getDeclaredMethod(decodeInvokerText("")+methodName, null);
			return lMethod.invoke(target, null);	
		}
		catch (NoSuchMethodException e) {
			// All three caught failures return null, the same value a method that really returns
			// null gives. Callers cannot tell these cases apart.
			return null;
		} catch (InvocationTargetException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}
	
	public static void main(String[] args) {
		try {
		ImportDwgSecurityManager securityManager = ImportDwgSecurityManager.getImportSecurityManager(decodeInvokerText(""));
		SnpModel snpModel = new SnpModel(securityManager);
		snpModel.setModName("");
		snpModel.setCodMod(decodeInvokerText(""));
		snpModel.setModText(decodeInvokerText(""));
		snpModel.setRevType("");
		snpModel.setRevContext(decodeInvokerText(""));
		MethodInvoker invoker = new MethodInvoker(snpModel);
		System.out.println(invoker.invokeNoArgMethod(decodeInvokerText("")));
		} catch (Exception e) {
			
		}
	}

    // Decodes an XOR-obfuscated string literal.
    private static String decodeInvokerText(String sIn)
    {
        // Each character is XORed with one of five constants, picked by its index modulo 5. For
        // example, index 7 gives 7 % 5 = 2 and uses the case 2 constant. Because XOR undoes
        // itself, running the result through again gives back the input.
        char chars[] = sIn.toCharArray();
        int l = chars.length;
        for(int i = 0; i < l; i++)
        {
            int j = i % 5;
            int k;
            switch(j)
            {
            case 0:
                k = 120;
                break;

            case 1:
                k = 110;
                break;

            case 2:
                k = 12;
                break;

            case 3:
                k = 103;
                break;

            default:
                k = 84;
                break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }

        return new String(chars);
    }

}
