/*
 * Walks one conference from start to finish and prints each return value and event instead of
 * asserting. Log and ping listeners are set first, and paths and initSDK come before pingIpList
 * and confNew. The UI is set before confJoin so join and leave events reach it. Teardown runs in
 * reverse: confRelease, exitSDK, then clearing the log listener and ping callback.
 */
package com.huawei.media.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An app's use of Conference and ConfInstance, against the conf_sdk stand-in: it pings two
 * servers, opens a conference, joins, draws on the whiteboard, annotates, leaves and exits,
 * printing what comes back. Run with -Dtest=ConfExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfExample {

    @Test
    public void run() {
        // The app loads the native conference library before it uses Conference.
        System.loadLibrary("conf_sdk");
        // Conference and TupLogUtil are shared instances, so listeners set here stay in place
        // until set to null at the end.
        Conference conference = Conference.getInstance();

        TupLogUtil.getInstance().setLogPrintListener(new OnLogPrintUIListener() {
            // All four log levels print the same way, so every level appears in the output.
            public void i(String tag, String info) { System.out.println("log  " + tag + ": " + info); }
            public void d(String tag, String info) { System.out.println("log  " + tag + ": " + info); }
            public void e(String tag, String info) { System.out.println("log  " + tag + ": " + info); }
            public void w(String tag, String info) { System.out.println("log  " + tag + ": " + info); }
        });
        conference.setPingCallback(new PingCallback() {
            public void pingMsgNotify(int id, String addr, int type, int trip, int size, int status) {
                System.out.println("ping " + id + " answered by " + addr + " (type " + type
                        + ", trip " + trip + ", status " + status + ")");
            }
        });

        conference.setPath("/tmp/conf/log", "/tmp/conf/temp");
        conference.initSDK(true, 4);
        String[] servers = {"127.0.0.1", "127.0.0.2"};
        // The count comes from the array, so the two always agree. Answers arrive through the ping
        // callback set above.
        System.out.println("pingIpList -> " + conference.pingIpList(servers, servers.length, 0, 3000));

        ConfInfo info = new ConfInfo();
        info.setConfId(1234);
        info.setUserId(3);
        info.setUserName("alice");
        info.setConfTitle("weekly");
        info.setSvrIp("127.0.0.1");
        info.setSvrinterIp("127.0.0.2");
        ConfInstance conf = new ConfInstance();
        conf.setConfUI(new IConferenceUI() {
            public void confMsgNotify(ConfMsg confMsg, ConfExtendMsg extendMsg) {
                // Only join and leave get names. Any other id prints as event with whatever
                // extended message came along, which may be null.
                String name = confMsg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_JOIN ? "join"
                        : confMsg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_LEAVE ? "leave" : "event";
                System.out.println("ui   " + name + " " + confMsg + ", extended " + extendMsg);
            }
        });
        // Printing the handle after confNew shows the conference opened. After confRelease it
        // reads 0.
        System.out.println("confNew -> " + conf.confNew(info) + ", handle " + conf.getConfHandle());
        System.out.println("confJoin -> " + conf.confJoin());
        System.out.println("wbNewPage -> " + conf.wbNewPage(1, 720, 1280));
        System.out.println("annotCreateStart -> " + conf.annotCreateStart(1, 1, 2, 1, 0, 10, 20));
        System.out.println("confLeave -> " + conf.confLeave());
        conf.confRelease();
        System.out.println("confRelease: handle " + conf.getConfHandle());
        conference.exitSDK();
        // Clearing the shared listeners keeps later tests in the same run from printing through
        // this example.
        TupLogUtil.getInstance().setLogPrintListener(null);
        conference.setPingCallback(null);
    }
}
