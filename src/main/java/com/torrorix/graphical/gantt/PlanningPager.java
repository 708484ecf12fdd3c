package com.torrorix.graphical.gantt;

import com.torrorix.dwg.cmd.CommandEntry;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.res.SnpResEditFrame;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Enables paging support on planning entries.
 *
 * 
 */
public class PlanningPager
{
	private int pageSize = 20;
	private long startTime;
	private long endTime;
	private SnpAgent agent;
	private Vector entries;

	/**
	 * Returns the planning entries of the given page.
	 * @param index_p
	 *            page index
	 */
	public Vector getPage(int index_p) throws Exception
	{
		if (index_p > getPageCount())
		{
			throw new Exception(SnpResEditFrame.getString(decode("")));
		}
		int start = index_p * pageSize;
		int end = start + pageSize;
		if (end > entries.size())
		{
			end = entries.size();
		}
		Vector pageElements = new Vector();
		for (int idx = start; idx < end; idx++)
		{
			pageElements.addElement(entries.get(idx));
		}
		return pageElements;
	}

	public int getPageCount()
	{
		if (entries != null)
		{
			int pageCount = entries.size() / pageSize + 1;
			return pageCount;
		}
		return 0;
	}

	/**
	 * Load planning for an agent between specified times
	 * @param agent_p
	 *            the agent, or null to load the plannings of all agents of
	 *            the list
	 * @param agentList_p
	 *            agents used when no agent is specified
	 * @param startTime_p
	 *            start of the period
	 * @param endTime_p
	 *            end of the period
	 */
	public void load(SnpAgent agent_p, List agentList_p, long startTime_p, long endTime_p) throws Exception
	{
		if (agent_p == null)
		{
			// load all the plannings
			if (startTime_p != this.startTime || endTime_p != this.endTime || agent_p == null)
			{
				this.startTime = startTime_p;
				this.endTime = endTime_p;
				this.agent = agent_p;
				entries = new Vector();
				for (int idx = 0; idx < agentList_p.size(); idx++)
				{
					SnpAgent ag = (SnpAgent) agentList_p.get(idx);
					try
					{
						Vector vc = ag.getPlanning(startTime_p, endTime_p);
						this.entries.addAll(vc);
					} catch (Exception e)
					{
						// agents whose planning cannot be read are skipped
					}
				}
			}
		} else
		{
			// load plannings for the specified agent
			if (startTime_p != this.startTime || endTime_p != this.endTime || !agent_p.equals(this.agent))
			{
				this.entries = null;
				this.startTime = startTime_p;
				this.endTime = endTime_p;
				this.agent = agent_p;
				entries = agent.getPlanning(startTime_p, endTime_p);
			}
		}
	}

	private void fillSampleData(Vector vEntry_p, int sampleSize_p)
	{
		for (int i = 0; i < sampleSize_p; i++)
		{
			CommandEntry sessEntry = new CommandEntry();
			sessEntry.setKey(decode("") + i);
			Calendar cal = Calendar.getInstance();
			sessEntry.setOffset(cal.getTimeInMillis());
			cal.add(Calendar.MINUTE, 30);
			sessEntry.setEnd(cal.getTimeInMillis());
			cal.add(Calendar.MINUTE, 05);
			sessEntry.setStart(cal.getTimeInMillis());
			cal.add(Calendar.MINUTE, 05);
			sessEntry.setLength(cal.getTimeInMillis());
			vEntry_p.addElement(sessEntry);
		}
	}

	/*
	 * Decodes a string literal scrambled with a rolling XOR key.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 41;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
