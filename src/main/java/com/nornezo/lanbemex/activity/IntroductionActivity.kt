/*
 * Runs a swipeable introduction screen whose pages are built from four parallel resource arrays.
 * initView inflates the layout, confirms each required child exists and builds the binding from
 * the views it found. It then styles the system bars and attaches the page adapter and the
 * page-change listener. The lateinit binding is shared state: the listener reads it, so it has to
 * be assigned before any page event. The skip button and the back key both open MainActivity and
 * close this screen.
 */
package com.nornezo.lanbemex.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.nornezo.lanbemex.R
import com.rd.PageIndicatorView
import g9.ActivityIntroductionBinding
import o8.BaseActivity

class IntroductionActivity : BaseActivity() {

    lateinit var binding: ActivityIntroductionBinding

    /**
     * The arrays are parallel, so index i of each supplies page i's image, title, description and
     * background. getCount reads only pageImages, so any shorter array would throw in
     * instantiateItem.
     */
    private val pageImages = intArrayOf(
        R.mipmap.a4,
        R.mipmap.w,
        R.mipmap.v,
        R.mipmap.x,
        R.mipmap.u
    )
    private val pageTitles = intArrayOf(
        R.string.g2,
        R.string.g5,
        R.string.g4,
        R.string.g6,
        R.string.g3,
    )
    private val pageDescriptions = intArrayOf(
        R.string.fs,
        R.string.fv,
        R.string.fu,
        R.string.fw,
        R.string.ft,
    )
    private val pageBackgrounds = intArrayOf(
        R.drawable.dq,
        R.drawable.dt,
        R.drawable.ds,
        R.drawable.du,
        R.drawable.dr,
    )

    private val pageChangeListener = PageChangeListener()

    /**
     * Each lookup records its id in missingId before it runs. The first null therefore leaves that
     * id behind for the exception. For example, if R.id.y6 is absent, the chain falls through with
     * missingId equal to R.id.y6.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val view = layoutInflater.inflate(R.layout.ap, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.eu
        val skip = ViewBindings.findChildViewById<TextView>(view, R.id.eu)
        if (skip != null) {
            missingId = R.id.gl
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.gl) != null) {
                missingId = R.id.y6
                val indicator = ViewBindings.findChildViewById<PageIndicatorView>(view, R.id.y6)
                if (indicator != null) {
                    missingId = R.id.yg
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.yg)
                    if (progressBar != null) {
                        missingId = R.id.a80
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.a80) != null) {
                            missingId = R.id.aae
                            val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.aae)
                            if (pager != null) {
                                // This is the only place binding is assigned, so
                                // PageChangeListener must not fire before this line.
                                binding = ActivityIntroductionBinding(
                                    view as ConstraintLayout,
                                    skip,
                                    indicator,
                                    progressBar,
                                    pager
                                )
                                setContentView(binding.root)

                                // The transparent-bar and color settings are collected first and
                                // take effect when init() is called.
                                val statusBarConfig = ImmersionBar.with(this)
                                statusBarConfig.transparentBar()
                                statusBarConfig.statusBarColor(R.color.c2)
                                statusBarConfig.navigationBarColor(R.color.c2)
                                statusBarConfig.init()

                                binding.pager.adapter = IntroductionPagerAdapter()
                                binding.pager.setOnPageChangeListener(pageChangeListener)

                                // 设置跳过引导
                                binding.skip.setOnClickListener { navigateToMain() }
                                // Returning here skips the throw below, which runs only when a
                                // lookup fails.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Back leaves the introduction the same way the skip button does, instead of returning to an
     * earlier screen.
     */
    override fun onBackPressed() {
        navigateToMain()
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this activity from the back stack, so pressing back in MainActivity
        // does not reopen the introduction.
        finish()
    }

    inner class IntroductionPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = pageImages.size

        /**
         * The key for each page is the View that instantiateItem returned, so a reference
         * comparison identifies it.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj


        /**
         * The page is inflated without attaching to the parent and then added by hand. The pager
         * therefore holds it once, and the same view is returned as the page key.
         */
        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(applicationContext)
                .inflate(R.layout.c3, viewGroup, false)

            view.setBackgroundResource(pageBackgrounds[position])

            view.findViewById<ImageView>(R.id.r0).setImageResource(pageImages[position])
            view.findViewById<TextView>(R.id.a_9).setText(pageTitles[position])
            view.findViewById<TextView>(R.id.a8j).setText(pageDescriptions[position])

            viewGroup.addView(view)
            return view
        }

        override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
            // obj is the View that instantiateItem added and returned, so it can be cast and
            // removed directly.
            viewGroup.removeView(obj as View)
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // 更新页码指示器
            binding.indicator.selection = position
        }


        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
