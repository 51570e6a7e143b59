package com.dratanix.calcapp.utils;

import java.lang.reflect.Field;

@SuppressWarnings("ALL")
public final class ProcessUtils
{
	private static final String TAG = ProcessUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private ProcessUtils() { }


	//=================================================================================================
	// UTILS
	//=================================================================================================

	/** -------------------------------------------------------------------------------------------
	 * Gets the Pid (Core) id of the given Process.
	 *
	 * This method is used, when attempting to kill a process.
	 *
	 * @param process Process to get Pid id.
	 * @return Pid id of process.
	 *
	 * @throws NoSuchFieldException Thrown by Class.getDeclaredField()
	 * @throws IllegalAccessException Thrown by Field.getInt()
	 * --------------------------------------------------------------------------------------------
	 */
	public static int getPid(final Process process) throws NoSuchFieldException, IllegalAccessException
	{
		int pid = 0;

		// Reads the private "pid" field of the runtime's Process class. A runtime without that
		// field throws NoSuchFieldException.
		Field field = process.getClass().getDeclaredField("pid");
		field.setAccessible(true);
		pid = field.getInt(process);
		// Access is reset after reading. This only affects this Field object.
		field.setAccessible(false);

		return pid;
	}

	/** -------------------------------------------------------------------------------------------
	 * Tries to kill a process.
	 *
	 * @param process Process to kill.
	 * @return true, if the operation was a success; false, otherwise.
	 * --------------------------------------------------------------------------------------------
	 */
	public static boolean killProcess(final Process process)
	{
		try
		{
			// Send SIGTERM (15) to the process directly using its pid.
			int pid = ProcessUtils.getPid(process);
			android.os.Process.sendSignal(pid, 15);
		}
		catch (IllegalAccessException | NoSuchFieldException ex)
		{
			// Pid id couldn't be retrieved, so the process can't be killed.
			ex.printStackTrace();
			return false;
		}

		// True only means the signal was sent. Whether the process actually exits is not checked.
		return true;
	}
}
