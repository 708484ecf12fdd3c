package com.torrorix.scramble;

import java.util.List;

/**
 * A Step whose effect can be undone by <code>unscramble</code>.
 */
public interface ReversibleStep extends Step
{

    List unscramble(List binary);

}
