package com.torrorix.graphical.component.split.document;

/**
 * Document shown by a split frame. The designer frame only keeps references
 * to its documents; no member of it is called yet.
 */
public class SnpsSplitFrameGenericDocument
{
}
