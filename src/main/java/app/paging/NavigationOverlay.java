/*
 * Connects a previous and a next TextView to a NavigationListener: taps call previous or next, and
 * a long press on either calls onLongPress. The listener decides which controls may show;
 * setControlsVisible reapplies that choice and, when visible is true, schedules both controls to
 * be hidden after two seconds.
 */
package app.paging;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class NavigationOverlay
{
	private TextView nextView, prevView;
	private NavigationListener listener;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the hide runs on that
	 * thread, and that thread must have a Looper.
	 */
	private final Handler handler = new Handler();
	private final Runnable hideRunnable = this::hideControls;

	public NavigationOverlay(Context context, NavigationListener listener, TextView prevView, TextView nextView)
	{
		this.prevView = prevView;
		this.nextView = nextView;
		this.listener = listener;

		// This only turns views on; a control the listener hides keeps whatever visibility the
		// layout gave it.
		if (listener.isNextVisible())
		{
			this.nextView.setVisibility(View.VISIBLE);
		}

		if (listener.isPrevVisible())
		{
			this.prevView.setVisibility(View.VISIBLE);
		}

		this.nextView.setOnClickListener(v -> onNextClick(listener, v));
		this.nextView.setOnLongClickListener(v -> onNextLongClick(listener, v));

		this.prevView.setOnClickListener(v -> onPrevClick(listener, v));
		this.prevView.setOnLongClickListener(v -> onPrevLongClick(listener, v));
	}

	private void hideControls()
	{
		nextView.setVisibility(View.GONE);
		prevView.setVisibility(View.GONE);
	}

	public void setControlsVisible(boolean visible)
	{
		if (listener.isNextVisible())
		{
			this.nextView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.nextView.setVisibility(View.GONE);
		}

		if (listener.isPrevVisible())
		{
			this.prevView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.prevView.setVisibility(View.GONE);
		}

		if (visible)
		{
			// Removing first keeps a single pending hide, so repeated calls push the hide two
			// seconds past the latest call.
			handler.removeCallbacks(hideRunnable);
			handler.postDelayed(hideRunnable, 2000);
		}
		else
		{
			handler.removeCallbacks(hideRunnable);
		}
	}

	private static void onNextClick(NavigationListener listener, View v)
	{
		listener.next();
	}

	private static boolean onNextLongClick(NavigationListener listener, View v)
	{
		listener.onLongPress();
		return true;
	}

	private static void onPrevClick(NavigationListener listener, View v)
	{
		listener.previous();
	}

	private static boolean onPrevLongClick(NavigationListener listener, View v)
	{
		listener.onLongPress();
		return true;
	}

	public interface NavigationListener
	{
		boolean isPrevVisible();

		boolean isNextVisible();

		void next();

		void previous();

		void onLongPress();
	}
}
