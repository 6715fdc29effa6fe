package teldeZa;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Scanner;

/**
 * The embedded HSQLDB file database that holds every list, recipe and ingredient. Each call runs
 * on a statement of its own, so a caller may query again while it still reads an earlier result.
 */
public class teldeZaDB {
	private Connection conn;

	/**
	 * Opens the database at path (its files are path.script, path.log and path.properties),
	 * creating the tables and seed data from teldeZa.sql when it is new.
	 */
	public teldeZaDB(String path) throws SQLException {
		try {
			Class.forName("org.hsqldb.jdbcDriver");
		} catch (ClassNotFoundException e) {
			throw new SQLException("HSQLDB driver not found");
		}
		conn = DriverManager.getConnection("jdbc:hsqldb:file:" + path, "sa", "");
		// The program ends with System.exit, so every change is written to the log at once.
		update("SET WRITE_DELAY FALSE");

		if (!conn.getMetaData().getTables(null, null, "LIST", null).next()) {
			InputStream in = teldeZaDB.class.getResourceAsStream("teldeZa.sql");
			Scanner script = new Scanner(in, "UTF-8").useDelimiter(";");
			while (script.hasNext()) {
				String q = script.next().trim();
				if (q.length() > 0)
					update(q);
			}
			script.close();
		}
	}

	/**
	 * Runs a query; values, if any, fill the ?s of q in order.
	 */
	public ResultSet query(String q, Object... values) throws SQLException {
		if (values.length == 0)
			return conn.createStatement().executeQuery(q);
		return prepare(q, values).executeQuery();
	}

	/**
	 * Runs an INSERT, UPDATE, DELETE or other statement; values, if any, fill the ?s of q in
	 * order.
	 * 
	 * @return true if a row was changed
	 */
	public boolean update(String q, Object... values) throws SQLException {
		if (values.length == 0)
			return conn.createStatement().executeUpdate(q) > 0;
		return prepare(q, values).executeUpdate() > 0;
	}

	/**
	 * @return the first column of the first row of a query, or null when it finds no row
	 */
	public String lookup(String q, Object... values) throws SQLException {
		ResultSet rs = query(q, values);
		return rs.next() ? rs.getString(1) : null;
	}

	private PreparedStatement prepare(String q, Object[] values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(q);
		for (int i = 0; i < values.length; i++)
			ps.setObject(i + 1, values[i]);
		return ps;
	}
}
