package alarmlock;

import android.app.Activity;

public class ShakeToUnLock extends Activity {
}
