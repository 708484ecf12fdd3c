/*
 * Base for prompt values. Each value belongs to a ParamBinding whose key names the SQL parameters
 * and text it produces. The static bypassFlag is shared by every class in this package and selects
 * between alternative branches.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.prompt.PromptPart;
import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.sql.SnpsParam;

public abstract class ParamValue implements PromptPart {

  private ParamBinding owner;


public static boolean bypassFlag;

protected ParamValue()
{
	super();
}

public void setOwner(ParamBinding owner)
{
	this.owner = owner;
}

public ParamBinding getOwner()
{
	return owner;
}

public abstract String getText(PromptState state);



public abstract SnpsParam[] getParams(PromptState state);

}
