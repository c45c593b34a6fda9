/*
 * Accepts TCP connections forever and starts a separate receiveThread for each accepted socket.
 */
package gprs;

import java.io.IOException;
import java.net.ServerSocket;

public class Server {
	public static void main(String[] args) throws IOException {
		// The port comes from the first argument, otherwise 8888; a non-numeric argument throws
		// NumberFormatException before anything is bound.
		ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
		while (true) {
			new receiveThread(server.accept()).start();
		}
	}
}
