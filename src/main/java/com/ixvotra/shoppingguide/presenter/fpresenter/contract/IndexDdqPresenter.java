package com.ixvotra.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the flash-sale tab's sessions.
 */
public interface IndexDdqPresenter {

    /**
     * Loads the sessions into the tab strip and the pager; on failure shows the error row, whose
     * button loads again.
     */
    void loadData();
}
