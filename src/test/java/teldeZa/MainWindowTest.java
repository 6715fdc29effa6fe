/*
 * Starts the main window on a fresh database and checks its menus, buttons and list handling, the
 * Manage Lists, help and about windows, and that items survive without closing the database.
 * Windows the program opens are found by title with showing(), and option panes are answered
 * before the action that opens them.
 */
package teldeZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * The main window as the program starts it: lists, Manage Lists, help, about, and what outlives
 * the program.
 */
public class MainWindowTest extends Fixture {

	/**
	 * Joins the non-null entries of the list submenu with '|'; JMenu.getItem returns null for a
	 * separator, which is skipped.
	 */
	static String menu(MainWindow window) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < window.listSubMenu.getItemCount(); i++)
			if (window.listSubMenu.getItem(i) != null)
				s.append(window.listSubMenu.getItem(i).getText()).append('|');
		return s.toString();
	}

	/**
	 * Polls for about five seconds, 100 tries 50 ms apart, for a showing frame with this title;
	 * null means none appeared, so an assertNull on it waits the full time.
	 */
	static Window showing(String title) {
		for (int n = 0; n < 100; n++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Frame && title.equals(((Frame) w).getTitle()))
					return w;
			pause(50);
		}
		return null;
	}

	@Test
	public void startShowsTheListInDateView() throws Exception {
		// main gives back no window, so it is found by its title.
		teldeZa.main(new String[] { dbPath() });
		MainWindow window = (MainWindow) showing("teldeZa");

		assertNotNull(window);
		assertEquals("Untitled 1", window.list.getModel().getRoot().toString());
		assertEquals(teldeZaRoot.DATE, window.list.getView());
		assertFalse(window.dateViewButton.isEnabled());
		for (String b : new String[] { "Add Item", "Remove Item", "Clear List", "Send to PDA" })
			assertNotNull(b, button(window, b));
		String menus = "";
		for (int i = 0; i < window.menuBar.getMenuCount(); i++)
			menus += window.menuBar.getMenu(i).getText() + " ";
		assertEquals("File Edit View Tools Help ", menus);
		assertEquals("New...|Manage...|Untitled 1|", menu(window));
	}

	@Test
	public void newListIsAddedAndChosenAndATakenNameRefused() throws Exception {
		MainWindow window = new MainWindow(new teldeZaList(1, teldeZaRoot.DATE, database()));
		answer("OK=Bob's party");
		act(window, "New List");
		assertEquals("Bob's party", window.list.getListName());
		assertEquals(2, window.list.getListID());
		assertEquals("New...|Manage...|Untitled 1|Bob's party|", menu(window));

		// The name differs only in case yet is refused, and the message names the stored list; the
		// second reply closes that message.
		answer("OK=BOB'S PARTY", "OK");
		act(window, "New List");
		assertTrue(said.toString().contains("List Bob's party already exists."));
		assertEquals(2, count(window.database, "LIST"));

		// Index 3 is Untitled 1: menu() lists it third, so index 2 holds the null separator that
		// menu() skips.
		window.listSubMenu.getItem(3).doClick();
		assertEquals("Untitled 1", window.list.getListName());
	}

	@Test
	public void manageListsRenamesAndDeletes() throws Exception {
		teldeZaDB db = database();
		MainWindow window = new MainWindow(new teldeZaList(1, teldeZaRoot.DATE, db));
		// A second list, added straight to the database behind the open window, for Manage Lists
		// to find.
		db.update("INSERT INTO LIST VALUES(?, ?, ?)", 2, "nobody", "Party");
		act(window, "Manage Lists");
		ManageListsWindow manage = (ManageListsWindow) showing("teldeZa: Manage Lists");

		manage.listList.setSelectedIndex(0);
		answer("OK=Weekly");
		act(manage, "Rename");
		// Renaming the list that is open also renames it in the main window and in its submenu.
		assertEquals("Weekly", window.list.getListName());
		assertEquals("New...|Manage...|Weekly|Party|", menu(window));

		manage.listList.setSelectedIndex(1);
		answer("OK=weekly", "OK");
		act(manage, "Rename");
		assertTrue(said.toString().contains("List Weekly already exists."));
		assertEquals("Party", db.lookup("SELECT NAME FROM LIST WHERE ID = ?", 2));

		manage.listList.setSelectedIndex(1);
		answer("Yes");
		act(manage, "Delete");
		assertEquals(1, manage.listList.getModel().getSize());
		assertEquals("New...|Manage...|Weekly|", menu(window));
	}

	@Test
	public void helpContentsAndAboutOpen() throws Exception {
		MainWindow window = new MainWindow(new teldeZaList(1, teldeZaRoot.DATE, database()));
		((JMenuItem) button(window.helpMenu.getPopupMenu(), "Contents")).doClick();
		assertNotNull(showing("teldeZa Help"));

		act(window, "About");
		JFrame about = (JFrame) showing("About teldeZa");
		assertNotNull(about);
		button(about, "Close").doClick();
		// After Close, the about window no longer shows.
		assertNull(showing("About teldeZa"));

		// without its help set the window is still built
		File helpSet = new File(MainWindow.class.getResource("/Help/teldeZa.hs").toURI());
		// The help set is moved out of the class path folder so that the next MainWindow finds
		// none; finally moves it back for the tests that follow.
		File aside = new File(tmp.getRoot(), "teldeZa.hs");
		assertTrue(helpSet.renameTo(aside));
		try {
			window = new MainWindow(window.list);
			assertEquals(5, window.menuBar.getMenuCount());
			assertNotNull(button(window, "Add Item"));
		} finally {
			aside.renameTo(helpSet);
		}
	}

	@Test
	public void itemsOutliveTheProgram() throws Exception {
		teldeZaList list = new teldeZaList(1, teldeZaRoot.DATE, database());
		list.add(new Recipe(1, "Pancakes"), null, Date.valueOf("2026-12-24"));

		/* The files as the program leaves them when it ends without closing the database */
		for (String end : new String[] { ".properties", ".script", ".log" })
			if (new File(dbPath() + end).exists())
				Files.copy(new File(dbPath() + end).toPath(), tmp.getRoot().toPath().resolve("copy"
						+ end));
		// Opening copies of the files, taken while the first database is still open, shows that
		// the rows were already on disk.
		teldeZaDB copy = new teldeZaDB(new File(tmp.getRoot(), "copy").getPath());
		assertEquals("Untitled 1", copy.lookup("SELECT NAME FROM LIST WHERE ID = ?", 1));
		assertEquals("Untitled 1", new teldeZaRoot(teldeZaRoot.DATE, 0, copy).toString());
		assertEquals(1, count(copy, "RECIPELIST WHERE DATE = ?", Date.valueOf("2026-12-24")));
	}
}
