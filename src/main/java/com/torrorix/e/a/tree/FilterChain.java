/*
 * Closes every registered listener when an event passes any of its filters. Filters are tried in
 * order, and the first that accepts triggers the close of all listeners and ends the call, so each
 * listener is closed at most once per event. Events that no filter accepts, and a null filter
 * array, do nothing.
 */
package com.torrorix.e.a.tree;

import com.torrorix.log.Attributed;
import com.torrorix.log.Closeable;
import com.torrorix.log.LogFilter;

import java.util.Iterator;

public class FilterChain
   extends AbstractHandlerList {
   
   private LogFilter[] filters;
   
   public void append2(Attributed event) {
      if (getFilters() != null) {
         for (int i = 0; i < getFilters().length; i++) {
            if (!getFilters()[i].accept(event)) {
               continue;
            }
            // Items are cast to Closeable, the type addListener stores.
            for (Iterator iter = getItems().iterator(); iter.hasNext();) {
               ((Closeable)iter.next()).close();
            }
            return;
         }
      }
   }
   
   public static final String EMPTY = "";
   
   public String getLabel() {
      return decode("");
   }
   
   public FilterChain(LogFilter[] filters) {
      super();
      setFilters(filters);
   }
   
   /**
    * Listeners are added by the base constructor before the filters are set.
    */
   public FilterChain(LogFilter[] filters, Closeable[] l) {
      super(l);
      setFilters(filters);
   }
   
   public FilterChain(LogFilter f) {
      this(new LogFilter[]{
            f});
   }
   
   public FilterChain(LogFilter f, Closeable[] l) {
      this(new LogFilter[]{
            f}, l);
   }
   
   public FilterChain(LogFilter f, Closeable l) {
      this(new LogFilter[]{
            f}, new Closeable[]{
            l});
   }
   
   private LogFilter[] getFilters() {
      return this.filters;
   }
   
   private void setFilters(LogFilter[] filters) {
      this.filters = filters;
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
            45, 10, 3, 8, 56
         };
   }
}
