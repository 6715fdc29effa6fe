package teldeZa;

import java.util.Vector;

/**
 * A node of the list tree. Every node knows the list it shows and the database that holds it.
 */
public abstract class teldeZaNode {
	teldeZaDB db;
	int listID;

	/**
	 * @return the node's children, built once; a leaf has none
	 */
	public abstract Vector getChildren();

	/**
	 * @return the ID of the node's RECIPELIST or INGREDIENTLIST row, or 0 or -1 when it has none
	 */
	public abstract int nodeID();

	/**
	 * @return the node's date as yyyy-MM-dd, or null when it has none
	 */
	public abstract String getDate();

	public abstract String toString();
}
