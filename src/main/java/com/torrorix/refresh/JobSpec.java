/*
 * Names a job and creates new Job instances to run.
 */
package com.torrorix.refresh;

public interface JobSpec {

	Job createJob();

	String getName();
	
	boolean equals(Object o);

}
