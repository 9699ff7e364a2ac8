/*
 * Wires TopicActivity to its layout: it finds the three required views and the back button in the
 * given root, assigns them to the activity's fields, and sends back-button clicks to
 * TopicActivity.onClick. unbind reverses every assignment and may run only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class TopicActivity_ViewBinding implements Unbinder {
	private TopicActivity target;

	private View titleBackView;

	@UiThread
	public TopicActivity_ViewBinding(TopicActivity target) {
		// Uses the window's decor view as the search root, so all ids must exist somewhere in the
		// activity's content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TopicActivity_ViewBinding(final TopicActivity target, View source) {
		this.target = target;

		target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
		target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
		target.vpTopicList = Utils.findRequiredViewAsType(source, R.id.vp_topic_list, "field 'vpTopicList'", ViewPager2.class);
		titleBackView = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back reaches
		// onClick only once.
		titleBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TopicActivity target = this.target;
		// A second unbind finds target already null and throws, which catches double teardown.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.needOffsetView = null;
		target.rvListView = null;
		target.vpTopicList = null;

		titleBackView.setOnClickListener(null);
		titleBackView = null;
	}
}
