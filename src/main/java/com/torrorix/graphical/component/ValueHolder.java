/*
 * Pairs an object with a boolean flag. The one-argument constructor leaves flag false and sets
 * flagSet; the two-argument constructor sets flag and leaves flagSet false.
 */
package com.torrorix.graphical.component;

public class ValueHolder
{
    boolean flag = false;
    
    Object value = null;
    
    boolean flagSet;
    
    public ValueHolder(Object o)
    {
        flagSet = true;
        value = o;
    }
    public ValueHolder(boolean i, Object o)
    {
        flag = i;
        value = o;
    }
    
    public boolean isFlag()
    {
        return flag;
    }
    
    public Object getValue()
    {
        return value;
    }
}
