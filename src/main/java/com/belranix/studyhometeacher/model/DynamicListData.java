/*
 * Holds a course list response: a success flag and course entries. Each entry carries a name, an
 * id, applied and total counts, a class count and a status. Extra public fields hold an image, a
 * city, teacher details, a sort value, certification and drop-in flags, and child age limits.
 * Private fields use accessors; the public ones are set and read directly.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class DynamicListData {

	/**
	 * IsSuccess : true
	 * Data : [{"Id":"a6aae2d3b17448ac9c8e7db2bf4e4f59","CourseName":"马来西亚撒哈","AppliedCount":5,"AllCount":10,"ClassCount":0,"CourseStatus":3}]
	 */

	private boolean IsSuccess;
	/**
	 * Id : a6aae2d3b17448ac9c8e7db2bf4e4f59
	 * CourseName : 马来西亚撒哈
	 * AppliedCount : 5
	 * AllCount : 10
	 * ClassCount : 0   已经开课的次数
	 * CourseStatus : 3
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
		private String CourseName;
		/**
		 * AppliedCount and AllCount are stored separately, as in the sample's 5 of 10. No check
		 * here keeps the first within the second.
		 */
		private int AppliedCount;
		private int AllCount;
		private int ClassCount;
		private int CourseStatus;
		private String Id;
		/**
		 * The public fields below have no accessors and default to 0, false or null when a
		 * response omits them.
		 */
		public int CourseCount;
        public String FirstImg;
        public String CityName;
		public String TeacherId;
		public String TeacherName;

		/**
		 *1  2  3  4
		 */
		public int Sort;
		/**
		 * 是否实名认证
		 */
		public boolean IsCertify;
		/**
		 * 是否随堂听课
		 */
		public boolean IsDropIn;
		/**
		 * 最小年龄
		 */
		public int ChildMinCount;

		/**
		 * 最大年龄
		 */
		public int ChildMaxCount;
		public String getCourseName() {
			return CourseName;
		}

		public void setCourseName(String CourseName) {
			this.CourseName = CourseName;
		}

		public int getAppliedCount() {
			return AppliedCount;
		}

		public void setAppliedCount(int AppliedCount) {
			this.AppliedCount = AppliedCount;
		}

		public int getAllCount() {
			return AllCount;
		}

		public void setAllCount(int AllCount) {
			this.AllCount = AllCount;
		}

		public int getClassCount() {
			return ClassCount;
		}

		public void setClassCount(int ClassCount) {
			this.ClassCount = ClassCount;
		}

		public int getCourseStatus() {
			return CourseStatus;
		}

		public void setCourseStatus(int CourseStatus) {
			this.CourseStatus = CourseStatus;
		}

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}
	}
}
