/*
 * Abstract named task with a file name, "FILE" by default, whose toString returns getName.
 */
package unnamed;

public abstract class Task
{
	private String fileName;

	public Task()
	{
		this("FILE");
	}

	public Task(String fileName)
	{
		this.fileName = fileName;
	}

	public abstract String getName();

	public final String getFileName()
	{
		return this.fileName;
	}

	public String toString()
	{
		return getName();
	}
}
