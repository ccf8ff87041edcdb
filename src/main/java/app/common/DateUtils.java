/*
 * Date helpers for yyyy-MM-dd strings: they reformat a date for display, compare a date
 * (optionally shifted by some days) with today, and check whether a duration since the app's first
 * install has passed. Today is found by formatting the current time and parsing it back, which
 * drops the time of day, so the day comparisons work in whole days. Failures are caught:
 * formatDate yields "N/A", the two day checks yield false and isPastDate yields true.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Example: "2021-03-05" becomes "05 MAR 2021"; null or unparsable input gives "N/A".
     */
    public static String formatDate(String dateString) {
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date).toUpperCase();
        }catch (Exception e){
            return "N/A";
        }
    }

    private Date addDays(Date date, Integer days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, days);
            return calendar.getTime();
        }catch (Exception e){
            return null;
        }
    }

    public boolean isNotAfterToday(String date) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String currentDateString = dateFormat.format(Calendar.getInstance().getTime());
            Date currentDate = dateFormat.parse(currentDateString);
            // Shifting by 0 days keeps the date, and equality counts, so today's own date returns
            // true.
            Date inputDate = addDays(dateFormat.parse(date), 0);

            if (inputDate.before(currentDate) || inputDate.equals(currentDate)) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean isOlderThan(String date, Integer days) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String currentDateString = dateFormat.format(Calendar.getInstance().getTime());
            Date currentDate = dateFormat.parse(currentDateString);
            // The shifted date must be strictly before today: with days = 7, a date exactly seven
            // days ago gives today, which is not before today, so the result is false.
            Date inputDate = addDays(dateFormat.parse(date), days);

            if (inputDate.before(currentDate)) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * duration is in milliseconds and is added to firstInstallTime. Both times are formatted to
     * the second and parsed back, and the result is true when that sum is earlier than now.
     */
    public  boolean isPastDate(Context context,Long duration) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            String currentDateString = dateFormat.format(Calendar.getInstance().getTime());
            String expiryDateString = dateFormat.format(new Date(firstInstallTime+duration));

            DebugLog.logWarn("dates  ##############", currentDateString + " << >> " + expiryDateString);

            Date currentDate = dateFormat.parse(currentDateString);
            Date expiry = dateFormat.parse(expiryDateString);
            Date releaseDate = dateFormat.parse("2022-01-20 12:21:09");
            return (expiry.before(currentDate));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
