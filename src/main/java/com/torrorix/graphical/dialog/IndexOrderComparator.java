/*
 * Orders ObjectNode values by the position of their type codes in the indexes array and breaks
 * ties by node name. It throws when either type code has no position.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.tools.core.ArrayIndexFinder;

import java.util.Comparator;

final class IndexOrderComparator implements Comparator {
   private int[] indexes;

   final NewTrtDialog delegate;

   IndexOrderComparator(NewTrtDialog delegate) {
      this.delegate = delegate;

      indexes = new int[0];
   }

   public int compare(Object o1, Object o2) {
      int cellIndex1 = ((ObjectNode)o1).getTypeCode();
      int cellIndex2 = ((ObjectNode)o2).getTypeCode();

      // Example: with indexes {7, 3}, a node of type 3 sits at position 1 and sorts after a node
      // of type 7 at position 0, so compare returns 1.
      int readIndex1 = ArrayIndexFinder.indexOf(indexes, cellIndex1);
      int readIndex2 = ArrayIndexFinder.indexOf(indexes, cellIndex2);

      // A position of -1 for either node makes the comparison throw instead of picking an order.
      if (readIndex1 == -1 || readIndex2 == -1) {
         throw new IllegalArgumentException(decodeString(""));
      }

      if (readIndex1 < readIndex2) {
         return -1;
      } else if (readIndex1 == readIndex2) {
         return ((ObjectNode)o1).getName().compareTo(((ObjectNode)o2).getName());
      } else {
         return 1;
      }
   }

    /**
     * Each character is XORed with one of five constants picked by its position modulo 5, so
     * applying it twice returns the input.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] ^= switch (i % 5){
                case 0 -> 68;
                case 1 -> 99;
                case 2 -> 23;
                case 3 -> 97;
                default -> 27;
            };
        }
        return new String(chars);
    }
}
