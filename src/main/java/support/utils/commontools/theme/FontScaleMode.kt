/*
 * Named font size steps, each carrying a multiplier for the configuration font scale.
 */
package support.utils.commontools.theme

//字体管理
enum class FontScaleMode(val scale: Float) {
     SMALL(0.85f),
     NORMAL(1.0f),
     LARGE(1.15f),
     XLARGE(1.3f) ;

}
