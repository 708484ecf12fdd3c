/*
 * Produces the scheduled tasks of one job specification inside a time window. It walks forward
 * through the adjuster's boundaries and keeps each instant that every day filter accepts. Before
 * that walk, firstPeriod may add a catch-up task at the window's lower bound. This happens when
 * the job retries without limit and an earlier matching boundary lies within its timeout; the
 * catch-up task is computed once and cached. Equality compares the rule, the adjuster and the
 * filter list.
 */
package com.torrorix.calendar;

import com.torrorix.refresh.DateUtils;
import com.torrorix.refresh.Job;
import com.torrorix.refresh.JobSpec;
import com.torrorix.refresh.Refreshable;
import com.torrorix.refresh.RetryingJob;
import com.torrorix.refresh.ScheduledTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Schedule build using Rule Specification.
 *
 */
public class RuleSchedule implements Refreshable {
  private ScheduledTask cachedEntry;
  private boolean computed;
  private CalendarAdjuster boundary;
  private List filters;
  private JobSpec rule;

  public RuleSchedule(CalendarAdjuster boundary, Collection filters,
                      JobSpec rule) {
    this.boundary = boundary;
    // Copies the collection, so later changes to the caller's collection leave the filters alone;
    // addFilter appends to this copy.
    this.filters = new ArrayList(filters);
    this.rule = rule;
    this.name = "";
  }

  public void addFilter(DayMatcher filter) {
    filters.add(filter);
  }

  public boolean equals(Object o) {
    if (o instanceof RuleSchedule) {
      RuleSchedule other = (RuleSchedule) o;
      return rule.equals( other.rule) &&
          boundary.equals( other.boundary) && filters.equals( other.filters);
    } else {
      return false;
    }
  }

  public String getKey() {
    return rule.getName();
  }

  public SortedSet select(Calendar lowerBound, Calendar upperBound) {
    TreeSet set = new TreeSet();
    ScheduledTask first = firstPeriod( lowerBound, upperBound);
    if (first != null)
      set.add( first);
    // Starting one millisecond before lowerBound lets a boundary exactly at lowerBound be found,
    // because CalendarThreshold and OpeningBoundary only return boundaries strictly after their
    // argument.
    Calendar firstToExecute = (Calendar) lowerBound.clone();
    firstToExecute.add( Calendar.MILLISECOND, -1);
    do {

      // Each match becomes the next starting point. The loop ends when nextMatch returns null,
      // either at or past upperBound or when the adjuster has no more boundaries.
      Calendar executionTime = nextMatch( firstToExecute, upperBound);
      if (executionTime != null) {
        set.add( new ScheduledTask( executionTime, rule.createJob()));
        firstToExecute = (Calendar) executionTime.clone();

      } else
        firstToExecute = null;
    } while (firstToExecute != null);
    return set;
  }

  protected Calendar nextMatch(Calendar from, Calendar upperBound) {
    Calendar result = from;
    do {
      // The upper bound is exclusive, so a boundary equal to it ends the search.
      result = getBoundary().nextBoundary( (Calendar) result.clone());
      if (result == null)
        return null;
      if (result.after( upperBound) || result.equals( upperBound))
        return null;
      boolean matches = true;
      boolean filterMatches;
      Iterator iter = getFilters().iterator();
      // Stops at the first filter that rejects. An empty filter list leaves matches true, so every
      // boundary before upperBound is accepted.
      do {

        filterMatches = iter.hasNext();
        if (!matches)
          break;
        if (filterMatches) {
          filterMatches = matches;
          matches = ((DayMatcher) iter.next()).accepts( (Calendar) result.
              clone());
        }
      } while (filterMatches);
      if (matches)
        return result;
    } while (true);
  }

  /**
   * Get the 1st execution date corresponding to the specified time interval.
   * @param lowerBound Lower bound of selection period.
   * @param upperBound Upper bound of selection period.
   * @return The first execution date; <tt>null</tt> if it's not between the two bounds.
   */
  protected ScheduledTask firstPeriod(Calendar lowerBound,
                                      Calendar upperBound) {
    // Only the first call runs this block. Later calls reuse cachedEntry even with other bounds,
    // and only the window check below is repeated.
    if (!computed) {
      computed = true;
      cachedEntry = null;
      Job job = getRule().createJob();
      if (job instanceof RetryingJob) {
        RetryingJob rjob = (RetryingJob) job;
        if ( (rjob.getAttempts() == Integer.MAX_VALUE) &&
            (!getBoundary().isFinite() || (rjob.getTimeout() != Long.MAX_VALUE))) {
          Calendar timeLimit = null;
          // The backward search goes no earlier than lowerBound minus the timeout: a 10-minute
          // timeout with lowerBound 12:00 limits it to 11:50.
          if (rjob.getTimeout() != Long.MAX_VALUE)
            timeLimit = DateUtils.plusMillis( lowerBound, -rjob.getTimeout());
          Calendar previous = previousMatch( lowerBound, timeLimit);
          if (previous != null) {
            Calendar first = (Calendar) lowerBound.clone();
            if (log.isDebugEnabled()) {
              StringBuffer message = new StringBuffer( String.valueOf( getKey()));
              message.append(RuleSchedule.decrypt( ""));
              message.append( DateUtils.format( first));
             log.debug( message.toString());

            }

            if (rjob.getTimeout() != Long.MAX_VALUE) {
              // The job's timeout is rewritten to the time left from lowerBound until the previous
              // boundary's deadline. For a boundary at 11:55 with 10 minutes, the deadline is
              // 12:05, so the task at 12:00 gets 300000 ms.
              Calendar timeOut = DateUtils.plusMillis( previous,
                  rjob.getTimeout());
              rjob.setTimeout( timeOut.getTime().getTime() -
                              first.getTime().getTime());
              if (log.isDebugEnabled()) {
                StringBuffer message = new StringBuffer( String.valueOf( getKey()));
                message.append(RuleSchedule.decrypt( ""));
                message.append( rjob.getTimeout() / 1000F);
                message.append(RuleSchedule.decrypt( ""));
               log.debug( message.toString());

              }
            }
            cachedEntry = new ScheduledTask( first, rjob);
          }
        }
      }
    }
    if (cachedEntry == null)
      return null;
    // Returns the entry only when its time lies within [lowerBound, upperBound).
    if (cachedEntry.getScheduledTime().before( upperBound) &&
        (cachedEntry.getScheduledTime().after( lowerBound) ||
         cachedEntry.getScheduledTime().equals( lowerBound))) {
      return cachedEntry;
    } else
      return null;
  }

  /**
   * Walks back through previous boundaries until one passes every filter. It gives up when none is
   * left or when one falls before lowerLimit; a boundary equal to lowerLimit still counts.
   */
  private Calendar previousMatch(Calendar from, Calendar lowerLimit) {
    Calendar result = (Calendar) from.clone();
    do {
      result = getBoundary().previousBoundary( result);
      if (result == null)
        return null;
      if ( (lowerLimit != null) && lowerLimit.after( result))
        return null;
      boolean matches = true;
      boolean filterMatches;
      Iterator iter = getFilters().iterator();
      do {

        filterMatches = iter.hasNext();
        if (!matches)
          break;
        if (filterMatches) {
          filterMatches = matches;
          matches = ((DayMatcher) iter.next()).accepts( result);
        }
      } while (filterMatches);
      if (matches)
        return result;
    } while (true);
  }

  protected List getFilters() {
    return filters;
  }

  protected CalendarAdjuster getBoundary() {
    return boundary;
  }

  protected JobSpec getRule() {
    return rule;
  }

  private String name;
  private Log log = LogFactory.getLog(getClass().getName());

  public String getDescription() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  private static String decrypt(String encryptedString) {
    char[] chars = encryptedString.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      switch (i % 5) {
        case 0:
          chars[i] ^= 15;
          break;
        case 1:
          chars[i] ^= 93;
          break;
        case 2:
          chars[i] ^= 93;
          break;
        case 3:
          chars[i] ^= 6;
          break;
        default:
          chars[i] ^= 39;
      }
    }
    return new String (chars);
  }
}
