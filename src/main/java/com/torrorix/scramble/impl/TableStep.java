package com.torrorix.scramble.impl;

import com.torrorix.bitcodec.BitOps;
import com.torrorix.scramble.ReversibleStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A ReversibleStep that scrambles a message by replacing each block
 * of bits with its entry in a permutation table.
 * <p>
 * The block length is the bit width of the largest table index.
 * The last block, the one that reaches or passes the end of the
 * message, is copied unchanged.
 */
public class TableStep implements ReversibleStep
{
  private int[]   permutation;
  private int[]   inversePermutation;
  private int     blockLength;

  /**
   * Constructs a TableStep with  the permuation.
   */
  public TableStep(int[] permutation)
  {
    blockLength = BitOps.bitWidth(permutation.length - 1);
    if (blockLength == 0)
    {
      throw new IllegalArgumentException(decodeString(""));
    }
    this.permutation = permutation;
    inversePermutation = new int[permutation.length];
    for(int i = 0; i < permutation.length; i++)
    {
      inversePermutation[permutation[i]] = i;
    }
  }

  /**
   * Maps each block of <code>blockLength</code> bits through the given table.
   */
  private List permuteBlocks(List message, int[] permutation)
  {
    List permuted = new ArrayList();

    for(int i = 0; i < message.size();)
    {
      if( (i + blockLength) < message.size() )
      {
        final int actualValue       = BitOps.fromBits(message.subList(i,(i + blockLength)));
        final int permutationValue  = permutation[actualValue];
        final List    permuttedBits    = BitOps.toBits(permutationValue,blockLength);

        permuted.addAll(permuttedBits);
        i += blockLength;
      }
      else
      {

        permuted.addAll
        (
          message.subList
          (
            i,
            message.size()
          )
        );
        i += blockLength;

      }
    }
    return permuted;
  }

  public List unscramble(List scrambled)
  {
    return permuteBlocks(scrambled,inversePermutation);
  }

  public List scramble(List message)
  {
    return permuteBlocks(message,permutation);
  }

  public boolean equals(Object o)
  {
    if( o instanceof TableStep )
    {
      final TableStep tableStep = (TableStep)o ;
      if( permutation.length != tableStep.permutation.length )
        return false ;
      for(int i=0; i < permutation.length; i++)
        if( permutation[i] != tableStep.permutation[i] )
          return false ;
      return true ;
      // the inverse permutation follows from the permutation,
      // so comparing the permutation arrays is enough.
    }
    else
      return false ;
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
          key = 62;
          break;
        case 1:
          key = 75;
          break;
        case 2:
          key = 46;
          break;
        case 3:
          key = 16;
          break;
        default:
          key = 23;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
