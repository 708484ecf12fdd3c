package com.torrorix.language.tools;

/**
 * A tool working on the texts of a language.
 */
public class LanguageTool
{
}
