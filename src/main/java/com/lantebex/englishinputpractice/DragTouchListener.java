/*
 * Lets the player drag dragView vertically. On each move, the view's top is set so its centre
 * follows the finger, capped at 0. For example, rawY 50 with viewHeight 200 gives -50, and rawY
 * 300 would give 200, which is capped to 0.
 */
package com.lantebex.englishinputpractice;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
        final VersusScreenActivity activity;
        DragTouchListener(VersusScreenActivity context){
            this.activity=context;
        }
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_MOVE:
				//設定
				activity.layoutParams.y = (int)(event.getRawY()-(activity.viewHeight/2));
				//如果頂端超過了就以頂端為準
				if(activity.layoutParams.y>0){
					activity.layoutParams.y=0;
				}
				//更新
				activity.windowManager.updateViewLayout(activity.dragView, activity.layoutParams);
				break;
			}
			// Returning false leaves the touch unconsumed, so other handlers still receive it.
			return false;
		}
	}
