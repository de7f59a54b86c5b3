/*
 * Interactive applet that demonstrates Thévenin's theorem on a circuit with a voltage source E, a
 * current source Io and resistors R1, R2 and R3 behind three switches, K1 to K3. Each repaint
 * rebuilds an offscreen image in a fixed order. fond draws the frame, axes and titles; schemas
 * draws the circuit with the open switch's branch greyed; courbes computes Et, Rt and Icc and
 * plots the u-i line; courbes2 draws the sliders and fills the labels from those values. Mouse
 * handlers choose the open switch, drag the sliders that set component values and toggle a help
 * box, and each of them ends with repaint.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;


/**
 * Runnable is implemented, but run is empty and this class starts no thread.
 */
public class thevenin1 extends Applet implements Runnable {
  /**
   * Defaults only: init replaces both with the applet's real size, which also sizes the offscreen
   * image.
   */
  int width = 620;
  int height = 375;
  /**
   * Origin of the u-i graph in pixels. The scale is 20 px per volt upward (200 px is labelled 10
   * V) and 1000 px per ampere rightward (100 px is 0,1 A).
   */
  int Xo = 35;
  int Yo = 320;
  /**
   * Open switch: 1 for K1, 2 for K2, 3 for K3. It selects the formula in courbes, the greyed
   * branch and the sliders shown.
   */
  int Kouvert = 3;
  int L1 = 110;
  int L2 = 115;
  /**
   * Xs and Ys place the studied circuit; Xss is the x of the Thévenin model drawn by part4.
   */
  int Xs = 285;
  int Ys = 60;
  int Xss = 500;
  int R1 = 50, R2 = 100, R3 = 100;
  /**
   * E is stored in 1/20 V and Io in 1/2000 A, so E = 100 is 5 V and Io = 200 is 0,1 A. These units
   * let Et use the graph's pixel scale directly.
   */
  int E = 100, Io = 200;
  /**
   * Written by courbes: Et in 1/20 V (graph pixels), Rt in ohms, Icc in graph pixels.
   */
  int Et; double Rt; int Icc;
  int idx;
  /**
   * Last mouse position, read by select_X.
   */
  int sX, sY;
  /**
   * One row per slider, in the order E, Io, R1, R2, R3: track x, track y and knob offset. The
   * initial offsets give the initial E, Io, R1, R2 and R3.
   */
  int[][] Xcur = { {460, 225, 60}, {460, 250, 120}, {460, 275, 60}, {460, 300, 100}, {460, 325, 80} };
  /**
   * Slider being dragged (1 to 5), 6 after a press on the help icon, 10 when nothing is held.
   */
  int choix = 10;
  /**
   * aid shows the help box. K is true in Et mode, where the sources are drawn, and false in Rt
   * mode, where they are hidden.
   */
  boolean aid = false;
  boolean K = true;
  Color bleu = new Color(10, 73, 136);
  Color noir = new Color(39, 39, 39);
  Color gris = new Color(220, 220, 220);
  Color rouge = new Color(204, 0, 0);
  Color vert = new Color(0, 128, 128);
  Color BG = new Color(241,237,230);
  Color bleu2 = new Color(15, 141, 250);
  Color Xcr[] = { bleu, bleu, bleu, bleu, bleu };
  Color Xcr2[] = { bleu2, bleu2, bleu2, bleu2, bleu2 };

  Image ima, curseur, aide;
  Font fSS0, fSS1, fSS2;
  FontMetrics fm;
  /**
   * h draws on ima, the offscreen image on which every frame is built.
   */
  Graphics g, h;
  Label val_Et, val_Rt, val_E, val_R, val_Icc, val_I, ET, ICC;
  CheckboxGroup choixK;
  Checkbox choixK0, choixK1;

  /**
   * Loads the images relative to the code base and creates the buffer. The null layout lets
   * add_comp place components by absolute bounds.
   */
  public void init() {
  	width = getSize().width;
  	height = getSize().height;
  	curseur = getImage(getCodeBase(), "curs14.gif");
  	aide = getImage(getCodeBase(), "aide.gif");
    fSS0 = new Font("Helvetica", Font.PLAIN, 12);
    fSS1 = new Font("Helvetica", Font.BOLD, 13);
    g = getGraphics();
    ima = createImage(width, height);
    h = ima.getGraphics();
    setLayout(null);
  }
  
  /**
   * Builds the Et/Rt radio pair, the result labels and the Et axis label, then adds the mouse
   * listeners. stop removes the components, so the next start rebuilds them.
   */
  public void start() {
  	choixK = new CheckboxGroup();
  	choixK0 = new Checkbox("Et", true, choixK);
  	choixK0.addItemListener(new BoxListener());
  	add_comp(choixK0, fSS0, BG, 160, 15, 30, 15 );
  	choixK1 = new Checkbox("Rt", false, choixK);
  	choixK1.addItemListener(new BoxListener());
  	add_comp(choixK1, fSS0, BG, 200, 15, 35, 15 );
  	val_Et = new Label("", Label.CENTER); val_Et.setForeground(rouge);
  	add_comp(val_Et, fSS0, Color.orange, 525, 130, 75, 20 );
  	val_Rt = new Label("", Label.CENTER); val_Rt.setForeground(rouge);
  	add_comp(val_Rt, fSS0, Color.orange, 525, 80, 75, 20 );
  	val_E = new Label("", Label.CENTER); val_E.setForeground(rouge);
  	add_comp(val_E, fSS0, BG, 255, 220, 120, 20 );
  	val_R = new Label("", Label.CENTER); val_R.setForeground(vert);
  	add_comp(val_R, fSS0, BG, 255, 240, 120, 20 );
  	val_I = new Label("Icc = Et / Rt", Label.CENTER); val_I.setForeground(bleu);
  	add_comp(val_I, fSS0, BG, 255, 260, 120, 20 );
  	val_Icc = new Label("", Label.CENTER); val_Icc.setForeground(rouge);
  	add_comp(val_Icc, fSS0, Color.orange, 275, 280, 80, 20 );
  	ET = new Label("Et", Label.CENTER); ET.setForeground(rouge);
  	// Starts level with u = 200 px, the default Et; courbes2 moves it to follow Et.
  	add_comp(ET, fSS0, BG, 12, Yo-200-7, 18, 15 );
  	addMouseListener(new MHandler(this));
		addMouseMotionListener(new MMHandler(this));
  }
  
  public void stop() {
  	this.removeAll();
  }
  
  public void destroy() {
  	g.dispose();
  	ima.flush();
  }

  public void run() {}


  /**
   * Fills the whole buffer first, so nothing from the previous frame survives. It then draws the
   * axes with grid lines every 100 px, the texts and the help icon.
   */
  void fond() {
    h.setColor(bleu);
    h.fillRect(0, 0, width, height);
    h.setColor(BG);
    h.fillRect(2, 2, width - 4, height - 4);
    h.draw3DRect(10, 10, width - 20, height - 20, false);
    h.setColor(bleu);
    vecteur(Xo, Yo, Xo + 230, Yo, true);
    vecteur(Xo, Yo, Xo, Yo - 280, true);
    h.setColor(Color.lightGray);
    for (idx = 1; idx <= 2; idx++) {
      h.drawLine(Xo, Yo - 100 * idx, Xo + 200, Yo - 100 * idx);
    }
    for (idx = 1; idx <= 2; idx++) {
      h.drawLine(Xo + 100 * idx, Yo, Xo + 100 * idx, Yo - 270);
    }
    h.setFont(fSS0);
    h.setColor(bleu);
    h.drawString("u (V)", 43, 54);
    h.drawString("i (A)", Xo + 220, Yo + 15);
    h.drawString("0,2", Xo + 190, Yo + 15);
    h.drawString("0,1", Xo + 90, Yo + 15);
    h.drawString("0", Xo, Yo + 15);
    h.drawString("10", Xo - 20, Yo - 195);
    h.drawString("5", Xo - 15, Yo - 95);
    h.drawImage(aide, width - 25, 12, this);
    h.drawString("Circuit à étudier", 300, 203);
    h.setColor(Color.black);
    h.drawString("Schéma pour calculer :", 30, 26);
    h.setColor(rouge);
    h.drawString("Modèle équivalent de Thévenin", 430, 203);
    h.setColor(Color.lightGray);
    h.drawLine(265, 211, 595, 211);
    h.setColor(Color.white);
    h.drawLine(265, 212, 595, 212);
    h.setColor(rouge);
    traitEpais(435, 108, 455, 108);
    traitEpais(435, 116, 455, 116);
    traitEpais(420, 112, 435, 104);
    traitEpais(420, 112, 435, 120);
    traitEpais(470, 112, 455, 104);
    traitEpais(470, 112, 455, 120);
    h.setColor(bleu);
    h.fillRect(Xs - 10, 10, 310, 22);
    h.setColor(Color.orange);
  	h.fillRect(10, height - 32, width - 20, 22);
  	h.setFont(fSS1);
	  fm = getFontMetrics(fSS1);
	  h.setColor(Color.white);
  	String texte = "Approche du théorème de Thévenin";
		// Centres the title in the 310 px blue band that starts at Xs - 10.
		int xloc = (310 - fm.stringWidth(texte)) / 2;
  	h.drawString(texte, Xs - 10 + xloc, 25);
    h.setColor(bleu);
    texte = "Le dipôle AB peut être modélisé par un générateur de fém Et en série avec un résistor Rt";
		xloc = (width - 20 - fm.stringWidth(texte)) / 2;
    h.drawString(texte, 10 + xloc, height - 17);
  }

  /**
   * Greys the branch whose switch is open and draws the others in blue; the terminals and the
   * Thévenin model stay red.
   */
  void schemas() {
    part0(rouge, Xs, Ys, L1, L2);
    Color col1 = (Kouvert == 1) ? Color.lightGray : bleu;
    Color col2 = (Kouvert == 2) ? Color.lightGray : bleu;
    Color col3 = (Kouvert == 3) ? Color.lightGray : bleu;

    part1(col1, Xs, Ys, L1, L2);
    part2(col2, Xs + L1 / 2, Ys, L1, L2);
    part3(col3, Xs + L1 / 2, Ys, L1, L2);
    part4(rouge, Xss, Ys, L1, L2);
  }

  /**
   * Draws terminals A and B and, beside them, the Et arrow. In Rt mode a second, reversed vecteur
   * turns it into a double-headed arrow labelled Rt.
   */
  void part0(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setFont(fSS1);
    h.setColor(coul);
    h.drawString("A", XXs + L1 / 2 - 5, YYs - 5);
    h.drawString("B", XXs + L1 / 2 - 5, YYs + L2 + 15);
    h.fillOval(XXs + L1 / 2 - 3, YYs - 3, 6, 6);
    h.fillOval(XXs + L1 / 2 - 3, YYs + L2 - 3, 6, 6);
    h.setFont(fSS0);
    vecteur(XXs + L1 / 2 + 15, YYs + L2 - 10, XXs + L1 / 2 + 15, YYs + 15, false);
    if (K) {
      h.drawString("E", XXs + L1 / 2 + 22, YYs + L2 / 2 + 5);
    } else {
      vecteur(XXs + L1 / 2 + 15, YYs + 15, XXs + L1 / 2 + 15, YYs + L2 - 10, false);
      h.drawString("R", XXs + L1 / 2 + 22, YYs + L2 / 2 + 5);
    }
    h.drawString("t", XXs + L1 / 2 + 31, YYs + L2 / 2 + 10);
  }

  /**
   * Left branch: wire to K1, top wire toward A and bottom wire, then R1 and E through part11.
   */
  void part1(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setColor(coul);
    h.drawLine(XXs, YYs, XXs + 20, Ys);
    interr("K1", XXs + 20, YYs);
    h.drawLine(XXs + 40, YYs, XXs + L1 / 2, Ys);
    h.drawLine(XXs, YYs + L2, XXs + 65, YYs + L2);
    part11(coul, XXs, YYs, L1, L2);
  }


  /**
   * Middle branch starting at A's x: K2 and its wires, then R2 and Io drawn L1/2 further right by
   * part22.
   */
  void part2(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setColor(coul);
    h.drawLine(XXs, YYs, XXs + 15, Ys);
    interr("K2", XXs + 15, YYs);
    h.drawLine(XXs + 35, YYs, XXs + L1 / 2, Ys);
    h.drawLine(XXs, YYs + L2, XXs + L1 / 2, YYs + L2);
    part22(coul, XXs + L1 / 2, YYs, L1, L2);
  }

  void part11(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setColor(coul);
    h.drawLine(XXs, YYs, XXs, YYs + 15);
    h.drawLine(XXs, YYs, XXs, YYs + 15);
    h.drawRect(XXs - 8, YYs + 15, 16, 30);
    h.drawLine(XXs, YYs + 45, XXs, YYs + L2);
    // Called from part1, XXs equals Xs, so only K decides whether source E and its arrow appear.
    if (K && XXs == Xs) {
      h.drawOval(XXs - 15, Ys + 65, 30, 30);
      vecteur(XXs - 20, YYs + 95, XXs - 20, YYs + 65, false);
      h.drawString("E", XXs - 35, YYs + 85);
    }
    h.drawString("R1", XXs - 25, YYs + 35);
  }

  void part22(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setColor(coul);
    h.drawLine(XXs, YYs, XXs, YYs + 15);
    h.drawRect(XXs - 8, YYs + 15, 16, 30);
    h.drawLine(XXs, YYs + 45, XXs, YYs + 65);
    // Called from part2 with x 395, which is below Xss, so Io is drawn only in Et mode.
    if (XXs < Xss && K) {
      h.drawOval(XXs - 15, YYs + 65, 30, 30);
      h.drawLine(XXs - 15, YYs + 80, XXs + 15, YYs + 80);
      vecteur(XXs, YYs + 63, XXs, YYs + 53, false);
      h.drawString("Io", XXs + 10, YYs + 62);
    }
    h.drawLine(XXs, YYs + 95, XXs, YYs + L2);
    h.drawString("R2", XXs + 11, YYs + 35);
  }

  /**
   * Vertical branch on the A-B line, with K3 above R3; at or beyond Xss a plain wire replaces the
   * switch.
   */
  void part3(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setColor(coul);
    h.drawLine(XXs, YYs, XXs, YYs + 20);
    if (XXs < Xss) {
      interr("K3", XXs, YYs + 20);
    } else {
      h.drawLine(XXs, YYs + 20, XXs, YYs + 40);
    }
    h.drawLine(XXs, YYs + 40, XXs, YYs + 65);
    h.drawRect(XXs - 8, YYs + 65, 16, 30);
    h.drawLine(XXs, YYs + 95, XXs, YYs + L2);
    h.drawString("R3", XXs - 30, YYs + 85);
  }

  /**
   * Thévenin model at Xss: Rt in series with source Et, with terminals A and B placed L1/2 to the
   * right.
   */
  void part4(Color coul, int XXs, int YYs, int L1, int L2) {
    h.setColor(coul);
    h.drawLine(XXs, YYs, XXs + 50, Ys);
    h.drawLine(XXs, YYs, XXs, YYs + 15);
    h.drawLine(XXs, YYs, XXs, YYs + 15);
    h.drawRect(XXs - 8, YYs + 15, 16, 30);
    h.drawLine(XXs, YYs + 45, XXs, YYs + L2);
    h.drawOval(XXs - 15, Ys + 65, 30, 30);
    vecteur(XXs - 20, YYs + 95, XXs - 20, YYs + 65, false);
    h.drawString("E", XXs - 37, YYs + 85);
    h.drawString("t", XXs - 27, YYs + 90);
    h.drawLine(XXs, YYs + L2, XXs + 50, YYs + L2);
    h.drawString("R", XXs - 27, YYs + 35);
    h.drawString("t", XXs - 17, YYs + 40);
    h.drawString("A", XXs + L1 / 2 - 5, YYs - 5);
    h.drawString("B", XXs + L1 / 2 - 5, YYs + L2 + 15);
    h.fillOval(XXs + L1 / 2 - 3, YYs - 3, 6, 6);
    h.fillOval(XXs + L1 / 2 - 3, YYs + L2 - 3, 6, 6);
  }

  /**
   * K1 and K2 are horizontal with contacts 20 px apart; K3 is vertical. The lever sits 5 px off
   * the contacts, or 9 px when that switch equals Kouvert, so the open switch stands visibly
   * apart.
   */
  void interr(String Ki, int KXi, int KYi) {
    if (Ki == "K1" || Ki == "K2") {
      int K1Y = 5; if ((Ki == "K1" && Kouvert==1) || (Ki == "K2" && Kouvert==2)) { K1Y = 9; }
      h.drawString(Ki, KXi, KYi - 15);
      traitEpais(KXi - 3, KYi - K1Y, KXi + 20 + 3, KYi - K1Y);
      h.fillOval(KXi - 3, KYi - 3, 6, 6);
      h.fillOval(KXi + 20 - 3, KYi - 3, 6, 6);
    }
    if (Ki == "K3") {
      int K3X = (Kouvert == 3) ? 9 : 5;
      h.drawString("K3", KXi - 30, KYi + 15);
      traitEpais(KXi - K3X, KYi - 3, KXi - K3X, KYi + 3 + 20);
      h.fillOval(KXi - 3, KYi - 3, 6, 6);
      h.fillOval(KXi - 3, KYi - 3 + 20, 6, 6);
    }
  }

  /**
   * Computes the model for the open switch in graph units and draws the line from (0, Et) to (Icc,
   * 0). Default Kouvert 3 with E 100, R1 50 and Io 200 gives Et = 100 + 50*200/100 = 200 (10 V),
   * Rt = 50 and Icc = 50*200/50 = 200 px (0,2 A).
   */
  void courbes() {
    h.setFont(fSS0);
    h.setColor(rouge);
    if (Kouvert == 3) {
      // R1*Io/100 turns ohms times 1/2000 A into 1/20 V.
      Et = E + (R1 * Io) / 100; Rt = R1;
    }
    if (Kouvert == 2) {
      // Et is truncated by integer division, while Rt is computed as a double. With E 100, R1 50
      // and R3 100, Et = 10000/150 = 66 and Rt = 33.33.
      Et = (E * R3) / (R1 + R3);
      Rt = (R1 * R3) / (double) (R1 + R3);
    }
    if (Kouvert == 1) {
      Et = (R3 * Io) / 100; Rt = R3;
    }
    // Icc in px = 1000*(Et/20)/Rt = 50*Et/Rt.
    Icc = (int) (50 * Et / Rt);

    // The four cases clip the line to the plotted area, at most 220 px to the right and 280 px up.
    if (Icc <= 220 && Et < 280) {
      h.drawLine(Xo, Yo - Et, Xo + Icc, Yo);
    }
    if (Icc <= 220 && Et >= 280) {
      // Top clipped at 280: the line crosses u = 280 at x = Icc*(Et-280)/Et.
      h.drawLine(Xo + (Icc * (Et - 280)) / Et, Yo - 280, Xo + Icc, Yo);
    }
    if (Icc > 220 && Et < 280) {
      // Right end clipped at 220 px. The line drops Et/Icc = Rt/50 px per px, so it ends 220*Rt/50
      // = 4.4*Rt below Yo - Et.
      h.drawLine(Xo, Yo - Et, Xo + 220, (Yo - Et) + (int) ((Rt * 4.0 * 1.1)));
    }
    if (Icc > 220 && Et >= 280) {
      h.drawLine(Xo + (Icc * (Et - 280)) / Et, Yo - 280, Xo + 220, (Yo - Et) + (int) ((Rt * 4.0 * 1.1)));
    }
  }

  /**
   * Must run after courbes, because the labels use its Et, Rt and Icc. It draws all five tracks
   * but knobs and values only for the components that act on AB with the current open switch.
   */
  void courbes2() {
    h.setFont(fSS0); h.setColor(Color.gray);
    for (idx = 0; idx < 5; idx++) {
      h.draw3DRect(Xcur[idx][0], Xcur[idx][1], 120, 4, false);
    }
    h.setColor(bleu);
    if (Kouvert == 1) {
      curseur1(h, Xcur[1][0], Xcur[1][1], 120, 5, Xcur[1][2], bleu, bleu2, 0);
      curseur1(h, Xcur[3][0], Xcur[3][1], 120, 5, Xcur[3][2], bleu, bleu2, 0);
      curseur1(h, Xcur[4][0], Xcur[4][1], 120, 5, Xcur[4][2], bleu, bleu2, 0);
      // These conversions mirror mouseDragged: Io = (80+offset)/2000 A, E = (40+offset)/20 V, R1 =
      // 20+offset/2 and R3 = 20+offset.
      h.drawString("Io = " + arrondi((80 + Xcur[1][2]) / 2000.0, 3) + " A", Xcur[1][0] - 80, Xcur[1][1] + 7);
      h.drawString("R2 = " + Xcur[3][2] + " \u03A9", Xcur[3][0] - 80, Xcur[3][1] + 7);
      h.drawString("R3 = " + (20 + Xcur[4][2]) + " \u03A9", Xcur[4][0] - 80, Xcur[4][1] + 7);
    }
    if (Kouvert == 2) {
      curseur1(h, Xcur[0][0], Xcur[0][1], 120, 5, Xcur[0][2], bleu, bleu2, 0);
      curseur1(h, Xcur[2][0], Xcur[2][1], 120, 5, Xcur[2][2], bleu, bleu2, 0);
      curseur1(h, Xcur[4][0], Xcur[4][1], 120, 5, Xcur[4][2], bleu, bleu2, 0);
      h.drawString("E = " + arrondi((40 + Xcur[0][2]) / 20.0, 1) + " V", Xcur[0][0] - 80, Xcur[0][1] + 7);
      h.drawString("R1 = " + (20 + (Xcur[2][2] / 2)) + " \u03A9", Xcur[2][0] - 80, Xcur[2][1] + 7);
      h.drawString("R3 = " + (20 + Xcur[4][2]) + " \u03A9", Xcur[4][0] - 80, Xcur[4][1] + 7);
    }
    if (Kouvert == 3) {
      curseur1(h, Xcur[0][0], Xcur[0][1], 120, 5, Xcur[0][2], bleu, bleu2, 0);
      curseur1(h, Xcur[1][0], Xcur[1][1], 120, 5, Xcur[1][2], bleu, bleu2, 0);
      curseur1(h, Xcur[2][0], Xcur[2][1], 120, 5, Xcur[2][2], bleu, bleu2, 0);
      curseur1(h, Xcur[3][0], Xcur[3][1], 120, 5, Xcur[3][2], bleu, bleu2, 0);
      h.drawString("E = " + arrondi((40 + Xcur[0][2]) / 20.0, 1) + " V", Xcur[0][0] - 80, Xcur[0][1] + 7);
      h.drawString("Io = " + arrondi((80 + Xcur[1][2]) / 2000.0, 3) + " A", Xcur[1][0] - 80, Xcur[1][1] + 7);
      h.drawString("R1 = " + (20 + (Xcur[2][2] / 2)) + " \u03A9", Xcur[2][0] - 80, Xcur[2][1] + 7);
      h.drawString("R2 = " + Xcur[3][2] + " \u03A9", Xcur[3][0] - 80, Xcur[3][1] + 7);
    }
    String Ets = ""; String Rts = "";
    if (Kouvert == 3) {
      Ets = "Et = E + R1*Io";
      Rts = "Rt = R1";
    }
    if (Kouvert == 2) {
      Ets = "Et = E * R3/(R1+R3)";
      Rts = "Rt = R1*R3/(R1+R3)";
    }
    if (Kouvert == 1) {
      Ets = "Et = R3*Io";
      Rts = "Rt = R3";
    }
    val_E.setText(Ets); val_R.setText(Rts);
    // Et/20 turns pixels back into volts, and Icc in amperes is Et/(20*Rt); for example,
    // 200/(20*50) gives 0,200 A.
    val_Et.setText("Et = " + arrondi(Et / 20.0, 1) + " V");
    val_Rt.setText("Rt = " + Math.round(Rt * 10) / 10.0 + " \u03A9");
  	val_Icc.setText("Icc = " + arrondi(Et / (20.0 * Rt), 3) + " A");
  	if (aid) { aide_R(); }
    // Keeps the Et label beside the line's intercept. At 280 px or more it moves to y = -80, off
    // the applet.
    if (Et < 280) { ET.setBounds(12, Yo - Et - 7, 18, 15); } 
    else { ET.setBounds(12, Yo - 400, 18, 15); }
    h.setFont(fSS1); h.setColor(rouge);
    // The Icc text appears only while the intercept lies left of x = 250.
    if (Xo + Icc < 250) { h.drawString("Icc", Xo + Icc - 7, Yo - 7); }
    h.setFont(fSS0); 
  }
  
  /**
   * Help box drawn over the graph while aid is set, that is, after a press on the help icon.
   */
  void aide_R() {
  	h.setColor(Color.white);
  	int Ya = 90; int Xa = Xo + 20;
  	h.fillRect(Xa, Ya, 260, 90);
  	h.setColor(rouge);
  	h.drawRect(Xa, Ya, 260, 90);
  	h.setColor(rouge);
  	h.drawString("Cliquez sur un interrupteur pour l'ouvrir.", Xa + 10, Ya + 20 );
  	h.setColor(vert);
  	h.setFont(fSS0);
  	h.drawString("Pour déterminer Rt , on \"éteint\" les sources :", Xa + 10, Ya + 40 );
  	h.drawString("- E est remplacée par un court-circuit ,", Xa + 20, Ya + 60 );
  	h.drawString("- Io est remplacée par un circuit ouvert .", Xa + 20, Ya + 80 );
	}


	/**
	 * Switches between Et mode and Rt mode, then repaints.
	 */
	class BoxListener implements ItemListener{ 
	  public void itemStateChanged(ItemEvent e){ 
	    if(e.getItemSelectable() == choixK0)  { K = true; }
	    if(e.getItemSelectable() == choixK1)  { K = false; }
	    repaint(); 
	    }
	}
	
	static class MHandler extends MouseAdapter {
	  private final thevenin1 owner;
		MHandler(thevenin1 owner) { this.owner = owner; }
   
	  /**
	   * Stores the press point first, because every select_X tests sX and sY. The hit boxes are
	   * tested in order: switches, each slider knob, then the help icon. A press anywhere other
	   * than the icon clears aid.
	   */
	  public void mousePressed(MouseEvent e) {
	    owner.sX = e.getX();
	    owner.sY = e.getY();
	    if (owner.select_X((owner.Xs + 15), owner.Ys - 15, 30, 20)) {
	      owner.Kouvert = 1;
	    }
	    if (owner.select_X((owner.Xs + owner.L1 / 2 + 10), owner.Ys - 15, 30, 20)) {
	      owner.Kouvert = 2;
	    }
	    if (owner.select_X((owner.Xs + owner.L1 / 2 - 15), owner.Ys + 15, 20, 30)) {
	      owner.Kouvert = 3;
	    }
	
	    // Knob box 12 px wide around track x + offset; offset 60 on the track at 460 gives x 514
	    // to 526.
	    if (owner.select_X(owner.Xcur[0][0] + owner.Xcur[0][2] - 6, owner.Xcur[0][1] - 3, 12, 20)) {
	      owner.choix = 1;
	    }
	    if (owner.select_X(owner.Xcur[1][0] + owner.Xcur[1][2] - 6, owner.Xcur[1][1] - 3, 12, 20)) {
	      owner.choix = 2;
	    }
	    if (owner.select_X(owner.Xcur[2][0] + owner.Xcur[2][2] - 6, owner.Xcur[2][1] - 3, 12, 20)) {
	      owner.choix = 3;
	    }
	    if (owner.select_X(owner.Xcur[3][0] + owner.Xcur[3][2] - 6, owner.Xcur[3][1] - 3, 12, 20)) {
	      owner.choix = 4;
	    }
	    if (owner.select_X(owner.Xcur[4][0] + owner.Xcur[4][2] - 6, owner.Xcur[4][1] - 3, 12, 20)) {
	      owner.choix = 5;
	    }
	    if (owner.select_X(owner.width - 27, 10, 16, 20)) {
	      owner.choix = 6; owner.aid = true;
	    } else {
	    	owner.aid = false;
	  	}
	  	owner.repaint();
	  }
	
	  /**
	   * Resetting choix to 10 stops later drags from moving any slider.
	   */
	  public void mouseReleased(MouseEvent e) {
	      owner.choix = 10;
	      owner.repaint();
	  }
	  
	}

  static class MMHandler extends MouseMotionAdapter {
  	private final thevenin1 owner;
  	MMHandler(thevenin1 owner) { this.owner = owner; }

	  /**
	   * Moves the held knob to the mouse x, clamps it to 0..120 and derives the component value.
	   * For example, with the E track at 460 and the mouse at 520, the offset is 60, so E = 100,
	   * shown as 5,0 V.
	   */
	  public void mouseDragged(MouseEvent e) {
	    owner.sX = e.getX();
	    owner.sY = e.getY();
	    // Because offsets start in 0..120 and are clamped on every drag, this -6..126 guard always
	    // holds.
	    if (owner.choix == 1 && owner.Xcur[0][2] > -6 && owner.Xcur[0][2] < 126) {
	      owner.Xcur[0][2] = owner.sX - owner.Xcur[0][0];
	      if (owner.Xcur[0][2] < 0) {
	      	owner.Xcur[0][2] = 0;
	      }
	      if (owner.Xcur[0][2] > 120) {
	      	owner.Xcur[0][2] = 120;
	    	}
	      // Resulting ranges: E 40..160, Io 80..200, R1 20..80 (integer halving), R2 0..120 and R3
	      // 20..140.
	      owner.E = 40 + owner.Xcur[0][2];
	    }
	    if (owner.choix == 2 && owner.Xcur[1][2] > -6 && owner.Xcur[1][2] < 126) {
	      owner.Xcur[1][2] = owner.sX - owner.Xcur[1][0];
	      if (owner.Xcur[1][2] < 0) {
	      	owner.Xcur[1][2] = 0;
	      }
	      if (owner.Xcur[1][2] > 120) {
	      	owner.Xcur[1][2] = 120;
	    	}
	      owner.Io = 80 + owner.Xcur[1][2];
	    }
	    if (owner.choix == 3 && owner.Xcur[2][2] > -6 && owner.Xcur[2][2] < 126) {
	      owner.Xcur[2][2] = owner.sX - owner.Xcur[2][0];
	      if (owner.Xcur[2][2] < 0) {
	      	owner.Xcur[2][2] = 0;
	      }
	      if (owner.Xcur[2][2] > 120) {
	      	owner.Xcur[2][2] = 120;
	    	}
	      owner.R1 = 20 + owner.Xcur[2][2] / 2;
	    }
	    if (owner.choix == 4 && owner.Xcur[3][2] > -6 && owner.Xcur[3][2] < 126) {
	      owner.Xcur[3][2] = owner.sX - owner.Xcur[3][0];
	      if (owner.Xcur[3][2] < 0) {
	      	owner.Xcur[3][2] = 0;
	      }
	      if (owner.Xcur[3][2] > 120) {
	      	owner.Xcur[3][2] = 120;
	    	}
	      owner.R2 = owner.Xcur[3][2];
	    }
	    if (owner.choix == 5 && owner.Xcur[4][2] > -6 && owner.Xcur[4][2] < 126) {
	      owner.Xcur[4][2] = owner.sX - owner.Xcur[4][0];
	      if (owner.Xcur[4][2] < 0) {
	      	owner.Xcur[4][2] = 0;
	      }
	      if (owner.Xcur[4][2] > 120) {
	      	owner.Xcur[4][2] = 120;
	    	}
	      owner.R3 = 20 + owner.Xcur[4][2];
	    }
	    owner.repaint();
	  }
  }


  /**
   * True when the last stored mouse point lies inside the rectangle; callers must set sX and sY
   * first.
   */
  public boolean select_X(int x, int y, int w, int ht) {
    Rectangle rR = new Rectangle(x, y, w, ht);
    return rR.contains(sX, sY);
  }

  /**
   * Absolute placement, which depends on the null layout set in init.
   */
  void add_comp(Component component, Font ff, Color color, int i, int j, int k, int l) {
  	component.setBounds(i, j, k, l);
  	component.setFont(ff);
  	component.setBackground(color);
  	add(component);
	}
	
  /**
   * Draws a slider of length lx whose fill and knob sit curs px from xx. With rempl 0 the dark
   * line starts at the left end, otherwise at the middle. Ticks mark the start, middle and end.
   */
  public void curseur1(Graphics gc, int xx, int yy, int lx, int ly, int curs,
                       Color col, Color col2, int rempl)
  {
    gc.setColor(Color.lightGray); //tracé du double trait subdivisant le rectangle :
    traitEpais(xx + 2, yy + 2, xx + lx, yy + 2);
    gc.setColor(col2);
    gc.fillRect(xx + 2, yy, curs, ly);
    gc.setColor(col);
    if (rempl == 0) {
      traitEpais(xx + 2, yy + 4, xx + curs, yy + 4);
    } else {
      traitEpais(xx + lx / 2, yy + 4, xx + curs, yy + 4);
    }
    gc.setColor(Color.darkGray);
    gc.drawRoundRect(xx, yy, lx, ly, 2, 2);
    int lc = 10; //largeur du curseur ;
    int hc0 = 8; //hauteur de la pointe ;
    int hc = 11; //hauteur totale du curseur.
    int dc = lc / 2; //demi largeur du curseur ;
    int dhc = 3; //décalage sur la verticale
    int[] curX = new int[5];
    int[] curY = new int[5];
    // Pentagon knob centred on xx0: flat top 3 px above the track, straight sides 8 px down and a
    // point 11 px down. The cursor image is then drawn over it.
    int xx0 = xx + curs;
    curX[0] = xx0 - dc;
    curX[1] = xx0 + dc;
    curX[2] = xx0 + dc;
    curX[3] = xx0;
    curX[4] = xx0 - dc;
    curY[0] = yy - dhc;
    curY[1] = yy - dhc;
    curY[2] = yy - dhc + hc0;
    curY[3] = yy - dhc + hc;
    curY[4] = yy - dhc + hc0;
    gc.setColor(Color.gray);
    gc.drawLine(xx, yy + ly + 2, xx, yy + ly + 6);
    gc.drawLine(xx + lx / 2, yy + ly + 2, xx + lx / 2, yy + ly + 6);
    gc.drawLine(xx + lx, yy + ly + 2, xx + lx, yy + ly + 6);
    gc.fillPolygon(curX, curY, 5);
    gc.setColor(Color.darkGray);
    gc.drawPolygon(curX, curY, 5);
    gc.drawImage(curseur, xx + curs - 7, yy - 3, this);
  }

  /**
   * Dashed line: splits the segment into n = length/dp pieces and draws every other one. When the
   * length is under dp, n is 0 and nothing is drawn.
   */
  void pointill(int xi, int yi, int xf, int yf, int dp, Color col) {
    double dx = xf - xi;
    double dy = yf - yi;
    double k = Math.sqrt(dx * dx + dy * dy);
    int n = (int) (k / dp);
    h.setColor(col);
    for (int i = 0; i < n; i += 2) {
      h.drawLine((int) (xi + i * dx / n), (int) (yi + i * dy / n), (int) (xi + (i + 1) * dx / n),
                 (int) (yi + (i + 1) * dy / n));
    }
  }

  /**
   * Formats with a comma decimal separator: rounds |value|*10^places, left-pads with zeros to
   * places digits, then splits. 0.2 with 3 places gives 200, whose integer part is empty, hence
   * 0,200; 0.005 gives 5, padded to 005, hence 0,005.
   */
  String arrondi(double value, int places) {int d1;
    int d01 = Math.abs((int) Math.round(value * Math.pow(10, places)));
    String s1 = ""+d01;
    for ( d1 = s1.length(); d1 < places; d1 = s1.length() ) { s1 = "0" + s1; } // complément par des 0 devant n;
    String s = s1.substring(0, d1-places);
    if ( (d1-places) == 0) { s = "0"; } 
    String s2 = s1.substring(d1-places, d1);
    if(value >= 0) { s = s + "," + s2; }
  	if(value < 0) { s = "-" + s + "," + s2; }
    return s;
  }

  /**
   * Two-pixel line: adds a copy shifted 1 px down for mostly horizontal segments, or 1 px right
   * otherwise.
   */
  public void traitEpais(int x1, int y1, int x2, int y2) {
    h.drawLine(x1, y1, x2, y2);
    if (Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
      h.drawLine(x1, y1 + 1, x2, y2 + 1);
    } else {
      h.drawLine(x1 + 1, y1, x2 + 1, y2);
    }
  }
 
  /**
   * Arrow from (x1,y1) to (x2,y2). Nothing is drawn if x2 or y2 is 0, and the head is omitted if
   * both spans are under 8 px.
   */
  public void vecteur(int x1, int y1, int x2, int y2, boolean Epais) {
    if ( x2 == 0 || y2 == 0) { return; }
    double spread = 0.3; //demi-angle de la pointe sagittée
    double len = 10.0; // longueur du trait sagitté

    double dx = x2 - x1;
    // y is flipped so that atan2 returns the usual math angle; for the same reason the barbs add
    // len*sin back to y2.
    double dy = y1 - y2;
    if (Epais) {
      traitEpais(x1, y1, x2, y2);
    } else {
      h.drawLine(x1, y1, x2, y2);
    }
    double angle = Math.atan2(dy, dx);
    if (Math.abs(x2 - x1) < 8 && Math.abs(y2 - y1) < 8) {
    	return;
  	}
    // Each barb is 10 px long, 0.3 rad off the shaft and points back from the tip; the +0.5 rounds
    // positive coordinates.
    x1 = (int) (x2 - len * Math.cos(angle + spread) + 0.5);
    y1 = (int) (y2 + len * Math.sin(angle + spread) + 0.5);
    if (Epais) {
      traitEpais(x1, y1, x2, y2);
    } else {
      h.drawLine(x1, y1, x2, y2);
    }
    x1 = (int) (x2 - len * Math.cos(angle - spread) + 0.5);
    y1 = (int) (y2 + len * Math.sin(angle - spread) + 0.5);
    if (Epais) {
      traitEpais(x1, y1, x2, y2);
    } else {
      h.drawLine(x1, y1, x2, y2);
    }
  }

  /**
   * Delegates to update, so expose events and repaints share one drawing path.
   */
  public void paint(Graphics g) {
    fSS2 = new Font("Helvetica", Font.BOLD, 15);
    update(g);
  }

  /**
   * Replaces the default clear-then-paint: the frame is built offscreen in a fixed order and
   * copied with one drawImage, so the screen is never blanked between frames.
   */
  public void update(Graphics g) {
  	fSS2 = new Font("Helvetica", Font.BOLD, 15);
    fond();
    schemas();
    courbes();
    courbes2();
    g.drawImage(ima, 0, 0, this);
  }

}
