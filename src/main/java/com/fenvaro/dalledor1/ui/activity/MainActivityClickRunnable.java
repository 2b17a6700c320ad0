package com.fenvaro.dalledor1.ui.activity;

/**
 * Posted form of the activity's click actions. Actions 0 to 3 map to their own handlers, and any
 * other value runs the default one.
 */
public final class MainActivityClickRunnable implements Runnable {
    // Selects which delayed click handler runs
    public final int action;
    public final MainActivity activity;

    public MainActivityClickRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.bumptech.glide.d_2.c0(this.activity, new MainActivity$onClick$1$1(this.activity));
                return;
            case 1:
                com.bumptech.glide.d_2.c0(this.activity, new MainActivity$onClick$2$1(this.activity));
                return;
            case 2:
                com.bumptech.glide.d_2.c0(this.activity, new MainActivity$onClick$3$1(this.activity));
                return;
            case 3:
                com.bumptech.glide.d_2.c0(this.activity, new MainActivity$onClick$4$1(this.activity));
                return;
            default:
                com.bumptech.glide.d_2.c0(this.activity, new MainActivity$onClick$6$1(this.activity));
                return;
        }
    }
}
