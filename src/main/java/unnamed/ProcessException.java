/*
 * Plain checked exception that may carry a message and adds no state.
 */
package unnamed;

/**
 * Process异常类
 */
public class ProcessException extends Exception
{
	public ProcessException()
	{
	}

	public ProcessException(String message)
	{
		super(message);
	}
}
