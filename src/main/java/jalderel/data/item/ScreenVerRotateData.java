package jalderel.data.item;

/**
*
* 画面回転時に使う計算値
*
*/
public class ScreenVerRotateData extends ScreenRotateData {
	
}
