package com.litesuits.http.response;

/**
 * Stand-in for lite-http's Response, which no registry here serves: HttpCallBack names the type and
 * nothing calls its members.
 */
public interface Response<T> {
}
