/*
 * Checked exception carrying only a message, declared by the step builders' insert method.
 */
package com.torrorix.metamodel.tree.steps;

/**
 * A builder could not turn a node into steps.
 */
public class StepException extends Exception
{
    public StepException(String pMessage)
    {
        super(pMessage);
    }

}
