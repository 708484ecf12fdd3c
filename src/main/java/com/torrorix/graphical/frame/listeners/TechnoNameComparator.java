/*
 * Orders SnpTechno objects by name using String.compareTo, which is lexicographic and
 * case-sensitive. If reading either name throws SecurityAccessException, the pair compares as
 * equal.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTechno;

import java.util.Comparator;

final class TechnoNameComparator implements Comparator {
   final TechnoEditFrame owner;

   TechnoNameComparator(TechnoEditFrame owner) {
      this.owner = owner;
   }

   /**
    * Arguments of any other type fail the cast with ClassCastException.
    */
   public int compare(Object first, Object second) {
      int result = 0;

      try {
         result = ((SnpTechno)first).getTechnoName().compareTo(((SnpTechno)second).getTechnoName());
      } catch (SecurityAccessException e) {
         // names that cannot be read compare as equal
      }

      return result;
   }
}
