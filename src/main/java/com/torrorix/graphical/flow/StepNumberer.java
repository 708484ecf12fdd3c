/*
 * Assigns Nno values to a set of step components: it finds the component marked as first step,
 * numbers it 0, walks its ok and ko successors depth-first, then numbers every step still without
 * an Nno in iteration order. The counter field is shared by the public entry points and the
 * recursion; both entry points are synchronized and reset it to 0 on entry and on exit.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.DbInt;

import java.util.Collection;
import java.util.Iterator;

/** 
 * Title: 		 StepNumberer <br>
 * Description:  calculates the Nno for a stepcomp collection <br>
 * <br>
 *
 */
class StepNumberer {
	private int stepCounter;
	private static StepNumberer instance;

	/**
	 * use getInstance
	 */
	private StepNumberer() {
		super();
		this.stepCounter = 0;
	}

	/**
	 * 
	 * numbers a collection of stepcomps
	 * @param stepColl
	 * @throws GraphicalException
	 * @throws SecurityAccessException
	 */
	synchronized public void numberSteps(Collection stepColl)
		throws GraphicalException, SecurityAccessException {
		stepCounter = 0;
		// An empty collection returns here without error, while an empty array in the other
		// overload reaches the search and throws.
		if (stepColl.isEmpty()) {
			return;
		}
		StepComponent startStep = null;
		boolean first = false;
		// The search stops at the first component whose isFirstStep is true; if there is none, it
		// runs to the end and the call throws GraphicalException.
		for (Iterator iter = stepColl.iterator();
			iter.hasNext() && !first;) {
			startStep = (StepComponent) iter.next();
			first = startStep.isFirstStep();
			}
		if (!first) {
			throw new GraphicalException(StepMessages.messageX);
		}
			numberFollowing(startStep);

			// Steps the traversal did not reach still have a null Nno and are numbered after it;
			// for A linked to B plus an unlinked C, A gets 0, B gets 1 and C gets ++1 = 2.
			for (Iterator iter = stepColl.iterator(); iter.hasNext();) {
						GeneratedSnpStep step = ((StepComponent)iter.next()).getTheStep();
						if (step.getNno().isIsNull()) {
							step.setNno(new DbInt((long) ++stepCounter, false));
							}
				}
			stepCounter = 0;
}

	/**
	 * 
	 * numbers an array of stepcomps
	 * @param stepArray
	 * @throws GraphicalException
	 * @throws SecurityAccessException
	 */
	synchronized public void numberSteps(final StepComponent[] stepArray)
		throws GraphicalException, SecurityAccessException {
		stepCounter = 0;
		if (stepArray == null) {
			return;
		}

			StepComponent startStep = null;
			boolean first = false;
			for (int i = 0; i < stepArray.length && !first; i++) {
				startStep = stepArray[i];
				first = startStep.isFirstStep();
					}
			if (!first) {
				throw new GraphicalException(StepMessages.messageX);
			}
				numberFollowing(startStep);

				for (int i = 0; i < stepArray.length; i++) {
					GeneratedSnpStep step = stepArray[i].getTheStep();

					if (step.getNno().isIsNull()) {
						step.setNno(new DbInt((long) ++stepCounter, false));
						}
			}
			stepCounter = 0;
}

	/**
	 * 
	 * numbers the steps reachable from a step
	 * @param sc
	 * @throws SecurityAccessException
	 */
	private void numberFollowing(StepComponent sc)
		throws SecurityAccessException {
		StepComponent yesStep = sc.getNextStepOk();
		StepComponent noStep = sc.getNextStepKo();

		// The step is numbered before its successors are checked, so a cycle back to it ends the
		// recursion.
		sc.getTheStep().setNno(new DbInt((long) stepCounter, false));

		// Only successors with a null Nno are entered, so a step that already has a number is
		// neither renumbered nor walked through, and the ok branch numbers a shared step before
		// the ko branch can reach it.
		if (yesStep != null) {
			if (yesStep.getTheStep().getNno().isIsNull()) {
				stepCounter++;
				numberFollowing(yesStep);
			}
		}

		if (noStep != null) {
			if (noStep.getTheStep().getNno().isIsNull()) {
				stepCounter++;
				numberFollowing(noStep);
			}
		}
	}

	/**
	 * 
	 * returns a step numberer
	 * @return the numberer
	 */
	public static StepNumberer getInstance() {
		return instance != null ? instance : new StepNumberer();
	}
}
