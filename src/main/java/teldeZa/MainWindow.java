/*
 * Builds and runs the program's main window: a scrolling list with view-choice buttons above it,
 * item buttons to its right, and File, Edit, View, Tools and Help menus. Every button and most
 * menu items register this window as their listener and carry an action command string, and
 * actionPerformed routes each string to list edits, clipboard work, dialogs or view changes. The
 * shared list and its database drive everything: the List sub-menu is filled from the database's
 * List table, and choosing an entry looks its ID up by name and hands it to the list. Cut, remove
 * and clear first record themselves in latestAction, so the single Undo item can reverse only the
 * latest of them.
 */
package teldeZa;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The fields list and database are not declared here, so they come from the superclass, as do
 * createImageIcon and the other display methods called below.
 */
public class MainWindow extends teldeZaGUI {
	
    /**
     * Holds nodes between Copy or Cut and Paste; the constructor builds it on the same database
     * the list uses.
     */
    teldeZaClipboard clipboard;
    /**
     * Record of the most recent undoable edit; each cut, remove or clear overwrites it, so only
     * one step can ever be undone.
     */
    teldeZaAction latestAction = new teldeZaAction();
    /**
     * Replaced in the constructor by the Edit > Undo item; enabled after each recorded edit and
     * disabled again once it has been used.
     */
    JMenuItem undoItem = new JMenuItem();
    JLabel timeLabel;
    
    // Different panels, to keep things tidy.  :)
    JPanel listPanel = new JPanel();
    JPanel listButtons = new JPanel();
    JPanel listLeftPanel = new JPanel();
    JPanel listViewPanel = new JPanel();
    /**
     * Wraps the list so it scrolls; it can only be created in the constructor, after list has been
     * set.
     */
    JScrollPane listView;
    
    // Main menu bar for teldeZa.
    JMenuBar menuBar = new JMenuBar();
    JMenu fileMenu;
    JMenu listSubMenu;
    JMenu editMenu;
    JMenu viewMenu;
    JMenu helpMenu;
    JMenu toolsMenu;
    /**
     * Scratch reference reused for every menu item as it is built, including in createListMenu and
     * createNewList; once an item is added to its menu, the menu keeps it and this field moves on.
     */
    JMenuItem menuItem = new JMenuItem();
    
    // View buttons, Add button, remove button...
    JButton recipeViewButton;
    JButton dateViewButton;
    JButton itemViewButton;
    JButton removeItemButton = new JButton();  
    
    // Fields related to help system.
    HelpSet hs;
    HelpBroker hb;

    
    /* Constructor requires a list on which it acts. The list
     * must have a database connection.  This constructor sets up all the GUI
     * junk necessary for the main window.
     */ 
    public MainWindow (teldeZaList l) {
    	
        super();
        
        // Must come first: apart from the help setup, everything below, from the clipboard to the
        // List sub-menu query, reads list or database.
        list = l;
        database = list.getDB();
        
	    // Try to set up the help browser...
	    String helpHS = "Help/teldeZa.hs";
        // The class loader lets findHelpSet look for the .hs file on the classpath, for example
        // inside the application's jar.
        ClassLoader cl = teldeZa.class.getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, helpHS);
            hs = new HelpSet(null, hsURL);
        } catch (Exception ex){
            System.out.println ("HelpSet " + ex.getMessage());
            System.out.println ("HelpSet " + helpHS + " not found");
            // Without a help set the window is still built; Help > Contents then shows nothing.
        }
	    // The broker exists only for a loaded help set; later code tests hb rather than hs.
	    if (hs != null) hb = hs.createHelpBroker();
        
        
        // Create the clipboard.
        clipboard = new teldeZaClipboard (list.getDB());
        
        // Create the GUI
        listPanel.setName ("listPanel");
        // The GridLayout is replaced on the very next line, so listPanel ends up with
        // BorderLayout, which the NORTH, CENTER and EAST placements below need.
        listPanel.setLayout (new GridLayout(1,1));
        listPanel.setLayout (new BorderLayout());
        listPanel.setBorder (BorderFactory.createEmptyBorder(10,10,10,10));                

        
        // Get things moving... Layout for listLeftPanel
        listLeftPanel.setLayout(new BoxLayout(listLeftPanel, BoxLayout.Y_AXIS));
        
        // Layout for listViewPanel
        listViewPanel.setLayout(new BoxLayout(listViewPanel, BoxLayout.X_AXIS));
        listViewPanel.add(new JLabel("Organize by:  "));
        JButton button;
        
        // recipeViewButton
        recipeViewButton = new JButton("Recipe", createImageIcon("images/recipeViewIcon.gif"));
        // Text sits under the icon, and equal minimum, maximum and preferred sizes pin each view
        // button at 90 by 80 whatever the size of its text or icon.
        recipeViewButton.setVerticalTextPosition(JButton.BOTTOM);
        recipeViewButton.setHorizontalTextPosition(JButton.CENTER);
        recipeViewButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        recipeViewButton.setMinimumSize(new Dimension(90, 80));
        recipeViewButton.setMaximumSize(new Dimension(90, 80));
        recipeViewButton.setPreferredSize(new Dimension(90, 80));
        recipeViewButton.setMnemonic('R');
        recipeViewButton.addActionListener (this);
        recipeViewButton.setActionCommand("setRecipeView");
        listViewPanel.add(recipeViewButton);
        listViewPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        // dateViewButton
        dateViewButton = new JButton("Date", createImageIcon("images/dateViewIcon.gif"));
        dateViewButton.setVerticalTextPosition(JButton.BOTTOM);
        dateViewButton.setHorizontalTextPosition(JButton.CENTER);
        dateViewButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        dateViewButton.setMinimumSize(new Dimension(90, 80));
        dateViewButton.setMaximumSize(new Dimension(90, 80));
        dateViewButton.setPreferredSize(new Dimension(90, 80));
        dateViewButton.setMnemonic('D');
        dateViewButton.addActionListener (this);
        dateViewButton.setActionCommand("setDateView");
        // Starts disabled, the same button state actionPerformed leaves after the setDateView
        // command.
        dateViewButton.setEnabled(false);
        listViewPanel.add(dateViewButton);
        listViewPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        // itemViewButton
        itemViewButton = new JButton("Item", createImageIcon("images/itemViewIcon.gif"));
        itemViewButton.setVerticalTextPosition(JButton.BOTTOM);
        itemViewButton.setHorizontalTextPosition(JButton.CENTER);
        itemViewButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        itemViewButton.setMinimumSize(new Dimension(90, 80));
        itemViewButton.setMaximumSize(new Dimension(90, 80));
        itemViewButton.setPreferredSize(new Dimension(90, 80));
        itemViewButton.setMnemonic('I');
        itemViewButton.addActionListener (this);
        itemViewButton.setActionCommand("setItemView");
        listViewPanel.add(itemViewButton);
        // The glue after the last view button takes up the spare width, keeping the label and
        // three buttons packed at the left.
        listViewPanel.add(Box.createHorizontalGlue());
        
        listViewPanel.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));

        listPanel.add(listViewPanel, BorderLayout.NORTH);
        
        // Add the JList using a scroller.
        listView = new JScrollPane (list);
        // CENTER gives the scrolled list all the space the view bar above and the button column at
        // the right leave over.
        listPanel.add(listView, BorderLayout.CENTER);
        
        // Now do the buttons on the right.
        // Layout for listButtonPanel
        listButtons.setLayout(new BoxLayout(listButtons, BoxLayout.Y_AXIS));
        
        // Add Item Button
        button = new JButton ("Add Item");
        button.setAlignmentX(JButton.CENTER_ALIGNMENT);
        // All four side buttons share a fixed 135 by 25 size so the column lines up; the rigid
        // areas add 5 pixels between them.
        button.setMinimumSize(new Dimension(135, 25));
        button.setMaximumSize(new Dimension(135, 25));
        button.setPreferredSize(new Dimension(135, 25));
        button.setMnemonic('A');
        button.addActionListener (this);
        button.setActionCommand("add");
        listButtons.add(button);
        listButtons.add(Box.createRigidArea(new Dimension(0, 5)));
        
        // Remove Item Button
        removeItemButton = new JButton ("Remove Item");
        removeItemButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        removeItemButton.setMinimumSize(new Dimension(135, 25));
        removeItemButton.setMaximumSize(new Dimension(135, 25));
        removeItemButton.setPreferredSize(new Dimension(135, 25));
        // Alt+M, since A is already taken by Add Item.
        removeItemButton.setMnemonic('M');
        removeItemButton.addActionListener (this);
        removeItemButton.setActionCommand("remove");
        listButtons.add(removeItemButton);
        listButtons.add(Box.createRigidArea(new Dimension(0, 5)));
        
        // Clear List Button
        button = new JButton ("Clear List");
        button.setAlignmentX(JButton.CENTER_ALIGNMENT);
        button.setMinimumSize(new Dimension(135, 25));
        button.setMaximumSize(new Dimension(135, 25));
        button.setPreferredSize(new Dimension(135, 25));
        button.setMnemonic('L');
        button.addActionListener (this);
        button.setActionCommand("clear");
        listButtons.add(button);
        listButtons.add(Box.createRigidArea(new Dimension(0, 5)));
        
        // Send to PDA Button
        button = new JButton ("Send to PDA");
        button.setAlignmentX(JButton.CENTER_ALIGNMENT);
        button.setMinimumSize(new Dimension(135, 25));
        button.setMaximumSize(new Dimension(135, 25));
        button.setPreferredSize(new Dimension(135, 25));
        button.setMnemonic('S');
        button.addActionListener (this);
        // Shares the export command with Tools > Send to PDA, so both go through the same
        // confirmation.
        button.setActionCommand("export");
        listButtons.add(button);
        
        // Add listButtons panel to listPanel
        listButtons.setBorder(BorderFactory.createEmptyBorder(0,10,10,0));
        listPanel.add (listButtons, BorderLayout.EAST);
        
        // Make sure the listPanel gets added to the window!!
        getContentPane().add(listPanel);
        
        setJMenuBar(menuBar);
        
        // Add the "File" menu
        fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        // Add the list sub-menu
        listSubMenu = new JMenu("List");
        listSubMenu.setMnemonic('L');
        // listSubMenu must exist before this call because createListMenu adds straight to it; the
        // call also queries the database, so database must already be set.
        createListMenu();
        fileMenu.add(listSubMenu);  
        // Add the Close button.
        menuItem = new JMenuItem("Close");
        menuItem.setMnemonic('C');
        menuItem.getAccessibleContext().setAccessibleDescription(
                "Close teldeZa.");
        menuItem.addActionListener (this);
        // Same effect as closing the window: actionPerformed ends the JVM at once.
        menuItem.setActionCommand("exit");
        fileMenu.add(menuItem);  
	    
        menuBar.add(fileMenu);
        
        // Add the "Edit" menu
        editMenu = new JMenu("Edit");
        editMenu.setMnemonic('E');

        // Adding the undo action. 
        undoItem = new JMenuItem("Undo");
        undoItem.addActionListener (this);
        undoItem.setActionCommand("undo");
        undoItem.setMnemonic('U');
        // Nothing can be undone until a cut, remove or clear has been recorded.
        undoItem.setEnabled(false);
        editMenu.add(undoItem);
        editMenu.addSeparator();
        // Adding the cut action.
        menuItem = new JMenuItem("Cut");
        menuItem.addActionListener (this);
        menuItem.setActionCommand("cut");
        menuItem.setMnemonic('T');
        editMenu.add(menuItem);
        // Adding the copy action. 
        menuItem = new JMenuItem("Copy");
        menuItem.setMnemonic('C');
        menuItem.addActionListener(this);
        menuItem.setActionCommand("copy");
        editMenu.add(menuItem);
        // Adding the paste action. 
        menuItem = new JMenuItem("Paste");
        menuItem.addActionListener (this);
        menuItem.setMnemonic('P');
        menuItem.setActionCommand("paste");
        editMenu.add(menuItem);  

        menuBar.add(editMenu);
        
        // Add the "View" menu
        viewMenu = new JMenu("View");
        viewMenu.setMnemonic('V');

        // Adding the recipe view action.
        menuItem = new JMenuItem("Recipe");
        menuItem.setMnemonic('R');
        menuItem.addActionListener (this);
        // The View menu items send the same commands as the view buttons, so either path updates
        // the buttons' enabled states; these menu items themselves stay enabled.
        menuItem.setActionCommand("setRecipeView");
        viewMenu.add(menuItem);
        
        // Adding the date view action.
        menuItem = new JMenuItem("Date");
        menuItem.setMnemonic('D');
        menuItem.addActionListener(this);
        menuItem.setActionCommand("setDateView");
        viewMenu.add(menuItem);
        
        // Adding the item view action. 
        menuItem = new JMenuItem("Item");
        menuItem.setMnemonic('I');
        menuItem.addActionListener(this);
        menuItem.setActionCommand("setItemView");
        viewMenu.add(menuItem);

        menuBar.add(viewMenu);
        
        // Add the "Tools" menu
        toolsMenu = new JMenu("Tools");
        toolsMenu.setMnemonic('T');

        // Adding the Manage Recipes dialog. 
        menuItem = new JMenuItem("Manage Recipes...");
        menuItem.setMnemonic('R');
        menuItem.addActionListener(this);
        // The action command differs from the visible text, which ends in dots; actionPerformed
        // matches the command, not the label.
        menuItem.setActionCommand("Manage Recipes");
        toolsMenu.add(menuItem);
        
        // Adding the Manage Ingredients dialog. 
        menuItem = new JMenuItem("Manage Ingredients...");
        menuItem.setMnemonic('I');
        menuItem.addActionListener(this);
        menuItem.setActionCommand("Manage Ingredients");
        toolsMenu.add(menuItem);
        
        // Adding the Manage Lists dialog. 
        menuItem = new JMenuItem("Manage Lists...");
        menuItem.setMnemonic('L');
        menuItem.addActionListener(this);
        // Same command as File > List > Manage..., so both open the Manage Lists window.
        menuItem.setActionCommand("Manage Lists");
        toolsMenu.add(menuItem);
        
        // Adding the Send to PDA dialog. 
        menuItem = new JMenuItem("Send to PDA");
        menuItem.setMnemonic('S');
        menuItem.addActionListener(this);
        menuItem.setActionCommand("export");
        toolsMenu.add(menuItem);
        
        menuBar.add(toolsMenu);
        
        // Add the "Help" menu
        helpMenu = new JMenu("Help");
        helpMenu.setMnemonic('H');

        // Adding the contents menu item
        menuItem = new JMenuItem("Contents");
        // No action command is set, so Swing reports the label Contents, which no branch of
        // actionPerformed matches; the help viewer opens only through the CSH listener, and only
        // when a broker exists.
        menuItem.addActionListener(this);
        if (hb != null) menuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        menuItem.setMnemonic('C');
        helpMenu.add(menuItem);
        // Adding the about menu item
        menuItem = new JMenuItem("About");
        menuItem.setMnemonic('A');
        menuItem.addActionListener(this);
        menuItem.setActionCommand("About");
        helpMenu.add(menuItem);
        
        menuBar.add(helpMenu);
        
        // This gets called when the program is shutting down.
        addWindowListener(new WindowAdapter(){
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                System.exit(0);
            }
        });
    }
    
    /**
     * Adds menu options to listSubMenu.
     * 
     */
	public void createListMenu() {
	      
		// The two fixed entries come first, then a separator, then one item per stored list; every
		// list item carries the command Change lists and differs only by its text, which loadList
		// later uses as the lookup key.
		menuItem = new JMenuItem("New...");
	    menuItem.setMnemonic('N');
	    menuItem.addActionListener(this);
	    menuItem.setActionCommand("New List");
	    listSubMenu.add(menuItem);
	    menuItem = new JMenuItem("Manage...");
	    menuItem.setMnemonic('M');
	    menuItem.addActionListener(this);
	    menuItem.setActionCommand("Manage Lists");
	    listSubMenu.add(menuItem);
	    listSubMenu.addSeparator();

	    try {
	    	// Rows with negative IDs are left out of the menu; each name becomes an item in the
	    	// order the database returns the rows.
	    	ResultSet rs = database.query("SELECT ID, Name FROM List WHERE ID > -1;");
	    	while(rs.next()){
			    menuItem = new JMenuItem(rs.getString(2));
			    menuItem.addActionListener(this);
			    menuItem.setActionCommand("Change lists");
			    listSubMenu.add(menuItem);
	    	}
	    	rs.close();
	    }
	    catch (SQLException se){
	    	// On a query failure, items added before the error stay, and the window is still
	    	// built.
	    	System.out.println("Could not get lists from database.  Error:");
	    	se.printStackTrace();
	    }
	}
	
	/**
	 * Creates a new list in the database and adds it to listSubMenu.
	 * 
	 */
    public void createNewList() {
    	
		// The new ID is one more than the highest stored ID, or 1 when the table has no rows: with
		// IDs 0, 4 and 9 the new list gets 10 and the suggested name UntitledList10.
		try {
			// Find the next available ID to use for the new list.
			ResultSet rs = database.query("SELECT TOP 1 ID FROM List ORDER BY ID DESC;");
			Integer index;
			if (rs.next()) {
				index = rs.getInt(1) + 1;
			} else {
				index = 1;
			}
			rs.close();
			
			// Get the new list's name from the user.
			String listName = JOptionPane.showInputDialog(null, "Enter a name for your list:",
										"UntitledList" + index.toString());
			// A cancelled dialog returns null and nothing is created.
			if (listName != null) {
				
				// Remove single quotes and replace them with double single quotes.
				// (Necessary for queries.)
				String cleanName = listName.replaceAll("'", "''");
				
				System.out.println(listName);
				rs = database.query("SELECT Name FROM List");
				// The duplicate check compares the name as typed with the names as stored.
				if (inResultSet(listName, rs)) {
	    
	    			// The message reads column 1 of whatever row rs is positioned on after
	    			// inResultSet returns.
	    			JOptionPane.showMessageDialog(listPanel,
	    					"Error: List " + rs.getString(1) + " already exists.",
	    				    "teldeZa Error",
	    				    JOptionPane.ERROR_MESSAGE);
	    			rs.close();
	    			return;
				}
				rs.close();
	
				// cleanName goes into the SQL so a quote in the name cannot end the string
				// literal: O'Brien is written as 'O''Brien'.
				database.update("INSERT INTO List (ID, Name) VALUES (" +
								index.toString() + ", '" + cleanName + "');");
				// The new list becomes the current one straight away.
				list.setListID(index);
				
				// Add Menu Item to Lists heading...
				menuItem = new JMenuItem(listName);
			    menuItem.addActionListener(this);
			    menuItem.setActionCommand("Change lists");
			    listSubMenu.add(menuItem);
			}
		}
		catch (SQLException se) {
			System.out.println("Could not create new list.  Error:");
			se.printStackTrace();
		}
	}
    
    /**
     * Sets the list's ID to the specified list.
     * 
     * @param listName		The name of the list to load.
     */
    public void loadList(String listName) {
    	
		try {
			// Replace single quotes with double single quotes for queries.
			listName = listName.replaceAll("'", "''");
		
			// Only the first matching row is used; if no row matches, the list keeps its current
			// ID. Because the lookup is by name, two lists sharing one name would load whichever
			// row comes back first.
			ResultSet rs = database.query("SELECT ID FROM List WHERE Name = '" +
											 		  listName + "';");
	
			if (rs.next()) {
				list.setListID(rs.getInt(1));
			}
			rs.close();
		}
		catch (SQLException se) {
			System.out.println("Could not create access list.  Error:");
			se.printStackTrace();
		}
	}

	/**
	 * Opens the list manager centred over this window, passing both the list and this window to
	 * it.
	 */
	protected void displayManageListsWindow() {
		
        ManageListsWindow manageListsWindow = new ManageListsWindow (list, this);
        manageListsWindow.setLocationRelativeTo(this);
        manageListsWindow.setVisible (true);
	}
	
    /**
     * Builds a new About window each time and centres it over this one.
     */
    protected void displayAboutWindow() {
    	
        AboutWindow aboutWindow = new AboutWindow();
        aboutWindow.setLocationRelativeTo(this);
        aboutWindow.setVisible (true);
	}
    
    /**
     * Compares the command string against each known command in turn; a command that matches none,
     * such as the Contents item's, does nothing here. Being synchronized on this window, two calls
     * never run at once.
     */
    public synchronized void actionPerformed (ActionEvent e) {
    	
        if (e.getActionCommand().equals("exit")){
        	System.exit(0);
        } else if (e.getActionCommand().equals("New List")) { 
        	createNewList();
        } else if (e.getActionCommand().equals("Change lists")) { 
        	// The chosen item's own text is the list name, so the source must be a JMenuItem from
        	// the List sub-menu.
        	loadList(((JMenuItem) e.getSource()).getText());
        } else if (e.getActionCommand().equals("undo")) {
        	// Reverses the one recorded action on the list; disabling the item stops the same
        	// record from being applied twice.
        	latestAction.undoAction(list);
            undoItem.setEnabled (false);
        } else if (e.getActionCommand().equals("cut")) {
            if (list.getSelectionCount() == 0) {

            	return;
            }
            
        	// Stays -1 for a node that is neither a recipe nor an ingredient, which lets the cut
        	// go ahead; only a node reporting ID 0 is refused with the message below.
        	int myNodeID = -1;
            if (list.getSelectionPath().getLastPathComponent() instanceof teldeZaRecipe)
            	myNodeID = ((teldeZaRecipe) (list.getSelectionPath().getLastPathComponent())).nodeID();
            else if (list.getSelectionPath().getLastPathComponent() instanceof teldeZaIngredient)
            	myNodeID = ((teldeZaIngredient) (list.getSelectionPath().getLastPathComponent())).nodeID();
            if (myNodeID == 0) {
            	
                JOptionPane.showMessageDialog(this,
        			"This ingredient cannot be removed.\nPlease edit recipes in the Manage Recipes window.",
        		    "teldeZa Error",
        		    JOptionPane.ERROR_MESSAGE);
        		return;
            }
            
            // Action type 3: delete
            latestAction.setAction (3
            						,list
            						,(teldeZaNode) list.getSelectionPath().getLastPathComponent());
            // The action is recorded before the cut so the node is captured while it is still
            // selected and in the list.
            clipboard.cut (list);
            undoItem.setEnabled (true);
        } else if (e.getActionCommand().equals("copy")) {
            if (list.getSelectionCount() > 0) {
                
            	// Only the last component of the selection path goes to the clipboard; copy leaves
            	// the undo record untouched.
            	clipboard.add ((teldeZaNode) list.getSelectionPath().getLastPathComponent());
                }
        } else if (e.getActionCommand().equals("paste")) {
            // Paste is not recorded, so Undo still refers to the last cut, remove or clear.
            clipboard.paste (list);
        } else if (e.getActionCommand().equals("add")) { 
        	
            displayAddItemWindow();
        } else if (e.getActionCommand().equals("clear")) { 
        	
            int n = JOptionPane.showConfirmDialog(
                	listPanel,
                    "Are you sure you want to clear the list?",
                    "Clear Confirmation",
                    JOptionPane.YES_NO_OPTION);
                // No or closing the dialog leaves the list alone.
                if (n == JOptionPane.YES_OPTION){
                    // Action type 1: clear
                    latestAction.setAction (1
                    						,list
                    						,null);
                    if (latestAction.getAction() != 1) return;	//not saved for undo, so not cleared
                    list.clear();
                    // Undo is enabled only on the path where the clear actually happened.
                    undoItem.setEnabled (true);
                }
        } else if (e.getActionCommand().equals("remove")) {
            if (list.getSelectionCount() == 0) {
               	
            	return;
            }
            
        	// Same guards as cut: an empty selection does nothing, and a node with ID 0 is
        	// refused.
        	int myNodeID = -1;
            if (list.getSelectionPath().getLastPathComponent() instanceof teldeZaRecipe)
            	myNodeID = ((teldeZaRecipe) (list.getSelectionPath().getLastPathComponent())).nodeID();
            else if (list.getSelectionPath().getLastPathComponent() instanceof teldeZaIngredient)
            	myNodeID = ((teldeZaIngredient) (list.getSelectionPath().getLastPathComponent())).nodeID();
            if (myNodeID == 0) {
            	
                JOptionPane.showMessageDialog(this,
        			"This ingredient cannot be removed.\nPlease edit recipes in the Manage Recipes window.",
        		    "teldeZa Error",
        		    JOptionPane.ERROR_MESSAGE);
        		return;
            }
            
            // Unlike cut, remove asks first, and the record is made only after Yes, so a declined
            // remove leaves the earlier undo record in place.
            int n = JOptionPane.showConfirmDialog(
                	listPanel,
                    "Are you sure you want to remove this?",
                    "Remove Confirmation",
                    JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION){
                    // Action type 3: delete
                    latestAction.setAction (3
                    						,list
                    						,(teldeZaNode) list.getSelectionPath().getLastPathComponent());
                    list.remove();
                    undoItem.setEnabled (true);
                }
        } else if (e.getActionCommand().equals("Manage Recipes") ) { 
        	
            displayManageRecipesWindow();
        } else if (e.getActionCommand().equals("Manage Ingredients") ) { 
        	
            displayManageIngredientsWindow();
        } else if (e.getActionCommand().equals("Manage Lists") ) { 
        	
            displayManageListsWindow();
        } else if (e.getActionCommand().equals("About") ) { 
        	
            displayAboutWindow();
        } else if (e.getActionCommand().equals("setRecipeView")) {
        	
        	// Each view command disables the button of the chosen view and enables the other two,
        	// so the disabled button marks the current view; Remove Item is usable in the recipe
        	// and date views but not in the item view.
        	removeItemButton.setEnabled(true);
        	list.setView(teldeZaRoot.RECIPE);
        	recipeViewButton.setEnabled(false);
        	dateViewButton.setEnabled(true);
        	itemViewButton.setEnabled(true);
		} else if (e.getActionCommand().equals("setDateView")) {
			
			removeItemButton.setEnabled(true);
        	list.setView(teldeZaRoot.DATE);
        	recipeViewButton.setEnabled(true);
        	dateViewButton.setEnabled(false);
        	itemViewButton.setEnabled(true);
		} else if (e.getActionCommand().equals("setItemView")) {
			
			removeItemButton.setEnabled(false);
        	list.setView(teldeZaRoot.ITEM);
        	recipeViewButton.setEnabled(true);
        	dateViewButton.setEnabled(true);
        	itemViewButton.setEnabled(false);
		} else if (e.getActionCommand().equals("export")) {
			
            int n = JOptionPane.showConfirmDialog(
                	listPanel,
                    "Are you sure you want to send the list?",
                    "Send Confirmation",
                    JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION){
                	// Constructing the object is the whole step; the new object is not kept.
                	new handyShopperDB(list);
                }
		}
    }
}
