/*
 * Holds a list response of user entries. Each entry has an id, photos, a user name, points, a
 * ticket count and a mobile number. Public fields add an unread count, parent details, a content
 * string, a latest time and a role type. Only the success flag and the list sit at the top level.
 * Accessors cover the private fields; the public ones are read and written directly.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class CustomersData {


	private boolean IsSuccess;
	/**
	 * Id : 22F66FF29E4B4BBF8C44AB09175E6145
	 * HeadPhoto : null
	 * Point : 0
	 * UTickets : 0
	 * Token : null
	 * FamilyRole : null
	 * Intentions : null
	 */

	private List<DataEntity> Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public List<DataEntity> getData() {
		return Data;
	}

	public void setData(List<DataEntity> Data) {
		this.Data = Data;
	}

	public static class DataEntity {
		private String Id;
		/**
		 * WeChatHeadPhoto and HeadPhoto are separate fields. The sample shows HeadPhoto as null,
		 * so either may be absent.
		 */
		private String WeChatHeadPhoto;
		private String HeadPhoto;
		private String UserName;
		private int Point;
		private int UTickets;
		private String Mobile;
		/**
		 * These three are typed as Object, so they accept any value the parser produces; the
		 * sample gives null for all of them.
		 */
		private Object Token;
		private Object FamilyRole;
		private Object Intentions;
		/**
		 * The public fields from here on have no accessors and default to 0 or null when a
		 * response omits them.
		 */
		public int NoReadCount;
		public String ParentId;
		public String ParentName;
		public String Content;
		public String LatestTime;
		public int RoleType;

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getWeChatHeadPhoto() {
			return WeChatHeadPhoto;
		}

		public void setWeChatHeadPhoto(String WeChatHeadPhoto) {
			this.WeChatHeadPhoto = WeChatHeadPhoto;
		}

		public String getHeadPhoto() {
			return HeadPhoto;
		}

		public void setHeadPhoto(String HeadPhoto) {
			this.HeadPhoto = HeadPhoto;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String UserName) {
			this.UserName = UserName;
		}

		public int getPoint() {
			return Point;
		}

		public void setPoint(int Point) {
			this.Point = Point;
		}

		public int getUTickets() {
			return UTickets;
		}

		public void setUTickets(int UTickets) {
			this.UTickets = UTickets;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String Mobile) {
			this.Mobile = Mobile;
		}

		public Object getToken() {
			return Token;
		}

		public void setToken(Object Token) {
			this.Token = Token;
		}

		public Object getFamilyRole() {
			return FamilyRole;
		}

		public void setFamilyRole(Object FamilyRole) {
			this.FamilyRole = FamilyRole;
		}

		public Object getIntentions() {
			return Intentions;
		}

		public void setIntentions(Object Intentions) {
			this.Intentions = Intentions;
		}
	}
}
