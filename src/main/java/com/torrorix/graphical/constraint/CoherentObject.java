/*
 * Each step is a separate call, so a caller chooses which steps to run and in what order. As a
 * CacheOwner the model also takes part in caching, and getOwnerFrame() gives the component it
 * belongs to.
 */
package com.torrorix.graphical.constraint;

import com.torrorix.graphical.cache.CacheOwner;

import java.awt.Component;

/**
 * Model whose coherence a ConstraintController keeps: the controller rebuilds it,
 * reloads its expressions, sources and columns when it is notified of a change.
 */
public interface CoherentObject extends CacheOwner {

    public void rebuild();

    public void clearExpressions();

    public void reloadExpressions();

    public void updateSources();

    public void updateColumns();

    public void fireModelChanged();

    public Component getOwnerFrame();

}
