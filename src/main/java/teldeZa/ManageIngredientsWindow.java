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

public class ManageIngredientsWindow extends IngredientWindow {
	
	ManageIngredientsWindow(teldeZaList list){
		super(list);
		this.list = list;
		database = list.getDB();
		
		//set properties of the window
		setSize(350,250 - 8);	//set the window size
		setTitle("teldeZa: Manage Ingredients");
		
		//replace the ingredientBox from IngredientWindow with our own
		namePanel.setMinimumSize(new Dimension(320,65));
		namePanel.setMaximumSize(new Dimension(320,65));
		namePanel.setPreferredSize(new Dimension(320,65));
		namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.Y_AXIS));
		JPanel nameSubPanel = new JPanel();
		nameSubPanel.add(new JLabel("Select one: "));
		//create and put in the ingredienBox
		Vector ingredientVector = new Vector();
		try{
			//query for existing ingredients from the database
			ResultSet rs = database.query("SELECT ID, Name FROM Ingredient ORDER BY Name;");
			while(rs.next())
				//create new Ingredients from the ResultSet Row;
				ingredientVector.add(new Ingredient(rs.getInt(1),rs.getString(2)));
		} catch(SQLException se){
			System.out.println("Unable to get ingredients from database. Error:");
			se.printStackTrace();
		}
		ingredientBox = new JComboBox(ingredientVector);
		ingredientBox.addActionListener(this);
		ingredientBox.setActionCommand("ingredientBox");
		nameSubPanel.add(ingredientBox);
		namePanel.add(nameSubPanel);
		namePanel.add(Box.createRigidArea(new Dimension(0,5)));
		
		//now we have a manage ingredients window, so create and add some buttons
		JPanel buttonSubPanel = new JPanel();
		buttonSubPanel.setLayout(new BoxLayout(buttonSubPanel, BoxLayout.X_AXIS));
		buttonSubPanel.add(Box.createHorizontalGlue());
		JButton deleteIngredientButton = new JButton("Delete");
		deleteIngredientButton.addActionListener(this);
		deleteIngredientButton.setActionCommand("delete");
		deleteIngredientButton.setMnemonic(KeyEvent.VK_D);
		buttonSubPanel.add(deleteIngredientButton);
		buttonSubPanel.add(Box.createRigidArea(new Dimension(5,0)));
		JButton renameIngredientButton = new JButton("Rename");
		renameIngredientButton.addActionListener(this);
		renameIngredientButton.setActionCommand("rename");
		renameIngredientButton.setMnemonic(KeyEvent.VK_R);
		buttonSubPanel.add(renameIngredientButton);
		buttonSubPanel.add(Box.createRigidArea(new Dimension(5,0)));
		JButton addIngredientButton = new JButton("Create New...");
		addIngredientButton.addActionListener(this);
		addIngredientButton.setActionCommand("Create New");
		addIngredientButton.setMnemonic(KeyEvent.VK_C);
		buttonSubPanel.add(addIngredientButton);
		namePanel.add(buttonSubPanel);
		
		//initialize the description for the selected ingredient
		getDescription((Ingredient)ingredientBox.getSelectedItem());
		
		//re-add the panels to the window
		mainPanel.add(namePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
		mainPanel.add(descriptionPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,17)));
		mainPanel.add(buttonPanel);
		getContentPane().add(mainPanel);
	}
	 
	//display the description for the given ingredient
	public void getDescription(Ingredient ingredient){
		if (ingredient == null) return;	//no ingredient selected, so nothing to look up
		try{
			//get the specified description
			ResultSet rs = database.query(new StringBuffer("SELECT Description FROM Ingredient WHERE ID = '").append(ingredient.getID()).append("';").toString());
			//put the description in the description area
			rs.next();
			descArea.setText(rs.getString(1));
		} catch(SQLException se){
			System.out.println("Unable to get description from database. Error:");
			se.printStackTrace();
			descArea.setText("");
		}
		descArea.repaint();
	}
	
	//update the database with the description put into a textfield/inserted
	public void updateDatabase(){
		if (ingredientBox.getSelectedItem() == null) return;	//no ingredient selected, so nothing to save
		try{
			database.update(new StringBuffer("UPDATE Ingredient SET Description = '").append(descArea.getText().replaceAll("\'","\'\'")).append("' WHERE Name = '").append(ingredientBox.getSelectedItem().toString().replaceAll("\'","\'\'")).append("';").toString());
			JOptionPane.showMessageDialog(this,"Database updated");
		} catch(SQLException se){
			System.out.println("Unable to write to database. Error:");
			se.printStackTrace();
		}
	}
	
	private void deleteIngredient(){
		if (ingredientBox.getSelectedItem() == null) return;	//no ingredient selected, so nothing to delete
		int n = JOptionPane.showConfirmDialog(mainPanel, new StringBuffer("Are you sure you want to delete ingredient ").append(ingredientBox.getSelectedItem()).append("?\n")
				.append("This will also delete it from all shopping lists.").toString(), "Delete Confirmation", JOptionPane.YES_NO_OPTION);
		if (n==JOptionPane.YES_OPTION){
			//first see if we can delete the ingredient
			//check and see if its in Has
			try{
				String q = (new StringBuffer("SELECT Recipe.Name FROM Recipe, Ingredient, Has WHERE Recipe.ID = Has.RecipeID")
						.append(" AND Has.IngredientID = Ingredient.ID AND Ingredient.ID = '").append(((Ingredient)ingredientBox.getSelectedItem()).getID()).append("'")).toString();
				ResultSet rs = database.query(q);
				if (rs.next()){
					//we matched something in Has, so tell the user he cant delete the ingredient
					JOptionPane.showMessageDialog(mainPanel, new StringBuffer("Error: ").append(ingredientBox.getSelectedItem()).append(" is required by a recipe.  It cannot be deleted.").toString(), "teldeZa Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}catch(SQLException se){
				System.out.println("Error: ManageIngredientsWindow::deleteIngredient (1)");
				se.printStackTrace();
				return;	//whether a recipe needs it is unknown, so it is kept
			}
			//hasn't returned yet, so the ingredient can be deleted
			try{
				int ingredientID = ((Ingredient)ingredientBox.getSelectedItem()).getID();
				String q = new StringBuffer("DELETE FROM IngredientList WHERE IngredientID = '").append(ingredientID).append("'").toString();
				database.update(q);
				q = new StringBuffer("DELETE FROM Ingredient WHERE ID = '").append(ingredientID).append("'").toString();
				database.update(q);
			}catch(SQLException se){
				System.out.println("Error: ManageIngredientsWindow::deleteIngredient (2)");
				se.printStackTrace();
				return;	//not deleted, so the box keeps it
			}
			//update the ingredient box and the main View
			ingredientBox.removeItem(ingredientBox.getSelectedItem());
			list.update();
		}
	}
	
	private void renameIngredient(){
		if (ingredientBox.getSelectedItem() == null) return;	//no ingredient selected, so nothing to rename
		String inputValue = JOptionPane.showInputDialog(new StringBuffer("Enter the new name for ").append(ingredientBox.getSelectedItem()).toString());
		Ingredient ingredient = (Ingredient)ingredientBox.getSelectedItem();
		if (inputValue != null){
			try{
				String cleanName = inputValue;
				//escape out apostrophes in case we have them
				cleanName = cleanName.replaceAll("\'","\'\'");
				//get all ingredient names from the database to 
				//first see if the name we put in exists
				String q = "SELECT Name FROM Ingredient";
				ResultSet rs = database.query(q);
				//we found something, so display an error message
				if (inResultSet(inputValue, rs)){
					JOptionPane.showMessageDialog(mainPanel, new StringBuffer("Error: Ingredient ").append(rs.getString(1)).append(" already exists.\n")
							.append("Please choose another name.").toString(), "teldeZa Error", JOptionPane.ERROR_MESSAGE);
					rs.close();
					return;
				}
				rs.close();
				//passed the error check, so just do the update
				q = new StringBuffer("UPDATE Ingredient SET Name = '").append(cleanName).append("' WHERE ID = ").append(ingredient.getID()).toString();
				database.update(q);
			}catch(SQLException se){
				System.out.println("Error: ManageIngredientsWindow::renameIngredient");
				se.printStackTrace();
				return;	//not renamed, so the box keeps the old name
			}
			//update the box
			int n = ingredientBox.getSelectedIndex();
			ingredientBox.removeItemAt(n);
			ingredientBox.insertItemAt(new Ingredient(ingredient.getID(), inputValue), n);
			ingredientBox.setSelectedIndex(n);
		}
	}
	
	//overrided actionPerformed, calls super for specified actions and adds own actions
	public void actionPerformed(ActionEvent e){
		super.actionPerformed(e);
		if (e.getActionCommand().equals("Create New")){
			displayCreateIngredientWindow();
		}
		else if(e.getActionCommand().equals("ingredientBox")){
			getDescription((Ingredient)ingredientBox.getSelectedItem());
		}
		else if(e.getActionCommand().equals("delete")){
			deleteIngredient();
		}
		else if(e.getActionCommand().equals("rename")){
			renameIngredient();
		}
	}
}
