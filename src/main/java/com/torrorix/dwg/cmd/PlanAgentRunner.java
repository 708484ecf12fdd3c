/*
 * Keeps an agent's planning running. The constructor loads the agent's plans into a JobRegistry.
 * run() then loops forever: it starts a TaskScheduler on the registry's snapshot, blocks on the
 * shared semaphore, cancels that scheduler and reloads the plans into the registry. stop() only
 * releases the semaphore, so the restart itself happens on the thread inside run(). Each plan
 * becomes a RuleSchedule through createSchedule, where the time fields pick the kind of rule and
 * the week days, dates and hours become filters.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.calendar.CalendarAdjuster;
import com.torrorix.calendar.CalendarRangeFilter;
import com.torrorix.calendar.DateRangeFilter;
import com.torrorix.calendar.RuleFactory;
import com.torrorix.calendar.RuleSchedule;
import com.torrorix.calendar.WeekdayFilter;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.refresh.DateRangeSet;
import com.torrorix.refresh.DateUtils;
import com.torrorix.refresh.JobMap;
import com.torrorix.refresh.JobRegistry;
import com.torrorix.refresh.JobSpec;
import com.torrorix.refresh.RetryingJobSpec;
import com.torrorix.refresh.TaskScheduler;
import com.torrorix.tools.core.SimpleSemaphore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Runs the planning of an agent: it reads the schedules of the agent from the
 * work repository, turns each into a rule schedule and has a TaskScheduler
 * start their scenarios on time. When the planning is stopped (or a changed
 * schedule gets free of its running jobs) it is read again and the scheduler
 * started anew.
 */
class PlanAgentRunner
{
    private final PlanAgentThread agent;
    private final SimpleSemaphore changes = new SimpleSemaphore();
    /**
     * The registry is built on the same semaphore that run() waits on, so besides stop() it is the
     * other side that can end a scheduling round.
     */
    private final JobRegistry registry = new JobRegistry(changes);
    /**
     * Replaced on every round of run(); it is created and cancelled only while this object's lock
     * is held.
     */
    private TaskScheduler scheduler;

    PlanAgentRunner(PlanAgentThread agent)
        throws Exception
    {
        this.agent = agent;
        // If reading the planning fails here, the exception leaves the constructor, whereas the
        // same failure inside run() is only printed.
        registry.update(loadPlanning());
    }

    public void run()
    {
        // The loop never exits: each round runs one scheduler until the semaphore is released,
        // then builds the next one.
        while(true)
        {
            synchronized(this)
            {
                scheduler = new TaskScheduler(Calendar.getInstance(), registry.snapshot(), registry);
                scheduler.start();
            }
            // Blocks this thread until stop() or the registry releases the semaphore; nothing
            // below runs before that.
            changes.acquire();
            synchronized(this)
            {
                // The scheduler is cancelled at the current time before the reload, so the next
                // round never starts a scheduler while the previous one is still uncancelled.
                scheduler.cancel(System.currentTimeMillis());
            }
            try
            {
                // If reading fails, the exception is printed and the registry keeps its previous
                // planning, so the next round restarts on the old schedules.
                registry.update(loadPlanning());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Stops the current scheduling: the planning is read again.
     */
    public void stop()
    {
        changes.release();
    }

    public int getSize()
    {
        return registry.size();
    }

    public DateRangeSet load(long start, long end)
    {
        // Turns the millisecond bounds into calendars and asks DateRangeSet for the runs of the
        // current snapshot that fall between them.
        return DateRangeSet.create(registry.snapshot(), DateUtils.toCalendar(start), DateUtils.toCalendar(end));
    }

    /**
     * Reads the schedules of the agent from the work repository.
     */
    private JobMap loadPlanning()
        throws Exception
    {
        JobMap planning = new JobMap();
        // The repository connection is disconnected in the outer finally, even when no work
        // connection is made or the read throws.
        DwgConnectConnection master = agent.openRepositoryConnection();
        try
        {
            DwgConnectConnection work = agent.createAgentConnection(master);
            // With no work connection an empty JobMap is returned, after the repository connection
            // is closed.
            if(work == null)
                return planning;
            try
            {
                Vector plans = SnpPlanAgent.getObjectLst(null, work, master, master.getSecurityToken(), null);
                for(Iterator it = plans.iterator(); it.hasNext();)
                {
                    SnpPlanAgent plan = (SnpPlanAgent)it.next();
                    // Plans of other agents are skipped by a case-insensitive name compare; when
                    // agentName is null, every plan is skipped and the planning is empty.
                    if(agent.agentName == null || !agent.agentName.equalsIgnoreCase(plan.getLagentName()))
                        continue;
                    planning.put(createSchedule(plan));
                }
            }
            finally
            {
                work.getConnectConnection().disconnect();
            }
        }
        finally
        {
            master.getConnectConnection().disconnect();
        }
        return planning;
    }

    /**
     * Builds the rule schedule of a plan. The kind of rule follows the fields
     * the plan fills: a full date runs once, a month and day every year, a
     * day of month every month, an hour every day (on the week days given),
     * else every hour.
     */
    private RuleSchedule createSchedule(SnpPlanAgent plan)
        throws Exception
    {
        // Blank or unparsable time fields become 0 through toInt. For example, a plan with only
        // minute "15" gives an hourly rule at minute 15, second 0.
        int hour = toInt(plan.getSHour());
        int minute = toInt(plan.getSMinute());
        int second = toInt(plan.getSSecond());
        List filters = new ArrayList();
        CalendarAdjuster boundary;
        // The first matching case wins. Year, month and day all set give a one-off threshold. A
        // year without a month or day is ignored, and a month without a day falls through to the
        // month-day and hour checks. Example: month "3", day "15", hour "2" and no year give
        // createYearlyRule(3, 15, 2, 0, 0).
        if(isSet(plan.getSYear()) && isSet(plan.getSMonth()) && isSet(plan.getSDay()))
            boundary = RuleFactory.createThreshold(toInt(plan.getSYear()), toInt(plan.getSMonth()), toInt(plan.getSDay()), hour, minute, second);
        else if(isSet(plan.getSMonth()) && isSet(plan.getSDay()))
            boundary = RuleFactory.createYearlyRule(toInt(plan.getSMonth()), toInt(plan.getSDay()), hour, minute, second);
        else if(isSet(plan.getSMonthDay()))
            boundary = RuleFactory.createMonthlyRule(toInt(plan.getSMonthDay()), hour, minute, second);
        else if(isSet(plan.getSHour()))
            boundary = RuleFactory.createDailyRule(hour, minute, second);
        else
            boundary = RuleFactory.createHourlyRule(minute, second);
        Collection weekDays = plan.getWeekDaysLst();
        if(!weekDays.isEmpty())
        {
            // Every day starts off, and only listed days from Calendar.SUNDAY (1) to
            // Calendar.SATURDAY (7) are turned on. Unparsable entries become 0 and are dropped, so
            // a list with no valid day still adds a filter with no day on.
            WeekdayFilter weekdayFilter = new WeekdayFilter(false, false, false, false, false, false, false);
            for(Iterator it = weekDays.iterator(); it.hasNext();)
            {
                int day = toInt((String)it.next());
                if(day >= Calendar.SUNDAY && day <= Calendar.SATURDAY)
                    weekdayFilter.setDay(day, true);
            }
            filters.add(weekdayFilter);
        }
        // Either bound alone is enough to add the filter; the missing one is passed as a null
        // Calendar.
        if(plan.getSBeginDate() != null || plan.getSEndDate() != null)
            filters.add(new CalendarRangeFilter(toCalendar(plan.getSBeginDate()), toCalendar(plan.getSEndDate())));
        // The hour window is applied only when both hours are present.
        if(plan.getSBeginHour() != null && plan.getSEndHour() != null)
            filters.add(new DateRangeFilter(plan.getSBeginHour(), plan.getSEndHour()));
        JobSpec spec = new PlanAgentCommandInfo(agent, plan);
        // A retry count of 0 or 1 keeps the plain command; a count above 1 wraps it in a
        // RetryingJobSpec, with the count cast to int.
        if(plan.getRDurCycle() != null && plan.getRDurCycle().getLongValue() > 1)
        {
            // A missing interval gives convertToMillis(agent, 0, unit) as the delay; a missing or
            // non-positive deadline gives no timeout (Long.MAX_VALUE).
            long delay = PlanAgentThread.convertToMillis(agent, plan.getRDurInterval() == null ? 0L : plan.getRDurInterval().getLongValue(), plan.getRIntervalUnit());
            long timeout = plan.getRDeadline() == null || plan.getRDeadline().getLongValue() <= 0L ? Long.MAX_VALUE
                : PlanAgentThread.convertToMillis(agent, plan.getRDeadline().getLongValue(), plan.getRDeadlineUnit());
            spec = new RetryingJobSpec(spec, (int)plan.getRDurCycle().getLongValue(), timeout, delay, 0, Long.MAX_VALUE);
        }
        RuleSchedule schedule = new RuleSchedule(boundary, filters, spec);
        // The name is taken after any wrapping, so it is the name of the spec the schedule
        // actually runs.
        schedule.setName(spec.getName());
        return schedule;
    }

    private static boolean isSet(String value)
    {
        return value != null && value.trim().length() > 0;
    }

    private static int toInt(String value)
    {
        try
        {
            // A null value throws NullPointerException on trim and is caught like a
            // NumberFormatException, so both null and text such as "x" become 0.
            return Integer.parseInt(value.trim());
        }
        catch(Exception exception)
        {
            return 0;
        }
    }

    private static Calendar toCalendar(Date date)
    {
        if(date == null)
            return null;
        // Uses the default time zone and locale of Calendar.getInstance.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
