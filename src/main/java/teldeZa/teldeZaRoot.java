package teldeZa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class teldeZaRoot extends teldeZaNode {
	private int view;
	/**
	 * View codes 0-2 select among the three prebuilt child vectors; any other value gives null
	 * children.
	 */
	static int DATE = 0;
	static int RECIPE = 1;
	static int ITEM = 2;

	Vector dateViewChildren, recipeViewChildren, itemViewChildren;

	public teldeZaRoot(int view, int listID, teldeZaDB db) {
		super();
		this.view = view;
		this.db = db;
		// List ID 0 means no list, so list 1 is used, and inserted; if that row already exists the
		// insert fails and is logged, and list 1 is used all the same.
		if (listID != 0)
			this.listID = listID;
		else {
			try {
				this.listID = 1;
				db.update("INSERT INTO LIST VALUES(1, 'nobody', '(default)')");
			} catch (SQLException e) {
				System.out.println("Error creating rootNode, no list");
				e.printStackTrace();
			}
		}
		/*
		 * See setView();
		 */
		dateViewChildren = getDateViewVector();
		recipeViewChildren = getRecipeViewVector();
		itemViewChildren = getItemViewVector();
	}

	public Vector getChildren() {
		/*
		 * Make changes to DB, then make them showup when view is changed. This
		 * saves multiple DB calls (I think).
		 */
		if (view == DATE)
			return dateViewChildren;
		else if (view == RECIPE)
			return recipeViewChildren;
		else if (view == ITEM)
			return itemViewChildren;
		return null;
	}

	public String toString() {
		try {
			ResultSet rs = db.query(new StringBuffer(
					"SELECT NAME FROM LIST WHERE ID = ").append(listID)
					.toString());
			if (rs.next()) {
				return rs.getString("NAME");
			}
		} catch (SQLException e) {
			System.out.println("Error: teldeZaRoot::toString()");
			e.printStackTrace();
		}
		// Empty name when the list row is missing or the query fails.
		return "";
	}

	public String getDate() {
		/* Root node cannot be dragged */
		return "";
	}

	public int getView() {
		return view;
	}

	public void setView(int view) {
		this.view = view;
	}

	public int nodeID() {
		/*
		 * Root nodes cannot be dragged
		 */
		return -1;
	}

	public Vector getDateViewVector() {
		Vector v = new Vector();
		Vector unsorted = new Vector();
		String q;

		try {
			/*
			 * View by date. Starts by finding distinct set of dates, makes a
			 * teldeZaDate node for each making each date a child of the root.
			 */
			q = new StringBuffer(
					"SELECT DISTINCT DATE FROM RECIPELIST WHERE DATE IS NOT NULL AND LISTID = ")
					.append(listID).append(
							" UNION SELECT DISTINCT ").append(
							"DATE FROM INGREDIENTLIST WHERE DATE IS NOT NULL AND ")
					.append("LISTID = ").append(listID).toString();
			ResultSet rs = db.query(q);

			/*
			 * Adds a Date for each date found.
			 */
			while (rs.next()) {
				// The UNION removes dates that appear in both tables, so each date gets one node.
				v.add(new teldeZaDate(rs.getDate("DATE"), listID, db));
			}

			/*
			 * Now find recipes with no date, and collect them as unsorted
			 */
			q = new StringBuffer(
					"SELECT ID, RECIPEID FROM RECIPELIST WHERE DATE IS NULL AND LISTID = ")
					.append(listID).toString();
			rs = db.query(q);

			while (rs.next()) {
				unsorted.add(new teldeZaRecipe(rs.getInt("ID"), rs
						.getInt("RECIPEID"), listID, db));
			}

			/*
			 * Now find ingredients with no date, and collect them as unsorted
			 */
			q = new StringBuffer(
					"SELECT ID, INGREDIENTID, AMOUNT, UNITID FROM INGREDIENTLIST WHERE DATE IS NULL AND LISTID = ")
					.append(listID).toString();
			rs = db.query(q);

			while (rs.next()) {
				unsorted.add(new teldeZaIngredient(rs.getInt("ID"), rs
						.getInt("INGREDIENTID"), listID, db, rs
						.getFloat("AMOUNT"), rs.getInt("UNITID")));
			}
			/*
			 * If there is some combination of recipes/ingredients not under a
			 * date, create a miscellaneous header for them
			 */
			if (unsorted.size() > 0)
				v.add(new teldeZaMisc(unsorted));

		} catch (SQLException e) {
			System.out
					.println("Error: teldeZaRoot::getChildren: DATE view");
			e.printStackTrace();
			// A failed query gives null children, unlike the item view, which returns what it has
			// read so far.
			return null;
		}

		return v;
	}

	public Vector getRecipeViewVector() {
		Vector v = new Vector();
		Vector unsorted = new Vector();
		String q;

		try {
			/*
			 * Find recipes, add them as children to root
			 */
			q = new StringBuffer(
					"SELECT ID, RECIPEID FROM RECIPELIST WHERE LISTID = ")
					.append(listID).toString();
			ResultSet rs = db.query(q);

			while (rs.next()) {
				v.add(new teldeZaRecipe(rs.getInt("ID"), rs
						.getInt("RECIPEID"), listID, db));
			}

			/*
			 * Now find all ingredients not created from a recipe
			 */
			q = new StringBuffer(
					"SELECT ID, INGREDIENTID, AMOUNT, UNITID FROM INGREDIENTLIST WHERE LISTID = ")
					.append(listID).toString();
			rs = db.query(q);

			while (rs.next()) {
				unsorted.add(new teldeZaIngredient(rs.getInt("ID"), rs
						.getInt("INGREDIENTID"), listID, db, rs
						.getFloat("AMOUNT"), rs.getInt("UNITID")));
			}
			/*
			 * If there are some, create a miscellaneous header for them
			 */
			if (unsorted.size() > 0)
				v.add(new teldeZaMisc(unsorted));

		} catch (SQLException e) {
			System.out.println("Error: teldeZaRoot::getChildren: RECIPE view"
					);
			e.printStackTrace();
			return null;
		}

		return v;
	}
	
	public Vector getItemViewVector() {	
		/* If the 'combine' feature is enabled, use teldeZaCombiner */
		if (doCombine()) {
			// The CONFIGURE lookup happens once per root build; changing the setting takes effect
			// after the next update.
			teldeZaCombiner combiner = new teldeZaCombiner(listID, db, true);
			return (combiner.getCombinedIngredients());
		} else {
			String q;
			Vector v = new Vector();

			try {
				q = new StringBuffer(
						"SELECT ID, INGREDIENTID, AMOUNT, UNITID FROM INGREDIENTLIST WHERE LISTID = ")
						.append(listID).toString();
				ResultSet rs = db.query(q);

				while (rs.next()) {
					v.add(new teldeZaIngredient(rs.getInt("ID"), rs
							.getInt("INGREDIENTID"), listID, db, rs
							.getFloat("AMOUNT"), rs.getInt("UNITID")));
				}

				q = new StringBuffer(
						"SELECT INGREDIENTID, AMOUNT, UNITID FROM RECIPE, HAS, INGREDIENT, RECIPELIST WHERE INGREDIENT.ID = HAS.INGREDIENTID AND HAS.RECIPEID = RECIPE.ID AND RECIPE.ID = RECIPELIST.RECIPEID AND RECIPELIST.LISTID = ")
						.append(listID).toString();
				rs = db.query(q);

				while (rs.next()) {
					/* No NodeID here, because no entry in Ingredient List table */
					v
							.add(new teldeZaIngredient(0, rs
									.getInt("INGREDIENTID"), listID, db, rs
									.getFloat("AMOUNT"), rs.getInt("UNITID")));
				}
			} catch (SQLException e) {
				System.out.println("Error: teldeZaRoot::getItemViewVector()");
				e.printStackTrace();
			}

			return v;
		}
	}
	
	public boolean doCombine() {
		ResultSet rs;
		
		try {
			rs = db.query("SELECT VALUE FROM CONFIGURE WHERE NAME = 'combine'");
			if (rs.next())
				return (rs.getString("VALUE").equals("yes")); 
		} catch (SQLException e) {
		}
		return false;
	}
}
