/*
 * Collects named fields and file data as DataChunk records and frames them between begin and end
 * marker chunks for a POST body. getLength adds up the same records that writeTo sends, so the
 * transport can declare Content-length before writing. Both skip null entries.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A wrapper for the data which is sent as part of
 * the POST request.
 */
public class RequestBody
{
	protected static final DataChunk BEGIN_MARKER_CHUNK = new DataChunk("B", "Y");
	/**
	 * The markers are encoded once; each "B"/"Y" or "E"/"Y" record is 5+1+4+1+1 = 12 bytes, so an
	 * empty body is 24 bytes.
	 */
	protected static final byte[] beginMarkerBytes = BEGIN_MARKER_CHUNK.toBytes();
	protected static final DataChunk END_MARKER_CHUNK = new DataChunk("E", "Y");
	protected static final byte[] endMarkerBytes = END_MARKER_CHUNK.toBytes();
	protected LinkedList chunks = new LinkedList();

	public RequestBody()
	{
		try
		{
			this.init();
			}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void addField(String name, String value)
	{
		addChunk(new DataChunk(name, value));
	}

	public final void addChunk(Writable chunk)
	{
		this.chunks.add(chunk);
	}

	public final void addFile(String name, byte[] data)
	{
		addChunk(new DataChunk(name, data));
	}

	private final void init()
	{
	}

	public final int getLength()
	{
		int length = beginMarkerBytes.length;

		Iterator itr = this.chunks.iterator();

		while (itr.hasNext())
		{
			DataChunk chunk = (DataChunk)itr.next();
			if (chunk != null) length += chunk.getSize();
		}

		return length + endMarkerBytes.length;
	}

	public final int writeTo(OutputStream os)
		throws IOException
	{
		os.write(beginMarkerBytes);

		int total = beginMarkerBytes.length;

		Iterator itr = this.chunks.iterator();

		while (itr.hasNext())
		{
			DataChunk chunk = (DataChunk)itr.next();
			// The returned total equals getLength as long as the chunk list is not changed in
			// between.
			if (chunk != null) total += chunk.writeTo(os);
		}

		os.write(endMarkerBytes);

		return total + endMarkerBytes.length;
	}
}
