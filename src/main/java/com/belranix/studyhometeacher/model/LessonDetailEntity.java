/*
 * Represents one block of lesson content — text, image, numbered list or heading, as selected by
 * type — along with an edit flag, a position and several view-state flags. It can travel between
 * Android components as a Parcelable. Two static helpers turn a list of blocks into either an HTML
 * string or a JSON string.
 */
package com.belranix.studyhometeacher.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailEntity implements Parcelable {
    
    public String lessonText;
    public String lessonPic;
    public String lessonTitle;
    /**
     * Only 18, 16 and 14 produce a heading in listToHtml; with any other size a type 4 block
     * renders as nothing.
     */
    public int titleTextSize;
    public List<String> lessonList;
    public int type;//1.文字，2.图片，3.列表， 4.标题文字
    public boolean isEdit;
    public int position;
    public boolean viewStart;
    public boolean viewMoving;
    public boolean viewDown;
    
    public LessonDetailEntity() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Fields are written in a fixed order, and the Parcel constructor must read them in exactly
     * that order. A new field has to be added at the same spot in both. Booleans go as one byte, 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lessonText);
        dest.writeString(this.lessonPic);
        dest.writeString(this.lessonTitle);
        dest.writeInt(this.titleTextSize);
        dest.writeStringList(this.lessonList);
        dest.writeInt(this.type);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeByte(this.viewStart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewMoving ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewDown ? (byte) 1 : (byte) 0);
    }
    
    protected LessonDetailEntity(Parcel in) {
        this.lessonText = in.readString();
        this.lessonPic = in.readString();
        this.lessonTitle = in.readString();
        this.titleTextSize = in.readInt();
        this.lessonList = in.createStringArrayList();
        this.type = in.readInt();
        this.isEdit = in.readByte() != 0;
        this.position = in.readInt();
        this.viewStart = in.readByte() != 0;
        this.viewMoving = in.readByte() != 0;
        this.viewDown = in.readByte() != 0;
    }
    
    public static final Parcelable.Creator<LessonDetailEntity> CREATOR = new Parcelable
            .Creator<LessonDetailEntity>() {
        @Override
        public LessonDetailEntity createFromParcel(Parcel source) {
            return new LessonDetailEntity(source);
        }
        
        @Override
        public LessonDetailEntity[] newArray(int size) {
            return new LessonDetailEntity[size];
        }
    };
    
    /**
     * Builds HTML block by block in list order, with each type mapping to one element. A block of
     * unknown type, an empty item list or an unmatched title size adds an empty string. A null
     * list returns an empty string, and so does an empty one.
     */
    public static String listToHtml(ArrayList<LessonDetailEntity> lessonDetailEntityList) {
        if (lessonDetailEntityList == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        
        for (int i = 0; i < lessonDetailEntityList.size(); i++) {
            LessonDetailEntity lessonDetailEntity = lessonDetailEntityList.get(i);
            String item = "";
            if (lessonDetailEntity.type == 1) {
                // Text is HTML-escaped first, then each space becomes &nbsp; so runs of spaces
                // survive rendering. For example, "a  b" becomes "<p>a&nbsp;&nbsp;b</p>".
                item = "<p>" + TextUtils.htmlEncode(lessonDetailEntity.lessonText).replaceAll(" ", "&nbsp;") + "</p>";
            } else if (lessonDetailEntity.type == 2) {
                // A null picture path becomes the literal text null inside src; the block is not
                // skipped.
                item = "<img src=\"" + (lessonDetailEntity.lessonPic == null ? "null"
                        : TextUtils.htmlEncode(lessonDetailEntity.lessonPic)) + "\">";
            } else if (lessonDetailEntity.type == 3) {
                StringBuilder item2 = new StringBuilder();
                if (lessonDetailEntity.lessonList != null) {
                    for (int j = 0; j < lessonDetailEntity.lessonList.size(); j++) {
                        item2.append("<li>" + TextUtils.htmlEncode(lessonDetailEntity.lessonList
                                .get(j)).replaceAll(" ", "&nbsp;") + "</li>");
                    }
                }
                // An ordered list is emitted only when at least one item was appended, so a null
                // or empty lessonList adds nothing.
                if (!TextUtils.isEmpty(item2)) {
                    item = "<ol>" + item2 + "</ol>";
                }
            } else if (lessonDetailEntity.type == 4) {
                if (lessonDetailEntity.titleTextSize == 18) {
                    item = "<h1>" + TextUtils.htmlEncode(lessonDetailEntity.lessonTitle).replaceAll(" ", "&nbsp;") + "</h1>";
                } else if (lessonDetailEntity.titleTextSize == 16) {
                    item = "<h2>" + TextUtils.htmlEncode(lessonDetailEntity.lessonTitle).replaceAll(" ", "&nbsp;") + "</h2>";
                } else if (lessonDetailEntity.titleTextSize == 14) {
                    item = "<h3>" + TextUtils.htmlEncode(lessonDetailEntity.lessonTitle).replaceAll(" ", "&nbsp;") + "</h3>";
                }
            }
            stringBuilder.append(item);
        }
        // This replacement runs last, over the joined output, so a line break inside any text,
        // list item or title becomes <br>. For example, a text block holding "a\nb" gives
        // "<p>a<br>b</p>".
        String html = stringBuilder.toString().replaceAll("\\n", "<br>");
        
        return html;
    }
    
    public static String listToJson(ArrayList<LessonDetailEntity> lessonDetailEntityList) {
        // A null list returns an empty string rather than the JSON literal null; an empty list
        // serialises as [].
        if (lessonDetailEntityList == null) return "";
        return JSON.toJSONString(lessonDetailEntityList);
    }
}
