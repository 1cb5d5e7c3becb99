/*
 * Node holding a task and an integer index, both readable and replaceable.
 */
package unnamed;

public interface IndexedTaskNode {
	Task2<?> getTask();
	int getIndex();
	void setIndex(int i);
	void setTask(Task2<?> task);
}
