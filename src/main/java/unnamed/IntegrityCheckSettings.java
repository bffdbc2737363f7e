/*
 * Holds an on/off flag plus a frequency and time of day for a check; the defaults are off,
 * "WEEKLY", 8:00.
 */
package unnamed;

public class IntegrityCheckSettings
{
	private boolean enabled;
	private String frequency;
	private int hour;
	private int minute;

	public IntegrityCheckSettings()
	{
		this("N", "WEEKLY", 8, 0);
	}

	public IntegrityCheckSettings(String enabled, String freq, int hh, int mm)
	{
		// Only exactly "Y" enables; "y", null or any other value means disabled.
		this.enabled = "Y".equals(enabled);
		this.frequency = freq;
		this.hour = hh;
		this.minute = mm;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}
	public final String getFrequency() {
		return this.frequency;
	}
	public final int getHour() {
		return this.hour; } 
	public final int getMinute() { return this.minute;
	}

	public final boolean equals(Object o)
	{
		if ((o == null) || (!(o instanceof IntegrityCheckSettings))) return false;

		IntegrityCheckSettings s = (IntegrityCheckSettings)o;

		// All four fields must match, and the frequency is compared case-sensitively.
		return (this.enabled == s.isEnabled()) && (this.hour == s.getHour()) && (this.minute == s.getMinute()) && 
			(this.frequency.equals(s.getFrequency()));
	}

	public final String toString()
	{
		return "Integrity Check";
	}
}
