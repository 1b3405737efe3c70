/*
 * Wraps a required encoding name as a value object whose equality and hash code depend only on
 * that name.
 */
package app.event;

import util.Formatter;

public
final class Encoding {

  public final String name;

  public Encoding(String name) {
    // Rejecting null here lets equals, hashCode and toString use name without checks.
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    String otherName = ((Encoding) o).name;
    return this.name.equals(otherName);
  }

  @Override
  public final int hashCode() {
    return name.hashCode() ^ 0xf4243;
  }

  @Override
  public final String toString() {
    return Formatter.finish(new StringBuilder("Encoding{name=\""), name, "\"}");
  }
}
