/*
 * Lets a network client create objects of a named class and call their methods by name. The
 * parameters are class name, object id, method name and an optional single string argument. An
 * empty id creates an instance, which must implement RemoteFunctionContract, stores it in
 * RemoteObjects and replies with its 1-based position. A non-empty id selects a stored object and
 * invokes the named method by reflection. Every outcome, including failures, goes into the reply
 * array that getExecuteCommandAck returns; treatCommand returns -1 only when fewer than three
 * parameters arrive.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.function.RemoteFunctionContract;

import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

public class DwgCommandRemoteObject
	extends DwgCommandBase
{
	private static ResourceBundle resobject = ResourceBundle.getBundle((decode("")));
	private com.torrorix.dwg.DwgNetProtocol NetDial;
	/**
	 * Belongs to one command instance, so a created object can only be reached by later calls on
	 * that same instance; nothing in this class removes entries.
	 */
	private Vector RemoteObjects;
	String reply[];
	private static String SNPS_REMOTE_SNPS_OBJECT_REPLY = decode("");
	private static String MSG_INVALID_OBJECT_ID = resobject.getString(decode(""));
	private static String MSG_CLASS_MUST_SNPSFUNCTION = resobject.getString(decode(""));

	public DwgCommandRemoteObject(String pCmdName, Vector pParameters,
			long pCreationTime, int pThreadIdentifier,
			DwgNetProtocol pDialog)
	{
		RemoteObjects = new Vector();
		reply = null;
		CommandName = pCmdName;
		Parameters = pParameters;
		CreationTime = pCreationTime;
		ThreadIdentifier = pThreadIdentifier;
		NetDial = pDialog;
	}

	public int execute()
	{
		return treatCommand();
	}

	public String[] getExecuteCommandAck()
			throws SecurityAccessException
	{
		return reply;
	}

	/**
	 * Returns true where DwgCommandBase returns false.
	 */
	public boolean isAllowMultiCommand()
	{
		return true;
	}

	public int prepare()
	{
		return 0;
	}

	protected int treatCommand()
	{
		Object args[] = (Object[])null;
		Class sgn[] = (Class[])null;
		String sres = "";
		if(SnpsObject.VerboseLevel >= 3)
			SnpsObject.log((new StringBuffer((decode("")))).append(Parameters).toString());
		// Returns before reply is set, so the ack for this call is whatever reply already held,
		// null on first use.
		if(Parameters.size() < 3)
			return -1;
		String ClassName = (String)Parameters.elementAt(0);
		String ObjectUsId = (String)Parameters.elementAt(1);
		String FctName = (String)Parameters.elementAt(2);
		// Only the fourth parameter becomes the argument and extra parameters are ignored; the
		// method is then looked up with one parameter of the class named by decode.
		if(Parameters.size() > 3)
		{
			String pArgs = (String)Parameters.elementAt(3);
			Object argArray[] =
			{
				pArgs
			};
			args = argArray;
		}
		try
		{
			if(ObjectUsId == null || ObjectUsId.length() == 0)
			{
				DwgRemoteObject RemoteObject = new DwgRemoteObject();
				// Records the client's host name and address from the dialog's socket on the new
				// object.
				RemoteObject.setHost((new StringBuffer(String.valueOf(NetDial.getCliSock().getInetAddress().getHostName()))).append("").append(NetDial.getCliSock().getInetAddress().getHostAddress()).append("").toString());
				RemoteObject.setUser((decode("")));
				// Resolves the class through this class's loader without initialising it. The
				// contract is checked before newInstance, so no constructor runs for a class that
				// does not implement RemoteFunctionContract.
				Class userClass = Class.forName(ClassName, false, DwgCommandRemoteObject.class.getClassLoader());
				if(!RemoteFunctionContract.class.isAssignableFrom(userClass))
					throw new Exception(MSG_CLASS_MUST_SNPSFUNCTION);
				RemoteObject.setUserObject(userClass.newInstance());
				if(!(RemoteObject.getUserObject() instanceof RemoteFunctionContract))
					throw new Exception(MSG_CLASS_MUST_SNPSFUNCTION);
				RemoteObjects.addElement(RemoteObject);
				// The list size after the add is the 1-based id: the first object created gets
				// "1", the second "2".
				ObjectUsId = (new Integer(RemoteObjects.size())).toString();
                String createdReply[] =
                {
                    SNPS_REMOTE_SNPS_OBJECT_REPLY, ObjectUsId, FctName, "", ""
                };
				reply = createdReply;
				// Outside debug mode, creation ends here. With the debug flag set, execution falls
				// through and at once invokes FctName on the new object using the id just
				// assigned.
				if(!AbstractDwgCommandRunner.debugFlag)
			return 0;
			}
			// Converts the id back to a list index, so id "2" gives index 1. A non-numeric id
			// throws and is reported in the error reply.
			int pRemoteObjectId = (new Integer(ObjectUsId)).intValue() - 1;
			if(RemoteObjects.size() <= pRemoteObjectId)
				throw new Exception(MSG_INVALID_OBJECT_ID);
			DwgRemoteObject target = (DwgRemoteObject)RemoteObjects.elementAt(pRemoteObjectId);
			if(args != null)
			{
				Class paramTypes[] =
				{
					Class.forName((decode("")))
				};
				sgn = paramTypes;
			}
			// With no argument, sgn stays null, which getMethod treats as an empty parameter list;
			// invoke with null args then calls a no-argument method.
			Method targetMeth = target.getUserObject().getClass().getMethod(FctName, sgn);
			Object result = targetMeth.invoke(target.getUserObject(), args);
			// A null result leaves sres empty, so the reply cannot tell a null return from an
			// empty string.
			if(result != null)
				sres = result.toString();
            String invokeReply[] =
            {
                SNPS_REMOTE_SNPS_OBJECT_REPLY, ObjectUsId, FctName,
                "", sres
            };
			reply = invokeReply;
		}
		catch(Exception e)
		{
			// Puts the exception text in the last reply field and still returns 0, so callers
			// learn of failures only from the reply content.
			try
			{
                String errorReply[] =
                {
                    SNPS_REMOTE_SNPS_OBJECT_REPLY, ObjectUsId, FctName,
                    "", e.toString()
                };
				reply = errorReply;
			}
			catch(Exception f)
			{
				if(SnpsObject.VerboseLevel >= 4)
					f.printStackTrace();
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Applies a per-character XOR keyed by index modulo 5, using this class's own five values.
	 */
	private static String decode(String pKey)
	{
		char watashi[] = pKey.toCharArray();
		int k = watashi.length;
		for (int i = 0; i < k; i++)
		{
			int j = i;
			char ch = watashi[j];
			short i1;
			switch (i % 5)
			{
			case 0: // '\0'
				i1 = 111;
				break;

			case 1: // '\001'
				i1 = 29;
				break;

			case 2: // '\002'
				i1 = 104;
				break;

			case 3: // '\003'
				i1 = 76;
				break;

			default:
				i1 = 103;
				break;
			}
			watashi[j] = (char) (ch ^ i1);
		}

		return new String(watashi);
	}
}
