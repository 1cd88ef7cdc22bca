package app.attribution;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the install referrer in the preferences
public final class InstallReferrerSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String referrer;
    public Object dataCollector;

    public InstallReferrerSaver(String str, Continuation continuation) {
        super(2, continuation);
        this.referrer = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create binds the given preferences to a fresh copy that carries the same referrer, and the
        // body then runs on that copy.
        InstallReferrerSaver inst = (InstallReferrerSaver) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return inst.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.dataCollector;
        // dataCollector is set only by create, so invokeSuspend must run on an instance created by create, or this cast
        // sees null.
        preferences.set(AttributionKeys.installReferrerKey, this.referrer);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InstallReferrerSaver inst = new InstallReferrerSaver(this.referrer, continuation);
        inst.dataCollector = obj;
        return inst;
    }
}
