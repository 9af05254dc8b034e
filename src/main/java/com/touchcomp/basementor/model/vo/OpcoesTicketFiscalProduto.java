/*
 * Maps OPCOES_TICKET_FISCAL_PRODU, where each row references one Produto through a lazy
 * many-to-one link on ID_PRODUTO. The table, sequence and id column use the shortened ending
 * PRODU, and the mapping depends on those exact strings rather than on the longer class name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_TICKET_FISCAL_PRODU")
public class OpcoesTicketFiscalProduto implements InterfaceVO, Serializable {

    /**
     * Each new id is the next value of GEN_OPCOES_TICKET_FISCAL_PRODU, fetched once per insert
     * because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_TICKET_FISCAL_PRODU")
    @SequenceGenerator(name = "GEN_OPCOES_TICKET_FISCAL_PRODU", sequenceName = "GEN_OPCOES_TICKET_FISCAL_PRODU", allocationSize = 1)
    @Column(name = "ID_OPCOES_TICKET_FISCAL_PRODU")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Nothing here stops two rows from pointing to the same Produto; equals still tells them
        // apart by id.
        if (!(obj instanceof OpcoesTicketFiscalProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesTicketFiscalProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" while the id is unset.
        return String.valueOf(identificador);
    }
}
