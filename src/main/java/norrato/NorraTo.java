/*
 * Implements a Mastermind-style game with ten rows of four pegs in six colors, run either as an
 * applet or as a standalone program through main. In guessing mode (aktiv true) the human fills
 * rows against a random secret. In rating mode the human sets the secret in a popup, the computer
 * fills each row, and a click on that row's rating field scores it. All state lives in shared
 * fields: Zug is the current row (10 ends the round), feldArray holds the pegs, kombi the secret
 * and bewertet the scores. actionPerformed dispatches every click by action command; setzen and
 * ki_neu then draw random guesses until one agrees with every earlier score, checked through
 * Wertung.
 */
package norrato;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Serves as the applet and as its own listener for every button and popup, so all behaviour is
 * driven from the action command strings set in init, ergebnis and kombiWaehlen.
 */
public class NorraTo extends Applet implements ActionListener
{
	/**
	 * Spielfeld holds the 10 by 5 grid of board buttons; Footer only wraps the status label under
	 * it.
	 */
	public JPanel Spielfeld,
				 Footer;
	/**
	 * Every popup builder (ergebnis, kombiWaehlen, info, Gewonnen, hilfe) overwrites this field,
	 * so it refers to the popup opened last; the main window is held in a local of the same name
	 * inside fenster().
	 */
	public JFrame fenster;
	/**
	 * Index i carries action command controlNames[i]; game row r, column c (0-based) sits at index
	 * (9-r)*5+c, so game row 0 is the bottom row of the grid and index 45 is its first peg.
	 */
	public JButton[] button = null;
	public JButton
				 Exitbutton,
				 Neubutton,
				 Hilfebutton,
				 Infobutton,
				 Bewerten,
				 Spielen,
				 Anzeigen;
	public JToolBar Menueleiste;
	public JLabel Statuslabel;
	public JComboBox	Farbpalette,
					 	Farbpalette2;

	/**
	 * True means the human guesses a random secret; false means the human supplies the secret and
	 * the computer guesses, with the human clicking each rating field.
	 */
	public boolean aktiv = true;    // legt fest, ob Mensch rät
	/**
	 * The paths are relative: loadImageIcon resolves them against the norrato package when run
	 * from main and against the document base inside a browser.
	 */
	public String 	leer      = new String("images/leer.gif"),
				irot      = new String("images/rot.gif"),
				igelb     = new String("images/gelb.gif"),
				iblau     = new String("images/blau.gif"),
				ibraun    = new String("images/braun.gif"),
				iorange   = new String("images/orange.gif"),
				igrün    = new String("images/grün.gif"),
				frei      = new String("images/frei.gif"),
				exit      = new String("images/exit.gif"),
				neu       = new String("images/neu.gif"),
			 	hilfe     = new String("images/hilfe.gif"),
 			    info      = new String("images/info.gif"),
				bewerten  = new String("images/bewerten.gif"),
				spielen   = new String("images/spielen.gif"),
				anzeigen  = new String("images/anzeigen.gif");
	/**
	 * Row index is the game row 0..9, column the peg 0..3; each entry is one of the farben strings
	 * and null means the peg is still empty. Every new game replaces the whole array, which is
	 * what clears the nulls back in.
	 */
	public String[][] feldArray = new String[10][4];                 // enthält alle Farbkombinationen
	/**
	 * Parallel to feldArray but holding indexes into farben; only the computer's move code writes
	 * it, and the candidate checks in ki_alt and FindeFarben read colors from it.
	 */
	public int[][]    numArray  = new int   [10][4];                 // Farbnummern
	/**
	 * kombi must hold farben strings, because bewerten compares it to feldArray by reference.
	 * bewertet keeps scores as "XsYw" text (X blacks, Y whites), filled only in rating mode, and
	 * wertung is scratch space shared by bewerten and Wertung.
	 */
	public String[] kombi    = new String[4],              // enthält die zu ratende Farbkombination
			    bewertet = new String[10],             // enthält Wertung aller Farbkombinationen
			    wertung  = new String[4];              // enthält eine Wertung
	/**
	 * Indexed [peg position][color]; an entry turns false once a row that scored zero blacks had
	 * that color at that position.
	 */
	public boolean[][] feldFarbe = new boolean[4][6];
	/**
	 * A color stays true here until a row containing it scores "0s0w", which proves none of that
	 * row's colors is in the secret.
	 */
	public boolean[]   wertFarbe = new boolean[6];
	/**
	 * Counts how many pegs of each color the computer has placed so far in this round; it is
	 * zeroed when the computer plays row 0.
	 */
	public int[] anzFarbe = new int[6];
	/**
	 * Read and written only by ki_alt, which picks a refill strategy from it.
	 */
	public int verFarben = 6;
	/**
	 * Number of rows FindeFarben has written to Loesung; ki_alt reads that many rows and then sets
	 * it back to 0.
	 */
	public int    nummer = 0;
	/**
	 * The order must match the icon order added to Farbpalette and Farbpalette2, because
	 * actionPerformed turns a combo box's selected index straight into farben[index].
	 */
	public String[] farben ={"rot", "gelb", "grün", "blau", "braun", "orange"};
	/**
	 * Each name is the game row digit followed by the column digit 1..5, where 5 marks the rating
	 * field; the grid fills top to bottom, so the first five names belong to row 9 and the last
	 * five to row 0.
	 */
	public String[] controlNames = {"91", "92", "93", "94",  "95",
	              "81", "82", "83", "84",  "85",
	              "71", "72", "73", "74",  "75",
	              "61", "62", "63", "64",  "65",
	              "51", "52", "53", "54",  "55",
	              "41", "42", "43", "44",  "45",
	              "31", "32", "33", "34",  "35",
	              "21", "22", "23", "24",  "25",
	              "11", "12", "13", "14",  "15",
	              "01", "02", "03", "04",  "05"};   // enthält Namen aller Buttons

// 	Variablen für Computer-Berechnung:
	public int Zug,Mensch,Computer;
	/**
	 * FindeFarben clears this on entry and keeps looping while it is false.
	 */
	public boolean gefunden;
	public int[] farbKombi  = new int[4],           // enthält die zu suchende Kombination
			 testFarbe = new int[6];            // vorhandene Farbe 0=nicht getestet, 1=richtig , 2=falsch
	/**
	 * Each row FindeFarben fills is a copy of testFarbe (0, 1 or 2 per color) for one assignment
	 * that fits every row's pattern.
	 */
	public int[][] Loesung = new int[10][6];        // enthält alle möglichen Lösungen für eine Reihe
	/**
	 * Row 0 is used as a list of candidate color indexes, written from position 0 upward with Pos
	 * counting the entries; ki_alt also fills rows 0..nummer-1 from Loesung for sortKombi.
	 */
	public int[][] trueFarbe = new int[10][6];      // enthält alle vorhandenen Farben in eine Reihe

// 	Kombinationen:
	public boolean[][] BewArray = new boolean[10][4],    // enthält eine Lösung
			       Kombi1   = new boolean[4][4],
	           Kombi2   = new boolean[6][4],
			       Kombi3   = new boolean[4][4];

 	/**
 	 * main sets this before calling init, which switches icon loading to the class path and makes
 	 * closing the main window end the program.
 	 */
 	static boolean noApplet = false;

	/**
	 * Scores row Zug against the secret kombi in two passes, blacks first, then whites. Example:
	 * secret rot gelb grün blau, guess gelb rot grün orange gives one black at peg 2; secret rot
	 * then matches guess peg 1 and secret gelb matches guess peg 0 as whites, so the result is
	 * "1s2w".
	 */
	public String bewerten()    // liefert Wertung einer Farbkombination
	{
	int i;
	int schwarze=0,
		weisse=0,
		gesetzt=0;
	String bewertung = null;
	// wertung is a field also written by Wertung, so old marks must be cleared before this row is
	// scored.
	for(int x=0;x<4;x++)            // Wertung zurücksetzen
	{
		wertung[x]=new String("null");
	}

	for (i=0; i<4; i++)
	{
        	// The comparison is by reference, so it matches only because every value in kombi and
        	// feldArray is taken from the farben array.
        	if (feldArray[Zug][i]==kombi[i])       // Schwarz
      	{
        		schwarze++;
        		wertung[i] = new String("schwarz");
      	}
  	}
	// For each secret peg that is not black, the first guess peg of the same color still marked
	// "null" becomes white; gesetzt stops a second white for the same secret peg, and marking
	// guess peg j keeps it from being counted twice.
	for (i=0; i<4; i++)
    {
		if (!wertung [i].equals("schwarz"))
		{
			for (int j=0; j<4; j++)
        	{
	 			if (gesetzt==0 && feldArray[Zug][j] == kombi[i] && i!=j && wertung[j].equals("null"))
        			{                              // Weiss
          		weisse++;
          		wertung[j] = new String("weiss");
          		gesetzt=1;
        			}
			}
    	}
    	// Reset per secret peg so the next one may claim its own white.
    	gesetzt=0;
	}

  	// Builds the text that bewertet stores and that names the rating icon, e.g. 2 blacks and 1
  	// white give "2s1w".
  	bewertung = new String(String.valueOf(new StringBuffer(String.valueOf(schwarze)).append("s").append(String.valueOf(weisse)).append("w")));

  	return bewertung;
}

  /**
   * Draws each of the four pegs independently, so colors may repeat; Math.random() of 0.7 gives
   * (int)(6*0.7) = 4, which is "braun".
   */
  public void kombiErzeugen()
  {
	for (int i=0; i<4; i++)
    	{
      	kombi[i] = farben[(int)(farben.length*Math.random())];
    	}
  }


	/**
	 * The first branch handles clicks by mode (rating mode when aktiv is false, guessing mode
	 * otherwise); the commands after it (exit, help, info, mode switches, reveal and popup
	 * buttons) are handled in either mode.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The human has set the secret and the computer fills rows; the human's only board input
		// is the click that scores the current row.
		if (aktiv == false)
		{                                           // Bewertungsmodus
			// Only the rating field of the current row reacts, because the command must start with
			// the row digit and end in 5, and only once the computer has filled that row. Once Zug
			// is 10, no command matches and the board ignores clicks.
			if ((e.getActionCommand().length()==2) && (e.getActionCommand().startsWith(String.valueOf(Zug)) && e.getActionCommand().endsWith("5")) && feldArray[Zug][0]!=null)
			{                           	   		// einzugebende Kombination
		    	// The score is computed from kombi, not entered by the human, and is stored so
		    	// ki_neu can check later guesses against it.
		    	bewertet [Zug] = bewerten();        // Bewertung der eingegebenen Kombination (berechnet)
		    	((JButton)e.getSource()).setIcon(loadImageIcon(String.valueOf(new StringBuffer("images/").append(bewertet[Zug]).append(".gif"))));
				// Four blacks and no whites means the computer's row equals the secret.
				if (bewertet[Zug].equals("4s0w"))  	// gewinnen
				{
					Statuslabel.setText(String.valueOf(new StringBuffer("Der Computer hat die Lösung nach ").append(String.valueOf(Zug+1)).append(" Zügen gefunden.")));
					// Stores how many rows the computer needed, so Gewonnen can compare it with
					// the human's count.
					Computer=Zug+1;
					ergebnis();
					// A comparison appears only once both sides have a recorded win; both counts
					// are then cleared so the next pair of rounds starts fresh.
					if (Mensch!=0)
					{
						Gewonnen();
						Mensch=0;
						Computer=0;
					}
				    Zug=10;                         // Ende: noch weitere Buttons möglich
				}
				else
				{
					// Moving to the next row; row 9 is the last, so reaching 10 here means the
					// computer ran out of rows.
					Zug++;
					if (Zug > 9)                    // verloren
					{
						Statuslabel.setText(String.valueOf(new StringBuffer("Der Computer konnte die Lösung nach ").append(String.valueOf(Zug)).append(" Zügen nicht finden.")));
	     		    ergebnis();
					}
					else
					{
		  				// Lets the computer fill the new row at once, so the human's next click is
		  				// again on a rating field.
		  				setzen();    		        // Computer macht seinen Zug
		      		}
	      	}
    		}
    		// Clicks on the secret popup's pegs carry "ko0".."ko3"; the third character is the peg
    		// index, e.g. "ko2" sets kombi[2] to the color chosen in Farbpalette2.
    		if (e.getActionCommand().startsWith("ko"))
        {                                           // Kombination wählen
        	String Kwahl = farben[Farbpalette2.getSelectedIndex()];
        	Integer Kwert = Integer.valueOf(e.getActionCommand().substring(2,3));
			int Kfeld = Kwert.intValue();
			kombi[Kfeld]=Kwahl;
         ((JButton)e.getSource()).setIcon(loadImageIcon(String.valueOf(new StringBuffer("images/").append(Kwahl).append(".gif"))));
     }
		 // In rating mode a new game does not draw a random secret; it reopens the popup so the
		 // human sets one, and the computer waits for "zukombi".
		 if (e.getActionCommand().equals("neu"))     // neu versuchen
    		 {
    		 	for (int i=0; i<controlNames.length; i++)       //alle Buttons werden zurückgesetzt
    		 	{
    		 		// Every fifth button (indexes 4, 9, ...) is a rating field and gets the empty
    		 		// rating icon; the others get the empty peg icon.
    		 		if ((i+1)%5 != 0)
    		 		{
    		    		button[i].setIcon(loadImageIcon(leer));
    		    	}
    		    	else
    		    	{
    		    		button[i].setIcon(loadImageIcon(frei));
    		    	}
    		 	}
    		 	// A fresh array brings back the null entries that mark empty pegs and that the
    		 	// full-row test in guessing mode relies on.
    		 	feldArray = new String[10][4];
    		 	Zug = 0;
    		 	kombiWaehlen();                             // neue Kombination erzeugen
    		 	Statuslabel.setText("Erstellen Sie eine Kombination.");
    		 }
	 }

   else
   {                                      // Ratemodus
		   // Only buttons whose command begins with the current row digit react, so earlier rows
		   // are frozen and, with Zug at 10, the whole board ignores clicks.
		   if ((e.getActionCommand().length()==2) && (e.getActionCommand().startsWith(String.valueOf(Zug))))      // einzugebende Kombination
    	{
        	if (!e.getActionCommand().endsWith("5"))  // Farbfeld setzen
      	{
      	// Takes the color selected in the toolbar combo box; its icon order matches farben.
      	String wahl = farben[Farbpalette.getSelectedIndex()];
      	// The second character is the column 1..4, e.g. "03" gives column 3 and array index 2.
      	Integer wert = Integer.valueOf(e.getActionCommand().substring(1,2));
        	int feld = wert.intValue()-1;
       		feldArray[Zug][feld]=wahl;
         	((JButton)e.getSource()).setIcon(loadImageIcon(String.valueOf(new StringBuffer("images/").append(wahl).append(".gif"))));
    		}
          else
      	{                       // Kombination bewerten
      	// The rating field does nothing until all four pegs of the row have a color.
      	boolean werten=true;
        for (int x=0;x<4;x++)
        {
        	if (feldArray[Zug][x]==null)
          	{
            werten=false;
            }
        } 
        
        if (werten==true)
        {
				// In guessing mode the score is shown but not kept in bewertet.
				String wert = bewerten();        // Bewertung der eingegebenen Kombination
         ((JButton)e.getSource()).setIcon(loadImageIcon(String.valueOf(new StringBuffer("images/").append(wert).append(".gif"))));
			if (wert.equals("4s0w"))  	// gewinnen
			  {
				Statuslabel.setText(String.valueOf(new StringBuffer("Sie haben die Lösung nach ").append(String.valueOf(Zug+1)).append(" Zügen gefunden.")));
				// Records the human's move count for the comparison in Gewonnen.
				Mensch=Zug+1;
				ergebnis();
				if (Computer!=0)
				{
					Gewonnen();
					Mensch=0;
					Computer=0;
				}
			   // No command begins with "10", so this stops all further board input for the round.
			   Zug=10;                         // Ende: noch weitere Buttons möglich
			}
			else
			{
				Zug++;
				if (Zug > 9)                    // verloren
				{
					Statuslabel.setText(String.valueOf(new StringBuffer("Sie konnten die Lösung nach ").append(String.valueOf(Zug)).append(" Zügen nicht finden.")));
     		    ergebnis();
				}
    			else
				{
					Statuslabel.setText(String.valueOf(new StringBuffer("Machen Sie Ihren ").append(String.valueOf(Zug+1)).append(". Zug !")));
				}
		  }
       }
    	}
    }
    
    // New game in guessing mode: clears the board, draws a random secret and starts again at row
    // 0; the win counters are left as they are.
    if (e.getActionCommand().equals("neu"))
    {                                   //neues Spiel
    	for (int i=0; i<controlNames.length; i++)       //alle Buttons werden zurückgesetzt
    	{
    		if ((i+1)%5 != 0)
    		{
    		    button[i].setIcon(loadImageIcon(leer));
    		}
    		else
    		{
    		    button[i].setIcon(loadImageIcon(frei));
    		}
    	}
    	feldArray = new String[10][4];
			Statuslabel.setText("Machen Sie Ihren 1. Zug !");
			kombiErzeugen();                             // neue Kombination erzeugen
	  	Zug = 0;
    }		

  }

    // Ends the whole JVM, in applet mode as well.
    if (e.getActionCommand().equals("exit"))
    {
      System.exit(0);
    }

    if (e.getActionCommand().equals("hilfe"))
    {
 		hilfe();
		}

    if (e.getActionCommand().equals("info"))
    {
 		info();
		}

	 // Switches to rating mode, clears the board and opens the secret popup; the computer's first
	 // move is deferred until the popup's OK button.
	 if (e.getActionCommand().equals("bewerten"))
	 {
   	aktiv=false;                  // Bewertungsmodus
    	for (int i=0; i<controlNames.length; i++)       //alle Buttons werden zurückgesetzt
    	{
    		if ((i+1)%5 != 0)
    		{
    		    button[i].setIcon(loadImageIcon(leer));
    		}
    		else
    		{
    		    button[i].setIcon(loadImageIcon(frei));
    		}
    	}
    	feldArray = new String[10][4];
    	Zug = 0;
      kombiWaehlen();                             // neue Kombination erzeugen
     	Statuslabel.setText("Erstellen Sie eine Kombination.");
    }
	// Switches back to guessing mode with a random secret.
	if (e.getActionCommand().equals("spielen"))
	{                                   // Rate-Modus
  		aktiv=true;
  		for (int i=0; i<controlNames.length; i++)       //alle Buttons werden zurückgesetzt
    		{
    			if ((i+1)%5 != 0)
    			{
    		    		button[i].setIcon(loadImageIcon(leer));
    		    	}
    		    	else
    		    	{
    		    		button[i].setIcon(loadImageIcon(frei));
    		    	}
    		}
    		feldArray = new String[10][4];
			Statuslabel.setText("Machen Sie Ihren 1. Zug !");
			kombiErzeugen();                             // neue Kombination erzeugen, automatisch
  		Zug = 0;
	}
	// Shows the secret and ends the round without recording a move count for either side.
	if (e.getActionCommand().equals("lösen"))
   	{
      ergebnis();
      Statuslabel.setText("Kombination wurde aufgelöst.");
      Zug=10;
   }
   
   // "zu" closes the popup that holds the clicked OK button, never the main window.
   if (e.getActionCommand().equals("zu"))
   {
		SwingUtilities.getWindowAncestor((JButton)e.getSource()).dispose();
   }

	 // The popup's OK button: closes the secret popup and lets the computer play its first row,
	 // which is row 0 after a "bewerten" or "neu" reset.
	 if (e.getActionCommand().equals("zukombi"))      // Kombi eingegeben
	 {
    	SwingUtilities.getWindowAncestor((JButton)e.getSource()).dispose();
    	setzen();
   }


  }

  /**
   * Builds all widgets, registers this object as listener on each of them, opens the main window
   * and draws the secret for the guessing mode that aktiv starts in.
   */
  public void init()
  {
  		Zug  = 0;
  	   	Mensch = 0;
  	   	Computer = 0;

		Spielfeld = new JPanel();          // Spielfeld initialisieren
    	// Ten game rows by four pegs plus one rating field, with 1 pixel gaps.
    	Spielfeld.setLayout(new GridLayout(10,5,1,1));


    		button = new JButton[controlNames.length];

    	for (int i=0; i<controlNames.length; i++)       //alle Buttons werden erzeugt
    	{
    		// Every fifth button is a rating field; the rest are peg fields.
    		if ((i+1)%5 != 0)
    		{
    			Spielfeld.add(button[i] = new JButton(loadImageIcon(leer)));
          button[i].setToolTipText("Spielfeld");
    		}
    		else
    		{
    			Spielfeld.add(button[i] = new JButton(loadImageIcon(frei)));
          button[i].setToolTipText("Bewertungsfeld");
    		}
 			button[i].addActionListener(this);
 			// The command encodes row and column; actionPerformed parses it instead of looking the
 			// button up.
 			button[i].setActionCommand(controlNames[i]);
    	}

		Spielfeld.setBorder(BorderFactory.createTitledBorder("Spielfeld"));

		Exitbutton = new JButton( loadImageIcon(exit) );
		Exitbutton.addActionListener(this);
    	Exitbutton.setToolTipText("NorraTo beenden.");
    	Exitbutton.setActionCommand("exit");

		Neubutton = new JButton( loadImageIcon(neu) );
		Neubutton.addActionListener(this);
    	Neubutton.setToolTipText("Neues Spiel.");
    	Neubutton.setActionCommand("neu");

		Hilfebutton = new JButton( loadImageIcon(hilfe) );
		Hilfebutton.addActionListener(this);
		Hilfebutton.setToolTipText("Hilfefenster");
		Hilfebutton.setActionCommand("hilfe");

		Infobutton = new JButton( loadImageIcon(info) );
		Infobutton.addActionListener(this);
		Infobutton.setToolTipText("Infofenster");
		Infobutton.setActionCommand("info");

		Bewerten = new JButton( loadImageIcon(bewerten) );
		Bewerten.addActionListener(this);
		Bewerten.setToolTipText("Computer spielt");
		Bewerten.setActionCommand("bewerten");

		Spielen = new JButton( loadImageIcon(spielen) );
		Spielen.addActionListener(this);
		Spielen.setToolTipText("Mensch spielt");
		Spielen.setActionCommand("spielen");

		Anzeigen = new JButton( loadImageIcon(anzeigen) );
		Anzeigen.addActionListener(this);
		Anzeigen.setToolTipText("auflösen");
		Anzeigen.setActionCommand("lösen");

		Menueleiste = new JToolBar();
    	Menueleiste.setLayout(new GridLayout());

    	Statuslabel = new JLabel();
  		Statuslabel.setText("  Machen Sie Ihren 1. Zug !");
  		Statuslabel.setFont(new Font("Dialog",Font.BOLD,16));

		// Items are added in the order of farben, which actionPerformed relies on when it maps the
		// selected index to a color.
		Farbpalette = new JComboBox();
  		Farbpalette.addItem(loadImageIcon(irot));
  		Farbpalette.addItem(loadImageIcon(igelb));
  		Farbpalette.addItem(loadImageIcon(igrün));
  		Farbpalette.addItem(loadImageIcon(iblau));
  		Farbpalette.addItem(loadImageIcon(ibraun));
  		Farbpalette.addItem(loadImageIcon(iorange));

	    Menueleiste.add(Farbpalette);
	    Menueleiste.add(Exitbutton);
	    Menueleiste.add(Neubutton);
	    Menueleiste.add(Bewerten);
	    Menueleiste.add(Spielen);
	    Menueleiste.add(Anzeigen);
	    Menueleiste.add(Hilfebutton);
	    Menueleiste.add(Infobutton);

	    Footer = new JPanel();
		Footer.add(Statuslabel);

	    // Shows the main window; it uses Menueleiste, Spielfeld and Footer, so it must come after
	    // they are built.
	    fenster();
	    kombiErzeugen();


  }

  /**
   * Runs the computer's move for row Zug: ki fills feldArray[Zug] and numArray[Zug], then the four
   * peg buttons of that row are painted.
   */
  public void setzen()
  {
  	Statuslabel.setText(String.valueOf(new StringBuffer("Der Computer macht den ").append(String.valueOf(Zug+1)).append(". Zug!")));
  	ki();
  	for (int i=0; i<4; i++)
    	{                                    	// aktuelle Zeile wird gefüllt
    		// Converts the game row to a grid index: Zug 0 gives 45..48 (commands "01".."04"), Zug
    		// 9 gives 0..3.
    		button[(45-(Zug*5))+i].setIcon(loadImageIcon(String.valueOf(new StringBuffer("images/").append(feldArray[Zug][i]).append(".gif"))));
    	}
  }


  /**
   * Computer guessing goes through ki_neu.
   */
  public void ki()                               // Berechnungen
  {
  	  ki_neu();
  }

  /**
   * Multi-stage strategy keyed on Zug and on earlier scores: scripted opening rows, narrowing
   * after "0s0w" rows, and from row 3 a pattern search through FindeFarben and sortKombi. It
   * shares trueFarbe, wertFarbe, feldFarbe and anzFarbe with ki_neu.
   */
  public void ki_alt()                               // Berechnungen
  {

    boolean neusuche;
 	int Pos=0,Hilf=0,Reihe,schwarz,Pins=0;
  	int doppelt=0;

 	// When the previous row scored four pegs in total, its colors are exactly the secret's colors,
 	// so its distinct colors are collected into trueFarbe[0] with Pos counting them.
 	if ((Zug > 0) && (AnzPins(Zug-1)==4))             // Kombinations-Suche
    {
      for (int j=0; j<4; j++)
      {
		    Hilf=0;
		    for (int i=0; i<j; i++)
		     {
		        // Counts earlier pegs of the same color; a color is added only at its first
		        // occurrence.
		        if (numArray[Zug-1][j]==numArray[Zug-1][i])
		        {
		           	Hilf++;
		         }
		     }
		    if (Hilf==0)
		     {
		        trueFarbe[0][Pos]=numArray[Zug-1][j];
		        Pos++;
		     }
	     }
      // With exactly two distinct colors, candidates are drawn from all colors still allowed by
      // wertFarbe and kept only when Wertung reproduces every earlier score.
      if (Pos==2)
      {
       	Pos=0;
    	for (int k=0; k <6; k++)
      	{
				if (wertFarbe[k]==true)
         	{
          	trueFarbe[0][Pos]=k;
          	Pos++;
         	}
      	}
		do
		{
		for (int i=0; i<4; i++)
		{
			Hilf = Zufallszahl(Pos);
		   String Wert = farben[trueFarbe[0][Hilf]];
        	numArray[Zug][i]=trueFarbe[0][Hilf];
        	feldArray[Zug][i] = Wert;
       	}
       	if (Pins==4)             // Kombination sind alle Farben
       	{
       	for (int i=0; i<3; i++)
		{
			for (int j=i+1; j<4; j++)
			{
				if (feldArray[Zug][i]== feldArray[Zug][j])
				{
					doppelt++;
				}
			}
		}
		if (doppelt < 2)
		{
			neusuche=true;	
		}
		else
		{
			neusuche=false;	
		}
		doppelt=0;	
        }
       	else	
		{
		   	neusuche = false;  	
		}
		if (neusuche==false)             			// Prüfen, ob Reihen richtig sind
		{
       	for (Reihe=0; Reihe<Zug; Reihe++)
        	{
         	String wertZug = Wertung(Reihe);
         	String wertReihe = bewertet[Reihe];
         	if (!wertReihe.equals(wertZug))
         	{
            	neusuche=true;
        		}
       	}
		}
		}
		while (neusuche==true);

       // Books the accepted row's colors into anzFarbe.
       for (int i=0; i<4; i++)
       {
        	anzFarbe[numArray[Zug][i]]++;
       }
  }

      else
       	sortKombi(Pos);
      }
      else                      // jedoch keine Kombination
      {
         // Suche einer Kombination durch mindestens zwei Züge
        // mit leeren Zellen selber erzeugen
				if ((Zug > 0) && (bewertet[Zug-1].equals("0s0w")) && (Zug < 4))
				{
					if ((Zug > 1) && (bewertet[Zug-2].equals("1s0w")))  // letzte beide alles min. zweimalig
					verFarben=1;
					else
					{
					if (Zug > 1)
						verFarben=2;                     //mind. 3 Farben
					else
						verFarben=0;
					}
		  			if ((Zug > 2) && (bewertet[Zug-2].equals("1s0w")))
		  			verFarben=1;
                	if(verFarben==1)
                	{
                    	// Wiederholung erlaubt
                  		for (int j=0; j<4; j++)
						{
        					for (int k=0; k<6; k++)
        					{
								// Removes the previous row's colors from the possible set, since a
								// "0s0w" row holds none of the secret's colors.
								if (feldArray[Zug-1][j].equals(farben[k]))
         						{
          						wertFarbe[k]=false;
								}
	   					}
						}
						do
						{
						// Draws until it hits a color that is still possible, then uses it for all
						// four pegs.
						Pos = Zufallszahl(farben.length);
						}
						while (wertFarbe[Pos] != true);
		        	for (int i=0; i<4; i++)
					{
                    	feldArray[Zug][i]=farben[Pos];
									anzFarbe[Pos]++;
                    }
                	}
                	else        // keine Wiederholung erlaubt
                	{

						Pos=0;
  						for (int j=0; j<4; j++)
         				{
        					for (int k=0; k <6; k++)
        					{
								if (feldArray[Zug-1][j].equals(farben[k]))
         						{
          						wertFarbe[k] = false;
								}
		  					}
		  				}
      					for (int k=0; k <6; k++)
      					{
            				if (wertFarbe[k]==true)
        					{
             					trueFarbe[0][Pos]=k;
             					Pos++;
            				}
      					}
						do
						{
							neusuche=false;	
       						for (int i=0; i<4; i++)
              	   			{		
							Hilf = Zufallszahl(Pos);
							String Wert = farben[trueFarbe[0][Hilf]];

							numArray[Zug][i]=trueFarbe[0][Hilf];
							feldArray[Zug][i]=Wert;

                    		}
                    		// Here a candidate is kept only when, for each earlier row, its black
                    		// count against that row equals that row's black score.
                    		for (Reihe=0; Reihe<Zug; Reihe++)
                    		{
								Pins=SchwPins(Reihe);
								schwarz=0;
              					for (int i=0; i<4; i++)
              					{
                					if (feldArray[Reihe][i]== feldArray[Zug][i])
                					{
                           				schwarz++;
                					}
              					}
              					if (schwarz!=Pins)
              					{
                					neusuche=true;
              					}
                    		}
						}
                    	while (neusuche==true);
                    	for (int i=0; i<4; i++)
              			{
              				anzFarbe[numArray[Zug][i]]++;
              			}
           	}
         }
       else
       {

			// Row Zug-2 scored "0s0w" and the game is still in its first rows; the previous row's
			// score decides between a one-color refill and a filtered random draw.
			if ((Zug > 1) && (bewertet[Zug-2].equals("0s0w")) && (Zug < 4))
			{
             // Previous row scored "1s0w": its distinct colors are collected, and if the first one
             // fills three pegs the second distinct color is used, otherwise the first, for all
             // four pegs.
             if (bewertet[Zug-1].equals("1s0w"))             // xxxxy
             {                              // xxxyy
									// geht nicht: xyyyy
	    			for (int j=0; j<4; j++)
         			{
						Hilf=0;
						for (int i=0; i<j; i++)
				   		{
				        	if (numArray[Zug-1][j]==numArray[Zug-1][i])
				        	{
				           			Hilf++;
				        	}
				     	}
                  		if (Hilf==0)
             	   		{
         				  	trueFarbe[0][Pos]=numArray[Zug-1][j];
         					Pos++;
             	   		}
      	     		}
				
				Hilf=0;
				
      	     		for (int i=0; i<4; i++)
	         		{
         				if (numArray[Zug-1][i]==trueFarbe[0][0])
	         			{
				        	Hilf++;
                                        }
				}
			if (Hilf==3)
			Pos=1;
			else
 			Pos=0;	
             	for (int i=0; i<4; i++)
         		{
         			feldArray[Zug][i]=farben[trueFarbe[0][Pos]];
         			numArray[Zug][i]=trueFarbe[0][Pos];
         		}
      	}
      	else             // alles zweimalig
      	{
       	Pos=0;
    		for (int k=0; k <6; k++)
     	   	{
            	if (wertFarbe[k]==true)
        	   	{
             	trueFarbe[0][Pos]=k;
             	Pos++;
            	}
         	}
			do
			{  
				neusuche=false;
    			for (int i=0; i<4; i++)
        		{
					Hilf = Zufallszahl(Pos);
		     	   	String Wert = farben[trueFarbe[0][Hilf]];
             				numArray[Zug][i]=trueFarbe[0][Hilf];
             				feldArray[Zug][i] = Wert;
        			}
        			
        			for (Reihe=0; Reihe<Zug; Reihe++)
              			{
							Pins=SchwPins(Reihe);
							schwarz=0;
              				for (int i=0; i<4; i++)
              				{
                				if (feldArray[Reihe][i].equals(feldArray[Zug][i]))
                				{
                           			schwarz++;
                				}
              				}
              				if (schwarz!=Pins)
              				{
                				neusuche=true;
              				}
						}          	
			}
			while(neusuche==true);
           	for (int i=0; i<4; i++)
    		{
            	anzFarbe[numArray[Zug][i]]++;
			}
      	}
      }
      else
      {
      			// Opening row: resets the per-round color bookkeeping and draws four distinct
      			// random colors.
      			if (Zug==0)
      			{
            		for (int a=0; a<6; a++)
            		{
	              	 	anzFarbe[a] = 0;
	              	 	wertFarbe[a] = true;
	               	for (int b=0; b<4; b++)
               	feldFarbe[b][a] = true;
            		}

		     	for (int i=0; i<4; i++)
		     	{
						Pos= Zufallszahl(farben.length);
         			do
         			{
          			neusuche=false;

          			for (int j=0; j<i; j++)
          			  {
                    	if (feldArray[Zug][j].equals(farben[Pos]))
                	   {
							Pos = Zufallszahl(farben.length);
                           neusuche=true;
                      }
          		 }
         		} while (neusuche==true);
            String Wert = farben[Pos];
          	feldArray[Zug][i] = Wert;
            numArray[Zug][i] = Pos;
		    anzFarbe[Pos]++;
		 	}
         }

       // Second row: four distinct colors, where a color already used may come back at most twice
       // in total and never at the peg it held in row 0.
       if (Zug==1)
       	{
               if (bewertet[0].startsWith("0s"))
                  {
		           	for (int k=0; k<4; k++)
           	    	{
              			for (int l=0; l<6; l++)
                		{
	                        if (feldArray[Zug-1][k].equals(farben[l]))
	                        {
	                           	feldFarbe[k][l] = false;
	                        }
	                   	}
		       		}
		   		}

    		for (int l=0; l<4; l++)
   			{
        	Pos = Zufallszahl(farben.length);
    do
       	{
        	neusuche = false;
   		for (int m=0;m<l; m++)
            	{
               	if (feldArray[Zug][m].equals(farben[Pos]))
            	{
               Pos = Zufallszahl(farben.length);
               neusuche=true;
            	}
        		}
        // Hilf counts reused colors accepted so far; once it exceeds 1, any further reused color
        // is redrawn.
        if (anzFarbe[Pos]!=0 && (Hilf>1 || feldArray[Zug-1][l].equals(farben[Pos])))
          {
           Pos = Zufallszahl(farben.length); 
            neusuche=true;
          }
       }
    while (neusuche);
        if (anzFarbe[Pos]!=0)
        {
        	Hilf++;
        }
        String Wert = farben[Pos];
            feldArray[Zug][l] = Wert;
            numArray[Zug][l] = Pos;
            anzFarbe[Pos]++;
          }

         }

           // Third row: four distinct colors that were each used exactly once before and sit at a
           // different peg than in rows 0 and 1.
           if (Zug==2)
           {
              if (bewertet[Zug-1].startsWith("0s"))
              {
               		for (int k=0; k<4; k++)
           	    	{
              			for (int l=0; l<6; l++)
                		{
	                        if (feldArray[Zug-1][k].equals(farben[l]))
	                        {
	                            feldFarbe[k][l] = false;
	                        }
	                    }
		       		}
		   		}

		     boolean richtig;
		     do
		     {
		     	richtig = true;
		     	for (int n=0; n<4; n++)
		     	{
	         		Pos = Zufallszahl(farben.length);
            	String Wert = farben[Pos];
            	do
            	{
					neusuche = false;
				if (anzFarbe[Pos]!=1)
				{
					Pos = Zufallszahl(farben.length);
					Wert = farben[Pos];
	            	neusuche=true;

				}
				else
				{
                	for (int o=0; o<n;o++)
	                {
    	               	if (feldArray[Zug][o].equals(Wert))
                        {
                        	Pos = Zufallszahl(farben.length);
                        	Wert = farben[Pos];
                        	neusuche=true;
                      	}

                	}
				}
            	}
            	while (neusuche);
            	feldArray[Zug][n] = Wert;
            	numArray[Zug][n] = Pos;

        		}
                for (int i=0; i<4; i++)
                {
                 	if (feldArray[Zug-1][i]==feldArray[Zug][i])
                	{
               			richtig=false;
            		}
                 	else
                         {
                          	if (feldArray[Zug-2][i]==feldArray[Zug][i])
                              {
                                  richtig=false;
                              }
                         }
       			}
		     }
		     while (!richtig);
		     for (int i=0; i<4; i++)
		     {
		        anzFarbe[numArray[Zug][i]]++;
		     }

            // Suche einer Kombination durch mindestens drei Züge
        }

        // From the fourth row on: update the possible colors, total the pegs of rows 0..2 and pick
        // a search method.
        if (Zug > 2)                    // hier wird KI ausgeführt
        {
	  			if (bewertet[Zug-1].equals("0s0w"))   //6 feste Farben
         		{
              		for (int j=0; j<4; j++)
         			{
                 		for (int k=0; k <6; k++)
                 		{
                   	  		if (feldArray[Zug-1][j].equals(farben[k]))
                     		{
                          		wertFarbe[k] = false;
                     		}
        	   			}
         			}
         		}

		 		if (bewertet[Zug-1].startsWith("0s"))
        	 	{
                	for (int k=0; k<4; k++)
           	    	{
              			for (int l=0; l<6; l++)
                		{
	                        if (feldArray[Zug-1][k].equals(farben[l]))
	                        {
	                           	feldFarbe[k][l] = false;
	           	                   }
	                    }
	           		}
				}

		  		// Sum of blacks plus whites over rows 0, 1 and 2.
		  		Pins=0;                           // Anzahl der Pins ermitteln
        	  	for (int i=0; i<3; i++)
        	  	{
          			Pins = (Pins+AnzPins(i));
        	  	}

				// Resets the pattern tables: Kombi1 and Kombi2 to false and Kombi3 to true before
				// the single positions are set.
				for (int i=0; i<6;i++)
				{
        	  		if (i<4)      //Grundlageninitialisierung
        	  		{

        	   			for (int j=0;j<4;j++)
        	   			{
        	   				Kombi1[i][j]=false;
        	   				Kombi2[i][j]=false;
        	   				Kombi3[i][j]=true;
          			}
        			}
        	  		else
        	  		{
        	  			for (int j=0;j<4;j++)
        	   			{
        	   				Kombi2[i][j]=false;
        	   			}
        	  		}
        		}

	// Matrix mit Zahlenarray, wobei jede Zeile eine Kombination darstellt, die sich nur an festgelegter Position von der letzten Gelösten unterscheidet

				for (int i=0; i<4; i++)
				{
        	  		// Kombi1 row i marks only peg i; Kombi3 row i marks every peg except 3-i;
        	  		// Kombi2 starts with peg i and gets its second peg below.
        	  		Kombi1[i][i]=true;
        	  		Kombi3[i][3-i]=false;
        	  		Kombi2[i][i]=true;
        		}

				// The extra entries complete the six pairs of pegs: {0,3}, {0,1}, {0,2}, {2,3},
				// {1,3}, {1,2}.
				Kombi2[0][3]=true;
				Kombi2[1][0]=true;
				Kombi2[2][0]=true;
				Kombi2[3][2]=true;
				Kombi2[4][1]=true;
				Kombi2[5][1]=true;
				Kombi2[4][3]=true;
				Kombi2[5][2]=true;


			// A total of 8 pegs over three rows lets FindeFarben enumerate which colors of each
			// row are in the secret.
			if (Pins==8)  		//check ob Computer die Farben weiss
			{
 				for (int k=0; k<6; k++)		//alle Felder auf 0 setzen
         		{
             		testFarbe[k]=0;
       		 	}
       		 	// Backtracks from the previous row down to row 0 and writes each full assignment
       		 	// to Loesung.
       		 	FindeFarben(Zug-1);
      		 	// Turns each found assignment into a list of color indexes marked 1, one list per
      		 	// trueFarbe row, for sortKombi to draw from.
      		 	for (int j=0; j<nummer; j++)
      		 	{
   		    	for (int i=0; i<6; i++)
   	        	{
            	 	if (Loesung [j][i]==1)
                {
     		        	trueFarbe[j][Pos]=i;
        	   	      	Pos++;
            		}
         		}
		   		Pos=0;
      		}
      			nummer=0;
      			// Draws four pegs from four candidate colors per assignment, moving to the next
      			// assignment after 500 failed draws.
      			sortKombi(4);
      	}
	else if (Pins==6)    	 	//mögliche Lösungen für die Farben durchprobieren
      	{
      		// Collects the colors still allowed by wertFarbe into trueFarbe[0] for random drawing.
      		Pos=0;
    	   	for (int k=0; k <6; k++)
     		{
            	if (wertFarbe[k]==true)
        	   	{
               		trueFarbe[0][Pos]=k;
               		Pos++;
            	}
			}
	   	do				// für wiederholte Farben
		{
			neusuche=false;
			for (int i=0; i<4; i++)
			{
			Hilf = Zufallszahl(Pos);
		   	String Wert = farben[trueFarbe[0][Hilf]];
        	numArray[Zug][i]=trueFarbe[0][Hilf];
        	feldArray[Zug][i] = Wert;
       	}
       	if (Pins==4)             // Kombination sind alle Farben
       	{
       	for (int i=0; i<3; i++)
		{
			for (int j=i+1; j<4; j++)
			{
				if (feldArray[Zug][i]== feldArray[Zug][j])
				{
					doppelt++;
				}
			}
		}
		if (doppelt < 2)
		{
			neusuche=true;	
		}
		else
		{
			neusuche=false;	
		}
		doppelt=0;	
        }

		// Keeps a candidate only if Wertung reproduces every earlier row's stored score.
		if (neusuche==false)             			// Prüfen, ob Reihen richtig sind
		{
       	for (Reihe=0; Reihe<Zug; Reihe++)
        	{
         	String wertZug = Wertung(Reihe);
         	String wertReihe = bewertet[Reihe];
         	if (!wertReihe.equals(wertZug))
         	{
            	neusuche=true;
        		}
       	}
		}
		}
		while (neusuche==true);
       for (int i=0; i<4; i++)
       {
        	anzFarbe[numArray[Zug][i]]++;
       }
 		}
 		else
 		{
      		Pos=0;
    	   	for (int k=0; k <6; k++)
     		{
            	if (wertFarbe[k]==true)
        	   	{
               		trueFarbe[0][Pos]=k;
               		Pos++;
            	}
			}
	   	do				// für wiederholte Farben
		{
			neusuche=false;
			for (int i=0; i<4; i++)
			{
			Hilf = Zufallszahl(Pos);
		   	String Wert = farben[trueFarbe[0][Hilf]];
        	numArray[Zug][i]=trueFarbe[0][Hilf];
        	feldArray[Zug][i] = Wert;
       	}
       	if (Pins==4)             // Kombination sind alle Farben
       	{
       	for (int i=0; i<3; i++)
		{
			for (int j=i+1; j<4; j++)
			{
				if (feldArray[Zug][i]== feldArray[Zug][j])
				{
					doppelt++;
				}
			}
		}
		if (doppelt < 2)
		{
			neusuche=true;	
		}
		else
		{
			neusuche=false;	
		}
		doppelt=0;	
        }

		if (neusuche==false)             			// Prüfen, ob Reihen richtig sind
		{
       	for (Reihe=0; Reihe<Zug; Reihe++)
        	{
         	String wertZug = Wertung(Reihe);
         	String wertReihe = bewertet[Reihe];
         	if (!wertReihe.equals(wertZug))
         	{
            	neusuche=true;
        		}
       	}
		}
		}
		while (neusuche==true);
       for (int i=0; i<4; i++)
       {
        	anzFarbe[numArray[Zug][i]]++;
       }
		}
		}
		}
		}
		}
		return;
  }


  /**
   * Draws random rows from the colors still possible and retries until the row scores every
   * earlier row exactly as that row was scored, so each guess could still be the secret; row 0 is
   * four distinct colors.
   */
  public void ki_neu()                               // Berechnungen
  {

    boolean neusuche;

 	int Pins=0,
 	    Pos=0,
 	    Hilf=0;
 	int doppelt=0;

 	// The opening row also resets the per-round bookkeeping, since a round in rating mode can
 	// follow an earlier one.
 	if (Zug == 0)							// erste Kombination
 	{
 		for (int a=0; a<6; a++)            		// alles zurücksetzen
        {
 	        anzFarbe[a] = 0;
 	        wertFarbe[a] = true;
	        
	        for (int b=0; b<4; b++)
	        	feldFarbe[b][a] = true;
        }
	
		for (int i=0; i<4; i++)
 		{

  			Pos = Zufallszahl(farben.length);

  			// Redraws until the color differs from the pegs already placed in this row, so the
  			// opening row has four distinct colors.
  			do			//Generator allererste Kombination
  			{
   		    	neusuche=false;
   		    	for (int j=0; j<i; j++)
            	{
               		if (feldArray[Zug][j].equals(farben[Pos]))
               		{
						Pos = Zufallszahl(farben.length);
               			neusuche=true;
               		}
          		}
         	}
         	while (neusuche==true);
         	String Wert = farben[Pos];
         	feldArray[Zug][i] = Wert;
       		numArray[Zug][i] = Pos;
	 		anzFarbe[Pos]++;
         		         		
 		}
 	}
 	else
 	{                       			// zu errechtende Kombis ab der zweiten
       // A "0s0w" score proves none of the previous row's colors is in the secret, so they are
       // removed from the possible set for the rest of the round.
       if (bewertet[Zug-1].equals("0s0w"))
       {
				for (int j=0; j<4; j++)
         		{
        			for (int k=0; k <6; k++)
					{
						if (feldArray[Zug-1][j].equals(farben[k]))
         				{
          					wertFarbe[k] = false;
						}
	   				}
				}
         }
         // Zero blacks proves no peg of the previous row is at its right position; feldFarbe
         // records that per position.
         if (bewertet[Zug-1].startsWith("0s"))
         {
             for (int k=0; k<4; k++)
        	 {
              	for (int l=0; l<6; l++)
     			{
	                if (feldArray[Zug-1][k].equals(farben[l]))
	                {
	                	feldFarbe[k][l] = false;
	                }
	           	}
		    }
		}

			
	  
	  // Lists the still possible colors in trueFarbe[0]; e.g. after a "0s0w" opening row of four
	  // distinct colors only two remain and Pos is 2.
	  Pos=0;
     for (int k=0; k <6; k++)					// Kombination mit gleichen Farben
     {
            if (wertFarbe[k]==true)
        	   {
             		trueFarbe[0][Pos]=k;
             		Pos++;
            		}
			}
   do				//zu ermittelnde Kombis
  		{
  			neusuche=false;

			// Each peg is drawn independently from the list, so repeated colors are allowed unless
			// the checks below reject them.
			for (int i=0; i<4; i++)
  			{
  				Hilf = Zufallszahl(Pos);
  		      	String Wert = farben[trueFarbe[0][Hilf]];
             	numArray[Zug][i]=trueFarbe[0][Hilf];
             	feldArray[Zug][i] = Wert;
  			}
     	
	   // On row 1, if row 0 scored more than one peg, candidates with any repeated color are
	   // rejected.
	   if (Zug<2 && AnzPins(Zug-1)>1)		// falls mehrere pins, kein mehrfaches auftreten
	   {
		for (int i=0; i<3; i++)
		{
			for (int j=i+1; j<4; j++)
			{
				if (feldArray[Zug][i]== feldArray[Zug][j])
				{
					neusuche=true;
					break;
				}
			}
		}
	   }
	   else if (Zug<2 && AnzPins(Zug-1)<2)
	   {
	   	// Counts equal pairs of pegs; a row with three equal pegs has 3 pairs, two pairs of equal
	   	// pegs give 2.
	   	int count=0;
	   		for (int i=0; i<3; i++)
			{
				for (int j=i+1; j<4; j++)
				{
					if (feldArray[Zug][i]== feldArray[Zug][j])
					{
					count++;
					}
				}
			}
			// Allows at most 2 minus the previous peg count: with 0 pegs, rot rot gelb gelb passes
			// but rot rot rot gelb does not; with 1 peg, only one equal pair is allowed.
			if (count > 2-AnzPins(Zug-1))
			neusuche=true;
	   }
	   	
			
			// The candidate must score each earlier row exactly as it was scored; the loop redraws
			// until such a candidate turns up.
			if (neusuche==false)             			// Prüfen, ob Reihen richtig sind
			{
       			for (int Reihe=0; Reihe<Zug; Reihe++)
        		{
         			String wertZug = Wertung(Reihe);
         			String wertReihe = bewertet[Reihe];
         			if (!wertReihe.equals(wertZug))
         			{
            			neusuche=true;
        			}
       			}
			}
 		}
 		while (neusuche==true);
       // Books the accepted row's colors into anzFarbe.
       for (int i=0; i<4; i++)
       {
        	anzFarbe[numArray[Zug][i]]++;
       }
  }

      return;
  }


/**
 * Scores the candidate in feldArray[Zug] as a guess against row Reihe treated as the secret, with
 * the same two passes as bewerten; callers compare the result with bewertet[Reihe].
 */
public String Wertung(int Reihe)        // liefert Wertung einer Farbkombination
{
int i,j,x;
int schwarze=0,
	weisse=0,
	gesetzt=0;
String bewertung = null;
// wertung is shared with bewerten, so its marks are cleared first.
for(x=0;x<4;x++)            // Wertung zurücksetzen
{
	wertung[x]=new String("null");
}

for (i=0; i<4; i++)
{
        // Reference comparison again, valid because both rows hold strings taken from farben.
        if (feldArray[Zug][i]==feldArray[Reihe][i])       // Schwarz
        {
        	schwarze++;
        	wertung[i] = new String("schwarz");
        }
  }

	for (i=0; i<4; i++)
     {
		if (!wertung [i].equals("schwarz"))
		{
			for (j=0; j<4; j++)
          {
	 			if (gesetzt==0 && feldArray[Zug][j] == feldArray[Reihe][i] && i!=j && wertung[j].equals("null"))
        			{                              // Weiss
          		weisse++;
          		wertung[j] = new String("weiss");
          		gesetzt=1;
        			}
			}
    	}
    	gesetzt=0;
	}

  	bewertung = new String(String.valueOf(new StringBuffer(String.valueOf(schwarze)).append("s").append(String.valueOf(weisse)).append("w")));

  	return bewertung;
}

/**
 * Draws rows from trueFarbe[num][0..AnzFarben-1] until each earlier row's black count matches that
 * row's black score; colors are booked into anzFarbe at the end.
 */
public void sortKombi(int AnzFarben)
{
	int Pos,Reihe,Pins,Schleife;
	// How many repeated matches a row may contain: 4 colors allow none, 2 colors allow two.
	int doppelt=4-AnzFarben;
 	int richtig,num=0,hilf=0;
 	int Farbe;
 	boolean Wechsel;
 	boolean doAgain;           // wenn Reihen nicht stimmen wird Schleife neu gestartet
 			Schleife=0;

 	do
 	{
 		// After 500 failed draws it moves on to the next candidate list in trueFarbe.
 		if (Schleife > 500)     // verschiedene Kombis durchprobieren
 		{
 			num++;
 			Schleife = 0;
 		}
 		doAgain = false;
 		hilf=0;
       for (int n=0; n<4; n++)
     	{
	         Pos = Zufallszahl(AnzFarben);
	         Farbe = trueFarbe[num][Pos];

	           	// Redraws the peg while it matches an earlier peg in this row after the repeat
	           	// budget is used up; hilf keeps counting across the whole row.
	           	do
            	{
              Wechsel=false;

            	for (int i=0;i<n; i++)
                {

               	if (feldArray[Zug][i].equals(farben[Farbe]))
                    	{
				 hilf++;
				if (hilf>doppelt)
				{
               			Pos = Zufallszahl(AnzFarben);
                    			Farbe = trueFarbe[num][Pos];
               			Wechsel=true;
				}
                    	}
                }
            	}
              while (Wechsel);

			feldArray[Zug][n] = farben[Farbe];
            	numArray[Zug][n] = Farbe;
        	}

      		                              // Prüfen, ob Reihen richtig sind
       	for (Reihe=0; Reihe<Zug; Reihe++)
        	{
         		// Only the black count of each earlier row is checked here, not its whites.
         		Pins=SchwPins(Reihe);
         		richtig=0;
         		for (int i=0; i<4; i++)
         		{
          		if (feldArray[Reihe][i].equals(feldArray[Zug][i]))
         			{
            		   richtig++;
              		}
          		}
				if (richtig!=Pins)
          		{
          			doAgain = true;
          		}
       	}
       	Schleife++;
 	}
 	while (doAgain);
       // Books the accepted row's colors into anzFarbe.
       for (int i=0; i<4; i++)
       {
        	anzFarbe[numArray[Zug][i]]++;
       }
}



 /**
  * Backtracking over rows from the given one down to row 0: for each row it tries every pattern
  * matching the row's peg total, checks it against the per-color verdicts in testFarbe and
  * recurses on the row below; at row 0 it stores the verdicts in Loesung.
  */
 public void FindeFarben(int Zug) {

  	int Pins,var=0,Pos=0;
  	int[] hilf = new int[6];
  	int richtig;
  	// The peg total picks the pattern table: 1 uses Kombi1, 2 Kombi2, 3 Kombi3, 0 a single pattern
  	// with every peg absent.
  	Pins = AnzPins(Zug);                 // die Anzahl der weissen + schwarzen Pins
  	gefunden = false;
  	do
    {
    	richtig = 0;
    	for (int i=0; i<6; i++)     // 6 wegen Farben
    	{
       		// Snapshot of the verdicts before this pattern is tried; it is restored at the end of
       		// each pass so every pattern starts from the same state.
       		hilf[i] = testFarbe[i];         // für Reserve
    	}
		if (Pins==0)
      	{                                    // Spezialfall
        	for (int i=0; i<4; i++)
       	 	{
	         	// With no pegs every color of this row is assumed absent from the secret.
	         	BewArray[Zug][i]= false;
          		// A color without a verdict takes the one the pattern implies (1 in, 2 out); a
          		// color with a verdict counts only if the pattern agrees with it.
          		if (testFarbe[numArray[Zug][i]]==0)
              	{
                   	if (BewArray[Zug][i])
                       	testFarbe[numArray[Zug][i]]=1;
                    else
	                     testFarbe[numArray[Zug][i]]=2;
	                   	richtig++;
              	}
          		else
              	{

              		if (((testFarbe[numArray[Zug][i]]==1) && (BewArray[Zug][i])))
		          		{
                   	   	richtig++;
                   		}
                   	if (((testFarbe[numArray[Zug][i]]==2) && (!BewArray[Zug][i])))
                  		{
	                    	richtig++;
	              		}

              	}
       	 	}
        	// All four pegs agree with the verdicts, so the search continues one row lower.
        	if (richtig==4)

        	{
          	if (Zug>0)
                	FindeFarben(Zug-1);
			else
           	{                      // Spezialfall: alle E einsetzen können, hilf sind richtig
              	for (int i=0; i<6; i++)  // Eintragung in Loesungsarray
           		{
		        	Loesung[nummer][i]=testFarbe[i];

                }
		 		nummer++;
		 	}
          }
         // var selects the next pattern; once it passes the number of patterns for this peg total
         // the method returns.
         var++;
         if (var>3)
         {
         	if (gefunden==false)                    // so keine Lösung
           		return;
         }
      }
      else if (Pins==1)         // je nach Kombis 1-3
      {
      for (int i=0; i<4; i++)
       {
         		BewArray [Zug][i]=Kombi1[var][i];
          	if (testFarbe[numArray[Zug][i]]==0)
          	{
           		if (BewArray[Zug][i])
           			testFarbe[numArray[Zug][i]]=1;
           		else
           			testFarbe[numArray[Zug][i]]=2;
           		richtig++;
          	}
         		else
          	{
           		if (((testFarbe[numArray[Zug][i]]==1) && (BewArray[Zug][i])))
             		richtig++;
           		if (((testFarbe[numArray[Zug][i]]==2) && (!BewArray[Zug][i])))
            		{
             			richtig++;
            		}
          	}
       	}
       	if (richtig==4)
	      	{
          	if (Zug>0)
                	FindeFarben(Zug-1);
         	else
           	{                   		   // Eintragung in Loesungsarray
	           	for (int i=0; i<6; i++)
	            {
	          		Loesung[nummer][i]=testFarbe[i];

 	           	}
	           	nummer++;
		  	}
         }
         var++;
         if (var>3)
         {
         	if (gefunden==false)                    // so keine Lösung
           		return;
         }
  	}
  	else if (Pins==2)
  	    {
	         for (int i=0; i<4; i++)
       		{
         		// Kombi2 has six patterns, one per pair of pegs, so this branch runs through var
         		// 0..5.
         		BewArray [Zug][i]=Kombi2[var][i];
          	if (testFarbe[numArray[Zug][i]]==0)
         		{
		           	if (BewArray[Zug][i])
		           		testFarbe[numArray[Zug][i]]=1;
		          	else
		           		testFarbe[numArray[Zug][i]]=2;
		           		richtig++;
          		}
         		else
          		{
           		if (((testFarbe[numArray[Zug][i]]==1) && (BewArray[Zug][i])))
             			richtig++;
           		if (((testFarbe[numArray[Zug][i]]==2) && (!BewArray[Zug][i])))
            		{
             			richtig++;
            		}
          		}
       		}
       		if (richtig==4)
	      	{
          	if (Zug>0)
                	FindeFarben(Zug-1);
         	else
           	{                   		   // Eintragung in Loesungsarray
				for (int i=0; i<6; i++)
		        	{
		          	Loesung[nummer][i]=testFarbe[i];

	   	        }
	           	nummer++;
				}
         	}
         	var++;
         	if (var>5)                          // 6 Kombis
         	{
         		if (gefunden==false)                    // so keine Lösung
           			return;
         	}
  		}	
  	else
		if (Pins==3)
	 	{
      	for (int i=0; i<4; i++)
       	 {
         		BewArray [Zug][i]=Kombi3[var][i];
          	if (testFarbe[numArray[Zug][i]]==0)
          	{
           		if (BewArray[Zug][i])
           			testFarbe[numArray[Zug][i]]=1;
           		else
           		testFarbe[numArray[Zug][i]]=2;
           		richtig++;
          	}
         		else
          	{
           		if (((testFarbe[numArray[Zug][i]]==1) && (BewArray[Zug][i])))
             			richtig++;
           		if (((testFarbe[numArray[Zug][i]]==2) && (!BewArray[Zug][i])))
            		{
             			richtig++;
            		}
          	}
       	}
			if (richtig==4)
	      	{
          	if (Zug>0)
                FindeFarben(Zug-1);
         	else
           	{                   		   // Eintragung in Loesungsarray
	           	for (int i=0; i<6; i++)
	            {
	          		Loesung[nummer][i]=testFarbe[i];
 	           	}
	           	nummer++;
		  	}
         }
         var++;
         if (var>3)
         {
         	if (gefunden==false)                    // so keine Lösung
           		return;
         }
		}
		// Restores the snapshot before the next pattern is tried.
		if (gefunden==false)
      {         // Reserve wiederherstellen
        
        for (int i=0; i<6; i++)
          testFarbe[i]=hilf[i];
      }
	} while (!gefunden);
		return;
		}



  /**
   * Reads the black count from the first character of a stored score, e.g. "1s2w" gives 1.
   */
  public int SchwPins(int Reihe)            //1. Zahl der Reihe
  {
  	int Pins=0;
  	String hilf = bewertet[Reihe].substring(0,1);
  	Pins = Integer.parseInt(hilf);
  	return Pins;
  }

   /**
    * Adds blacks (character 0) and whites (character 2), e.g. "1s2w" gives 3; this works because
    * counts never exceed 4 and fit one digit.
    */
   public int AnzPins(int Reihe)            // Anzahl der Pins
  {
  	int Pins=0;
  	String hilf = bewertet[Reihe].substring(0,1);
  	Pins = Integer.parseInt(hilf);
  	hilf = bewertet[Reihe].substring(2,3);
  	Pins =Pins+(Integer.parseInt(hilf));
  	return Pins;
  }

  /**
   * Math.random() lies in [0,1), so the result is 0..anz-1; e.g. anz 6 and 0.99 give 5.
   */
  public int Zufallszahl(int anz)
  {
  	int Ergebnis=(int)(anz*(Math.random()));
  	return Ergebnis;
  }


  /**
   * Popup showing the four secret pegs with an OK button carrying "zu", which closes just this
   * popup.
   */
  public void ergebnis()            	//frame für Lösung
  {
  fenster = new JFrame("Lösung");                        //Fenster erstellen

  JPanel feld = new JPanel();                  // feld für Buttons
  feld.setLayout(new GridLayout(1,4,1,1));
  for (int i=0; i<4; i++)
    {
    	JButton button = new JButton(loadImageIcon(String.valueOf(new StringBuffer("images/").append(kombi[i]).append(".gif"))));
      feld.add(button);
     }
   JButton button = new JButton(" OK ");
   button.setToolTipText("Fenster schließen");
   button.addActionListener(this);
   button.setActionCommand("zu");
   fenster.getContentPane().add("South",button);
   fenster.getContentPane().add("Center",feld);
   fenster.setSize(200,120);
   fenster.setVisible(true);
   }


   /**
    * Popup where the human sets the secret: four peg buttons "ko0".."ko3", a color combo box on
    * top and an OK button carrying "zukombi" that starts the computer's play.
    */
   public void kombiWaehlen()            	//frame für Kombi
   {
  		fenster = new JFrame("Kombination");                        //Fenster erstellen
  		JPanel feld = new JPanel();                  // feld für Buttons
  		feld.setLayout(new GridLayout(1,4,1,1));
  		// Local array, separate from the board's button field.
  		JButton[] button = new JButton[5];

  		for (int i=0; i<4; i++)
    	{
    		feld.add(button[i]= new JButton(loadImageIcon(leer)));
        	button[i].setToolTipText("Kombination");
 	      	button[i].addActionListener(this);
	        button[i].setActionCommand("ko".concat(String.valueOf(i)));
	    }
  	 	button[4] = new JButton(" OK ");
  	 	button[4].setToolTipText("bestätigen");
  	 	button[4].addActionListener(this);
  	 	button[4].setActionCommand("zukombi");

	    // Replaced on every call, so actionPerformed always reads the combo box of the popup
	    // opened last.
	    Farbpalette2 = new JComboBox();
  		Farbpalette2.addItem(loadImageIcon(irot));
  		Farbpalette2.addItem(loadImageIcon(igelb));
  		Farbpalette2.addItem(loadImageIcon(igrün));
  		Farbpalette2.addItem(loadImageIcon(iblau));
  		Farbpalette2.addItem(loadImageIcon(ibraun));
  		Farbpalette2.addItem(loadImageIcon(iorange));

   		fenster.getContentPane().add("North",Farbpalette2);
   		fenster.getContentPane().add("South",button[4]);
   		fenster.getContentPane().add("Center",feld);
   		fenster.setSize(200,160);
   		fenster.setVisible(true);
   		}

   /**
    * About window: a logo on the left, three text labels in a column and two contact labels at the
    * bottom.
    */
   public void info()
   {
   		fenster = new JFrame("Infofenster");                        //Fenster erstellen
   		fenster.getContentPane().setLayout(new BorderLayout());

   		JPanel feld = new JPanel();                  // feld für Labels
   		JLabel[] label = new JLabel[6];

   		feld.setLayout(new GridLayout(3,1,1,1));

   		label[1]=new JLabel("Version 1.2 erstellt von:");
   		label[2]=new JLabel("Max Mustermann, Erika Musterfrau");
   		label[3]=new JLabel("27.10.1999");

   		feld.add(label[1]);
   		feld.add(label[2]);
   		feld.add(label[3]);

   		label[0]=new JLabel(loadImageIcon("images/logo.gif"));
   		label[4]=new JLabel("Team e-mail: mail@autoren.example");
   		label[5]=new JLabel("            erika.musterfrau@institut.example");
    	label[0].setToolTipText("Swing");
    	label[1].setToolTipText("Version");
    	label[2].setToolTipText("Author");
    	label[2].setFont(new Font("Dialog",Font.BOLD,12));
    	label[3].setToolTipText("Erstellungsdatum");
    	label[4].setToolTipText("Support-Adresse");
    	label[4].setFont(new Font("Dialog",Font.BOLD,12));
    	label[5].setFont(new Font("Dialog",Font.BOLD,12));
		JPanel feld2 = new JPanel();                  // neues feld für Labels
    	feld2.setLayout(new BorderLayout());

		feld2.add("Center",label[4]);
   		feld2.add("South",label[5]);

   		fenster.getContentPane().add("West",label[0]);
   		fenster.getContentPane().add("Center",feld);
   		fenster.getContentPane().add("South",feld2);
   		fenster.pack();
		fenster.show();
	}

  	/**
  	 * Compares the last human and computer move counts; the fewer moves win, e.g. Mensch 4 and
  	 * Computer 6 give a human win.
  	 */
  	public void Gewonnen()
  	{
    		fenster = new JFrame("Wertung");                        //Fenster erstellen
   	 	fenster.getContentPane().setLayout(new BorderLayout());

   	 	JPanel feld = new JPanel();                  // feld für Labels
   	 	JLabel[] label = new JLabel[6];

 	   	feld.setLayout(new GridLayout(3,1,1,1));

 	   	if (Mensch<Computer)
	   	{
	     	label[1]=new JLabel("Sie gewinnen gegen den Computer:");
	     	label[2]=new JLabel(String.valueOf(new StringBuffer(String.valueOf(Computer)).append(" : ").append(String.valueOf(Mensch))));
	     	label[4]=new JLabel("Gratulation !!!");
     	}
    	else if (Mensch>Computer)
      	{
      	label[1]=new JLabel("Der Computer gewinnt gegen Sie:");
      	label[2]=new JLabel(String.valueOf(new StringBuffer(String.valueOf(Mensch)).append(" : ").append(String.valueOf(Computer))));
      	label[4]=new JLabel("Versuchen Sie es noch einmal!");
      }
    	else
      {
     	 label[1]=new JLabel("Sie spielen unentschieden:");
     	 label[2]=new JLabel(String.valueOf(new StringBuffer(String.valueOf(Mensch)).append(" : ").append(String.valueOf(Computer))));
	     	label[4]=new JLabel("Versuchen Sie es noch einmal!");
    	}
   	label[3]=new JLabel();

   	feld.add(label[1]);
	feld.add(label[3]);
   	feld.add(label[2]);

   	label[0]=new JLabel(loadImageIcon("images/logo.gif"));

   	label[2].setFont(new Font("Dialog",Font.BOLD,16));
   	label[4].setFont(new Font("Dialog",Font.BOLD,16));

   	fenster.getContentPane().add("West",label[0]);
   	fenster.getContentPane().add("Center",feld);
   	fenster.getContentPane().add("South",label[4]);
   	fenster.pack();
   	fenster.show();

	}

/**
 * Help window showing a single instruction image.
 */
public void hilfe()
		{
    	fenster = new JFrame("Hilfefenster");                        //Fenster erstellen

   	fenster.getContentPane().add(new JLabel(loadImageIcon("images/anleitung.gif")));
      fenster.pack();
    	fenster.show();
	}

  /**
   * Builds and shows the main window from the toolbar, board and status footer built in init.
   */
  public void fenster()            // Hauptfenster
  {
  // Local frame, so the fenster field still refers only to popups.
  JFrame  fenster = new JFrame("Super Hirn");            //Fenster erstellen

  JPanel feld = new JPanel();                  // feld für Console
  feld.setLayout(new GridLayout(4,1,1,1));


  fenster.getContentPane().add("North",Menueleiste);
  fenster.getContentPane().add("Center",Spielfeld);
  fenster.getContentPane().add("South",Footer);
  fenster.pack();
  if (noApplet)                                // ohne Applet beendet Schließen das Programm
  {
  	fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
  fenster.show();

    }
	
	/**
	 * Standalone start: creates the applet object without a browser and runs init directly.
	 */
	public static void main(String[] args) {
		NorraTo win = new NorraTo();    // erzeugt Instanz
		// Must be set before init, because init loads every icon through loadImageIcon.
		noApplet = true;                // wenn kein Applet
		win.init();                         // initialisiert
    }
	
	    // Loads an image icon from the given path
	    public ImageIcon loadImageIcon(String filename) {
		// Outside a browser there is no document base, so icons come from the class path.
		// Class.getResource resolves "images/..." relative to the norrato package.
		if (noApplet) {
		    return new ImageIcon(NorraTo.class.getResource(filename));
		} else {
		    URL url;
		    try {
			// Resolves the relative path against the page that holds the applet.
			url = new URL(getDocumentBase(), filename);
		    } catch (MalformedURLException e) {
			System.err.println("Error trying to load image " + filename);
			// A null icon is handed on to the button or label, which then shows no image.
			return null;
		    }
		    return new ImageIcon(url);
		}
	    }
}
