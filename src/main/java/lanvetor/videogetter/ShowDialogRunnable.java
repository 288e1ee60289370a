/*
 * Main-thread task that opens the activity's managed dialog with id 1 once the update check finds
 * a new package.
 */
package lanvetor.videogetter;

class ShowDialogRunnable implements Runnable
{
	private UpdateCheckTask task;
	
	ShowDialogRunnable(UpdateCheckTask updateCheckTask)
	{
		task = updateCheckTask;
	}
	
	@Override
	public void run()
	{
		task.activity.showDialog(1);
	}
}
