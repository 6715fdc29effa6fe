package teldeZa;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for a month view: 6 rows of weeks by 7 columns from Sunday to Saturday; empty cells
 * are null.
 */
class teldeZaCalendar extends AbstractTableModel
{
	private GregorianCalendar cal = new GregorianCalendar();   // Current system time
	private String headings[] = { "S", "M", "T", "W", "T", "F", "S" };
	private String entries[][];  // There can be a maximum of 42 days shown.
	
	public teldeZaCalendar()
	{
		updateEntries();
	}	
	
	// This updates entries[][] to reflect the month currently held in cal.
	// Afterwards cal is left on the last day of that month.
	public void updateEntries()
	{
		// Six weeks cover any month; for example a 31-day month starting on Saturday runs through
		// the sixth row.
		entries = new String[6][7];
		// Go to the beginning of the month, keep the original month for comparison
		// so we can tell when we have advanced past the current month.
		int origMonth = cal.get(Calendar.MONTH);
		cal.set(Calendar.DATE, 1);
		
		// Day of the month currently being placed.
		int i = 1;
		// Row (week) of the table currently being filled.
		int j = 0;

		while(cal.get(Calendar.MONTH) == origMonth)
		{
			// Find the DOW for the placing of the new date
			int k = cal.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so k-1 gives the column index.
			entries[j][k-1] = Integer.toString(i);
			// This means we're at the end of the week.
			if(k%7 == 0) j++;
			// Move on to the next day.
			cal.set(Calendar.DATE, ++i);
		}
		// Now back up to the last day of the month, so we know where we were.
		cal.add(Calendar.DATE, -1);
		// And finally refresh the calendar display to reflect the changes.
		fireTableDataChanged();
	}
	
	// This advances to the next month
	public void nextMonth()
	{
		cal.add(Calendar.MONTH, 1);
		updateEntries();
	}
	
	// This goes back to the previous month
	public void previousMonth()
	{
		// cal sits on the last day of a month, so adding months keeps the day in range; for
		// example Mar 31 minus one month is clamped to Feb 28 or 29.
		cal.add(Calendar.MONTH, -1);
		updateEntries();
	}

	// The header will be "Month Year", i.e. "September 2002"
	public String getMonthString()
	{
		SimpleDateFormat mmyyyy = new SimpleDateFormat(" MMMM yyyy ");
		return mmyyyy.format(cal.getTime());
	}

	// Gets the date of the object in row row and col col as a quoted yyyy-MM-dd string
	public String getDateStringAt(int row, int col)
	{
		try
		{
			// Use the object's row/col coordinates to make a desired date string.
			int i = Integer.parseInt((String)getValueAt(row,col));
			// Set the local calendar to this day.
			cal.set(Calendar.DATE, i);
			// The doubled single quotes write a literal quote on each side, giving for example
			// 'yyyy-MM-dd' ready for SQL.
			SimpleDateFormat yyyymmdd = new SimpleDateFormat("''yyyy-MM-dd''");
			return yyyymmdd.format(cal.getTime());
		}
		catch(NumberFormatException e) { return null; }
	}

	// Gets the date of the object in row row and col col as a string, for display purposes
	public String getLabelStringAt(int row, int col)
	{
		try
		{
			// Use the object's row/col coordinates to make a desired date string.
			int i = Integer.parseInt((String)getValueAt(row,col));
			// Set the local calendar to this day.
			cal.set(Calendar.DATE, i);
			SimpleDateFormat mmmdyyyy = new SimpleDateFormat("MMM d yyyy");
			return mmmdyyyy.format(cal.getTime());
		}
		catch(NumberFormatException e) { return "No date"; }
	}
	
	// Gets the date at the desired location
	public Date getDateAt(int row, int col)
	{
		try
		{
			// Use the object's row/col coordinates to make a desired date.
			int i = Integer.parseInt((String)getValueAt(row,col));
			// Set the local calendar to this day.
			cal.set(Calendar.DATE, i);
			return new Date(cal.getTime().getTime());
		}
		catch(NumberFormatException e) { return null; }
	}

	public int getColumnCount()
	{
		return headings.length;
	}
	
	public int getRowCount()
	{
		return entries.length;
	}
	
	public String getColumnName(int col)
	{
		return headings[col];
	}
	
	public Object getValueAt(int row, int col)
	{
		// A negative row or column, as when no cell is selected, is mapped to the last cell.
		if(row < 0 || col < 0)
		{
			row = 5;
			col = 6;
		}
		return entries[row][col];
	}
	
}
