/*
 * BaseAdapter subclass that adds nothing and inherits all behavior unchanged.
 */
package unnamed;

public class ScheduleAdapter extends BaseAdapter
{
}
