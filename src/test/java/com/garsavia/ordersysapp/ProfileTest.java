/*
 * Robolectric tests for the "my info" tab and the screens it opens, for several accounts, among
 * them the manager's. tab() logs in through the login screen and opens the tab. Child screens are
 * taken in turn with next(), and a finished child's result reaches its parent only through
 * back(parent, child), which passes it to receiveResult. send() types id/text pairs, presses a
 * button and checks the toast; links() checks which screen each view starts without running it;
 * views() collects every view with an id. Several tests go offline midway to check what is shown
 * from copies kept in the app's preferences.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity2;
import com.garsavia.ordersysapp.activity.SkillAddActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** E1-E5: the "my info" tabs, user info changes, skills, statistics, about. */
public class ProfileTest extends AppTest {

	/** Logs in and opens the "my info" tab (the manager's on MainFrameActivity2). */
	static Activity tab(String mobile) {
		Activity login = start(LoginActivity.class);
		logIn(login, mobile, "123456");
		Activity main = next();
		// For 13800000002 the screen reached after login is not used: MainFrameActivity2 is
		// started directly and its tab is tapped instead.
		if (mobile.equals("13800000002")) main = start(MainFrameActivity2.class);
		tap(main, R.id.radio_pic);
		return main;
	}

	/**
	 * Leaving the info tab and coming back makes it show again, which the tests use after changing
	 * preferences or the network state.
	 */
	static void reopen(Activity main) {
		tap(main, R.id.radio_news);
		tap(main, R.id.radio_pic);
	}

	static void tap(Activity a, int id) {
		click(a.findViewById(id));
	}

	/** Types the values into the views, presses the button and checks the toast. */
	static void send(Activity a, int button, String toast, Object... idsAndTexts) {
		// Arguments alternate view id and text, with i stepping by 2. An odd count throws
		// ArrayIndexOutOfBoundsException, and an id that is not an Integer throws
		// ClassCastException. Fields typed in an earlier call keep their text, and later calls
		// with fewer pairs rely on that.
		for (int i = 0; i < idsAndTexts.length; i += 2) type(a, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
		tap(a, button);
		assertEquals(toast, toast());
	}

	/** Each view opens the screen named, not started. */
	static void links(Activity a, int[] ids, String... screens) {
		// ids and screens are matched by index, so screens needs at least as many names as there
		// are ids.
		for (int i = 0; i < ids.length; i++) {
			tap(a, ids[i]);
			// getNextStartedActivity removes the intent it returns, so each tap is checked against
			// its own intent. For a class in the app's package the short name looks like
			// ".activity.SkillAddActivity", and substring(10) drops the 10 characters of
			// ".activity." to leave "SkillAddActivity".
			assertEquals(screens[i], shadowOf(app()).getNextStartedActivity().getComponent().getShortClassName().substring(10));
		}
	}

	/** Hands the finished child's result to the screen that started it. */
	static void back(Activity parent, Activity child) {
		// The child's own starting intent, result code and result data are passed, as the parent
		// would get them from startActivityForResult.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/**
	 * Walks the tree depth first with the root before its children, so get(0) on the result is the
	 * first matching view in layout order. For a view that is not a group the loop runs zero
	 * times.
	 */
	static List<View> views(View root, int id) {
		List<View> r = new ArrayList<View>();
		if (root.getId() == id) r.add(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) r.addAll(views(((ViewGroup) root).getChildAt(i), id));
		return r;
	}

	@Test
	public void infoTabShowsProfileBalanceNewMessagesAndOpensEachScreen() {
		Activity main = tab("13800000001");
		ImageView mark = (ImageView) main.findViewById(R.id.title_message);
		// The tab opens with this user's nickname, mobile, balance and points, and the mark shows
		// the plain message icon.
		assertTrue(texts(main).startsWith("小李 | 手机号：13800000001 | 账户余额：￥1200.00 | 3 | 积分：260 | "));
		assertEquals(R.drawable.icon_message, shadowOf(mark.getDrawable()).getCreatedFromResId());
		// The test expects that an older last-seen message time makes the user's messages count as
		// new, so once the tab shows again the mark changes to icon_message_new.
		prefs().edit().putString("user_message_time", "2024-06-19 00:00:00").commit();
		reopen(main);
		mark = (ImageView) main.findViewById(R.id.title_message);
		assertEquals(R.drawable.icon_message_new, shadowOf(mark.getDrawable()).getCreatedFromResId());
		// Eight views are checked in this order; the message mark opens the same list as the
		// messages row.
		links(main, new int[] {R.id.my_skills, R.id.my_money, R.id.my_msg, R.id.my_count, R.id.my_say, R.id.my_about, R.id.tv_layoutNew, R.id.title_message},
				"SkillAddActivity", "MyCapitalActivity", "MessageListActivity", "MyStatisticsActivity", "EvaluateListActivity", "AboutInfoActivity",
				"UserInfoNewActivity", "MessageListActivity");
		// The version row answers with a toast only and starts no screen.
		tap(main, R.id.my_version);
		assertEquals("当前为最新版本", toast());

		// Offline, the tab still shows name, mobile and the stored balance, and a toast reports
		// the network failure.
		offline();
		reopen(main);
		assertTrue(texts(main).startsWith("小李 | 手机号：13800000001 | 账户余额：￥1200.00 | "));
		assertEquals("无法连接网络，请稍候重试！", toast());
		// Once the stored balance is removed as well, the tab shows the failure text in its place.
		prefs().edit().remove("money").commit();
		reopen(main);
		assertTrue(texts(main).contains("获取失败"));
	}

	@Test
	public void managerTabAndUserInfoChangeEmailAndPhone() {
		Activity main = tab("13800000002");
		// The manager's tab labels mobile and email differently and has fewer rows, so only four
		// links are checked.
		assertTrue(texts(main).startsWith("陈经理 | 手机：13800000002 | 邮箱：chengang@example.com | 5 | 积分：800 | "));
		links(main, new int[] {R.id.my_msg, R.id.my_count, R.id.my_about, R.id.title_message},
				"MessageListActivity", "MyStatisticsActivity", "AboutInfoActivity", "MessageListActivity");
		tap(main, R.id.tv_layoutNew);
		Activity info = next();
		assertEquals("陈经理 | 手机号 | 13800000002 | 邮箱 | chengang@example.com | 修改密码 | ", texts(info));
		links(info, new int[] {R.id.my_pwd}, "UserPwdActivity");
		tap(info, R.id.my_email);
		Dialog d = ShadowDialog.getLatestDialog();
		// The same dialog is used twice: the malformed address is refused and leaves it open, and
		// the valid one succeeds and closes it.
		for (String[] c : new String[][] {{"bad", "邮箱格式不正确"}, {"new@example.com", "邮箱修改成功"}}) {
			((EditText) d.findViewById(R.id.message)).setText(c[0]);
			click(d.findViewById(R.id.positiveButton));
			assertEquals(c[1], toast());
		}
		assertFalse(d.isShowing());
		tap(info, R.id.my_phone);
		d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.message)).setText("13922223333");
		click(d.findViewById(R.id.positiveButton));
		assertEquals("手机号码修改成功", toast());
		// The changed phone and email reach the main screen only once info finishes and its result
		// is handed back.
		info.finish();
		back(main, info);
		assertTrue(texts(main).startsWith("陈经理 | 手机：13922223333 | 邮箱：new@example.com | "));
		tap(main, R.id.tv_layoutNew);
		// Opening the info screen again shows the changed values too.
		assertTrue(texts(next()).contains("13922223333 | 邮箱 | new@example.com"));
	}

	@Test
	public void userInfoNewChangesNicknamePhoneRealNameAndPassword() {
		// 13800000004 can still change nickname and real name, unlike 13800000001 in the next
		// test.
		Activity main = tab("13800000004");
		tap(main, R.id.tv_layoutNew);
		Activity info = next();
		tap(info, R.id.my_name);
		Activity nick = next();
		// An empty nickname is refused before the second call types one.
		send(nick, R.id.detail_right, "昵称不能为空");
		send(nick, R.id.detail_right, "昵称修改成功", R.id.nickname, "小敏");
		back(info, nick);
		tap(info, R.id.my_phone);
		Activity phone = next();
		// After the code is sent, the send button stops taking clicks. The code 000000 is refused,
		// and the code server.lastCode reports for that number is accepted.
		send(phone, R.id.sendCode, "验证码已发送", R.id.phone, "13911112222");
		assertFalse(phone.findViewById(R.id.sendCode).isClickable());
		send(phone, R.id.detail_right, "验证码错误", R.id.validateCode, "000000");
		send(phone, R.id.detail_right, "手机号码修改成功", R.id.validateCode, server.lastCode("13911112222"));
		back(info, phone);
		tap(info, R.id.my_realname);
		Activity real = next();
		// Only a name is typed first, so the screen asks for every field. The three-character ID
		// number is then refused and the 18-character one is saved.
		send(real, R.id.detail_right, "请输入全部各项内容！", R.id.nickname, "赵敏");
		send(real, R.id.detail_right, "身份证号码格式不正确", R.id.idCard, "123");
		send(real, R.id.detail_right, "实名信息已保存", R.id.idCard, "110101199505051234");
		back(info, real);
		// The info screen shows all three changes once each child's result is handed back.
		assertEquals("个人信息 | 昵称 | 小敏 | 手机号 | 13911112222 | 实名认证 | 赵敏 | 修改密码 | 绑定账户 | 我的技能 | ", texts(info));
		// the second change with the old password shows that the server holds the new one
		for (String result : new String[] {"密码修改成功", "原密码错误"}) {
			tap(info, R.id.my_pwd);
			// Each pass opens a new password screen and fills the same three fields.
			send(next(), R.id.save, result, R.id.my_password, "123456", R.id.my_new_password, "654321", R.id.my_new_password1, "654321");
		}
		info.finish();
		back(main, info);
		// The main tab shows the new nickname and mobile after info finishes.
		assertTrue(texts(main).startsWith("小敏 | 手机号：13911112222 | "));
	}

	@Test
	public void userInfoNewChecksBeforeSending() {
		// 13800000001 is already verified, so nickname and real name are refused with a toast and
		// open no screen.
		Activity main = tab("13800000001");
		tap(main, R.id.tv_layoutNew);
		Activity info = next();
		links(info, new int[] {R.id.my_zhanghu, R.id.my_skill}, "BindPayListActivity", "SkillAddActivity");
		for (int id : new int[] {R.id.my_name, R.id.my_realname}) {
			tap(info, id);
			assertEquals("用户信息已认证，不能更改！", toast());
			assertNull(next());
		}
		tap(info, R.id.my_phone);
		Activity phone = next();
		// The phone checks run in order: an empty number, the user's own number, then a new number
		// without a code.
		send(phone, R.id.detail_right, "手机号码不能为空！");
		send(phone, R.id.detail_right, "请修改为新的手机号码！", R.id.phone, "13800000001");
		send(phone, R.id.detail_right, "验证码不能为空！", R.id.phone, "13800000003");
		// No pairs are given, so sending the code uses 13800000003, which is still in the field
		// and already registered.
		send(phone, R.id.sendCode, "该手机号码已被注册");
		tap(info, R.id.my_pwd);
		Activity pwd = next();
		// With only the old password filled, empty fields are refused. Then equal old and new
		// passwords are refused, and then a confirmation that differs.
		send(pwd, R.id.save, "不能有字段为空，请先填写", R.id.my_password, "123456");
		send(pwd, R.id.save, "新密码不能与旧密码相同，请检查", R.id.my_new_password, "123456", R.id.my_new_password1, "123456");
		send(pwd, R.id.save, "两次填写的新密码不一致，请检查", R.id.my_new_password, "654321");
		// After the mismatch the screen clears the new password field.
		assertEquals("", ((EditText) pwd.findViewById(R.id.my_new_password)).getText().toString());
	}

	/**
	 * The skill list of 13800000001 as loaded at first: the add button, two groups with their edit
	 * buttons, and three products with their audit states.
	 */
	static final String SKILLS = "添加服务 | 服务器维修 | 编辑 | 华星电子 HX-S200 服务器 | 已通过 | 华星电子 HX-S500 服务器 | 已通过 | 路由器配置 | 编辑 | 金桥数码 金桥 R8 路由器 | 审核中 | ";

	@Test
	public void skillsEditDeleteAndAddThroughServiceFirmAndProduct() {
		Activity main = tab("13800000001");
		tap(main, R.id.my_skills);
		Activity skills = next();
		View root = skills.getWindow().getDecorView();
		assertEquals(SKILLS, texts(skills));
		// While the first group is in edit mode, editing a second group is refused, and so are
		// going back and adding a skill.
		click(views(root, R.id.edit).get(0));
		click(views(root, R.id.edit).get(1));
		assertEquals("请先完成其他组技能编辑，再进行该组！", toast());
		skills.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请完成编辑，才可以返回我的信息！", toast());
		send(skills, R.id.add_service, "请完成编辑，才可以添加新技能！");
		// Deleting the first product asks in a dialog. After confirming, the group stays in edit
		// mode, its button reads 完成, and the remaining product shows a delete button.
		click(views(root, R.id.delete).get(0));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
		assertEquals("技能已删除", toast());
		assertEquals("添加服务 | 服务器维修 | 完成 | 华星电子 HX-S500 服务器 | 已通过 | 删除 | 路由器配置 | 编辑 | 金桥数码 金桥 R8 路由器 | 审核中 | ", texts(skills));
		// The same view, now the finish button, ends editing, so adding is allowed again.
		click(views(root, R.id.edit).get(0));

		tap(skills, R.id.add_service);
		Activity choose = next();
		assertEquals("硬件 | 软件 | 网络 | ", texts(choose));
		ExpandableListView services = (ExpandableListView) choose.findViewById(R.id.category_items);
		// With all groups collapsed, flat position 2 is the third group, 网络. If that click expands
		// it, its children take positions 3 and 4, so the second click picks its second service.
		services.performItemClick(null, 2, 2);
		services.performItemClick(null, 4, 4);
		Activity firms = next();
		// Firms are listed for the chosen service; position 0 below picks the first, 青松网络.
		assertTrue(texts(firms).startsWith("青松网络 | 金桥数码 | "));
		((ListView) firms.findViewById(R.id.pull_list)).performItemClick(null, 0, 0);
		Activity products = next();
		// Finishing without a product is refused; tapping detail_right first lets the save go
		// through.
		send(products, R.id.finsh, "请选择产品！");
		tap(products, R.id.detail_right);
		send(products, R.id.finsh, "技能已保存，等待审核");
		// Results go back one screen at a time, from products up to the skill list.
		back(firms, products);
		back(choose, firms);
		System.setProperty("ordersysapp.server", "http://127.0.0.1:1/order/"); // the reload fails: no stale groups stay
		back(skills, choose);
		assertEquals("列表获取失败，请检查网络！", toast());
		assertEquals("添加服务 | ", texts(skills));
		// Pointing the property back at server.port() and handing over the same result again
		// reloads the list. The deleted HX-S200 is gone, and the new product sits in the existing
		// 路由器配置 group under review.
		System.setProperty("ordersysapp.server", "http://127.0.0.1:" + server.port() + "/order/");
		back(skills, choose);
		assertEquals("添加服务 | 服务器维修 | 编辑 | 华星电子 HX-S500 服务器 | 已通过 | 路由器配置 | 编辑 | 金桥数码 金桥 R8 路由器 | 审核中 | 青松网络 青松 AX 路由器 | 审核中 | ",
				texts(skills));
	}

	@Test
	public void skillsOfflineFromStoredCopy() {
		// The first opening, while online, leaves the copy that the offline opening below shows.
		Activity main = tab("13800000001");
		tap(main, R.id.my_skills);
		next();
		offline();
		tap(main, R.id.my_skills);
		assertEquals("无法连接网络，请稍候重试！", toast());
		Activity skills = next();
		assertEquals(SKILLS, texts(skills));
		// Adding needs the network, so it is refused and no screen opens.
		send(skills, R.id.add_service, "无法连接网络，请稍候重试！");
		assertNull(next());
		// After loggedIn("u002", "01") the skill screen shows only the add button, not the first
		// user's copy.
		loggedIn("u002", "01");
		assertEquals("添加服务 | ", texts(start(SkillAddActivity.class)));
	}

	@Test
	public void statisticsFromServerThenFromStoredCopyOffline() throws Exception {
		Activity main = tab("13800000001");
		// The first pass reads the numbers from the server, and the second, offline, reads the
		// copy the first one stored. Both must show the same four numbers.
		for (int i = 0; i < 2; i++) {
			tap(main, R.id.my_count);
			Activity stats = next();
			Thread.sleep(1500); // the numbers count up on a thread
			settle();
			assertEquals("完成订单 | 6 | 累计收入(元) | 2170 | 服务中订单 | 6 | 抢单中订单 | 2 | ", texts(stats));
			offline();
		}
		assertEquals("无法连接网络，请稍候重试！", toast());
		// With the stored copy removed, the offline screen shows no text at all.
		prefs().edit().remove("Statistics").commit();
		tap(main, R.id.my_count);
		assertEquals("", texts(next()));

		// an odd number of statistics: the last row's hidden right half must not carry over to a full row
		StringBuilder json = new StringBuilder("{\"status\":\"0\",\"data\":[{\"text\":\"s0\",\"number\":\"0\"}");
		// Together with s0, this gives 41 statistics, s0 to s40, which fill 21 rows of two, the
		// last holding s40 alone.
		for (int i = 1; i < 41; i++) json.append(",{\"text\":\"s").append(i).append("\",\"number\":\"0\"}");
		prefs().edit().putString("Statistics", json + "]}").commit();
		tap(main, R.id.my_count);
		ListView list = (ListView) next().findViewById(R.id.pull_list);
		// Fifty scrolls of 300 reach the end, and moving back 100 leaves a full row at the top.
		for (int i = 0; i < 50; i++) list.scrollListBy(300); // to the last row, which holds one statistic
		list.scrollListBy(-100);
		int row = list.getFirstVisiblePosition();
		// The first visible row r must read s(2r) and s(2r+1), and the next row must start with
		// s(2r+2); for r = 18 that is "s36 | 0 | s37 | 0 | s38".
		assertTrue(texts(list), texts(list).startsWith("s" + 2 * row + " | 0 | s" + (2 * row + 1) + " | 0 | s" + (2 * row + 2)));
	}

	@Test
	public void aboutOpensAndGoesBack() {
		Activity main = tab("13800000001");
		tap(main, R.id.my_about);
		Activity about = next();
		tap(about, R.id.left);
		assertTrue(about.isFinishing());
	}
}
