/*
 * Runnable that calls the activity's GetandSaveCurrentImage and then sends message 10001 to the
 * activity's Handler field, the code that SportResultInroomActivityShareHandler treats as its
 * upload step.
 */
package com.prilabex.app.activity;

class SportResultInroomActivityScreenshotTask implements Runnable
{
  final SportResultInroomActivity activity;

  SportResultInroomActivityScreenshotTask(SportResultInroomActivity paramSportResultInroomActivity)
  {
    this.activity = paramSportResultInroomActivity;
  }

  @Override
  public void run()
  {
    this.activity.GetandSaveCurrentImage();
    this.activity.Handler.obtainMessage(10001).sendToTarget();
  }
}
