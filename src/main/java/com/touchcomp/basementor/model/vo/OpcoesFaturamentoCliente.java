/*
 * Stores a row of OPCOES_FATURAMENTO_CLIENTE together with a list of ParamNomeclaturaProdutoXML
 * children that it owns. A @Version timestamp checks concurrent updates, and the cascade settings
 * save, update and delete the children along with this row. Equality, hash and text form rest on
 * the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "OPCOES_FATURAMENTO_CLIENTE")
public class OpcoesFaturamentoCliente implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FATURAMENTO_CLIENTE")
    @SequenceGenerator(name = "GEN_OPCOES_FATURAMENTO_CLIENTE", sequenceName = "GEN_OPCOES_FATURAMENTO_CLIENTE", allocationSize = 1)
    @Column(name = "ID_OPCOES_FATURAMENTO_CLIENTE")
    private Long identificador;

    private Short aplicarTodoCliente;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time; nothing here fills it, so it stays null unless a caller
     * sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The child's opcoesFaturamentoCliente field holds the foreign key, so a product added here
     * must also point back to this instance; cascade ALL persists, merges and removes children
     * with the parent, and orphanRemoval deletes the row of any child taken out of the list.
     */
    @OneToMany(mappedBy = "opcoesFaturamentoCliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamNomeclaturaProdutoXML> produtos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAplicarTodoCliente() {
        return aplicarTodoCliente;
    }

    public void setAplicarTodoCliente(Short aplicarTodoCliente) {
        this.aplicarTodoCliente = aplicarTodoCliente;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<ParamNomeclaturaProdutoXML> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<ParamNomeclaturaProdutoXML> produtos) {
        this.produtos = produtos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false before comparing, so an unsaved instance equals only itself.
        if (!(obj instanceof OpcoesFaturamentoCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFaturamentoCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
