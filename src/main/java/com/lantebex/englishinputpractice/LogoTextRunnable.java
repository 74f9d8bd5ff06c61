/*
 * Runnable that, when run, sets LogoSplashActivity's logo text view to that activity's version
 * string.
 */
package com.lantebex.englishinputpractice;

class LogoTextRunnable implements Runnable {
    final LogoSplashActivity activity;
    
    LogoTextRunnable(LogoSplashActivity logosplashactivity) {
        this.activity = logosplashactivity;
    }
    
    @Override
    public void run() {
        this.activity.logoText.setText(this.activity.version);
    }
}
