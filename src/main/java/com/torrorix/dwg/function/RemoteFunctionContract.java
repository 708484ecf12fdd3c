package com.torrorix.dwg.function;

import com.torrorix.core.InvalidArgumentException;

public interface RemoteFunctionContract extends FunctionContract {
    /**
     * Get the result as String.
     */
    public String getResultStr() throws Exception;
    /**
     * Sets the parameter.
     * @param s The parameters to be stored.
     * @throws Exception
     * @throws InvalidArgumentException
     */
    public void setParameters(String s) throws Exception, InvalidArgumentException;
}
