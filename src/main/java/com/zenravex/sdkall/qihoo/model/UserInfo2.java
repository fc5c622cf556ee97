/*
 * Parses user profile JSON into a bean, from either raw text or an already built JSONObject. In
 * parseJson, id, name and avatar are required, while sex, area and nick are optional and stay null
 * when absent. Failures are printed and yield null rather than throwing.
 */
package com.zenravex.sdkall.qihoo.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo2 {
	private String id;
	private String name;
	private String avatar;
	private String sex;
	private String area;
	private String nick;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * 解析用户信息
	 * 
	 * @param json
	 *            json字符串信息
	 * @return
	 */
	public static UserInfo2 parseJson(String json) {
		UserInfo2 result = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);

				// A missing id, name or avatar throws JSONException before the object is created,
				// so the method returns null.
				String _id = jsonObject.getString("id");
				String _name = jsonObject.getString("name");
				String _avatar = jsonObject.getString("avatar");
				result = new UserInfo2();
				result.setId(_id);
				result.setName(_name);
				result.setAvatar(_avatar);
				
				
				
				// Optional keys are read only when present, so their absence never discards the
				// result.
				if (jsonObject.has("sex")) {
					String _sex = jsonObject.getString("sex");
					result.setSex(_sex);
				}
				
				if (jsonObject.has("area")) {
					String _area = jsonObject.getString("area");
					result.setArea(_area);
				}
				
				if (jsonObject.has("nick")) {
					String _nick = jsonObject.getString("nick");
					result.setNick(_nick);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 解析用户信息
	 * 
	 * @param json	Json对象
	 * @return
	 */
	public static UserInfo2 parseJsonObject(JSONObject json) {
		// Same rules as parseJson, except that id is never read and stays null, and any Exception
		// is caught, not only JSONException.
		UserInfo2 result = null;
		if (json!=null) {
			try {

				String _name = json.getString("name");
				String _avatar = json.getString("avatar");
				result = new UserInfo2();
				result.setName(_name);
				result.setAvatar(_avatar);
				
				
				
				if (json.has("sex")) {
					String _sex = json.getString("sex");
					result.setSex(_sex);
				}
				
				if (json.has("area")) {
					String _area = json.getString("area");
					result.setArea(_area);
				}
				
				if (json.has("nick")) {
					String _nick = json.getString("nick");
					result.setNick(_nick);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

}
