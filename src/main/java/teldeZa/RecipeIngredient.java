package teldeZa;

/**
 * One line of a recipe: an ingredient with its amount and unit.
 */
public class RecipeIngredient
{
	int myID;
	String myName;
	double myAmount;
	teldeZaUnit myUnit;

	public RecipeIngredient(int ingredientID, String name, double amount, teldeZaUnit unit)
	{
		myID = ingredientID;
		myName = name;
		myAmount = amount;
		myUnit = unit;
	}

	public int getID()
	{
		return myID;
	}

	public double getAmount()
	{
		return myAmount;
	}

	public teldeZaUnit getUnit()
	{
		return myUnit;
	}

	//e.g. "2.0 cup Flour"
	public String toString()
	{
		return myAmount + " " + myUnit + " " + myName;
	}
}
