package com.torrorix.scramble;

import java.util.List;

/**
 * A transformation applied to a message held as a list of bits.
 */
public interface Step
{

  List scramble( List binary );

}
