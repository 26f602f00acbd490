/*
 * Robolectric test of the launch. It expects the application to have started MainService and set a
 * cookie, reads the launcher's visible texts to check the eight channel buttons in order, then
 * clicks the first button and follows the started intent into BizhiActivity. There it waits for
 * the list adapter and for every visible tile to hold a bitmap, and it saves screenshots of both
 * screens under target.
 */
package com.landedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.manager.CookieManager;
import com.landedor.ui.channel.BizhiActivity;
import com.landedor.ui.single.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start (README): MyApplication, then the launcher; prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startShowsTheEightChannels() throws Exception {
		// Robolectric creates the application before the test body runs, so startup work done
		// there is already visible here.
		assertTrue(MainService.serviceState);
		assertNotNull(CookieManager.getInstance().getCookie());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<String> shown = new ArrayList<String>();
		// Starts at the content view, so window decor and title bar are left out.
		texts(main.findViewById(android.R.id.content), shown);
		System.out.println("MainActivity shows: " + shown);
		screenshot(main.getWindow().getDecorView(), new File("target/start.png"));
		assertEquals("[壁纸, QQ皮肤, QQ分组, 签名, 日记, 美图, 网名, 自拍]", shown.toString());

		// The first button opens the wallpaper channel; its list comes through MainService and its
		// tiles' images through the image loader: all twelve tiles, which share one picture.
		((ViewGroup) main.findViewById(R.id.main_ll_channels)).getChildAt(0).performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// activity from that intent itself.
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		final BizhiActivity bizhi = Robolectric.buildActivity(BizhiActivity.class, intent).setup().get();
		final ListView list = (ListView) bizhi.findViewById(R.id.channel_lv_list);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		final List<View> rows = new ArrayList<View>();
		// Four rows are built straight from the adapter, so their tiles are checked even where the
		// list has not laid out children.
		for (int row = 0; row < 4; row++) {
			rows.add(list.getAdapter().getView(row, null, list));
		}
		TestSupport.waitFor(() -> {
			List<View> shownRows = new ArrayList<View>(rows);
			for (int c = 0; c < list.getChildCount(); c++) {
				shownRows.add(list.getChildAt(c));
			}
			for (View row : shownRows) {
				for (int id : new int[] { R.id.zp_list_item_iv_image1, R.id.zp_list_item_iv_image2, R.id.zp_list_item_iv_image3 }) {
					ImageView tile = (ImageView) row.findViewById(id);
					// A tile with a visible parent that does not yet hold a BitmapDrawable is
					// still loading, so the check returns false and is tried again.
					if (tile != null && ((View) tile.getParent()).getVisibility() == View.VISIBLE
							&& !(tile.getDrawable() instanceof BitmapDrawable)) {
						return false;
					}
				}
			}
			// Passes only once the list has laid out more than one row.
			return list.getChildCount() > 1;
		});
		screenshot(bizhi.getWindow().getDecorView(), new File("target/start-bizhi.png"));
	}

	private static void texts(View v, List<String> out) {
		// A hidden view and its whole subtree are skipped, so only what is on screen is collected.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too, so channel labels are collected; empty texts add nothing.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static void screenshot(View root, File file) throws Exception {
		// At least 1x1, because createBitmap rejects a zero size when the root has not been
		// measured.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless and ignores the quality argument; 100 only fills the parameter.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
