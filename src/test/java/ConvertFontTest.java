import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The rules of convertFont, called as action calls it: with the conversion selected in the
 * window's choice. Expected codes are read off the translation tables by hand.
 */
public class ConvertFontTest
{
   FontConverter window = new FontConverter();

   @After public void stop() { window.dispose(); }

   // Converts one word with the conversion selected in the choice; returns the codes that come out.
   String convert(String conversion, String word)
   {
	// convertFont works on a whole list, so the word goes in as a one-entry Vector; only its word
	// field is read back.
	Entry entry = new Entry();
	entry.word = word;
	Vector entries = new Vector();
	entries.addElement(entry);
	window.gFromToFontChoice.select(conversion);
	// The name is read back from the choice and passed on, as action does, so these tests depend
	// on each conversion being listed in the choice.
	window.convertFont(entries, window.gFromToFontChoice.getSelectedItem());
	return codes(entry.word);
   }

   /**
    * Decimal character codes joined by single spaces, so "ab," gives "97 98 44" and an empty word
    * gives "".
    */
   static String codes(String word)
   {
	String codes = "";
	for (int i = 0; i < word.length(); i++)
	   codes += (i > 0 ? " " : "") + (int) word.charAt(i);
	return codes;
   }

   @Test public void superHebrewMarksComeOutBeforeTheLetterTheyFollow()
   {
	assertEquals("52 44 53", convert(window.SUPERHEBREWTOFOUNDATIONHEBREW, "ab,"));
	assertEquals("44 52", convert(window.SUPERHEBREWTOFOUNDATIONHEBREW, ",a"));
   }

   @Test public void bibleWorksPlacesItsOwnMarksTheSameWay()
   {
	assertEquals("50 52", convert(window.BIBLEWORKSHEBREWTOFOUNDATIONHEBREW, "ao"));
   }

   @Test public void appleAndNisusReadOutOfRangePe()
   {
	// A two-character pair collapses to one code only with the right second character; otherwise
	// both pass through, as the last two cases show.
	assertEquals("55", convert(window.NISUSTOFOUNDATIONHEBREW, "\u00c6\u00c0"));
	assertEquals("95", convert(window.APPLETTTOFOUNDATIONHEBREW, "\"\u00ea"));
	assertEquals("94", convert(window.APPLETTTOFOUNDATIONHEBREW, ")\u00ea"));
	assertEquals("41 46", convert(window.APPLETTTOFOUNDATIONHEBREW, ")\""));
	assertEquals("198 97", convert(window.NISUSTOFOUNDATIONHEBREW, "\u00c6a"));
   }

   @Test public void shebrewKeepsTheWordsOrder()
   {
	assertEquals("42 53 74", convert(window.SHEBREWTOFOUNDATIONHEBREW, "abc"));
   }

   @Test public void silEzraAddsTheSubscriptAfterU()
   {
	assertEquals("97 74", convert(window.SILEZRAHEBREWTOFOUNDATIONHEBREW, "&bc&a-"));
   }
}
