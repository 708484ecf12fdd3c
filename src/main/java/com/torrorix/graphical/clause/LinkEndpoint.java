/*
 * Triangle arrow-head node built with the flag false; ClauseEditPart maps it to a horizontal
 * endpoint.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.link.shape.TriangleArrowHead;

public class LinkEndpoint extends TriangleArrowHead
{
    LinkEndpoint(final Diagram diagram) {
        super(diagram, false);
    }
}
