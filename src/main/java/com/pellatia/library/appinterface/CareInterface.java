/*
 * Chat callbacks: enter a chat by chat and user id, or leave it.
 */
package com.pellatia.library.appinterface;

public interface CareInterface {

    void entryChat(String chatID,String uerId);

    void outCaht();
}
