/*
 * Chains several collections into one iteration and skips the nodes the key rules out. hasNext
 * does the lookahead and keeps the next accepted node, and next hands that node over and clears
 * it.
 */
package com.torrorix.language.format;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the element nodes that may start with a given word: those
 * whose first format node is a text that begins the word, and those that do
 * not begin with a text. With the filtering disabled, or without a word, it
 * gives every node.
 */
class FilteredElementIterator implements Iterator
{
    private final Collection[] sources;
    private final String key;
    private boolean enabled = true;
    private int source = 0;
    private Iterator current;
    /**
     * The accepted node fetched ahead; null means no node has been fetched yet.
     */
    private Object next;

    FilteredElementIterator(Collection[] sources, String key)
    {
        this.sources = sources;
        this.key = key;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean hasNext()
    {
        // Exhausted and empty sources are skipped in the order given; once the last one is used
        // up, hasNext keeps answering false.
        while (next == null)
        {
            if (current == null || !current.hasNext())
            {
                if (source >= sources.length)
                {
                    return false;
                }
                current = sources[source++].iterator();
                continue;
            }
            Object node = current.next();
            // Items are cast to TextNode, so a source holding anything else fails with
            // ClassCastException.
            if (accepts((TextNode) node))
            {
                next = node;
            }
        }
        return true;
    }

    public Object next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        Object result = next;
        next = null;
        return result;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    private boolean accepts(TextNode node)
    {
        // When filtering is disabled or there is no key, every node is accepted.
        if (!enabled || key == null)
        {
            return true;
        }
        FormatNode[] children = node.getChildren();
        if (children == null || children.length == 0)
        {
            // Under filtering, a node with no format children can never match and is dropped.
            return false;
        }
        if (children[0].getKind() != FormatNode.KIND_LITERAL)
        {
            return true;
        }
        // Only the literal is upper-cased, so the key must already be upper case: key "SELECT"
        // accepts a literal "sel" but not "select x".
        return key.startsWith(children[0].getText().toUpperCase());
    }
}
