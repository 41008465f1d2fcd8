import java.io.PrintWriter;

/**
 * Static state means each SendCommand replaces the data getResponseData returns.
 */
public class TPClient {
    static String noResponseNak = "Nak|No response data";
    static byte[] rspData = null;

    /**
     * @param host The name or IP address of the target server.
     * @param port The port number (TP=30735).
     * @param timeout The response timeout value (milliseconds); 0 means 60000.
     * @return Returns a string that is "Ack", if successful and the received
     * data can be fetched by getResponseData(), else "Nak|reason".
     */
    public static String SendCommand(String cmd, String param, String host, int port, int timeout, PrintWriter pw) {
        // Start from a Nak payload so a failed call never exposes the previous response.
        rspData = noResponseNak.getBytes();
        String ret = "";
        try {
            // An empty host means localhost; a timeout of 0 becomes 60000 ms.
            if (host.equals("")) {
                host = "localhost";
            }
            if (timeout == 0) {
                timeout = 60 * 1000;
            }

            long t1 = System.currentTimeMillis();
            tcpipClient tcpipc = new tcpipClient();
            boolean bc = tcpipc.connectToServer(host, port, pw);
            long t2 = System.currentTimeMillis();
            pw.println("Time To Connect= " + (t2 - t1) / 1000.);
            if (bc == false) {
                // ServerRqst matches this exact text to flag a connect failure.
                return "Nak|Connect failed";
            }
            boolean br = tcpipc.sendRequest(cmd, param, pw);
            long t3 = System.currentTimeMillis();
            pw.println("Time To Send Request= " + (t3 - t2) / 1000.);
            if (br == false) {
                ret = "Nak|Send failed";
            } else {
                bc = tcpipc.receiveResponse(timeout, pw);
                long t4 = System.currentTimeMillis();
                pw.println("Time To Receive Response= " + (t4 - t3) / 1000.);
                if (bc == false) {
                    ret = "Nak|" + tcpipc.getLastError();
                } else {
                    rspData = tcpipc.getResponseData(pw);
                    long t5 = System.currentTimeMillis();
                    pw.println("Time To Receive Response Data= " + (t5 - t4) / 1000.);
                    ret = "Ack";
                }
            }
            tcpipc.disconnect(pw);
            return ret;
        } catch (Throwable e) {
            pw.println("SendCommand exception");
            e.printStackTrace();
            return "Nak|SendCommand exception";
        }
    }

    static byte[] getResponseData(PrintWriter pw) {
        return rspData;
    }

}
