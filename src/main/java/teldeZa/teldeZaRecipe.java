/*
 * A list node for one recipe on the list: its name is looked up once when built, its ingredients
 * are read from HAS on the first getChildren() call and kept, and its date is queried afresh on
 * each getDate() call.
 */
package teldeZa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * One RECIPELIST row: a recipe on the list, over the ingredients the recipe has.
 */
public class teldeZaRecipe extends teldeZaNode {
	private int nodeID;
	private int recipeID;
	private String name;
	private Vector children;

	public teldeZaRecipe(int nodeID, int recipeID, int listID, teldeZaDB db) {
		this.nodeID = nodeID;
		this.recipeID = recipeID;
		this.listID = listID;
		this.db = db;
		try {
			name = db.lookup("SELECT NAME FROM RECIPE WHERE ID = ?", recipeID);
		} catch (SQLException e) {
			System.out.println("Error: teldeZaRecipe::teldeZaRecipe");
			e.printStackTrace();
		}
	}

	public Vector getChildren() {
		// Cached after the first call, even if the query failed part way, so later changes to the
		// recipe's HAS rows are not seen by this node.
		if (children == null) {
			children = new Vector();
			try {
				ResultSet rs = db.query(
						"SELECT INGREDIENTID, AMOUNT, UNITID FROM HAS WHERE RECIPEID = ?", recipeID);
				while (rs.next())
					/* Node ID 0: a recipe's ingredient has no row of its own on the list */
					children.add(new teldeZaIngredient(0, rs.getInt("INGREDIENTID"), listID, db,
							rs.getFloat("AMOUNT"), rs.getInt("UNITID")));
			} catch (SQLException e) {
				System.out.println("Error: teldeZaRecipe::getChildren");
				e.printStackTrace();
			}
		}
		return children;
	}

	public int nodeID() {
		return nodeID;
	}

	public int recipeID() {
		return recipeID;
	}

	public String getDate() {
		try {
			// Null when no RECIPELIST row has this ID or its DATE is NULL.
			return db.lookup("SELECT DATE FROM RECIPELIST WHERE ID = ?", nodeID);
		} catch (SQLException e) {
			System.out.println("Error: teldeZaRecipe::getDate");
			e.printStackTrace();
		}
		return null;
	}

	public String toString() {
		return name;
	}
}
