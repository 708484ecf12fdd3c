/*
 * Mutable holder of an active flag and a label, plus a static verbose flag shared by all
 * instances. The no-argument constructor leaves the state inactive with a null label.
 */
package com.torrorix.graphical.prompt;

public class PromptState {
    private boolean active;
    private String label;
    public static boolean verbose;

    public PromptState() {
    }

    public PromptState(boolean active, String label) {
        this.active = active;
        this.label = label;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
