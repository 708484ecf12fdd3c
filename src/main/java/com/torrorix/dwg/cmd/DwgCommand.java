/*
 * Declares what a runner needs from a command: setters for its name and parameters, and two
 * int-returning phases, prepare and execute. Each phase has a getter for the String array that
 * acknowledges it, plus flags for async, built-in and multi-command handling.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;

import java.util.Vector;

public interface DwgCommand
{

    public abstract int prepare()
        throws Exception;

    public abstract int execute()
        throws Exception;

    public abstract String[] getExecuteCommandAck()
        throws SecurityAccessException;

    public abstract String[] getPrepareCommandAck()
        throws SecurityAccessException;

    public abstract boolean isAsyncMode();

    public abstract void setAsyncMode(boolean flag);

    public abstract void setBuiltInExecution(boolean flag);

    public abstract boolean isBuiltInExecution();

    public abstract boolean isAllowMultiCommand();

    public abstract void setCommandName(String s);

    public abstract void setParameters(Vector vector);

    public abstract void stop();
}
