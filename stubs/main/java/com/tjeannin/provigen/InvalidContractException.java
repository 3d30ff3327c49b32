/*
 * Stands in for ProviGen's (com.tjeannin.provigen) InvalidContractException, a library no
 * registry serves. Thrown when a contract class lacks @Contract or a @ContentUri Uri field.
 */
package com.tjeannin.provigen;

public class InvalidContractException extends Exception {

    public InvalidContractException(String message) {
        super(message);
    }
}
