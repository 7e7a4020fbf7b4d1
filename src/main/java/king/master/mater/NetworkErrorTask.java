package king.master.mater;

/**
 * Posted by Splash's Volley error listener; shows the network error dialog on the UI thread.
 */
class NetworkErrorTask implements Runnable {
    final Splash splash;

    NetworkErrorTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.showNetworkError();
    }
}
