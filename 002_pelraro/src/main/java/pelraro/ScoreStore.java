/*
 * Wraps one named RMS record store, opened in the constructor and used until close, with thin
 * calls to count, add, read and overwrite records by id.
 */
package pelraro;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class ScoreStore {
    static final String STORE_NAME = "PelraRoScores";
    RecordStore store;

    /**
     * With create false, a store that does not exist makes openRecordStore throw
     * RecordStoreException.
     */
    ScoreStore(boolean create) throws RecordStoreException {
        this.store = RecordStore.openRecordStore(STORE_NAME, create);
    }

    boolean isEmpty() throws RecordStoreException {
        return this.store.getNumRecords() == 0;
    }

    void addRecord(byte[] data) throws RecordStoreException {
        this.store.addRecord(data, 0, data.length);
    }

    /**
     * RMS record ids start at 1, not 0.
     */
    byte[] readRecord(int id) throws RecordStoreException {
        return this.store.getRecord(id);
    }

    void setRecord(int id, byte[] data) throws RecordStoreException {
        this.store.setRecord(id, data, 0, data.length);
    }

    void close() throws RecordStoreException {
        this.store.closeRecordStore();
    }
}
