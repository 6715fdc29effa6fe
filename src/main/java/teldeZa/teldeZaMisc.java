package teldeZa;

import java.util.Vector;

/**
 * The "Miscellaneous" heading over the items that belong to no date (date view) or no recipe
 * (recipe view).
 */
public class teldeZaMisc extends teldeZaNode {
	private Vector children;

	public teldeZaMisc(Vector children) {
		this.children = children;
	}

	public Vector getChildren() {
		return children;
	}

	public int nodeID() {
		return -1;
	}

	public String getDate() {
		return null;
	}

	public String toString() {
		return "Miscellaneous";
	}
}
