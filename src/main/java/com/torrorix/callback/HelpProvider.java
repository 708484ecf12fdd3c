package com.torrorix.callback;

import javax.help.HelpBroker;

/**
 * Gives access to the current help broker.
 */
public interface HelpProvider
{
    /**
     * Returns the help broker.
     */
    public HelpBroker getHelpBroker();

}
