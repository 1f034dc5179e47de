package com.ElroLia.Hotel.ToolKit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 * 日期字符串一律为 "yyyy-MM-dd"；与服务器往来的时间戳单位是秒（transferStringDateToLong、
 * transferLong2DateString 用毫秒）。月份参数从 1 开始。
 * @ClassName: DateUtils
 */
public class DateUtils {

	private static final String WEEKS[] = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private static DateUtils instance = null;

	/* DateMannger 当前指向的日期（当天零点） */
	private Calendar calendar;

	private DateUtils() {
		GetNowDate();
	}

	/**
	 * 共享的日期管理器（单例）。它记着一个当前日期，SetDate、GetNextDate 等都在这个日期上移动
	 * @Title: DateMannger
	 * @return DateUtils
	 */
	public static synchronized DateUtils DateMannger() {
		if (instance == null)
			instance = new DateUtils();
		return instance;
	}

	/**
	 * 设置当前日期。参数顺序为日、月、年；第一个参数大于 31 时按年、月、日处理，兼容两种调用顺序
	 * @Title: SetDate
	 * @param day
	 * @param month 1-12
	 * @param year
	 */
	public void SetDate(int day, int month, int year) {
		if (day > 31 && year <= 31) {
			int temp = day;
			day = year;
			year = temp;
		}
		calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
	}

	/**
	 * 设置当前日期，date 为 "yyyy-MM-dd"；无法解析时当前日期不变
	 * @Title: SetDate
	 * @param date
	 */
	public void SetDate(String date) {
		try {
			long time = transferStringDateToLong("yyyy-MM-dd", date.trim());
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 当前日期：第 0 项为 "yyyy-MM-dd"，第 1 项为星期（如 "星期一"）
	 * @Title: GetDate
	 * @return ArrayList
	 */
	public ArrayList<String> GetDate() {
		ArrayList<String> dates = new ArrayList<String>();
		dates.add(transferLong2DateString(calendar.getTimeInMillis()));
		dates.add(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
		return dates;
	}

	/**
	 * 把当前日期设为今天，返回格式同 GetDate
	 * @Title: GetNowDate
	 * @return ArrayList
	 */
	public ArrayList<String> GetNowDate() {
		Calendar now = Calendar.getInstance();
		calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		return GetDate();
	}

	/**
	 * 当前日期后移一天，返回格式同 GetDate
	 * @Title: GetNextDate
	 * @return ArrayList
	 */
	public ArrayList<String> GetNextDate() {
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return GetDate();
	}

	/**
	 * 当前日期前移一天，返回格式同 GetDate
	 * @Title: GetPreviousDate
	 * @return ArrayList
	 */
	public ArrayList<String> GetPreviousDate() {
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return GetDate();
	}

	/**
	 * 当前日期减去 days 天（负数即往后推），返回格式同 GetDate
	 * @Title: getAfterCountDay
	 * @param days
	 * @return ArrayList
	 */
	public ArrayList<String> getAfterCountDay(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return GetDate();
	}

	/**
	 * 当前日期加上 days 天
	 * @Title: AddDay
	 * @param days
	 */
	public void AddDay(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	/**
	 * 两个 "yyyy-MM-dd" 日期相差的天数（end 减 start，可为负）；任一无法解析时返回 0
	 * @Title: getCountDays
	 * @param start
	 * @param end
	 * @return int
	 */
	public int getCountDays(String start, String end) {
		if (start == null || end == null)
			return 0;
		// 按 UTC 解析，避开夏令时造成的 23/25 小时
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			long startTime = format.parse(start.trim()).getTime();
			long endTime = format.parse(end.trim()).getTime();
			return (int) ((endTime - startTime) / (24L * 60 * 60 * 1000));
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 今天之后第 days 天的日期，"yyyy-MM-dd"（0 为今天，1 为明天）
	 * @Title: getDate
	 * @param days
	 * @return String
	 */
	public static String getDate(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, days);
		return transferLong2DateString(date.getTimeInMillis());
	}

	/**
	 * "yyyy-MM-dd" 日期的前一天；无法解析时返回 ""
	 * @Title: getFormerDate
	 * @param date
	 * @return String
	 */
	public static String getFormerDate(String date) {
		try {
			Calendar former = Calendar.getInstance();
			former.setTimeInMillis(transferStringDateToLong("yyyy-MM-dd", date.trim()));
			former.add(Calendar.DAY_OF_MONTH, -1);
			return transferLong2DateString(former.getTimeInMillis());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 日期可用时返回 true：不早于今天（今天也算）。早于今天返回 false
	 * @Title: isOldDate
	 * @param day
	 * @param month 1-12
	 * @param year
	 * @return boolean
	 */
	public static boolean isOldDate(int day, int month, int year) {
		Calendar now = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		today.clear();
		today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(year, month - 1, day);
		return !date.before(today);
	}

	/**
	 * 格式化秒级时间戳：kind 为 "order" 时为 "yyyy-MM-dd HH:mm"，其余（"notice"）为 "yyyy-MM-dd"
	 * @Title: dateFormat
	 * @param seconds 1970 年以来的秒数
	 * @param kind
	 * @return String
	 */
	public static String dateFormat(long seconds, String kind) {
		String pattern = "order".equals(kind) ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
	}

	/**
	 * 日期字符串（"yyyy-MM-dd" 或 "yyyy/M/d"，后面可带时间）统一成 "yyyy-MM-dd"；无法解析时原样返回
	 * @Title: dateFormat
	 * @param date
	 * @return String
	 */
	public static String dateFormat(String date) {
		return dateCharacterTransfer(date.trim().replace('/', '-'), "yyyy-MM-dd");
	}

	/**
	 * "yyyy-MM-dd" 日期转成 "yyyy年MM月dd日"
	 * @Title: dateFormatChinese
	 * @param date
	 * @return String
	 */
	public static String dateFormatChinese(String date) {
		return dateCharacterTransfer(date, "yyyy年MM月dd日");
	}

	/**
	 * "yyyy-MM-dd" 开头的日期字符串转成 pattern 格式；无法解析时原样返回
	 * @Title: dateCharacterTransfer
	 * @param date
	 * @param pattern 如 "yyyy年MM月dd日"
	 * @return String
	 */
	public static String dateCharacterTransfer(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (Exception e) {
			e.printStackTrace();
			return date;
		}
	}

	/**
	 * 统一成 "yyyy-MM-dd"：date 非空时转换 date，为空时转换秒级时间戳 seconds
	 * @Title: unitTransfer
	 * @param date
	 * @param seconds 1970 年以来的秒数
	 * @return String
	 */
	public static String unitTransfer(String date, long seconds) {
		if (date != null && !date.trim().equals(""))
			return dateFormat(date);
		return dateFormat(seconds, "notice");
	}

	/**
	 * 按 format 解析 date，返回毫秒
	 * @Title: transferStringDateToLong
	 * @param format 如 "yyyy-MM-dd HH:mm:ss"
	 * @param date
	 * @return long
	 * @throws ParseException
	 */
	public static long transferStringDateToLong(String format, String date) throws ParseException {
		return new SimpleDateFormat(format).parse(date).getTime();
	}

	/**
	 * 毫秒转成 "yyyy-MM-dd"
	 * @Title: transferLong2DateString
	 * @param millis
	 * @return String
	 */
	public static String transferLong2DateString(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/**
	 * 本地时间的年月日时分秒转成 1970 年以来的秒数；负数（如 -1）的字段按 0 处理
	 * @Title: getdayAfter1970
	 * @param year
	 * @param month 1-12
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 * @param millisecond
	 * @return long
	 */
	public static long getdayAfter1970(int year, int month, int day, int hour, int minute, int second,
			int millisecond) {
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(year, month - 1, day, Math.max(hour, 0), Math.max(minute, 0), Math.max(second, 0));
		date.set(Calendar.MILLISECOND, Math.max(millisecond, 0));
		return date.getTimeInMillis() / 1000L;
	}

	/**
	 * "yyyy-MM-dd" 日期当天零点距 1970 年的秒数；无法解析时返回 0
	 * @Title: getDayAfter1970
	 * @param date
	 * @return long
	 */
	public static long getDayAfter1970(String date) {
		try {
			return transferStringDateToLong("yyyy-MM-dd", date.trim()) / 1000L;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
