// Stand-in for AndroidX AppCompatActivity (not available here): a plain Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
