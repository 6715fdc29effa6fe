package teldeZa;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * Window to manage lists
 *     -Rename List
 *     -Delete List
 */

public class ManageListsWindow extends teldeZaGUI{

	JPanel mainPanel;
	JPanel buttonPanel;
	JScrollPane listPane;
	teldeZaList list;
	JList listList;
	JButton aButton;
	MainWindow myMainWindow;
	
	public ManageListsWindow(teldeZaList list, MainWindow receivedMainWindow){
		database = list.getDB();
		this.list = list;
		setTitle("teldeZa: Manage Lists");
		setSize(400, 200);
		setResizable(false);
		
		//setup the components of the window
		mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		listPane = new JScrollPane();
		listPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10), BorderFactory.createEtchedBorder()));
		listList = new JList(getLists());
		listPane.getViewport().add(listList);
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		aButton = new JButton("Delete");
		aButton.addActionListener(this);
		aButton.setActionCommand("Delete");
		buttonPanel.add(aButton);
		aButton = new JButton("Rename");
		aButton.addActionListener(this);
		aButton.setActionCommand("Rename");
		buttonPanel.add(aButton);
		aButton = new JButton("Close Window");
		aButton.addActionListener(this);
		aButton.setActionCommand("Close");
		buttonPanel.add(aButton);
		
		//put the components in the panel and the panel in the window
		mainPanel.add(listPane);
		mainPanel.add(buttonPanel);
		getContentPane().add(mainPanel);
		
		//keep the main window so its list menu can be updated
		myMainWindow = receivedMainWindow;
	}
	
	//returns a vector of list objects.  This vector is used for the JList
	private Vector getLists(){
		Vector v = new Vector();
		try{
			//get all the lists from the database and add them to a vector
			ResultSet rs = database.query("SELECT ID, Name FROM List WHERE ID > -1;");
			while (rs.next()){
				v.add(new List(rs.getInt("ID"), rs.getString("Name")));
			}
			rs.close();
			//return the Vector
			return v;
		}catch (SQLException se){
			System.out.println("Could not get lists from database.  Error:");
			se.printStackTrace();
		}
		return v;
	}
	
	public void actionPerformed(ActionEvent e){
		if(!(listList.getSelectedValue() == null)){
			if (e.getActionCommand().equals("Rename")){
				//get the new list name to display in unputdialog
				String listName = JOptionPane.showInputDialog(this, "Enter a name for your list:", ((List)listList.getSelectedValue()).getName());
				//if the user canceled, return
				if(listName == null)
					return;
				else
					listName.replaceAll("\'","\'\'");
				try{
					//get all our lists from the database to compare the listName we entered
					ResultSet rs = database.query("SELECT Name FROM List");
					if (inResultSet(listName, rs))
						//we found a match
						JOptionPane.showMessageDialog(null, new StringBuffer("Error: List ").append(rs.getString(1)).append(" already exists.").toString(), "teldeZa Error", JOptionPane.ERROR_MESSAGE);
					else{
						//did not find a match, so we can rename
						((List)listList.getSelectedValue()).rename(listName, database);
						//reset the ListList
						listList = new JList(getLists());
						listPane.getViewport().add(listList);
						//update the main window
						list.update();
						//reset the mainWindow subMenu
						myMainWindow.listSubMenu.removeAll();
						myMainWindow.createListMenu();
					}
					rs.close();
				}catch (SQLException e1){
					System.out.println("Error: ManageListsWindow::actionPerformed");
					e1.printStackTrace();
				}
			}
		}
		
		if(e.getActionCommand().equals("Delete")){
			//delete the list
			int n = 0;
			if (!(listList.getSelectedValue()==null))
				n = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this list?", "Delete Confirmation", JOptionPane.YES_NO_OPTION);	
			if(n == JOptionPane.YES_OPTION && !(listList.getSelectedValue()==null)){
				((List)listList.getSelectedValue()).delete(database);
				//reset the ListList
				listList = new JList(getLists());
				listPane.getViewport().add(listList);
				//update the main window
				list.update();
				//reset the mainWindow subMenu
				myMainWindow.listSubMenu.removeAll();
				myMainWindow.createListMenu();
			}
		}
		
		if(e.getActionCommand().equals("Close"))
			dispose();
	}
}
