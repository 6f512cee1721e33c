package com.lornetec.edelkroneapp.nativestub;

import com.lornetec.edelkroneapp.nativestub.FrameCodec.FieldSpec;
import com.lornetec.edelkroneapp.nativestub.FrameCodec.Kind;
import com.lornetec.edelkroneapp.nativestub.FrameCodec.Param;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The Java side of the native-lib stand-in. The generated C layer (stubs/native/gen_jni.py, built into
 * target/native/libnative-lib.so) answers the enum getters itself and forwards every other native of
 * lib/*JNI.java here, with primitives boxed and arrays/objects by reference.
 *
 * <ul>
 *   <li>new_X / delete_X / X_field_get / X_field_set: structs are maps kept per handle; a field never
 *       set reads as 0 / false / "" / a zero array of the C array's size; a nested struct getter
 *       returns a handle onto the nested map (like a pointer into the parent).</li>
 *   <li>builders (short[] buffer, int[] len, ...): one frame in {@link FrameCodec}'s format, its
 *       length in len[0]; timelapseStart and stopmotionStart also compute their *ReturnVal_t.</li>
 *   <li>*Parse / *_parse / advParse: fill the given struct or holder arrays from the reply.</li>
 *   <li>responseTypeGet / getPacketHeader / packetHeaderParse: byte 2 of a reply of the family,
 *       -1 (which the wrappers turn into IllegalArgumentException) for anything else.</li>
 *   <li>checksumControl: 0 for a good frame, 1 otherwise; m_appendChecksum; the Util put/make
 *       helpers; libJibOne_hardLimitGet_cm; the *_init calls (0); the constants.</li>
 * </ul>
 */
public final class NativeLib {
    private NativeLib() {}

    /** A struct instance: its type and its fields. */
    static final class Struct {
        final String type;
        final Map<String, Object> fields;

        Struct(String type, Map<String, Object> fields) {
            this.type = type;
            this.fields = fields;
        }
    }

    private static final Map<Long, Struct> STRUCTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(0x7f0000100000L);

    /** Values of the *Constants getters (none of them is read by the app). */
    private static final Map<String, Object> CONSTANTS = new HashMap<>();
    static {
        CONSTANTS.put("LIBHEADMODULEMK2_MIN_MOTIONWARPER", 0.0001d);
        CONSTANTS.put("LIBHEADMODULEMK2_MAX_MOTIONWARPER", 1.0d);
        CONSTANTS.put("LIBDOLLY_MIN_MOTIONWARPER", 0.0001d);
        CONSTANTS.put("LIBDOLLY_MAX_MOTIONWARPER", 1.0d);
        CONSTANTS.put("LIBJIBONE_MIN_MOTIONWARPER", 0.0001d);
        CONSTANTS.put("LIBJIBONE_MAX_MOTIONWARPER", 1.0d);
        CONSTANTS.put("LIBSLIDEMODULE_MIN_MOTIONWARPER", 0.0001d);
        CONSTANTS.put("LIBSLIDEMODULE_MAX_MOTIONWARPER", 1.0d);
        CONSTANTS.put("LIBJIBONE_MIN_SPEED", 0);
        CONSTANTS.put("LIBJIBONE_MAX_SPEED", 100);
        CONSTANTS.put("LIBJIBONE_MIN_POSITION", -100);
        CONSTANTS.put("LIBJIBONE_MAX_POSITION", 100);
        CONSTANTS.put("LIBSLIDEMODULE_MIN_SPEED", 0);
        CONSTANTS.put("LIBSLIDEMODULE_MAX_SPEED", 100);
        CONSTANTS.put("LIBSLIDEMODULE_MIN_POSITION", -100);
        CONSTANTS.put("LIBSLIDEMODULE_MAX_POSITION", 100);
    }

    /** Entry point of every forwarded native. */
    public static Object call(String jniClass, String method, Object[] args) {
        if (method.startsWith("new_")) return newStruct(method.substring(4));
        if (method.startsWith("delete_")) {
            STRUCTS.remove((Long) args[0]);
            return null;
        }
        if (args.length >= 2 && args[0] instanceof Long && isStructAccessor(jniClass, method, args)) {
            return accessor(jniClass, method, args);
        }
        if (args.length == 0) {
            if (method.endsWith("_init")) return 0;
            if (method.endsWith("_get")) {
                Object c = CONSTANTS.get(method.substring(0, method.length() - 4));
                return c != null ? c : 0;
            }
        }
        String lower = method.toLowerCase(Locale.ROOT);
        if (method.equals("m_appendChecksum")) {
            short[] buf = (short[]) args[0];
            int len = ((Number) args[1]).intValue();
            return FrameCodec.appendChecksum(buf, len);
        }
        if (lower.endsWith("_checksumcontrol")) {
            short[] buf = (short[]) args[0];
            int size = ((Number) args[1]).intValue();
            return FrameCodec.isFrame(buf, Math.min(size, buf == null ? 0 : buf.length)) ? 0 : 1;
        }
        if (lower.endsWith("_responsetypeget") || lower.endsWith("_getpacketheader") || lower.endsWith("_packetheaderparse")) {
            return responseType(jniClass, (short[]) args[0]);
        }
        if (method.equals("libHeadModuleMk2_remoteDeviceTypeParse")) {
            short[] f = (short[]) args[0];
            return f != null && f.length > 3 && (f[0] & 0xFF) > 3 ? f[3] & 0xFF : 0;
        }
        if (method.equals("libJibOne_hardLimitGet_cm")) return hardLimitCm(((Number) args[0]).intValue());
        if (jniClass.endsWith("UtilJNI")) return util(method, args);
        if (lower.contains("parse")) {
            parse(jniClass, method, args);
            return 0;
        }
        if (FrameCodec.isBuilder(jniClass, method)) return build(jniClass, method, args);
        return 0;
    }

    // ------------------------------------------------------------------------------ structs

    static long newStruct(String type) {
        long h = NEXT_HANDLE.addAndGet(0x40);
        STRUCTS.put(h, new Struct(type, new LinkedHashMap<>()));
        return h;
    }

    /** The fields of the struct behind a handle (a fresh empty map for 0 or an unknown handle). */
    static Map<String, Object> fields(Object handle) {
        Struct s = handle instanceof Long ? STRUCTS.get(handle) : null;
        return s != null ? s.fields : new LinkedHashMap<>();
    }

    private static boolean isStructAccessor(String jniClass, String method, Object[] args) {
        if (!(method.endsWith("_get") || method.endsWith("_set"))) return false;
        Object proxy = args[1];
        String type = proxy != null ? proxy.getClass().getSimpleName() : null;
        Struct s = STRUCTS.get(args[0]);
        if (type == null && s != null) type = s.type;
        return type != null && method.startsWith(type + "_");
    }

    private static Object accessor(String jniClass, String method, Object[] args) {
        Object proxy = args[1];
        Struct s = STRUCTS.get(args[0]);
        String type = proxy != null ? proxy.getClass().getSimpleName() : s.type;
        if (s == null) {  // a handle this library never made (0 after delete): behave like fresh memory
            s = new Struct(type, new LinkedHashMap<>());
        }
        String field = method.substring(type.length() + 1, method.length() - 4);
        FieldSpec f = FrameCodec.field(type, field);
        if (f == null) return null;
        if (method.endsWith("_set")) {
            if (f.kind == Kind.STRUCT) {
                Map<String, Object> target = nested(s, f);
                target.clear();
                target.putAll(deepCopy(fields(args[2])));
            } else {
                s.fields.put(field, FrameCodec.coerce(f, args[2]));
            }
            return null;
        }
        if (f.kind == Kind.STRUCT) {
            long h = NEXT_HANDLE.addAndGet(0x40);
            STRUCTS.put(h, new Struct(f.struct, nested(s, f)));
            return h;
        }
        Object v = s.fields.get(field);
        if (v == null) {
            v = FrameCodec.zero(f);
            s.fields.put(field, v);
        }
        if (f.kind == Kind.ARRAY) return FrameCodec.toArray(v, f.elem, 0);  // a copy, as SWIG returns
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> nested(Struct s, FieldSpec f) {
        Object v = s.fields.get(f.name);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            s.fields.put(f.name, v);
        }
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> m) {
        Map<String, Object> c = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map) v = deepCopy((Map<String, Object>) v);
            else if (v != null && v.getClass().isArray()) v = cloneArray(v);
            c.put(e.getKey(), v);
        }
        return c;
    }

    private static Object cloneArray(Object a) {
        int n = java.lang.reflect.Array.getLength(a);
        Object c = java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), n);
        System.arraycopy(a, 0, c, 0, n);
        return c;
    }

    /** Replaces each (long cPtr, proxy) pair by the struct's field map: the logical arguments. */
    static Object[] logicalArgs(String jniClass, String method, Object[] raw) {
        List<Param> sig = FrameCodec.signature(jniClass, method);
        Object[] out = new Object[sig.size()];
        for (int i = 0; i < sig.size(); i++) {
            Param p = sig.get(i);
            out[i] = p.kind == Kind.STRUCT ? fields(raw[p.rawIndex]) : raw[p.rawIndex];
        }
        return out;
    }

    // ------------------------------------------------------------------------------ functions

    private static int responseType(String jniClass, short[] frame) {
        FrameCodec.Family f = FrameCodec.Family.ofJniClass(jniClass);
        if (f == null || frame == null || frame.length < 3) return -1;
        if ((frame[1] & 0xFF) != (f.code | FrameCodec.REPLY)) return -1;
        return frame[2] & 0xFF;
    }

    private static void parse(String jniClass, String method, Object[] raw) {
        Object[] args = logicalArgs(jniClass, method, raw);
        short[] data = (short[]) args[0];
        if (method.equals("libLornetecMoco_advParse")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> adv = (Map<String, Object>) args[1];
            FrameCodec.parseStruct(data, 0, "LibLornetecMoco_AdvData_t", adv);
            return;
        }
        FrameCodec.parseReply(jniClass, method, data, args);
    }

    private static int build(String jniClass, String method, Object[] raw) {
        Object[] args = logicalArgs(jniClass, method, raw);
        short[] buf = (short[]) args[0];
        int[] len = (int[]) args[1];
        int n = FrameCodec.buildCommand(jniClass, method, args, buf);
        if (len != null && len.length > 0) len[0] = n;
        if (method.endsWith("_timelapseStart")) timelapseCompute(args);
        if (method.endsWith("_stopmotionStart")) stopmotionCompute(args);
        return 0;
    }

    // ------------------------------------------------------------------------------ computations

    static final int WARPER_POINTS = 8;

    /**
     * timelapseStart's ReturnVal from its Cmd (also when runIntervalSimulation asks for the numbers only):
     * shots = totalShotCountFixed, else howLongAreWeHereForSec / intervalSecFixed; interval = the fixed
     * interval, else duration / shots. The time warper's n values split the duration into n-1 sections
     * of equal shot count whose real length weighs with the mean of their two end values;
     * timeWarperPartialSeconds[k] is the time at mark k+1. The motion warper does the same for the
     * share of motion (linear when motionWarperEnabled is 0): motionWarperPartialPercentages[k] in 0..1.
     */
    @SuppressWarnings("unchecked")
    static void timelapseCompute(Object[] args) {
        Map<String, Object> cmd = null;
        Map<String, Object> ret = null;
        for (Object a : args) {
            if (a instanceof Map) {
                if (cmd == null) cmd = (Map<String, Object>) a;
                else ret = (Map<String, Object>) a;
            }
        }
        if (cmd == null || ret == null) return;
        double duration = FrameCodec.real(cmd.get("howLongAreWeHereForSec"));
        long fixedShots = FrameCodec.num(cmd.get("totalShotCountFixed"));
        double fixedInterval = FrameCodec.real(cmd.get("intervalSecFixed"));
        long shots;
        if (fixedShots > 0) shots = fixedShots;
        else if (fixedInterval > 0 && duration > 0) shots = (long) Math.floor(duration / fixedInterval + 1e-6);
        else shots = 0;
        double interval = fixedInterval > 0 ? fixedInterval : (shots > 0 ? duration / shots : 0);
        float[] time = partials(warper(cmd.get("timeWarperValues")), true, (float) duration);
        boolean motionWarp = FrameCodec.num(cmd.get("motionWarperEnabled")) != 0;
        float[] motion = partials(warper(cmd.get("motionWarperValues")), motionWarp, 1f);
        ret.put("totalShotCountCalculated", (int) Math.min(Integer.MAX_VALUE, shots));
        ret.put("intervalCalculatedSec", (float) interval);
        ret.put("timeWarperPartialSeconds", time);
        ret.put("motionWarperPartialPercentages", motion);
    }

    /** stopmotionStart's ReturnVal: the motion warper's partial percentages, as for timelapse. */
    @SuppressWarnings("unchecked")
    static void stopmotionCompute(Object[] args) {
        Map<String, Object> cmd = null;
        Map<String, Object> ret = null;
        for (Object a : args) {
            if (a instanceof Map) {
                if (cmd == null) cmd = (Map<String, Object>) a;
                else ret = (Map<String, Object>) a;
            }
        }
        if (cmd == null || ret == null) return;
        boolean motionWarp = FrameCodec.num(cmd.get("motionWarperEnabled")) != 0;
        ret.put("motionWarperPartialPercentages", partials(warper(cmd.get("motionWarperValues")), motionWarp, 1f));
    }

    static float[] warper(Object v) {
        float[] w = v instanceof float[] ? (float[]) v : new float[0];
        if (w.length < 2) {
            w = new float[WARPER_POINTS];
            java.util.Arrays.fill(w, 0.5f);
        }
        return w;
    }

    /** Cumulative share of total at marks 1..n-1 of n warper values; array of n (last = total). */
    static float[] partials(float[] values, boolean weighted, float total) {
        int n = values.length;
        int sections = n - 1;
        double[] weight = new double[sections];
        double sum = 0;
        for (int k = 0; k < sections; k++) {
            weight[k] = weighted ? Math.max(1e-6, (Math.abs(values[k]) + Math.abs(values[k + 1])) / 2.0) : 1.0;
            sum += weight[k];
        }
        float[] out = new float[Math.max(n, WARPER_POINTS)];
        double acc = 0;
        for (int k = 0; k < out.length; k++) {
            if (k < sections) acc += weight[k];
            out[k] = (float) (total * Math.min(1.0, acc / sum));
        }
        return out;
    }

    /** libJibOne_hardLimitGet_cm: the slide range of the jib for an arm-length index, 5 cm per step, 0..200. */
    static float hardLimitCm(int index) {
        return Math.max(0, Math.min(200, index * 5.0f));
    }

    private static Object util(String method, Object[] a) {
        short[] buf = (short[]) a[0];
        int i = ((Number) a[1]).intValue();
        String op = method.substring(method.indexOf('_') + 1);
        switch (op) {
            case "put16b": return put(buf, i, ((Number) a[2]).longValue(), 2);
            case "put24b": return put(buf, i, ((Number) a[2]).longValue(), 3);
            case "put32b": return put(buf, i, ((Number) a[2]).longValue(), 4);
            case "put64b": return put(buf, i, ((Number) a[2]).longValue(), 8);
            case "make16b": return (short) make(buf, i, 2);
            case "make32b": return (int) make(buf, i, 4);
            case "make_u32b": return make(buf, i, 4);
            case "make_u24b": return (int) make(buf, i, 3);
            case "make_s24b": {
                int v = (int) make(buf, i, 3);
                return (v & 0x800000) != 0 ? v | 0xFF000000 : v;
            }
            default: return 0;
        }
    }

    /** Big-endian: buf[i] gets the highest of the n bytes. */
    private static Object put(short[] buf, int i, long v, int n) {
        for (int k = 0; k < n; k++) buf[i + k] = (short) ((v >> (8 * (n - 1 - k))) & 0xFF);
        return null;
    }

    private static long make(short[] buf, int i, int n) {
        long v = 0;
        for (int k = 0; k < n; k++) v = (v << 8) | (buf[i + k] & 0xFF);
        return v;
    }
}
