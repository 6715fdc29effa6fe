package teldeZa;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTree;

public class teldeZaList extends JTree {
	private teldeZaTree tree;
	private teldeZaDB db;
	private int listID;
	private expansionListener expanded;

	/**
	 * The model is built before the list row is checked, so for a new ID the tree is built once
	 * empty and again by setListID.
	 */
	public teldeZaList(int listID, int view, teldeZaDB db) {
		super(new teldeZaTree(view, listID, db));
		tree = (teldeZaTree) getModel();
		this.db = db;

		if (!exists(listID)) {
			create(listID);
			setListID(listID);
		}
		this.listID = listID;
		expanded = new expansionListener();
		addTreeExpansionListener(expanded);
	}

	public teldeZaDB getDB() {
		return db;
	}

	/**
	 * Changes the view
	 * 
	 * @param int View
	 * teldeZaRoot.DATE
	 * teldeZaRoot.RECIPE
	 * teldeZaRoot.ITEM
	 */
	public void setView(int view) {
		// The expansion listener stores TreePath objects, so only paths that still compare equal
		// in the new view's nodes re-expand.
		tree.setView(view);
		for(int i=0;i<expanded.size();i++)
			expandPath(expanded.getPathAt(i));
	}

	/**
	 * Returns:
	 * teldeZaRoot.DATE
	 * teldeZaRoot.RECIPE
	 * teldeZaRoot.ITEM
	 * @return int View
	 */
	public int getView() {
		return ((teldeZaRoot) tree.getRoot()).getView();
	}

	/**
	 * Creates a new tree from the DB and replace current tree with it
	 */
	public void update() {
		// Rebuilding the model re-runs every view query; nodes held elsewhere, such as the
		// clipboard item, keep referring to the old tree.
		tree = new teldeZaTree(getView(), listID, db);
		setModel(tree);
	}

	public void setListID(int newListID) {
		listID = newListID;
		update();
	}

	public int getListID() {
		return listID;
	}

	/**
	 * @return	Name of list as it is stored in list table
	 */
	public String getListName() {
		return tree.getRoot().toString();
	}

	/**
	 * @return	Owner of list as it is stored in list table
	 */
	public String getListOwner() {
		String o;
		ResultSet rs;

		try {
			String q = new StringBuffer("SELECT Owner FROM List WHERE ID = ")
					.append(listID).toString();
			// Expects the column OWNER; returns null when there is no row or the query fails.
			rs = db.query(q);
			if (rs.next()) {
				o = rs.getString("OWNER");
				return (o);
			}
		} catch (SQLException e) {
			System.out.println("Error: teldeZaList::getListOwner");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Clears list. Can't undo this!
	 */
	public void clear() {
		String q;

		// The two deletes are not in one transaction, so if the second fails, ingredients are gone
		// but recipes remain.
		try {
			q = new StringBuffer("DELETE FROM INGREDIENTLIST WHERE LISTID = ")
					.append(listID).toString();
			db.update(q);
			q = new StringBuffer("DELETE FROM RECIPELIST WHERE LISTID = ")
					.append(listID).toString();
			db.update(q);
		} catch (SQLException e) {
			System.out.println("Error: teldeZaList::clear");
			e.printStackTrace();
		}

		update();
	}

	/**
	 * Adds recipe to this list.
	 * If date is null, creates list item under 'Miscellaneous'
	 * If list doesn't exist, creates it
	 * @param r
	 * @param mealString
	 * @param date
	 */
	public void add(Recipe r, String mealString, Date date) {
		String q;
		String dateString;

		/* First, create list if it doesn't exist */
		if (!exists(listID)) {
			create(listID);
			setListID(listID);
		}

		/* Formats date as string, or null if null */ 
		if (date != null) {
			teldeZaDate aDate = new teldeZaDate(date, listID, db);
			dateString = aDate.getDBString();
		} else
			dateString = null;

		/* Escape quotes for the SQL string literal */
		String escapedMeal = mealString == null ? null : mealString.replace("'", "''");

		try {
			// The leading null lets the database assign the row ID; dateString is SQL NULL when no
			// date was given.
			q = new StringBuffer("INSERT INTO RECIPELIST VALUES(").append(
					(String) null).append(", ").append(r.getID()).append(", ").append(
					listID).append(", '").append(escapedMeal).append("', ")
					.append(dateString).append(");").toString();
			db.update(q);
			update();
		} catch (SQLException e) {
			System.out.println("Error: AddItemWindow::addRecipeToList");
			e.printStackTrace();
		}
	}

	/**
	 * Adds ingredient to this list.
	 * If date is null, creates list item under 'Miscellaneous'
	 * If list doesn't exist, creates it
	 * @param i
	 * @param mealString
	 * @param date
	 * @param qty
	 * @param unitID
	 */
	public void add(Ingredient i, String mealString, Date date, double qty, int unitID) {
		String q;
		String dateString;

		/* First, create list if it doesn't exist */
		if (!exists(listID)) {
			create(listID);
			setListID(listID);
		}

		/* Formats date as string, or null if null */ 
		if (date != null) {
			teldeZaDate aDate = new teldeZaDate(date, listID, db);
			dateString = aDate.getDBString();
		} else
			dateString = null;

		/* Escape quotes for the SQL string literal */
		String escapedMeal = mealString == null ? null : mealString.replace("'", "''");

		try {
			// Column order is ID, ingredient, list, meal, date, amount, unit, and must match the
			// INGREDIENTLIST table.
			q = new StringBuffer("INSERT INTO INGREDIENTLIST VALUES(").append(
					(String) null).append(", ").append(i.getID()).append(", ").append(
					listID).append(", '").append(escapedMeal).append("', ")
					.append(dateString).append(", ").append(qty).append(", ")
					.append(unitID).append(");").toString();
			db.update(q);
			update();
		} catch (SQLException e) {
			System.out.println("Error: teldeZaList::addIngredient");
			e.printStackTrace();
		}
	}

	/**
	 * Removes item or items under a date
	 */
	public void remove() {
		String q;

		/* Nothing is selected, so return */
		if (getSelectionCount() == 0)
			return;

		teldeZaNode n = (teldeZaNode) getSelectionPath()
				.getLastPathComponent();

		/* Remove everything from this date */
		if (n instanceof teldeZaDate) {
			// getDBString is placed directly into the SQL, so it must include its own quotes.
			String TheDate = ((teldeZaDate) n).getDBString();
			try {
				// No space before AND: the date string must end in a quote for this to parse.
				q = new StringBuffer("DELETE FROM INGREDIENTLIST WHERE DATE = ")
						.append(TheDate).append("AND LISTID = ").append(listID)
						.toString();
				db.update(q);
				q = new StringBuffer("DELETE FROM RECIPELIST WHERE DATE = ")
						.append(TheDate).append("AND LISTID = ").append(listID)
						.toString();
				db.update(q);
			} catch (SQLException e) {
				System.out.println("Error: teldeZaList::remove");
				e.printStackTrace();
			}
		}

		/* Remove this recipe */
		if (n instanceof teldeZaRecipe) {
			try {
				// Deletes by the row's own ID, not by recipe ID, so only this one entry is
				// removed.
				q = new StringBuffer("DELETE FROM RECIPELIST WHERE ID = ")
						.append(((teldeZaRecipe) n).nodeID()).toString();
				db.update(q);
			} catch (SQLException e) {
				System.out.println("Error: teldeZaList::remove");
				e.printStackTrace();
			}
		}

		/* Remove this ingredient */
		if (n instanceof teldeZaIngredient) {
			try {
				q = new StringBuffer("DELETE FROM INGREDIENTLIST WHERE ID = ")
						.append(((teldeZaIngredient) n).nodeID()).toString();
				db.update(q);
			} catch (SQLException e) {
				System.out.println("Error: teldeZaList::remove");
				e.printStackTrace();
			}
		}

		/* Remove all misc. items */
		if (n instanceof teldeZaMisc) {
			// In date view, Misc holds only undated rows, so only those are deleted.
			if (getView() == teldeZaRoot.DATE) {
				try {
					q = new StringBuffer(
							"DELETE FROM RECIPELIST WHERE DATE IS NULL AND LISTID = ")
							.append(getListID()).toString();
					db.update(q);
					q = new StringBuffer(
							"DELETE FROM INGREDIENTLIST WHERE DATE IS NULL AND LISTID = ")
							.append(getListID()).toString();
					db.update(q);
				} catch (SQLException e) {
					System.out.println("Error: teldeZaList::remove");
					e.printStackTrace();
				}
			}
			/* Deletes misc. ingredients not created from recipes */
			if (getView() == teldeZaRoot.RECIPE) {
				// In recipe view, Misc holds every ingredient row of the list, so all of them are
				// deleted, dated or not.
				try {
					q = new StringBuffer(
							"DELETE FROM INGREDIENTLIST WHERE LISTID = ")
							.append(getListID()).toString();
					db.update(q);
				} catch (SQLException e) {
					System.out.println("Error: teldeZaList::remove");
					e.printStackTrace();
				}
			}
		}
		// Runs even when a delete failed, so the tree always reflects whatever is now in the
		// database.
		update();
	}

	/**
	 * Checks to see if list is in database
	 * @param id
	 * @return true if list exists, false otherwise
	 */
	private boolean exists(int id) {
		try {
			ResultSet rs = db.query(new StringBuffer(
					"SELECT * FROM LIST WHERE ID = ").append(id).toString());
			if (rs.next())
				return true;
		} catch (SQLException e) {
			System.out.println("teldeZaList::exists");
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Adds list to database
	 * @param id
	 */
	private void create(int id) {
		try {
			// Uses query rather than update for an INSERT; the new list gets owner 'nobody' and
			// name "Untitled <id>", e.g. "Untitled 7".
			db.query(new StringBuffer("INSERT INTO LIST VALUES(").append(id)
					.append(", 'nobody', 'Untitled ").append(id).append("')")
					.toString());
		} catch (SQLException e) {
			System.out.println("teldeZaList::create");
			e.printStackTrace();
		}
	}
}
