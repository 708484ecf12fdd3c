/*
 * Hands the message and the stored key list to BitOps.xorBits; equality rests on the key lists
 * alone.
 */
package com.torrorix.scramble.impl;

import com.torrorix.bitcodec.BitOps;
import com.torrorix.scramble.Step;

import java.util.List;

/**
 * A Step that combines the whole message with a key.
 */
public class RawStep implements Step
{
  private List key;

  public RawStep(List key)
  {
    this.key = key;
  }

  public List scramble(List b)
  {
    return BitOps.xorBits(b,key);
  }

  public boolean equals(Object o)
  {
    if( o instanceof RawStep )
    {
      final RawStep rawStep = (RawStep)o ;
      // Uses the List's own equals, so the keys compare element by element.
      return key.equals(rawStep.key) ;
    } else
      return false ;
  }
}
