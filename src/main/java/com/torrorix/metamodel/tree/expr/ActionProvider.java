/*
 * Looks up the rule for a kind code and fails with ActionNotFoundException when none exists.
 */
package com.torrorix.metamodel.tree.expr;

/**
 * Gives the rule that expands the items of a kind.
 */
public interface ActionProvider
{
    public Action2 getAction(int pKind) throws ActionNotFoundException;

}
