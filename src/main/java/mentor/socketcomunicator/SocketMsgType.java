/*
 * Kinds of socket messages; only LINK_CLASS is dispatched.
 */
package mentor.socketcomunicator;

public enum SocketMsgType {
    LINK_CLASS
}
