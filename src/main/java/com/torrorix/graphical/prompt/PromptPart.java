/*
 * A serializable piece of a prompt that supplies its text and bind parameters for a given state.
 */
package com.torrorix.graphical.prompt;

import com.torrorix.sql.SnpsParam;

import java.io.Serializable;

public interface PromptPart extends Serializable {
    String getText(PromptState state);

    SnpsParam[] getParams(PromptState state);

}
