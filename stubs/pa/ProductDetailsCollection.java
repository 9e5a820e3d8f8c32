// Stand-in for the Play Billing client's ImmutableCollection (not available here).
package pa;

import java.util.Collection;

public interface ProductDetailsCollection extends Collection {
}
