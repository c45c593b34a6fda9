/*
 * Stores batches of delimited record strings into a per-station table inside one transaction. The
 * station name is cut from the first text and mapped to a code through check_list_station, and
 * that code selects the skate_ table. Each text is then split into records and fields and inserted
 * row by row, with a rollback on any SQL error.
 */
package dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import util.DBUtils;

public class Dao implements IDao {

	@Override
	public boolean insertSkate(ArrayList<String> texts) {
		Connection conn = DBUtils.getConnection();
		PreparedStatement ps = null;
		ResultSet rs=null;
		// Keeps the first text up to and including the first 站; without one, indexOf gives -1 and
		// the prefix is empty.
		String station = texts.get(0).substring(0, texts.get(0).indexOf("站")+1);
		String sql_station="select code from check_list_station where name like ?";
		try {
			
			ps=conn.prepareStatement(sql_station);			
			// With auto-commit off, every insert below belongs to one transaction that is
			// committed only at the end.
			conn.setAutoCommit(false);
			ps.setString(1, "%"+station);
			
			rs=ps.executeQuery();
			// With no matching row, the station keeps its text prefix, which must then pass the
			// identifier check itself.
			if (rs.next()){
				station=rs.getString(1);
				System.out.println(station);
			}
			
			ps.close();
			// the station becomes part of the table name, so only plain identifiers are accepted
			if (station == null || !station.matches("\\w+")) {
				return false;
			}
			StringBuilder sql_insert = new StringBuilder("insert into skate_")
					.append(station).append(" values(?,?,?,?,?,?,?,?)");
			System.out.println(sql_insert);
			for (int i = 0; i < texts.size(); i++) {
				StringTokenizer st_data = new StringTokenizer(texts.get(i), ";");
				while (st_data.hasMoreTokens()) {
					String data = st_data.nextToken();
					ps = conn.prepareStatement(sql_insert.toString());
					// Fields are split on *, and the first is dropped, so "x*a*b" binds a to
					// parameter 1 and b to parameter 2.
					StringTokenizer element = new StringTokenizer(data, "*");
					int count = 1;
					while (element.hasMoreTokens()) {
						if (count == 1)
							element.nextToken();
						ps.setString(count, element.nextToken());
						count++;
					}
					ps.execute();
					ps.close();
				}

			}
			conn.commit();
		} catch (SQLException e1) {
			e1.printStackTrace();
			try {
				conn.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
			return false;
		} finally {
			DBUtils.closeAll(conn, ps, rs);
		}

		return true;
	}

}
