import processing.core.PApplet;

//|| A retro paint program. Every new line is connected to the prior one.

public class DOOPLE extends PApplet {

 public void setup()
 {                   //  Setup all the stuff
   smooth();         //  Add smoothing
   strokeWeight(1);  //  Standard brush size
   size(1400, 880);  //  Size 1400, 880 px
   if (frame != null) { 
     frame.setResizable(true);  //  Make the frame resize, so the screen gets resized too, without mis alligning the Interface on the right side 
   }
   background(red, green, blue);   //   Get a random base color
   thickline();            //   Draw the brush icon
   alias();                //   Draw the smooth icon
   sampler();              //   Draw the random color icon
   textFont(loadFont("DilleniaUPCBold-48.vlw"));   //   Draw the spread icon
   fill (red+shade,green+shade,blue+shade);
   text("|", width-23, 60);
 } // The Icons are drawn along the right edge of the window

 /**
  * Field initializers run before setup(), so setup() and every icon method see these random base
  * values. Capping at 205 keeps base + 50 within 255, so the lighter shade stays distinct.
  */
 float red = random(0, 205);      //kept at 205 or below, so the +50 shade still
 float green = random(0, 205);    //stands out from the background
 /**
  * The 'r' key reassigns all three channels from 0 to 255, so after that the +50 shade can clip at
  * 255 and match the base.
  */
 float blue = random(0, 205);   //If you have a "Dark" random color, feal free to change that
 float spread = 15;       //default spread of the random line
 float rightBrush = 5;    //default right brush
 float leftBrush = 1;     //default left brush
 float lineX = 400;       //start point of the random line
 float lineY = 250;       //start point of the random line
 /**
  * drawline() and the left-mouse branch assign +50 (plain 50) every time, so this value never
  * changes after start.
  */
 float shade = 50;        //"shading" by usually adding 50 to every primary number 
 float smoothOn = 1;      //1 = smoothing on, 0 = aliased look

public void fade()
{                 //  Fade out parts
  noStroke();
  fill(red, green, blue, 6); //The last number is the transparency value
  rect(-5, -5, width+5, height+5);   //covering the complete window
} //This makes the drawing softer over time by "Fading out" parts of the drawn line
 
  public void thickline()
{                    // Thick Line  //
  noStroke();
  ellipseMode(CENTER);  //Graphic to switch brush sizes
  //Background
  fill(red, green, blue);
  ellipse(width - 20, 20, 28, 28);
  //right stroke
  fill(red+shade, green+shade, blue+shade);
  ellipse(width - 20, 20, 27, 27);
  //Right filling
  fill(red, green, blue);
  ellipse(width - 20, 20, rightBrush, rightBrush );
  //Left filling
  fill(red-shade, green-shade, blue-shade);
  ellipse(width - 20, 20, leftBrush+1, leftBrush+1);
} 
 
 public void clearbox()
 {                 //Clears the spread icon box
  noStroke();     //Background
  fill(red, green, blue);
  rect(width-31, 39, 23, 23);
} 

  public void alias()
{                    //Aliased Draw - interface
  noStroke();        //Background
  fill(red, green, blue);
  ellipse(width-20, height-20, 30, 30);
  //right stroke
  fill(red+50, green+50, blue+50);
  ellipse(width-20, height-20, 27, 27);
   //Alias
    stroke(red, green, blue);
    strokeWeight(2);
    noFill();
    arc(width-20, height-20, 17, 17, PI, radians(270));
  } 

    public void alias2()
{
  noStroke();     //Background
  fill(red, green, blue);
  ellipse(width-20, height-20, 30, 30);
  //right stroke
  fill(red+50, green+50, blue+50);
  ellipse(width-20, height-20, 27, 27);
   //Alias
    stroke(red, green, blue);
    strokeWeight(2);
    noFill();
    arc(width-20, height-20, 17, 17, 0, radians(90));
  } 

    public void sampler()
{                      //color sampler
  noStroke();          //Background
  fill(red, green, blue);
  rect(width-31, 68, 20, 23);
  //left filling
  fill(red-50, green-50, blue-50);
  rect(width-31, 68, 9, 23);
  //right filling
  fill(red+50, green+50, blue+50);
  rect(width-19, 68, 9, 23);
} 
 
    public void drawline()
  {                    //Make a drawn Line
  float random1 = random(-spread, spread);      //creates the X offset which strengh is direct proportional to the spread strengh
  float random2 = random(-spread, spread);      //creates the Y offset which strengh is direct proportional to the spread strengh
  // This assigns 50 (the + is unary); it does not add to the current shade.
  shade = +50; // just SOME more space in the extremes
  stroke(red+shade, green+shade, blue+shade);
  strokeWeight(1);
  // Line length per axis is at most spread, e.g. spread 55 gives an offset between -55 and 55 in
  // each of x and y.
  line(lineX, lineY, lineX + random1, lineY + random2); //makes the line from the last x1 / y1 to the new x2 / y2
  lineX = random1+lineX;              //new center point
  lineY = random2+lineY;              //new center point
  // The walk wraps around: leaving one edge puts the point on the opposite edge, so the line never
  // wanders off screen.
  if (lineX<=0) {
    lineX = width;
  }
  if (lineX>width) {
    lineX = 0;
  }
  if (lineY<=0) {
    lineY = height;
  }
  if (lineY>height) {
    lineY = 0;
  }
  
  }     
 
public void draw() //║Draw function-Every frame a new You know what
{                    
  // Any held key skips all mouse painting this frame, because the mouse branches are else-ifs of
  // this test.
  if (keyPressed) {         //Pressed Key interface
   //Desable every mouse activity while one key is pressed for the Key activity
   if (key == 's' || key == 'S') {     //If S pressed, this will save a screenshot
    saveFrame("sketch-####.png");      //the name will be "sketch-####.png" and is saved in the same folder as the standalone Application
    // draw() runs every frame while the key is held, so without the delay one press could save
    // several files.
    delay(200);                        //200ms delay so no unwated Double screenshots happen (hopefully)
  } 
  if (key == 'd' || key == 'D') {    //Turns Smooth on and off
    // smoothOn mirrors the renderer state so one key can toggle it; the 200ms delay limits how
    // fast a held key flips it back and forth.
    if (smoothOn==0) {             //is smooth off?
      delay(200);
      smooth();                    //turn it on
      smoothOn=1;                  //say smooth is now on
      alias();       //switch the icon around
    } else {                       //if smooth is not off 
      delay(200);
      noSmooth();                  //make it aliased
      smoothOn=0;                  //say is now off
      alias2();                    //switch the icon around
    }
  }
  if (key == 'q' || key == 'Q') {    //set the spread to very narrow (calm)
    spread = 25;                  //write the spread variable =
    // The old glyph must be painted over first, otherwise "|" and "|||" would overlap in the icon
    // box.
    clearbox();                   //Clears the icon box
   textFont(loadFont("DilleniaUPCBold-48.vlw"));   //   Draw the spread icon
   fill (red+shade,green+shade,blue+shade);
   text("|", width-23, 60);       //puts | as the icon
  } 
  if (key == 'w' || key == 'W') {    //set the spread to narrow  ||
    spread = 55;                  //write the spread variable =
    clearbox();                   //Clears the icon box
   textFont(loadFont("DilleniaUPCBold-48.vlw"));   //   Draw the spread icon
   fill (red+shade,green+shade,blue+shade);
   // The x offset shifts left as the glyph widens, keeping each spread icon roughly centered in
   // the cleared box.
   text("||", width-26, 60);      //puts || as the icon
  } 
  if (key == 'e' || key == 'E') {    //set the spread to max (most chaotic)
    spread = 115;                  //write the spread variable =
    clearbox();                   //Clears the icon box
   textFont(loadFont("DilleniaUPCBold-48.vlw"));   //   Draw the spread icon
   fill (red+shade,green+shade,blue+shade);
   text("|||", width-28, 60);      //puts ||| as the icon
  } 
  if (key == '1') {    //set the brush to 1
    // Brush presets are only read by the next stroke; thickline() redraws the icon so it matches
    // the new sizes.
    rightBrush = 10;    //set the brush sizes
    leftBrush = 2;
    thickline();          //redraw the brush icon
  } 
  if (key == '2') {    //set the brush to 2
    rightBrush = 15;    //set the brush sizes
    leftBrush = 4;
    thickline();          //redraw the brush icon
  } 
  if (key == '3') {    //set the brush to 3
    rightBrush = 22;    //set the brush sizes
    leftBrush = 15;
    thickline();          //redraw the brush icon
  } 
  if (key == ' ') {    //If space is pressed, draw one straigt line
  drawline();   //draw one line
}
} else if (mousePressed && (mouseButton == LEFT)) {    //If left mouse is pressed, and a key ISNT
  shade = +50;
    stroke(red-shade, green-shade, blue-shade);
    strokeWeight(leftBrush);
    line(mouseX, mouseY, pmouseX, pmouseY);
  } else if (mousePressed && (mouseButton == CENTER)) {
    // The middle button only moves the start point of the random line; nothing is drawn until
    // space is pressed.
    lineX=mouseX;                              //set the new centerpoint X
    lineY=mouseY;                              //set the new centerpoint Y
  } else if (mousePressed && (mouseButton == RIGHT)) {    //If right mouse is pressed, and a key ISNT
    stroke(red, green, blue);                             //you paint in the background color
    strokeWeight(rightBrush);
    line(mouseX, mouseY, pmouseX, pmouseY);
  }
  
  // This block runs after the painting above in the same frame, so 'x' wipes anything drawn just
  // before it.
  if (keyPressed)
{  //Clear the screen
  if (key == 'x' || key == 'X') {    //if X is pressed
    delay(200);
    // The background covers the icons too, so each one is redrawn after it.
    background(red, green, blue);
    sampler();                       //draw the random color icon
    thickline();                     //draw the brush icon
    clearbox();                          //clear the icon
   textFont(loadFont("DilleniaUPCBold-48.vlw"));   //   Draw the spread icon
   fill (red+shade,green+shade,blue+shade);
   if (spread == 115) {          //puts the icon that matches the spread
     text("|||", width-28, 60);
   } else if (spread == 55) {
     text("||", width-26, 60);
   } else {
     text("|", width-23, 60);
   }
    if (smoothOn==1) {               //draw the smooth icon that matches the state
      alias();
    } else {
      alias2();
    }
    // Restarting the random line at the cursor keeps it from continuing from a point on the
    // cleared canvas.
    lineX=mouseX;
    lineY=mouseY;
  } else if (key == 'r' || key == 'R') {    //If r is pressed, give me a random color
    red = random(255); 
    green = random(255);    //creates a completely random color
    blue = random(255);
    // Only the sampler is redrawn in the new color; the other icons and the background keep the
    // old color until 'x'.
    sampler();               //draw the random color icon 
    delay(200);
  }
}
}

public static void main(String[] args) {
  String[] appletArgs = new String[] { "DOOPLE" };
  // Extra command-line arguments are appended after the sketch name before being passed to
  // PApplet.main.
  if (args != null) {
    PApplet.main(PApplet.concat(appletArgs, args));
  } else {
    PApplet.main(appletArgs);
  }
}
}
