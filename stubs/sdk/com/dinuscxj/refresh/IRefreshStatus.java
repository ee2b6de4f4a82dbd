/* Stand-in for RecyclerRefreshLayout (not served on Maven Central): a refresh view that implements this is told
   how the pull goes. */
package com.dinuscxj.refresh;

public interface IRefreshStatus {
    void reset();

    void refreshing();

    void refreshComplete();

    void pullToRefresh();

    void releaseToRefresh();

    void pullProgress(float pullDistance, float pullProgress);
}
