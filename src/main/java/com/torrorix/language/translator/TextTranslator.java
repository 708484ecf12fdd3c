/*
 * Declares the translation of a text into one target language or into an array of them, with
 * errors reported through two checked exception types.
 */
package com.torrorix.language.translator;

/**
 * Translates a text from its language into another one.
 */
public interface TextTranslator {

    public String translate(String value, String[] targetLangs) throws SnpsTranslatorException, SnpsTranslatorFailure;

    public String translate(String value, String targetLang) throws SnpsTranslatorException, SnpsTranslatorFailure;
}
