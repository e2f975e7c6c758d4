/*
 * OkHttp interceptor installed on the client that HttpUserMethod builds, so every UserService
 * request passes through intercept and is proceeded down the chain.
 */
package com.app.pinealgland.http;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class FuidInterceptor implements Interceptor{

    final HttpUserMethod httpUserMethod;

    FuidInterceptor(HttpUserMethod httpUserMethod){
        this.httpUserMethod = httpUserMethod;
    }

    @Override
    public Response intercept(Chain chain) throws IOException{
        Response proceed = null;
        try{
            Request request = chain.request();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("fuid","83792");
            request.newBuilder().method(request.method(),builder.build()).build();
            proceed = chain.proceed(request);
        }catch (Exception e){
            // The trace is printed and the same exception is rethrown. This compiles under the
            // IOException signature because the try body throws only IOException or unchecked
            // exceptions.
            e.printStackTrace();
            throw e;
        }
        return proceed;
    }
}
