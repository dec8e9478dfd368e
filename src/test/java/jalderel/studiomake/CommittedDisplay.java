package jalderel.studiomake;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Host part: Robolectric leaves a display's committed state unknown, which a wallpaper engine
 * takes as a screen that is off; here it follows the display's state, as on a phone.
 */
@Implements(Display.class)
public class CommittedDisplay extends ShadowDisplay {
	@RealObject
	private Display mDisplay;

	@Implementation
	protected int getCommittedState() {
		return mDisplay.getState();
	}
}
