// Stand-in for the chart library (no registry serves it; a chart renderer is not rebuilt here): a
// plain screen that lists the chart title, the axis titles and each series' points as
// "date: value", the date in the chart's format.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
		SimpleDateFormat format = new SimpleDateFormat(getIntent().getStringExtra(ChartFactory.FORMAT));
		StringBuilder text = new StringBuilder(renderer.getChartTitle()).append('\n')
				.append(renderer.getXTitle()).append(" / ").append(renderer.getYTitle()).append('\n');
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			text.append(series.getTitle()).append('\n');
			for (int i = 0; i < series.getItemCount(); i++) {
				text.append(format.format(series.getDate(i))).append(": ").append(series.getY(i)).append('\n');
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(view);
		setContentView(scroll);
	}
}
