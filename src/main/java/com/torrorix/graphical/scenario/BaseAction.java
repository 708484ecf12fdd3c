/*
 * Base for scenario panel actions whose label is the short name that the current module manager's
 * MethodNameResolver gives for a method name on SnpScen. The name is resolved once, when the
 * action is built, so a current module manager must already exist at that point.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.delete.MethodNameResolver;
import com.torrorix.graphical.frame.module.FrameManager;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action of the scenario panel bound to a method of the scenarios: its name is the
 * short name of the method.
 */
abstract class BaseAction extends AbstractAction
{
	final ScenarioPanel scenarioPanel;

	BaseAction(ScenarioPanel panel, String methodName)
	{
		super(resolveName(methodName));
		scenarioPanel = panel;
	}

	BaseAction(ScenarioPanel panel, String methodName, Icon icon)
	{
		super(resolveName(methodName), icon);
		scenarioPanel = panel;
	}

	private static String resolveName(String methodName)
	{
		MethodNameResolver resolver = FrameManager.currentModuleManager().getMethodNameResolver();
		return resolver.findShortName(methodName, SnpScen.class);
	}
}
