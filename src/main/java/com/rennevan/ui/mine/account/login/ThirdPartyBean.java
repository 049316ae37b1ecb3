/*
 * Holds a third-party login's type (1 or 2, as set by LoginPresenter) and its profile JSON so it
 * can travel in a Parcel. writeToParcel writes the int, then the string; the Parcel constructor
 * must read them in that same order.
 */
package com.rennevan.ui.mine.account.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录的资料
 */
public class ThirdPartyBean implements Parcelable {
	private int type;
	private String json;
	
	public ThirdPartyBean(int type, String json) {
		this.type = type;
		this.json = json;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getJson() {
		return json;
	}
	
	public void setJson(String json) {
		this.json = json;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeString(this.json);
	}
	
	/**
	 * Reads the fields in the order writeToParcel wrote them; CREATOR uses this constructor.
	 */
	public ThirdPartyBean(Parcel in) {
		this.type = in.readInt();
		this.json = in.readString();
	}
	
	public static final Creator<ThirdPartyBean> CREATOR = new Creator<ThirdPartyBean>() {
		@Override
		public ThirdPartyBean createFromParcel(Parcel source) {
			return new ThirdPartyBean(source);
		}
		
		@Override
		public ThirdPartyBean[] newArray(int size) {
			return new ThirdPartyBean[size];
		}
	};
}
