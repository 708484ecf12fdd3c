/*
 * Plain holder pairing one SnpSessTaskSql with a label, index, count and kind. The only
 * constructor overwrites every field initializer.
 */
package com.torrorix.dwg.dbobj;

class SessTaskEntry {
    int count = -1;
    int index = -1;
    String label = "";
    int kind;
    final SnpSessTaskSql sessTask;

    SessTaskEntry(SnpSessTaskSql snpSessTaskSql, String label, int index, int count, int kind) {
        this.sessTask = snpSessTaskSql;
        this.label = label;
        this.index = index;
        this.count = count;
        this.kind = kind;
    }
}
