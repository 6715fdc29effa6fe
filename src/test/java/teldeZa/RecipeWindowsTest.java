/*
 * Drives the recipe and ingredient windows through the main window's buttons, the way a user
 * would, and checks the database tables and list rows they change. Each test gets a fresh
 * database, list and main window from open(). opened() then finds the dialog a command has just
 * shown, so the test can set its fields and fire its commands. Replies for message dialogs are set
 * with answer() before the command that raises them, and said is searched for the text those
 * dialogs showed.
 */
package teldeZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Date;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;

/**
 * Add Item, Create Recipe, Create Ingredient, Manage Recipes and Manage Ingredients, opened as the
 * program opens them.
 */
public class RecipeWindowsTest extends Fixture {
	/**
	 * Rebuilt by open() before every test, so no test sees another's rows or windows.
	 */
	teldeZaDB db;
	teldeZaList list;
	MainWindow window;

	@Before
	public void open() throws Exception {
		db = database();
		// The main window is built on this list, so rows(list) shows what the windows add to it.
		list = new teldeZaList(1, teldeZaRoot.DATE, db);
		window = new MainWindow(list);
	}

	/**
	 * Returns the first showing window of the type; the cast cannot fail because isInstance has
	 * checked it. Closed or disposed windows are skipped because they no longer show, so a window
	 * closed earlier is not matched in place of a newly opened one.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Window> T opened(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return (T) w;
		throw new AssertionError("no " + type.getName());
	}

	/**
	 * Opens Add Item from the main window and hands back the dialog; several tests start here.
	 */
	AddItemWindow addItemWindow() {
		act(window, "add");
		return opened(AddItemWindow.class);
	}

	@Test
	public void addItemAddsOnThePickedDayOrUnderMiscellaneous() throws Exception {
		AddItemWindow add = addItemWindow();
		// The calendar is a 6 by 7 grid of day labels for the shown month. Selecting the cell that
		// holds "15" picks the 15th of the current month, which the next check expects as the
		// row's date.
		for (int row = 0; row < 6; row++)
			for (int col = 0; col < 7; col++)
				if ("15".equals(add.cal.getValueAt(row, col)))
					add.calTable.changeSelection(row, col, false, false);
		act(add, "addRecipe");
		assertEquals(1, count(db, "RECIPELIST WHERE RECIPEID = ? AND DATE = ?", 1,
				Date.valueOf(YearMonth.now().atDay(15))));

		// With no day selected, the item goes under Miscellaneous with a null date.
		add.calTable.clearSelection();
		add.ingredientBox.setSelectedIndex(1);
		// A non-number amount is not refused here: the check below expects ingredient 3, Eggs,
		// stored with amount 0 and shown as "Eggs (0 each)".
		add.amountField.setText("two");
		add.unitBox.setSelectedIndex(1);
		act(add, "addIngredient");
		assertEquals(1, count(db, "INGREDIENTLIST WHERE INGREDIENTID = ? AND DATE IS NULL AND AMOUNT = ?", 3, 0));
		String rows = rows(list);
		assertTrue(rows, rows.contains("    Pancakes\n") && rows.endsWith("  Miscellaneous\n    Eggs (0 each)\n"));

		// The month label is trimmed before comparing because the label text may carry padding;
		// next and then previous must return to the same month.
		String month = add.monthString.getText();
		act(add, "nextMonth");
		assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(YearMonth.now().plusMonths(1)),
				add.monthString.getText().trim());
		act(add, "previousMonth");
		assertEquals(month.trim(), add.monthString.getText().trim());
	}

	@Test
	public void createRecipeStoresItsLinesAndRefusesATakenName() throws Exception {
		AddItemWindow add = addItemWindow();
		act(add, "createRecipe");
		CreateRecipeWindow create = opened(CreateRecipeWindow.class);
		create.nameField.setText("Omelette");
		create.ingredientBox.setSelectedIndex(1);
		create.amountField.setText("3");
		create.unitBox.setSelectedIndex(1);
		// Index 1 adds ingredient 3 at 3 units of unit 1; index 3 is added next and then removed
		// as list entry 1. The empty and "two" amounts are both refused, so only the first line
		// stays.
		act(create, "Add Ingredient");
		create.ingredientBox.setSelectedIndex(3);
		act(create, "Add Ingredient");
		create.ingredientList.setSelectedIndex(1);
		act(create, "Remove Ingredient");
		create.amountField.setText("");
		answer("OK");
		act(create, "Add Ingredient");
		assertTrue(said.toString().contains("Amount is a required field."));
		create.amountField.setText("two");
		answer("OK");
		act(create, "Add Ingredient");
		assertTrue(said.toString().contains("Amount must be a number."));
		assertEquals(1, create.ingredientList.getModel().getSize());
		create.descArea.setText("Cook's omelette");
		create.instructionsArea.setText("Beat and fry.");
		act(create, "Save");

		// Saving selects the new recipe in the Add Item box that opened the create window.
		assertEquals("Omelette", add.recipesBox.getSelectedItem().toString());
		String id = db.lookup("SELECT ID FROM RECIPE WHERE NAME = ? AND DESCRIPTION = ?", "Omelette",
				"Cook's omelette");
		assertEquals(1, count(db, "HAS WHERE RECIPEID = ?", id));
		assertEquals(1, count(db, "HAS WHERE RECIPEID = ? AND INGREDIENTID = ? AND AMOUNT = ? AND UNITID = ?", id, 3, 3, 1));

		act(add, "createRecipe");
		create = opened(CreateRecipeWindow.class);
		// Lower-case "pancakes" is still refused, and the message shows the stored name, so the
		// check ignores case. Two rows stay in RECIPE: Pancakes and Omelette.
		create.nameField.setText("pancakes");
		answer("OK");
		act(create, "Save");
		assertTrue(said.toString().contains("Recipe Pancakes already exists."));
		assertEquals(2, count(db, "RECIPE"));
	}

	@Test
	public void createIngredientStoresItAndRefusesATakenName() throws Exception {
		AddItemWindow add = addItemWindow();
		act(add, "createIngredient");
		CreateIngredientWindow create = opened(CreateIngredientWindow.class);
		create.nameField.setText("Cheese");
		create.descArea.setText("Cheddar");
		act(create, "Save");
		// A successful save closes the window; a refused one at the end leaves it showing.
		assertFalse(create.isShowing());
		assertEquals("Cheese", add.ingredientBox.getSelectedItem().toString());
		assertEquals("Cheddar", db.lookup("SELECT DESCRIPTION FROM INGREDIENT WHERE NAME = ?", "Cheese"));

		act(add, "createIngredient");
		create = opened(CreateIngredientWindow.class);
		create.nameField.setText("FLOUR");
		answer("OK");
		act(create, "Save");
		assertTrue(said.toString().contains("Ingredient Flour already exists."));
		assertTrue(create.isShowing());
		assertEquals(6, count(db, "INGREDIENT"));
	}

	@Test
	public void manageRecipesShowsSavesRenamesAndDeletes() throws Exception {
		// Waffles becomes recipe 2, a second recipe for the box to fall back to after a delete.
		db.update("INSERT INTO RECIPE VALUES(null, ?, ?, ?)", "Waffles", "", "");
		list.add(new Recipe(1, "Pancakes"), null, null);
		act(window, "Manage Recipes");
		ManageRecipesWindow manage = opened(ManageRecipesWindow.class);
		assertEquals("Pancakes", manage.recipesBox.getSelectedItem().toString());
		assertEquals(5, manage.ingredientList.getModel().getSize());
		assertEquals("Plain breakfast pancakes", manage.descArea.getText());

		// Removing entry 3 drops ingredient 4. Adding index 0 adds ingredient 5 again beside its
		// existing line, so ingredient 5 has two rows and the recipe still has 5: 5 - 1 + 1.
		manage.ingredientList.setSelectedIndex(3);
		act(manage, "Remove Ingredient");
		manage.ingredientBox.setSelectedIndex(0);
		manage.amountField.setText("3");
		manage.unitBox.setSelectedIndex(1);
		act(manage, "Add Ingredient");
		manage.descArea.setText("Fluffy");
		answer("OK");
		act(manage, "Save");
		assertEquals(0, count(db, "HAS WHERE RECIPEID = ? AND INGREDIENTID = ?", 1, 4));
		assertEquals(2, count(db, "HAS WHERE RECIPEID = ? AND INGREDIENTID = ?", 1, 5));
		assertEquals(5, count(db, "HAS WHERE RECIPEID = ?", 1));
		assertEquals("Fluffy", db.lookup("SELECT DESCRIPTION FROM RECIPE WHERE ID = ?", 1));

		// The first reply supplies the new name in the input dialog, the second closes the
		// "already exists" message; the name check ignores case.
		answer("OK=waffles", "OK");
		act(manage, "rename");
		assertTrue(said.toString().contains("Recipe Waffles already exists."));
		answer("OK=Crepes");
		act(manage, "rename");
		assertEquals("Crepes", db.lookup("SELECT NAME FROM RECIPE WHERE ID = ?", 1));
		assertTrue(rows(list).contains("    Crepes\n"));

		// Confirming the delete also removes the recipe's rows from the list table, and the box
		// moves on to Waffles.
		answer("Yes");
		act(manage, "delete");
		assertEquals(0, count(db, "RECIPE WHERE ID = ?", 1));
		assertEquals(0, count(db, "RECIPELIST"));
		assertEquals("Waffles", manage.recipesBox.getSelectedItem().toString());

		// the last recipe in the box, then none
		list.add(new Recipe(2, "Waffles"), null, null);
		// Renaming the only recipe left must keep it selected and rename its list row too.
		answer("OK=Flapjacks");
		act(manage, "rename");
		assertEquals("Flapjacks", manage.recipesBox.getSelectedItem().toString());
		assertTrue(rows(list).contains("    Flapjacks\n"));
		answer("Yes");
		act(manage, "delete");
		assertEquals(0, count(db, "RECIPE"));
		assertEquals(0, manage.recipesBox.getItemCount());
		assertFalse(rows(list).contains("Flapjacks"));
		// With the box empty, delete, rename and save must run without throwing.
		for (String command : new String[] { "delete", "rename", "Save" })
			act(manage, command);
		manage.dispose();
		// Reopened so the manage window is built with no recipes; Create Recipe from it must
		// select the saved recipe in its box.
		act(window, "Manage Recipes");
		manage = opened(ManageRecipesWindow.class);
		act(manage, "Create Recipe");
		CreateRecipeWindow create = opened(CreateRecipeWindow.class);
		create.nameField.setText("Omelette");
		act(create, "Save");
		assertEquals("Omelette", manage.recipesBox.getSelectedItem().toString());
	}

	@Test
	public void manageIngredientsShowsSavesRenamesAndDeletesUnusedOnes() throws Exception {
		// Salt becomes ingredient 6 and is put on the list but used by no recipe, so it is the one
		// that can be deleted.
		db.update("INSERT INTO INGREDIENT VALUES(null, ?, ?)", "Salt", "Sea salt");
		list.add(new Ingredient(6, "Salt"), null, null, 1, 4);
		act(window, "Manage Ingredients");
		ManageIngredientsWindow manage = opened(ManageIngredientsWindow.class);
		// The first entry shows its description at once. Index 3 holds ingredient 2 and index 4
		// holds Salt.
		assertEquals("Unsalted butter", manage.descArea.getText());
		manage.ingredientBox.setSelectedIndex(3);
		assertEquals("Whole milk", manage.descArea.getText());

		manage.descArea.setText("Oat drink");
		answer("OK");
		act(manage, "Save");
		assertEquals("Oat drink", db.lookup("SELECT DESCRIPTION FROM INGREDIENT WHERE ID = ?", 2));

		answer("OK=EGGS", "OK");
		act(manage, "rename");
		assertTrue(said.toString().contains("Ingredient Eggs already exists."));
		answer("OK=Oat milk");
		act(manage, "rename");
		assertEquals("Oat milk", db.lookup("SELECT NAME FROM INGREDIENT WHERE ID = ?", 2));

		// "Yes" confirms the delete, "OK" closes the refusal, since a recipe still uses ingredient
		// 2 and it stays.
		answer("Yes", "OK");
		act(manage, "delete");
		assertTrue(said.toString().contains("Oat milk is required by a recipe."));
		assertEquals(1, count(db, "INGREDIENT WHERE ID = ?", 2));

		manage.ingredientBox.setSelectedIndex(4);
		assertEquals("Salt", manage.ingredientBox.getSelectedItem().toString());
		answer("Yes");
		// Deleting an unused ingredient also removes its list rows.
		act(manage, "delete");
		assertEquals(0, count(db, "INGREDIENT WHERE ID = ?", 6));
		assertEquals(0, count(db, "INGREDIENTLIST"));

		// the last ingredient in the box, then none
		db.update("DELETE FROM HAS");
		db.update("DELETE FROM INGREDIENT WHERE ID <> ?", 1);
		manage.dispose();
		act(window, "Manage Ingredients");
		manage = opened(ManageIngredientsWindow.class);
		answer("OK=Rye flour");
		act(manage, "rename");
		assertEquals("Rye flour", manage.ingredientBox.getSelectedItem().toString());
		answer("Yes");
		act(manage, "delete");
		assertEquals(0, count(db, "INGREDIENT"));
		assertEquals(0, manage.ingredientBox.getItemCount());
		// An empty box must not break delete, rename or save.
		for (String command : new String[] { "delete", "rename", "Save" })
			act(manage, command);
		manage.dispose();
		act(window, "Manage Ingredients");
		manage = opened(ManageIngredientsWindow.class);
		act(manage, "Create New");
		CreateIngredientWindow create = opened(CreateIngredientWindow.class);
		create.nameField.setText("Salt");
		act(create, "Save");
		assertEquals("Salt", manage.ingredientBox.getSelectedItem().toString());
	}
}
