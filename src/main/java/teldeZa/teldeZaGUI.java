/*
 * An abstract frame that opens the application's dialogs centred on itself, and offers two
 * helpers: a case-insensitive name search over a result set and icon loading from the class path.
 * Every dialog gets the shared list, and the two create dialogs also get the combo box they refer
 * to. These fields are not assigned in this class, so they must be set before the display methods
 * run.
 */
package teldeZa;

import java.awt.event.ActionListener;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public abstract class teldeZaGUI extends JFrame implements ActionListener {
	teldeZaList list;
	teldeZaDB database;
	JComboBox ingredientBox;
	JComboBox recipesBox;

	protected void displayAddItemWindow()
	{
		AddItemWindow anAddItemWindow = new AddItemWindow(list);
		anAddItemWindow.setLocationRelativeTo(this);
		anAddItemWindow.setVisible(true);
	}

	protected void displayManageRecipesWindow()
	{
		ManageRecipesWindow aManageRecipesWindow = new ManageRecipesWindow(list);
		aManageRecipesWindow.setLocationRelativeTo(this);
		aManageRecipesWindow.setVisible(true);
	}

	protected void displayManageIngredientsWindow()
	{
		ManageIngredientsWindow aManageIngredientsWindow = new ManageIngredientsWindow(list);
		aManageIngredientsWindow.setLocationRelativeTo(this);
		aManageIngredientsWindow.setVisible(true);
	}

	protected void displayCreateRecipeWindow()
	{
		CreateRecipeWindow aCreateRecipeWindow = new CreateRecipeWindow(list, recipesBox);
		aCreateRecipeWindow.setLocationRelativeTo(this);
		aCreateRecipeWindow.setVisible(true);
	}

	protected void displayCreateIngredientWindow()
	{
		CreateIngredientWindow aCreateIngredientWindow = new CreateIngredientWindow(list, ingredientBox);
		aCreateIngredientWindow.setLocationRelativeTo(this);
		aCreateIngredientWindow.setVisible(true);
	}

	protected boolean inResultSet(String name, ResultSet rs)
	{
System.out.println("here");		
		boolean found = false;
		try
		{
			// The loop reads the result set forward and stops at the first match, so the rows it
			// has read are used up.
			while(rs.next())
			{
				// Both sides are lower-cased, so "Flour" matches "flour".
				if(rs.getString(1).toLowerCase().equals(name.toLowerCase()))
				{
					found = true;
					break;
				}
			}
		}
		catch(SQLException se)
		{
			// After a read error, the method returns whatever it found before the error, which is
			// false if no row had matched.
			System.out.println("Couldn't read from result set");
			se.printStackTrace();
		}

		return found;
	}

	protected static ImageIcon createImageIcon(String path)
	{
		// The path resolves relative to the teldeZa package unless it starts with '/'.
		URL imgURL = teldeZa.class.getResource(path);
		if (imgURL != null)
		{
			return new ImageIcon(imgURL);
		} else
		{
			System.err.println(new StringBuffer("Couldn't find file: ").append(path).toString());
			// When the resource is missing, callers get null instead of an icon.
			return null;
		}
	}
}
