// Left out of PlaceDetailsHandler.java: R8 merged Hawk/Conceal storage members into this class
// (ConcealEncryption and HawkConverter constructors, checkReady). No app code calls them.
import android.content.Context;

import app.location2.CityDialogHandler;
import backend.Backend;
import backend.BackendImpl;
import callback.Callback;
import errors.BackendException;

import storage.StorageClient;

    public PlaceDetailsHandler(Context context) {
        StorageClient savedTime = new StorageClient(context);
        ErrorReporter reporter;
        // Lazily creates the shared ErrorReporter under a class lock so concurrent callers get a
        // single instance.
        synchronized (ErrorReporter.class) {
            if (ErrorReporter.instance == null) {
                ErrorReporter.instance = new ErrorReporter(0);
            reporter = ErrorReporter.instance;
        this.owner = new StorageClient(savedTime, (Backend) reporter.storage);

    public PlaceDetailsHandler(CityDialogHandler parser) {
        if (parser == null) {
            // Rejects null up front so the handler never holds an empty owner.
            throw new NullPointerException("Parser should not be null");
     * Valid only when owner is a StorageClient; any exception, including a failed cast or the
     * backend's failure, is swallowed and yields false.
    public final boolean checkReady() {
        StorageClient storageClient = (StorageClient) this.owner;
        boolean ready = false;
            BackendImpl backend = (BackendImpl) storageClient.backend;
            synchronized (backend) {
                if (backend.isReady()) {
                    ready = true;
                } else {
                    throw new BackendException(backend.failure);
        } catch (Throwable e) {
        return ready;

