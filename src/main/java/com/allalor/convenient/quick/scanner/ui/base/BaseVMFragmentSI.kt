/*
 * Inflates the layout from setLayoutResId without attaching it. onViewCreated then creates the
 * view model once through initVM and calls initView, startObserve and initData in that order, so
 * observers are in place before data loading begins. getMViewModel creates the view model on first
 * use and caches it, so every call returns the same instance.
 */
package com.allalor.convenient.quick.scanner.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.seldemex.luck.ads.LuckSource
import com.solrato.base.data.JPLuck

/**
 * A screen part with its view model: inflates setLayoutResId, then creates the view model and runs
 * initView, startObserve and initData, in that order.
 */
abstract class BaseVMFragmentSI<VM : ViewModel> : Fragment() {
    private var mViewModel: VM? = null

    abstract fun initVM(): VM
    abstract fun setLayoutResId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun startObserve()

    /**
     * Creates through initVM only while nothing is cached.
     */
    fun getMViewModel(): VM = mViewModel ?: initVM().also { mViewModel = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(setLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMViewModel()
        initView()
        startObserve()
        initData()
    }

    /**
     * The banner slot for scene: the ad-config entry of that scene, shown in container through
     * LuckSource; the container stays empty when the config has none.
     */
    fun loadAdBanner(activity: Activity, container: ViewGroup, scene: String = "3") {
        // Old banners are removed first, so loading again shows only one.
        container.removeAllViews()
        // The first ad entry whose scene matches is used; when none matches, the container is left
        // empty.
        val bean = JPLuck.conf.appLuck.find { it.adScene == scene } ?: return
        // The page name reported is the fragment's class name.
        LuckSource.Builder(activity, bean).setViewGroup(container).setFromPage(javaClass.simpleName).builder().load()
    }
}
