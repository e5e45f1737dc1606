/*
 * Course list item view. It inflates new_custom_linear_layout into itself, caches its children,
 * and fills them through setters: plain text, a rounded course image through GlideUtils, up to
 * three tag labels, and a video preview. setVideoUrl stores the URL, shows a thumbnail frame and
 * makes the action image open a full-screen player. setIsVideoCertify reads the stored URL, so it
 * needs setVideoUrl to have run first, or it works with a null URL.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.entity.LessonPlanEntity;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.utils.BitmapMediaUtils;
import com.belranix.studyhometeacher.utils.GlideUtils;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:课程列表样式
 */

public class CustomLinerlayout extends LinearLayout {
    TextView course, uticketNum, position, duration, notes, personnum, studying, childYear, signUp;
    ImageView imageCourse, imageAction;
    JCVideoPlayerStandard videoplayer;
    /**
     * Written only by setVideoUrl; read by setIsVideoCertify and its click handler.
     */
    private String videoUrl;
    private GlideUtils glideUtils;
    private Context mContext;

    public CustomLinerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        glideUtils = new GlideUtils(context);
        initView(context);
    }

    public CustomLinerlayout(Context context) {
        super(context);
        // Both constructors set mContext and glideUtils, which setImageCourse and the video
        // click handlers use.
        this.mContext = context;
        glideUtils = new GlideUtils(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.new_custom_linear_layout, this);
        course = (TextView) view.findViewById(R.id.course1);
        imageCourse = (ImageView) view.findViewById(R.id.image_course);
        uticketNum = (TextView) view.findViewById(R.id.uticket_num);
        position = (TextView) view.findViewById(R.id.position);
        duration = (TextView) view.findViewById(R.id.duration);
        personnum = (TextView) view.findViewById(R.id.personnum);
        notes = (TextView) view.findViewById(R.id.notes);
        childYear = (TextView) view.findViewById(R.id.child_year);
        studying = (TextView) view.findViewById(R.id.studying);
        signUp = (TextView) view.findViewById(R.id.signUp);
        videoplayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        imageAction = (ImageView) view.findViewById(R.id.image_action);
    }

    public void setCourse(String courseText) {
        course.setText(courseText);
    }

    public void setImageCourse(String url) {
        // The 2 dp size is converted to pixels for the current screen before loading, with
        // R.drawable.noimage passed as the drawable.
        glideUtils.loadRoundImageByUrl(url, imageCourse, R.drawable.noimage, DensityUtil.dip2px(mContext, 2));

    }

    public void setPrice(String price) {
        uticketNum.setText(price);
    }

    public void setPosition(String posloacate) {
        position.setText(posloacate);
    }

    public void setDuration(String durations) {
        duration.setText(durations);
    }

    public void setPersonnum(String penum) {
        personnum.setText(penum);
    }

    public void setNotes(String note) {
        // Null or empty notes show "无" instead of leaving the field blank.
        if (StringUtil.isEmpty(note)) {
            notes.setText("无");
        } else {
            notes.setText(note);
        }
    }

    /**
     * 1:适用阶段
     * 2:2适用年龄
     * 3:报名且通知
     *
     * @param list
     */
    public void setTagList(List<LessonPlanEntity.CourseTagsEntity> list) {
        // A null or empty list returns without touching the tag views, so whatever an earlier call
        // showed stays visible.
        if (null != list && !list.isEmpty() && list.size() > 0) {
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LessonPlanEntity.CourseTagsEntity courseTagsEntity = list.get(i);
                // Only tags of type 1 are kept, in list order; other types are ignored.
                if (courseTagsEntity.getTagType() == 1) {
                    String tagName = courseTagsEntity.getTagName();
                    tags.add(tagName);
                }
            }

            if (tags != null && !tags.isEmpty()) {
                // Tags fill studying, childYear and signUp in that order, e.g. [A, B] shows A and
                // B and leaves signUp as it was. Four or more tags match no case, so none are
                // shown, and views not listed in a case are never hidden.
                switch (tags.size()) {
                    case 1:
                        studying.setText(tags.get(0));
                        studying.setVisibility(VISIBLE);
                        break;
                    case 2:
                        studying.setText(tags.get(0));
                        studying.setVisibility(VISIBLE);
                        childYear.setText(tags.get(1));
                        childYear.setVisibility(VISIBLE);
                        break;
                    case 3:
                        studying.setText(tags.get(0));
                        studying.setVisibility(VISIBLE);
                        childYear.setText(tags.get(1));
                        childYear.setVisibility(VISIBLE);
                        signUp.setText(tags.get(2));
                        signUp.setVisibility(VISIBLE);
                        break;
                }
            }

        }
    }

    /**
     * 是否有视频图片
     *
     * @param isVideoCertify
     */
    public void setIsVideoCertify(boolean isVideoCertify) {
        if (isVideoCertify) {
            videoplayer.setVisibility(VISIBLE);
            imageAction.setVisibility(VISIBLE);
            // Uses the videoUrl field, so this is null unless setVideoUrl ran earlier.
            BitmapMediaUtils.showVideoFrame(videoplayer.ivThumb, videoUrl, 800, 640);
            // The lambda reads the field when clicked, so a later setVideoUrl changes where this
            // opens.
            imageAction.setOnClickListener(v -> {
                JCFullScreenActivity.toActivity(mContext, videoUrl, JCVideoPlayerStandard.class, "");
            });
        } else {
            // GONE also removes the player and action image from layout space.
            videoplayer.setVisibility(GONE);
            imageAction.setVisibility(GONE);
        }
    }

    /**
     * The parameter shadows the field; the thumbnail and click handler use the parameter, and the
     * videoUrl field is set to it.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        videoplayer.setVisibility(VISIBLE);
        imageAction.setVisibility(VISIBLE);
        // The player's own back and start controls are hidden, leaving the thumbnail and the
        // overlaid action image as the way to play.
        videoplayer.ivBack.setVisibility(GONE);
        videoplayer.ivStart.setVisibility(GONE);
        BitmapMediaUtils.showVideoFrame(videoplayer.ivThumb, videoUrl, 800, 640);
        imageAction.setOnClickListener(v -> JCFullScreenActivity.toActivity(mContext, videoUrl, JCVideoPlayerStandard.class, ""));
    }
}
