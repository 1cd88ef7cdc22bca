/*
 * Binder interface for a measurement service that runs in another process. Calls cover sessions,
 * app instance ids, metadata, event logging, user properties and consent settings.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Because it extends IInterface, each method is a cross-process call. Each one declares
 * RemoteException for when the remote side fails or its process dies.
 */
public interface AppMeasurementService extends IInterface {
    List deleteConditionalUserProperty(String str, String str2, String str3) throws RemoteException;

    void endSession(AppInfoParcel appInfo) throws RemoteException;

    void getCachedAppInstanceId(AppInfoParcel appInfo) throws RemoteException;

    List getConditionalUserProperties(Bundle bundle, AppInfoParcel appInfo) throws RemoteException;

    MetadataResult getAppMetadata(AppInfoParcel appInfo) throws RemoteException;

    String getAppInstanceId(AppInfoParcel appInfo) throws RemoteException;

    /**
     * Results from the List methods are raw lists, so callers must cast each element themselves.
     */
    List getUserProperties(String str, String str2, boolean enabled, AppInfoParcel appInfo) throws RemoteException;

    /**
     * Returns raw bytes built from a PayloadParcel and a String argument.
     */
    byte[] getSerializedPayload(PayloadParcel payload, String str) throws RemoteException;

    List getUserPropertyValues(String str, String str2, String str3, boolean enabled) throws RemoteException;

    void logEvent(long timestamp, String str, String str2, String str3) throws RemoteException;

    void logEventBatch(EventBatch batch, AppInfoParcel appInfo) throws RemoteException;

    List queryConditionalUserProperties(String str, String str2, AppInfoParcel appInfo) throws RemoteException;

    void resetAnalyticsData(AppInfoParcel appInfo) throws RemoteException;

    void setConsentSettings(PayloadParcel payload, AppInfoParcel appInfo) throws RemoteException;

    void setDefaultEventParams(Bundle bundle, AppInfoParcel appInfo) throws RemoteException;

    void setEventListener(EventListenerParcel listener, AppInfoParcel appInfo) throws RemoteException;

    void startSession(AppInfoParcel appInfo) throws RemoteException;
}
