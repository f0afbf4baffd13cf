/*
 * Builds the request URLs the app sends to its order server, along with the payment order text,
 * its RSA signature and a few small display helpers. Almost every builder hands a relative path
 * plus alternating name/value arguments to url, which prepends the current server base, adds the
 * query and URL-encodes each value. Builders with no arguments return a bare path for POST
 * requests whose body the caller fills. Requests then go through the one shared HttpUtils returned
 * by getHttpUtils. For payment, buildAlipayOrderInfo produces the unsigned text, rsaSign signs a
 * string, and getSignType gives the matching sign_type pair.
 */
package com.garsavia.ordersysapp.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.garsavia.ordersysapp.bean.PayInfoDataBean;
import com.lidroid.xutils.HttpUtils;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Each builder names the server's path and query parameters (GET, values URL-encoded UTF-8);
 * the builders without arguments are POST URLs whose body the caller sets.
 * The server base is the setting "ordersysapp.server".
 */
public class ApiUtils {

	public static final String notificationName = "notificationName";

	/**
	 * One static client shared by every caller; the field is public and not final, so reassigning
	 * it changes what getHttpUtils hands out from then on.
	 */
	public static HttpUtils httpUtils = new HttpUtils();

	public static HttpUtils getHttpUtils() {
		return httpUtils;
	}

	/**
	 * Read on every call rather than cached, so a property set at runtime affects all URLs built
	 * afterwards; the default base ends with a slash, which is why every path passed to url starts
	 * without one.
	 */
	public static String getServer() {
		return System.getProperty("ordersysapp.server", "http://www.service.example/order/");
	}

	/** path?name1=value1&name2=value2... */
	private static String url(String path, String... params) {
		// Names sit at even indexes and values at odd ones, so the varargs list needs an even
		// length; with no pairs the result is just base plus path, with no question mark. Example:
		// url("api/x.action", "key", "a b") yields the base followed by api/x.action?key=a+b.
		StringBuilder sb = new StringBuilder(getServer()).append(path);
		try {
			for (int i = 0; i < params.length; i += 2) {
				// Only values are encoded and names are appended as given; String.valueOf turns a
				// null value into the text null instead of failing, and URLEncoder writes a space
				// as a plus sign.
				sb.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			}
		} catch (Exception e) {
			// Any exception is only logged; the method still returns the text built so far, so a
			// failure shows up as a shortened URL rather than as an error to the caller.
			e.printStackTrace();
		}
		return sb.toString();
	}

	// users

	/** POST username, password, devicetoken, type */
	public static String buildLoginUrl() {
		// Base plus path with no query; the login fields listed above travel in the POST body that
		// the caller sets.
		return url("api/login.action");
	}

	public static String buildDeviceCheckUrl(String userId, String devicetoken) {
		return url("api/deviceCheck.action", "userId", userId, "devicetoken", devicetoken);
	}

	public static String buildLogoutUrl(String userId) {
		return url("api/logout.action", "userId", userId);
	}

	public static String buildSendValidateCodeUrl(String mobile, String type, String sendType) {
		// The two codes are passed through untouched; RegisterSendCodeClickListener sends type "0"
		// and sendType "1" together with the phone text exactly as typed.
		return url("api/sendValidateCode.action", "mobile", mobile, "type", type, "sendType", sendType);
	}

	/** POST mobile, password, againPassword, validateCode, devicetoken, type */
	public static String buildRegisterUrl() {
		// RegisterSubmitClickListener posts here with exactly the listed body fields, type "3",
		// and a devicetoken that may be an empty string.
		return url("api/register.action");
	}

	/** POST mobile, password, againPassword, validateCode, devicetoken, type */
	public static String buildForgotPasswordUrl() {
		// Expects the same body fields as registration; only the path differs.
		return url("api/forgotPassword.action");
	}

	/** POST userId, oldPassword, newPassword, againPassword */
	public static String buildPasswordUpdateUrl() {
		return url("api/passwordUpdate.action");
	}

	public static String buildIsCompleteEngineerInfoUrl(String userId) {
		return url("api/isCompleteEngineerInfo.action", "userId", userId);
	}

	public static String buildUserInfoUrl(String userId) {
		return url("api/userInfo.action", "userId", userId);
	}

	public static String buildNickNameUpdateUrl(String userId, String nickname) {
		return url("api/nickNameUpdate.action", "userId", userId, "nickname", nickname);
	}

	public static String buildMailUpdateUrl(String userId, String mail) {
		return url("api/mailUpdate.action", "userId", userId, "mail", mail);
	}

	public static String buildPhoneUpdateUrl(String userId, String mobile) {
		return url("api/phoneUpdate.action", "userId", userId, "mobile", mobile);
	}

	public static String buildPhoneUpdateValidatedUrl(String userId, String mobile, String validateCode) {
		return url("api/phoneUpdateValidated.action", "userId", userId, "mobile", mobile, "validateCode", validateCode);
	}

	public static String buildRealUserInfoUpdateUrl(String userId, String name, String idCard) {
		return url("api/realUserInfoUpdate.action", "userId", userId, "name", name, "idCard", idCard);
	}

	public static String buildBindZhifubaoAccountUrl(String userId, String alipayAccount) {
		return url("api/bindZhifubaoAccount.action", "userId", userId, "alipayAccount", alipayAccount);
	}

	public static String buildValidateVersionUrl(String versionCode, String type) {
		return url("api/validateVersion.action", "versionCode", versionCode, "type", type);
	}

	public static String buildMyStatUrl(String userId) {
		return url("api/myStat.action", "userId", userId);
	}

	public static String buildCallUrl(String userId) {
		return url("api/call.action", "userId", userId);
	}

	// query conditions, services, skills

	public static String buildQueryConditionOrderUrl(String userId) {
		return url("api/queryConditionOrder.action", "userId", userId);
	}

	public static String buildLoadPlatformOrderListConditionUrl(String userId) {
		return url("api/loadPlatformOrderListCondition.action", "userId", userId);
	}

	public static String buildTwoServiceListUrl(String serviceType) {
		return url("api/twoServiceList.action", "serviceType", serviceType);
	}

	public static String buildFirmListUrl(String serviceType, String twoServiceCode) {
		return url("api/firmList.action", "serviceType", serviceType, "twoServiceCode", twoServiceCode);
	}

	public static String buildProductListUrl(String serviceType, String twoServiceCode, String firmCode) {
		return url("api/productList.action", "serviceType", serviceType, "twoServiceCode", twoServiceCode,
				"firmCode", firmCode);
	}

	/** POST userId, serviceType, twoServiceCode, twoServiceName, firmCode, firmName, productList */
	public static String buildSaveSkillListUrl() {
		return url("api/saveSkillList.action");
	}

	public static String buildGetSkillListUrl(String userId) {
		return url("api/getSkillList.action", "userId", userId);
	}

	public static String buildDeleteSkillUrl(String userId, String serviceTypeCode, String productId) {
		return url("api/deleteSkill.action", "userId", userId, "serviceTypeCode", serviceTypeCode, "productId", productId);
	}

	// orders

	public static String buildApplyOrderListUrl(String userId, String orderType, String key, String categoryId,
			String firstCategory, String pageNo) {
		// All six pairs are always emitted in this order, so an unused filter still appears as
		// name= with an empty value, or as the text null when null is passed.
		return url("api/applyOrderList.action", "userId", userId, "orderType", orderType, "key", key,
				"categoryId", categoryId, "firstCategory", firstCategory, "pageNo", pageNo);
	}

	public static String buildApplyOrderDetailUrl(String userId, String orderNumber) {
		return url("api/applyOrderDetail.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildApplyOrderUrl(String userId, String orderNumber) {
		return url("api/applyOrder.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildCancelOrderDetailUrl(String userId, String orderNumber) {
		return url("api/cancelOrderDetail.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildAppliedOrderListUrl(String userId, String pageNo) {
		return url("api/appliedOrderList.action", "userId", userId, "pageNo", pageNo);
	}

	public static String buildDoWorkOrderListUrl(String userId, String pageNo) {
		return url("api/doWorkOrderList.action", "userId", userId, "pageNo", pageNo);
	}

	public static String buildDoWorkOrderListByTwoUrl(String userId, String pageNo) {
		return url("api/doWorkOrderListByTwo.action", "userId", userId, "pageNo", pageNo);
	}

	public static String buildDoWorkOrderDetailUrl(String userId, String orderNumber) {
		return url("api/doWorkOrderDetail.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildDoWorkOrderDetailByTwoUrl(String userId, String orderNumber) {
		return url("api/doWorkOrderDetailByTwo.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildDoWorkOrderServiceStateUrl(String userId, String orderNumber, String serviceStateCode) {
		return url("api/doWorkOrderServiceState.action", "userId", userId, "orderNumber", orderNumber,
				"serviceStateCode", serviceStateCode);
	}

	public static String buildOrderDetailByHtmlUrl(String userId, String orderNumber) {
		return url("api/orderDetailByHtml.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildFinishWorkOrderListUrl(String userId, String pageNo) {
		return url("api/finishWorkOrderList.action", "userId", userId, "pageNo", pageNo);
	}

	public static String buildFinishWorkOrderListByTwoUrl(String userId, String pageNo) {
		return url("api/finishWorkOrderListByTwo.action", "userId", userId, "pageNo", pageNo);
	}

	public static String buildFinishWorkOrderDetailUrl(String userId, String orderNumber) {
		return url("api/finishWorkOrderDetail.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildFinishWorkOrderDetailByTwoUrl(String userId, String orderNumber) {
		return url("api/finishWorkOrderDetailByTwo.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildQueryOrderEngineerUrl(String userId, String orderNumber) {
		return url("api/queryOrderEngineer.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildQueryAlloneByTwoUrl(String userId) {
		return url("api/queryAlloneByTwo.action", "userId", userId);
	}

	public static String buildModifyOrderEngineerUrl(String userId, String orderNumber, String newUserId,
			String newMoney, String oldMoney) {
		// Both money amounts travel as strings formatted by the caller; no numeric check or
		// rounding happens here.
		return url("api/modifyOrderEngineer.action", "userId", userId, "orderNumber", orderNumber,
				"newUserId", newUserId, "newMoney", newMoney, "oldMoney", oldMoney);
	}

	// comments

	public static String buildQueryCommentPageUrl(String userId, String orderNumber) {
		return url("api/queryCommentPage.action", "userId", userId, "orderNumber", orderNumber);
	}

	/** POST userId, orderNumber, commentDesc, commentList */
	public static String buildPublishCommentUrl() {
		return url("api/publishComment.action");
	}

	public static String buildMyOpinionUrl(String userId, String pageNo) {
		return url("api/myOpinion.action", "userId", userId, "pageNo", pageNo);
	}

	// platform (jianghu) orders

	public static String getJHOrdersUrl(String userId, String pageNo, String pubTypeCode, String serviceTypeCode) {
		return url("api/jhOrders.action", "userId", userId, "pageNo", pageNo, "pubTypeCode", pubTypeCode,
				"serviceTypeCode", serviceTypeCode);
	}

	public static String buildPlatformOrderDetailUrl(String userId, String orderNumber) {
		return url("api/platformOrderDetail.action", "userId", userId, "orderNumber", orderNumber);
	}

	public static String buildAppraiseListUrl(String userId, String engineerId, String pageNo) {
		return url("api/appraiseList.action", "userId", userId, "engineerId", engineerId, "pageNo", pageNo);
	}

	public static String buildViewMoreAppraiseListUrl(String engineerId, String pageNo) {
		return url("api/viewMoreAppraiseList.action", "engineerId", engineerId, "pageNo", pageNo);
	}

	// messages

	public static String buildGetMessageTypeListUrl(String userId) {
		return url("api/getMessageTypeList.action", "userId", userId);
	}

	public static String buildGetUserAllMessageUrl(String userId, String flag, String lastTime) {
		// flag and lastTime are passed as strings in whatever format the caller holds; nothing
		// here parses or validates the time.
		return url("api/getUserAllMessage.action", "userId", userId, "flag", flag, "lastTime", lastTime);
	}

	public static String buildGetMessageListByTypeUrl(String userId, String flag, String lastTime, String messageTypeCode) {
		return url("api/getMessageListByType.action", "userId", userId, "flag", flag, "lastTime", lastTime,
				"messageTypeCode", messageTypeCode);
	}

	public static String buildExistNewMessageUrl(String userId, String messageTypeCode, String lastTime) {
		return url("api/existNewMessage.action", "userId", userId, "messageTypeCode", messageTypeCode, "lastTime", lastTime);
	}

	public static String buildReadMessageUrl(String userId, String messageId) {
		return url("api/readMessage.action", "userId", userId, "messageId", messageId);
	}

	public static String buildUpdateAllMessageReadUrl(String userId) {
		return url("api/updateAllMessageRead.action", "userId", userId);
	}

	// account

	public static String buildAccountBalanceUrl(String userId) {
		// Account endpoints use the account/api/ prefix instead of api/, still relative to the
		// same server base.
		return url("account/api/accountBalance.action", "userId", userId);
	}

	public static String buildAccountRecordUrl(String userId, String pageNo, String type) {
		return url("account/api/accountRecord.action", "userId", userId, "pageNo", pageNo, "type", type);
	}

	public static String buildAccountCashUrl(String userId, String amount) {
		return url("account/api/accountCash.action", "userId", userId, "amount", amount);
	}

	public static String buildAccountPayInfoUrl(String userId, String amount) {
		return url("account/api/accountPayInfo.action", "userId", userId, "amount", amount);
	}

	// Alipay

	public static String buildAlipayOrderInfo(PayInfoDataBean payInfo) {
		// Values are inserted raw between double quotes and joined with &, with no URL encoding or
		// quote escaping, and a null getter result becomes the text null; the fixed service,
		// payment type, charset and it_b_pay fields always follow in this order. Example:
		// out_trade_no A1, subject S, body B and total_fee 1 give
		// out_trade_no="A1"&subject="S"&body="B"&total_fee="1" followed by the fixed fields.
		return "out_trade_no=\"" + payInfo.getOut_trade_no() + "\"&subject=\"" + payInfo.getSubject()
				+ "\"&body=\"" + payInfo.getBody() + "\"&total_fee=\"" + payInfo.getTotal_fee()
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
	}

	/** SHA1withRSA with the PKCS8 key of the setting "ordersysapp.rsaKey"; "" without a key. */
	public static String rsaSign(String content) {
		// The key is read on each call; when the property is absent the method returns an empty
		// string without touching the crypto classes.
		String key = System.getProperty("ordersysapp.rsaKey");
		if (key == null) {
			return "";
		}
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			// The property holds a Base64 PKCS8 private key, which is decoded and turned into an
			// RSA key before signing.
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
			// The UTF-8 bytes of content are what get signed, so any change to the text after
			// signing gives a different signature.
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 signature on one line, with no line breaks inside the
			// result.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as bad Base64 or a key that is not PKCS8 RSA, is logged and yields
			// the same empty string as a missing key, so callers cannot tell the two cases apart.
			return "";
		}
	}

	public static String getSignType() {
		// Returned in the same name="value" form as buildAlipayOrderInfo, so it can be joined onto
		// that text with &.
		return "sign_type=\"RSA\"";
	}

	// other

	public static int getVersionCode(Context context) {
		try {
			// Looks up the app's own package with no flags and returns its integer versionCode.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives 0 instead of an exception reaching the caller.
			return 0;
		}
	}

	public static int dpToPx(Context context, float dp) {
		// Multiplies by screen density, then adds 0.5 before the int cast so positive results
		// round to the nearest pixel. Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Full-width to half-width characters. */
	public static String toHalfWidth(String text) {
		// null gives an empty string rather than null, so callers can chain string calls on the
		// result.
		if (text == null) {
			return "";
		}
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 becomes an ordinary ASCII space.
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 0xFEE0);
			}
		}
		return new String(c);
	}

	public static String wrapHtml(String body) {
		// body is inserted without escaping into a minimal HTML page whose meta tag declares
		// UTF-8, so non-ASCII text is decoded as UTF-8 when rendered.
		return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
	}
}
