/*
 * Builds appender trees and searches them. buildChain puts a level-filtered node, a FilterChain
 * over closeables and any extra handlers into one PrioritizedHandlers, and the two shorter
 * builders wrap a single appender into the arrays buildChain expects. collectInstances and
 * collectByName walk a tree recursively, descending only through nodes that implement
 * AppenderSource. main wires a console WriterNode, several chains around WriterLogger instances
 * and one shared MaxTracker, sends events through them, and finally writes the highest-level
 * settings the tracker saw.
 */
package com.torrorix.e.a.tree;

import com.torrorix.core.SnpsObject;
import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.e.a.attributes.NameAttribute;
import com.torrorix.e.a.attributes.PlainAttributes;
import com.torrorix.e.a.attributes.TextAttribute;
import com.torrorix.e.a.filters.LevelFilter;
import com.torrorix.e.a.format.FormatterFactory;
import com.torrorix.log.Appender;
import com.torrorix.log.AppenderSource;
import com.torrorix.log.Closeable;
import com.torrorix.log.LogFormatter;

import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Vector;

/**
 * Utility methods to compose appender chains.
 */
public class PipelineBuilder {
    /**
     * Builds prioritized handlers made of the node behind a level filter
     * for <code>start</code>, a filter chain for <code>end</code> over all
     * closeables (the given ones plus the node, if closeable), and the
     * given group.
     * @param node the appender to be filtered
     * @param start the level passed to the filter of the node
     * @param end the level passed to the filter chain
     * @param group further appenders added after the first two, may be null
     * @param chain closeables passed to the filter chain, may be null
     * @return the composed appender
     */
    public static Appender buildChain(Appender node, 
                                      int start, int end,
                                      NodeWrapper[] group,
                                      Closeable[] chain) {
        int c = WriterNode.counter;
        // FilteredNode forwards an event to the node only when the LevelFilter built from start
        // accepts it.
        FilteredNode filteredNode = new FilteredNode(node, new LevelFilter(start, true));

        // The size is the number of given closeables plus one slot for the node if it is
        // Closeable. For example, two closeables and a Closeable node give length 3: the loop
        // copies indices 0 and 1, and the node goes into index 2. When chain is null, the loop
        // bound is 0 whether or not the node is Closeable, so chain is never read.
        Closeable[] all = new Closeable[(chain == null ? 0 : chain.length) + (node instanceof Closeable ? 1 : 0)];
        for (int i = 0; i < all.length - (node instanceof Closeable ? 1 : 0); ++i) {
            all[i] = chain[i];
        }
        if (node instanceof Closeable) {
            all[all.length - 1] = (Closeable) node;
        }

        // The first two slots are fixed and group entries follow from index 2 in their given
        // order. NodeWrapper(Appender) assigns the default level 5 to both fixed entries. A null
        // group leaves exactly two handlers.
        NodeWrapper[] collectors = new NodeWrapper[2 + (group == null ? 0 : group.length)];
        collectors[0] = new NodeWrapper(filteredNode);
        collectors[1] = new NodeWrapper(new FilterChain(new LevelFilter(end), all));
        for (int i = 2; i < collectors.length; ++i) {
            collectors[i] = group[i - 2];
        }

        PrioritizedHandlers prioritizedHandlers = new PrioritizedHandlers(collectors);
        if (SnpsObject.pendingCount != 0) {
            c++;
            WriterNode.counter = c;
        }
        return prioritizedHandlers;
    }

    public static Appender buildChainWithNode(Appender node, 
                                              int start, int end, 
                                              Appender group) {
        // A non-null group is wrapped at the default level 5. A null group stays null, so the
        // result has only the two fixed handlers.
        return buildChainWithGroup(node, start, end, group == null ? null : new NodeWrapper(group));
    }

    public static Appender buildChainWithGroup(Appender node, 
                                               int start, int end, 
                                               NodeWrapper group) {
        // Passes no extra closeables, so the FilterChain receives only the node, and only if the
        // node is Closeable.
        return buildChain(node, start, end, group == null ? null : new NodeWrapper[] { group }, null);
    }

    /**
     * Gathers depth-first, with the root before its descendants and children in getAppenders
     * order. An appender reachable along two paths is added once per path.
     */
    public static Collection collectInstances(Appender root, 
                                              Class type) {
        Collection collector = new Vector();
        if (type.isInstance(root)) {
            collector.add(root);
        }
        if (root instanceof AppenderSource) {
            Appender[] internals = ((AppenderSource) root).getAppenders();
            for (int i = 0; i < internals.length; ++i) {
                collector.addAll(collectInstances(internals[i], type));
            }
        }
        return collector;
    }

    /**
     * Matches by equals on each node's label and walks children the same way collectInstances
     * does.
     */
    public static Collection collectByName(Appender root, 
                                           String name) {
        Collection collector = new Vector();
        if (root.getLabel().equals(name)) {
            collector.add(root);
        }
        if (root instanceof AppenderSource) {
            Appender[] children = ((AppenderSource) root).getAppenders();
            for (int i = 0; i < children.length; ++i) {
                collector.addAll(collectByName(children[i], name));
            }
        }
        return collector;
    }

    public static void main(String args[]) {
        int c = WriterNode.counter;
        // The same maxWrapper is later passed to both the debugCollector and errOut chains, so the
        // tracker sees events from both of them.
        MaxTracker maxTracker = new MaxTracker();
        NodeWrapper maxWrapper = new NodeWrapper(maxTracker);
        LogFormatter formatter = FormatterFactory.createDefault();
        WriterNode console = new WriterNode(decode(""),
                                            new OutputStreamWriter(System.out),
                                            formatter);
        console.append2(new NameAttribute(decode("")));
        console.append2(new IntAttribute(decode(""),
                                         0));
        console.append2(new TextAttribute(decode("")));

        WriterLogger instrumentedLogger = new WriterLogger(new CollectingWriterNode(decode(""),
                                                                       new OutputStreamWriter(System.
                                                                           out),
                                                                       formatter));
        Appender debugCollector = buildChainWithGroup(instrumentedLogger,
                                             0, 10,
                                             maxWrapper);

        // The console receives a SingleChildNode as an event, so the wrapper itself is formatted
        // and written rather than used for routing.
        console.append2(new SingleChildNode(debugCollector));
        debugCollector.append2(new NameAttribute(decode("")));
        debugCollector.append2(new TextAttribute(decode("")));
        debugCollector.append2(new IntAttribute(decode(""),
                                                0));
        // With empty group and closeable arrays, this chain has exactly two handlers, and its
        // FilterChain holds only the WriterLogger, and only if that logger is Closeable.
        final Appender finalGroup = buildChain(new WriterLogger(new CollectingWriterNode(decode(""),
                                                                                         new OutputStreamWriter(System.out),
                                                                                         formatter)),
                                               10, 20,
                                               new NodeWrapper[] { },
                                               new Closeable[] {});
        debugCollector.append2(new SingleChildNode(finalGroup));
        finalGroup.append2(new NameAttribute(decode("")));
        finalGroup.append2(new IntAttribute(decode(""),
                                            10));
        finalGroup.append2(new PlainAttributes());
        debugCollector.append2(new PlainAttributes());

        Appender errOut = new WriterLogger(new CollectingWriterNode(decode(""),
                                                           new OutputStreamWriter(System.
                                                               out),
                                                           formatter));
        errOut = buildChainWithGroup(errOut,
                                     0, 10,
                                     maxWrapper);
        // finalGroup, not errOut, is wrapped here, so the console writes a second SingleChildNode
        // around the same chain.
        console.append2(new SingleChildNode(finalGroup));
        errOut.append2(new NameAttribute(decode("")));
        errOut.append2(new IntAttribute(decode(""),
                                        10));
        errOut.append2(new PlainAttributes());

        // This line must run after every chain has received its events, because getBest reflects
        // only the settings that reached the tracker by that point.
        console.append2(new TextAttribute(new StringBuffer(decode("")).append(formatter.format(maxTracker.getBest())).toString()));
        console.append2(new PlainAttributes());

        if (c != 0) {
            int pendingCount = SnpsObject.pendingCount;
            pendingCount++;
            SnpsObject.pendingCount = pendingCount;
        }
    }

    /**
     * Uses the same index-modulo-five XOR scheme as the other nodes, with this class's own five
     * key values.
     */
    private static String decode(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            switch (counter % 0000005) {
                case 0: {
                    keyPart = 92;
                    break;
                }
                case 1: {
                    keyPart = 38;
                    break;
                }
                case 2: {
                    keyPart = 43;
                    break;
                }
                case 3: {
                    keyPart = 112;
                    break;
                }
                default: {
                    keyPart = 5;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
