/*
 * Repository object for a logical agent, with static lookups and hooks used when an agent is
 * duplicated. getLogicalAgentLst walks the allocation agents of a context and resolves each one's
 * logical agent and context by identifier, while getLogicalAgentByCode fetches an agent by its
 * code. During duplication the alternative key gets a name not yet used among existing agents, and
 * the primary key takes the next entity id. The alternative key list is built once and reused
 * until its retrieve flag is set again.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLagent extends GeneratedSnpLagent
{
	private static ResourceBundle res = ResourceBundle.getBundle(decodeString(""));

	/****** SnpLlinkLagentAllocAgent ***** */
	protected SnpLinkLagentAllocAgent LinkLagentAllocAgent;

	/****** List of links ***** */
	protected DwgLink[] LinkLst;

	private static final DbInt I_OBJECT = new DbInt(2000L, false);
	public static final String lagentLookupName = "";
	public static final String lagentExportName = "";
	public static final String lagentSortName = "";

	public static Vector getLogicalAgentLst(
		String aContext,
		DwgConnectConnection securityInfo,
		DwgConnectConnection repository,
		DwgSecurityManager manager)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// Each element is a two-slot Object[] holding the SnpLagent and then its SnpContext, in
		// the order of the allocation list, so callers must cast both slots.
		Vector lagentLst = new Vector();
		Vector agentLst = SnpAllocAgent.getAllocAgentLst(aContext, securityInfo, repository, manager);
		int agentLstLength = agentLst.size();
		for (int i = 0; i < agentLstLength; i++)
		{
			SnpAllocAgent obj = (SnpAllocAgent) agentLst.elementAt(i);
			// Two repository lookups are made per allocation entry, so a list of n entries costs
			// 2n calls.
			SnpLagent lagent =
				(SnpLagent)
					GeneratedSnpLagent.getObjectByIdent(
						new SnpsParam[] { new SnpsParam(obj.getILagent(), 2, decodeString("")) },
						securityInfo,
						repository,
						manager);
			SnpContext context =
				(SnpContext)
					GeneratedSnpContext.getObjectByIdent(
						new SnpsParam[] { new SnpsParam(obj.getIContext(), 2,decodeString("")) },
						securityInfo,
						repository,
						manager);
			lagentLst.addElement(new Object[] {
				lagent,
				context });
		}
		return lagentLst;
	} 

	public static SnpLagent getLogicalAgentByCode(
		String aLagentCode,
		DwgConnectConnection securityInfo,
		DwgConnectConnection repository,
		DwgSecurityManager manager)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpLagent lagent = null;
		Vector lagentLst =
			GeneratedSnpLagent.getObjectLst(
				new SnpsParam[] { new SnpsParam(aLagentCode, 12, decodeString("")) },
				securityInfo,
				repository,
				manager,
				decodeString(""));
		 // With two or more matches, the first one returned by the query is used and the rest are
		 // dropped. Only an empty result raises SnpsInexistantObjectException.
		 if (lagentLst.size() >= 1)
		{
			lagent = (SnpLagent) lagentLst.elementAt(0);
		}
		else
		{
			throw new SnpsInexistantObjectException(decodeString(""));
		}
		return lagent;
	}

	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	public SnpLagent(DwgSecurityManager sm) throws SecurityAccessException
	{
		super(sm);
		LinkLagentAllocAgent = new SnpLinkLagentAllocAgent(this);

		// Holds the single allocation link. setLinkLagentAllocAgent later changes the field but
		// not this array.
		LinkLst = new DwgLink[]
		{
			LinkLagentAllocAgent };
	}

	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String name,
		int index,
		DwgConnectConnection sc,
		DwgConnectConnection dest,
		DwgSecurityManager sms)
		throws SQLException, ScriptException, Exception
	{
		// A name that does not match throws ScriptException. A matching name with any index other
		// than 0 falls through to return null.
		if (name.equals(decodeString("")))
		{
			if (index == 0)
			{
				// Passes null parameters and collects the names of the agents read through dest.
				// uniqueName then derives the copy's name from getLagentName while avoiding every
				// name already taken there.
				Vector collection =
					GeneratedSnpLagent.getObjectLst(null, sc, dest, sms, decodeString(""));
				Vector objNames = new Vector();
				
				for(Iterator it = collection.iterator();it.hasNext();)
				{
					SnpLagent x = (SnpLagent) it.next();
					objNames.add(x.getLagentName());
				}
				return new SnpsParam[] {
					new SnpsParam(
						DwgDuplicator.uniqueName(getLagentName(), objNames, 35),
						12)};
	   	  	}
		 }
		 else
		 throw new ScriptException(res.getString(decodeString("")));
		
		return null;
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int index,
		DwgConnectConnection sc,
		DwgConnectConnection dest,
		DwgSecurityManager sms)
		throws SQLException, Exception
	{
		// The copy gets a fresh id from getNextEntId rather than keeping ILagent, whatever the
		// index.
		return new SnpsParam[] {new SnpsParam(getNextEntId(sc, dest, sms), 2)};
	}

	public Vector getAlternativeKeyLst()
	{
		StatementData s;
		// The list is rebuilt only while the retrieve flag is set and then holds one statement
		// parameterised by LagentName. Clearing the flag means later calls return this same Vector
		// even if LagentName has changed since.
		if (isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst = new Vector();
			s = new StatementData();
			s.setName(decodeString(""));
			s.setSql(decodeString(""));
			s.setParams(new SnpsParam[] {new SnpsParam(LagentName, 12)});
			AlternativeKeyLst.addElement(s);
			setAlternativeKeyRetrieve(false);
		} 
		return AlternativeKeyLst;
	} 

	protected String getExportFileNamePrefix()
	{
		return decodeString("");
	}

	public SnpLinkLagentAllocAgent getLinkLagentAllocAgent()
	{
		return LinkLagentAllocAgent;
	}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
	{
		return ILagent;
	}

	public String getObjectInstanceName() throws SecurityAccessException
	{
		return LagentName;
	}

	public String getTorrorixExternalName() throws Exception
	{
		return decodeString("");
	}

	public void setAlternativeKeyValue(String name, SnpsParam[] param)
		throws ScriptException, Exception
	{
		if (name.equals(decodeString("")))
		{
			// A matching name with anything other than a single type-12 parameter returns without
			// change; otherwise the raw value is cast to String. Any other name throws
			// ScriptException.
			if (param.length != 1 || param[0].getType() != 12)
				return;
			setLagentName((String) param[0].getRawValue());
			return;
		}
		throw new ScriptException(res.getString(decodeString("")));
	}


	public void setLinkLagentAllocAgent(SnpLinkLagentAllocAgent link)
	{
		LinkLagentAllocAgent = link;
	}

	public void setLinkLst(DwgLink[] alinkLst)
	{
		LinkLst = alinkLst;
	}

	/**
	 * Each character is XORed with one of five keys chosen by its index modulo 5, keeping the
	 * length unchanged; applying the method twice gives back the input.
	 */
	private static String decodeString(String si) {
		char[] s=si.toCharArray();
		for(int i=0,im=s.length;i<im;i++) {
			char c=(char)s[i];
			 switch(i%5) {
			 case 0:s[i]=(char)(c^6);break;
			 case 1:s[i]=(char)(c^86);break;
			case 2:s[i]=(char)(c^59);break;
			case 3:s[i]=(char)(c^119);break;
			default:s[i]=(char)(c^59);
			}
		}
		return new String(s);
	}
}
