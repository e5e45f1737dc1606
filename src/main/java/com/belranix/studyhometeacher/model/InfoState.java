/*
 * Holds a certification status response: a success flag and one status object, not a list. The
 * status object has three booleans, for whether info was added, an image was uploaded and
 * certification was granted, plus a failure reason string.
 */
package com.belranix.studyhometeacher.model;

public class InfoState {


	private boolean IsSuccess;
	/**
	 * IsAddCertifyInfo : false
	 * IsUploadCertifyImg : false
	 * IsCertify : false
	 * FailReason : null
	 */

	private DataEntity Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public DataEntity getData() {
		return Data;
	}

	public void setData(DataEntity Data) {
		this.Data = Data;
	}

	public static class DataEntity {
		private boolean IsAddCertifyInfo;
		private boolean IsUploadCertifyImg;
		private boolean IsCertify;
		/**
		 * FailReason is null in the sample and stays null unless the response supplies a reason;
		 * the three booleans default to false.
		 */
		private String FailReason;

		public boolean isIsAddCertifyInfo() {
			return IsAddCertifyInfo;
		}

		public void setIsAddCertifyInfo(boolean IsAddCertifyInfo) {
			this.IsAddCertifyInfo = IsAddCertifyInfo;
		}

		public boolean isIsUploadCertifyImg() {
			return IsUploadCertifyImg;
		}

		public void setIsUploadCertifyImg(boolean IsUploadCertifyImg) {
			this.IsUploadCertifyImg = IsUploadCertifyImg;
		}

		public boolean isIsCertify() {
			return IsCertify;
		}

		public void setIsCertify(boolean IsCertify) {
			this.IsCertify = IsCertify;
		}

		public String getFailReason() {
			return FailReason;
		}

		public void setFailReason(String FailReason) {
			this.FailReason = FailReason;
		}
	}
}
