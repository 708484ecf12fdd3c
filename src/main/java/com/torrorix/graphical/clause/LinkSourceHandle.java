/*
 * Plain arrow-head node that ClauseEditPart maps to a vertical endpoint.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.link.shape.ArrowHead;

public class LinkSourceHandle extends ArrowHead
{
    LinkSourceHandle(final Diagram diagram) {
        super(diagram);
    }
}
