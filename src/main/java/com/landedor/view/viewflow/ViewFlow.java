/*
 * Only a namespace for ViewSwitchListener, the callback that reports the position a flow switched
 * to.
 */
package com.landedor.view.viewflow;

import android.view.View;

/**
 * Holds the switch listener that FlowIndicator extends.
 */
public class ViewFlow {

	public interface ViewSwitchListener {
		/**
		 * Called when the flow has switched to the view at position.
		 */
		void onSwitched(View view, int position);
	}
}
