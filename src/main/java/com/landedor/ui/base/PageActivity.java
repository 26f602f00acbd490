package com.landedor.ui.base;

/**
 * A screen that loads its list page by page; a page of -1 means there is no more to load.
 */
public abstract class PageActivity extends BaseActivity {
	protected int page = 1;

	public int getPage() {
		return page;
	}
}
