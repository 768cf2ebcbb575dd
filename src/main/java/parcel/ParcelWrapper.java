package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelWrapper extends ParcelAccessor {
    public final Parcel parcel;

    // The top level Parcel might have its data position moved at the start,
    // so we record its starting point here.
    // 顶层的包情况可能在开始就移动它的数据position，所以在这记录它的起始点
    public final int mOffset;
    public final int mEnd;

    public final String indent;

    public int position = 0;
    public int currentKey = -1;
    public final SparseIntArray blockPositions = new SparseIntArray();

    public ParcelWrapper(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    public ParcelWrapper(Parcel parcel, int offset, int end, String indent) {
        this.parcel = parcel;
        this.mOffset = offset;
        this.mEnd = end;

        position = mOffset;

        this.indent = indent;
    }

    @Override
    public void writeByteArray(byte[] source) {
        if (source != null) {
            parcel.writeInt(source.length);
            parcel.writeByteArray(source);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public ParcelAccessor nested() {
        return new ParcelWrapper(parcel, parcel.dataPosition(),
                (position == mOffset) ? mEnd : position, indent + "  ");
    }

    @Override
    public void beginBlock(int header) {
        // The open block is closed first so its length slot is patched before a new placeholder
        // goes in; only the latest header is tracked.
        closeBlock();
        currentKey = header;
        blockPositions.put(header, parcel.dataPosition());
        writeInt(0); // Length 该列是0，因为我们先占位
        writeInt(header);
    }

    @Override
    public void closeBlock() {
        // The stored length runs from the length slot to the current position, both ints included:
        // a block started at 100 and closed at 140 records 40, which findBlock adds to reach the
        // next block.
        if (currentKey < 0) {
            // No action needed do nothing.

        } else {
            // 当前block的起始位置
            int start = blockPositions.get(currentKey);
            // 当前位置，也就是block数据结束的位置
            int pos = parcel.dataPosition();
            // 跳到之前的起始位置
            parcel.setDataPosition(start);
            // 在起始位置写入block长度，注意，写入的时候数据游标就发生变化了。
            parcel.writeInt(pos - start);
            // 跳回之前的位置
            parcel.setDataPosition(pos);
        }
    }

    @Override
    public boolean skipToBlock(int header) {
        int pos = findBlock(header);
        if (pos == -1) {
            return false;
        } else {
            parcel.setDataPosition(pos);
            // The next thing to be read is the first piece at the block.

            return true;
        }
    }

    /**
     * Scans forward from position and returns the data position just after the matching header, or
     * -1 once position reaches mEnd. Position also moves past the matching block, so a header
     * already passed is not found again.
     */
    public final int findBlock(int header) {
        while (true) {
            int pos = position;
            if (pos < mEnd) {
                parcel.setDataPosition(pos);
                int len = parcel.readInt();
                int blockHeader = parcel.readInt();

                // Advance to the start of the next block.
                // 定位到下一个block的起始位置
                position += len;
                // 如果刚好是需要查找的header,就返回
                if (blockHeader == header) {
                    return parcel.dataPosition();
                }
            } else {
                return -1;
            }
        }
    }

    @Override
    public byte[] readBytes() {
        int len = parcel.readInt();

        if (len < 0) {
            // Array null
            return null;
        }

        byte[] result = new byte[len];

        parcel.readByteArray(result);

        return result;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // This class's own loader is used to resolve the stored Parcelable type.
        return parcel.readParcelable(ParcelWrapper.class.getClassLoader());
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

}
