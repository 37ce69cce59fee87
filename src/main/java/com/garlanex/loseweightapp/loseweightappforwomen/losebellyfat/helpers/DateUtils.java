/*
 * Builds date and time strings from the device clock, mostly in the day-month-year layout, and
 * compares a saved timestamp with the current time. Each call creates its own SimpleDateFormat,
 * which follows the default locale and time zone. isOneHourElapsed parses its input and
 * getCurrentDateTime's output with the same dd-MM-yyyy HH:mm:ss pattern, then measures the gap
 * with getMillisBetween.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    /**
     * The month is zero-based, as GregorianCalendar expects, so month 0 prints as 01. The calendar
     * is lenient, so day 32 rolls into the next month instead of failing.
     */
    public static final String formatDate(int day, int month, int year) {
        Date c = new GregorianCalendar(year,month,day).getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);

        return formattedDate;
    }

    public static final String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(d);
        return formattedDate;
    }

    /**
     * This is an instance method, so it is reached through INSTANCE. The full weekday name follows
     * the default locale.
     */
    public final String getCurrentDayName() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String dayOfTheWeek = sdf.format(d);

        return dayOfTheWeek;
    }

    public static final int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);


    }

    public static final String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        SimpleDateFormat dF = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String sDate = dF.format(d);
        return sDate;
    }

    /**
     * hh gives a 12-hour clock from 01 to 12, and the AM/PM marker goes in parentheses after the
     * seconds.
     */
    public static final String getCurrentDateTimeWithAmPm() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        SimpleDateFormat dF = new SimpleDateFormat("dd-MM-yyyy (hh:mm:ss aa)");
        String sDate = dF.format(d);

        return sDate;
    }

    public final long getMillisBetween(Date startDate, Date endDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        // The result is negative when endDate comes before startDate.
        return endDate.getTime() - startDate.getTime();
    }

    public static final boolean isOneHourElapsed(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // An empty timestamp counts as elapsed.
        boolean expired = true;
        if (!Intrinsics.areEqual(date, "")) {
            expired = false;
            SimpleDateFormat myFormat2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            try {
                // parse reads the pattern from the start of the string. Text that does not fit
                // throws ParseException, which is caught below and leaves expired false.
                Date date1 = myFormat2.parse(date);
                // Formatting the current time and parsing it back drops the milliseconds, so both
                // dates are compared at whole-second precision.
                String string = INSTANCE.getCurrentDateTime();
                Date date2 = myFormat2.parse(string);
                Intrinsics.checkExpressionValueIsNotNull(date1, "date1");
                Intrinsics.checkExpressionValueIsNotNull(date2, "date2");
                // A saved time in the future gives a negative difference, so the result stays
                // false.
                if (INSTANCE.getMillisBetween(date1, date2) >= 0x36ee80) {
                    expired = true;
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
        return expired;
    }

}
