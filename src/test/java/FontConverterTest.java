/*
 * Starts the real program through FontConverter.main, finds its window by polling
 * Window.getWindows, and drives it by posting ActionEvents onto the system event queue, so each
 * action runs on the AWT event thread as a click would. Lists are written into a JUnit temporary
 * folder as ISO-8859-1 bytes and opened through the File menu and AWT's file dialog, whose text
 * field gets the path followed by an Enter. ok() answers message and help windows: it reads their
 * text, presses OK and waits until they hide, so a test must consume every message in the order
 * the program shows them. The quit test runs this class's main in a child JVM, because quitting
 * ends the whole process.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs, driven as a user drives them: the window that FontConverter.main opens, its menu items,
 * AWT's own file dialogs and the message windows. Runs under a display (xvfb-run).
 */
public class FontConverterTest
{
   @Rule public TemporaryFolder folder = new TemporaryFolder();
   FontConverter window;

   /**
    * Each test gets a freshly started program, so no list or selected conversion carries over from
    * an earlier test.
    */
   @Before public void start() throws Exception { window = startProgram(); }

   /**
    * Disposing hides the window, so waitFor in the next test cannot return this one.
    */
   @After public void stop() { window.dispose(); }

   @Test public void startOpensTheWindowWithSevenConversions()
   {
	assertEquals("Font Converter 2.2.0b1", window.getTitle());
	assertEquals(7, window.gFromToFontChoice.getItemCount());
	assertEquals("SuperHebrew -> FoundationHebrew/FoundationHebrewScript", window.gFromToFontChoice.getSelectedItem());
	Menu file = window.getMenuBar().getMenu(0), edit = window.getMenuBar().getMenu(1);
	// AWT gives a separator item the label "-".
	assertEquals("Open...|Convert To...|-|Quit|", labels(file));
	for (int i = 0; i < edit.getItemCount(); i++)
	   assertFalse(edit.getItem(i).isEnabled());
	assertEquals("Quick Help...|", labels(window.getMenuBar().getMenu(2)));
   }

   @Test public void openReadsEachFieldInItsPlace() throws Exception
   {
	// The second row has an empty gender field, and the third row stops after six fields; every
	// missing field must come back as an empty string, not null.
	open(file("1\tverb\t20\t3\tabc\tto go\tm\tsg\tnote one\tidti\n"
	   + "2\tnoun\t30\t4\tdef\thouse\t\tpl\tnote two\tdom\n"
	   + "3\tadj\t40\t5\tghi\tbig\n"));
	// A green background marks an information message.
	MessageWindow information = (MessageWindow) waitFor(MessageWindow.class);
	assertEquals(new Color(210, 255, 210), information.getBackground());
	assertEquals("read in 3 lines", ok());
	assertEquals(3, window.gEntryVector.size());
	assertEquals("1|verb|20|3|abc|to go|m|sg|note one|idti", fields(0));
	assertEquals("2|noun|30|4|def|house||pl|note two|dom", fields(1));
	assertEquals("3|adj|40|5|ghi|big||||", fields(2));
   }

   @Test public void openWarnsOfTheLineWhoseNumbersDoNotParse() throws Exception
   {
	open(file("1\tverb\t20\t3\tabc\tto go\n2\tnoun\tnoun\t4\tdef\thouse\n3\tadj\t40\t5\tghi\tbig\n"));
	assertTrue(ok().contains("number format exception on line 2 -"));
	assertEquals("read in 1 lines", ok());
	assertEquals("1|verb|20|3|abc|to go||||", fields(0));
	// A blank line also counts as a line whose numbers do not parse.
	open(file("1\tverb\t20\t3\tabc\tto go\n\n"));
	assertTrue(ok().contains("number format exception on line 2 -"));
	assertEquals("read in 1 lines", ok());
   }

   @Test public void convertWithNothingLoadedWarns() throws Exception
   {
	// A red background marks a warning.
	click(item(window.FILESAVEASMENUITEM));
	MessageWindow warning = (MessageWindow) waitFor(MessageWindow.class);
	assertEquals(new Color(255, 150, 150), warning.getBackground());
	assertEquals("Load a file to convert first!", ok());
	// A list was loaded, then a file that is not there was opened: nothing is left to convert.
	open(file("1\tverb\t20\t3\tabc\tto go\n"));
	assertEquals("read in 1 lines", ok());
	open(new File(folder.getRoot(), "missing.txt"));
	click(item(window.FILESAVEASMENUITEM));
	assertEquals("Load a file to convert first!", ok());
   }

   @Test public void convertWritesTheListWithOnlyTheWordConverted() throws Exception
   {
	open(file("1\tverb\t20\t3\tabc\tto go \u00e9\tm\tsg\tnote\t\u00e8\u00e4\u00f2\u00e8\n"
	   + "2\tnoun\t30\t4\t\u00e0\u00e1,\u00e2\thouse\n"));
	assertEquals("read in 2 lines", ok());
	window.gFromToFontChoice.select(window.SUPERHEBREWTOAPPLETT);
	File saved = new File(folder.getRoot(), "saved.txt");
	// The first click opens the save dialog. After the file is written the list is empty, so the
	// second click only warns.
	click(item(window.FILESAVEASMENUITEM));
	chooseFile(saved);
	click(item(window.FILESAVEASMENUITEM));
	assertEquals("Load a file to convert first!", ok());
	// Only the word column changes; row 2 gains four trailing tabs for its missing fields. The
	// file is read back as ISO-8859-1, the same way it was written.
	assertEquals("1\tverb\t20\t3\t\u00e0\u00e1\u00d7\tto go \u00e9\tm\tsg\tnote\t\u00e8\u00e4\u00f2\u00e8\n"
	   + "2\tnoun\t30\t4\t\u00e0,\u00e1\u00e2\thouse\t\t\t\t\n", new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1"));
   }

   @Test public void quickHelpShowsAndOkClosesIt() throws Exception
   {
	click(item(window.HELPQUICKMENUITEM));
	assertTrue(ok().startsWith("Converts text files encoded in various fonts"));
   }

   @Test public void quitAndClosingTheWindowEndTheProgramWithStatusZero() throws Exception
   {
	for (String how : new String[] {"quit", "close"})
	{
	   // The child runs this class's main with the same classpath and shares this console.
	   Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
		 "-cp", System.getProperty("java.class.path"), "FontConverterTest", how).inheritIO().start();
	   // A child that hangs fails the assertTrue below before exitValue is read; destroyForcibly
	   // keeps it from outliving the test.
	   boolean ended = child.waitFor(30, TimeUnit.SECONDS);
	   child.destroyForcibly();
	   assertTrue(how + " ended the program", ended);
	   assertEquals(how, 0, child.exitValue());
	}
   }

   // Child JVM of the quit test: starts the program and quits it by the menu or by closing the window.
   public static void main(String[] args) throws Exception
   {
	FontConverter window = startProgram();
	// Quits either through the menu item or through a WINDOW_CLOSING event posted as the window
	// manager would.
	if (args[0].equals("quit"))
	   click(item(window, window.FILEQUITMENUITEM));
	else
	   Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
   }

   // ------------------------------------------------------------------ helpers

   static FontConverter startProgram() throws Exception
   {
	// main returns once the window is built, so the window is found by polling instead of being
	// returned.
	FontConverter.main(new String[0]);
	return (FontConverter) waitFor(FontConverter.class);
   }

   // The showing window of one of those classes, waited for up to ten seconds.
   static Window waitFor(Class... types) throws Exception
   {
	// 500 tries at 20 ms each gives the ten-second limit. Only the first type is named in the
	// failure message.
	for (int tries = 0; tries < 500; tries++)
	{
	   for (Window w : Window.getWindows())
		 for (Class type : types)
		    if (type.isInstance(w) && w.isShowing())
			  return w;
	   Thread.sleep(20);
	}
	throw new AssertionError("no " + types[0].getName() + " showing");
   }

   // As a click on a menu item or button, or Enter in a text field.
   static void click(Object source)
   {
	// A menu item sends its label as the command and anything else sends an empty one. Posting the
	// event, rather than calling a listener, keeps it in order with the other events on the event
	// thread.
	String command = source instanceof MenuItem ? ((MenuItem) source).getLabel() : "";
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
   }

   static MenuItem item(Frame frame, String label)
   {
	// Every menu is searched, and the first item with a matching label wins.
	for (int m = 0; m < frame.getMenuBar().getMenuCount(); m++)
	   for (int i = 0; i < frame.getMenuBar().getMenu(m).getItemCount(); i++)
		 if (frame.getMenuBar().getMenu(m).getItem(i).getLabel().equals(label))
		    return frame.getMenuBar().getMenu(m).getItem(i);
	throw new AssertionError("no menu item " + label);
   }

   MenuItem item(String label) { return item(window, label); }

   // Types the path into the showing file dialog and presses Enter.
   static void chooseFile(final File file) throws Exception
   {
	final FileDialog dialog = (FileDialog) waitFor(FileDialog.class);
	// The dialog's components are touched only on the event thread. The last TextField among its
	// direct children is taken as the file-name field.
	EventQueue.invokeAndWait(new Runnable() { public void run() {
	   TextField name = null;
	   for (Component c : dialog.getComponents())
		 if (c instanceof TextField)
		    name = (TextField) c;
	   name.setText(file.getAbsolutePath());
	   click(name);
	} });
	// The test does not go on until the dialog has closed and the program has read or written the
	// file.
	waitUntilHidden(dialog);
   }

   static void waitUntilHidden(Window w) throws Exception
   {
	// Waits up to ten seconds, then fails if the window is still showing.
	for (int tries = 0; w.isShowing() && tries < 500; tries++)
	   Thread.sleep(20);
	assertFalse(w.isShowing());
   }

   // Presses OK in the showing message or help window and returns its text.
   static String ok() throws Exception
   {
	Window w = waitFor(MessageWindow.class, HelpWindow.class);
	String text = w instanceof HelpWindow ? ((HelpWindow) w).helpTextArea.getText() : ((MessageWindow) w).messageWindowTextArea.getText();
	click(w instanceof HelpWindow ? ((HelpWindow) w).OKButton : ((MessageWindow) w).OKButton);
	waitUntilHidden(w);
	return text;
   }

   void open(File list) throws Exception
   {
	click(item(window.FILEOPENMENUITEM));
	chooseFile(list);
   }

   File file(String content) throws Exception
   {
	File list = folder.newFile();
	// ISO-8859-1 writes each char below 256 as exactly one byte.
	Files.write(list.toPath(), content.getBytes("ISO-8859-1"));
	return list;
   }

   String fields(int index)
   {
	Entry e = (Entry) window.gEntryVector.elementAt(index);
	// Fields are joined with "|" in the order of the list's columns, so that they compare directly
	// with a file row.
	return e.difficulty + "|" + e.wordType + "|" + e.frequency + "|" + e.easinessWithinDifficulty + "|" + e.word + "|"
	   + e.translation + "|" + e.gender + "|" + e.number + "|" + e.note + "|" + e.russianTranslation;
   }

   static String labels(Menu menu)
   {
	String labels = "";
	for (int i = 0; i < menu.getItemCount(); i++)
	   labels += menu.getItem(i).getLabel() + "|";
	return labels;
   }
}
