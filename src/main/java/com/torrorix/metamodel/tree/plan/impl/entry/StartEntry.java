package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * The first entry of a plan.
 */
public class StartEntry implements Entry
{

}
