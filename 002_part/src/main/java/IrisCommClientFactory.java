import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.logging.Logger;

import org.apache.commons.pool.PoolableObjectFactory;

/**
 * Object factory class for Apache Commons Pool infrastructure that
 * manages pooled instances of {@link IrisCommClient}. For basic
 * usage information see the javadoc for class {@link IrisCommClientPool},
 * which provides a simpler interface on top of this class.
 */
public class IrisCommClientFactory
implements PoolableObjectFactory
{
	public static final int DEFAULT_TIMEOUT_MILLIS = 10000;

	private final Logger				log = Logger.getLogger(getClass().getName());
	private String						hostname = null;
	private int							port = 0;
	private int							timeoutMillis = DEFAULT_TIMEOUT_MILLIS;

	

	/**
	 * Create new server client connection.
	 * @return New connection to {@link #setHostname(String)} 
	 * on port {@link #setPort(int)}. 
	 * Object will be an instance of {@link IrisCommClient}.
	 * @throws IOException Connection fail, most likely due to a network error.
	 */
	public Object	makeObject()
	throws IOException
	{
		if (getHostname() == null || getHostname().length() == 0)
			throw new IOException("missing/invalid hostname");
		if (getPort() <= 0)
			throw new IOException("missing/invalid port");
		final InetSocketAddress	addr =
			new InetSocketAddress(getHostname(), getPort());
		final IrisCommClient					client =
			new IrisCommClient(addr, getTimeoutMillis());
		log.finest("makeObject ok");
		return client;
	}



	/**
	 * Close and release an instance.
	 * @param obj Object <tt>instanceof</tt> {@link IrisCommClient}.
	 */
	public void		destroyObject(Object obj)
	{
		if (obj instanceof IrisCommClient)
		{
			((IrisCommClient)obj).close();
			log.finest("destroyObject ok");
		}
	}



	/**
	 * Pool calls this to see if borrowing an object works. 
	 * @param obj Object <tt>instanceof</tt> {@link IrisCommClient}.
	 * @return Return true if connection still works ok.
	 */
	public boolean	validateObject(Object obj)
	{
		boolean		isok = false;

		if (obj instanceof IrisCommClient)
		{
			isok = ((IrisCommClient)obj).validate();
			log.finest(isok ? "validateObject ok" : "validateObject FAIL");
		}
		return isok;
	}


	/**
	 * Pool calls this to activate the object during borrow. 
	 * @param obj Object <tt>instanceof</tt> {@link IrisCommClient}.
	 */
	public void		activateObject(Object obj)
	{
	}



	/**
	 * Pool calls this to passivate the object during return. 
	 * @param obj Object <tt>instanceof</tt> {@link IrisCommClient}.
	 */
	public void		passivateObject(Object obj)
	{
		if (obj instanceof IrisCommClient)
			((IrisCommClient)obj).clearBuffers();
	}



	// *************************************************************************
	// * Property Access
	// *************************************************************************

	/**
	 * Server to connect to when new connection requested.
	 * @return Server to connect to when new connection requested.
	 */
	public String	getHostname()	{ return hostname; }



	/**
	 * Server to connect to when new connection requested.
	 * @param v Server to connect to when new connection requested.
	 */
	public void		setHostname(String v)	{ hostname = v; }



	/**
	 * Port to connect to when new connection requested.
	 * @return Port to connect to when new connection requested.
	 */
	public int		getPort()	{ return port; }



	/**
	 * Port to connect to when new connection requested.
	 * @param v Port to connect to when new connection requested.
	 */
	public void		setPort(int v)	{ port = v; }



	/**
	 * Network read/write timeout.
	 * @return Network read/write timeout.
	 */
	public int		getTimeoutMillis()	{ return timeoutMillis; }



	/**
	 * Network read/write timeout.
	 * @param v Network read/write timeout.
	 */
	public void		setTimeoutMillis(final int v)	{ timeoutMillis = v; }

} // class IrisCommClientFactory
