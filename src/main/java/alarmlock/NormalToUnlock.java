package alarmlock;

import android.app.Activity;

public class NormalToUnlock extends Activity {
}
