/*
 * Keeps appenders by label in one map and groups their labels by priority number in a TreeMap.
 * append2 forwards each event to every handler in ascending priority number, and within one
 * priority in registration order. register, unregister and reprioritize keep both maps in step,
 * and getAppenders reads only the label map.
 */
package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.AppenderSource;
import com.torrorix.log.Attributed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class PrioritizedHandlers
   implements Appender, AppenderSource {
   
   /**
    * Maps label to Appender; a later handler with the same label replaces the earlier one.
    */
   private Map _handlers;
   
   /**
    * Maps priority to a Vector of labels; a TreeMap so iteration runs from the lowest key up.
    */
   private Map _priorities;
   
   /**
    * Returns null for an unknown label.
    */
   public final Appender getHandler(String label) {
      return (Appender)((Map)getHandlers()).get(label);
   }
   
   /**
    * Does nothing for an unknown label; otherwise the label moves to the end of the new priority's
    * list.
    */
   public final void reprioritize(String label, int priority) {
      if (!removeByName(label))
         return;
      indexHandler(label, priority);
   }
   
   /**
    * Removes only the first occurrence of the label and deletes a priority left empty, so no empty
    * rank is iterated. Returns whether the label was found.
    */
   private boolean removeByName(String label) {
      for (Iterator ranks = getPriorities().keySet().iterator(); ranks
         .hasNext();) {
         Integer rank = (Integer)ranks.next();
         Collection list = (Collection)getPriorities().get(rank);
         for (Iterator names = list.iterator(); names.hasNext();) {
            String name = (String)names.next();
            if (!name.equals(label))
               continue;
            names.remove();
            if (list.isEmpty())
               ranks.remove();
            return true;
         }
      }
      return false;
   }
   
   /**
    * With handlers at priorities 10 and 0, the one at 0 gets the event first. Registering two
    * handlers under one label keeps only the later handler but indexes the label twice, so that
    * handler receives each event twice.
    */
   public void append2(Attributed target) {
      for (Iterator ranks = getPriorities().keySet().iterator(); ranks
         .hasNext();) {
         Integer rank = (Integer)ranks.next();
         Collection list = (Collection)getPriorities().get(rank);
         for (Iterator names = list.iterator(); names.hasNext();)
            getHandler((String)names.next()).append2(
               target);
      }
   }
   
   public final void add(Appender handler) {
      register(NORMAL_PRIORITY, handler);
   }
   
   /**
    * Creates the priority's list on first use.
    */
   private void indexHandler(String label, int priorityIndex) {
      Integer rank = new Integer(priorityIndex);
      if (!getPriorities().containsKey(rank)) {
         getPriorities().put(rank, new Vector());
      }
      
      ((Collection)getPriorities().get(rank)).add(label);
   }
   
   /**
    * Both maps are keyed by getLabel, so the label must not change while registered.
    */
   public final void register(int priority, Appender handler) {
      ((Map)getHandlers()).put(handler.getLabel(), handler);
      indexHandler(handler.getLabel(), priority);
   }
   
   public PrioritizedHandlers(Appender[] l) {
      this(wrap(l));
   }
   
   /**
    * Wraps each plain appender so the NodeWrapper constructor can supply its node and level.
    */
   private static NodeWrapper[] wrap(Appender[] l) {
      NodeWrapper[] result = new NodeWrapper[l.length];
      for (int i = 0; i < l.length; i++)
         result[i] = new NodeWrapper(l[i]);
      
      return result;
   }
   
   public PrioritizedHandlers(NodeWrapper[] l) {
      setHandlers(new HashMap());
      setPriorities(new TreeMap());
      for (int i = 0; i < l.length; i++)
         register(NodeWrapper.getLevel(l[i]), NodeWrapper
            .getNode(l[i]));
      
   }
   
   public PrioritizedHandlers(NodeWrapper nw) {
      this(new NodeWrapper[]{
            nw});
   }
   
   public PrioritizedHandlers() {
      setHandlers(new HashMap());
      setPriorities(new TreeMap());
   }
   
   public PrioritizedHandlers(Appender h) {
      this(new Appender[]{
            h});
   }
   
   /**
    * Removes the label from both maps; an unknown label leaves them unchanged.
    */
   public final void unregister(String label) {
      ((Map)getHandlers()).remove(label);
      removeByName(label);
   }
   
   /**
    * The order follows the HashMap, not priority.
    */
   public Appender[] getAppenders() {
      Collection c = ((Map)getHandlers()).values();
      Appender[] result = new Appender[c.size()];
      int i = 0;
      for (Iterator iter = c.iterator(); iter.hasNext();) {
         result[i++] = (Appender)iter.next();
      }
      return result;
   }
   
   public static final String EMPTY = "";
   
   /**
    * Higher numbers run later, because the TreeMap iterates in ascending order.
    */
   public static final int HIGH_PRIORITY = 10;
   
   public static final int NORMAL_PRIORITY = 5;
   
   public static final int LOW_PRIORITY = 0;
   
   private void setHandlers(Map s) {
      this._handlers = s;
   }
   
   private Map getHandlers() {
      return this._handlers;
   }
   
   private Map getPriorities() {
      return this._priorities;
   }
   
   private void setPriorities(Map s) {
      this._priorities = s;
   }
   
   public String getLabel() {
      return decode("");
   }
   
   private static String decode(String cryptic) {
      char[] dst = cryptic.toCharArray();
      for (int i = 0, l = dst.length; i < l; i++) {
         dst[i] ^= decoderMask()[(i % 5)];
      }
      return new String(dst);
   }
   
   private static int[] decoderMask() {
      return new int[]{
            97, 103, 71, 125, 87
         };
   }
}
