package com.belranix.studyhometeacher.model;

/**
 * One child of an order, a session or a scan; the list key is Childrens or Children depending on
 * the response.
 */
public class ChildrensEntity {

    private String Name;
    private String NickName;
    /**
     * 1 is a boy.
     */
    private int Gender;
    private int Age;
    private String HeadPhoto;

    public String getName() {
        return Name;
    }

    public String getNickName() {
        return NickName;
    }

    public int getGender() {
        return Gender;
    }

    public int getAge() {
        return Age;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }
}
