/*
 * Converts one resource into another form, using the given options.
 */
package app.transcode;

import options.Options;

import resource.Resource;

public interface Transcoder {
    Resource transcode(Resource resource, Options options);
}
