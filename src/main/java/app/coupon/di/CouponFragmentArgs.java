/*
 * Plain mutable holder for a fragment's coupon inputs: the fragment, a flag, a result handler,
 * disposables and settings. It carries no logic.
 */
package app.coupon.di;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.torlanix.base.config.AppSettings;

import app.rx.ResultHandler;

public final class CouponFragmentArgs {
    public CompositeDisposable disposables;
    public Fragment fragment;
    public Boolean flag;
    public ResultHandler bus;
    public AppSettings config;
}
