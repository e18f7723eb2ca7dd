/*
 * Callback contract for HTTP requests, receiving either the typed result or the failure exception,
 * together with the response.
 */
package cn.soldaria.youqu.callBack;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

public interface HttpCallBack <T> {
    void onSuccess(T result, Response<T> response);
    void onFailure(HttpException e, Response<T> response);
}
