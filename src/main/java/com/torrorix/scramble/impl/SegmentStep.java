/*
 * Passes the message, key list, span and stride to BitOps.xorBlocks; with no unscramble, it is a
 * one-way Step.
 */
package com.torrorix.scramble.impl;

import com.torrorix.bitcodec.BitOps;
import com.torrorix.scramble.Step;

import java.util.List;

/**
 * A Step that combines blocks of the message with a key, using the
 * given span and stride.
 */
public class SegmentStep implements Step
{
  private List key;
  private int     span;
  private int     stride;
  public SegmentStep(List key,int span,int stride)
  {
    this.key    = key;
    this.span   = span;
    this.stride = stride;

  }
  public List scramble(List message)
  {
    // The argument order is key, stride, span, not the constructor's span, stride.
    return BitOps.xorBlocks(message,key,stride,span);
  }
  public boolean equals(Object o)
  {
    if( o instanceof SegmentStep )
    {
      final SegmentStep segmentStep = (SegmentStep)o ;
      
      // The int fields are compared first, so List.equals runs only when both of them already
      // match.
      if
      (
        span   == segmentStep.span
      &&
        stride == segmentStep.stride
      &&
        key.equals(segmentStep.key)
      )
          return true ;
      else
        return false ;
    }
    else
      return false ;
  }
}
