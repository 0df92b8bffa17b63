// Stand-in for HorizontalGridPage (not served): the grid's layout settings.
package com.bigkoo.horizontalgridpage;

public class PageBuilder {

    final int rows;
    final int columns;
    final int pageMargin;
    final int[] indicatorMargins;
    final int indicatorSize;
    final int indicatorNormalRes;
    final int indicatorSelectedRes;
    final int indicatorGravity;
    final int swipePercent;
    final boolean showIndicator;

    private PageBuilder(Builder b) {
        rows = b.rows;
        columns = b.columns;
        pageMargin = b.pageMargin;
        indicatorMargins = b.indicatorMargins;
        indicatorSize = b.indicatorSize;
        indicatorNormalRes = b.indicatorNormalRes;
        indicatorSelectedRes = b.indicatorSelectedRes;
        indicatorGravity = b.indicatorGravity;
        swipePercent = b.swipePercent;
        showIndicator = b.showIndicator;
    }

    int pageSize() {
        return rows * columns;
    }

    public static class Builder {

        private int rows = 1;
        private int columns = 1;
        private int pageMargin;
        private int[] indicatorMargins = new int[4];
        private int indicatorSize = 10;
        private int indicatorNormalRes = android.R.drawable.presence_invisible;
        private int indicatorSelectedRes = android.R.drawable.presence_online;
        private int indicatorGravity = android.view.Gravity.CENTER;
        private int swipePercent = 50;
        private boolean showIndicator = true;

        /** rows × columns items per page. */
        public Builder setGrid(int rows, int columns) {
            this.rows = Math.max(1, rows);
            this.columns = Math.max(1, columns);
            return this;
        }

        /** Space in px on both sides of each page. */
        public Builder setPageMargin(int pageMargin) {
            this.pageMargin = pageMargin;
            return this;
        }

        /** Margins in dp around each indicator dot: left, top, right, bottom. */
        public Builder setIndicatorMargins(int left, int top, int right, int bottom) {
            this.indicatorMargins = new int[]{left, top, right, bottom};
            return this;
        }

        /** Indicator dot size in dp. */
        public Builder setIndicatorSize(int indicatorSize) {
            this.indicatorSize = indicatorSize;
            return this;
        }

        public Builder setIndicatorRes(int normalRes, int selectedRes) {
            this.indicatorNormalRes = normalRes;
            this.indicatorSelectedRes = selectedRes;
            return this;
        }

        public Builder setIndicatorGravity(int indicatorGravity) {
            this.indicatorGravity = indicatorGravity;
            return this;
        }

        /** How far, in percent of the page width, a swipe must go to turn the page. */
        public Builder setSwipePercent(int swipePercent) {
            this.swipePercent = swipePercent;
            return this;
        }

        public Builder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public PageBuilder build() {
            return new PageBuilder(this);
        }
    }
}
