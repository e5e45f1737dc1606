/*
 * Bound service that exposes course video uploading through the IUploadMedia AIDL interface. Every
 * binder call goes to a private method, which delegates to one CourseMediaUploadUtils that holds
 * the listener list and does the compression and uploads. The course id arrives as an intent extra
 * in onBind or onStartCommand and is passed on to the helper. For the binder's
 * upLoadingViedoAndImage, the client's own course is not used; the service's current courseId is
 * passed instead. onDestroy hands this service to the helper so the EventBus registration made in
 * the helper's constructor is removed.
 */
package com.belranix.studyhometeacher.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.belranix.studyhometeacher.IUploadMedia;
import com.belranix.studyhometeacher.UplaodAidlCallback;
import com.belranix.studyhometeacher.event.AddLessonDetailEvent;

import java.lang.ref.WeakReference;

public class AidlCourseUploadService extends Service {

    /**
     * Field initializers run top to bottom, so the binder exists before mediaUploadUtils. This
     * works because the binder stores only a weak reference, and no client call can reach it
     * before onBind returns it.
     */
    private IBinder binder = new CourseMediaUploadBinder(this);
    private String courseId;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Without extras, courseId keeps its previous value, and that value is still passed to the
        // helper.
        Bundle bundle=intent.getExtras();
                if (bundle!=null){
                   courseId=bundle.getString("courseId");
                }
                 mediaUploadUtils.setCourseId(courseId);
        return binder;
    }

    /**
     * The video screen starts the service before it binds, each time with its course; a started
     * service is bound only once, so later courses reach it here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            courseId = intent.getStringExtra("courseId");
            mediaUploadUtils.setCourseId(courseId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private class CourseMediaUploadBinder extends IUploadMedia.Stub {
        /**
         * The reference is weak so that a client holding the binder does not keep the service
         * alive. Each call reads it again with get().
         */
        private final WeakReference<AidlCourseUploadService> mService;

        private CourseMediaUploadBinder(AidlCourseUploadService uploadService) {
            mService = new WeakReference<>(uploadService);
        }

        @Override
        public void upload() throws RemoteException {
            mService.get().uploading();
        }

        @Override
        public void upLoadingViedoAndImage(String videoKey, String imageId) throws RemoteException {
            // courseId is the outer service's field, read at call time, so it holds whatever the
            // latest onBind or onStartCommand set.
            mService.get().upLoadingViedoAndImage(courseId,videoKey, imageId);
        }

        @Override
        public void registerListener(UplaodAidlCallback callBack) throws RemoteException {
            mService.get().registerListener(callBack);
        }

        @Override
        public void unRegisterListener(UplaodAidlCallback callBack) throws RemoteException {
            mService.get().unRegisterListener(callBack);
        }

        @Override
        public void execCommand(String cmd) throws RemoteException {
            mService.get().execCommand(cmd);
        }
    }

    private void execCommand(String cmd) {
        mediaUploadUtils.execCommand(cmd);
    }

    private void upLoadingViedoAndImage(String courseId,String viedoKey, String imageId) {
        mediaUploadUtils.uploadAll(courseId,viedoKey, imageId);
    }

    private void uploading() {
        mediaUploadUtils.startUploading();
    }

    private void unRegisterListener(UplaodAidlCallback callBack) {
        mediaUploadUtils.unRegisterListener(callBack);
    }

    private void registerListener(UplaodAidlCallback callBack) {
        mediaUploadUtils.registerListener(callBack);
    }

    /**
     * Gives EventBus, which finds handlers by the onEvent method name, a handler on this service,
     * since the helper registers the service. The body ignores the event.
     */
    public void onEventMainThread(AddLessonDetailEvent event) {

    }

    private CourseMediaUploadUtils mediaUploadUtils = new CourseMediaUploadUtils(this);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this same service object so the helper can unregister exactly what its
        // constructor registered.
        mediaUploadUtils.unregister(AidlCourseUploadService.this);
    }

}
