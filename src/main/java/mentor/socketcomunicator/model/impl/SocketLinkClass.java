/*
 * JSON payload naming an entity class and the identifier to open.
 */
package mentor.socketcomunicator.model.impl;

import lombok.Data;

@Data
public class SocketLinkClass {

    private String voClass;
    private Long idObject;

    public SocketLinkClass() {
    }
}
