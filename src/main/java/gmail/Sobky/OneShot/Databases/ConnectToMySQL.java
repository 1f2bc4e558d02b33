/*
 * Wraps one JDBC connection to a MySQL database whose host, database name and credentials are
 * fixed at construction, and opens it right away. update runs statements that change data, and
 * query returns a ResultSet that the caller must close; each has a plain form and a form that
 * binds values to '?' placeholders. Any SQLException in these calls triggers connect() again,
 * which replaces the stored connection, and the exception is printed to standard error; the failed
 * statement is not rerun. If connecting fails, the owning plugin is disabled.
 */
package gmail.Sobky.OneShot.Databases;

import gmail.Sobky.OneShot.OneShot;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class ConnectToMySQL {

	OneShot plugin;

	private String HOST = "";
	private String DATABASE = "";
	private String USER = "";
	private String PASSWORD = "";

	private Connection connection;

	public ConnectToMySQL(String host, String database, String user, String password, OneShot plugin) {
		this.HOST = host;
		this.DATABASE = database;
		this.USER = user;
		this.PASSWORD = password;
		this.plugin = plugin;
		this.connect();
	}

	public void connect() {
		try {
			// The URL always uses port 3306, and autoReconnect=true is passed through to the MySQL
			// driver.
			this.connection = DriverManager.getConnection(
					"jdbc:mysql://" + HOST + ":3306/" + DATABASE + "?autoReconnect=true", USER, PASSWORD);
			System.out.println("[OneShot] Connected to MySQL!");
		} catch (SQLException e) {

			System.out.println("[OneShot] Problem with connection to MySQL: " + e.getMessage());
			Bukkit.getLogger().info("[OneShot] Disabling plugin!");
			// The connection field keeps its previous value, which is null if no connect has ever
			// succeeded.
			Bukkit.getPluginManager().disablePlugin(plugin);

		}
	}

	public void close() {
		try {
			if (connection != null) {
				connection.close();
				System.out.println("[OneShot] MySQL connection closed!");
			}
		} catch (SQLException e) {
			System.out.println("[OneShot] Problem with closing connection: " + e.getMessage());
		}

	}

	public void update(String qry) {
		try (Statement statement = this.connection.createStatement()) {
			statement.executeUpdate(qry);
		} catch (SQLException e) {
			connect();
			System.err.println(e);
		}
	}

	// Runs an update with the given values bound to the '?' placeholders
	public void update(String qry, Object... params) {
		try (PreparedStatement statement = this.connection.prepareStatement(qry)) {
			// JDBC parameter indexes start at 1, so params[0] fills the first '?'.
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			statement.executeUpdate();
		} catch (SQLException e) {
			connect();
			System.err.println(e);
		}
	}

	/**
	 * Returns null if the query fails. The statement closes when the caller closes the returned
	 * ResultSet.
	 */
	public ResultSet query(String qry) {
		ResultSet RSet = null;
		try {
			Statement statement = this.connection.createStatement();
			// The Statement is not in a try block here, so this is what closes it once the caller
			// closes the returned ResultSet.
			statement.closeOnCompletion();
			RSet = statement.executeQuery(qry);
		} catch (SQLException e) {
			connect();
			System.err.println(e);
		}
		return RSet;
	}

	// Runs a query with the given values bound to the '?' placeholders
	public ResultSet query(String qry, Object... params) {
		ResultSet RSet = null;
		try {
			PreparedStatement statement = this.connection.prepareStatement(qry);
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			statement.closeOnCompletion();
			RSet = statement.executeQuery();
		} catch (SQLException e) {
			connect();
			System.err.println(e);
		}
		return RSet;
	}

}
