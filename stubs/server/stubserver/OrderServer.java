/*
 * Stand-in for the order system's backend, which can't be had here: serves on 127.0.0.1, under
 * /order/, the paths ApiUtils builds and the two POST URLs the app names, answering from a state
 * loaded from stubs/server/seed.json. Verification codes (the SMS stand-in) go to System.out.
 */
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class OrderServer {
	static final int PAGE = 5;
	static final ObjectMapper JSON = new ObjectMapper();

	private final HttpServer http;
	private final Map<String, Object> seed;
	private final List<Map<String, Object>> users, orders;
	private final Map<String, String> codes = new HashMap<String, String>();
	// the access log: method and URI of each request, as a web server writes them
	private final List<String> log = new ArrayList<String>();
	// out_trade_no -> userId, amount
	private final Map<String, String[]> pays = new HashMap<String, String[]>();
	private final Random random = new Random();
	private int serial;

	/** A refused request: status "1" with the message, also as errorList[0]. */
	static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	@SuppressWarnings("unchecked")
	private OrderServer(int port) throws IOException {
		seed = JSON.readValue(new File("stubs/server/seed.json"), Map.class);
		users = list(seed, "users");
		orders = list(seed, "orders");
		List<Map<String, Object>> employers = list(seed, "employers");
		for (Map<String, Object> o : orders) {
			o.putAll(employers.get((Integer) o.get("e")));
		}
		for (Map<String, Object> o : list(seed, "platformOrders")) {
			o.putAll(employers.get((Integer) o.get("e")));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/order/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		http.start();
	}

	/** Starts a server with a fresh state from the seed; port 0 takes any free port. */
	public static OrderServer start(int port) throws IOException {
		return new OrderServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The access log so far, one "METHOD URI" line per request. */
	public synchronized List<String> log() {
		return new ArrayList<String>(log);
	}

	/** The last verification code sent to the mobile, or null. */
	public synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	public static void main(String[] args) throws IOException {
		OrderServer server = start(Integer.parseInt(args[0]));
		System.out.println("OrderServer listening on http://127.0.0.1:" + server.port() + "/order/");
	}

	private void serve(HttpExchange x) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		decode(x.getRequestURI().getRawQuery(), p);
		decode(new String(x.getRequestBody().readAllBytes(), "UTF-8"), p);
		Object answer;
		synchronized (this) {
			log.add(x.getRequestMethod() + " " + x.getRequestURI());
			try {
				answer = answer(x.getRequestURI().getPath().substring("/order/".length()), p);
			} catch (Refused e) {
				answer = m("status", "1", "message", e.getMessage(), "errorList", Arrays.asList(m("message", e.getMessage())));
			} catch (Exception e) {
				e.printStackTrace();
				answer = m("status", "1", "message", "请求参数有误");
			}
		}
		byte[] body = JSON.writeValueAsBytes(answer);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		x.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		OutputStream out = x.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void decode(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Object answer(String path, Map<String, String> p) throws IOException {
		String uid = str(p.get("userId")), no = p.get("orderNumber");
		Map<String, Object> u, o;
		switch (path) {
		// accounts
		case "api/login.action":
			u = find(users, "mobile", p.get("username"));
			need(u != null && str(u.get("password")).equals(p.get("password")), "用户名或密码错误");
			u.put("token", p.get("devicetoken"));
			return ok(m("userId", u.get("userId"), "role", u.get("role")));
		case "api/deviceCheck.action":
			u = find(users, "userId", uid);
			return res(u != null && !str(u.get("token")).isEmpty() && u.get("token").equals(p.get("devicetoken")) ? "0" : "1");
		case "api/logout.action":
			user(uid).remove("token");
			return ok(m("flag", "1", "result", "退出成功"));
		case "api/sendValidateCode.action": {
			String mobile = str(p.get("mobile"));
			need(mobile.matches("1\\d{10}"), "手机号码格式不正确");
			boolean known = find(users, "mobile", mobile) != null;
			need(!"0".equals(p.get("type")) || !known, "该手机号码已被注册");
			need(!"1".equals(p.get("type")) || known, "该手机号码未注册");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			System.out.println("SMS to " + mobile + ": 验证码 " + code);
			return res("验证码已发送");
		}
		case "api/register.action": {
			String mobile = str(p.get("mobile"));
			need(mobile.matches("1\\d{10}"), "手机号码格式不正确");
			need(find(users, "mobile", mobile) == null, "该手机号码已被注册");
			password(p.get("password"), p.get("againPassword"));
			code(mobile, p.get("validateCode"));
			u = m("userId", "u" + (500 + users.size()), "mobile", mobile, "password", p.get("password"), "role", "01",
					"nickname", mobile, "mail", "", "name", "", "idCard", "", "alipayAccount", "", "level", "1", "point", "0",
					"balance", "0.00", "token", p.get("devicetoken"));
			users.add(u);
			return ok(m("userId", u.get("userId"), "result", "注册成功"));
		}
		case "api/forgotPassword.action":
			u = find(users, "mobile", p.get("mobile"));
			need(u != null, "该手机号码未注册");
			password(p.get("password"), p.get("againPassword"));
			code(p.get("mobile"), p.get("validateCode"));
			u.put("password", p.get("password"));
			return res("密码已重置，请重新登录");
		case "api/passwordUpdate.action":
			u = user(uid);
			need(str(u.get("password")).equals(p.get("oldPassword")), "原密码错误");
			password(p.get("newPassword"), p.get("againPassword"));
			u.put("password", p.get("newPassword"));
			return res("密码修改成功");
		case "api/isCompleteEngineerInfo.action":
			return res(complete(user(uid)) ? "1" : "0");
		case "api/userInfo.action":
			return ok(copy(user(uid), "nickname", "mobile", "mail", "level", "point", "idCard", "name", "alipayAccount"));
		case "api/nickNameUpdate.action":
			return set(uid, "nickname", p.get("nickname"), !str(p.get("nickname")).trim().isEmpty(), "昵称不能为空", "昵称修改成功");
		case "api/mailUpdate.action":
			return set(uid, "mail", p.get("mail"), str(p.get("mail")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确", "邮箱修改成功");
		case "api/phoneUpdate.action":
		case "api/phoneUpdateValidated.action": {
			String mobile = str(p.get("mobile"));
			u = user(uid);
			need(mobile.matches("1\\d{10}"), "手机号码格式不正确");
			need(find(users, "mobile", mobile) == null, "该手机号码已被注册");
			if (path.contains("Validated")) {
				code(mobile, p.get("validateCode"));
			}
			u.put("mobile", mobile);
			return res("手机号码修改成功");
		}
		case "api/realUserInfoUpdate.action":
			u = user(uid);
			need(!str(p.get("name")).trim().isEmpty(), "请输入真实姓名");
			need(str(p.get("idCard")).matches("\\d{15}|\\d{17}[\\dXx]"), "身份证号码格式不正确");
			u.put("name", p.get("name"));
			u.put("idCard", p.get("idCard"));
			return res("实名信息已保存");
		case "api/bindZhifubaoAccount.action":
			return set(uid, "alipayAccount", p.get("alipayAccount"), !str(p.get("alipayAccount")).trim().isEmpty(), "请输入支付宝账户", "支付宝账户绑定成功");
		case "api/validateVersion.action": {
			Map<String, Object> v = (Map<String, Object>) seed.get("version");
			int code = toInt(p.get("versionCode"));
			return res(code < (Integer) v.get("forcedBelow") ? "1" : code < (Integer) v.get("newest") ? "2" : "3");
		}
		case "api/myStat.action": {
			BigDecimal income = BigDecimal.ZERO;
			List<Map<String, Object>> done = orders(uid, "finished", false);
			for (Map<String, Object> f : done) {
				income = income.add(new BigDecimal(share(f, uid)));
			}
			return ok(Arrays.asList(m("text", "完成订单", "number", "" + done.size()), m("text", "累计收入(元)", "number", income.toPlainString()),
					m("text", "服务中订单", "number", "" + orders(uid, "doing", false).size()),
					m("text", "抢单中订单", "number", "" + orders(uid, "grabbing", false).size())));
		}
		case "api/call.action": {
			u = user(uid);
			List<Object> up = new ArrayList<Object>();
			for (Map<String, Object> c : users) {
				if (c.get("userId").equals(u.get("managerId")) || uid.equals(c.get("managerId"))) {
					up.add(copy(c, "nickname", "mobile"));
				}
			}
			return ok(m("mobile", seed.get("hotline"), "up", up));
		}
		// query conditions, services, skills
		case "api/queryConditionOrder.action": {
			user(uid);
			List<Object> twos = new ArrayList<Object>();
			for (Map<String, Object> t : list(seed, "serviceTypes")) {
				twos.addAll(services(t.get("code")));
			}
			return ok(Arrays.asList(condition("serviceType", "服务类型", list(seed, "serviceTypes")), condition("twoService", "服务项目", twos)));
		}
		case "api/loadPlatformOrderListCondition.action": {
			user(uid);
			List<Object> conditions = new ArrayList<Object>();
			for (Map<String, Object> t : list(seed, "pubTypes")) {
				conditions.add(condition(str(t.get("code")), str(t.get("name")), list(seed, "serviceTypes")));
			}
			return ok(conditions);
		}
		case "api/twoServiceList.action":
			need(services(p.get("serviceType")) != null, "服务类型不存在");
			return ok(m("list", services(p.get("serviceType"))));
		case "api/firmList.action": {
			List<Object> firms = new ArrayList<Object>();
			for (Map<String, Object> f : list(seed, "firms")) {
				if (!products(p.get("twoServiceCode"), f.get("code")).isEmpty()) {
					firms.add(f);
				}
			}
			return ok(m("list", firms));
		}
		case "api/productList.action":
			return ok(m("list", products(p.get("twoServiceCode"), p.get("firmCode"))));
		case "api/saveSkillList.action": {
			List<Map<String, Object>> skills = list(user(uid), "skills");
			List<Map<String, Object>> chosen = JSON.readValue(str(p.get("productList")).isEmpty() ? "[]" : p.get("productList"), List.class);
			need(!chosen.isEmpty(), "请选择产品");
			for (Map<String, Object> c : chosen) {
				if (skill(skills, p.get("twoServiceCode"), c.get("productId")) == null) {
					skills.add(m("serviceTypeCode", p.get("twoServiceCode"), "serviceTypeName", p.get("twoServiceName"), "productId", c.get("productId"),
							"firmName", p.get("firmName"), "productName", c.get("productName"), "auditStatus", "审核中"));
				}
			}
			return res("技能已保存，等待审核");
		}
		case "api/getSkillList.action": {
			List<Object> groups = new ArrayList<Object>();
			Map<Object, List<Object>> byCode = new HashMap<Object, List<Object>>();
			for (Map<String, Object> s : list(user(uid), "skills")) {
				if (!byCode.containsKey(s.get("serviceTypeCode"))) {
					byCode.put(s.get("serviceTypeCode"), new ArrayList<Object>());
					groups.add(m("serviceTypeCode", s.get("serviceTypeCode"), "serviceTypeName", s.get("serviceTypeName"), "productList", byCode.get(s.get("serviceTypeCode"))));
				}
				byCode.get(s.get("serviceTypeCode")).add(copy(s, "productId", "firmName", "productName", "auditStatus"));
			}
			return ok(m("list", groups));
		}
		case "api/deleteSkill.action": {
			List<Map<String, Object>> skills = list(user(uid), "skills");
			need(skills.remove(skill(skills, p.get("serviceTypeCode"), p.get("productId"))), "技能不存在");
			return res("技能已删除");
		}
		// orders
		case "api/applyOrderList.action": {
			user(uid);
			List<Map<String, Object>> hall = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> h : orders) {
				if ("open".equals(h.get("state")) && any(p.get("categoryId"), h.get("serviceType")) && any(p.get("firstCategory"), h.get("two"))) {
					hall.add(h);
				}
			}
			final String key = new String[] {"orderTime", "serviceStartTime", "price"}[Math.max(0, Math.min(2, toInt(p.get("orderType")) - 1))];
			final int dir = "1".equals(p.get("key")) ? 1 : -1;
			Collections.sort(hall, new Comparator<Map<String, Object>>() {
				public int compare(Map<String, Object> a, Map<String, Object> b) {
					return dir * ("price".equals(key) ? Integer.compare(toInt(a.get(key)), toInt(b.get(key))) : str(a.get(key)).compareTo(str(b.get(key))));
				}
			});
			return ok(items(hall, uid, p.get("pageNo")));
		}
		case "api/applyOrderDetail.action":
			o = order(no);
			user(uid);
			if (!objects(o, "viewed").contains(uid)) {
				objects(o, "viewed").add(uid);
			}
			return ok(detail(o, uid));
		case "api/applyOrder.action":
			o = order(no);
			need(complete(user(uid)), "请先完善个人信息再抢单");
			need("open".equals(o.get("state")), "该订单已被抢");
			o.put("state", "grabbing");
			o.put("engineerId", uid);
			o.put("applyCount", "" + (toInt(o.get("applyCount")) + 1));
			return res("抢单成功，请等待发包方确认");
		case "api/cancelOrderDetail.action":
			o = order(no);
			need("grabbing".equals(o.get("state")) && uid.equals(o.get("engineerId")), "该订单不在您的抢单中");
			o.put("state", "open");
			o.remove("engineerId");
			o.put("applyCount", "" + Math.max(0, toInt(o.get("applyCount")) - 1));
			return res("已放弃该订单");
		case "api/appliedOrderList.action":
			return ok(items(orders(uid, "grabbing", false), uid, p.get("pageNo")));
		case "api/doWorkOrderList.action":
			return ok(items(orders(uid, "doing", false), uid, p.get("pageNo")));
		case "api/doWorkOrderListByTwo.action":
			return ok(items(orders(uid, "doing", true), uid, p.get("pageNo")));
		case "api/finishWorkOrderList.action":
			return ok(items(orders(uid, "finished", false), uid, p.get("pageNo")));
		case "api/finishWorkOrderListByTwo.action":
			return ok(items(orders(uid, "finished", true), uid, p.get("pageNo")));
		case "api/doWorkOrderDetail.action":
		case "api/finishWorkOrderDetail.action":
		case "api/doWorkOrderDetailByTwo.action":
		case "api/finishWorkOrderDetailByTwo.action":
			o = order(no);
			need(belongs(o, uid, false) || belongs(o, uid, true), "无权查看该订单");
			return ok(detail(o, uid));
		case "api/doWorkOrderServiceState.action": {
			o = order(no);
			need("doing".equals(o.get("state")) && belongs(o, uid, false), "该订单不在服务中");
			List<Object> times = objects(o, "times");
			List<Map<String, Object>> steps = steps(o);
			Map<String, Object> step = steps.get(times.size());
			need(step.get("code").equals(p.get("serviceStateCode")), "请按顺序完成服务步骤");
			need(!"false".equals(step.get("button")), "该步骤须由客户确认");
			times.add(now("yyyy-MM-dd  HH:mm"));
			boolean last = times.size() == steps.size();
			if (last) {
				finish(o);
			}
			message(uid, last ? "04" : "02", no, last ? "订单完成" : "订单进度", "订单 " + no + " " + step.get("result"));
			return ok(m("showMode", step.get("showMode"), "result", step.get("result"), "message", step.get("message")));
		}
		case "api/handleException.action":
			o = order(no);
			need("doing".equals(o.get("state")) && belongs(o, uid, false), "该订单不在服务中");
			need(!"1".equals(o.get("isLaunchOrderModify")), "该订单已提交异常，请等待处理");
			need(!str(p.get("reason")).isEmpty(), "请选择异常原因");
			objects(o, "modifyApplyList").add(m("applyReason", p.get("reason"), "applyPrice", p.get("price"), "dealResult", "待处理", "dealReason", ""));
			o.put("isLaunchOrderModify", "1");
			message(uid, "03", no, "订单异常", "订单 " + no + " 的异常已提交");
			return res("异常已提交，请等待处理");
		case "api/orderDetailByHtml.action":
			o = order(no);
			return ok(m("orderDetailByHtml", "<h3>" + o.get("shortDes") + "</h3><p>" + o.get("detailDesc") + "</p><p>地点：" + o.get("location")
					+ "</p><p>服务时间：" + o.get("serviceStartTime") + " 至 " + o.get("serviceEndTime") + "</p><p>发包方：" + o.get("employName") + "</p>"));
		case "api/queryOrderEngineer.action":
			o = order(no);
			need("doing".equals(o.get("state")) && belongs(o, uid, true), "该订单不在您的团队服务中");
			return ok(m("engineerName", name(find(users, "userId", o.get("engineerId"))), "useMoney", "" + toInt(o.get("price"))));
		case "api/queryAlloneByTwo.action": {
			user(uid);
			List<Object> team = new ArrayList<Object>();
			for (Map<String, Object> e : users) {
				if (uid.equals(e.get("managerId"))) {
					team.add(m("name", name(e), "userId", e.get("userId"), "choose_flag", "1"));
				}
			}
			return ok(m("list", team));
		}
		case "api/modifyOrderEngineer.action": {
			o = order(no);
			need("doing".equals(o.get("state")) && belongs(o, uid, true), "该订单不在您的团队服务中");
			u = find(users, "userId", p.get("newUserId"));
			need(u != null && uid.equals(u.get("managerId")), "请选择团队中的工程师");
			need(!u.get("userId").equals(o.get("engineerId")), "新工程师与当前工程师相同");
			int newMoney = toInt(p.get("newMoney")), oldMoney = toInt(p.get("oldMoney"));
			need(newMoney >= 0 && oldMoney >= 0 && newMoney + oldMoney == toInt(o.get("price")), "两人金额之和须等于订单金额" + o.get("price") + "元");
			o.put("shares", Arrays.asList(m("userId", o.get("engineerId"), "money", "" + oldMoney), m("userId", u.get("userId"), "money", "" + newMoney)));
			o.put("engineerId", u.get("userId"));
			message(str(u.get("userId")), "02", no, "订单进度", "您接手了订单 " + no);
			return res("订单已转给" + name(u));
		}
		// comments
		case "api/queryCommentPage.action": {
			o = order(no);
			need("finished".equals(o.get("state")) && belongs(o, uid, false), "订单未完成，不能评价");
			List<Object> items = new ArrayList<Object>();
			for (Object n : objects(seed, "commentItems")) {
				items.add(m("name", n, "score", "0"));
			}
			return ok(m("orderNumber", no, "price", o.get("price"), "employerName", o.get("employName"), "shortDesc", o.get("shortDes"),
					"commentItemList", o.containsKey("myItems") ? o.get("myItems") : items));
		}
		case "api/publishComment.action":
			o = order(no);
			need("finished".equals(o.get("state")) && belongs(o, uid, false), "订单未完成，不能评价");
			need(!o.containsKey("myItems"), "该订单已评价");
			need(!str(p.get("commentDesc")).trim().isEmpty(), "请输入评价内容");
			o.put("myItems", JSON.readValue(str(p.get("commentList")).isEmpty() ? "[]" : p.get("commentList"), List.class));
			o.put("myComment", p.get("commentDesc"));
			return res("评价成功");
		case "api/myOpinion.action": {
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> f : orders(uid, "finished", false)) {
				rows.add(m("orderNumber", f.get("orderNumber"), "price", f.get("price"), "opinionDesc", f.containsKey("myComment") ? f.get("myComment") : "暂无评价",
						"opinionResult", f.containsKey("myItems") ? "已评价" : "未评价", "employerName", f.get("employName")));
			}
			return ok(page(rows, p.get("pageNo"), "curPage"));
		}
		// platform (jianghu) orders
		case "api/jhOrders.action": {
			user(uid);
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> j : list(seed, "platformOrders")) {
				if (j.get("pubType").equals(p.get("pubTypeCode")) && any(p.get("serviceTypeCode"), j.get("serviceType"))) {
					rows.add(copy(j, "orderNumber", "price", "shortDes", "orderStatus", "location", "employName", "serviceTime", "img"));
				}
			}
			return ok(page(rows, p.get("pageNo"), "curPage"));
		}
		case "api/platformOrderDetail.action": {
			o = find(list(seed, "platformOrders"), "orderNumber", no);
			need(o != null, "订单不存在");
			Map<String, Object> d = copy(o, "serviceName", "location", "employName", "publishTime", "price", "engineerId", "serviceTime", "img",
					"detailDesc", "engineerAppraise", "publishAppraise");
			d.put("orderStateName", o.get("orderStatus"));
			d.put("engineerName", o.containsKey("engineerId") ? name(find(users, "userId", o.get("engineerId"))) : "暂无");
			return ok(d);
		}
		case "api/appraiseList.action":
		case "api/viewMoreAppraiseList.action": {
			u = find(users, "userId", p.get("engineerId"));
			need(u != null, "工程师不存在");
			List<Map<String, Object>> all = list(u, "appraisals");
			Map<String, Object> d = page(all, p.get("pageNo"), "curPage");
			List<Object> skills = new ArrayList<Object>();
			for (Map<String, Object> s : list(u, "skills")) {
				skills.add(m("skillName", s.get("serviceTypeName") + " " + s.get("productName")));
			}
			d.put("nickName", u.get("nickname"));
			d.put("isHasMore", all.size() > PAGE ? "1" : "0");
			d.put("skillList", skills);
			return ok(d);
		}
		// messages
		case "api/getMessageTypeList.action":
			user(uid);
			return ok(list(seed, "messageTypes"));
		// the app keeps this answer whole as the "all" page: page flag of all types, as by type
		case "api/getUserAllMessage.action":
			p.put("messageTypeCode", "-1");
		case "api/getMessageListByType.action": {
			List<Map<String, Object>> mine = messages(uid, p.get("messageTypeCode"));
			Map<String, Object> d = page(mine, p.get("flag"), "curPage");
			d.put("dataList", rows((List<Map<String, Object>>) d.remove("list")));
			d.put("time", newest(mine, p.get("lastTime")));
			return ok(d);
		}
		case "api/existNewMessage.action": {
			String flag = "0";
			for (Map<String, Object> x : messages(uid, p.get("messageTypeCode"))) {
				if (!Boolean.TRUE.equals(x.get("read")) && str(x.get("time")).compareTo(str(p.get("lastTime"))) > 0) {
					flag = "1";
				}
			}
			return ok(m("flag", flag));
		}
		case "api/readMessage.action": {
			Map<String, Object> x = find(messages(uid, "-1"), "messageId", p.get("messageId"));
			need(x != null, "消息不存在");
			x.put("read", true);
			return res("已读");
		}
		case "api/updateAllMessageRead.action":
			for (Map<String, Object> x : messages(uid, "-1")) {
				x.put("read", true);
			}
			return res("全部消息已设为已读");
		// money
		case "account/api/accountBalance.action":
			return ok(m("money", user(uid).get("balance")));
		case "account/api/accountRecord.action": {
			user(uid);
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> r : list(seed, "records")) {
				if (uid.equals(r.get("userId")) && any(p.get("type"), r.get("type"))) {
					rows.add(copy(r, "recordNumber", "operatingDate", "operatingType", "money", "accountBalance"));
				}
			}
			return ok(page(rows, p.get("pageNo"), "currentPage"));
		}
		case "account/api/accountCash.action": {
			u = user(uid);
			BigDecimal amount = amount(p.get("amount"));
			need(amount.compareTo(new BigDecimal(str(u.get("balance")))) <= 0, "提现金额不能超过账户余额");
			credit(u, amount.negate(), "2", "提现");
			return res("提现申请已提交");
		}
		case "account/api/accountPayInfo.action": {
			user(uid);
			String amount = amount(p.get("amount")).toPlainString(), trade = "PAY" + now("yyyyMMddHHmmss") + (++serial);
			pays.put(trade, new String[] {uid, amount});
			return ok(m("out_trade_no", trade, "subject", "账户充值", "body", "账户充值" + amount + "元", "total_fee", amount));
		}
		case "account/api/confirmaAccountPay.action": {
			u = user(uid);
			String trade = str(p.get("out_trade_no")), info = str(p.get("payReturnInfo"));
			String[] pay = pays.get(trade);
			// paid: the PayTask result names this trade and success="true"
			if (pay != null && pay[0].equals(uid) && info.contains("out_trade_no=\"" + trade + "\"") && info.contains("success=\"true\"")) {
				pays.remove(trade);
				credit(u, new BigDecimal(pay[1]), "1", "充值");
				return ok(m("flag", "1", "result", "充值成功"));
			}
			return ok(m("flag", "0", "result", "支付未完成"));
		}
		default:
			return null;
		}
	}

	// state

	private Map<String, Object> user(String id) {
		Map<String, Object> u = find(users, "userId", id);
		need(u != null, "用户不存在");
		return u;
	}

	private Map<String, Object> order(String no) {
		Map<String, Object> o = find(orders, "orderNumber", no);
		need(o != null, "订单不存在");
		return o;
	}

	private static boolean complete(Map<String, Object> u) {
		return !str(u.get("name")).isEmpty() && !str(u.get("idCard")).isEmpty();
	}

	private Object set(String uid, String key, String value, boolean valid, String refusal, String result) {
		Map<String, Object> u = user(uid);
		need(valid, refusal);
		u.put(key, value);
		return res(result);
	}

	private static void password(String password, String again) {
		need(!str(password).isEmpty(), "密码不能为空");
		need(password.equals(again), "两次输入的密码不一致");
	}

	private void code(String mobile, String code) {
		need(code != null && code.equals(codes.get(mobile)), "验证码错误");
		codes.remove(mobile);
	}

	/** The engineer's (team: the engineer's manager's) order. */
	private boolean belongs(Map<String, Object> o, String uid, boolean team) {
		Map<String, Object> e = find(users, "userId", o.get("engineerId"));
		return e != null && uid.equals(e.get(team ? "managerId" : "userId"));
	}

	private List<Map<String, Object>> orders(String uid, String state, boolean team) {
		user(uid);
		List<Map<String, Object>> r = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> o : orders) {
			if (state.equals(o.get("state")) && belongs(o, uid, team)) {
				r.add(o);
			}
		}
		return r;
	}

	private List<Map<String, Object>> steps(Map<String, Object> o) {
		return list(o.containsKey("steps") ? o : seed, "steps");
	}

	/** Who gets the order's money: the split set by a move, else the engineer. */
	private List<Map<String, Object>> shares(Map<String, Object> o) {
		return o.containsKey("shares") ? list(o, "shares") : Arrays.asList(m("userId", o.get("engineerId"), "money", o.get("price")));
	}

	private String share(Map<String, Object> o, String uid) {
		for (Map<String, Object> s : shares(o)) {
			if (uid.equals(s.get("userId"))) {
				return str(s.get("money"));
			}
		}
		return "0";
	}

	private void finish(Map<String, Object> o) {
		o.put("state", "finished");
		o.put("finishTime", now("yyyy-MM-dd HH:mm"));
		orders.remove(o);
		orders.add(0, o);
		for (Map<String, Object> s : shares(o)) {
			credit(user(str(s.get("userId"))), new BigDecimal(str(s.get("money"))), "3", "订单收入");
		}
	}

	private void credit(Map<String, Object> u, BigDecimal amount, String type, String text) {
		BigDecimal balance = new BigDecimal(str(u.get("balance"))).add(amount).setScale(2);
		u.put("balance", balance.toPlainString());
		List<Map<String, Object>> records = list(seed, "records");
		records.add(0, m("recordNumber", String.format("R%04d", records.size() + 1), "userId", u.get("userId"), "type", type, "operatingType", text,
				"operatingDate", now("yyyy-MM-dd HH:mm:ss"), "money", (amount.signum() > 0 ? "+" : "") + amount.setScale(2).toPlainString(),
				"accountBalance", balance.toPlainString()));
	}

	private void message(String uid, String type, String no, String title, String detail) {
		List<Map<String, Object>> messages = list(seed, "messages");
		messages.add(0, m("messageId", "n" + (messages.size() + 1), "userId", uid, "type", type, "orderNumber", no, "title", title, "detail", detail,
				"time", now("yyyy-MM-dd HH:mm:ss")));
	}

	/** The user's messages of the type ("-1": all), newest first. */
	private List<Map<String, Object>> messages(String uid, String type) {
		user(uid);
		List<Map<String, Object>> r = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> x : list(seed, "messages")) {
			if (uid.equals(x.get("userId")) && any(type, x.get("type"))) {
				r.add(x);
			}
		}
		return r;
	}

	@SuppressWarnings("unchecked")
	private List<Object> services(Object type) {
		return (List<Object>) ((Map<String, Object>) seed.get("services")).get(str(type));
	}

	private List<Object> products(Object two, Object firm) {
		List<Object> r = new ArrayList<Object>();
		for (Map<String, Object> x : list(seed, "products")) {
			if (x.get("two").equals(two) && x.get("firm").equals(firm)) {
				r.add(copy(x, "code", "name"));
			}
		}
		return r;
	}

	private static Map<String, Object> skill(List<Map<String, Object>> skills, Object two, Object productId) {
		for (Map<String, Object> s : skills) {
			if (s.get("serviceTypeCode").equals(two) && s.get("productId").equals(productId)) {
				return s;
			}
		}
		return null;
	}

	// answers

	private static Map<String, Object> ok(Object data) {
		return m("status", "0", "message", "成功", "data", data);
	}

	private static Map<String, Object> res(String result) {
		return ok(m("result", result));
	}

	private static Map<String, Object> condition(String code, String name, List<?> items) {
		List<Object> all = new ArrayList<Object>();
		all.add(m("code", "-1", "name", "全部"));
		all.addAll(items);
		return m("queryConditionCode", code, "queryConditionName", name, "item", all);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> items(List<Map<String, Object>> list, String uid, String pageNo) {
		Map<String, Object> d = page(list, pageNo, "curPage");
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> o : (List<Map<String, Object>>) d.get("list")) {
			Map<String, Object> i = copy(o, "orderNumber", "img", "location", "price", "serviceStartTime", "shortDes", "employName", "orderTime");
			List<Object> times = objects(o, "times");
			i.put("serviceStartEndTime", o.get("serviceStartTime") + " 至 " + o.get("serviceEndTime"));
			i.put("isNew", objects(o, "viewed").contains(uid) ? "1" : "0");
			// the lists' "0" is not yet evaluated (the detail's "0" is evaluated)
			i.put("isComment", o.containsKey("myItems") ? "1" : "0");
			i.put("engineerName", name(find(users, "userId", o.get("engineerId"))));
			if ("doing".equals(o.get("state"))) {
				i.put("msgText", "下一步：" + steps(o).get(times.size()).get("name"));
			} else if ("finished".equals(o.get("state"))) {
				i.put("msgText", "完成时间：" + o.get("finishTime"));
			}
			rows.add(i);
		}
		d.put("list", rows);
		return d;
	}

	private Map<String, Object> detail(Map<String, Object> o, String uid) {
		Map<String, Object> d = copy(o, "orderNumber", "price", "location", "employName", "companyName", "orderTime", "applyCount", "applyCloseTime",
				"serviceStartTime", "serviceEndTime", "shortDes", "detailDesc", "img", "publisher_mobile", "customer_name", "customer_mobile",
				"customer_address", "modifyApplyList", "acceptList", "clientComment");
		Map<String, Object> e = find(users, "userId", o.get("engineerId"));
		boolean doing = "doing".equals(o.get("state"));
		List<Object> states = new ArrayList<Object>(), incomes = new ArrayList<Object>();
		List<Object> times = objects(o, "times");
		List<Map<String, Object>> steps = steps(o);
		for (int i = 0; i < steps.size(); i++) {
			Map<String, Object> s = steps.get(i);
			states.add(m("service_state_name", s.get("name"), "service_state_code", s.get("code"), "service_state_time", i < times.size() ? times.get(i) : "",
					"button", doing && !"false".equals(s.get("button")) ? "true" : "false"));
		}
		if (e != null) {
			for (Map<String, Object> s : shares(o)) {
				incomes.add(m("name", name(find(users, "userId", s.get("userId"))), "income", s.get("money")));
			}
			d.put("engineerName", name(e));
			d.put("engineerPhone", e.get("mobile"));
			d.put("income", share(o, uid));
		}
		d.put("isLaunchOrderModify", "1".equals(o.get("isLaunchOrderModify")) ? "1" : "0");
		d.put("updateEngineer", doing ? "1" : "0");
		d.put("service_state", states);
		d.put("isComment", o.containsKey("myItems") ? "0" : "1");
		d.put("commentItemList", o.get("clientItems"));
		d.put("incomeList", incomes);
		return d;
	}

	private static List<Object> rows(List<Map<String, Object>> messages) {
		List<Object> r = new ArrayList<Object>();
		String day = "";
		for (Map<String, Object> x : messages) {
			String time = str(x.get("time"));
			r.add(m("messageId", x.get("messageId"), "isClick", "-1".equals(x.get("orderNumber")) ? "1" : "0", "msgText", x.get("detail"),
					"orderNumber", x.get("orderNumber"), "orderType", x.get("type"), "dateForShow", time.startsWith(day) && !day.isEmpty() ? "" : time.substring(0, 10),
					"detail", x.get("detail"), "title", x.get("title"), "time", time, "isNew", Boolean.TRUE.equals(x.get("read")) ? "1" : "0"));
			day = time.substring(0, 10);
		}
		return r;
	}

	private static String newest(List<Map<String, Object>> messages, String lastTime) {
		String t = str(lastTime).isEmpty() ? "0" : lastTime;
		for (Map<String, Object> x : messages) {
			if (str(x.get("time")).compareTo(t) > 0) {
				t = str(x.get("time"));
			}
		}
		return t;
	}

	private static Map<String, Object> page(List<?> all, String pageNo, String curKey) {
		int n = Math.max(1, toInt(pageNo));
		return m("totalPage", "" + Math.max(1, (all.size() + PAGE - 1) / PAGE), curKey, "" + n,
				"list", new ArrayList<Object>(all.subList(Math.min(all.size(), (n - 1) * PAGE), Math.min(all.size(), n * PAGE))));
	}

	// helpers

	private static void need(boolean ok, String refusal) {
		if (!ok) {
			throw new Refused(refusal);
		}
	}

	private static BigDecimal amount(String s) {
		BigDecimal a = str(s).matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(s) : BigDecimal.ZERO;
		need(a.signum() > 0, "金额格式不正确");
		return a;
	}

	private static String name(Map<String, Object> u) {
		return u == null ? null : str(u.get(str(u.get("name")).isEmpty() ? "nickname" : "name"));
	}

	/** Empty, "-1" or absent filters match everything. */
	private static boolean any(String filter, Object value) {
		return filter == null || filter.isEmpty() || "-1".equals(filter) || filter.equals(value);
	}

	private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
		for (Map<String, Object> x : list) {
			if (value != null && value.equals(x.get(key))) {
				return x;
			}
		}
		return null;
	}

	/** The list under key, made (and kept) when absent. */
	@SuppressWarnings("unchecked")
	private static List<Object> objects(Map<String, Object> o, String key) {
		if (!(o.get(key) instanceof List)) {
			o.put(key, new ArrayList<Object>());
		}
		return (List<Object>) o.get(key);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static List<Map<String, Object>> list(Map<String, Object> o, String key) {
		return (List) objects(o, key);
	}

	/** key/value pairs, without the null values. */
	private static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				r.put((String) kv[i], kv[i + 1]);
			}
		}
		return r;
	}

	private static Map<String, Object> copy(Map<String, Object> o, String... keys) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		for (String k : keys) {
			if (o.get(k) != null) {
				r.put(k, o.get(k));
			}
		}
		return r;
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static int toInt(Object o) {
		try {
			return Integer.parseInt(str(o).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}
}
