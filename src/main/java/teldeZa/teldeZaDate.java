package teldeZa;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * One date of a list, over the recipes and ingredients that are on the list for that day.
 */
public class teldeZaDate extends teldeZaNode {
	private Date date;
	private Vector children;

	public teldeZaDate(Date date, int listID, teldeZaDB db) {
		this.date = date;
		this.listID = listID;
		this.db = db;
	}

	public Vector getChildren() {
		if (children == null) {
			children = new Vector();
			try {
				ResultSet rs = db.query(
						"SELECT ID, RECIPEID FROM RECIPELIST WHERE DATE = ? AND LISTID = ?",
						date, listID);
				while (rs.next())
					children.add(new teldeZaRecipe(rs.getInt("ID"), rs.getInt("RECIPEID"),
							listID, db));
				rs = db.query(
						"SELECT ID, INGREDIENTID, AMOUNT, UNITID FROM INGREDIENTLIST WHERE DATE = ? AND LISTID = ?",
						date, listID);
				while (rs.next())
					children.add(new teldeZaIngredient(rs.getInt("ID"), rs.getInt("INGREDIENTID"),
							listID, db, rs.getFloat("AMOUNT"), rs.getInt("UNITID")));
			} catch (SQLException e) {
				System.out.println("Error: teldeZaDate::getChildren");
				e.printStackTrace();
			}
		}
		return children;
	}

	/**
	 * @return the date as an SQL literal, quotes included: 'yyyy-MM-dd'
	 */
	public String getDBString() {
		return "'" + getDate() + "'";
	}

	public String getDate() {
		return date.toString();
	}

	public String toString() {
		return new SimpleDateFormat("EEEE, MMMM d, yyyy").format(date);
	}

	public int nodeID() {
		/* A date is no list row */
		return -1;
	}
}
