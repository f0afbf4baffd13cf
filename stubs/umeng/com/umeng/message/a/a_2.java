/*
 * Stand-in for the push SDK's message, read from the pushed JSON body:
 * "display_type" (required; "custom" = custom message, other = notification), "custom" -> n,
 * "title" -> g, "text" -> h, "builder_id" -> t (int, default 0).
 */
package com.umeng.message.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	public String displayType;
	public String n;
	public String g;
	public String h;
	public int t;

	public a_2(JSONObject json) throws JSONException {
		displayType = json.getString("display_type");
		n = json.optString("custom");
		g = json.optString("title");
		h = json.optString("text");
		t = json.optInt("builder_id");
	}
}
