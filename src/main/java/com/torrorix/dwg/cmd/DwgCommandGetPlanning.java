/*
 * Loads the scheduler's planning for a time window and turns each scheduled scenario run into one
 * line of a synchronous acknowledgement. treatCommand reads the start and end times from the first
 * two parameters and asks the scheduler from DwgJv to load that range into planning. It sets
 * ReturnCode to 0, to -2 when there is no scheduler or the debug flag is set, or to -1 on failure.
 * getExecuteCommandAck must run after execute. For code 0 it walks the loaded entries and unwraps
 * retrying jobs down to scenario commands. It then fetches scenario statistics and writes the
 * expected end times and retry settings into the reply.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgJv;
import com.torrorix.dwg.dbobj.SnpScen;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DwgCommandGetPlanning
	extends DwgCommandBase
{
	/**
	 * Only treatCommand assigns this field, and getEntries reads it, so the ack's success branch
	 * relies on a prior successful execute.
	 */
	com.torrorix.refresh.DateRangeSet planning = null;
	private int ReturnCode = -1;

	public DwgCommandGetPlanning(String pCmdName, Vector pParameters,
			long pCreationTime, int pThreadId)
	{
		CommandName = pCmdName;
		Parameters = pParameters;
		CreationTime = pCreationTime;
		ThreadIdentifier = pThreadId;
	}

	public int execute()
	{
		return treatCommand();
	}

	public String[] getExecuteCommandAck()
			throws SecurityAccessException
	{
		String lAckLst[];
		if (AsyncMode)
		{
			lAckLst = null;
			return lAckLst;
		}
		if (ReturnCode == 0)
		{
			// Holds one slot for the header line plus one per planning entry; entry number i goes
			// into slot i + 1.
			lAckLst = new String[getEntries().size() + 1];

			lAckLst[0] = new StringBuffer(String.valueOf(CommandName)).append(
							decode("")).toString();
			if (getEntries() != null)
			{
				int i = 0;
				// in debug mode the first entry is read without checking hasNext()
				boolean skipCheck = AbstractDwgCommandRunner.debugFlag;
				// The counter i advances for every entry visited, including those that are skipped
				// or that throw, so each entry keeps its own slot.
				for (Iterator it = getEntries().iterator(); skipCheck
				|| it.hasNext(); i++)
				{
					skipCheck = false;
					// Filled with an empty string first, so entries that are not scenario runs, or
					// that fail, still leave a non-null element.
					lAckLst[i + 1] = "";
					try
					{
						com.torrorix.refresh.ScheduledTask task = (com.torrorix.refresh.ScheduledTask) it.next();
						com.torrorix.refresh.Job job = task.getDefinition();
						// Only a RetryingJob whose spec creates an AsyncDwgCommand whose session
						// is a DwgCommandScenario produces data; any other shape leaves the slot
						// empty.
						if (job instanceof com.torrorix.refresh.RetryingJob)
						{
							com.torrorix.refresh.RetryingJob retryingJob = (com.torrorix.refresh.RetryingJob) job;
							com.torrorix.refresh.Job innerJob = retryingJob.getSpec().createJob();
							if (innerJob instanceof AsyncDwgCommand)
							{
								AsyncDwgCommand asyncCommand = (AsyncDwgCommand) innerJob;
								DwgCommand command = asyncCommand.getOrCreateSession();
								if (command instanceof DwgCommandScenario)
								{
									DwgCommandScenario scenario = (DwgCommandScenario) command;
									// Gets the scheduled start in epoch milliseconds from the
									// task's Calendar: getTime gives a Date, then getTime gives
									// its millisecond value.
									long epoch = task.getScheduledTime()
											.getTime().getTime();
									String scenarioName = scenario.getScenName();
									String scenarioVersion = scenario.getScenVer();
									String context = scenario.getContext();
									String logLevel = scenario.getLogLevel();
									String user = scenario.getSnpsUser();
									String application = String.valueOf(epoch);
									Map m = new HashMap();
									SnpScen lScen = (SnpScen) m.get(new StringBuffer(String.valueOf(scenarioName)).append(decode("")).append(scenarioVersion).toString());
									if(lScen == null)
									{
										// Looks up the scenario by code and version through the
										// scenario command's repository and security connections
										// and the agent token. It then computes the duration
										// statistics read just below.
										lScen = SnpScen.getScenarionByCodeAndVersion(scenarioName, scenarioVersion, scenario.getRepositoryConnection(),
																					scenario.getSecurityConnection(), scenario.getAgentSecurityToken());
										lScen.computeStatistics();
										m.put(new StringBuffer(String.valueOf(scenarioName)).append(decode("")).append(scenarioVersion).toString(),
												lScen);
									}
									float minScenDuration = lScen.getMinScenDuration();
									float maxScenDuration = lScen.getMaxScenDuration();
									float avgScenDuration = lScen.getAvgScenDuration();
									// Durations are in seconds. Each float is cut to whole seconds
									// and scaled to milliseconds. For example, a start of
									// 1,000,000 ms and a maximum of 12.7 give 1,000,000 + 12 *
									// 1000 = 1,012,000.
									long maxDate = epoch + new Float(maxScenDuration).longValue() * 1000;
									long minDate = epoch + new Float(minScenDuration).longValue() * 1000;
									long avgDate = epoch + new Float(avgScenDuration).longValue() * 1000;
									// Builds the line in this field order: name, version, context,
									// log level, user, scheduled epoch, then the max, average and
									// min expected ends, then the retrying job's attempts, delay
									// and timeout. A separator string from decode comes before the
									// name and between every pair of fields.
									lAckLst[i + 1] =	new StringBuffer(
																	(decode(""))).append(
																					scenarioName).append(
																									(decode(""))).append(
																													scenarioVersion).append(
																																	(decode(""))).append(
																																					context).append(
																																									(decode(""))).append(
																																													logLevel).append(
																																																	(decode(""))).append(
																																																					user).append(
																																																									(decode(""))).append(
																																																													application).append(
																																																					(decode(""))).append(
																																																									maxDate).append(
																																																													(decode(""))).append(
																																																																	avgDate).append(
																																																																					(decode(""))).append(
																																																																									minDate).append(
																																																																													(decode(""))).append(
																																																																																	retryingJob.getAttempts()).append(
																																																																																					(decode(""))).append(
																																																																																									retryingJob.getDelay()).append(
																																																																																													(decode(""))).append(
																																																																																																	retryingJob.getTimeout()).toString();
									// Closes both connections the scenario command used once its
									// line is built.
									scenario.getRepositoryConnection().getConnectConnection().disconnect();
									scenario.getSecurityConnection().getConnectConnection().disconnect();
									scenario = null;
								}
								command = null;
							}
							retryingJob = null;
						}
						task = null;
					}
					catch (Exception e)
					{
						// A failing entry only prints its stack trace; its slot keeps the empty
						// string and the loop moves to the next entry.
						e.printStackTrace();
					}
				}

			}
		}
		else
		if (ReturnCode == -2)
		{
			String NoPlanningAckLst[] =	{
				(new StringBuffer(String.valueOf(CommandName))).append(
								(decode(""))).toString() };
			return NoPlanningAckLst;
		}
		else
		{
			String ErrorAckLst[] =	{
				(new StringBuffer(String.valueOf(CommandName))).append(
								(decode(""))).toString() };
			return ErrorAckLst;
		}
    return lAckLst;
	}

	/**
	 * Hands off to the DateRangeSet loaded by treatCommand, whose entries are the scheduled tasks
	 * walked by the ack.
	 */
	private Collection getEntries()
	{
		return planning.getEntries();
	}

	public int prepare()
	{
		return 0;
	}

	protected int treatCommand()
	{
		try
		{
			// Both bounds arrive as decimal long strings; a missing parameter or non-numeric text
			// throws and gives code -1.
			String strStartDate = (String) Parameters.elementAt(0);
			String strEndDate = (String) Parameters.elementAt(1);
			long startDate = Long.valueOf(strStartDate).longValue();
			long endDate = Long.valueOf(strEndDate).longValue();
			PlanAgentThread lScheduler = DwgJv.getScheduler();
			if(lScheduler != null)
			{
				// Keeps the DateRangeSet the scheduler returns for the window between startDate
				// and endDate.
				planning = lScheduler.load(startDate, endDate);
				ReturnCode = 0;
			}
			else
			{
				ReturnCode = -2;
			}
			// The debug flag turns a successful load into -2, so the ack takes the no-planning
			// branch.
			if (AbstractDwgCommandRunner.debugFlag)
				ReturnCode = -2;
		}
		catch (Exception e)
		{
			if(VerboseLevel >= 4)
				e.printStackTrace();
			ReturnCode = -1;
		}
		return ReturnCode;
	}

	/**
	 * Applies the same per-character XOR as in the other command classes, keyed by index modulo 5
	 * with its own five values.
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
				i1 = 93;
				break;

			case 1: // '\001'
				i1 = 25;
				break;

			case 2: // '\002'
				i1 = 8;
				break;

			case 3: // '\003'
				i1 = 91;
				break;

			default:
				i1 = 43;
				break;
			}
			watashi[j] = (char) (ch ^ i1);
		}

		return new String(watashi);
	}
}
