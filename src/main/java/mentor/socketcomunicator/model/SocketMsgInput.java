package mentor.socketcomunicator.model;

/**
 * A message another program on this machine sends to the local socket server: what it asks for
 * and the content, as Base64 text, that the kind of message says how to read.
 */
public class SocketMsgInput {

    public enum TypeMsg {
        /**
         * Open the screen of an entity on one record; the content is a SocketLinkClass in JSON.
         */
        LINK_CLASS
    }

    private TypeMsg type;
    private String base64Content;

    public TypeMsg getType() {
        return type;
    }

    public void setType(TypeMsg type) {
        this.type = type;
    }

    public String getBase64Content() {
        return base64Content;
    }

    public void setBase64Content(String base64Content) {
        this.base64Content = base64Content;
    }
}
