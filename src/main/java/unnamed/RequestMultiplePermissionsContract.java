/*
 * Implements a permission-request contract whose input is an array of permission names.
 * createIntent wraps the array in a request-permissions intent. getSynchronousResult lets the
 * caller skip launching that intent. parseResult turns the returned intent into a map from each
 * permission name to whether it was granted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class RequestMultiplePermissionsContract extends ResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    // Answers without asking when there is nothing to request or everything is already granted
    @Override
    public final ResultContract.SyncResult getSynchronousResult(Context context, Object obj) {
        String[] input = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The double negation reduces to input.length == 0, so an empty request is answered with
        // c90.a at once.
        if (!(!(input.length == 0))) {
            return new ResultContract.SyncResult<>(c90.a);
        }
        boolean allGranted = true;
        for (String str : input) {
            // The first name for which qt.a returns nonzero ends the scan.
            if (qt.a(context, str) != 0) {
                allGranted = false;
                break;
            }
        }
        // Null tells the caller that no immediate answer exists and the intent must be launched.
        if (!allGranted) {
            return null;
        }
        // Capacity comes from AbstractCollectionBase.mapCapacity with a floor of 16. LinkedHashMap
        // keeps input order, and duplicate names collapse into one key.
        int mapCapacity = AbstractCollectionBase.mapCapacity(input.length);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (String str2 : input) {
            // Every value is TRUE because each name passed the check above.
            linkedHashMap.put(str2, Boolean.TRUE);
        }
        return new ResultContract.SyncResult<>(linkedHashMap);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        Map<String, Boolean> map;
        // Any result code other than RESULT_OK, such as a cancellation, yields c90.a.
        if (resultCode != -1) {
            return c90.a;
        }
        if (intent == null) {
            return c90.a;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either extra is missing, the permissions cannot be paired, so c90.a is returned.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return c90.a;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // Zero is PERMISSION_GRANTED, so results [0, -1] become [true, false].
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList arrayList2 = new ArrayList();
        for (String str : stringArrayExtra) {
            // Null names are dropped before pairing.
            if (str != null) {
                arrayList2.add(str);
            }
        }
        // Pair each permission with its grant state
        Iterator it2 = arrayList2.iterator();
        Iterator it3 = arrayList.iterator();
        ArrayList arrayList3 = new ArrayList(Math.min(co.H(arrayList2), co.H(arrayList)));
        // Pairing stops at the shorter list, so extra names or extra results are ignored.
        while (it2.hasNext() && it3.hasNext()) {
            arrayList3.add(new xs1(it2.next(), it3.next()));
        }
        map = vd1.K(arrayList3);
        return map;
    }
}
