/*
 * Hosts a thevenin1 in a displayable frame that is never shown, so tests can drive the applet
 * without a browser. The constructor wires the stub, sizes the applet and runs init then start.
 * souris injects mouse events, redessiner flushes pending repaints and redraws, and pixel samples
 * the applet's image. The stub and context methods answer from the local build folder or do
 * nothing, and fermer releases the frame after each use.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import javax.imageio.ImageIO;

/** Test-only host: does javaws's part for a thevenin1 (stub, context, frame), with the built applet folder as code base. */
class HoteApplet implements AppletStub, AppletContext {
  final Frame cadre = new Frame();
  final thevenin1 applet = new thevenin1();
  private final Robot robot;

  HoteApplet() throws Exception {
    robot = new Robot();
    // setStub must come before init so the applet can resolve its code base. addNotify makes the
    // components displayable, which getGraphics and createImage need, without ever showing the
    // frame.
    applet.setStub(this);
    cadre.setLayout(null);
    cadre.add(applet);
    applet.setBounds(0, 0, 620, 375);
    cadre.addNotify();
    applet.init();
    applet.start();
    redessiner();
  }

  /** The host's repaint: the applet's own repaints run first, then update(getGraphics()). */
  void redessiner() {
    // Lets queued events, including repaint requests, run first, so the direct update below draws
    // the final state.
    robot.waitForIdle();
    applet.update(applet.getGraphics());
  }

  void souris(int id, int x, int y) {
    applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                                        x, y, 1, false, MouseEvent.BUTTON1));
    redessiner();
  }

  int pixel(int x, int y) {
    // Drops the alpha byte so results compare with plain 0xRRGGBB constants. This fails with
    // ClassCastException if ima is not a BufferedImage.
    return ((BufferedImage) applet.ima).getRGB(x, y) & 0xffffff;
  }

  void fermer() {
    applet.stop();
    applet.destroy();
    cadre.dispose();
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return getCodeBase(); }
  public URL getCodeBase() {
    try { return new File("target/applet/").toURI().toURL(); } catch (Exception e) { throw new RuntimeException(e); }
  }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {}

  public Image getImage(URL url) {
    // Reads synchronously, so the image is complete when returned.
    try { return ImageIO.read(url); } catch (Exception e) { throw new RuntimeException(url.toString(), e); }
  }
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String target) {}
  public void showStatus(String status) {}
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
