package teldeZa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Builds the item view when 'combine' is on: each ingredient once for each unit, its amounts
 * added up over the list.
 */
public class teldeZaCombiner {
	private int listID;
	private teldeZaDB db;
	private boolean withRecipes;

	/**
	 * @param withRecipes	also add up the ingredients of the list's recipes, once for each time
	 * 						a recipe is on the list
	 */
	public teldeZaCombiner(int listID, teldeZaDB db, boolean withRecipes) {
		this.listID = listID;
		this.db = db;
		this.withRecipes = withRecipes;
	}

	public Vector getCombinedIngredients() {
		Vector v = new Vector();
		String items = "SELECT INGREDIENTID, UNITID, AMOUNT FROM INGREDIENTLIST WHERE LISTID = ?";
		Object[] values = { listID };
		if (withRecipes) {
			items += " UNION ALL SELECT HAS.INGREDIENTID, HAS.UNITID, HAS.AMOUNT FROM HAS, RECIPELIST"
					+ " WHERE HAS.RECIPEID = RECIPELIST.RECIPEID AND RECIPELIST.LISTID = ?";
			values = new Object[] { listID, listID };
		}

		try {
			ResultSet rs = db.query("SELECT INGREDIENTID, UNITID, SUM(AMOUNT) FROM (" + items
					+ ") GROUP BY INGREDIENTID, UNITID", values);
			while (rs.next())
				/* No NodeID: a combined item stands for many rows */
				v.add(new teldeZaIngredient(0, rs.getInt(1), listID, db, rs.getFloat(3), rs
						.getInt(2)));
		} catch (SQLException e) {
			System.out.println("Error: teldeZaCombiner::getCombinedIngredients");
			e.printStackTrace();
		}
		return v;
	}
}
