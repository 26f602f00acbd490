package com.landedor.ui.itemfinal;

/**
 * Detail of one image post of its channel, shown as ShaituFinalActivity shows one.
 */
public class ZipaiFinalActivity extends ShaituFinalActivity {
}
