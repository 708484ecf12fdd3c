package com.torrorix.e.a.filters;

import com.torrorix.core.SnpsObject;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogFilter;
import com.torrorix.log.Record;
import com.torrorix.log.Scope;

public class LevelFilter
implements LogFilter {
    private int level;
    private boolean defaultResult;
    private boolean strict;
    private static final String KEY = "";
    public static int counter;

    public LevelFilter(int level) {
        this(level, false);
    }

    public LevelFilter(int level, boolean defaultResult) {
        this(level, defaultResult, false);
    }

    public LevelFilter(int level, boolean defaultResult, boolean strict) {
        this.setLevel(level);
        this.setDefaultResult(defaultResult);
        this.setStrict(strict);
        if (LevelFilter.counter != 0) {
            SnpsObject.flowCounter++;
        }
    }

    @Override
    public boolean accept(Attributed attr) {
        if (this.isStrict() && (attr instanceof Record || attr instanceof Scope)) {
            return true;
        }
        if (!attr.getAttributes().containsKey(LevelFilter.decode(""))) return this.isDefaultResult();
        if (!(((Integer)attr.getAttributes().get(LevelFilter.decode(""))).intValue() >= this.getLevel())) return false;
        return true;
    }

    protected int getLevel() {
        return this.level;
    }

    private boolean isStrict() {
        return this.strict;
    }

    private boolean isDefaultResult() {
        return this.defaultResult;
    }

    private void setStrict(boolean strict) {
        this.strict = strict;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    private void setDefaultResult(boolean defaultResult) {
        this.defaultResult = defaultResult;
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int stringCount = charArray.length;
        int stringIndex = 0;
        while (stringIndex < stringCount) {
            charArray[stringIndex] = (char)(charArray[stringIndex] ^ (stringIndex % 5 == 0 ? '}' : (stringIndex % 5 == 1 ? 'D' : (stringIndex % 5 == 2 ? '[' : (stringIndex % 5 == 3 ? '\u0004' : 'y')))));
            ++stringIndex;
        }
        return new String(charArray);
    }
}
