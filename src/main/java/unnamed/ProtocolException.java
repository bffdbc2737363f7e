/*
 * AppException subtype that adds no state, built with or without a message.
 */
package unnamed;

public class ProtocolException extends AppException
{
	public ProtocolException()
	{
	}

	public ProtocolException(String message)
	{
		super(message);
	}
}
