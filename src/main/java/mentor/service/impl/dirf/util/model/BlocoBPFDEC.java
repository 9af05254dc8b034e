package mentor.service.impl.dirf.util.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One BPFDEC register of the DIRF file: a beneficiary (collaborator) by CPF and name, with the
 * monthly values of each DIRF event type paid to them.
 */
public class BlocoBPFDEC {

    private String cpf;
    private String nome;
    private List<TipoEventoBlocoBPFDEC> eventos = new ArrayList<>();

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<TipoEventoBlocoBPFDEC> getEventos() {
        return eventos;
    }

    public void setEventos(List<TipoEventoBlocoBPFDEC> eventos) {
        this.eventos = eventos;
    }
}
