/*
 * Robolectric tests that drive FNLauncherActivity and its DownJoy adapter end to end against a
 * local fnsdk server, clicking Downjoy's dialogs through Robolectric's shadow of the latest
 * AlertDialog. setUp starts the server once, points FNConfig at it, resets the Downjoy singleton
 * and builds the activity to its resumed state, which already runs init and opens a login dialog.
 * Results are checked by reading log lines. waitLog runs queued main-thread work while polling the
 * log, because server replies arrive from a background thread through runOnUiThread.
 */
package com.lanvelor.fnsdk.platform;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.downjoy.Downjoy;
import com.evdetec.union.dn.R;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.sun.net.httpserver.HttpServer;

import fnsdk.server.FNServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FNAdapterDownJoyTest {

	/**
	 * Static, so the first setUp starts it and every later test reuses it; port 0 lets the system
	 * pick a free port.
	 */
	private static HttpServer server;
	private ActivityController<FNLauncherActivity> controller;
	private FNLauncherActivity activity;
	private FNAdapterDownJoy adapter;

	/** Logs what the game's listeners hear. */
	private final Rec rec = new Rec();

	/**
	 * One object serving three listener interfaces, so a cancelled payment and a cancelled exit
	 * dialog log the same "rec onCancel" line; every line starts with "rec " for waitLog.
	 */
	static class Rec implements SsjjFNPayListener, SsjjFNExitDialogListener, SsjjFNExitListener {
		public void onSucceed() { LogUtil.i("rec onSucceed"); }
		public void onFailed(String msg) { LogUtil.i("rec onFailed " + msg); }
		public void onCancel() { LogUtil.i("rec onCancel"); }
		public void onExit() { LogUtil.i("rec onExit"); }
		public void onCompleted() { LogUtil.i("rec onCompleted"); }
	}

	@Before
	public void setUp() throws Exception {
		if (server == null) {
			server = FNServer.start(0);
		}
		// Set on every test, because the pay failure test changes the URL and then restores it.
		FNConfig.fn_serverUrl = "http://localhost:" + server.getAddress().getPort();
		// destroy clears Downjoy's static instance, so the next getInstance makes a fresh one that
		// is unpaid and has nobody logged in.
		Downjoy.getInstance().destroy();
		// setup() takes the activity through create, start and resume; init's success then opens
		// the login dialog that several tests fill in.
		controller = Robolectric.buildActivity(FNLauncherActivity.class).setup();
		activity = controller.get();
		adapter = activity.adapter;
	}

	/** Runs the UI thread until a log message starts with text; returns the last one and clears the log. */
	private static String waitLog(String text) throws InterruptedException {
		// At most 250 rounds with 20 ms sleeps, roughly five seconds. Each round idles the main
		// looper, keeps the last matching message and clears the log on success, so a later wait
		// never sees an old line.
		for (int i = 0; i < 250; i++) {
			shadowOf(getMainLooper()).idle();
			String found = null;
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				if (item.msg.startsWith(text)) {
					found = item.msg;
				}
			}
			if (found != null) {
				ShadowLog.clear();
				return found;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no log starting with " + text);
	}

	/**
	 * Every helper acts on the most recently shown dialog, so a test must show the dialog it means
	 * to use last.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/**
	 * Idles after the click so that listener work posted to the main looper runs before the next
	 * assertion.
	 */
	private static void click(int which) {
		dialog().getButton(which).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * The login dialog's view is Downjoy's name field; the name is typed there before pressing Log
	 * in.
	 */
	private static void login(String name) {
		((EditText) shadowOf(dialog()).getView()).setText(name);
		click(BUTTON_POSITIVE);
	}

	/**
	 * productCount "60" with name "gold" is expected to reach the payment dialog as
	 * productName=60gold.
	 */
	private static SsjjFNProduct product(String uid, String price, String productName) {
		SsjjFNProduct product = new SsjjFNProduct();
		product.uid = uid;
		product.price = price;
		product.productName = productName;
		product.productCount = "60";
		product.callbackInfo = "cb";
		return product;
	}

	@Test
	public void startShowsSplashLogsInAndExitsOnBack() throws Exception {
		// The adapter built in onCreate is expected to copy FNConfigDownJoy's game id into
		// FNConfig.
		assertEquals(FNConfigDownJoy.fn_gameId, FNConfig.fn_gameId);
		waitLog("log appOpen");
		assertTrue(activity.findViewById(R.id.dcn_init_img).isShown());
		assertEquals("User name", message());
		// Three seconds outlast SsjjFNSplashManager's 2000 ms delay, so the splash view has been
		// removed by this point.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(activity.findViewById(R.id.dcn_init_img));
		activity.onBackPressed();
		// Pressing Exit gives onExit, then exit and onCompleted, which calls finish.
		click(BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginHandsOnTheUserAndItsExt() throws Exception {
		login("alice");
		// Same derivation as Downjoy: the name's hashCode masked to a non-negative int, so "a"
		// would give uid 97.
		String uid = String.valueOf("alice".hashCode() & 0x7fffffff);
		String log = waitLog("onLoginSucceed");
		assertTrue(log.startsWith("onLoginSucceed uid=" + uid + ", name=alice, ext="));
		// Everything after "ext=" (four characters) to the end of the message is parsed as the
		// JSON ext.
		JSONObject ext = new JSONObject(log.substring(log.indexOf("ext=") + 4));
		assertEquals(uid, ext.getString("mid"));
		assertEquals("nick_alice", ext.getString("nickname"));
		assertEquals("8", ext.getString("fnpid"));
		assertEquals(FNConfigDownJoy.fn_gameId, ext.getString("fngid"));
	}

	@Test
	public void loginFailsOnAnEmptyNameAndCancels() throws Exception {
		// Downjoy trims the name, so a single space counts as empty and login fails with its
		// message.
		login(" ");
		assertEquals("onLoginFailed Login fail, msg=empty user name", waitLog("onLogin"));
		// A second login opens a fresh dialog; pressing Cancel reports onLoginCancel.
		adapter.login(activity);
		click(BUTTON_NEGATIVE);
		assertEquals("onLoginCancel", waitLog("onLogin"));
	}

	@Test
	public void logoutAfterLoginAndWithNobody() throws Exception {
		login("bob");
		adapter.logout(activity);
		assertEquals("onLogout", waitLog("onLogout"));
		// After the first logout nobody is logged in, so Downjoy reports an error instead.
		adapter.logout(activity);
		assertEquals("onLogoutException nobody is logged in", waitLog("onLogout"));
	}

	@Test
	public void payIsSignedAndPaid() throws Exception {
		// Only this test's instance takes payment; the unpaid case is tested below.
		Downjoy.getInstance().setPaid(true);
		adapter.pay(activity, product("u1", "6", "gold"), rec);
		// The order id and sign are word characters, and server and role are "1/001" because the
		// product names neither.
		Matcher order = Pattern.compile("orderId=(\\w+), callbackInfo=(\\S+), server=1/001, role=1/001, cpSign=(\\w+)")
				.matcher(waitLog("openPaymentDialog money=6.0, productId=null, productName=60gold,"));
		assertTrue(order.find());
		// The platform's callbackInfo is orderId + "_" + uid + "SSJJ" + the game's value: an order
		// "ab" for u1 with "cb" gives "ab_u1SSJJcb".
		assertEquals(order.group(1) + "_u1SSJJcb", order.group(2));
		// The price "6" reaches the sign as the float text "6.0", and the role as "1".
		assertEquals(FNServer.sign("u1", order.group(1), "1", "6.0", order.group(2)), order.group(3));
		click(BUTTON_POSITIVE);
		assertEquals("rec onSucceed", waitLog("rec"));
	}

	@Test
	public void payFailsOnBadPriceRefusedSignUnpaidAndCancel() throws Exception {
		// A price that does not parse fails before any request, with a message that quotes the
		// price.
		adapter.pay(activity, product("u1", "six", "gold"), rec);
		assertEquals("rec onFailed 金额格式不正确：six", waitLog("rec"));
		// An empty uid stops at getOrderId and fails with its exception message.
		adapter.pay(activity, product("", "6", "gold"), rec);
		assertEquals("rec onFailed no order without a uid", waitLog("rec"));
		String url = FNConfig.fn_serverUrl;
		// The extra path makes /sign unknown to the server, so the 404 body becomes the failure
		// message.
		FNConfig.fn_serverUrl = url + "/none";
		adapter.pay(activity, product("u1", "6", "gold"), rec);
		assertTrue(waitLog("rec").startsWith("rec onFailed <h1>404 Not Found</h1>"));
		FNConfig.fn_serverUrl = url;
		// A name that already starts with the count stays "60 gold" rather than gaining a second
		// "60".
		adapter.pay(activity, product("u1", "6", "60 gold"), rec);
		String first = waitLog("openPaymentDialog");
		assertTrue(first.contains("productName=60 gold,"));
		click(BUTTON_POSITIVE);
		// No setPaid here, so the fresh Downjoy instance answers unpaid.
		assertEquals("rec onFailed not paid: the stand-in takes no payment", waitLog("rec"));
		adapter.pay(activity, product("u1", "6", "gold"), rec);
		// Cuts out "orderId=…" from the first payment log line and checks that the second order
		// uses a different id.
		assertFalse(waitLog("openPaymentDialog").contains(first.substring(first.indexOf("orderId="), first.indexOf(", callbackInfo"))));
		click(BUTTON_NEGATIVE);
		assertEquals("rec onCancel", waitLog("rec"));
	}

	@Test
	public void userCenterShowsTheMember() throws Exception {
		adapter.showUserCenter(activity);
		assertEquals("Nobody is logged in", message());
		click(BUTTON_POSITIVE);
		// Opens a fresh login dialog, which the next line fills in.
		adapter.login(activity);
		login("carol");
		adapter.showUserCenter(activity);
		assertEquals("Member: carol", message());
	}

	@Test
	public void exitDialogWithAndWithoutThePlatform() throws Exception {
		adapter.showPlatformExitDialog(rec);
		click(BUTTON_NEGATIVE);
		assertEquals("rec onCancel", waitLog("rec"));
		adapter.showPlatformExitDialog(rec);
		click(BUTTON_POSITIVE);
		assertEquals("rec onExit", waitLog("rec"));
		// Once the activity is destroyed, the adapter shows its own dialog, with a different
		// message, yet reports cancel and exit to the same listener.
		controller.pause().stop().destroy();
		adapter.showPlatformExitDialog(rec);
		assertEquals("确定退出吗？", message());
		click(BUTTON_NEGATIVE);
		assertEquals("rec onCancel", waitLog("rec"));
		adapter.showPlatformExitDialog(rec);
		click(BUTTON_POSITIVE);
		assertEquals("rec onExit", waitLog("rec"));
	}

	@Test
	public void exitCompletesAtOnce() throws Exception {
		adapter.exit(rec);
		// exit reports completion without showing any dialog.
		assertEquals("rec onCompleted", waitLog("rec"));
	}

	@Test
	public void gameLogsSubmitTheRoleWithTheServersTimes() throws Exception {
		adapter.logLoginFinish("u1");
		assertEquals("log loginFinish: uid=u1", waitLog("log "));
		adapter.logSelectServer("3", "alice", "s1");
		// logSelectServer takes no uid, so uid=u1 here is the uid given earlier to logLoginFinish.
		assertEquals("log selectServer: roleLevel=3, uid=u1, userName=alice, serverId=s1", waitLog("log "));
		adapter.logCreateRole("r1", "hero", "s1", "S One");
		assertEquals("log createRole: roleName=hero, uid=u1, serverId=s1", waitLog("log "));
		// The level 3 comes from the server selection, and the two times come from the fnsdk
		// server's role reply; role creation is event 2.
		assertEquals("submitResult: zone=s1/S One, role=r1/hero, level=3, ctime=1500000000000, mtime=1600000000000, event=2",
				waitLog("submitResult"));
		adapter.logRoleLevel("4", "s1");
		assertEquals("log roleLevel: roleLevel=4, uid=u1, serverId=s1", waitLog("log "));
		// A level change is event 3 and entering the game is event 1; both carry the same server
		// times.
		assertTrue(waitLog("submitResult").endsWith("level=4, ctime=1500000000000, mtime=1600000000000, event=3"));
		adapter.logEnterGame("r1", "hero", "5", "s1", "S One");
		assertEquals("log enterGame: roleId=r1, roleName=hero, roleLevel=5, uid=u1, serverId=s1", waitLog("log "));
		assertTrue(waitLog("submitResult").endsWith("level=5, ctime=1500000000000, mtime=1600000000000, event=1"));
	}

	@Test
	public void unknownRoleIsSubmittedWithTheDefaults() throws Exception {
		long before = System.currentTimeMillis();
		adapter.logEnterGame("r9", "", "", "", "");
		// A role the server does not know gets the zone "1/001", role name "001" and level 1. Its
		// creation time equals its level time (\1), and that time is not earlier than the call.
		Matcher result = Pattern.compile("zone=1/001, role=r9/001, level=1, ctime=(\\d+), mtime=\\1, event=1$")
				.matcher(waitLog("submitResult"));
		assertTrue(result.find());
		assertTrue(Long.parseLong(result.group(1)) >= before);
	}

	@Test
	public void supportsTheThreeFunctionsItNames() {
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_showUserCenter));
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_logout));
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog));
		// Names outside the three tags are unsupported.
		assertFalse(adapter.isSurportFunc("pay"));
	}

	@Test
	public void lifecycleReachesThePlatformUntilDestroyed() {
		// Cleared so that only this test's platform calls count; the "downjoy" tag keeps just
		// Downjoy's lines.
		ShadowLog.clear();
		controller.pause().stop().restart().resume();
		controller.newIntent(new Intent("again"));
		activity.onActivityResult(1, 2, null);
		controller.pause().stop().destroy();
		adapter.onStart();
		adapter.onResume();
		StringBuilder calls = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("downjoy")) {
			calls.append(item.msg).append("; ");
		}
		// restart reaches the platform as onRestart followed by onStart. The adapter calls after
		// destroy add nothing, so the list ends with destroy.
		assertEquals("pause; onStop; onRestart; onStart; resume; onNewIntent again; onActivityResult 1 2; pause; onStop; destroy; ",
				calls.toString());
	}
}
