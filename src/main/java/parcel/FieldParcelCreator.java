/*
 * Rebuilds a FastJsonResponse.Field from a parcel laid out as tagged fields. readHeader returns
 * the end position, and each loop step reads a header int whose low 16 bits pick the field. Ids 1
 * to 9 fill the nine constructor arguments in id order, and unknown ids are skipped. Fields never
 * seen keep their defaults of 0, false or null, and checkEnd confirms the read stopped at the end.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse;

import crypto.CoordinateUtils;

/**
 * Parcelable creator for FastJsonResponse fields.
 */
public final class FieldParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String typeOutLabel = null;
        String concreteTypeLabel = null;
        int integer5 = 0;
        int integer6 = 0;
        int integer7 = 0;
        boolean flag1 = false;
        int integer8 = 0;
        boolean flag2 = false;
        zaa typeDescriptor = null;

        int end = CoordinateUtils.readHeader(parcel);

        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The char cast keeps the low 16 bits as the id, while the full header is handed to
            // the reader. Example: 0x00040006 selects id 6, the string typeOutLabel.
            switch ((char) field) {
                case 1:
                    integer5 = CoordinateUtils.readInt(parcel, field);
                    break;
                case 2:
                    integer6 = CoordinateUtils.readInt(parcel, field);
                    break;
                case 3:
                    flag1 = CoordinateUtils.readBoolean(parcel, field);
                    break;
                case 4:
                    integer7 = CoordinateUtils.readInt(parcel, field);
                    break;
                case 5:
                    flag2 = CoordinateUtils.readBoolean(parcel, field);
                    break;
                case 6:
                    typeOutLabel = CoordinateUtils.readString(parcel, field);
                    break;
                case 7:
                    integer8 = CoordinateUtils.readInt(parcel, field);
                    break;
                case 8:
                    concreteTypeLabel = CoordinateUtils.readString(parcel, field);
                    break;
                case 9:
                    typeDescriptor = (zaa) CoordinateUtils.readParcelable(parcel, field, zaa.CREATOR);
                    break;
                default:
                    CoordinateUtils.skipField(parcel, field);
                    break;
            }
        }

        CoordinateUtils.checkEnd(parcel, end);

        return new FastJsonResponse.Field(integer5, integer6, flag1, integer7, flag2, typeOutLabel, integer8, concreteTypeLabel, typeDescriptor);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array so callers get Field[] rather than Object[].
        return new FastJsonResponse.Field[size];
    }
}
