/*
 * Exercises framework singletons end to end against the in-process server: image loading,
 * multipart and URL requests, the thread pool's priority queue, memory monitoring, crash handling,
 * night mode and zhuanti loading. Results arrive on worker threads and are collected into
 * synchronized lists or one-slot arrays. TestSupport.waitFor then idles the main looper until they
 * show up. Singletons, Store and the static service outlive one test, so each test makes its own
 * files, ids and URLs rather than counting on a clean state.
 */
package com.landedor.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.TestSupport;
import com.landedor.bizhi.ui.R;
import com.landedor.app.GexingAD;
import com.landedor.logic.MainService;
import com.landedor.manager.ActivityManager;
import com.landedor.mmonitoring.AppInformation;
import com.landedor.mmonitoring.IMmonitor;
import com.landedor.mmonitoring.MmonitoringManager;
import com.landedor.model.Task;
import com.landedor.model.Zhuanti;
import com.landedor.ui.channel.PifuActivity;
import com.landedor.ui.single.MainActivity;
import com.landedor.utils.TypeUtils;
import com.landedor.utils.UploadUtils;
import com.landedor.utils.UrlUtils;
import com.landedor.view.CrashHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gexing.ui.framework.asynchronous.resourcesmanager.FAsynchResourcesManager;
import gexing.ui.framework.asynchronous.resourcesmanager.FResourceModel;
import gexing.ui.framework.asynchronous.resourcesmanager.FResourceUserStack;
import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.foundation.callback.FCallbackTemplate;
import gexing.ui.framework.foundation.prioritylevel.FPriorityLevelEnum;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;
import gexing.ui.framework.threadpool.FThreadPoolManagement;
import stubserver.FrameworkRoutes;
import stubserver.Store;

/** Framework services: loading and caching, upload, monitor, night mode, crashes, zhuanti. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {

	/**
	 * Draws a solid 8x6 bitmap and encodes it as PNG. With NATIVE graphics mode the bytes are
	 * real, so decoding them gives width 8 again, as the first test checks.
	 */
	private static byte[] png() {
		Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void repeatImageRequestsShareOneDownloadAndThenTheCache() throws Exception {
		// Cutting everything up to the last slash leaves the bare file name, which is both the
		// URL's last segment and the key into FrameworkRoutes.fetches; for example, a/b/x.png
		// becomes x.png.
		String name = Store.saveFile(png(), "png").replaceAll(".*/", "");
		String url = System.getProperty("gexing.server") + "/pic.demoapp.example/pics/" + name;
		final List<FResourceModel> got = Collections.synchronizedList(new ArrayList<FResourceModel>());
		FCallbackTemplate<FResourceModel> call = new FCallbackTemplate<FResourceModel>() {
			public void call(FResourceModel m) {
				got.add(m);
			}
		};
		FAsynchResourcesManager manager = FAsynchResourcesManager.getInstance();
		// Two registrations of one URL go in before any download ends. The test expects two
		// callbacks but one fetch, so the second request must join the download already in flight.
		assertTrue(manager.RegistrationAsynchResourcesTask(url, call));
		assertTrue(manager.RegistrationAsynchResourcesTask(url, call));
		TestSupport.waitFor(() -> got.size() == 2);
		assertEquals(1, (int) FrameworkRoutes.fetches.get(name));
		for (FResourceModel m : got) {
			assertEquals(8, m.getBitmap().getWidth());
			assertEquals(url, m.getImageUrl());
		}
		// After the download, a third request is answered at once from the cache: got grows to 3
		// without a wait, and the callback receives the very same Bitmap object while fetches
		// stays 1.
		assertTrue(manager.RegistrationAsynchResourcesTask(url, call));
		assertEquals(3, got.size());
		assertSame(got.get(0).getBitmap(), got.get(2).getBitmap());
		assertEquals(1, (int) FrameworkRoutes.fetches.get(name));
	}

	@Test
	public void aFailedImageDownloadReportsNullAndIsTriedAgain() throws Exception {
		// none.png is never saved, so the server fails it. The callback gets null instead of a
		// model, and because the failure is not cached, the second request fetches again, giving a
		// count of 2.
		String url = System.getProperty("gexing.server") + "/pic.demoapp.example/pics/none.png";
		final List<FResourceModel> got = Collections.synchronizedList(new ArrayList<FResourceModel>());
		FCallbackTemplate<FResourceModel> call = m -> got.add(m);
		FAsynchResourcesManager.getInstance().RegistrationAsynchResourcesTask(url, call);
		TestSupport.waitFor(() -> got.size() == 1);
		assertNull(got.get(0));
		FAsynchResourcesManager.getInstance().RegistrationAsynchResourcesTask(url, call);
		TestSupport.waitFor(() -> got.size() == 2);
		assertEquals(2, (int) FrameworkRoutes.fetches.get("none.png"));
	}

	@Test
	public void multipartUploadArrivesAtTheServer() throws Exception {
		// A real file in the app cache directory gives the upload actual bytes, which the end of
		// the test compares byte for byte with what the server stored.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		byte[] bytes = png();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		final String[] answer = new String[1];
		// The arguments after the callback form the multipart body: the file under field Filedata,
		// then uid as a plain field. The answer's data carries the type and a URL whose last
		// segment keys Store.files.
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.UPLOAD_AVATAR, new FInterfaceCallBack() {
			public void RequestSuccessful(FDataPacket dataobj) {
				answer[0] = dataobj.getJsonData();
			}
			public void RequestError(FInterfaceDataError errobj) {
				answer[0] = "error";
			}
			public void RequestTimedOut(long timeout) {
			}
		}, "Filedata", file, new FParameter("uid", "7"));
		TestSupport.waitFor(() -> answer[0] != null);
		JSONObject data = new JSONObject(answer[0]).getJSONObject("data");
		assertEquals("avatar", data.getString("type"));
		assertArrayEquals(bytes, Store.files.get(data.getString("url").replaceAll(".*/", "")));
	}

	/**
	 * Writes the JSON body on success or the ErrorID on failure into answer[0], so one non-null
	 * wait covers both outcomes. A timeout leaves it null, and the wait then fails after 10 s.
	 */
	private static FInterfaceCallBack answerTo(final String[] answer) {
		return new FInterfaceCallBack() {
			public void RequestSuccessful(FDataPacket dataobj) {
				answer[0] = dataobj.getJsonData();
			}
			public void RequestError(FInterfaceDataError errobj) {
				answer[0] = errobj.ErrorID;
			}
			public void RequestTimedOut(long timeout) {
			}
		};
	}

	@Test
	public void uploadKeepsChineseTextAndFailuresReachRequestError() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png());
		}
		final String[] answer = new String[1];
		// The type field carries Chinese text. Reading the same string back from the answer shows
		// that both the multipart body and the response decoding keep the characters intact.
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.UPLOAD_AVATAR, answerTo(answer),
				"Filedata", file, new FParameter("type", "头像"));
		TestSupport.waitFor(() -> answer[0] != null);
		assertEquals("头像", new JSONObject(answer[0]).getJSONObject("data").getString("type"));
		// addresses the server replacement does not answer: HTTP 404
		answer[0] = null;
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.ZXH_PHOTOS, answerTo(answer),
				"Filedata", file);
		TestSupport.waitFor(() -> answer[0] != null);
		assertEquals(FInterfaceDataError.ERR_ID_NETWORK, answer[0]);
		// Reset before each request, because waitFor only looks for a non-null value and would
		// otherwise pass at once on the old answer.
		answer[0] = null;
		// RegistrationUrlTasks takes a full URL instead of an enum action; an unanswered path
		// there also ends in ERR_ID_NETWORK.
		FInterfaceManager.getInstance().RegistrationUrlTasks(System.getProperty("gexing.server") + "/none.example/x", answerTo(answer));
		TestSupport.waitFor(() -> answer[0] != null);
		assertEquals(FInterfaceDataError.ERR_ID_NETWORK, answer[0]);
	}

	@Test
	public void resourceUserStackWithoutUsersHasNoCurrentUser() {
		// An empty stack answers null, not an exception; pushing an object makes it current, and
		// popping that same object empties the stack again.
		FResourceUserStack stack = new FResourceUserStack();
		assertNull(stack.getCurrentUsers());
		Object user = new Object();
		stack.resourceUsersPush(user);
		assertSame(user, stack.getCurrentUsers().getUserObject());
		stack.resourceUsersPop(user);
		assertNull(stack.getCurrentUsers());
	}

	@Test
	public void aBitmapIsNotSavedWhereItsFolderCannotBeMade() throws Exception {
		// Mounted storage makes the save path reachable. A plain file then holds the gexing name,
		// so the folder cannot be made, and savaBitmap must return null rather than throw.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "gexing");
		folder.getParentFile().mkdirs();
		new FileOutputStream(folder).close();
		try {
			assertNull(UploadUtils.savaBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		} finally {
			// Deleted in finally so that later saves into the same folder are not blocked by the
			// file.
			folder.delete();
		}
	}

	@Test
	public void screenCountFollowsClosedScreensAndEachScreenHasItsOwnBanner() throws Exception {
		ActivityManager am = ActivityManager.getInstance();
		// A full create-to-destroy cycle of MainActivity. Afterwards the manager's size must still
		// equal its key set, so a closed screen leaves no stale count behind.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertEquals(am.getActivityKeySet().size(), am.getSize());

		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout slot = new FrameLayout(second);
		// The first banner goes to another activity, so the second screen must build its own view
		// with its own context instead of reusing the first.
		GexingAD.initAD(first, new FrameLayout(first));
		GexingAD.initAD(second, slot);
		View banner = slot.getChildAt(0);
		assertSame(second, banner.getContext());
		// A repeated initAD on the same screen and slot keeps the existing banner view rather than
		// replacing it.
		GexingAD.initAD(second, slot);
		assertSame(banner, slot.getChildAt(0));
	}

	@Test
	public void nightModeBroadcastDimsTheCurrentScreen() throws Exception {
		// PifuActivity reads the type and typeName extras when it is created; at that point the
		// content view has no foreground.
		PifuActivity act = Robolectric.buildActivity(PifuActivity.class,
				new Intent().putExtra("type", "qqpifu").putExtra("typeName", "QQ皮肤")).setup().get();
		View content = act.findViewById(android.R.id.content);
		assertNull(content.getForeground());
		// The broadcast carries no flag; what the screen does follows the static isNightMode, so
		// the flag is set first and reset in finally, leaving other tests in day mode.
		MainService.isNightMode = true;
		try {
			act.sendBroadcast(new Intent("com.landedor.action.NIGHT_MODE"));
			TestSupport.waitFor(() -> content.getForeground() != null);
		} finally {
			MainService.isNightMode = false;
		}
		act.sendBroadcast(new Intent("com.landedor.action.NIGHT_MODE"));
		TestSupport.waitFor(() -> content.getForeground() == null);
	}

	@Test
	public void memoryWarningReachesMainService() throws Exception {
		IMmonitor service = null;
		// Picks MainService out of the monitors registered with the shared manager; assertNotNull
		// proves that the service registered itself when it started.
		for (IMmonitor m : MmonitoringManager.getInstance().mmonitorList) {
			service = m instanceof MainService ? m : service;
		}
		assertNotNull(service);
		// A fresh manager instead of the singleton, so that its appinfor can be an AppInformation
		// subclass reporting a fixed heap of 14 * 1024 + 1 = 14337, and MmonitorLogic runs once by
		// hand.
		MmonitoringManager mm = new MmonitoringManager();
		mm.appinfor = new AppInformation(RuntimeEnvironment.getApplication()) {
			public int getHeapAddAllocatedSize() {
				return 14 * 1024 + 1;
			}
		};
		mm.RegisterMonitor(service);
		// Clearing the log first means the check below sees only what this one MmonitorLogic pass
		// printed.
		ShadowLog.clear();
		mm.MmonitorLogic();
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logged |= item.msg.startsWith("memory warning");
		}
		assertTrue(logged);
	}

	@Test
	public void restartLevelFinishesScreensAndReopensTheLauncher() throws Exception {
		IMmonitor service = null;
		for (IMmonitor m : MmonitoringManager.getInstance().mmonitorList) {
			service = m instanceof MainService ? m : service;
		}
		MainActivity open = Robolectric.buildActivity(MainActivity.class).setup().get();
		MmonitoringManager mm = new MmonitoringManager();
		// Same setup, but with 15 * 1024 + 1 = 15361, the value at which the test expects open
		// screens to finish and a relaunch alarm to be set.
		mm.appinfor = new AppInformation(RuntimeEnvironment.getApplication()) {
			public int getHeapAddAllocatedSize() {
				return 15 * 1024 + 1;
			}
		};
		mm.RegisterMonitor(service);
		// The alarm time must lie between before + 1000 and now + 1000, that is, about one second
		// after MmonitorLogic ran.
		long before = System.currentTimeMillis();
		mm.MmonitorLogic();
		assertTrue(open.isFinishing());
		// the service was created with the first test's application, and its alarm goes there
		Context app = ((MainService) service).getApplicationContext();
		ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertTrue(alarm.triggerAtTime >= before + 1000 && alarm.triggerAtTime <= System.currentTimeMillis() + 1000);
		// The PendingIntent's saved intent must resolve through the package manager to
		// MainActivity.
		Intent saved = Shadows.shadowOf(alarm.operation).getSavedIntent();
		assertEquals(MainActivity.class.getName(),
				app.getPackageManager().resolveActivity(saved, 0).activityInfo.name);
		// Firing the alarm must start an activity. A MainActivity built from that intent must come
		// up without finishing.
		alarms.fireAlarm(alarm);
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		MainActivity reopened = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(!reopened.isFinishing());
	}

	@Test
	public void uncaughtExceptionGoesToThePreviousHandler() throws Exception {
		// A handler that records the throwable becomes the default first, giving CrashHandler.init
		// a previous handler to chain to; the original is restored in finally.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] seen = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
		try {
			CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
			assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
			// This thread has no handler of its own, so its exception reaches CrashHandler, which
			// the test expects to pass it on to the recording handler.
			Thread t = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			t.start();
			// join returns only after the thread has died, which is after its uncaught handler
			// ran, so seen[0] can be read without waitFor.
			t.join();
			assertEquals("boom", seen[0].getMessage());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void threadPoolRunsHigherLevelFirstAndCallsBackOnMain() throws Exception {
		FThreadPoolManagement pool = FThreadPoolManagement.getInstance();
		// Four Highest tasks park on their own gates. Once started reaches zero, four workers are
		// busy, so the three tasks after them must queue.
		final CountDownLatch started = new CountDownLatch(4);
		final List<CountDownLatch> gates = new ArrayList<CountDownLatch>();
		for (int i = 0; i < 4; i++) {
			final CountDownLatch gate = new CountDownLatch(1);
			gates.add(gate);
			pool.RegistrationTask(() -> {
				started.countDown();
				try {
					gate.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}, null, FPriorityLevelEnum.Highest);
		}
		assertTrue(started.await(5, TimeUnit.SECONDS));
		final List<String> order = Collections.synchronizedList(new ArrayList<String>());
		final List<Boolean> onMain = Collections.synchronizedList(new ArrayList<Boolean>());
		// The three tasks are queued in rising order, Lowest, Moderate, Highest, while every
		// worker is still blocked.
		for (final FPriorityLevelEnum level : new FPriorityLevelEnum[] { FPriorityLevelEnum.Lowest,
				FPriorityLevelEnum.Moderate, FPriorityLevelEnum.Highest }) {
			// The second lambda is the completion callback. It records whether it ran on the main
			// looper, which waitFor keeps idling.
			pool.RegistrationTask(() -> order.add(level.name()),
					() -> onMain.add(Looper.myLooper() == Looper.getMainLooper()), level);
		}
		// Only one worker is freed, so the queued tasks run one at a time on it, and the recorded
		// order shows the queue's priority order: Highest, Moderate, Lowest.
		gates.get(0).countDown();
		TestSupport.waitFor(() -> onMain.size() == 3);
		assertEquals("[Highest, Moderate, Lowest]", order.toString());
		assertEquals("[true, true, true]", onMain.toString());
		// Every gate is opened at the end so the other workers do not stay blocked for 10 s into
		// later tests.
		for (CountDownLatch gate : gates) {
			gate.countDown();
		}
	}

	@Test
	public void zhuantiFromTheServerShowsItsItemsAsChannelRows() throws Exception {
		// Two shaitu items are stored first, and their server-given ids become the zhuanti's items
		// list, so the detail answer can embed them.
		JSONArray ids = new JSONArray();
		JSONObject user = new JSONObject().put("id", 5).put("nickname", "小雨");
		for (String title : new String[] { "海边", "雪山" }) {
			JSONObject item = Store.addItem("shaitu", new JSONObject().put("title", title).put("label", "风景")
					.put("user", user).put("image_array", new JSONArray()).put("flower_count", 3));
			ids.put(item.getLong("id"));
		}
		long id = Store.addItem("zhuanti", new JSONObject().put("title", "旅行").put("type", "shaitu")
				.put("image", "").put("items", ids)).getLong("id");
		// The request starts from the Task's construction with no further call; getData stays null
		// until the parsed Zhuanti is set.
		Task task = new Task(-99, 61, TypeUtils.getModelClass("shaitu"), UrlUtils.getZhuantiDetail("shaitu", id));
		TestSupport.waitFor(() -> task.getData() != null);
		Zhuanti zhuanti = (Zhuanti) task.getData();
		assertEquals("旅行", zhuanti.getTitle());

		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView listView = new ListView(act);
		// The adapter class is looked up by type name and built through its (Context, Zhuanti,
		// ListView) constructor. It must give one row per item, here 2.
		BaseAdapter adapter = (BaseAdapter) TypeUtils.getAdapterModelClass("shaitu")
				.getConstructor(Context.class, Zhuanti.class, ListView.class).newInstance(act, zhuanti, listView);
		assertEquals(2, adapter.getCount());
		// Row 1 is the second stored item, so it shows 雪山, the shared user's nickname and
		// flower_count 3 as text.
		View row = adapter.getView(1, null, listView);
		assertEquals("雪山", ((TextView) row.findViewById(R.id.list_user_tv_title)).getText().toString());
		assertEquals("小雨", ((TextView) row.findViewById(R.id.list_user_tv_nickname)).getText().toString());
		assertEquals("3", ((TextView) row.findViewById(R.id.list_user_tv_flower)).getText().toString());

		// The page 1 list answers a List whose first Zhuanti is the one stored above.
		Task list = new Task(-99, 200, UrlUtils.getZhantiList("shaitu", 1));
		TestSupport.waitFor(() -> list.getData() != null);
		assertEquals("旅行", ((Zhuanti) ((List) list.getData()).get(0)).getTitle());
	}
}
