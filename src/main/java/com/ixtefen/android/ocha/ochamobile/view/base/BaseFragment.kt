/*
 * The presenter is made once in onCreate and read through mvpPresenter. The base class also has
 * helpers to hide the soft keyboard and show an error as a long toast.
 */
package com.ixtefen.android.ocha.ochamobile.view.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import base.BaseView

/**
 * A screen with its MVP presenter, made by createPresenter when the fragment is created.
 */
abstract class BaseFragment<P> : Fragment(), BaseView {
	/**
	 * Null before onCreate; after it, it holds whatever createPresenter returned.
	 */
	private var presenter: P? = null

	abstract fun createPresenter(): P

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenter = createPresenter()
	}

	/**
	 * Returns null if called before onCreate.
	 */
	fun mvpPresenter(): P? = presenter

	/** Added to its activity and showing its view. */
	override fun isViewActive(): Boolean = isAdded && view != null

	fun hideKeyboard() {
		// With no activity attached, imm is null and nothing happens.
		val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
		imm?.hideSoftInputFromWindow(view?.windowToken, 0)
	}

	open fun showError(e: Throwable) {
		// Falls back to the throwable's toString when it has no message.
		Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
	}
}
