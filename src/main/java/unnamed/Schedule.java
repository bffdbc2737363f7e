/*
 * Describes a named task schedule: a date number, an occurrence and day such as "First" and
 * "Friday", and a start hour, minute and duration kept in a ScheduleTimes. The constructors chain
 * down to the last one. When they are not given, it fills in the file name "FILE" and an id taken
 * from the current time in milliseconds. The numeric arguments arrive as strings and are parsed
 * only there.
 */
package unnamed;

public class Schedule extends Task
{
	public static final String[] DAYS = {"Day", "Weekday", "Weekend", "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday"};
	public static final String[] OCCURRENCES = {"First", "Second", "Third", "Fourth", "Last"};
	private String id;
	private String name;
	private int date;
	private String occurrence;
	private String day;
	private ScheduleTimes times = new ScheduleTimes();

	public Schedule()
	{
		this("Monthly-Schedule", "1", "First", "Friday", "8", "0", "-1");
	}

	public Schedule(String name, String date, String occurrence, String day, String hour, String minute, String duration)
	{
		this(name, date, occurrence, day, hour, minute, duration, "FILE");
	}

	public Schedule(String name, String date, String occurrence, String day, String hour, String minute, String duration, String fileName)
	{
		this(Long.toString(System.currentTimeMillis()), name, date, occurrence, day, hour, minute, duration, fileName);
	}

	public Schedule(String id, String name, String date, String occurrence, String day, String hour, String minute, String duration, String fileName)
	{
		super(fileName);

		this.id = id;
		this.name = name;
		// Each numeric string must parse as an int, or NumberFormatException escapes the
		// constructor before the times are set.
		this.date = Integer.parseInt(date);
		this.occurrence = occurrence;
		this.day = day;

		this.times.setHour(Integer.parseInt(hour));
		this.times.setMinute(Integer.parseInt(minute));
		this.times.setDuration(Integer.parseInt(duration));
	}

	public final ScheduleTimes getTimes()
	{
		return this.times;
	}

	public final int getDate()
	{
		return this.date;
	}

	public final String getOccurrence()
	{
		return this.occurrence;
	}

	public final String getDay()
	{
		return this.day;
	}

	public final String getId()
	{
		return this.id;
	}

	public final String getName()
	{
		return this.name;
	}

	public final boolean equals(Object o)
	{
		// Equality is by name alone, so schedules with different ids, dates or times but the same
		// name are equal; a null argument fails instanceof and gives false.
		if (!(o instanceof Schedule)) return false;

		Schedule ss = (Schedule)o;

		return this.name.equals(ss.getName());
	}

	public final String toString()
	{
		return this.name;
	}
}
