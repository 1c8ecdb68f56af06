/*
 * Holds one address suggestion as three optional, immutable strings and gives it value semantics:
 * equals and hashCode read the same three fields, and toString lists them in that order.
 */
package app.model;

import java.io.Serializable;

import app.history.StringHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two instances are equal exactly when name, fullAddress and placeId match.
 */
public final class AutocompleteAddress implements Serializable {

    // Set bits in the mask clear the matching arguments: 1 name, 2 fullAddress, 4 placeId.
    public AutocompleteAddress(String name, String fullAddress, String placeId, int default1) {
        // Example: mask 5 (bits 1 and 4) nulls name and placeId and keeps fullAddress, while mask
        // 0 keeps all three arguments.
        this.name = (default1 & 1) != 0 ? null : name;
        this.fullAddress = (default1 & 2) != 0 ? null : fullAddress;
        this.placeId = (default1 & 4) != 0 ? null : placeId;
    }

    public AutocompleteAddress() {
        // Mask 7 sets all three bits, so every field is null.
        this(null, null, null, 7);
    }

    public final String name;

    public final String fullAddress;

    public final String placeId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutocompleteAddress)) {
            return false;
        }
        AutocompleteAddress other = (AutocompleteAddress) o;
        // Intrinsics.areEqual counts two nulls as equal, so addresses with the same missing fields
        // still match.
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(fullAddress, other.fullAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(placeId, other.placeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // A null field adds 0 here, so an address with all three fields null hashes to 0, which
        // keeps hashCode in step with equals.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        String fullAddress = this.fullAddress;
        int result1 = (result + (fullAddress == null ? 0 : fullAddress.hashCode())) * 31;
        String placeId = this.placeId;
        return result1 + (placeId != null ? placeId.hashCode() : 0);
    }

    @Override
    public String toString() {
        String name = this.name;
        String fullAddress = this.fullAddress;
        String placeId = this.placeId;
        // The prefix up to "placeId=" is built here, and placeId and the closing parenthesis are
        // handed to StringHelpers.appendTwo.
        return StringHelpers.appendTwo(new StringBuilder().append("AutocompleteAddress(name=").append(name).append(", fullAddress=")
                .append(fullAddress).append(", placeId="), placeId, ")");
    }
}
