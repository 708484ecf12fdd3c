/*
 * A cache node pairs a priority level with a KeyedStrings key and an optional CacheOwner. Merging
 * adopts the level and key of any node ranked strictly higher. A description is the key's string
 * for an index, prefixed by the owner's describing string or, without an owner, by
 * DESCRIPTION_PREFIX from a resource bundle loaded in the static initializer. Most constructors
 * funnel into the (level, KeyedStrings) constructor and then set the owner.
 */
package com.torrorix.graphical.cache;

import com.torrorix.core.SnpsInvalidValueException;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

public class CacheNode {
    /**
     * Levels rank nodes for merging and a higher level wins: a global node (10000) overrides a
     * page node (1000), which overrides LEVEL_NONE (0), the level the no-argument constructor
     * sets.
     */
    public static final int LEVEL_NONE   = 0;
    public static final int LEVEL_PAGE   = 1000;
    public static final int LEVEL_GLOBAL = 10000;
    protected CacheOwner owner;
    protected int level;
    protected KeyedStrings key;
    public static final String DESCRIPTION_PREFIX;
    private static ResourceBundle bundle;
    
    public CacheNode() {
        this.owner = null;
        this.level = 0;
        this.key = new KeyedStrings();
    }
    
    public CacheNode(final int level, final String s) {
        this(level, new KeyedStrings(s));
    }
    
    /**
     * Propagates SnpsInvalidValueException raised while the four-argument KeyedStrings is built.
     */
    public CacheNode(final int level, final String s, final int n, final String s2, final int n2) throws SnpsInvalidValueException {
        this(level, new KeyedStrings(s, n, s2, n2));
    }
    
    /**
     * Starts from the no-argument state and then replaces level and key, so the empty KeyedStrings
     * made by this() is dropped.
     */
    public CacheNode(final int n, final KeyedStrings keyedStrings) {
        this();
        this.setLevel(n);
        this.setKey(keyedStrings);
    }

    public CacheNode(int nNodeLevel, KeyedStrings languageKey, CacheOwner theOwner)
	{
		this(nNodeLevel, languageKey);
		this.setOwner(theOwner);
	}

	public CacheNode(final int n, final String s, final int n2) {
        this(n, new KeyedStrings(s, n2));
    }

    public CacheNode(final int level, final String s, final int n, final CacheOwner owner) {
        this(level, s, n);
        this.setOwner(owner);
    }

    public CacheNode(final int level, final String s, final int n, final String s2, final int n2, final CacheOwner owner) throws SnpsInvalidValueException {
        this(level, s, n, s2, n2);
        this.setOwner(owner);
    }

    public CacheNode(CacheOwner owner) {
        this();
        this.setOwner(owner);
    }

    public CacheNode(final int level, final String s, final CacheOwner owner) {
        this(level, s);
        this.setOwner(owner);
    }

    /**
     * Every element must be a CacheNode, or the cast in mergeAll throws ClassCastException.
     */
    public CacheNode(Collection c) {
        this();
        this.mergeAll(c);
    }

    /**
     * Merges the nodes in iteration order, so the result carries the highest level found and,
     * among equal levels, the key of the first node at that level.
     */
    public void mergeAll(Collection c) {
        Iterator iterator = c.iterator();
        // when the flag is set, the first element is taken without checking hasNext()
        boolean skipCheck = ViewFactory2.enabled;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            this.mergeFrom((CacheNode) iterator.next());
        }
    }

    /**
     * The comparison is strict: a node at level 0 merging a page node becomes level 1000 with that
     * node's key, and a second level-1000 node then changes nothing. The key reference itself is
     * shared, not copied.
     */
    public void mergeFrom(CacheNode cacheNode) {
        if (cacheNode.getLevel() > this.getLevel()) {
            this.setLevel(cacheNode.getLevel());
            this.setKey(cacheNode.getKey());
        }
    }

    public int getLevel() {
        return level;
    }

    private void setLevel(final int level) {
        this.level = level;
    }

    public String describe() {
        return this.describeAt(-1);
    }

    public String describeAt(final int n) {
        return this.formatIndex(new Integer(n));
    }

    /**
     * The string comes from KeyedStrings.get for the boxed index; describe and describeOwner pass
     * -1.
     */
    public String formatIndex(final Integer n) {
        return this.key.get(n);
    }

    public KeyedStrings getKey() {
        return this.key;
    }

    private void setKey(final KeyedStrings key) {
        this.key = key;
    }

    public String describeOwner() {
        return this.describeOwnerAt(-1);
    }

    public String describeOwnerAt(final int n) {
        return this.buildDescription(new Integer(n));
    }

    /**
     * Joins the owner's describing string, or DESCRIPTION_PREFIX when no owner is set, a fixed
     * literal passed through unscramble, and the key's string at index n. String.valueOf turns a
     * null describing string into the text "null" instead of failing.
     */
    public String buildDescription(final Integer n) {
        if (this.getOwner() == null) {
            return new StringBuffer(String.valueOf(CacheNode.DESCRIPTION_PREFIX)).append(unscramble("")).append(this.formatIndex(n)).toString();
        }
        return new StringBuffer(String.valueOf(this.getOwner().getDescribingString())).append(unscramble("")).append(this.formatIndex(n)).toString();
    }

    public CacheOwner getOwner() {
        return this.owner;
    }

    private void setOwner(final CacheOwner owner) {
        this.owner = owner;
    }

    // decodes an obfuscated string literal with a rotating XOR key
    private static String unscramble(String value) {
        final char[] charArray = value.toCharArray();
        // Each character is XORed with the key character at position i mod 5, so the
        // five-character key repeats along the input, and applying it twice returns the input.
        for (int n2 = charArray.length, i = 0; i < n2; ++i) {
            charArray[i] ^= "\u0015SDoo".charAt(i % 5);
        }
        value = new String(charArray);
        return value;
    }

    static {
        // Runs once at class load, so DESCRIPTION_PREFIX is set before any description is built; a
        // missing bundle or key makes ResourceBundle throw MissingResourceException and class
        // initialization fails.
        CacheNode.bundle = ResourceBundle.getBundle(unscramble(""));
        DESCRIPTION_PREFIX = CacheNode.bundle.getString(unscramble(""));
    }
}
