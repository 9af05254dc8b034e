package nfe.model;

/**
 * Result of an NF-e exchange with the SEFAZ: the text shown to the user and the record it is
 * about (the note or the event lot).
 */
public class AuxRetornoSefaz {

    private String msgProcessada;
    private Object auxiliar;

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public void setMsgProcessada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }
}
