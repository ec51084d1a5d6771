package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter of the weight list: each map fills one grid_item row.
 */
public class SpecialAdapter extends SimpleAdapter {

	public SpecialAdapter(Context context, List<HashMap<String, String>> items, int resource,
			String[] from, int[] to) {
		super(context, items, resource, from, to);
	}
}
