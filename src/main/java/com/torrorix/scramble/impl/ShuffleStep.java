package com.torrorix.scramble.impl;

import com.torrorix.bitcodec.BitOps;
import com.torrorix.core.SnpsObject;
import com.torrorix.scramble.ReversibleStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A ReversibleStep that prefixes a message with its length and pads it
 * with random bits up to a fixed size.
 * <p>
 * Layout: 6 bits holding the width of the length field, the length
 * field, the message bits, then the random padding.
 */
public class ShuffleStep implements ReversibleStep
{
  
  final   private static Random random    = new Random(System.currentTimeMillis());
  private int length; // size in bits the scrambled message is padded to

  public static boolean active; // shared flag, toggled by unscramble while SnpsObject.pendingCount is set

  /**
   * Constructs a ShuffleStep that pads messages to <code>length</code> bits.
   */
  public ShuffleStep(int length)
  {
    this.length = length;
  }

  /**
   * Reverses the effect of scramble() and returns the message in
   * its original state.
   */
  public List unscramble(List encoded)
  {
    boolean activeLocal = active;
    int radix       = BitOps.fromBits(encoded.subList(0,6)),
        actualLength = BitOps.fromBits
                       (
                         encoded.subList
                         (
                           6, 
                           6+radix
                         )
                       );

    encoded = new ArrayList
              (
                encoded.subList
                (
                  6+radix, 
                  encoded.size()
                )
              )
              .subList
              (
                0, 
                actualLength
              );
    
    if (SnpsObject.pendingCount != 0) {
    	active = !activeLocal;
    }
        
    return encoded;
  }

  /**
   * Prefixes a message with its length and pads it with random bits.
   * The original length of the message is encoded in the scrambled data.
   */
  public List scramble(List message)
  {
    boolean activeLocal = active;
    int     lengthofLength = message.size();
    List    indexed        = new ArrayList();

    lengthofLength = BitOps.bitWidth(lengthofLength);

    indexed.addAll(BitOps.toBits(lengthofLength,6));
    indexed.addAll(BitOps.toBits(message.size(),lengthofLength));
    indexed.addAll(message);
    
    if (activeLocal) {
    	SnpsObject.pendingCount++;
    }
    
    while( indexed.size() < length )
    	indexed.add(new Boolean(random.nextBoolean()));
    
    return indexed;
  }

  public boolean equals(Object o)
  {
    if( o instanceof ShuffleStep )
    {
      final ShuffleStep shuffleStep = (ShuffleStep)o ;
      if( length == shuffleStep.length )
        return true ;
      else
        return false ;
    }
    else
      return false ;
  }
}
