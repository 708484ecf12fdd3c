package com.torrorix.language.format;

import com.torrorix.language.AbstractCacheEntry;

/**
 * Base of the rules that find the language elements matching a sequence of
 * segments.
 */
public abstract class AbstractLanguageLookup extends AbstractCacheEntry implements SpanFilter
{
}
