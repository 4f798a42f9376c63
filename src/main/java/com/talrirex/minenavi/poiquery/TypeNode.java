/*
 * Node of a named, levelled type tree; the constructor and mutators are private, so nodes can only
 * be built and linked inside this class.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

class TypeNode {
	
	protected int level;
	protected String name;
	protected ArrayList<TypeNode> childNode = null;
	
	private TypeNode(int level, String name) {
		this.level = level;
		this.name = name;
		// The child list always starts empty and not null, so appendChildNode can add to it at
		// once.
		childNode = new ArrayList<TypeNode>();
	}
	
	private void appendChildNode (TypeNode child) {
		childNode.add(child);
	}
	
	private void setLevel(int level) {
		this.level = level;
	}
	private void setName(String name) {
		this.name = name;
	}

    @Override
    public String toString() {
        return "TypeNode [level=" + level + ", name=" + name + "]";
    }
}
