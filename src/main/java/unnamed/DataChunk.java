/*
 * Encodes one named field as a framed byte record: the marker byte 80, the name length, the name
 * bytes, the data length, the data bytes and a closing 80. The setters turn strings into UTF-8
 * bytes or take byte ranges. For null or invalid input they fall back to the bytes of "null".
 * toBytes builds the record in memory and writeTo streams the same layout. Both agree with
 * getSize, so callers can announce a length before writing.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 文件内容块
 */
public class DataChunk
	implements Writable
{
	public static final byte[] NULL_BYTES = "null".getBytes();
	private byte[] nameBytes;
	private int nameOffset;
	private int nameLength;
	private byte[] dataBytes;
	private int dataOffset;
	private int dataLength;

	public DataChunk(String name, String data)
	{
		setName(name);
		setData(data);
	}

	public DataChunk(String name, byte[] data)
	{
		setName(name);
		setDataBytes(data);
	}

	public final int getSize()
	{
		// The size is the marker, four length bytes, the name, four length bytes, the data and the
		// closing marker; name "a" with data "bc" gives 5+1+4+2+1 = 13.
		return 5 + this.nameLength + 4 + this.dataLength + 1;
	}

	public final void setName(String newName)
	{
		if (newName == null) newName = new String(NULL_BYTES);

		byte[] newNameBytes = null;
		try {
			// If the UTF8 charset is unavailable, the platform default encoding is used instead.
			newNameBytes = newName.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			newNameBytes = newName.getBytes();
		}

		setNameBytes(newNameBytes, 0, newNameBytes.length, false);
	}

	public final void setNameBytes(byte[] newNameBytes, int offset, int length, boolean copyRequired)
	{
		// A null array, a negative offset or length, or an offset past the end stores "null"
		// instead of throwing.
		if ((newNameBytes == null) || (offset > newNameBytes.length) || (offset < 0) || (length < 0))
		{
			this.nameBytes = NULL_BYTES;
			this.nameOffset = 0;
			this.nameLength = NULL_BYTES.length;
		}
		else
		{
			int maxLength = newNameBytes.length - offset;
			// The length is clamped to what remains after the offset: 10 bytes with offset 4 and
			// length 8 gives 6.
			this.nameLength = ((length > maxLength) ? maxLength : length);

			if (copyRequired)
			{
				this.nameBytes = new byte[this.nameLength];
				this.nameOffset = 0;
				System.arraycopy(newNameBytes, offset, this.nameBytes, this.nameOffset, this.nameLength);
			}
			else
			{
				// Without copying, the caller's array is shared, so later changes to it alter what
				// gets written.
				this.nameBytes = newNameBytes;
				this.nameOffset = offset;
			}
		}
	}

	public final void setData(String newData)
	{
		if (newData == null) newData = new String(NULL_BYTES);

		byte[] newDataBytes = null;
		try {
			newDataBytes = newData.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			newDataBytes = newData.getBytes();
		}

		setDataRange(newDataBytes, 0, newDataBytes.length, false);
	}

	public final void setDataBytes(byte[] newDataBytes)
	{
		if (newDataBytes == null) newDataBytes = NULL_BYTES;

		// The caller's array is copied here, unlike setData, whose bytes come from a fresh string
		// conversion.
		setDataRange(newDataBytes, 0, newDataBytes.length, true);
	}

	public final void setDataRange(byte[] newDataBytes, int offset, int length, boolean copyRequired)
	{
		if ((newDataBytes == null) || (offset > newDataBytes.length) || (offset < 0) || (length < 0))
		{
			this.dataBytes = NULL_BYTES;
			this.dataOffset = 0;
			this.dataLength = NULL_BYTES.length;
		}
		else
		{
			int maxLength = newDataBytes.length - offset;
			this.dataLength = ((length > maxLength) ? maxLength : length);

			if (copyRequired)
			{
				this.dataBytes = new byte[this.dataLength];
				this.dataOffset = 0;
				System.arraycopy(newDataBytes, offset, this.dataBytes, this.dataOffset, this.dataLength);
			}
			else
			{
				this.dataBytes = newDataBytes;
				this.dataOffset = offset;
			}
		}
	}

	public final byte[] toBytes()
	{
		byte[] bytes = new byte[getSize()];

		bytes[0] = 80;

		byte[] nlenb = Util.intToBytes(this.nameLength);
		System.arraycopy(nlenb, 0, bytes, 1, nlenb.length);

		System.arraycopy(this.nameBytes, this.nameOffset, bytes, 5, this.nameLength);

		byte[] dlenb = Util.intToBytes(this.dataLength);
		System.arraycopy(dlenb, 0, bytes, 1 + this.nameLength + 4, dlenb.length);

		System.arraycopy(this.dataBytes, this.dataOffset, bytes, 1 + this.nameLength + 4 + 4, this.dataLength);

		bytes[(bytes.length - 1)] = 80;

		return bytes;
	}

	public final int writeTo(OutputStream os)
		throws IOException
	{
		os.write(80);

		os.write(Util.intToBytes(this.nameLength));

		os.write(this.nameBytes, this.nameOffset, this.nameLength);

		os.write(Util.intToBytes(this.dataLength));

		os.write(this.dataBytes, this.dataOffset, this.dataLength);

		os.write(80);

		return 5 + this.nameLength + 4 + this.dataLength + 1;
	}
}
