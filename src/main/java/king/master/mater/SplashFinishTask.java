package king.master.mater;

/**
 * Posted by Splash's Volley error listener; shows the network error dialog on the UI thread.
 */
class SplashFinishTask implements Runnable {
    final Splash splash;

    SplashFinishTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.showNetworkError();
    }
}
