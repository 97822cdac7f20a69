package music.commonlibrary.datasource.utils;

public interface IDataObtain {
    /**
     * Answer of a store request, on the main thread; null when it failed.
     */
    interface IDBResCallback<T> {
        void complete(T data);
    }
}
