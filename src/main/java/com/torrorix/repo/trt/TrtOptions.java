/*
 * Tree node carrying per-line execution options for TrtBuilder: log level, error and commit
 * indicators, isolation level and connection id, each with a plain getter and setter; booleans
 * start false and strings null until set. TrtBuilder copies them into a line when handed a node of
 * this class.
 */
package com.torrorix.repo.trt;

import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;

public class TrtOptions extends ObjectNode
{

	private String logLevDet;
	private boolean indErr;
	private boolean indCommit;
	private String isolLevel;
	private String connectId;
	
	
	/**
	 * Static, so one count is shared by every instance and read and written by TrtBuilder.
	 */
	public static  int hitCount = 0 ;
    	
	public TrtOptions(
		String packageName, 
		String taskName, 
		int     taskType, 
		String  schemaName, 
		String  cscName)
	{
		super(
			packageName, 
			taskName, 
			taskType, 
			schemaName, 
			cscName);
	}

	public boolean getIndCommit()
	{
		return indCommit;
	}

	public void setIndCommit(boolean indCommit)
	{
		this.indCommit = indCommit;
	}

	public boolean getIndErr()
	{
		return indErr;
	}

	public void setIndErr(boolean indErr)
	{
		this.indErr = indErr;
	}

	public String getIsolLevel()
	{
		return isolLevel;
	}

	public void setIsolLevel(String isolLevel)
	{
		this.isolLevel = isolLevel;
	}

	public void setLogLevDet(String logLevDet)
	{
		this.logLevDet = logLevDet;
	}
	
	public void setConnectId(String connectId)
	{
		this.connectId = connectId;
	}

	public String getConnectId()
	{
		return connectId;
	}

	public String getLogLevDet()
	{
		return logLevDet;
	}

}
