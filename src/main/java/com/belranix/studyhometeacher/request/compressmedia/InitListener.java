/*
 * Callback contract reporting whether a load succeeded, with a reason string when it fails.
 */
package com.belranix.studyhometeacher.request.compressmedia;

public interface InitListener {
    void onLoadSuccess();

    void onLoadFail(String reason);
}
