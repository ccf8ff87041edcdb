/*
 * Subclasses registered through RxHooks override wrapScheduler to change how scheduled actions
 * run.
 */
package app.hooks;

import rx.functions.Action0;

/** Hook for actions handed to a scheduler; by default the action runs as it is. */
public abstract class SchedulerHooks {

  @Deprecated
  public Action0 wrapScheduler(Action0 action) {
    return action;
  }
}
