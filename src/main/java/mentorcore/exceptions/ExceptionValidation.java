package mentorcore.exceptions;

public class ExceptionValidation extends Exception {

    public ExceptionValidation(String message) {
        super(message);
    }
}
