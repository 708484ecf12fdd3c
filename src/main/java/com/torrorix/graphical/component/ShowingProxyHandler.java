/*
 * Makes a dynamic proxy for an interface loaded by name, whose every method reports whether the
 * given frame is showing. installShowingProxy then passes that proxy to a reflectively found
 * method, invoked on the calling thread, so it must run on the thread meant to receive it. Lookup,
 * access and invocation failures propagate from installShowingProxy.
 */
package com.torrorix.graphical.component;

import java.awt.Frame;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/* install the showing proxy*/
class ShowingProxyHandler implements InvocationHandler
{
    Frame frame;
    
    public ShowingProxyHandler(Frame frame)
    {
        this.frame = frame;
    }
    
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        // Any method called on the proxy, whatever its name or arguments, gets frame.isShowing()
        // boxed as a Boolean.
        return frame.isShowing() ? Boolean.TRUE  : Boolean.FALSE ;
    }
    
    public void installShowingProxy() throws Exception
    {
        Class proxyType = Class.forName(decryptString(""));
        Object proxy = Proxy.newProxyInstance(proxyType.getClassLoader(),new Class[]{ proxyType },this);
        // The method is looked up by name on a class loaded by name, with one parameter of the
        // proxy type; setAccessible lets it be invoked even if it is not public.
        Method method = Class.forName(decryptString("")).getDeclaredMethod(decryptString(""),new Class[]{ proxyType });
        method.setAccessible(true);
        // The receiver is the current thread, so the class looked up above must accept a Thread
        // instance.
        method.invoke(Thread.currentThread(),new Object[]{ proxy });
    }
    
    private static String decryptString(String ciphertext)
    {
        char[] retValue = ciphertext.toCharArray();
        int offset = 0;
        int blkSize = 5;
        int len = retValue.length;
        for (int i = 0; i < len; i ++)
        {
            switch (i % blkSize)
            {
                case 0:
                    offset = 13;
                break;
                case 1:
                    offset = 124;
                break;
                case 2:
                    offset = 65;
                break;
                case 3:
                    offset = 94;
                break;
                default:
                    offset = 4;
                break;
            }
            retValue[i] = (char) (retValue[i] ^ offset);
        }
        return new String(retValue);
    }
}
