/*
 * Drives the game through its real Swing buttons, windows and public fields. start() builds an
 * instance as a standalone program, the helpers find frames by title and buttons by action
 * command, and raten or computerSpielt click colours into the current row and press its rating
 * field. Each test then checks icons by their image path, the status text and which windows are
 * open. The static noApplet flag and the open frames outlive a test, so start() sets the flag
 * again and fensterSchliessen disposes every frame afterwards.
 */
package norrato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Spielt die Aufgaben aus JOBS.md über die Knöpfe des Programms durch, so wie main() es startet.
 * Findet ki_neu keine passende Kombination, sucht es endlos; die Zeitgrenze lässt den Test dann scheitern.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class NorraToTest
{
	/**
	 * Without this, fenster() could find a still displayable window left over from an earlier test
	 * under the same title.
	 */
	@AfterEach
	void fensterSchliessen()
	{
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/**
	 * noApplet is static and alsApplet sets it to false, so it is set here before construction;
	 * init() is then expected to build the board.
	 */
	static NorraTo start()
	{
		NorraTo.noApplet = true;
		NorraTo n = new NorraTo();
		n.init();
		return n;
	}

	/**
	 * Returns the first displayable frame with exactly this title, or null; the cast assumes every
	 * such window is a JFrame.
	 */
	static JFrame fenster(String titel)
	{
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals(titel))
				return (JFrame) f;
		return null;
	}

	/**
	 * Collects components of the given type depth-first in getComponents order, and also descends
	 * into matched components, since JButton and JLabel are containers too.
	 */
	static <T extends Component> List<T> alle(Container c, Class<T> typ)
	{
		List<T> liste = new ArrayList<>();
		for (Component k : c.getComponents())
		{
			if (typ.isInstance(k))
				liste.add(typ.cast(k));
			if (k instanceof Container)
				liste.addAll(alle((Container) k, typ));
		}
		return liste;
	}

	/**
	 * Calling equals on befehl keeps buttons without an action command from throwing; null is
	 * returned if no button matches.
	 */
	static JButton knopf(Container c, String befehl)
	{
		for (JButton b : alle(c, JButton.class))
			if (befehl.equals(b.getActionCommand()))
				return b;
		return null;
	}

	/** "images/…gif" des Bildes, das ein Knopf oder Label zeigt. */
	static String bild(Icon icon)
	{
		// The description is decoded in case it holds a percent-encoded URL, then cut at the last
		// images/, so the result does not depend on the folder the classes lie in.
		String url = URLDecoder.decode(((ImageIcon) icon).getDescription(), StandardCharsets.UTF_8);
		return url.substring(url.lastIndexOf("images/"));
	}

	/** Feld spalte (0 bis 3, 4 = Bewertung) der Reihe zug; Reihe 0 liegt unten. */
	static JButton feld(NorraTo n, int zug, int spalte)
	{
		// Ten rows of five buttons are stored with the top row first: zug 0, spalte 4 gives 45 - 0
		// + 4 = 49, the last button, and zug 9, spalte 0 gives 0.
		return n.button[45 - zug*5 + spalte];
	}

	/** Setzt die vier Farben (Index in farben) in die aktuelle Reihe und klickt ihr Bewertungsfeld. */
	static void raten(NorraTo n, int... farbe)
	{
		// Zug is read once because the rating click can advance it; each field takes the colour
		// selected in Farbpalette, so the index is set before its click, and the icon check shows
		// the click took effect.
		int zug = n.Zug;
		for (int i=0; i<4; i++)
		{
			n.Farbpalette.setSelectedIndex(farbe[i]);
			feld(n, zug, i).doClick();
			assertEquals("images/" + n.farben[farbe[i]] + ".gif", bild(feld(n, zug, i).getIcon()));
		}
		feld(n, zug, 4).doClick();
	}

	/**
	 * Writes the combination directly, replacing the one init() chose, so that the expected
	 * ratings are known in advance.
	 */
	static void kombiSetzen(NorraTo n, int... farbe)
	{
		for (int i=0; i<4; i++)
			n.kombi[i] = n.farben[farbe[i]];
	}

	/** Gibt im Fenster "Kombination" die Farben ein und bewertet die Züge des Computers bis zum Ende. */
	static int computerSpielt(NorraTo n, int... farbe)
	{
		// Bewerten opens the window Kombination; each button ko0 to ko3 takes the colour selected
		// in Farbpalette2, and zukombi confirms the combination.
		n.Bewerten.doClick();
		JFrame kombination = fenster("Kombination");
		for (int i=0; i<4; i++)
		{
			n.Farbpalette2.setSelectedIndex(farbe[i]);
			knopf(kombination, "ko" + i).doClick();
			assertEquals("images/" + n.farben[farbe[i]] + ".gif", bild(knopf(kombination, "ko" + i).getIcon()));
		}
		knopf(kombination, "zukombi").doClick();
		// Counts the rows this helper rated; the loop relies on Zug reaching 10 when the game
		// ends, otherwise the timeout stops the test.
		int zuege = 0;
		while (n.Zug < 10)
		{
			// Every earlier row must still have a stored value in bewertet equal to what Wertung
			// returns for it.
			for (int reihe=0; reihe<n.Zug; reihe++)
				assertEquals(n.bewertet[reihe], n.Wertung(reihe), "Reihe " + reihe);
			// The computer's guess in feldArray must already be on the current row's buttons
			// before its rating field is pressed.
			for (int i=0; i<4; i++)
				assertEquals("images/" + n.feldArray[n.Zug][i] + ".gif", bild(feld(n, n.Zug, i).getIcon()));
			feld(n, n.Zug, 4).doClick();
			zuege++;
		}
		return zuege;
	}

	/**
	 * Indices 4, 9 and so on up to 49 are rating fields showing frei; all others show leer.
	 */
	static void brettLeer(NorraTo n)
	{
		for (int i=0; i<50; i++)
			assertEquals((i+1)%5 != 0 ? "images/leer.gif" : "images/frei.gif", bild(n.button[i].getIcon()));
	}

	@Test
	void programmStartet()
	{
		NorraTo n = start();
		assertNotNull(fenster("Super Hirn"));
		// Only this first status text is trimmed; later comparisons are exact.
		assertEquals("Machen Sie Ihren 1. Zug !", n.Statuslabel.getText().trim());
		List<String> befehle = new ArrayList<>();
		// Only buttons with an image count as menu commands, listed in the order of the menu bar.
		for (JButton b : alle(n.Menueleiste, JButton.class))
			if (b.getIcon() instanceof ImageIcon)
				befehle.add(b.getActionCommand());
		assertEquals(List.of("exit", "neu", "bewerten", "spielen", "lösen", "hilfe", "info"), befehle);
		assertEquals(6, n.Farbpalette.getItemCount());
		brettLeer(n);
		for (String farbe : n.kombi)
			assertTrue(List.of(n.farben).contains(farbe));
	}

	@Test
	void spielerRaet()
	{
		NorraTo n = start();
		// Against 0,1,0,2 the guess 0,0,1,3 has position 0 in place (1s), while its second 0 and
		// its 1 match the secret's other 0 and 1 at wrong places (2w), giving 1s2w.
		kombiSetzen(n, 0, 1, 0, 2);
		raten(n, 0, 0, 1, 3);
		assertEquals("images/1s2w.gif", bild(feld(n, 0, 4).getIcon()));
		assertEquals("Machen Sie Ihren 2. Zug !", n.Statuslabel.getText());
		raten(n, 0, 1, 0, 2);
		assertEquals("images/4s0w.gif", bild(feld(n, 1, 4).getIcon()));
		assertEquals("Sie haben die Lösung nach 2 Zügen gefunden.", n.Statuslabel.getText());
		assertNotNull(fenster("Lösung"));
	}

	@Test
	void neuesSpielBeimRaten()
	{
		NorraTo n = start();
		raten(n, 0, 1, 2, 3);
		// Clearing kombi shows whether Neu also chooses a new combination and not just an empty
		// board.
		n.kombi = new String[4];
		n.Neubutton.doClick();
		brettLeer(n);
		assertEquals(0, n.Zug);
		assertEquals("Machen Sie Ihren 1. Zug !", n.Statuslabel.getText());
		for (String farbe : n.kombi)
			assertNotNull(farbe);
	}

	@Test
	void computerRaet()
	{
		NorraTo n = start();
		n.Bewerten.doClick();
		feld(n, 0, 4).doClick();   // vor dem OK im Fenster "Kombination" hat der Computer noch nicht gesetzt
		assertEquals("images/frei.gif", bild(feld(n, 0, 4).getIcon()));
		assertEquals(0, n.Zug);
		int zuege = computerSpielt(n, 5, 5, 1, 4);
		assertEquals("Der Computer hat die Lösung nach " + zuege + " Zügen gefunden.", n.Statuslabel.getText());
		// Rows are counted from 0 and each counted click rated one row, so the winning row is
		// zuege-1.
		assertEquals("images/4s0w.gif", bild(feld(n, zuege-1, 4).getIcon()));
		assertEquals(List.of(n.farben[5], n.farben[5], n.farben[1], n.farben[4]), List.of(n.feldArray[zuege-1]));
		assertNotNull(fenster("Lösung"));
	}

	@Test
	void neuesSpielBeimComputer()
	{
		NorraTo n = start();
		n.Bewerten.doClick();
		knopf(fenster("Kombination"), "zukombi").doClick();
		// Neu during the computer's game stays in that mode: the board is emptied and Kombination
		// is expected to open again.
		n.Neubutton.doClick();
		brettLeer(n);
		assertNotNull(fenster("Kombination"));
		assertEquals("Erstellen Sie eine Kombination.", n.Statuslabel.getText());
	}

	@Test
	void zurueckZumRaten()
	{
		NorraTo n = start();
		n.Bewerten.doClick();
		knopf(fenster("Kombination"), "zukombi").doClick();
		// Cleared so that Spielen can be seen to choose a combination again when switching back to
		// the player guessing.
		n.kombi = new String[4];
		n.Spielen.doClick();
		brettLeer(n);
		assertEquals("Machen Sie Ihren 1. Zug !", n.Statuslabel.getText());
		for (String farbe : n.kombi)
			assertNotNull(farbe);
		raten(n, 0, 1, 2, 3);
		assertEquals(1, n.Zug);
	}

	@Test
	void loesen()
	{
		NorraTo n = start();
		kombiSetzen(n, 3, 4, 5, 0);
		n.Anzeigen.doClick();
		JFrame loesung = fenster("Lösung");
		List<String> bilder = new ArrayList<>();
		for (JButton b : alle(loesung, JButton.class))
			if (b.getIcon() != null)
				bilder.add(bild(b.getIcon()));
		assertEquals(List.of("images/blau.gif", "images/braun.gif", "images/orange.gif", "images/rot.gif"), bilder);
		assertEquals("Kombination wurde aufgelöst.", n.Statuslabel.getText());
		// Once the combination has been revealed, clicking a board field must leave it empty.
		feld(n, 0, 0).doClick();
		assertEquals("images/leer.gif", bild(feld(n, 0, 0).getIcon()));
		knopf(loesung, "zu").doClick();
		assertNull(fenster("Lösung"));
	}

	@Test
	void spielerGegenComputer()
	{
		NorraTo n = start();
		kombiSetzen(n, 0, 0, 1, 1);
		// Guessing right in the first move gives the player's side of the score, 1.
		raten(n, 0, 0, 1, 1);
		assertEquals("Sie haben die Lösung nach 1 Zügen gefunden.", n.Statuslabel.getText());
		JFrame loesung = fenster("Lösung");
		// Die erste Kombination des Computers hat vier verschiedene Farben, er braucht also mehr Züge.
		int zuege = computerSpielt(n, 0, 0, 1, 1);
		// After both games the window Wertung shows the computer's moves against the player's,
		// here zuege : 1.
		JFrame wertung = fenster("Wertung");
		List<String> texte = new ArrayList<>();
		for (JLabel l : alle(wertung, JLabel.class))
			texte.add(l.getText());
		assertTrue(texte.contains("Sie gewinnen gegen den Computer:"), texte.toString());
		assertTrue(texte.contains(zuege + " : 1"), texte.toString());
		knopf(loesung, "zu").doClick();
		// Closing Lösung must leave Wertung open.
		assertTrue(wertung.isDisplayable());
		assertFalse(loesung.isDisplayable());
	}

	@Test
	void hilfe()
	{
		NorraTo n = start();
		n.Bewerten.doClick();
		// Help is opened while Kombination is open, and closing Kombination must not close the
		// help window.
		n.Hilfebutton.doClick();
		JFrame hilfe = fenster("Hilfefenster");
		assertEquals("images/anleitung.gif", bild(alle(hilfe, JLabel.class).get(0).getIcon()));
		knopf(fenster("Kombination"), "zukombi").doClick();
		assertNull(fenster("Kombination"));
		assertTrue(hilfe.isDisplayable());
	}

	@Test
	void info()
	{
		NorraTo n = start();
		n.Infobutton.doClick();
		List<String> texte = new ArrayList<>();
		for (JLabel l : alle(fenster("Infofenster"), JLabel.class))
			texte.add(l.getIcon() != null ? bild(l.getIcon()) : l.getText());
		assertTrue(texte.containsAll(List.of("images/logo.gif", "Version 1.2 erstellt von:", "27.10.1999", "Team e-mail: mail@autoren.example")), texte.toString());
	}

	@Test
	void alsApplet() throws Exception
	{
		// Resolving .. against the images folder gives its parent, which the stub returns as both
		// code base and document base.
		URL basis = new URL(NorraTo.class.getResource("images/"), "..");   // der Ordner, der images/ enthält
		NorraTo.noApplet = false;
		NorraTo applet = new NorraTo();
		applet.setStub(new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return basis; }
			public URL getCodeBase() { return basis; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int breite, int hoehe) { }
		});
		// With noApplet false, init() is expected to load images relative to the stub's base; a
		// width of 24 shows that the image data was actually read.
		applet.init();
		assertEquals(new URL(basis, "images/leer.gif").toString(), ((ImageIcon) applet.button[0].getIcon()).getDescription());
		assertEquals(24, applet.button[0].getIcon().getIconWidth());
	}

	@Test
	void bewertungMitWiederholungen()
	{
		NorraTo n = start();
		kombiSetzen(n, 0, 1, 0, 2);
		// Against 0,1,0,2: four 0 give 2s0w, because only the secret's two 0 can score; 1,1,1,0
		// gives 1s at position 1 and 1w for the 0; 2,0,1,0 has every colour but none in place,
		// 0s4w.
		n.feldArray[0] = new String[] {n.farben[0], n.farben[0], n.farben[0], n.farben[0]};
		assertEquals("2s0w", n.bewerten());
		n.feldArray[0] = new String[] {n.farben[1], n.farben[1], n.farben[1], n.farben[0]};
		assertEquals("1s1w", n.bewerten());
		n.feldArray[0] = new String[] {n.farben[2], n.farben[0], n.farben[1], n.farben[0]};
		assertEquals("0s4w", n.bewerten());
	}

	@Test
	void nachZehnZuegenReagiertKeinFeld()
	{
		NorraTo n = start();
		kombiSetzen(n, 0, 0, 0, 0);
		for (int zug=0; zug<10; zug++)
			raten(n, 1, 1, 1, 1);
		assertEquals("Sie konnten die Lösung nach 10 Zügen nicht finden.", n.Statuslabel.getText());
		assertNotNull(fenster("Lösung"));
		// After ten wrong rows the game is over, so with colour 0 selected, both the first and the
		// last row keep the guessed colour.
		n.Farbpalette.setSelectedIndex(0);
		feld(n, 0, 0).doClick();
		feld(n, 9, 0).doClick();
		assertEquals("images/gelb.gif", bild(feld(n, 0, 0).getIcon()));
		assertEquals("images/gelb.gif", bild(feld(n, 9, 0).getIcon()));
	}

	@Test
	void reiheMitLeeremFeldWirdNichtBewertet()
	{
		NorraTo n = start();
		// Only three fields are coloured, so the rating click must leave the row unrated and Zug
		// at 0.
		for (int i=0; i<3; i++)
			feld(n, 0, i).doClick();
		feld(n, 0, 4).doClick();
		assertEquals("images/frei.gif", bild(feld(n, 0, 4).getIcon()));
		assertEquals(0, n.Zug);
	}
}
