/*
 * Lets an indicator attach to a ViewFlow and follow its view switches and scroll offsets.
 */
package com.landedor.view.viewflow;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public abstract void setViewFlow(ViewFlow flow);

	public abstract void onScrolled(int h, int v, int oldh, int oldv);

}
