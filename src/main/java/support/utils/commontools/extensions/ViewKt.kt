package support.utils.commontools.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxbinding4.view.clicks
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import support.utils.commontools.gilde.GlideApp

/**
 * Desc: View拓展函数
 */

/**
 * 防抖动点击事件  默认之间间隔为500毫秒
 * @receiver View
 */
fun View.doOnDebouncingClick(owner: LifecycleOwner): Observable<Unit> = clicks()
    .throttleFirst(
        500, TimeUnit.MILLISECONDS
    )
    .bindUntilEvent(
        owner,
        Lifecycle.Event.ON_DESTROY
    )
    .observeOn(
        AndroidSchedulers.mainThread()
    )

/**
 * 加载图片
 * @receiver ImageView
 * @param resId Int 图片资源
 */
fun ImageView.doLoadImage(resId: Int) {
    GlideApp.with(this)
        .load(resId)
        .into(this)
}

/**
 * 加载网络图片|本地图片
 * @receiver ImageView
 * @param path String 本地路径或者网络路径
 */
fun ImageView.doLoadImage(path: String) {
    GlideApp.with(this)
        .load(path)
        .into(this)
}

/**
 * 加载网络图片|本地图片
 * @receiver ImageView
 * @param path String 本地路径或者网络路径
 */
fun ImageView.doLoadImageFix(path: String) {
    // centerInside shrinks the image to fit the view, keeping its aspect ratio, and never scales
    // it up.
    GlideApp.with(this)
        .load(path)
        .centerInside()
        .into(this)
}

/**
 * TextView显示的内容跟是否为必填项绑定
 * @receiver TextView
 * @param textStr String
 * @param required Boolean
 */
fun TextView.setRequiredText(textStr: String, required: Boolean) {
    if (required) {
        val spanStr = SpannableString("*${textStr}")//代表必填项
        // The red span covers only index 0 to 1, the prepended asterisk, so "Name" shows as
        // "*Name" with just "*" red. Exclusive edges keep text inserted later from turning red.
        spanStr.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spanStr
    } else {
        // Both branches assign a SpannableString, so reads of text see the same type either way.
        text = SpannableString(textStr)
    }
}
