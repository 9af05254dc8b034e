/*
 * Maps a PARAM_NOMEC_PRODUTO_XML header that is tied to a Cliente and to an
 * OpcoesFaturamentoCliente, both lazily loaded, and owns a list of ItemParamNomeclaturaProdutoXML
 * children. The list is the inverse side of the children's paramNomeclaturaProdutoXML field, and
 * every persistence operation on the header cascades to them. Equality follows the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PARAM_NOMEC_PRODUTO_XML")
public class ParamNomeclaturaProdutoXML implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_NOMEC_PRODUTO_XML")
    @SequenceGenerator(name = "GEN_PARAM_NOMEC_PRODUTO_XML", sequenceName = "GEN_PARAM_NOMEC_PRODUTO_XML", allocationSize = 1)
    @Column(name = "ID_PARAM_NOMEC_PRODUTO_XML")
    private Long identificador;

    /**
     * This is a lazy join, so the client is read from the database on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_FATURAMENTO_CLIENTE")
    private OpcoesFaturamentoCliente opcoesFaturamentoCliente;

    /**
     * Each child needs its paramNomeclaturaProdutoXML set to this header, because that field owns
     * the foreign key. Items dropped from this list are deleted as orphans, and deleting the
     * header deletes all of them.
     */
    @OneToMany(mappedBy = "paramNomeclaturaProdutoXML", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemParamNomeclaturaProdutoXML> itens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public List<ItemParamNomeclaturaProdutoXML> getItens() {
        return itens;
    }

    /**
     * Replaces the list reference held here; the children still need their back reference set to
     * this header.
     */
    public void setItens(List<ItemParamNomeclaturaProdutoXML> itens) {
        this.itens = itens;
    }

    public OpcoesFaturamentoCliente getOpcoesFaturamentoCliente() {
        return opcoesFaturamentoCliente;
    }

    public void setOpcoesFaturamentoCliente(OpcoesFaturamentoCliente opcoesFaturamentoCliente) {
        this.opcoesFaturamentoCliente = opcoesFaturamentoCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamNomeclaturaProdutoXML) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamNomeclaturaProdutoXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text.
        return String.valueOf(identificador);
    }
}
