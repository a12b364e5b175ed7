/**
 * Plain record of one dictionary entry; fields are package-visible and start with defaults, so an
 * entry that is never filled keeps difficulty 3, frequency 100 and empty strings.
 */
class Entry
{
   // meaning of the dictionary entry fields
   int difficulty					= 3;		// difficulty class of the word
   String wordType				= "";		// "verb", "noun" etc, "" if not known
   int frequency					= 100;		// relative frequency of use
   int easinessWithinDifficulty	= 4;		// easiness of this word relative to other words in the same difficulty class
   String word 					= "";		// the word to be studied
   String translation			= "";		// the word's translation
   String gender 				= "";		// the word's gender
   String number 				= "";		// the word's number
   String note 					= "";		// the word's note - empty if none
   String russianTranslation	= "";		// the word's Russian translation




   // Copies an entry to this entry
   public void copyEntry (Entry theEntry)
   {
	// Copies every field by reference assignment; the strings are shared with theEntry, and a null
	// theEntry throws before anything changes.
	difficulty				= theEntry.difficulty;
	wordType				= theEntry.wordType;
	frequency				= theEntry.frequency;
	easinessWithinDifficulty= theEntry.easinessWithinDifficulty;
	word					= theEntry.word;
	translation				= theEntry.translation;
	gender					= theEntry.gender;
	number					= theEntry.number;
	note					= theEntry.note;
	russianTranslation		= theEntry.russianTranslation;
   }
}
