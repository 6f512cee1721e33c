#!/usr/bin/env python3
"""Writes the C source of the native-lib stand-in's JNI layer.

Usage: gen_jni.py <lib source dir> <output .c file>

Reads every lib/*JNI.java (the SWIG native declarations) and every lib/*.java enum, and writes one C
function per native method, named Java_com_lornetec_edelkroneapp_lib_<Class>_<method> with JNI name
mangling ('_' -> '_1'):
  - an enum getter X_get() returns the constant's position in its enum's declaration in lib/X.java;
  - every other native boxes its arguments into an Object[] (primitives boxed, arrays and objects by
    reference, so Java can fill the caller's short[] buffer and int[] len) and calls
    com.lornetec.edelkroneapp.nativestub.NativeLib.call(String jniClass, String method, Object[] args),
    then unboxes the result (null -> 0). An exception thrown there stays pending and reaches the
    Java caller when the native method returns.
The output is build output (target/native), not committed; build.sh compiles it with gcc.
"""
import glob
import os
import re
import sys

PKG = "com/lornetec/edelkroneapp/lib"
DISPATCHER = "com/lornetec/edelkroneapp/nativestub/NativeLib"

NATIVE_RE = re.compile(
    r"public\s+(?:(?:final|static)\s+)+native\s+([\w\[\]]+)\s+(\w+)\s*\(([^)]*)\)\s*;")
ENUM_RE = re.compile(r"\benum\s+(\w+)\s*\{")
GETTER_RE = re.compile(r"(\w+JNI)\s*\.\s*(\w+)\s*\(\s*\)")

JNI_TYPES = {
    "void": "void", "boolean": "jboolean", "byte": "jbyte", "char": "jchar", "short": "jshort",
    "int": "jint", "long": "jlong", "float": "jfloat", "double": "jdouble",
}
# primitive -> (box helper, unbox helper, zero)
BOX = {
    "boolean": "nl_box_boolean", "byte": "nl_box_byte", "char": "nl_box_char",
    "short": "nl_box_short", "int": "nl_box_int", "long": "nl_box_long",
    "float": "nl_box_float", "double": "nl_box_double",
}


def strip_comments(src):
    src = re.sub(r"/\*.*?\*/", " ", src, flags=re.S)
    return re.sub(r"//[^\n]*", " ", src)


def mangle(name):
    out = []
    for ch in name:
        if ch.isalnum() and ord(ch) < 128:
            out.append(ch)
        elif ch == "_":
            out.append("_1")
        elif ch == ";":
            out.append("_2")
        elif ch == "[":
            out.append("_3")
        else:
            out.append("_0%04x" % ord(ch))
    return "".join(out)


def parse_params(text):
    params = []
    for p in [x.strip() for x in text.split(",") if x.strip()]:
        p = " ".join(p.split())
        typ, name = p.rsplit(" ", 1)
        while name.endswith("[]"):  # "short data[]" form
            name = name[:-2]
            typ += "[]"
        params.append((typ.replace(" ", ""), name))
    return params


def enum_positions(lib_dir):
    """(jniClass, getter) -> position of the constant in its enum's declaration."""
    positions = {}
    for path in sorted(glob.glob(os.path.join(lib_dir, "*.java"))):
        src = strip_comments(open(path, encoding="utf-8").read())
        for m in ENUM_RE.finditer(src):
            body_start = m.end()
            depth, i, items, cur = 0, body_start, [], []
            while i < len(src):
                ch = src[i]
                if ch in "({[":
                    depth += 1
                elif ch in ")}]":
                    if depth == 0:  # end of an enum with no ';'
                        break
                    depth -= 1
                if depth == 0 and ch in ",;":
                    items.append("".join(cur))
                    cur = []
                    if ch == ";":
                        break
                else:
                    cur.append(ch)
                i += 1
            else:
                items.append("".join(cur))
            if cur and src[i:i + 1] == "}":
                items.append("".join(cur))
            items = [x.strip() for x in items if x.strip()]
            for pos, item in enumerate(items):
                g = GETTER_RE.search(item)
                if g:
                    key = (g.group(1), g.group(2))
                    if key in positions and positions[key] != pos:
                        sys.stderr.write("gen_jni: getter %s.%s used twice\n" % key)
                    positions[key] = pos
    return positions


def c_type(java_type):
    return JNI_TYPES.get(java_type, "jobject")


def main():
    if len(sys.argv) != 3:
        sys.exit("usage: gen_jni.py <lib dir> <out.c>")
    lib_dir, out_path = sys.argv[1], sys.argv[2]
    positions = enum_positions(lib_dir)

    natives = []  # (jniClass, ret, name, params)
    for path in sorted(glob.glob(os.path.join(lib_dir, "*JNI.java"))):
        cls = os.path.basename(path)[:-5]
        src = strip_comments(open(path, encoding="utf-8").read())
        seen = set()
        for ret, name, params in NATIVE_RE.findall(src):
            if name in seen:
                sys.exit("gen_jni: overloaded native %s.%s needs long JNI names" % (cls, name))
            seen.add(name)
            natives.append((cls, ret.replace(" ", ""), name, parse_params(params)))

    out = [PRELUDE % {"dispatcher": DISPATCHER}]
    n_enum = 0
    for cls, ret, name, params in natives:
        sym = "Java_%s_%s_%s" % ("_".join(mangle(part) for part in PKG.split("/")), mangle(cls), mangle(name))
        cparams = "".join(", %s a%d" % (c_type(t), i) for i, (t, _) in enumerate(params))
        out.append("JNIEXPORT %s JNICALL %s(JNIEnv *env, jclass cls%s) {" % (c_type(ret), sym, cparams))
        if not params and ret == "int" and (cls, name) in positions:
            out.append("  (void)env; (void)cls;\n  return %d;\n}\n" % positions[(cls, name)])
            n_enum += 1
            continue
        out.append("  (void)cls;")
        out.append("  jobjectArray args = nl_args(env, %d);" % len(params))
        fail = "" if ret == "void" else " 0"
        out.append("  if (args == NULL) return%s;" % fail)
        for i, (t, _) in enumerate(params):
            if t in BOX:
                out.append("  nl_set(env, args, %d, %s(env, a%d));" % (i, BOX[t], i))
            else:
                out.append("  (*env)->SetObjectArrayElement(env, args, %d, a%d);" % (i, i))
        call = 'nl_call(env, "%s", "%s", args)' % (cls, name)
        if ret == "void":
            out.append("  nl_drop(env, %s);\n}\n" % call)
        elif ret in BOX:
            out.append("  return nl_unbox_%s(env, %s);\n}\n" % (ret, call))
        else:
            out.append("  return %s;\n}\n" % call)
    out.append("/* %d natives, %d enum getters answered in C */\n" % (len(natives), n_enum))
    os.makedirs(os.path.dirname(os.path.abspath(out_path)), exist_ok=True)
    with open(out_path, "w", encoding="utf-8") as f:
        f.write("\n".join(out))
    print("gen_jni: %d natives (%d enum getters) -> %s" % (len(natives), n_enum, out_path))


PRELUDE = r"""/* Generated by stubs/native/gen_jni.py from lib/ *JNI.java. Do not edit. */
#include <jni.h>
#include <stddef.h>

#define NL_UNUSED __attribute__((unused))

static jclass nl_cls, c_object, c_boolean, c_byte, c_char, c_short, c_integer, c_long, c_float, c_double;
static jmethodID nl_call_m, m_boolean_of, m_byte_of, m_char_of, m_short_of, m_integer_of, m_long_of,
    m_float_of, m_double_of, m_bool_value, m_char_value, m_byte_value, m_short_value, m_int_value,
    m_long_value, m_float_value, m_double_value;

static jclass nl_global(JNIEnv *env, const char *name) {
  jclass local = (*env)->FindClass(env, name);
  if (local == NULL) return NULL;
  jclass g = (jclass)(*env)->NewGlobalRef(env, local);
  (*env)->DeleteLocalRef(env, local);
  return g;
}

/* FindClass inside a native method uses the class loader of the JNI class being called, i.e. the
   app's (or Robolectric sandbox's) loader, which also holds the dispatcher. */
static int nl_init(JNIEnv *env) {
  if (nl_call_m != NULL) return 1;
  jclass number;
  if (!(c_object = nl_global(env, "java/lang/Object"))) return 0;
  if (!(c_boolean = nl_global(env, "java/lang/Boolean"))) return 0;
  if (!(c_byte = nl_global(env, "java/lang/Byte"))) return 0;
  if (!(c_char = nl_global(env, "java/lang/Character"))) return 0;
  if (!(c_short = nl_global(env, "java/lang/Short"))) return 0;
  if (!(c_integer = nl_global(env, "java/lang/Integer"))) return 0;
  if (!(c_long = nl_global(env, "java/lang/Long"))) return 0;
  if (!(c_float = nl_global(env, "java/lang/Float"))) return 0;
  if (!(c_double = nl_global(env, "java/lang/Double"))) return 0;
  if (!(number = (*env)->FindClass(env, "java/lang/Number"))) return 0;
  m_boolean_of = (*env)->GetStaticMethodID(env, c_boolean, "valueOf", "(Z)Ljava/lang/Boolean;");
  m_byte_of = (*env)->GetStaticMethodID(env, c_byte, "valueOf", "(B)Ljava/lang/Byte;");
  m_char_of = (*env)->GetStaticMethodID(env, c_char, "valueOf", "(C)Ljava/lang/Character;");
  m_short_of = (*env)->GetStaticMethodID(env, c_short, "valueOf", "(S)Ljava/lang/Short;");
  m_integer_of = (*env)->GetStaticMethodID(env, c_integer, "valueOf", "(I)Ljava/lang/Integer;");
  m_long_of = (*env)->GetStaticMethodID(env, c_long, "valueOf", "(J)Ljava/lang/Long;");
  m_float_of = (*env)->GetStaticMethodID(env, c_float, "valueOf", "(F)Ljava/lang/Float;");
  m_double_of = (*env)->GetStaticMethodID(env, c_double, "valueOf", "(D)Ljava/lang/Double;");
  m_bool_value = (*env)->GetMethodID(env, c_boolean, "booleanValue", "()Z");
  m_char_value = (*env)->GetMethodID(env, c_char, "charValue", "()C");
  m_byte_value = (*env)->GetMethodID(env, number, "byteValue", "()B");
  m_short_value = (*env)->GetMethodID(env, number, "shortValue", "()S");
  m_int_value = (*env)->GetMethodID(env, number, "intValue", "()I");
  m_long_value = (*env)->GetMethodID(env, number, "longValue", "()J");
  m_float_value = (*env)->GetMethodID(env, number, "floatValue", "()F");
  m_double_value = (*env)->GetMethodID(env, number, "doubleValue", "()D");
  (*env)->DeleteLocalRef(env, number);
  if ((*env)->ExceptionCheck(env)) return 0;
  if (!(nl_cls = nl_global(env, "%(dispatcher)s"))) return 0;
  nl_call_m = (*env)->GetStaticMethodID(env, nl_cls, "call",
      "(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
  return nl_call_m != NULL;
}

static jobjectArray nl_args(JNIEnv *env, jsize n) {
  if (!nl_init(env)) return NULL;
  return (*env)->NewObjectArray(env, n, c_object, NULL);
}

static void nl_set(JNIEnv *env, jobjectArray args, jsize i, jobject v) {
  (*env)->SetObjectArrayElement(env, args, i, v);
  if (v != NULL) (*env)->DeleteLocalRef(env, v);
}

NL_UNUSED static jobject nl_box_boolean(JNIEnv *env, jboolean v) { return (*env)->CallStaticObjectMethod(env, c_boolean, m_boolean_of, v); }
NL_UNUSED static jobject nl_box_byte(JNIEnv *env, jbyte v) { return (*env)->CallStaticObjectMethod(env, c_byte, m_byte_of, v); }
NL_UNUSED static jobject nl_box_char(JNIEnv *env, jchar v) { return (*env)->CallStaticObjectMethod(env, c_char, m_char_of, v); }
NL_UNUSED static jobject nl_box_short(JNIEnv *env, jshort v) { return (*env)->CallStaticObjectMethod(env, c_short, m_short_of, v); }
NL_UNUSED static jobject nl_box_int(JNIEnv *env, jint v) { return (*env)->CallStaticObjectMethod(env, c_integer, m_integer_of, v); }
NL_UNUSED static jobject nl_box_long(JNIEnv *env, jlong v) { return (*env)->CallStaticObjectMethod(env, c_long, m_long_of, v); }
NL_UNUSED static jobject nl_box_float(JNIEnv *env, jfloat v) { return (*env)->CallStaticObjectMethod(env, c_float, m_float_of, (jdouble)v); }
NL_UNUSED static jobject nl_box_double(JNIEnv *env, jdouble v) { return (*env)->CallStaticObjectMethod(env, c_double, m_double_of, v); }

static jobject nl_call(JNIEnv *env, const char *cls, const char *method, jobjectArray args) {
  jstring c = (*env)->NewStringUTF(env, cls);
  jstring m = (*env)->NewStringUTF(env, method);
  if (c == NULL || m == NULL) return NULL;
  jobject r = (*env)->CallStaticObjectMethod(env, nl_cls, nl_call_m, c, m, args);
  (*env)->DeleteLocalRef(env, c);
  (*env)->DeleteLocalRef(env, m);
  (*env)->DeleteLocalRef(env, args);
  if ((*env)->ExceptionCheck(env)) {
    if (r != NULL) (*env)->DeleteLocalRef(env, r);
    return NULL;  /* the exception stays pending for the Java caller */
  }
  return r;
}

static void nl_drop(JNIEnv *env, jobject r) { if (r != NULL) (*env)->DeleteLocalRef(env, r); }

#define NL_UNBOX(T, JT, M, CALL) \
  NL_UNUSED static JT nl_unbox_##T(JNIEnv *env, jobject r) { \
    if (r == NULL) return (JT)0; \
    JT v = (*env)->CALL(env, r, M); \
    (*env)->DeleteLocalRef(env, r); \
    return v; \
  }
NL_UNBOX(boolean, jboolean, m_bool_value, CallBooleanMethod)
NL_UNBOX(char, jchar, m_char_value, CallCharMethod)
NL_UNBOX(byte, jbyte, m_byte_value, CallByteMethod)
NL_UNBOX(short, jshort, m_short_value, CallShortMethod)
NL_UNBOX(int, jint, m_int_value, CallIntMethod)
NL_UNBOX(long, jlong, m_long_value, CallLongMethod)
NL_UNBOX(float, jfloat, m_float_value, CallFloatMethod)
NL_UNBOX(double, jdouble, m_double_value, CallDoubleMethod)

"""

if __name__ == "__main__":
    main()
