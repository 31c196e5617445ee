package app.proxy;

/**
 * The header of an entry in an encrypted archive.
 */
public final class EntryHeader {
	/**
	 * The bytes the entry's CRC check is made from.
	 */
	public byte[] crcBytes;
}
