/*
 * Runs a Task and returns whatever its execute call produces.
 */
package util.task;

public interface TaskRunner {

    public <T> T runTask(Task<T> task);

    public interface Task<T> {

        public T execute();
    }
}
