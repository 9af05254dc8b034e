/*
 * Carries one business intelligence record and its menu nodes as a plain bean. Its fields are read
 * and written only through accessors, except the node list, which is handed out by reference so
 * callers fill it in place.
 */
package mentorcore.xmlwebservices.bi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A business intelligence sent to the remote repository, as JSON: its data, the serialized file and its menu nodes.
 */
public class WebRemoteBI {

    private Date dataCadastro;
    private String descricao;
    private String observacao;
    private String file;
    private String nomeUsuario;
    private String email;
    /**
     * Starts as an empty list and has no setter, so it is never null through this class; entries
     * are added through the list that getNodos returns.
     */
    private List<WebRemoteBINodo> nodos = new ArrayList<>();

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<WebRemoteBINodo> getNodos() {
        return nodos;
    }
}
