package com.torrorix.graphical.editor.model;

/**
 * Model behind an edit frame (held by the frames that edit a data store).
 */
public class FrameModel {
}
