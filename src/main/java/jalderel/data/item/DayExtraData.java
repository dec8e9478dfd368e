package jalderel.data.item;

/**
*
* Day Item独自の属性を管理
*
*/
public class DayExtraData {
}
