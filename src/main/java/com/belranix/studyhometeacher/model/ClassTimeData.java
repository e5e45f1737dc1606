/*
 * Holds a response made of a success flag and a list of entries. Each entry pairs a frequency
 * detail id with a start time string. The sample comments show the expected keys, which match the
 * field names exactly, capitals included.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class ClassTimeData {

	/**
	 * IsSuccess : true
	 * Data : [{"FrequencyDetailId":"c0adf3a3be0b48de841c788722475f4b","StartTime":"2017-05-08 14:00"},{"FrequencyDetailId":"945f6399db334d9f88cf08defab869a2","StartTime":"2017-05-08 16:00"},{"FrequencyDetailId":"dc040725a7ca4c289254bd75c70fefff","StartTime":"2017-05-10 16:00"}]
	 */

	private boolean IsSuccess;
	/**
	 * FrequencyDetailId : c0adf3a3be0b48de841c788722475f4b
	 * StartTime : 2017-05-08 14:00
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
		private String FrequencyDetailId;
		/**
		 * StartTime stays a plain string in the format the sample shows; nothing in this class
		 * parses it.
		 */
		private String StartTime;

		public String getFrequencyDetailId() {
			return FrequencyDetailId;
		}

		public void setFrequencyDetailId(String FrequencyDetailId) {
			this.FrequencyDetailId = FrequencyDetailId;
		}

		public String getStartTime() {
			return StartTime;
		}

		public void setStartTime(String StartTime) {
			this.StartTime = StartTime;
		}
	}
}
