package jalderel.data.item;

/**
 *
 * Movieスプライト共通データ
 */
public class SpriteVideo extends SpriteData {
}
