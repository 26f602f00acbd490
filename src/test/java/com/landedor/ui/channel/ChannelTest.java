/*
 * Drives each channel screen the way the launcher opens it, against the Store-backed server, and
 * checks listing, paging, the stored list on reopening, the row buttons, write gating, hot
 * ordering and the picture channel's gallery pick. The helpers chain together: fromMain clicks a
 * launcher button and captures the started intent, build turns that intent into a controller for
 * the matching ChannelActivity subclass, open sets it up and waits for the first page, and row
 * asks the adapter for a fresh view, which is also how footers start page loads. MainService.user
 * and the TaskManager queue are static and shared, so every test ends by signing out and waiting
 * for the queue to drain.
 */
package com.landedor.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landedor.TestSupport;
import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.config.Urls;
import com.landedor.logic.MainService;
import com.landedor.manager.SendObjManager;
import com.landedor.manager.TaskManager;
import com.landedor.model.Item;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.single.MainActivity;
import com.landedor.ui.useritem.UserFavriteActivity;
import com.landedor.ui.write.WriteQianmingActivity;
import com.landedor.ui.write.WriteShaituActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	/**
	 * NAMES, TYPES and STORES are parallel arrays indexed by launcher button position: entry i is
	 * the title shown, the server type and the cache key for the channel that button i opens.
	 * Reordering one array without the others breaks every per-channel assertion.
	 */
	private static final String[] NAMES = { "壁纸", "QQ皮肤", "QQ分组", "签名", "日记", "美图", "网名", "自拍" };
	private static final String[] TYPES = { "bizhi", "qqpifu", "fenzu", "qianming", "riji", "shaitu", "wangming", "zipai" };
	private static final String[] STORES = { Configs.BIZHI_LIST_STORE, Configs.PIFU_LIST_STORE, Configs.FENZU_LIST_STORE,
			Configs.QIANMING_LIST_STORE, Configs.RIJI_LIST_STORE, Configs.SHAITU_LIST_STORE, Configs.WANGMING_LIST_STORE,
			Configs.ZIPAI_LIST_STORE };

	/** No task is left queued: MainService's posted drain would be lost with the looper of this test. */
	@After
	public void settle() throws Exception {
		// Clears the static user so a signIn in one test does not carry over into the next.
		MainService.user = null;
		// Polls until the shared task queue is empty before the test's looper goes away.
		TestSupport.waitFor(() -> TaskManager.getInstance().getSize() == 0);
	}

	/** The channel the launcher's button number i starts, as started by it. */
	private Intent fromMain(int i) {
		// A new MainActivity on each call, so the next started activity is the one from this click
		// only.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout buttons = (LinearLayout) main.findViewById(R.id.main_ll_channels);
		buttons.getChildAt(i).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private ChannelActivity<?> open(int i) throws Exception {
		final ChannelActivity<?> act = build(i).setup().get();
		// The page number starts at 1 and changes once the first page request completes, so this
		// waits for the first load.
		TestSupport.waitFor(() -> act.getPage() != 1);
		return act;
	}

	@SuppressWarnings("unchecked")
	private ActivityController<ChannelActivity<?>> build(int i) throws Exception {
		Intent intent = fromMain(i);
		// The class is looked up by name from the started intent, and the same intent is passed
		// on, so the activity gets the extras the launcher set.
		return Robolectric.buildActivity((Class<ChannelActivity<?>>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** The row (or the footer) at position, as the list builds it. */
	private View row(ChannelActivity<?> act, int position) {
		// A null convertView makes the adapter inflate a new view every call; asking for the last
		// position builds the footer, which can start the next page load.
		return act.adapter.getView(position, null, act.listView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachChannelListsPagesAndKeepsItsList() throws Exception {
		for (int i = 0; i < NAMES.length; i++) {
			final ChannelActivity<?> act = open(i);
			assertEquals(NAMES[i], ((TextView) act.findViewById(R.id.title_tv_name)).getText());
			// Only index 5, the "shaitu" channel, shows the gallery button.
			assertEquals(i == 5 ? View.VISIBLE : View.GONE, act.findViewById(R.id.title_ib_gallery).getVisibility());
			View first = row(act, 0);
			// Channels whose first row holds zp_list_item_ll_image1 lay out three items per row;
			// the others show one item with its author and label.
			boolean tiles = first.findViewById(R.id.zp_list_item_ll_image1) != null;
			// Store lists newest first, so entry 0 is the item the first row must show.
			JSONObject newest = Store.items(TYPES[i]).get(0);
			if (tiles) {
				assertEquals(newest.getLong("id"), ((Item) first.findViewById(R.id.zp_list_item_ll_image1).getTag()).getId());
			} else {
				JSONObject author = newest.optJSONObject("user");
				assertEquals(author == null ? "" : author.getString("nickname"), text(first, R.id.list_user_tv_nickname));
				// Commas in the label are shown as four spaces, e.g. "a,b" becomes "a    b".
				assertEquals(newest.optString("label").replace(",", "    "), text(first, R.id.list_user_tv_label));
			}
			// The next page loads as soon as its footer is shown (or tapped, on pages 1, 6, 11...) till one is empty.
			while (act.getPage() != -1) {
				final int p = act.getPage();
				View footer = row(act, act.adapter.getCount() - 1);
				// Pages 1, 6, 11… give p % 5 == 1, so their footer waits for a tap; for the other
				// pages, building the footer is enough.
				if (p % 5 == 1) {
					footer.performClick();
				}
				// getPage becomes -1 once a page comes back empty, which ends the loop.
				TestSupport.waitFor(() -> act.getPage() != p);
			}
			int total = Store.items(TYPES[i]).size();
			// With tiles the row count is total divided by three, rounded up: 25 items give (25 +
			// 2) / 3 = 9 rows.
			assertEquals(tiles ? (total + 2) / 3 : total, act.adapter.getCount()); // no footer after the last page
			// The stored list is capped at ten items, so a channel with 25 server items keeps 10.
			assertEquals(Math.min(total, 10), ((LinkedHashSet<?>) MainService.restoreObj(STORES[i])).size());

			// Opened again: the stored list shows at once, its footer waiting for a tap.
			ChannelActivity<?> again = build(i).create().get();
			assertNotNull(again.adapter);
			// The page is still 1 because nothing has been fetched yet.
			assertEquals(1, again.getPage());
			View footer = row(again, again.adapter.getCount() - 1);
			assertEquals("点击加载更多", text(footer, R.id.moreloading_tv));
			footer.performClick();
			// The tap swaps the footer's label to the loading text at once, before any answer
			// arrives.
			assertEquals("加载中···", text(footer, R.id.moreloading_tv));
		}
	}

	@Test
	public void aFailedQQGroupPageEndsItsFooter() throws Exception {
		// Index 2 is the QQ group channel.
		final ChannelActivity<?> act = open(2);
		// After the first page the next page to load is 2.
		assertEquals(2, act.getPage());
		String base = Urls.BASEURL;
		// Every request after this goes to a path the server answers with 404; the finally
		// restores the static base so later tests reach the real paths.
		Urls.BASEURL = base + "none/"; // the next page's request answers 404
		try {
			// Building the footer asks for page 2, which is not a tap page.
			row(act, act.adapter.getCount() - 1);
			TestSupport.waitFor(() -> act.getPage() == -1);
		} finally {
			Urls.BASEURL = base;
		}
		// The first page's ten rows remain and the footer is gone after the failed page.
		assertEquals(10, act.adapter.getCount());
	}

	@Test
	public void flowerEggFavouriteAndAvatar() throws Exception {
		// Index 3 is the qianming channel.
		ChannelActivity<?> act = open(3);
		View row = row(act, 0);
		// Each row tags its flower checkbox with the Item it shows.
		Item item = (Item) row.findViewById(R.id.list_user_cb_flower).getTag();
		JSONObject served = Store.findItem(item.getId());
		int flowers = served.optInt("flower_count");
		row.findViewById(R.id.list_user_ll_flower).performClick();
		// The count on screen rises before the server answers; the wait that follows checks the
		// server's own stored count.
		assertEquals(String.valueOf(flowers + 1), text(row, R.id.list_user_tv_flower));
		TestSupport.waitFor(() -> served.optInt("flower_count") == flowers + 1);
		row.findViewById(R.id.list_user_ll_flower).performClick();
		// A second flower tap is refused with a toast and leaves the count unchanged.
		assertEquals("已经送过鲜花了", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(flowers + 1), text(row, R.id.list_user_tv_flower));

		int eggs = served.optInt("egg_count");
		row.findViewById(R.id.list_user_ll_egg).performClick();
		assertEquals(String.valueOf(eggs + 1), text(row, R.id.list_user_tv_egg));
		TestSupport.waitFor(() -> served.optInt("egg_count") == eggs + 1);

		// Signed out, the star asks for a login.
		row.findViewById(R.id.list_user_ll_favorite).performClick();
		// Signed out, the star starts LoginActivity for a result instead of sending a request.
		assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());

		TestSupport.signIn("收藏者");
		int favs = served.optInt("favorite_count");
		row.findViewById(R.id.list_user_ll_favorite).performClick();
		TestSupport.waitFor(() -> served.optInt("favorite_count") == favs + 1);
		row.findViewById(R.id.list_user_ll_favorite).performClick();
		// The second tap removes the favourite, so the server count returns to its starting value.
		TestSupport.waitFor(() -> served.optInt("favorite_count") == favs);
		assertEquals(String.valueOf(favs), text(row, R.id.list_user_tv_favorite));

		row.findViewById(R.id.list_user_fl_avatar).performClick();
		Intent user = shadowOf(act).getNextStartedActivity();
		assertEquals(UserFavriteActivity.class.getName(), user.getComponent().getClassName());
		// The avatar tap passes the author's id as the "uid" extra.
		assertEquals(item.getUserID(), user.getLongExtra("uid", 0));
	}

	@Test
	public void contentTapOpensTheDetailWithTheItem() throws Exception {
		ChannelActivity<?> act = open(4);
		View row = row(act, 1);
		Item item = (Item) row.findViewById(R.id.list_user_cb_flower).getTag();
		row.findViewById(R.id.list_user_ll_content).performClick();
		Intent detail = shadowOf(act).getNextStartedActivity();
		// The detail gets the channel's actID as an extra, and the Item itself is handed over
		// through SendObjManager under that id.
		assertEquals(act.getActID(), detail.getIntExtra("actID", 0));
		assertEquals(item, SendObjManager.getInstance().get(act.getActID()));
	}

	@Test
	public void writeButtonGatesAndTheNewItemShowsFirst() throws Exception {
		final ChannelActivity<?> act = open(3);
		act.findViewById(R.id.title_ib_write).performClick();
		// Signed out, the write button starts login with request code 7.
		assertEquals(7, shadowOf(act).getNextStartedActivityForResult().requestCode);
		TestSupport.signIn("写手");
		act.findViewById(R.id.title_ib_write).performClick();
		Intent write = shadowOf(act).getNextStartedActivity();
		assertEquals(WriteQianmingActivity.class.getName(), write.getComponent().getClassName());
		// The item is added on the server before RESULT_OK is delivered, so the reload that the
		// result triggers finds it at the top.
		final JSONObject added = Store.addItem("qianming", new JSONObject().put("text", "新签名").put("label", ""));
		shadowOf(act).receiveResult(write, Activity.RESULT_OK, null);
		TestSupport.waitFor(() -> ((Item) act.adapter.getItem(0)).getId() == added.getLong("id"));
		assertEquals("新签名", text(row(act, 0), R.id.list_user_tv_text));
	}

	@Test
	public void hotMethodListsTheMostFlowersFirst() throws Exception {
		final ChannelActivity<?> act = open(6);
		// Position 9 is the last item of the first page.
		final Item last = (Item) act.adapter.getItem(9);
		// Raising its flower count on the server to 500 should move it to the top under hot
		// ordering.
		Store.findItem(last.getId()).put("flower_count", 500);
		// Tapping the title shows the method bar; choosing hot hides it again and reloads the
		// list.
		act.findViewById(R.id.title_tv_name).performClick();
		assertEquals(View.VISIBLE, act.titlenav.getVisibility());
		act.findViewById(R.id.channel_bt_hot).performClick();
		assertEquals(View.GONE, act.titlenav.getVisibility());
		TestSupport.waitFor(() -> ((Item) act.adapter.getItem(0)).getId() == last.getId());
		assertEquals("hot", act.getMethod());
	}

	@Test
	public void wifiNoticeOnceADayAndAPickedImageGoesToTheWriteScreen() throws Exception {
		ShaituActivity act = (ShaituActivity) open(5);
		// The first opening of the shaitu channel shows the wifi notice.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(notice);
		ShadowAlertDialog.reset();
		open(5);
		// A second opening on the same day shows no notice, so the shown-once record outlives the
		// first activity.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The gallery button starts the pick; a cancelled pick opens nothing.
		act.findViewById(R.id.title_ib_gallery).performClick();
		Intent pick = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(act).receiveResult(pick, Activity.RESULT_CANCELED, null);
		// A cancelled pick starts nothing.
		assertNull(shadowOf(act).getNextStartedActivity());
		File png = new File(act.getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 40x40 PNG is written so that the picked Uri decodes into a Bitmap.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent write = shadowOf(act).getNextStartedActivity();
		assertEquals(WriteShaituActivity.class.getName(), write.getComponent().getClassName());
		// The write screen receives the decoded Bitmap through SendObjManager under its actID
		// extra.
		assertTrue(SendObjManager.getInstance().get(write.getIntExtra("actID", 0)) instanceof Bitmap);
	}
}
