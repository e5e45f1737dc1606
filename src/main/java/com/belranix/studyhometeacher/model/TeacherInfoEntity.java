/*
 * Bean for a teacher profile that overlaps SettingPageData and adds the bank branch, province and
 * city. It has no video certification fields. JobTitle and Description are typed Object instead of
 * String. Every field is private with a plain getter and setter, and the names match the JSON
 * keys.
 */
package com.belranix.studyhometeacher.model;

public class TeacherInfoEntity {
    private String Id;
    private String TeacherName;
    private String RealName;
    /**
     * Typed Object, so a value of any JSON shape can be stored. Code that reads getJobTitle must
     * check the runtime type before treating it as text. In SettingPageData the same key is a
     * String.
     */
    private Object JobTitle;
    private String NewJobTitle;
    private String Summary;
    /**
     * Also Object rather than String, for the same reason as JobTitle; a null here can mean the
     * key was missing or was sent as null.
     */
    private Object Description;
    /**
     * The three counts are ints and read as 0 when the reply omits them, so 0 cannot be told apart
     * from a missing value.
     */
    private int CertifyImgCount;
    private int ShowImgCount;
    private int ArticleCount;
    /**
     * Identification and the bank fields are stored as strings exactly as received; this class
     * does no formatting or checking.
     */
    private String Identification;
    private String BankCardNum;
    private String BankName;
    private String CardHolder;
    /**
     * The branch is stored, and the bank's province and city each come as an id paired with a
     * display name. The two halves of each pair are set independently, and nothing here keeps them
     * in step.
     */
    private String BranchName;
    private String BankProvinceId;
    private String BankProvinceName;
    private String BankCityId;
    private String BankCityName;
    /**
     * HeadPhoto, Address and the education fields are plain strings with no fixed value sets
     * defined here.
     */
    private String HeadPhoto;
    private String Address;
    private String EducateType;
    private String EducateExperience;
    private String AgeRange;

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

    /**
     * Returns Object, so callers cast or call toString(). A null result means no value was set.
     */
    public Object getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(Object JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getNewJobTitle() {
        return NewJobTitle;
    }

    public void setNewJobTitle(String NewJobTitle) {
        this.NewJobTitle = NewJobTitle;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    /**
     * Same as getJobTitle: the result is an Object and may be null.
     */
    public Object getDescription() {
        return Description;
    }

    /**
     * Accepts any object, so a later serializer writes whatever type was stored.
     */
    public void setDescription(Object Description) {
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

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public String getBankProvinceId() {
        return BankProvinceId;
    }

    public void setBankProvinceId(String BankProvinceId) {
        this.BankProvinceId = BankProvinceId;
    }

    public String getBankProvinceName() {
        return BankProvinceName;
    }

    public void setBankProvinceName(String BankProvinceName) {
        this.BankProvinceName = BankProvinceName;
    }

    public String getBankCityId() {
        return BankCityId;
    }

    public void setBankCityId(String BankCityId) {
        this.BankCityId = BankCityId;
    }

    public String getBankCityName() {
        return BankCityName;
    }

    public void setBankCityName(String BankCityName) {
        this.BankCityName = BankCityName;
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
