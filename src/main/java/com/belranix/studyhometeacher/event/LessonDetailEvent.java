/*
 * Event carrying one lesson detail entity in a public field, set by the constructor and
 * reassignable afterwards.
 */
package com.belranix.studyhometeacher.event;

import com.belranix.studyhometeacher.model.LessonDetailEntity;

public class LessonDetailEvent {

    public LessonDetailEvent(LessonDetailEntity lessonDetailEntity) {
        this.lessonDetailEntity = lessonDetailEntity;
    }

    public LessonDetailEntity lessonDetailEntity;
}
