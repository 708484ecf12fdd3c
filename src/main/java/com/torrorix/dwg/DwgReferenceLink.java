/*
 * A DwgLink that also carries an OnSolutionConsumed flag, set true at construction and exposed
 * through a getter and setter.
 */
package com.torrorix.dwg;

public abstract class DwgReferenceLink extends DwgLink
{
    protected boolean OnSolutionConsumed;
    public static boolean onSolutionDefault;

    public boolean isOnSolutionConsumed() {
        return OnSolutionConsumed;
    }

    public void setOnSolutionConsumed(boolean onSolutionConsumed) {
        OnSolutionConsumed = onSolutionConsumed;
    }

    public DwgReferenceLink(DwgObject linkSource) {
          super(linkSource);
          OnSolutionConsumed = true;

  	}

}
