package app.greatpeople.profile;

/**
 * The profile screen as the host of its tabs; tabs cast it back to GreatPersonProfileFragment to
 * read and merge the shared arguments.
 */
public interface BaseElvetorView {
}
