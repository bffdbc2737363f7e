/*
 * Abstract hooks: a key, a Resource lookup by class, and result-byte handling.
 */
package unnamed;

public abstract class Handler
{
	protected abstract Resource findType(Class cls);

	protected abstract String getKey();

	protected abstract void handle(byte[] result);
}
