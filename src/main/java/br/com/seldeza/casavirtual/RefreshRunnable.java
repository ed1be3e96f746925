/*
 * Runs on the UI thread after the wait in DelayedRefreshTask and rebuilds the Comodos screen: it
 * empties the room list, reloads settings and rooms, updates the totals and the date, then redraws
 * the list.
 */
package br.com.seldeza.casavirtual;

class RefreshRunnable implements Runnable {
	final DelayedRefreshTask task;

	RefreshRunnable(DelayedRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.comodos.comodoList.clear();
		task.comodos.loadSettings();
		task.comodos.loadComodos();
		task.comodos.updateTotals();
		task.comodos.updateDateLabel();
		task.comodos.comodosList.invalidateViews();
	}
}
