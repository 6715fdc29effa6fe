/*
 * Drives the main window's list tree through the action commands its buttons send, and checks the
 * rows the tree shows and the rows left in the database. Each test starts from the same list:
 * Pancakes and Butter on one date, then Milk and another Pancakes with no date.
 */
package teldeZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * The list tree's views, Remove Item, Clear List, cut, copy, paste and undo, from the main window.
 */
public class ListTreeTest extends Fixture {
	/**
	 * The seeded Pancakes recipe as date view shows it, its ingredients six spaces deep under a
	 * date or Miscellaneous.
	 */
	static final String PANCAKES = "Pancakes\n" + "      Flour (2 cup)\n" + "      Milk (1.5 cup)\n"
			+ "      Eggs (2 each)\n" + "      Sugar (1 tbsp)\n" + "      Butter (2 tbsp)\n";

	teldeZaDB db;
	teldeZaList list;
	MainWindow window;

	@Before
	public void fill() throws Exception {
		db = database();
		list = new teldeZaList(1, teldeZaRoot.DATE, db);
		window = new MainWindow(list);
		Date day = Date.valueOf("2026-12-24");
		list.add(new Recipe(1, "Pancakes"), null, day);
		list.add(new Ingredient(5, "Butter"), null, day, 2, 2);
		list.add(new Ingredient(2, "Milk"), null, null, 1, 2);
		list.add(new Recipe(1, "Pancakes"), null, null);
	}

	@Test
	public void viewsShowDatesRecipesAndCombinedItems() {
		assertEquals("Untitled 1\n" + "  Thursday, December 24, 2026\n" + "    " + PANCAKES
				+ "    Butter (2 cup)\n" + "  Miscellaneous\n" + "    " + PANCAKES
				+ "    Milk (1 cup)\n", rows(list));

		act(window, "setRecipeView");
		// In recipe view, recipes hang straight off the root, so the ingredient indent drops from
		// six spaces to four.
		assertEquals("Untitled 1\n" + "  " + PANCAKES.replace("      ", "    ") + "  "
				+ PANCAKES.replace("      ", "    ") + "  Miscellaneous\n" + "    Butter (2 cup)\n"
				+ "    Milk (1 cup)\n", rows(list));
		assertFalse(window.recipeViewButton.isEnabled());

		act(window, "setItemView");
		String items = rows(list);
		// Amounts are added over both Pancakes and the loose items: Milk is 1.5 + 1.5 + 1 = 4 cup
		// and Butter 2 + 2 = 4 tbsp, while Butter (2 cup) stays apart because its unit differs.
		for (String item : new String[] { "Flour (4 cup)", "Milk (4 cup)", "Eggs (4 each)",
				"Sugar (2 tbsp)", "Butter (4 tbsp)", "Butter (2 cup)" })
			assertTrue(items, items.contains("  " + item + "\n"));
		// The root plus the six combined items.
		assertEquals(7, list.getRowCount());
		assertFalse(window.removeItemButton.isEnabled());

		act(window, "setDateView");
		assertTrue(rows(list).startsWith("Untitled 1\n  Thursday, December 24, 2026\n"));
	}

	@Test
	public void removeTakesAnItemADateOrMiscellaneous() throws Exception {
		// A recipe's ingredient has node ID 0 and cannot be removed; its pane is dismissed with OK
		// and the row stays.
		select(list, "Flour (2 cup)");
		answer("OK");
		act(window, "remove");
		assertTrue(said.toString().contains("This ingredient cannot be removed"));
		assertTrue(rows(list).contains("Flour (2 cup)"));

		select(list, "Butter (2 cup)");
		answer("Yes");
		act(window, "remove");
		assertFalse(rows(list).contains("Butter (2 cup)"));
		act(window, "undo");
		// Undo puts Butter back under its date, just above Miscellaneous.
		assertTrue(rows(list).contains("    Butter (2 cup)\n  Miscellaneous"));

		select(list, "Thursday, December 24, 2026");
		answer("Yes");
		act(window, "remove");
		// Removing the date takes every dated RECIPELIST and INGREDIENTLIST row.
		assertEquals(0, count(db, "RECIPELIST WHERE DATE IS NOT NULL"));
		assertEquals(0, count(db, "INGREDIENTLIST WHERE DATE IS NOT NULL"));

		select(list, "Miscellaneous");
		answer("Yes");
		act(window, "remove");
		assertEquals("Untitled 1\n", rows(list));
	}

	@Test
	public void removingMiscellaneousInRecipeViewTakesEveryLooseIngredient() throws Exception {
		act(window, "setRecipeView");
		select(list, "Miscellaneous");
		answer("Yes");
		act(window, "remove");
		// Recipe view's Miscellaneous holds every ingredient outside a recipe, dated or not, so
		// both INGREDIENTLIST rows go while both recipes stay.
		assertEquals(0, count(db, "INGREDIENTLIST"));
		assertEquals(2, count(db, "RECIPELIST"));
	}

	@Test
	public void clearThenUndoBringsEveryItemBack() throws Exception {
		String before = rows(list);
		answer("Yes");
		act(window, "clear");
		assertEquals("Untitled 1\n", rows(list));
		assertTrue(window.undoItem.isEnabled());

		act(window, "undo");
		assertEquals(before, rows(list));
		// After undo, no LIST row with a negative ID remains and nothing more is left to undo.
		assertEquals(0, count(db, "LIST WHERE ID < 0"));
		assertFalse(window.undoItem.isEnabled());
	}

	@Test
	public void cutCopyPasteAndUndo() throws Exception {
		select(list, "Milk (1 cup)");
		act(window, "copy");
		select(list, "Thursday, December 24, 2026");
		act(window, "paste");
		assertTrue(rows(list).contains("    Butter (2 cup)\n    Milk (1 cup)\n  Miscellaneous"));

		select(list, "Butter (2 cup)");
		act(window, "cut");
		assertFalse(rows(list).contains("Butter (2 cup)"));
		select(list, "Miscellaneous");
		act(window, "paste");
		// Cut, then paste onto Miscellaneous, moves Butter to the undated rows, after Milk.
		assertTrue(rows(list).endsWith("    Milk (1 cup)\n    Butter (2 cup)\n"));
		assertEquals(1, count(db, "INGREDIENTLIST WHERE INGREDIENTID = ? AND DATE IS NULL", 5));

		act(window, "undo");
		// Undo returns Butter to its date.
		assertEquals(1, count(db, "INGREDIENTLIST WHERE INGREDIENTID = ? AND DATE = ?", 5, Date.valueOf("2026-12-24")));

		select(list, "Sugar (1 tbsp)");
		answer("OK");
		act(window, "cut");
		assertTrue(said.toString().contains("Please edit recipes in the Manage Recipes window"));
		assertTrue(rows(list).contains("Sugar (1 tbsp)"));
	}
}
