/*
 * Stands in for ProviGen's (com.tjeannin.provigen) ProviGenBaseContract, a library no registry
 * serves. A marker for contract classes; unlike the library's it adds no _id column, so rows are
 * addressed by SQLite's own rowid.
 */
package com.tjeannin.provigen;

public interface ProviGenBaseContract {
}
