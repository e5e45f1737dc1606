/*
 * Bean for the teacher settings page, listed among the Data types in MsgData.responseType. It
 * holds profile text, three counts, identity and bank fields, a head photo and education details.
 * These are private fields with getters and setters. The video certification fields are public and
 * have no accessors. Field names match the JSON keys, so no annotations are needed.
 */
package com.belranix.studyhometeacher.model;

public class SettingPageData {
    private String Id;
    private String TeacherName;
    private String RealName;
    private String JobTitle;
    /**
     * Kept apart from JobTitle; both are plain strings and nothing here ties one to the other.
     */
    private String NewJobTitle;
    private String Summary;
    private String Description;
    /**
     * CertifyImgCount, ShowImgCount and ArticleCount are ints, so a missing key reads as 0 rather
     * than null.
     */
    private int CertifyImgCount;
    private int ShowImgCount;
    private int ArticleCount;
    /**
     * Identification and the three bank fields are held as the strings the reply sends, with no
     * formatting or checking in this class.
     */
    private String Identification;
    private String BankCardNum;
    private String BankName;
    private String CardHolder;
    private String HeadPhoto;
    private String Address;
    /**
     * EducateType, EducateExperience and AgeRange are free strings; no fixed values are defined
     * here.
     */
    private String EducateType;
    private String EducateExperience;
    private String AgeRange;

    //视频认证字段
    public boolean IsVideoCertify;
    /**
     * Like IsVideoCertify, VideoScreenshot and VideoUrl are public with no getters or setters, so
     * callers read and write them directly. IsVideoCertify is false whenever the reply leaves it
     * out.
     */
    public String VideoScreenshot;
    public String VideoUrl;


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getNewJobTitle() {
        return NewJobTitle;
    }

    /**
     * The parameter name differs in case from the field, so the field is assigned without this.
     */
    public void setNewJobTitle(String newJobTitle) {
        NewJobTitle = newJobTitle;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getCertifyImgCount() {
        return CertifyImgCount;
    }

    public void setCertifyImgCount(int CertifyImgCount) {
        this.CertifyImgCount = CertifyImgCount;
    }

    public int getShowImgCount() {
        return ShowImgCount;
    }

    public void setShowImgCount(int ShowImgCount) {
        this.ShowImgCount = ShowImgCount;
    }

    public int getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(int ArticleCount) {
        this.ArticleCount = ArticleCount;
    }

    public String getIdentification() {
        return Identification;
    }

    public void setIdentification(String Identification) {
        this.Identification = Identification;
    }

    public String getBankCardNum() {
        return BankCardNum;
    }

    public void setBankCardNum(String BankCardNum) {
        this.BankCardNum = BankCardNum;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getCardHolder() {
        return CardHolder;
    }

    public void setCardHolder(String CardHolder) {
        this.CardHolder = CardHolder;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public void setHeadPhoto(String HeadPhoto) {
        this.HeadPhoto = HeadPhoto;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getEducateType() {
        return EducateType;
    }

    public void setEducateType(String EducateType) {
        this.EducateType = EducateType;
    }

    public String getEducateExperience() {
        return EducateExperience;
    }

    public void setEducateExperience(String EducateExperience) {
        this.EducateExperience = EducateExperience;
    }

    public String getAgeRange() {
        return AgeRange;
    }

    public void setAgeRange(String AgeRange) {
        this.AgeRange = AgeRange;
    }
}
