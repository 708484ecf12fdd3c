/*
 * Implements Refresher and runs as an agent thread by delegating every scheduling call (run, size,
 * load over a time range, stop) to a PlanAgentRunner built with this instance. Both constructors
 * record the agent name and create a fresh runner. Static package helpers let other classes read a
 * plan's id and convert durations to milliseconds.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.refresh.DateRangeSet;
import com.torrorix.refresh.Refresher;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class PlanAgentThread extends AbstractDwgCommandRunner
    implements Refresher
{

    static ResourceBundle bundle3 = ResourceBundle.getBundle(decodeString(""));
    String agentName2;
    private PlanAgentRunner planner;

    // Converts a value expressed in the given unit to milliseconds.
    private long toMillis(long value, String unit)
    {
        // The unit is matched against three names in turn: the first multiplies by 3,600,000, the
        // second by 60,000 and the third by 1,000, so value 2 with the second unit gives 120,000.
        // A null or unrecognised unit returns value unchanged, treating it as milliseconds
        // already.
        if(unit != null)
        {
            if(unit.equals(""))
                return value * 60L * 60L * 1000L;
            if(unit.equals(""))
                return value * 60L * 1000L;
            if(unit.equals(""))
                return value * 1000L;
        }
        return value;
    }

    private static String planAgentValue(SnpPlanAgent a)
    {
        try
        {
            // Renders the plan's long id in decimal, e.g. 42 becomes "42"; a
            // SecurityAccessException yields null instead of propagating.
            return String.valueOf(a.getIPlanAgent().getLongValue());
        }
        catch(SecurityAccessException e)
        {
            return null;
        }
    }

    public PlanAgentThread(PlanAgentThread tocloned)
        throws Exception, SecurityAccessException
    {
        super(tocloned);
        agentName2 = tocloned.getAgentName3();
        // The copy builds its own runner bound to itself instead of sharing tocloned's planner.
        planner = new PlanAgentRunner(this);
    }

    public PlanAgentThread(String agentName, String driverName, String dbUrl, String user, String password, String securityProfile)
        throws SecurityAccessException, SQLException, Exception
    {
        super(agentName, driverName, dbUrl, user, password, securityProfile, null, null);
        agentName2 = agentName;
        planner = new PlanAgentRunner(this);
    }

    protected Object clone()
        throws CloneNotSupportedException
    {
        try
        {
            return new PlanAgentThread(this);
        }
        catch(Exception exception)
        {
            throw new CloneNotSupportedException(exception.toString());
        }
    }

    private String getAgentName3()
    {
        return agentName2;
    }

    public void run()
    {
        try
        {
            runCommand();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public int runCommand()
        throws Exception
    {
        planner.run();
        return 0;
    }

    public int getSize()
    {
        return planner.getSize();
    }

    public DateRangeSet load(long a0, long a1)
    {
        return planner.load(a0, a1);
    }

    public void stop()
    {
        planner.stop();
    }

    public Thread startThread()
    {
        // Starts a new named thread whose body is run, and returns it so the caller can join or
        // interrupt it.
        Thread t = new Thread(this, decodeString(""));
        t.start();
        return t;
    }

    /**
     * Package-level bridge to the private planAgentValue, used by PlanAgentCommandInfo for its
     * plan id.
     */
    static String getPlanValue(SnpPlanAgent x0)
    {
        return planAgentValue(x0);
    }

    static long convertToMillis(PlanAgentThread x0, long x1, String x2)
    {
        return x0.toMillis(x1, x2);
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] ^= "\fU\t\u0019C".charAt(j % 5);

        return new String(ac);
    }

}
