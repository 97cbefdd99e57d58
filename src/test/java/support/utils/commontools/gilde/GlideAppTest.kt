/*
 * Loads a real PNG file into an `ImageView` through the `doLoadImage` extension and checks the
 * bitmap that arrives. Glide decodes off the main thread and posts the result to it. The test
 * therefore polls the main looper until the drawable appears. Glide is torn down after the test so
 * its singleton does not carry over.
 */
package support.utils.commontools.gilde

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.utils.commontools.extensions.doLoadImage

@RunWith(RobolectricTestRunner::class)
class GlideAppTest {
    @After
    fun tearDownGlide() = Glide.tearDown()

    @Test
    fun doLoadImageLoadsAnImageFileIntoTheImageView() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "photo.png")
        // Written with the JVM's image encoder, as a 40 by 30 black image on disk.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        // Laid out to a fixed size, because Glide waits for the target view's size before it
        // loads.
        val imageView = ImageView(app).apply { layout(0, 0, 40, 30) }

        imageView.doLoadImage(file.path)
        // Polls for up to about five seconds, 50 times with 100 ms sleeps. Each round idles the
        // main looper so a posted result can be delivered.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (imageView.drawable != null) break
            Thread.sleep(100)
        }

        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        // The bitmap keeps the file's 40 by 30 size, since the view is exactly that size.
        assertEquals(40 to 30, bitmap.width to bitmap.height)
    }
}
