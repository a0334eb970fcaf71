/*
 * A message that reports its schema, size and unknown fields, and writes itself to a CodedOutput.
 */
package com.calvotro.ihour;

import java.io.IOException;

public interface SerializableMessage extends BaseMessage {

    Schema getSchema();

    int getSerializedSize();

    void writeTo(CodedOutput output) throws IOException;

    UnknownFields getUnknownFields();
}
