/*
 * Drives a live DOOPLE sketch through its own event handlers and checks the pixels it draws. start
 * gives each test a fresh temporary sketch folder, opens the sketch window and waits for its first
 * frames. Each test then sends synthetic key and mouse events and waits, through until and frame,
 * for the sketch's fields and frame count to move on. It then compares pixels with shades built
 * from the sketch's base colour. All helpers share the single sketch d and the folder dir, and
 * stop disposes of both the sketch and its window after every test.
 */
import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import processing.core.PApplet;

// Runs the real sketch in a window (under xvfb-run where there is no display) and gives it
// key and mouse events through Processing's own AWT listeners and event queue.
public class DOOPLETest {
  DOOPLE d;
  File dir;

  @Before
  public void start() throws Exception {
    // The temporary folder becomes the sketch path, so a saved screenshot lands there and the save
    // test can expect exactly one file in it.
    dir = Files.createTempDirectory("doople").toFile();
    d = new DOOPLE();
    new Robot().mouseMove(0, 0);  // keeps the display's own pointer out of the window
    PApplet.runSketch(new String[] { "--sketch-path=" + dir, "--location=100,100", "DOOPLE" }, d);
    // Waiting for frame 3 lets setup and the first draws finish before any test reads pixels.
    until(() -> d.frameCount > 2);
  }

  @After
  public void stop() {
    d.dispose();
    d.frame.dispose();
  }

  void until(BooleanSupplier done) throws Exception {
    // Polls at most 2000 times, 5 ms apart (about 10 seconds), then asserts, so a condition that
    // never holds fails the test instead of hanging it.
    for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
      Thread.sleep(5);
    }
    assertTrue(done.getAsBoolean());
  }

  void frame() throws Exception {
    int f = d.frameCount;
    // Waiting for f + 2 rather than f + 1 means at least one whole draw started after this call,
    // since frame f may already have been under way.
    until(() -> d.frameCount > f + 1);
  }

  // Holds the key across one frame, as a short press does.
  void press(char c) throws Exception {
    int code = KeyEvent.getExtendedKeyCodeForChar(c);
    d.keyPressed(new KeyEvent(d, KeyEvent.KEY_PRESSED, 0, 0, code, c));
    // The event is queued, and the keyPressed field only changes once the sketch handles it, so
    // this confirms delivery before the release is sent.
    until(() -> d.keyPressed);
    d.keyReleased(new KeyEvent(d, KeyEvent.KEY_RELEASED, 0, 0, code, c));
    until(() -> !d.keyPressed);
    frame();
  }

  void drag(int mask, int x1, int y1, int x2, int y2) throws Exception {
    d.mousePressed(new MouseEvent(d, MouseEvent.MOUSE_PRESSED, 0, mask, x1, y1, 1, false));
    until(() -> d.mousePressed);
    frame();
    d.mouseDragged(new MouseEvent(d, MouseEvent.MOUSE_DRAGGED, 0, mask, x2, y2, 0, false));
    // mousePressed stays true during a drag, so the new mouse position is what shows that the drag
    // event was handled.
    until(() -> d.mouseX == x2 && d.mouseY == y2);
    frame();
    d.mouseReleased(new MouseEvent(d, MouseEvent.MOUSE_RELEASED, 0, mask, x2, y2, 1, false));
    until(() -> !d.mousePressed);
    frame();
  }

  // The base colour shifted by k: 0 is the background, 50 the light shade, -50 the dark one.
  int shade(float k) {
    return d.color(d.red + k, d.green + k, d.blue + k);
  }

  int at(int x, int y) {
    // Coordinates are measured from the bottom-right corner, where the smooth icon sits.
    return d.get(d.width - x, d.height - y);
  }

  // Bars of the spread icon, counted along a row that passes through its box and beyond it.
  int bars() {
    int runs = 0;
    for (int x = d.width - 40; x < d.width; x++) {
      // Counts each place where a background pixel is followed by a non-background one, which is
      // the left edge of each bar.
      if (d.get(x, 50) != shade(0) && d.get(x - 1, 50) == shade(0)) runs++;
    }
    return runs;
  }

  // The right brush's disc in the background colour, between the left one and the light ring.
  void assertBrushIcon() {
    // With sizes 10 and 2 this is (int) 13.0 / 4 = 3, so the pixel checked is at width - 17.
    int between = (int) (d.rightBrush + d.leftBrush + 1) / 4;
    assertEquals(shade(0), d.get(d.width - 20 + between, 20));
    assertEquals(shade(50), d.get(d.width - 8, 20));
  }

  void assertIcons(boolean smooth, int spreadBars) {
    assertBrushIcon();
    assertEquals(spreadBars, bars());                             // spread
    assertEquals(shade(-50), d.get(d.width - 27, 80));           // colour
    assertEquals(shade(50), d.get(d.width - 15, 80));
    assertEquals(shade(50), at(20, 20));                          // smooth
    // With smoothing on, the pixel at (26, 26) from the corner differs from the light shade and
    // the one at (14, 14) matches it; with smoothing off both results flip.
    assertEquals(smooth, at(26, 26) != shade(50));
    assertEquals(!smooth, at(14, 14) != shade(50));
  }

  @Test
  public void startsWithBackgroundAndIcons() {
    assertEquals(1400, d.width);
    assertEquals(880, d.height);
    assertEquals(shade(0), d.get(700, 440));
    assertIcons(true, 1);
  }

  @Test
  public void leftDragPaintsDarkShade() throws Exception {
    drag(InputEvent.BUTTON1_DOWN_MASK, 100, 300, 300, 300);
    assertEquals(shade(-50), d.get(200, 300));
    assertEquals(shade(0), d.get(200, 310));
  }

  @Test
  public void rightDragPaintsBackground() throws Exception {
    drag(InputEvent.BUTTON1_DOWN_MASK, 100, 300, 300, 300);
    drag(InputEvent.BUTTON3_DOWN_MASK, 200, 200, 200, 400);
    assertEquals(shade(0), d.get(200, 300));
    assertEquals(shade(-50), d.get(150, 300));
  }

  @Test
  public void middleButtonMovesLineStart() throws Exception {
    drag(InputEvent.BUTTON2_DOWN_MASK, 500, 400, 520, 410);
    assertEquals(520, d.lineX, 0);
    assertEquals(410, d.lineY, 0);
    assertEquals(shade(0), d.get(510, 405));
  }

  @Test
  public void spaceDrawsRandomLineAndWraps() throws Exception {
    PApplet same = new PApplet();
    same.randomSeed(7);
    float dx = same.random(-d.spread, d.spread), dy = same.random(-d.spread, d.spread);
    // Starts half a step inside the edge the step moves toward, so the step crosses it. For
    // example, dx = -10 gives x = 5 and an end point at -5, and lineX is then expected to be
    // width.
    float x = dx < 0 ? -dx / 2 : d.width - dx / 2, y = dy < 0 ? -dy / 2 : d.height - dy / 2;
    d.lineX = x;
    d.lineY = y;
    // Seeding the sketch like same makes its random draws equal dx and dy, provided the space
    // handler draws them in the same order and range.
    d.randomSeed(7);
    press(' ');
    assertEquals(dx < 0 ? d.width : 0, d.lineX, 0);
    assertEquals(dy < 0 ? d.height : 0, d.lineY, 0);
    // A point a quarter of the way along the step is still inside the window, so it must have been
    // painted.
    assertNotEquals(shade(0), d.get((int) (x + dx / 4), (int) (y + dy / 4)));
  }

  @Test
  public void qweSetSpreadAndIcon() throws Exception {
    press('e');
    assertEquals(115, d.spread, 0);
    assertEquals(3, bars());
    press('w');
    assertEquals(55, d.spread, 0);
    assertEquals(2, bars());
    press('q');
    assertEquals(25, d.spread, 0);
    assertEquals(1, bars());
  }

  @Test
  public void digitsSetBrushSizesAndIcon() throws Exception {
    float[][] sizes = { { 10, 2 }, { 15, 4 }, { 22, 15 } };
    for (int i = 0; i < 3; i++) {
      press((char) ('1' + i));
      assertEquals(sizes[i][0], d.rightBrush, 0);
      assertEquals(sizes[i][1], d.leftBrush, 0);
      assertEquals(shade(-50), d.get(d.width - 20, 20));
      assertBrushIcon();
    }
  }

  @Test
  public void dTurnsSmoothingOffAndOn() throws Exception {
    press('d');
    assertEquals(0, d.smoothOn, 0);
    assertIcons(false, 1);
    press('D');
    assertEquals(1, d.smoothOn, 0);
    assertIcons(true, 1);
  }

  @Test
  public void sSavesScreenshot() throws Exception {
    press('s');
    String[] saved = dir.list();
    assertEquals(1, saved.length);
    assertTrue(saved[0].matches("sketch-\\d{4}\\.png"));
  }

  @Test
  public void xClearsAndRedrawsIcons() throws Exception {
    // Both cases of the key must clear the canvas.
    for (char x : "xX".toCharArray()) {
      press('e');
      press('d');
      drag(InputEvent.BUTTON1_DOWN_MASK, 100, 300, 300, 320);
      assertNotEquals(shade(0), d.get(200, 310));
      press(x);
      assertEquals(shade(0), d.get(200, 310));
      // Clearing keeps the spread and smoothing settings and the line start, which is left at the
      // end of the drag.
      assertIcons(d.smoothOn == 1, 3);
      assertEquals(300, d.lineX, 0);
      assertEquals(320, d.lineY, 0);
    }
  }

  @Test
  public void rPicksNewColour() throws Exception {
    for (char r : "rR".toCharArray()) {
      float red = d.red;
      press(r);
      assertNotEquals(red, d.red, 0);
      assertEquals(shade(-50), d.get(d.width - 27, 80));
      assertEquals(shade(50), d.get(d.width - 15, 80));
    }
  }
}
