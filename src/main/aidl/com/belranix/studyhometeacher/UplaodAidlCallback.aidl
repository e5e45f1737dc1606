package com.belranix.studyhometeacher;

interface UplaodAidlCallback {
    void onPreparedStart();
    void onPreparedFinish();
    void onExecCommandFinish();
    void onExecCommanding();
    void onPlayerProgress(float progress, long total);
    void onUploadAllCompletion();
    void onPlayerCompletion(String url);
}
