/*
 * Declares an empty class that only carries the data binding BindingBuildInfo annotation.
 */
package app.mainvideo;

@androidx.databinding.BindingBuildInfo
public class DataBindingModule {
}
