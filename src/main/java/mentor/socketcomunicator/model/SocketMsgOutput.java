package mentor.socketcomunicator.model;

import com.touchcomp.basementor.constants.enums.process.EnumConstProcess;

/**
 * The answer of the local socket server to one message: the status of the processing, a message
 * for the caller when it failed, and the content it returns, if any.
 */
public class SocketMsgOutput<T> {

    private EnumConstProcess status;
    private String message;
    private T content;

    public EnumConstProcess getStatus() {
        return status;
    }

    public void setStatus(EnumConstProcess status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
