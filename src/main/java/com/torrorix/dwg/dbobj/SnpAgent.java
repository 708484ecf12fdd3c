/*
 * Represents a physical agent record of the repository and the work done around it. That work
 * covers lookups by name, by logical agent and context, or by local host, counting running
 * sessions, ranking load balancing slaves, and sending remote commands over a socket. Lookups load
 * the full agent or session list through the generated parent's getObjectLst and filter it in
 * memory. Remote calls go through sendCommand, which opens a fresh socket to the agent's stored
 * host and port for each call and always closes it. main does the same by hand for the kill
 * command.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgSrv;
import com.torrorix.dwg.cmd.CommandListParser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.net.InetAddress;
import java.net.Socket;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * A physical agent of the repository: its name, host, port and thread count,
 * with its allocations and load balancing links.
 * <p>Its <code>main</code> stops a running agent: it sends the kill agent command
 * to the agent listening on <code>-HOST=</code> (default: this machine) and
 * <code>-PORT=</code> (default: the agent's default port).</p>
 */
public class SnpAgent extends GeneratedSnpAgent
{
	/** Name of the remote command that stops an agent. */
	public static final String KILL_AGENT_COMMAND = decodeString("");

	/** Name of the remote command that makes an agent compute its planning again. */
	public static final String COMPUTE_PLANNING_COMMAND = decodeString("");

	/** Name of the remote command that returns the planning of an agent. */
	public static final String GET_PLANNING_COMMAND = decodeString("");

	/**
	 * Option keys for main, compared with the upper-cased key of each parsed argument, so -host=
	 * and -HOST= both match.
	 */
	private static final String PARAM_HOST = "-HOST";
	private static final String PARAM_PORT = "-PORT";

	/** Internal identifier of the agent object type */
	private static final DbInt I_OBJECT = new DbInt(1600L, false);

	/**
	 * Links to this agent's allocations and to the load balancing rows where it is master or
	 * slave; each link is built with this object as its owner.
	 */
	protected SnpLinkAgentAllocAgent LinkAgentAllocAgent = new SnpLinkAgentAllocAgent(this);
	protected SnpLinkAgentLBAgentMaster LinkAgentLBAgentMaster = new SnpLinkAgentLBAgentMaster(this);
	protected SnpLinkAgentLBAgentSlave LinkAgentLBAgentSlave = new SnpLinkAgentLBAgentSlave(this);

	/**
	 * Built from the three link fields when the object is created; setLinkLst replaces only this
	 * array, so the typed getters keep returning the original links.
	 */
	protected DwgLink[] LinkLst = {
		LinkAgentAllocAgent,
		LinkAgentLBAgentMaster,
		LinkAgentLBAgentSlave };

	public SnpAgent(DwgSecurityManager pSecurityToken) throws SecurityAccessException
	{
		super(pSecurityToken);
	}

	/**
	 * Returns the same shared DbInt instance on every call.
	 */
	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	/**
	 * Returns the agent with the given name.
	 */
	public static SnpAgent getAgentByName(
		String pAgentName,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityToken)
		throws SnpsInexistantObjectException, SQLException, Exception
	{
		// Loads every agent and returns the first whose name equals the requested one exactly and
		// case-sensitively; when none matches, the method throws.
		Iterator lAgents = getObjectLst(null, pRepositoryConnection, pSecurityConnection, pSecurityToken, null).iterator();
		while (lAgents.hasNext())
		{
			SnpAgent lAgent = (SnpAgent) lAgents.next();
			if (SnpsStringTools.replaceNVL(lAgent.getAgentName()).equals(SnpsStringTools.replaceNVL(pAgentName)))
			{
				return lAgent;
			}
		}
		throw new SnpsInexistantObjectException(MSG_SNPAGENT_NOT_EXIST + pAgentName);
	}

	/**
	 * Returns the agent that the logical agent of the given code runs on in the
	 * given context, or else the agent named by that code.
	 */
	public static SnpAgent getAgent(
		String pAgentCode,
		String pContextCode,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityToken)
		throws SnpsInexistantObjectException, SQLException, Exception
	{
		SnpLagent lLagent;
		try
		{
			// A code that names no logical agent is taken as a physical agent name instead, and
			// the context is then ignored.
			lLagent = SnpLagent.getLogicalAgentByCode(pAgentCode, pRepositoryConnection, pSecurityConnection, pSecurityToken);
		}
		catch (SnpsInexistantObjectException e)
		{
			return getAgentByName(pAgentCode, pRepositoryConnection, pSecurityConnection, pSecurityToken);
		}
		SnpContext lContext = SnpContext.getContextByCode(pContextCode, pRepositoryConnection, pSecurityConnection, pSecurityToken);
		// Instance retrieval is turned on before getInstanceLst is read, as getLBAgentList and
		// getAllLbAgent also do for their links.
		lLagent.getLinkLagentAllocAgent().setInstanceRetrieve(true);
		Iterator lAllocs = lLagent.getLinkLagentAllocAgent().getInstanceLst().iterator();
		while (lAllocs.hasNext())
		{
			SnpAllocAgent lAlloc = (SnpAllocAgent) lAllocs.next();
			// The first allocation whose context matches decides the agent, and allocations
			// without a context are skipped; if none matches, the code is reported as an unknown
			// agent.
			if (lAlloc.getIContext() != null && lAlloc.getIContext().equals(lContext.getIContext()))
			{
				return (SnpAgent) getObjectByIdent(
					new SnpsParam[] { new SnpsParam(lAlloc.getIAgent(), 2) },
					pRepositoryConnection,
					pSecurityConnection,
					pSecurityToken);
			}
		}
		throw new SnpsInexistantObjectException(MSG_SNPAGENT_NOT_EXIST + pAgentCode);
	}

	/**
	 * Returns the agent declared on the host this program runs on, or null.
	 */
	public static SnpAgent getAgentForThisMachine(
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityToken)
		throws SQLException, Exception
	{
		InetAddress lLocalHost = InetAddress.getLocalHost();
		Iterator lAgents = getObjectLst(null, pRepositoryConnection, pSecurityConnection, pSecurityToken, null).iterator();
		while (lAgents.hasNext())
		{
			SnpAgent lAgent = (SnpAgent) lAgents.next();
			String lHostName = SnpsStringTools.replaceNVL(lAgent.getHostName());
			// The stored host name is compared case-insensitively with the local host name, while
			// an IP address stored as host name must equal the local address text exactly.
			if (lHostName.equalsIgnoreCase(lLocalHost.getHostName())
				|| lHostName.equals(lLocalHost.getHostAddress()))
			{
				return lAgent;
			}
		}
		return null;
	}

	/**
	 * Returns the number of sessions running on the agent of the given name.
	 */
	public static int getRunningSessions(String pAgentName, DwgConnectConnection pRepositoryConnection)
		throws SQLException, Exception
	{
		int lCount = 0;
		// Reads every session through the one connection, used as both repository and security
		// connection with its own security token, then counts in memory.
		Iterator lSessions = GeneratedSnpSession.getObjectLst(
			null,
			pRepositoryConnection,
			pRepositoryConnection,
			pRepositoryConnection.getSecurityToken(),
			null).iterator();
		while (lSessions.hasNext())
		{
			GeneratedSnpSession lSession = (GeneratedSnpSession) lSessions.next();
			// Only sessions whose agent name matches exactly and whose status is the running code
			// are counted.
			if (SnpsStringTools.replaceNVL(lSession.getAgentName()).equals(SnpsStringTools.replaceNVL(pAgentName))
				&& SnpsStringTools.replaceNVL(lSession.getSessStatus()).equals(DwgObject.STATUS_RUNNING_CODE))
			{
				lCount++;
			}
		}
		return lCount;
	}

	/**
	 * Stops the agent listening on the host and port given on the command line.
	 */
	public static void main(String[] args)
	{
		try
		{
			// Defaults are this machine's host name and the server's default TCP port, overridden
			// by -HOST= and -PORT= when given.
			String lHost = InetAddress.getLocalHost().getHostName();
			int lPort = DwgSrv.defaultTcpPort;
			Vector lParams = treatCommandLine(args, '=');
			for (int i = 0; i < lParams.size(); i++)
			{
				String[] lParam = (String[]) lParams.elementAt(i);
				if (SnpsStringTools.replaceNVL(lParam[0]).toUpperCase().equals(PARAM_HOST))
				{
					lHost = lParam[1];
				}
				else if (SnpsStringTools.replaceNVL(lParam[0]).toUpperCase().equals(PARAM_PORT))
				{
					lPort = Integer.parseInt(lParam[1]);
				}
			}
			// Sends one command and reads one reply, which is printed only when it is not null.
			// Any failure, including a port that is not a number, prints the stack trace and ends
			// the process with exit code 1.
			DwgNetProtocol lNetProtocol = new DwgNetProtocol(new Socket(lHost, lPort));
			lNetProtocol.sendCmd(new String[] { KILL_AGENT_COMMAND });
			Vector lAck = lNetProtocol.readCmd();
			if (lAck != null)
			{
				System.out.println(lAck);
			}
			lNetProtocol.getCliSock().close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Returns the agents that the sessions sent to this agent are balanced on,
	 * the least loaded first.
	 */
	public Vector getLBAgentList(DwgConnectConnection pRepositoryConnection) throws SQLException, Exception
	{
		Vector lAgents = new Vector();
		Vector lLoads = new Vector();
		getLinkAgentLBAgentMaster().setInstanceRetrieve(true);
		Iterator lLbAgents = getLinkAgentLBAgentMaster().getInstanceLst().iterator();
		while (lLbAgents.hasNext())
		{
			SnpLbAgent lLbAgent = (SnpLbAgent) lLbAgents.next();
			SnpAgent lAgent = (SnpAgent) lLbAgent.getLinkLBAgentSlaveAgent().getInstance();
			// Links whose slave agent cannot be resolved are left out of the result.
			if (lAgent == null)
			{
				continue;
			}
			// Load is the running session count divided by the maximum thread count when that is
			// set and positive, else the raw count. For example, 3 sessions on 10 threads give
			// 0.3, while 1 session with no maximum gives 1.0, so the first agent ranks ahead. Each
			// call reloads the whole session list.
			double lLoad = getRunningSessions(lAgent.getAgentName(), pRepositoryConnection);
			if (lAgent.getMaxThread() != null && lAgent.getMaxThread().getLongValue() > 0)
			{
				lLoad = lLoad / lAgent.getMaxThread().getLongValue();
			}
			int lIndex = 0;
			// Insertion sort: the new agent goes after every agent of equal or lower load, so ties
			// keep link order and lAgents and lLoads stay index-aligned.
			while (lIndex < lLoads.size() && ((Double) lLoads.elementAt(lIndex)).doubleValue() <= lLoad)
			{
				lIndex++;
			}
			lLoads.insertElementAt(new Double(lLoad), lIndex);
			lAgents.insertElementAt(lAgent, lIndex);
		}
		return lAgents;
	}

	/**
	 * Returns one load balancing link for each other agent, sorted by agent name:
	 * the links of this agent (linked), and new ones (not linked) for the other agents.
	 */
	public Vector getAllLbAgent() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception
	{
		Vector lResult = new Vector();
		getLinkAgentLBAgentMaster().setInstanceRetrieve(true);
		Vector lLinked = getLinkAgentLBAgentMaster().getInstanceLst();
		Vector lAgents = getObjectLst(null, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), null);
		// Agents are sorted by name with AgentNameComparator, and this agent is then skipped, so
		// the result holds one entry per other agent.
		Collections.sort(lAgents, new AgentNameComparator(this));
		Iterator lAgentIter = lAgents.iterator();
		while (lAgentIter.hasNext())
		{
			SnpAgent lAgent = (SnpAgent) lAgentIter.next();
			if (lAgent.equals(this))
			{
				continue;
			}
			GeneratedSnpLbAgent lFound = null;
			Iterator lLinkedIter = lLinked.iterator();
			// The scan does not stop at a match, so if several links point to the same slave, the
			// last one is used.
			while (lLinkedIter.hasNext())
			{
				GeneratedSnpLbAgent lLbAgent = (GeneratedSnpLbAgent) lLinkedIter.next();
				if (lLbAgent.getISlave() != null && lLbAgent.getISlave().equals(lAgent.getIAgent()))
				{
					lFound = lLbAgent;
				}
			}
			if (lFound == null)
			{
				// When no link exists, a new link from this agent to the slave is built with the
				// slave's name and flagged as not linked.
				SnpLbAgent lLbAgent = new SnpLbAgent(getSecurityToken());
				lLbAgent.setRepositoryConnection(getRepositoryConnection());
				lLbAgent.setSecurityConnection(getSecurityConnection());
				lLbAgent.setIMaster(getIAgent());
				lLbAgent.setISlave(lAgent.getIAgent());
				lLbAgent.setSlaveAgentName(lAgent.getAgentName());
				lLbAgent.setLinked(false);
				lFound = lLbAgent;
			}
			lResult.addElement(lFound);
		}
		return lResult;
	}

	/**
	 * Asks this agent to compute its planning again.
	 */
	public void computePlanning() throws Exception
	{
		// The agent's reply is discarded; only a failure to reach the agent or a missing input
		// stream raises an exception.
		sendCommand(new String[] { COMPUTE_PLANNING_COMMAND });
	}

	/**
	 * Returns the planned executions of this agent between the given times,
	 * as <code>CommandEntry</code> objects.
	 */
	public Vector getPlanning(long pStartTime, long pEndTime) throws Exception
	{
		// Start and end times are sent as decimal strings; a null or empty reply gives an empty
		// Vector without calling the parser.
		Vector lLines = sendCommand(new String[] { GET_PLANNING_COMMAND, String.valueOf(pStartTime), String.valueOf(pEndTime) });
		if (lLines == null || lLines.size() == 0)
		{
			return new Vector();
		}
		return CommandListParser.parseCommands(lLines);
	}

	/**
	 * Sends a command to this agent, and returns the acknowledgement of its execution.
	 */
	private Vector sendCommand(String[] pCommand) throws Exception
	{
		// Opens a new socket for each command, to the stored host name and to the stored port
		// truncated to int.
		DwgNetProtocol lNetProtocol = new DwgNetProtocol(
			new Socket(getHostName(), (int) getHostPort().getLongValue()));
		try
		{
			lNetProtocol.sendCmd(pCommand);
			// The first reply is read and dropped, and the second one is returned. If the protocol
			// has no input stream after the first read, the command is reported as failed.
			lNetProtocol.readCmd();
			if (lNetProtocol.getInput() == null)
			{
				throw new Exception(DwgObject.MSG_OPERATION_WARNING);
			}
			return lNetProtocol.readCmd();
		}
		finally
		{
			// The socket is closed on every path, including when sending or reading throws.
			lNetProtocol.getCliSock().close();
		}
	}

	public SnpLinkAgentAllocAgent getLinkAgentAllocAgent()
	{
		return LinkAgentAllocAgent;
	}

	public SnpLinkAgentLBAgentMaster getLinkAgentLBAgentMaster()
	{
		return LinkAgentLBAgentMaster;
	}

	public SnpLinkAgentLBAgentSlave getLinkAgentLBAgentSlave()
	{
		return LinkAgentLBAgentSlave;
	}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public void setLinkLst(DwgLink[] pLinkLst)
	{
		LinkLst = pLinkLst;
	}

	/**
	 * The identifier and name reported for this instance are the agent's IAgent and AgentName
	 * fields.
	 */
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
	{
		return IAgent;
	}

	public String getObjectInstanceName() throws SecurityAccessException
	{
		return AgentName;
	}

	/**
	 * Returns its argument unchanged.
	 */
	private static String decodeString(String s)
	{
		return s;
	}
}
