/*
 * Lets a component supply the AWT Frame it belongs to.
 */
package com.torrorix.graphical.constraint;

import java.awt.Frame;

public interface FrameProvider {

    public Frame getFrame();

}
