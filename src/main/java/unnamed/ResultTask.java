/*
 * Runs a blocking operation on a named thread and posts the resulting ErrorCode back through the
 * operation's delegate.
 */
package unnamed;

public final class ResultTask extends NamedThread
{
	public ResultTask(final BlockingOperation x, final String name)
	{
		super(name);
		this.engine = x;
	}

	@Override
	public final void execute()
	{
		ErrorCode finishTask = CurveParams.PRIMARY_PARAMS;
		try
		{
			finishTask = engine.createBlockingTask();
		}
		catch (RuntimeException t)
		{
			// A runtime failure becomes error 40025 carrying its message; the code posts it in
			// finally and then rethrows the exception.
			finishTask = new ErrorInfo(40025, "Caught exception: " + t.getMessage());
			throw t;
		}
		finally
		{
			// The result is reported even when the task fails
			engine.delegate.postFromAnyThread(new TaskRunnable2(this, finishTask, 1));
		}
	}
	
	public final BlockingOperation engine;
}
