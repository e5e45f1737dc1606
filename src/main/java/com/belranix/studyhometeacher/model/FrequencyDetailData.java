/*
 * Holds one frequency detail: its id, course id, course name, sort value and frequency name, plus
 * a list of child entries. Per the sample, each child entry carries an id, a student number and a
 * refund status. Unlike the other response models here, it has no success flag or Data wrapper;
 * every field sits at the top level.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class FrequencyDetailData {

	/**
	 * FrequencyDetailId : 62641dac7b7c4582b84d89e5f6bd13cd
	 * CourseId : d7e67c552d5c4c6cb29eb6fe6d03bf10
	 * Sort : 1
	 * CourseName : A级马来西亚
	 * Children : [{"Id":"d9701d064f14411ca4343af4c7798639","ChildSNo":"777777777777","RefundStatus":0},{"Id":"e6348d4e303945b5988f9fc821189306","ChildSNo":"131313","RefundStatus":0},{"Id":"0298223e81e6499890a84873c0f8eedf","ChildSNo":"fdfdf","RefundStatus":0}]
	 */
	private String FrequencyName;
	private String FrequencyDetailId;
	private String CourseId;
	private int Sort;
	private String CourseName;
	/**
	 * Id : d9701d064f14411ca4343af4c7798639
	 * ChildSNo : 777777777777
	 * RefundStatus : 0
	 */


	private List<ChildrensEntity> Children;

	public String getFrequencyName() {
		return FrequencyName;
	}

	/**
	 * The parameter name differs in case from the field, so the plain assignment writes the field
	 * without needing this.
	 */
	public void setFrequencyName(String frequencyName) {
		FrequencyName = frequencyName;
	}

	public String getFrequencyDetailId() {
		return FrequencyDetailId;
	}

	public void setFrequencyDetailId(String FrequencyDetailId) {
		this.FrequencyDetailId = FrequencyDetailId;
	}

	public String getCourseId() {
		return CourseId;
	}

	public void setCourseId(String CourseId) {
		this.CourseId = CourseId;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int Sort) {
		this.Sort = Sort;
	}

	public String getCourseName() {
		return CourseName;
	}

	public void setCourseName(String CourseName) {
		this.CourseName = CourseName;
	}

	public List<ChildrensEntity> getChildren() {
		return Children;
	}

	public void setChildren(List<ChildrensEntity> Children) {
		this.Children = Children;
	}

}
