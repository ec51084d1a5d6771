// Stand-in for the chart library (no registry serves it): the point styles the charts name.
package org.achartengine.chart;

public enum PointStyle {
	DIAMOND
}
