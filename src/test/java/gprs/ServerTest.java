/*
 * End-to-end test that runs the server on port 18888 in a background thread, sends framed text
 * over a socket and checks both the reply and the row count of skate_bj through DBUtils. It needs
 * the database described by db.properties to be reachable.
 */
package gprs;

import static org.junit.Assert.assertEquals;

import java.net.Socket;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import util.DBUtils;

public class ServerTest {
	@BeforeClass
	public static void start() throws Exception {
		Thread t = new Thread(() -> {
			try {
				Server.main(new String[] { "18888" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Daemon, so the endless accept loop does not keep the JVM alive after the tests finish.
		t.setDaemon(true);
		t.start();
		// Gives the server time to bind before the first connect; a slower start makes the connect
		// fail.
		Thread.sleep(1000);
	}

	static String send(String frame) throws Exception {
		try (Socket s = new Socket("localhost", 18888)) {
			s.setSoTimeout(2000);
			// Each frame is an 11-character header, then records split by ';' with '*'-separated
			// fields, then '#'.
			s.getOutputStream().write(("HEADER01234" + frame + "#").getBytes("UTF-8"));
			byte[] b = new byte[16];
			int n = s.getInputStream().read(b);
			// After at most one reply the server must close the connection; an extra byte fails,
			// and silence beyond 2000 ms throws a timeout.
			assertEquals(-1, s.getInputStream().read());
			return n < 0 ? "" : new String(b, 0, n);
		}
	}

	static int rows() throws Exception {
		Connection conn = DBUtils.getConnection();
		ResultSet rs = conn.createStatement().executeQuery("select count(*) from skate_bj");
		rs.next();
		int n = rs.getInt(1);
		DBUtils.closeAll(conn, rs);
		return n;
	}

	@Test
	public void storesFrame() throws Exception {
		int before = rows();
		assertEquals("SUCCESS", send("北京站*1*2*3*4*5*6*7*8;北京站*a*b*c*d*e*f*g*h"));
		assertEquals(before + 2, rows());
	}

	@Test
	public void refusesUnknownStationAndShortRecord() throws Exception {
		int before = rows();
		assertEquals("", send("上海站*1*2*3*4*5*6*7*8"));
		// A seven-field second record must reject the whole frame, including its valid first
		// record, so no row is added.
		assertEquals("", send("北京站*1*2*3*4*5*6*7*8;北京站*a*b*c*d*e*f*g"));
		assertEquals(before, rows());
	}
}
