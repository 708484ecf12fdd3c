/*
 * Holds an offset, span and stride and hands them to BitOps.rotateBlocks, with scramble passing
 * the offset as given and unscramble passing its negation; two instances are equal when all three
 * numbers match.
 */
package com.torrorix.scramble.impl;

import com.torrorix.bitcodec.BitOps;
import com.torrorix.scramble.ReversibleStep;

import java.util.List;

/**
 * A ReversibleStep that rotates blocks of the message by an offset;
 * unscramble applies the opposite offset.
 */
public class OffsetStep implements ReversibleStep
{
  private int     offset,
                  span;
  private int     stride;
  public OffsetStep(int offset,int span,int stride)
  {
    this.offset = offset;
    this.span   = span;
    this.stride = stride;
  }
  public List scramble(List message)
  {
    // The call takes stride before span, the reverse of the constructor's order.
    return BitOps.rotateBlocks(message,offset,stride,span);
  }
  public List unscramble(List message)
  {
    // Only the sign of the offset differs from scramble.
    return BitOps.rotateBlocks(message,-offset,stride,span);
  }
  public boolean equals(Object o)
  {
    if( o instanceof OffsetStep )
    {
      final OffsetStep offsetStep = (OffsetStep)o ;
      if
      (
        offset == offsetStep.offset
      &&
        span   == offsetStep.span
      &&
        stride == offsetStep.stride
      )
          return true ;
      else
        return false ;
    }
    else
      return false ;
  }
}
