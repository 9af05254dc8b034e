package mentorcore.service.impl.pagtotranspagregado.model;

/**
 * A line of the listing of net values of the CT-e of an aggregated carrier: the carrier (name
 * and CNPJ) it belongs to.
 */
public class ListagemTranspAgregado {

    private final String cnpj;

    private final String nomeTranspAgregado;

    public ListagemTranspAgregado(String cnpj, String nomeTranspAgregado) {
        this.cnpj = cnpj;
        this.nomeTranspAgregado = nomeTranspAgregado;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getNomeTranspAgregado() {
        return nomeTranspAgregado;
    }
}
