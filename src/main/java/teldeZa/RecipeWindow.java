package teldeZa;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Base window for recipe entry and editing; subclasses decide how Save writes the recipe through
 * updateDatabase().
 */
public abstract class RecipeWindow extends teldeZaGUI
{
	JPanel mainPanel = new JPanel();
	JPanel namePanel = new JPanel();
	JPanel ingredientsPanel = new JPanel();	
	JPanel instructionsPanel = new JPanel();	JTextArea instructionsArea;	JScrollPane instructionsScrollPane;
	JPanel descriptionPanel = new JPanel();		JTextArea descArea;			JScrollPane descScrollPane;
	JPanel buttonPanel = new JPanel();
	
	Vector ingredientVector;
	JList ingredientList;
	JComboBox unitBox;
	JTextField amountField;
	
	/**
	 * list and database must be set before anything below, since the ingredient and unit queries
	 * use database.
	 */
	RecipeWindow(teldeZaList list)
	{
		this.list = list;
		database = list.getDB();
		// Set window size and fixed for now.
		setSize(400, 500);
		// The fixed sizes of the inner panels below assume this 400x500 window.
		setResizable(false);
		
		// Set up the first level of JPanels in the main window.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(12,12,11,11));
		namePanel.setVisible(true);
		namePanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.X_AXIS));
		// Set up the ingredients panel, which has several labels, a JList, and a number of controls.
		// Since so many components are components that are in the panel we have to set them up first.
		ingredientsPanel.setMinimumSize(new Dimension(300, 120));
		ingredientsPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 200));
		// Preferred width of Integer.MAX_VALUE lets the vertical BoxLayout stretch this panel to
		// the full window width, capped at 200 high.
		ingredientsPanel.setPreferredSize(new Dimension(Integer.MAX_VALUE, 200));
		ingredientsPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		ingredientsPanel.setBorder(BorderFactory.createEtchedBorder());
		ingredientsPanel.setLayout(new BoxLayout(ingredientsPanel, BoxLayout.Y_AXIS));
		// This titled border replaces the etched border set a few lines earlier.
		ingredientsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Ingredients"));
		// Create the list, add it to a scrollpane, and add that to the panel
		ingredientVector = new Vector();
		// The list shows the field ingredientVector, which holds the recipe's ingredients and
		// starts empty.
		ingredientList = new JList(ingredientVector);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);
		scrollPane.setBorder(BorderFactory.createEtchedBorder());
		scrollPane.setMinimumSize(new Dimension(320, 100));
		scrollPane.setMaximumSize(new Dimension(320, 100));
		scrollPane.setPreferredSize(new Dimension(320, 100));
		scrollPane.getViewport().add(ingredientList);
		// The list is ready, now add it to its panel.
		ingredientsPanel.add(scrollPane);
		
		// Set up the selection panel for adding ingredients to the list.
		ingredientsPanel.add(new JLabel("Select an ingredient to add:"));
		// There are three primary components in here: the ingredient drop down box, a JTextField for the amount, and a
		// box w/ the units of measurement. To keep them all in a line we use a horizontal BoxLayout here.
		JPanel addIngredientPanel = new JPanel();
		addIngredientPanel.setLayout(new BoxLayout(addIngredientPanel, BoxLayout.X_AXIS));
		// This local vector shadows the field of the same name and only feeds the ingredient combo
		// box; the recipe list still uses the field.
		Vector ingredientVector = new Vector();
		try
		{
			// If the query fails the combo box is built from an empty vector, so no ingredient can
			// be selected.
			ResultSet rs = database.query("SELECT ID, Name FROM Ingredient ORDER BY Name;");
			while(rs.next())
				ingredientVector.add(new Ingredient(rs.getInt(1), rs.getString(2)));
		}
		catch(SQLException se)
		{ System.out.println("Unable to get ingredients from database. Error:"); se.printStackTrace(); }
		ingredientBox = new JComboBox(ingredientVector);
		ingredientBox.setMaximumSize(new Dimension(150,30));
		ingredientBox.setMinimumSize(new Dimension(150,30));
		ingredientBox.setPreferredSize(new Dimension(150,30));
		addIngredientPanel.add(ingredientBox);
		addIngredientPanel.add(Box.createRigidArea(new Dimension(6,0)));
		amountField = new JTextField();
		addIngredientPanel.add(amountField);
		
		Vector units = new Vector();
		try
		{
			ResultSet rs = database.query("SELECT ID, ABBRV FROM UNIT ORDER BY ABBRV ASC;");
			while(rs.next())
				units.add(new teldeZaUnit(rs.getInt(1), database));
		}
		catch(SQLException se)
		{ System.out.println("Unable to get units from database. Error:"); se.printStackTrace(); }
		unitBox = new JComboBox(units);
		addIngredientPanel.add(unitBox);
		addIngredientPanel.setMinimumSize(new Dimension(200,25));
		addIngredientPanel.setMaximumSize(new Dimension(320,25));
		addIngredientPanel.setPreferredSize(new Dimension(320,25));
		ingredientsPanel.add(addIngredientPanel);
		
		ingredientsPanel.add(Box.createRigidArea(new Dimension(0,5)));
		// Now we have three buttons: add, remove, and create new ingredient.
		JPanel ingredientButtonPanel = new JPanel();
		ingredientButtonPanel.setLayout(new BoxLayout(ingredientButtonPanel, BoxLayout.X_AXIS));
		ingredientButtonPanel.setMinimumSize(new Dimension(200,25));
		ingredientButtonPanel.setMaximumSize(new Dimension(320,25));
		ingredientButtonPanel.setPreferredSize(new Dimension(320,25));
		JButton button = new JButton("Add");
		button.addActionListener(this);
		button.setActionCommand("Add Ingredient");
		ingredientButtonPanel.add(button);
		ingredientButtonPanel.add(Box.createRigidArea(new Dimension(6,0)));
		button = new JButton("Remove");
		button.addActionListener(this);
		button.setActionCommand("Remove Ingredient");
		ingredientButtonPanel.add(button);
		ingredientButtonPanel.add(Box.createHorizontalGlue());
		button = new JButton("Create New...");
		button.addActionListener(this);
		button.setActionCommand("Create Ingredient");
		ingredientButtonPanel.add(button);		
		ingredientsPanel.add(ingredientButtonPanel);
		
		// A 6x0 rigid area adds no height in this vertical layout.
		ingredientsPanel.add(Box.createRigidArea(new Dimension(6,0)));
		
		// Set up the description panel
		descriptionPanel.setMinimumSize(new Dimension(320, 70));
		descriptionPanel.setMaximumSize(new Dimension(320, 70));
		descriptionPanel.setPreferredSize(new Dimension(320, 70));
		descriptionPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		descriptionPanel.setLayout(new BoxLayout(descriptionPanel, BoxLayout.Y_AXIS));
		descriptionPanel.add(new JLabel("Description:"));
		// Create the text area
		descArea = new JTextArea(3,20);
		descArea.setWrapStyleWord(true);
		descArea.setLineWrap(true);
		descScrollPane = new JScrollPane(descArea);
		descScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		descScrollPane.setPreferredSize(new Dimension(200,50));
		descriptionPanel.add(descScrollPane);
		
		// Set up the instructions panel
		instructionsPanel.setMinimumSize(new Dimension(320, 70));
		instructionsPanel.setMaximumSize(new Dimension(320, 70));
		instructionsPanel.setPreferredSize(new Dimension(320, 70));
		instructionsPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		instructionsPanel.setLayout(new BoxLayout(instructionsPanel, BoxLayout.Y_AXIS));
		instructionsPanel.add(new JLabel("Instructions:"));
		// Create the text area
		instructionsArea = new JTextArea(3,20);
		instructionsArea.setWrapStyleWord(true);
		instructionsArea.setLineWrap(true);
		instructionsScrollPane = new JScrollPane(instructionsArea);
		instructionsScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		instructionsScrollPane.setPreferredSize(new Dimension(200,50));
		instructionsPanel.add(instructionsScrollPane);

		// Set up the button panel
		buttonPanel.setMinimumSize(new Dimension(320, 30));
		buttonPanel.setMaximumSize(new Dimension(320, 30));
		buttonPanel.setPreferredSize(new Dimension(320, 30));
		buttonPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		button = new JButton("Save");
		button.addActionListener(this);
		button.setActionCommand("Save");
		buttonPanel.add(button);
		buttonPanel.add(Box.createRigidArea(new Dimension(6,0)));
		button = new JButton("Close");
		button.addActionListener(this);
		button.setActionCommand("Close");
		buttonPanel.add(button);	
	}
		
	// Adds the selected ingredient with the entered amount and unit to the recipe's list.
	public void addIngredientToRecipe()
	{
		// First check that we have a value in the amount field.
		if(amountField.getText().equals(""))
		{ 
			// An empty amount is rejected here; text that is not a number is rejected below.
			JOptionPane.showMessageDialog(mainPanel,"Amount is a required field.\nPlease enter an amount.","teldeZa Error",JOptionPane.ERROR_MESSAGE); 
			return; 
		}	
		if (ingredientBox.getSelectedItem() == null) return;	//no ingredient to add
		
		// Assumes a unit is selected; the unit box is filled from the fixed Unit table.
		RecipeIngredient ingredient;
		try
		{
			ingredient = new RecipeIngredient(((Ingredient)ingredientBox.getSelectedItem()).getID(), ingredientBox.getSelectedItem().toString(), Double.parseDouble(amountField.getText()), (teldeZaUnit)unitBox.getSelectedItem());
		} catch(NumberFormatException e)
		{
			JOptionPane.showMessageDialog(mainPanel,"Amount must be a number.\nPlease enter an amount.","teldeZa Error",JOptionPane.ERROR_MESSAGE); 
			return; 
		}

		ingredientVector.add(ingredient);
		// setListData is called again so the JList shows the changed vector.
		ingredientList.setListData(ingredientVector);
	}	

	public void removeIngredientFromRecipe()
	{
		// With nothing selected getSelectedValue() is null and no row is removed.
		ingredientVector.remove(ingredientList.getSelectedValue());
		ingredientList.setListData(ingredientVector);
	}

	public abstract void updateDatabase();

	/**
	 * Dispatches on the action commands set on the buttons in the constructor; a command matching
	 * none of them is ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equals("Add Ingredient"))
			addIngredientToRecipe();
		else if(e.getActionCommand().equals("Remove Ingredient"))
			removeIngredientFromRecipe();
		else if(e.getActionCommand().equals("Create Ingredient"))
			displayCreateIngredientWindow();
		// Need to tell subclasses to save to the database.
		else if(e.getActionCommand().equals("Save"))
			updateDatabase();
		else if(e.getActionCommand().equals("Close"))
			dispose();		
	}
	
}
