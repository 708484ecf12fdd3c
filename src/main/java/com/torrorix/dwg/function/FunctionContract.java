package com.torrorix.dwg.function;

import com.torrorix.core.InvalidArgumentException;

import java.util.Vector;

public interface FunctionContract {
		    
    	/**
    	 * Activate the traitment.
    	 */
    	public void execute() throws Exception;

    	/**
    	 * Get a function property <code>String</code>.
    	 * @param propID Property ID
    	 * @return Property value
    	 */
    	public Object getProperty(String propID) throws Exception;
        
    	/**
    	 * Get the result as Vector.
    	 */
    	public Vector getResult() throws Exception;

    	/**
    	 * Sets several properties of the function.
    	 * @param params The parameters to be stored.
    	 * @throws Exception
    	 * @throws InvalidArgumentException
    	 */
    	public void setParameters(Vector params) throws Exception, InvalidArgumentException;
}
