package com.belranix.studyhometeacher.event;

/**
 * A description template; the last row of the list is a local "copy" entry without Id.
 */
public class CourseDesEntity {

    private String Id;
    private String Title;
    private String Description;
    private String HeadPhoto;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public void setHeadPhoto(String HeadPhoto) {
        this.HeadPhoto = HeadPhoto;
    }
}
