/*
 * Tree node that holds one data object and an ordered Vector of child nodes. Children keep the
 * order in which they were added, and getChildren returns the node's own Vector rather than a
 * copy.
 */
package com.torrorix.sap;

import java.util.Vector;

public class SAPTree {

  private Vector children;
  private Object data;

  public SAPTree(Object data) {
    this.data = data;
    this.children = new Vector();
  }

  public void addChild(SAPTree child) {
    this.children.add(child);
  }

  public Vector getChildren() {
    return this.children;
  }

  public Object getData() {
    return this.data;
  }

}
