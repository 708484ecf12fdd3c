package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * The last entry of a plan.
 */
public class EndEntry implements Entry
{

}
