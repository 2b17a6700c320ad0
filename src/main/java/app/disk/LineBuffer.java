/*
 * Collects the bytes of a line that spans several reads of a LineReader and decodes them with that
 * reader's charset, dropping one trailing carriage return (byte 13) so "\r\n" endings leave no
 * "\r".
 */
package app.disk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/** Buffer tuned for {#link LineReader#readLine}. */
public final class LineBuffer extends ByteArrayOutputStream {
	public final LineReader reader;
	
	/**@param size The initial capacity.*/
	public LineBuffer(LineReader lineReader,int size) {
		super(size);
		reader=lineReader;
	}
	
	@Override
	public final String toString() {
		int i=count;
		if(i > 0 && buf[i - 1] == 13)
			i--;
		try {
			return new String(buf, 0, i, reader.charset.name());
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}
