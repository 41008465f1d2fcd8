import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * Apache Commons Pool for pooled instances of {@link IrisCommClient}.
 * Users borrow and release references as needed. This class uses
 * several constants for setting reasonable pool defaults.
 * <p>Basic usage for this class involves declaring an instance of it 
 * somewhere with a static lifetime, calling {@link #borrowClient()} to check 
 * out a client that is ready to send commands, and then {@link #returnClient} 
 * to give it back after the client is no longer needed
 * <pre>
 * class MyCodeThatSendsCommands
 * {
 * 		private static IrisCommClientPool		s_irisPool = new IrisCommClientPool
 * 			("iris.example", 19001, 10000);
 * 
 * 		public void		foo() throws IOException
 * 		{
 * 			IrisCommClient		client = null;
 * 			try
 * 			{
 *				client = s_irisPool.borrowClient();
 * 				client.sendRequest("commandName", "Data");
 * 				client.receiveResponse();
 * 			}
 * 			finally
 * 			{
 * 				s_irisPool.returnClient(client);
 * 			}
 * 		}
 * 	}	
 * </pre>
 * 
 */
public class IrisCommClientPool
extends GenericObjectPool
{

	public static final byte IRIS_DEFAULT_WHEN_EXHAUSTED_ACTION = WHEN_EXHAUSTED_BLOCK;

	public static final boolean IRIS_DEFAULT_TEST_ON_RETURN = false;

	public static final int IRIS_DEFAULT_MAX_ACTIVE = 64;

	public static final int IRIS_DEFAULT_MAX_IDLE = 4;

	public static final boolean IRIS_DEFAULT_TEST_WHILE_IDLE = true;

	public static final long IRIS_DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS = 128000;

	public static final long IRIS_DEFAULT_MAX_WAIT = 10000;

	public static final long IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS = 60000;

	public static final boolean IRIS_DEFAULT_TEST_ON_BORROW = true;



	// *************************************************************************
	// * Instance Data Members
	// *************************************************************************

	private final Logger			log =		Logger.getLogger(getClass().getName());
	private final IrisCommClientFactory		factory;



	// *************************************************************************
	// * Construction and Cleanup
	// *************************************************************************

	/**
	 * No-argument CTOR. 
	 * Uses factory {@link IrisCommClientFactory} and reasonable default 
	 * pooling options.
	 */
	public IrisCommClientPool()
	{
		setLifo(false);
		setMaxActive(						IRIS_DEFAULT_MAX_ACTIVE);
		setMaxIdle(							IRIS_DEFAULT_MAX_IDLE);
		setMaxWait(							IRIS_DEFAULT_MAX_WAIT);
		setMinEvictableIdleTimeMillis(		IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS);
		setMinIdle(							DEFAULT_MIN_IDLE);
		setNumTestsPerEvictionRun(			DEFAULT_NUM_TESTS_PER_EVICTION_RUN);
		setSoftMinEvictableIdleTimeMillis(	IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS);
		setTestOnBorrow(					IRIS_DEFAULT_TEST_ON_BORROW);
		setTestOnReturn(					IRIS_DEFAULT_TEST_ON_RETURN);
		setTestWhileIdle(					IRIS_DEFAULT_TEST_WHILE_IDLE);
		setTimeBetweenEvictionRunsMillis(	IRIS_DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS);
		setWhenExhaustedAction(				IRIS_DEFAULT_WHEN_EXHAUSTED_ACTION);
		factory = new IrisCommClientFactory();
		super.setFactory(factory);
	}



	/**
	 * Simple CTOR that calls the no-argument CTOR and then sets the
	 * target host/port and timeout.
	 * @param hostname Server to connect to when new connection requested.
	 * @param port Port to connect to when new connection requested.
	 * @param timeoutMillis Network timeout for new connections.
	 */
	public IrisCommClientPool(String hostname, int port, int timeoutMillis)
	{
		this();
		setHostname(hostname);
		setPort(port);
		setTimeoutMillis(timeoutMillis);
	}



	// *************************************************************************
	// * Borrow and Release
	// *************************************************************************

	/**
	 * Get a client that is ready to communicate with the server.
	 * Uses the target host and port and options defined when this
	 * pool instance was created.
	 * @return Client that is ready to communicate with the server.
	 * @throws IOException Connecting to server failed.
	 */
	public IrisCommClient	borrowClient()
	throws IOException
	{
		IrisCommClient	client = null;
		try
		{
			client = (IrisCommClient)borrowObject();
			log.finest("borrowClient ok");
		}
		catch (IOException e)
		{
			log.log(Level.SEVERE, "borrowClient failed with IO exception", e);
			throw e;
		}
		catch (Exception e)
		{
			log.log(Level.SEVERE, "borrowClient failed with unexpected exception", e);
			throw new IOException(e.toString());
		}
		return client;
	}



	/**
	 * Return a client to the pool so others can use it.
	 * @param client Client returned by {@link #borrowClient}, null not an error.
	 */
	public void		returnClient(IrisCommClient client)
	{
		if (client != null)
		{
			try
			{
				returnObject(client);
			}
			catch (IOException e)
			{
				log.log(Level.INFO, "returnClient failed with IO exception", e);
			}
			catch (Throwable t)
			{
				log.log(Level.INFO, "returnClient failed with unexpected exception", t);
			}
		}
	}



	// *************************************************************************
	// * Property Access
	// *************************************************************************

	/**
	 * Server to connect to when new connection requested.
	 * @return Server to connect to when new connection requested.
	 */
	public String	getHostname()	{ return factory.getHostname(); }



	/**
	 * Server to connect to when new connection requested.
	 * @param v Server to connect to when new connection requested.
	 */
	public void		setHostname(String v)	{ factory.setHostname(v); }



	/**
	 * Port to connect to when new connection requested.
	 * @return Port to connect to when new connection requested.
	 */
	public int		getPort()	{ return factory.getPort(); }



	/**
	 * Port to connect to when new connection requested.
	 * @param v Port to connect to when new connection requested.
	 */
	public void		setPort(int v)	{ factory.setPort(v); }



	/**
	 * Network read/write timeout.
	 * @return Network read/write timeout.
	 */
	public int		getTimeoutMillis()	{ return factory.getTimeoutMillis(); }



	/**
	 * Network read/write timeout.
	 * @param v Network read/write timeout.
	 */
	public void		setTimeoutMillis(final int v)	{ factory.setTimeoutMillis(v); }

} // class IrisCommClientPool
