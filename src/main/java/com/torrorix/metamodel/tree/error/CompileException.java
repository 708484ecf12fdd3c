/*
 * Checked exception whose message is the name of the parent that the tree does not hold.
 */
package com.torrorix.metamodel.tree.error;


/**
 * A model item refers to a parent that the tree does not hold; the message is the name of that parent.
 */
public class CompileException extends Exception
{
    public CompileException(String pName)
    {
        super(pName);
    }

}
