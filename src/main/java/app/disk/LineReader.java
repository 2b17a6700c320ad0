package app.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Buffers input from an InputStream and reads lines from it.
 */
public final class LineReader implements Closeable {
	public final InputStream stream;
	public final Charset charset;

	/**
	 * Buffered data is stored in {#code buf}. The data in the range [pos, end) is buffered for reading.
	 * While the buffer is being refilled, {#code end} is -1.
	 */
	public byte[] buf;
	public int pos;
	public int end;
	
	/**
	 * Constructs a new {#code LineReader} with an 8192-byte buffer.
	 *
	 * @param inputStream The {#code InputStream} to read data from.
	 * @throws IllegalArgumentException if the charset is not supported.
	 */
	public LineReader(FileInputStream inputStream) {
		Charset charset = Util.CHARSET;
		if (!charset.equals(Util.CHARSET)) {
			throw new IllegalArgumentException("Unsupported encoding");
		}
		stream = inputStream;
		this.charset = charset;
		buf = new byte[8192];
	}
	
	/**
	 * Reads the next line. A line ends with {#code "\n"} or {#code "\r\n"},
	 * this end of line marker is not included in the result.
	 *
	 * @return The next line from the input.
	 * @throws IOException for underlying {#code Reader} errors or {#code EOFException}
	 * if the end of input is reached while awaiting the line termination.
	 */
	public final String readLine() throws IOException {
		// Locking on the stream keeps readLine and close from running at once.
		synchronized (stream) {
			if (buf == null) {
				throw new IOException("LineReader is closed");
			}
			// The buffer is refilled only once fully consumed; end of input here means no further
			// line.
			if (pos >= end) {
				int length = buf.length;
				int read = stream.read(buf, 0, length);
				if (read == -1) {
					throw new EOFException();
				}
				pos = 0;
				end = read;
			}
			for (int i = pos; i != end; i++) {
				byte[] current = buf;
				if (current[i] == (byte) '\n') {
					int start = pos;
					// A '\r' is stripped only when it lies inside this line, not before pos.
					int realEnd = i != start && current[i - 1] == (byte) '\r' ? i - 1 : i;
					String res = new String(current, start, realEnd - start, charset.name());
					pos = i + 1;
					return res;
				}
			}
			// No newline was buffered, so the remainder goes into a LineBuffer with 80 bytes of
			// spare room while refilling continues.
			LineBuffer lineBuffer = new LineBuffer(this, (end - pos) + 80);
			while (true) {
				byte[] current = buf;
				int i = pos;
				lineBuffer.write(current, i, end - i);
				// end stays -1 during the read. If the read throws, pos >= end forces a fresh read
				// on the next call, and the partial line is lost.
				end = -1;
				byte[] refreshedBuf = buf;
				int available = refreshedBuf.length;
				int read = stream.read(refreshedBuf, 0, available);
				// End of input before a newline discards the partial line.
				if (read == -1) {
					throw new EOFException();
				}
				pos = 0;
				end = read;
				for (int k = 0; k != end; k++) {
					byte[] bufGet = buf;
					if (bufGet[k] == (byte) '\n') {
						int start = pos;
						if (k != start) {
							lineBuffer.write(bufGet, start, k - start);
						}
						pos = k + 1;
						return lineBuffer.toString();
					}
				}
			}
		}
	}
	
	@Override
	public final void close() throws IOException {
		synchronized (stream) {
			// A second close does nothing, and a null buf makes later readLine calls throw.
			if (buf != null) {
				buf = null;
				stream.close();
			}
		}
	}
}
