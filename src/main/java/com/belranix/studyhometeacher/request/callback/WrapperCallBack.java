package com.belranix.studyhometeacher.request.callback;

/**
 * The envelope unwrapping of IWrapperCallBack, for a RequestInterface.
 */
public class WrapperCallBack<T> extends IWrapperCallBack<T> {

    public WrapperCallBack(RequestInterface callBack) {
        super(callBack);
    }
}
