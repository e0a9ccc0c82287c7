package app.mainvideo;

/**
 * Marker class: it carries only this annotation and has no members.
 */
@c.n.e_2
public class DataBindingModule {
}
