/*
 * Creates one object per call to h(), chosen by type. 0 gives a PreferencesCollector for the
 * context from the gf provider. 1 gives an Xi built from a SignalSource and the shared Bd.a
 * executor. Any other value gives a SignalCollector around an Nl. The provider must match the type
 * its branch casts to.
 */
package app.inspector;

import android.content.Context;

import com.google.android.gms.internal.ads.Ad;
import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.Nl;
import com.google.android.gms.internal.ads.Sv;
import com.google.android.gms.internal.ads.Xi;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.hF;
import com.google.android.gms.internal.ads.lF;

import app.signals.SignalCollector;
import app.signals.SignalSource;

public final class ProviderFactory implements hF {

    public final int type;
    public final lF provider;

    public ProviderFactory(lF provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object h() {
        switch (type) {
            case 0:
                Context context = ((gf) provider).a();
                return new PreferencesCollector(context);
            case 1:
                SignalSource source = (SignalSource) provider.h();
                Ad executor = Bd.a;
                Sv.v(executor);
                return new Xi(source, executor);
            default:
                Nl adObject = (Nl) provider.h();
                return new SignalCollector(adObject);
        }
    }
}
