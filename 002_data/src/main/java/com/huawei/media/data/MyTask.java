package com.huawei.media.data;

import java.util.TimerTask;

/**
 * The timer task of Conference.initSDK2: each run posts one heartbeat to
 * Conference.mConferenceheartBeatHandler, which runs it on the thread that called initSDK2.
 */
public class MyTask extends TimerTask
{
    @Override
    public void run()
    {
        // Does no heartbeat work on the timer thread. It only posts an empty message 0 to the
        // shared static handler.
        Conference.mConferenceheartBeatHandler.sendEmptyMessage(0);
    }
}
