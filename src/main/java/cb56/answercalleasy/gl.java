/*
 * Holds process-wide settings and helpers shared by the service and the activities: static fields
 * keep the settings, app name, share folder and last phone state, and static methods read or
 * change them. _process_globals sets the starting values. _inizialize derives _bpro, the app name,
 * the share file name and the share folder. _readsettings fills the settings fields from
 * Settings.txt, with defaults for absent or invalid entries, and _savesettings writes them back
 * under the same five keys. Other helpers read the API level, switch the keyguard through one
 * shared Reflection object, end a call and share a picture from the assets.
 */
package cb56.answercalleasy;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class gl {
    private static gl mostCurrent = new gl();
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Starts false and is set true only by _inizialize, when the current time is before _datescaduto;
 * nothing here resets it afterwards.
 */
public static boolean _bpro = false;
public static long _datescaduto = 0L;
public static String _urlmyapps = "";
public static String _sharepicturefilename = "";
public static String _appname = "";
/**
 * One map reused by both _readsettings and _savesettings, each of which reinitialises it before
 * use.
 */
public static anywheresoftware.b4a.objects.collections.Map _msettings = null;
public static String _settings_shownotification = "";
public static String _settings_startatboot = "";
public static String _settings_popupmessage = "";
public static String _settings_startdelay = "";
public static String _settings_buttonchoice = "";
public static String _settings_language = "";
/**
 * Shared so that the keyguard lock obtained in _disablekeyguard stays in Target for
 * _enablekeyguard.
 */
public static anywheresoftware.b4a.agraham.reflection.Reflection _reflector1 = null;
public static String _myphonestate = "";
public static String _sharepath = "";
public main _main = null;
public answercallservice _answercallservice = null;
public answercall _answercall = null;
public options1 _options1 = null;

/**
 * Uses processBA when the given BA has one, a pattern repeated below. Returns a content URI from
 * androidx FileProvider for folder/filename, with the authority being the package name plus
 * ".provider"; a provider with that authority must be declared for getUriForFile to succeed.
 */
public static Object  _createfileprovideruri(anywheresoftware.b4a.BA _mba,String _folder,String _filename) throws Exception{
JavaObject app = null;
JavaObject context = null;
JavaObject File = null;
app = new JavaObject();
context = new JavaObject();
context.InitializeContext(_mba.processBA == null ? _mba : _mba.processBA);
app.InitializeStatic("androidx.core.content.FileProvider");
File = new JavaObject();
File.InitializeNewInstance("java.io.File",new Object[]{_folder,_filename});
return app.RunMethod("getUriForFile",new Object[]{context.getObject(),anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider",File.getObject()});
}
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _delay(anywheresoftware.b4a.BA _mba,int _secondi) throws Exception{
// For example, _secondi of 2 spins until DateTime.Now reaches t + 2000 ms, and the caller is
// blocked throughout.
long t = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 // busy wait for the given number of seconds
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<t+_secondi*1000) { 
 }
;
return "";
}
public static String  _disablekeyguard(anywheresoftware.b4a.BA _mba) throws Exception{
// Walks context -> keyguard service -> a new KeyguardLock tagged "answercall", then disables it.
// The lock is left in _reflector1.Target, so _enablekeyguard only reaches it if nothing reassigns
// Target in between.
_reflector1.Target = _reflector1.GetContext(_mba.processBA == null ? _mba : _mba.processBA);
_reflector1.Target = _reflector1.RunMethod2("getSystemService","keyguard","java.lang.String");
_reflector1.Target = _reflector1.RunMethod2("newKeyguardLock","answercall","java.lang.String");
_reflector1.RunMethod("disableKeyguard");
return "";
}
public static String  _enablekeyguard(anywheresoftware.b4a.BA _mba) throws Exception{
_reflector1.RunMethod("reenableKeyguard");
return "";
}
/**
 * Reads Build.VERSION.SDK_INT by reflection and returns it as a string, e.g. "26" on API 26. On
 * any failure it returns "0", so callers comparing against version codes take their older-API
 * branch.
 */
public static String  _getdeviceapi(anywheresoftware.b4a.BA _mba) throws Exception{
Object VersionObj = null;
String VersionStr = "";
try { 
VersionObj = new anywheresoftware.b4a.agraham.reflection.Reflection().GetStaticField("android.os.Build$VERSION","SDK_INT");
VersionStr = BA.NumberToString((int) BA.ObjectToNumber(VersionObj));
 } 
       catch (Exception e) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e);
VersionStr = "0";
 };
return VersionStr;
}
/**
 * Maps START_DELAY to milliseconds: "1"=500, "2"=1000, "4"=2000, "5"=3000, "6"=5000. Any other
 * value, including an empty string, keeps 1500.
 */
public static int  _getstartdelaybysettings(anywheresoftware.b4a.BA _mba) throws Exception{
int delay = 1500;
if ((_settings_startdelay).equals("1")) { 
delay = 500;
 }else if((_settings_startdelay).equals("2")) { 
delay = 1000;
 }else if((_settings_startdelay).equals("3")) { 
 // "3" keeps the default of 1500
 }else if((_settings_startdelay).equals("4")) { 
delay = 2000;
 }else if((_settings_startdelay).equals("5")) { 
delay = 3000;
 }else if((_settings_startdelay).equals("6")) { 
delay = 5000;
 };
return delay;
}
public static String  _inizialize(anywheresoftware.b4a.BA _mba) throws Exception{
// Once _bpro is true the date check is skipped, so the flag holds for the rest of the process.
if (_bpro==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_datescaduto) { 
_bpro = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_bpro==anywheresoftware.b4a.keywords.Common.True) { 
_appname = _trad(_mba,"Answer Call Easy");
 }else {
_appname = _trad(_mba,"Answer Call Easy");
 };
if (_settings_language.equals("EN")) { 
_sharepicturefilename = "Answer_Call_Easy_picture_en.png";
 }else {
_sharepicturefilename = "Answer_Call_Easy_picture_en.png";
 };
_urlmyapps = "http://apps.example/";
// The share folder under the default external directory is created when absent, so _showshare can
// copy into it.
_sharepath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Shared";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_sharepath,""))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Shared");
 };
return "";
}
/**
 * Chains the phone service to getITelephony and then endCall through a local Reflection object;
 * nothing is caught, so any reflection failure propagates to the caller.
 */
public static String  _killcall(anywheresoftware.b4a.BA _mba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection reflector1 = null;
Object TM = null;
Object ITM = null;
reflector1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
reflector1.Target = reflector1.GetContext(_mba.processBA == null ? _mba : _mba.processBA);
TM = reflector1.RunMethod2("getSystemService","phone","java.lang.String");
reflector1.Target = TM;
ITM = reflector1.RunMethod("getITelephony");
reflector1.Target = ITM;
reflector1.RunMethod("endCall");
return "";
}
/**
 * Defaults used when _bpro is false; START_DELAY "3" yields 1500 ms in _getstartdelaybysettings.
 */
public static String  _litedefaultsettings(anywheresoftware.b4a.BA _mba) throws Exception{
_settings_shownotification = "1";
_settings_startatboot = "1";
_settings_buttonchoice = "1";
_settings_popupmessage = "1";
_settings_startdelay = "3";
return "";
}
public static int  _my_msgbox2(anywheresoftware.b4a.BA _mba,String _bodyv,String _title,String _pos,String _neg,String _neu,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmappic) throws Exception{
return anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_bodyv),BA.ObjectToCharSequence(_title),_pos,_neg,_neu,_bitmappic.getObject(),_mba);
}
public static String  _process_globals() throws Exception{
_bpro = false;
_bpro = anywheresoftware.b4a.keywords.Common.False;
_datescaduto = 0L;
// _inizialize compares the current time with this parsed value to decide _bpro.
_datescaduto = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("01/02/2013");
_urlmyapps = "";
_sharepicturefilename = "";
_appname = "";
_msettings = new anywheresoftware.b4a.objects.collections.Map();
_settings_shownotification = "";
_settings_startatboot = "";
_settings_popupmessage = "";
_settings_startdelay = "";
_settings_buttonchoice = "";
// Language starts as "EN" and is not read from Settings.txt by _readsettings.
_settings_language = "EN";
_reflector1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_myphonestate = "";
_sharepath = "";
return "";
}
/**
 * Defaults used when _bpro is true; it sets the same five values as _litedefaultsettings.
 */
public static String  _prodefaultsettings(anywheresoftware.b4a.BA _mba) throws Exception{
_settings_shownotification = "1";
_settings_startatboot = "1";
_settings_buttonchoice = "1";
_settings_popupmessage = "1";
_settings_startdelay = "3";
return "";
}
public static String  _readsettings(anywheresoftware.b4a.BA _mba) throws Exception{
// Defaults are applied first, and the file then overrides them; a missing or unreadable file
// throws, and the catch reapplies the defaults.
_msettings.Initialize();
if (_bpro) { 
_prodefaultsettings(_mba);}
else {
_litedefaultsettings(_mba);};
try { 
anywheresoftware.b4a.keywords.Common.File.ReadMap2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
_settings_shownotification = BA.ObjectToString(_msettings.Get("SHOW_NOTIFICATION"));
_settings_startatboot = BA.ObjectToString(_msettings.Get("START_AT_BOOT"));
_settings_buttonchoice = BA.ObjectToString(_msettings.Get("BUTTON_CHOICE"));
_settings_popupmessage = BA.ObjectToString(_msettings.Get("POPUP_MESSAGE"));
_settings_startdelay = BA.ObjectToString(_msettings.Get("START_DELAY"));
 // missing keys come back as the string "null"
if (_settings_shownotification.equals("null")) { 
_settings_shownotification = "1";
 };
if (_settings_startatboot.equals("null")) { 
_settings_startatboot = "1";
 };
if (_settings_buttonchoice.equals("null")) { 
_settings_buttonchoice = "1";
 };
// POPUP_MESSAGE and START_DELAY must also be numeric, e.g. a START_DELAY of "abc" fails IsNumber
// and becomes "3".
if (_settings_popupmessage.equals("null") || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_settings_popupmessage))) { 
_settings_popupmessage = "1";
 };
if (_settings_startdelay.equals("null") || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_settings_startdelay))) { 
_settings_startdelay = "3";
 };
 } 
       catch (Exception e) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e);
if (anywheresoftware.b4a.keywords.Common.Not(_bpro)) { 
_litedefaultsettings(_mba);}
else {
_prodefaultsettings(_mba);};
 };
 // popup message option 3 is only available in the pro version
if (anywheresoftware.b4a.keywords.Common.Not(_bpro) && _settings_popupmessage.equals("3")) { 
_settings_popupmessage = "1";
 };
return "";
}
/**
 * Rebuilds the map from the current fields with the same keys that _readsettings expects, then
 * overwrites Settings.txt; a failure only shows a toast.
 */
public static String  _savesettings(anywheresoftware.b4a.BA _mba) throws Exception{
try { 
_msettings.Initialize();
_msettings.Put("SHOW_NOTIFICATION",_settings_shownotification);
_msettings.Put("START_AT_BOOT",_settings_startatboot);
_msettings.Put("BUTTON_CHOICE",_settings_buttonchoice);
_msettings.Put("POPUP_MESSAGE",_settings_popupmessage);
_msettings.Put("START_DELAY",_settings_startdelay);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
 } 
       catch (Exception e) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error Save Settings"),anywheresoftware.b4a.keywords.Common.True);
		};
return "";
}
public static String  _showshare(anywheresoftware.b4a.BA _mba) throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary msharelibrary = null;
String sharemsg = "";
String sharefile = "";
msharelibrary = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
sharemsg = _trad(_mba,"Share")+" "+_appname;
try { 
// Copies the asset picture into the share folder. Any failure here, including the copy, the URI
// creation or the share call, ends in the message box below.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sharepicturefilename,_sharepath,_sharepicturefilename);
 // API 24 and later need a content URI from the FileProvider
if (Double.parseDouble(_getdeviceapi(_mba))>=android.os.Build.VERSION_CODES.N) { 
sharefile = BA.ObjectToString(_createfileprovideruri(_mba,_sharepath,_sharepicturefilename));
 }else {
sharefile = "file://"+_sharepath+"/"+_sharepicturefilename;
 };
// The share text always comes from the asset "share_en.txt", whatever the language setting.
msharelibrary.sharebinary(_mba,sharefile,"image/png",sharemsg,""+anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share_"+"en"+".txt"));
 } 
       catch (Exception e) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e);
_my_msgbox2(_mba,_trad(_mba,"Sorry, can't connect to share service."),_appname,_trad(_mba,"Close"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png"));
 };
return "";
}
public static String  _trad(anywheresoftware.b4a.BA _mba,String _txt) throws Exception{
 // no translations: the text is returned unchanged
if (_settings_language.equals("EN")) { 
 }
return _txt;
}
}
