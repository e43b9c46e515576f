package com.prilabex.app.activity;

class SportResultInroomActivityClosure3 implements Runnable
{
  final SportResultInroomActivity activity;

  SportResultInroomActivityClosure3(SportResultInroomActivity paramSportResultInroomActivity)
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
