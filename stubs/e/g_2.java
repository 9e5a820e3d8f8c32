// Stand-in for AndroidX AppCompatActivity (not available here): a plain Activity.
package e;

public class g_2 extends android.app.Activity {
}
