/*
 * Each test gets a fresh applet through HoteApplet, drives it with presses, drags and item events
 * at fixed coordinates, then checks the label texts and sampled colours of the applet's image. The
 * colour constants are 24-bit RGB to match pixel(), and every event helper redraws before
 * returning so that assertions see the result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class thevenin1Test {
  static final int BLANC = 0xffffff, BG = 0xf1ede6, BLEU = 0x0a4988;
  HoteApplet hote;
  thevenin1 a;

  @Before public void ouvrir() throws Exception { hote = new HoteApplet(); a = hote.applet; }
  @After public void fermer() { hote.fermer(); }

  void appuyer(int x, int y) { hote.souris(MouseEvent.MOUSE_PRESSED, x, y); }
  void glisser(int x, int y) { hote.souris(MouseEvent.MOUSE_DRAGGED, x, y); }

  void choisir(Checkbox c) {
    // Notifies the checkbox's item listeners as a user selection would.
    c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
    hote.redessiner();
  }

  void valeurs(String formuleEt, String Et, String Rt, String Icc) {
    assertEquals(formuleEt, a.val_E.getText());
    assertEquals(Et, a.val_Et.getText());
    assertEquals(Rt, a.val_Rt.getText());
    assertEquals(Icc, a.val_Icc.getText());
  }

  @Test public void demarrage() {
    valeurs("Et = E + R1*Io", "Et = 10,0 V", "Rt = 50.0 \u03A9", "Icc = 0,200 A");
    assertEquals("Rt = R1", a.val_R.getText());
    // White at this corner shows that aide.gif was read through getImage from target/applet.
    assertEquals("aide.gif from the code base", BLANC, hote.pixel(a.width - 17, 22));
  }

  @Test public void interrupteurs() {
    appuyer(315, 55);
    valeurs("Et = R3*Io", "Et = 10,0 V", "Rt = 100.0 \u03A9", "Icc = 0,100 A");
    appuyer(365, 55);
    valeurs("Et = E * R3/(R1+R3)", "Et = 3,3 V", "Rt = 33.3 \u03A9", "Icc = 0,099 A");
    // This third press brings back the starting formula and values.
    appuyer(335, 90);
    valeurs("Et = E + R1*Io", "Et = 10,0 V", "Rt = 50.0 \u03A9", "Icc = 0,200 A");
  }

  @Test public void curseur() {
    appuyer(520, 227);
    glisser(540, 227);
    assertEquals("Et = 11,0 V", a.val_Et.getText());
    // The first 20 px drag added 1 V, but this further 160 px adds only 2 V, so the value stops at
    // a limit.
    glisser(700, 227);
    assertEquals("Et = 13,0 V", a.val_Et.getText());
    assertEquals(160, a.E); // E = 8,0 V
  }

  @Test public void sourcesEteintes() {
    assertEquals(BLEU, hote.pixel(a.Xs - 15, a.Ys + 80));
    choisir(a.choixK1);
    assertEquals(BG, hote.pixel(a.Xs - 15, a.Ys + 80));
    choisir(a.choixK0);
    assertEquals(BLEU, hote.pixel(a.Xs - 15, a.Ys + 80));
  }

  @Test public void aide() {
    appuyer(a.width - 20, 20);
    assertEquals(BLANC, hote.pixel(a.Xo + 25, 95));
    appuyer(100, 300);
    assertEquals(BG, hote.pixel(a.Xo + 25, 95));
  }

  @Test public void arrondi() {
    assertEquals("12,3", a.arrondi(12.345, 1));
    assertEquals("0,005", a.arrondi(0.0049, 3));
    // Output uses a comma as decimal separator and keeps the requested number of digits, as 0.0049
    // to three places gives 0,005.
    assertEquals("-3,5", a.arrondi(-3.46, 1));
  }

  @Test public void EtHorsDuGraphe() {
    appuyer(520, 227);
    glisser(600, 227);
    // Releasing ends the first drag, so the next press at y 277 starts a new one.
    hote.souris(MouseEvent.MOUSE_RELEASED, 600, 227);
    appuyer(520, 277);
    glisser(600, 277);
    assertEquals("Et = 16,0 V", a.val_Et.getText());
    assertTrue(a.ET.getY() < 0);
  }
}
