/*
 * Runs a foreground Android service that listens for phone-state changes and, when a call rings,
 * lets it ring for the configured delay and then opens the answercall activity. The nested
 * receiver forwards each broadcast to the service. onCreate builds the process-wide BA once and
 * raises service_create. onStartCommand routes to handleStart, which raises service_start. The
 * static _pe, _phoneid and _ac objects are created in _process_globals but only initialised in
 * _service_create, so phone events can only arrive after creation. Settings come from gl and are
 * read before the notification and the phone listener are set up.
 */
package cb56.answercalleasy;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.answercall.AnswerCall;

public class answercallservice extends  android.app.Service{

	/**
	 * Starts the service for every broadcast it receives and attaches the original intent as an
	 * extra, so the start handler can tell what triggered it; with a null intent the service still
	 * starts, just without the extra.
	 */
	public static class answercallservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (answercallservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, answercallservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers below reach _service, _gl,
     * _main and _answercall through it, so they only work while the service exists.
     */
    static answercallservice mostCurrent;
	/**
	 * Shared by the whole process: it is created only when null, and onDestroy does not clear it,
	 * so a later recreation of the service reuses it.
	 */
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
public static PhoneEvents _pe = null;
public static Phone.PhoneId _phoneid = null;
public static AnswerCall _ac = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public answercall _answercall = null;
public gl _gl = null;
public options1 _options1 = null;

public static Class<?> getObject() {
		return answercallservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "cb56.answercalleasy", "cb56.answercalleasy.answercallservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs the process-global setup of the main module by reflection; any failure is
                // rethrown unchecked and aborts service creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
            
        }
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cb56.answercalleasy.answercallservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// When this returns false, service_create is not raised here; instead the deferred
		// runnable in onStartCommand raises it just before the first start is handled.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (answercallservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// The legacy start callback is forwarded with flags and startId of 0, so both entry
			// points share one path.
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not accept the start right away, a runnable is queued that un-pauses
    	// the BA, raises service_create, handles the start and then removes itself from the wait
    	// list.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
						anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
							public void run() {
								processBA.setActivityPaused(false);
                               BA.LogInfo("** Service (answercallservice) Create **");
                               processBA.raiseEvent(null, "service_create");
							handleStart(intent);
						anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
							}
						});
		processBA.runHook("onstartcommand", this, new Object[] {intent, new Integer(flags), new Integer(startId)});
		// START_NOT_STICKY: if the system kills the service, it is not recreated until a new start
		// request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (answercallservice) Start **");
    	// Looks up the handler in the table that loadHtSubs filled in onCreate. A handler that
    	// takes a parameter gets the start intent wrapped; if no handler exists, nothing is
    	// raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (answercallservice) Destroy **");
		// Raised before mostCurrent is cleared, because _service_destroy reads
		// mostCurrent._service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Compares the API level reported by gl. A lookup failure yields "0", which takes the AnswerCall
 * library branch. On API 29, for example, "29" >= 26 selects TelecomManager. If getSystemService
 * yields nothing, no call is answered.
 */
public static String  _answerphone() throws Exception{
JavaObject context = new JavaObject();
JavaObject Telecomm = new JavaObject();
 // API 26 and later answer through the TelecomManager service
if (Double.parseDouble(mostCurrent._gl._getdeviceapi(processBA))>=android.os.Build.VERSION_CODES.O) { 
context.InitializeContext(processBA);
Telecomm.setObject(context.RunMethod("getSystemService",new Object[]{"telecom"}));
if (Telecomm.IsInitialized()) { 
Telecomm.RunMethod("acceptRingingCall",(Object[])anywheresoftware.b4a.keywords.Common.Null);
 };
 }else {
_ac.AnswerPhone();
 };
return "";
}
public static String  _pe_phonestatechanged(String sstate,String incomingnumber,anywheresoftware.b4a.objects.IntentWrapper iw) throws Exception{
// Stored in gl so that other modules can read the latest state.
mostCurrent._gl._myphonestate = sstate;
if (mostCurrent._gl._myphonestate.equals("RINGING")) { 
// The ring time comes from START_DELAY, e.g. "4" gives 2000 ms. The call is then checked again: if
// it still rings, the keyguard is dropped, main is closed and the answer screen opens; otherwise
// an open answer screen is dismissed.
_ac.LetPhoneRing(mostCurrent._gl._getstartdelaybysettings(processBA));
if (_ac.isRinging()) { 
mostCurrent._gl._disablekeyguard(processBA);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"Menu_Exit_Click");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._answercall.getObject());
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._answercall.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._answercall.getObject(),"LabelCancel_Click");
 };
 };
 }else {
 // the call is no longer ringing: close the answer screen if it is showing
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._answercall.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._answercall.getObject(),"LabelCancel_Click");
 };
 };
return "";
}
/**
 * Only constructs the objects; they are not usable until _service_create initialises them.
 */
public static String  _process_globals() throws Exception{
_pe = new PhoneEvents();
_phoneid = new Phone.PhoneId();
_ac = new AnswerCall();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper notif = null;
String icon = "";
// Settings must be loaded first, because the notification's icon and ongoing flag depend on
// SHOW_NOTIFICATION.
mostCurrent._gl._inizialize(processBA);
mostCurrent._gl._readsettings(processBA);
notif = new anywheresoftware.b4a.objects.NotificationWrapper();
boolean ongoingevent = false;
// Only a SHOW_NOTIFICATION of "1" sets the icon name and the ongoing flag. In every case the
// notification is still built and handed to StartForeground.
if (mostCurrent._gl._settings_shownotification.equals("1")) { 
icon = "icon";
ongoingevent = anywheresoftware.b4a.keywords.Common.True;
 };
notif.Initialize();
notif.setIcon(icon);
notif.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
notif.setOnGoingEvent(ongoingevent);
notif.setInsistent(anywheresoftware.b4a.keywords.Common.False);
notif.setLight(anywheresoftware.b4a.keywords.Common.False);
notif.setSound(anywheresoftware.b4a.keywords.Common.False);
notif.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notif.SetInfoNew(processBA,BA.ObjectToCharSequence(mostCurrent._gl._appname),BA.ObjectToCharSequence("Enabled"),mostCurrent._main.getObject());
// The id 1 is shared by Notify, StartForeground here and StopForeground in _service_destroy.
notif.Notify(1);
mostCurrent._service.StartForeground(1,notif.getObject());
// The "PE" prefix routes phone-state events to _pe_phonestatechanged; "AnswerCall" is the event
// prefix for the library object.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
_ac.Initialize(processBA,"AnswerCall");
return "";
}
public static String  _service_destroy() throws Exception{
// Undoes the two long-lived registrations made in _service_create.
mostCurrent._service.StopForeground(1);
_pe.StopListening();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
// Settings are reread on every start, so values written to Settings.txt after creation take
// effect.
mostCurrent._gl._inizialize(processBA);
mostCurrent._gl._readsettings(processBA);
 // started at boot: stop again unless the user enabled start at boot
if (startingintent.getAction().equals("android.intent.action.BOOT_COMPLETED")) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._gl._settings_startatboot.equals("1"))) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
 };
return "";
}
}
