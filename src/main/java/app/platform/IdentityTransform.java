/*
 * A ResourceTransform that leaves resources unchanged and adds nothing to digests.
 */
package app.platform;

import android.content.Context;

import app.resource.DecodedResource;
import app.transform.ResourceTransform;

import java.security.MessageDigest;

public final class IdentityTransform implements ResourceTransform {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override // app.transform.ResourceTransform
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override // app.transform.ResourceTransform
    public final DecodedResource transform(Context context, DecodedResource resource, int i, int i2) {
        // Returns the same resource object and ignores the context and both size arguments.
        return resource;
    }
}
