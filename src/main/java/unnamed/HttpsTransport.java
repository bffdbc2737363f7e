package unnamed;

import com.ahsay.afc.net.SSLSocket;

import java.io.IOException;
import java.net.Socket;

/**
 * Implemented SSL layer on top of a HTTP post client.
 */
public class HttpsTransport extends HttpPostClient
{

	/**
	 * Initializes the connection with a default timeout value.
	 */
	public HttpsTransport()
	{
		super(15 * 60 * 1000);
	}

	/**
	 * Initializes the connection for the given host and port.
	 */
	public HttpsTransport(String host, String port)
	{
		super(host, port);
	}

	/**
	 * Initializes the connection for the given host, port and credentials.
	 */
	public HttpsTransport(String host, String port, String username, String password)
	{
		super(host, port, username, password);
	}

	/**
	 * Get the SSL specific socket.
	 */
	protected Socket openSocket(String host, String port) throws IOException
	{
		try
		{
			return SSLSocket.getInstance().getSSLSocket(host, Integer.parseInt(port));

		}
		catch(ClassNotFoundException e)
		{
			throw new ConnectionException(e.getMessage());
		}
		catch(InstantiationException e)
		{
			throw new ConnectionException(e.getMessage());
		}
		catch(IllegalAccessException e)
		{
			throw new ConnectionException(e.getMessage());
		}
	}

	/**
	 * Get the POST request scheme string.
	 */
	protected String getScheme()
	{
		return "https://";
	}
}
