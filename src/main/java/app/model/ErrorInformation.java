/*
 * Carries an error code and message read from an ErrorInformation XML element; the shorter
 * constructors default to code 0 and an empty message.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ErrorInformation", strict = false)
public final class ErrorInformation  implements Serializable  {

    /**
     * Element names here start in lower case, unlike most other model classes; XML names are
     * case-sensitive, so the input must use exactly this spelling.
     */
    @Element(required = false, name = "errorCode")
    private Integer errorCode;

    @Element(required = false, name = "errorMessage")
    private String errorMessage;


    public ErrorInformation(@Element(required = false, name = "errorCode") Integer errorCode, @Element(required = false, name = "errorMessage") String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ErrorInformation(@Element(required = false, name = "errorCode") Integer errorCode) {
        this(errorCode, "");
    }

    public ErrorInformation() {
        this(0, "");
    }


    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
