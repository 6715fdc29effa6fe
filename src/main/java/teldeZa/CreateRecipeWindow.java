/*
 * Adds a name field to RecipeWindow's panels. On save, it stores the recipe and each of its
 * ingredient lines, then optionally appends the recipe to a caller's combo box and selects it. The
 * recipe row has to be inserted first, because its generated ID, read back with IDENTITY(), is the
 * key for every row written to Has.
 */
package teldeZa;

import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CreateRecipeWindow extends RecipeWindow
{
	//additional field
	JTextField nameField;
	
	//this creation also adds a recipe to recipesBox
	JComboBox myRecipesBox;

	public CreateRecipeWindow(teldeZaList list, JComboBox recipesBox)
	{	
		super(list);

		this.list = list;
		database = list.getDB();
	
		myRecipesBox = recipesBox;

		this.setTitle("teldeZa: Create New Recipe");
		setSize(400, 480);

		//super's namePanel, all other components pipe into this at the end
		namePanel.setMinimumSize(new Dimension(300, 25));
		namePanel.setMaximumSize(new Dimension(320, 25));
		namePanel.setPreferredSize(new Dimension(320, 25));
		namePanel.add(new JLabel("Enter Recipe Name: "));

		//field for name
		nameField = new JTextField();
		namePanel.add(nameField);
		mainPanel.add(namePanel);
	
		//the following is all pretty standard pipe
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mainPanel.add(ingredientsPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mainPanel.add(descriptionPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mainPanel.add(instructionsPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 17)));

		mainPanel.add(buttonPanel);

		getContentPane().add(mainPanel);
	}

	public void updateDatabase()
	{
		try
		{
			String inputValue = nameField.getText();
			// Quote doubling is applied to the name, description and instructions alike, since all
			// three are placed inside single-quoted SQL literals.
			String cleanName = inputValue.replaceAll("'", "''");
			String q = "SELECT Name FROM Recipe";
			ResultSet rs = database.query(q);
			// A name already present shows an error and returns before dispose, so the window
			// stays open for another name.
			if(inResultSet(inputValue, rs))
			{
				JOptionPane.showMessageDialog(mainPanel,
					"Error: Recipe " + rs.getString(1) + " already exists.\nPlease choose another name.",
					"teldeZa Error", JOptionPane.ERROR_MESSAGE);
				rs.close();
				return;
			}
			rs.close();
			database.update("INSERT INTO Recipe (ID, Name, Description, Directions) VALUES ("
					+ null + ", '" + cleanName +
					"', '" + descArea.getText().replaceAll("'", "''") +
					"', '" + instructionsArea.getText().replaceAll("'", "''") + "');");
			rs = database.query("CALL IDENTITY()");
			rs.next();
			int recipeID = rs.getInt(1);
			rs.close();
			// Writes one Has row per entry in ingredientVector, each carrying the new recipe ID.
			// An empty vector stores a recipe with no ingredients.
			for(int i = 0; i < ingredientVector.size(); i++)
			{
				RecipeIngredient ingredient = (RecipeIngredient)ingredientVector.get(i);
				database.update("INSERT INTO Has (RecipeID, IngredientID, Amount, UnitID) VALUES ("
						+ recipeID + ", " + ingredient.getID() + 
						", " + ingredient.getAmount() +
						", '" + ingredient.getUnit().getID() + "');");
			}
		
			//update recipesBox if needed
			if(myRecipesBox != null)
			{
				myRecipesBox.addItem(new Recipe(recipeID,
					nameField.getText()));

				myRecipesBox.setSelectedIndex(myRecipesBox.getItemCount() - 1);
			}
		} catch(SQLException se)
		{
			System.out.println("Error: CreateRecipeWindow::updateDatabase");
			se.printStackTrace();
			return;	//the window stays open with what was typed
		}
		// Runs after the try/catch, which returns on a SQLException, so the window closes only
		// after a successful save.
		dispose();
	}
}
