package mentorcore.xmlwebservices.bi;

/**
 * A menu node of a business intelligence sent to the remote repository.
 */
public class WebRemoteBINodo {

    private Long idNodo;

    public Long getIdNodo() {
        return idNodo;
    }

    public void setIdNodo(Long idNodo) {
        this.idNodo = idNodo;
    }
}
