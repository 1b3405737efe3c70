/*
 * Holds an event's payload, priority and optional product data. Equality compares all three
 * fields, with two null product data values counting as equal. hashCode folds the same three
 * fields, so equal events hash alike.
 */
package app.event;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;

public
final class Event {
  public final Object payload;

  public final Priority priority;

  public final ProductData productData;

  public Event(Object payload, Priority priority, ProductData productData) {
    // Payload is required because equals and hashCode call its methods directly.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event other = (Event) o;
      if (payload.equals(other.payload) && priority.equals(other.priority)) {
        ProductData otherProductData = other.productData;
        // Product data may be null: two events match here when both values are null or when they
        // are equal.
        if (productData == null ? otherProductData == null : productData.equals(otherProductData)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines payload, priority and productData with the multiplier 1000003.
    int h = ((payload.hashCode() ^ 0xd5009d89) * 1000003 ^ priority.hashCode()) * 1000003;
    ProductData productData = this.productData;
    return (h ^ (productData == null ? 0 : productData.hashCode())) * 1000003 ^ 0;
  }

  @Override
  public final String toString() {
    // The code and eventContext entries are fixed text that always prints null; they are not
    // fields of this class.
    return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData
        + ", eventContext=null}";
  }
}
