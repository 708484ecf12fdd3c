package com.torrorix.graphical.frame.listeners;

import com.torrorix.tools.core.exception.SnpsAbstractException;

/**
 * Exception holding a reference to the editor it belongs to.
 */
public class FrameInfoException extends SnpsAbstractException	{
    
	final ConnectEditor info;
	
        /**
         * @param frameInfo the editor this exception belongs to
         */
        public FrameInfoException(ConnectEditor frameInfo)	{
                info = frameInfo;
        }

}
