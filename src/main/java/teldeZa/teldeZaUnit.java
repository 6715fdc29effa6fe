/*
 * Holds a unit ID and the abbreviation looked up for it once at construction; toString returns
 * that, or null if the lookup failed or found no row.
 */
package teldeZa;

import java.sql.SQLException;

/**
 * One UNIT row, shown by its abbreviation.
 */
public class teldeZaUnit
{
	int myID;
	String myAbbrv;

	public teldeZaUnit(int ID, teldeZaDB db)
	{
		myID = ID;
		try
		{
			myAbbrv = db.lookup("SELECT ABBRV FROM UNIT WHERE ID = ?", ID);
		} catch (SQLException e)
		{
			System.out.println("Error: teldeZaUnit::teldeZaUnit");
			e.printStackTrace();
		}
	}

	public int getID()
	{
		return myID;
	}

	public String toString()
	{
		return myAbbrv;
	}
}
