/*
 * Wraps a repository condition record as a tree property named by the condition's name, and
 * getCondition() returns that same record.
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.metamodel.tree.Property2;

public class ConditionItem extends Property2
{

	private SnpCond condition;

	public ConditionItem(SnpCond cond) throws SecurityAccessException
	{
		super(cond.getCondName());
		condition = cond;
	}

	public SnpCond getCondition()
	{
		return condition;
	}

}
