package com.belranix.studyhometeacher.model;

/**
 * One selectable start time in the multi-class picker; flag is whether it is checked.
 */
public class ClassData {
    private String time;
    private String name;
    private boolean flag;

    public ClassData(String time, String name, boolean flag) {
        this.time = time;
        this.name = name;
        this.flag = flag;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
