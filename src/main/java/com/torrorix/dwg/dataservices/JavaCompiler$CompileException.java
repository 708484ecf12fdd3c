/*
 * Runtime exception that JavaCompiler.compile throws when the build fails, carrying the captured
 * compiler console output as its message and a reference to the failing compiler.
 */
package com.torrorix.dwg.dataservices;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

/**
 * Utility exception for the compile(...) method(s).
 */
public class JavaCompiler$CompileException extends SnpsRuntimeException {
    /**
     * Compiler whose run failed; visible only within this package.
     */
    final JavaCompiler compiler;

    /**
     * Default constructor.
     */
    public JavaCompiler$CompileException(JavaCompiler compiler, String s) {
        super(decrypt("") + s);
        this.compiler = compiler;
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 23 : i % 5 == 1 ? 11 : i % 5 == 2 ? 83 : i % 5 == 3 ? 72
                    : 19);
        return new String(cs);
    }
}
