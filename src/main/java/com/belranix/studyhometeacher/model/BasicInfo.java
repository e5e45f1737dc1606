package com.belranix.studyhometeacher.model;

/**
 * Login payload, parsed as MsgData<BasicInfo> through the BasicInfo case of responseType.
 */
public class BasicInfo {

    private String Token;
    private String Id;
    /**
     * False until the teacher is certified; an absent key reads false.
     */
    private boolean Enable;

    public String getToken() {
        return Token;
    }

    public String getId() {
        return Id;
    }

    public boolean isEnable() {
        return Enable;
    }
}
