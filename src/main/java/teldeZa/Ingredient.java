package teldeZa;

/**
 * An ingredient as the ingredient combo boxes list it: its ID and name.
 */
public class Ingredient
{
	int myID;
	String myName;

	public Ingredient(int ID, String name)
	{
		myID = ID;
		myName = name;
	}

	public int getID()
	{
		return myID;
	}

	public String toString()
	{
		return myName;
	}
}
