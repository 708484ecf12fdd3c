/*
 * NamedItem that names a method on a target class and resolves it to a reflective Method on
 * demand. getMethod looks the method up once through the class-hierarchy helper, caches the result
 * and turns any lookup failure into an Exception carrying a bundle message. setMethod can preset
 * or replace the cached value, and setting it to null forces a fresh lookup on the next call.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.Method;
import java.util.ResourceBundle;

public class MethodBinding extends NamedItem
{
    // statics & inner
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    // fields...
    private String methodName;
    private Method method = null;
    private Class targetClass = null;

    // constructor(s)...
    public MethodBinding() {}

    /**
     * Copies the target class and the NamedItem fields but neither methodName nor the cached
     * Method. A clone therefore resolves again on its first getMethod call, using its label.
     */
    private MethodBinding(MethodBinding source)
    {
        super(source);
        targetClass = source.targetClass;
    }

    public MethodBinding(String label, Class aClass, boolean required, boolean editable) throws Exception
    {
        super(label, required, editable);
        targetClass = aClass;
    }

    public MethodBinding(String label, Class aClass, boolean required, boolean editable, Object value)
            throws Exception
    {
        super(label, required, editable, value);
        targetClass = aClass;
    }

    public Object clone()
    {
        return new MethodBinding(this);
    }

    // public members...
    public String getMethodName()
    {
        return methodName;
    }

    public Method getMethod() throws Exception
    {
        // Lazy cache: once a lookup succeeds, later changes to label, methodName or targetClass
        // have no effect until setMethod(null) clears it.
        if (method == null)
        {
            try
            {
                // When a label is set, the lookup name is the decoded text followed by the label.
                // methodName is used only when the label is null. The null third argument is
                // passed to the helper unchanged.
                method =
                        SnpsTools.getMethodFromHierarchy(targetClass, getLabel() == null ? methodName
                                : new StringBuffer(decode("")).append(label)
                                        .toString(), null);
            }
            catch (Exception e)
            {
                // The caught exception and its message are dropped, so callers see only the bundle
                // text.
                throw new Exception(bundle.getString(decode("")));
            }
        }
        return method;
    }

    public Class getTargetClass()
    {
        return targetClass;
    }

    public void setMethodName(String mName)
    {
        methodName = mName;
    }

    public void setMethod(Method aMethod)
    {
        method = aMethod;
    }

    public void setTargetClass(Class tgtClss)
    {
        targetClass = tgtClss;
    }

    // private members...
    // reverses the XOR masking applied to string literals
    private static String decode(String p_value)
    {
        char[] value = p_value.toCharArray();
        for (int i = 0, x = value.length; i < x; i++)
        {
            switch (i % 5)
            {
                case 0:
                    value[i] ^= 31;
                    break;
                case 1:
                    value[i] ^= 98;
                    break;
                case 2:
                    value[i] ^= 84;
                    break;
                case 3:
                    value[i] ^= 71;
                    break;
                default:
                    value[i] ^= 30;
                    break;
            }
        }
        return new String(value);
    }
}
