package teldeZa;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ManageRecipesWindow extends RecipeWindow{
	
	ManageRecipesWindow(teldeZaList list){
		super(list);
		this.list = list;
		database = list.getDB();
		
		//set properties of the window
		setTitle("teldeZa: Manage Recipes");
		setSize(400,525);
				
		//replace the recipesBox from RecipeWindow with our own
		namePanel.setMinimumSize(new Dimension(320,65));
		namePanel.setMaximumSize(new Dimension(320,65));
		namePanel.setPreferredSize(new Dimension(320,65));
		namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.Y_AXIS));
		JPanel nameSubPanel = new JPanel();
		nameSubPanel.add(new JLabel("Select a recipe: "));
		//creat and put in the Recipes Box
		Vector recipeVector = new Vector();
		try{
			//query for existing recipes from the database
			ResultSet rs = database.query("SELECT ID, Name FROM Recipe ORDER BY Name;");
			while(rs.next())
				recipeVector.add(new Recipe(rs.getInt(1), rs.getString(2)));
			rs.close();
		} catch(SQLException se){
			System.out.println("Unable to get recipes from database. Error:");
			se.printStackTrace();
		}
		recipesBox = new JComboBox(recipeVector);
		recipesBox.addActionListener(this);
		recipesBox.setActionCommand("recipesBox");
		nameSubPanel.add(recipesBox);
		namePanel.add(nameSubPanel);
		
		//show buttons 
		JPanel buttonSubPanel = new JPanel();
		buttonSubPanel.setLayout(new BoxLayout(buttonSubPanel, BoxLayout.X_AXIS));
		buttonSubPanel.setMinimumSize(new Dimension(320,25));
		buttonSubPanel.setMaximumSize(new Dimension(320,25));
		buttonSubPanel.setPreferredSize(new Dimension(320,25));
		buttonSubPanel.add(Box.createHorizontalGlue());
		JButton deleteRecipeButton = new JButton("Delete");
		deleteRecipeButton.addActionListener(this);
		deleteRecipeButton.setActionCommand("delete");
		deleteRecipeButton.setMnemonic(KeyEvent.VK_D);
		buttonSubPanel.add(deleteRecipeButton);
		buttonSubPanel.add(Box.createRigidArea(new Dimension(5,0)));
		JButton renameRecipeButton = new JButton("Rename");
		renameRecipeButton.addActionListener(this);
		renameRecipeButton.setActionCommand("rename");
		renameRecipeButton.setMnemonic(KeyEvent.VK_R);
		buttonSubPanel.add(renameRecipeButton);
		buttonSubPanel.add(Box.createRigidArea(new Dimension(5,0)));
		JButton addRecipeButton = new JButton("Create Recipe...");
		addRecipeButton.addActionListener(this);
		addRecipeButton.setActionCommand("Create Recipe");
		buttonSubPanel.add(addRecipeButton);
		namePanel.add(buttonSubPanel);
		
		//initialize the ingredients
		getIngredients((Recipe)recipesBox.getSelectedItem());
		
		//re-add the panels to the window
		mainPanel.add(namePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
		mainPanel.add(ingredientsPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
		mainPanel.add(descriptionPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
		mainPanel.add(instructionsPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,17)));
		mainPanel.add(buttonPanel);
		getContentPane().add(mainPanel);
		
		//set the text for description and instructions
		getDescription((Recipe)recipesBox.getSelectedItem());
		getInstructions((Recipe)recipesBox.getSelectedItem());
	}

	//display the ingredients in the given recipe
	public void getIngredients(Recipe recipe){
		if (recipe == null) return;	//no recipe selected, so nothing to look up
		ingredientVector.removeAllElements();
		try{
			String q = (new StringBuffer("SELECT Ingredient.ID, Ingredient.Name, Has.Amount, Has.UnitID")
				.append(" FROM Ingredient, Has WHERE Ingredient.ID = Has.IngredientID AND Has.RecipeID = ").append(recipe.getID())).toString();
			//query for existing ingredients from the db associated with this specified recipe
			ResultSet rs = database.query(q);
			//go through the rows from the result set and put them in our ingredient vector
			while(rs.next()){
				//get each row and add the recipe ingredient to the vector
				int ingredientID = rs.getInt(1);
				String ingredientName = rs.getString(2);
				double amount = rs.getDouble(3);
				teldeZaUnit unit = new teldeZaUnit(rs.getInt(4), database);
				ingredientVector.add(new RecipeIngredient(ingredientID, ingredientName, amount, unit));
			}
			rs.close();
			//set the ingredientJList
			ingredientList.setListData(ingredientVector);
			
		} catch(SQLException se){
			System.out.println("Unable to get ingredients from database. Error:");
			se.printStackTrace();
		}
	}
	 
	//display the description for the given recipe
	public void getDescription(Recipe recipe){
		if (recipe == null) return;	//no recipe selected, so nothing to look up
		try{
			//get the specified description
			ResultSet rs = database.query(new StringBuffer("SELECT Description FROM Recipe WHERE ID = ").append(recipe.getID()).toString());
			//put the description in the description area
			rs.next();
			descArea.setText(rs.getString(1));
			rs.close();
		} catch(SQLException se){
			System.out.println("Unable to get description from database. Error:");
			se.printStackTrace();
			descArea.setText("");
		}
	}
	
	//display the instructions for the given recipe
	public void getInstructions(Recipe recipe){
		if (recipe == null) return;	//no recipe selected, so nothing to look up
		try{
			//get the specified instructions
			ResultSet rs = database.query(new StringBuffer("SELECT Directions FROM Recipe WHERE ID = ").append(recipe.getID()).toString());
			//put the instructions in the instructions area
			rs.next();
			instructionsArea.setText(rs.getString(1));
			rs.close();
		} catch(SQLException se){
			System.out.println("Unable to get directions from database. Error:");
			se.printStackTrace();
			instructionsArea.setText("");
		}
	}
	
	//update the database with the all the items in this window
	//Has the description, directions, and ingredients
	public void updateDatabase(){
		Recipe recipe = (Recipe)recipesBox.getSelectedItem();
		if (recipe == null) return;	//no recipe selected, so nothing to save
		//update the database to reflect the changes
		Vector oldIngredients = new Vector();
		try{
			//get all the old ingredients associated with this recipe
			String q = (new StringBuffer("SELECT Ingredient.ID, Ingredient.Name, Has.Amount, Unit.ID")
				.append(" FROM Ingredient, Recipe, Has, Unit WHERE Ingredient.ID = Has.IngredientID AND HAS.UNITID = UNIT.ID")
				.append(" AND Has.RecipeID = ").append(recipe.getID())).toString();
			//query for existing ingredients from the db associated with this specified recipe
			ResultSet rs = database.query(q);
			//go through the rows from the result set and put the ingredients in the vector
			while(rs.next()){
				//get each row and add the recipe ingredient to the vector
				int ingredientID = rs.getInt(1);
				String ingredientName = rs.getString(2);
				double amount = rs.getDouble(3);
				teldeZaUnit unit = new teldeZaUnit(rs.getInt(4), database);
				oldIngredients.add(new RecipeIngredient(ingredientID, ingredientName, amount, unit));
			}
			rs.close();
			//delete the oldIngredients not contained in the ingredientVector from Has
			for (int i=0; i < oldIngredients.size(); i++){
				RecipeIngredient ingredient = (RecipeIngredient)(oldIngredients.elementAt(i));
				if (!ingredientVector.contains(ingredient))
					//also need to delete from Has if not in vector
					database.update(new StringBuffer("DELETE FROM Has WHERE RecipeID = ").append(recipe.getID())
									.append(" AND IngredientID = ").append(ingredient.getID()).append(";").toString());
			}
			//put any ingredients not in the Has table (i.e. they're in the Vector but not the database)
			//into the Has table
			for (int i=0; i < ingredientVector.size(); i++){
				RecipeIngredient ingredient = (RecipeIngredient)(ingredientVector.elementAt(i));
				//add the ingredient if its not in oldIngredients
				if (!oldIngredients.contains(ingredient))
					database.update(new StringBuffer("INSERT INTO Has (RecipeID, IngredientID, Amount, UnitID) VALUES (")
									.append(recipe.getID()).append(", ").append(ingredient.getID()).append(", ")
									.append(ingredient.getAmount()).append(", ").append(ingredient.getUnit().getID()).append(");").toString());
			}
			//update the recipe
			database.update(new StringBuffer("UPDATE Recipe SET Description = '").append(descArea.getText().replaceAll("\'","\'\'"))
					.append("', Directions = '").append(instructionsArea.getText().replaceAll("\'","\'\'"))
					.append("' WHERE ID = '").append(recipe.getID()).append("';").toString());
			//print the database updated message
			JOptionPane.showMessageDialog(this,"Database updated");
		}catch(SQLException se){
			System.out.println("Unable to update database. Error:");
			se.printStackTrace();
		}
	}
	
	public void renameRecipe(){
		if (recipesBox.getSelectedItem() == null) return;	//no recipe selected, so nothing to rename
		String inputValue = JOptionPane.showInputDialog(new StringBuffer("Enter the new name for ").append(recipesBox.getSelectedItem()).toString());
		if (inputValue != null){
			try{
				String cleanName = inputValue;
				//escape out apostrophes in case we have them
				cleanName = cleanName.replaceAll("\'","\'\'");
				//get all recipe names from the database to 
				//first see if the name we put in exists
				String q = "SELECT Name FROM Recipe";
				ResultSet rs = database.query(q);
				//we found something, so display an error message
				if (inResultSet(inputValue, rs)){
					JOptionPane.showMessageDialog(mainPanel, new StringBuffer("Error: Recipe ").append(rs.getString(1)).append(" already exists.\n")
							.append("Please choose another name.").toString(), "teldeZa Error", JOptionPane.ERROR_MESSAGE);
					rs.close();
					return;
				}
				rs.close();
				//passed the error check, so just do the update
				q = new StringBuffer("UPDATE Recipe SET Name = '").append(cleanName).append("' WHERE ID = '").append(((Recipe)(recipesBox.getSelectedItem())).getID()).append("'").toString();
				database.update(q);
			}catch(SQLException se){
				System.out.println("Error: ManageRecipesWindow::renameRecipe");
				se.printStackTrace();
				return;	//not renamed, so the box keeps the old name
			}
			int recipeID = ((Recipe)recipesBox.getSelectedItem()).getID();
			//update the box
			int n = recipesBox.getSelectedIndex();
			recipesBox.removeItemAt(n);
			recipesBox.insertItemAt(new Recipe(recipeID,inputValue), n);
			recipesBox.setSelectedIndex(n);
			//update the main view
			list.update();
		}
	}
		
	public void deleteRecipe(){
		Recipe recipe = (Recipe)recipesBox.getSelectedItem();
		if (recipe == null) return;	//no recipe selected, so nothing to delete
		int n = JOptionPane.showConfirmDialog(mainPanel
							, new StringBuffer("Are you sure you want to delete recipe ").append(recipe).append("?\n")
							.append("This will also delete it from all shopping lists.").toString()
							, "Delete Confirmation", JOptionPane.YES_NO_OPTION);
		if (n==JOptionPane.YES_OPTION){
			//delete the RecipeList references, then the recipe itself
			try{
				String q = new StringBuffer("DELETE FROM RecipeList WHERE RecipeID = '").append(recipe.getID()).append("'").toString();
				database.update(q);
				q = new StringBuffer("DELETE FROM Recipe WHERE ID = '").append(recipe.getID()).append("'").toString();
				database.update(q);
			}catch(SQLException se){
				System.out.println("Error: ManageRecipesWindow::deleteRecipe");
				se.printStackTrace();
				return;	//not deleted, so the box keeps it
			}
			recipesBox.removeItem(recipe);
			list.update();
		}
	}
	
	//overrided actionPerformed, calls super for specified actions and adds own actions
	public void actionPerformed(ActionEvent e){
		super.actionPerformed(e);
		if (e.getActionCommand().equals("Create Recipe")){
			displayCreateRecipeWindow();
		}
		else if(e.getActionCommand().equals("recipesBox")){
			getIngredients((Recipe)recipesBox.getSelectedItem());
			getDescription((Recipe)recipesBox.getSelectedItem());
			getInstructions((Recipe)recipesBox.getSelectedItem());
		}
		else if(e.getActionCommand().equals("rename")){
			renameRecipe();
		}
		else if(e.getActionCommand().equals("delete")){
			deleteRecipe();
		}
	}
}
