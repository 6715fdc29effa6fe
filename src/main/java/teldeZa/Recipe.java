package teldeZa;

/**
 * A recipe as the recipe combo boxes list it: its ID and name.
 */
public class Recipe
{
	int myID;
	String myName;

	public Recipe(int ID, String name)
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
