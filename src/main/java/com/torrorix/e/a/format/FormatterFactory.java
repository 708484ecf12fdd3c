/*
 * Builds the standard chain, a ValueFormatter tried before a CodeMessageFormatter over the given
 * code-to-message map, or over LogSettings.DEFAULTS for createDefault.
 */
package com.torrorix.e.a.format;

import com.torrorix.log.LogFormatter;
import com.torrorix.log.LogSettings;

import java.util.Map;

public class FormatterFactory {

    public static LogFormatter createDefault() {
        return create(LogSettings.DEFAULTS);
    }

    public static LogFormatter create(Map map) {
        return new CompositeFormatter(new LogFormatter[]{
            new ValueFormatter(),
            new CodeMessageFormatter(map)
        });
    }
}
