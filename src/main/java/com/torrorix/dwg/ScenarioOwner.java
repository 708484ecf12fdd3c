/*
 * Owner of a scenario collection and a name; either accessor may fail with
 * SecurityAccessException.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;

import java.util.Collection;

public interface ScenarioOwner
{
	public Collection getScenarios() throws SecurityAccessException;
	public String getName() throws SecurityAccessException;
}
