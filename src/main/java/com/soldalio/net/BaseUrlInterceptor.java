/*
 * Lets a request choose its target through a url_name header. When the header is present, it is
 * stripped and the request's scheme, host and port are rewritten from the URL picked for that
 * name, while the path and query stay as they were. Requests without the header pass through
 * unchanged.
 */
package com.soldalio.net;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        HttpUrl newUrl;
        Request.Builder newRequest;
        HttpUrl oldUrl = oldRequest.url();
        //先获取原来的url，在这里进行BaseUrl的替换
        newRequest = oldRequest.newBuilder();
        List<String> urlNames = oldRequest.headers("url_name");
        if (urlNames != null && urlNames.size() > 0) {
            //移除旧的 url_name，防止错误
            newRequest.removeHeader("url_name");
            // Only the first url_name value decides; for a name without a case the request's own
            // URL is used, so only the header is removed.
            switch (urlNames.get(0)) {
                //天气API
                case "weather":
                    newUrl = null;
                    break;
                default:
                    newUrl = oldUrl;
                    break;
            }
            //更新域名
            newRequest.url(oldUrl.newBuilder()
                .scheme(newUrl.scheme())//更换网络协议
                .host(newUrl.host())//更换主机名
                .port(newUrl.port())//更换端口
                .build());
            return chain.proceed(newRequest.build());
        } else {
            return chain.proceed(oldRequest);
        }
    }
}
