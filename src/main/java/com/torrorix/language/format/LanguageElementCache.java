/*
 * Holds a fixed collection of nodes, plus a cache of the nodes built from each language's
 * elements. It hands out FilteredElementIterator instances that go over the fixed nodes first and
 * then the cached ones. The cache is filled lazily under the object lock and emptied by dispose.
 * The enabled flag is copied into each iterator when it is made, so a later setEnabled does not
 * change iterators already handed out.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsSubLanguage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the rules that look up element nodes: the nodes given to the rule,
 * and the nodes of the elements of each language met, built once per
 * language.
 */
abstract class LanguageElementCache extends AbstractLanguageLookup
{
    private SnpsLanguage language;
    private Collection elements;
    private Map languageElements = new HashMap();
    private boolean enabled = true;

    LanguageElementCache(SnpsLanguage language, Collection elements)
    {
        super();
        this.language = language;
        // A null collection becomes an empty list, so the iterators never get a null source.
        this.elements = elements == null ? Collections.EMPTY_LIST : elements;
    }

    protected SnpsLanguage getLanguage()
    {
        return language;
    }

    /**
     * @param lang the language whose elements are looked up, or <code>null</code>
     * @param key the word the nodes must start with, or <code>null</code> for all nodes
     */
    protected Iterator createIterator(SnpsLanguage lang, String key)
    {
        // Without a language, only the given nodes are returned; with one, the given nodes still
        // come before that language's nodes.
        Collection[] sources = lang == null ? new Collection[] { elements }
                : new Collection[] { elements, getLanguageElements(lang) };
        FilteredElementIterator iterator = new FilteredElementIterator(sources, key);
        iterator.setEnabled(enabled);
        return iterator;
    }

    /**
     * Synchronized so that two threads never build the same language's nodes at once; the result
     * stays cached until dispose.
     */
    private synchronized Collection getLanguageElements(SnpsLanguage lang)
    {
        Collection result = (Collection) languageElements.get(lang);
        if (result == null)
        {
            result = collectElements(lang);
            languageElements.put(lang, result);
        }
        return result;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public synchronized void dispose()
    {
        // After clearing, the next lookup rebuilds a language's nodes from its current elements.
        languageElements.clear();
    }

    /**
     * Builds the nodes of the elements of every sub-language of a language.
     * Elements whose format cannot be parsed are left out.
     */
    static Collection collectElements(SnpsLanguage language)
    {
        List result = new ArrayList();
        // A null language, or one without sub-languages, gives an empty list rather than null.
        if (language == null || language.getSubLanguages() == null)
        {
            return result;
        }
        SnpsSubLanguage[] subLanguages = language.getSubLanguages();
        for (int i = 0; i < subLanguages.length; i++)
        {
            SnpsLangElt[] langElements = subLanguages[i].getElements();
            // A sub-language with a null element array adds nothing.
            for (int j = 0; langElements != null && j < langElements.length; j++)
            {
                try
                {
                    result.add(TextNode.fromElement(langElements[j]));
                }
                catch (SegmentException ex)
                {
                    // an element whose format does not parse matches nothing
                }
            }
        }
        return result;
    }
}
