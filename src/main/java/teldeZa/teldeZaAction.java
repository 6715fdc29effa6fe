package teldeZa;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Records the last user action so it can be undone; actionPerformed selects which fields are
 * meaningful.
 */
public class teldeZaAction
{
	int actionPerformed = 0; //0:none,1:clear,2:check off item,3:uncheck item
  
	int clearedID;
	int newID;
	String clearedListName;
	String clearedListOwner;
  
	int myNodeID;
	int myItemID;
	/**
	 * Placeholder date kept until a check or uncheck action records the node's date.
	 */
	String itemDate = "0000-00-00";
	String myNodeType;
	double myNodeAmount;
	int myUnitID;
  
	public teldeZaAction()
	{
		clearedID = 0;
		myNodeID = 0;
		myNodeType = "";
		myNodeAmount= 0;
		myUnitID = 0;
	}
  
	/**
	 * For action 1 the cleared list's items are copied into a hidden list with a negative ID so
	 * undoAction can copy them back later.
	 */
	public void setAction(int action, teldeZaList list, teldeZaNode changedNode)
	{
		actionPerformed = action;
		switch(actionPerformed)
		{
			case 1: //user pressed clear button
			{
				//set listID and listName so we know how to undo this
				clearedID = list.getListID();
				clearedListName = list.getListName();
				clearedListOwner = list.getListOwner();

				//create a new empty list in database
				newID = -1;
				try 
				{
					String q = 	"SELECT TOP 1 ID FROM List ORDER BY ID ASC"; //look for a temp list (TL)
					ResultSet rs = list.getDB().query(q);
					if(rs.next())
						newID=rs.getInt(1)-1; //decrement by 1 from the first TL (should be -1)
					if(newID == 0) //there must be no TL's yet
						newID--; //set newID to -1
					// Single quotes in the name are doubled so the string literal stays valid SQL.
					q = new StringBuffer("INSERT INTO List VALUES('").append(newID).append("', SELECT Owner FROM List where ID = '").append(clearedID).append("', '").append(list.getListName().replaceAll("'","''")).append("')").toString();
					list.getDB().update(q);

					//move each recipe list item in cleared list to new empty list
					q = new StringBuffer("SELECT * FROM RecipeList WHERE ListID = '").append(clearedID).append("'").toString();
					rs = list.getDB().query(q);
					while(rs.next()) 
					{ 
						String myDate = rs.getString("Date");
						// A null Date or Meal is appended as the bare word null, giving an SQL
						// NULL instead of a quoted string.
						if(myDate != null)
							myDate = new StringBuffer("'").append(myDate.replaceAll("'","''")).append("'").toString();
						String myMeal = rs.getString("Meal");
						if(myMeal != null)
							myMeal = new StringBuffer("'").append(myMeal.replaceAll("'","''")).append("'").toString();
						// The first column is null so the database assigns a new row ID.
						q = new StringBuffer("INSERT INTO RecipeList VALUES(null,").append(rs.getString("RecipeID")).append(",").append(newID).append(",").append(myMeal).append(",").append(myDate).append(")").toString();
						list.getDB().update(q);
					} 

					//move each ingredient list item in cleared list to new empty list
					q = new StringBuffer("SELECT * FROM IngredientList WHERE ListID = '").append(clearedID).append("'").toString();
					rs = list.getDB().query(q);
					while(rs.next()) 
					{ 
						String myMeal = rs.getString("Meal");
						if(myMeal != null)
							myMeal = new StringBuffer("'").append(myMeal.replaceAll("'","''")).append("'").toString();
						String myDate = rs.getString("Date");
						if(myDate != null)
							myDate = new StringBuffer("'").append(myDate.replaceAll("'","''")).append("'").toString();
						String myAmount = rs.getString("Amount");
						if(myAmount != null)
							myAmount = new StringBuffer("'").append(myAmount.replaceAll("'","''")).append("'").toString();
						q = new StringBuffer("INSERT INTO IngredientList VALUES(null,").append(rs.getString("IngredientID")).append(",").append(newID).append(", ").append(myMeal).append(",").append(myDate).append(",").append(myAmount).append(",").append(rs.getString("UnitID")).append(")").toString();
						list.getDB().update(q);
					} 
				} 
				catch(SQLException se)
				{ 
					System.out.println("Error: teldeZaAction::setAction(1)");
					se.printStackTrace();
					actionPerformed = 0; //the list is not saved, so there is nothing to undo
				}

				break;
			}
			case 2: //removed a checkmark (we should add one)
				myNodeID = changedNode.nodeID();
				itemDate = changedNode.getDate();
				System.out.println(changedNode.nodeID() + " " + changedNode.getDate());
				// Category nodes are neither recipes nor ingredients, so for them only the node ID
				// and date are stored.
				if(changedNode instanceof teldeZaRecipe)
				{
					System.out.println("Checkpoint");
					myNodeType = "teldeZaRecipe";
					myItemID = ((teldeZaRecipe)changedNode).recipeID();
				} 
				else if(changedNode instanceof teldeZaIngredient) //don't care about category nodes
				{
					myNodeType = "teldeZaIngredient";
					myItemID = ((teldeZaIngredient)changedNode).ingredientID();
					myNodeAmount = ((teldeZaIngredient)changedNode).getQuantity();
					myUnitID = ((teldeZaIngredient)changedNode).getUnitID();
				}
				break;
			case 3: //added a checkmark (we should remove it)
				myNodeID = changedNode.nodeID();
				itemDate = changedNode.getDate();
				if(changedNode instanceof teldeZaRecipe)
				{
					myNodeType = "teldeZaRecipe";
					myItemID = ((teldeZaRecipe)changedNode).recipeID();
				} 
				else if(changedNode instanceof teldeZaIngredient) //don't care about category nodes
				{
					myNodeType = "teldeZaIngredient";
					myItemID = ((teldeZaIngredient)changedNode).ingredientID();
					myNodeAmount = ((teldeZaIngredient)changedNode).getQuantity();
					myUnitID = ((teldeZaIngredient)changedNode).getUnitID();
				}
				break;
		}
	}
	
	public int getAction()
	{
		return actionPerformed;
	}
	
	//actually changes list in database
	public void undoAction(teldeZaList list)
	{ 
		switch(actionPerformed)
		{
			case 1: //undo clear button
				//return if not a valid listID
				if(clearedID == 0)
					return;

				try
				{

					//put cleared list back in database
					String q = new StringBuffer("SELECT ID FROM List WHERE ID = ").append(clearedID).toString();
					ResultSet rs = list.getDB().query(q);
					// The original list row is inserted again only if it no longer exists.
					if(!rs.next())
					{
						q = new StringBuffer("INSERT INTO List VALUES('").append(clearedID).append("', '").append(clearedListOwner.replaceAll("'","''")).append("', '").append(clearedListName.replaceAll("'","''")).append("')").toString();
						list.getDB().update(q);
					}

					//move recipe list items from empty list to cleared list
					q = new StringBuffer("SELECT * FROM RecipeList WHERE ListID = '").append(newID).append("'").toString();
					rs = list.getDB().query(q);
					while(rs.next()) 
					{ 
						String myDate = rs.getString("Date");
						if(myDate != null)
							myDate = new StringBuffer("'").append(myDate.replaceAll("'","''")).append("'").toString();
						String myMeal = rs.getString("Meal");
						if(myMeal != null)
							myMeal = new StringBuffer("'").append(myMeal.replaceAll("'","''")).append("'").toString();
						q = new StringBuffer("INSERT INTO RecipeList VALUES(null,").append(rs.getString("RecipeID")).append(",").append(clearedID).append(",").append(myMeal).append(",").append(myDate).append(")").toString();
						list.getDB().update(q);
					} 

					//move ingredient list items from empty list to cleared list
					q = new StringBuffer("SELECT * FROM IngredientList WHERE ListID = '").append(newID).append("'").toString();
					rs = list.getDB().query(q);
					while(rs.next()) 
					{ 
						String myMeal = rs.getString("Meal");
						if(myMeal != null)
							myMeal = new StringBuffer("'").append(myMeal.replaceAll("'","''")).append("'").toString();
						String myDate = rs.getString("Date");
						if(myDate != null)
							myDate = new StringBuffer("'").append(myDate.replaceAll("'","''")).append("'").toString();
						String myAmount = rs.getString("Amount");
						if(myAmount != null)
							myAmount = new StringBuffer("'").append(myAmount.replaceAll("'","''")).append("'").toString();
						q = new StringBuffer("INSERT INTO IngredientList VALUES(null,").append(rs.getString("IngredientID")).append(",").append(clearedID).append(",").append(myMeal).append(",").append(myDate).append(",").append(myAmount).append(",").append(rs.getString("UnitID")).append(")").toString();
						list.getDB().update(q);
					} 

					list.update();
					// The hidden list and its copied rows are deleted only after their items have
					// been copied back.
					removeHiddenList(newID, list);
				} 
				catch(SQLException se)
				{ 
					System.out.println("Error: teldeZaAction::undoAction(1)");
					se.printStackTrace();
				}

				break;
			case 2: //undo added check mark
				// myNodeID of 0 means no node was recorded, so nothing is deleted.
				if(myNodeID > 0)
				{
					try
					{
						if(myNodeType.equals("teldeZaRecipe"))
						{
							String q = new StringBuffer("DELETE FROM RecipeList WHERE ID = ").append(myNodeID).toString();
							list.getDB().update(q);
						}
						else if(myNodeType.equals("teldeZaIngredient"))
						{
							String q = new StringBuffer("DELETE FROM IngredientList WHERE ID = ").append(myNodeID).toString();
							list.getDB().update(q);
						}
					}
					catch(SQLException se)
					{
						System.out.println("Error: teldeZaAction::undoAction(2)");
						se.printStackTrace();
					}
					list.update();
				}
				break;
			case 3: //undo removed checkmark
				if(myNodeID > 0)
				{
					try
					{
						String myNewDate = itemDate;
						if(myNewDate != null)
								myNewDate = new StringBuffer("'").append(myNewDate.replaceAll("'","''")).append("'").toString();
								
						if(myNodeType.equals("teldeZaRecipe"))
						{
								// Appending (String)null writes the text null, so the database
								// assigns the ID and the meal is left empty.
								String q = new StringBuffer("INSERT INTO RecipeList VALUES(").append((String)null).append(",").append(myItemID).append(",").append(list.getListID()).append(",").append((String)null).append(",").append(myNewDate).append(")").toString();
							list.getDB().update(q);
							}
							else if(myNodeType.equals("teldeZaIngredient"))
							{
								String q = new StringBuffer("INSERT INTO IngredientList VALUES(").append((String)null).append(",").append(myItemID).append(",").append(list.getListID()).append(",").append((String)null).append(",").append(myNewDate).append(",").append(myNodeAmount).append(",").append(myUnitID).append(")").toString();
							list.getDB().update(q);
							}
					}
					catch(SQLException se)
					{
						System.out.println("Error: teldeZaAction::undoAction(3)");
						se.printStackTrace();
					}
					list.update();
				}
				break;
		}
	}
	
	//call for undoing the addition of a checkmark
	public void setNode(teldeZaNode node)
	{
		// Only action 3 has a value above 2, so only that action accepts or reports a node here.
		if(actionPerformed > 2) { myNodeID = node.nodeID(); }
	}
	
	//call for undoing the removal of a checkmark
	public int getNodeID()
	{
		if(actionPerformed > 2) { return myNodeID; }
		else
			return 0;
	}
	
	//call for undoing the removal of a checkmark
	public String getDate()
	{
		if(actionPerformed > 2) { return itemDate; }
		else
			return null;
	}
	
	/*************************************************
	* removeHiddenList
	* Inputs: listID - the id of the list to remove 
	*		  list - the teldeZaList object
	* Description: this will remove all traces of a
	* hidden list from the database
	*************************************************/
	private void removeHiddenList(int listID, teldeZaList list)
	{
	    try
		{
			String q = new StringBuffer("DELETE FROM List WHERE ID = ").append(listID).toString();
			list.getDB().update(q);
			q = new StringBuffer("DELETE FROM RecipeList WHERE ListID = ").append(listID).toString();
			list.getDB().update(q);
			q = new StringBuffer("DELETE FROM IngredientList WHERE ListID = ").append(listID).toString();
			list.getDB().update(q);
		}
		catch(SQLException se)
		{
			System.out.println("Error: teldeZaAction::undoAction(1)");
			se.printStackTrace();
		}
	}
}
