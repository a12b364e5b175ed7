/*
 * Shows an AWT window that loads a tab-separated word list, rewrites the word column from one font
 * encoding to another through 256-entry lookup tables, and saves the list under a new name. Open
 * parses each line into an Entry, stores them in gEntryVector, and sets gEntryNumber to 1 once at
 * least one line is read. Convert To refuses to run while gEntryNumber is 0. Otherwise it passes
 * the list and the Choice's current label to convertFont, which picks a table and a per-conversion
 * rule and replaces each word in place, then writes every field out through fileSaveAsMenu and
 * clears gEntryNumber. Menu commands arrive through the AWT 1.0 action callback and window closing
 * through handleEvent.
 */
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * All program state lives in instance fields (the loaded list, the loaded flag and the conversion
 * Choice), which the menu handlers share.
 */
public class FontConverter extends Frame  
{//---------------------------------------------------------------------------Constructor
/**
 * Builds the menus, a banner and the conversion chooser; no file is read until Open is chosen.
 */
public FontConverter() 
  {
  setLayout(new BorderLayout());
  setBackground(new Color(210,210,255));
  setForeground(new Color(0,0,0));
  setLayout(new BorderLayout());

  // menu bar

  MenuItem aMenuItem;
  MenuBar mb = new MenuBar();

  Menu f = new Menu("File");
  f.add(new MenuItem(FILEOPENMENUITEM));
  f.add(new MenuItem(FILESAVEASMENUITEM));
  f.add(new MenuItem("-"));
  f.add(new MenuItem(FILEQUITMENUITEM));
  mb.add(f);

  Menu e = new Menu("Edit");
  aMenuItem = new MenuItem(EDITCUTMENUITEM);
  // The Edit items are added disabled, and action has no branch for their labels.
  aMenuItem.setEnabled(false);
  e.add(aMenuItem);
  aMenuItem = new MenuItem(EDITCOPYMENUITEM);
  aMenuItem.setEnabled(false);
  e.add(aMenuItem);
  aMenuItem = new MenuItem(EDITPASTEMENUITEM);
  aMenuItem.setEnabled(false);
  e.add(aMenuItem);
  aMenuItem = new MenuItem(EDITSELECTALLMENUITEM);
  aMenuItem.setEnabled(false);
  e.add(aMenuItem);
  aMenuItem = new MenuItem(EDITCLEARMENUITEM);
  aMenuItem.setEnabled(false);
  e.add(aMenuItem);
  mb.add(e);

  Menu h = new Menu("Help");
  h.add(new MenuItem(HELPQUICKMENUITEM));
  mb.add(h);

  setMenuBar(mb);

  // add centre text area

  TextArea pta = 
    new TextArea("\n\n                        Font Conversion Utility",5,15,TextArea.SCROLLBARS_NONE);
  pta.setFont(new Font("Dialog",Font.BOLD,20));
  // Disabled so the banner text cannot be edited.
  pta.setEnabled(false);
  add("Center",pta);

  // from & to font panel

  Panel fromToFontPanel = new Panel();
  fromToFontPanel.setLayout(new BorderLayout());

  Label fontConversionsLabel = new Label("Font Conversions Available:",Label.CENTER);
  fontConversionsLabel.setFont(new Font("Dialog",Font.BOLD,10));
  fromToFontPanel.add("North", fontConversionsLabel); 

  // gFromToFontChoice is declared further down, but its initializer runs before this constructor
  // body, so the Choice already exists here. The addItem order is the order shown in the
  // drop-down.
  gFromToFontChoice.addItem(SUPERHEBREWTOAPPLETT);
  gFromToFontChoice.addItem(SUPERHEBREWTOFOUNDATIONHEBREW);
  gFromToFontChoice.addItem(BIBLEWORKSHEBREWTOFOUNDATIONHEBREW);
  gFromToFontChoice.addItem(APPLETTTOFOUNDATIONHEBREW);
  gFromToFontChoice.addItem(NISUSTOFOUNDATIONHEBREW);
  gFromToFontChoice.addItem(SHEBREWTOFOUNDATIONHEBREW);
  gFromToFontChoice.addItem(SILEZRAHEBREWTOFOUNDATIONHEBREW);
  // Preselects a conversion so getSelectedItem never returns nothing when Convert To runs.
  gFromToFontChoice.select(SUPERHEBREWTOFOUNDATIONHEBREW);
  fromToFontPanel.add("East", new Label(" Current Conversion            ")); 
  fromToFontPanel.add("West", gFromToFontChoice);

  add("South",fromToFontPanel);

  // finish up

  setResizable(false); 
  // validate and pack size the frame to its components' preferred sizes; main repeats both after
  // setting the title.
  validate();
  pack(); 
  }
//--------------------------------------------------------------------------Modifiers & Accessors & Constants
  boolean inAnApplet = true;

  /**
   * Menu labels double as command keys: for a MenuItem the AWT passes its label as the action
   * argument, and action compares it with these strings.
   */
  final String FILEOPENMENUITEM = "Open...";
  final String FILESAVEASMENUITEM = "Convert To...";
  final String FILEQUITMENUITEM = "Quit";
  final String EDITCUTMENUITEM = "Cut";
  final String EDITCOPYMENUITEM = "Copy";
  final String EDITPASTEMENUITEM = "Paste";
  final String EDITSELECTALLMENUITEM = "Select All";
  final String EDITCLEARMENUITEM = "Clear";
  final String EDITEDITPREFSMENUITEM = "Edit Preferences...";
  final String HELPQUICKMENUITEM = "Quick Help...";
  /**
   * Conversion labels are also the keys convertFont matches against the selected text, so editing
   * one changes both what is shown and which rule runs.
   */
  final String SUPERHEBREWTOAPPLETT = "SuperHebrew -> Standard Apple True Type";
  final String SUPERHEBREWTOFOUNDATIONHEBREW = "SuperHebrew -> FoundationHebrew/FoundationHebrewScript";
  final String BIBLEWORKSHEBREWTOFOUNDATIONHEBREW = "BibleWorks Hebrew (PC) -> FoundationHebrew/FoundationHebrewScript";
  final String APPLETTTOFOUNDATIONHEBREW = "Standard Apple True Type -> FoundationHebrew/FoundationHebrewScript";  
  final String NISUSTOFOUNDATIONHEBREW = "Nisus (Mac) -> FoundationHebrew/FoundationHebrewScript";
  final String SHEBREWTOFOUNDATIONHEBREW = "Shebrew (PC) -> FoundationHebrew/FoundationHebrewScript";
  final String SILEZRAHEBREWTOFOUNDATIONHEBREW = "SIL Ezra -> FoundationHebrew/FoundationHebrewScript";
  
  final static int LOAD = 0;
  final static int SAVE = 1;

  /**
   * An int 0, not a null reference; it is the "nothing loaded" value of gEntryNumber.
   */
  final static int NULL = 0; 

  /**
   * Initial capacity and growth step of the entry Vector: a 2500-line file grows it twice, from
   * 1000 to 2000 to 3000.
   */
  static final int DEFAULTGENTRYVECTORSIZE = 1000;
  static final int DEFAULTGENTRYVECTORINCREMENTSIZE = 1000;
  /**
   * Counted in chars for the BufferedReader in fileOpenMenu and in bytes for the
   * BufferedOutputStream in fileSaveAsMenu.
   */
  static final int IOBUFFERSIZE = 32768;

  /**
   * Passed to MessageWindow as its message type.
   */
  final static String WARNING = "warning";
  final static String INFORMATION = "information";

  /**
   * Its selection is read only when Convert To runs, so changing it after Open still takes effect.
   */
  Choice gFromToFontChoice = new Choice();

// Translation tables: the index is the source character code (0-255),
// the value is the destination character code.

int[] superHebrewToAppleHebrew = {
 0,   1,   2,   3,   4,   5,   6,   7,   8,   9,  10,  11,  12, 13, 14, 15,
 16,  17,  18,  19,  20,  21,  22,  23,  24,  25,  26,  27,  28, 29, 30, 31,
 32,  33,  34,  35,  36,  37,  38,  42,  40,  41,  42,  43,  44, 45, 46, 250,
 176, 177, 178, 179, 180, 181, 182, 183, 184, 185, 94,  41,  234, 61, 62,  122,
 46,  173, 97,  114, 99,  234, 50,  98,  100, 73,  74,  107, 108,110, 112, 32,
 116, 119, 248, 113, 104, 37,  103, 87,  118, 105, 102, 242, 32, 46,94,  95,
 37,  224, 225, 215, 227, 43,  50,  226, 228, 45,  231, 235, 236, 238, 240, 199,
 244, 247, 248, 241, 232, 101, 214, 229, 246, 233, 230, 95,  124, 47, 126, 127,
 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143,
 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159,
 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 32,
 176, 177, 178, 179, 180, 237, 182, 183, 243, 243, 186, 187, 188, 189, 190, 191,
 192, 193, 194, 195, 196, 245, 198, 199, 200, 201, 32,  203, 204, 205, 206, 207,
 208, 209, 210, 191, 36,  40,  175, 215, 216, 217, 218, 219, 220, 221, 222, 223,
 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239,
 234, 241, 186, 243, 244, 245, 239, 247, 171, 249, 250, 234, 252, 253, 254, 255 };

/**
 * Chosen for SUPERHEBREWTOFOUNDATIONHEBREW, the preselected conversion, and paired in convertFont
 * with the reordering list.
 */
int[] superHebrewToFoundationHebrew = {
 0,  1,  2,  3,  4,  5,  6,  7,  8,  9,  10,  11,  12,  13,  14,  15,
 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,  27,  28,  29,  30,  31,
 32, 33, 34, 35, 36, 37, 38, 42, 40, 41, 42,  43,  44,  45,  46,  78,
 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 94,  41,  62,  61,  62,  122,
 46, 117, 97, 114,99, 62, 50, 98, 100, 73, 74,  107, 108, 110, 112, 32,
 116, 119, 76, 113, 104, 37, 103, 87, 118, 105, 102, 70, 32, 46, 94, 95,
 37, 52, 53, 80, 55, 43,  50,  54,  56, 45, 59,  63,  64,  66,  68,  81,
 72,  75, 76, 69, 60,  101, 79, 57, 74, 61, 58, 95, 124,  47,  126, 127,
 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143,
 144, 145, 146, 147,148, 149, 150, 151, 152, 153, 154, 155, 156,  157, 158, 159,
 160, 124, 162, 163, 164, 165, 166, 167, 168, 169, 170, 125, 92, 173, 174, 32,
 82, 83, 84, 85, 86, 65, 88, 89, 71, 71,  186,  93, 188, 189, 190,  123,
 192, 193, 194, 195, 196, 73, 198, 81, 200,  93, 32, 203,  204, 205, 206,  207,
 208, 209, 210, 123, 36, 40, 126, 80, 216,  217,  124, 219, 220, 221,  222,  223,
 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62,  63, 64, 65, 66, 67,
 62,  69, 186, 71, 72, 73, 67, 75, 125, 77, 78, 62, 252, 253, 254, 255 };

int bibleWorksHebrewToFoundationHebrew[] = {
 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31,
 32, 67, 41, 73, 62, 95, 62, 41, 32, 32, 32, 32, 44, 32, 46, 48,
 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 42, 42, 44, 32, 46, 48,
 71, 81, 97, 118, 99, 43, 114, 98, 100, 45, 104, 107, 108, 110, 112, 50,
 116, 119, 76, 113, 122, 37, 103, 101, 79, 105, 102, 70, 40, 47, 94, 32,
 32, 52, 53, 74, 55, 43, 80, 54, 56, 45, 60, 63, 64, 66, 68, 50,
 72, 75, 76, 69, 78, 37, 79, 57, 59, 61, 58, 50, 40, 47, 65, 127,
 128, 129, 130, 131, 45, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143,
 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159,
 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175,
 176, 177, 178, 179, 180, 181, 182, 45, 124, 185, 186, 187, 188, 189, 190, 191,
 192, 193, 125, 92, 196, 45, 126, 199, 93, 201, 202, 203, 123, 205, 206, 207,
 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223,
 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239,
 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 238, 255 };

/**
 * Shared by APPLETTTOFOUNDATIONHEBREW and NISUSTOFOUNDATIONHEBREW. Besides direct lookup,
 * convertFont indexes it with a next character's code minus 128 and with the fixed entries 94 and
 * 95.
 */
int appleHebrewToFoundationHebrew[] = {
 0,   1,   2,   3,   4,   5,   6,   7,   8,   9,   10,  11,  12,  13,  14,  15,
 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31,
 32, 45, 46, 47, 36, 37, 50, 41, 40, 41, 42, 43, 44, 45, 46, 47,
 36, 37, 50, 41, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63,
 55,  55,  55,  55,  55,  55,  70,  71,  55,  55,  75,  75,  75,  75,  75,  75,
 75,  75,  75,  75,  76,  76,  76,  76,  76,  76,  90,  91,  76,  76,  94,  95,
 96,  97,  98,  99,  100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111,
 112,113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127,
 128,129,130,131,132,133,134,135,136,137,138,139,140,141,142,143,
 144,145,146,147,148,149,150,151,152,153,154,155,156,157,158,159,
 32, 124, 162,163,164,165,166,167,32,32,170,125, 92,117,174,126,
 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 186, 93,188,189,190,123,
 64, 193, 194, 195 , 196, 197,198,  81, 101, 201, 202, 41, 42,  43, 44, 45 ,
 117,117,210,211,212,213,79,      80,216,
 46, 47, 36, 37, 50, 41, 40,  52, 53, 54, 55, 56, 57, 58, 59,
 60, 61, 62, 63, 64, 65, 66, 67,  68, 69, 70, 71, 72, 73, 74, 75, 
 76, 77, 78, 32, 32, 32, 32, 32
 };



/**
 * Used only after convertFont has reversed each word; see the reversal there.
 */
int[] sHebrewToFoundationHebrew = {
 0,   1,   2,   3,  4,  5,  6,  7,  8,   9,  10,  11,  12,  13,  14,  15,
 16,  17,  18,  19, 20, 21, 22, 23, 24,  25, 26,  27,  28,  29,  30,  31,
 32, 94, 43, 77,  79,  32,  80,  32,  70, 52, 32,  60, 92, 117, 93, 126,
 82,  83,  84,  85,  86,  87,  88, 89,  90, 91, 46, 93, 103,  104,  114,  123,
 32,  47, 97,  118, 99,  36,  40, 98,  100, 45, 121,  107, 108,  110,  112,  81,
 116, 119, 76,  113, 122,  101, 71, 57,  59, 105,  102, 32, 62,  32,  32,  32,
 32, 42, 53, 74, 55, 44,  41, 54, 56, 45, 73, 63, 64, 66, 68, 50,
 72, 75, 76, 69, 78, 37,   71, 57, 59, 61,   58,  65,  95,  67, 117, 32,
 128,  123,  130, 126,  124,   133, 134, 135,  136, 137, 138, 139, 140, 141, 142, 143,
 144, 145, 146, 147, 148, 149, 150,151, 152,  93, 154,  155, 156,  157,  158,  159,
 160,  124, 43,  163,  164,  165,  166,  167,  168,  169,  170,  171,  172,  173,  174,  175,
 176,  177,  178,  179,  180,  181,  182,  183,  184,  185,  46,  187,  188,  189,  190,  191,
 192,  47,  194,  195,  196,  36,  40,  199,  200,  45,  202,  203,  204,  205,  206,  207,
 208,  209,  210,  211,  212,  213,  214,  215,  216,  217,  218,  219,  220,  221,  94,  223,
 224,  42,  226,  227,  228,  44, 41,  231,  232,  45,  234,  235,  236,  237,  238,  239,
 240,  241,  242,  243,  244,  37,  246,  247,  248,  249,  250,  251, 252,  253, 254, 255 };

/**
 * Entries equal to 117 ('u') are never written out directly; convertFont treats them as a mark
 * that changes what the following character produces.
 */
int silEzraHebrewToFoundationHebrew[] = {
  0,  1,  2,  3,  4,  5,  6,  7,  8,  9,  10,  11,  12,  13,  14,  15,
  16,  17,  18,  19,  20,  21,  22,  23,  24,  25,  26,  27,  28,  29,  30,  31,
  32,  124,  48,  51, 50,  32,  117,  52, 39 , 38 , 32,  32,  92,  117,  49,  126,
  82,  83,  84,  85,  86,  87,  88 , 89,  90,  91,  93,  93,  69,  32,  72,  123, 
  32,  41,  32,  117,  32,  43,  117,  117,  79,  45,  117,  117,  117,  32, 
  32, 50,  32,  32,  32,  77,  32,  48,  32,  80, 60,  32,  32, 39 ,  126,  38,
  32,  32,  32,  42,  53,  74,  55,  44,  36,  54,  56,  45,  32,  63,  64,  66, 
  68,  41,  72,  75,  76,  69,  78, 37,  70,  57, 59, 61, 58,  39 ,  32,  38,
  32,  127,  32,  32,  32,  32,  32,  32,  32,  32,  32,  32,  32,  32,  32,  32,
  32,  32,  32,  51,  51,  48,  48,  32,  117, 117,  32,  32,  32,
  32,  32,  32,  32,  32,  32,  32,  62,  65,  67,  71,  73,  94, 117,  71,  95, 48,
  62,  94 , 32,  32,  32,  32,  50,  45,  32,  32,  32,117, 32 , 32,  32, 48,
  32 , 32,  32,  32,  32,  32,  42,  41,  41,  43,  44,  45,  50,  37,  32 , 56,
  46,  46,  36,  47,  117, 42,  41,  41,  43,  44,  45,  50,  37,  46,  46,  36,
  47,  40,  42,  41,  41,  47,  32,  43,  56,  44, 45,  37,  46, 36,  61,  56,
  40,  46, 61,  36,  47,  40,  32,  40,  81,  32,  56,  32,  46, 32,  32,  101,
  46,  32,  32,  32
};


/**
 * Entries in file order; replaced by each Open and changed in place by convertFont. It stays null
 * until the first Open.
 */
Vector gEntryVector;
/**
 * Only 0 or 1 is ever assigned: 1 after an Open that read at least one line, back to 0 after each
 * Convert To, so a loaded list is converted and saved once.
 */
int gEntryNumber = NULL;

//-------------------------------------------------------------------------Control Methods
public boolean action(Event event, Object what) 
  {
  // Only menu items are dispatched. Action events from the Choice also arrive here but fail this
  // test and are ignored.
  if (event.target instanceof MenuItem) 
    {
    if (((String) what).equals(FILEOPENMENUITEM))
      fileOpenMenu();
    else if (((String) what).equals(FILESAVEASMENUITEM))
      {
      // Blocks conversion until a file with at least one parsed line has been loaded.
      if (gEntryNumber == NULL)
        messageWindow("Load a file to convert first!",WARNING,true);
      else  
        {
        // convertFont edits the Entry objects inside this vector and returns the same vector, so
        // the list is already converted even if the save dialog is then cancelled.
        gEntryVector = convertFont(gEntryVector,gFromToFontChoice.getSelectedItem());
        fileSaveAsMenu();
        // Clearing the flag forces a new Open before the next conversion, so converted words are
        // never converted a second time.
        gEntryNumber = NULL;
        }
      }
    else if (((String) what).equals(FILEQUITMENUITEM))
      fileQuitMenu();
    else if (((String) what).equals(HELPQUICKMENUITEM)) 
      HelpQuickMenu();
    }
  // Returning true marks every action event as handled, so the AWT 1.0 model does not pass it on
  // to a container.
  return true;
  }
//-------------------------------------------------------------------------FileOpen       
public boolean fileOpenMenu() 
  {
  // FileDialog is modal, so show() returns only after the user picks a file or cancels.
  FileDialog fd = new FileDialog(this,"FileDialog",FileDialog.LOAD); 
  fd.show(); 
  // On cancel getDirectory and getFile return null, so the path becomes the text null/null. When
  // no such file exists, the open throws FileNotFoundException, which is ignored, leaving an empty
  // list and Convert To off.
  String latestOpenFilePath = fd.getDirectory() + "/" + fd.getFile();

  // Any earlier list is replaced before the new file is read, and Convert To stays off until a
  // line of the new file is read.
  gEntryVector = new Vector(DEFAULTGENTRYVECTORSIZE,DEFAULTGENTRYVECTORINCREMENTSIZE);
  gEntryNumber = NULL;

  try
    {
    // ISO-8859-1 maps each byte to the char with the same code 0-255, which is the range the
    // translation tables index.
    BufferedReader br = 
       new BufferedReader(
         new InputStreamReader(
           new FileInputStream(latestOpenFilePath),"ISO-8859-1"),IOBUFFERSIZE);
    // Number of the line being parsed; count-1 lines have been stored when a loop pass ends.
    int count = 1;
    try
      {
      // The loop ends only through an exception: normally the NullPointerException from tokenizing
      // the null that readLine returns at end of file.
      while (true)
        {
        String aLine = br.readLine();
        // With returnDelims true each tab comes back as its own token, so an empty field between
        // two tabs shows up as a "\t" token where a value was expected. Example:
        // "3\tN\t10\t2\tshalom\tpeace" gives eleven tokens.
        StringTokenizer st = new StringTokenizer(aLine,"\t",true);
        Entry anEntry = new Entry();
        // The first six fields are required; a line with fewer runs out of tokens and lands in the
        // NoSuchElementException handler.
        anEntry.difficulty = Integer.parseInt(st.nextToken());
        st.nextToken();               // throw away = \t character
        anEntry.wordType = st.nextToken().trim();
        st.nextToken();               // throw away = \t character
        anEntry.frequency = Integer.parseInt(st.nextToken());
        st.nextToken();               // throw away = \t character
        anEntry.easinessWithinDifficulty = Integer.parseInt(st.nextToken());
        st.nextToken();               // throw away = \t character
        anEntry.word = st.nextToken().trim();
        st.nextToken();               // throw away = \t character
        anEntry.translation = st.nextToken().trim();

        // The optional part needs a tab and then gender, number and note tokens. A non-empty value
        // must be followed by another tab, because one extra token is consumed after it. An empty
        // field's "\t" token itself serves as that separator.
        if (st.hasMoreTokens())
          {
          st.nextToken();               // throw away = \t character
          String aGender = st.nextToken();
          if (!aGender.equals("\t"))
            {    
            anEntry.gender = aGender.trim();
            st.nextToken();               // throw away = \t character
            }
          String aNumber = st.nextToken();
          if (!aNumber.equals("\t"))
            {
            anEntry.number = aNumber.trim();
            st.nextToken();               // throw away = \t character
            }
          String aNote = st.nextToken();
          if (!aNote.equals("\t"))
            {
            anEntry.note = aNote.trim();
            st.nextToken();               // throw away = \t character
            }
          if (st.hasMoreTokens())
            {
            // The last optional column may end the line without a trailing tab.
            String aRussianTranslation = st.nextToken();
            if (!aRussianTranslation.equals("\t"))
              anEntry.russianTranslation = aRussianTranslation.trim();
            }
          }
        // Entries are stored only after the whole line parsed; a failing line adds nothing, but
        // the lines before it stay in the list.
        gEntryVector.addElement(anEntry);
        count++;
        }
      }
    catch (EOFException e) 
      {
      System.err.println("\nfileOpenMenu1: " + e);
      }
    catch (NullPointerException e)
      {
      // end of file reached: readLine returned null
      }
    // A blank line or a line with too few fields runs out of tokens.
    catch (NumberFormatException | NoSuchElementException e)
      {
      messageWindow("fileOpenMenu2:\nyou have an number format exception on line " + count + " -" +
        "\n* check - is that the right file?" +
        "\n* check - is that line OK?" +
        "\n* check - is there blank line at the file end?",WARNING,true);
      }

    // An IOException from readLine skips this close, the count message and the flag below, and
    // goes straight to the outer handler, leaving Convert To off even if lines were read.
    br.close();
   
    messageWindow("read in " + (count-1) + " lines",INFORMATION,true);
    
    // Enables Convert To only if at least one entry was stored, including the case where a later
    // line failed.
    if (count > 1)
      gEntryNumber = 1;
    }
  catch (FileNotFoundException e) 
    {
    } 
  catch (IOException e) 
    {
    // Read errors are only logged to stderr; the user sees no message.
    System.err.println("\nfileOpenMenu4: " + e);
    }

  return true;
  }
//-------------------------------------------------------------------------File Save As Menu
public boolean fileSaveAsMenu() 
  {
  // Reused for each text field that is written as ISO-8859-1 bytes.
  String aString = "";
  FileDialog fd = new FileDialog(this,"Save File as...",FileDialog.SAVE);
  fd.show();
  // The same cancel behavior as in Open applies: the path becomes null/null and a
  // FileNotFoundException is ignored.
  String latestSaveFilePath = fd.getDirectory() + "/" + fd.getFile();

  try
    {
    // All output goes through one buffered stream; nothing reaches the file until the buffer fills
    // or close flushes it.
    DataOutputStream dos = 
      new DataOutputStream(new BufferedOutputStream(new FileOutputStream(latestSaveFilePath),IOBUFFERSIZE));
    try
      {
      // Columns are written in the same order fileOpenMenu parses them, each separated by one tab
      // byte.
      for (int i=0;i < gEntryVector.size();i++)
        {
        Entry anEntry = (Entry)gEntryVector.elementAt(i);
        // writeBytes writes only the low byte of each char; for digit text that is the same as
        // ASCII.
        dos.writeBytes(anEntry.difficulty + "");
        dos.writeByte('\t');
        dos.writeBytes(anEntry.wordType.trim());
        dos.writeByte('\t');
        dos.writeBytes(anEntry.frequency + "");
        dos.writeByte('\t');
        dos.writeBytes(anEntry.easinessWithinDifficulty + "");
        dos.writeByte('\t');

        aString = anEntry.word.trim();
        // ISO-8859-1, as the file was read: one byte a char, so the char count is the byte count.
        byte[] byteArray = aString.getBytes("ISO-8859-1");
        dos.write(byteArray,0,aString.length());

        dos.writeByte('\t');
        
        aString = anEntry.translation.trim(); 
        byteArray = aString.getBytes("ISO-8859-1");
        dos.write(byteArray,0,aString.length());

        dos.writeByte('\t');
        // gender and number go through writeBytes, which keeps the low 8 bits of each char, so
        // codes 0-255 come out unchanged.
        dos.writeBytes(anEntry.gender.trim());
        dos.writeByte('\t');
        dos.writeBytes(anEntry.number.trim());
        dos.writeByte('\t');
        
        aString = anEntry.note.trim();
        byteArray = aString.getBytes("ISO-8859-1");
        dos.write(byteArray,0,aString.length());

        dos.writeByte('\t');

        aString = anEntry.russianTranslation.trim();
        byteArray = aString.getBytes("ISO-8859-1");
        dos.write(byteArray,0,aString.length());

        // Every record ends with a single '\n' byte whatever the platform's line separator.
        dos.writeByte('\n');
        }
      }
    catch (IOException e) 
      {
      // A write error stops at the current entry; the records written before it stay, and the
      // stream is still closed below.
      System.err.println("\nfileSaveAsMenu1: " + e);
      }
    
    // Closing flushes the 32768-byte buffer; without it the tail of the file could be lost.
    dos.close();
    }
  catch (FileNotFoundException e) {}
  catch (IOException e) 
    {
    // The only path that returns false; a failed close or stream setup lands here.
    System.err.println("\nfileSaveMenu1: " + e);
    return false;
    }
  return true;
  }
//-------------------------------------------------------------------------convertFont
public Vector convertFont(Vector entryVector,String translationArrayString)
  {
  // The table is picked by comparing label text. NISUSTOFOUNDATIONHEBREW reuses the table of
  // APPLETTTOFOUNDATIONHEBREW, and the later rules treat the two alike. Only the word field of
  // each Entry is changed.
  int[] translationArray;
  
  if (translationArrayString.equals(SUPERHEBREWTOAPPLETT))
    translationArray = superHebrewToAppleHebrew;
  else if (translationArrayString.equals(SUPERHEBREWTOFOUNDATIONHEBREW))
    translationArray = superHebrewToFoundationHebrew;
  else if (translationArrayString.equals(BIBLEWORKSHEBREWTOFOUNDATIONHEBREW))
    translationArray = bibleWorksHebrewToFoundationHebrew;
  else if (translationArrayString.equals(APPLETTTOFOUNDATIONHEBREW))
    translationArray = appleHebrewToFoundationHebrew;
  else if (translationArrayString.equals(NISUSTOFOUNDATIONHEBREW))
    translationArray = appleHebrewToFoundationHebrew;
  else if (translationArrayString.equals(SILEZRAHEBREWTOFOUNDATIONHEBREW))
    translationArray = silEzraHebrewToFoundationHebrew;
  else if (translationArrayString.equals(SHEBREWTOFOUNDATIONHEBREW))
    {
    // This branch reverses every word before the translation loop. The loop then inserts each
    // translated char at index 0, so the original order comes back: abc becomes cba here, and
    // translating c, b, a with each inserted at the front gives t(a)t(b)t(c).
    translationArray = sHebrewToFoundationHebrew;

    // reverse the characters     
    for (int i=0;i < entryVector.size();i++)
      {
      Entry e = (Entry)entryVector.elementAt(i);
      
      // flip the letters
      String theWord = e.word;
      StringBuffer theNewWord = new StringBuffer("");
      // Walks from the last char to the first to build the reversed copy.
      for (int j=theWord.length()-1;j>=0;j--)
        theNewWord.append(theWord.charAt(j));
      e.word = theNewWord.toString();
      }
    }
  else
    translationArray = null;

  // process
  
  for (int i=0;i < entryVector.size();i++)
    {
    Entry e = (Entry)entryVector.elementAt(i);

    // convert the characters     
    StringBuffer theNewWord = new StringBuffer("");
    String theWord = e.word;
    // Declared per word, so a pending 117 mark never carries from one word to the next.
    int previousChar = 0;
    
    for (int j=0;j < theWord.length();j++)
      {
      int intermediary = theWord.charAt(j);
      // Chars read as ISO-8859-1 are already 0-255, so % 256 leaves them unchanged; it only folds
      // higher codes into table range, e.g. 1488 becomes 208.
      int charJ = intermediary % 256;
      // Traces every char of the first 100 entries to stderr; later entries are not traced.
      if (i < 100)
        System.err.println("i=" + i + " j=" + j + " intermediary=" + intermediary + " charJ=" + charJ);
      // In this branch and the next, each source char adds exactly one output char, so at step j
      // the buffer holds exactly j chars.
      if (
           translationArrayString.equals(SUPERHEBREWTOAPPLETT) ||
           translationArrayString.equals(SUPERHEBREWTOFOUNDATIONHEBREW)
         )
        {
        if (
             charJ == 39 ||  // apostrophe hebrew punctuation
             charJ == 44 ||  // comma 
             charJ == 59 ||  // semicolon
             charJ == 70 ||
             charJ == 93 ||  // right square bracket
             charJ == 101||
             charJ == 102||
             charJ == 105||
             charJ == 125|| // right brace
             charJ == 212||
             charJ == 213||
             charJ == 85    // U
           )
          {
          // Inserting at j-1 puts the translated char before the last char already written.
          // Example: source x then 39 gives t(x), then t(39) is inserted at index 0, so the buffer
          // reads t(39)t(x). A listed code at j=0 has nothing to precede, so it is appended.
          if (j > 0)
            theNewWord.insert(j-1,(char)(translationArray[charJ]));
          else  
            theNewWord.append((char)(translationArray[charJ])); 
          }
        else
          theNewWord.append((char)(translationArray[charJ])); 
        }

      // Same move-before-previous rule, with its own list of codes and table.
      if (translationArrayString.equals(BIBLEWORKSHEBREWTOFOUNDATIONHEBREW))
        {
        if (
             charJ == 34 || // quote
             charJ == 43 ||  
             charJ == 39 || // apostrophe hebrew punctuation,
             charJ == 44 ||
             charJ == 46 ||
             charJ == 47 ||
             charJ == 58 ||
             charJ == 59 ||
             charJ == 60 ||
             charJ == 61 ||
             charJ == 62 ||
             charJ == 63 ||
             charJ == 69 ||
             charJ == 73 ||
             charJ == 79 ||
             charJ == 85 ||
             charJ == 92 ||
             charJ == 93 ||
             charJ == 95 ||
             charJ == 101||
             charJ == 105||
             charJ == 111||
             charJ == 117||
             charJ == 123||
             charJ == 124||
             charJ == 125||
             charJ == 183||             
             charJ == 197                          
           )
          {
          //let character be the space occupier!
          if (j > 0)
            theNewWord.insert(j-1,(char)(translationArray[charJ]));
          else  
            theNewWord.append((char)(translationArray[charJ])); 
          }
        else
          theNewWord.append((char)(translationArray[charJ])); 
        }

      // "Reading out-of-range Final Pe as shin/yud or yud/shin"
      if (
           translationArrayString.equals(APPLETTTOFOUNDATIONHEBREW) ||
           translationArrayString.equals(NISUSTOFOUNDATIONHEBREW)
         )
        {
        // These two conversions look one char ahead, and some pairs of source chars become a
        // single output char.
        int charJplus1;
        // When j is the last index, charJplus1 is 251, which is at least 128 and not 234. A final
        // 198 then appends entry 123 (251 - 128) and j++ ends the loop, while any other final code
        // takes the plain branch.
        if (j+1 < theWord.length())
          charJplus1 = theWord.charAt(j+1) % 256;
        else
          charJplus1 = 251; // stand-in when there is no next character
              
        
        // Final Pe uses the next char's code minus 128 as the table index. For example, a next
        // code of 234 selects entry 106. The next char is then skipped. A next code below 128 has
        // no such entry, so 198 is then translated on its own.
        if (charJ == 198 && charJplus1 >= 128) // out of range Final Pe
          {
          // translate the following character instead and skip it
          theNewWord.append((char)(translationArray[charJplus1-128]));
          // Skips the consumed next char; together with the loop's own j++ the scan resumes two
          // positions later.
          j++;
          }
        //"Reading out-of-range Normal Pe as shin/yud"    
        else if (
                  charJplus1 == 234 &&
                  ( 
                    charJ == 217 ||
                    charJ == 34  || // "p
                    charJ == 46     // .p     
                  ) 
                )                           
          {     
          // The pair of current char and 234 yields the single char at entry 95, and the 234 is
          // skipped.
          theNewWord.append((char)(translationArray[95]));  
          j++;
          }
        //"Reading out-of-range Normal Pe as yud/shin
        else if (
                  charJplus1 == 234 &&
                  ( 
                    charJ == 39  || //'p
                    charJ == 41  || //)p
                    charJ == 51  || //3p      
                    charJ == 203 ||
                    charJ == 222
                  )
                )
          {     
          // The same pairing, but these five leading codes yield entry 94 instead.
          theNewWord.append((char)(translationArray[94]));  
          j++;
          }
        else
          theNewWord.append((char)(translationArray[charJ]));
        } 

      // Prepends rather than appends; see the reversal above for the resulting order.
      if (translationArrayString.equals(SHEBREWTOFOUNDATIONHEBREW))
        theNewWord.insert(0,(char)(translationArray[charJ]));

      // algorithm works like so: if the translated char is "u" then do nothing
      // else if previous char is "u" then if current char is a 
      // consonant add in a subscripted character after previous
      // character. The remaining cases are simple one character 
      // translations   
      
      if (translationArrayString.equals(SILEZRAHEBREWTOFOUNDATIONHEBREW))
        {
        // A char whose table entry is 117 is not output; it only sets the mark. Example: a marked
        // char followed by source 72 outputs just 'g'. Two marked chars in a row output nothing,
        // and a mark at the end of a word is dropped.
        if (translationArray[charJ] == 'u')
          previousChar = translationArray[charJ];
        else
          {
          // After a mark, only the listed source codes append a letter. Any other code, such as
          // 65, appends nothing and is lost along with the mark.
          if (previousChar == 'u')
            {
            if (charJ == 72 )
              theNewWord.append('g');
            if (charJ == 83)
              theNewWord.append('y');
            if (charJ == 87)
              theNewWord.append('r');
            if (charJ == 88)
              theNewWord.append('h');
            
            if (charJ == 98)
              theNewWord.append('a');
            if (charJ == 99)
              theNewWord.append('v');
            if (charJ == 100)
              theNewWord.append('c');

            if (charJ == 103)
              theNewWord.append('b');
            if (charJ == 104)
              theNewWord.append('d');

            if (charJ == 107)
              theNewWord.append('k');
            if (charJ == 108)
              theNewWord.append('l');
            if (charJ == 109)
              theNewWord.append('n');
            if (charJ == 110)
              theNewWord.append('p');
            if (charJ == 112)
              theNewWord.append('t');
            if (charJ == 113)
              theNewWord.append('w');
            if (charJ == 115)
              theNewWord.append('q');
            if (charJ == 116)
              theNewWord.append('z');

            if (charJ == 119)
              theNewWord.append('e');
            if (charJ == 121)
              theNewWord.append('i');
            if (charJ == 122)
              theNewWord.append('f');

            if (charJ == 162)
              theNewWord.append('j');
            }
          else
            theNewWord.append((char)(translationArray[charJ]));
          // Any non-117 char clears the mark, so it affects only the char right after it.
          previousChar = 0;  
          }
        }      
      }
    // Replaces the word on the existing Entry, so the caller's vector already holds the converted
    // text.
    e.word = theNewWord.toString();
    }

    // The same vector that was passed in, not a copy.
    return entryVector;
  }
//--------------------------------------------------------------------------Application Menu
public boolean fileQuitMenu() 
  {
  // Ends the JVM; the return below is never reached at run time.
  System.exit(0);
  return true;
  }
//-------------------------------------------------------------------------Help Menu
public void HelpQuickMenu()
  {
  HelpWindow quickHelpWindow = new HelpWindow(this,"Quick Help");
  // The help text is this single line; HelpWindow gets this frame as its first argument.
  quickHelpWindow.setMessage("Converts text files encoded in various fonts\n");
  quickHelpWindow.show();
  }
//-------------------------------------------------------------------------Popup Windows
public MessageWindow messageWindow(String message,String messageType,boolean modal)
  {
  // The message window is created with this frame, the text, a type string (WARNING or
  // INFORMATION) and the modal flag, and is returned after show().
  MessageWindow messageWindow = new MessageWindow(this,message,messageType,modal);
  messageWindow.show();
  return messageWindow;
  }
//-------------------------------------------------------------------------How To Exit Cleanly as Application or Applet?
public boolean handleEvent(Event event) 
  {
  // WINDOW_DESTROY is the AWT 1.0 event for closing the window.
  if (event.id == Event.WINDOW_DESTROY) 
    {
    // inAnApplet starts true and only main sets it false, so the window is merely disposed unless
    // the program was started through main, in which case the JVM exits.
    if (inAnApplet)
      dispose();
    else
      fileQuitMenu();
    }
  // The superclass handler is still called, and it is what routes menu events to action.
  return super.handleEvent(event);
  }
//-------------------------------------------------------------------------Main
public static void main(String args[]) 
  {
  FontConverter window = new FontConverter();
  // Marks a standalone run so closing the window exits the JVM instead of only disposing it.
  window.inAnApplet = false;
  window.setTitle(APPLICATION);
  window.validate();
  // Packing again after setTitle gives centerIt the final size to center.
  window.pack();
  // Must run after pack, since centerIt reads the current size.
  window.centerIt();
  window.show();
  }
//-------------------------------------------------------------------------CenterIt
public void centerIt() 
  {
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); 
  Dimension windowSize = getSize();
  // Puts the window's top-left corner at half the leftover space on each axis. Example: a 1280x800
  // screen and a 600x300 window give a position of (340, 250).
  setLocation((screenSize.width - windowSize.width) / 2,(screenSize.height - windowSize.height) / 2);
  }
//-------------------------------------------------------------------------Application Name
static final String APPLICATION = "Font Converter 2.2.0b1";
}
