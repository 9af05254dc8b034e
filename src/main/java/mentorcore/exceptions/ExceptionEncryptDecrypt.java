package mentorcore.exceptions;

public class ExceptionEncryptDecrypt extends Exception {

    public ExceptionEncryptDecrypt(String message) {
        super(message);
    }
}
