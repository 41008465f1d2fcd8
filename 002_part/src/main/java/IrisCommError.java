/**
 * Error codes reported by {@link IrisCommClient}.
 *
 */
public enum IrisCommError
{
	/** Connection has not been established. */
	ERR_NO_CONNECTION		(1, "Connection has not been established"),

	/** Too much data. */
	ERR_DATA_LEN			(2, "Too much data"),

	/** I/O Error occurred. */
	ERR_IO_EXCEPTION		(3, "I/O Error occurred"),

	/** I/O Receive timeout. */
	ERR_RECEIVE_TIMEOUT		(4, "I/O Receive timeout"),

	/** Unexpected Error occurred. */
	ERR_OTHER_EXCEPTION		(5, "Unexpected Error occurred");

	// *************************************************************************
	// * Instance Data Members
	// *************************************************************************

	private final int	errnum;
	private final String	errmsg;



	// *************************************************************************
	// * Construction and Cleanup
	// *************************************************************************

	/**
	 * Create just to hold the common values.
	 * @param num Error number.
	 * @param msg Human friendly log message that describes the error.
	 */
	IrisCommError (final int num, final String msg)
	{
		this.errnum = num;
		this.errmsg = msg;
	}



	// *************************************************************************
	// * Enum Value Access
	// *************************************************************************

	/**
	 * Error number.
	 * @return Error number.
	 */
	public int		errnum()	{ return errnum; }



	/**
	 * Human friendly log message that describes the error. 
	 * @return Human friendly log message that describes the error.
	 */
	public String	errmsg()	{ return errmsg; }



	// *************************************************************************
	// * Other Required Overrides
	// *************************************************************************

	/**
	 * Implemented just to convert enum message value.
	 * @return Internal message string.
	 */
	@Override
	public String	toString()	{ return errmsg; }

} // enum IrisCommError
