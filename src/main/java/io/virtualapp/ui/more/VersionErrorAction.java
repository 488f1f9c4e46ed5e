package io.virtualapp.ui.more;

/**
 * Routes a check_version failure to the fragment. The argument is cast to Throwable.
 */
final class VersionErrorAction implements d.c.b_2 {
  private final MoreFragment fragment;
  private VersionErrorAction(MoreFragment fragment) {
    this.fragment=fragment;
  }

  public static d.c.b_2 create(MoreFragment fragment) {
    return new VersionErrorAction(fragment);
  }

  @Override
  public void call(Object p1) {
    this.fragment.handleVersionError((Throwable)p1);
  }
}
