/*
 * Holder for the outcome of one check: a status code and an optional list of repositories, with
 * the checker that was passed in. Every field is final, so a result never changes after
 * construction. The status code is read through getStatus or, as an AccessRight, through getLevel.
 */
package com.torrorix.security;

import java.util.List;

/**
 * Result of the access check of one object by an ObjectAccessChecker: a status
 * (0 repository locked, 1 objects locked, 2 accessible in the listed repositories,
 * 3 accessible, 4 not accessible) and, for status 2, the repositories that give access.
 */
public class AccessResult implements AccessRight
{
	private final ObjectAccessChecker checker;
	private final int status;
	private final List accessibleReps;

	public AccessResult(ObjectAccessChecker checker, int status)
	{
		// For results that carry no repository list; getChildValue then returns null.
		this(checker, status, null);
	}

	public AccessResult(ObjectAccessChecker checker, int status, List accessibleReps)
	{
		this.checker = checker;
		this.status = status;
		this.accessibleReps = accessibleReps;
	}

	public int getStatus()
	{
		return status;
	}

	public int getLevel()
	{
		// The same code as getStatus, so the status doubles as the AccessRight level.
		return status;
	}

	/**
	 * The repositories that give access (status 2), else null.
	 */
	public Object getChildValue()
	{
		// The stored list itself, not a copy, so changes made through it show in this result.
		return accessibleReps;
	}
}
