/*
 * Represents one agent allocation record that ties together a context, an Lagent and an agent
 * through three DbInt foreign keys, each with its own link object gathered in LinkLst. A static
 * lookup resolves an agent by name and lists the allocations that reference its id. During
 * duplication, duplicationCheck clears each key whose target row cannot be found (unless all is
 * true), and insertActionForDuplication then inserts only when all three keys are still set.
 * getForeignKeyLst builds one statement descriptor per key, and setForeignKeyValue routes incoming
 * key values by key name. Every bundle, class, statement and key name passes through decode first.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAllocAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An instance of <code>SnpAllocAgent</code> represents an agent allocation
 * repository object.
 */
public class SnpAllocAgent extends GeneratedSnpAllocAgent {

	/**
	   *  Resource bundle loaded for this class
	   */
	private static ResourceBundle resobject =  ResourceBundle.getBundle(decode(""));
/**
 * These three fields must stay declared above LinkLst, because its initializer reads them in
 * declaration order and would otherwise store nulls.
 */
private SnpLinkAllocAgentContext LinkAllocAgentContext = new SnpLinkAllocAgentContext(this);	
	private SnpLinkAllocAgentAgent LinkAllocAgentAgent = new SnpLinkAllocAgentAgent(this);	
	private SnpLinkAllocAgentLagent LinkAllocAgentLagent = new SnpLinkAllocAgentLagent(this);	
	

	/**
	 * The array holds the link objects present at construction, so the setLinkAllocAgent* setters
	 * below do not change its entries; setLinkLst replaces the whole array.
	 */
	protected DwgLink LinkLst[] = {
		LinkAllocAgentContext,
		LinkAllocAgentAgent,
		LinkAllocAgentLagent
	};		
			/**
	 * The internal identifier of the object type
	 */
	private static final DbInt I_OBJECT = new DbInt(1900L, false);


    /**
     * Returns the internal identifier of the object (contains a <code>DbInt</code> object)
     */
    public static DbInt getSnpObjectIObject()    {
        return(I_OBJECT);
    }


	public static final String EMPTY_VALUE2 = "";

	private static final String FK_I_CONTEXT = EMPTY_VALUE2;

	private static final String FK_I_AGENT = EMPTY_VALUE2;

	private static final String FK_I_LAGENT = EMPTY_VALUE2;

	/**
	   * Constructor
	   */
	public SnpAllocAgent(DwgSecurityManager secMgr)
			throws SecurityAccessException {
		super(secMgr);
	}

	/**
	   * Static method returning the allocations of the agent named 'context'
	   */
	public static Vector getAllocAgentLst(String context,
		DwgConnectConnection repConnect,
		DwgConnectConnection secConnect,
		DwgSecurityManager secMgr)
		throws
			SnpsInexistantObjectException,
			SQLException,
			Exception {

		// The agent is resolved first because allocations are filtered by its internal id, not by
		// its name.
		GeneratedSnpAgent ctx =
			SnpAgent.getAgentByName(context, repConnect, secConnect, secMgr);

		SnpsParam whrParam[] = new SnpsParam[1];

		// Type code 2 is the one setForeignKeyValue checks before casting a raw value to DbInt, so
		// it marks a DbInt key here too.
		whrParam[0] = new SnpsParam(ctx.getIAgent(), 2, decode(""));

		return getObjectLst(whrParam, repConnect, secConnect, secMgr, decode("")); 
	}

	/**
	 * Each key is looked up in its referenced table in turn. If no row is found and all is false,
	 * that key is set to null. For example, a missing context row with all=false leaves IContext
	 * null, so insertActionForDuplication skips the insert. With all=true, keys are kept even when
	 * their targets are missing.
	 */
	protected void duplicationCheck(boolean all) throws Exception {
		Vector foreignKeyVec = SnpContext.getObjectLst(
			new SnpsParam[] {
				new SnpsParam(getIContext(), 2, decode("")) },
			getRepositoryConnection(),
			getSecurityConnection(),
			getSecurityToken(), decode(""));

		if ((foreignKeyVec.size() == 0) && (!all)) {
			setIContext(null);
		}

		foreignKeyVec = GeneratedSnpLagent.getObjectLst(
			new SnpsParam[] { new SnpsParam(getILagent(), 2, decode(""))},
			getRepositoryConnection(),
			getSecurityConnection(),
			getSecurityToken(), decode(""));
		if ((foreignKeyVec.size() == 0) && (!all)) {
			setILagent(null);
		}

		foreignKeyVec = GeneratedSnpAgent.getObjectLst(
			new SnpsParam[] {
				new SnpsParam(getIAgent(), 2, decode("")) },
			getRepositoryConnection(),
			getSecurityConnection(),
			getSecurityToken(), decode(""));

		if ((foreignKeyVec.size() == 0) && (!all)) {
			setIAgent(null);
		}
	}

	
	/**
	   * Cached classes referenced by the foreign keys.
	   */
static  Class contextClassRef =null;
	static Class lagentClassRef =null;
	static Class agentClassRef =null;
	/**
	   * Returns the <code>Vector</code> <code>ForeignKeyLst</code>,
	   * building it first when a foreign key retrieval is pending.
	   */
	public Vector getForeignKeyLst() {
		// The list is rebuilt only while the retrieve flag is set. The flag is cleared at the end,
		// so later calls return the same vector until it is set again.
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
	
			StatementInfo statInfo = new StatementInfo();
	
			// Resolved classes are cached in static fields shared by all instances. A failed
			// lookup becomes an unchecked NoClassDefFoundError because this method declares no
			// checked exceptions.
			if(contextClassRef == null) {
  			    try {
				    contextClassRef =  Class.forName(decode(""));
  			    } catch (ClassNotFoundException cfe) {
				    throw new NoClassDefFoundError(cfe.getMessage());
			    }
			 }
			        
			// The descriptor's text is the referenced class name, and its statement is bound to
			// the current key value through a type-2 parameter.
			statInfo.setText(contextClassRef.getName());
			statInfo.setName(decode(""));
	
			StatementData statData = new StatementData();
	
			statData.setName(decode(""));
			statData.setSql(decode(""));
			statData.setParams(
				new SnpsParam[] { new SnpsParam(IContext, 2)});
	
			statInfo.setStatementData(statData);
			ForeignKeyLst.addElement(statInfo);
	
			// A fresh StatementInfo is required because the previous one is already in the vector,
			// and reusing it would overwrite that entry.
			statInfo = new StatementInfo();

			if(lagentClassRef == null) {
  			    try {
				    lagentClassRef = Class.forName(decode(""));
  			    } catch (ClassNotFoundException cfe) {
				    throw new NoClassDefFoundError(cfe.getMessage());
			    }
			 }
	
			
			statInfo.setText(lagentClassRef.getName());
			statInfo.setName(decode(""));
	
			// A new StatementData is needed for the same reason, since the earlier one is attached
			// to a stored StatementInfo.
			statData = new StatementData();
	
			statData.setName(decode(""));
			statData.setSql(decode(""));
			statData.setParams(
				new SnpsParam[] { new SnpsParam(ILagent, 2)});
	
			statInfo.setStatementData(statData);
			ForeignKeyLst.addElement(statInfo);

			statInfo = new StatementInfo();
			
			if(agentClassRef == null) {
  			    try {
				    agentClassRef = Class.forName(decode(""));
  			    } catch (ClassNotFoundException cfe) {
				    throw new NoClassDefFoundError(cfe.getMessage());
			    }
			 }
			
			statInfo.setText(agentClassRef.getName());
			statInfo.setName(decode(""));
	
			statData = new StatementData();
	
			statData.setName(decode(""));
			statData.setSql(decode(""));
			statData.setParams(
				new SnpsParam[] { new SnpsParam(IAgent, 2)});
	
			statInfo.setStatementData(statData);
	
			ForeignKeyLst.addElement(statInfo);
	
			setForeignKeyRetrieve(false);
		}
		return (ForeignKeyLst);
	}
	/**
	   * Performs the insert for duplication only when all foreign keys are set.
	   * 
	   */
	protected void insertActionForDuplication(boolean wObjUpd, boolean all)
		throws Exception {
		// The empty branch makes the inherited insert run only when all three keys are non-null.
		if ((getIContext() == null)
			|| (getILagent() == null)
			|| (getIAgent() == null)) {} else {
			super.insertActionForDuplication(wObjUpd, all);
		}
	}

	/**
	 * Used internally for updating the foreign keys
	 *
	 */
	public void setForeignKeyValue(String FKName, SnpsParam values[])
			throws Exception
	 {
		// The key is set only for a single type-2 value; any other shape is ignored without error.
		if ((FKName.equals(decode("")))
				
				&& values.length == 1
				&& values[0].getType() == 2) {

			setIContext((DbInt) values[0].getRawValue());
		}

		// When this key name matches, the method returns early unless SnpConnect.sqlCheckFlag is
		// true. A value of the wrong shape always returns here, so the agent branch below is
		// reached for this name only when the flag is set.
		if (FKName.equals(decode(""))) {
			if (values.length == 1
					
					&& values[0].getType() == 2) {

				setILagent((DbInt) values[0].getRawValue());
				
				if( SnpConnect.sqlCheckFlag == false )return;
			} else {
				return;
			}
		}
		if ((FKName.equals(decode("")))
				
				&& values.length == 1
				&& values[0].getType() == 2) {

			setIAgent((DbInt) values[0].getRawValue());

		}
	}

		public SnpLinkAllocAgentAgent getLinkAllocAgentAgent()
	{
		return( LinkAllocAgentAgent );	
	}

	public SnpLinkAllocAgentContext getLinkAllocAgentContext()
	{
		return( LinkAllocAgentContext );	
	}

	public SnpLinkAllocAgentLagent getLinkAllocAgentLagent()
	{
		return( LinkAllocAgentLagent );	
	}

	/**
	 * The stored array itself is returned, so changes made by a caller affect this object.
	 */
	public DwgLink[] getLinkLst()
	{
		return(LinkLst);
	}
	
	public void setLinkAllocAgentAgent(SnpLinkAllocAgentAgent link)
	{
		LinkAllocAgentAgent=link;	
	}

	public void setLinkAllocAgentContext(SnpLinkAllocAgentContext link)
	{
		LinkAllocAgentContext=link;	
	}

	public void setLinkAllocAgentLagent(SnpLinkAllocAgentLagent link)
	{
		LinkAllocAgentLagent=link;	
	}

	public void setLinkLst(DwgLink links[])
	{
		LinkLst=links;
	}
			
/**
 * Each character is XORed with one of five values chosen by its index mod 5. For example, index 7
 * gives 7 % 5 = 2 and uses 25, while indices with remainder 4 take the default 123. Since XOR
 * undoes itself, applying the method twice returns the input.
 */
private static String decode(String s)
{
	char[] ac = s.toCharArray();
	int i = ac.length;
	for(int j = 0; j < i; j++)
	{
		int k;
		switch(j % 5){
			default:
				k = 123;
				break;
			case 0:
				k = 33;
				break;
			case 1:
				k = 119;
				break;
			case 2:
				k = 25;
				break;
			case 3:
				k = 85;
				break;
		}
		ac[j] = (char)(ac[j] ^ k);
	}

	return new String(ac);
}

}
