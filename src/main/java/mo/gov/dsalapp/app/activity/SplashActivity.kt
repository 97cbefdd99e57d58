/*
 * Launch screen that opens the React home activity as soon as its view is initialized and then
 * finishes itself.
 */
package mo.gov.dsalapp.app.activity

import mo.gov.dsalapp.databinding.ActivitySplashBinding
import mo.gov.dsalapp.react.activity.HomeReactActivity

import support.utils.commontools.activity.IBaseActivity

class SplashActivity : IBaseActivity<ActivitySplashBinding>() {
    override fun initView() {
        super.initView()
        startApp()
    }

    private fun startApp() {
        toHomeActivity()
    }

    private fun toHomeActivity() {
        HomeReactActivity.startActivity(this)
        // Finishing removes the splash screen from the back stack, so pressing Back on the home
        // screen does not return here.
        finish()
    }
}
