package com.torrorix.scramble.impl;

import com.torrorix.scramble.ReversibleStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A ReversibleStep that inserts a random bit after each block of
 * message bits. The block lengths cycle through the given sizes.
 * <p>
 * Example:
 * <strong>
 * <pre>
 *  blockSizes[0] = 3;
 *  blockSizes[1] = 1;
 *
 *  Gives a bit pattern of aaax ax aaax ax ...
 *  a = bit from original message
 *  x = random bit from scrambler
 * </pre>
 * </strong>
 */
public class LiteralSegment implements ReversibleStep
{

   private static final Random random = new Random
   (
      System.currentTimeMillis()
   );
   private int [] blockSizes;
   public LiteralSegment(int [] blockSizes)
   {
      this.blockSizes = blockSizes;
      for(int i = 0; i < blockSizes.length; i++)
         if( blockSizes[i] <= 0 )
            throw new IllegalArgumentException(decodeString("") );
   }
   public List unscramble(List binary)
   {
      List unscrambled = new ArrayList();
      // a lone bit holds no message data
      if( binary.size() > 1 )
         for
         (
            int i = 0,
                j = 0;
            i < binary.size();
         )
         {
            final int changing = Math.min
            (
               i + blockSizes[j++],
               binary.size() - 1
            );

            if( j == blockSizes.length )
               j = 0;

            unscrambled.addAll
            (
               binary.subList(i,changing)
            );

            i = changing + 1;
         }
      return unscrambled;
   }
   public List scramble(List binary)
   {
      List scrambled = new ArrayList();

      for
      (
         int i = 0,
             j = 0;
         i < binary.size();
      )
      {
         final int changing = Math.min
         (
            i + blockSizes[j++],
            binary.size()
         );

         if( j == blockSizes.length )
            j = 0;

         scrambled.addAll
         (
            binary.subList(i,changing)
         );
         scrambled.add
         (
            new Boolean
            (
               random.nextBoolean()
            )
         );
         i = changing;
      }
      return scrambled;
   }
   public boolean equals(Object o)
   {
      if( o instanceof LiteralSegment )
      {
         final LiteralSegment keySegment = (LiteralSegment)o;
         if (blockSizes.length != keySegment.blockSizes.length)
            return false;
         for(int i = 0; i < blockSizes.length; i++ )
            if( blockSizes[i] != keySegment.blockSizes[i] )
               return false;
         return true;
      }
      else
         return false;
   }
   // reverses the per-position XOR applied to constant strings
   private static String decodeString(String encoded)
   {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      for(int i = 0; i < length; i++)
      {
         int key;
         switch( i % 5 )
         {
            case 0:
               key = 21;
               break;
            case 1:
               key = 8;
               break;
            case 2:
               key = 91;
               break;
            case 3:
               key = 12;
               break;
            default:
               key = 109;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars);
   }
}
