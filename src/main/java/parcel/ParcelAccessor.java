/*
 * Declares the read and write operations a versioned parcel needs. It covers raw values, nested
 * parcelables, and numbered blocks that beginBlock and closeBlock bracket when writing and that
 * skipToBlock finds when reading.
 */
package parcel;

import android.os.Parcelable;

/**
 * 版本化 Parcel 的读写接口，ParcelWrapper 在 android.os.Parcel 上实现
 */
public abstract class ParcelAccessor {

    public abstract void writeByteArray(byte[] source);

    public abstract void writeInt(int value);

    public abstract void writeString(String value);

    public abstract ParcelAccessor nested();

    public abstract void beginBlock(int header);

    public abstract void closeBlock();

    public abstract boolean skipToBlock(int header);

    public abstract byte[] readBytes();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract void writeParcelable(Parcelable value);

    public abstract int readInt();

    public abstract String readString();
}
