/*
 * Empty concrete Component, because java.awt.Component is abstract and a MediaTracker needs one.
 */
package com.torrorix.framework.image;

import java.awt.Component;

final class PlaceholderComponent extends Component
{
}
