/*
 * Holds the image paths of an analog clock's hour, minute and second hands and counts how many
 * were given. Each setter shortens its path with changePath, and it counts the path only when the
 * raw argument is non-empty.
 */
package jalderel.data.item;

public class AnalogClockExtraData {
	private String mHourPath;
	private String mMinPath;
	private String mSecPath;
	private int mnPathCount;

	public AnalogClockExtraData() {
		mHourPath = "";
		mMinPath = "";
		mSecPath = "";
		mnPathCount = 0;
	}

	public void setHourPath(String path) {
		mHourPath = changePath(path);

		// The count tests the raw path and grows on every call. So "/" counts even though it is
		// stored as empty, and setting the same hand twice counts twice.
		if(path.equals("") == false) {
			mnPathCount++;
		}
	}

	public String getHourPath() {
		return mHourPath;
	}

	public void setMinPath(String path) {
		mMinPath = changePath(path);

		if(path.equals("") == false) {
			mnPathCount++;
		}
	}

	public String getMinPath() {
		return mMinPath;
	}

	public void setSecPath(String path) {
		mSecPath = changePath(path);

		if(path.equals("") == false) {
			mnPathCount++;
		}
	}

	public String getSecPath() {
		return mSecPath;
	}

	public int getPathCount() {
		return mnPathCount;
	}

	/**
	 * For example, "/img/hour_01.png" first loses its slash to become "img/hour_01.png". Cutting
	 * at the last underscore, found at index 8, then gives "img/hour". A path with no underscore,
	 * or with its last one at index 0, is kept whole.
	 */
	private String changePath(String path) {
		// strip the leading slash
		boolean chk = path.startsWith("/");
		if(chk) {
			path = path.substring(1, path.length());
		}

		// strip the suffix from the last underscore on
		int index = path.lastIndexOf("_");
		String changePath = (index > 0) ? path.substring(0, index) : path;

		return changePath;
	}
}
