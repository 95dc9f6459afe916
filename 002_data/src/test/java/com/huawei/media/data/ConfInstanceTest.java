/*
 * Exercises ConfInstance across its operations against the native library. Each test starts from
 * initSDK and a successful confNew with a UI attached, and ends with confRelease and exitSDK.
 * Events are injected through Conference.multicallback with the instance's handle, or
 * Conference.callback for every registered callback. The UI records each ConfMsg and its
 * ConfExtendMsg into two parallel lists, so index i in one matches index i in the other. The
 * instance is subclassed to count heartbeats, which shows when the timer started by confNew runs
 * and when confRelease stops it.
 */
package com.huawei.media.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One conference as an app runs it, against the conf_sdk stand-in: each test starts with a
 * ConfInstance made by confNew, with a UI set.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfInstanceTest {
    private final Conference conference = Conference.getInstance();
    /**
     * Filled in step with ext by the UI below: one ConfMsg per delivered event.
     */
    private final List<ConfMsg> msgs = new ArrayList<ConfMsg>();
    /**
     * Holds null where an event carries no extended message, so its indexes still line up with
     * msgs.
     */
    private final List<ConfExtendMsg> ext = new ArrayList<ConfExtendMsg>();
    /**
     * Atomic because the test thread reads the count while heartbeats may run on a timer thread.
     */
    private final AtomicInteger beats = new AtomicInteger();
    private final IConferenceUI ui = new IConferenceUI() {
        public void confMsgNotify(ConfMsg confMsg, ConfExtendMsg extendMsg) {
            msgs.add(confMsg);
            ext.add(extendMsg);
        }
    };
    private ConfInstance conf;

    @Before
    public void newConference() {
        // Loading again before every test does no harm, since System.loadLibrary ignores a library
        // the same class loader already loaded.
        System.loadLibrary("conf_sdk");
        conference.initSDK(false, 4);
        // Each beat is counted before the real heartbeat runs, so a test can wait for beats and
        // then see them stop.
        conf = new ConfInstance() {
            @Override
            public void confHeartBeat() {
                beats.incrementAndGet();
                super.confHeartBeat();
            }
        };
        ConfInfo info = new ConfInfo();
        info.setConfId(1234);
        info.setUserId(3);
        info.setUserName("user");
        info.setSvrIp("127.0.0.1");
        info.setSvrinterIp("127.0.0.2");
        // The length matches the two bytes given on the next line.
        info.setUserInfoLen(2);
        info.setUserInfo(new byte[] {1, 2});
        assertTrue(conf.confNew(info));
        // The UI is attached only after confNew, and lifecycle sees no event in the lists until
        // confJoin.
        conf.setConfUI(ui);
    }

    @After
    public void release() {
        // Runs even when a test already released; a second release is allowed, as
        // rulesAndErrorPaths checks.
        conf.confRelease();
        conference.exitSDK();
    }

    /**
     * Java evaluates every argument before the first check, so all operations run even if an early
     * one failed. A failing assertion shows the bad value, not which call returned it, and an
     * empty call checks nothing.
     */
    private static void ok(int... results) {
        for (int result : results) {
            assertEquals(0, result);
        }
    }

    /** Handle, join and leave events, the conference operations, heartbeat, release. */
    @Test
    public void lifecycle() throws InterruptedException {
        int handle = conf.getConfHandle();
        // confNew gives a positive handle, and release sets it back to 0.
        assertTrue(handle > 0);
        PhoneConfigInfo phone = new PhoneConfigInfo();
        phone.setConfNum("1234");
        phone.setServerUrl("127.0.0.1");
        // Calls run in argument order, join first and leave last. Only join and leave reach the
        // UI, so exactly two events arrive.
        ok(conf.confJoin(), conf.confLock(), conf.confUnLock(), conf.confMute(true),
                conf.confUserKickout(5), conf.confUserSetRole(5, 1), conf.confOperateToken(3, 1, 2),
                conf.confUpdateUserinfo(3, new byte[4]), conf.setPhoneConfigParam(phone),
                conf.setServerIpList("127.0.0.1;127.0.0.2"),
                conf.setipmap(new serverip[] {new serverip("127.0.0.1", "127.0.0.2")}, 1),
                conf.confTerminate(), conf.confLeave());
        assertEquals(2, msgs.size());
        assertEquals(ConfMsg.CONF_MSG_ON_CONFERENCE_JOIN, msgs.get(0).getMsgType());
        assertEquals(ConfMsg.CONF_MSG_ON_CONFERENCE_LEAVE, msgs.get(1).getMsgType());
        // Waits up to 100 × 20 ms = 2 s for three heartbeats, leaving as soon as the third has
        // come.
        for (int i = 0; i < 100 && beats.get() < 3; i++) {
            Thread.sleep(20);
        }
        assertTrue(beats.get() >= 3);
        // Releasing zeroes the handle and must stop the heartbeats.
        conf.confRelease();
        assertEquals(0, conf.getConfHandle());
        // The first sleep lets a beat already under way finish. The count must then stay still for
        // 150 ms.
        Thread.sleep(100);
        int after = beats.get();
        Thread.sleep(150);
        assertEquals(after, beats.get());
        // The old handle no longer reaches this UI after release, so the list stays at two.
        conference.multicallback(handle, 1001, 0, 0, "", null);
        assertEquals(2, msgs.size());
    }

    /** Events reach the UI with the ConfExtendMsg their id names. */
    @Test
    public void eventsReachUi() {
        // Sends three events in order: a user enter to this handle, a document event to every
        // callback, and a track log. Their extended messages land at ext indexes 0, 1 and 2.
        int handle = conf.getConfHandle();
        byte[] data = {1, 2, 3};
        conference.multicallback(handle, ConfMsg.CONF_MSG_USER_ON_ENTER_IND, 1, 2, "<u>3</u>", data);
        conference.callback(ConfMsg.COMPT_MSG_WB_ON_DOC_NEW, 5, 6, "", null);
        conference.multicallback(handle, ConfMsg.COMPT_TRACK_LOG_MSG, 0, 0, "", data);
        ConfExtendUserInfoMsg user = (ConfExtendUserInfoMsg) ext.get(0);
        assertEquals(ConfMsg.CONF_MSG_USER_ON_ENTER_IND, msgs.get(0).getMsgType());
        assertEquals(1, user.getJoinFlag());
        assertEquals(2, user.getUserRole());
        // The same array object ends up both as userInfo and as the base payload, without copies.
        assertSame(data, user.getUserInfo());
        assertEquals("<u>3</u>", user.getXml());
        assertSame(data, user.getPayload());
        // The two numbers from callback become docId 5 and userId 6.
        ConfExtendDsDocInfoMsg doc = (ConfExtendDsDocInfoMsg) ext.get(1);
        assertEquals(5, doc.getDocId());
        assertEquals(6, doc.getUserId());
        assertSame(data, ((ConfExtendTrackLogMsg) ext.get(2)).getMsgInfo());
        // Each id is sent with empty text and no payload. Ids 1008 and 1025 both give
        // ConfExtendParamMsg, and 2121 and 2126 both give ConfExtendAsChannelMsg.
        int[] ids = {1008, 1010, 1025, 1031, 1033, 1112, 2112, 2121, 2122, 2123, 2126, 2153, 2160, 3000};
        Class<?>[] types = {ConfExtendParamMsg.class, ConfExtendFlowControlMsg.class,
                ConfExtendParamMsg.class, ConfExtendComLoadMsg.class, ConfExtendMaxVoiceMsg.class,
                ConfExtendUserDataMsg.class, ConfExtendAsScreenSizeMsg.class,
                ConfExtendAsChannelMsg.class, ConfExtendAsSessionMsg.class,
                ConfExtendAsPrivilegeMsg.class, ConfExtendAsChannelMsg.class,
                ConfExtendAsMouseMsg.class, ConfExtendAsParamMsg.class, ConfExtendTokenMsg.class};
        for (int i = 0; i < ids.length; i++) {
            conference.multicallback(handle, ids[i], 0, 0, "", null);
            // The class is compared exactly, so a subclass would fail. Offset 3 skips the three
            // messages recorded above.
            assertSame(types[i], ext.get(3 + i).getClass());
        }
    }

    /** Send data, update param, load component, set config, component option. */
    @Test
    public void data() {
        // Only return codes are checked: each operation must return 0.
        ok(conf.confSendData(5, 1, new byte[] {1, 2}), conf.confUpdateParam("param", new byte[8]),
                conf.confLoadComponent(2), conf.confSetConfig(true),
                conf.confSetComponentOption(1, 2, 3, 4), conf.confsetadjustparam());
    }

    /** Document sharing. */
    @Test
    public void documentSharing() {
        // Both calls must return 0. Nothing is read back.
        ok(conf.dsSetCurrentPage(1, 2), conf.dsRotatePage(1, 2, 90));
    }

    /** Whiteboard; the current page is kept after a successful set. */
    @Test
    public void whiteboard() {
        // wbSetCurrentPage(1, 2) in this batch is what sets the doc and page read below. The other
        // whiteboard calls leave them as set.
        ok(conf.wbNewDoc(), conf.wbNewDocPageSize(1, 720, 1280), conf.wbGetDocPageSize(1),
                conf.wbNewPage(1, 720, 1280), conf.wbSetCurrentPage(1, 2),
                conf.wbSetPageBgcolor(1, 2, 0xffffff, 1), conf.wbGetPageInfo(1, 2),
                conf.wbGetPageNoByPageID(1, 2), conf.wbGetPageIDByPageNo(1, 0));
        assertEquals(1, conf.getCurDocID(0));
        assertEquals(2, conf.getCurPageID(0));
        // The three-argument form also updates the kept doc and page, now 3 and 4.
        ok(conf.wbSetCurrentPage(3, 4, 1));
        assertEquals(3, conf.getCurDocID(0));
        assertEquals(4, conf.getCurPageID(0));
        ok(conf.wbDelPage(3, 4), conf.wbDelDoc(3));
    }

    /** App sharing, its views and view data. */
    @Test
    public void appSharing() {
        // One batch from attach to detach in an app's order, with asStop before asDetach. Only
        // return codes are checked.
        ok(conf.asAttach(1, 1), conf.asSetOwner(1, 3), conf.asSetPrivilege(1, 3, 1),
                conf.asSetParam(1, 1), conf.asGetCodecInfo(ConfOper.AS_PROP_CODEC_VERSION),
                conf.asSetDataCapability(1, 2, 2048, 4096), conf.asStart(), conf.asBeginAnnot(),
                conf.asEndAnnot(), conf.asInputMsg(1, 2, 3), conf.as_setscalerate(1.5, 1.5, 1),
                conf.asFlush(), conf.asgetauxflowstatistics(), conf.asStop(), conf.asDetach(1));
        // The view calls' results are not checked. The test only needs them to run without
        // throwing.
        conf.asViewCreate(4, 4, 32);
        conf.asResolutionChanged(8, 8, 32, 1);
        conf.asViewUpdate(8, 8, 32);
        // The instance's byteBuffer is sized to exactly the bytes requested, 256 here.
        conf.asAllocCaptureData(256);
        assertEquals(256, conf.byteBuffer.capacity());
        // 64 ints are 256 bytes, the size of the buffer allocated above.
        conf.asViewUpdateData(new int[64]);
        conf.asViewUpdateData(new int[64], 8, 8, 32, 256, 0);
        conf.asSetBgColor(0);
        conf.asViewDestroy();
    }

    /** Annotation. */
    @Test
    public void annotation() {
        // Annotation calls from resource setup through drawing, pen and brush, laser pointer,
        // editing and hit tests, to delete. All run in argument order and must return 0.
        ok(conf.annotInitResource("/tmp/res", 1), conf.annotRegCustomerType(1),
                conf.annotCreateStart(1, 1, 2, 1, 0, 10.5f, 20.5f),
                conf.annotCreateDrawingUpdate(1, 11, 21), conf.annotCreateDone(1, 12, 22, false),
                conf.annotCreateCustomerUpdate(1, 0, 1, 0, 10, 0, 10, "pic.png"),
                conf.annotSetPen(1, 0, 1, 0xff0000, 2), conf.annotSetBrush(1, 1, 0),
                conf.annotLaserPointerStart(1, 16, 16, 2), conf.annotLaserPointerMoveTo(1, 5, 5),
                conf.annotLaserPointerStop(1), conf.annotEditStart(1, 1, 1),
                conf.annotEditUpdate(1, 2, 2), conf.annotEditDone(1, 3, 3, 0),
                conf.annotHittestPoint(1, 1, 2, 3, 3, 0, 3, 1),
                conf.annotHittestRect(1, 1, 2, 0, 0, 9, 9, 0, 3, 1),
                conf.annotHittestLine(1, 1, 2, 0, 0, 9, 9, 0, 3, 1), conf.annotDelete(1));
    }

    /**
     * confNew(null), confNew again before release, release twice, setipmap's cap, an id with no
     * extended message, no UI.
     */
    @Test
    public void rulesAndErrorPaths() throws InterruptedException {
        // A fresh instance given null refuses and keeps handle 0.
        ConfInstance other = new ConfInstance();
        assertFalse(other.confNew(null));
        assertEquals(0, other.getConfHandle());
        // A second confNew on an open instance succeeds. The heartbeat from the first must not
        // keep running, which the end of the test checks.
        assertTrue(conf.confNew(new ConfInfo()));
        serverip[] servers = new serverip[10];
        for (int i = 0; i < servers.length; i++) {
            servers[i] = new serverip("127.0.0.1", "127.0.0.2");
        }
        // The count of 12 is larger than the ten-entry array, yet setipmap returns 0 without an
        // exception.
        ok(conf.setipmap(servers, 12));
        int handle = conf.getConfHandle();
        // An id with no extended message reaches the UI with null beside it.
        conference.multicallback(handle, ConfMsg.CONF_MSG_ON_LOCK_RSP, 0, 0, "", null);
        assertEquals(ConfMsg.CONF_MSG_ON_LOCK_RSP, msgs.get(0).getMsgType());
        assertNull(ext.get(0));
        // With no UI, the next event is dropped, so msgs stays at one below.
        conf.setConfUI(null);
        conference.multicallback(handle, ConfMsg.CONF_MSG_ON_LOCK_RSP, 0, 0, "", null);
        conf.confRelease();
        // The second release does nothing. Afterwards the handle is 0 and the timer field is null.
        conf.confRelease();
        assertEquals(0, conf.getConfHandle());
        assertNull(conf.Conferencetimer);
        assertEquals(1, msgs.size());
        // no heartbeat is left running from the first confNew
        Thread.sleep(100);
        int after = beats.get();
        // Same wait-then-compare check as in lifecycle.
        Thread.sleep(150);
        assertEquals(after, beats.get());
    }
}
