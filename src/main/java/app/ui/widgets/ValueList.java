/*
 * A raw list seeded with one element: a fixed string or the given integer.
 */
package app.ui.widgets;

import java.util.ArrayList;

public final class ValueList extends ArrayList  {

	public ValueList() {
		add("conceal");
	}

	public ValueList(int value) {
		add(value);
	}
}
