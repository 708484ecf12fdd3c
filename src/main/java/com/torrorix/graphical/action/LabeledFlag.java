/*
 * Immutable pair of a name and a boolean, both set in the constructor and read through getName and
 * isEnabled.
 */
package com.torrorix.graphical.action;

public class LabeledFlag
{
    private boolean flag;

    private String name;
    
    
    public LabeledFlag(String pName, boolean pFlag)
    {
        name = pName;
        flag = pFlag;
    }
    
    
    public String getName()
    {
        return name;
    }

    
    public boolean isEnabled()
    {
        return flag;
    }

}
