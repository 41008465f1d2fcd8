import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/*This is the animation class.  It holds arrays for time slider, arrays
   for the loop images and anything else animation related.*/
public class AnimationClass
{
  /**
   * Time strings for the time slider, each cut to 20 characters with spaces turned into
   * underscores.
   */
  private ArrayList <String> timeSliderArrayList = new ArrayList <String>();
  /**
   * Count of times in the last loop time reply; the upper bound for the load scan in
   * hasNextLoopTime.
   */
  private int iMaxImageTimesReturned;
  /**
   * Time found by hasNextLoopTime and stored by the next addLoopImageAndInfo call.
   */
  private Object newLoopTimeElement;
  private ArrayList <Object> newLoopTimeArrayList = new ArrayList <Object>();
  /**
   * iLoopArrayIdx counts frames shown in the current pass; iLoadArrayIdx is the position in the
   * new time list being filled.
   */
  private int iLoopArrayIdx, iLoadArrayIdx;
  /**
   * The three lists in curLoop are parallel: one index in each describes the same frame, so they
   * must always change together.
   */
  private LoopArrayList curLoop = new LoopArrayList();

  private static final int MAX_LOOP_IMAGES = 240; /*maximum number of loop images*/
                                                  /*for a 640x480 image panel.*/

  private static final int LOOP_BTN_STATE_STOP    = 1;
  private static final int LOOP_BTN_STATE_FWD     = 2;
  private static final int LOOP_BTN_STATE_RVS     = 3;
  private static final int LOOP_BTN_STATE_FWD_RVS = 4;
  /**
   * The button state decides whether the direction flips at the end of a pass; iLoopDirection is
   * the direction of the pass itself.
   */
  private int iCurLoopBtnState = LOOP_BTN_STATE_STOP;

  private static final int LOOP_DIR_NONE = 1;
  private static final int LOOP_DIR_FWD  = 2;
  private static final int LOOP_DIR_RVS  = 3;
  private int iLoopDirection;

  // initialize loop timing variables -
  private int iSkipTime     = 0;
  /**
   * Minutes, sent as iMaxTime in the loop time request.
   */
  private int iMaxLoopTime  = 3600;
  private double fLoopSpeed = 10.0;
  private int    iLoopPause = 1000;

  /**
   * When false, loop requests end at sEndTime instead of the newest time.
   */
  private boolean lMostRecent = true;
  private boolean lCurrentFrame = false;
  private String  sEndTime;
  
  WebLookWin wlw;

  /**
   * Animation class constructor that has just enough information to client to
   * implement the AnimationClass object.
   * @param wlw WebLookWin client
   */
  public AnimationClass( WebLookWin wlw)
  {
    this.wlw = wlw;
  }

  /**
   * Loads the products time slider array
   */
  public void loadProductTimeSliderArray()
  {
    // Product type N/A has no times, so nothing is requested and the list keeps its contents.
    if (wlw.rqstProdInfo.sPType.equals("N/A"))
      return;

    String sServName = "POM_TIMELIST";
    String sCmd = "";
    
    sCmd+="iSendMax="+1000+",";
    sCmd+="sSite="+wlw.rqstProdInfo.sSite+"&";
    sCmd+="sPName="+wlw.actualProdInfo.sPName+"&";
    sCmd+="sPType="+wlw.actualProdInfo.sPType+"&";
    
    // On a failed request the slider list keeps its previous contents and no dialog is shown.
    if (wlw.servRqst.rqstStringLogoutOnError(sServName, sCmd))
    {
      StringTokenizer timeTokens;

      String sTimeList = wlw.servRqst.getRqstString();
      if (sTimeList != null)
      {
        timeTokens = new StringTokenizer(sTimeList, ",");

        try
        {
          // Cleared only when a reply arrived; a null reply leaves the old entries in place.
          timeSliderArrayList.clear();
          while (timeTokens.hasMoreTokens())
          {
            String sTimeToken = timeTokens.nextToken();
            sTimeToken = sTimeToken.replace(' ', '_');
            // Each token must be at least 20 characters; only the first 20 are kept.
            timeSliderArrayList.add( sTimeToken.substring(0, 20));
          }
        } catch (NoSuchElementException e)
        {
          e.printStackTrace();
        }
      }

      if (timeSliderArrayList.size() == 0)
        JOptionPane.showMessageDialog(wlw, "No times avaiable for product",
                                      "Error", JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Gets the number of table entries in the time slider arrray
   * @return the number of table entries
   */
  public int getNumTimeSliderArray()
  {
    return timeSliderArrayList.size();
  }

  /**
   * Get the table entry at the index
   * @param index index into array
   * @return an object at the given index
   */
  public String getTimeSliderArray( int index )
  {
    // An out of range index falls back to entry 0; an empty list throws.
    if (index < timeSliderArrayList.size())
      return timeSliderArrayList.get( index ).toString();

    return timeSliderArrayList.get( 0 ).toString();
  }

  public void loadProductLoopTimeArray()
  {
    if (wlw.rqstProdInfo.sPType.equals("N/A"))
      return;

    // Image count scales inversely with panel area: 240 at 640x480, 60 at 1280x960, 960 at
    // 320x240. The int cast truncates.
    int maxNumImgs = (int) ((double) MAX_LOOP_IMAGES / (wlw.imagePanWid * wlw.imagePanHgt
                                               / (640 * 480F)));
    
    String sServName = "POM_TIMELIST";
    String sCmd = "";
    
    sCmd+="iSendMax="+maxNumImgs+"&";
    sCmd+="sSite="+wlw.rqstProdInfo.sSite+"&";
    sCmd+="sPName="+wlw.actualProdInfo.sPName+"&";
    sCmd+="sPType="+wlw.actualProdInfo.sPType+"&";
    sCmd+="iSkipTime="+iSkipTime+"&";
    sCmd+="iMaxTime="+iMaxLoopTime+"&";
    if (!lMostRecent)
      sCmd+="sEndYmds="+sEndTime;

    if (wlw.servRqst.rqstStringLogoutOnError(sServName, sCmd))
    {
      StringTokenizer timeTokens;

      String sTimeList = wlw.servRqst.getRqstString();
      // Cleared before the null check so a null reply counts as no times, which flushes the loop
      // below.
      newLoopTimeArrayList.clear();
      if (sTimeList != null)
      {
        timeTokens = new StringTokenizer(sTimeList, ",");

        try
        {
          while (timeTokens.hasMoreTokens())
          {
            String sTimeToken = timeTokens.nextToken();
            sTimeToken = sTimeToken.replace(' ', '_');
            newLoopTimeArrayList.add( sTimeToken.substring(0, 20));
          }

          // Runs only after a non-null reply is parsed; afterwards curLoop holds only times still
          // in the new list.
          removeUnusedLoopImageAndInfo();
        } catch (NoSuchElementException e)
        {
          e.printStackTrace();
        }
      }
      // Restart the load scan shared by hasNextLoopTime and addLoopImageAndInfo.
      iLoadArrayIdx         = 0;
      iMaxImageTimesReturned = newLoopTimeArrayList.size();

      if (newLoopTimeArrayList.size() == 0)
      {
          JOptionPane.showMessageDialog(wlw, "No times avaiable for product",
		                              "Error", JOptionPane.ERROR_MESSAGE);
          flushImageLoop();
          wlw.stopWinLoop();
      }
    }

  }

  /**
   * Removes loop image, loop on screen information and loop image labels from
   * arrays that are not used
   */
  public void removeUnusedLoopImageAndInfo()
  {
    // Equal lists mean nothing to drop; the size snapshot is still refreshed below.
    if (!curLoop.imageTimeArrayList.equals(newLoopTimeArrayList))
    {
      int i = 0;
      while (i < curLoop.imageTimeArrayList.size())
      {
        if ( (!newLoopTimeArrayList.contains(curLoop.imageTimeArrayList.get(i))))
        {
          // the next entry shifts into this index, so do not advance
          curLoop.imageTimeArrayList.remove(i);
          // The same index is removed from all three lists to keep them aligned.
          curLoop.imageArrayList.remove(i);
          curLoop.onScreenArrayList.remove(i);
        }
        else
        {
          i++;
        }
      }
    }

    // Refresh the frame count used by getNextLoopImageAndInfo to the trimmed size.
    curLoop.iImageArrayListSize = curLoop.imageArrayList.size();
  }

  /**
   * Returns if there is another time entry unused in loop array or false.
   * @param time call by referense time entry returned
   * @return true if a new time is returned or false no new time was returned
   */
  public boolean hasNextLoopTime( Object[] time )
  {
    // Equal lists mean every time is already loaded.
    if (curLoop.imageTimeArrayList.equals(newLoopTimeArrayList))
      return false;

    // Skips times already loaded and stops on the first missing one, leaving iLoadArrayIdx there
    // for addLoopImageAndInfo to insert at.
    while (iLoadArrayIdx < iMaxImageTimesReturned)
    {
      newLoopTimeElement = newLoopTimeArrayList.get(iLoadArrayIdx);
      if (curLoop.imageTimeArrayList.contains(newLoopTimeElement))
        iLoadArrayIdx++;
      else
      {
        time[0] = newLoopTimeElement;
        return true;
      }
    }

    return false;
  }

  /**
   * Puts a image and is on screen information into there arrays.  value need to 
   *  be like items in curLoop
   * @param image image bitmap
   * @param onScreen on screen information
   */
  public void addLoopImageAndInfo( Object image, Object onScreen)
  {
    // Already present: nothing is inserted and iLoadArrayIdx does not advance.
    if (curLoop.imageTimeArrayList.contains(newLoopTimeElement))
      return;
    
    // Insert at the time's position in the new list so curLoop keeps the reply's order. This
    // relies on curLoop holding only times from the new list, in that order, as
    // removeUnusedLoopImageAndInfo and the scan leave it.
    curLoop.imageTimeArrayList.add(iLoadArrayIdx, newLoopTimeElement);
    curLoop.imageArrayList.add(iLoadArrayIdx, image);
    curLoop.onScreenArrayList.add(iLoadArrayIdx, onScreen);
    iLoadArrayIdx++;
  }

  /**
   * Get the next loop's image and information
   * @param image call by reference image bitmap
   * @param onScreen call by reference on screen information
   * @return true for an item to return or false for no item to return
   */
  public boolean getNextLoopImageAndInfo( Object[] image, Object[] onScreen )
  {
    // If we are not at the end of the list -
    int iGetIdx;

    // iImageArrayListSize is the count fixed at the start of the pass; frames added during the
    // pass are shown only after it is refreshed at the end.
    if (iLoopArrayIdx < curLoop.iImageArrayListSize)
    {
      // Reverse reads from index 0 upward; forward and LOOP_DIR_NONE read from the last index
      // down. Size 3 forward gives 2, 1, 0.
      if (iLoopDirection == LOOP_DIR_RVS)
        iGetIdx = iLoopArrayIdx; 
      else
        iGetIdx = curLoop.iImageArrayListSize - 1 - iLoopArrayIdx;
      image[0]    = curLoop.imageArrayList.get( iGetIdx );
      onScreen[0] = curLoop.onScreenArrayList.get( iGetIdx );
      
      iLoopArrayIdx++;
      return true;
    }
    
    // If we are here, we have hit the end of the list -
    if (iCurLoopBtnState == LOOP_BTN_STATE_FWD_RVS)
    {
      // if we have gone forward (normal), next go reverse
      if (iLoopDirection == LOOP_DIR_FWD)
      {
        iLoopDirection = LOOP_DIR_RVS;
      }
      // if we have gone in reverse, next go forward
      else
      {
        iLoopDirection = LOOP_DIR_FWD;
      }
    }

    // Pick up frames loaded during the pass before the next one starts.
    curLoop.iImageArrayListSize = curLoop.imageArrayList.size();
    // Returning false marks the end of a pass; the next call starts a new pass from the first
    // frame.
    resetImageLoop();
    
    return false;
  }

  /**
   * Returns if there are any loop images in the loop array
   * @return true for loop images availiable or false
   */
  public boolean areLoopImagesAvailable()
  {
    if (curLoop.imageArrayList.size() > 0)
      return true;
    else
      return false;
  }

  /**
   * Reset the loop
   */
  public void resetImageLoop()
  {
    iLoopArrayIdx = 0;
  }

  /**
   * Flush the image array, image information arrays, label array.  Reset loop 
   * direction to LOOP_DIR_NONE.
   */
  public void flushImageLoop()
  {
    iLoopDirection = LOOP_DIR_NONE;
    
    curLoop.imageTimeArrayList.clear();
    curLoop.imageArrayList.clear();
    curLoop.onScreenArrayList.clear();
    curLoop.iImageArrayListSize = 0;
    resetImageLoop();
  }

  /**
   * Gets the maximun number of images that can be returned
   * @return the maximun number of images
   */
  public int getMaxLoopImages()
  {
    return iMaxImageTimesReturned;
  }
  
  public int getLoadImageIdx()
  {
    // Count of loaded frames, not iLoadArrayIdx.
    return curLoop.imageArrayList.size();
  }

  /**
   * Gets the span of loop images in seconds
   * @return seconds spanned between the first and last images
   */
  public long getSpanInSec()
  {
    // Needs at least one frame, and entries must be OnScreen. The result is first minus last, so
    // it is positive when entry 0 has the later time: 12:10:00 and 12:00:00 give 600.
    Utils u = new Utils();
    long firstTime = u.getTimeInMillisFromString(
            ( (OnScreen) curLoop.onScreenArrayList.get(0)).sIngYmds);
    int lastImage = curLoop.onScreenArrayList.size() - 1;
    long lastTime = u.getTimeInMillisFromString(
        ( (OnScreen) curLoop.onScreenArrayList.get(lastImage)).sIngYmds);
    return (firstTime - lastTime) / 1000;
  }



  /**
   * Set the loop button state to fwd or reverse or stop
   */
  public void setLoopBtnStateFwd()
  {
    // From STOP this starts forward. From RVS it switches to FWD_RVS without changing the
    // direction, so the flip happens at the end of the pass. From FWD or FWD_RVS it stops.
    switch (iCurLoopBtnState)
    {
      case LOOP_BTN_STATE_STOP:
        iCurLoopBtnState = LOOP_BTN_STATE_FWD;
        iLoopDirection   = LOOP_DIR_FWD;
        break;

      case LOOP_BTN_STATE_FWD:
        iCurLoopBtnState = LOOP_BTN_STATE_STOP;
        break;

      case LOOP_BTN_STATE_RVS:
        iCurLoopBtnState = LOOP_BTN_STATE_FWD_RVS;
        break;

      case LOOP_BTN_STATE_FWD_RVS:
        iCurLoopBtnState = LOOP_BTN_STATE_STOP;
        break;
    }
  }

  /**
   * Set the loop button state reverse or fwd or stop
   */
  public void setLoopBtnStateRvs()
  {
    // Mirror of setLoopBtnStateFwd with reverse in place of forward.
    switch (iCurLoopBtnState)
    {
      case LOOP_BTN_STATE_STOP:
        iCurLoopBtnState = LOOP_BTN_STATE_RVS;
        iLoopDirection   = LOOP_DIR_RVS;
        break;

      case LOOP_BTN_STATE_FWD:
        iCurLoopBtnState = LOOP_BTN_STATE_FWD_RVS;
        break;

      case LOOP_BTN_STATE_RVS:
        iCurLoopBtnState = LOOP_BTN_STATE_STOP;
        break;

      case LOOP_BTN_STATE_FWD_RVS:
        iCurLoopBtnState = LOOP_BTN_STATE_STOP;
        break;
    }
  }

  /**
   * Set the loop button state stop
   */
  public void setLoopBtnStateStop()
  {
    // Leaves iLoopDirection unchanged.
    iCurLoopBtnState = LOOP_BTN_STATE_STOP;
  }

  /**
   * Returns if the current loop button state is forward
   * @return true for fwd or false for anything else
   */
  public boolean isLoopBtnStateFwd()
  {
    if (iCurLoopBtnState == LOOP_BTN_STATE_FWD)
      return true;
    else
      return false;
  }
  
  /**
   * Returns if the current loop button state is reverse
   * @return true for rvs or false for anything else
   */
  public boolean isLoopBtnStateRvs()
  {
    if (iCurLoopBtnState == LOOP_BTN_STATE_RVS)
      return true;
    else
      return false;
  }
  
  /**
   * Returns if the current loop button state is forward/reverse
   * @return true for fwd/rvs or false for anything else
   */
  public boolean isLoopBtnStateFwdRvs()
  {
    if (iCurLoopBtnState == LOOP_BTN_STATE_FWD_RVS)
      return true;
    else
      return false;
  }

  /**
   * Returns if the current loop button state is stop
   * @return true for stop or false for anything else
   */
  public boolean isLoopBtnStateStop()
  {
    if (iCurLoopBtnState == LOOP_BTN_STATE_STOP)
      return true;
    else
      return false;
  }

  /**
   * Gets the move time in between images
   * @return the move time in between images
   */
  public int getSkipTime()
  {
    return iSkipTime;
  }

  /**
   * Sets the move time in between images
   * @param iSkipTime move time in between images
   */
  public void setSkipTime(int iSkipTime)
  {
    this.iSkipTime = iSkipTime;
  }

  /**
   * Gets the maximum loop time in minutes
   * @return the maximum loop time in minutes
   */
  public int getMaxLoopTime()
  {
    return iMaxLoopTime;
  }

  /**
   * Sets the maximum loop time, units are in minutes.
   * @param iMaxLoopTime maximum loop time units in minutes
   */
  public void setMaxLoopTime(int iMaxLoopTime)
  {
    this.iMaxLoopTime = iMaxLoopTime;
  }

  /**
   * Gets the length of time the loop will pause before going to the next image
   * @return the length of the loop pause
   */
  public int getLoopPause()
  {
    return iLoopPause;
  }

  /**
   * Sets the length of time the loop will pause before going to the next image
   * @param iLoopPause the length of the loop pause
   */
  public void setLoopPause(int iLoopPause)
  {
    this.iLoopPause = iLoopPause;
  }

  /**
   * Gets the loop speed
   * @return the loop speed
   */
  public double getLoopSpeed()
  {
    return fLoopSpeed;
  }

  /**
   * Sets the loop speed.  This is so we can tell the next piece of code how long
   * to wait before going to the next image.
   * @param fLoopSpeed the loop speed
   */
  public void setLoopSpeed(double fLoopSpeed)
  {
    this.fLoopSpeed = fLoopSpeed;
  }

  /**
   * Gets the Most Recent loop/animation boolean
   * @return true if most recent data should be looped/ animated
   */
   public boolean getMostRecent()
   {
     return lMostRecent;
   }

  /**
   * Sets the most recent loop/animation to true
   */
   public void setMostRecent()
   {
     // sEndTime is kept but ignored while lMostRecent is true.
     lMostRecent = true;
     lCurrentFrame = false;
   }

   /**
   * Gets the Current Frame loop/animation boolean
   * @return true if the loop/animation should end at the current frame
   */
   public boolean getCurrentFrame()
   {
     return lCurrentFrame;
   }

  /**
   * Sets the current frame loop/animation to true
   */
   public void setCurrentFrame()
   {
     lMostRecent = false;
     lCurrentFrame = true;
     // Capture the shown frame's time now; it is sent as sEndYmds on the next loop time load.
     sEndTime = wlw.actualProdInfo.sTime;
   }
   
   /**
    * Ends loops at the time shown now, with neither flag set.
    */
   public void setGrabEndTime()
   {
     lMostRecent = false;
     lCurrentFrame = false;
     sEndTime = wlw.actualProdInfo.sTime;
   }

}
