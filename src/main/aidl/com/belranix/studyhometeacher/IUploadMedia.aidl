package com.belranix.studyhometeacher;

import com.belranix.studyhometeacher.UplaodAidlCallback;

interface IUploadMedia {
    void upload();
    void upLoadingViedoAndImage(String videoPath, String imagePath);
    void registerListener(UplaodAidlCallback callback);
    void unRegisterListener(UplaodAidlCallback callback);
    void execCommand(String command);
}
