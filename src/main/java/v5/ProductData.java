/*
 * Abstract type extending BaseComponent that declares no members of its own.
 */
package v5;

import app.dispatch.BaseComponent;

public abstract class ProductData extends BaseComponent {
}
