package teldeZa;

import java.io.File;
import java.sql.SQLException;

/**
 * Starts teldeZa: opens the database given on the command line, else teldeZa in the folder
 * .teldeZa of the user's home, and shows the main window on list 1 in date view.
 */
public class teldeZa {
	public static void main(String[] args) {
		String path = args.length > 0 ? args[0] : new File(System.getProperty("user.home"),
				".teldeZa" + File.separator + "teldeZa").getPath();
		try {
			teldeZaDB db = new teldeZaDB(path);
			teldeZaList list = new teldeZaList(1, teldeZaRoot.DATE, db);
			MainWindow window = new MainWindow(list);
			window.setTitle("teldeZa");
			window.setSize(640, 480);
			window.setVisible(true);
		} catch (SQLException e) {
			System.out.println("Could not open the database " + path + ".  Error:");
			e.printStackTrace();
		}
	}
}
