/*
 * Turns one scheduled plan record into a job specification. The constructor resolves the plan's
 * user credentials and flattens the scenario name, version, context, log level and plan variables
 * into a parameter Vector. createJob later combines those values with the owning PlanAgentThread's
 * connection settings to build an AsyncDwgCommand. The plan's numeric id, read through
 * PlanAgentThread.getPlanValue, names both the job and the command.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.refresh.Job;
import com.torrorix.refresh.JobSpec;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.Iterator;
import java.util.Vector;

public class PlanAgentCommandInfo
    implements JobSpec
{

    private String planId;
    private String contextCode;
    private String userName;
    private String password;
    private Vector parameters;
    /**
     * Package-visible so createJob can read the agent's connection fields; every job built here
     * reuses that agent's driver, URL and credentials.
     */
    final PlanAgentThread agent;

    public PlanAgentCommandInfo(PlanAgentThread agent, SnpPlanAgent plan)
        throws Exception
    {
        this.agent = agent;
        SnpsAgentDwgSecurityManager snpsAgentSecurityManager = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeString(""));
        // A plan with no user name, or whose user lookup throws, keeps userName and password null,
        // and construction carries on either way.
        if(plan.getUserName() != null)
            try
            {
                SnpUser snpUser = (SnpUser)SnpUser.getUserByName(plan.getUserName(), plan.getRepositoryConnection(), plan.getSecurityConnection(), snpsAgentSecurityManager);
                userName = snpUser.getWuserName();
                password = snpUser.getPass();
            }
            catch(Exception e)
            {
                userName = null;
                password = null;
            }
        parameters = new Vector();
        parameters.add(decodeString(""));
        parameters.add(plan.getScenName());
        parameters.add(plan.getScenVersion());
        parameters.add(plan.getContextCode());
        parameters.add((new StringBuilder()).append(decodeString("")).append(plan.getLogLevel()).toString());
        // Each plan variable adds one entry after the five fixed ones, its name and value joined
        // by a fixed separator; a plan with no variables yields exactly five entries.
        for(Iterator iter = plan.getLinkPlanAgentVarPlanAgent().getInstanceLst().iterator(); iter.hasNext();)
        {
            SnpVarPlanAgent planVar = (SnpVarPlanAgent)iter.next();
            parameters.add((new StringBuilder()).append(planVar.getVarName()).append("").append(planVar.getVarValue()).toString());
        }

        contextCode = plan.getContextCode();
        // Null when the plan's id cannot be read for security reasons, because planAgentValue
        // returns null in that case.
        planId = PlanAgentThread.getPlanValue(plan);
    }

    public Job createJob()
    {
        AsyncDwgCommand command;
        try
        {
            command = new AsyncDwgCommand(agent.agentName2, agent.driverName, agent.dbUrl, agent.userName, agent.password, contextCode, agent.agentName, userName, password);
            command.setCommandName(getName());
            command.setBuiltInExecution(false);
            // Hands over this Vector object itself, not a copy of it.
            command.setArgs(parameters);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            throw new SnpsRuntimeException(exception);
        }
        return command;
    }

    public String getName()
    {
        return planId;
    }

    public String getContextCode()
    {
        return contextCode;
    }

    public String getPassword()
    {
        return password;
    }

    public String getUserName()
    {
        return userName;
    }

    public Vector getParameters()
    {
        return parameters;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        // Key character j % 5 is XORed into character j, so applying the routine twice gives back
        // the input.
        for(int j = 0; j < i; j++)
            ac[j] ^= ":q=@:".charAt(j % 5);

        return new String(ac);
    }
}
