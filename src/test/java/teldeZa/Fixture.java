package teldeZa;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Base of the tests: a database made for each test, answers to the option panes that the program
 * shows, and a look at the list tree.
 */
public abstract class Fixture {
	static {
		Locale.setDefault(Locale.US);
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/* A pane left unanswered fails its test instead of stopping the run */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	/** The texts of the option panes answered so far. */
	StringBuffer said = new StringBuffer();

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	String dbPath() throws Exception {
		return new File(tmp.getRoot(), "db").getPath();
	}

	teldeZaDB database() throws Exception {
		return new teldeZaDB(dbPath());
	}

	static void act(ActionListener l, String command) {
		l.actionPerformed(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, command));
	}

	static int count(teldeZaDB db, String q, Object... values) throws Exception {
		ResultSet rs = db.query("SELECT COUNT(*) FROM " + q, values);
		rs.next();
		return rs.getInt(1);
	}

	/**
	 * Answers the next option panes, one reply each: a button's text, or "OK=text" to type text
	 * first.
	 */
	void answer(final String... replies) {
		Thread t = new Thread() {
			public void run() {
				JOptionPane last = null;
				for (int i = 0; i < replies.length; i++) {
					JOptionPane pane = null;
					for (int n = 0; n < 200 && pane == null; n++) {
						for (Window w : Window.getWindows())
							if (w instanceof JDialog && w.isShowing()
									&& !all(w, JOptionPane.class).isEmpty()
									&& all(w, JOptionPane.class).get(0) != last)
								pane = all(w, JOptionPane.class).get(0);
						pause(50);
					}
					if (pane == null)
						return;
					last = pane;
					said.append(pane.getMessage()).append('\n');
					String[] reply = replies[i].split("=", 2);
					if (reply.length > 1)
						all(pane, JTextField.class).get(0).setText(reply[1]);
					final AbstractButton b = button(pane, reply[0]);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							b.doClick();
						}
					});
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	static void pause(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	/**
	 * @return the tree's rows, all expanded, one a line, indented two spaces a level
	 */
	static String rows(teldeZaList list) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < list.getRowCount(); i++) {
			list.expandRow(i);
			s.append("  ".repeat(list.getPathForRow(i).getPathCount() - 1))
					.append(list.getPathForRow(i).getLastPathComponent()).append('\n');
		}
		return s.toString();
	}

	/** Selects the first row that shows text. */
	static void select(teldeZaList list, String text) {
		rows(list);
		for (int i = 0; i < list.getRowCount(); i++)
			if (list.getPathForRow(i).getLastPathComponent().toString().equals(text)) {
				list.setSelectionRow(i);
				return;
			}
		throw new AssertionError("no row " + text);
	}
}
