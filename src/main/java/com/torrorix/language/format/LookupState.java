/*
 * Bundles one matcher result: the element, the parse node, the format node and the text, all fixed
 * at construction, plus a ready flag that starts false and is the only field that can change.
 * Callers read and write it through static accessors that take the instance, so passing a null
 * state throws NullPointerException.
 */
package com.torrorix.language.format;

/**
 * One segment found by a rule matcher, with the element node and the format
 * node it matched, and the text to give it.
 */
final class LookupState
{
    private final RuleMatcher owner;
    private final LangElement item;
    private final ParseNode index;
    private final FormatNode reader;
    private final String key;
    /**
     * Changed only through setReady, and false until then.
     */
    private boolean ready;

    LookupState(RuleMatcher owner, LangElement item, ParseNode index, FormatNode reader, String key)
    {
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.reader = reader;
        this.key = key;
    }

    static LangElement getItems(LookupState state)
    {
        return state.item;
    }

    static ParseNode getIndex(LookupState state)
    {
        return state.index;
    }

    static FormatNode getReader(LookupState state)
    {
        return state.reader;
    }

    static String getKey(LookupState state)
    {
        return state.key;
    }

    static boolean isReady(LookupState state)
    {
        return state.ready;
    }

    static void setReady(LookupState state, boolean ready)
    {
        state.ready = ready;
    }
}
