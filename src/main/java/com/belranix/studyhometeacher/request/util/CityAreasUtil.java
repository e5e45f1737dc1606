/*
 * Lazily created singleton wrapping the province request: it always sends param "1", enqueues the
 * call asynchronously and routes the reply to the caller's IRequestCallBack through
 * IWrapperCallBack.
 */
package com.belranix.studyhometeacher.request.util;

import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.callback.IWrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.CityAreasSevice;

import org.json.JSONObject;

import retrofit2.Call;

public class CityAreasUtil {
    private static CityAreasUtil instance;

    private CityAreasUtil() {

    }

    public static CityAreasUtil getInstance(){
        if(instance==null){
            instance =new CityAreasUtil();
        }
         return  instance;
    }
    /**
     * Returns the Call that is already enqueued, so the caller can cancel it.
     */
    public Call<JSONObject> getCityAreas(IRequestCallBack callBack){
        Call<JSONObject> call = RetrofitUtil.getInstance().createService(CityAreasSevice.class).getCityAreas("1");
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }
}
