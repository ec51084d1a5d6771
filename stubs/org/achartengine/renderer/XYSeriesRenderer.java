// Stand-in for the chart library (no registry serves it): a series' style, which the plain chart
// screen does not show, so its setters hold nothing.
package org.achartengine.renderer;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer implements Serializable {

	public void setColor(int color) {
	}

	public void setPointStyle(PointStyle style) {
	}
}
