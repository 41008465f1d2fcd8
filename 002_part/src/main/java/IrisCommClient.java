import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the client side of the IrisComm protocol.
 * <p>IrisComm is a simple protocol for sending commands to an IrisComm
 * server and receiving responses. You give this client a SocketAddress and
 * it creates a connection to an IrisComm server.
 * This class is not thread safe. It's designed to be used by one thread at a time.
 * <p>Each message is a {@link #SIZE_LENGTH}-byte space-padded length field
 * followed by the command, a '|' delimiter and the data.
 * <p>The two main methods are {@link #sendRequest(String, String)} and
 * {@link #receiveResponse()}. Both close the connection when they fail.
 */
public class IrisCommClient
implements Closeable
{

	// *************************************************************************
	// * Class Constants/Enums
	// *************************************************************************

	/**
	 * Length of the msg length field, in bytes.
	 */
	public static final int SIZE_LENGTH = 9;

	/** Maximum number of data bytes that can be sent or received. */
	public static final int MAX_DATA = 999999;

	/** Maximum timeout, in milliseconds. */
	public static final long MAX_TIMEOUT_MILLIS = 300000;

	/** Character Set used when talking to command server. */
	public static final String COMMAND_CHARSET = "ISO8859-1"; // Latin-1



	// *************************************************************************
	// * Class Data Members
	// *************************************************************************

	/** Pause between polls of the non-blocking channel. */
	private static final int		SLEEP_MS =		20;
	private static final byte []	EMPTY_BYTES =	new byte [0];
	private static final byte		SPACE =			(byte)' ';
	private static final byte		DELIM =			(byte)'|';

	/** Extra space added when read/write buffers have to grow. */
	private static final int		BUFFER_PADDING =	256;

	/** Used to uniquely identify loggers in multiple instances per JVM. */
	private static final AtomicInteger clientCounter = new AtomicInteger(0);



	// *************************************************************************
	// * Instance Data Members
	// *************************************************************************

	private final Logger			log;
	/** Identifies this instance from other instances in the same JVM. */
	private final int				clientNum;
	/** Network address we're talking to. */
	private final SocketAddress		addr;
	/** Maximum number of milliseconds between I/O operations. */
	private final int				timeoutMillis;
	/** Network channel for all I/O to/from server. */
	private final SocketChannel		chan;

	private ByteBuffer				wrbuf =		null;	// always in read mode
	private ByteBuffer				rdbuf =		null;	// always in read mode

	private IrisCommError			lastError =			null;
	private Throwable				lastException =		null;
	private String					responseCommand =	"";
	private byte []					responseData =		EMPTY_BYTES;



	// *************************************************************************
	// * Construction and Cleanup
	// *************************************************************************

	/**
	 * Create a new client instance that can communicate with a server specified
	 * by the socket address <tt>addr</tt>. A new connection is created by the
	 * constructor and closed by {@link #close}.
	 * <p>The timeout value is the maximum number of milliseconds to wait when
	 * creating the connection in the constructor, and when reading or writing
	 * via the methods {@link #sendRequest(String, String)}
	 * or {@link #receiveResponse()}.
	 * <p>It's expected that the user calls {@link #close} before discarding
	 * this object.
	 * @param addr Network address of the server.
	 * @param timeoutMillis Maximum milliseconds to wait during I/O
	 * operations.
	 * @throws IOException Connection fail, most likely due to a network error.
	 */
	public IrisCommClient(final SocketAddress addr, int timeoutMillis)
	throws IOException
	{
		clientNum = clientCounter.incrementAndGet();
		this.log = Logger.getLogger(this.getClass().getName() + '(' + clientNum + ')');
		this.addr = addr;
		if (timeoutMillis < 20)
			throw new IOException("timeoutMillis cannot be < 20");
		if (timeoutMillis > MAX_TIMEOUT_MILLIS)
			throw new IOException("timeoutMillis cannot be > " + MAX_TIMEOUT_MILLIS);
		this.timeoutMillis = timeoutMillis;
		this.chan = openConnection();
	}



	/**
	 * Do network plumbing required to establish connection with the server.
	 * @throws IOException Connection fail, most likely due to a network error.
	 */
	private SocketChannel openConnection()
	throws IOException
	{
		SocketChannel		sockchan =	null;
		final long			start =		System.currentTimeMillis();
		boolean				isok =		false;

		try
		{
			sockchan = SocketChannel.open();
			sockchan.configureBlocking(false);
			sockchan.connect(addr);
			while (true)
			{
				final long		elapsed =	System.currentTimeMillis() - start;

				if (elapsed > timeoutMillis)
				{
					throw new SocketTimeoutException(
						"connect timeout after " + elapsed + "ms");
				}
				if (sockchan.finishConnect())
				{
					isok = true;
					return sockchan;
				}
				try { Thread.sleep(SLEEP_MS); }
				catch (InterruptedException e)
				{
					final long		num =		System.currentTimeMillis() - start;
					throw new IOException("connect interrupted after " + num + "ms");
				}
			}
		}
		finally
		{
			if (isok)
			{
				long		elapsed =	System.currentTimeMillis() - start;
				log.info("connected to " + addr + " ok after " + elapsed + "ms");
			}
			else if (sockchan != null)
			{
				try { sockchan.close(); }
				catch (Throwable t) { /* ignored, connect already failed */ }
			}
		}
	}



	/**
	 * Release network and buffer resources.
	 */
	@Override
	public void close()
	{
		boolean		isClosed =	false;

		wrbuf = null;
		rdbuf = null;
		if (chan != null && chan.isOpen())
		{
			try
			{
				chan.close();
				isClosed = true;
			}
			catch (Exception e) { /* ignored */ }
		}
		if (isClosed)
		{
			log.info("closed");
		}
	}



	/**
	 * Clear read/write buffers to make them ready for the send/receive
	 * methods. This does not remove or shrink the buffers, only clears the
	 * internal data so they can be reused.
	 */
	public void clearBuffers()
	{
		// Both stay null until the first send/receive and again after close.
		if (wrbuf != null)
			wrbuf.clear();
		if (rdbuf != null)
			rdbuf.clear();
	}



	/**
	 * Returns true if this instance is valid and ready for use.
	 * <p>Implemented by sending a "Ack" command to the server and
	 * trying to read a response back. If this fails return false, 
	 * else return true. A common use for this method is to do connection
	 * validation, e.g. when borrowing instances from {@link IrisCommClientPool}.
	 * @return true if instance is valid, else false.
	 */
	public boolean validate()
	{
		try
		{
			boolean		success = false;

			if (sendRequest("Ack", ""))
			{
				if (receiveResponse())
				{
					success = true;
				}
			}
			return success;
		}
		catch (Throwable t)
		{
			return false;
		}
		finally
		{
			this.responseCommand = "";
			this.responseData = EMPTY_BYTES;
		}
	}



	// *************************************************************************
	// * Receive Access
	// *************************************************************************

	/**
	 * Most recent error from {@link #receiveResponse} or 
	 * {@link #sendRequest(String, String)}, set when one of those
	 * methods returned false.
	 * @return Last error from {@link #receiveResponse} or 
	 * {@link #sendRequest(String, String)} or null if no error occurred yet.
	 */
	public IrisCommError	getLastError()	{ return lastError; }



	/**
	 * Returns the Exception or Error that happened in IrisCommClient.[method]
	 * @return Exception or Error that happened in IrisCommClient.[method]
	 */
	public Throwable	getLastException()	{ return lastException; }



	/**
	 * The command portion of the last response, or the empty string if
	 * none was parsed.
	 * @return Command received.
	 */
	public String	getResponseCommand()
	{
		return responseCommand;
	}



	/**
	 * The data portion of the last response, or the zero-length array if
	 * there is no data.
	 * @return Data received.
	 */
	public byte []	getResponseData()
	{
		return responseData;
	}



	/**
	 * Send a request to the server.
	 * @param command Command to send.
	 * @param data Data to send. Empty String if no data.
	 * @return true if successful.
	 */
	public boolean	sendRequest(String command, String data)
	{
		boolean		isok =	false;

		if (chan != null && chan.isOpen())
		{
			try
			{
				isok = sendRequestEx(command,
					(data == null) ? EMPTY_BYTES : data.getBytes(COMMAND_CHARSET) );
			}
			catch (IOException e)
			{
				isok = false;
				lastException = e;
				lastError = IrisCommError.ERR_IO_EXCEPTION;
			}
			catch (Throwable t)
			{
				isok = false;
				lastException = t;
				lastError = IrisCommError.ERR_OTHER_EXCEPTION;
			}
		}
		else
		{
			lastError = IrisCommError.ERR_NO_CONNECTION;
		}
		if (! isok)
		{
			// the stream cannot be resynchronized after an error
			close();
		}
		return isok;
	}



	/**
	 * Throw-based core logic for {@link #sendRequest(String, String)}
	 * @param command Command to send.
	 * @param bdata Data to send. Zero-length array if no data.
	 * @return false if data size too big, true if all sent ok.
	 * @throws IOException Network error.
	 */
	public boolean	sendRequestEx(String command, byte [] bdata)
	throws IOException
	{
		final byte []	bcmd = (command == null) ? EMPTY_BYTES : command.getBytes(COMMAND_CHARSET);
		final int		size = SIZE_LENGTH + bcmd.length + 1 + bdata.length;

		if (size > MAX_DATA)
		{
			lastError = IrisCommError.ERR_DATA_LEN;
			lastException = null;
			return false;
		}
		if (wrbuf == null || wrbuf.capacity() < size)
			wrbuf = ByteBuffer.allocate(size + BUFFER_PADDING);
		wrbuf.clear();
		byte []		blen = String.valueOf(size - SIZE_LENGTH).getBytes(COMMAND_CHARSET);
		wrbuf.put(blen);
		while (wrbuf.position() < SIZE_LENGTH)
			wrbuf.put(SPACE);
		wrbuf.put(bcmd);
		wrbuf.put(DELIM);
		wrbuf.put(bdata);
		wrbuf.flip();
		
		final long	start = System.currentTimeMillis();
		while (wrbuf.remaining() > 0)
		{
			final long		elapsed =	System.currentTimeMillis() - start;
			if (elapsed > timeoutMillis)
			{
				throw new SocketTimeoutException(
					"sendRequest failed after " + elapsed + "ms" +
					", " + wrbuf.position() + " bytes" +
					", " + wrbuf.remaining() + " remaining");
			}
			if (chan.write(wrbuf) < 0)
			{
				throw new EOFException(
					"sendRequest eof after " + elapsed + "ms" +
					", " + wrbuf.position() + " bytes" +
					", " + wrbuf.remaining() + " remaining");
			}
			if (wrbuf.remaining() <= 0)
				break;
			try { Thread.sleep(SLEEP_MS); }
			catch (InterruptedException e)
			{
				final long		num =		System.currentTimeMillis() - start;
				throw new IOException("interrupted after " + num + "ms" +
					", " + wrbuf.position() + " bytes" +
					", " + wrbuf.remaining() + " remaining");
			}
		}
		if (log.isLoggable(Level.FINER))
		{
			final long	end = System.currentTimeMillis();
			log.finer("sendRequestEx wrote " + wrbuf.position() + " bytes in " + (end - start) + "ms");
		}
		wrbuf.flip();
		return true;
	}

	
	
	/**
	 * Try reading a complete response packet, recording and returning result
	 * in {@link #getResponseCommand()} and {@link #getResponseData()}. 
	 * @return true if a full response command and data were received and 
	 * parsed ok, else false. 
	 */
	public boolean	receiveResponse()
	{
		if (chan != null && chan.isOpen())
		{
			final long		start =		System.currentTimeMillis();
			final long		giveup =	start + timeoutMillis;
			boolean			isok =		false;

			try { isok = receiveResponseEx(start, giveup); }
			catch (SocketTimeoutException e)
			{
				final long		elapsed =	System.currentTimeMillis() - start;
				log.log(Level.SEVERE, "receiveResponse timeout after " + elapsed + "ms", e);
				lastException = e;
				lastError = IrisCommError.ERR_RECEIVE_TIMEOUT;
			}
			catch (IOException e)
			{
				final long		elapsed =	System.currentTimeMillis() - start;
				log.log(Level.SEVERE, "receiveResponse IO error after " + elapsed + "ms", e);
				lastException = e;
				lastError = IrisCommError.ERR_IO_EXCEPTION;
			}
			catch (Throwable t)
			{
				final long		elapsed =	System.currentTimeMillis() - start;
				log.log(Level.SEVERE, "receiveResponse fatal error after " + elapsed + "ms", t);
				lastException = t;
				lastError = IrisCommError.ERR_OTHER_EXCEPTION;
			}
			if (! isok)
			{
				// the stream cannot be resynchronized after an error
				close();
			}
			return isok;
		}
		lastError = IrisCommError.ERR_NO_CONNECTION;
		return false;
	}
	
	
	
	/**
	 * Throw-based core logic for {@link #receiveResponse()}. Note this also
	 * handles extracting the specific Data response field, if any.
	 * @param start Start time of calling receiveResponse, for logging only.
	 * @param giveup Latest time it's okay to stop when receiving the response,
	 * or Long.MAX_VALUE to just never stop.
	 * @return true once a full response was received; failures are thrown.
	 * @throws SocketTimeoutException Receiving full response took longer than
	 * the timeout value specified in the constructor.
	 * @throws IOException Network problem.
	 */
	private boolean	receiveResponseEx(final long start, final long giveup)
	throws IOException
	{
		responseCommand = "";
		responseData = EMPTY_BYTES;
		
		// Read and parse the msglen field.
		adjustRdbufLimit(SIZE_LENGTH, true);
		readToLimit(start, giveup);
		final int		msgLen =	parseMsgLen(rdbuf);
		if (msgLen < 0 || msgLen > MAX_DATA)
			throw new IOException("received invalid msgLen \"" + msgLen + "\"");

		// Read the rest of the message.
		adjustRdbufLimit(SIZE_LENGTH + msgLen, false);
		readToLimit(start, giveup);
		
		// No delimiter search is done, so the whole message body is the data.
		final int		delimPos = -1;
		if (delimPos < 0)
		{
			// No '|' delim, no separate Data response field in packet.
			this.responseData = new byte[msgLen];
			System.arraycopy(rdbuf.array(), SIZE_LENGTH, this.responseData, 0, msgLen);
		}
		else
		{
			// There is a '|' delim prefixing a Data response field in packet.
			if (delimPos > SIZE_LENGTH)
			{
				// Command field is not empty, record it.
				responseCommand = new String
					(rdbuf.array(), SIZE_LENGTH, delimPos - SIZE_LENGTH, COMMAND_CHARSET);
			}
			final int		dataPos = delimPos + 1;
			if (dataPos > rdbuf.limit())
			{
				// Data response field is empty, no data.
				responseData = EMPTY_BYTES;
			}
			else
			{
				// Data response field is not empty, copy it out.
				responseData = new byte [rdbuf.limit() - dataPos];
				System.arraycopy(rdbuf.array(), dataPos, responseData, 0, (rdbuf.limit() - dataPos));
			}
		}
		return true;
	}



	/**
	 * Extract the length field prefixing all IrisComm messages.
	 * @param rdbuf Buffer holding at least SIZE_LENGTH leading bytes.
	 * @return Message length parsed from the leading SIZE_LENGTH bytes.
	 * @throws IOException rdbuf only contains messed up ASCII 
	 * digits for leading SIZE_LENGTH bytes and cannot be parsed.
	 */
	private int		parseMsgLen(ByteBuffer rdbuf)
	throws IOException
	{
		int			number =	-1;
		final String	numstr =	new String
			(rdbuf.array(), 0, SIZE_LENGTH, COMMAND_CHARSET);
		try { number = Integer.parseInt(numstr.trim(), 10); }
		catch (NumberFormatException e)
		{
			throw new IOException(e.toString() + " \"" + numstr + "\"");
		}

		return number;
	}



	/**
	 * Loop until rdbuf.position() == rdbuf.limit(), i.e. fill rdbuf up to
	 * limit with data from channel.
	 * @param start Start time of calling receiveResponse, for logging only.
	 * @param giveup Latest time it's okay to stop when receiving the response,
	 * or Long.MAX_VALUE to just never stop.
	 * @throws IOException Socket problem, i.e. timed out without completion.
	 */
	private void	readToLimit(final long start, final long giveup)
	throws IOException
	{
		while (true)
		{
			final long		time = System.currentTimeMillis();
			if (timeoutMillis > 0 && time > giveup)
			{
				throw new SocketTimeoutException(
					"receiveResponse timeout after " + (time - start) + "ms" +
					", " + rdbuf.position() + " bytes" +
					", " + rdbuf.remaining() + " remaining");
			}
			if (chan.read(rdbuf) < 0)
			{
				final long endtime = System.currentTimeMillis();
				throw new EOFException(
					"receiveResponse EOF after " + (endtime - start) + "ms" +
					", " + rdbuf.position() + " bytes" +
					", " + rdbuf.remaining() + " remaining");
			}
			if (rdbuf.position() >= rdbuf.limit())
				break;
			try { Thread.sleep(SLEEP_MS); }
			catch (InterruptedException e)
			{
				final long intrtime = System.currentTimeMillis();
				throw new EOFException(
					"receiveResponse interrupted after " +
					(intrtime - start) + "ms" +
					", " + rdbuf.position() + " bytes" +
					", " + rdbuf.remaining() + " remaining");
			}
		}
	}



	/**
	 * Adjust rdbuf so it can hold at least <tt>msgLen</tt> bytes. 
	 * The buffer's capacity is expanded if necessary, and its limit is set
	 * to the requested size. When expanding, previously read data is preserved.
	 * @return The requested size.
	 * @param msgLen Size of the buffer to hold.
	 * @param clear True to clear the buffer before setting the limit.
	 * @throws IOException Trying to make buffer too big.
	 */
	private int		adjustRdbufLimit(final int msgLen, final boolean clear)
	throws IOException
	{
		if (msgLen > MAX_DATA)
			throw new IOException("Cannot read " + msgLen + " bytes, max " + MAX_DATA);
		if (rdbuf == null || rdbuf.capacity() < msgLen)
		{
			final ByteBuffer	newbuf =	ByteBuffer.allocate(msgLen + BUFFER_PADDING);
			if (rdbuf != null) { rdbuf.flip(); newbuf.put(rdbuf); }
			rdbuf = newbuf;
		}
		if (clear)
			rdbuf.clear();
		rdbuf.limit(msgLen);
		return msgLen;
	}

} // class IrisCommClient
