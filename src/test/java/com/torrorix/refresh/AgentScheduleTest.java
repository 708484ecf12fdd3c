/*
 * Checks calendar-driven scheduling: a RuleSchedule pairs a RuleFactory rule with day matchers and
 * a JobSpec, and select(from, to) returns a sorted set of ScheduledTask whose times fall in the
 * range and pass the matchers. The last test hands such a schedule, through a JobMap, to a
 * TaskScheduler and waits for the job to run.
 */
package com.torrorix.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrorix.calendar.DayMatcher;
import com.torrorix.calendar.DayOfMonthRange;
import com.torrorix.calendar.MonthEndMatcher;
import com.torrorix.calendar.NthWeekdayFilter;
import com.torrorix.calendar.RuleFactory;
import com.torrorix.calendar.RuleSchedule;
import com.torrorix.calendar.WeekdayFilter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The agent's scheduler: calendar rules select execution times, the task scheduler starts them.
 */
public class AgentScheduleTest {

	/**
	 * Job source whose jobs count a one-shot latch down when run2 is called, so a test can wait
	 * for the first run; cancel and abort do nothing.
	 */
	static class CountingSpec implements JobSpec {
		final CountDownLatch runs = new CountDownLatch(1);

		public Job createJob() {
			return new Job() {
				public void run2() {
					runs.countDown();
				}

				public void cancel() {
				}

				public void abort() {
				}

				public String getName() {
					return "job";
				}
			};
		}

		public String getName() {
			return "job";
		}
	}

	@Test
	public void dailyRuleOnWeekdaysSelectsFiveRunsAWeek() {
		// Monday 7 December 2026 to Monday 14 December 2026
		Calendar from = new GregorianCalendar(2026, Calendar.DECEMBER, 7, 0, 0, 0);
		Calendar to = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 0, 0, 0);
		RuleSchedule schedule = new RuleSchedule(RuleFactory.createDailyRule(10, 30, 0),
				Arrays.asList(new DayMatcher[] { new WeekdayFilter(true, true, true, true, true, false, false) }),
				new CountingSpec());

		// Daily 10:30 over a week from Monday the 7th: days 7 to 11 pass the weekday filter, the
		// weekend days 12 and 13 do not, and 10:30 on the 14th lies past the upper bound, giving
		// 5.
		SortedSet tasks = schedule.select(from, to);

		assertEquals(5, tasks.size());
		int day = 7;
		for (Iterator it = tasks.iterator(); it.hasNext(); day++) {
			Calendar at = ((ScheduledTask) it.next()).getScheduledTime();
			assertEquals(day, at.get(Calendar.DAY_OF_MONTH));
			assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
			assertEquals(30, at.get(Calendar.MINUTE));
		}
	}

	@Test
	public void oneOffRuleRunsOnlyInsideItsRange() {
		RuleSchedule schedule = new RuleSchedule(RuleFactory.createThreshold(2026, 12, 9, 8, 0, 0),
				Collections.EMPTY_LIST, new CountingSpec());

		// Month 12 is one-based here; the first window covers 08:00 on the 9th, the second starts
		// one second after it, so the single occurrence is dropped.
		assertEquals(1, schedule.select(new GregorianCalendar(2026, Calendar.DECEMBER, 9, 0, 0, 0),
				new GregorianCalendar(2026, Calendar.DECEMBER, 10, 0, 0, 0)).size());
		assertEquals(0, schedule.select(new GregorianCalendar(2026, Calendar.DECEMBER, 9, 8, 0, 1),
				new GregorianCalendar(2026, Calendar.DECEMBER, 10, 0, 0, 0)).size());
	}

	@Test
	public void lastDayOfMonthFilterKeepsOnlyMonthEnds() {
		RuleSchedule schedule = new RuleSchedule(RuleFactory.createDailyRule(23, 0, 0),
				Arrays.asList(new DayMatcher[] { new MonthEndMatcher(true, false) }), new CountingSpec());

		SortedSet tasks = schedule.select(new GregorianCalendar(2027, Calendar.JANUARY, 1, 0, 0, 0),
				new GregorianCalendar(2027, Calendar.APRIL, 1, 0, 0, 0));

		// The three month ends in range are the 31st, 28th and 31st, February having 28 days that
		// year, so the second task is on the 28th.
		assertEquals(3, tasks.size());
		assertEquals(28, ((ScheduledTask) tasks.toArray()[1]).getScheduledTime().get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void dayOfMonthRangeKeepsTheDaysInsideIt() {
		RuleSchedule schedule = new RuleSchedule(RuleFactory.createDailyRule(9, 0, 0),
				Arrays.asList(new DayMatcher[] { new DayOfMonthRange(10, 12) }), new CountingSpec());

		Object[] tasks = schedule.select(new GregorianCalendar(2027, Calendar.JANUARY, 1, 0, 0, 0),
				new GregorianCalendar(2027, Calendar.FEBRUARY, 1, 0, 0, 0)).toArray();

		// The range 10 to 12 includes both ends, so January yields three runs starting on the
		// 10th.
		assertEquals(3, tasks.length);
		assertEquals(10, ((ScheduledTask) tasks[0]).getScheduledTime().get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void lastFridayFilterCountsFromTheMonthEndAndRefusesAnOrdinalOutOfRange() {
		RuleSchedule schedule = new RuleSchedule(RuleFactory.createDailyRule(6, 0, 0),
				Arrays.asList(new DayMatcher[] { new NthWeekdayFilter(Calendar.FRIDAY, -1) }), new CountingSpec());

		Object[] tasks = schedule.select(new GregorianCalendar(2027, Calendar.JANUARY, 1, 0, 0, 0),
				new GregorianCalendar(2027, Calendar.APRIL, 1, 0, 0, 0)).toArray();

		// An ordinal of -1 picks the last Friday: the 29th, 26th and 26th of the three months.
		assertEquals(3, tasks.length);
		int[] days = { 29, 26, 26 };
		for (int i = 0; i < days.length; i++) {
			assertEquals(days[i], ((ScheduledTask) tasks[i]).getScheduledTime().get(Calendar.DAY_OF_MONTH));
		}
		try {
			// No month has a sixth Friday, so the constructor rejects 6.
			new NthWeekdayFilter(Calendar.FRIDAY, 6);
			fail("a sixth Friday accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void schedulerStartsTheTaskThatFallsDue() throws Exception {
		Calendar now = Calendar.getInstance();
		Calendar due = (Calendar) now.clone();
		due.add(Calendar.SECOND, 1);
		CountingSpec spec = new CountingSpec();
		JobMap jobs = new JobMap();
		// Calendar.MONTH is zero-based while createThreshold takes one-based months, hence the +1;
		// the threshold sits one second after now.
		jobs.put(new RuleSchedule(RuleFactory.createThreshold(due.get(Calendar.YEAR), due.get(Calendar.MONTH) + 1,
				due.get(Calendar.DAY_OF_MONTH), due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE),
				due.get(Calendar.SECOND)), Collections.EMPTY_LIST, spec));
		TaskScheduler scheduler = new TaskScheduler(now, jobs, new JobListener() {
			public void onAdded(TaskEvent event) {
			}

			public void onRemoved(TaskEvent event) {
			}
		});
		scheduler.setDaemon(true);
		scheduler.start();
		try {
			// The latch opens only when the scheduler runs the job; the ten-second wait bounds the
			// test, and cancel in finally stops the scheduler even on failure.
			assertTrue(spec.runs.await(10, TimeUnit.SECONDS));
		} finally {
			scheduler.cancel(System.currentTimeMillis());
		}
	}
}
