/*
 * Holds twenty text fields of one certification record: real name and identification, address, age
 * range and education details, province, city and area, and eight image fields. The image fields
 * are front and back images, three environment photos and three certificates. Each field has a
 * getter and setter pair with no checks, so any string, including null, is stored as given.
 */
package com.belranix.studyhometeacher.model;

/**
 * The teacher's certification record, parsed with fastjson. The image fields hold stored file
 * ids.
 */
public class CerityEntiy {

    private String RealName;
    /**
     * Identification is a String, so any leading zeros survive, which a numeric type would drop.
     */
    private String Identification;
    private String Address;
    /**
     * AgeRange is a single string rather than two numbers, so its format is whatever the reply
     * sends.
     */
    private String AgeRange;
    private String EducateExperience;
    private String EducateType;
    /**
     * Province, city and area each come as an id and a name, and setting one half does not update
     * the other.
     */
    private String ProvinceId;
    private String ProvinceName;
    private String CityId;
    private String CityName;
    private String AreaId;
    private String AreaName;
    /**
     * FrontImg through RewardCertificate are the eight image fields; each holds one id, and a
     * missing picture reads as null.
     */
    private String FrontImg;
    private String BackImg;
    /**
     * EnvironmentFirst, Second and Third are three fixed slots rather than a list, so a fourth
     * picture has no field.
     */
    private String EnvironmentFirst;
    private String EnvironmentSecond;
    private String EnvironmentThird;
    /**
     * Diploma, QualCertificate and RewardCertificate each keep a single image, not a list.
     */
    private String Diploma;
    private String QualCertificate;
    private String RewardCertificate;

    public String getRealName() {
        return RealName;
    }

    /**
     * Every setter stores what it receives, so passing null clears the field.
     */
    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getIdentification() {
        return Identification;
    }

    public void setIdentification(String Identification) {
        this.Identification = Identification;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAgeRange() {
        return AgeRange;
    }

    public void setAgeRange(String AgeRange) {
        this.AgeRange = AgeRange;
    }

    public String getEducateExperience() {
        return EducateExperience;
    }

    public void setEducateExperience(String EducateExperience) {
        this.EducateExperience = EducateExperience;
    }

    public String getEducateType() {
        return EducateType;
    }

    public void setEducateType(String EducateType) {
        this.EducateType = EducateType;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getFrontImg() {
        return FrontImg;
    }

    public void setFrontImg(String FrontImg) {
        this.FrontImg = FrontImg;
    }

    public String getBackImg() {
        return BackImg;
    }

    public void setBackImg(String BackImg) {
        this.BackImg = BackImg;
    }

    public String getEnvironmentFirst() {
        return EnvironmentFirst;
    }

    public void setEnvironmentFirst(String EnvironmentFirst) {
        this.EnvironmentFirst = EnvironmentFirst;
    }

    public String getEnvironmentSecond() {
        return EnvironmentSecond;
    }

    public void setEnvironmentSecond(String EnvironmentSecond) {
        this.EnvironmentSecond = EnvironmentSecond;
    }

    public String getEnvironmentThird() {
        return EnvironmentThird;
    }

    public void setEnvironmentThird(String EnvironmentThird) {
        this.EnvironmentThird = EnvironmentThird;
    }

    public String getDiploma() {
        return Diploma;
    }

    public void setDiploma(String Diploma) {
        this.Diploma = Diploma;
    }

    public String getQualCertificate() {
        return QualCertificate;
    }

    public void setQualCertificate(String QualCertificate) {
        this.QualCertificate = QualCertificate;
    }

    public String getRewardCertificate() {
        return RewardCertificate;
    }

    public void setRewardCertificate(String RewardCertificate) {
        this.RewardCertificate = RewardCertificate;
    }
}
