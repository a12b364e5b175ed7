import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;

class HelpWindow extends Dialog
{
   final String DEFAULTFONT = "Dialog";		// name of font used in the help and message windows

   //variables for window elements
   TextArea helpTextArea;
   Button OKButton;


   //Constructor
   HelpWindow (Frame dw, String title)
   {
	// Non-modal, so the owner frame stays usable while help is shown.
	super (dw, title, false);
	setResizable (false);
	setLayout (new BorderLayout());

	// Message area
	Panel topPanel= new Panel();
	topPanel.setLayout (new BorderLayout());
	// No scrollbars, so text beyond 25 rows by 70 columns is not reachable by scrolling.
	helpTextArea= new TextArea ("", 25, 70, TextArea.SCROLLBARS_NONE);
	helpTextArea.setFont (new Font (DEFAULTFONT, Font.PLAIN, 9));
	helpTextArea.setEditable (false);
	// Disabling also stops focus and selection, not just editing; some platforms draw disabled
	// text greyed.
	helpTextArea.setEnabled (false);
	topPanel.add ("Center", helpTextArea);
	add ("North", topPanel);

	// OK button
	Panel buttonPanel= new Panel ();
	buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER));
	OKButton= new Button ("OK");
	buttonPanel.add(OKButton);
	add ("South", buttonPanel);

	pack ();
   }

   // set text
   public void setMessage (String theMessage)
   {
	helpTextArea.setText (theMessage);
   }


   // Handle the OK button
   public boolean action (Event event, Object arg)
   {
	// close button
	if (event.target == OKButton)
	{
	   // Dispose frees the native window; calling setMessage afterwards still updates the text
	   // area.
	   dispose();
	}
	// Returning true marks every action event as handled, not only the OK button.
	return true;
   }
}
