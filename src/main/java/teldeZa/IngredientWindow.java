/*
 * Base window for entering an ingredient: it builds a fixed-size description box and a Save/Close
 * button row, and sends Save to the subclass's updateDatabase(). The constructor only creates and
 * fills the panels and adds none of them to mainPanel, so a subclass must place them and fill
 * namePanel, which stays empty with a horizontal BoxLayout.
 */
package teldeZa;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Base window for ingredient entry and editing; subclasses lay out the panels and decide how Save
 * writes the ingredient through updateDatabase().
 */
public abstract class IngredientWindow extends teldeZaGUI
{
	JPanel mainPanel = new JPanel();
	JPanel namePanel = new JPanel();
	JPanel descriptionPanel = new JPanel();		JTextArea descArea;			JScrollPane descScrollPane;
	JPanel buttonPanel = new JPanel();

	IngredientWindow(teldeZaList list)
	{
		this.list = list;
		database = list.getDB();
		setSize(350, 200);
		setResizable(false);

		// Set up the first level of JPanels in the main window.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(12,12,11,11));
		namePanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.X_AXIS));

		// Set up the description panel
		descriptionPanel.setMinimumSize(new Dimension(300, 70));
		// BoxLayout stretches a child up to its maximum size, so minimum, maximum and preferred
		// sizes are all set to pin the panel at 300 by 70.
		descriptionPanel.setMaximumSize(new Dimension(300, 70));
		descriptionPanel.setPreferredSize(new Dimension(300, 70));
		descriptionPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		descriptionPanel.setLayout(new BoxLayout(descriptionPanel, BoxLayout.Y_AXIS));
		descriptionPanel.add(new JLabel("Description:"));
		descArea = new JTextArea(3,20);
		descArea.setWrapStyleWord(true);
		descArea.setLineWrap(true);
		descScrollPane = new JScrollPane(descArea);
		// With line wrap on and no horizontal scroll bar, long text wraps at word boundaries
		// instead of scrolling sideways.
		descScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		descScrollPane.setPreferredSize(new Dimension(200,50));
		descriptionPanel.add(descScrollPane);

		// Set up the button panel
		buttonPanel.setMinimumSize(new Dimension(300, 30));
		buttonPanel.setMaximumSize(new Dimension(300, 30));
		buttonPanel.setPreferredSize(new Dimension(300, 30));
		buttonPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// The glue takes the spare width on the left, pushing Save and Close to the right edge
		// with a 6-pixel gap between them.
		buttonPanel.add(Box.createHorizontalGlue());
		JButton button = new JButton("Save");
		button.addActionListener(this);
		// actionPerformed tells the buttons apart only by these command strings, so the two must
		// stay the same.
		button.setActionCommand("Save");
		buttonPanel.add(button);
		buttonPanel.add(Box.createRigidArea(new Dimension(6,0)));
		button = new JButton("Close");
		button.addActionListener(this);
		button.setActionCommand("Close");
		buttonPanel.add(button);
	}

	public abstract void updateDatabase();

	/**
	 * Save writes through updateDatabase() and leaves the window open; Close disposes without
	 * saving; any other command is ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equals("Save"))
			updateDatabase();
		else if(e.getActionCommand().equals("Close"))
			dispose();
	}
}
