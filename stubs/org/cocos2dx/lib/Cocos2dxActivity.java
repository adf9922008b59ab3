// Stand-in for the cocos2d-x engine's activity. The engine is not rebuilt: this is a plain
// Activity, and nothing native is loaded.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
