/*
 * Sets up one frame theme's screen: after the base activity's setup it loads the frame layout and
 * enables share and save, rotation, multiple shots and scaling, with no edge margin.
 */
package com.ixranix.frames.mothersday1;

import android.os.Bundle;

import com.a.a.d;
import com.ixranix.frames.BaseActivity;

public class MainActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		d.a(this);
		d.a(android.util.Log.DEBUG,"frames.mothersday1","onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_frame);
		setEdgeMargin(false);
		enableShareAndSave();
		enableAutoRotation();
		setMultipleShots(true);
		setAutoScale(true);
	}
}
