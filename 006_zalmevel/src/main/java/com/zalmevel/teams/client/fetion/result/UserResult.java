package com.zalmevel.teams.client.fetion.result;

/**
 * The Fetion server's answer about a contact: the item names the contact's enterprise user id.
 */
public class UserResult {

    /**
     * Starts non-null, so an answer without an item still gives getItem().getEuserId() as null.
     */
    private Item item = new Item();

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public static class Item {

        private String euserId;

        public String getEuserId() {
            return euserId;
        }

        public void setEuserId(String euserId) {
            this.euserId = euserId;
        }
    }
}
