// Stand-in for SlideAndDragListView (com.yydcdut.sdlv 0.6): the slide menu of a row. The app adds
// no buttons to it, so a row has nothing to slide open.
package com.yydcdut.sdlv;

public class Menu {
    final boolean wannaTransparentWhileDragging;
    final boolean wannaOver;

    public Menu(boolean wannaTransparentWhileDragging, boolean wannaOver) {
        this.wannaTransparentWhileDragging = wannaTransparentWhileDragging;
        this.wannaOver = wannaOver;
    }
}
