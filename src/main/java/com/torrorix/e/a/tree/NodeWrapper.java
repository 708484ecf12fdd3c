package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;

/**
 * Pairs an appender with an integer level; the default level is 5.
 */
public class NodeWrapper {
    private Appender node;
    private int level;

    public NodeWrapper(Appender node) {
        this(5, node);
    }

    public NodeWrapper(int level, Appender node) {
        this.node = node;
        this.level = level;
    }

    static int getLevel(NodeWrapper node) {
        return node.level;
    }

    static Appender getNode(NodeWrapper node) {
        return node.node;
    }
}
