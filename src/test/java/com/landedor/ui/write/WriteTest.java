/*
 * Exercises the publishing screen under Robolectric against the test server's Store. Each channel
 * list is opened, and its write, gallery or camera button starts a WriteActivity for result. The
 * fields are then filled and submitted, and the new item is checked both in the Store and at the
 * top of the channel's list. The helpers run in one order: channel() waits for the list adapter,
 * started() builds the screen from the channel's recorded intent, and publish() waits for the
 * screen to finish. publish() then passes RESULT_OK back to the channel and waits until the
 * channel's first shown item carries the new id.
 */
package com.landedor.ui.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.landedor.TestSupport;
import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.model.ImageItem;
import com.landedor.model.Item;
import com.landedor.model.QQGroup;
import com.landedor.model.Riji;
import com.landedor.model.TextItem;
import com.landedor.ui.channel.BizhiActivity;
import com.landedor.ui.channel.PifuActivity;
import com.landedor.ui.channel.QQGroupActivity;
import com.landedor.ui.channel.QianmingActivity;
import com.landedor.ui.channel.RijiActivity;
import com.landedor.ui.channel.ShaituActivity;
import com.landedor.ui.channel.WangmingActivity;
import com.landedor.ui.channel.ZipaiActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WriteTest {
	@After
	public void signOut() {
		MainService.user = null;
	}

	/**
	 * Starts channel activity c with the type and typeName extras, and returns only once its list
	 * view has an adapter, so firstShown never meets a null adapter.
	 */
	private static Activity channel(Class<? extends Activity> c, String type, String name) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("type", type).putExtra("typeName", name);
		Activity act = Robolectric.buildActivity(c, i).setup().get();
		ListView lv = (ListView) act.findViewById(R.id.channel_lv_list);
		TestSupport.waitFor(() -> lv.getAdapter() != null);
		return act;
	}

	/** The screen the channel starts for result (code 5), built from the channel's intent. */
	@SuppressWarnings("unchecked")
	private static WriteActivity started(Activity channel, IntentForResult next) throws Exception {
		assertEquals(5, next.requestCode);
		// The concrete class comes from the intent's component, so each channel yields its own
		// WriteActivity subclass (WriteShaituActivity for shaitu), built with the extras the
		// channel put in.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
		return (WriteActivity) Robolectric.buildActivity(c, next.intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A 40×30 bitmap filled with one opaque colour and encoded as PNG: small but decodable, so an
	 * upload of it is never empty.
	 */
	private static byte[] png() {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xffff0000);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return bos.toByteArray();
	}

	/** Answers the gallery intent the activity last started with a picture. */
	private static void pickPicture(Activity a) {
		// Store.nextId makes each call's URI new, so a second pick in the same test cannot reuse
		// the stream registered for the first.
		Uri uri = Uri.parse("content://test.gallery/pic" + Store.nextId());
		byte[] png = png();
		// The supplier builds a fresh stream on every open, so the activity may read the picture
		// more than once.
		shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
		// This must be the activity's next for-result intent, so the click that opens the gallery
		// has to come right before this call.
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// Delivers RESULT_OK with the URI as data to the activity's onActivityResult, as a gallery
		// app would.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/**
	 * Unwraps a header/footer adapter first; when the rows are Items it returns item 0, or null
	 * for an empty list.
	 */
	private static Item firstShown(Activity channel) {
		ListAdapter ad = ((ListView) channel.findViewById(R.id.channel_lv_list)).getAdapter();
		if (ad instanceof HeaderViewListAdapter) {
			ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
		}
		if (ad.getCount() == 0 || ad.getItem(0) instanceof Item) {
			return ad.getCount() == 0 ? null : (Item) ad.getItem(0);
		}
		// waterfall channels: the first tile of the first row as drawn
		View row = ad.getView(0, null, (ListView) channel.findViewById(R.id.channel_lv_list));
		// The Item is read from the first tile's tag; a tag of another type fails the cast.
		return (Item) row.findViewById(R.id.zp_list_item_ll_image1).getTag();
	}

	/** The upload the server keeps under an image URL it answered. */
	private static byte[] uploaded(String url) {
		// The file key is everything after the last slash, e.g. ".../files/a1.png" gives "a1.png";
		// an unknown key gives null and the caller's length check throws.
		assertTrue(url, url.contains("/files/"));
		return Store.files.get(url.substring(url.lastIndexOf('/') + 1));
	}

	/** Submits, waits for RESULT_OK, hands it back to the channel and waits for the new item at its top. */
	private static Item publish(Activity channel, IntentForResult next, WriteActivity w, String type) throws Exception {
		// Counted before the click, so the check below proves exactly one item was added.
		int before = Store.items(type).size();
		w.findViewById(R.id.write_bt_submit).performClick();
		// Submission completes off the click, so the screen finishing is what marks it done.
		TestSupport.waitFor(w::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		assertEquals(before + 1, Store.items(type).size());
		// The test takes the Store's first item of this type as the one just added.
		long id = Store.items(type).get(0).getLong("id");
		// The result goes back under the same request intent; the wait then lasts until the
		// channel's list shows the new id first.
		shadowOf(channel).receiveResult(next.intent, Activity.RESULT_OK, null);
		TestSupport.waitFor(() -> firstShown(channel) != null && firstShown(channel).getId() == id);
		return firstShown(channel);
	}

	@Test
	public void eachChannelPublishesWhatWasEntered() throws Exception {
		// Activity class, type extra and typeName for all eight channels, all run in one loop
		// under a single signed-in author.
		Object[][] channels = { { BizhiActivity.class, "bizhi", "壁纸" }, { PifuActivity.class, "qqpifu", "QQ皮肤" },
				{ QQGroupActivity.class, "fenzu", "QQ分组" }, { QianmingActivity.class, "qianming", "签名" },
				{ RijiActivity.class, "riji", "日记" }, { ShaituActivity.class, "shaitu", "美图" },
				{ WangmingActivity.class, "wangming", "网名" }, { ZipaiActivity.class, "zipai", "自拍" } };
		TestSupport.signIn("作者");
		for (Object[] c : channels) {
			String type = (String) c[1];
			@SuppressWarnings("unchecked")
			Activity channel = channel((Class<? extends Activity>) c[0], type, (String) c[2]);
			channel.findViewById(R.id.title_ib_write).performClick();
			IntentForResult next = shadowOf(channel).getNextStartedActivityForResult();
			WriteActivity w = started(channel, next);
			type(w, R.id.write_et_title, "标题" + type);
			type(w, R.id.write_et_text, "正文" + type);
			// All four fields are filled on every screen. Each layout must therefore contain these
			// EditTexts, or the lookup gives null and setText throws. Which fields get published
			// is checked per item type below.
			type(w, R.id.write_et_number, "123456");
			type(w, R.id.write_et_label, "标签" + type);
			// fields is a bitmask; with IMAGE set the screen needs a picture, so one is picked
			// before submitting.
			boolean image = (w.fields & WriteActivity.IMAGE) != 0;
			if (image) {
				w.findViewById(R.id.write_bt_image).performClick();
				pickPicture(w);
			}
			Item item = publish(channel, next, w, type);
			assertEquals(type, "标签" + type, item.getLabel());
			assertEquals("作者", item.getNickname());
			// QQGroup and Riji are tested before the general TextItem branch, so their titles are
			// checked even if they are TextItems.
			if (item instanceof QQGroup) {
				assertEquals("标题fenzu", ((QQGroup) item).getTitle());
				assertEquals("123456", ((QQGroup) item).getNumber());
				assertEquals("正文fenzu", ((QQGroup) item).getText());
			} else if (item instanceof Riji) {
				assertEquals("标题riji", ((Riji) item).getTitle());
				assertEquals("正文riji", ((Riji) item).getText());
			} else if (item instanceof TextItem) {
				assertEquals("正文" + type, ((TextItem) item).getText());
			} else {
				// Anything else must be an ImageItem from a screen that asked for a picture, with
				// its first image stored on the server.
				assertTrue(type, image);
				assertEquals("标题" + type, ((ImageItem) item).getTitle());
				assertTrue(uploaded(((ImageItem) item).getImageInPosition(0)).length > 0);
			}
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryAndCameraPicturesOfShaituChannelAreUploadedAndShown() throws Exception {
		TestSupport.signIn("看图");
		// Seeds one item whose labels are comma separated, giving the screen existing labels to
		// offer.
		Store.addItem("shaitu", new JSONObject().put("label", "风景,天空"));
		Activity channel = channel(ShaituActivity.class, "shaitu", "美图");
		channel.findViewById(R.id.title_ib_gallery).performClick();
		pickPicture(channel);
		// After the gallery result the channel itself starts the write screen, so that is its next
		// for-result intent.
		IntentForResult next = shadowOf(channel).getNextStartedActivityForResult();
		WriteActivity w = started(channel, next);
		assertTrue(w instanceof WriteShaituActivity);
		// The picked picture was handed to the write screen and is already decoded into its
		// ImageView.
		assertNotNull(((BitmapDrawable) ((ImageView) w.findViewById(R.id.write_iv_image)).getDrawable()).getBitmap());
		// the labels already used in the channel are offered; a tap adds one
		LinearLayout labels = w.labelsLl;
		// Label buttons appear after a load and are tagged with their text, which is how the test
		// finds one.
		TestSupport.waitFor(() -> labels.findViewWithTag("天空") != null);
		labels.findViewWithTag("天空").performClick();
		assertEquals("天空", ((EditText) w.findViewById(R.id.write_et_label)).getText().toString());
		type(w, R.id.write_et_title, "晚霞");
		Item item = publish(channel, next, w, "shaitu");
		assertEquals("晚霞", ((ImageItem) item).getTitle());
		assertEquals("天空", item.getLabel());
		assertEquals("看图", item.getNickname());
		assertTrue(uploaded(((ImageItem) item).getImageInPosition(0)).length > 0);

		// The camera writes its photo to the file it is given; it comes back at height/600 (2400 px: 4).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		channel.findViewById(R.id.title_ib_camera).performClick();
		IntentForResult shot = shadowOf(channel).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The photo must go where EXTRA_OUTPUT points; the test writes it there as the camera app
		// would, creating parent folders first.
		File photo = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Scaled by the factor 4, this 20×2400 picture shows as 5×600.
			Bitmap.createBitmap(20, 2400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// No data intent: the camera result carries only RESULT_OK, the file being in place
		// already.
		shadowOf(channel).receiveResult(shot.intent, Activity.RESULT_OK, null);
		next = shadowOf(channel).getNextStartedActivityForResult();
		w = started(channel, next);
		assertTrue(w instanceof WriteShaituActivity);
		Bitmap shown = ((BitmapDrawable) ((ImageView) w.findViewById(R.id.write_iv_image)).getDrawable()).getBitmap();
		assertEquals(600, shown.getHeight());
		type(w, R.id.write_et_title, "拍的");
		assertTrue(uploaded(((ImageItem) publish(channel, next, w, "shaitu")).getImageInPosition(0)).length > 0);
	}

	@Test
	public void emptyInputIsRefused() throws Exception {
		TestSupport.signIn("空白");
		Activity channel = channel(RijiActivity.class, "riji", "日记");
		channel.findViewById(R.id.title_ib_write).performClick();
		// The screen is checked three times for refusals, in order: missing title, then blank
		// text, then missing picture. Each message appears only once the earlier fields pass.
		WriteActivity w = started(channel, shadowOf(channel).getNextStartedActivityForResult());
		int before = Store.items("riji").size();
		w.findViewById(R.id.write_bt_submit).performClick();
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		type(w, R.id.write_et_title, "只有标题");
		// Whitespace-only text counts as empty.
		type(w, R.id.write_et_text, "   ");
		w.findViewById(R.id.write_bt_submit).performClick();
		assertEquals("写点什么吧", ShadowToast.getTextOfLatestToast());
		// Built with no channel intent, so the screen works without extras.
		WriteActivity z = Robolectric.buildActivity(WriteZipaiActivity.class).setup().get();
		type(z, R.id.write_et_title, "没有图片");
		z.findViewById(R.id.write_bt_submit).performClick();
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		// Neither screen finished and nothing reached the Store.
		assertFalse(w.isFinishing() || z.isFinishing());
		assertEquals(before, Store.items("riji").size());
	}

	@Test
	public void serverRefusalIsShownAndScreenStays() throws Exception {
		TestSupport.signIn("过期");
		WriteActivity w = Robolectric.buildActivity(WriteQianmingActivity.class).setup().get();
		type(w, R.id.write_et_text, "签名内容");
		MainService.user = null; // signed out meanwhile: the post carries no cookie
		int before = Store.items("qianming").size();
		w.findViewById(R.id.write_bt_submit).performClick();
		// The refusal comes back from the server reply later, so the toast text is awaited rather
		// than read at once.
		TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(w.isFinishing());
		assertEquals(before, Store.items("qianming").size());
	}
}
