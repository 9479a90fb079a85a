/*
 * Two HTTP helpers around HttpURLConnection. post sends a form-encoded body with a device header
 * read from SSPreference, reads the whole response into memory and decodes it as a Bitmap. It
 * returns null when the request throws or the bytes are not an image. storeCookies reads a
 * connection's Set-Cookie headers and saves the first cookie pair to SSPreference under
 * APP_COOKIES.
 */
package com.quataren.aosi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    /**
     * data must be non-null, since its length is taken before the try block; it is written as-is,
     * so the caller does the form encoding.
     */
    public static Bitmap post(String url, String data) {
        Logcat.d(TAG, "URL = " +
                url);
        int dataLength = data.length();
        Logcat.d(TAG, "data LENGTH:" + dataLength + " *** Data ***  = " + data);
        Bitmap result = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(
                    url).openConnection();
            String deviceId = SSPreference.getInstance().getString(SSPreference.PrefID.DEVICE_ID);
            connection.setRequestProperty("device", deviceId);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestMethod("POST");
            // Connect and read each time out after 5000 ms; a timeout throws and ends in the catch
            // with a null result.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(data.getBytes());
            outputStream.flush();
            outputStream.close();

            int status = connection.getResponseCode();
            // For statuses of 400 and up getInputStream throws, so error responses never reach the
            // decode and the method returns null.
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            for (int read = -1; (read = inputStream.read(buffer)) != -1; ) {
                byteStream.write(buffer, 0, read);
            }
            inputStream.close();
            String response = byteStream.toString();

            // The same bytes serve as a log string and as image data; decodeByteArray returns null
            // when they are not a decodable image.
            result = BitmapFactory.decodeByteArray(byteStream.toByteArray(), 0, byteStream.toByteArray().length);
            byteStream.close();

            if (TextUtils.isEmpty(response)) {
                response = "";
            }

            if (status != HttpURLConnection.HTTP_OK) {

                return result;
            }

            Logcat.d(TAG, "post success   status = 200   " + response.length() + "  response = " +
                    response);

            return result;

        } catch (Exception e) {
            Logcat.e(TAG, "post Exception = " + e.toString());
        } finally {
            // Closes the connection and its streams on every path, failures included.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;

    }

    /**
     * Example: a single header "sid=abc; Path=/" stores "sid=abc". Several headers are joined with
     * no separator before the split, so only the text before the first ';' of the joined string is
     * kept.
     */
    public static void storeCookies(HttpURLConnection conn) {

        Map<String, List<String>> kv = conn.getHeaderFields();
        // With no headers, no Set-Cookie entry or only empty values, the method returns and the
        // stored cookie is left unchanged.
        if (kv == null) return;

        List<String> cooList = kv.get("Set-Cookie");
        if (cooList == null || cooList.isEmpty()) {
            Logcat.d(TAG, "cooList == null");
            return;
        }

        Iterator<String> cooIt = cooList.iterator();
        if (!cooIt.hasNext()) return;

        StringBuffer temStringBuffer = new StringBuffer();
        while (cooIt.hasNext()) {
            temStringBuffer.append(cooIt.next());
        }

        if (TextUtils.isEmpty(temStringBuffer)) return;

        String cookies = temStringBuffer.toString();
        Logcat.d(TAG, "cookies =" + cookies);
        String[] cookiesArr = cookies.split(";");

        if (cookiesArr.length <= 0) return;

        Logcat.d(TAG, "cookiesArr[0] =" + cookiesArr[0]);

        SSPreference.getInstance().putString(SSPreference.PrefID.APP_COOKIES, cookiesArr[0]);
    }

}
