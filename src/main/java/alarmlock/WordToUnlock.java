package alarmlock;

import android.app.Activity;

public class WordToUnlock extends Activity {
}
