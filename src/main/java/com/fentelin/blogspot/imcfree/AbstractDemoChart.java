/*
 * Supplies chart subclasses with three helpers that are meant to be used together. buildRenderer
 * makes one series renderer per color and point style, and setChartSettings fills that renderer's
 * titles, axis ranges and colors. buildDateDataset makes the dated series that the renderers draw.
 * Renderers and series are paired by position, so the i-th color and style belong to the series of
 * the i-th title.
 */
package com.fentelin.blogspot.imcfree;

import java.util.Date;
import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Base of the time charts: builds their renderer, settings and dated series.
 */
public abstract class AbstractDemoChart implements IDemoChart {

	/**
	 * One series renderer for each color and point style.
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		// The loop runs over colors, so styles must be at least as long or an index error is
		// thrown.
		for (int i = 0; i < colors.length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
			String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	/**
	 * One time series for each title, pairing the dates x.get(i) with the values y.get(i).
	 */
	protected XYMultipleSeriesDataset buildDateDataset(String[] titles, List<Date[]> x, List<double[]> y) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// x and y need an entry for each title, and each values array needs at least as many items
		// as its dates array.
		for (int i = 0; i < titles.length; i++) {
			TimeSeries series = new TimeSeries(titles[i]);
			Date[] dates = x.get(i);
			double[] values = y.get(i);
			for (int k = 0; k < dates.length; k++) {
				series.add(dates[k], values[k]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}
}
