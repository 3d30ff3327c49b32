/*
 * Content provider built on ProviGenProvider; its constructor hands over the user, entry and
 * reminder contract classes, which describe the tables it serves.
 */
package com.selrolia.all.db;

import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.ReminderContract;
import com.selrolia.all.db.organ.UserContract;
import com.tjeannin.provigen.InvalidContractException;
import com.tjeannin.provigen.ProviGenProvider;

public class InferumContentProvider extends ProviGenProvider {

    public InferumContentProvider() throws InvalidContractException {
        super(new Class[]{UserContract.class, EntryContract.class, ReminderContract.class});
    }

}
