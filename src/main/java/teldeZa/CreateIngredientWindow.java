/*
 * Adds a name field to the panels of IngredientWindow. On save, it writes the ingredient to the
 * database and, when a combo box was passed in, appends the new entry there and selects it.
 * updateDatabase rejects a name already present in the Ingredient table, inserts the row, then
 * reads back the generated ID to build the combo box entry.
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

public class CreateIngredientWindow extends IngredientWindow
{
	//additional fields
	JTextField nameField;

	//need to update a JComboBox on successfully creating an Ingredient
	JComboBox myIngredientBox;

	/**
	 * ingredientBox may be null, in which case a successful insert changes only the database.
	 */
	CreateIngredientWindow(teldeZaList list, JComboBox ingredientBox)
	{
		//call superclass constructor
		super(list);

		this.list = list;
		this.database = list.getDB();
	
		myIngredientBox = ingredientBox;

		setTitle("teldeZa: Create New Ingredient");
	
		//super's namePanel, all of the following piped in
		namePanel.setMinimumSize(new Dimension(200, 25));
		namePanel.setMaximumSize(new Dimension(300, 25));
		namePanel.setPreferredSize(new Dimension(300, 25));

		//prompt for name
		namePanel.add(new JLabel("Ingredient Name:  "));

		//glue between the prompt and the name field
		namePanel.add(Box.createHorizontalGlue());

		//field for name
		nameField = new JTextField();
		namePanel.add(nameField);
		mainPanel.add(namePanel);
	
		mainPanel.add(Box.createRigidArea(new Dimension(0, 11)));
		mainPanel.add(descriptionPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 17)));
		mainPanel.add(buttonPanel);

		getContentPane().add(mainPanel);
	}
	
	//super's buttons call this to add the ingredient to the database
	public void updateDatabase()
	{
		try
		{
			// The duplicate check uses the raw text, while the insert uses cleanName, where each
			// quote is doubled: Cook's Salt becomes Cook''s Salt inside the SQL literal.
			String inputValue = nameField.getText();
			String cleanName = inputValue.replaceAll("'", "''");
			String q = "SELECT Name FROM Ingredient";
			ResultSet rs = database.query(q);
			if(inResultSet(inputValue, rs))
			{
				JOptionPane.showMessageDialog(mainPanel,
					"Error: Ingredient " + rs.getString(1) + " already exists.\nPlease choose another name.",
					"teldeZa Error", JOptionPane.ERROR_MESSAGE);
				// Returning here leaves the window open with the typed name, so the user can
				// change it.
				rs.close();
				return;
			}		
			rs.close();
			database.update("INSERT INTO Ingredient (ID, Name, Description) VALUES ("
					+ null + ", '" + cleanName +
					"', '" + descArea.getText().replaceAll("'", "''") + "');");
			// The ID is sent as null so the database assigns it. IDENTITY() then returns that
			// generated value, which becomes the new entry's ID.
			rs = database.query("CALL IDENTITY()");
			rs.next();
			int ingredientID = rs.getInt(1);
			rs.close();
			
			//update myIngredientBox if needed
			if(myIngredientBox != null)
			{
				myIngredientBox.addItem(new Ingredient(ingredientID,
					nameField.getText()));

				myIngredientBox.setSelectedIndex(myIngredientBox.getItemCount() - 1);
			}
			// The window closes only after a successful insert. On SQLException the error is
			// printed and the window stays open.
			dispose();
		} catch(SQLException se)
		{
			System.out.println("Could not write to database.  Error: ");
			se.printStackTrace();
		}
	}
}
