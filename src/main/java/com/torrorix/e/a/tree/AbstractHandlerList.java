/*
 * Base for appenders that keep a list of Closeable listeners in a Vector, which subclasses read
 * through getItems. Listeners can be given at construction or added and removed later.
 */
package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Closeable;
import com.torrorix.log.Listenable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractHandlerList
   implements Listenable, Appender {
   
   private Collection items;
   
   protected Collection getItems() {
      return this.items;
   }
   
   private void setItems(Collection l) {
      this.items = l;
   }
   
   public void addListener(Closeable target) {
      getItems().add(target);
   }
   
   /**
    * Compares by identity, not equals, and drops every occurrence, so a listener added twice goes
    * in one call.
    */
   public void removeListener(Closeable target) {
      for (Iterator iter = getItems().iterator(); iter.hasNext();) {
         Object item = iter.next();
         if (item == target) {
            iter.remove();
         }
      }
   }
   
   public AbstractHandlerList() {
      setItems(new Vector());
   }
   
   /**
    * Calls this() first so the Vector exists before addListener uses it.
    */
   public AbstractHandlerList(Closeable[] l) {
      this();
      for (int i = 0; i < l.length; i++) {
         addListener(l[i]);
      }
   }
   
   public AbstractHandlerList(Closeable l) {
      this(new Closeable[]{
            l});
   }
}
