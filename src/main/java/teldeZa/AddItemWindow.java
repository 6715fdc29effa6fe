/*
 * Lets the user add either a saved recipe or a single ingredient, with an amount and unit, to a
 * list, each tied to a date picked from a calendar table. The constructor fills the recipe,
 * ingredient and unit combo boxes from the database and then builds the calendar. The shared cal
 * model both supplies the table cells and turns the selected cell into a date when an Add button
 * is pressed. Button presses arrive in actionPerformed by action command, and selection changes in
 * the table reach valueChanged, which keeps the date label in step. The list, database and the two
 * item combo boxes are inherited from teldeZaGUI.
 */
package teldeZa;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AddItemWindow extends teldeZaGUI implements ListSelectionListener
{
	JPanel mainPanel;
	JPanel ingredientPanel;
	JPanel recipePanel;

	JPanel schedulePanel;
	JPanel datePanel;
	JPanel mealPanel;
	JPanel buttonPanel;
	
	JComboBox mealMenu;
	JTable calTable;
	/**
	 * Table model behind calTable. It maps a row and column to a date and a label, and the arrow
	 * buttons step it back or forward one month at a time.
	 */
	teldeZaCalendar cal;
	JLabel monthString;
	JLabel dateString;
	
	JCheckBox dateAssigned;

	JTextField amountField;
	JComboBox unitBox;
	
	/**
	 * The list must be non-null, since its database handle is read at once and every query below
	 * goes through it.
	 */
	AddItemWindow(teldeZaList list)
	{
		//initiate references to list and database
		this.list = list;
		database = list.getDB();
	
		//setup window
		setSize(350, 500);
		this.setTitle("teldeZa: Add Item");
	
		mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 11, 11));
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
	
		recipePanel = new JPanel();
		recipePanel.setMinimumSize(new Dimension(300, 60));
		recipePanel.setMaximumSize(new Dimension(300, 90));
		recipePanel.setPreferredSize(new Dimension(300, 70));
		recipePanel.setLayout(new BoxLayout(recipePanel, BoxLayout.Y_AXIS));
		recipePanel.setBorder(BorderFactory.createEtchedBorder());
		recipePanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		
		TitledBorder title = BorderFactory.createTitledBorder("Select a recipe to add");
		recipePanel.setBorder(title);
	
		// Each Recipe pairs a row's ID with its name, and rows come back in name order, so the
		// combo box lists recipes alphabetically. If the query fails, the box is still built from
		// whatever rows were read before the error, possibly none.
		Vector recipeVector = new Vector();
		try
		{
			ResultSet rs = database.query("SELECT ID, Name FROM Recipe ORDER BY Name;");
			while(rs.next())
				recipeVector.add(new Recipe(rs.getInt(1), rs.getString(2)));
		} catch(SQLException se)
		{
			System.out.println("Unable to get recipes from database. Error:");
			se.printStackTrace();
		}
		
		recipesBox = new JComboBox(recipeVector);
		recipesBox.setMinimumSize(new Dimension(250, 25));
		recipesBox.setMaximumSize(new Dimension(250, 25));
		recipesBox.setPreferredSize(new Dimension(250, 25));
		recipePanel.add(recipesBox);
	
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	
		buttonPanel.add(Box.createHorizontalGlue());
	
		//add "Add Recipe" button
		JButton aButton = new JButton("Add");
		aButton.addActionListener(this);
		aButton.setActionCommand("addRecipe");
		buttonPanel.add(aButton);
	
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//add "Create Recipe" button
		aButton = new JButton("Create Recipe");
		aButton.addActionListener(this);
		aButton.setActionCommand("createRecipe");
		aButton.setPreferredSize(new Dimension(150, 25));
		buttonPanel.add(aButton);

		recipePanel.add(buttonPanel);

		//setup ingredientPanel
		ingredientPanel = new JPanel();
		ingredientPanel.setMinimumSize(new Dimension(300, 60));
		ingredientPanel.setMaximumSize(new Dimension(300, 90));
		ingredientPanel.setPreferredSize(new Dimension(300, 70));
		ingredientPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		ingredientPanel.setLayout(new BoxLayout(ingredientPanel, BoxLayout.Y_AXIS));
		ingredientPanel.setBorder(BorderFactory.createEtchedBorder());
		
		title = BorderFactory.createTitledBorder("Select an ingredient to add");
		ingredientPanel.setBorder(title);

		JPanel setIngredientPanel = new JPanel();
		setIngredientPanel.setLayout(new BoxLayout(setIngredientPanel, BoxLayout.X_AXIS));

		//setup ingredient combo box
		Vector ingredientVector = new Vector();
		try
		{
			ResultSet rs = database.query("SELECT ID, Name FROM Ingredient ORDER BY Name;");
			while(rs.next())
				ingredientVector.add(new Ingredient(rs.getInt(1), rs.getString(2)));
		} catch(SQLException se)
		{
			System.out.println("Unable to get ingredients from database. Error:");
			se.printStackTrace();
		}
		
		ingredientBox = new JComboBox(ingredientVector);
		ingredientBox.setMinimumSize(new Dimension(180, 25));
		ingredientBox.setMaximumSize(new Dimension(180, 25));
		ingredientBox.setPreferredSize(new Dimension(180, 25));
		setIngredientPanel.add(ingredientBox);
		
		setIngredientPanel.add(Box.createRigidArea(new Dimension(6, 0)));

		amountField = new JTextField();
		setIngredientPanel.add(amountField);

		//setup unit combo box
		Vector units = new Vector();
		try
		{
			ResultSet rs = database.query("SELECT ID, ABBRV FROM UNIT ORDER BY ABBRV ASC;");
			while (rs.next())
			{
				// Units are ordered by abbreviation, but only the ID column is read from each row.
				// The unit object is built from that ID plus the database handle.
				units.add(new teldeZaUnit(rs.getInt("ID"), database));
			}
		} catch (SQLException se)
		{
			System.out.println("Unable to get units from database. Error:");
			se.printStackTrace();
		}
		
		//add to panel
		unitBox = new JComboBox(units);
		setIngredientPanel.add(unitBox);
		
		setIngredientPanel.setMinimumSize(new Dimension(280, 25));
		setIngredientPanel.setMaximumSize(new Dimension(280, 25));
		setIngredientPanel.setPreferredSize(new Dimension(280, 25));
		
		//add panel to main panel
		ingredientPanel.add(setIngredientPanel);
		
		//final operations on ingredientPanel
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	
		buttonPanel.add(Box.createHorizontalGlue());

		//setup "Add Ingredient" button
		aButton = new JButton("Add");
		aButton.addActionListener(this);
		aButton.setActionCommand("addIngredient");
		buttonPanel.add(aButton);
		
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));

		//setup "Create Ingredient" button
		aButton = new JButton("Create Ingredient");
		aButton.addActionListener(this);
		aButton.setActionCommand("createIngredient");
		aButton.setPreferredSize(new Dimension(150, 25));
		buttonPanel.add(aButton);

		ingredientPanel.add(buttonPanel);

		//setup datePanel
		datePanel = new JPanel();
		datePanel.setMinimumSize(new Dimension(230, 180));
		datePanel.setMaximumSize(new Dimension(230, 180));
		datePanel.setPreferredSize(new Dimension(230, 180));
		datePanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		datePanel.setLayout(new BoxLayout(datePanel, BoxLayout.Y_AXIS));
		datePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		datePanel.setBorder(BorderFactory.createEtchedBorder());

		//setup calendar
		cal = new teldeZaCalendar();
		calTable = new JTable(cal);
		// Selection is limited to one cell: row and column selection are both off and cell
		// selection is on, so getSelectedRow and getSelectedColumn together name exactly one day.
		calTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		calTable.setRowSelectionAllowed(false);
		calTable.setColumnSelectionAllowed(false);
		calTable.setCellSelectionEnabled(true);
		calTable.getTableHeader().setResizingAllowed(false);
		calTable.getTableHeader().setReorderingAllowed(false);
		
		//add listeners so the date label is updated when a date is selected
		calTable.getSelectionModel().addListSelectionListener(this);
		calTable.getColumnModel().getSelectionModel().addListSelectionListener(this);
		
		//add a label announcing the selected date
		dateString = new JLabel("Item assigned to: " +
			cal.getLabelStringAt(calTable.getSelectedRow(), calTable.getSelectedColumn()));
		dateString.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		datePanel.add(dateString);
		
		//add the table and its header to the panel
		datePanel.add(calTable.getTableHeader());
		datePanel.add(calTable);

		//setup calender's move-month buttons
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The arrow icons come from the inherited createImageIcon. Their previousMonth and
		// nextMonth commands are handled in actionPerformed, which also refreshes monthString.
		JButton arrowButton = new JButton(teldeZaGUI.createImageIcon("images/larrow.gif"));
		arrowButton.addActionListener(this);
		arrowButton.setActionCommand("previousMonth");
		buttonPanel.add(arrowButton);
		monthString = new JLabel(" " + cal.getMonthString() + " ");
		buttonPanel.add(monthString);
		arrowButton = new JButton(teldeZaGUI.createImageIcon("images/rarrow.gif"));
		arrowButton.addActionListener(this);
		arrowButton.setActionCommand("nextMonth");
		buttonPanel.add(arrowButton);
		datePanel.add(buttonPanel);
	
		//gather everything up into the main panel
		mainPanel.add(recipePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(ingredientPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(datePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		//setup close button
		aButton = new JButton("Close Window");
		aButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		aButton.addActionListener(this);
		aButton.setActionCommand("close");
		mainPanel.add(aButton);

		getContentPane().add(mainPanel);
	}

	private void addRecipeToList()
	{
		// Adds the chosen recipe with null as the second argument and the date of the selected
		// calendar cell. If no cell is selected, the row and column passed to getDateAt are both
		// -1.
		list.add((Recipe)recipesBox.getSelectedItem(), null,
			cal.getDateAt(calTable.getSelectedRow(), calTable.getSelectedColumn()));
	}

	private void addIngredientToList()
	{
		double amount;
		
		try
		{
			// Empty or non-numeric text throws NumberFormatException, so the amount falls back to
			// 0. For example, "2.5" gives 2.5, while "two" or "" gives 0.
			amount = Double.parseDouble(amountField.getText());
		} catch(NumberFormatException e)
		{
			amount = 0;
		}
		
		// The unit is passed by its database ID rather than as an object. The date comes from the
		// selected calendar cell, exactly as for recipes.
		list.add((Ingredient)ingredientBox.getSelectedItem(), null,
			cal.getDateAt(calTable.getSelectedRow(), calTable.getSelectedColumn()),
			amount,
			((teldeZaUnit)unitBox.getSelectedItem()).getID());
	}

	public void toggleDate()
	{
		if (dateAssigned.isSelected())
		{
			dateString.setEnabled(true);
			dateString.setOpaque(true);
			mealMenu.setEnabled(true);
			mealMenu.setOpaque(true);
		}
		else
		{
			dateString.setEnabled(false);
			dateString.setOpaque(false);
			mealMenu.setEnabled(false);
			mealMenu.setOpaque(false);
		}
	}

	
	/**
	 * Dispatches on the action command strings given to each button in the constructor. A command
	 * that matches none of them does nothing.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("addRecipe"))
		{
			addRecipeToList();
		} else if (e.getActionCommand().equals("addIngredient"))
		{
			addIngredientToList();
		} else if (e.getActionCommand().equals("createRecipe"))
		{
			displayCreateRecipeWindow();
		} else if (e.getActionCommand().equals("createIngredient"))
		{
			displayCreateIngredientWindow();
		} else if (e.getActionCommand().equals("previousMonth"))
		{
			
			// The month label must be refreshed after each move: the calendar model changes, but
			// monthString holds only the text it was last given.
			cal.previousMonth();
			monthString.setText(cal.getMonthString());
		} else if (e.getActionCommand().equals("nextMonth"))
		{
			cal.nextMonth();
			monthString.setText(cal.getMonthString());
		} else if (e.getActionCommand().equals("toggle date"))
		{
			toggleDate();
		} else if (e.getActionCommand().equals("close"))
		{
			dispose();
		}
	}

	/**
	 * Called for changes in either selection model, including intermediate ones while the user
	 * drags. It simply rebuilds the label from the current row and column each time.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		dateString.setText("Item assigned to: " +
			cal.getLabelStringAt(calTable.getSelectedRow(), calTable.getSelectedColumn()));
	}
}
