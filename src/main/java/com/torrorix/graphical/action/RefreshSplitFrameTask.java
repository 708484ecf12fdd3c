/*
 * Runnable that refreshes the owner's target frame when run, and does nothing if that frame is
 * null.
 */
package com.torrorix.graphical.action;

final class RefreshSplitFrameTask implements Runnable 
{
	 
	final DispatchThread owner;
	
	RefreshSplitFrameTask (DispatchThread owner)
	{
		this.owner = owner;
	}

	public void run()
   {
     if (owner.target.frame != null) owner.target.frame.refreshSplitFrame ();
   }
}
