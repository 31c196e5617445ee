package com.welbenix.android.taximeter;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Every call here may cross a process boundary and throw RemoteException if the remote side goes
 * away, so callers have to handle it on each call, not once per connection.
 */
public interface ITaximeterService extends IInterface {
    boolean addByteEntry(String name, int code, double amount) throws RemoteException;

    /**
     * The List is a raw type, so element types are not checked at compile time. The caller has to
     * pass whatever the receiving side expects.
     */
    boolean addByteList(List entries) throws RemoteException;

    boolean addDoList(List entries) throws RemoteException;

    int getByteCount() throws RemoteException;

    int getClassCount() throws RemoteException;

    int getDoCount() throws RemoteException;

    int getNewCount() throws RemoteException;

    double getByteTotal() throws RemoteException;

    double getByteTotalFor(String name) throws RemoteException;

    float getByteRate() throws RemoteException;

    String getByteLabel() throws RemoteException;

    String getByteLabelFor(String name) throws RemoteException;

    String getBreakLabel() throws RemoteException;

    double getClassTotal() throws RemoteException;

    String getClassLabel() throws RemoteException;

    double getDoTotal() throws RemoteException;

    String getDoLabel() throws RemoteException;

    double getElseTotal() throws RemoteException;

    String getElseLabel() throws RemoteException;

    double getFalseTotal() throws RemoteException;

    String getFalseLabel() throws RemoteException;

    String getFinalLabel() throws RemoteException;

    double getFloatTotal() throws RemoteException;

    String getFloatLabel() throws RemoteException;

    double getForTotal() throws RemoteException;

    String getForLabel() throws RemoteException;

    double getGotoTotal() throws RemoteException;

    String getGotoLabel() throws RemoteException;

    String getIntLabel() throws RemoteException;

    double getNewTotal() throws RemoteException;

    String getNewLabel() throws RemoteException;

    String getTrueLabel() throws RemoteException;

    boolean hasByteAmount(double amount) throws RemoteException;

    boolean hasByteCode(int code) throws RemoteException;

    boolean hasByteName(String name) throws RemoteException;

    boolean hasBytes() throws RemoteException;

    boolean hasClass() throws RemoteException;

    boolean hasClassName(String name) throws RemoteException;

    boolean hasDo() throws RemoteException;

    boolean hasDoAmount(double amount) throws RemoteException;

    boolean hasDoName(String name) throws RemoteException;

    boolean hasElseName(String name) throws RemoteException;

    boolean hasFalseName(String name) throws RemoteException;

    boolean hasFloatName(String name) throws RemoteException;

    boolean hasForName(String name) throws RemoteException;

    boolean hasGotoName(String name) throws RemoteException;

    boolean hasNewAmount(double amount) throws RemoteException;

    boolean hasNewName(String name) throws RemoteException;

    boolean hasTrueName(String name) throws RemoteException;

    /**
     * Each is*Active query is a separate round trip. Several flags read one after another can
     * therefore reflect different moments.
     */
    boolean isBreakActive() throws RemoteException;

    boolean isCaseActive() throws RemoteException;

    boolean isCatchActive() throws RemoteException;

    boolean isCharActive() throws RemoteException;

    boolean isConstActive() throws RemoteException;

    boolean isElseActive() throws RemoteException;

    boolean isFalseActive() throws RemoteException;

    boolean isFinalActive() throws RemoteException;

    boolean isFloatActive() throws RemoteException;

    boolean isForActive() throws RemoteException;

    boolean isGotoActive() throws RemoteException;

    boolean isIfActive() throws RemoteException;

    boolean isIntActive() throws RemoteException;

    boolean isLongActive() throws RemoteException;

    boolean isNewActive() throws RemoteException;

    boolean isNullActive() throws RemoteException;

    boolean isShortActive() throws RemoteException;

    boolean isSuperActive() throws RemoteException;

    boolean isThisActive() throws RemoteException;

    boolean isTrueActive() throws RemoteException;

    boolean isTryActive() throws RemoteException;

    boolean isVoidActive() throws RemoteException;

    /**
     * The returned List and Map are raw types, so each element needs a cast when it is read.
     */
    List listBytes() throws RemoteException;

    List listDo() throws RemoteException;

    Map mapBytes() throws RemoteException;

    Map mapDo() throws RemoteException;

    /**
     * The reset methods return nothing. Absence of a RemoteException is the only sign that the
     * call was delivered.
     */
    void resetBytes() throws RemoteException;

    void resetClass() throws RemoteException;

    void resetDo() throws RemoteException;

    void resetGoto() throws RemoteException;

    void resetNew() throws RemoteException;

    /**
     * This takes the same name, code and amount as addByteEntry, but returns void instead of a
     * boolean.
     */
    void setByteEntry(String name, int code, double amount) throws RemoteException;

    void setByteName(String name) throws RemoteException;

    void setBytePair(String key, String value) throws RemoteException;

    /**
     * The two flag setters are the only setters here that return a result.
     */
    boolean setByteFlag(boolean flag) throws RemoteException;

    void setDoName(String name) throws RemoteException;

    boolean setDoFlag(boolean flag) throws RemoteException;
}
