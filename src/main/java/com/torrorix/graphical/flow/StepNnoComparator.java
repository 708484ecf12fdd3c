package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;

import java.util.Comparator;

/** 
 * Title: 		 StepNnoComparator <br>
 * Description:  orders step components by Nno, <br>
 * 				 the flag choosing the direction <br>
 * <br>
 */
public class StepNnoComparator implements Comparator {

	private boolean ascending;

	/**
	 * Constructor for StepNnoComparator.
	 */
	public StepNnoComparator(boolean asc) {
		super();
		this.ascending = asc;
	}

	/**
	 * @see Comparator#compare(Object, Object)
	 */
	public int compare(Object obj1, Object obj2) {
		GeneratedSnpStep step1 = ((StepComponent) obj1).getTheStep();
		GeneratedSnpStep step2 = ((StepComponent) obj2).getTheStep();

		try {
			if (step1.getNno().getLongValue() < step2.getNno().getLongValue()) {
				return ascending ? 1 : -1;
			} else if (step1 == step2) {
				return 0;
			} else {
				return ascending ? -1 : 1;
			}
		} catch (SecurityAccessException e) {
			return 0;
		}
		}
}
