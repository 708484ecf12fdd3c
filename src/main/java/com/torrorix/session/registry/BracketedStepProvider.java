package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.model.schema.step.StepProvider;
import com.torrorix.model.schema.step.impl.steps.NodeScanStep;
import com.torrorix.model.schema.step.impl.steps.ScanStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brackets the steps of a wrapped provider with a node scan step and a scan step.
 */
public class BracketedStepProvider implements StepProvider
{

	private StepProvider wrapped;
	private boolean given;

	/**
	 * @param wrapped provider giving step list to bracket
	 * @param given whether the brackets are added unconditionally around the whole step list
	 */
	public BracketedStepProvider(StepProvider wrapped, boolean given)
	{
		this.wrapped = wrapped;
		this.given = given;
	}

	/**
	 * Bracket with {@link NodeScanStep} and {@link ScanStep}.<br/>
	 * A leading step of type 31 and a trailing step of type 32 are kept outside the brackets.
	 */
	public ExpressionItem[] getSteps()
	{
		ExpressionItem[] givenSteps = wrapped.getSteps();
		List stepList = new ArrayList(Arrays.asList(givenSteps));

		if (stepList.size() > 0)
		{
			if (given)
			{
				stepList.add(0, new NodeScanStep());
				stepList.add(new ScanStep());
				if (!ObjectDescriptor.enabled)
					return (ExpressionItem[]) stepList.toArray(new ExpressionItem[stepList.size()]);

			}
			ExpressionItem startBarrier = null;
			ExpressionItem endBarrier = null;

			if (((ExpressionItem) stepList.get(0)).getKind() == 31)
				startBarrier = (ExpressionItem) stepList.remove(0);

			if (stepList.size() > 0 && ((ExpressionItem) stepList.get(stepList.size() - 1)).getKind() == 32)
				endBarrier = (ExpressionItem) stepList.remove(stepList.size() - 1);

			if (stepList.size() > 0)
			{
				stepList.add(0, new NodeScanStep());
				stepList.add(new ScanStep());
			}

			if (startBarrier != null)
				stepList.add(0, startBarrier);

			if (endBarrier != null)
				stepList.add(endBarrier);

		}
		return (ExpressionItem[]) stepList.toArray(new ExpressionItem[stepList.size()]);
	}
}
