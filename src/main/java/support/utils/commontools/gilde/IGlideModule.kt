package support.utils.commontools.gilde

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

//配置Glide AppGlideModule 最终通过这个类来应用配置 并且生成GlideApp
@GlideModule
class IGlideModule : AppGlideModule()
