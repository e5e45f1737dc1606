/*
 * Callback contract with a start notice and success, failure and progress notices that each carry
 * a message string.
 */
package com.belranix.studyhometeacher.request.compressmedia;

public interface CompressListener {
    void onStart();

    void onExecSuccess(String msg);

    void onExecFail(String msg);

    void onExecProgress(String msg);

}
