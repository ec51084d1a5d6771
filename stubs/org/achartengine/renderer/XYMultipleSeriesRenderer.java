// Stand-in for the chart library (no registry serves it): keeps the chart and axis titles that the
// plain chart screen shows; the styling setters hold nothing.
package org.achartengine.renderer;

import java.io.Serializable;

/**
 * Keeps only titles; series renderers and axis, color, grid, zoom and point settings are dropped,
 * unlike the library, which stores them.
 */
public class XYMultipleSeriesRenderer implements Serializable {

	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setXAxisMin(double min) {
	}

	public void setXAxisMax(double max) {
	}

	public void setYAxisMin(double min) {
	}

	public void setYAxisMax(double max) {
	}

	public void setAxesColor(int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int axis, int color) {
	}

	public void setYLabels(int count) {
	}

	public void setPointSize(float size) {
	}

	public void setShowGrid(boolean showGrid) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setChartValuesTextSize(float size) {
	}
}
