/*
 * Runnable that asks the sport fragment to fetch sport data with the fixed arguments "0", "10" and
 * "0".
 */
package com.prilabex.app.Fragment;

class SportDataLoader implements Runnable {
    final NewSportFragment fragment;

    SportDataLoader(NewSportFragment newSportFragment) {
        this.fragment=newSportFragment;
    }

    @Override
    public void run() {
        fragment.getSportData("0", "10", "0");
    }
}
