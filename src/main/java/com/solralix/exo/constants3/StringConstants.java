/*
 * Builds a table of 147 public string fields. Each value comes from passing one escaped literal to
 * StringDecoder.decode during class initialization. No initializer reads another field, so data
 * only moves from literal to decode to field, once, in declaration order. Because every
 * initializer is a method call rather than a literal, none of these fields is a compile-time
 * constant. Other classes therefore load them at run time instead of having them inlined, and the
 * first access to any one field decodes the whole table.
 */
package com.solralix.exo.constants3;

/**
 * String constants, each resolved once through {@link StringDecoder}.
 */
public final class StringConstants
{
    /**
     * Every literal in this class starts with the character x and ends with y, with the escaped
     * payload between them; a new entry that departs from that form has no precedent here. The JVM
     * runs these initializers top to bottom inside the class's one-time, lock-guarded
     * initialization. A thread that touches any field while another thread is initializing the
     * class waits until all 147 decode calls have returned.
     */
    public static final String textConstant001 = StringDecoder.decode("x\u00e2\u00eb\u00eb\u00eb\u00cdy");
    /**
     * Entries 002 through 025 each carry exactly one payload character. Those characters rise by
     * one code point per field, from 00F6 here to 010D at textConstant025. Because they are
     * adjacent, a miscounted edit shifts a value onto the wrong name without any compile error.
     */
    public static final String textConstant002 = StringDecoder.decode("x\u00f6y");
    public static final String textConstant003 = StringDecoder.decode("x\u00f7y");
    public static final String textConstant004 = StringDecoder.decode("x\u00f8y");
    public static final String textConstant005 = StringDecoder.decode("x\u00f9y");
    /**
     * If decode throws for this or any other literal, the first access fails with
     * ExceptionInInitializerError. Every later access in the same class loader then fails with
     * NoClassDefFoundError. One bad entry therefore makes all 147 fields unreadable, not just the
     * faulty one.
     */
    public static final String textConstant006 = StringDecoder.decode("x\u00fay");
    public static final String textConstant007 = StringDecoder.decode("x\u00fby");
    public static final String textConstant008 = StringDecoder.decode("x\u00fcy");
    public static final String textConstant009 = StringDecoder.decode("x\u00fdy");
    public static final String textConstant010 = StringDecoder.decode("x\u00fey");
    public static final String textConstant011 = StringDecoder.decode("x\u00ffy");
    /**
     * Since the initializer is a method call, this field cannot be used as a case label in a
     * switch over strings or as an annotation element value, because both require compile-time
     * constants. The same holds for every field in the class.
     */
    public static final String textConstant012 = StringDecoder.decode("x\u0100y");
    public static final String textConstant013 = StringDecoder.decode("x\u0101y");
    public static final String textConstant014 = StringDecoder.decode("x\u0102y");
    public static final String textConstant015 = StringDecoder.decode("x\u0103y");
    public static final String textConstant016 = StringDecoder.decode("x\u0104y");
    /**
     * This is the last of the single-character run. The next field returns to multi-character
     * payloads, and nothing in the class groups or indexes the fields except their names.
     */
    public static final String textConstant017 = StringDecoder.decode("x\u0105y");
    /**
     * The references are final and String is immutable, so once class initialization assigns this
     * value, it stays the same for as long as the class is loaded. Any assignment outside the
     * static initializer is a compile error.
     */
    public static final String textConstant018 = StringDecoder.decode("x\u0106y");
    public static final String textConstant019 = StringDecoder.decode("x\u0107y");
    public static final String textConstant020 = StringDecoder.decode("x\u0108y");
    public static final String textConstant021 = StringDecoder.decode("x\u0109y");
    public static final String textConstant022 = StringDecoder.decode("x\u010ay");
    public static final String textConstant023 = StringDecoder.decode("x\u010by");
    public static final String textConstant024 = StringDecoder.decode("x\u010cy");
    public static final String textConstant025 = StringDecoder.decode("x\u010dy");
    public static final String textConstant026 = StringDecoder.decode("x\u00c4\u00d4\u00e2\u00e9\u010f\u00f2\u00f2\u00f9\u00a5\u00d6\u00e9\u010c\u00ed\u00ce\u00ff\u00f5\u00f6\u00d9\u00cb\u00c4\u00df\u00e3\u00a9\u00b7\u00d1\u00c9y");
    /**
     * Payload length varies freely, from none to a few hundred characters. The class imposes no
     * limit, and each call's cost is paid once, during initialization, rather than on each read.
     */
    public static final String textConstant027 = StringDecoder.decode("x\u00f5\u00dc\u00fd\u00e5\u0104\u0104\u00e7\u00a0\u00f9\u00d9y");
    public static final String textConstant028 = StringDecoder.decode("x\u00f2\u00c5\u00f5\u0103y");
    public static final String textConstant029 = StringDecoder.decode("x\u0114\u010a\u00f1\u0100\u00e3\u0113\u00e5y");
    /**
     * This literal shares its first nine and last four payload characters with textConstant040 and
     * differs only in the four characters between. Both fields stay separate because callers read
     * each one by name.
     */
    public static final String textConstant030 = StringDecoder.decode("x\u00cb\u00de\u00fb\u00ea\u00ff\u0103\u00e0\u00d5\u00f1\u00e7y");
    public static final String textConstant031 = StringDecoder.decode("x\u00ef\u00e0\u00fa\u0104\u00dd\u00d4\u0102\u00c8\u0105\u00f8\u0102\u00eay");
    /**
     * This entry differs from textConstant038 only in payload characters ten through thirteen. An
     * edit to one of the pair does not affect the other, since each field runs its own decode
     * call.
     */
    public static final String textConstant032 = StringDecoder.decode("x\u0108\u00dd\u010f\u00e0\u00f8\u0108\u00e7\u00dc\u0104\u00eey");
    public static final String textConstant033 = StringDecoder.decode("x\u0100\u00e6\u010d\u010d\u00e7\u00e2\u00f1\u00d9\u00c0\u00d0\u00f8\u00b4y");
    public static final String textConstant034 = StringDecoder.decode("x\u00ca\u00f6\u0100\u00db\u00ca\u00db\u00f7\u0113y");
    public static final String textConstant035 = StringDecoder.decode("x\u00b9\u00c6\u00a8\u00a5\u00bc\u00cd\u00c2\u00d6\u00d4\u00bf\u00f3\u00d6\u00ff\u00db\u00fb\u0105\u00ab\u00a4\u00c2\u00a8\u00c5\u00cc\u00c4\u00bc\u00d4\u00d7\u00f6\u00f5\u00d7\u00e9\u0102\u00e9y");
    public static final String textConstant036 = StringDecoder.decode("x\u00fc\u00ba\u0103\u00fd\u00fay");
    public static final String textConstant037 = StringDecoder.decode("x\u0104\u00d9\u010d\u00ec\u00fb\u0112\u00ef\u00a1\u00be\u00a3y");
    public static final String textConstant038 = StringDecoder.decode("x\u00e5\u00f5\u00e8\u0101\u0106\u00fc\u00f8\u0101\u00fd\u00d8\u0102\u00d8\u00ea\u00bd\u00c0\u00c6\u00b5y");
    public static final String textConstant039 = StringDecoder.decode("x\u0106\u0111\u00ea\u00dd\u00f5\u00d8\u0105\u00e0\u00f2\u00b2\u00c9\u00cb\u00c2\u00d1y");
    public static final String textConstant040 = StringDecoder.decode("x\u00e5\u00f5\u00e8\u0101\u0106\u00fc\u00f8\u0101\u00fd\u00ff\u0106\u00e3\u00f3\u00bd\u00c0\u00c6\u00b5y");
    public static final String textConstant041 = StringDecoder.decode("x\u0111\u00e0\u00e4\u0105\u00e8\u0105\u00f6\u00f8\u00f8\u010b\u010c\u00b5\u00d0\u00b1\u00a5y");
    /**
     * This literal and those of textConstant052 and textConstant054 end in the same three payload
     * characters and differ only in their first two. Each is still decoded and stored
     * independently.
     */
    public static final String textConstant042 = StringDecoder.decode("x\u00ba\u00f7\u0102\u00e3\u00d8\u00ef\u00e8\u00fa\u00fb\u00f3\u00e7\u00fd\u0110y");
    /**
     * This literal matches textConstant053 in its first seven payload characters and differs in
     * the last three. Keep both fields, because code elsewhere binds to each name separately.
     */
    public static final String textConstant043 = StringDecoder.decode("x\u00e2\u010b\u00f4\u0106\u00d9\u010a\u00eby");
    public static final String textConstant044 = StringDecoder.decode("x\u00df\u00f1\u00fcy");
    public static final String textConstant045 = StringDecoder.decode("x\u00f6\u0108\u0111\u00f0\u0107\u00e2y");
    public static final String textConstant046 = StringDecoder.decode("x\u00a3\u0100\u00d8\u010a\u0100\u00aa\u00d7\u00f1\u00e9\u00f2\u00c6y");
    public static final String textConstant047 = StringDecoder.decode("x\u00ee\u00ab\u00c2y");
    public static final String textConstant048 = StringDecoder.decode("x\u00f8\u00f7\u00e5\u0111\u00dc\u0109\u0113\u00c4\u00d7y");
    public static final String textConstant049 = StringDecoder.decode("x\u00f1\u00fb\u00fb\u010dy");
    /**
     * No initializer refers to another field, so entries can be reordered or inserted here without
     * a forward-reference error and without reading a field that is still null. Reordering changes
     * only the sequence of decode calls.
     */
    public static final String textConstant050 = StringDecoder.decode("x\u00fb\u00f9\u0116\u00fd\u00f6y");
    public static final String textConstant051 = StringDecoder.decode("x\u00c3\u00a4\u00ca\u00a7\u00c4\u00cf\u00a9\u00a4\u00c7\u00a7y");
    public static final String textConstant052 = StringDecoder.decode("x\u00fb\u0100\u0116\u00fd\u00f6y");
    public static final String textConstant053 = StringDecoder.decode("x\u00c3\u00a4\u00ca\u00a7\u00c4\u00cf\u00a9\u00a5\u00c0\u00a5y");
    /**
     * This is the longest literal in the class. Like every other entry, its decode runs once
     * during class initialization, so the cost falls on whichever first access triggers
     * initialization, not on each later read of the field.
     */
    public static final String textConstant054 = StringDecoder.decode("x\u00cb\u00f3\u0116\u00fd\u00f6y");
    public static final String textConstant055 = StringDecoder.decode("x\u0101\u010d\u0105\u00fd\u00f3\u00e4y");
    public static final String textConstant056 = StringDecoder.decode("x\u00fc\u010a\u0101\u0104y");
    public static final String textConstant057 = StringDecoder.decode("x\u010d\u0100\u0105\u00c9\u00bey");
    public static final String textConstant058 = StringDecoder.decode("x\u00ce\u00ec\u00c3y");
    public static final String textConstant059 = StringDecoder.decode("x\u00fa\u0105\u0113\u0101\u00f9y");
    public static final String textConstant060 = StringDecoder.decode("x\u00ea\u00ed\u010d\u0103\u00eby");
    public static final String textConstant061 = StringDecoder.decode("x\u00cd\u0102\u00ff\u00eb\u0102\u00e8y");
    /**
     * The numbering runs from 001 to 147 in declaration order without gaps. Renaming or removing a
     * field breaks every class that reads it, because references are resolved by field name when
     * those classes are linked.
     */
    public static final String textConstant062 = StringDecoder.decode("x\u00dd\u0109\u00d8\u00fd\u0104\u00aa\u00da\u00f9\u00db\u00bd\u00b7\u00f7\u00f2\u00fd\u0105\u00fa\u00c2\u00de\u00f5\u0102\u00ea\u00b5\u00b5\u00df\u00df\u00e9\u00ff\u00f1\u00ce\u010c\u00f0\u0102\u00d9\u0103\u00a3\u00b6\u0108\u00e8\u00d4\u00f7\u00da\u00c0\u0107\u00f8\u00f5\u0101\u0105\u00c1\u00b3\u00d5\u00f5\u010d\u00ef\u00f2\u00f8\u00d7\u00e6\u00f1\u0107\u00fa\u00ce\u0114\u00b3\u0105\u00dc\u010b\u00da\u0101\u0116\u00dc\u00e9\u00f5\u00a2\u00f7\u0103\u00ef\u00f8\u0104\u00ca\u00b5\u00f4\u00e4\u00f5\u0109\u00ec\u00ec\u00f6\u00ea\u00db\u00f7\u0106\u00bb\u0117\u00fd\u00f3\u00fe\u009f\u0114\u00e4\u0102\u00cb\u009b\u00d4\u0100\u00e5\u00fd\u0100\u00f1\u00e6\u0110\u0107\u0104\u0101\u00a3\u00fb\u010b\u00e7\u00b7\u0102\u00e9\u009f\u0100\u0108\u00ff\u0103\u010b\u00e9\u0107\u00e1\u0101\u00e5\u010a\u00cb\u009b\u00d4\u0100\u00e5\u00fd\u0100\u00f1\u00e6\u0110\u0107\u0104\u0101\u00a3\u00fd\u00ca\u00f0\u00fc\u00c2\u00ee\u00d4\u00e9\u0108\u00b8\u00bf\u00fd\u00f6\u0102\u00e0\u0105\u00da\u00f7\u0113\u00e4\u00e2\u00fe\u00a4\u0109\u00c4\u00fb\u00f8\u00c9\u00ff\u0105\u0103\u00e0\u00ee\u0100\u00e4\u00fd\u00fe\u00e5\u00e0\u00b4\u00b8\u00ed\u010f\u010c\u00f2\u00fb\u00d7\u00fd\u00eb\u00ff\u010e\u00e9\u00a2\u0106\u00e3\u00f5\u00c5\u00fb\u00f8\u00c9\u0103\u010d\u00f6\u00d9\u00f1\u00c9\u00a3\u00ea\u0105\u00e6\u00de\u00f1\u00fb\u00ed\u0113\u0105\u00f5\u0100\u00a3\u0112\u00e5\u00fa\u00cd\u00e8\u00e6\u00bd\u00e5\u0100\u010e\u00f3\u00f7\u010c\u010d\u00fe\u0101\u00e8\u00b1\u00bd\u00e4\u00f9\u0105\u00e2\u00db\u00eb\u00f9\u0100\u0108\u010b\u00f4\u00c1\u00e1\u010f\u00ee\u0105\u0111\u00df\u009f\u00b0\u009f\u00c0\u00c1y");
    public static final String textConstant063 = StringDecoder.decode("x\u00e0\u00de\u00d6\u00f5\u00e5\u0105\u00c4\u00da\u00e6\u010a\u0105\u010a\u00f4\u00db\u00eay");
    public static final String textConstant064 = StringDecoder.decode("x\u0112\u00f4\u00cc\u00df\u00d4y");
    public static final String textConstant065 = StringDecoder.decode("x\u00e2\u0104\u00e7\u0104\u00e7\u0101\u00eby");
    public static final String textConstant066 = StringDecoder.decode("x\u00e7\u00e7\u0101\u00e9\u00c3\u00e0\u00e2\u00d8\u00fe\u00e9y");
    public static final String textConstant067 = StringDecoder.decode("x\u00d3\u0101\u00ee\u0105\u00e3\u0102\u0100\u00aa\u00a7\u00be\u00a5\u00b1\u00bf\u00f1\u00f4\u0109\u010e\u00f6\u0107\u00dd\u00e7\u0109\u00e8\u00c4\u00b5\u00c3\u00c5\u00d1\u00dd\u00ac\u00d7\u00ca\u00b6\u00cd\u0094\u00f3\u00e0\u0104\u0103\u00ea\u00ea\u0103\u0095\u00df\u00eb\u00ae\u00ba\u00ca\u00d0\u00d0\u00b3\u00c8\u00f7\u0106\u00e7\u00ee\u0103\u00ea\u00a1\u00bc\u00c6\u00bc\u00da\u00bc\u00b4\u00e0\u00b9\u00f0\u0097\u00d9\u00eb\u00cd\u0093\u00c1\u00a3\u00c2\u00c5\u00c2\u00b8\u00ce\u00d0\u00d0\u00b3\u00a2\u00d3\u00e2\u00d7\u00a9\u00d8\u00c2\u00c4\u00a8\u00ca\u00ba\u00cf\u00ca\u00bb\u00c2\u00ab\u00ce\u00ae\u00d1\u00bf\u00a9\u00c1\u00d5\u00c9\u00b1\u00da\u00da\u00d7\u00bc\u00d1\u00c3\u00c3\u00a2\u00b5\u00d1\u00b8\u00b9\u00cb\u00a4\u00a5\u00b8\u00d3\u00ac\u00cd\u00ea\u00cb\u00e6\u0094\u00df\u00c3\u00e8\u00bf\u00ae\u00a1\u00c0\u00a3\u00c5\u00cc\u00be\u00bb\u00ca\u00d0\u00c6\u00c8\u00a6\u00c0\u00bd\u00b1\u00d7\u00da\u00ca\u0092\u00cb\u00e4\u00de\u00bf\u00cf\u00b4\u00c7\u00a2\u00cf\u00a7\u00cd\u00d1\u00b4\u009cy");
    public static final String textConstant068 = StringDecoder.decode("x\u00d5\u00e3\u010a\u00e5\u00fb\u0102\u00ef\u00dc\u00ff\u00e3y");
    public static final String textConstant069 = StringDecoder.decode("x\u00dd\u00d9\u0101\u00e7\u00c3\u00e0\u00e7\u00dc\u0106\u00day");
    /**
     * This literal mixes characters above 00FF with Latin-1 ones. javac turns Unicode escapes into
     * chars before it parses the source, so the value passed to decode does not depend on the
     * encoding the source file is saved in.
     */
    public static final String textConstant070 = StringDecoder.decode("x\u00e7\u00fa\u0101y");
    public static final String textConstant071 = StringDecoder.decode("x\u00d8\u0101\u00ea\u00f9\u0111\u00e4\u00e3\u0104\u00de\u0100\u0105y");
    public static final String textConstant072 = StringDecoder.decode("x\u00f0\u0101\u00fa\u0113y");
    /**
     * The final payload character here sits in the FF00 block, unlike the others in this literal.
     * It is still a single char in the literal, and the escape keeps it exact whatever editor or
     * encoding handles the file.
     */
    public static final String textConstant073 = StringDecoder.decode("x\u0109\u00ef\u00ff\u00d9\u0110\u00f0\u0106\u0104y");
    public static final String textConstant074 = StringDecoder.decode("x\u0100\u010c\u00f6\u00fe\u00dd\u00ff\u00d8\u010a\u0108\u00ea\u00e1\u00bf\u00eb\u00ff\u00fb\u00bc\u00e6\u010a\u0102\u0107\u0102\u00dd\u00e9\u00cb\u00f3\u00ea\u00f8\u00e1\u00d3\u00ef\u00fd\u00b9\u0100\u010e\u00e9\u00fa\u00dd\u0112\u00dcy");
    public static final String textConstant075 = StringDecoder.decode("x\u010c\u00f5\u0113\u0108\u00eby");
    public static final String textConstant076 = StringDecoder.decode("x\u00d7\u00f4\u010b\u00f7\u00ee\u0103\u00ea\u00ac\u00b7\u00c7\u00f0\u010e\u0113\u00f4\u00fe\u00e3\u00fd\u00db\u0109\u00ce\u00df\u00e2\u0107\u00e3\u00fd\u0106\u00ef\u00e9y");
    public static final String textConstant077 = StringDecoder.decode("x\u00b1\u00c7\u00f8\u00ea\u00bc\u009dy");
    /**
     * As with every entry, the value depends only on this literal and on decode, not on any other
     * field. Changing this string affects only textConstant086 and its readers.
     */
    public static final String textConstant078 = StringDecoder.decode("x\u6c02\u57c4\u4e91\u900f\u00a2\u00ca\u00a5y");
    public static final String textConstant079 = StringDecoder.decode("x\u4e93\u9015\u5c18\u62afy");
    public static final String textConstant080 = StringDecoder.decode("x\u5c11\u895d\u5c18\u62afy");
    public static final String textConstant081 = StringDecoder.decode("x\u7a93\u96f0\u9058\u68ab\uffa5y");
    public static final String textConstant082 = StringDecoder.decode("x\u66c4y");
    public static final String textConstant083 = StringDecoder.decode("x\u54bby");
    public static final String textConstant084 = StringDecoder.decode("x\u641e\u83c2y");
    public static final String textConstant085 = StringDecoder.decode("x\u5f1c\u75c0\u8ffb\u4f95y");
    public static final String textConstant086 = StringDecoder.decode("x\u0116\u010d\u010b\u00ec\u00fd\u0115\u00fb\u0101\u010d\u00ee\u00ea\u0100\u0110\u0104\u0117\u0114\u00fe\u010a\u00ec\u0114\u00ef\u010e\u0117\u00f3\u00eby");
    public static final String textConstant087 = StringDecoder.decode("x\u00f4\u00f8\u00f1\u00ed\u0101\u0112\u00fe\u0100\u00d9\u00f8\u0105\u00e4\u00e8\u0108\u00df\u00d6\u00ed\u00fa\u00ed\u0111y");
    public static final String textConstant088 = StringDecoder.decode("x\u010a\u010d\u010c\u00f2\u00d7\u00e6\u0100\u00eb\u00ee\u0109\u00df\u00df\u00ed\u010b\u00f4\u0100\u00fb\u00f9\u00fb\u00d8\u0101\u00d9\u00f7\u0111y");
    public static final String textConstant089 = StringDecoder.decode("x\u00bf\u00cc\u00cdy");
    public static final String textConstant090 = StringDecoder.decode("x\u0109\u0108\u00df\u00d8\u00f2\u00d6\u0103\u00f6\u00f1\u00f7\u0101\u00ff\u0109\u00f8y");
    /**
     * This literal differs from textConstant106 only in its seventh payload character, 00E9 here
     * against 00C9 there. The two fields are not interchangeable unless decode treats those
     * characters alike.
     */
    public static final String textConstant091 = StringDecoder.decode("x\u00e8\u00fa\u00fb\u00f3\u00e7\u00fd\u0110\u00f4\u00f6\u00e6\u00ea\u00fe\u00f7\u00ee\u00f4\u00ea\u00db\u00f5\u00fdy");
    public static final String textConstant092 = StringDecoder.decode("x\u0104\u0100\u00f2\u00ea\u00fe\u00ff\u0107\u00f2\u00d7\u00f7\u0102\u00e4\u00fd\u00fa\u00d5\u00d5\u00f7\u010d\u00fa\u0113y");
    public static final String textConstant093 = StringDecoder.decode("x\u00f0\u010c\u0100\u010f\u00d6\u00b5\u00c1\u00d6\u00ca\u00e5\u00ff\u010d\u00e0\u00d5\u00ff\u00ed\u00bf\u00fa\u00fc\u00b4\u00fd\u0102\u0102\u00fc\u00e2\u00b4\u0110\u00e6\u00fc\u00c3\u00d7\u00d5\u00fc\u0101\u00fb\u010dy");
    /**
     * This literal matches textConstant103 in its first four payload characters, its seventh and
     * its last. The characters in between differ, and each field keeps its own decode result.
     */
    public static final String textConstant094 = StringDecoder.decode("x\u0106\u00e0\u010b\u0109\u00f0\u00e1\u00fa\u00de\u0106\u0101\u0103\u00f3y");
    public static final String textConstant095 = StringDecoder.decode("x\u0103\u00ea\u00ea\u00fe\u00d4\u0104\u0100\u00f2\u00ea\u00fe\u00ff\u0107\u00c1\u00d8\u00e7y");
    public static final String textConstant096 = StringDecoder.decode("x\u00db\u00fa\u0103\u00f3\u00e9\u010b\u0115\u0103\u00ff\u00e3\u00ec\u00fc\u00f6\u00f2\u00f9\u00db\u00d4\u00e9\u010ay");
    public static final String textConstant097 = StringDecoder.decode("x\u0100\u010c\u00f6\u0100\u00d5\u0109\u00dcy");
    public static final String textConstant098 = StringDecoder.decode("x\u0100\u00f5\u0109\u00e2\u010c\u00d8\u010a\u0107y");
    public static final String textConstant099 = StringDecoder.decode("x\u0102\u00d5\u00ff\u00e2\u00fd\u0104\u00e9\u00d4\u00fd\u00day");
    /**
     * This payload consists wholly of characters above 00FF. Like all entries, it is written with
     * escapes, so the class source stays ASCII-only.
     */
    public static final String textConstant100 = StringDecoder.decode("x\u0100\u0100\u00fc\u00f7\u00e6\u0105\u00dby");
    public static final String textConstant101 = StringDecoder.decode("x\u0110\u00ee\u0104\u00d9\u00fd\u00db\u00ff\u0103y");
    public static final String textConstant102 = StringDecoder.decode("x\u00f6\u00e3\u0113\u00e5\u0102\u0104\u00e9\u00da\u0104\u00ddy");
    public static final String textConstant103 = StringDecoder.decode("x\u00f6\u00e3\u0113\u00e5\u00fc\u0108\u00e9\u00dc\u0103\u00ddy");
    public static final String textConstant104 = StringDecoder.decode("x\u00d5\u00f5\u00fcy");
    /**
     * This literal and textConstant114 both mix Latin-1 payload characters with higher code
     * points. The differing lengths and leading characters make them separate values that cannot
     * be swapped.
     */
    public static final String textConstant105 = StringDecoder.decode("x\u0100\u00ff\u00e5\u0102\u00d5\u0110\u00dfy");
    public static final String textConstant106 = StringDecoder.decode("x\u0102\u00d5\u00ff\u00e2\u00fd\u0104\u00c9\u00d4\u00fd\u00day");
    public static final String textConstant107 = StringDecoder.decode("x\u00b9\u00cd\u00ecy");
    public static final String textConstant108 = StringDecoder.decode("x\u8c7d\u6952\u6dbf\u7fed\u7f53\u9074\u6444\u7331\u6074y");
    public static final String textConstant109 = StringDecoder.decode("x\u00b6\u00cd\u00eby");
    public static final String textConstant110 = StringDecoder.decode("x\u0103\u010b\u00fd\u0100\u00dd\u010a\u00dey");
    public static final String textConstant111 = StringDecoder.decode("x\u00e8\u00e9y");
    public static final String textConstant112 = StringDecoder.decode("x\u00ef\u00d4\u00e4\u00ee\u00cby");
    public static final String textConstant113 = StringDecoder.decode("x\u00df\u00e3\u53fd\u4e93\u5481\u759cy");
    public static final String textConstant114 = StringDecoder.decode("x\u0112\u0105\u00f3\u53f3\u4e81\u548b\u759fy");
    /**
     * Long payloads such as this one pass through the same single decode call as short ones.
     * Nothing in this class caches or splits the input, and the decoded result is stored directly
     * in the field.
     */
    public static final String textConstant115 = StringDecoder.decode("x\u00d8\u00e5\u00b9\u00c6\u00f1\u00c8\u00a9\u00e9\u00b7\u00b4\u00d4\u00dd\u00ac\u00e8\u00e2\u00a6\u00e0\u00c3\u00f0\u0097\u00db\u00f7\u00c4\u00c6\u00e4\u00c8y");
    public static final String textConstant116 = StringDecoder.decode("x\u00b4\u0108\u0100\u00a6\u00fb\u00e2\u0110\u00dc\u00fd\u0104\u00ed\u0093\u0100\u00e7\u00fa\u0104\u00ef\u00f7\u0115\u00be\u0100\u00f8\u00ed\u00a5\u00fe\u00f8\u00fd\u0104\u00df\u00e0\u00eb\u010a\u00f1\u010c\u0101\u00f4\u0106\u00a0y");
    public static final String textConstant117 = StringDecoder.decode("x\u00ed\u00f7\u0111\u00de\u00db\u00f1\u00e7\u00b9\u00c8\u00be\u00b5\u00c5\u00cay");
    public static final String textConstant118 = StringDecoder.decode("x\u00e8\u00ea\u00da\u00d7\u00bb\u00e1\u00c9y");
    public static final String textConstant119 = StringDecoder.decode("x\u00d5\u00e9\u00dd\u00d5\u00bc\u00f2\u00d6\u00d5\u00c0\u00ca\u00bd\u00cc\u00cf\u00b5\u00bb\u00ca\u00d1\u00eb\u00e0\u00f2y");
    public static final String textConstant120 = StringDecoder.decode("x\u00f1\u0101\u00ec\u00f7\u00e6\u0101\u00e9y");
    public static final String textConstant121 = StringDecoder.decode("x\u00ea\u00fb\u010b\u00e0\u00d6\u0104\u0095\u00bb\u00b7\u00f4\u00f7\u010b\u010by");
    public static final String textConstant122 = StringDecoder.decode("x\u00d8\u0101\u00e3\u00fb\u0113\u00e0\u0093\u00f6\u00e7\u0100\u0104y");
    /**
     * Access to this field, like any other, first triggers class initialization if it has not yet
     * happened. Reading a field from a static initializer elsewhere can therefore make that
     * class's initialization wait on this one.
     */
    public static final String textConstant123 = StringDecoder.decode("x\u00e9\u010c\u00db\u00f7\u0113\u00e0\u0093\u00f6\u00de\u00fd\u00fc\u00f2\u00f4\u0113\u010c\u0101\u0102\u00db\u00e4\u0110\u00ec\u00ed\u00fa\u00d8\u00d3\u00fa\u00b8\u00ff\u0104\u0110\u00a6\u00f6\u00e3\u0113\u00e5\u0102\u0104\u00e9\u00da\u0104\u00dd\u00ce\u00d6\u00ae\u00fc\u0104\u0103\u0107\u00f8\u0094\u00e9\u010c\u00fa\u00f7\u0105\u00d7\u00e6\u00f0\u00d5\u00cb\u00bf\u00fd\u00f4\u00f6\u0094\u0110\u00df\u0108\u0104\u00dc\u00d7\u00f9\u00d9\u00ce\u00d6y");
    public static final String textConstant124 = StringDecoder.decode("x\u00c0\u00ae\u00fb\u00fd\u010a\u010a\u00f8\u00e7\u00ad\u00dc\u00af\u00c8\u00c1\u00b5\u009e\u00c7\u00c4\u00cb\u00cb\u00db\u00afy");
    public static final String textConstant125 = StringDecoder.decode("x\u00dd\u010a\u00ea\u00fb\u0111\u00ef\u0093\u00f9\u00e3\u0105\u0106y");
    public static final String textConstant126 = StringDecoder.decode("x\u010b\u00f1\u010b\u0101\u00e9\u0106\u0094\u0110\u00df\u0108\u0104\u00dc\u00d7\u00f9\u00d9\u00bd\u00b7\u00f2\u00f4\u0113\u010c\u0101\u00f8\u00e2\u00ec\u0111\u00eb\u00a9\u00fb\u00e8\u00e1\u00f5\u00b8\u00f2\u0108\u0108\u00eb\u00f6\u00e3\u0113\u00e5\u0102\u010e\u00e2\u00d2\u0103\u00de\u00f5\u00fc\u00f0\u00e6\u010e\u00be\u010c\u00fb\u00d9\u00f7\u0102\u00a3\u00ed\u0104\u00ed\u00e0\u00f8\u00f9\u0100\u0107\u00d9\u00c5y");
    public static final String textConstant127 = StringDecoder.decode("x\u00c3\u00c5y");
    public static final String textConstant128 = StringDecoder.decode("x\u00d2\u00a0y");
    public static final String textConstant129 = StringDecoder.decode("x\u00ee\u00eby");
    /**
     * This literal differs from textConstant139 only in its second and third payload characters.
     * Both are kept as separate fields referenced by name.
     */
    public static final String textConstant130 = StringDecoder.decode("x\u00a2\u00ad\u00d2y");
    public static final String textConstant131 = StringDecoder.decode("x\u00c2\u00d8\u00f4\u0114\u00f1\u00f5\u0104\u00d7\u00d6\u00b7\u00d1\u00f6\u00ce\u010f\u00ef\u00f6\u00d9\u00fe\u00d8\u0108\u00ce\u00ac\u00a1\u00c0\u00a3\u00c2\u00c6y");
    /**
     * This literal holds only the two framing characters and no payload. Whatever value it yields
     * is decided entirely by how decode handles that input.
     */
    public static final String textConstant132 = StringDecoder.decode("x\u0104\u00fa\u0106\u00e4\u00d6\u00a6\u00c5\u0108\u00e8\u00da\u00be\u00e3\u00fa\u0105\u00f3\u00e7\u010b\u0116\u00c3\u00f6\u00e2\u00b4\u0101\u00e4\u00fd\u00c4\u00d8\u00a1\u00b9\u00c6\u00bc\u00cd\u00d1\u00b5\u00c3\u00a6\u00ca\u00db\u00f7\u0113y");
    /**
     * The initializers follow one pattern, so adding a field needs only a new numbered name and a
     * literal in the same x-payload-y form. No registration or index elsewhere in this class has
     * to change.
     */
    public static final String textConstant133 = StringDecoder.decode("x\u00fe\u00ef\u00f9\u00c4\u010b\u00e0\u0104\u0112y");
    public static final String textConstant134 = StringDecoder.decode("x\u010ey");
    public static final String textConstant135 = StringDecoder.decode("x\u00e8\u00e6\u00f9\u0100\u00ef\u00dc\u00ff\u00e3\u00e5\u0110\u00fe\u00eay");
    public static final String textConstant136 = StringDecoder.decode("x\u00ee\u00d4\u0106\u00d6\u00dd\u0106\u00f1\u00e6\u0110\u0107\u0104\u0101\u00c8\u00fe\u010d\u00e8y");
    public static final String textConstant137 = StringDecoder.decode("x\u010f\u00e7\u0108\u00d9\u00f0\u00f0\u0106\u0104y");
    public static final String textConstant138 = StringDecoder.decode("x\u00fc\u0111\u00fc\u0104y");
    /**
     * This is the last field in declaration order, so its decode is the final step of class
     * initialization. Once it returns, the class is marked initialized and threads waiting on it
     * can read any field.
     */
    public static final String textConstant139 = StringDecoder.decode("x\u00fc\u0101\u00f9\u0104y");
    public static final String textConstant140 = StringDecoder.decode("xy");
    public static final String textConstant141 = StringDecoder.decode("x\u00da\u00fc\u010c\u00fc\u00d9\u00cb\u00b5\u0107\u00e2\u00ca\u00e5\u00ff\u010d\u00e0\u00d5\u00ff\u00ed\u00bf\u00fa\u00fc\u00b4\u0111\u010c\u00fe\u0101\u00e7\u00f9\u00fe\u00ef\u00f5\u00c3\u00de\u00e6\u00f5\u0104y");
    public static final String textConstant142 = StringDecoder.decode("x\u00eb\u00e0y");
    public static final String textConstant143 = StringDecoder.decode("x\u00e6\u00afy");
    public static final String textConstant144 = StringDecoder.decode("x\u00d4y");
    public static final String textConstant145 = StringDecoder.decode("x\u00bby");
    public static final String textConstant146 = StringDecoder.decode("x\u00e7\u00fa\u0104y");
    public static final String textConstant147 = StringDecoder.decode("x\u00ec\u0104\u0108\u00e9\u00e6\u0104\u00d6\u00fd\u0103\u00ed\u00fa\u010e\u010ay");
}
