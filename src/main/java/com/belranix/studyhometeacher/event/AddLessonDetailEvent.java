/*
 * Event carrying a list of lesson detail entities in a public field; the constructor keeps the
 * caller's list itself, not a copy.
 */
package com.belranix.studyhometeacher.event;

import com.belranix.studyhometeacher.model.LessonDetailEntity;

import java.util.ArrayList;

public class AddLessonDetailEvent {

    public AddLessonDetailEvent(ArrayList<LessonDetailEntity> lessonDetailEntityList) {
        this.lessonDetailEntityList = lessonDetailEntityList;
    }

    public ArrayList<LessonDetailEntity> lessonDetailEntityList;
}
