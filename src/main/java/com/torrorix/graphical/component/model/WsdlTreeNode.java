/*
 * Adds nothing to MethodNode; the empty constructor only runs the no-argument MethodNode
 * constructor.
 */
package com.torrorix.graphical.component.model;

/**
 * Node of the web services tree standing for the WSDL level under a web
 * service node. It names no method of its own, so it yields no values until
 * one is set on it.
 */
public class WsdlTreeNode extends MethodNode
{
  public WsdlTreeNode()
  {
  }
}
