/*
 * A prompt part with fixed text that ignores the state; it has no parameters and returns null,
 * which PromptInvoker.addPart skips.
 */
package com.torrorix.graphical.prompt;

import com.torrorix.sql.SnpsParam;

public class TextPart implements PromptPart {
    private String text;

    public TextPart(String text) {
        this.text = text;
    }

    public String getText(PromptState state) {
        return text;
    }

    public SnpsParam[] getParams(PromptState state) {
        return null;
    }

}
