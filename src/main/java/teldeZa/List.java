/*
 * Holds a list's database ID and name. toString returns the name, and rename and delete issue SQL
 * keyed by the ID.
 */
package teldeZa;

import java.sql.SQLException;

public class List
{
	int myID;
	String myName;

	public List(int ID, String name)
	{
		myID = ID;
		myName = name;
	}

	public int getID()
	{
		return myID;
	}
	
	public String getName()
	{
		return myName;
	}

	public String toString()
	{
		return myName;
	}
	
	public void rename(String newName, teldeZaDB db)
	{
		try
		{
			//escape quotes so the name cannot break out of the SQL literal
			String cleanName = (newName == null) ? null : newName.replaceAll("'", "''");
			db.update("UPDATE LIST SET NAME = '" + cleanName + "' WHERE ID = " + myID);
		} catch (SQLException e)
		{
			System.out.println("Error: list::rename");
			e.printStackTrace();
		}
	}
	
	public void delete(teldeZaDB db)
	{
		try
		{
			// Rows in RECIPELIST and INGREDIENTLIST that refer to this list are removed before the
			// LIST row itself. Any SQLException stops the remaining deletes.
			db.update("DELETE FROM RECIPELIST WHERE LISTID = " + myID);
			db.update("DELETE FROM INGREDIENTLIST WHERE LISTID = " + myID);
			db.update("DELETE FROM LIST WHERE ID = " + myID);
		} catch (SQLException e)
		{
			System.out.println("Error: list::delete");
			e.printStackTrace();
		}
	}
}
