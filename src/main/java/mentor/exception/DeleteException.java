/*
 * ExceptionService subclass adding nothing beyond a no-argument and a message constructor.
 */
package mentor.exception;

import mentorcore.exceptions.ExceptionService;

public class DeleteException extends ExceptionService {

    public DeleteException() {
        super();
    }

    public DeleteException(String msg) {
        super(msg);
    }

}
