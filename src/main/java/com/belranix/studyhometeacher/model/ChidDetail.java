/*
 * Holds one child's photo, names, gender, age and description, together with the parent's photo,
 * name and mobile, all read through getters only.
 */
package com.belranix.studyhometeacher.model;

/**
 * A child with its parent, parsed as MsgData<ChidDetail>.
 */
public class ChidDetail {

    private String HeadPhoto;
    private String ParentHeadPhoto;
    private String Name;
    private String NickName;
    /**
     * 1 is a boy.
     */
    private int Gender;
    private int Age;
    private String Description;
    private String ParentName;
    private String Mobile;

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public String getParentHeadPhoto() {
        return ParentHeadPhoto;
    }

    public String getName() {
        return Name;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * Returns 0 when the reply lacks a Gender key, and 0 is not the boy value under the field's
     * rule.
     */
    public int getGender() {
        return Gender;
    }

    public int getAge() {
        return Age;
    }

    public String getDescription() {
        return Description;
    }

    public String getParentName() {
        return ParentName;
    }

    public String getMobile() {
        return Mobile;
    }
}
