/*
 * Cancels one running session chosen by session id and start time. The constructor receives the
 * shared list of runners. treatCommand scans that list for the AbstractDwgCommandRunner whose
 * start time and session id match the first two parameters. On a match it records the id in the
 * runners' session history, calls cancel2 and returns 0. It returns -1 when nothing matches or the
 * parameters are missing. Message texts come from a ResourceBundle loaded once during class
 * initialisation.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;

import java.util.ResourceBundle;
import java.util.Vector;

public class DwgCommandKill
	extends DwgCommandBase
{
	/**
	 * Runs during static initialisation; a missing bundle or key makes the class fail to
	 * initialise, so no kill command can be built.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle((decode("")));
	private Vector DwgCmdLst = null;
	private static String MSG_KILL_SESSION_PARAMETERS = resobject.getString(decode(""));

	public DwgCommandKill(String pCmdName, Vector pParameters,
			long pCreationTime, int pThreadIdentifier, Vector pCmdLst)
	{
		CommandName = pCmdName;
		Parameters = pParameters;
		CreationTime = pCreationTime;
		ThreadIdentifier = pThreadIdentifier;
		// Keeps a reference to the list the caller passes in, so the search sees the runners
		// present when execute runs.
		DwgCmdLst = pCmdLst;
	}

	public int execute()
	{
		return treatCommand();
	}

	public String[] getExecuteCommandAck()
			throws SecurityAccessException
	{
		if (AsyncMode)
		{
			return null;
		}
		else
		{
			String AckLst[] =	{
				(new StringBuffer(String.valueOf(CommandName))).append(
								(decode(""))).toString() };
			return AckLst;
		}
	}

	public int prepare()
	{
		return 0;
	}

	protected int treatCommand()
	{
		boolean debug = AbstractDwgCommandRunner.debugFlag;
		int i = -1;
		AbstractDwgCommandRunner runner = null;
		try
		{
			// With fewer than two parameters, throws an exception carrying the bundle message; the
			// catch below turns it into -1.
			if (Parameters == null || Parameters.size() < 2)
			{
				Exception z1 = new Exception(MSG_KILL_SESSION_PARAMETERS);
				throw z1;
			}
			String strSessionId = (String) Parameters.elementAt(0);
			String strStartTime = (String) Parameters.elementAt(1);
			boolean found = false;
			int j = 0;
			boolean logIt;
			// In debug mode nothing is searched or cancelled and i stays -1; the request is logged
			// only when the runner list is empty, because j is 0.
			if (debug)
			{
				logIt = j >= DwgCmdLst.size();
			}
			else
			{
				// look for the running session with this start time and id
				while (!found && j < DwgCmdLst.size())
				{
					runner = (AbstractDwgCommandRunner)DwgCmdLst.elementAt(j);
					// Both parameters are parsed on every comparison; non-numeric text throws on
					// the first runner, and the command then returns -1.
					if (runner.getStartTime() == Long.valueOf(strStartTime).longValue() && runner.getSessionId() == Integer.valueOf(strSessionId).intValue())
						found = true;
					else
						j++;
				}
				if (found)
				{
					// Adds the id to the session history before cancel2 runs, so the id is
					// recorded even if cancelling then throws and the command returns -1.
					AbstractDwgCommandRunner.getSessionHistory().add(new Integer(runner.getSessionId()));
					runner.cancel2();
					i = 0;
				}
				// Outside debug mode, logs the request only at verbose level 4 or above, whether
				// or not a session was found.
				logIt = SnpsObject.VerboseLevel >= 4;
			}
			if (logIt)
				SnpsObject.log(String.valueOf(resobject.getString(decode(""))) + strSessionId + "" + strStartTime);
			return i;
		}
		catch (Exception e)
		{
			if(VerboseLevel >= 4)
				e.printStackTrace();
			i = -1;
		}
		return i;
	}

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
				i1 = 117;
				break;

			case 1: // '\001'
				i1 = 18;
				break;

			case 2: // '\002'
				i1 = 5;
				break;

			case 3: // '\003'
				i1 = 104;
				break;

			default:
				i1 = 79;
				break;
			}
			watashi[j] = (char) (ch ^ i1);
		}

		return new String(watashi);
	}
}
