/*
 * Shows one fixed message in a non-resizable dialog with an OK button that closes it. The dialog
 * is pink for WARNING and pale green for any other type. The caller chooses whether it is modal.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;

class MessageWindow extends Dialog
{
   final static String WARNING= "warning";
   final static String INFORMATION= "information";
   final String DEFAULTFONT = "Dialog";			// name of font used in the help and message windows

   //variables for window elements
   TextArea messageWindowTextArea;
   Button OKButton;


   //Constructor
   MessageWindow (Frame dw, String theMessage, String messageType, boolean theModalness)
   {
	super (dw, "Message", theModalness);
	setResizable (false);
	setLayout (new BorderLayout());
	// messageType must not be null; every value other than WARNING, INFORMATION included, gets
	// green.
	if (messageType.equals (WARNING))
	   setBackground (new Color (255, 150, 150));
	else
	   setBackground (new Color (210, 255, 210));

	// Message area
	Panel topPanel= new Panel();
	topPanel.setLayout (new BorderLayout());
	messageWindowTextArea= new TextArea ("", 10, 50, TextArea.SCROLLBARS_NONE);
	messageWindowTextArea.setFont (new Font (DEFAULTFONT, Font.PLAIN, 9));
	messageWindowTextArea.setEditable (false);
	// Disabled as well as read-only, so the text area cannot take focus.
	messageWindowTextArea.setEnabled (false);
	messageWindowTextArea.setText (theMessage);
	topPanel.add ("Center", messageWindowTextArea);
	add ("Center", topPanel);

	// OK button
	Panel buttonPanel= new Panel ();
	buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER));
	OKButton= new Button ("OK");
	buttonPanel.add(OKButton);
	add ("South", buttonPanel);

	// Sizes the dialog to fit the 10-row, 50-column text area and the button row.
	pack ();
   }


   // Handle the OK button
   public boolean action (Event event, Object arg)
   {
	// close button
	if (event.target == OKButton)
	{
	   dispose();
	}
	// Reports every action event as handled, not only the OK button's.
	return true;
   }
}
