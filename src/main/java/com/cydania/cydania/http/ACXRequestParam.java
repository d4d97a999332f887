/*
 * Extends the xUtils request parameters so each request starts with the user token, user id and
 * request source in the body plus device and app details as headers. Every body and query-string
 * parameter added through the overridden methods is also copied into a local list, with files and
 * streams recorded by path or file name rather than content. toString renders that list as a
 * name=value string and getMap turns it into a map; headers are not copied, so neither shows them.
 */
package com.cydania.cydania.http;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.content.InputStreamBody;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ACXRequestParam extends RequestParams {

    /**
     * Initialised before the constructor body runs, so the overridden addBodyParameter calls made
     * inside the constructor already record here.
     */
    private List<NameValuePair> params = new ArrayList<NameValuePair>();

    public ACXRequestParam(Context context) {

        // The token is added only when non-empty, and the user id only when neither null nor
        // empty.
        if (!CacheInfo.getUserToken(context).isEmpty()) {
            ACXRequestParam.this.addBodyParameter("CusToken", CacheInfo.getUserToken(context));
        }

        if (!TextUtils.isEmpty(CacheInfo.getUserID(context))) {
            ACXRequestParam.this.addBodyParameter("UserID", CacheInfo.getUserID(context));
        }
        ACXRequestParam.this.addBodyParameter("reqSource", Common.REQSOURCE+"");

        ACXRequestParam.this.addHeader("OSVER", DeviceInformation.get(context).getBuildVersion());
        ACXRequestParam.this.addHeader("OSTYPE", "Android");
        ACXRequestParam.this.addHeader("PHONETYPE", DeviceInformation.get(context)
                .getPhoneBrandModel());
        ACXRequestParam.this.addHeader("APPVER", DeviceInformation.get(context).getVersionName());
        ACXRequestParam.this.addHeader("NETSTATE", DeviceInformation.get(context)
                .getNetworkState());
    }
    @Override
    public void addBodyParameter(String key, File file) {
        // The list records only the file's path; the file itself still goes to the superclass.
        params.add(new BasicNameValuePair(key, file.getPath()));
        super.addBodyParameter(key, file);
    }

    @Override
    public void addBodyParameter(String key, File file, String mimeType,
                                 String encoding) {
        params.add(new BasicNameValuePair(key, file.getPath()));
        super.addBodyParameter(key, file, mimeType, encoding);
    }

    @Override
    public void addBodyParameter(String key, File file, String fileName, String mimeType,
                                 String encoding) {
        params.add(new BasicNameValuePair(key, file.getPath()));
        super.addBodyParameter(key, file, fileName, mimeType, encoding);
    }

    @Override
    public void addBodyParameter(String key, File file, String mimeType) {
        params.add(new BasicNameValuePair(key, file.getPath()));
        super.addBodyParameter(key, file, mimeType);
    }

    /**
     * With no file name supplied, the recorded value is whatever name an InputStreamBody built
     * from just the stream and length reports.
     */
    @Override
    public void addBodyParameter(String key, InputStream stream, long length) {
        params.add(new BasicNameValuePair(key,
                new InputStreamBody(stream, length).getFilename()));
        super.addBodyParameter(key, stream, length);
    }

    @Override
    public void addBodyParameter(String key, InputStream stream, long length,
                                 String fileName) {
        params.add(new BasicNameValuePair(key, fileName));
        super.addBodyParameter(key, stream, length, fileName);
    }

    @Override
    public void addBodyParameter(String key, InputStream stream, long length,
                                 String fileName, String mimeType) {
        params.add(new BasicNameValuePair(key, fileName));
        super.addBodyParameter(key, stream, length, fileName, mimeType);
    }

    /**
     * A null value is recorded as an empty string in the list but passed on to the superclass
     * unchanged.
     */
    @Override
    public void addBodyParameter(String name, String value) {
        params.add(new BasicNameValuePair(name, value == null ? "" : value));
        super.addBodyParameter(name, value);
    }

    @Override
    public void addBodyParameter(NameValuePair nameValuePair) {
        params.add(nameValuePair);
        super.addBodyParameter(nameValuePair);
    }

    /**
     * addAll copies the entries, so later changes to the caller's list don't reach this record.
     */
    @Override
    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        params.addAll(nameValuePairs);
        super.addBodyParameter(nameValuePairs);
    }

    /**
     * Query-string and body parameters share one list, so toString and getMap cannot tell them
     * apart.
     */
    @Override
    public void addQueryStringParameter(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
        super.addQueryStringParameter(name, value);
    }

    @Override
    public void addQueryStringParameter(NameValuePair nameValuePair) {
        params.add(nameValuePair);
        super.addQueryStringParameter(nameValuePair);
    }

    @Override
    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        params.addAll(nameValuePairs);
        super.addQueryStringParameter(nameValuePairs);
    }

    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder("");

        NameValuePair pair;
        // Joins entries with & in insertion order, then appends ] and replaces spaces with %20;
        // for entries a=1 and b=x y the result is a=1&b=x%20y]. Other characters are not escaped,
        // and a pair with a null value prints null.
        for (int i = 0; i < params.size(); i++) {
            pair = params.get(i);
            String str = (i == 0 ? "" : "&") + pair.getName() + "="
                    + pair.getValue();
            stringBuffer.append(str);
        }
        stringBuffer.append("]");
        return stringBuffer.toString().replaceAll(" ", "%20");
    }

    /**
     * Later entries overwrite earlier ones with the same name, so two id entries leave only the
     * last value; an empty list yields an empty map.
     */
    public Map<String, String> getMap(){
        Map<String, String> map = new HashMap<String, String>();
        if (!params.isEmpty()){
            for (NameValuePair pair:params){
                map.put(pair.getName(),pair.getValue());
            }
        }
        return map;
    }
}
