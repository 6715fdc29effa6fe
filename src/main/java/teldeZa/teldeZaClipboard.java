/*
 * Holds one list node that was copied or cut, and pastes it into a list as a new RECIPELIST or
 * INGREDIENTLIST row. add keeps a node only when its nodeID is positive, so a root node, which
 * reports -1, is ignored. cut adds the selected node and then removes it from its list. paste
 * builds an INSERT from the held item's IDs, the target list's ID and the date of the node
 * selected there, then rebuilds that list. With nothing held, currentItem is null, so paste
 * inserts nothing.
 */
package teldeZa;

import java.sql.SQLException;

public class teldeZaClipboard {
	teldeZaNode currentItem;
	String currentDate;
	teldeZaDB database;

	public teldeZaClipboard(teldeZaDB db) {
		database = db;
		currentDate = "";
	}

	public teldeZaNode getCurrentItem() {
		return currentItem;
	}

	public void add(teldeZaNode newNode) {
		if (newNode.nodeID() > 0) {
			currentItem = newNode;
			currentDate = currentItem.getDate();
		}
	}

	/* Calls add, then calls remove on the list it selected the item from
	 */
	public void cut(teldeZaList list) {
		if (list.getSelectionCount() > 0) {
			teldeZaNode selectedNode = (teldeZaNode) (list.getSelectionPath()
					.getLastPathComponent());
			if (selectedNode.nodeID() > 0) {
				add(selectedNode);
				list.remove();
			}
		}
	}

	public void paste(teldeZaList list) {
		// This stays the SQL keyword null unless the selected node has a non-empty date, so the
		// pasted row has no date and shows under the miscellaneous header in date view.
		String newDate = "null";

		if (list.getSelectionCount() > 0) {
			teldeZaNode selectedNode = (teldeZaNode) list.getSelectionPath()
					.getLastPathComponent();
			// The date is wrapped in single quotes so it becomes an SQL literal; a date d becomes
			// 'd'.
			if (selectedNode.getDate() != null && !selectedNode.getDate().equals("")) {
				/* date is formatted correctly for DB */
					newDate = new StringBuffer("'").append(
							selectedNode.getDate()).append("'").toString();
			}
		}

		/* Pasting a Recipe? */
		if (currentItem instanceof teldeZaRecipe) {
			teldeZaRecipe currentRecipe = (teldeZaRecipe) currentItem;
			String q;
			try {
				int recipeid = currentRecipe.recipeID();
				// Appending (String) null writes the text null, which sets the first and fourth
				// columns to SQL NULL.
				q = new StringBuffer("INSERT INTO RECIPELIST VALUES(").append(
						(String) null).append(", ").append(recipeid).append(", ").append(
						list.getListID()).append(", ").append((String) null).append(", ")
						.append(newDate).append(")").toString();
				database.update(q);
				// The list's tree is rebuilt from the database so that the inserted row appears.
				list.update();
			} catch (SQLException e) {
				System.out.println("Error: teldeZaClipboard::paste (Recipe)");
				e.printStackTrace();
			}
		}

		/* Pasting an Ingredient? */
		if (currentItem instanceof teldeZaIngredient) {
			teldeZaIngredient currentIngredient = (teldeZaIngredient) currentItem;
			String q;
			try {
				int ingredientid = currentIngredient.ingredientID();
				// Unlike the recipe row, this row also copies the held ingredient's quantity and
				// unit ID into its last two columns.
				q = new StringBuffer("INSERT INTO INGREDIENTLIST VALUES(")
						.append((String) null).append(", ").append(ingredientid).append(
								", ").append(list.getListID()).append(", ")
						.append((String) null).append(", ").append(newDate).append(", ")
						.append(currentIngredient.getQuantity()).append(", ")
						.append(currentIngredient.getUnitID()).append(")").toString();
				database.update(q);
				list.update();
			} catch (SQLException e) {
				System.out.println("Error: teldeZaClipboard::paste (Ingredient)");
				e.printStackTrace();
			}
		}
	}
}
