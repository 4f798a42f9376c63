/*
 * Body for the rename request, holding only the new name, fixed at construction.
 */
package com.telnodor.offroadearth.biz.account.inter.data;

public class UpdateUserNameData {
    private String newName;

    public UpdateUserNameData(String newName) {
        this.newName = newName;
    }

    public String getNewName() {
        return newName;
    }

}
