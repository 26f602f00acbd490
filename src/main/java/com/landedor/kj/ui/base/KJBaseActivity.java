package com.landedor.kj.ui.base;

import com.landedor.ui.base.BaseActivity;

/**
 * Base of the space screens; they talk to the interface server through FInterfaceManager.
 */
public abstract class KJBaseActivity extends BaseActivity {
}
