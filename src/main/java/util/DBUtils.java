/*
 * JDBC helpers: getConnection opens a connection from the url, user and password properties in the
 * classpath resource db.properties, and closeAll closes whatever resources the caller passes in.
 */
package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

public class DBUtils {
	public static Connection getConnection() {
		try {
			Properties p = new Properties();
			p.load(DBUtils.class.getResourceAsStream("/db.properties"));
			return DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
		} catch (Exception e) {
			// A missing resource, unreadable properties or a driver failure all reach the caller
			// as an unchecked RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		}
	}

	public static void closeAll(AutoCloseable... all) {
		for (AutoCloseable c : all) {
			try {
				// Null entries are skipped, and a failing close is only printed, so the remaining
				// resources are still closed in the order given.
				if (c != null)
					c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
