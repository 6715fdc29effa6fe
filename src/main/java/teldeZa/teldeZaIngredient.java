package teldeZa;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * One INGREDIENTLIST row, or, with node ID 0, an ingredient of a recipe or of the item view that
 * has no row of its own on the list.
 */
public class teldeZaIngredient extends teldeZaNode {
	private int nodeID;
	private int ingredientID;
	private float amount;
	private int unitID;
	private String name;
	private String unit;

	public teldeZaIngredient(int nodeID, int ingredientID, int listID, teldeZaDB db, float amount,
			int unitID) {
		this.nodeID = nodeID;
		this.ingredientID = ingredientID;
		this.listID = listID;
		this.db = db;
		this.amount = amount;
		this.unitID = unitID;
		unit = new teldeZaUnit(unitID, db).toString();
		try {
			name = db.lookup("SELECT NAME FROM INGREDIENT WHERE ID = ?", ingredientID);
		} catch (SQLException e) {
			System.out.println("Error: teldeZaIngredient::teldeZaIngredient");
			e.printStackTrace();
		}
	}

	public Vector getChildren() {
		return new Vector();
	}

	public int nodeID() {
		return nodeID;
	}

	public int ingredientID() {
		return ingredientID;
	}

	public float getQuantity() {
		return amount;
	}

	public int getUnitID() {
		return unitID;
	}

	public String getDate() {
		if (nodeID == 0)
			return null;
		try {
			return db.lookup("SELECT DATE FROM INGREDIENTLIST WHERE ID = ?", nodeID);
		} catch (SQLException e) {
			System.out.println("Error: teldeZaIngredient::getDate");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return the name with amount and unit, e.g. "Flour (2.5 cup)"
	 */
	public String toString() {
		return name + " (" + new DecimalFormat("0.##").format(amount) + " " + unit + ")";
	}
}
