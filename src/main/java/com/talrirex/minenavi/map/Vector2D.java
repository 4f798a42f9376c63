/*
 * Mutable point or offset with integer components, compared by value. equals and hashCode both use
 * x and y, so two vectors with equal components match in hash-based collections, as long as
 * neither is changed while stored.
 */
package com.talrirex.minenavi.map;

public class Vector2D {
    public int x = 0;
    public int y = 0;

    public Vector2D() {
    }

    public Vector2D(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the components, so later changes to either vector do not affect the other.
     */
    public Vector2D(Vector2D vector) {
        this.x = vector.getX();
        this.y = vector.getY();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means an instance of a subclass never equals a plain Vector2D, even
        // with the same components.
        if (getClass() != obj.getClass())
            return false;
        Vector2D other = (Vector2D) obj;
        if (x != other.x)
            return false;
        if (y != other.y)
            return false;
        return true;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    @Override
    public int hashCode() {
        // Example: (2, 3) gives 31 * (31 * 1 + 2) + 3 = 31 * 33 + 3 = 1026.
        final int prime = 31;
        int result = 1;
        result = prime * result + x;
        result = prime * result + y;
        return result;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void set(Vector2D vector) {
        this.x = vector.getX();
        this.y = vector.getY();
    }

    @Override
    public String toString() {
        return "Vector2D [x=" + x + ", y=" + y + "]";
    }
}
