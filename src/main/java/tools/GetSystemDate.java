/*
 * Formats the current time in the default time zone as an eight-digit yyyyMMdd string, building a
 * new formatter on each call; the one-argument overload also returns today's date.
 */
package tools;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetSystemDate {
    public static String getSystemDate()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        Log.i("jam","date="+formatter.format(curDate));
        return formatter.format(curDate);
    }

    public static String getSystemDate(String date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }
}
