package com.litesuits.http.exception;

/**
 * Stand-in for lite-http's HttpException, which no registry here serves: HttpCallBack names the
 * type and nothing calls its members.
 */
public class HttpException extends Exception {
}
