/*
 * Pairs a course's id with its name; both are plain strings, set and read through one getter and
 * setter each.
 */
package com.belranix.studyhometeacher.entity;

/**
 * A course whose description can be copied.
 */
public class LessonCopyNameEntity {

    private String CourseId;
    private String CourseName;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }
}
