/*
 * Holds an order-list response: a success flag and a list of order entries. Each entry carries
 * course and parent details, a status, counts and a list of child entries. Field names keep the
 * capitalised keys of the sample payload. Most fields go through getters and setters, but
 * CourseCount and CompleteCount are public and are read or written directly.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class CustomerBuyRedListData {

	/**
	 * IsSuccess : true
	 * Data : [{"OrderId":"FA5A42B8789E3B84BA3BC373E6C1FA1E","CourseName":"A级","OrderTime":"2017-04-24 14:08:36","OrderStatus":7,"Reason":"TTT","AllCount":1,"BuyCount":0,"Childrens":[{"Sex":0,"isSelected":true,"id":"3d365ff2-7fa8-4692-b957-06c0830cc809"}]}]
	 */

	private boolean IsSuccess;
	/**
	 * OrderId : FA5A42B8789E3B84BA3BC373E6C1FA1E
	 * CourseName : A级
	 * OrderTime : 2017-04-24 14:08:36
	 * OrderStatus : 7
	 * Reason : TTT
	 * AllCount : 1
	 * BuyCount : 0
	 * Childrens : [{"Sex":0,"isSelected":true,"id":"3d365ff2-7fa8-4692-b957-06c0830cc809"}]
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
		private String OrderId;
		private String CourseName;
		/**
		 * FrequencyName, Mobile and ParentName do not appear in the sample payload; they stay null
		 * unless something sets them.
		 */
		private String FrequencyName;
		private String Mobile;
		private String ParentName;
		private String OrderTime;
		/**
		 * OrderStatus is a raw int code kept as received. This class gives its values no meaning,
		 * and it defaults to 0.
		 */
		private int OrderStatus;
		private String Reason;
		/**
		 * AllCount and BuyCount are independent ints, as in the sample's 1 and 0. Nothing here
		 * keeps BuyCount within AllCount.
		 */
		private int AllCount;
		private int BuyCount;
		/**
		 * These are public without accessors, so callers use the fields directly; they default to
		 * 0 when not set.
		 */
		public int CourseCount;
		public int CompleteCount;
		/**
		 * Sex : 0
		 * isSelected : true
		 * id : 3d365ff2-7fa8-4692-b957-06c0830cc809
		 */

		private List<ChildrensEntity> Childrens;

		public String getOrderId() {
			return OrderId;
		}

		public void setOrderId(String OrderId) {
			this.OrderId = OrderId;
		}

		public String getCourseName() {
			return CourseName;
		}

		public void setCourseName(String CourseName) {
			this.CourseName = CourseName;
		}

		public String getFrequencyName() {
			return FrequencyName;
		}

		public void setFrequencyName(String FrequencyName) {
			this.FrequencyName = FrequencyName;
		}

		public String getParentName() {
			return ParentName;
		}

		public void setParentName(String ParentName) {
			this.ParentName = ParentName;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String Mobile) {
			this.Mobile = Mobile;
		}

		public String getOrderTime() {
			return OrderTime;
		}

		public void setOrderTime(String OrderTime) {
			this.OrderTime = OrderTime;
		}

		public int getOrderStatus() {
			return OrderStatus;
		}

		public void setOrderStatus(int OrderStatus) {
			this.OrderStatus = OrderStatus;
		}

		public String getReason() {
			return Reason;
		}

		public void setReason(String Reason) {
			this.Reason = Reason;
		}

		public int getAllCount() {
			return AllCount;
		}

		public void setAllCount(int AllCount) {
			this.AllCount = AllCount;
		}

		public int getBuyCount() {
			return BuyCount;
		}

		public void setBuyCount(int BuyCount) {
			this.BuyCount = BuyCount;
		}

		public List<ChildrensEntity> getChildrens() {
			return Childrens;
		}

		public void setChildrens(List<ChildrensEntity> Childrens) {
			this.Childrens = Childrens;
		}
	}
}
