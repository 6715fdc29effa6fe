/*
 * Builds a fixed-size about box with one BorderLayout panel in its content pane: a banner image on
 * top, a vertical column of text labels in the middle and a Close button at the bottom. Nothing is
 * shown until a caller makes the frame visible. Its only listener closes the window with
 * dispose().
 */
package teldeZa;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutWindow extends JFrame implements ActionListener
{
	JPanel mainPanel;
	JPanel imagePanel;
	JPanel textPanel;
	JPanel buttonPanel;

	JButton aButton;

	public AboutWindow()
	{
		//setup window
		setTitle("About teldeZa");
		setSize(300, 325);

		//main panel, holds the image, text and button panels
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		//setup image
		//setup panel
		imagePanel = new JPanel();
		// If the image resource is missing, createImageIcon returns null and the label is built
		// with no icon, so the window still opens with an empty banner area.
		JLabel banner = new JLabel(createImageIcon("images/banner_small.gif"));
		imagePanel.add(banner);

		//setup label about the group
		textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	
		JLabel aLabel = new JLabel("teldeZa 1.0");
		aLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		textPanel.add(aLabel);
		textPanel.add(new JLabel(" "));
		textPanel.add(new JLabel("created by eGroup:"));
		textPanel.add(new JLabel(" "));
		textPanel.add(new JLabel("\tDana Whitfield"));
		textPanel.add(new JLabel("\tRobin Castell"));
		textPanel.add(new JLabel("\tMorgan Ashby"));
		textPanel.add(new JLabel("\tCasey Linwood"));
		textPanel.add(new JLabel("\tJordan Pryce"));

		//setup button panel
		buttonPanel = new JPanel();
		// The glue added next takes the spare width, so the Close button sits at the right edge.
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 11, 11));
	
		buttonPanel.add(Box.createHorizontalGlue());
	
		//setup "Close" button
		aButton = new JButton("Close");
		aButton.addActionListener(this);
		aButton.setActionCommand("Close");
		aButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		buttonPanel.add(aButton);
	
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		mainPanel.add(imagePanel, BorderLayout.NORTH);
		mainPanel.add(textPanel, BorderLayout.CENTER);

		getContentPane().add(mainPanel);
	}

	/**
	 * Only the Close button registers this listener, so every event received here closes and
	 * releases the window without checking the command.
	 */
	public void actionPerformed(ActionEvent event)
	{
		//close the window on button press
		dispose();
	}
	
	protected static ImageIcon createImageIcon(String path)
 	{
 		// Class.getResource resolves the path relative to the teldeZa class, so the image must
 		// sit under that package on the classpath. A miss prints the path to standard error and
 		// yields null.
 		URL imgURL = teldeZa.class.getResource(path);
 		
 		if (imgURL != null)
 		{
        	return new ImageIcon(imgURL);
        } else
        {
            System.err.println("Couldn't find file: "
                                               + path);
            return null;
        }
	}

}
