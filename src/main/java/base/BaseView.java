/*
 * Views report whether they are active, so presenters can skip a screen that is gone.
 */
package base;

/**
 * A screen a presenter reports to. While it is not active (not shown), results are not handed to it.
 */
public interface BaseView {
    boolean isViewActive();
}
